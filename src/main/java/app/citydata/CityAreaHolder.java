/*
 * Lazily creates one shared holder. The first getInstance call builds it, and later calls return
 * the same object.
 */
package app.citydata;

import com.torlanix.data.model.newo2o.CityAreaListDataList;

import java.util.ArrayList;

public final class CityAreaHolder {
    public static CityAreaHolder instance;
    public ArrayList<CityAreaListDataList> cityAreaList;

    public static CityAreaHolder getInstance() {
        if (instance == null) {
            CityAreaHolder cityAreaHolder = new CityAreaHolder();
            // The list is set before the holder is stored in instance, so getInstance hands out a
            // non-null list unless a caller later nulls it.
            cityAreaHolder.cityAreaList = new ArrayList<>();
            instance = cityAreaHolder;
        }
        return instance;
    }
}
