// Stand-in for the client of the remote Youtu OCR service, which cannot be reached from here. It
// sends nothing: every call answers "not recognised", an error answer without any recognised
// field, so OcrUntil takes its "识别失败" error path.
package com.zenralin.app.ocr.youtu;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the Youtu OCR service for identity cards and bank cards.
 */
public class Youtu {
    /** Error code of an answer in which nothing was recognised. */
    private static final int ERROR_NOT_RECOGNISED = -1;

    /**
     * The account keys and the service address are not used by this stand-in.
     */
    public Youtu(String appId, String secretId, String secretKey, String host) {
    }

    /**
     * Reads an identity card: cardType 0 is the front (name, number), 1 the back (validity).
     */
    public JSONObject IdcardOcr(Bitmap bitmap, int cardType) throws JSONException {
        return notRecognised();
    }

    /**
     * Reads a bank card number.
     */
    public JSONObject BankcardOcr(Bitmap bitmap) throws JSONException {
        return notRecognised();
    }

    private static JSONObject notRecognised() throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("errorcode", ERROR_NOT_RECOGNISED);
        answer.put("errormsg", "not recognised");
        return answer;
    }
}
