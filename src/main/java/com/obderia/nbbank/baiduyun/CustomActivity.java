/*
 * Shows a pushed notification's title and description, received as intent extras, on a screen
 * whose left button opens the index activity. The screen registers itself with BTSApp on creation
 * and finishes itself on start whenever BTSApp reports the app as launched.
 */
package com.obderia.nbbank.baiduyun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.obderia.base.BTSApp;
import com.brinevik.jybank.R;

/**
 * 自定义通知内容弹框界面
 */
public class CustomActivity extends Activity {
	Button leftButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BTSApp.getInstance();
		BTSApp.addActivity(this);
		setContentView(R.layout.notification_custom_builder);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String description = intent.getStringExtra("description");
		TextView titleView = (TextView) findViewById(R.id.textView1);
		TextView descriptionView = (TextView) findViewById(R.id.textView2);
		titleView.setText(title);
		// The eight spaces indent the description's first line; a missing extra shows as "null"
		// after them, since null concatenates as that text.
		descriptionView.setText("        " + description);
		// 点击左按钮打开首页
		leftButton = (Button) findViewById(R.id.title_bar_left_button_notice);
		leftButton.setOnClickListener(new OpenIndexClickListener(this));

	}

	@Override
	protected void onStart() {
		super.onStart();
		getApplication();
		boolean launched = BTSApp.isLaunched();
		// This check runs on every start, so the screen stays open only while BTSApp.isLaunched()
		// returns false.
		if (launched) {
			finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
