/*
 * Validates the login form, resolves the account (typed, or a stored and decrypted phone number),
 * builds a JSON login request and starts it on a background thread. The password is read from the
 * field's tag, and both the text and the tag are wiped before sending. The account's length picks
 * the login type.
 */
package com.obderia.nbbank.index;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obderia.base.BTSApp;
import com.obderia.base.AccountCipher;
import com.obderia.base.DeviceInfo;
import com.brinevik.jybank.R;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginClickListener implements View.OnClickListener {
    final NewIndexActivity activity;

    LoginClickListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // Fields are checked in order: account, password, code (only when shown). The first empty one shows a short
        // toast, and nothing is sent.
        if (this.activity.accountInput.getText().toString().equals("")) {
            Toast.makeText(this.activity, "请输入账号", Toast.LENGTH_SHORT).show();
        } else if (this.activity.pwdInput.getText().toString().equals("")) {
            Toast.makeText(this.activity, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (this.activity.accountCodeInput.isShown() && this.activity.accountCodeInput.getText().toString().equals("")) {
            Toast.makeText(this.activity, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            // A '*' after the first character marks a masked account on screen, so the real value
            // is read from the stored phone entry instead of the text. A '*' at index 0 does not
            // count.
            if (this.activity.accountInput.getText().toString().trim().indexOf("*") > 0) {
                this.activity.loginAccount = this.activity.imagePrefs.getString("JYBANKPHONE", "");
                // An empty stored value leaves the account empty. Otherwise the stored value is
                // decrypted, with the phoneid resource string passed first.
                if (this.activity.imagePrefs.getString("JYBANKPHONE", "").equals("")) {
                    this.activity.loginAccount = "";
                } else {
                    this.activity.loginAccount = AccountCipher.decrypt(this.activity.getResources().getString(R.string.phoneid),
                            this.activity.imagePrefs.getString("JYBANKPHONE", ""));
                }
            } else {
                // Trimmed, so leading or trailing spaces do not change the length checks below.
                this.activity.loginAccount = this.activity.accountInput.getText().toString().trim();
            }
            // The password comes from the tag, not the text. If that is null,
            // loginPassword keeps its earlier value.
            if (this.activity.pwdInput.getTag() != null) {
                this.activity.loginPassword = this.activity.pwdInput.getTag().toString().trim();
            }
            // Clears both the text and the tag, so the password does not stay on the form after
            // this click.
            this.activity.pwdInput.setText("");
            this.activity.pwdInput.setTag("");
            this.activity.clearSession();
            JSONObject loginData = new JSONObject();
            try {
                loginData.put("password", this.activity.loginPassword);
                loginData.put("bankCode", BTSApp.getBankCode());
                loginData.put("clientInfo", DeviceInfo.getClientInfo(this.activity));
                // Length decides the type: 11 characters send mobileNo with type 1, 18 send
                // custIdNo with type 2, and any other length, empty included, sends acctNo with
                // type 3. For example, "12345678901" has 11 characters, so it gives type 1.
                if (this.activity.loginAccount.length() == 11) {
                    loginData.put("mobileNo", this.activity.loginAccount);
                    loginData.put("loginType", "1");
                } else if (this.activity.loginAccount.length() == 18) {
                    loginData.put("custIdNo", this.activity.loginAccount);
                    loginData.put("loginType", "2");
                } else {
                    loginData.put("acctNo", this.activity.loginAccount);
                    loginData.put("loginType", "3");
                }
                loginData.put("clientPlatform", "android");
                loginData.put("clientVersion", "1");
                loginData.put("clientIdt", DeviceInfo.getClientIdt(this.activity));
                // When the code field is shown its text is sent; otherwise the literal "code" is
                // sent.
                loginData.put("imageCode", this.activity.accountCodeInput.isShown() ? this.activity.accountCodeInput.getText() : "code");
                // Reached only if every put above succeeded, so a failed build leaves the previous
                // lastLoginAccount unchanged.
                this.activity.lastLoginAccount = this.activity.loginAccount;
                String loginBody = loginData.toString();
                // Cleared only after imageCode was read above. Clearing it earlier would send an
                // empty code.
                this.activity.accountCodeInput.setText("");
                NewIndexActivity.postRefreshView(this.activity);
                // The request runs off the UI thread and gets the serialized body.
                new Thread(new LoginRunnable(this.activity, loginBody)).start();
            } catch (JSONException e) {
                // Any other exception is only printed, with no toast.
                Toast.makeText(this.activity, "登陆服务器发送数据异常", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether the request started or building it failed, so the helper is reset
                // on every submit that passes validation.
                this.activity.loginHelper.reset();
            }
        }
    }
}
