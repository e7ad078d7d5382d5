/*
 * Checks the trimmed new and confirm passwords before it starts ResetPasswordTask. Empty input is
 * rejected first. Bank code 1403 needs at least 8 characters and any other code at least 6. Then
 * both entries must match. Each failure shows a short toast and starts nothing.
 */
package com.obderia.jybank;

import android.view.View;
import android.widget.Toast;

import com.obderia.base.BTSApp;

final class ResetPasswordClickListener implements View.OnClickListener {
    final ResetPwdActivity owner;
    
    ResetPasswordClickListener(ResetPwdActivity resetPwdActivity) {
    	this.owner = resetPwdActivity;
    }
    
    @Override
    public final void onClick(View view) {
        if ("".equals(this.owner.newPwdEdit.getText().toString().trim()) || "".equals(this.owner.confirmPwdEdit.getText().toString().trim())) {
            Toast.makeText(this.owner.activity, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if ("1403".equals(BTSApp.getBankCode())) {
            if (this.owner.newPwdEdit.getText().toString().trim().length() < 8 || this.owner.confirmPwdEdit.getText().toString().trim().length() < 8) {
                Toast.makeText(this.owner.activity, "密码长度不能小于8位", Toast.LENGTH_SHORT).show();
                return;
            } else if (!this.owner.newPwdEdit.getText().toString().trim().equals(this.owner.confirmPwdEdit.getText().toString().trim())) {
                Toast.makeText(this.owner.activity, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The task reads the passwords again from the activity when it runs.
                new ResetPasswordTask(this).execute(new String[0]);
                return;
            }
        } else if (this.owner.newPwdEdit.getText().toString().trim().length() < 6 || this.owner.confirmPwdEdit.getText().toString().trim().length() < 6) {
        	Toast.makeText(this.owner.activity, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
            return;
        } else if (this.owner.newPwdEdit.getText().toString().trim().equals(this.owner.confirmPwdEdit.getText().toString().trim())) {
            new ResetPasswordTask(this).execute(new String[0]);
        } else {
            Toast.makeText(this.owner.activity, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        }
    }
}
