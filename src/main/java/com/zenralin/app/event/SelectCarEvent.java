/*
 * Event object wrapping one CarListBean.CarsBean given at construction. The setter can replace it
 * later, and null is stored as given.
 */
package com.zenralin.app.event;

import com.zenralin.app.entities.CarListBean;

public class SelectCarEvent {

    private CarListBean.CarsBean car;

    public SelectCarEvent(CarListBean.CarsBean car) {
        this.car = car;
    }

    public CarListBean.CarsBean getCar() {
        return car;
    }

    public void setCar(CarListBean.CarsBean car) {
        this.car = car;
    }
}
