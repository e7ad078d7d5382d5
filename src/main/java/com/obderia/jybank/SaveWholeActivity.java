/*
 * Calculates a lump-sum fixed deposit: the amount plus simple interest at an annual percent rate
 * for a term counted in months, shown as the maturity amount. Rates are picked out of
 * AssistantMenuActivity.rateList by six exact names, and the field starts with the three-month
 * rate. The date row opens dialog 0, a date picker, and clicks on the term row go to
 * SaveWholeTermDialogClickListener. Each run of recalculate reads rateInput, amountInput and
 * termMonths afresh.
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

import com.obderia.nbbank.js.TitleBar;
import com.brinevik.jybank.R;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SaveWholeActivity extends YTActivity{
	private LinearLayout titleLayout;
	private TitleBar titleBar;
	private int layoutRes;
	/**
	 * One rate string per term; each keeps its initial value until an entry with the matching name
	 * is found.
	 */
	String rate3Months,rate6Months,rate1Year,rate2Year,rate3Year,rate5Year = "";
	/**
	 * Term length in months, default 3; recalculate uses it directly as the number of months of
	 * interest.
	 */
	int termMonths = 3;
	EditText rateInput=null;
	EditText amountInput=null;
	int currentYear,currentMonth,currentDay;//存储当前日期
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutRes = R.layout.save_whole_0;
		setContentView(layoutRes);
		activity = this;
		titleLayout=(LinearLayout) findViewById(R.id.content_title_layout);
		titleBar=new TitleBar(activity);
		titleLayout.addView(titleBar.getView());
		
		titleBar.setTag("");
		titleBar.setLeftButton("");
		titleBar.setRightButtonText("");
		
		titleBar.setPrimaryClickListener(new SaveWholeCloseListener(this));
		titleBar.setSecondaryClickListener(new SaveWholeRefreshListener(this));
		//show title bar end
		//setup date
		final Calendar c=Calendar.getInstance();
		currentYear=c.get(Calendar.YEAR);
		currentMonth=c.get(Calendar.MONTH);
		currentDay=c.get(Calendar.DAY_OF_MONTH);
		updateDateText();
		View linearDate = findViewById(R.id.linearDate);
		linearDate.setOnClickListener(new SaveWholeDialogClickListener(this));
		//end setup date
		
		//setup save term
		rateInput=(EditText) findViewById(R.id.txtYearRate);
		amountInput = (EditText)findViewById(R.id.txtSaveAmt);
		// No soft keyboard: the rate changes only through code or a result from request code 1.
		rateInput.setInputType(InputType.TYPE_NULL);
		rateInput.setOnClickListener(new DepositRateClickListener(this));
	      
      // Attached before the rate list is read and setText(rate3Months) runs, so the first rate
      // already triggers the watcher.
      rateInput.addTextChangedListener(new SaveWholeTextWatcher(this));
        final List<Map<String,Object>> rateList = AssistantMenuActivity.rateList;
        if(rateList!=null){
			Iterator<Map<String,Object>> i = rateList.iterator();
			// Names are compared after trim and the branches are exclusive. If a name repeats, the
			// last matching entry wins; an entry with a null rate_name throws.
			while(i.hasNext()){
				Map<String,Object> map = i.next();
				if(map.get("rate_name").toString().trim().equals("\u6574\u5b58\u6574\u53d63\u4e2a\u6708")){
					rate3Months = map.get("rate_index").toString().trim();
				}else if(map.get("rate_name").toString().trim().equals("\u6574\u5b58\u6574\u53d66\u4e2a\u6708")){
					rate6Months = map.get("rate_index").toString().trim();
				}else if(map.get("rate_name").toString().trim().equals("整存整取1年")){
					rate1Year = map.get("rate_index").toString().trim();
				}else if(map.get("rate_name").toString().trim().equals("整存整取2年")){
					rate2Year = map.get("rate_index").toString().trim();
				}else if(map.get("rate_name").toString().trim().equals("整存整取3年")){
					rate3Year = map.get("rate_index").toString().trim();
				}else if(map.get("rate_name").toString().trim().equals("整存整取5年")){
					rate5Year = map.get("rate_index").toString().trim();
				}

			}
        }
        rateInput.setText(rate3Months);
		amountInput.setOnFocusChangeListener(new SaveWholeAmountFocusListener(this));
		amountInput.addTextChangedListener(new SaveWholeAmountTextWatcher(this));
		View selectTerm = findViewById(R.id.linearSaveType);
		selectTerm.setOnClickListener(new SaveWholeTermDialogClickListener(this));
		//end setup save term
	}
	final void updateDateText()
	{
		// Zero-padding works as in the date field above: month index 8 shows "09" and day 5 shows
		// "05".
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
	private DatePickerDialog.OnDateSetListener dateSetListener = new SaveWholeDateSetListener(this);
	@Override
	protected Dialog onCreateDialog(int id) {
		switch(id)
		{
		case 0:
			return new DatePickerDialog(this,dateSetListener, currentYear, currentMonth, currentDay);
		}
		return null;
	}

	final void recalculate()
	{
		try
		{
            double Ri = Double.parseDouble(rateInput.getText().toString());
            // Commas are stripped from the amount so grouped input such as "10,000" still parses;
            // the rate text is parsed as is.
            double Ci = Double.parseDouble(amountInput.getText().toString().replaceAll(",",""));
            int Pi = this.termMonths;
            // Simple interest is the amount × annual rate / 100 / 12 per month × months, plus the
            // amount. For example, 10000 at 1.5 for 3 months gives 37.5 interest, so 10037.5
            // before rounding and grouping.
            double result = Ci*Ri/100/12*Pi+Ci;
            String num = BankUtils.roundToTwoDecimals(new StringBuilder().append(result).toString());
            num = BankUtils.addThousandsSeparators(num);
            BankUtils.setViewText(this, R.id.txtFullAmt, num);
		}
		catch(Exception e)
		{
			// Empty or non-numeric input ends here and shows "0.00".
			e.printStackTrace();
			BankUtils.setViewText(this, R.id.txtFullAmt, "0.00");
		}
	}
	
	//重置日期、存期、利率和金额并重新计算
	static void resetForm(SaveWholeActivity activity)
	{
		final Calendar c=Calendar.getInstance();
		activity.currentYear=c.get(Calendar.YEAR);
		activity.currentMonth=c.get(Calendar.MONTH);
		activity.currentDay=c.get(Calendar.DAY_OF_MONTH);
		activity.updateDateText();
		// The term goes back to 3 months with its label, the rate to "0.0" and the amount to "0",
		// and then recalculate runs on these zero values.
		activity.termMonths = 3;
		BankUtils.setViewText(activity, R.id.txtSaveType, "\u4E09\u4E2A\u6708");
		BankUtils.setViewText(activity, R.id.txtYearRate, "0.0");
		BankUtils.setViewText(activity, R.id.txtSaveAmt, "0");
		activity.recalculate();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled. The result_data extra becomes the rate
        // text, which fires SaveWholeTextWatcher.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            String result = data.getStringExtra("result_data");
            rateInput.setText(result);
        }
	}
}
