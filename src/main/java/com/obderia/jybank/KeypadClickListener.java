/*
 * Handles the clear, confirm and layout-switch keys of a NumericKeyPad by reading and changing its
 * package-private fields: wordEditText, popupWindow, mode and the three layouts. Confirming hands
 * the typed text to jsCallback with the pad's callbackId and then closes the popup. Any other view
 * id falls through without action.
 */
package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

/**
 * 小键盘控件点击监听器，处理接收密码、清空、切换键盘等操作
 */
final class KeypadClickListener implements View.OnClickListener {
    // 键盘控件实例
    final NumericKeyPad keypad;

    // 构造方法
    KeypadClickListener(NumericKeyPad keypad) {
        this.keypad = keypad;
    }

    // 键盘按钮点击处理
    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.cupd_keypadview_left_btn: // 点击了 清空
                // Clearing only empties the field; the popup stays open and mode is unchanged.
                this.keypad.wordEditText.setText("");
                return;
            case R.id.cupd_keypadview_ritht_btn: // 点击了 接收密码
                String result = this.keypad.wordEditText.getText().toString();
                // The field's text is sent as it stands, without trimming or formatting, before
                // the popup is dismissed.
                keypad.jsCallback.cupdPwdPadCallBack(keypad.callbackId, result);
                this.keypad.popupWindow.dismiss();
                return;
            // These ids reach this listener only when useChangeKeys is true in
            // NumericKeyPad.buildView, and changeButton1 is later given the digit listener, which
            // replaces this one.
            case R.id.cupd_keypad_num_change1: // 点击了 切换
            case R.id.cupd_keypad_num_change3: // 点击了 切换
            case R.id.cupd_keypad_num_change2: // 点击了 切换
                // Cycles through 0 numbers, 1 lowercase and 2 uppercase, then back to 0, so exactly
                // one layout is visible at a time. Any other mode value does nothing.
                switch (this.keypad.mode) {
                    case 0:
                        this.keypad.numberLayout.setVisibility(View.GONE);
                        this.keypad.lowerLayout.setVisibility(View.VISIBLE);
                        this.keypad.upperLayout.setVisibility(View.GONE);
                        this.keypad.mode = 1;
                        return;
                    case 1:
                        this.keypad.numberLayout.setVisibility(View.GONE);
                        this.keypad.lowerLayout.setVisibility(View.GONE);
                        this.keypad.upperLayout.setVisibility(View.VISIBLE);
                        this.keypad.mode = 2;
                        return;
                    case 2:
                        this.keypad.numberLayout.setVisibility(View.VISIBLE);
                        this.keypad.lowerLayout.setVisibility(View.GONE);
                        this.keypad.upperLayout.setVisibility(View.GONE);
                        this.keypad.mode = 0;
                        return;
                    default:
                        return;
                }
        }
    }
}
