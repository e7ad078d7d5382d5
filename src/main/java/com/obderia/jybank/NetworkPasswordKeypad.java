/*
 * Builds a popup password keypad with shuffled digit keys and lowercase and uppercase letter
 * panels, reporting to a SysClientJsImpl callback under callbackTag. The constructor stores its
 * arguments and calls initView, which inflates the layout, shuffles the digit labels once and
 * attaches listeners constructed with this instance to every key; those classes reach this
 * keypad's package-private fields. Nothing is shown until prepareAndOpen is called. It fetches key
 * and randomCode over HTTP while either is missing, then posts the popup to the UI thread. On
 * failure it reports an empty result instead.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obderia.base.UrlConfig;
import com.obderia.nbbank.js.SysClientJsImpl;
import com.obderia.nbbank.login.SlideActivity;
import com.brinevik.jybank.R;

import org.apache.http.util.EntityUtils;

/**
 * 通用密码输入键盘
 */
public final class NetworkPasswordKeypad {
	/**
	 * Used to post UI work through runOnUiThread from prepareAndOpen.
	 */
	Activity activity;
	/**
	 * Inflates the keypad layout and builds the failure alert.
	 */
	Context context;
	/**
	 * Root layout whose background is set to alpha 150 of 255, so it is partly transparent.
	 */
	private RelativeLayout keypadContainer;

	// 弹出框的内容，对应的是在密码键盘的xml布局文件
	private View keypadView;
	/**
	 * Holds keypadView; created in initView at full width and as tall as its content.
	 */
	PopupWindow popupWindow;

	/**
	 * switchPanel makes exactly one of these three panels visible, chosen by panelState.
	 */
	LinearLayout numberPanel;
	LinearLayout lowerPanel;
	LinearLayout upperPanel;

	/**
	 * Holds the entry typed so far; initView makes it non-focusable and prepareAndOpen clears it
	 * before each opening.
	 */
	EditText inputField;
	private Button leftButton;
	private Button rightButton;
	private Button switchButton1;
	private Button switchButton2;
	private Button switchButton3;
	private Button backspaceButton1;
	private Button backspaceButton2;
	private Button backspaceButton3;

	String text = "";

	// 键盘上的数字键
	private int[] numberIds = { R.id.cupd_keypad_num_0, R.id.cupd_keypad_num_1,
			R.id.cupd_keypad_num_2, R.id.cupd_keypad_num_3, R.id.cupd_keypad_num_4,
			R.id.cupd_keypad_num_5, R.id.cupd_keypad_num_6, R.id.cupd_keypad_num_7,
			R.id.cupd_keypad_num_8, R.id.cupd_keypad_num_9 };
	/**
	 * Filled in initView: index i holds the button with id numberIds[i], labelled with the
	 * shuffled digit numbers[i].
	 */
	private Button[] numberButtons = new Button[numberIds.length];

	// 键盘上的小写字母键
	int[] lowerIds = { R.id.cupd_keypad_lower_a, R.id.cupd_keypad_lower_b,
			R.id.cupd_keypad_lower_c, R.id.cupd_keypad_lower_d,
			R.id.cupd_keypad_lower_e, R.id.cupd_keypad_lower_f,
			R.id.cupd_keypad_lower_g, R.id.cupd_keypad_lower_h,
			R.id.cupd_keypad_lower_i, R.id.cupd_keypad_lower_j,
			R.id.cupd_keypad_lower_k, R.id.cupd_keypad_lower_l,
			R.id.cupd_keypad_lower_m, R.id.cupd_keypad_lower_n,
			R.id.cupd_keypad_lower_o, R.id.cupd_keypad_lower_p,
			R.id.cupd_keypad_lower_q, R.id.cupd_keypad_lower_r,
			R.id.cupd_keypad_lower_s, R.id.cupd_keypad_lower_t,
			R.id.cupd_keypad_lower_u, R.id.cupd_keypad_lower_v,
			R.id.cupd_keypad_lower_w, R.id.cupd_keypad_lower_x,
			R.id.cupd_keypad_lower_y, R.id.cupd_keypad_lower_z };
	/**
	 * Parallel to lowerIds: the letter at index i belongs to the button with id lowerIds[i], so
	 * both arrays must keep the same order and length.
	 */
	String[] lowerLetters = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j",
			"k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w",
			"x", "y", "z" };
	private Button[] lowerButtons = new Button[lowerIds.length];

	// 键盘上的大写字母键
	int[] upperIds = { R.id.cupd_keypad_uper_a, R.id.cupd_keypad_uper_b,
			R.id.cupd_keypad_uper_c, R.id.cupd_keypad_uper_d,
			R.id.cupd_keypad_uper_e, R.id.cupd_keypad_uper_f,
			R.id.cupd_keypad_uper_g, R.id.cupd_keypad_uper_h,
			R.id.cupd_keypad_uper_i, R.id.cupd_keypad_uper_j,
			R.id.cupd_keypad_uper_k, R.id.cupd_keypad_uper_l,
			R.id.cupd_keypad_uper_m, R.id.cupd_keypad_uper_n,
			R.id.cupd_keypad_uper_o, R.id.cupd_keypad_uper_p,
			R.id.cupd_keypad_uper_q, R.id.cupd_keypad_uper_r,
			R.id.cupd_keypad_uper_s, R.id.cupd_keypad_uper_t,
			R.id.cupd_keypad_uper_u, R.id.cupd_keypad_uper_v,
			R.id.cupd_keypad_uper_w, R.id.cupd_keypad_uper_x,
			R.id.cupd_keypad_uper_y, R.id.cupd_keypad_uper_z };
	/**
	 * Parallel to upperIds in the same way as lowerLetters to lowerIds.
	 */
	String[] upperLetters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };
	private Button[] upperButtons = new Button[upperIds.length];
	// 0, 数字 ; 1, 小写字母 ; 2, 大写字母
	public int panelState = 0;

	// 密码长度限制
	int maxLength = 30;
	/**
	 * When false, initView attaches no listener to the switch buttons and blanks the first one's
	 * text.
	 */
	private boolean showSwitch = true;
	
	// 服务端返回的 key 与随机数
	String key;
	/**
	 * Read from the "ran" field of the response; if it or key is null, prepareAndOpen requests
	 * both again.
	 */
	String randomCode;	
	
	/**
	 * Attached to the left and right buttons and, when showSwitch is true, to the three switch
	 * buttons.
	 */
	private View.OnClickListener openListener = new PwdKeypadClickListener(this);

	String inputName;

	/**
	 * prepareAndOpen passes it an empty string with callbackTag when fetching key and ran fails.
	 */
	SysClientJsImpl callback;
	String callbackTag;
	String extraData;

	/**
	 * 构造自定义键盘方法
	 * 
	 * @param inputName
	 *            输入框名称
	 */
	public NetworkPasswordKeypad(Activity activity, SysClientJsImpl callback,
			Context context, String inputName, Boolean isPassword,
			int maxLength, boolean showSwitch, String callbackTag,
			String extraData) {
		// Every field must be set before initView, which reads passwordMode and showSwitch;
		// isPassword is unboxed here, so a null argument throws.
		this.activity = activity;
		this.context = context;
		this.passwordMode = isPassword;
		this.maxLength = maxLength;
		this.showSwitch = showSwitch;
		this.inputName = inputName;
		this.callback = callback;
		this.callbackTag = callbackTag;
		this.extraData = extraData;
		initView();
	}

	/*
	 * 页面内容初始
	 */
	private void initView() {
		// 自定义键盘布局显示
		keypadView = LayoutInflater.from(context).inflate(R.layout.cupd_keypadview, null);
		// Non-focusable, so the field cannot take focus and its text is set only by code.
		inputField = (EditText) keypadView.findViewById(R.id.cupd_keypadview_word);
		inputField.setFocusable(false);
		keypadContainer = (RelativeLayout) keypadView.findViewById(R.id.keyPadUtilLinearout);
		// Alpha 150 of 255 leaves the background about 59% opaque.
		keypadContainer.getBackground().setAlpha(150);

		// Partial Fisher–Yates draw: slots 0 to numberOrder-1 of orderNumbers hold the digits not
		// yet chosen.
		int 			numberOrder = 0;				//数字的排序
		int[] 			orderNumbers = new int[10];		//临时
		int[]	 		numbers = new int[10];			//密码-手机键盘的数字
		
		orderNumbers[numberOrder++] = 0;
		orderNumbers[numberOrder++] = 1;
		orderNumbers[numberOrder++] = 2;
		orderNumbers[numberOrder++] = 3;
		orderNumbers[numberOrder++] = 4;
		orderNumbers[numberOrder++] = 5;
		orderNumbers[numberOrder++] = 6;
		orderNumbers[numberOrder++] = 7;
		orderNumbers[numberOrder++] = 8;
		orderNumbers[numberOrder++] = 9;
		numberOrder = 10;

		// Each pass picks a random remaining slot, copies its digit to numbers[i], fills that slot
		// with the last remaining digit and shrinks the range, so each digit 0 to 9 is drawn
		// exactly once. Example: with 10 left and Math.random() returning 0.35, idx is 3,
		// numbers[0] becomes 3, slot 3 takes 9 and 9 digits remain.
		for (int i = 0; i < numbers.length; ++i) {
			int idx = (int) (Math.random() * numberOrder);
			numbers[i] = orderNumbers[idx];
			orderNumbers[idx] = orderNumbers[numberOrder - 1];
			--numberOrder;
		}

		leftButton = (Button) keypadView.findViewById(R.id.cupd_keypadview_left_btn);
		rightButton = (Button) keypadView.findViewById(R.id.cupd_keypadview_ritht_btn);
		leftButton.setOnClickListener(openListener);
		rightButton.setOnClickListener(openListener);

		numberPanel = (LinearLayout) keypadView.findViewById(R.id.cupd_keypad_num);
		lowerPanel = (LinearLayout) keypadView.findViewById(R.id.cupd_keypad_lower);
		upperPanel = (LinearLayout) keypadView.findViewById(R.id.cupd_keypad_uper);

		switchButton1 = (Button) keypadView.findViewById(R.id.cupd_keypad_num_change1);
		switchButton2 = (Button) keypadView.findViewById(R.id.cupd_keypad_num_change2);
		switchButton3 = (Button) keypadView.findViewById(R.id.cupd_keypad_num_change3);

		backspaceButton1 = (Button) keypadView.findViewById(R.id.cupd_keypad_num_backspace1);
		backspaceButton2 = (Button) keypadView.findViewById(R.id.cupd_keypad_num_backspace2);
		backspaceButton3 = (Button) keypadView.findViewById(R.id.cupd_keypad_num_backspace3);

		// With showSwitch false the switch buttons get no listener here, so tapping them leaves
		// panelState unchanged.
		if (showSwitch) {
			switchButton1.setText("abc");
			switchButton1.setOnClickListener(openListener);
			switchButton2.setOnClickListener(openListener);
			switchButton3.setOnClickListener(openListener);
		} else {
			switchButton1.setText("");
		}

		// One listener instance serves all three backspace buttons.
		BackspaceClickListener backspaceListener = new BackspaceClickListener(this, (byte) 0);
		backspaceButton1.setOnClickListener(backspaceListener);
		backspaceButton2.setOnClickListener(backspaceListener);
		backspaceButton3.setOnClickListener(backspaceListener);

		DigitKeyClickListener digitKeyListener = new DigitKeyClickListener(this, (byte) 0);
		TableKeyClickListener lowerLetterKeyListener = new TableKeyClickListener(this, (byte) 0);
		SecondTableKeyClickListener upperLetterKeyListener = new SecondTableKeyClickListener(this, (byte) 0);
		
		// The button with id numberIds[i] shows numbers[i], so a key's label need not match its
		// id.
		for (int i = 0; i < numberButtons.length; ++i) {
			numberButtons[i] = (Button) keypadView.findViewById(numberIds[i]);
			numberButtons[i].setText(numbers[i] + "");
			numberButtons[i].setOnClickListener(digitKeyListener);
		}

		for (int i = 0; i < lowerButtons.length; i++) {
			lowerButtons[i] = (Button) keypadView.findViewById(lowerIds[i]);
			lowerButtons[i].setOnClickListener(lowerLetterKeyListener);
		}
		for (int j = 0; j < upperButtons.length; j++) {
			upperButtons[j] = (Button) keypadView.findViewById(upperIds[j]);
			upperButtons[j].setOnClickListener(upperLetterKeyListener);
		}
		// FILL_PARENT width spans the window; WRAP_CONTENT height fits the keypad layout.
		popupWindow = new PopupWindow(keypadView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// 点击空白区域，窗口会自动消失
		popupWindow.setFocusable(true);
		numberPanel.setFocusableInTouchMode(true);
		lowerPanel.setFocusableInTouchMode(true);
		upperPanel.setFocusableInTouchMode(true);
		// Password mode masks the typed characters; otherwise the visible-password variation shows
		// them.
		if (passwordMode) {
			inputField.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			inputField.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
	}

	/**
	 * Declared after initView, but the constructor assigns it before calling initView, which reads
	 * it.
	 */
	private boolean passwordMode;

	/*
	 * 在数字、小写字母、大写字母面板之间循环切换
	 */
	static void switchPanel(NetworkPasswordKeypad keypad) {
		// Cycles digits (0) → lowercase (1) → uppercase (2) → digits; any other panelState changes
		// neither the panels nor the state.
		switch (keypad.panelState) {
		case 0:
			keypad.numberPanel.setVisibility(View.GONE);
			keypad.lowerPanel.setVisibility(View.VISIBLE);
			keypad.upperPanel.setVisibility(View.GONE);
			keypad.panelState = 1;
			break;
		case 1:
			keypad.numberPanel.setVisibility(View.GONE);
			keypad.lowerPanel.setVisibility(View.GONE);
			keypad.upperPanel.setVisibility(View.VISIBLE);
			keypad.panelState = 2;
			break;
		case 2:
			keypad.numberPanel.setVisibility(View.VISIBLE);
			keypad.lowerPanel.setVisibility(View.GONE);
			keypad.upperPanel.setVisibility(View.GONE);
			keypad.panelState = 0;
			break;
		default:
			break;
		}
	}

	/**
	 * Clears the entry, fetches key and ran if either one is missing, then shows the keypad. The
	 * HTTP request blocks the calling thread. The popup and the failure alert are shown through
	 * runOnUiThread, so this method can be called from a worker thread.
	 */
	public final void prepareAndOpen() {
		// The entry is cleared on every call, including when the fetch then fails.
		inputField.setText("");
		inputField.setSelection(0);
		// After a successful fetch both values are kept, so later calls skip the request and show
		// the keypad at once.
		if (this.key == null || this.randomCode == null) {
			// 获取key 以及 随机数
			try {
				org.apache.http.client.methods.HttpGet httpGet = new org.apache.http.client.methods.HttpGet(
						UrlConfig.getMenuUrl("LOGIN_LIMIT"));
				org.apache.http.HttpResponse resp = SlideActivity
						.getHttpClient().execute(httpGet);
				// Only status 200 is accepted; any other status is thrown so it takes the same
				// failure path as I/O and JSON errors.
				if (resp.getStatusLine().getStatusCode() == 200) {
					// The body must be a JSON object; getString throws if "key" or "ran" is
					// missing. If "key" is read and "ran" is not, key stays set but randomCode
					// stays null, so the next call fetches again.
					String resultText = EntityUtils.toString(resp.getEntity());
					org.json.JSONObject results = new org.json.JSONObject(
							resultText);
					key = results.getString("key");
					randomCode = results.getString("ran");
					// showKeypad only posts to the UI thread, so this call returns before the
					// popup appears.
					showKeypad();
					return;
				} else {
					throw new Exception("通讯异常，请重试");
				}
			} catch (Exception e) {
				// On any failure the caller gets an empty result for callbackTag and an alert is
				// shown on the UI thread. The keypad is not opened.
				callback.cupdPwdPadCallBack(callbackTag,"");
				e.printStackTrace();
				activity.runOnUiThread(() -> new AlertDialog.Builder(context)
						.setTitle("提示信息!")
						.setMessage("无网络或与服务器连接失败")
						.setPositiveButton("确定",
								new MessageDismissListener())
						.create().show());
				return;
			}
		} else {
			// Both values are cached, so no request is made.
			showKeypad();
		}
	}
	
	/**
	 * Posts a ShowPopupRunnable built with this keypad, so callers on any thread reach the UI
	 * thread.
	 */
	private void showKeypad() {
		activity.runOnUiThread(new ShowPopupRunnable(this));
	}
}
