/*
 * The fields are private and have only getters, so instances are filled by reflection when the
 * list is parsed and stay read-only after that.
 */
package com.torlanix.data.model.newo2o;

/** An area of a city in the shop's store list. */
public final class CityAreaDataAreaList {
    private int id;
    private String type;
    private String name;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
