/*
 * Holds a single string code with a plain getter and setter.
 */
package com.zenralin.app.entities.login;

public class RegisteBean {

    String code ;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
