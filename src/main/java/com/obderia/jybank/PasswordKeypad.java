/*
 * Builds a popup keypad that fills a target TextView: tapping the target opens the popup, digit
 * and letter keys append to inputField and copy the entry into targetView, backspace removes the
 * last character, and the left and right buttons close it. The constructor limits entries to six
 * characters, turns off the panel switch and turns on reshuffling, then calls initView to inflate
 * the layout and give each button a listener holding this instance. Those listeners share state
 * through the package-private fields, so the field names and the parallel id and letter arrays
 * must stay in step.
 */
package com.obderia.jybank;

import android.app.Activity;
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
import android.widget.TextView;

import com.brinevik.jybank.R;

/**
 * 通用密码输入键盘
 */
public final class PasswordKeypad {
	private Activity activity;
	Context context;
	private RelativeLayout container;

	/**
	 * Kept so KeypadOpenListener can look up the digit buttons again before each opening.
	 */
	View keypadView;
	/**
	 * Receives a copy of the entry on every key press; tapping it opens the popup.
	 */
	TextView targetView;
	PopupWindow popupWindow;

	LinearLayout numberPanel;
	LinearLayout lowerPanel;
	LinearLayout upperPanel;

	EditText inputField;
	private Button leftButton;
	private Button rightButton;
	private Button switchButton1;
	private Button switchButton2;
	private Button switchButton3;
	private Button backspaceButton1;
	private Button backspaceButton2;
	private Button backspaceButton3;
	
	/**
	 * Scratch copy of the entry that the backspace and letter listeners update before each
	 * setText.
	 */
	String text = "";

	int[] numberIds = { R.id.cupd_keypad_num_0, R.id.cupd_keypad_num_1, R.id.cupd_keypad_num_2, R.id.cupd_keypad_num_3, R.id.cupd_keypad_num_4, R.id.cupd_keypad_num_5,
			R.id.cupd_keypad_num_6, R.id.cupd_keypad_num_7, R.id.cupd_keypad_num_8, R.id.cupd_keypad_num_9 };
	/**
	 * Re-filled and relabelled by KeypadOpenListener on each opening while shuffleEnabled is true.
	 */
	Button[] numberButtons = new Button[numberIds.length];

	int[] lowerIds = { R.id.cupd_keypad_lower_a, R.id.cupd_keypad_lower_b, R.id.cupd_keypad_lower_c, R.id.cupd_keypad_lower_d, R.id.cupd_keypad_lower_e,
			R.id.cupd_keypad_lower_f, R.id.cupd_keypad_lower_g, R.id.cupd_keypad_lower_h, R.id.cupd_keypad_lower_i, R.id.cupd_keypad_lower_j,
			R.id.cupd_keypad_lower_k, R.id.cupd_keypad_lower_l, R.id.cupd_keypad_lower_m, R.id.cupd_keypad_lower_n, R.id.cupd_keypad_lower_o,
			R.id.cupd_keypad_lower_p, R.id.cupd_keypad_lower_q, R.id.cupd_keypad_lower_r, R.id.cupd_keypad_lower_s, R.id.cupd_keypad_lower_t,
			R.id.cupd_keypad_lower_u, R.id.cupd_keypad_lower_v, R.id.cupd_keypad_lower_w, R.id.cupd_keypad_lower_x, R.id.cupd_keypad_lower_y,
			R.id.cupd_keypad_lower_z };
	/**
	 * Parallel to lowerIds: index i is the letter of the button with id lowerIds[i]; upperIds and
	 * upperLetters pair the same way.
	 */
	String[] lowerLetters = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z" };
	private Button[] lowerButtons = new Button[lowerIds.length];
	int[] upperIds = { R.id.cupd_keypad_uper_a, R.id.cupd_keypad_uper_b, R.id.cupd_keypad_uper_c, R.id.cupd_keypad_uper_d, R.id.cupd_keypad_uper_e,
			R.id.cupd_keypad_uper_f, R.id.cupd_keypad_uper_g, R.id.cupd_keypad_uper_h, R.id.cupd_keypad_uper_i, R.id.cupd_keypad_uper_j,
			R.id.cupd_keypad_uper_k, R.id.cupd_keypad_uper_l, R.id.cupd_keypad_uper_m, R.id.cupd_keypad_uper_n, R.id.cupd_keypad_uper_o,
			R.id.cupd_keypad_uper_p, R.id.cupd_keypad_uper_q, R.id.cupd_keypad_uper_r, R.id.cupd_keypad_uper_s, R.id.cupd_keypad_uper_t,
			R.id.cupd_keypad_uper_u, R.id.cupd_keypad_uper_v, R.id.cupd_keypad_uper_w, R.id.cupd_keypad_uper_x, R.id.cupd_keypad_uper_y,
			R.id.cupd_keypad_uper_z };
	String[] upperLetters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
			"Z" };
	private Button[] upperButtons = new Button[upperIds.length];
	// 0, 数字 ; 1, 小写字母 ; 2, 大写字母
	public int panelState = 0;

	// 密码长度限制
	int maxLength = 30;
	private boolean passwordMode;

	// 是否动态分布数字键
	boolean shuffleEnabled;
	
	/**
	 * The constructor always sets this false, so initView never attaches keyListener to the switch
	 * buttons and nothing shown here changes panelState.
	 */
	private boolean showSwitch = true;

	/**
	 * Field initializers run before the constructor body, so these listeners receive this while
	 * targetView is still null; they only read it later, on click.
	 */
	private View.OnClickListener openListener = new KeypadOpenListener(this);
	private View.OnClickListener keyListener = new PasswordKeypadActionListener(this);

	/**
	 * 构造自定义键盘方法
	 */
	public PasswordKeypad(Activity activity, Context context, TextView targetTextView, Boolean isPassword){
		this.activity = activity;
		this.context = context;
		this.passwordMode = isPassword;
		this.targetView = targetTextView;
		// Overrides the field default of 30: this keypad accepts at most six characters.
		maxLength = 6;
		showSwitch = false;
		shuffleEnabled = true;
		initView();
		// Tapping the target view runs KeypadOpenListener, which shows the popup built by
		// initView.
		targetView.setOnClickListener(openListener);
	}

	/**
	 * 数字键盘乱序
	 * 
	 * @return 乱序后的数字数组
	 */
	static int[] shuffleDigits() {
		// Fisher–Yates draw: the first len slots of array hold the digits not yet chosen.
		int[] array = new int[10];
		for (int i = 0; i < array.length; ++i) {
			array[i] = i;
		}
		int tmp;
		int idx;
		// 数组总长度
		int len = array.length;

		int[] target = new int[10];
		// Example: with len 10 and Math.random() returning 0.42, idx is 4 and target[0] becomes 4;
		// array[4] and array[9] then swap and len drops to 9, so 4 cannot be drawn again.
		for (int j = 0; j < target.length; ++j) {
			// 随机一个下标
			idx = (int) (Math.random() * len);

			target[j] = array[idx];
			// 把选过的数字，放到数组最后面，下一次不会选中
			tmp = array[idx];
			array[idx] = array[len - 1];
			array[len - 1] = tmp;

			--len;
		}
		return target;
	}

	/*
	 * 页面内容初始
	 */
	private void initView() {
		// 自定义键盘布局显示
		keypadView = LayoutInflater.from(context).inflate(R.layout.cupd_keypadview, null);
		inputField = (EditText) keypadView.findViewById(R.id.cupd_keypadview_word);
		inputField.setFocusable(false);
		container = (RelativeLayout) keypadView.findViewById(R.id.keyPadUtilLinearout);
		container.getBackground().setAlpha(150);

		// Initial order only; KeypadOpenListener reshuffles on every opening.
		int[] numbers = shuffleDigits();
		leftButton = (Button) keypadView.findViewById(R.id.cupd_keypadview_left_btn);
		rightButton = (Button) keypadView.findViewById(R.id.cupd_keypadview_ritht_btn);
		// keyListener handles the left and right buttons, and the switch buttons only when
		// showSwitch is true.
		leftButton.setOnClickListener(keyListener);
		rightButton.setOnClickListener(keyListener);

		numberPanel = (LinearLayout) keypadView.findViewById(R.id.cupd_keypad_num);
		lowerPanel = (LinearLayout) keypadView.findViewById(R.id.cupd_keypad_lower);
		upperPanel = (LinearLayout) keypadView.findViewById(R.id.cupd_keypad_uper);

		switchButton1 = (Button) keypadView.findViewById(R.id.cupd_keypad_num_change1);
		switchButton2 = (Button) keypadView.findViewById(R.id.cupd_keypad_num_change2);
		switchButton3 = (Button) keypadView.findViewById(R.id.cupd_keypad_num_change3);
		
		backspaceButton1 = (Button) keypadView.findViewById(R.id.cupd_keypad_num_backspace1);
		backspaceButton2 = (Button) keypadView.findViewById(R.id.cupd_keypad_num_backspace2);
		backspaceButton3 = (Button) keypadView.findViewById(R.id.cupd_keypad_num_backspace3);
		
		if(showSwitch){
			switchButton1.setText("abc");
			switchButton1.setOnClickListener(keyListener);
			switchButton2.setOnClickListener(keyListener);
			switchButton3.setOnClickListener(keyListener);
		}else{
			switchButton1.setText("");
		}
		
		BackspaceListener backspaceListener = new BackspaceListener(this, (byte)0);
		backspaceButton1.setOnClickListener(backspaceListener);
		backspaceButton2.setOnClickListener(backspaceListener);
		backspaceButton3.setOnClickListener(backspaceListener);

		DigitKeyListener digitKeyListener = new DigitKeyListener(this, (byte)0);
		LowerLetterKeyListener lowerLetterKeyListener = new LowerLetterKeyListener(this, (byte)0);
		UpperLetterKeyListener upperLetterKeyListener = new UpperLetterKeyListener(this, (byte)0);
		// Button i is labelled numbers[i]; DigitKeyListener appends the label, so the entered
		// digit is the one shown.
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
		// Full width, as tall as the keypad layout.
		popupWindow = new PopupWindow(keypadView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// 点击空白区域，窗口会自动消失
		popupWindow.setFocusable(true);
		numberPanel.setFocusableInTouchMode(true);
		lowerPanel.setFocusableInTouchMode(true);
		upperPanel.setFocusableInTouchMode(true);
		// Password mode masks the entry in inputField; otherwise it stays readable.
		if (passwordMode) {
			inputField.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			inputField.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

		}
	}
}
