/*
 * Result object for merchant class XML; MerchantClassXmlParser appends one MerchantClassInfo per
 * merchTypeList element. The list is created on the first add or get, so getMerchantClassInfoList
 * never returns null. toString prints null until one of those calls has happened.
 */
package com.obderia.jybank;

import java.util.ArrayList;
import java.util.List;

public final class MerchantClassBean extends OptionItem
{
    private List<MerchantClassInfo> merchantClassInfoList;

    public MerchantClassBean()
    {
        merchantClassInfoList = null;
    }

    public final void addMerchantClassInfo(MerchantClassInfo merchantClassInfo)
    {
        if(merchantClassInfoList == null)
        {
            merchantClassInfoList = new ArrayList<>();
        }
        merchantClassInfoList.add(merchantClassInfo);
    }

    public final List<MerchantClassInfo> getMerchantClassInfoList()
    {
        if(merchantClassInfoList == null)
        {
            merchantClassInfoList = new ArrayList<>();
        }
        return merchantClassInfoList;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("MerchantClassBean [merchantclassInfoList=")).append(merchantClassInfoList).append("]").toString();
    }
}
