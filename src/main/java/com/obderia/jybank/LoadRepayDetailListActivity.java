/*
 * Shows the repayment schedule held in LoadHouseActivity.repaymentSchedule through
 * RepaymentAdapter. Row 0 is a header with empty values under the five column keys. Each later row
 * holds one item's effective date plus its interest, principal, total payment and remaining
 * principal, each rounded by BankUtils.roundToTwoDecimals and then given thousands separators.
 * When BankUtils.isCollectionNotEmpty rejects the schedule, only the header row appears.
 */
package com.obderia.jybank;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obderia.nbbank.js.TitleBar;
import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadRepayDetailListActivity extends YTActivity{

	private LinearLayout titleLayout;
	private TitleBar titleBar;
	ListView listView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.load_rate_list);
		
		activity = this;

		titleLayout = (LinearLayout)findViewById(R.id.content_title_layout);
		titleBar = new TitleBar(activity);

		titleLayout.addView(titleBar.getView());

        titleBar.setTag("");
		titleBar.setText("");
		titleBar.setHint(null);
		titleBar.setPrimaryClickListener(new RepayDetailBackListener(this));
		
		listView = (ListView) this.findViewById(R.id.listView);

		 List<Map<String,String>> rows = new ArrayList<Map<String,String>>(); 
         //headview
         Map<String,String> header = new HashMap<String, String>();
         //第一个，index的值
         header.put("number", "");
         header.put("strCHLixi","");
         header.put("strCHBenJin", "");
         header.put("strCHBenXi", "");
         header.put("strSYBenJin", "");
         rows.add(header);

		//body
		ArrayList<RepaymentItem> schedule = LoadHouseActivity.repaymentSchedule;	
		if(BankUtils.isCollectionNotEmpty(schedule))
		{
			for(int i = 0;i<schedule.size();i++)
			{
				Map<String, String> row = new HashMap<String, String>();

				// Each value becomes text through + "" before rounding, so rounding works on the
				// number's string form.
				String interestText = schedule.get(i).getInterest() + "";
				String principalText = schedule.get(i).getPrincipal() + "";
				String paymentText = schedule.get(i).getTotalPayment() + "";
				String remainingText = schedule.get(i).getRemainingPrincipal() + "";

				interestText=BankUtils.roundToTwoDecimals(interestText);
				principalText=BankUtils.roundToTwoDecimals(principalText);
				paymentText=BankUtils.roundToTwoDecimals(paymentText);
				remainingText=BankUtils.roundToTwoDecimals(remainingText);
				

				//第一个，index的值
				row.put("number", schedule.get(i).getEffectiveDate());
				row.put("strCHLixi", BankUtils.addThousandsSeparators(interestText));
				row.put("strCHBenJin", BankUtils.addThousandsSeparators(principalText));
				row.put("strCHBenXi", BankUtils.addThousandsSeparators(paymentText));
				row.put("strSYBenJin", BankUtils.addThousandsSeparators(remainingText));
				// Rows follow schedule order after the header, so schedule item i appears at list
				// position i + 1.
				rows.add(row);
			}
		}
		
		
		// The five keys map in order onto the index text view and then textView1 to textView4.
		RepaymentAdapter resultlistAdapter= new RepaymentAdapter(activity, rows,
                new String[] { "number", "strCHLixi", "strCHBenJin", "strCHBenXi", "strSYBenJin" },
                new int[] { R.id.repayment_list_indextxt, R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4 });
		
		listView.setAdapter(resultlistAdapter);
	}
	
}
