/*
 * Holds one merchant type as an id and a display name, set by MerchantClassXmlParser from the
 * merchTypeId and merchType tags. Both stay null until set, and toString shows the id before the
 * name.
 */
package com.obderia.jybank;

public final class MerchantClassInfo
{
    private String merchType;
    private String merchTypeId;

    public MerchantClassInfo()
    {
    }

    public final String getMerchType()
    {
        return merchType;
    }

    public final String getMerchTypeId()
    {
        return merchTypeId;
    }

    public final void setMerchType(String merchType)
    {
        this.merchType = merchType;
    }

    public final void setMerchTypeId(String merchTypeId)
    {
        this.merchTypeId = merchTypeId;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("MerchantclassInfo [ merchTypeId=")).append(merchTypeId).append(", merchType=").append(merchType).append("]").toString();
    }
}
