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
		titleBar.setHint((String)null);
		titleBar.setPrimaryClickListener(new RepayDetailBackListener(this));
		
		listView = (ListView) this.findViewById(R.id.listView);

		 List<Map<String,String>> datalList = new ArrayList<Map<String,String>>(); 
         //headview
         Map<String,String> map1 = new HashMap<String, String>();
         //第一个，index的值
         map1.put("number", "");
         map1.put("strCHLixi","");
         map1.put("strCHBenJin", "");
         map1.put("strCHBenXi", "");
         map1.put("strSYBenJin", "");
         datalList.add(map1);

		//body
		ArrayList<RepaymentItem> tableitem = LoadHouseActivity.repaymentSchedule;	
		if(BankUtils.isCollectionNotEmpty(tableitem))
		{
			for(int i = 0;i<tableitem.size();i++)
			{
				Map<String, String> map = new HashMap<String, String>();

				String strCHbenjin = tableitem.get(i).getInterest() + "";
				String strCHbenxi = tableitem.get(i).getPrincipal() + "";
				String strCHyue = tableitem.get(i).getTotalPayment() + "";
				String strCHgedi = tableitem.get(i).getRemainingPrincipal() + "";

				strCHbenjin=BankUtils.roundToTwoDecimals(strCHbenjin);
				strCHbenxi=BankUtils.roundToTwoDecimals(strCHbenxi);
				strCHyue=BankUtils.roundToTwoDecimals(strCHyue);
				strCHgedi=BankUtils.roundToTwoDecimals(strCHgedi);
				

				//第一个，index的值
				map.put("number", tableitem.get(i).getEffectiveDate());
				map.put("strCHLixi", BankUtils.addThousandsSeparators(strCHbenjin));
				map.put("strCHBenJin", BankUtils.addThousandsSeparators(strCHbenxi));
				map.put("strCHBenXi", BankUtils.addThousandsSeparators(strCHyue));
				map.put("strSYBenJin", BankUtils.addThousandsSeparators(strCHgedi));
				datalList.add(map);
			}
		}
		
		
		RepaymentAdapter resultlistAdapter= new RepaymentAdapter(activity, datalList,
                new String[] { "number", "strCHLixi", "strCHBenJin", "strCHBenXi", "strSYBenJin" },
                new int[] { R.id.repayment_list_indextxt, R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4 });
		
		listView.setAdapter(resultlistAdapter);
	}
	
}
