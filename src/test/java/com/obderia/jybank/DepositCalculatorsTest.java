package com.obderia.jybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.brinevik.jybank.R;
import com.obderia.base.AppConfig;

/** The assistant menu, its rate prefetch and the four deposit calculators. */
@RunWith(RobolectricTestRunner.class)
public class DepositCalculatorsTest {
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the assistant menu as the main screen does and waits (bounded) for the rate prefetch. */
	static AssistantMenuActivity openMenu() throws Exception {
		AssistantMenuActivity.rateList = null;
		AssistantMenuActivity menu = Robolectric.buildActivity(AssistantMenuActivity.class).setup().get();
		for (int i = 0; i < 200 && AssistantMenuActivity.rateList == null && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		return menu;
	}

	/** Opens a calculator from its menu tile, as a user does. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T openTile(AssistantMenuActivity menu, int tile) {
		menu.findViewById(tile).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		T a = (T) Robolectric.buildActivity(classOf(intent), intent).setup().get();
		idle();
		return a;
	}

	static Class<? extends Activity> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString().trim();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
		idle();
	}

	static String lastMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	static void pickDate(Activity a, int field, Calendar c) {
		a.findViewById(field).performClick();
		idle();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The rate field is not typed: a tap opens the deposit-rate list for a result, which fills it. */
	static void pickRate(Activity a, int field, String rate) {
		a.findViewById(field).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(LoadLilvListActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals(1, asked.requestCode);
		shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("result_data", rate));
		idle();
	}

	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void server() throws Exception {
		bankserver.LocalServer.start();
		// the screens count days by milliseconds: keep a DST change out of the spans
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void menuTilesOpenEveryCalculatorAndRatesArePrefetched() throws Exception {
		AssistantMenuActivity menu = openMenu();
		assertNotNull("rates prefetched", AssistantMenuActivity.rateList);
		assertEquals(12, AssistantMenuActivity.rateList.size());
		assertEquals("活期存款", AssistantMenuActivity.rateList.get(0).get("rate_name"));
		assertEquals("0.35", AssistantMenuActivity.rateList.get(0).get("rate_index"));
		int[] tiles = { R.id.save_scattered, R.id.save_whole, R.id.save_notice, R.id.save_current, R.id.load_personal,
				R.id.load_house, R.id.load_lilv, R.id.load_geren };
		Class<?>[] screens = { SaveScatteredActivity.class, SaveWholeActivity.class, CallDepositActivity.class,
				CurrentDepositActivity.class, AssistantGeRenDaiKuanActivity.class, LoadHouseActivity.class, AssistantLilv.class,
				IndividualIncomeTaxActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			menu.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void rateQueryFailureToasts() throws Exception {
		String base = AppConfig.baseUrl;
		AppConfig.baseUrl = base + "nowhere/";
		try {
			openMenu();
			assertEquals("利率查询失败", ShadowToast.getTextOfLatestToast());
			assertNull(AssistantMenuActivity.rateList);
		} finally {
			AppConfig.baseUrl = base;
		}
	}

	@Test
	public void noticeDepositSumsByTabDatesAmountAndRate() throws Exception {
		CallDepositActivity a = openTile(openMenu(), R.id.save_notice);
		Calendar day = Calendar.getInstance();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		assertEquals(today, text(a, R.id.call_storeDate));
		assertEquals("0.80", text(a, R.id.call_apr));
		type(a, R.id.call_money, "100000");
		assertEquals("100,000", text(a, R.id.call_money));
		// 1-day notice: store today, draw tomorrow: 100000 + 100000 * 0.8% * 1 / 360
		assertEquals("100,002.22", text(a, R.id.call_moneySum));
		a.findViewById(R.id.seven_day).performClick();
		idle();
		assertEquals("1.35", text(a, R.id.call_apr));
		// 7-day notice: draw in 7 days: 100000 * 1.35% * 7 / 360 = 26.25
		assertEquals("100,026.25", text(a, R.id.call_moneySum));
		day.add(Calendar.DAY_OF_YEAR, 29);
		pickDate(a, R.id.call_extractDate, day);
		// 29 days: 100000 * 1.35% * 29 / 360 = 108.75
		assertEquals("100,108.75", text(a, R.id.call_moneySum));
		pickRate(a, R.id.call_apr, "1.10");
		assertEquals("100,088.61", text(a, R.id.call_moneySum));
		// reset: today, 1-day tab, amount 0
		a.findViewById(R.id.title_bar_right_button).performClick();
		idle();
		assertEquals("0", text(a, R.id.call_money));
		assertEquals("0.80", text(a, R.id.call_apr));
		assertEquals("0.00", text(a, R.id.call_moneySum));
	}

	@Test
	public void noticeDepositWarnings() throws Exception {
		CallDepositActivity a = openTile(openMenu(), R.id.save_notice);
		a.findViewById(R.id.seven_day).performClick();
		idle();
		assertNull("no warning while the tab sets its own dates", lastMessage());
		type(a, R.id.call_money, "30000");
		a.findViewById(R.id.call_money).getOnFocusChangeListener().onFocusChange(a.findViewById(R.id.call_money), false);
		assertEquals("50000元起存", lastMessage());
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, 3);
		pickDate(a, R.id.call_extractDate, day);
		// shorter than the 7 days of the tab: the amount alone, and a warning
		assertEquals("30,000.00", text(a, R.id.call_moneySum));
		assertEquals(true, lastMessage().startsWith("初始存入日期须在提取日期前7"));
	}

	@Test
	public void demandDepositSumsDaysAmountAndRate() throws Exception {
		CurrentDepositActivity a = openTile(openMenu(), R.id.save_current);
		assertEquals("0.35", text(a, R.id.apr));
		type(a, R.id.money, "100000");
		assertEquals("100,000.00", text(a, R.id.moneySum));
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, 360);
		pickDate(a, R.id.extractDate, day);
		// 100000 + 360 * 100000 * 0.35% / 360
		assertEquals("100,350.00", text(a, R.id.moneySum));
		pickRate(a, R.id.apr, "0.72");
		assertEquals("100,720.00", text(a, R.id.moneySum));
		// a store date after the draw date counts 0 days
		day.add(Calendar.DAY_OF_YEAR, 1);
		pickDate(a, R.id.storeDate, day);
		assertEquals("100,000.00", text(a, R.id.moneySum));
		a.findViewById(R.id.title_bar_right_button).performClick();
		idle();
		assertEquals("0.0", text(a, R.id.apr));
		assertEquals("0.00", text(a, R.id.moneySum));
	}

	@Test
	public void monthlySavingSumsByTermAndWarnsUnderFive() throws Exception {
		SaveScatteredActivity a = openTile(openMenu(), R.id.save_scattered);
		// each term's rate comes from the server's 零存整取 rows
		assertEquals("2.85", text(a, R.id.txtYearRate));
		type(a, R.id.txtSaveAmt, "1000");
		// 12 months: 12000 + 1000 * 12 * 13 / 2 * 2.85% / 12
		assertEquals("12,000.00", text(a, R.id.txtTotalAmt));
		assertEquals("12,185.25", text(a, R.id.txtFullAmt));
		a.findViewById(R.id.txtYear_3).performClick();
		idle();
		assertEquals("3.85", text(a, R.id.txtYearRate));
		// 36 months: 36000 + 1000 * 36 * 37 / 2 * 3.85% / 12
		assertEquals("36,000.00", text(a, R.id.txtTotalAmt));
		assertEquals("38,136.75", text(a, R.id.txtFullAmt));
		a.findViewById(R.id.txtYear_5).performClick();
		idle();
		assertEquals("4.35", text(a, R.id.txtYearRate));
		pickRate(a, R.id.txtYearRate, "3.00");
		// 60 months: 60000 + 1000 * 60 * 61 / 2 * 3% / 12
		assertEquals("60,000.00", text(a, R.id.txtTotalAmt));
		assertEquals("64,575.00", text(a, R.id.txtFullAmt));
		type(a, R.id.txtSaveAmt, "3");
		a.findViewById(R.id.txtSaveAmt).getOnFocusChangeListener().onFocusChange(a.findViewById(R.id.txtSaveAmt), false);
		assertEquals("5元起存", lastMessage());
		a.findViewById(R.id.title_bar_right_button).performClick();
		idle();
		assertEquals("0", text(a, R.id.txtSaveAmt));
		assertEquals("0.00", text(a, R.id.txtFullAmt));
	}

	@Test
	public void monthlySavingAmountWithTwoPointsWarnsNothing() throws Exception {
		SaveScatteredActivity a = openTile(openMenu(), R.id.save_scattered);
		type(a, R.id.txtSaveAmt, "1.2.");
		a.findViewById(R.id.txtSaveAmt).getOnFocusChangeListener().onFocusChange(a.findViewById(R.id.txtSaveAmt), false);
		assertNull(lastMessage());
		assertEquals("0.00", text(a, R.id.txtFullAmt));
	}

	@Test
	public void lumpSumSavingByTermAndWarnsUnderFifty() throws Exception {
		SaveWholeActivity a = openTile(openMenu(), R.id.save_whole);
		assertEquals("2.85", text(a, R.id.txtYearRate));
		type(a, R.id.txtSaveAmt, "10000");
		// 3 months: 10000 + 10000 * 2.85% / 12 * 3
		assertEquals("10,071.25", text(a, R.id.txtFullAmt));
		a.findViewById(R.id.linearSaveType).performClick();
		idle();
		AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(true, ((RadioButton) terms.findViewById(R.id.save1_1ZhengBtn)).isChecked());
		((RadioButton) terms.findViewById(R.id.save1_6ZhengBtn)).performClick();
		idle();
		assertEquals("五年", text(a, R.id.txtSaveType));
		assertEquals("4.75", text(a, R.id.txtYearRate));
		// 60 months: 10000 + 10000 * 4.75% / 12 * 60
		assertEquals("12,375.00", text(a, R.id.txtFullAmt));
		pickRate(a, R.id.txtYearRate, "5.00");
		assertEquals("12,500.00", text(a, R.id.txtFullAmt));
		type(a, R.id.txtSaveAmt, "40");
		a.findViewById(R.id.txtSaveAmt).getOnFocusChangeListener().onFocusChange(a.findViewById(R.id.txtSaveAmt), false);
		assertEquals("50元起存", lastMessage());
		a.findViewById(R.id.title_bar_right_button).performClick();
		idle();
		assertEquals("三个月", text(a, R.id.txtSaveType));
		assertEquals("0.00", text(a, R.id.txtFullAmt));
		a.findViewById(R.id.linearSaveType).performClick();
		idle();
		assertEquals(true, ((RadioButton) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.save1_1ZhengBtn)).isChecked());
	}

	@Test
	public void lumpSumAmountWithTwoPointsWarnsNothing() throws Exception {
		SaveWholeActivity a = openTile(openMenu(), R.id.save_whole);
		type(a, R.id.txtSaveAmt, "1.2.");
		a.findViewById(R.id.txtSaveAmt).getOnFocusChangeListener().onFocusChange(a.findViewById(R.id.txtSaveAmt), false);
		assertNull(lastMessage());
		assertEquals("0.00", text(a, R.id.txtFullAmt));
	}
}
