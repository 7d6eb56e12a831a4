/*
 * Event object carrying one coin string, given at construction.
 */
package com.zenralin.app.event;

public class CoinEvent {
    /**
     * Public, so it can be read or changed directly as well as through getCoin.
     */
    public String coin ;

    public CoinEvent(String coin){
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }
}
