/*
 * getLists returns the parsed list itself, which is null when the answer has no lists.
 */
package com.torlanix.data.model.newo2o;

import java.util.ArrayList;

/** The cities of the city/area list, in the shop's order. */
public final class CityAreaListData {
    private ArrayList<CityAreaListDataList> lists;

    public ArrayList<CityAreaListDataList> getLists() {
        return lists;
    }
}
