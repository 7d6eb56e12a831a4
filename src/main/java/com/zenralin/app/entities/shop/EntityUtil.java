/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenralin.app.entities.shop;

public class EntityUtil {
}
