package com.obderia.jybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.jybank.R;
import com.obderia.base.AppConfig;

import bankserver.BankServer;
import bankserver.LocalServer;
import bankserver.RateEndpoints;

/** Rates, fees and funds from the bank's server, through the screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RatesFeesFundsTest {
	private BankServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		LoadLilvListActivity.rateList = null;
	}

	// Waits (bounded) until the screen's worker threads have ended, then runs what they left for the main looper
	private static void settle() throws InterruptedException {
		Thread.sleep(50);
		for (int i = 0; i < 1500 && busy(); i++) {
			Thread.sleep(20);
		}
		assertFalse("a loader thread is still running", busy());
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The loaders of these screens (other tests may leave threads of their own running)
	private static final List<String> LOADERS = Arrays.asList("CurrencyLoadThread", "SaveRateQueryThread", "LoanRateThread",
			"FundQueryThread", "LilvRateLoadTask", "ChargeStandardLoader", "ChargeMenu2Loader", "ChargeDetailLoader");

	private static boolean busy() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			if (LOADERS.contains(e.getKey().getClass().getSimpleName())) {
				return true;
			}
			for (StackTraceElement frame : e.getValue()) {
				if (LOADERS.contains(frame.getClassName().replace("com.obderia.jybank.", ""))) {
					return true;
				}
			}
		}
		return false;
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, new Intent(intent)).setup().get();
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	// The activity class an implicit intent resolves to, as the system would pick it
	private static String resolved(Intent intent) {
		return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View row(Adapter adapter, int position, ListView list) {
		return adapter.getView(position, null, list);
	}

	private static String lastMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		return shadowOf(dialog).getMessage().toString();
	}

	// How many dialogs with this message were shown
	private static int shown(String message) {
		int count = 0;
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			count += dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage())) ? 1 : 0;
		}
		return count;
	}

	// Points the app at an address the server doesn't serve: every request fails (404)
	private void serverGone() {
		AppConfig.baseUrl = server.baseUrl() + "gone/";
	}

	@Test
	public void financeMenuOpensTheFourScreensByTheirActions() throws Exception {
		MBankFinaceMarket menu = start(MBankFinaceMarket.class,
				new Intent().putExtra("setIndicator", "0").setPackage(RuntimeEnvironment.getApplication().getPackageName()));
		int[] rows = { R.id.interest_layout, R.id.finance_layout, R.id.fund_layout, R.id.foreign_layout };
		Class<?>[] screens = { FinanceSaveRateActivity.class, FinanceLoanRateActivity.class, MBankFundActivity.class,
				MBankForeignActivity.class };
		assertFalse(menu.isFinishing());
		for (int i = 0; i < rows.length; i++) {
			menu.findViewById(rows[i]).performClick();
			Intent intent = nextStarted();
			assertEquals(screens[i].getName(), resolved(intent));
			assertFalse(start(screens[i].asSubclass(Activity.class), intent).isFinishing());
		}
		settle();
	}

	@Test
	public void depositRatesByCurrency() throws Exception {
		menuAction(R.id.interest_layout);
		FinanceSaveRateActivity a = start(FinanceSaveRateActivity.class, nextStarted());
		settle();
		assertEquals(4, a.currencySpinner.getCount());
		assertEquals("人民币", a.currencySpinner.getSelectedItem());
		// the first currency is picked at once: its table in force on its date (@ccyCode, @time)
		settle();
		assertEquals("自2015年10月24日起执行", a.titleView.getText().toString());
		Adapter rates = a.interestListView.getAdapter();
		assertEquals(12, rates.getCount());
		View threeMonths = row(rates, 1, a.interestListView);
		assertEquals("整存整取3个月", text(threeMonths, R.id.item1));
		assertEquals("1.1000%", text(threeMonths, R.id.item2));

		a.currencySpinner.setSelection(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		settle();
		assertEquals(5, a.interestListView.getAdapter().getCount());
		assertEquals("0.0500%", text(row(a.interestListView.getAdapter(), 0, a.interestListView), R.id.item2));
		assertEquals(View.GONE, a.errorLayout.getVisibility());
	}

	@Test
	public void loanRatesTable() throws Exception {
		menuAction(R.id.finance_layout);
		FinanceLoanRateActivity a = start(FinanceLoanRateActivity.class, nextStarted());
		settle();
		assertEquals("自2015-10-24日起生效!", a.titleView.getText().toString());
		Adapter rows = a.listView.getAdapter();
		assertEquals(7, rows.getCount());
		assertEquals("五年以上", text(row(rows, 4, a.listView), R.id.item1));
		assertEquals("4.90", text(row(rows, 4, a.listView), R.id.item2));
	}

	// How many rows of the list show whole within its height, from the first
	private static int wholeRows(ListView list) {
		shadowOf(Looper.getMainLooper()).idle();
		int whole = 0;
		while (whole < list.getChildCount() && list.getChildAt(whole).getBottom() <= list.getHeight()) {
			whole++;
		}
		return list.getFirstVisiblePosition() == 0 ? whole : 0;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void rowsWhoseTextWrapsStillAllShow() throws Exception {
		// the loan rates: the long names of the last rows wrap
		FinanceLoanRateActivity a = start(FinanceLoanRateActivity.class, new Intent());
		settle();
		assertEquals(7, wholeRows(a.listView));
		// a fund query with three matches
		MBankFundActivity f = start(MBankFundActivity.class, new Intent());
		((TextView) f.findViewById(R.id.fundCode)).setText("1100");
		f.findViewById(R.id.submit).performClick();
		settle();
		MBankFundQueryResultActivity r = start(MBankFundQueryResultActivity.class, nextStarted());
		assertEquals(3, r.adapter.getCount());
		assertEquals(3, wholeRows(r.listView));
	}

	@Test
	public void fundQueryChecksInputAndPagesEightAtATime() throws Exception {
		menuAction(R.id.fund_layout);
		MBankFundActivity a = start(MBankFundActivity.class, nextStarted());
		TextView code = (TextView) a.findViewById(R.id.fundCode), name = (TextView) a.findViewById(R.id.fundName);
		String[][] refused = { { "", " " }, { "1234567", "" }, { "", "华夏-成长" } };
		String[] messages = { "基金代码和基金名称至少选填一项!", "请输入1-6位数字和字母!", "只能输入0-20位汉字、字母加数字!" };
		for (int i = 0; i < refused.length; i++) {
			code.setText(refused[i][0]);
			name.setText(refused[i][1]);
			a.findViewById(R.id.submit).performClick();
			assertEquals(messages[i], lastMessage());
		}
		name.setText("混合");
		a.findViewById(R.id.submit).performClick();
		settle();
		Intent shown = nextStarted();
		assertEquals(MBankFundQueryResultActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals(18, shown.getIntExtra("totalCount", 0));

		MBankFundQueryResultActivity r = start(MBankFundQueryResultActivity.class, shown);
		assertEquals(8, r.adapter.getCount());
		assertEquals("华夏成长混合", text(row(r.adapter, 0, r.listView), R.id.name));
		r.loadMoreButton.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
		assertEquals(16, r.adapter.getCount());
		assertEquals("易方达策略成长混合", text(row(r.adapter, 8, r.listView), R.id.name));
		drag(r.listView);
		assertEquals(18, r.adapter.getCount());
		drag(r.listView);
		assertEquals(0, r.listView.getFooterViewsCount());
		assertEquals("18条数据全部加载完成！", ShadowToast.getTextOfLatestToast());
	}

	// A finger drag over the list; when it comes to rest with the footer in sight the next page loads
	private static void drag(ListView list) {
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		int x = list.getWidth() / 2;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 150, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 150, 0));
		shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
	}

	@Test
	public void depositRatePickerReturnsTheTappedRate() throws Exception {
		LoadLilvListActivity a = start(LoadLilvListActivity.class, new Intent());
		settle();
		// currency 01 on 2012-07-06, the picker's fixed date
		assertEquals(12, a.listView.getAdapter().getCount());
		View row = row(a.listView.getAdapter(), 1, a.listView);
		assertEquals("整存整取3个月", text(row, R.id.txtRateName));
		a.listView.performItemClick(row, 1, 1);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("2.85", shadowOf(a).getResultIntent().getStringExtra("result_data"));
	}

	@Test
	public void feeStandardsThreeLevelsAndReload() throws Exception {
		ChargeStandardView l1 = start(ChargeStandardView.class, new Intent().putExtra("setIndicator", "0"));
		settle();
		assertEquals(4, l1.listView.getAdapter().getCount());
		assertEquals("银行卡业务", text(row(l1.listView.getAdapter(), 1, l1.listView), R.id.content_view));
		l1.listView.performItemClick(null, 1, 0);
		ChargeStandardMenu2Activity l2 = start(ChargeStandardMenu2Activity.class, nextStarted());
		settle();
		assertEquals(2, l2.listView.getAdapter().getCount());
		assertEquals("信用卡", text(row(l2.listView.getAdapter(), 1, l2.listView), R.id.content_view));
		l2.listView.performItemClick(null, 0, 0);
		ChargeDetailView l3 = start(ChargeDetailView.class, nextStarted());
		settle();
		assertEquals(2, l3.adapter.getGroupCount());
		assertEquals("借记卡年费", ((Map<?, ?>) l3.adapter.getGroup(0)).get("title"));
		assertEquals(View.VISIBLE, l3.expandableList.getVisibility());
		assertTrue(l3.expandableList.isGroupExpanded(1));
		assertEquals("每卡5元", ((Map<?, ?>) l3.adapter.getChild(1, 0)).get("contentView"));

		// the title bar's refresh button asks the server again
		String[] added = { "L1", "5", "外汇业务" };
		RateEndpoints.charges.add(added);
		try {
			l1.findViewById(R.id.title_bar_right_btntwo).performClick();
			settle();
			assertEquals(5, l1.listView.getAdapter().getCount());
		} finally {
			RateEndpoints.charges.remove(added);
		}
	}

	@Test
	public void emptyAnswersShowTheirMessages() throws Exception {
		// a currency without a rate table
		menuAction(R.id.interest_layout);
		FinanceSaveRateActivity a = start(FinanceSaveRateActivity.class, nextStarted());
		settle();
		settle();
		a.currencySpinner.setSelection(3, false);
		shadowOf(Looper.getMainLooper()).idle();
		settle();
		assertEquals(1, shown("没有查询到利率."));
		assertEquals("暂无!", text(row(a.interestListView.getAdapter(), 0, a.interestListView), R.id.item1).trim());

		// a fee group without entries: the message, whose button closes the screen
		ChargeStandardMenu2Activity l2 = start(ChargeStandardMenu2Activity.class,
				new Intent().putExtra("skin_no", 0).putExtra("messageId", "4"));
		settle();
		assertEquals(View.VISIBLE, l2.emptyText.getVisibility());
		assertEquals("查询不到数据。", lastMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(l2.isFinishing());

		// funds matching nothing: an empty result screen that says all is loaded
		MBankFundActivity f = start(MBankFundActivity.class, new Intent());
		((TextView) f.findViewById(R.id.fundCode)).setText("999");
		f.findViewById(R.id.submit).performClick();
		settle();
		MBankFundQueryResultActivity r = start(MBankFundQueryResultActivity.class, nextStarted());
		assertEquals(0, r.adapter.getCount());
		assertEquals("0条数据全部加载完成！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedRequests() throws Exception {
		// a rate load that fails after one that worked: its message, and none of the last currency's rates
		menuAction(R.id.interest_layout);
		FinanceSaveRateActivity rates = start(FinanceSaveRateActivity.class, nextStarted());
		settle();
		settle();
		serverGone();
		rates.currencySpinner.setSelection(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		settle();
		assertEquals(1, shown("没有查询到利率."));
		assertEquals("暂无!", text(row(rates.interestListView.getAdapter(), 0, rates.interestListView), R.id.item1).trim());

		FinanceSaveRateActivity save = start(FinanceSaveRateActivity.class, new Intent());
		settle();
		assertEquals(View.VISIBLE, save.errorLayout.getVisibility());
		assertEquals(View.GONE, save.spinnerLayout.getVisibility());

		FinanceLoanRateActivity loan = start(FinanceLoanRateActivity.class, new Intent());
		settle();
		assertEquals(0, loan.listView.getAdapter().getCount());

		LoadLilvListActivity picker = start(LoadLilvListActivity.class, new Intent());
		settle();
		assertEquals("利率查询失败", ShadowToast.getTextOfLatestToast());

		ChargeStandardView fees = start(ChargeStandardView.class, new Intent());
		settle();
		assertEquals(View.VISIBLE, fees.nothingText.getVisibility());
		assertEquals("查询不到数据。", lastMessage());
	}

	// Opens the finance market menu and taps one of its rows
	private static void menuAction(int rowId) {
		MBankFinaceMarket menu = start(MBankFinaceMarket.class, new Intent());
		menu.findViewById(rowId).performClick();
	}
}
