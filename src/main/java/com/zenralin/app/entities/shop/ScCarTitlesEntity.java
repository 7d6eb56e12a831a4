/*
 * Holds an id and a name, both strings, which read null until set.
 */
package com.zenralin.app.entities.shop;

public class ScCarTitlesEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
