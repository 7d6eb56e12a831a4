package com.zenralin.app.entities;

/**
 * Entry of ShoppingApis.getReserveOrder. Nothing in the app reads a field of it.
 */
public class ReserveOrderBean {
}
