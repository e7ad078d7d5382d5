/*
 * Holds the parsed area tree. AreaXmlParser appends each finished FstArea through addFstArea, and
 * callers read both lists through getters that return the live lists rather than copies.
 */
package com.obderia.jybank;

import java.util.ArrayList;
import java.util.List;

public final class AreaBean extends OptionItem
{
    private List<CityGroup> cityGroups;
    private List<FstArea> fstAreas;

    public AreaBean()
    {
        fstAreas = new ArrayList<>();
        cityGroups = new ArrayList<>();
    }

    public final void addFstArea(FstArea fstarea)
    {
        fstAreas.add(fstarea);
    }

    public final List<CityGroup> getCityGroups()
    {
        return cityGroups;
    }

    public final List<FstArea> getFstAreas()
    {
        return fstAreas;
    }
}
