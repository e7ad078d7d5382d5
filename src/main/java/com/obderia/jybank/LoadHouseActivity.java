/*
 * Runs a housing-loan calculator screen for three loan types: two that share one set of input rows
 * and a combined type with its own rows for two parts. Text watchers and click listeners call
 * static helpers that read the input fields, turn years and months into a term, and convert
 * amounts from units of ten thousand. They then build a month-by-month plan with
 * buildRepaymentPlan and write the totals back to the screen. Preset rates come from two static
 * tables that a picker screen indexes into; its result returns through onActivityResult. The
 * latest plan is stored in the shared static repaymentSchedule.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;

public class LoadHouseActivity extends YTActivity {

	/**
	 * Rows of {id, label, rate for terms of five years or less, rate for longer terms}, used for
	 * loan type 1 and the first part of the combined loan; filled once by onCreate and shared by
	 * every instance.
	 */
	static public List<Object[]> rateTable = new ArrayList<Object[]>();
	/**
	 * Same row layout as rateTable, used for loan type 2 and the second part of the combined loan.
	 */
	static public List<Object[]> cumulativeRateTable = new ArrayList<Object[]>();
	/**
	 * Month-by-month plan from the most recent recalculation, replaced on every run and set to
	 * null whenever the inputs give no plan.
	 */
	static public ArrayList<RepaymentItem> repaymentSchedule = null;

	int rateSelectionIndex = 0;
	private int layoutId;
	private LinearLayout contentTitleLayout;

	Handler handler = new LoadHouseHandler(this);
	/** Delay (ms) before a typed rate is formatted and the plan recalculated. */
	int inputDelay = 1000;
	/**
	 * 借款类型，1--商业贷款,2--公积金贷款,3--组合贷款
	 */
	int loadType = 1;

	EditText loanAmount12 = null;
	EditText year12 = null;
	EditText month12 = null;
	TextView sumMonth12 = null;
	TextView rateText12 = null;
	EditText rateValue12 = null;
	TextView repayTypeText12_1 = null;
	TextView repayTypeText12_2 = null;
	EditText sumRepayAmt12 = null;
	EditText sumRepayRate12 = null;
	/**
	 * Defaults agree with each other: 20 years and 0 months give 240 months; updateTotalMonths12
	 * keeps totalMonths12 equal to months12 + years12 * 12.
	 */
	int years12 = 20;
	int months12 = 0;
	int totalMonths12 = 240;
	int repayType12 = 1;// 1--等额本息 2 --等额本金

	EditText loanAmount3Buzz = null;
	EditText loanAmount3Coun = null;
	EditText year3 = null;
	EditText month3 = null;
	TextView sumMonth3 = null;
	TextView rateText3Buzz = null;
	EditText rateValue3Buzz = null;
	TextView rateText3Coun = null;
	EditText rateValue3Coun = null;
	TextView repayTypeText3_1 = null;
	TextView repayTypeText3_2 = null;
	EditText sumRepayRate3Buzz = null;
	EditText sumRepayRate3 = null;
	EditText sumRepayRate3Coun = null;
	EditText sumRepayAmt3 = null;
	int years3 = 20;
	int months3 = 0;
	int totalMonths3 = 240;
	TextView loadTypeText1 = null;
	TextView loadTypeText2 = null;
	TextView loadTypeText3 = null;
	int repayType3 = 1;// 1--等额本息 2 --等额本金 “组合贷款”都使用同一种还款方式

	/**
	 * Row indexes into the rate tables; 15 points at the rateTable row with id 16 and 7 at the
	 * cumulativeRateTable row with id 8.
	 */
	int selectedRate12 = 15;
	int selectedRate3Buzz = 15;
	int selectedRate3Coun = 7;

	/**
	 * Resets all three tabs to the plain colors, then highlights the tab for loadType. Types 1 and
	 * 2 share the row_12 group, so only a switch to or from type 3 swaps the groups. row_12_1
	 * marks the visibility of its whole group, so rows are toggled only when that group is in the
	 * wrong state. Any loadType other than 1 to 3 leaves every tab plain and the rows unchanged.
	 */
	final void switchLoadType() {
		loadTypeText1.setBackgroundColor(BankUtils.parseColor("d8d8d8"));
		loadTypeText2.setBackgroundColor(BankUtils.parseColor("d8d8d8"));
		loadTypeText3.setBackgroundColor(BankUtils.parseColor("d8d8d8"));
		loadTypeText1.setTextColor(BankUtils.parseColor("000000"));
		loadTypeText2.setTextColor(BankUtils.parseColor("000000"));
		loadTypeText3.setTextColor(BankUtils.parseColor("000000"));
		View v12_1 = findViewById(R.id.row_12_1);
		View v12_2 = findViewById(R.id.row_12_2);
		View v12_3 = findViewById(R.id.row_12_3);
		View v12_4 = findViewById(R.id.row_12_4);
		View v12_5 = findViewById(R.id.row_12_5);
		View v12_6 = findViewById(R.id.row_12_6);
		View v12_7 = findViewById(R.id.row_12_7);
		View v12_8 = findViewById(R.id.row_12_8);
		View v12_9 = findViewById(R.id.row_12_9);
		View v3_1 = findViewById(R.id.row_3_1);
		View v3_2 = findViewById(R.id.row_3_2);
		View v3_3 = findViewById(R.id.row_3_3);
		View v3_4 = findViewById(R.id.row_3_4);
		View v3_5 = findViewById(R.id.row_3_5);
		View v3_6 = findViewById(R.id.row_3_6);
		View v3_7 = findViewById(R.id.row_3_7);
		View v3_8 = findViewById(R.id.row_3_8);
		View v3_9 = findViewById(R.id.row_3_9);
		View v3_10 = findViewById(R.id.row_3_10);
		View v3_11 = findViewById(R.id.row_3_11);
		// Going from type 2 to type 1 finds row_12_1 already visible, so only the tab colors
		// change.
		if (loadType == 1) {
			loadTypeText1
					.setBackgroundColor(BankUtils.parseColor("004a7d"));
			loadTypeText1.setTextColor(BankUtils.parseColor("ffffff"));

			if (v12_1.getVisibility() == View.GONE) {
				v12_1.setVisibility(View.VISIBLE);
				v12_2.setVisibility(View.VISIBLE);
				v12_3.setVisibility(View.VISIBLE);
				v12_4.setVisibility(View.VISIBLE);
				v12_5.setVisibility(View.VISIBLE);
				v12_6.setVisibility(View.VISIBLE);
				v12_7.setVisibility(View.VISIBLE);
				v12_8.setVisibility(View.VISIBLE);
				v12_9.setVisibility(View.VISIBLE);

				v3_1.setVisibility(View.GONE);
				v3_2.setVisibility(View.GONE);
				v3_3.setVisibility(View.GONE);
				v3_4.setVisibility(View.GONE);
				v3_5.setVisibility(View.GONE);
				v3_6.setVisibility(View.GONE);
				v3_7.setVisibility(View.GONE);
				v3_8.setVisibility(View.GONE);
				v3_9.setVisibility(View.GONE);
				v3_10.setVisibility(View.GONE);
				v3_11.setVisibility(View.GONE);
			}
		} else if (loadType == 2) {
			loadTypeText2
					.setBackgroundColor(BankUtils.parseColor("004a7d"));
			loadTypeText2.setTextColor(BankUtils.parseColor("ffffff"));
			if (v12_1.getVisibility() == View.GONE) {
				v12_1.setVisibility(View.VISIBLE);
				v12_2.setVisibility(View.VISIBLE);
				v12_3.setVisibility(View.VISIBLE);
				v12_4.setVisibility(View.VISIBLE);
				v12_5.setVisibility(View.VISIBLE);
				v12_6.setVisibility(View.VISIBLE);
				v12_7.setVisibility(View.VISIBLE);
				v12_8.setVisibility(View.VISIBLE);
				v12_9.setVisibility(View.VISIBLE);

				v3_1.setVisibility(View.GONE);
				v3_2.setVisibility(View.GONE);
				v3_3.setVisibility(View.GONE);
				v3_4.setVisibility(View.GONE);
				v3_5.setVisibility(View.GONE);
				v3_6.setVisibility(View.GONE);
				v3_7.setVisibility(View.GONE);
				v3_8.setVisibility(View.GONE);
				v3_9.setVisibility(View.GONE);
				v3_10.setVisibility(View.GONE);
				v3_11.setVisibility(View.GONE);
			}
		} else if (loadType == 3) {
			loadTypeText3
					.setBackgroundColor(BankUtils.parseColor("004a7d"));
			loadTypeText3.setTextColor(BankUtils.parseColor("ffffff"));
			if (v12_1.getVisibility() == View.VISIBLE) {
				v12_1.setVisibility(View.GONE);
				v12_2.setVisibility(View.GONE);
				v12_3.setVisibility(View.GONE);
				v12_4.setVisibility(View.GONE);
				v12_5.setVisibility(View.GONE);
				v12_6.setVisibility(View.GONE);
				v12_7.setVisibility(View.GONE);
				v12_8.setVisibility(View.GONE);
				v12_9.setVisibility(View.GONE);

				v3_1.setVisibility(View.VISIBLE);
				v3_2.setVisibility(View.VISIBLE);
				v3_3.setVisibility(View.VISIBLE);
				v3_4.setVisibility(View.VISIBLE);
				v3_5.setVisibility(View.VISIBLE);
				v3_6.setVisibility(View.VISIBLE);
				v3_7.setVisibility(View.VISIBLE);
				v3_8.setVisibility(View.VISIBLE);
				v3_9.setVisibility(View.VISIBLE);
				v3_10.setVisibility(View.VISIBLE);
				v3_11.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Fills the shared label and rate fields from the table that matches loadType. For example,
	 * index 14 reads the rateTable row {15, ..., 6.65, 6.8}, and with years12 = 20 the field gets
	 * "6.8". When loadType is 3, no text changes and only selectedRate12 is recorded.
	 */
	void selectRateAt(int index) {
		if (loadType == 1) {
			rateText12.setText("" + rateTable.get(index)[1]);
			// The term in whole years, as last parsed, chooses the column: five or fewer years
			// reads column 2, anything longer reads column 3.
			if (years12 <= 5) {
				rateValue12.setText("" + rateTable.get(index)[2]);
			} else {
				rateValue12.setText("" + rateTable.get(index)[3]);
			}
		} else if (loadType == 2) {
			rateText12.setText("" + cumulativeRateTable.get(index)[1]);
			if (years12 <= 5) {
				rateValue12.setText("" + cumulativeRateTable.get(index)[2]);
			} else {
				rateValue12.setText("" + cumulativeRateTable.get(index)[3]);
			}
		}
		selectedRate12 = index;
	}

	/**
	 * rateType 1 fills the first combined part from rateTable and rateType 2 fills the second part
	 * from cumulativeRateTable. Each records its own selected index, and any other rateType does
	 * nothing.
	 */
	private void showSelectedRate(int index, int rateType) {
		if (rateType == 1) {
			rateText3Buzz.setText("" + rateTable.get(index)[1]);
			// years3 picks the column the same way as years12 does in selectRateAt, so a term
			// change should be followed by a new selection to get the matching rate.
			if (years3 <= 5) {
				rateValue3Buzz.setText("" + rateTable.get(index)[2]);
			} else {
				rateValue3Buzz.setText("" + rateTable.get(index)[3]);
			}
			selectedRate3Buzz = index;
		} else if (rateType == 2) {
			rateText3Coun.setText("" + cumulativeRateTable.get(index)[1]);
			if (years3 <= 5) {
				rateValue3Coun.setText("" + cumulativeRateTable.get(index)[2]);
			} else {
				rateValue3Coun.setText("" + cumulativeRateTable.get(index)[3]);
			}
			selectedRate3Coun = index;
		}
	}

	/**
	 * Static entry point that forwards to the instance's selectRateAt for holders of an activity
	 * reference.
	 */
	static void selectRate12(LoadHouseActivity activity, int index) {
		activity.selectRateAt(index);
	}

	/**
	 * Static entry point that forwards to showSelectedRate.
	 */
	static void selectRate3(LoadHouseActivity activity, int index,
			int rateType) {
		activity.showSelectedRate(index, rateType);
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Request code 1 is the rate list. A missing rateType extra reads as 0 and goes to the
		// single-loan fields, while 1 or 2 go to the matching part of the combined loan.
		if (requestCode == 1) {// 利率列表
			if (resultCode == RESULT_OK) {
				// A missing selectIndex falls back to row 0, the manual-entry row whose rates are
				// 0.
				final int selectIndex = data.getIntExtra("selectIndex", 0);
				final int rateType = data.getIntExtra("rateType", 0);
				// 设置利率值
				if (rateType == 0) {
					selectRateAt(selectIndex);
				} else {
					showSelectedRate(selectIndex, rateType);
				}
			}
		}
	}

	/**
	 * Writes a value into whichever text view has the given id and then lets BankUtils adjust its
	 * text size. Empty input is written as an empty string. EditText is a subclass of TextView, so
	 * both branches call the same setText; the EditText check just comes first.
	 */
	private void setTextById(final Integer valueId, String value) {
		if (BankUtils.isEmpty(value)) {
			value = "";
		}
		View txt = findViewById(valueId);
		if (txt instanceof EditText) {
			((EditText) txt).setText(value);
		} else if (txt instanceof TextView) {
			((TextView) txt).setText(value);
		}
		BankUtils.adjustTextSize(txt, true);
	}

	/**
	 * 是否数字
	 */
	private static boolean isNumeric(final String text) {
		try {
			// Only whole integers count, so "1.5", "" or a number out of int range all fail, and
			// the callers treat the field as 0.
			Integer.parseInt(text);
		} catch (final Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 利率输入不完整时按0处理
	 */
	private static double parseRate(final EditText field) {
		try {
			// Partial input such as "." or "" makes parseDouble throw and gives 0.0, which in turn
			// makes buildRepaymentPlan return null.
			return Double.parseDouble(BankUtils.getTrimmedText(field));
		} catch (final NumberFormatException e) {
			return 0.0;
		}
	}

	/**
	 * 生成还款计划
	 * 
	 * @param repayType
	 *            : 1--等额本息 2 --等额本金
	 * @param rate
	 *            利率
	 * @param loanAmount
	 *            本金
	 * @param totalMonths
	 *            总月数
	 * 
	 * @return Object[0] 还款计划List<RepaymentItem> Object[1] 累计还款
	 *         Object[2] 累计还息
	 */

	// 月还款（等额本息法）: a*i(1+i)^n/[(1+i)^n-1]

	// 总还款（等额本金法）: a*i*n - a*i*(n-1)/2 + a ,
	// 或 a*(1 +(n+1)*i/2)
	// 首月还款（等额本金法）: a/n + a*i ; 逐月递减：( a*i) /n
	// 说明：a--贷款本金，i--月利率，n--还款月数
	static Object[] buildRepaymentPlan(final int repayType, final double rate,
			final double loanAmount, final int totalMonths) {
		// Any non-positive rate, amount or term gives no plan (null). Callers show zeros and clear
		// repaymentSchedule in that case.
		if (rate <= 0 || loanAmount <= 0 || totalMonths <= 0) {

		} else {
			final Object[] returnValue = new Object[3];
			final List<RepaymentItem> returnList = new ArrayList<RepaymentItem>();
			// rate is an annual percent; i is the annual fraction and i / 12 is the monthly rate.
			// For example, 6 gives i = 0.06 and a monthly rate of 0.005.
			Double i = rate / 100D;
			Double lxhj = 0D;// 累计利息
			Double hkhj = 0D;
			Double ydhk = 0D;
			Double bxhj = 0D;

			if (repayType == 1) {// 等额本息
				// Equal-installment branch: mul ends as (1 + i/12)^n, built by repeated
				// multiplication over the term.
				Double total = 1D + i / 12;
				Double mul = 1D;
				for (int j = 1; j <= totalMonths; j++) {
					mul *= total;
				}
				// The two guarded cases avoid a zero divisor when the growth factor or its power
				// rounds to exactly 1. In the usual case, 120000 over 12 months at 6% gives mul ≈
				// 1.0616778 and a payment of about 10327.97.
				if (total == 1) {
					hkhj = loanAmount;
					ydhk = hkhj;
				} else if (mul == 1) {
					hkhj = loanAmount * mul * (i / 12);
					ydhk = hkhj;
				} else {
					hkhj = loanAmount * mul * (i / 12) / (mul - 1);
					ydhk = hkhj;
				}

				bxhj = loanAmount;
				for (int j = 1; j <= totalMonths; j++) {
					final RepaymentItem item = new RepaymentItem();
					// Each month, interest is charged on the balance before payment and the rest
					// of the fixed payment repays principal. In the example above, month 1 is 600
					// interest and about 9727.97 principal, leaving about 110272.03.
					double lxTemp = bxhj * (i / 12);
					double yBX = ydhk;
					double bjTemp = yBX - lxTemp;
					bxhj -= yBX - lxTemp;
					// Rounding can push the last balance just below zero, so it is clamped to 0.
					if (bxhj < 0) {
						bxhj = 0D;
					}
					lxhj += lxTemp;
					item.setEffectiveDate(j + "");
					item.setInterest(lxTemp);
					item.setPrincipal(bjTemp);
					item.setTotalPayment(yBX);
					item.setRemainingPrincipal(bxhj);
					returnList.add(item);
				}
				// The total repaid is the fixed payment times the term, about 123935.6 in the
				// example, instead of a sum of the per-month rows.
				hkhj = ydhk * totalMonths;
			} else if (repayType == 2) {// 等额本金
				// Equal-principal branch: principal per month is constant and interest falls with
				// the balance. For example, 120000 over 12 months at 6% gives 10000 principal,
				// month 1 interest 600 (payment 10600), month 2 interest 550.
				Double monthPrincipal = loanAmount / totalMonths;

				for (int j = 1; j <= totalMonths; j++) {
					final RepaymentItem item = new RepaymentItem();
					final Double lxTemp = (loanAmount - (j - 1) * monthPrincipal)
							* (i / 12);
					final Double yBX = lxTemp + monthPrincipal;
					Double leavePrincipal = loanAmount - j * monthPrincipal;
					if (leavePrincipal < 0) {
						leavePrincipal = 0D;
					}
					lxhj += lxTemp;
					// Running total after month j. After the last month it is the principal plus
					// all interest, 123900 in the example, with 3900 interest.
					hkhj = monthPrincipal * j + lxhj;
					item.setEffectiveDate(j + "");
					item.setInterest(lxTemp);
					item.setPrincipal(monthPrincipal);
					item.setTotalPayment(yBX);
					item.setRemainingPrincipal(leavePrincipal);
					returnList.add(item);
				}
			}
			// Layout of the result: [0] the month list, [1] total repaid, [2] total interest. Both
			// totals are Double.
			returnValue[0] = returnList;
			returnValue[1] = hkhj;
			returnValue[2] = lxhj;
			return returnValue;
		}
		return null;
	}

	// 贷款金额以万元输入
	static void recalculate12(LoadHouseActivity activity) {
		// Reads the current rate, amount and term fresh on each call, so it can be run after any
		// single field changes. The amount is typed in units of ten thousand, so "50" becomes
		// 500000.0.
		double rate = parseRate(activity.rateValue12);
		double loanAmount = BankUtils.isNotEmpty(activity.loanAmount12.getText()
				.toString()) ? Double.parseDouble(
				BankUtils.getTrimmedText(activity.loanAmount12)) * 10000.0
				: 0.0;
		Object[] plan = buildRepaymentPlan(activity.repayType12, rate,
				loanAmount, activity.totalMonths12);
		if (plan != null) {
			repaymentSchedule = (ArrayList<RepaymentItem>) plan[0];
			// Totals are first written with two decimals, then read back below and rewritten in
			// the same fields with thousands separators. Those two steps must stay in that order.
			activity.sumRepayAmt12.setText(BankUtils.formatTwoDecimals("" + plan[1]));
			activity.sumRepayRate12
					.setText(BankUtils.formatTwoDecimals("" + plan[2]));
		} else {
			repaymentSchedule = null;
			activity.sumRepayAmt12.setText("0.0");
			activity.sumRepayRate12.setText("0.0");
		}
		// txtSumRepayAmt_12 is the same view held in sumRepayAmt12, so this reformats the field in
		// place.
		activity.setTextById(R.id.txtSumRepayAmt_12,
				BankUtils.addThousandsSeparators(activity.sumRepayAmt12.getText()
						.toString()));
		activity.setTextById(R.id.txtSumRepayRate_12,
				BankUtils.addThousandsSeparators(activity.sumRepayRate12.getText()
						.toString()));
	}

	/**
	 * Builds one plan per part of the combined loan with the shared term and repayment type, then
	 * merges them month by month. If either part gives no plan, every total shows zero and
	 * repaymentSchedule is cleared, even when the other part is valid.
	 */
	static void recalculate3Buzz(LoadHouseActivity activity) {
		double rateBuzz = parseRate(activity.rateValue3Buzz);
		double rateCoun = parseRate(activity.rateValue3Coun);
		double amountBuzz = BankUtils.isNotEmpty(activity.loanAmount3Buzz
				.getText().toString()) ? Double.parseDouble(
				BankUtils.getTrimmedText(activity.loanAmount3Buzz)) * 10000.0
				: 0.0;
		double amountCoun = BankUtils.isNotEmpty(activity.loanAmount3Coun
				.getText().toString()) ? Double.parseDouble(
				BankUtils.getTrimmedText(activity.loanAmount3Coun)) * 10000.0
				: 0.0;
		Object[] planBuzz = buildRepaymentPlan(activity.repayType3, rateBuzz,
				amountBuzz, activity.totalMonths3);
		Object[] planCoun = buildRepaymentPlan(activity.repayType3, rateCoun,
				amountCoun, activity.totalMonths3);
		if (planBuzz != null && planCoun != null) {
			repaymentSchedule = new ArrayList<RepaymentItem>();
			ArrayList<RepaymentItem> listBuzz = (ArrayList<RepaymentItem>) planBuzz[0];
			ArrayList<RepaymentItem> listCoun = (ArrayList<RepaymentItem>) planCoun[0];
			// 两笔贷款按期合并
			for (int i = 0; i < listBuzz.size(); i++) {
				RepaymentItem item = listBuzz.get(i);
				RepaymentItem other = listCoun.get(i);
				item.setPrincipal(item.getPrincipal() + other.getPrincipal());
				item.setTotalPayment(item.getTotalPayment() + other.getTotalPayment());
				item.setInterest(item.getInterest() + other.getInterest());
				// The remaining principal of the two parts is summed, so the merged row shows what
				// is left on the whole loan.
				item.setRemainingPrincipal(item.getRemainingPrincipal() + other.getRemainingPrincipal());
				repaymentSchedule.add(item);
			}
			activity.sumRepayRate3Buzz.setText(BankUtils.formatTwoDecimals(""
					+ planBuzz[2]));
			activity.sumRepayRate3Coun.setText(BankUtils.formatTwoDecimals(""
					+ planCoun[2]));
			// Combined totals are summed from the raw Double values, not from the rounded text, so
			// the result is not affected by two-decimal rounding of each part.
			double totalInterest = (Double) planBuzz[2] + (Double) planCoun[2];
			activity.sumRepayRate3.setText(BankUtils.formatTwoDecimals(String
					.valueOf(totalInterest)));
			double totalRepay = (Double) planBuzz[1] + (Double) planCoun[1];
			activity.sumRepayAmt3.setText(BankUtils.formatTwoDecimals(String
					.valueOf(totalRepay)));
		} else {
			repaymentSchedule = null;
			activity.sumRepayRate3Buzz.setText("0.0");
			activity.sumRepayRate3Coun.setText("0.0");
			activity.sumRepayRate3.setText("0.0");
			activity.sumRepayAmt3.setText("0.0");
		}
		// Same in-place reformat with thousands separators as in recalculate12, here for all four
		// combined totals.
		activity.setTextById(R.id.txtSumRepayRate_3_buzz,
				BankUtils.addThousandsSeparators(activity.sumRepayRate3Buzz.getText()
						.toString()));
		activity.setTextById(R.id.txtSumRepayRate_3_coun,
				BankUtils.addThousandsSeparators(activity.sumRepayRate3Coun.getText()
						.toString()));
		activity.setTextById(R.id.txtSumRepayRate_3,
				BankUtils.addThousandsSeparators(activity.sumRepayRate3.getText()
						.toString()));
		activity.setTextById(R.id.txtSumRepayAmt_3,
				BankUtils.addThousandsSeparators(activity.sumRepayAmt3.getText()
						.toString()));
	}

	/**
	 * Anything that is not a whole integer counts as 0. For example, year "20" and month "" give
	 * 240 months and the label "共240期". It updates only the term and its label; recalculating the
	 * plan is a separate step.
	 */
	static void updateTotalMonths12(LoadHouseActivity activity) {
		if (isNumeric(activity.year12.getText().toString())) {
			activity.years12 = Integer.parseInt(activity.year12.getText().toString());
		} else {
			activity.years12 = 0;
		}
		if (isNumeric(activity.month12.getText().toString())) {
			activity.months12 = Integer.parseInt(activity.month12.getText()
					.toString());
		} else {
			activity.months12 = 0;
		}
		// Negative entries pass isNumeric and can reduce the total; a total of zero or less makes
		// buildRepaymentPlan return null.
		activity.totalMonths12 = activity.months12 + activity.years12 * 12;
		activity.sumMonth12.setText("共" + activity.totalMonths12 + "期");
	}

	/**
	 * Same parsing as updateTotalMonths12, for the term shared by both parts of the combined loan.
	 */
	static void updateTotalMonths3(LoadHouseActivity activity) {
		if (isNumeric(activity.year3.getText().toString())) {
			activity.years3 = Integer.parseInt(activity.year3.getText().toString());
		} else {
			activity.years3 = 0;
		}
		if (isNumeric(activity.month3.getText().toString())) {
			activity.months3 = Integer.parseInt(activity.month3.getText().toString());
		} else {
			activity.months3 = 0;
		}
		activity.totalMonths3 = activity.months3 + activity.years3 * 12;
		activity.sumMonth3.setText("共" + activity.totalMonths3 + "期");
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutId = R.layout.load_house_0;
		setContentView(layoutId);
		activity = this;

		// The tables are static, so they are filled only while empty. This keeps later activity
		// instances from adding the rows again.
		if (!BankUtils.isCollectionNotEmpty(rateTable)) {
			// Row 0 is manual entry, with both rates 0, so picking it leaves the rate to the user.
			rateTable.add(new Object[] { 1, "手动输入", 0, 0 });
			rateTable.add(new Object[] { 2, "08年11月27日利率下限", 4.16, 4.28 });
			rateTable.add(new Object[] { 3, "08年11月27日利率上限", 6.53, 6.73 });
			rateTable.add(new Object[] { 4, "08年11月27日基准利率", 5.94, 6.12 });
			rateTable.add(new Object[] { 5, "08年11月27日第二套房", 6.53, 6.73 });
			rateTable.add(new Object[] { 6, "08年12月23日利率下限(7折)", 4.03, 4.16 });
			rateTable.add(new Object[] { 7, "08年12月23日利率下限(8折)", 4.61, 4.75 });
			rateTable.add(new Object[] { 8, "08年12月23日利率下限(85折)", 4.9, 5.05 });
			rateTable.add(new Object[] { 9, "08年12月23日利率上限(1.1倍)", 6.34, 6.53 });
			rateTable.add(new Object[] { 10, "08年12月23日基准利率", 5.76, 5.94 });
			rateTable.add(new Object[] { 11, "08年12月23日第二套房(1.1倍)", 6.34,
					6.53 });
			rateTable.add(new Object[] { 12, "10年10月20日基准利率", 5.96, 6.14 });
			rateTable.add(new Object[] { 13, "10年12月26日基准利率", 6.14, 6.4 });
			rateTable.add(new Object[] { 14, "11年02月09日基准利率", 6.45, 6.6 });
			rateTable.add(new Object[] { 15, "11年04月06日基准利率", 6.65, 6.8 });
			rateTable.add(new Object[] { 16, "11年07月07日基准利率", 6.9, 7.05 });
			rateTable.add(new Object[] { 17, "12年06月08日基准利率", 6.8, 6.8 });
			rateTable.add(new Object[] { 18, "12年07月06日基准利率", 6.55, 6.55 });
			rateTable.add(new Object[] { 19, "14年11月22日基准利率", 6.15, 6.15 });
			rateTable.add(new Object[] { 20, "15年03月01日基准利率", 5.9, 5.9 });
			rateTable.add(new Object[] { 21, "15年05月11日基准利率", 5.65, 5.65 });
			rateTable.add(new Object[] { 22, "15年06月28日基准利率", 5.4, 5.4 });
			rateTable.add(new Object[] { 23, "15年08月26日基准利率", 5.15, 5.15 });
			rateTable.add(new Object[] { 24, "15年10月24日基准利率", 4.9, 4.9 });
		}

		// Same check, for the table used by loan type 2 and the second combined part.
		if (!BankUtils.isCollectionNotEmpty(cumulativeRateTable)) {
			cumulativeRateTable.add(new Object[] { 1, "手动输入", 0, 0 });
			cumulativeRateTable.add(new Object[] { 2, "08年11月27日后", 3.51, 4.05 });
			cumulativeRateTable.add(new Object[] { 3, "08年12月23日后", 3.33, 3.87 });
			cumulativeRateTable.add(new Object[] { 4, "10年10月20日后", 3.5, 4.05 });
			cumulativeRateTable.add(new Object[] { 5, "10年12月26日后", 3.75, 4.3 });
			cumulativeRateTable.add(new Object[] { 6, "11年02月09日后", 4.00, 4.50 });
			cumulativeRateTable.add(new Object[] { 7, "11年04月06日后", 4.20, 4.7 });
			cumulativeRateTable.add(new Object[] { 8, "11年07月07日后", 4.45, 4.9 });
			cumulativeRateTable.add(new Object[] { 8, "12年06月08日后", 4.20, 4.7 });
			cumulativeRateTable.add(new Object[] { 8, "12年07月06日后", 4.00, 4.5 });
			cumulativeRateTable.add(new Object[] { 8, "14年11月22日后", 3.75, 4.25 });
			cumulativeRateTable.add(new Object[] { 8, "15年03月01日后", 3.50, 4.00 });
			cumulativeRateTable.add(new Object[] { 8, "15年05月11日后", 3.25, 3.75 });
			cumulativeRateTable.add(new Object[] { 8, "15年06月28日后", 3.00, 3.50 });
			cumulativeRateTable.add(new Object[] { 8, "15年08月26日后", 2.75, 3.25 });
		}

		// Field lookups must come before the listeners and before switchLoadType, which read these
		// fields.
		contentTitleLayout = (LinearLayout) findViewById(R.id.content_title_layout);

		// 标题-返回按钮
		Button backButton = (Button) findViewById(R.id.title_bar_left_button);
		Button rightButton = (Button) findViewById(R.id.title_bar_right_btntwo);
		backButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(new RepayDetailClickListener(this));
		((Button) findViewById(R.id.title_reset))
				.setOnClickListener(new RestartHouseClickListener(this));
		loadTypeText1 = (TextView) findViewById(R.id.txtLoadType_1);
		loadTypeText2 = (TextView) findViewById(R.id.txtLoadType_2);
		loadTypeText3 = (TextView) findViewById(R.id.txtLoadType_3);
		loadTypeText1.setOnClickListener(new HouseTab1ClickListener(this));
		loadTypeText2.setOnClickListener(new HouseTab2ClickListener(this));
		loadTypeText3.setOnClickListener(new HouseTab3ClickListener(this));

		// Fields for loan types 1 and 2, which share one set of views.
		loanAmount12 = (EditText) findViewById(R.id.txtLoadAmt_12);
		year12 = (EditText) findViewById(R.id.txtYear_12);
		month12 = (EditText) findViewById(R.id.txtMonth_12);
		sumMonth12 = (TextView) findViewById(R.id.txtSumMonth_12);
		rateText12 = (TextView) findViewById(R.id.txtRateText_12);
		rateValue12 = (EditText) findViewById(R.id.txtRateValue_12);
		repayTypeText12_1 = (TextView) findViewById(R.id.txtRepayType_12_1);
		repayTypeText12_2 = (TextView) findViewById(R.id.txtRepayType_12_2);
		sumRepayAmt12 = (EditText) findViewById(R.id.txtSumRepayAmt_12);
		sumRepayRate12 = (EditText) findViewById(R.id.txtSumRepayRate_12);

		// Fields for the combined loan, with one amount, label and rate per part, plus a single
		// shared term.
		loanAmount3Buzz = (EditText) findViewById(R.id.txtLoadAmt_3_buzz);
		loanAmount3Coun = (EditText) findViewById(R.id.txtLoadAmt_3_coun);
		year3 = (EditText) findViewById(R.id.txtYear_3);
		month3 = (EditText) findViewById(R.id.txtMonth_3);
		sumMonth3 = (TextView) findViewById(R.id.txtSumMonth_3);
		rateText3Buzz = (TextView) findViewById(R.id.txtRateText_3_buzz);
		rateValue3Buzz = (EditText) findViewById(R.id.txtRateValue_3_buzz);
		rateText3Coun = (TextView) findViewById(R.id.txtRateText_3_coun);
		rateValue3Coun = (EditText) findViewById(R.id.txtRateValue_3_coun);
		repayTypeText3_1 = (TextView) findViewById(R.id.txtRepayType_3_1);
		repayTypeText3_2 = (TextView) findViewById(R.id.txtRepayType_3_2);
		sumRepayRate3Buzz = (EditText) findViewById(R.id.txtSumRepayRate_3_buzz);
		sumRepayRate3 = (EditText) findViewById(R.id.txtSumRepayRate_3);
		sumRepayRate3Coun = (EditText) findViewById(R.id.txtSumRepayRate_3_coun);
		sumRepayAmt3 = (EditText) findViewById(R.id.txtSumRepayAmt_3);

		// 监听利率
		rateValue12.addTextChangedListener(new HouseFirstFieldWatcher(this));
		rateValue3Buzz.addTextChangedListener(new HouseSecondFieldWatcher(this));
		rateValue3Coun.addTextChangedListener(new HouseThirdFieldWatcher(this));

		loanAmount12
				.addTextChangedListener(new LoadHouseFirstTextWatcher(this));
		findViewById(R.id.txtRepayType_12_1).setOnClickListener(
				new RepayType12FirstClickListener(this));
		findViewById(R.id.txtRepayType_12_2).setOnClickListener(
				new RepayType12SecondClickListener(this));
		rateText12.setOnClickListener(new LoadRateClickListener(this));
		year12.addTextChangedListener(new LoadHouseInputWatcherOne(this));
		month12.addTextChangedListener(new LoadHouseInputWatcherTwo(this));
		loanAmount3Buzz.addTextChangedListener(new LoadHouseSecondFieldWatcher(
				this));
		loanAmount3Coun.addTextChangedListener(new LoadHouseThirdFieldWatcher(
				this));
		year3.addTextChangedListener(new LoadHouseFourthFieldWatcher(this));
		month3.addTextChangedListener(new LoadHouseFifthFieldWatcher(this));
		rateText3Buzz.setOnClickListener(new RateTypeOneClickListener(this));
		rateText3Coun.setOnClickListener(new RateTypeTwoClickListener(this));
		findViewById(R.id.txtRepayType_3_1).setOnClickListener(
				new Repay3OneClickListener(this));
		findViewById(R.id.txtRepayType_3_2).setOnClickListener(
				new Repay3TwoClickListener(this));
		// Runs last, after every field is bound, to show the rows and tab highlight for the
		// starting loadType.
		switchLoadType();
	}

}
