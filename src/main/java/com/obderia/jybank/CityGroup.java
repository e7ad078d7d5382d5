/*
 * Plain holder for a group of FstArea entries. Its id and names start as empty strings, its area
 * list starts empty, and getAreas returns that live list.
 */
package com.obderia.jybank;

import java.util.ArrayList;
import java.util.List;

public final class CityGroup
{
    private List<FstArea> areas;
    private String groupId;
    private String groupName;
    private String groupNameEn;

    public CityGroup()
    {
        groupId = "";
        groupName = "";
        groupNameEn = "";
        areas = new ArrayList<>();
    }

    public final List<FstArea> getAreas()
    {
        return areas;
    }
}
