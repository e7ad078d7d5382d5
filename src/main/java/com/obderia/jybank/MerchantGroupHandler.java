/*
 * Handler for MerchantGroup that ignores message contents. For every message it switches the group
 * to content 1, the same content the nearby tab selects.
 */
package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;

final class MerchantGroupHandler extends Handler
{
    final MerchantGroup group;

    MerchantGroupHandler(MerchantGroup group)
    {
        super();
        this.group = group;
    }

    @Override
    public final void handleMessage(Message message)
    {
        MerchantGroup.switchContent(group, 1);
    }
}
