/*
 * Runs a shake-to-draw screen. Accelerometer readings above 14 on any axis, at most once every 3
 * seconds, replay a one-shot frame animation, and once all its frames have played
 * ShakeDrawEndAltRunnable is posted. Each onResume starts ShakeDrawInfoTask and restarts the
 * looping title animation, while onPause and onStop unregister the activity from the sensor
 * manager. A pair of sound on/off icons reflects the shakeSoundOn preference, and static helpers
 * taking the activity show message dialogs, read the ring volume and log out back to the index
 * screen.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.nbbank.index.NewIndexActivity;
import com.brinevik.jybank.R;

public class ShakeActivity extends YTActivity implements SensorEventListener{
	private ImageView titleImage;
	private AnimationDrawable titleAnimation;
	AnimationDrawable shakeAnimation;
	SensorManager sensorManager;
	Vibrator vibrator;
	/**
	 * Static, so the 3-second gap between shakes holds across instances of this activity in the
	 * same process. Starting at 0 lets the first shake through.
	 */
	public static long lastShakeTime = 0;
	AudioManager audioManager;
	SoundPool soundPool;
	View resultLayout;
	int soundId;
	TextView hintText;
	ImageView soundOnIcon,soundOffIcon,shakeImage,resultImage,wenziImage;//摇一摇随机变化图
	int frameIndex = 0;
	int[] wenziDrawables={R.drawable.cupd_shake_wenzi_0,R.drawable.cupd_shake_wenzi_1,R.drawable.cupd_shake_wenzi_2,R.drawable.cupd_shake_wenzi_3,R.drawable.cupd_shake_wenzi_4};

		Button resultButton;
	
	//弹出提示框，会话超时时给出重新登录提示
	static void showMessageDialog(ShakeActivity shakeActivity, String message) {
		// The exact text "SessionTimeout!" gets a fixed re-login message and ShakeRetryListener;
		// any other message is shown verbatim with ShakeDismissListener.
		if ("SessionTimeout!".equals(message)) {
			new AlertDialog.Builder(shakeActivity.context).setTitle("")
					.setMessage("\u5f53\u524d\u4f1a\u8bdd\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\uff01")
					.setPositiveButton("", new ShakeRetryListener(shakeActivity)).create().show();
		} else {
			new AlertDialog.Builder(shakeActivity.context).setTitle("").setMessage(message)
					.setPositiveButton("", new ShakeDismissListener(shakeActivity)).create().show();
		}
	}
	
	static int getRingVolume(ShakeActivity shakeActivity) {
		// Stores the AudioManager in the field as a side effect, then returns the ring stream's
		// current volume.
		shakeActivity.audioManager = (AudioManager) shakeActivity.getSystemService(Context.AUDIO_SERVICE);
		return shakeActivity.audioManager.getStreamVolume(AudioManager.STREAM_RING);
	}
	
	//退出登录并回到首页
	static void backToIndex(ShakeActivity shakeActivity) {
		// Logs out before navigating. FLAG_ACTIVITY_CLEAR_TOP drops the activities above an
		// existing NewIndexActivity in the task, and setPackage limits the intent to this app.
		SessionManager.getInstance().logout();
		Intent intent = new Intent(shakeActivity, NewIndexActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setPackage(shakeActivity.activity.getPackageName());
		shakeActivity.activity.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_draw);
		Button closeBtn = (Button)findViewById(R.id.shake_left_button);
		Button webBtn = (Button)findViewById(R.id.shake_right_button);
		closeBtn.setText("");
		closeBtn.setOnClickListener(new ShakeCloseListener(this));
		webBtn.setText("");
		webBtn.setOnClickListener(new ShakeLuckDrawWebListener(this));
		showLoading("");
		//setup shake
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Allows at most 2 simultaneous streams on the system audio stream. load is asynchronous,
		// so soundId is returned before the sound is ready to play.
		soundPool = new SoundPool( 2, AudioManager.STREAM_SYSTEM, 5 );
		soundId = soundPool.load(this, R.raw.shake_sound, 1);
		//setup shake draw ui
		soundOnIcon = (ImageView)findViewById(R.id.shake_sound_on);
		soundOffIcon = (ImageView)findViewById(R.id.shake_sound_off);
		final SharedPreferences settings=getSharedPreferences(AppConfig.settingsStoreKey, MODE_PRIVATE);
        // Exactly one of the two icons is visible; if the key was never stored, the sound counts
        // as on.
        if(settings.getBoolean("shakeSoundOn",true)){
        	soundOnIcon.setVisibility(ImageView.VISIBLE);
    		soundOffIcon.setVisibility(ImageView.GONE);
        }else{
        	soundOnIcon.setVisibility(ImageView.GONE);
    		soundOffIcon.setVisibility(ImageView.VISIBLE);
        }
		soundOnIcon.setOnClickListener(new ShakeSoundOffListener(this,settings));
		soundOffIcon.setOnClickListener(new ShakeSoundOnListener(this,settings));
		
		resultLayout = findViewById(R.id.shake_result_layout);
		resultLayout.setVisibility(View.GONE);
		resultButton = (Button)findViewById(R.id.shake_result_button);
		shakeImage = (ImageView)findViewById(R.id.shake_img);
	 	shakeImage.setOnClickListener(new ShakeClickListener(this));
	 	// shakeImage ends up the screen width wide and 1.25 times that tall, so a 720-wide screen
	 	// gives 720×900. The result image is 0.6 of the width and 0.85 of that tall, giving
	 	// 432×367.
	 	int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
	 	ViewGroup.LayoutParams lp = shakeImage.getLayoutParams();
	 	lp.height = (int)(screenWidth*0.75);
	 	RelativeLayout.LayoutParams rp = (android.widget.RelativeLayout.LayoutParams) shakeImage.getLayoutParams();
	 	rp.width = screenWidth;
	 	rp.height = (int)(screenWidth*1.25);
		shakeImage.setLayoutParams(rp);
	 	resultImage = (ImageView)findViewById(R.id.shake_result);//结果
	 	int resultWidth = (int)(screenWidth*0.6);
	 	ViewGroup.LayoutParams resultParams = resultImage.getLayoutParams();
	 	resultParams.width = resultWidth;
	 	resultParams.height = (int)(resultWidth*0.85);
	 	resultImage.setLayoutParams(resultParams);
	 	wenziImage = (ImageView)findViewById(R.id.shake_wenzi);//文字图片
	 	titleImage=(ImageView)findViewById(R.id.shake_title_img);
    	titleImage.setImageResource(R.anim.shake_title);
    	titleAnimation=(AnimationDrawable) titleImage.getDrawable();
    	// The title animation loops; it is started in onResume, not here.
    	titleAnimation.setOneShot(false);
    	
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly instead of going through the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);     
        }
	}
    
    @Override
	protected void onResume() {
		super.onResume();
		// The info task is launched on every resume, not only the first. Stopping a running
		// animation first makes start replay it from the beginning, because start does nothing on
		// an AnimationDrawable that is already running.
		new ShakeDrawInfoTask(this).execute();
		if(titleAnimation.isRunning())
    	{
    		titleAnimation.stop();
    	}
    	titleAnimation.start();
	}
	@Override
	protected void onPause() {
		sensorManager.unregisterListener(ShakeActivity.this);
		super.onPause();
		
	}
	@Override
	public void onStop() {
		sensorManager.unregisterListener(ShakeActivity.this);
		super.onStop();
	}


	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		//values数组依次是：x轴，y轴，z轴
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		if(sensorType == Sensor.TYPE_ACCELEROMETER){
			// 14 m/s² on one axis is above gravity's roughly 9.8, so a phone lying still does not
			// fire, while one strong axis is enough.
			if((Math.abs(values[0])>14||Math.abs(values[1])>14||Math.abs(values[2])>14)){
				long currentshakeTime = System.currentTimeMillis();//记录当前摇一摇的时间
				// For shakes at 0 ms and 2500 ms, only the first counts, while one at 3000 ms
				// counts again. lastShakeTime moves only on an accepted shake.
				if(currentshakeTime-lastShakeTime>=3000){//如果两次摇动的时间间隔不小于3000毫秒
					lastShakeTime=currentshakeTime;//把第二次摇的时间赋给全局变量
					// A visible result is hidden and the image reset to the shake animation;
					// otherwise the drawable already on shakeImage is reused. That drawable must
					// be an AnimationDrawable or the cast below throws.
					if(resultLayout.isShown()){
						resultLayout.setVisibility(View.GONE);
						shakeImage.setImageResource(R.anim.shake_smile_new);
					}
					shakeAnimation=(AnimationDrawable) shakeImage.getDrawable();
	    			shakeAnimation.setOneShot(true);
	    			if (shakeAnimation.isRunning()) shakeAnimation.stop();
	    			shakeAnimation.start();
	    			//累计动画总时长，动画播放完毕后回调
	    			int totalDuration = 0;
	    			// Sums the frame durations so the end runnable fires when the one-shot
	    			// animation finishes: 10 frames of 100 ms post it after 1000 ms.
	    			for (int i = 0; i < shakeAnimation.getNumberOfFrames(); i++) {
	    				totalDuration += shakeAnimation.getDuration(i);
	    			}
	    			// new Handler() binds to the looper of the calling thread, so the runnable
	    			// runs on the thread that delivers sensor events.
	    			new Handler().postDelayed(new ShakeDrawEndAltRunnable(this), totalDuration);
					
				}
			}
		}
		
	}
}
