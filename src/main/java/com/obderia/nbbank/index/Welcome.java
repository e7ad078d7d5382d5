/*
 * Greeting screen that fills three text views from NewIndexActivity.homeState: a greeting with the
 * customer name, the last login text and a message. The back and shake buttons go to
 * WelcomeCloseListener and WelcomeEnterListener.
 */
package com.obderia.nbbank.index;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brinevik.jybank.R;

/**
 * 欢迎界面
 * 
 */
public class Welcome extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_yuliu);
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		TextView tv_time = (TextView) findViewById(R.id.tv_time);
		TextView tv_liu = (TextView) findViewById(R.id.tv_liu);
		Button btn_back = (Button) findViewById(R.id.btn_back);
		Button btn_shake = (Button) findViewById(R.id.btn_shake);

		// （NewIndexActivity.homeState.getLastLogin() 时间）
		// （NewIndexActivity.homeState.getPreInfo()留言描述）
		// （NewIndexActivity.homeState.getCustName()客户名字）

		tv_name.setText("尊敬的" + NewIndexActivity.homeState.getCustName() + "您好！");
		// homeState must already be set when this screen is created; a null name would appear in
		// the greeting as the text null.
		tv_time.setText(NewIndexActivity.homeState.getLastLogin());
		tv_liu.setText(NewIndexActivity.homeState.getPreInfo());

		btn_back.setOnClickListener(new WelcomeCloseListener(this));
		btn_shake.setOnClickListener(new WelcomeEnterListener(this));
	}

}
