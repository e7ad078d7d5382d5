/*
 * Calculates a monthly-installment deposit: from a monthly amount, an annual rate in percent and a
 * term of 1, 3 or 5 years, it shows the total paid in and the amount at maturity. Rates come from
 * the shared AssistantMenuActivity.rateList, matched by exact rate_name. The rate field takes no
 * typing, only text set by code or a result returned with request code 1. Listener objects built
 * with this activity handle date picking, term tabs and edits. Each run of recalculate reads the
 * two fields plus selectedTerm afresh.
 */
package com.obderia.jybank;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obderia.nbbank.js.TitleBar;
import com.brinevik.jybank.R;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SaveScatteredActivity extends YTActivity{
	private LinearLayout titleLayout;
	private TitleBar titleBar;
	private int layoutRes;
	
	/**
	 * Term in years, starting at 1. recalculate turns it into months by multiplying by 12, and
	 * highlightTermTab reacts only to 1, 3 or 5.
	 */
	int selectedTerm=1;
	String rate1,rate3,rate5 = "0.0";
	EditText yearRateInput=null;
	EditText saveAmountInput=null;
	/**
	 * currentMonth is zero-based, as Calendar.MONTH returns it; updateDateText adds one for
	 * display.
	 */
	int currentYear,currentMonth,currentDay;//存储当前日期
	TextView year1Button = null;
	TextView year3Button = null;
	TextView year5Button = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutRes = R.layout.save_scattered_0;
		setContentView(layoutRes);
		activity = this;
		titleLayout=(LinearLayout) findViewById(R.id.content_title_layout);
		titleBar=new TitleBar(activity);
		titleLayout.addView(titleBar.getView());
		titleBar.setTag("");
		titleBar.setLeftButton("");
		titleBar.setRightButtonText("");
		titleBar.setPrimaryClickListener(new SaveScatteredBackListener(this));
		titleBar.setSecondaryClickListener(new SaveScatteredRightListener(this));
		//show title bar end
		yearRateInput=(EditText) findViewById(R.id.txtYearRate);
		saveAmountInput=(EditText) findViewById(R.id.txtSaveAmt);
		// TYPE_NULL keeps the soft keyboard away, so the rate changes only through the click
		// listener, setText calls or onActivityResult.
		yearRateInput.setInputType(InputType.TYPE_NULL);
		yearRateInput.setOnClickListener(new DepositRateClickListener(this));
		final List<Map<String,Object>> rateList = AssistantMenuActivity.rateList;
        if(rateList!=null){
			// Each entry must hold a non-null rate_name or toString throws. Names are compared
			// after trim, and when a name appears more than once the last matching entry wins.
			Iterator<Map<String,Object>> i = rateList.iterator();
			while(i.hasNext()){
				Map<String,Object> map = i.next();
				if(map.get("rate_name").toString().trim().equals("零存整取1年")){
					rate1 = map.get("rate_index").toString().trim();
				}else if(map.get("rate_name").toString().trim().equals("零存整取3年")){
					rate3 = map.get("rate_index").toString().trim();
				}else if(map.get("rate_name").toString().trim().equals("零存整取5年")){
					rate5 = map.get("rate_index").toString().trim();
				}
			}
        }
		// The watcher is attached before setText(rate1), so the initial rate already fires it.
		yearRateInput.addTextChangedListener(new YearRateWatcher(this));
		yearRateInput.setText(rate1);
		saveAmountInput.setOnFocusChangeListener(new AmountFocusListener(this));
		saveAmountInput.addTextChangedListener(new SaveScatteredTextWatcher(this));
        //setup date
		final Calendar c=Calendar.getInstance();
		currentYear=c.get(Calendar.YEAR);
		currentMonth=c.get(Calendar.MONTH);
		currentDay=c.get(Calendar.DAY_OF_MONTH);
		updateDateText();
		View linearDate = findViewById(R.id.linearDate);
		linearDate.setOnClickListener(new SaveScatteredDialogClickListener(this));
		//setup 3 select options
		year1Button = (TextView)findViewById(R.id.txtYear_1);
		year3Button = (TextView)findViewById(R.id.txtYear_3);
		year5Button = (TextView)findViewById(R.id.txtYear_5);
		year1Button.setOnClickListener(new Year1ClickListener(this));
		year3Button.setOnClickListener(new Year3ClickListener(this));
		year5Button.setOnClickListener(new Year5ClickListener(this));
	}
	final void updateDateText()
	{
		// Month and day are zero-padded to two digits: month index 0 becomes "01" and day 9
		// becomes "09". The text ends with a trailing space.
		String month=new StringBuilder().append(currentMonth + 1).toString();
		if(month.length()<2)
		{
			month="0"+month;
		}
		String day=new StringBuilder().append(currentDay).toString();
		if(day.length()<2)
		{
			day="0"+day;
		}
		final EditText textView = (EditText)findViewById(R.id.txtDate);
		textView.setText(new StringBuilder().append(currentYear).append("-").append(month).append("-").append(day).append(" "));

	}
	
	final void recalculate()
	{
		try
		{
    		String result;
            // An empty or non-numeric amount or rate makes parseDouble throw, which lands in the
            // catch below.
            double monthlyAmount = Double.parseDouble(BankUtils.getTrimmedText(saveAmountInput));
    		// Total paid in is the monthly amount times the number of months: 100 per month over 1
    		// year gives 1200.
    		result = String.valueOf(monthlyAmount*selectedTerm*12);
    		result = BankUtils.roundToTwoDecimals(result);
    		String rateText = yearRateInput.getText().toString();
    		String amountText = BankUtils.getTrimmedText(saveAmountInput);
    		//计算公式：投入金额* 投入月份 *（投入月份 +1）/ 2 * 年利率/ 100 / 12 + 投入金额* 投入月份
            double Ni = selectedTerm*12;
    		double Ci = Double.parseDouble(amountText);
    		double Ri = Double.parseDouble(rateText);
    		double result1 = Ni*Ci;
    		// N(N+1)/2 is the sum 1+2+…+N, so each installment earns interest for the months it
    		// stays in. With C=100 and N=12 this is 7800; at Ri=1.2 the interest is
    		// 1.2×7800/100/12 = 7.8, so maturity is 1207.8 before rounding.
    		double result2 = Ni*(Ni+1)/2*Ci;
    		String num = String.valueOf(Ri*result2/100/12+result1);
    		num = BankUtils.roundToTwoDecimals(num);

    		num = BankUtils.addThousandsSeparators(num);
    		result = BankUtils.addThousandsSeparators(result);

    		BankUtils.setViewText(this, R.id.txtTotalAmt, result);
    		BankUtils.setViewText(this, R.id.txtFullAmt, num);
		}
		catch(Exception e)
		{
			// On any failure both results show "0.00" instead of keeping earlier values.
			BankUtils.setViewText(this, R.id.txtTotalAmt, "0.00");
			BankUtils.setViewText(this, R.id.txtFullAmt, "0.00");
		}
	}
	
	private DatePickerDialog.OnDateSetListener dateSetListener = new SaveScatteredDateListener(this);
	@Override
	protected Dialog onCreateDialog(int id) {
		switch(id)
		{
		case 0:
			// Dialog id 0 opens a date picker preset to the stored date, and the chosen date comes
			// back through dateSetListener. Any other id yields null.
			return new DatePickerDialog(this,dateSetListener, currentYear, currentMonth, currentDay);
		}
		return null;
	}
	
	final void highlightTermTab()
	{
		// All three tabs are first reset to grey with black text. As a result, exactly one ends up
		// highlighted when selectedTerm is 1, 3 or 5, and none otherwise.
		year1Button.setBackgroundColor(BankUtils.parseColor("d8d8d8"));
		year3Button.setBackgroundColor(BankUtils.parseColor("d8d8d8"));
		year5Button.setBackgroundColor(BankUtils.parseColor("d8d8d8"));
		year1Button.setTextColor(BankUtils.parseColor("000000"));
		year3Button.setTextColor(BankUtils.parseColor("000000"));
		year5Button.setTextColor(BankUtils.parseColor("000000"));
		if(selectedTerm==1)
		{
			year1Button.setBackgroundColor(BankUtils.parseColor("004a7d"));
			year1Button.setTextColor(BankUtils.parseColor("ffffff"));
			// Choosing a term also writes "0.0" into the rate field.
			BankUtils.setViewText(this, R.id.txtYearRate, "0.0");
		}
		else if(selectedTerm==3)
		{
			year3Button.setBackgroundColor(BankUtils.parseColor("004a7d"));
			year3Button.setTextColor(BankUtils.parseColor("ffffff"));
			BankUtils.setViewText(this, R.id.txtYearRate, "0.0");
		}
		else if(selectedTerm==5)
		{
			year5Button.setBackgroundColor(BankUtils.parseColor("004a7d"));
			year5Button.setTextColor(BankUtils.parseColor("ffffff"));
			BankUtils.setViewText(this, R.id.txtYearRate, "0.0");
		}
	}
	
	//重置日期、存期和金额并重新计算
	static void resetForm(SaveScatteredActivity activity)
	{
		// The date is re-read from the clock, the term goes back to 1 year and the amount to "0"
		// before recalculate runs, so the totals are computed from a zero amount.
		final Calendar c=Calendar.getInstance();
		activity.currentYear=c.get(Calendar.YEAR);
		activity.currentMonth=c.get(Calendar.MONTH);
		activity.currentDay=c.get(Calendar.DAY_OF_MONTH);
		activity.updateDateText();
		activity.selectedTerm=1;
		activity.highlightTermTab();
		BankUtils.setViewText(activity, R.id.txtSaveAmt, "0");
		activity.recalculate();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled. The result_data extra becomes the rate
        // text and fires YearRateWatcher.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            String result = data.getStringExtra("result_data");
			
			yearRateInput.setText(result);

        }
	}
}
