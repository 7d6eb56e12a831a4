// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifImageView (the served one loads a native library):
// a plain ImageView.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView; a {@link GifDrawable} set on it shows its first frame.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
