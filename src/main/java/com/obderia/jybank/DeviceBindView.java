/*
 * Builds the device-binding panel. createView inflates the layout, attaches a SecureKeypad to the
 * code field, and wires the bind button to a DeviceBindClickListener and the resend button to a
 * ResendCodeListener. The ViewGroup itself lays out nothing; callers use the returned view. They
 * then pass their AlertDialog through setDialog, which needs createView to have run first because
 * it forwards to the listener created there.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obderia.nbbank.index.NewIndexActivity;
import com.brinevik.jybank.R;

import org.apache.http.client.HttpClient;

public final class DeviceBindView  extends ViewGroup {
	Context context=null;
	
	private Button bindButton;//绑定按钮
	private Button resendButton;//重新发送验证码
	private EditText codeEdit;//动态密码
	
	private LinearLayout rootLayout;
	private View bindView;
	private DeviceBindClickListener bindListener;
	/**
	 * new Handler() binds to the Looper of the thread that constructs this view. The view must
	 * therefore be built on the UI thread, so that the posted progress and failure tasks run
	 * there.
	 */
	private Handler handler=new Handler();
	HttpClient httpClient;
	private NewIndexActivity activity;
	private boolean toResetPwd;

	public DeviceBindView(Context context,NewIndexActivity activity,boolean toResetPwd) {
		super(context);
		this.context=context;
		this.toResetPwd=toResetPwd;
		this.activity=activity;
	}
	
	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		
	}

	public final View createView() {
		bindView=LayoutInflater.from(context).inflate(R.layout.cupd_device_bind_view, null);
		rootLayout=(LinearLayout)bindView.findViewById(R.id.root);
		codeEdit=(EditText)bindView.findViewById(R.id.cupd_devicebind_edit_dypwd);
		new SecureKeypad(context,codeEdit,true);
		resendButton=(Button)bindView.findViewById(R.id.cupd_devicebind_btn_resend);
		bindButton=(Button) bindView.findViewById(R.id.cupd_devicebind_btn_bind);
		//设置对话框绑定事件
		bindListener=new DeviceBindClickListener(codeEdit,context,handler,activity,toResetPwd);
		bindButton.setOnClickListener(bindListener);
		
		resendButton.setOnClickListener(new ResendCodeListener(this));	
		return bindView;
	}
	public final void setDialog(final AlertDialog dialog) {
		bindListener.setDialog(dialog);
	}

}
