// Stand-in for the zxing Android camera manager (com.google.zxing.client.android.camera.CameraManager).
// It opens no camera device: "open" only marks the driver as in use.
package com.google.zxing.client.android.camera;

import android.app.Application;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {
    private final Application application;
    private boolean open;

    public CameraManager(Application application) {
        this.application = application;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        open = true;
    }

    public synchronized void closeDriver() {
        open = false;
    }

    public synchronized boolean isOpen() {
        return open;
    }
}
