/*
 * Handles the guide's start click in one of two ways. It either just closes the guide, or it opens
 * NewIndexActivity with the guide's status and curAppUrl2 plus imgtype "2" and then closes the
 * guide.
 */
package com.obderia.nbbank.guide;

import android.content.Intent;
import android.view.View;

import com.obderia.nbbank.index.NewIndexActivity;

final class GuideStartListener implements View.OnClickListener {

    GuideStartListener(GuideActivity activity)
    {
    	super();
    	this.outerActivity = activity;
    }

    final GuideActivity outerActivity;

    @Override
    public final void onClick(View v)
    {
        Intent intent;
        
        // Only the exact string "true" closes without navigating; null or any other value, such as
        // "false", takes the else branch.
        if(outerActivity.newindex != null && outerActivity.newindex.equals("true")){
        	outerActivity.finish();
        }else{
        	intent = new Intent();
            intent.setClass(outerActivity, NewIndexActivity.class);
            intent.putExtra("status", outerActivity.status);
            intent.putExtra("imgtype", "2");
            intent.putExtra("curAppUrl2", outerActivity.curAppUrl2); 
            outerActivity.startActivity(intent);
            outerActivity.finish();
        }  
    }
}
