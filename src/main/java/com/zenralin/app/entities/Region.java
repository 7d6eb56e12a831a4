package com.zenralin.app.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A province, city or county with the regions under it; children may be null. Serializable, with
 * children kept in an ArrayList, because the children travel to the next picking step as an extra.
 */
public class Region implements Serializable {
    private String id;
    private String name;
    private ArrayList<Region> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Region> getChildren() {
        return children;
    }
}
