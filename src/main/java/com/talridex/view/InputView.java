/*
 * Provides a text entry dialog whose content is this scroll view wrapping a multi-line EditText.
 * openInputPanel takes a flag word, a length limit and starting text; the flags pick a numeric,
 * capitalised or password keyboard and masking, and the dialog is then shown on the UI thread. The
 * OK button, the cancel button and any cancel of the dialog each call a native callback and clear
 * isDialogOpened. That flag blocks a second open while one is showing. getText returns the
 * editor's current contents.
 */
package com.talridex.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.talridex.base.BaseConstant;

/**
 * 文本输入框
 */
public final class InputView extends ScrollView implements BaseConstant {
    
    private EditText edit;
    private Activity activity;
    /**
     * Built once in the constructor and reused by every openInputPanel call.
     */
    Dialog alertDialog;
    /**
     * True from openInputPanel until one of the three dialog listeners runs; while true, further
     * open requests return -1.
     */
    boolean isDialogOpened;

    public InputView(final Activity activity) {
        super(activity);
        edit = new EditText(activity);
        edit.setSingleLine(false);
        addView(edit);
        android.widget.FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layout);
        this.activity = activity;
        // createDialog builds from activity, so activity has to be assigned before this call.
        alertDialog = createDialog();
        // 获得焦点时显示软键盘
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Forces the soft keyboard to show whenever the editor gains focus inside the
                    // dialog.
                    alertDialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);  
                }
            }
        });
    }

    private Dialog createDialog() {
        // Build dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("输入框：");
        builder.setView(this);

        // Handle cancel button click.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClickInputCancelButton();
                        isDialogOpened = false;
                    }
                });

        // Handle OK button click.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClickInputOkButton();
                        isDialogOpened = false;
                    }
                });

        // A cancel of the dialog, such as by the back key, takes the same path as the cancel
        // button, so the flag is cleared either way.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onClickInputCancelButton();
                isDialogOpened = false;
            }
        });
        return builder.create();
    }

    /**
     * 显示input面板
     */
    private void showInputPanel() {
        // show always runs on the UI thread, whichever thread calls openInputPanel.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.show();
            }
        });
    }

    /**
     * 获取文本内容
     */
    public final String getText() {
        Editable editable = edit.getText();
        // Returns null rather than an empty string when the editor has no Editable.
        return (editable == null) ? null : editable.toString();
    }

    /**
     * Called on OK before isDialogOpened is cleared.
     */
    public final native void onClickInputOkButton();

    public final native void onClickInputCancelButton();

    /**
     * Returns 0 once showing is queued, or -1 if a panel is already open. text may be null, in
     * which case the cursor goes to 0.
     */
    public final int openInputPanel(int flag, int maxLength, String text) {
        // The starting text and limit are logged only when the password bit is clear.
        if (null != text && (flag & InputView.XF_IME_PASSWORD) == 0) {
            Log.e("xface", text);
            Log.e("xface", maxLength + "");
        }
        if (isDialogOpened) {
            Log.e("xface", "error");
            return -1;
        }
        isDialogOpened = true;
        // Replaces any earlier filter, e.g. maxLength 10 keeps at most ten characters.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        edit.setTextKeepState(text);
        // The cursor goes to the end of the starting text, so "abc" puts it at 3.
        edit.setSelection(edit.getText().length());
        // Numeric with no case flag ignores the password flag.
        int inputType = InputType.TYPE_CLASS_TEXT;
        // Example: flag 0x22 has numeric and uppercase set, so it fails this test and becomes text
        // with capitals.
        if (( flag & InputView.XF_IME_NUMERIC ) != 0 
                && ( flag & InputView.XF_IME_LOWERCASE ) == 0 
                && ( flag & InputView.XF_IME_UPPERCASE ) == 0 ) {
            inputType = InputType.TYPE_CLASS_NUMBER;
        } else {
            // Password replaces the base type rather than adding to it, and uppercase is then ORed
            // in; flag 0x10020 gives a text password with capital characters.
            if ((flag & InputView.XF_IME_PASSWORD) != 0) {
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            if (( flag & InputView.XF_IME_UPPERCASE ) != 0) {
                inputType = inputType | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            }
        }
        this.edit.setRawInputType(inputType);
        // Masking follows the password bit alone, so flag 0x10002 gives a number keyboard with
        // masked characters.
        if( (flag & InputView.XF_IME_PASSWORD) != 0) {
            this.edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            this.edit.setTransformationMethod(null);
        }
        showInputPanel();
        return 0;
    }

    /**
     * Bit values of the flag word that openInputPanel tests with masks.
     */
    private static final int XF_IME_NUMERIC = 0x00000002;
    private static final int XF_IME_LOWERCASE = 0x00000010;
    private static final int XF_IME_UPPERCASE = 0x00000020;
    private static final int XF_IME_PASSWORD = 0x00010000;
}
