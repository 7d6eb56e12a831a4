/*
 * Holds the Youtu application and secret credentials that OcrUntil copies at construction.
 */
package com.zenralin.app.ocr.common;

public class Config {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String SECRET_ID = "YOUR_SECRET_ID";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
}
