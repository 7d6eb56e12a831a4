// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifDrawable (the served one loads a native library):
// shows a GIF's first frame, decoded with BitmapFactory, without animating it.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * The first frame of a GIF. Data that is not a GIF, or cannot be decoded, is refused with an
 * IOException, so a caller can fall back to showing it as a still image.
 */
public class GifDrawable extends BitmapDrawable {

    public GifDrawable(byte[] bytes) throws IOException {
        super(null, firstFrame(bytes));
    }

    private static Bitmap firstFrame(byte[] bytes) throws IOException {
        if (bytes == null || bytes.length < 6 || bytes[0] != 'G' || bytes[1] != 'I' || bytes[2] != 'F') {
            throw new IOException("Not GIF data");
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("GIF data cannot be decoded");
        }
        return bitmap;
    }
}
