/*
 * Provides a popup keypad with digit, lowercase and uppercase pages for typing into a host
 * activity's fields. The constructor only stores its inputs, makes triggerView open the keypad on
 * click and loads the LOGIN_INFOS preferences. Every view field stays null until initKeypadView
 * inflates the layout, shuffles the ten digit labels and creates the PopupWindow. switchPage
 * rotates the visible page and keeps pageState in step. The key listeners each receive the keypad
 * itself, so they all work on its shared fields.
 */
package com.obderia.nbbank.js;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.jybank.R;

/**
 * 自定义键盘：数字键随机排列，可在数字页、小写字母页、大写字母页之间切换
 */
public final class RandomKeypad {
	
	/** 页面 0阿拉伯数字 1小写字母 2大写字母 */
	public int pageState = 0;
	EditText inputField;
	/**
	 * Defaults to 30, but the only constructor overwrites it with 6.
	 */
	int maxLength = 30;
	/**
	 * The constructor sets this to false, so initKeypadView leaves the three page-change buttons
	 * without a listener. The digit shuffle runs either way.
	 */
	boolean randomOrder = true;
	private Handler handler = new Handler();
	RelativeLayout keypadLayout;
	PopupWindow keypadWindow;
	/**
	 * Attached to triggerView by the constructor.
	 */
	private View.OnClickListener openListener = new PasswordFieldClickListener(
			this);
	/**
	 * One instance serves the left and right buttons, and the page-change buttons when randomOrder
	 * is true.
	 */
	View.OnClickListener controlListener = new KeypadClickListener(this);
	/**
	 * Stays null until the constructor loads the private LOGIN_INFOS preferences.
	 */
	SharedPreferences loginPrefs = null;
	boolean passwordMode;
	TextView triggerView;

	LinearLayout numLayout;
	LinearLayout lowerLayout;
	LinearLayout upperLayout;
	Context context;
	EditText wordInput;
	String inputText = "";

	/**
	 * Parallel to numButtons: after the shuffle, the button found by numIds[i] shows digits[i], so
	 * the digit on a key does not follow its id.
	 */
	int[] numIds = { R.id.cupd_keypad_num_0,
			R.id.cupd_keypad_num_1, R.id.cupd_keypad_num_2,
			R.id.cupd_keypad_num_3, R.id.cupd_keypad_num_4,
			R.id.cupd_keypad_num_5, R.id.cupd_keypad_num_6,
			R.id.cupd_keypad_num_7, R.id.cupd_keypad_num_8,
			R.id.cupd_keypad_num_9 };
	/**
	 * Sized from numIds, so the two arrays must change together. Entries stay null until
	 * initKeypadView fills them.
	 */
	Button[] numButtons = new Button[numIds.length];

	int[] lowerIds = { R.id.cupd_keypad_lower_a,
			R.id.cupd_keypad_lower_b, R.id.cupd_keypad_lower_c,
			R.id.cupd_keypad_lower_d, R.id.cupd_keypad_lower_e,
			R.id.cupd_keypad_lower_f, R.id.cupd_keypad_lower_g,
			R.id.cupd_keypad_lower_h, R.id.cupd_keypad_lower_i,
			R.id.cupd_keypad_lower_j, R.id.cupd_keypad_lower_k,
			R.id.cupd_keypad_lower_l, R.id.cupd_keypad_lower_m,
			R.id.cupd_keypad_lower_n, R.id.cupd_keypad_lower_o,
			R.id.cupd_keypad_lower_p, R.id.cupd_keypad_lower_q,
			R.id.cupd_keypad_lower_r, R.id.cupd_keypad_lower_s,
			R.id.cupd_keypad_lower_t, R.id.cupd_keypad_lower_u,
			R.id.cupd_keypad_lower_v, R.id.cupd_keypad_lower_w,
			R.id.cupd_keypad_lower_x, R.id.cupd_keypad_lower_y,
			R.id.cupd_keypad_lower_z };
	/**
	 * Index i here matches lowerIds[i]; both arrays hold 26 entries in a-to-z order.
	 */
	String[] lowerLetters = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j",
			"k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w",
			"x", "y", "z" };
	Button[] lowerButtons = new Button[lowerIds.length];

	int[] upperIds = { R.id.cupd_keypad_uper_a,
			R.id.cupd_keypad_uper_b, R.id.cupd_keypad_uper_c,
			R.id.cupd_keypad_uper_d, R.id.cupd_keypad_uper_e,
			R.id.cupd_keypad_uper_f, R.id.cupd_keypad_uper_g,
			R.id.cupd_keypad_uper_h, R.id.cupd_keypad_uper_i,
			R.id.cupd_keypad_uper_j, R.id.cupd_keypad_uper_k,
			R.id.cupd_keypad_uper_l, R.id.cupd_keypad_uper_m,
			R.id.cupd_keypad_uper_n, R.id.cupd_keypad_uper_o,
			R.id.cupd_keypad_uper_p, R.id.cupd_keypad_uper_q,
			R.id.cupd_keypad_uper_r, R.id.cupd_keypad_uper_s,
			R.id.cupd_keypad_uper_t, R.id.cupd_keypad_uper_u,
			R.id.cupd_keypad_uper_v, R.id.cupd_keypad_uper_w,
			R.id.cupd_keypad_uper_x, R.id.cupd_keypad_uper_y,
			R.id.cupd_keypad_uper_z };
	/**
	 * Pairs index for index with upperIds, in the same 26-entry way as the lowercase arrays.
	 */
	String[] upperLetters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };
	Button[] upperButtons = new Button[upperIds.length];

	Button leftButton;
	Button rightButton;

	Button numChangeButton1;
	Button numChangeButton2;
	Button numChangeButton3;

	Button numBackspace1;
	Button numBackspace2;
	Button numBackspace3;

	/**
	 * Static, so all instances share one dialog. Each initKeypadView call replaces it with one
	 * bound to that keypad's context.
	 */
	static ProgressDialog keyProgress;

	Activity activity;

	/**
	 * passwordMode is unboxed into the primitive field, so a null argument throws a
	 * NullPointerException.
	 */
	public RandomKeypad(Context context, EditText inputField,
			TextView triggerView, Boolean passwordMode, Activity activity) {
		this.context = context;
		this.passwordMode = passwordMode;
		this.inputField = inputField;
		this.triggerView = triggerView;
		this.triggerView.setFocusable(true);
		this.maxLength = 6;
		this.randomOrder = false;
		this.activity = activity;
		triggerView.setOnClickListener(this.openListener);
		loginPrefs = context.getSharedPreferences("LOGIN_INFOS",
				Context.MODE_PRIVATE);
	}

	/** 加载键盘布局并随机排列数字键 */
	static void initKeypadView(RandomKeypad keypad) {
		// Inflated with no parent view. The PopupWindow built below becomes its container and sets
		// its size.
		View view = LayoutInflater.from(keypad.context).inflate(
				R.layout.cupd_keypadview, null);
		keypad.wordInput = (EditText) view.findViewById(R.id.cupd_keypadview_word);
		keypad.wordInput.setFocusable(false);
		keypad.keypadLayout = (RelativeLayout) view
				.findViewById(R.id.keyPadUtilLinearout);
		// Alpha runs from 0 to 255, so 150 leaves the background partly see-through.
		keypad.keypadLayout.getBackground().setAlpha(150);
		keypad.leftButton = (Button) view.findViewById(R.id.cupd_keypadview_left_btn);
		keypad.rightButton = (Button) view.findViewById(R.id.cupd_keypadview_ritht_btn);
		keypad.leftButton.setOnClickListener(keypad.controlListener);
		keypad.rightButton.setOnClickListener(keypad.controlListener);
		keypad.numLayout = (LinearLayout) view.findViewById(R.id.cupd_keypad_num);
		keypad.lowerLayout = (LinearLayout) view.findViewById(R.id.cupd_keypad_lower);
		keypad.upperLayout = (LinearLayout) view.findViewById(R.id.cupd_keypad_uper);
		keypad.numChangeButton1 = (Button) view.findViewById(R.id.cupd_keypad_num_change1);
		keypad.numChangeButton2 = (Button) view.findViewById(R.id.cupd_keypad_num_change2);
		keypad.numChangeButton3 = (Button) view.findViewById(R.id.cupd_keypad_num_change3);
		keypad.numBackspace1 = (Button) view.findViewById(R.id.cupd_keypad_num_backspace1);
		keypad.numBackspace2 = (Button) view.findViewById(R.id.cupd_keypad_num_backspace2);
		keypad.numBackspace3 = (Button) view.findViewById(R.id.cupd_keypad_num_backspace3);
		if (keypad.randomOrder) {
			keypad.numChangeButton1.setOnClickListener(keypad.controlListener);
			keypad.numChangeButton2.setOnClickListener(keypad.controlListener);
			keypad.numChangeButton3.setOnClickListener(keypad.controlListener);
		}
		// Each key group shares one listener instance across all of its buttons.
		BackspaceClickListener backspaceListener = new BackspaceClickListener(keypad, (byte) 0);
		keypad.numBackspace1.setOnClickListener(backspaceListener);
		keypad.numBackspace2.setOnClickListener(backspaceListener);
		keypad.numBackspace3.setOnClickListener(backspaceListener);
		KeypadDigitListener numberListener = new KeypadDigitListener(keypad, (byte) 0);
		KeyPadKeyListener lowerListener = new KeyPadKeyListener(keypad, (byte) 0);
		KeyPadSecondaryKeyListener upperListener = new KeyPadSecondaryKeyListener(keypad, (byte) 0);
		// 打乱 0-9 的顺序
		int[] pool = new int[10];
		for (int i = 0; i < 10; i++) {
			pool[i] = i;
		}
		int[] digits = new int[10];
		int remaining = 10;
		// Draws without replacement: pick a live slot in pool[0..remaining), copy it out, move the
		// last live entry into that slot, and shrink the range. Math.random() stays below 1, so
		// index stays below remaining. Example: with remaining 10 and a draw of 0.35, index is 3,
		// digits[0] becomes 3, pool[3] takes 9, and remaining drops to 9. Each digit lands exactly
		// once.
		for (int i = 0; i < 10; i++) {
			int index = (int) (Math.random() * remaining);
			digits[i] = pool[index];
			pool[index] = pool[remaining - 1];
			remaining--;
		}
		// Runs on every initKeypadView call, so each build gets a new digit order.
		for (int i = 0; i < keypad.numButtons.length; i++) {
			keypad.numButtons[i] = (Button) view.findViewById(keypad.numIds[i]);
			keypad.numButtons[i].setText(String.valueOf(digits[i]));
			keypad.numButtons[i].setOnClickListener(numberListener);
		}
		for (int i = 0; i < keypad.lowerButtons.length; i++) {
			keypad.lowerButtons[i] = (Button) view.findViewById(keypad.lowerIds[i]);
			keypad.lowerButtons[i].setOnClickListener(lowerListener);
		}
		for (int i = 0; i < keypad.upperButtons.length; i++) {
			keypad.upperButtons[i] = (Button) view.findViewById(keypad.upperIds[i]);
			keypad.upperButtons[i].setOnClickListener(upperListener);
		}
		// Uses the full width, with the height taken from the layout's content.
		keypad.keypadWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		keypad.keypadWindow.setAnimationStyle(R.style.cupd_menushow);
		keypad.keypadWindow.setBackgroundDrawable(new BitmapDrawable());
		keypad.keypadWindow.setFocusable(true);
		keypad.keypadWindow.update();
		keypad.keypadWindow.setOnDismissListener(new PopupDismissListener(keypad));
		keypad.numLayout.setFocusableInTouchMode(true);
		keypad.lowerLayout.setFocusableInTouchMode(true);
		keypad.upperLayout.setFocusableInTouchMode(true);
		// Password mode masks what wordInput shows; otherwise the characters appear as typed.
		if (keypad.passwordMode) {
			keypad.wordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			keypad.wordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
		keyProgress = new ProgressDialog(keypad.context);
		keyProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		keyProgress.setCancelable(false);
		keyProgress.setMessage("正在获取密钥,请稍等....");
		keyProgress.setIndeterminate(false);
	}

	/** 依次切换 数字页 -> 小写字母页 -> 大写字母页 */
	static void switchPage(RandomKeypad keypad) {
		// Cycles 0 to 1 to 2 and back to 0, making exactly one page layout visible at each step.
		// Any other pageState leaves the layouts and the state untouched. The layouts are null
		// until initKeypadView has run.
		switch (keypad.pageState) {
		case 0:
			keypad.numLayout.setVisibility(View.GONE);
			keypad.lowerLayout.setVisibility(View.VISIBLE);
			keypad.upperLayout.setVisibility(View.GONE);
			keypad.pageState = 1;
			break;
		case 1:
			keypad.numLayout.setVisibility(View.GONE);
			keypad.lowerLayout.setVisibility(View.GONE);
			keypad.upperLayout.setVisibility(View.VISIBLE);
			keypad.pageState = 2;
			break;
		case 2:
			keypad.numLayout.setVisibility(View.VISIBLE);
			keypad.lowerLayout.setVisibility(View.GONE);
			keypad.upperLayout.setVisibility(View.GONE);
			keypad.pageState = 0;
			break;
		default:
			break;
		}
	}

	/**
	 * Clears only savedText and savedHint. pageState, inputText and the views are left as they
	 * are.
	 */
	public final void reset() {
		this.savedText = null;
		this.savedHint = null;
	}

	String savedText;
	String savedHint;

}
