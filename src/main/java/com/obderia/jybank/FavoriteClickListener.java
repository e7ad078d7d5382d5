/*
 * Handles the favorite button on the detail screen. It uses the owner's resumed flag so that only
 * the first click builds a MessageItem from the extras bundle given at construction; later clicks
 * only show an "already added" toast.
 */
package com.obderia.jybank;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

final class FavoriteClickListener implements View.OnClickListener {
    final SalesInfoDetailActivity owner;
    private final Bundle extras;

    FavoriteClickListener(SalesInfoDetailActivity salesInfoDetailActivity, Bundle bundle) {
        this.owner = salesInfoDetailActivity;
        this.extras = bundle;
    }

    @Override
    public final void onClick(View view) {
        // resumed lives on the activity, so anything else that sets it also turns this click into
        // the toast.
        if (this.owner.resumed) {
            Toast.makeText(this.owner.context, "已添加到收藏夹中", Toast.LENGTH_LONG).show();
            return;
        }
        this.owner.resumed = true;
        MessageItem messageItem = new MessageItem();
        // Each field is read from the bundle under a key defined on InfoDetailBaseActivity; a
        // missing key gives null, or 0 for info_type.
        messageItem.setMessageId(this.extras.getString(InfoDetailBaseActivity.messageIdKey));
        messageItem.setTitle(this.extras.getString(InfoDetailBaseActivity.messageTitleKey));
        messageItem.setDate(this.extras.getString(InfoDetailBaseActivity.messageDateKey));
        messageItem.setImgUrl(this.extras.getString(InfoDetailBaseActivity.imageUrlKey));
        messageItem.setBeginDate(this.extras.getString(InfoDetailBaseActivity.beginDateKey));
        messageItem.setEndDate(this.extras.getString(InfoDetailBaseActivity.endDateKey));
        messageItem.setDetail(this.extras.getString(InfoDetailBaseActivity.messageDetailKey));
        messageItem.setType(this.extras.getInt("info_type"));
    }
}
