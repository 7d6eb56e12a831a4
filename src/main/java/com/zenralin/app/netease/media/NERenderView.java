/*
 * Declares the contract between a video render view and the NELivePlayer. The player side feeds in
 * the video width, height, sample aspect ratio and an aspect-ratio mode. Registered
 * IRenderCallback listeners hear when the underlying surface is created, resized or destroyed.
 * Each callback receives an ISurfaceHolder, through which the surface is bound to a player or
 * opened as a Surface.
 */
package com.zenralin.app.netease.media;

import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.netease.neliveplayer.sdk.NELivePlayer;

public interface NERenderView {

    View getView();
    boolean shouldWaitForResize();
    void setVideoSize(int videoWidth, int videoHeight);
    /**
     * Sample aspect ratio arrives as a numerator and denominator pair rather than as a single
     * float.
     */
    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);
    void setAspectRatio(int aspectRatio);
    void addRenderCallback(@NonNull IRenderCallback callback);
    void removeRenderCallback(@NonNull IRenderCallback callback);

    interface ISurfaceHolder {
        void bindToMediaPlayer(NELivePlayer mp);

        @NonNull
        NERenderView getRenderView();

        @Nullable
        SurfaceHolder getSurfaceHolder();

        @Nullable
        SurfaceTexture getSurfaceTexture();

        @Nullable
        Surface openSurface();
    }

    //----------
    // Types
    //----------

    /**
     * 渲染接口回调
     *
     */
    public  interface IRenderCallback {
        /**
         *  @ISurfaceHolder:ISurfaceHolder接口实现实例
         *  @param holder     ISurfaceHolder接口实现实例
         *  @param format     PixelFormat  android.graphics.PixelFormat   设置图像的格式
         *  @param width      宽
         *  @param height     高
         */
        void onSurfaceChanged(@NonNull ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceCreated(@NonNull ISurfaceHolder holder, int width, int height);

        void onSurfaceDestroyed(@NonNull ISurfaceHolder holder);
    }

}
