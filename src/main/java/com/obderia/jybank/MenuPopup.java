/*
 * Builds and shows a bottom popup menu from a JSON string. Each array element becomes a styled
 * button, a Cancel button is added last, and the popup is anchored to the web view. The
 * constructor inflates the layout and creates the full-screen focusable PopupWindow once. showMenu
 * clears and refills menuRoot on every call, so it can be called again. Item clicks go to
 * MenuPopupItemClickListener with the element's func string, and the cancel button dismisses
 * popupWindow.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obderia.nbbank.js.SysClientJsImpl;
import com.brinevik.jybank.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据js传入的菜单数据显示弹出菜单
 */
public final class MenuPopup extends View {

	private Context context = null;

	private Activity activity;

	private View contentView;

	/**
	 * Package-private so CancelClickListener can dismiss it.
	 */
	PopupWindow popupWindow;

	WebView webView;

	private SysClientJsImpl jsImpl;

	LinearLayout menuRoot = null;

	public MenuPopup(Activity activity, Context context, SysClientJsImpl jsImpl, WebView webView) {
		super(context);
		this.activity = activity;
		this.context = context;
		this.jsImpl = jsImpl;
		this.webView = webView;

		// Inflates without a parent. The panel background is then set to alpha 150 out of 255, so
		// it is partly see-through.
		contentView = LayoutInflater.from(this.context).inflate(
				R.layout.control_contentpad, null);

		((LinearLayout) contentView.findViewById(R.id.contentpdpanel))
				.getBackground().setAlpha(150);

		// MATCH_PARENT on both axes makes the popup cover the screen, and focusable lets it take
		// key focus.
		popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);

		menuRoot = (LinearLayout) contentView.findViewById(R.id.menuRoot);
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	/**
	 * 根据JSON菜单数据生成menu并显示
	 */
	public final void showMenu(String menus) {
		try {
			// Clearing first keeps buttons from earlier calls from piling up.
			menuRoot.removeAllViews();
			JSONArray array = new JSONArray(menus);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				Button btn = null;
				// Position picks the style: the first item uses style 1 with a 50-pixel top
				// margin, the last uses style 3 and the rest use style 2. A one-item array takes
				// only the first branch, and a two-item array has no middle item.
				if (i == 0) {
					btn = new Button(activity);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.CENTER;
					lp.topMargin = 50;
					btn.setLayoutParams(lp);
					btn.setTextAppearance(context, R.style.btn_pop_menu1);
					btn.setBackgroundResource(R.drawable.btn_pop_menu1);
				} else if (i == array.length() - 1) {
					btn = new Button(activity);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.CENTER;
					btn.setLayoutParams(lp);
					btn.setTextAppearance(context, R.style.btn_pop_menu3);
					btn.setBackgroundResource(R.drawable.btn_pop_menu3);
				} else {
					btn = new Button(activity);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.CENTER;
					btn.setLayoutParams(lp);
					btn.setTextAppearance(context, R.style.btn_pop_menu2);
					btn.setBackgroundResource(R.drawable.btn_pop_menu2);
				}
				// Each element needs string keys "name" and "func". A missing key throws
				// JSONException, which leaves earlier buttons in menuRoot and keeps the popup
				// hidden.
				String name = object.getString("name");
				String function = object.getString("func");
				btn.setText(name);
				btn.setOnClickListener(new MenuPopupItemClickListener(this, function));
				menuRoot.addView(btn);
			}
			// 取消按钮
			Button btnCancel = new Button(activity);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp2.gravity = Gravity.CENTER;
			lp2.topMargin = 30;
			lp2.bottomMargin = 50;
			btnCancel.setLayoutParams(lp2);
			btnCancel.setBackgroundResource(R.drawable.button1);
			// parseColor("ffffff") yields opaque white.
			btnCancel.setTextColor(BankUtils.parseColor("ffffff"));
			btnCancel.setText("取消");
			btnCancel.setOnClickListener(new CancelClickListener(this));
			menuRoot.addView(btnCancel);
			
			// Shown at the bottom of the web view's window with no offset, after all buttons are
			// in place.
			popupWindow.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
