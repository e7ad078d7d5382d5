/*
 * Password reset screen. The old-password row is hidden, so only the new password and its
 * confirmation are entered, each through a PasswordKeypad bound to its field. Submitting goes
 * through ResetPasswordClickListener, and a ResetPasswordHandler is created for the activity. The
 * title bar's primary button uses backClickListener.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brinevik.jybank.R;

public class ResetPwdActivity extends YTActivity {
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	private Button submitButton;

	private LinearLayout oldPwdLayout;
	private LinearLayout titleBarLayout;
	String pwdTitle = "";
	private Context context;
	private MapTitleBar titleBar;
	private int layoutId = R.layout.activity_reset_pwd_0;

	/**
	 * Both activity and context point to this activity and are set at the start of onCreate.
	 */
	Activity activity;

	Handler handler = new ResetPasswordHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(this.layoutId);
		activity = this;
		context = this;

		this.oldPwdLayout = (LinearLayout) this
				.findViewById(R.id.linear_oldpwd);
		this.oldPwdEdit = (EditText) this.findViewById(R.id.oldPwd);
		this.newPwdEdit = (EditText) this.findViewById(R.id.newPwd);
		this.confirmPwdEdit = (EditText) this.findViewById(R.id.confirmPwd);

		// 提交按钮
		this.submitButton = (Button) this.findViewById(R.id.btnSubmit);

		this.titleBarLayout = (LinearLayout) this
				.findViewById(R.id.content_title_layout);
		this.titleBar = new MapTitleBar(activity);

		this.titleBarLayout.addView(titleBar.getView());
		this.titleBar.setTag("重置密码");
		this.titleBar.setText("首页");
		this.titleBar.setHint(null);
		// backClickListener is a field initializer, so it is already set when onCreate reaches
		// this call.
		this.titleBar.setPrimaryClickListener(backClickListener);

		// 不显示原密码布局
		this.oldPwdLayout.setVisibility(View.GONE);

		// 启用软键盘替代密码输入
		new PasswordKeypad(this, this.context,
				this.newPwdEdit, true);
		new PasswordKeypad(this, this.context,
				this.confirmPwdEdit, true);

		// 提交密码
		this.submitButton.setOnClickListener(new ResetPasswordClickListener(this));
	}
		
	/**
	 * 返回事件
	 */
	protected View.OnClickListener backClickListener = new ResetCancelListener(
			this);

}
