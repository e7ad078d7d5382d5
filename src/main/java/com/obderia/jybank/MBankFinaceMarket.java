/*
 * Builds the finance market menu screen. onCreate sets the layout, then finishes at once when
 * AppConstants.debugMode is true. Otherwise it points the four section layouts at one shared
 * FinanceMenuClickListener. It also sets up the title bar with an empty, transparent title, hidden
 * right buttons and a left button handled by FinanceMarketBackListener.
 */
package com.obderia.jybank;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinevik.jybank.R;

public class MBankFinaceMarket extends YTActivity {

	private Button leftButton, rightButton, rightButton2, titleButton;
	private FinanceMenuClickListener menuClickListener;
	private LinearLayout interestLayout, financeLayout, fundLayout,
			foreignLayout;
	private String logTag = "MBankFinaceMarket";
	private int layoutId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutId = R.layout.mbank_finace_market_0;
		setContentView(layoutId);

		if (AppConstants.debugMode) {
			// The return stops onCreate, so no views are wired on a screen that is already
			// closing.
			finish();
			return;
		}

		activity = this;

		// One listener, built with this activity, serves all four section layouts.
		menuClickListener = new FinanceMenuClickListener(this);

		interestLayout = (LinearLayout) findViewById(R.id.interest_layout);
		financeLayout = (LinearLayout) findViewById(R.id.finance_layout);
		fundLayout = (LinearLayout) findViewById(R.id.fund_layout);
		foreignLayout = (LinearLayout) findViewById(R.id.foreign_layout);

		interestLayout.setOnClickListener(menuClickListener);
		financeLayout.setOnClickListener(menuClickListener);
		fundLayout.setOnClickListener(menuClickListener);
		foreignLayout.setOnClickListener(menuClickListener);

		rightButton = (Button) findViewById(R.id.title_bar_right_button);
		rightButton2 = (Button) findViewById(R.id.title_bar_right_btntwo);
		titleButton = (Button) findViewById(R.id.title_bar_title_textview);

		titleButton.setText("");
		titleButton.getBackground().setAlpha(0);

		rightButton.setVisibility(View.GONE);
		rightButton2.setVisibility(View.GONE);

		leftButton = (Button) findViewById(R.id.title_bar_left_button);
		leftButton.setText(R.string.shouye_title_left_btn);
		leftButton.setOnClickListener(new FinanceMarketBackListener(this));

	}
}
