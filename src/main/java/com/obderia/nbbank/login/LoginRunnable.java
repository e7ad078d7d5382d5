/*
 * Runs on a worker thread to log in: it posts requestBody as UTF-8 to the LOGIN_URL address
 * through the shared SlideActivity.httpClient and reads the JSON reply. The reply fills a new
 * static SlideActivity.indexPage, and a STATUS of "1" or "000" counts as success, after which the
 * session is updated and either the index activity with directUrl or NewIndexActivity is started.
 * Other statuses show the server's MSG, and network failures show an alert or report a timeout to
 * the session. Whatever the outcome, the image code is reloaded and the thread's message loop runs
 * before the thread ends.
 */
package com.obderia.nbbank.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obderia.base.UrlConfig;
import com.obderia.nbbank.index.NewIndexActivity;
import com.obderia.nbbank.index.UserInfo;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

// Posts the login request and opens the index page when the login succeeds.
final class LoginRunnable implements Runnable {
  String requestBody;

  final SlideActivity activity;

  public LoginRunnable(SlideActivity activity, String requestBody) {
    this.activity = activity;
    this.requestBody = requestBody;
  }

  public final void run() {
    // Gives this worker thread a Looper. Looper.loop() in finally runs the messages already queued,
    // then the quit posted there ends the thread.
    Looper.prepare();
    
    try {
      // The client is created once and then shared through the static field by later logins.
      if (SlideActivity.httpClient == null)
        SlideActivity.httpClient = SlideActivity.getHttpClient();
      HttpPost httppost = new HttpPost(UrlConfig.getMenuUrl("LOGIN_URL"));
      StringEntity stringentity = new StringEntity(requestBody, "UTF-8");
      httppost.setEntity(stringentity);
      HttpResponse httpresponse = SlideActivity.httpClient.execute(httppost);
      int statusCode = httpresponse.getStatusLine().getStatusCode();
      if (statusCode == HttpStatus.SC_OK) {
          String body = EntityUtils.toString(httpresponse.getEntity());
          
          try {
            JSONObject jsonobject = new JSONObject(body);
            
            // indexPage is replaced before STATUS is checked, so a failed login also overwrites
            // it.
            SlideActivity.indexPage = new UserInfo();

            SlideActivity.indexPage.setCustName(jsonobject.optString("custName"));
            SlideActivity.indexPage.setDearName(jsonobject.optString(""));
            SlideActivity.indexPage.setLastLogin(jsonobject.optString("lastLoginDateTime"));
            SlideActivity.indexPage.setPreInfo(jsonobject.optString("presMineInfo"));
            SlideActivity.indexPage.setLoginTimes(jsonobject.optString("customerLoginCount"));

            // A reply without STATUS or MSG throws JSONException here and ends the attempt with no
            // message.
            String status = jsonobject.getString("STATUS");
            String message = jsonobject.getString("MSG");
            // Cookies are synced before either branch, for failed logins as well.
            SlideActivity.syncCookies();
            if (status.equals("1") || status.equals("000")) {
              activity.onResponse(jsonobject, "");
              // getString throws if name is missing, which skips the session update and the new
              // screen.
              activity.session.setUserName(jsonobject.getString("name").toString());
              activity.session.onLoginSucceeded();
              if (SlideActivity.directUrl != null) {
                Intent intent = new Intent("com.obderia.nbbank.index.IndexActivity");
                intent.putExtra("directUrl", SlideActivity.directUrl);
                intent.setPackage(activity.getPackageName());
                activity.startActivity(intent);
              } else {
                Intent intent = new Intent(NewIndexActivity.className);
                intent.setPackage(activity.getPackageName());
                activity.startActivity(intent);
              }
              // Passing 0 for both animations starts the next screen without a transition.
              activity.overridePendingTransition(0, 0);
            } else {
              SlideActivity.showAlert(activity, message);
            }
          } catch (JSONException jsonexception) {
            
          }
      } else {
        final String sError = (new StringBuilder("登录失败,远程服务器回复数据错误!错误号:")).append(statusCode).toString();
        EntityUtils.toString(httpresponse.getEntity());
      }
    } catch (SocketTimeoutException sockettimeoutexception) {
      // Only a socket timeout reaches the session. Other network failures show an alert.
      activity.session.onLoginTimeout();
    } catch (ProtocolException protocolexception) {
      SlideActivity.showAlert(activity, "登录失败,网络连接异常!");
    } catch (IOException ioexception) {
      SlideActivity.showAlert(activity, "登录失败,网络连接异常!");
    } catch (Exception exception) {
      
    } finally {
      SlideActivity.reloadImageCoder(activity);
      // new Handler() binds to this thread's Looper, and it works only because Looper.prepare()
      // ran at the start of run().
      new Handler().post(new Runnable() {
        public void run() {
          Looper.myLooper().quit();
        }
      });
      Looper.loop();
    }
  }
}
