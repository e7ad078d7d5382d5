/*
 * Shows the contact page: a title bar with a back action, a loading indicator while a
 * ContactusLoadTask runs, and four rows, each with a call text, a content text and a row layout.
 * showConfirmDialog turns a tapped TextView's text into a confirmation dialog. Depending on the
 * type code, the positive button hands that same TextView to a phone, web or email listener.
 */
package com.obderia.nbbank.index;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obderia.jybank.YTActivity;
import com.obderia.jybank.MapTitleBar;
import com.brinevik.jybank.R;

import java.util.List;
import java.util.Map;

public class ContactusActivity extends YTActivity {
	
	List<Map<String, String>> items = null;
	private int layoutId;
	boolean loading = true;
	/**
	 * Context used to inflate and build the confirmation dialogs; onCreate sets it to the activity
	 * itself.
	 */
	Context dialogContext;
	protected YTActivity ytActivity;
	TextView callOne;
	TextView callTwo;
	TextView callThree;
	TextView callFour;
	TextView callContentOne;
	TextView callContentTwo;
	TextView callContentThree;
	TextView callContentFour;
	LinearLayout callLayoutOne;
	LinearLayout callLayoutTwo;
	LinearLayout callLayoutThree;
	LinearLayout callLayoutFour;

	/**
	 * 弹出确认对话框，type: "1" 拨打电话，"2" 打开网址，"3" 打开邮箱
	 */
	void showConfirmDialog(String type, TextView view) {
		// The dialog layout is inflated fresh on each call, so every dialog gets its own message
		// view.
		View dialogView = LayoutInflater.from(dialogContext).inflate(R.layout.mydialog, null);
		TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
		// Only "1", "2" and "3" are handled, and any other type shows nothing. equals is called on
		// the literal, so a null type is simply ignored instead of throwing.
		if ("1".equals(type)) {
			messageView.setText("要拨打电话:" + view.getText() + "吗?");
			// The positive listener receives the same TextView whose text appears in the message;
			// the cancel button has no listener and just closes the dialog.
			new AlertDialog.Builder(dialogContext).setView(dialogView).setPositiveButton("拨打", new CallPhoneDialogListener(this, view))
					.setNegativeButton("取消", null).show();
		} else if ("2".equals(type)) {
			messageView.setText("要打开网址:" + view.getText() + "吗?");
			new AlertDialog.Builder(dialogContext).setView(dialogView).setPositiveButton("打开", new ContactusDialogClickListener(this, view))
					.setNegativeButton("取消", null).show();
		} else if ("3".equals(type)) {
			messageView.setText("要打开邮箱:" + view.getText() + "吗?");
			new AlertDialog.Builder(dialogContext).setView(dialogView).setPositiveButton("打开", new ContactusOpenEmailListener(this, view))
					.setNegativeButton("取消", null).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutId = R.layout.contactus_contactus_0;
		this.setContentView(layoutId);	
		// dialogContext must be set before any dialog is shown, because showConfirmDialog inflates and
		// builds with it.
		this.dialogContext = this;
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.title_bar_layout);
		MapTitleBar mapTitleBar = new MapTitleBar(this);
		layout.addView(mapTitleBar.getView());
		mapTitleBar.setTag("关于我们");
		mapTitleBar.setText("返回");
		mapTitleBar.setPrimaryClickListener(new ContactUsCloseListener(this));
		mapTitleBar.setHint(null);
		
		// The loading indicator is put up before the task is started, so it is already visible
		// when the task begins.
		showLoading("数据加载中，请稍后");
		new ContactusLoadTask(this).execute();
		
		// The four rows follow one pattern, call_X, call_content_X and call_layout_X, and are
		// looked up in matching order.
		callOne = (TextView) findViewById(R.id.call_one);
		callTwo = (TextView) findViewById(R.id.call_two);
		callThree = (TextView) findViewById(R.id.call_three);
		callFour = (TextView) findViewById(R.id.call_four);
		
		callContentOne = (TextView) findViewById(R.id.call_content_one);
		callContentTwo = (TextView) findViewById(R.id.call_content_two);
		callContentThree = (TextView) findViewById(R.id.call_content_three);
		callContentFour = (TextView) findViewById(R.id.call_content_four);
		
		callLayoutOne = (LinearLayout) findViewById(R.id.call_layout_one);
		callLayoutTwo = (LinearLayout) findViewById(R.id.call_layout_two);
		callLayoutThree = (LinearLayout) findViewById(R.id.call_layout_three);
		callLayoutFour = (LinearLayout) findViewById(R.id.call_layout_four);
	}

}
