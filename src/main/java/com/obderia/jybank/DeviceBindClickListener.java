/*
 * Handles the bind button. It validates the dynamic code typed in the EditText, queues a
 * ShowProgressTask on the handler, builds the JSON request body and starts a BindRequestTask
 * thread. The package-visible fields are state shared with those tasks: the context, handler and
 * activity they post to or start screens from, the progress dialog that ShowProgressTask creates,
 * the bind dialog given through setDialog, and the cached HTTP client. setDialog must be called
 * before a result arrives, since both the success branch and BindFailedDismissTask dismiss that
 * dialog.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obderia.base.DeviceInfo;
import com.obderia.nbbank.index.NewIndexActivity;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceBindClickListener implements View.OnClickListener {

	Context context;
	Handler handler;
	ProgressDialog progressDialog;
	AlertDialog dialog;
	HttpClient httpClient;
	private String dynamicCode;
	private EditText codeInput;
	NewIndexActivity activity;
	boolean toResetPwd;
	
	public DeviceBindClickListener(EditText editText, Context context,Handler handler,NewIndexActivity activity,boolean toResetPwd) {
		this.codeInput = editText;
		this.context=context;
		this.handler=handler;
		this.activity=activity;
		this.toResetPwd=toResetPwd;
		
	}
	public final void setDialog(AlertDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View v) {
		dynamicCode=codeInput.getText().toString();
		if(dynamicCode==null||"".equals(dynamicCode)){
			Toast.makeText(context, "请输入正确的动态密码!", Toast.LENGTH_LONG).show();
			return;
		}
		// The code must be 6 to 16 characters long: "12345" is rejected and the field cleared,
		// while "123456" passes.
		if(dynamicCode.length()<6||dynamicCode.length()>16){
			Toast.makeText(context, "请输入正确的动态密码!", Toast.LENGTH_LONG).show();
			codeInput.setText("");
			return; 
		}
		handler.post(new ShowProgressTask(this));
		JSONObject jsonObject=new JSONObject();
		try {
			String IMEI = DeviceInfo.getDeviceId(context);
			jsonObject.put("mobileCode", dynamicCode);
			jsonObject.put("clientVersion", "1");
			jsonObject.put("clientIdt", IMEI);
			jsonObject.put("clientPlatform","android");
			jsonObject.put("clientInfo", DeviceInfo.getClientInfo(context));
			final String requestBody=jsonObject.toString();
			new Thread(new BindRequestTask(this,requestBody)).start();
		}catch (JSONException e) {
			Toast.makeText(context, "登陆服务器发送数据异常", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
