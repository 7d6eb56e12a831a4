// Stand-in for the zxing Android viewfinder overlay (com.google.zxing.client.android.ViewfinderView).
package com.google.zxing.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;

public class ViewfinderView extends View {
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** Asks for the overlay to be drawn again. */
    public void drawViewfinder() {
        invalidate();
    }
}
