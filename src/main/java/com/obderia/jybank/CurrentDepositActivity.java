/*
 * Calculates a demand deposit. The user enters a start date, an end date, an annual rate and an
 * amount, and the screen shows the principal plus simple interest on a 360-day year. Tapping a
 * date field opens date picker dialog 0 or 1, and both dialogs read and share the year, month and
 * day fields. The rate field takes no keyboard input; it is filled from the rate list at startup
 * or from another activity's result under request code 1. Listener classes built in onCreate call
 * back into updateStoreDateText, updateExtractDateText and updateMoneySum.
 */
package com.obderia.jybank;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obderia.nbbank.js.TitleBar;
import com.brinevik.jybank.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CurrentDepositActivity extends YTActivity {
	EditText storeDate;
	EditText extractDate;
	EditText apr;
	EditText money;
	private LinearLayout titleLayout;
	private TitleBar titleBar;
	/**
	 * Holds the layout resource that onCreate inflates.
	 */
	private int layoutRes;
	/**
	 * year,month,day年，月，日
	 */
	int year, month, day;

	/**
	 * 时间转换器
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 当前日期
	 */
	Date today = new Date();
	/**
	 * 当前日期的文字描述
	 */
	String todayText = dateFormat.format(today);
	/**
	 * 利率的序号
	 */
	private String rateIndex = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutRes = R.layout.current_deposit_layout_0;
		setContentView(layoutRes);
		activity = this;
		titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);
		titleBar = new TitleBar(activity);
		titleLayout.addView(titleBar.getView());
		titleBar.setTag("");
		titleBar.setText("");
		titleBar.setRightButtonText("");
		titleBar.setPrimaryClickListener(new CurrentDepositFinishClickListener(this));
		titleBar.setSecondaryClickListener(new CurrentDepositResetClickListener(this));
		storeDate = (EditText) findViewById(R.id.storeDate);
		extractDate = (EditText) findViewById(R.id.extractDate);
		apr = (EditText) findViewById(R.id.apr);
		money = (EditText) findViewById(R.id.money);

		// Both dates start as the construction-time date, so the first total has zero days and
		// equals the amount.
		storeDate.setText(todayText);
		extractDate.setText(todayText);
		apr.setText("0.0");
		money.setText("0");

		storeDate.setOnClickListener(new CurrentDepositStoreDateListener(this));

		extractDate.setOnClickListener(new CurrentDepositExtractDateListener(this));

		// These fields seed both date dialogs. month follows Calendar and is zero-based; the
		// update methods add 1 back when they format it.
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		storeDate.addTextChangedListener(new DepositTextWatcher(this));

		extractDate.addTextChangedListener(new DepositTextWatcherTwo(this));

		// TYPE_NULL keeps the soft keyboard from opening, so the rate changes only through the
		// click listener or setText.
		apr.setInputType(InputType.TYPE_NULL);
		apr.setOnClickListener(new DepositRateClickListener(this));
		apr.addTextChangedListener(new RateInputWatcher(this));
		money.addTextChangedListener(new AmountInputWatcher(this));

		// Scans the shared rate list for the entry named 活期存款 and takes its rate_index; if several
		// entries match, the last one wins.
		List rates = AssistantMenuActivity.rateList;
		if (null != rates) {
			for (Map map : (List<Map>) rates) {
				if (map.get("rate_name").toString().trim().equals("活期存款")) {
					rateIndex = map.get("rate_index").toString().trim();
				}

			}
		}
		// If nothing matched or the list is null, rateIndex is still "", which replaces the "0.0"
		// set above with an empty rate.
		apr.setText(rateIndex);

	}

	/**
	 * 监听起息日选择结果
	 */
	private DatePickerDialog.OnDateSetListener storeDateListener = new DepositStartDateListener(
			this);

	/**
	 * 监听截止日期选择结果
	 */
	private DatePickerDialog.OnDateSetListener extractDateListener = new DepositEndDateListener(
			this);

	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0 opens the start-date picker and id 1 the end-date picker; any other id gets no
		// dialog.
		switch (id) {
		case 0:
			return new DatePickerDialog(this, storeDateListener, year, month,
					day);
		case 1:
			return new DatePickerDialog(this, extractDateListener, year, month,
					day);
		default:
			break;
		}
		return null;
	}

	/**
	 * 把选中的日期（yyyy-MM-dd）显示到起息日
	 */
	void updateStoreDateText() {
		// Zero-pads month and day. For example, month 2 becomes "3" and then "03", and day 7
		// becomes "07", giving year-03-07 followed by a trailing space; SimpleDateFormat.parse
		// ignores text after the date, so daysBetween still reads it.
		String monthText = String.valueOf(month + 1);
		monthText = monthText.length() < 2 ? "0" + monthText : monthText;
		String dayText = String.valueOf(day);
		dayText = dayText.length() < 2 ? "0" + dayText : dayText;
		storeDate.setText(new StringBuilder().append(year).append("-")
				.append(monthText).append("-").append(dayText).append(" "));
	}

	/**
	 * 计算起息到截止间经过多少天
	 */
	private long daysBetween() {
		// If a date fails to parse, the catch leaves dateNumber at 0, so the total falls back to
		// the bare amount.
		long dateNumber = 0;
		String day1 = storeDate.getText().toString();
		String day2 = extractDate.getText().toString();
		Date date1, date2;
		try {
			date1 = new SimpleDateFormat("yyyy-MM-dd").parse(day1);
			date2 = new SimpleDateFormat("yyyy-MM-dd").parse(day2);
			// A start date after the end date counts as 0 days. Otherwise the millisecond gap is
			// truncated to whole days, so 36 hours counts as 1.
			long day = (date1.getTime() - date2.getTime())
					/ (24 * 60 * 60 * 1000);
			if (day > 0) {
				dateNumber = 0;
			} else {
				dateNumber = (date2.getTime() - date1.getTime())
						/ (24 * 60 * 60 * 1000);
			}
		} catch (ParseException e) {
		}
		return dateNumber;
	}

	/**
	 * 把选中的日期（yyyy-MM-dd）显示到截止日期
	 */
	void updateExtractDateText() {
		String monthText = String.valueOf(month + 1);
		monthText = monthText.length() < 2 ? "0" + monthText : monthText;
		String dayText = String.valueOf(day);
		dayText = dayText.length() < 2 ? "0" + dayText : dayText;
		extractDate.setText(new StringBuilder().append(year).append("-")
				.append(monthText).append("-").append(dayText).append(" "));
	}

	final void updateMoneySum() {
		// Formats the total to two decimals before BankUtils.addThousandsSeparators and writes it
		// to the moneySum view.
		double moneySum = computeTotal();
		String num = new DecimalFormat("0.00").format(moneySum);
		num = BankUtils.addThousandsSeparators(num);
		BankUtils.setViewText(this, R.id.moneySum, num);
	}

	/**
	 * 计算的算法
	 */
	private double computeTotal() {
		// Worked example: 10000 at rate 0.35 over 90 days gives 90 × 10000 × 0.0035 / 360 = 8.75
		// in interest, so the total is 10008.75.
		double getAmountNumber = 0;
		String moneyNum = BankUtils.getTrimmedText(money);
		String rateNum = apr.getText().toString();
		long dayNum = daysBetween();
		try {
			// With zero days, the rate is never parsed, so an empty rate still yields the amount.
			if (dayNum == 0) {
				getAmountNumber = Double.parseDouble(moneyNum);
			} else {
				double interest = dayNum
						* (Double.parseDouble(moneyNum) * (Double
								.parseDouble(rateNum) / 100)) / 360;
				getAmountNumber = Double.parseDouble(moneyNum) + interest;
			}
		} catch (NumberFormatException e) {
		}
		return getAmountNumber;
	}

	/**
	 * 功能：重置
	 */
	public final void reset() {
		// Restores the date captured when the activity was constructed, not the current date, and
		// sets the rate to "0.0" rather than the looked-up rateIndex.
		storeDate.setText(todayText);
		extractDate.setText(todayText);
		BankUtils.setViewText(this, R.id.apr, "0.0");
		BankUtils.setViewText(this, R.id.money, "0");
		BankUtils.setViewText(this, R.id.moneySum, "0.00");
		// Recomputes after the fields are reset: equal dates and amount 0 give "0.00" again.
		updateMoneySum();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK is handled; its result_data extra replaces the rate
		// text, and every other result is ignored.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				String text = data.getStringExtra("result_data");
				apr.setText(text);
			}
			break;
		default:
			break;
		}
	}
}
