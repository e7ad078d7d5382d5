/*
 * Handles every keypad key except OK. Each accepted key edits the keypad's shared amountText, then
 * copies it into digitEdit with the cursor at the end. Two guards run first: digits are refused
 * once two decimals are typed, and every key but clear is refused once more than ten digits are
 * present.
 */
package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

final class DigitClickListener implements View.OnClickListener {
    DigitClickListener(DigitKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public final void onClick(final View v) {
        boolean isValid = true;
        // 判断点击的是哪个按键
        int id = v.getId();
        // 判断小数点后是否已输入两位数
        if (!(id == R.id.digitkeypad_d || id == R.id.digitkeypad_c)
                && keypad.amountText.indexOf(".") != -1
                && keypad.amountText.indexOf(".") == keypad.amountText
                        .length() - 3) {
            // Example: in "12.35" the dot sits at index 2 and the length minus 3 is also 2, so
            // more digits are refused; "12.3" still accepts one.
            isValid = false;
        }
        // 判断数字位数是否已超过10位
        if (R.id.digitkeypad_c != id
                && keypad.amountText.replace(".", "").replace(",", "")
                        .length() > 10) {
            // Dots and commas are not counted, so ten digits still accept an eleventh, while
            // "12345678901" refuses every key except clear.
            isValid = false;
        }

        if (isValid) {

            if (id == R.id.digitkeypad_1) {
                // appendDigit already stores the new text in amountText; the assignment keeps the
                // field equal to the value it returns.
                keypad.amountText = keypad.appendDigit(1);
            } else if (id == R.id.digitkeypad_2) {
                keypad.amountText = keypad.appendDigit(2);
            } else if (id == R.id.digitkeypad_3) {
                keypad.amountText = keypad.appendDigit(3);
            } else if (id == R.id.digitkeypad_4) {
                keypad.amountText = keypad.appendDigit(4);
            } else if (id == R.id.digitkeypad_5) {
                keypad.amountText = keypad.appendDigit(5);
            } else if (id == R.id.digitkeypad_6) {
                keypad.amountText = keypad.appendDigit(6);
            } else if (id == R.id.digitkeypad_7) {
                keypad.amountText = keypad.appendDigit(7);
            } else if (id == R.id.digitkeypad_8) {
                keypad.amountText = keypad.appendDigit(8);
            } else if (id == R.id.digitkeypad_9) {
                keypad.amountText = keypad.appendDigit(9);
            } else if (id == R.id.digitkeypad_0) {
                keypad.amountText = keypad.appendDigit(0);
            } else if (id == R.id.digitkeypad_c) {
                keypad.amountText = keypad.deleteLastDigit();
            } else if (id == R.id.digitkeypad_d) {
                // 小数点只能输入一次,输入二次以上判为无效输入
                if (!keypad.amountText.contains(".")) {
                    keypad.amountText += ".";
                }
            }

            // The display is refreshed after every accepted key, and the cursor goes to the end so
            // the shown text grows from the right.
            keypad.digitEdit.setText(keypad.amountText);
            int position = keypad.amountText == null ? 0
                    : keypad.amountText.length();

            keypad.digitEdit.setSelection(position);
        }
    }

    final DigitKeypad keypad;
}
