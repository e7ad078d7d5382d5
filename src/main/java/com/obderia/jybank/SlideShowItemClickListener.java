/*
 * Click handler for one slide, bound to its position. An item labelled "activity" opens
 * ShakeActivity when logged in; otherwise it sets NewIndexActivity.lastUrl and opens the menu.
 * Other items use their non-empty phone field as a URL and pass it to openLink with the status and
 * address fields.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.nbbank.index.NewIndexActivity;

final class SlideShowItemClickListener implements View.OnClickListener {

	private final int position;

	 SlideShowItemClickListener(
			SlideShowPagerAdapter adapter, int position) {
		this.adapter = adapter;		
		this.position = position;		
	}

	final SlideShowPagerAdapter adapter;

	public final void onClick(View v) {
		if (adapter.slideShow.icons != null) {

			String url = adapter.slideShow.icons.get(position).getPhone();
			if("activity".equals(adapter.slideShow.icons.get(position).getLabel())){
				if (SessionManager.getInstance().isLoggedIn()) {
					Intent intent = new Intent(adapter.slideShow.activity, ShakeActivity.class);
					adapter.slideShow.activity.startActivity(intent);
				}else{
					NewIndexActivity.lastUrl = "true";
					adapter.slideShow.menu.openMenu();
			}
			}else{
			if(url!=null && !url.equals("") ){
				String title= adapter.slideShow.icons.get(position).getAddress();
				String sso = adapter.slideShow.icons.get(position).getStatus();
				// A URL containing "http" anywhere is used as is; anything else is appended to the
				// base URL, e.g. "a.do" becomes baseUrl + "a.do".
				if(url.indexOf("http")!=-1){
					
				}else{
					url=AppConfig.baseUrl+url;
				}
				adapter.slideShow.openLink(url,sso,title);
				
				}
			}
			}	
		
	}


}
