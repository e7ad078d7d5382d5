/*
 * Builds and shows a popup keypad with number, lowercase and uppercase layouts above a text field,
 * and reports the entered text back through a SysClientJsImpl callback. The constructor stores its
 * settings and then calls buildView, which inflates the layout, finds every key by id, attaches
 * listeners and posts the popup's display to the UI thread. KeypadClickListener handles clear,
 * confirm and layout switching through this object's package-private fields, while separate
 * listeners handle backspace, digits and letters. Each key-id array is parallel to its button
 * array: index i of the ids fills index i of the buttons.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obderia.nbbank.js.SysClientJsImpl;
import com.brinevik.jybank.R;

public final class NumericKeyPad {
    // 弹窗主体View
    private View rootView;
    // 数字键盘布局
    LinearLayout numberLayout;
    // 英文小写键盘布局
    LinearLayout lowerLayout;
    // 英文大写键盘布局
    LinearLayout upperLayout;
    // 输入框，显示已输入的数字/字符
    EditText wordEditText;
    // 清空按钮
    private Button leftButton;
    // 确认按钮
    private Button rightButton;
    // 切换键盘按钮
    private Button changeButton1;
    // 切换键盘按钮
    private Button changeButton2;
    // 切换键盘按钮
    private Button changeButton3;
    // 退格键
    private Button backspaceButton1;
    // 退格键
    private Button backspaceButton2;
    // 退格键
    private Button backspaceButton3;
    // 弹出窗口
    PopupWindow popupWindow;
    String text = "";
    /**
     * Ten ids in 0-9 order, matching the ten slots of numberButtons that buildView fills by index.
     */
    private int[] numberKeyIds = {R.id.cupd_keypad_num_0, R.id.cupd_keypad_num_1, R.id.cupd_keypad_num_2,
            R.id.cupd_keypad_num_3, R.id.cupd_keypad_num_4, R.id.cupd_keypad_num_5, R.id.cupd_keypad_num_6,
            R.id.cupd_keypad_num_7, R.id.cupd_keypad_num_8, R.id.cupd_keypad_num_9};
    // 数字键按钮数组（0-9）
    private Button[] numberButtons = new Button[10];
    /**
     * Twenty-six ids in a-z order; lowerLetters lists the letters in the same order, so index i of
     * both arrays describes one key.
     */
    int[] lowerKeyIds = {R.id.cupd_keypad_lower_a, R.id.cupd_keypad_lower_b, R.id.cupd_keypad_lower_c,
            R.id.cupd_keypad_lower_d, R.id.cupd_keypad_lower_e, R.id.cupd_keypad_lower_f, R.id.cupd_keypad_lower_g,
            R.id.cupd_keypad_lower_h, R.id.cupd_keypad_lower_i, R.id.cupd_keypad_lower_j, R.id.cupd_keypad_lower_k,
            R.id.cupd_keypad_lower_l, R.id.cupd_keypad_lower_m, R.id.cupd_keypad_lower_n, R.id.cupd_keypad_lower_o,
            R.id.cupd_keypad_lower_p, R.id.cupd_keypad_lower_q, R.id.cupd_keypad_lower_r, R.id.cupd_keypad_lower_s,
            R.id.cupd_keypad_lower_t, R.id.cupd_keypad_lower_u, R.id.cupd_keypad_lower_v, R.id.cupd_keypad_lower_w,
            R.id.cupd_keypad_lower_x, R.id.cupd_keypad_lower_y, R.id.cupd_keypad_lower_z};

    String[] lowerLetters = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r",
            "s", "t", "u", "v", "w", "x", "y", "z"};

    private Button[] lowerButtons = new Button[26];

    /**
     * Same a-z order as upperLetters, with 26 entries to fill upperButtons.
     */
    int[] upperKeyIds = {R.id.cupd_keypad_uper_a, R.id.cupd_keypad_uper_b, R.id.cupd_keypad_uper_c,
            R.id.cupd_keypad_uper_d, R.id.cupd_keypad_uper_e, R.id.cupd_keypad_uper_f, R.id.cupd_keypad_uper_g,
            R.id.cupd_keypad_uper_h, R.id.cupd_keypad_uper_i, R.id.cupd_keypad_uper_j, R.id.cupd_keypad_uper_k,
            R.id.cupd_keypad_uper_l, R.id.cupd_keypad_uper_m, R.id.cupd_keypad_uper_n, R.id.cupd_keypad_uper_o,
            R.id.cupd_keypad_uper_p, R.id.cupd_keypad_uper_q, R.id.cupd_keypad_uper_r, R.id.cupd_keypad_uper_s,
            R.id.cupd_keypad_uper_t, R.id.cupd_keypad_uper_u, R.id.cupd_keypad_uper_v, R.id.cupd_keypad_uper_w,
            R.id.cupd_keypad_uper_x, R.id.cupd_keypad_uper_y, R.id.cupd_keypad_uper_z

    };

    String[] upperLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Button[] upperButtons = new Button[26];
    // 当前键盘显示模式：0-数字层，1-小写层，2-大写层
    public int mode = 0;
    /**
     * The default of 30 is overwritten by the constructor's maxLength argument.
     */
    int maxLength = 30;

    /**
     * buildView reads this to decide whether the three switch keys get keyListener; the
     * constructor sets it to false before calling buildView.
     */
    private boolean useChangeKeys = true;
    /**
     * Created during field initialisation, before the constructor body runs, which works because
     * KeypadClickListener only stores the reference.
     */
    private View.OnClickListener keyListener = new KeypadClickListener(this);
    public Activity activity;
    String type;
    SysClientJsImpl jsCallback;
    String callbackId;
    private String initialValue;
    private Context context;
    private boolean secure;

    public NumericKeyPad(Activity activity, SysClientJsImpl jsCallback, Context context, String type, Boolean secure, int maxLength, String callbackId, String initialValue) {
        this.activity = activity;
        this.context = context;
        // secure is a Boolean unboxed here, so a null argument throws NullPointerException.
        this.secure = secure;
        this.maxLength = maxLength;
        // Must be assigned before buildView below, which reads it.
        this.useChangeKeys = false;
        this.type = type;
        this.jsCallback = jsCallback;
        this.callbackId = callbackId;
        this.initialValue = initialValue;
        // buildView needs every field set above, including type and initialValue, so it runs last.
        buildView();
    }

    private void buildView() {
        View parent;
        // Inflated with no parent, since the view's only container is the PopupWindow created
        // further down.
        parent = LayoutInflater.from(this.context).inflate(R.layout.cupd_keypadview2, null);
        this.rootView = parent;
        this.wordEditText = (EditText) parent.findViewById(R.id.cupd_keypadview_word);
        // The field cannot take focus, so it takes no typing directly; its text comes from the
        // keypad's listeners.
        this.wordEditText.setFocusable(false);
        // Commas are stripped from the starting value, so "1,234.50" becomes "1234.50";
        // initialValue must not be null.
        this.wordEditText.setText(initialValue.replaceAll(",", ""));
        this.leftButton = (Button) parent.findViewById(R.id.cupd_keypadview_left_btn);
        this.rightButton = (Button) parent.findViewById(R.id.cupd_keypadview_ritht_btn);
        this.leftButton.setOnClickListener(this.keyListener);
        this.rightButton.setOnClickListener(this.keyListener);
        this.numberLayout = (LinearLayout) parent.findViewById(R.id.cupd_keypad_num);
        this.lowerLayout = (LinearLayout) parent.findViewById(R.id.cupd_keypad_lower);
        this.upperLayout = (LinearLayout) parent.findViewById(R.id.cupd_keypad_uper);
        this.changeButton1 = (Button) parent.findViewById(R.id.cupd_keypad_num_change1);
        this.changeButton2 = (Button) parent.findViewById(R.id.cupd_keypad_num_change2);
        this.changeButton3 = (Button) parent.findViewById(R.id.cupd_keypad_num_change3);
        this.backspaceButton1 = (Button) parent.findViewById(R.id.cupd_keypad_num_backspace1);
        this.backspaceButton2 = (Button) parent.findViewById(R.id.cupd_keypad_num_backspace2);
        this.backspaceButton3 = (Button) parent.findViewById(R.id.cupd_keypad_num_backspace3);
        if (this.useChangeKeys) {
            this.changeButton1.setOnClickListener(this.keyListener);
            this.changeButton2.setOnClickListener(this.keyListener);
            this.changeButton3.setOnClickListener(this.keyListener);
        }
        // One listener instance serves all three backspace keys, so backspace behaves the same on
        // every layout.
        ClearLastCharListener backListener = new ClearLastCharListener(this, (byte) 0);
        this.backspaceButton1.setOnClickListener(backListener);
        this.backspaceButton2.setOnClickListener(backListener);
        this.backspaceButton3.setOnClickListener(backListener);
        NumericKeypadDigitListener digitListener = new NumericKeypadDigitListener(this, (byte) 0);
        ArrayKeyListener lowerKeyListener = new ArrayKeyListener(this, (byte) 0);
        SecondArrayKeyListener upperKeyListener = new SecondArrayKeyListener(this, (byte) 0);
        // When type is "1", changeButton1 has no label; for any other type, including null, it
        // shows ".".
        if ("1".equals(this.type)) {
            this.changeButton1.setText("");
        } else {
            this.changeButton1.setText(".");
        }
        for (int i = 0; i < this.numberButtons.length; i++) {
            this.numberButtons[i] = (Button) parent.findViewById(this.numberKeyIds[i]);
            this.numberButtons[i].setOnClickListener(digitListener);
        }
        // A view holds only one click listener, so this replaces any keyListener set on
        // changeButton1 above and makes it act through the digit listener.
        this.changeButton1.setOnClickListener(digitListener);
        for (int i = 0; i < this.lowerButtons.length; i++) {
            this.lowerButtons[i] = (Button) parent.findViewById(this.lowerKeyIds[i]);
            this.lowerButtons[i].setOnClickListener(lowerKeyListener);
        }
        for (int i = 0; i < this.upperButtons.length; i++) {
            this.upperButtons[i] = (Button) parent.findViewById(this.upperKeyIds[i]);
            this.upperButtons[i].setOnClickListener(upperKeyListener);
        }
        // 代码创建弹出框
        this.popupWindow = new PopupWindow(this.rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // On older Android versions a PopupWindow without a background does not close on outside
        // touches or the back key, hence the empty drawable.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A focusable popup receives key events such as back.
        this.popupWindow.setFocusable(true);
        this.popupWindow.update();
        this.numberLayout.setFocusableInTouchMode(true);
        this.lowerLayout.setFocusableInTouchMode(true);
        this.upperLayout.setFocusableInTouchMode(true);

        if (this.secure) {
            // Secure mode masks each character; otherwise the visible-password variation shows the
            // text as typed.
            this.wordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            this.wordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // Showing is posted to the UI thread through activity, so the keypad can be constructed on
        // another thread.
        this.activity.runOnUiThread(new PopupShowRunnable(this));
    }

}
