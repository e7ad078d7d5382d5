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

/**
 * Sends the reset-password request off the UI thread.
 */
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
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("password", this.owner.owner.newPwdEdit.getText().toString().trim());

            HttpResponse execute = httpClient.execute(new HttpGet(UrlConfig.getMenuUrl("LOGIN_LIMIT")));
            if (execute.getStatusLine().getStatusCode() == 200) {
                JSONObject jSONObject2 = new JSONObject(EntityUtils.toString(execute.getEntity()));
                String string = jSONObject2.getString("key");
                String string2 = jSONObject2.getString("ran");
                if (StringUtils2.isNotEmpty(string) && StringUtils2.isNotEmpty(string2)) {
                    // The key is decrypted using a KeyCipher seeded with ran.
                    string = new String(KeyCipher.getInstance(string2).decrypt(string));
                    jSONObject = new JSONObject(jSONObject.toString());
                    str = jSONObject.getString("password");
                    // For bank code 1403, both the old and new passwords are encrypted with
                    // KeyCipher. Other codes send a PIN block built from the bank code, the
                    // password and the decrypted key.
                    if (!"1403".equals(BTSApp.getBankCode())) {
                        str = PinBlockCipher.encryptPinBlock(BTSApp.getBankCode(), str, string);
                        jSONObject.put("password", str);
                    } else {
                        jSONObject.put("oldPassword", new String(KeyCipher.getInstance(string2).encrypt(this.owner.owner.oldPwdEdit.getText().toString().trim())));
                        jSONObject.put("password", new String(KeyCipher.getInstance(string2).encrypt(str)));
                    }
                } else {
                    return "";
                }
            } else {
                return "";
            }

            // The endpoint depends on the bank code: OtherClientLogin for 1403, ClientLogin for
            // other codes.
            str = "1403".equals(BTSApp.getBankCode()) ? new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("svt/OtherClientLogin.do?method=" +
                    "resetLoginPwd").toString() : new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("svt/ClientLogin.do?method=resetLoginPwd")
                    .toString();
            HttpPost httpPost = new HttpPost(str);
            BasicCookieStore basicCookieStore = new BasicCookieStore();
            for (Cookie addCookie : SessionManager.cookieList) {
                basicCookieStore.addCookie(addCookie);
            }
            BasicHttpContext basicHttpContext = new BasicHttpContext();
            // The context carries SessionManager.cookieStore, so session cookies go with the post.
            basicHttpContext.setAttribute("http.cookie-store", SessionManager.cookieStore);
            // For 1403, the whole JSON body is additionally wrapped by CryptoUtil.encrypt.
            if ("1403".equals(BTSApp.getBankCode())) {
                str = CryptoUtil.encrypt(this.owner.owner.getApplication(), jSONObject.toString());
                httpPost.setEntity(new StringEntity(str.toString(), "UTF-8"));
            } else {
                httpPost.setEntity(new StringEntity(jSONObject.toString(), "UTF-8"));
            }
            HttpResponse execute2 = httpClient.execute(httpPost, basicHttpContext);
            if (execute2.getStatusLine().getStatusCode() == 200) {
                jSONObject = new JSONObject(EntityUtils.toString(execute2.getEntity(), "UTF-8"));
                // STATUS "1" clears the session, finishes this screen and opens Welcome.
                if ("1".equals(jSONObject.optString("STATUS"))) {
                    SessionManager.getInstance().clearSession();
                    this.owner.owner.finish();
                    Intent intent = new Intent(this.owner.owner, Welcome.class);
                    this.owner.owner.startActivity(intent);
                } else {
                    // Any other STATUS stores MSG before signalling handler15, which reads
                    // pwdTitle. A non-200 response shows nothing.
                    this.owner.owner.pwdTitle = jSONObject.optString("MSG");
                    this.owner.owner.handler.sendEmptyMessage(0);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e2) {
        	e2.printStackTrace();
        } catch (JSONException e3) {
        	e3.printStackTrace();
        } catch (Exception e4) {
        	e4.printStackTrace();
        }
        return "";
    }

    @Override
    protected final Object doInBackground(Object... objArr) {
        return resetPassword();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((String) obj);
    }

    @Override
    protected final void onPreExecute() {
        this.owner.owner.showLoading("");
    }
}
