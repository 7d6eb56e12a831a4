package com.zenralin.app.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Identity card number checks for forms that also accept the old 15-digit numbers.
 */
public class IDCardUtil {

    /**
     * An 18-character number must pass IDCard.verify. A 15-digit number (issued before 1999, with
     * a two-digit birth year) needs a real birth date in positions 7 to 12.
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.length() == 18) {
            return new IDCard().verify(idCard);
        }
        if (idCard.matches("\\d{15}")) {
            SimpleDateFormat format = new SimpleDateFormat("yyMMdd");
            format.setLenient(false);
            try {
                format.parse(idCard.substring(6, 12));
                return true;
            } catch (ParseException e) {
                return false;
            }
        }
        return false;
    }
}
