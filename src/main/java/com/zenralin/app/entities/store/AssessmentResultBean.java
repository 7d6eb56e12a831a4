/*
 * Holds an assessment result as two ints, a point value and a seller_id.
 */
package com.zenralin.app.entities.store;

public class AssessmentResultBean {


    /**
     * point : 50
     * seller_id : 0
     */

    private int point;
    /**
     * An int that defaults to 0, the same value the sample shows.
     */
    private int seller_id;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }
}
