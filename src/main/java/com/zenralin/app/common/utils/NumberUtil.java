package com.zenralin.app.common.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number formatting for prices and distances.
 */
public class NumberUtil {

    /**
     * At most two decimals, rounded half up, without trailing zeros: 75.0 gives "75", 2.4 gives
     * "2.4" and 12.345 gives "12.35".
     */
    public static String doubleFormate(double value) {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Parses the text as a number and formats it like doubleFormate. Text that is not a number
     * throws NumberFormatException.
     */
    public static String StringToDouble(String value) {
        return doubleFormate(Double.parseDouble(value));
    }
}
