/*
 * Loads the next page in the background. It puts the incremented page number in place of "@pageNo"
 * in the activity's title text and fetches one OptionItem through RemoteXmlLoader. It reports to
 * loadMoreHandler with code 1 (item added and loadData called), 2 (weight not positive) or 3
 * (disabled item with its remark, null result or any exception).
 */
package com.obderia.jybank;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;

final class PageLoadThread extends Thread {
	final InfoListBaseActivity activity;

	PageLoadThread(InfoListBaseActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Message message = new Message();
		int resultCode = 0;
		try {
			// The page counter is raised before the fetch, so it stays raised even when the load
			// fails.
			String url = activity.getTitleText().replace("@pageNo",
					String.valueOf(++this.activity.page));
			RemoteXmlLoader loader = new RemoteXmlLoader(url, activity.getPageLoader());
			if (this.activity.items == null) {
				this.activity.items = new ArrayList();
			}
			if (this.activity.dataList == null) {
				this.activity.dataList = new ArrayList();
			}
			OptionItem optionItem = (OptionItem) loader.fetch();
			if (optionItem != null) {
				if (optionItem.enabled) {
					if (optionItem.weight > 0){
						this.activity.items.add(optionItem);
						this.activity.loadData();
						resultCode = 1;
					}else{
						resultCode = 2;
					}
				} else {
					Bundle extra = new Bundle();
					extra.putString("message", optionItem.getRemark());
					message.setData(extra);
					resultCode = 3;
				}
			} else {
				resultCode = 3;
			}

		} catch (Exception e) {
			e.printStackTrace();
			resultCode = 3;
		}
		message.what = resultCode;
		activity.loadMoreHandler.sendMessage(message);
	}
}
