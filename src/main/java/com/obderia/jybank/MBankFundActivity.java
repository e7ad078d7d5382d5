/*
 * Fund query form: onCreate adds a MapTitleBar whose primary click goes to the inherited
 * clickListener, and attaches FundQueryClickListener to the submit button.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brinevik.jybank.R;

public class MBankFundActivity extends YTActivity {
	private Button submitButton;
	private LinearLayout titleLayout;
	private MapTitleBar titleBar;
	private int layoutId;
	Intent intent;

	String fundCode;
	String fundName;
	FundQueryResult fundInfo;

	private String logTag = "MBankFundActivity";
	EditText firstInput, secondInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutId = R.layout.mb_finance_fund_layout_0;
		setContentView(layoutId);
		activity = this;
		// Starts as an empty intent; this file puts no extras in it.
		intent = new Intent();

		titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);
		titleBar = new MapTitleBar(activity);

		titleLayout.addView(titleBar.getView());

		titleBar.setTag("");
		titleBar.setText("");
		titleBar.setHint(null);

		titleBar.setPrimaryClickListener(clickListener);

		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new FundQueryClickListener(this));

	}

	/**
	 * Built as a field initializer with this activity, so it exists before onCreate runs.
	 */
	Handler handler = new FundResultHandler(this);
	
}
