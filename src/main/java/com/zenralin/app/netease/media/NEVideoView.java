package com.zenralin.app.netease.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

/**
 * Plays a live stream or a recorded video from a URL on its surface, with Android's MediaPlayer.
 * start() before the stream is ready makes it play as soon as it is. The buffering indicator shows
 * while the stream opens or buffers. Playback can be stopped and restored around a phone call, or
 * around the app going to the background or the screen turning off.
 */
public class NEVideoView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String MEDIA_TYPE_LIVE = "livestream";

    private MediaPlayer mPlayer;
    private SurfaceHolder mSurfaceHolder;
    private String mPath;
    private String mMediaType = MEDIA_TYPE_LIVE;
    private View mBufferingIndicator;
    private boolean mEnableBackgroundPlay;
    private boolean mPrepared;
    /** Whether the caller wants playback running. */
    private boolean mTargetPlaying;
    /** Whether playback ran when stopPlayWithBackground / stopPlayWithCall stopped it. */
    private boolean mPlayingBeforeBackground;
    private boolean mPlayingBeforeCall;
    /** Position to go back to once a recorded video is opened again. */
    private int mResumePosition;

    public NEVideoView(Context context) {
        this(context, null);
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * MediaPlayer sizes its own buffer, so the strategy (low delay for live, smooth for recorded)
     * has nothing to set here.
     */
    public void setBufferStrategy(int bufferStrategy) {
    }

    /**
     * MediaPlayer picks the decoder itself, so there is nothing to set here.
     */
    public void setHardwareDecoder(boolean hardwareDecoder) {
    }

    /**
     * "livestream" for a live stream, which has no duration and cannot seek; anything else is a
     * recorded video.
     */
    public void setMediaType(String mediaType) {
        mMediaType = mediaType;
    }

    public void setBufferingIndicator(View bufferingIndicator) {
        mBufferingIndicator = bufferingIndicator;
    }

    /**
     * false makes stopPlayWithBackground stop playback; true keeps it running.
     */
    public void setEnableBackgroundPlay(boolean enableBackgroundPlay) {
        mEnableBackgroundPlay = enableBackgroundPlay;
    }

    /**
     * Opens the stream; it plays once start() has been called.
     */
    public void setVideoPath(String path) {
        mPath = path;
        mResumePosition = 0;
        openVideo();
    }

    public void start() {
        mTargetPlaying = true;
        if (mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public void pause() {
        mTargetPlaying = false;
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    /**
     * The length in milliseconds, or -1 while unknown (not opened yet, or a live stream).
     */
    public int getDuration() {
        if (!mPrepared || isLive()) {
            return -1;
        }
        return mPlayer.getDuration();
    }

    /**
     * The play position in milliseconds, 0 before the stream is open.
     */
    public int getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    /**
     * Moves a recorded video to the position in milliseconds; a live stream ignores it.
     */
    public void seekTo(int msec) {
        if (mPrepared && !isLive()) {
            mPlayer.seekTo(msec);
        }
    }

    /**
     * Stops playback and frees the player. setVideoPath opens it again.
     */
    public void destroy() {
        mTargetPlaying = false;
        release();
    }

    /**
     * Unless background play is on, stops playback and frees the player, keeping the position of
     * a recorded video for restorePlayWithForeground.
     */
    public void stopPlayWithBackground() {
        if (mEnableBackgroundPlay) {
            return;
        }
        mPlayingBeforeBackground = mTargetPlaying;
        if (mPrepared && !isLive()) {
            mResumePosition = mPlayer.getCurrentPosition();
        }
        release();
    }

    /**
     * Opens the stream again after stopPlayWithBackground and plays it if it played before.
     */
    public void restorePlayWithForeground() {
        if (mPlayer != null || mPath == null) {
            return;
        }
        mTargetPlaying = mPlayingBeforeBackground;
        openVideo();
    }

    /**
     * Pauses for a phone call.
     */
    public void stopPlayWithCall() {
        mPlayingBeforeCall = isPlaying() || (mTargetPlaying && !mPrepared);
        pause();
    }

    /**
     * Plays again after the call if stopPlayWithCall paused running playback.
     */
    public void restorePlayWithCall() {
        if (mPlayingBeforeCall) {
            mPlayingBeforeCall = false;
            start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
        }
    }

    private boolean isLive() {
        return MEDIA_TYPE_LIVE.equals(mMediaType);
    }

    private void openVideo() {
        release();
        if (mPath == null) {
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mPlayer) {
                    return;
                }
                mPrepared = true;
                showBuffering(false);
                if (mResumePosition > 0 && !isLive()) {
                    mp.seekTo(mResumePosition);
                }
                mResumePosition = 0;
                if (mTargetPlaying) {
                    mp.start();
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    showBuffering(true);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    showBuffering(false);
                }
                return false;
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showBuffering(false);
                return true;
            }
        });
        try {
            player.setDataSource(mPath);
            if (mSurfaceHolder != null) {
                player.setDisplay(mSurfaceHolder);
            }
            player.setScreenOnWhilePlaying(true);
            showBuffering(true);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // The stream cannot be opened: nothing plays and the indicator stays hidden.
            e.printStackTrace();
            showBuffering(false);
            release();
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        showBuffering(false);
    }

    private void showBuffering(boolean show) {
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
