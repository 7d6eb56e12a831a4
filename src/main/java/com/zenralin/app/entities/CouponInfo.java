package com.zenralin.app.entities;

/**
 * Entry of RequestApis.getCouponList. Nothing in the app reads a field of it.
 */
public class CouponInfo {
}
