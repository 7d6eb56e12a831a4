// Stand-in for Luban's top.zibin.luban.OnCompressListener (library not served).
package top.zibin.luban;

import java.io.File;

/**
 * Told on the main thread, for each image, when its compression starts and how it ended.
 */
public interface OnCompressListener {

    void onStart();

    /**
     * Gets the compressed copy, or the original file when it was small enough to be left alone.
     */
    void onSuccess(File file);

    void onError(Throwable e);
}
