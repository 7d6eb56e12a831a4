/*
 * Parses strings to numbers, returning 0 instead of throwing for null, empty or unparsable input.
 */
package com.zenralin.app.common.utils;

public class TypeTransUtil {

    public static float StrintToFloat(String value){
        // For example "3.5" gives 3.5f, while "abc" prints a stack trace and returns 0.
        float valueTransd=0;
        if ((value!=null)&&(!value.equals(""))){
            try {
                valueTransd = Float.valueOf(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return valueTransd;
    }

    public static double StrintToDouble(String value){
        double valueTransd=0;
        if ((value!=null)&&(!value.equals(""))){
            try {
                valueTransd = Double.valueOf(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return valueTransd;
    }

    public static int StrintToInt(String value){
        int valueTransd=0;
        if ((value!=null)&&(!value.equals(""))){
            try {
                // Integer.valueOf rejects decimals and values outside int range, so "2.0" or
                // "3000000000" both give 0.
                valueTransd = Integer.valueOf(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return valueTransd;
    }

    public static long StrintToLong(String value){
        long valueTransd=0;
        if ((value!=null)&&(!value.equals(""))){
            try {
                // As with int, text with a decimal point or beyond long range gives 0.
                valueTransd = Long.valueOf(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return valueTransd;
    }
}
