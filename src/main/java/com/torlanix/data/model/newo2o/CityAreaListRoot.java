/*
 * Callers go through getCityAreaListData, then getLists, then each city's
 * getCityAreaDataAreaLists, and any of these levels may be null.
 */
package com.torlanix.data.model.newo2o;

/** The city/area list API's answer: the cities of the shop's stores with their areas. */
public final class CityAreaListRoot {
    private CityAreaListData cityAreaListData;

    public CityAreaListData getCityAreaListData() {
        return cityAreaListData;
    }
}
