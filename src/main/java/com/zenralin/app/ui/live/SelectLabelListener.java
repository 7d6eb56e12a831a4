/*
 * Callback that reports a selection as two positions plus two type codes.
 */
package com.zenralin.app.ui.live;

public interface SelectLabelListener {

    void getIdPosition(int firstPosition, int secondPosition,int type,int columnType);
}
