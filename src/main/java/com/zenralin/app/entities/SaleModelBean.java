package com.zenralin.app.entities;

/**
 * Entry of ShoppingApis.getMerchantAllCar. Nothing in the app reads a field of it.
 */
public class SaleModelBean {
}
