/*
 * Item click listener for the side menu. When logged in, positions 0 to 5 open IndexActivity at a
 * fixed server path joined to the base URL, and position 6 opens WoyaodaiActivity. When logged
 * out, the same path is saved as the pending URL that the login-success handler opens later, and
 * the sliding menu is closed. Positions above 6 do nothing while logged in.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final NewIndexActivity activity;

    MenuItemClickListener(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (SessionManager.getInstance().isLoggedIn()) {
            Intent menuIntent = new Intent(this.activity, IndexActivity.class);
            // Tab indicator "0" for every web page opened from this menu.
            menuIntent.putExtra("setIndicator", "0");
            menuIntent.setPackage(this.activity.getPackageName());
            // Each path is appended to baseUrl unchanged, with no separator added. For example, a
            // base of B/ at position 3 gives B/svt/index.do?method=index.
            if (position == 0) {
                menuIntent.putExtra("directUrl",
                        new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("svt/CustAcct.do?method=manage&flag=1").toString());
                this.activity.startActivity(menuIntent);
            } else if (position == 1) {
                menuIntent.putExtra("directUrl",
                        new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("svt/SaToDa.do?method=menusave").toString());
                this.activity.startActivity(menuIntent);
            } else if (position == 2) {
                menuIntent.putExtra("directUrl",
                        new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("svt/TransferHistory.do?method=menu").toString());
                this.activity.startActivity(menuIntent);
            } else if (position == 3) {
                menuIntent.putExtra("directUrl",
                        new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("svt/index.do?method=index").toString());
                this.activity.startActivity(menuIntent);
            } else if (position == 4) {
                menuIntent.putExtra("directUrl",
                        new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("svt/PreciousMetalsQuery.do?method=goldenMenu")
                                .toString());
                this.activity.startActivity(menuIntent);
            } else if (position == 5) {
                menuIntent.putExtra("directUrl",
                        new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("svt/OrderWithDraw1412.do?method=query")
                                .toString());
                this.activity.startActivity(menuIntent);
            } else if (position == 6) {
                // The only position that needs no URL. It opens a local screen with toPage set to
                // giftList.
                Intent loanIntent = new Intent(this.activity, WoyaodaiActivity.class);
                loanIntent.putExtra("toPage", "giftList");
                loanIntent.setPackage(this.activity.getPackageName());
                this.activity.startActivity(loanIntent);
            }
        } else {
            // Position 6 and above set nothing here, so a pending URL from an earlier tap is kept.
            if (position == 0) {
                NewIndexActivity.pendingUrl = new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
                        "svt/CustAcct.do?method=manage&flag=1").toString();
            } else if (position == 1) {
                NewIndexActivity.pendingUrl = new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("svt/SaToDa.do?method=menusave")
                        .toString();
            } else if (position == 2) {
                NewIndexActivity.pendingUrl = new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
                        "svt/TransferHistory.do?method=menu").toString();
            } else if (position == 3) {
                NewIndexActivity.pendingUrl = new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("svt/index.do?method=index")
                        .toString();
            } else if (position == 4) {
                NewIndexActivity.pendingUrl = new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
                        "svt/PreciousMetalsQuery.do?method=goldenMenu").toString();
            } else if (position == 5) {
                NewIndexActivity.pendingUrl = new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
                        "svt/OrderWithDraw1412.do?method=query").toString();
            }
            // Closes the menu for every position while logged out, whether or not a URL was saved.
            this.activity.closeSlidingMenu();
        }
    }
}
