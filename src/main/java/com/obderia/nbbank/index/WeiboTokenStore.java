/*
 * Reads and writes four values in the com_weibo_sdk_android preference file through a
 * com.sina.weibo.sdk.a.b object.
 */
package com.obderia.nbbank.index;

import android.content.Context;
import android.content.SharedPreferences;

public final class WeiboTokenStore {
    public static com.sina.weibo.sdk.a.b readToken(Context context)
    {
      // A null context gives null; otherwise a new b is always returned, with empty strings and 0
      // for keys not yet saved.
      if (context == null)
      {
    	  return null;
        
      }
      else
      {
        com.sina.weibo.sdk.a.b token = new com.sina.weibo.sdk.a.b();
        SharedPreferences prefs = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
        // uid, access_token and refresh_token go to a, b and c, and expires_in goes to the long
        // overload of a.
        token.a(prefs.getString("uid", ""));
        token.b(prefs.getString("access_token", ""));
        token.c(prefs.getString("refresh_token", ""));
        token.a(prefs.getLong("expires_in", 0L));
        return token;
      }
    }

    public static void saveToken(Context context, com.sina.weibo.sdk.a.b token)
    {
      // Nothing is written if either argument is null; commit writes all four values together and
      // synchronously.
      if ((context == null) || (token == null)) {
        return;
      }
      SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
      editor.putString("uid", token.a());
      editor.putString("access_token", token.b());
      editor.putString("refresh_token", token.c());
      editor.putLong("expires_in", token.d());
      editor.commit();
    }
  }
