/*
 * Floating overlay window that plays one video stream and can be dragged across the screen. The
 * constructor inflates the layout, builds the window parameters and starts playback right away,
 * but nothing is visible until show() adds the view to the WindowManager. hide() removes it,
 * destroys the player and controller, and unregisters the observers. While the view is alive,
 * touches move the window, a short tap or the delete icon reports to the FloatViewCallBack, and
 * phone-call and screen-state observers pause and resume playback.
 */
package com.zenralin.app.ui.live.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.utils.DisplayUtil;
import com.zenralin.app.netease.media.NEMediaController;
import com.zenralin.app.netease.media.NEVideoView;
import com.zenralin.app.netease.receiver.NEPhoneCallStateObserver;
import com.zenralin.app.netease.receiver.NEScreenStateObserver;
import com.zenralin.app.netease.receiver.NEScreenStateObserver.ScreenStateEnum;
import com.zenralin.app.netease.receiver.Observer;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FloatView extends View implements View.OnTouchListener {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private View floatView;
    private Context mContext;

    // Settings
    private String mDecodeType = "software";
    private String mMediaType = "livestream";
    private boolean mHardware = false;
    private String mVideoPath = null;
    private Uri mUri;
    private String mTitle;
    // Media Controller
    private NEMediaController mMediaController;
    private String videoUrl;
    private FloatViewCallBack floatViewCallBack;

    private final NEVideoView mVideoView;
    private final ProgressBar progressBar;
    private final ImageView ivDelete;

    public FloatView(Context context,String videoUrl,FloatViewCallBack floatViewCallBack) {
        super(context);
        this.mContext = context;
        this.videoUrl = videoUrl;
        this.floatViewCallBack = floatViewCallBack;

        floatView = LayoutInflater.from(context).inflate(R.layout.float_view, null);
        mWindowManager = (WindowManager) MyApplication.sContext.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        // TYPE_PHONE puts the view in its own system-level window above apps, and
        // FLAG_NOT_FOCUSABLE keeps key input going to the window beneath it.
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes x and y plain pixel offsets from the screen's top-left corner,
        // which onTouch changes while dragging; the view starts 133 dp right and 200 dp down.
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        mLayoutParams.x = DisplayUtil.dip2px(mContext,133);
        mLayoutParams.y = DisplayUtil.dip2px(mContext,200);

        // These final views must be found before initView runs, since starting playback uses
        // mVideoView.
        ivDelete = (ImageView) floatView.findViewById(R.id.iv_delete);
        mVideoView = (NEVideoView) floatView.findViewById(R.id.nev_video_view);
        progressBar = (ProgressBar) floatView.findViewById(R.id.progress_bar);

        floatView.setOnTouchListener(this);
        initView();
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatViewCallBack.setImageDeleteCallBack();
            }
        });

    }

    private void initView() {
        NEPhoneCallStateObserver.getInstance().observeLocalPhoneObserver(localPhoneObserver, true);
        mScreenStateObserver = new NEScreenStateObserver(mContext);
        mScreenStateObserver.observeScreenStateObserver(screenStateObserver, true);
        prepareVidoView(videoUrl);
    }

    /**
     * Nothing happens for a null or empty path. The last path segment becomes the title, e.g. a
     * path ending in /live/room1 gives room1, and the literal "null" is used when there are no
     * segments. mMediaType is fixed to livestream here, so buffer strategy 1 is always the one
     * set, and playback starts as soon as the path is set.
     */
    private void prepareVidoView(String mVideoPath) {
        if (StringUtils.isNotEmpty(mVideoPath)) {
            mUri = Uri.parse(mVideoPath);

            if (mUri != null) {
                List<String> segments = mUri.getPathSegments();
                setFileName((segments == null || segments.isEmpty()) ? "null" : segments.get(segments.size() - 1));
            }
            mMediaController = new NEMediaController(getContext());

            if (mMediaType.equals("livestream"))
                mVideoView.setBufferStrategy(1);
            else
                mVideoView.setBufferStrategy(3);
            mVideoView.setBufferingIndicator(mBuffer);
            mVideoView.setMediaType(mMediaType);
            mVideoView.setHardwareDecoder(mHardware);
            mVideoView.setEnableBackgroundPlay(false);

            mVideoView.setVideoPath(mVideoPath);
            mVideoView.requestFocus();
            mVideoView.start();
        }
    }

    /***
     * 显示悬浮窗
     */
    public void show() {
        mWindowManager.addView(floatView, mLayoutParams);
    }

    /**
     * 设置视频文件名称
     */
    public void setFileName(String fileName) {
        // The title is always stored; it reaches a TextView only when mFileName has been set.
        mTitle = fileName;
        if (mFileName != null) {
            mFileName.setText(mTitle);
            mFileName.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 设置VideoView显示
     *
     * @param isShow true：显示VideoView，false：不显示VideoView
     */
    public void setVideoViewVisibility(boolean isShow) {
        // Passing false leaves the progress bar as it is, and INVISIBLE keeps the video's space in
        // the layout.
        if (isShow) {
            progressBar.setVisibility(GONE);
            mVideoView.setVisibility(VISIBLE);
        } else {
            mVideoView.setVisibility(INVISIBLE);
        }
    }

    private float mDownX;
    private float mDownY;
    private float mMoveX;
    private float mMoveY;
    private boolean attachedToWindow;
    private float startX;
    private float startY;
    private float upx;
    private float upy;

    /**
     * 移动事件
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // startX/startY stay fixed for the whole gesture so the release can judge a tap,
                // while mDownX/mDownY follow the window during ACTION_MOVE.
                startX = event.getRawX();
                startY = event.getRawY();
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                Log.e("mDownX", "" + mDownX);
                Log.e("mDownY", "" + mDownY);
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveX = event.getRawX();
                mMoveY = event.getRawY();
                Log.e("mMoveX", "" + mMoveX);
                Log.e("mMoveY", "" + mMoveY);
                // For example, down at x=100.0 and a move to 112.7 give xx=12.7: the window moves
                // 12 px and mDownX becomes 112.0, so a next move to 113.2 applies 1 more pixel.
                float xx = mMoveX - mDownX;
                float yy = mMoveY - mDownY;
                Log.e("difX", "" + xx);
                Log.e("difX", "" + xx);

                // Only the whole-pixel part is applied. The fraction is kept in the reference
                // point and carried into the next move.
                mLayoutParams.x += (int) xx;
                mLayoutParams.y += (int) yy;

                // view here is floatView, the only view this listener is set on, so the whole
                // overlay window moves.
                mWindowManager.updateViewLayout(view, mLayoutParams);
                // Advancing the reference point by the applied pixels makes each move apply only
                // the delta not yet applied.
                mDownX += (int) xx;
                mDownY += (int) yy;
                break;
            case MotionEvent.ACTION_UP:
                upx = event.getRawX();
                upy = event.getRawY();
                Log.e("upx", "" + upx);
                Log.e("upx", "" + upy);
                // Distance is measured from the gesture's start, not the last move: down at
                // (50,50) and up at (58,47) counts as a tap, while up at (65,50) is a drag.
                float difX = upx - startX;
                float difY = upy - startY;

                // 小于10px 视为点击（跳转直播）
                // 如果移动距离大于10px 则为拖动
                if (Math.abs(difX) < 10 && Math.abs(difY) < 10) {
                    Log.e("difX", "" + difX);
                    Log.e("difX", "" + difX);
                    floatViewCallBack.setVideoCallBack();
                    // The tap is consumed here; drags fall through and return false.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 隐藏悬浮窗
     */
    public void hide() {
        // isAttachedToWindow exists only from API 19; below that the flag keeps its default false
        // and removal is skipped. Removal happens only when attached, because
        // WindowManager.removeView throws for a view it does not hold.
        if (Build.VERSION.SDK_INT >= 19) {
            attachedToWindow = floatView.isAttachedToWindow();
        }
        if (attachedToWindow) {
            mWindowManager.removeView(floatView);
        }
        if (mVideoView != null) {
            mVideoView.destroy();
        }
        if (mMediaController != null) {
            mMediaController.destroy();
        }

        // unregister the screen and phone state broadcast events.
        NEPhoneCallStateObserver.getInstance().observeLocalPhoneObserver(localPhoneObserver, false);
        // Clearing the reference after unregistering makes a second hide() skip this step.
        if (mScreenStateObserver != null) {
            mScreenStateObserver.observeScreenStateObserver(screenStateObserver, false);
            mScreenStateObserver = null;
        }
    }

    /**
     * Only idle and ringing are handled: ringing stops playback and the return to idle restores
     * it; an off-hook state leaves playback as it is.
     */
    Observer<Integer> localPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer state) {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                mVideoView.restorePlayWithCall();
            } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                mVideoView.stopPlayWithCall();
            }
        }
    };

    /**
     * Screen-on restores playback only if a screen-off was seen first, so a screen-on alone does
     * nothing; screen-off records the flag and stops playback while isBackground is false.
     */
    Observer<ScreenStateEnum> screenStateObserver = new Observer<ScreenStateEnum>() {
        @Override
        public void onEvent(ScreenStateEnum state) {
            if (state == ScreenStateEnum.SCREEN_ON) {
                if (isScreenOff) {
                    mVideoView.restorePlayWithForeground();

                }
                isScreenOff = false;
            } else if (state == ScreenStateEnum.SCREEN_OFF) {
                isScreenOff = true;
                if (!isBackground) {
                    mVideoView.stopPlayWithBackground();
                }
            }
        }
    };

    private boolean isScreenOff;
    private boolean isBackground;
    private NEScreenStateObserver mScreenStateObserver;
    private TextView mFileName;
    private View mBuffer;

    /**
     * The owner decides what deleting and tapping do; this view only reports them and does not
     * hide itself on delete.
     */
    public interface FloatViewCallBack{
        // 删除视频控件
        void setImageDeleteCallBack();;
        // 跳转直播界面
        void setVideoCallBack();
    }

}
