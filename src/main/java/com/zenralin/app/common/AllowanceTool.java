/*
 * Exposes one public static string that any code may read or reassign.
 */
package com.zenralin.app.common;

public class AllowanceTool {
    public static String ALLOWANCE = "35%";
}
