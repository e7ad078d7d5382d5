/*
 * Opens ShakeActivity for a logged-in user. Otherwise it shows a login-needed toast, sets the
 * static NewIndexActivity.lastUrl to "true" and finishes the current activity.
 */
package com.obderia.nbbank.js;

import android.content.Intent;
import android.widget.Toast;

import com.obderia.base.SessionManager;
import com.obderia.jybank.ShakeActivity;
import com.obderia.nbbank.index.NewIndexActivity;

final class ShakeLotteryTask implements Runnable
{
    final SysClientJsImpl owner;

    ShakeLotteryTask(SysClientJsImpl owner)
    {
        this.owner = owner;
    }
    public final void run()
    {  if(SessionManager.getInstance().isLoggedIn()){
        Intent intent = new Intent(owner.act, ShakeActivity.class);
        owner.act.startActivity(intent);
        }else{
        	 Toast.makeText(owner.act, "登录后才能参与抽奖哦", Toast.LENGTH_SHORT).show();
        	 NewIndexActivity.lastUrl = "true";
			owner.act.finish();
        }
    }
}
