/*
 * Each city carries its id, type and name and its areas as CityAreaDataAreaList entries. The
 * getters return the fields as parsed, so the area list is null when a city sends none.
 */
package com.torlanix.data.model.newo2o;

import java.util.ArrayList;

/** A city of the shop's store list, with the areas in it, as the store list API sends it. */
public final class CityAreaListDataList {
    private int id;
    private String type;
    private String name;
    private ArrayList<CityAreaDataAreaList> cityAreaDataAreaLists;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CityAreaDataAreaList> getCityAreaDataAreaLists() {
        return cityAreaDataAreaLists;
    }
}
