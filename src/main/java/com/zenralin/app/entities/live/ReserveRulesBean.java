/*
 * Wraps a single content string, which is null until setContent is called.
 */
package com.zenralin.app.entities.live;

public class ReserveRulesBean {
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
