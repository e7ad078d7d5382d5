/*
 * Second-level area record under an FstArea, holding secAreaNameCn, secAreaNameEn and distId.
 * AreaXmlParser fills each value through its setter when the matching tag closes, and all three
 * stay null until then.
 */
package com.obderia.jybank;

public final class SecArea
{
    private String distId;
    private String secAreaNameCn;
    private String secAreaNameEn;

    public SecArea()
    {
        secAreaNameCn = null;
        secAreaNameEn = null;
        distId = null;
    }

    public final String getDistId()
    {
        return distId;
    }

    public final String getSecAreaNameCn()
    {
        return secAreaNameCn;
    }

    public final String getSecAreaNameEn()
    {
        return secAreaNameEn;
    }

    public final void setDistId(String distId)
    {
        this.distId = distId;
    }

    public final void setSecAreaNameCn(String secAreaNameCn)
    {
        this.secAreaNameCn = secAreaNameCn;
    }

    public final void setSecAreaNameEn(String secAreaNameEn)
    {
        this.secAreaNameEn = secAreaNameEn;
    }
}
