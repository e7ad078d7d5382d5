/*
 * Result list of MerchantInfo entries, created on the first addMerchant or getMerchants call.
 * getMerchants therefore never returns null, and a response with no merchants yields an empty
 * list.
 */
package com.obderia.jybank;

import java.util.ArrayList;
import java.util.List;

public final class MerchantListBean extends OptionItem
{
    private List<MerchantInfo> merchants;

    public MerchantListBean()
    {
        merchants = null;
    }

    public final void addMerchant(MerchantInfo merchant)
    {
        if(merchants == null)
        {
            merchants = new ArrayList<>();
        }
        merchants.add(merchant);
    }

    public final List<MerchantInfo> getMerchants()
    {
        if(merchants == null)
        {
            merchants = new ArrayList<>();
        }
        return merchants;
    }
}
