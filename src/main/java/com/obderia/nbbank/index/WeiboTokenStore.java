package com.obderia.nbbank.index;

import android.content.Context;
import android.content.SharedPreferences;

public final class WeiboTokenStore {
    public static com.sina.weibo.sdk.a.b readToken(Context paramContext)
    {
      if (paramContext == null)
      {
    	  return null;
        
      }
      else
      {
        com.sina.weibo.sdk.a.b localWeiboToken = new com.sina.weibo.sdk.a.b();
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("com_weibo_sdk_android", 32768);
        localWeiboToken.a(localSharedPreferences.getString("uid", ""));
        localWeiboToken.b(localSharedPreferences.getString("access_token", ""));
        localWeiboToken.c(localSharedPreferences.getString("refresh_token", ""));
        localWeiboToken.a(localSharedPreferences.getLong("expires_in", 0L));
        return localWeiboToken;
      }
    }

    public static void saveToken(Context paramContext, com.sina.weibo.sdk.a.b paramWeiboToken)
    {
      if ((paramContext == null) || (paramWeiboToken == null)) {
        return;
      }
      SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("com_weibo_sdk_android", 32768).edit();
      localEditor.putString("uid", paramWeiboToken.a());
      localEditor.putString("access_token", paramWeiboToken.b());
      localEditor.putString("refresh_token", paramWeiboToken.c());
      localEditor.putLong("expires_in", paramWeiboToken.d());
      localEditor.commit();
    }
  }
