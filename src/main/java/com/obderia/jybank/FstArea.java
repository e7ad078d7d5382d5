/*
 * First-level area record filled by AreaXmlParser. The id and names are set through setters as
 * their tags close, and the parser appends each SecArea to the package-visible secAreas list.
 */
package com.obderia.jybank;

import java.util.ArrayList;
import java.util.List;

public final class FstArea
{
    private String fstAreaId;
    private String fstAreaNameCn;
    private String fstAreaNameEn;
    /**
     * Package-private and mutable. The constructor sets it to an empty list, so it is not null
     * after construction.
     */
    List<SecArea> secAreas;

    public FstArea()
    {
        fstAreaId = null;
        fstAreaNameCn = null;
        fstAreaNameEn = null;
        secAreas = new ArrayList<>();
    }

    public final String getFstAreaId()
    {
        return fstAreaId;
    }

    public final String getFstAreaNameCn()
    {
        return fstAreaNameCn;
    }

    public final void setFstAreaId(String fstAreaId)
    {
        this.fstAreaId = fstAreaId;
    }

    public final void setFstAreaNameCn(String fstAreaNameCn)
    {
        this.fstAreaNameCn = fstAreaNameCn;
    }

    public final void setFstAreaNameEn(String fstAreaNameEn)
    {
        this.fstAreaNameEn = fstAreaNameEn;
    }
}
