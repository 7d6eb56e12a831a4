package com.zenralin.app.common.utils;

/**
 * String checks.
 */
public class JStringKit {

    /**
     * True for null, "" and text made of blanks only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean notBlank(String str) {
        return !isBlank(str);
    }

    /**
     * True when the text is not blank and has only ASCII characters (letters, digits, blanks and
     * punctuation), as system and network messages do. Any Chinese character makes it false.
     */
    public static boolean isAllEnglish(String str) {
        if (isBlank(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) > 127) {
                return false;
            }
        }
        return true;
    }
}
