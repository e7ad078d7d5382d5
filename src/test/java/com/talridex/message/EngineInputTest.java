package com.talridex.message;

import android.app.*;
import android.content.*;
import android.hardware.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.widget.EditText;
import com.talridex.NativeHost;
import com.talridex.activity.LaunchActivity;
import com.talridex.sensor.AccelerometerManager;
import com.talridex.view.InputView;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EngineInputTest {
    private LaunchActivity activity;

    @Before
    public void launch() {
        NativeHost.reset();
        activity = NativeHost.launch().get();
    }

    @Test
    public void accelerometerReadFromBackgroundThread() throws Exception {
        SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(sensor);
        final float[][] result = new float[1][];
        Thread reader = new Thread() {
            public void run() { result[0] = AccelerometerManager.getAccelerometereData(activity); }
        };
        reader.start();
        while (reader.getState() != Thread.State.WAITING) Thread.sleep(10);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {1f, 2f, 9.8f}).build());
        reader.join(5000);
        assertArrayEquals(new float[] {1f, 2f, 9.8f}, result[0], 0f);

        // a reading that comes after the reader's first check, before it waits, still ends the wait
        java.lang.reflect.Field field = AccelerometerManager.class.getDeclaredField("acceManager");
        field.setAccessible(true);
        Thread late = new Thread() {
            public void run() { result[0] = AccelerometerManager.getAccelerometereData(activity); }
        };
        synchronized (field.get(null)) {
            late.start();
            while (late.getState() != Thread.State.BLOCKED) Thread.sleep(10);
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {3f, 4f, 5f}).build());
        }
        late.join(5000);
        assertFalse(late.isAlive());
    }

    private EditText open(InputView input, int flag, int location, String text) {
        assertEquals(0, input.openInputPanel(flag, location, text));
        shadowOf(Looper.getMainLooper()).idle();
        return (EditText) input.getChildAt(0);
    }

    @Test
    public void inputPanelFlagsAndButtons() {
        InputView input = (InputView) activity.getView(LaunchActivity.TAG_INPUTVIEW);
        EditText edit = open(input, 0x2, 5, "123");
        assertEquals(2, edit.getInputType()); // numeric
        assertEquals(-1, input.openInputPanel(0, 5, "x")); // already open
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("input ok", NativeHost.calls.get(0));

        edit = open(input, 0x10000 | 0x20, 3, "abcdef");
        assertEquals(129 | 4096, edit.getInputType()); // password, uppercase
        assertEquals("abc", input.getText());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("input cancel", NativeHost.calls.get(1));

        assertEquals(1 | 4096, open(input, 0x2 | 0x20, 9, "").getInputType()); // numeric with a case flag: text
        assertEquals(1, open(new InputView(activity), 0, 9, "").getInputType());
    }

    @Test
    public void smsSentFailedReceivedBuildTheRecord() {
        SmsMessage4_ sms = new SmsMessage4_(activity.getApplication());
        sms.successCallbackAddr = 1;
        sms.failureCallbackAddr = 2;
        sms.recivedCallbackAddr = 3;
        Intent sent = new Intent(AbstractSmsMessage.SENT_ACTION).putExtra("body", "hi")
                .putExtra("address", "10086").putExtra("subject", "s");
        activity.sendOrderedBroadcast(sent, null, null, null, Activity.RESULT_OK, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeHost.calls.toString(), NativeHost.calls.get(0).startsWith("sms 0 1 0 hi 10086 "));
        activity.sendOrderedBroadcast(sent, null, null, null, SmsManager.RESULT_ERROR_RADIO_OFF, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NativeHost.calls.get(1).startsWith("sms 1 2 2 hi 10086 "));
        assertEquals(2, NativeHost.calls.size());

        RoboCursor inbox = new RoboCursor();
        inbox.setColumnNames(Arrays.asList("_id", "body", "date", "address", "read", "subject"));
        inbox.setResults(new Object[][] {{"42", "hello", 5L, "95555", 0, null}});
        shadowOf(activity.getContentResolver()).setCursor(Uri.parse("content://sms/inbox"), inbox);
        activity.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sms 2 3 0 hello 95555 42", NativeHost.calls.get(2));
    }
}
