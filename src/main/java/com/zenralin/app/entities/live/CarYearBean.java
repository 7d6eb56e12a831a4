/*
 * Pairs a car year string with a selected flag, both given to the only constructor and changeable
 * through the setters.
 */
package com.zenralin.app.entities.live;

public class CarYearBean {
     /**
      * Package-private fields, reachable directly from this package.
      */
     String carYear;
     boolean isSelect;

    public CarYearBean(String carYear, boolean isSelect) {
        this.carYear = carYear;
        this.isSelect = isSelect;
    }

    public String getCarYear() {
        return carYear;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


}
