/*
 * Holds an accid and token pair, both strings, with no setters.
 */
package com.zenralin.app.entities.live;

public class NestEaseBean {
    private String accid;
    private String token;

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }
}
