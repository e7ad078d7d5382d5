/*
 * Replaces the system keyboard for one EditText with an on-screen keypad shown in a dialog. The
 * constructor inflates the keypad layout, disables normal input on the target and hooks a
 * KeypadShowListener to it. Typing, backspace, clearing and layout switching are handled by the
 * Keypad* listeners, which read and write this object's package-visible fields directly. Keys edit
 * only displayField; the text reaches the target only when the confirm key runs.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brinevik.jybank.R;

public final class SecureKeypad{		
	 Context context;		
	 
	/**
	 * Created by KeypadShowListener on the first tap and reused; it is null until then, which the
	 * confirm key checks.
	 */
	AlertDialog dialog;//小键盘对话框
	
	View keypadView;//小键盘
	
	EditText target;//小键盘目标界面文本框
	
	/**
	 * The keypad's own text field inside the dialog; every key listener edits this field, and its
	 * length is what gets compared against maxLength.
	 */
	EditText displayField;
	
	/**
	 * KeypadActionListener shows one of these three layouts and hides the other two, according to
	 * layoutState.
	 */
	LinearLayout numLayout;
	
	LinearLayout lowerLayout;
	
	LinearLayout upperLayout;
	
	private Button leftButton;//键盘左边的按钮

	private Button rightButton;//键盘右边的按钮
	
	private Button changeButton1;//数字，字符切换
	
	private Button changeButton2;
	
	private Button changeButton3;
	
	private Button backspaceButton1;//字符退格
	
	private Button backspaceButton2;
	
	private Button backspaceButton3;
	
	/**
	 * Scratch copy of the display text, shared by the backspace and letter listeners. It is
	 * refreshed from displayField on each tap, so it carries nothing between taps.
	 */
	String input="";
	
	private int[] numIds=new int[]{R.id.cupd_keypad_num_0,R.id.cupd_keypad_num_1,R.id.cupd_keypad_num_2,R.id.cupd_keypad_num_3,R.id.cupd_keypad_num_4,
			R.id.cupd_keypad_num_5,R.id.cupd_keypad_num_6,R.id.cupd_keypad_num_7,R.id.cupd_keypad_num_8,R.id.cupd_keypad_num_9};
	
	private Button[] numButtons=new Button[10];
	
	/**
	 * Parallel to lowerChars: index i holds the id of the button whose letter is lowerChars[i], so
	 * both arrays must keep the same order.
	 */
	int[] lowerIds=new int[]{R.id.cupd_keypad_lower_a,R.id.cupd_keypad_lower_b,R.id.cupd_keypad_lower_c,
			R.id.cupd_keypad_lower_d,R.id.cupd_keypad_lower_e,R.id.cupd_keypad_lower_f,R.id.cupd_keypad_lower_g,
			R.id.cupd_keypad_lower_h,R.id.cupd_keypad_lower_i,R.id.cupd_keypad_lower_j,R.id.cupd_keypad_lower_k,
			R.id.cupd_keypad_lower_l,R.id.cupd_keypad_lower_m,R.id.cupd_keypad_lower_n,R.id.cupd_keypad_lower_o,
			R.id.cupd_keypad_lower_p,R.id.cupd_keypad_lower_q,R.id.cupd_keypad_lower_r,R.id.cupd_keypad_lower_s,
			R.id.cupd_keypad_lower_t,R.id.cupd_keypad_lower_u,R.id.cupd_keypad_lower_v,R.id.cupd_keypad_lower_w,
			R.id.cupd_keypad_lower_x,R.id.cupd_keypad_lower_y,R.id.cupd_keypad_lower_z};
	
	String[] lowerChars=new String[]{"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
	
	private Button[] lowerButtons=new Button[26];
	
	/**
	 * Same pairing with upperChars, for the uppercase layout.
	 */
	int[] upperIds=new int[]{R.id.cupd_keypad_uper_a,R.id.cupd_keypad_uper_b,R.id.cupd_keypad_uper_c,
			R.id.cupd_keypad_uper_d,R.id.cupd_keypad_uper_e,R.id.cupd_keypad_uper_f,R.id.cupd_keypad_uper_g,
			R.id.cupd_keypad_uper_h,R.id.cupd_keypad_uper_i,R.id.cupd_keypad_uper_j,R.id.cupd_keypad_uper_k,
			R.id.cupd_keypad_uper_l,R.id.cupd_keypad_uper_m,R.id.cupd_keypad_uper_n,R.id.cupd_keypad_uper_o,
			R.id.cupd_keypad_uper_p,R.id.cupd_keypad_uper_q,R.id.cupd_keypad_uper_r,R.id.cupd_keypad_uper_s,
			R.id.cupd_keypad_uper_t,R.id.cupd_keypad_uper_u,R.id.cupd_keypad_uper_v,R.id.cupd_keypad_uper_w,
			R.id.cupd_keypad_uper_x,R.id.cupd_keypad_uper_y,R.id.cupd_keypad_uper_z};
	
	String[] upperChars=new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	
	private Button[] upperButtons=new Button[26];
	
	/**
	 * When true, the display is masked, and so is the target once the keypad has been opened.
	 */
	boolean secure;
	
	/**
	 * 0 means digits, 1 lowercase, 2 uppercase; the switch keys advance it.
	 */
	public int layoutState=0;
	
	/**
	 * The constructor overwrites this with 16. Typing stops when the display text has exactly this
	 * many characters.
	 */
	int maxLength=30;
	
	/**
	 * The switch keys get a listener only if this is true when initViews runs, and the constructor
	 * sets it to false first.
	 */
	private boolean showSwitch=true;
	
	public SecureKeypad(Context context,EditText editText,Boolean secure){
		this.context=context;
		this.secure=secure;
		this.target=editText;
		//默认是支持的最大长度
		maxLength=16;
		showSwitch=false;
		initViews();
		//覆盖原键盘
		target.setInputType(InputType.TYPE_NULL);
		editText.setOnClickListener(onDisplayClick);
	}
	
	private void initViews(){
		keypadView=LayoutInflater.from(context).inflate(R.layout.cupd_keypadview3, null);
		
		displayField=(EditText)keypadView.findViewById(R.id.cupd_keypadview_word);
		// Not focusable, so taps on the display cannot open the system keyboard either.
		displayField.setFocusable(false);
		leftButton=(Button)keypadView.findViewById(R.id.cupd_keypadview_left_btn);
		rightButton=(Button)keypadView.findViewById(R.id.cupd_keypadview_ritht_btn);
		
		leftButton.setOnClickListener(onKeyClick);
		rightButton.setOnClickListener(onKeyClick);
		
		numLayout=(LinearLayout)keypadView.findViewById(R.id.cupd_keypad_num);
		lowerLayout=(LinearLayout)keypadView.findViewById(R.id.cupd_keypad_lower);
		upperLayout=(LinearLayout)keypadView.findViewById(R.id.cupd_keypad_uper);
		
		changeButton1=(Button)keypadView.findViewById(R.id.cupd_keypad_num_change1);
		changeButton2=(Button)keypadView.findViewById(R.id.cupd_keypad_num_change2);
		changeButton3=(Button)keypadView.findViewById(R.id.cupd_keypad_num_change3);
		
		backspaceButton1=(Button)keypadView.findViewById(R.id.cupd_keypad_num_backspace1);
		backspaceButton2=(Button)keypadView.findViewById(R.id.cupd_keypad_num_backspace2);
		backspaceButton3=(Button)keypadView.findViewById(R.id.cupd_keypad_num_backspace3);
		
		if(showSwitch){
			changeButton1.setOnClickListener(onKeyClick);
			changeButton2.setOnClickListener(onKeyClick);
			changeButton3.setOnClickListener(onKeyClick);
		}
		
		KeypadBackspaceListener backspaceListener=new KeypadBackspaceListener(this);
		backspaceButton1.setOnClickListener(backspaceListener);
		backspaceButton2.setOnClickListener(backspaceListener);
		backspaceButton3.setOnClickListener(backspaceListener);
		
		KeypadDigitListener digitListener=new KeypadDigitListener(this);
		
		KeypadLowerLetterListener lowerLetterListener=new KeypadLowerLetterListener(this);
		
		KeypadUpperLetterListener upperLetterListener=new KeypadUpperLetterListener(this);
		
		// The loop bounds come from the button arrays, so numIds needs at least 10 ids, and
		// lowerIds and upperIds at least 26 each.
		for(int i=0;i<numButtons.length;i++){
			numButtons[i]=(Button) keypadView.findViewById(numIds[i]);
			numButtons[i].setOnClickListener(digitListener);
		}
		
		for(int i=0;i<lowerButtons.length;i++){
			lowerButtons[i]=(Button) keypadView.findViewById(lowerIds[i]);
			lowerButtons[i].setOnClickListener(lowerLetterListener);
		}
		
		for(int i=0;i<upperButtons.length;i++){
			upperButtons[i]=(Button) keypadView.findViewById(upperIds[i]);
			upperButtons[i].setOnClickListener(upperLetterListener);
		}
		
		//安全模式下以密码形式显示
		if(secure){
			displayField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);  
		}else{
			displayField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);  
		}
	}
	
	/**
	 * Field initializers run before the constructor body wherever they appear, so these listeners
	 * exist by the time initViews and the constructor attach them.
	 */
	private View.OnClickListener onDisplayClick=new KeypadShowListener(this);
	
	private View.OnClickListener onKeyClick=new KeypadActionListener(this);

	
}
