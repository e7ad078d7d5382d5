package com.obderia.jybank;

import static com.obderia.jybank.DepositCalculatorsTest.idle;
import static com.obderia.jybank.DepositCalculatorsTest.lastMessage;
import static com.obderia.jybank.DepositCalculatorsTest.openMenu;
import static com.obderia.jybank.DepositCalculatorsTest.openTile;
import static com.obderia.jybank.DepositCalculatorsTest.text;
import static com.obderia.jybank.DepositCalculatorsTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.brinevik.jybank.R;

/** Income tax (salary, by income type, before/after the reform) and the FX table. */
@RunWith(RobolectricTestRunner.class)
public class TaxAndForeignTest {

	static IndividualIncomeTaxActivity openTax() throws Exception {
		bankserver.LocalServer.start();
		return openTile(openMenu(), R.id.load_geren);
	}

	/** The tax-by-type screen as the income-type list opens it for the option tapped. */
	static IndividualIncomeTaxActivity openType(Activity host, int option) {
		View typeField = host.findViewById(R.id.income_type);
		(typeField != null ? typeField : host.findViewById(R.id.taxchoose_type)).performClick();
		assertEquals(true, host.isFinishing());
		Intent toTypes = shadowOf(host).getNextStartedActivity();
		IncomeTypeActivity types = Robolectric.buildActivity(IncomeTypeActivity.class, toTypes).setup().get();
		types.findViewById(option).performClick();
		IndividualIncomeTaxActivity a = Robolectric.buildActivity(IndividualIncomeTaxActivity.class,
				shadowOf(types).getNextStartedActivity()).setup().get();
		idle();
		return a;
	}

	static void taxes(Activity a, int input, int taxView, String... incomeAndTax) {
		for (int i = 0; i < incomeAndTax.length; i += 2) {
			type(a, input, incomeAndTax[i]);
			assertEquals("income " + incomeAndTax[i], incomeAndTax[i + 1], text(a, taxView));
		}
	}

	@Test
	public void salaryTaxAndItsBands() throws Exception {
		IndividualIncomeTaxActivity a = openTax();
		type(a, R.id.insurance, "1000");
		type(a, R.id.levy_amount, "3500");
		type(a, R.id.income_amount, "10000");
		// taxable 5500: 345 + 20% * 1000
		assertEquals("545.00", text(a, R.id.tax_payable));
		assertEquals("8,455.00", text(a, R.id.after_tax_income));
		type(a, R.id.insurance, "0");
		type(a, R.id.levy_amount, "0");
		taxes(a, R.id.income_amount, R.id.tax_payable, "0", "0.00", "1500", "45.00", "1501", "45.10", "4500", "345.00",
				"4501", "345.20", "9000", "1,245.00", "9001", "1,245.25", "35000", "7,745.00", "35001", "7,745.30", "55000",
				"13,745.00", "55001", "13,745.35", "80000", "22,495.00", "80001", "22,495.45");
		type(a, R.id.insurance, "90000");
		assertEquals("收入金额不得小于社会保险", lastMessage());
	}

	@Test
	public void taxByIncomeTypeKeepsTheTypeAndItsTable() throws Exception {
		IndividualIncomeTaxActivity a = openType(openTax(), R.id.tv04);
		assertEquals("劳务报酬所得", text(a, R.id.taxchoose_type));
		// labour: over 4000, 80% of the income; base 32000 at 30% less 2000
		type(a, R.id.income_amount, "40000");
		assertEquals("7,600.00", text(a, R.id.tax_payable));
		assertEquals("32,400.00", text(a, R.id.after_tax));
		taxes(a, R.id.income_amount, R.id.tax_payable, "800", "0.00", "4000", "640.00", "25000", "4,000.00", "25001",
				"4,000.24", "62500", "13,000.00", "62501", "13,000.32");
		// the type screen leads back to the list; another type gets its own table
		IndividualIncomeTaxActivity b = openType(a, R.id.tv02);
		assertEquals("个体工商户生产、经营所得", text(b, R.id.taxchoose_type));
		taxes(b, R.id.income_amount, R.id.tax_payable, "15000", "750.00", "15001", "750.10", "29000", "2,150.00", "30000",
				"2,250.00", "60000", "8,250.00", "100000", "20,250.00", "100001", "20,250.35");
		IndividualIncomeTaxActivity c = openType(b, R.id.tv05);
		taxes(c, R.id.income_amount, R.id.tax_payable, "5000", "560.00");
		IndividualIncomeTaxActivity d = openType(c, R.id.tv07);
		taxes(d, R.id.income_amount, R.id.tax_payable, "5000", "800.00");
		IndividualIncomeTaxActivity e = openType(d, R.id.tv00);
		taxes(e, R.id.income_amount, R.id.tax_payable, "1000", "200.00");
	}

	@Test
	public void beforeAndAfterTheReformAndTheirBands() throws Exception {
		IndividualIncomeTaxActivity a = openTax();
		a.findViewById(R.id.taxcomparison).performClick();
		idle();
		type(a, R.id.et_social_insurance, "1000");
		type(a, R.id.et_income_amount, "10000");
		assertEquals("1,025.00", text(a, R.id.tv_before_adjustment));
		assertEquals("545.00", text(a, R.id.tv_after_adjustment));
		assertEquals("480.00", text(a, R.id.tv_difference));
		type(a, R.id.et_social_insurance, "0");
		// before: 2000 allowance, 9 bands from 5%
		taxes(a, R.id.et_income_amount, R.id.tv_before_adjustment, "2000", "0.00", "2300", "15.00", "2500", "25.00", "4000",
				"175.00", "7000", "625.00", "22000", "3,625.00", "42000", "8,625.00", "62000", "14,625.00", "82000",
				"21,625.00", "102000", "29,625.00", "102001", "29,625.45");
		// after: 3500 allowance, 7 bands from 3%
		taxes(a, R.id.et_income_amount, R.id.tv_after_adjustment, "3500", "0.00", "5000", "45.00", "8000", "345.00", "12500",
				"1,245.00", "38500", "7,745.00", "58500", "13,745.00", "83500", "22,495.00", "83501", "22,495.45");
	}

	@Test
	public void foreignExchangeTableShowsEightRows() {
		MBankFinaceMarket market = Robolectric.buildActivity(MBankFinaceMarket.class).setup().get();
		market.findViewById(R.id.foreign_layout).performClick();
		Intent intent = shadowOf(market).getNextStartedActivity();
		assertEquals("com.obderia.jybank.FINACE_FORE", intent.getAction());
		Intent resolved = new Intent(intent).setClassName(market, MBankForeignActivity.class.getName());
		assertEquals(MBankForeignActivity.class.getName(),
				market.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		MBankForeignActivity a = Robolectric.buildActivity(MBankForeignActivity.class, resolved).setup().get();
		ListView list = (ListView) a.findViewById(R.id.foreign_listview);
		assertEquals(8, list.getAdapter().getCount());
		String[] buy = { "82.23", "640.02", "745.96", "511.06", "7.73", "648.65", "670.93", "890.24" };
		String[] sell = { "83.23", "647.77", "776.11", "532.71", "8.04", "674.88", "698.04", "926.22" };
		for (int i = 0; i < 8; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(buy[i], rowText(row, R.id.monery_value));
			assertEquals(sell[i], rowText(row, R.id.yuan_value));
		}
	}

	static String rowText(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}
}
