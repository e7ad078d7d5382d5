package com.obderia.jybank;

import static com.obderia.jybank.DepositCalculatorsTest.idle;
import static com.obderia.jybank.DepositCalculatorsTest.lastMessage;
import static com.obderia.jybank.DepositCalculatorsTest.openMenu;
import static com.obderia.jybank.DepositCalculatorsTest.openTile;
import static com.obderia.jybank.DepositCalculatorsTest.text;
import static com.obderia.jybank.DepositCalculatorsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import com.brinevik.jybank.R;

/** Personal loan, rate-change loan and house loan calculators. */
@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorsTest {
	AssistantMenuActivity menu;

	@Before
	public void open() throws Exception {
		bankserver.LocalServer.start();
		menu = openMenu();
	}

	static Map<?, ?> row(Activity a, int list, int i) {
		Adapter adapter = ((ListView) a.findViewById(list)).getAdapter();
		return (Map<?, ?>) adapter.getItem(i);
	}

	static int rows(Activity a, int list) {
		return ((ListView) a.findViewById(list)).getAdapter().getCount();
	}

	static void restarts(Activity a, int reset) {
		a.findViewById(reset).performClick();
		assertEquals(true, a.isFinishing());
		assertEquals(a.getClass().getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/** Sets one of AssistantLilv's dates through its date dialog. */
	static void date(Activity a, int field, int year, int month) {
		a.findViewById(field).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month - 1, 15);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Picks a row of the house-loan rate list, started for a result by a tap on a rate label. */
	static void pickLoanRate(LoadHouseActivity a, int label, int rowIndex) {
		a.findViewById(label).performClick();
		IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(1, asked.requestCode);
		LoadRateListActivity list = Robolectric.buildActivity(LoadRateListActivity.class, asked.intent).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.listView);
		lv.performItemClick(null, rowIndex, rowIndex);
		assertEquals(true, list.isFinishing());
		shadowOf(a).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		// a picked rate is recalculated after the watcher's delay
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(a.inputDelay));
	}

	@Test
	public void personalLoanBothMethodsTotalsTableAndReset() {
		AssistantGeRenDaiKuanActivity a = openTile(menu, R.id.load_personal);
		type(a, R.id.nianxian, "1");
		type(a, R.id.daikuanlilv, "12");
		type(a, R.id.daikuanjiner, "120000");
		assertEquals("120,000", text(a, R.id.daikuanjiner));
		// equal instalments: 10661.85 a month, 12 months
		assertEquals("127,942.26", text(a, R.id.summoney));
		assertEquals("7,942.26", text(a, R.id.sumlixi));
		a.findViewById(R.id.debj).performClick();
		// equal principal: 120000 + 1% * 120000 * 13 / 2
		assertEquals("127,800.00", text(a, R.id.summoney));
		assertEquals("7,800.00", text(a, R.id.sumlixi));
		a.findViewById(R.id.title_bar_right_btntwo).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.inputLinearLayout).getVisibility());
		assertEquals(13, rows(a, R.id.financeListView));
		assertEquals("期次", row(a, R.id.financeListView, 0).get("number"));
		Map<?, ?> first = row(a, R.id.financeListView, 1);
		assertEquals("1,200.00", first.get("strCHLixi"));
		assertEquals("10,000.00", first.get("strCHBenJin"));
		assertEquals("11,200.00", first.get("strCHBenXi"));
		assertEquals("110,000.00", first.get("strSYBenJin"));
		restarts(a, R.id.title_reset);
	}

	@Test
	public void personalLoanEdgesAndInputChecks() {
		AssistantGeRenDaiKuanActivity a = openTile(menu, R.id.load_personal);
		type(a, R.id.daikuanjiner, "120000");
		type(a, R.id.daikuanlilv, "0");
		// zero rate: the principal alone; an empty term counts 20 years
		assertEquals("120,000.00", text(a, R.id.summoney));
		assertEquals("0.00", text(a, R.id.sumlixi));
		type(a, R.id.nianxian, "1");
		a.findViewById(R.id.title_bar_right_btntwo).performClick();
		assertEquals("10,000.00", row(a, R.id.financeListView, 1).get("strCHBenXi"));
		type(a, R.id.nianxian, "");
		a.termInput.getOnFocusChangeListener().onFocusChange(a.termInput, false);
		assertEquals("请输入贷款年限！", lastMessage());
		type(a, R.id.daikuanlilv, "");
		a.rateInput.getOnFocusChangeListener().onFocusChange(a.rateInput, false);
		assertEquals("请输入贷款年利率！", lastMessage());
		type(a, R.id.daikuanlilv, "12");
		type(a, R.id.daikuanlilv, "120");
		// a rate over 100 is refused: the field keeps its last value
		assertEquals("12", text(a, R.id.daikuanlilv));
	}

	@Test
	public void rateChangeLoanSplitsTheTermAtEachDate() {
		AssistantLilv a = openTile(menu, R.id.load_lilv);
		type(a, R.id.ed_year, "1");
		assertEquals("共12期", text(a, R.id.tv_timesum));
		type(a, R.id.txtYearRate, "12");
		type(a, R.id.txtLoadAmt_12, "10");
		// one rate: 100000 at 12% over 12 months
		assertEquals("8,884.88", text(a, R.id.tv1));
		assertEquals("106,618.55", text(a, R.id.tv5));
		assertEquals("6,618.55", text(a, R.id.tv3));
		// the rate changes to 6% after 6 months: the balance is re-amortised over the 6 left
		type(a, R.id.txtYearRate2, "6");
		date(a, R.id.tv_data1, 2020, 1);
		date(a, R.id.tv_data2, 2020, 7);
		assertEquals("8,884.88", text(a, R.id.tv1));
		assertEquals("8,732.83", text(a, R.id.tv2));
		assertEquals("105,706.24", text(a, R.id.tv5));
		assertEquals("5,706.24", text(a, R.id.tv3));
		a.findViewById(R.id.title_bar_right_btntwo).performClick();
		assertEquals(13, rows(a, R.id.financeListView));
		assertEquals("8,732.83", row(a, R.id.financeListView, 7).get("strCHBenXi"));
		// the table fills the screen below its title, not one row
		idle();
		assertTrue(((ListView) a.findViewById(R.id.financeListView)).getChildCount() > 1);
		restarts(a, R.id.title_reset);
	}

	@Test
	public void rateChangeLoanFourPeriodsEqualPrincipalAndDateOrder() {
		AssistantLilv a = openTile(menu, R.id.load_lilv);
		type(a, R.id.ed_year, "1");
		type(a, R.id.txtYearRate, "12");
		type(a, R.id.txtYearRate2, "12");
		type(a, R.id.txtYearRate3, "12");
		type(a, R.id.txtYearRate4, "12");
		type(a, R.id.txtLoadAmt_12, "12");
		a.findViewById(R.id.radio1).performClick();
		// equal principal, 120000 over 12 months at 1%: 10000 + 1200 first
		assertEquals("11,200.00", text(a, R.id.tv1));
		assertEquals("127,800.00", text(a, R.id.tv5));
		date(a, R.id.tv_data1, 2020, 1);
		date(a, R.id.tv_data2, 2020, 1);
		assertEquals("第一次新利率执行日期不应在初始还款日期前", lastMessage());
		date(a, R.id.tv_data2, 2020, 4);
		date(a, R.id.tv_data3, 2020, 3);
		assertEquals("第二次新利率执行日期不应在第一次新利率执行日期前", lastMessage());
		date(a, R.id.tv_data3, 2020, 7);
		date(a, R.id.tv_data4, 2020, 7);
		assertEquals("第三次新利率执行日期不应在第二次新利率执行日期前", lastMessage());
		date(a, R.id.tv_data4, 2020, 10);
		// four periods of 3 months at the same rate: the same schedule as one
		assertEquals("11,200.00", text(a, R.id.tv1));
		assertEquals("10,900.00", text(a, R.id.tv2));
		assertEquals("10,600.00", text(a, R.id.tv4));
		assertEquals("10,300.00", text(a, R.id.tv6));
		assertEquals("127,800.00", text(a, R.id.tv5));
		assertEquals("7,800.00", text(a, R.id.tv3));
		a.findViewById(R.id.title_bar_right_btntwo).performClick();
		assertEquals(13, rows(a, R.id.financeListView));
	}

	@Test
	public void rateChangeLoanZeroRateSinglePeriodAndInputChecks() {
		AssistantLilv a = openTile(menu, R.id.load_lilv);
		type(a, R.id.ed_year, "0");
		type(a, R.id.ed_month, "1");
		assertEquals("请输入贷款年利率！", lastMessage());
		type(a, R.id.txtYearRate, "12");
		type(a, R.id.txtLoadAmt_12, "10");
		// one period: the principal and a month's interest
		assertEquals("101,000.00", text(a, R.id.tv1));
		assertEquals("1,000.00", text(a, R.id.tv3));
		type(a, R.id.ed_month, "10");
		type(a, R.id.txtYearRate, "0");
		assertEquals("10,000.00", text(a, R.id.tv1));
		assertEquals("100,000.00", text(a, R.id.tv5));
		assertEquals("0.00", text(a, R.id.tv3));
		type(a, R.id.txtYearRate, "101");
		assertEquals("年利率请设置在合理范围内！", lastMessage());
		type(a, R.id.txtYearRate, ".5");
		assertEquals("您输入的年利率不能以.开头！", lastMessage());
		assertEquals("0", text(a, R.id.txtYearRate));
	}

	@Test
	public void rateChangeLoanLonePointAndSkippedSecondDate() {
		AssistantLilv a = openTile(menu, R.id.load_lilv);
		type(a, R.id.ed_year, "1");
		type(a, R.id.txtLoadAmt_12, "12");
		// a rate begun with its point: the point alone is refused
		type(a, R.id.txtYearRate, ".");
		assertEquals("您输入的年利率不能以.开头！", lastMessage());
		assertEquals("0", text(a, R.id.txtYearRate));
		type(a, R.id.txtYearRate, "12");
		type(a, R.id.txtYearRate2, "12");
		type(a, R.id.txtYearRate3, "12");
		a.findViewById(R.id.radio1).performClick();
		// a third date without a second one: the second rate runs to the end of the term
		date(a, R.id.tv_data1, 2020, 1);
		date(a, R.id.tv_data2, 2020, 4);
		date(a, R.id.tv_data4, 2020, 10);
		assertEquals("127,800.00", text(a, R.id.tv5));
		a.findViewById(R.id.title_bar_right_btntwo).performClick();
		assertEquals(13, rows(a, R.id.financeListView));
	}

	@Test
	public void houseLoanCommercialFundCombinedScheduleAndReset() {
		LoadHouseActivity a = openTile(menu, R.id.load_house);
		type(a, R.id.txtLoadAmt_12, "10");
		type(a, R.id.txtYear_12, "1");
		type(a, R.id.txtMonth_12, "0");
		assertEquals("共12期", text(a, R.id.txtSumMonth_12));
		// commercial, the 2015-10-24 base rate from the picker (terms up to 5 years: 4.9)
		pickLoanRate(a, R.id.txtRateText_12, 23);
		assertEquals("15年10月24日基准利率", text(a, R.id.txtRateText_12));
		assertEquals("4.9", text(a, R.id.txtRateValue_12));
		assertEquals("102,673.99", text(a, R.id.txtSumRepayAmt_12));
		assertEquals("2,673.99", text(a, R.id.txtSumRepayRate_12));
		a.findViewById(R.id.txtRepayType_12_2).performClick();
		assertEquals("102,654.17", text(a, R.id.txtSumRepayAmt_12));
		a.findViewById(R.id.txtRepayType_12_1).performClick();
		// the schedule list, with its columns
		a.findViewById(R.id.title_bar_right_btntwo).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		LoadRepayDetailListActivity list = Robolectric.buildActivity(LoadRepayDetailListActivity.class, detail).setup().get();
		assertEquals(13, rows(list, R.id.listView));
		Map<?, ?> first = row(list, R.id.listView, 1);
		assertEquals("1", first.get("number"));
		assertEquals("408.33", first.get("strCHLixi"));
		assertEquals("8,147.83", first.get("strCHBenJin"));
		assertEquals("8,556.17", first.get("strCHBenXi"));
		assertEquals("91,852.17", first.get("strSYBenJin"));
		// a typed rate: the manual row, then the rate field
		pickLoanRate(a, R.id.txtRateText_12, 0);
		type(a, R.id.txtRateValue_12, "2.75");
		assertEquals("101,495.83", text(a, R.id.txtSumRepayAmt_12));
		// provident fund: the last fund rate, 2.75 up to 5 years
		a.findViewById(R.id.txtLoadType_2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(a.inputDelay));
		assertEquals("2.75", text(a, R.id.txtRateValue_12));
		assertEquals("1,495.83", text(a, R.id.txtSumRepayRate_12));
		// combined: a commercial and a fund part over the same term
		a.findViewById(R.id.txtLoadType_3).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.row_3_1).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.row_12_1).getVisibility());
		type(a, R.id.txtLoadAmt_3_buzz, "10");
		type(a, R.id.txtLoadAmt_3_coun, "10");
		type(a, R.id.txtYear_3, "1");
		pickLoanRate(a, R.id.txtRateText_3_buzz, 23);
		pickLoanRate(a, R.id.txtRateText_3_coun, 14);
		assertEquals("2.75", text(a, R.id.txtRateValue_3_coun));
		assertEquals("2,673.99", text(a, R.id.txtSumRepayRate_3_buzz));
		assertEquals("1,495.83", text(a, R.id.txtSumRepayRate_3_coun));
		assertEquals("4,169.83", text(a, R.id.txtSumRepayRate_3));
		assertEquals("204,169.83", text(a, R.id.txtSumRepayAmt_3));
		assertEquals(12, LoadHouseActivity.repaymentSchedule.size());
		restarts(a, R.id.title_reset);
	}

	@Test
	public void houseLoanSinglePeriodAndZeroRate() {
		LoadHouseActivity a = openTile(menu, R.id.load_house);
		type(a, R.id.txtLoadAmt_12, "10");
		type(a, R.id.txtYear_12, "0");
		type(a, R.id.txtMonth_12, "1");
		pickLoanRate(a, R.id.txtRateText_12, 23);
		assertEquals("100,408.33", text(a, R.id.txtSumRepayAmt_12));
		assertEquals("408.33", text(a, R.id.txtSumRepayRate_12));
		pickLoanRate(a, R.id.txtRateText_12, 0);
		// no plan at a zero rate: totals 0 and no schedule
		assertEquals("0.0", text(a, R.id.txtSumRepayAmt_12));
		assertNull(LoadHouseActivity.repaymentSchedule);
	}

	@Test
	public void houseLoanRateHoldingOnlyAPoint() {
		LoadHouseActivity a = openTile(menu, R.id.load_house);
		type(a, R.id.txtRateValue_12, ".");
		// the amount recalculates before the watcher's delay formats the rate: it counts as 0, no plan
		type(a, R.id.txtLoadAmt_12, "10");
		assertEquals("0.0", text(a, R.id.txtSumRepayAmt_12));
	}
}
