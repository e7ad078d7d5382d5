/*
 * Offers ten income types as tappable text views. Tapping one puts its text into a shared intent
 * as taxType, opens IndividualIncomeTaxActivity and finishes this screen. The intent is built once
 * in onCreate with flag "1", which tells the tax screen to open on its tax-type page with that
 * type. The back key also returns to the tax screen: it carries the incoming taxType when this
 * screen was opened with flag "1" and otherwise sends no extras.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brinevik.jybank.R;

public class IncomeTypeActivity extends Activity implements View.OnClickListener {

	private TextView option1;
	private TextView option2;
	private TextView option3;
	private TextView option4;
	private TextView option5;
	private TextView option6;
	private TextView option7;
	private TextView option8;
	private TextView option9;
	private TextView option0;
	private Intent nextIntent;
	private Activity activity;
	/**
	 * Holds the flag extra received on launch; the back key reads it.
	 */
	private String flag;
	/**
	 * Holds the taxType that arrived with the launching intent; the back key sends it on,
	 * unchanged.
	 */
	private String extraData;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv01:
			nextIntent
					.putExtra("taxType", option1.getText().toString());
			// Only the first option overrides the flag with "0", so IndividualIncomeTaxActivity
			// opens on IncomeTaxFragment; every other option keeps "1" and opens on
			// TaxTypeFragment.
			nextIntent.putExtra("flag", "0");
			this.startActivity(nextIntent);
			finish();
			break;
		case R.id.tv02:
			nextIntent
					.putExtra("taxType", option2.getText().toString());
			this.startActivity(nextIntent);
			finish();
			break;
		case R.id.tv03:
			nextIntent
					.putExtra("taxType", option3.getText().toString());
			this.startActivity(nextIntent);
			finish();
			break;
		case R.id.tv04:
			nextIntent
					.putExtra("taxType", option4.getText().toString());
			this.startActivity(nextIntent);
			finish();
			break;
		case R.id.tv05:
			nextIntent
					.putExtra("taxType", option5.getText().toString());
			this.startActivity(nextIntent);
			finish();
			break;
		case R.id.tv06:
			nextIntent
					.putExtra("taxType", option6.getText().toString());
			this.startActivity(nextIntent);
			finish();
			break;
		case R.id.tv07:
			nextIntent
					.putExtra("taxType", option7.getText().toString());
			this.startActivity(nextIntent);
			finish();
			break;
		case R.id.tv08:
			nextIntent
					.putExtra("taxType", option8.getText().toString());
			this.startActivity(nextIntent);
			finish();
			break;
		case R.id.tv09:
			nextIntent
					.putExtra("taxType", option9.getText().toString());
			this.startActivity(nextIntent);
			finish();
			break;
		case R.id.tv00:
			nextIntent
					.putExtra("taxType", option0.getText().toString());
			this.startActivity(nextIntent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.income_type);
		activity = this;
		flag = getIntent().getStringExtra("flag");
		extraData = getIntent().getStringExtra("taxType");
		option1 = (TextView) this.findViewById(R.id.tv01);
		option1.setOnClickListener(this);
		option2 = (TextView) this.findViewById(R.id.tv02);
		option2.setOnClickListener(this);
		option3 = (TextView) this.findViewById(R.id.tv03);
		option3.setOnClickListener(this);
		option4 = (TextView) this.findViewById(R.id.tv04);
		option4.setOnClickListener(this);
		option5 = (TextView) this.findViewById(R.id.tv05);
		option5.setOnClickListener(this);
		option6 = (TextView) this.findViewById(R.id.tv06);
		option6.setOnClickListener(this);
		option7 = (TextView) this.findViewById(R.id.tv07);
		option7.setOnClickListener(this);
		option8 = (TextView) this.findViewById(R.id.tv08);
		option8.setOnClickListener(this);
		option9 = (TextView) this.findViewById(R.id.tv09);
		option9.setOnClickListener(this);
		option0 = (TextView) this.findViewById(R.id.tv00);
		option0.setOnClickListener(this);
		// One intent serves every option and the back key. Each path finishes the activity right
		// after starting it, so extras set by one path never carry over to another.
		nextIntent = new Intent(activity, IndividualIncomeTaxActivity.class);
		nextIntent.putExtra("flag", "1");
	}

	/**
	 * 返回键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When opened with flag "1", the back key resends the original taxType with the
			// intent's current flag, which is "1" here.
			if (flag != null && flag.equals("1")) {
				nextIntent
						.putExtra("taxType", extraData);
				this.startActivity(nextIntent);
				finish();
			} else {
				// This local intent hides the field and carries no extras, so the tax screen reads
				// a null flag and shows IncomeTaxFragment.
				Intent nextIntent = new Intent(activity,
						IndividualIncomeTaxActivity.class);
				this.startActivity(nextIntent);
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
