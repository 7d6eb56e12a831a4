// Stand-in for the zxing Android scan loop (com.google.zxing.client.android.CaptureActivityHandler).
// There is no camera: the picture to scan is the file named by the JVM system property
// "zxing.stub.image" (unset: nothing is scanned). It is decoded with zxing core off the main
// thread and the result goes to the activity's handleDecode on the main thread.
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.zenralin.app.ui.common.qrcode.CaptureActivity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public final class CaptureActivityHandler extends Handler {
    private static final String IMAGE_PROPERTY = "zxing.stub.image";

    private static final int DECODE_SUCCEEDED = 1;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private Thread decodeThread;
    private volatile boolean quit;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet,
                                  CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        final String path = System.getProperty(IMAGE_PROPERTY);
        if (path != null && !path.isEmpty()) {
            decodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    decode(path);
                }
            }, "CaptureDecode");
            decodeThread.start();
        }
    }

    private void decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || quit) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Result result;
        try {
            result = new MultiFormatReader().decode(binaryBitmap, hints);
        } catch (ReaderException e) {
            // No code in the picture: nothing is scanned.
            return;
        }
        if (!quit) {
            Message message = obtainMessage(DECODE_SUCCEEDED, new Object[]{result, bitmap});
            sendMessage(message);
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODE_SUCCEEDED && !quit) {
            Object[] decoded = (Object[]) message.obj;
            activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1], 1.0f);
        }
    }

    /** Stops scanning: waits for a running decode to end and drops a result not yet delivered. */
    public void quitSynchronously() {
        quit = true;
        if (decodeThread != null) {
            try {
                decodeThread.join(500L);
            } catch (InterruptedException e) {
                // continue
            }
        }
        removeMessages(DECODE_SUCCEEDED);
    }
}
