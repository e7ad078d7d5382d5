/*
 * Background task that submits a password reset. It first fetches a key and a random value from
 * LOGIN_LIMIT and encrypts the password in a bank-specific way. It then posts the result to the
 * reset URL in the logged-in session. STATUS "1" clears the session and sends the user to Welcome;
 * any other status passes the server's message to the activity's handler. The loading view is
 * shown before the work and dismissed after it, and the task's result is always an empty string.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.AsyncTask;

import com.obderia.base.AppConfig;
import com.obderia.base.BTSApp;
import com.obderia.base.KeyCipher;
import com.obderia.base.PinBlockCipher;
import com.obderia.base.SessionManager;
import com.obderia.base.StringUtils2;
import com.obderia.base.UrlConfig;
import com.obderia.nbbank.index.NewIndexActivity;
import com.obderia.nbbank.index.Welcome;
import com.brinevik.mbank.util.security.CryptoUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class ResetPasswordTask extends AsyncTask {
    final ResetPasswordClickListener owner;

    ResetPasswordTask(ResetPasswordClickListener resetPasswordClickListener) {
        this.owner = resetPasswordClickListener;
    }

    /**
     * Fetches key and ran from LOGIN_LIMIT first. The password is re-encoded only when that call
     * returns 200 and both values are non-empty; otherwise nothing is sent.
     */
    private String resetPassword() {
        String str;
        try {
            HttpClient httpClient = NewIndexActivity.getHttpClient();
            JSONObject body = new JSONObject();
            // Starts with the plain trimmed new password, which is replaced before anything is
            // sent.
            body.put("password", this.owner.owner.newPwdEdit.getText().toString().trim());

            HttpResponse keyResponse = httpClient.execute(new HttpGet(UrlConfig.getMenuUrl("LOGIN_LIMIT")));
            if (keyResponse.getStatusLine().getStatusCode() == 200) {
                JSONObject keyReply = new JSONObject(EntityUtils.toString(keyResponse.getEntity()));
                String key = keyReply.getString("key");
                String randomCode = keyReply.getString("ran");
                if (StringUtils2.isNotEmpty(key) && StringUtils2.isNotEmpty(randomCode)) {
                    // The key arrives encrypted and is decrypted with a cipher built from ran.
                    key = new String(KeyCipher.getInstance(randomCode).decrypt(key));
                    // Reparsing builds a new JSONObject with the same content before the password
                    // is swapped.
                    body = new JSONObject(body.toString());
                    str = body.getString("password");
                    // Other banks send a PIN block built from the bank code, the password and the
                    // decrypted key; bank 1403 instead sends both the old and the new password
                    // encrypted with the ran-based cipher.
                    if (!"1403".equals(BTSApp.getBankCode())) {
                        str = PinBlockCipher.encryptPinBlock(BTSApp.getBankCode(), str, key);
                        body.put("password", str);
                    } else {
                        body.put("oldPassword", new String(KeyCipher.getInstance(randomCode).encrypt(this.owner.owner.oldPwdEdit.getText().toString().trim())));
                        body.put("password", new String(KeyCipher.getInstance(randomCode).encrypt(str)));
                    }
                } else {
                    return "";
                }
            } else {
                return "";
            }

            // Bank 1403 posts to the OtherClientLogin endpoint and other banks to ClientLogin,
            // both under AppConfig.baseUrl with method resetLoginPwd.
            str = "1403".equals(BTSApp.getBankCode()) ? new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("svt/OtherClientLogin.do?method=" +
                    "resetLoginPwd").toString() : new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("svt/ClientLogin.do?method=resetLoginPwd")
                    .toString();
            HttpPost httpPost = new HttpPost(str);
            BasicCookieStore basicCookieStore = new BasicCookieStore();
            for (Cookie cookie : SessionManager.cookieList) {
                basicCookieStore.addCookie(cookie);
            }
            BasicHttpContext basicHttpContext = new BasicHttpContext();
            // The request context carries SessionManager.cookieStore, so the post goes out in the
            // current login session.
            basicHttpContext.setAttribute("http.cookie-store", SessionManager.cookieStore);
            // For 1403 the whole JSON body is encrypted again with CryptoUtil before posting;
            // other banks post the JSON as UTF-8 text.
            if ("1403".equals(BTSApp.getBankCode())) {
                str = CryptoUtil.encrypt(this.owner.owner.getApplication(), body.toString());
                httpPost.setEntity(new StringEntity(str.toString(), "UTF-8"));
            } else {
                httpPost.setEntity(new StringEntity(body.toString(), "UTF-8"));
            }
            HttpResponse response = httpClient.execute(httpPost, basicHttpContext);
            if (response.getStatusLine().getStatusCode() == 200) {
                body = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
                if ("1".equals(body.optString("STATUS"))) {
                    // Success ends the session, closes this screen and opens Welcome, so the user
                    // logs in again with the new password.
                    SessionManager.getInstance().clearSession();
                    this.owner.owner.finish();
                    Intent intent = new Intent(this.owner.owner, Welcome.class);
                    this.owner.owner.startActivity(intent);
                } else {
                    // Any other STATUS stores MSG before signalling handler, which reads
                    // pwdTitle. A non-200 response shows nothing.
                    this.owner.owner.pwdTitle = body.optString("MSG");
                    this.owner.owner.handler.sendEmptyMessage(0);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
        	e.printStackTrace();
        } catch (JSONException e) {
        	e.printStackTrace();
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return "";
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return resetPassword();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the UI thread whatever the outcome, so the loading view is always dismissed.
        this.owner.owner.dismissProgress();
        super.onPostExecute((String) result);
    }

    @Override
    protected final void onPreExecute() {
        // Runs on the UI thread before the background work starts.
        this.owner.owner.showLoading("");
    }
}
