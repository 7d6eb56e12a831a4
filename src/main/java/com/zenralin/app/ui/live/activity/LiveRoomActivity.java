/*
 * Plays a live room's stream, or the recorded video when the room is not live, and runs the chat,
 * shopping, like, prize, report and share features around it. initParams reads the live flag and
 * live id from the intent and requests the room. setNetData then fills the header and starts the
 * player in prepareVidoView. After that it either fetches an IM id and opens a websocket for live
 * chat, or fetches stored chat history that a one-second timer replays in step with the video
 * clock. Socket callbacks and timer tasks post to two Handlers so every view change runs on the
 * main thread. Leaving goes through checkWindowManager, which either hands the video path back as
 * result 101 for a floating player or finishes, and closeAllTimer tears down the player, timers,
 * observers, socket and receiver.
 */
package com.zenralin.app.ui.live.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenralin.app.LiveConstantName;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit.LoggerUtil;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.common.utils.AdvancedCountdownTimer;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.TextColorUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.chatroom.ChatRoomMsgBean;
import com.zenralin.app.entities.im.IMCommunicationBean;
import com.zenralin.app.entities.im.IMTextBean;
import com.zenralin.app.entities.live.BuyCarRankingBean;
import com.zenralin.app.entities.live.LiveRoomAttentionBean;
import com.zenralin.app.entities.live.LiveRoomCarBean;
import com.zenralin.app.entities.live.ReserveRulesBean;
import com.zenralin.app.event.LiveEvent;
import com.zenralin.app.netease.media.NEMediaController;
import com.zenralin.app.netease.media.NEVideoView;
import com.zenralin.app.netease.receiver.NEPhoneCallStateObserver;
import com.zenralin.app.netease.receiver.NEScreenStateObserver;
import com.zenralin.app.netease.receiver.Observer;
import com.zenralin.app.receiver.NetworkConnectChangedCall;
import com.zenralin.app.receiver.NetworkConnectChangedReceiver;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.zenralin.app.ui.home.merchant.CarConfigurationActivity;
import com.zenralin.app.ui.live.AppreciateLayout;
import com.zenralin.app.ui.live.CelebrateToast;
import com.zenralin.app.ui.live.adapter.CarListAdapter;
import com.zenralin.app.ui.live.adapter.CarListPrizeAdapter;
import com.zenralin.app.ui.live.adapter.LiveChatAdapter;
import com.zenralin.app.ui.live.dialog.BuyCarRankingDialog;
import com.zenralin.app.ui.live.dialog.LiveRoomInfromDialog;
import com.zenralin.app.ui.live.dialog.LiveRoomReportDialog;
import com.zenralin.app.ui.live.dialog.LiveRoomRuleDialog;
import com.zenralin.app.ui.live.dialog.LiveRoomShareDialog;
import com.zenralin.app.ui.live.dialog.LiveRoomWifiDialog;
import com.zenralin.app.ui.live.tools.ChatRoomTools;
import com.zenralin.app.ui.live.tools.DanmakuViewTool;
import com.zenralin.app.ui.live.tools.WebSocketTool;
import com.zenralin.app.ui.live.view.CelebrateByPrizeToast;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.requestUtils.AttentionUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.apache.commons.lang.StringUtils;

public class LiveRoomActivity extends BaseActivity implements NetworkConnectChangedCall{
    public static final String TAG = LiveRoomActivity.class.getSimpleName();
    /**
     * Set from the room data in setNetData and zero until then; onResume treats zero as "room not
     * known yet", and it keys the chat history request and the winner label cache entry.
     */
    private int chat_room_id;
    /**
     * Filled from the room response and sent with follow, reservation and anchor-page requests; it
     * also forms the cache key anchor_id + "is_follow" that onResume reads.
     */
    private int anchor_id;
    @BindView(R.id.rl_live_prize) RelativeLayout rlPrize;//中奖层
    @BindView(R.id.tv_live_prize) TextView tvLivePrize;//直播时间状态
    @BindView(R.id.iv_live_prize) ImageView ivLivePrize;//直播时间状态
    @BindView(R.id.ly_bottom_one) LinearLayout lyBottomOne;//底部第一栏按钮
    @BindView(R.id.ly_img) RelativeLayout lyImg;
    @BindView(R.id.live_wait_text) TextView tvWaitText;
    @BindView(R.id.iv_wait_img) ImageView ivWaitImg;//初始化图片
    @BindView(R.id.nev_video_view) NEVideoView mVideoView;
    @BindView(R.id.seek_bar) SeekBar seekBar;
    @BindView(R.id.iv_stop) ImageView ivStop;
    @BindView(R.id.tv_live_attention) TextView tvAttention;//关注
    @BindView(R.id.tv_live_name) TextView tvLiveName;//主播
    @BindView(R.id.tv_live_number) TextView tvLiveNumber;//在线人数
    @BindView(R.id.tv_praise_number) TextView tvPraiseNumber;//点赞数
    @BindView(R.id.tv_car_number) TextView tvCarNumber;//购物车
    @BindView(R.id.tv_liveroom_id) TextView tvLiveroomId;//直播间ID
    @BindView(R.id.iv_live_avatar) CircleImageView civLiveAvatar;//主播
    @BindView(R.id.recyclerView_edit) RecyclerView recyclerViewEdit;
    @BindView(R.id.et_bottom_chat) EditText etBottomChat;
    @BindView(R.id.ry_bottom) LinearLayout ryBottom;//底部点击聊天部分
    @BindView(R.id.recyclerView_cars) RecyclerView recyclerViewCars;//商品列表
    @BindView(R.id.iv_first_car) ImageView ivPushCar;
    @BindView(R.id.ll_share_car) LinearLayout llPushCar;
    @BindView(R.id.tv_buy_car_user) TextView tvBuyCar;
    @BindView(R.id.tv_start_time) TextView tvStartTime;//视频播放时间
    @BindView(R.id.tv_end_time) TextView tvEndTime;//视频结束时间

    @BindView(R.id.ll_seek_bar) LinearLayout llSeekBar;
    @BindView(R.id.danmaku_view) DanmakuView danmakuView;
    @BindView(R.id.ly_infrom) LinearLayout lyInfrom;//举报界面
    @BindView(R.id.tv_infrom_infrom) TextView tvInfromInfrom;
    @BindView(R.id.tv_infrom_report) TextView tvInfromReport;
    @BindView(R.id.tv_buycar_rank) TextView tvBuycarRank;//购物榜 、回看 根据是否直播控制

    @BindView(R.id.rl_rank_prize) RelativeLayout rlRankBg;//榜单
    @BindView(R.id.rl_rank_no_prize) RelativeLayout rlRankNoPrize;//榜单
    @BindView(R.id.ry_comment) RelativeLayout rlComment;

    @BindView(R.id.rv_live_prize) RecyclerView recyelerPrize;

    @BindView(R.id.ll_attention) LinearLayout llAttention;//关注
    @BindView(R.id.attention_anchor_name) TextView attentionAnchorName;//主播
    @BindView(R.id.attention_civ_img) CircleImageView attentionCivImg;
    @BindView(R.id.attention_btn_ok) Button attentionBtnOk;
    @BindView(R.id.appreciate_layout) AppreciateLayout appLayout;
    @BindView(R.id.tv_appreciate) TextView tvAppreciate;
    @BindView(R.id.ry_4) LinearLayout llAppreciate;//欣赏


    /**
     * Created only by initSocket once an IM id exists, so it stays null before that and
     * toInitSocket does nothing.
     */
    private WebSocketTool webSocketTool;
    /*
 * 网络请求
 */
    private LiveRoomAttentionBean attentionBean;
    //视频路径
    private NEMediaController mMediaController;
    /**
     * Chosen by prepareVidoView from the pull URL or the recorded video URL, depending on is_live.
     */
    private Uri mUri;
    /**
     * The same address as mUri as a string; setWindowManager returns it to the caller, and
     * bottomMore treats an empty value as "not started".
     */
    private String mVideoPath;
    /**
     * Set only by onBackPressed; once true, onStop and onResume skip their pause and restore steps
     * because the activity is leaving.
     */
    private boolean mBackPressed;
    private TextView mFileName;
    private ImageButton mPlayBack;
    private View mBuffer;
    private RelativeLayout mPlayToolbar;
    private String mTitle;
    private String mDecodeType = "software";
    /**
     * Picks the buffer strategy in prepareVidoView: 1 for "livestream", 3 for anything else.
     */
    private String mMediaType = "livestream";
    private boolean mHardware = false;
    /**
     * Set true by closeAllTimer so that a socket close reported after teardown does not start a
     * reconnect in handler case 1002.
     */
    private boolean ishandleFinsh = false;
    private boolean mEnableBackgroundPlay = true;
    // 是否显示弹幕
    private DanmakuViewTool danmakuViewTool;
    /**
     * Passed to DanmakuViewTool when initParams builds it.
     */
    private boolean showDanmaku;
    /**
     * Written only by the websocket callbacks: true on open, false on close or error. Every sender
     * checks it and tries to reconnect instead of sending when it is false.
     */
    private boolean webSocketIsOpen;
    /**
     * Set by the screen observer. While the screen is off, onStop and onResume leave pause and
     * restore to that observer.
     */
    private boolean isScreenOff;
    /**
     * Set by onStop when it pauses playback. onResume restores playback only when this is true,
     * and the screen-off path skips stopping again.
     */
    private boolean isBackground;
    private LiveRoomRuleDialog roomRuleDialog;

    private CarListAdapter carListAdapter;
    /**
     * 0 means the viewer does not follow the anchor. prepareVidoView uses 0 to start the
     * three-minute follow prompt, setAttention sends it as the request status, and it becomes 1
     * after a successful follow.
     */
    private int is_follow;
    /**
     * 1 means a live broadcast and any other value means a recorded replay. It comes from the
     * IS_LIVING extra and stays 0 when the extra is absent.
     */
    private int is_live;
    private String pull_url;
    private String video_url;
    private int live_id;
    private String nickname;
    private LiveRoomWifiDialog liveRoomWifiDialog;
    /**
     * Runs the three-minute follow prompt. onPause pauses it and onResume resumes it, so only time
     * on screen counts; a follow or teardown cancels it.
     */
    private AdvancedCountdownTimer advancedCountdownTimer;
    /**
     * Fires every second while a prize draw is running (chat type "8") and feeds startTime to
     * mVidoHandler case 3003.
     */
    private Timer prizeStartTimer;
    /**
     * Fires every second before a prize draw starts (chat type "7") and feeds prepareTime to
     * mVidoHandler case 3002, which cancels it once the value goes negative.
     */
    private Timer prizePrepareTimer;//正在准备的定时器
    private int prizeStartTime;
    /**
     * Seconds left before the prize draw. It is seeded as beginTime minus serverTime, then the
     * handler writes it back one lower after each display.
     */
    private int prepareTime;
    /**
     * Seeded as beginTime minus serverTime when the draw starts, then raised by one after each
     * display.
     */
    private int startTime;
    private LiveRoomShareDialog liveRoomShareDialog;
    private String share_title;
    private String share_content;
    private String share_image;
    /**
     * Drives the replay of stored chat: it posts the current replay timestamp each second.
     */
    private Timer timerTwo;
    /**
     * Drives seek-bar refresh once per second after setSeekBar finds a positive duration.
     */
    private Timer timer;
    private BuyCarRankingDialog carRankingDialog;
    /**
     * The one list object shared with BuyCarRankingDialog; showBuyCarRankDialog refills it in
     * place rather than replacing it.
     */
    private List<BuyCarRankingBean> buyCarRank;
    private CarListPrizeAdapter carListPrizeAdapter;
    /**
     * True only between a type "8" message and the next "7" or "9", so the winners panel opens
     * only while a draw is running.
     */
    private boolean isPrizeRankClickable;//首次进入判断榜单是否可以点击

    /**
     * Last duration in ms read by setProgress; onStopTrackingTouch converts the 0–1000 bar
     * position back to ms with it.
     */
    private int duration;

    /**
     * Zero until getIMgetCommunicateID succeeds; it must be set before initSocket and is sent with
     * every chat message.
     */
    private int imCommunicateID;
    /**
     * Room section of the room response; null until setNetData runs, and bottomMore does nothing
     * while it is null.
     */
    private LiveRoomAttentionBean.LiveRoomBean live_room;

    /**
     * Backing list of the chat adapter; setChatData appends to it and scrollToBottom uses its
     * size.
     */
    private List<IMTextBean> liveChats = new ArrayList<>();
    private LiveChatAdapter liveChatAdapter;

    /**
     * Cars shown in the horizontal list. getCarNetData fills it, setCollectCar edits favourite
     * flags inside it, and hindDialog empties it.
     */
    private List<LiveRoomCarBean> mList = new ArrayList<>();

    private int durationVideo;
    private int durationTime;
    /**
     * Earliest created_at stamp in the chat history. A seek adds the played seconds to it to
     * reposition the replay clock.
     */
    private String minCurrentTime;
    /**
     * Current replay clock as a timestamp string. It is compared for equality with history
     * created_at values and advanced by one per replay tick.
     */
    private String min;

    /**
     * Picked once per activity in initParams and sent with every outgoing chat message.
     */
    private String textColor;
    /**
     * Prize winners collected from type "10" messages and shown by showPrizeRank.
     */
    private List<ChatRoomMsgBean.ContentBean> contentBeanList = new ArrayList<>();
    private CountDownTimer countDownTimer;

    /**
     * Records whether the network receiver is registered, so closeAllTimer unregisters it at most
     * once even though it can run twice.
     */
    private Boolean registerReceiverFlag = false;

    private NEScreenStateObserver mScreenStateObserver;//锁屏

    private NetworkConnectChangedReceiver networkConnectChangedReceiver;

    /**
     * Stored chat of a replay, set by getHistoryChat; only mVidoHandler case 3001 and
     * setHistoryChat read it.
     */
    private List<ChatRoomMsgBean> histroyData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag starts false, so each new instance registers here; the flag then tells
        // closeAllTimer there is a receiver to remove.
        if (!registerReceiverFlag)
            registerWebReceiver();
    }

    /**
     * Listens for connectivity, Wi-Fi state and Wi-Fi network changes; the receiver reports back
     * through setNetworkConnectChanged, since this activity is the callback passed in.
     */
    private void registerWebReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        networkConnectChangedReceiver = new NetworkConnectChangedReceiver(this);
        registerReceiver(networkConnectChangedReceiver, mIntentFilter);
        registerReceiverFlag = true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveroom;
    }

    @Override
    protected void initParams() {
        //1.获取随机颜色
        textColor = TextColorUtil.getRadomTextColor();
        //2.注册eventbus
        EventBus.getDefault().register(this);

        //3.获取弹幕控件，初始化
        danmakuViewTool = new DanmakuViewTool(danmakuView, showDanmaku);
        // The danmaku layer must be initialised here because onPause, onResume and closeAllTimer
        // call it unconditionally.
        danmakuViewTool.initDanmaku();
        //4.保持屏幕唤醒状态(防止休眠)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //5. 获取通话状态接口变化
        NEPhoneCallStateObserver.getInstance().observeLocalPhoneObserver(localPhoneObserver, true);
        //7. 获取屏幕状态接口变化
        mScreenStateObserver = new NEScreenStateObserver(this);
        mScreenStateObserver.observeScreenStateObserver(screenStateObserver, true);
        // The waiting image stays over the player until a LiveEvent with status 3 hides it.
        Glide.with(this).load(R.drawable.live_room_wait_iv).into(ivWaitImg);
        lyImg.setVisibility(View.VISIBLE);
        //7.1 获取直播中和直播id
        Bundle bundle = getIntent().getExtras();
        // Without extras is_live stays 0, so the screen is set up as a replay, and without a live
        // id no room request is made.
        if (bundle != null) {
            if (bundle.containsKey(LiveConstantName.IS_LIVING))
                is_live = bundle.getInt(LiveConstantName.IS_LIVING);
            if (bundle.containsKey(LiveConstantName.LIVE_ID)) {
                live_id = bundle.getInt(LiveConstantName.LIVE_ID);
                // This request is asynchronous and initView below runs before its answer arrives,
                // so initView can rely only on is_live and not on room data.
                getAnchorData(live_id);
            }

        }
        //6. 界面设置
        initView();
    }

    /**
     * Picks the stream address, configures and starts NEVideoView, and for viewers who do not
     * follow the anchor schedules the follow prompt. setNetData calls it after it has set
     * is_follow and attentionBean, both of which this method reads.
     */
    private void prepareVidoView(String pull_url, String video_url) {
        // A live room plays the RTMP pull URL; a replay plays the recorded video URL.
        if (is_live == 1) {
            mUri = Uri.parse(pull_url);
            mVideoPath = pull_url;
        } else {
            mUri = Uri.parse(video_url);
            mVideoPath = video_url;
        }

        if (mUri != null) {
            List<String> paths = mUri.getPathSegments();
            // The title is the last path segment, so a path ending in /room/abc.m3u8 gives
            // "abc.m3u8"; with no segments the literal text "null" is used.
            setFileName(paths != null && !paths.isEmpty() ? paths.get(paths.size() - 1) : "null");
        }
        mMediaController = new NEMediaController(this);
        if (mMediaType.equals("livestream")) {
            mVideoView.setBufferStrategy(1);
        } else {
            mVideoView.setBufferStrategy(3);
        }

        // 设置buffering indicator
        mVideoView.setBufferingIndicator(mBuffer);

        mVideoView.setMediaType(mMediaType);
        mVideoView.setHardwareDecoder(mHardware);
        // The player itself does not keep playing in the background; onStop and the screen
        // observer pause and restore it explicitly instead.
        mVideoView.setEnableBackgroundPlay(false);

        mVideoView.setVideoPath(mVideoPath);

        mVideoView.requestFocus();
        SystemUtils.getAPN(this);
        mVideoView.start();


        if (is_follow == 0) {
            // 180000 ms with 1000 ms ticks gives a three-minute wait; onTick is empty, and only
            // onFinish acts.
            advancedCountdownTimer = new AdvancedCountdownTimer(180000, 1000) {
                @Override
                public void onTick(long millisUntilFinished, int percent) {

                }

                @Override
                public void onFinish() {
                    //需要判断是否以前关注过
                    llAttention.setVisibility(View.VISIBLE);
                    // attentionBean is non-null here, because setNetData only reaches
                    // prepareVidoView after checking it.
                    attentionAnchorName.setText(attentionBean.getAnchor().getNickname());
                    Glide.with(LiveRoomActivity.this).load(attentionBean.getAnchor().getAvatar()).into(attentionCivImg);
                    attentionBtnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reuses the follow-button handler, so a success also hides this card
                            // and cancels the timer.
                            setAttention();
                        }
                    });

                }
            };
            advancedCountdownTimer.start();
        }

        if (mVideoView != null) {
            mVideoView.setVisibility(View.VISIBLE);
        }
        if (mMediaController != null) {
            mMediaController.setVisibility(View.VISIBLE);
        }
        if (seekBar != null) {
            seekBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs when the player reports it is ready (LiveEvent status 3). When the duration is known,
     * it shows the total time, scales the bar to 0–1000 and starts a one-second timer. Because the
     * timer runs off the main thread, it only posts IS_PLAYING and leaves the UI update to
     * mVidoHandler. The listener is attached even when the duration is still unknown.
     */
    private void setSeekBar() {
        int durationTime = mVideoView.getDuration();
        if (durationTime > 0) {
            String endTime = DateUtils.stringForTime(durationTime);
            tvEndTime.setText(endTime);
            seekBar.setMax(1000);
            setProgress();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mVidoHandler.sendEmptyMessage(LiveConstantName.IS_PLAYING);
                }
            }, 0, 1000);

        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Drops a refresh already queued so it cannot move the thumb while the user drags
                // it.
                mVidoHandler.removeMessages(LiveConstantName.IS_PLAYING);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar holds per-mille of the duration. For a 3000000 ms video at progress 250
                // this seeks to 750000 ms; the long cast keeps 3000000 × 250 from overflowing int.
                mVideoView.seekTo((int) ((long) duration * seekBar.getProgress() / 1000));
                int second = mVideoView.getCurrentPosition() / 1000;

                // Only replays that have loaded chat history have a replay clock to move. A seek
                // to the very start leaves the clock where it was.
                if (min != null && minCurrentTime != null) {
                    if (second > 0) {
                        // Re-bases the replay clock on the seek position. For example, an earliest
                        // stamp "1000" and 150 s played gives "1150", which is posted at once so
                        // that second's messages show without waiting for the next tick.
                        min = "" + (Integer.valueOf(minCurrentTime) + second);
                        Message msg = new Message();
                        msg.what = 3001;
                        msg.obj = min;
                        mVidoHandler.sendMessage(msg);
                    }
                }

            }
        });
    }

    /**
     * Reads position and duration from the player and mirrors them on the bar and the two time
     * labels, returning the position in ms. For example, position 90000 and duration 360000 give
     * progress 1000 × 90000 / 360000 = 250. A duration of zero or less leaves the bar unchanged
     * and shows "--:--:--" as the end time.
     */
    private long setProgress() {
        if (mVideoView == null)
            return 0;
        int position = mVideoView.getCurrentPosition();
        duration = mVideoView.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
        }
        int mDuration = duration;
        if (tvEndTime != null && mDuration > 0) {
            tvEndTime.setText(DateUtils.stringForTime(mDuration));
        } else {
            tvEndTime.setText("--:--:--");
        }
        if (tvStartTime != null)
            tvStartTime.setText(DateUtils.stringForTime(position) + "/");
        return position;
    }

    /*
   *
   * 获取房间信息
   * */
    private void getAnchorData(final int live_id) {
        // Makes sure a guest token exists before the room request, which sends that token; on
        // success the response goes to setNetData and failures go to ExceptionHandle.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getLiveApi().getLiveList(live_id, MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.<ResponseEntity<LiveRoomAttentionBean>>applySchedulers())
                        .subscribe(new ResponseObserve<LiveRoomAttentionBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<LiveRoomAttentionBean> response) {
                                setNetData(response);
                            }

                            @Override
                            public void onFail(Throwable e) {
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    /**
     * Fills the header from the room response, then starts playback and the chat path. The order
     * matters: is_follow must be set before prepareVidoView reads it, and chat_room_id must be set
     * before the chat step at the end uses it. A null body skips all header work but still starts
     * the chat step.
     */
    private void setNetData(ResponseEntity<LiveRoomAttentionBean> response) {
        attentionBean = response.getData();
        if (attentionBean != null) {
            tvLiveName.setText(attentionBean.getAnchor().getNickname());
            anchor_id = attentionBean.getAnchor().getId();
            if (StringUtils.isNotEmpty(attentionBean.getAnchor().getAvatar()))
                Glide.with(this).load(attentionBean.getAnchor().getAvatar()).into(civLiveAvatar);
            // The follow button appears only when the server says the viewer does not follow this
            // anchor.
            if (attentionBean.getAnchor().getIs_follow() == 0) {
                tvAttention.setVisibility(View.VISIBLE);
            } else {
                tvAttention.setVisibility(View.GONE);
            }
            is_follow = attentionBean.getAnchor().getIs_follow();
            tvPraiseNumber.setText("" + attentionBean.getAnchor().getPraise_num());
            live_room = attentionBean.getLive_room();
            // Without room data no player is prepared, and chat_room_id stays 0.
            if (live_room != null) {
                tvLiveroomId.setText("ID:" + live_room.getId());
                tvLiveNumber.setText("在线人数:" + live_room.getOnline_user_num());
                //视频逻辑判断
                pull_url = live_room.getRtmp_pull_url();
                video_url = live_room.getVideo_url();
                prepareVidoView(pull_url, video_url);
                tvCarNumber.setText("" + live_room.getCar_num());
                chat_room_id = live_room.getChat_room_id();
                share_image = live_room.getThumbnail();
                share_content = live_room.getSummary();
                share_title = live_room.getTitle();
            }
        }
        // A live room joins real-time chat through an IM id and websocket; a replay loads stored
        // chat and plays it back in time with the video.
        if (is_live == 1) {
            getIMgetCommunicateID();
        } else {
            getHistoryChat();

        }

    }

    /**
     * Fetches the IM identity used as the sender in chat and, when one arrives, opens the
     * websocket with it. onResume calls it again for a live room that still has no id.
     */
    private void getIMgetCommunicateID() {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {

            @Override
            public void success() {
                RetrofitClient.getLiveApi().
                        getCommunicateID(CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.<ResponseEntity<IMCommunicationBean>>applySchedulers())
                        .subscribe(new ResponseObserve<IMCommunicationBean>() {

                            @Override
                            public void onSuccess(ResponseEntity<IMCommunicationBean> response) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                IMCommunicationBean imCommunicationBean = response.getData();
                                if (imCommunicationBean != null) {
                                    // The id is passed into WebSocketTool's constructor, so it has
                                    // to be stored before initSocket builds the tool.
                                    imCommunicateID = imCommunicationBean.getId();
                                    initSocket();
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });

    }

    /**
     * Switches the controls between live and replay. Live shows the chat bar and like button,
     * hides the seek bar and times, and turns the rank button into the buying ranking. Replay does
     * the opposite and labels that button as a replay. It also wires the chat list and the send
     * action on the input field.
     */
    private void initView() {
        if (is_live == 1) {
            tvBuycarRank.setText("购车榜");
            tvBuycarRank.setBackground(getResources().getDrawable(R.drawable.bg_shade_rect_rigth_radius));
            rlComment.setVisibility(View.VISIBLE);
            llAppreciate.setVisibility(View.VISIBLE);
            llSeekBar.setVisibility(View.GONE);
            tvStartTime.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);
        } else {
            tvBuycarRank.setText("回放");
            tvBuycarRank.setBackground(getResources().getDrawable(R.drawable.live_room_retrun_see));
            rlComment.setVisibility(View.GONE);
            llAppreciate.setVisibility(View.GONE);
            llSeekBar.setVisibility(View.VISIBLE);
            tvStartTime.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
        }
        liveChatAdapter = new LiveChatAdapter(this, liveChats);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewEdit.setLayoutManager(linearLayoutManager);
        recyclerViewEdit.setAdapter(liveChatAdapter);

        etBottomChat.setImeOptions(EditorInfo.IME_ACTION_SEND);//设置软键盘的回车键为 发送
        etBottomChat.setInputType(InputType.TYPE_CLASS_TEXT);//输入类型
        etBottomChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Sends on the keyboard's send action or a hardware Enter key. Returning true
                // consumes both, so the field never receives a newline.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    boolean islogin = CurrentUserManager.getCurrentUser().isLogined();
                    if (islogin) {
                        if (StringUtils.isNotEmpty(textView.getText().toString())) {
                            // While the socket is closed the text is not sent; a reconnect starts
                            // instead, and the text stays in the field for another try.
                            if (webSocketIsOpen) {
                                // Type "1" is plain text, one of the type codes that setChatData
                                // handles on the receiving side. The input field is passed along
                                // too.
                                ChatRoomTools.sendMsgByType(imCommunicateID, chat_room_id, "1", textColor, textView.getText().toString(), webSocketTool.webSocketClient, etBottomChat);
                            } else {
                                toInitSocket();
                            }
                        } else {
                            ToastUtil.showShort(LiveRoomActivity.this, "请输入内容");
                        }

                    } else {
                        // Guests are sent to log in instead of chatting.
                        Intent intent = new Intent(LiveRoomActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reconnects through the existing tool; before initSocket has run there is no tool, so nothing
     * happens.
     */
    private void toInitSocket() {
        if (webSocketTool != null)
            webSocketTool.initWebSocket();
    }


    /**
     * Builds a new adapter over mList on every successful fetch and shows the list. Its callbacks
     * cover four actions: toggling a favourite through setCollectCar, opening the reservation
     * screen, opening the car configuration with dealer id 0, and showing the reservation rules.
     */
    private void initCarListAdapter() {
        carListAdapter = new CarListAdapter(this, mList, new CarListAdapter.CollectionCallBack() {
            @Override
            public void setCollectionCallBack(int car_id, int is_favourite, ImageView iv) {
                setCollectCar(car_id, is_favourite, iv);
            }

            @Override
            public void setReserveCarCallBack(int car_id) {
                Intent intent = new Intent(LiveRoomActivity.this, LiveRoomOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(LiveConstantName.LIVE_ID, live_id);
                bundle.putInt("anchor_id", anchor_id);
                bundle.putInt("car_id", car_id);
                bundle.putString("from", "LiveRoomActivity");
                intent.putExtras(bundle);
                startActivity(intent);
                //发送reserve消息
                if (webSocketIsOpen) {
                    ChatRoomTools.sendMsgByType(imCommunicateID, chat_room_id, "5", textColor, "", webSocketTool.webSocketClient, etBottomChat);
                } else {
                    toInitSocket();
                }

            }

            @Override
            public void setConfigCallBack(int car_id) {
                Intent intent = new Intent(LiveRoomActivity.this, CarConfigurationActivity.class);
                intent.putExtra("car_id", car_id);
                intent.putExtra("dealer_id", 0);
                intent.putExtra("from", LiveConstantName.LIVE_ROOM_ACTIVITY);
                startActivity(intent);
            }

            @Override
            public void showRule() {
                showBuyCarRules();
            }
        });
        recyclerViewCars.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewCars.setAdapter(carListAdapter);
        // Once this list is visible, onKeyDown uses the next key press to close the panels instead
        // of leaving.
        recyclerViewCars.setVisibility(View.VISIBLE);

    }

    private void showBuyCarRules() {
        showRules();
    }

    //请求预订规则
    private void showRules() {
        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getLiveApi().getRules(MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.<ResponseEntity<ReserveRulesBean>>applySchedulers())
                        .subscribe(new ResponseObserve<ReserveRulesBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<ReserveRulesBean> response) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                ReserveRulesBean reserveRulesBean = response.getData();
                                if (reserveRulesBean != null) {
                                    roomRuleDialog = new LiveRoomRuleDialog(LiveRoomActivity.this, reserveRulesBean.getContent());
                                    roomRuleDialog.show();
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    @Override
    public void setNetworkConnectChanged(final Boolean mark) {
        // The receiver can report from outside the UI thread, so dialog work is posted to the main
        // looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // true means connected: any open no-network dialog is closed. false shows that
                // dialog, created once and reused, and it cannot be cancelled, so it stays until
                // the network returns.
                if (mark) {
                    if (liveRoomWifiDialog != null && liveRoomWifiDialog.isShowing()) {
                        liveRoomWifiDialog.dismiss();
                    }
                } else {
                    if (liveRoomWifiDialog == null) {
                        liveRoomWifiDialog = new LiveRoomWifiDialog(LiveRoomActivity.this);
                        liveRoomWifiDialog.setCancelable(false);
                        liveRoomWifiDialog.show();
                    } else {
                        liveRoomWifiDialog.setCancelable(false);
                        liveRoomWifiDialog.show();
                    }
                }
            }
        });
    }


    //收藏宝贝
    private void setCollectCar(final int car_id, final int is_favourite, final ImageView iv) {
        mLoading.show();
        RequestParam requestParam = new RequestParam();
        requestParam.append("car_id", "" + car_id);
        requestParam.append("status", "" + is_favourite);
        RetrofitClient.getLiveApi().CollectionCar(requestParam.toHashMap(), CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        for (int i = 0; i < mList.size(); i++) {
                            List<LiveRoomCarBean.CarsBean> cars = mList.get(i).getCars();
                            for (int i1 = 0; i1 < cars.size(); i1++) {
                                if (car_id == cars.get(i1).getId()) {
                                    if (is_favourite == 0) {
                                        cars.get(i1).setIs_favourite(1);
                                    } else {
                                        cars.get(i1).setIs_favourite(0);
                                    }
                                }
                            }
                        }
                        if (is_favourite == 0) {
                            Glide.with(LiveRoomActivity.this).load(R.drawable.live_room_collect).into(iv);
                        } else {
                            Glide.with(LiveRoomActivity.this).load(R.drawable.live_room_uncollect).into(iv);
                        }
                        if (carListAdapter != null)
                            carListAdapter.refreshData();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * 点击空白处隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {

                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //判断点击区域是否需要隐藏键盘
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /*
    * 判断是否显示悬浮窗
    * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (recyclerViewCars.getVisibility() == View.VISIBLE) {
            hindDialog();
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //在此判断，只有点击了返回键才显示悬浮窗
            checkWindowManager();
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
    * 检测悬浮窗权限并提示
    * */
    private void checkWindowManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //先判断是否授权成功
            if (Settings.canDrawOverlays(this)) {
                setWindowManager();
            } else {
                if (aCache.containsKey(LiveConstantName.LIVE_SET_VIDO_PERSSION)) {
                    if (!aCache.getAsString(LiveConstantName.LIVE_SET_VIDO_PERSSION).equals("false")) {
                        showAlertDialog("", "是否要开启视频悬浮窗口", new String[]{"取消", "去开启"}, true, false, "openWindowPerssion").show();

                    } else {
                        finishActivity();
                    }

                } else {
                    showAlertDialog("", "是否要开启视频悬浮窗口", new String[]{"取消", "去开启"}, true, false, "openWindowPerssion").show();
                }
            }
        } else {
            setWindowManager();
        }

    }

    /**
     * Every exit path comes here; closeAllTimer also finishes the activity.
     */
    private void finishActivity() {
        closeAllTimer();

    }

    /**
     * Releases everything this screen started and then calls finish. EventBus goes first so no
     * LiveEvent reaches a destroyed player. ishandleFinsh stops socket-close reconnects. The
     * receiver flag is cleared so the second run from onDestroy after an earlier exit does not
     * unregister again. The websocket client is a static field of WebSocketTool, reached through
     * the class rather than the instance.
     */
    private void closeAllTimer() {
        EventBus.getDefault().unregister(this);
        danmakuViewTool.destoryDanmuku();
        Log.i(TAG, "NEVideoPlayerActivity onDestroy");
        if (mVideoView != null) {
            mVideoView.destroy();
            if (mMediaController != null)
                mMediaController.destroy();
        }
        ishandleFinsh = true;
        //释放回调
        NEPhoneCallStateObserver.getInstance().observeLocalPhoneObserver(localPhoneObserver, false);
        if (mScreenStateObserver != null) {
            mScreenStateObserver.observeScreenStateObserver(screenStateObserver, false);
            mScreenStateObserver = null;
        }
        if (advancedCountdownTimer != null)
            advancedCountdownTimer.cancel();

        if (WebSocketTool.webSocketClient != null)
            WebSocketTool.webSocketClient.close();

        if (timer != null)
            timer.cancel();

        if (timerTwo != null)
            timerTwo.cancel();

        if (prizeStartTimer != null)
            prizeStartTimer.cancel();
        if (prizePrepareTimer != null)
            prizePrepareTimer.cancel();
        if (WebSocketTool.webSocketClient != null)
            WebSocketTool.webSocketClient.close();
        if (registerReceiverFlag) {
            registerReceiverFlag = false;
            this.unregisterReceiver(networkConnectChangedReceiver);
        }
        this.finish();
    }

    /*
    * 设置悬浮窗
    * */
    private void setWindowManager() {
        Intent intent = new Intent();
        intent.putExtra(LiveConstantName.LIVE_ROOM_PULL_URL, mVideoPath);
        intent.putExtra(LiveConstantName.LIVE_ID, live_id);
        intent.putExtra(LiveConstantName.IS_LIVING, is_live);
        setResult(101, intent);
        finishActivity();
    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        if (position == 1 && tag.equals("openWindowPerssion")) {
            //开启悬浮窗权限设置页面
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, LiveConstantName.OVERLAY_PERMISSION_REQ_CODE);
        } else {
            aCache.put(LiveConstantName.LIVE_SET_VIDO_PERSSION, "false");
            finishActivity();
        }
        dialog.dismiss();

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == LiveConstantName.OVERLAY_PERMISSION_REQ_CODE) {
            if (!Settings.canDrawOverlays(this)) {
                ToastUtil.show(this, "权限授予失败，无法开启悬浮窗");
            } else {
                setWindowManager();
            }
        }
    }

    /**
     * 麦上人头像监听
     */
    @OnClick(R.id.ly_avatar)
    void lyAvatar() {
        Intent intent = new Intent(this, LiveAnchorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("anchor_id", anchor_id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 是否关掉播放
     */
    @OnClick(R.id.iv_stop)
    void setStopOrStart() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mVidoHandler.removeMessages(LiveConstantName.IS_PLAYING);
            ivStop.setBackground(getResources().getDrawable(R.drawable.live_start));
            mVidoHandler.removeMessages(LiveConstantName.IS_PLAYING);
        } else {
            mVideoView.start();
            ivStop.setBackground(getResources().getDrawable(R.drawable.live_stop));
        }
    }

    @OnClick(R.id.tv_appreciate)
    void infrom() {
        lyInfrom.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ly_infrom)
    void lyReport() {
        hindDialog();
        LiveRoomInfromDialog liveRoomInfromDialog = new LiveRoomInfromDialog(this, new LiveRoomInfromDialog.CommoitListener() {
            @Override
            public void result(final String result) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        submitFeedback(result);
                    }
                });
            }
        });
        liveRoomInfromDialog.show();
    }

    //反馈
    private void submitFeedback(String content) {
        RequestParam requestParam = new RequestParam();
        requestParam.append("content", content);
        mLoading.show();
        RetrofitClient.getLiveApi().feedback(CurrentUserManager.getCurrentUser().getAccess_token(), requestParam.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        ToastUtil.showShort(LiveRoomActivity.this, "谢谢您的反馈");
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    //举报底部的选择开关
    @OnClick(R.id.ly_hide)
    void hideRecycler() {
        hindDialog();
    }

    @OnClick(R.id.ry_infrom_infrom)
    void lyInfrom() {
        hindDialog();
        LiveRoomReportDialog liveRoomReportDialog = new LiveRoomReportDialog(this, new LiveRoomReportDialog.CommoitListener() {
            @Override
            public void result(String content, String selectContent) {
                submitReport(content, selectContent);
            }
        });
        liveRoomReportDialog.show();
    }

    /**
     * Requires a logged-in token, then sends only the fields that are filled. For example, a
     * category with no text sends just "type".
     */
    private void submitReport(final String content, final String selectContent) {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RequestParam requestParam = new RequestParam();
                if (StringUtils.isNotEmpty(selectContent))
                    requestParam.append("type", selectContent);
                if (StringUtils.isNotEmpty(content))
                    requestParam.append("content", content);
                mLoading.show();
                RetrofitClient.getLiveApi().report(CurrentUserManager.getCurrentUser().getAccess_token(), requestParam.toHashMap())
                        .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                        .subscribe(new ResponseObserve<String>() {
                            @Override
                            public void onSuccess(ResponseEntity<String> response) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                ToastUtil.showShort(LiveRoomActivity.this, "谢谢您的反馈");
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    /*
      * 离开直播
      * */
    @OnClick(R.id.ly_cancle)
    void liveCancle() {
        checkWindowManager();
    }


    /**
     * 购物车
     */
    @OnClick(R.id.ly_cars)
    void bottomCars() {
        hindDialog();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getCarNetData();
            }
        });

    }

    /*
    * 赞
    * */
    @OnClick(R.id.ry_good)
    void setAppreciate() {
        addAppreciatAnimation();
        if (webSocketIsOpen) {
            ChatRoomTools.sendMsgByType(imCommunicateID, chat_room_id, "6", textColor, "", webSocketTool.webSocketClient, etBottomChat);
        } else {
            toInitSocket();
        }
    }

    /**
     * One like adds 20 heart views; the same burst plays for every type "6" message received.
     */
    private void addAppreciatAnimation() {
        for (int i = 0; i < 20; i++) {
            appLayout.addLoveView();
        }
    }


    /*
    * 设置有人抢购的动画
    * */
    private void setBuyCar(String text) {
        tvBuyCar.setVisibility(View.VISIBLE);
        tvBuyCar.setText(text + "已经在购车的路上啦～");
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -300f, 0, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.0f);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(5000);
        animationSet.setFillAfter(true);
        tvBuyCar.startAnimation(animationSet);
    }

    @OnClick(R.id.iv_bottom_cars)
    void showRecyeler() {
        getCarNetData();
    }

    /*
          * 底部按钮
          * */
    @OnClick(R.id.ry_more)
    void bottomMore() {
        hindDialog();
        if (live_room != null) {
            if (StringUtils.isNotEmpty(mVideoPath)) {
                String shareUrl = live_room.getShare_url();
                String shareTitle = share_title;
                String shareContent = share_content + "快来示例车行直播频道【" + live_id + "】围观吧！【+" + shareUrl + "】来自#示例车行直播卖车#首创汽车直播销售平台";
                String shareImage = share_image;
                ShareContent content = new ShareContent(shareTitle, shareContent, new UMImage(this, shareImage), shareUrl);
                if (liveRoomShareDialog == null) {
                    liveRoomShareDialog = new LiveRoomShareDialog(this, content, shareUrl, new ShareDialog.OnShareListener() {
                        @Override
                        public void result(boolean result) {
                            ToastUtil.showShort(LiveRoomActivity.this, "分享成功");
                        }
                    });
                    liveRoomShareDialog.show();

                } else {
                    liveRoomShareDialog.show();
                }
            } else {
                ToastUtil.showShort(this, "当前直播间还未开始直播");
                return;
            }
        }
        hindDialog();
    }


    @OnClick(R.id.tv_buycar_rank)
    void buyCarRank() {
        hindDialog();
        if (is_live == 1) {
            buyCarRank = new ArrayList<>();
            carRankingDialog = new BuyCarRankingDialog(this, buyCarRank);
            carRankingDialog.show();
            showBuyCarRankDialog();
        }
    }

    /*
    * 获取购车榜单
    * */
    private void showBuyCarRankDialog() {
        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getLiveApi().getBuyCarRank(live_id, MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.<ResponseEntity<List<BuyCarRankingBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<BuyCarRankingBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<BuyCarRankingBean>> response) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                // The list is refilled in place because the dialog holds this same
                                // object.
                                buyCarRank.clear();
                                buyCarRank.addAll(response.getData());
                                carRankingDialog.refreshDialog(buyCarRank);
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });

    }


    /*
       * 隐藏对应按钮的dialog
       * */
    private void hindDialog() {
        mList.clear();
        recyclerViewCars.setVisibility(View.GONE);//购物车
        lyInfrom.setVisibility(View.GONE);//投诉
        rlRankBg.setVisibility(View.GONE);//排行
        rlRankNoPrize.setVisibility(View.GONE);//设置没有排行信息
        llAttention.setVisibility(View.GONE);//设置关注信息
        dismissDialog();
    }

    /**
     * 联网获取车辆信息
     */
    private void getCarNetData() {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                mLoading.show();
                RetrofitClient.getLiveApi().getLiveRoomCar(live_id, MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.<ResponseEntity<List<LiveRoomCarBean>>>applySchedulers())
                        .subscribe(new ResponseObserve<List<LiveRoomCarBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<LiveRoomCarBean>> response) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                List<LiveRoomCarBean> liveRoomCarBean = response.getData();
                                if (liveRoomCarBean != null && liveRoomCarBean.size() > 0) {
                                    mList.clear();
                                    mList.addAll(liveRoomCarBean);
                                    initCarListAdapter();
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing())
                                    mLoading.dismiss();
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    /**
     * Stores the title, and shows it centred only when a title view exists.
     */
    public void setFileName(String name) {
        mTitle = name;
        if (mFileName != null) {
            mFileName.setText(mTitle);
            mFileName.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Receives LiveEvent from EventBus. Status 3 means the player is ready: the waiting image goes
     * and the seek bar starts. Shut-up and missing-address statuses destroy the player and show
     * the end overlay with their own message. Other statuses are ignored.
     */
    public void onEvent(LiveEvent liveEvent) {
        int status = liveEvent.getStatus();
        if (status == 3) {
            //下次再说
            lyImg.setVisibility(View.GONE);
            durationVideo = mVideoView.getDuration();
            setSeekBar();

        } else if (status == LiveConstantName.LIVE_SHUT_UP) {
            mVideoView.destroy();
            mMediaController.destroy();
            mVideoView.setVisibility(View.GONE);
            mMediaController.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            //显示下次再来的蒙版
            Glide.with(this).load(R.drawable.live_end).into(ivWaitImg);
            tvWaitText.setText("本次直播已结束,期待您的下次观看~");
            lyImg.setVisibility(View.VISIBLE);
            //把视频相关先都隐藏
        } else if (status == LiveConstantName.NO_FIND_VIDEO_ADDRESS) {
            mVideoView.destroy();
            mMediaController.destroy();
            mVideoView.setVisibility(View.GONE);
            mMediaController.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            //显示下次再来的蒙版
            Glide.with(this).load(R.drawable.live_end).into(ivWaitImg);
            tvWaitText.setText("本视频暂时无法观看,期待您的下次观看~");
            lyImg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A dialog with no cancel: the only way out is the confirm button, which closes the screen.
     */
    private void showPullFinishDialog() {
        new AlertDialog.Builder(this).setTitle("播放结束!").setMessage("直播结束,是否要退出观看")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finishActivity();
                    }
                })
                .setCancelable(false)
                .show();
    }


    @OnClick(R.id.tv_get_prize_rank)
    void showPrizeRank() {
        if (isPrizeRankClickable) {
            LoggerUtil.e("contentBeanList.size", "" + contentBeanList.size());
            if (contentBeanList.size() <= 0) {
                rlRankBg.setVisibility(View.GONE);
                rlRankNoPrize.setVisibility(View.VISIBLE);
            } else {
                rlRankBg.setVisibility(View.VISIBLE);
                rlRankNoPrize.setVisibility(View.GONE);
            }
            recyelerPrize.setLayoutManager(new LinearLayoutManager(this));
            if (carListPrizeAdapter == null)
                carListPrizeAdapter = new CarListPrizeAdapter(this, contentBeanList);
            recyelerPrize.setAdapter(carListPrizeAdapter);
            carListPrizeAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_close_prize_rank)
    void hidePrizeRank() {
        rlRankBg.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_close_prize_rank_no)
    void hideNoPrize() {
        rlRankNoPrize.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        mBackPressed = true;
        finishActivity();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (advancedCountdownTimer != null)
            advancedCountdownTimer.pause();
        danmakuViewTool.pauseDanmuKu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeAllTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (advancedCountdownTimer != null)
            advancedCountdownTimer.resume();
        if (!mBackPressed) {
            if (!isScreenOff) {
                if (isBackground) {
                    isBackground = false;
                    mVideoView.restorePlayWithForeground();
                }
            }
        }
        danmakuViewTool.resumeDanmuku();
        if (aCache.containsKey(anchor_id + "is_follow")) {
            if (aCache.getAsString(anchor_id + "is_follow").equals("1")) {
                tvAttention.setVisibility(View.GONE);
            } else {
                tvAttention.setVisibility(View.VISIBLE);
            }
        }
        // Refetches the IM id only for a live room whose chat room is known and when none was
        // obtained yet; with a known id and a closed socket, reconnecting is left to the send and
        // handler paths.
        if (!webSocketIsOpen) {
            if (imCommunicateID==0 && is_live == 1 && chat_room_id != 0) {
                getIMgetCommunicateID();
            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!mBackPressed && !isScreenOff) {
            mVideoView.stopPlayWithBackground();
            isBackground = true;
        }
    }

    @OnClick(R.id.tv_live_attention)
    void setAttention() {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RequestParam requestParam = new RequestParam();
                requestParam.append("live_id", "" + live_id);
                requestParam.append("anchor_id", "" + anchor_id);
                requestParam.append("status", "" + is_follow);
                mLoading.show();
                new AttentionUtil(requestParam.toHashMap(), CurrentUserManager.getCurrentUser().getAccess_token(), new AttentionUtil.AttentionCallBack() {
                    @Override
                    public void onNext(ResponseEntity<String> response) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        tvAttention.setVisibility(View.GONE);
                        ToastUtil.show(LiveRoomActivity.this, "已关注");
                        is_follow = 1;
                        if (llAttention.getVisibility() == View.VISIBLE) {
                            llAttention.setVisibility(View.GONE);
                            if (advancedCountdownTimer != null)
                                advancedCountdownTimer.cancel();
                        }
                        if (advancedCountdownTimer != null)
                            advancedCountdownTimer.cancel();
                    }


                    @Override
                    public void onError(Throwable e) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });

            }
        });

    }


    /**
     * Opens the chat socket for this room with the IM id. The callbacks can run outside the UI
     * thread, so apart from the open flag everything is handed to handler. A close asks for a
     * reconnect through handler case 1002.
     */
    private void initSocket() {
        webSocketTool = new WebSocketTool(is_live, imCommunicateID, chat_room_id, new WebSocketTool.WebSocketCallBack() {
            @Override
            public void onOpen() {
                webSocketIsOpen = true;
            }

            @Override
            public void onMessage(String message) {
                Message message1 = new Message();
                message1.what = LiveConstantName.LIVE_ROOM_WEB_SOCKET_ONMESSAGE;
                message1.obj = message;
                handler.sendMessage(message1);
            }

            @Override
            public void onClose() {
                webSocketIsOpen = false;
                handler.sendEmptyMessage(1002);
            }

            @Override
            public void onError() {
                webSocketIsOpen = false;
                handler.sendEmptyMessage(LiveConstantName.LIVE_ROOM_WEB_SOCKET_ONERROR);
            }
        });
    }
    /*
    * 视频的回调函数
    * */

    /**
     * 电话接听状况
     */
    Observer<Integer> localPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            //通话状态:  0 挂断  1 接听
            if (integer == 0) {
                mVideoView.restorePlayWithCall();
            } else if (integer == 1) {
                mVideoView.stopPlayWithCall();
            }
        }
    };

    /**
     * 锁屏监听
     */
    Observer<NEScreenStateObserver.ScreenStateEnum> screenStateObserver = new Observer<NEScreenStateObserver.ScreenStateEnum>() {
        @Override
        public void onEvent(NEScreenStateObserver.ScreenStateEnum screenState) {
            if (screenState == NEScreenStateObserver.ScreenStateEnum.SCREEN_ON) {
                if (isScreenOff) {
                    mVideoView.restorePlayWithForeground();
                }
                isScreenOff = false;
            } else if (screenState == NEScreenStateObserver.ScreenStateEnum.SCREEN_OFF) {
                isScreenOff = true;
                if (!isBackground) {

                    mVideoView.stopPlayWithBackground();

                }
            }
        }
    };

    // 聊天室消息、出错重连
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    if (msg.obj != null)
                        setChatMsg(msg.obj.toString());
                    break;
                case 1002:
                    if (!ishandleFinsh) {
                        toInitSocket();
                    }

                    break;
                case 1003:
                    toInitSocket();
                    break;

            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mVidoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String curent;
            switch (msg.what) {
                case 3000:
                    setProgress();
                    break;
                case 3001:
                    curent = (String) msg.obj;
                    for (int i = 0; i < histroyData.size(); i++) {
                        if (curent.equals(histroyData.get(i).getCreated_at()))
                            setChatData(histroyData.get(i).getContent());
                    }
                    // One replay second passes per one-second timer tick, so the chat keeps pace
                    // with playback.
                    min = "" + (Integer.valueOf(min) + 1);
                    break;
                case 3002:
                    // The value written back here, one lower after display, is what the timer
                    // posts next, so the countdown goes 5, 4, 3 … and the timer stops once it goes
                    // below zero.
                    prepareTime = (Integer) msg.obj;
                    if (prepareTime < 0) {
                        prizePrepareTimer.cancel();
                    } else {
                        String[] times = DateUtils.getTimeDownAndDayToString(prepareTime);
                        tvLivePrize.setText(times[2] + ":" + times[3]);
                        prepareTime--;
                    }
                    break;
                case 3003:
                    startTime = (Integer) msg.obj;
                    String[] startTimes = DateUtils.getTimeDownAndDayToString(startTime);
                    tvLivePrize.setText(startTimes[2] + ":" + startTimes[3]);
                    // Same write-back as case 3002, but counting upward without a stop;
                    // cancellation comes from a later type "7" or "9" message, or teardown.
                    startTime++;
                    break;
            }
        }
    };

    /**
     * Turns one socket frame of JSON into ChatRoomMsgBean and renders its content part.
     */
    private void setChatMsg(String text) {
        Gson gson = new Gson();
        ChatRoomMsgBean chatRoomMsgBean = gson.fromJson(text, ChatRoomMsgBean.class);
        ChatRoomMsgBean.ContentBean contentBean = chatRoomMsgBean.getContent();
        setChatData(contentBean);
    }

    /**
     * Renders one chat payload by its string type code; live socket messages and replayed history
     * both arrive here. A null payload or an unknown type does nothing.
     */
    private void setChatData(ChatRoomMsgBean.ContentBean bean) {
        if (bean != null) {
            switch (bean.getType()) {
                //文本解析
                case "1":
                    // The sender's own hex colour is kept, so each viewer's text shows in the
                    // colour chosen in their initParams.
                    liveChats.add(new IMTextBean(bean.getNickName(), bean.getInputText(), bean.getHex(), bean.getLabel()));
                    liveChatAdapter.refreshView(liveChats);
                    scrollToBottom();
                    break;
                //进入直播间解析
                case "2":
                    // Entry notices use a fixed colour and carry the current online count.
                    liveChats.add(new IMTextBean("欢迎" + bean.getNickName() + "来到本直播间～", bean.getInputText(), "FF356C", bean.getLabel()));
                    liveChatAdapter.refreshView(liveChats);
                    tvLiveNumber.setText("在线人数" + bean.getCount());
                    scrollToBottom();
                    break;
                //推荐车辆解析
                case "3":
                    llPushCar.setVisibility(View.VISIBLE);

                    Glide.with(this).load(bean.getCarImageUrl()).into(ivPushCar);
                    break;
                //购车信息解析
                case "4":
                    // A buyer who left the room gets the full celebration toast; otherwise the
                    // purchase scrolls by as a danmaku line.
                    if (bean.getIsOutRoom().equals("1")) {
                        CelebrateToast.show(this, "恭喜" + bean.getNickName(), "完成订购" + bean.getCarName() + "车辆");
                    } else {
                        danmakuViewTool.addDanmaku(this, "恭喜" + bean.getNickName() + "刚刚成功购车～", false);
                    }
                    break;
                //有人刚好购买
                case "5":
                    setBuyCar(bean.getNickName());
                    break;
                case "6":
                    addAppreciatAnimation();
                    tvPraiseNumber.setText(bean.getCount());//本次直播点赞人数
                    break;
                case "7":
                    if (prizeStartTimer != null) {
                        prizeStartTimer.cancel();
                    }
                    isPrizeRankClickable = false;
                    rlPrize.setVisibility(View.VISIBLE);
                    tvLivePrize.setTextColor(getResources().getColor(R.color.live_room_prize_tv1));
                    ivLivePrize.setImageResource(R.drawable.ic_prize_no_time);
                    if (prizePrepareTimer != null) {
                        prizePrepareTimer.cancel();
                    }
                    String beginTime = bean.getBeginTime();
                    String serverTime = bean.getServerTime();
                    // Stamps are strings of seconds. For example, begin "1200" at server "1140"
                    // gives a 60-second countdown; starting the timer with delay 0 shows the first
                    // value at once.
                    prepareTime = Integer.valueOf(beginTime) - Integer.valueOf(serverTime);
                    prizePrepareTimer = new Timer();
                    prizePrepareTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 3002;
                            message.obj = prepareTime;
                            mVidoHandler.sendMessage(message);
                        }
                    }, 0, 1000);
                    break;
                case "8":
                    if (prizePrepareTimer != null) {
                        prizePrepareTimer.cancel();
                    }
                    isPrizeRankClickable = true;
                    rlPrize.setVisibility(View.VISIBLE);
                    ivLivePrize.setImageResource(R.drawable.ic_prize_have_time);
                    tvLivePrize.setTextColor(getResources().getColor(R.color.white));
                    String startBeginTime = bean.getBeginTime();
                    String startServerTime = bean.getServerTime();
                    // Counts up from begin minus server time while the draw is running; the
                    // prepare timer is cancelled first so the two countdowns never both write the
                    // label.
                    startTime = Integer.valueOf(startBeginTime) - Integer.valueOf(startServerTime);
                    prizeStartTimer = new Timer();
                    prizeStartTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 3003;
                            message.obj = startTime;
                            mVidoHandler.sendMessage(message);
                        }
                    }, 0, 1000);
                    break;
                // The draw is over: both timers stop and the prize banner and winner list close.
                case "9":
                    isPrizeRankClickable = false;
                    if (prizePrepareTimer != null) {
                        prizePrepareTimer.cancel();
                    }
                    if (prizeStartTimer != null) {
                        prizeStartTimer.cancel();
                    }
                    rlRankBg.setVisibility(View.GONE);
                    rlPrize.setVisibility(View.GONE);
                    break;
                case "10":
                    contentBeanList.add(bean);
                    CelebrateByPrizeToast celebrateByPrizeToast = new CelebrateByPrizeToast();
                    celebrateByPrizeToast.show(this, bean.getNickName(), bean.getPrizeName());
                    // When the current user won, the label "幸运" is cached under chat_room_id +
                    // "_lable".
                    if (bean.getUserId().equals("" + CurrentUserManager.getCurrentUser().getUser().getId()))
                        aCache.put(chat_room_id + "_lable", "幸运");
                    break;
                case "11":

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Follows the newest message only while the chat list is visible and has at least one entry.
     */
    private void scrollToBottom() {
        if (recyclerViewEdit != null && recyclerViewEdit.getVisibility() == View.VISIBLE && liveChats.size() > 0) {
            recyclerViewEdit.smoothScrollToPosition(liveChats.size() - 1);
        }
    }

    /**
     * Starts replaying stored chat from its earliest stamp, posting the clock every second from
     * now on. Collections.min compares the stamps as strings, which matches numeric order only
     * when all stamps have the same length.
     */
    private void setHistoryChat() {
        ArrayList<String> currentTiem = new ArrayList<String>();
        for (int i = 0; i < histroyData.size(); i++) {
            currentTiem.add(histroyData.get(i).getCreated_at());
        }
        min = Collections.min(currentTiem);
        minCurrentTime = Collections.min(currentTiem);
        timerTwo = new Timer();
        timerTwo.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 3001;
                message.obj = min;
                mVidoHandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * Loads the stored chat of this room for a replay; when any history comes back, setHistoryChat
     * starts replaying it.
     */
    private void getHistoryChat() {
        int qureyTime = 86400;
        RetrofitClient.getChatRoomApi().getChat(chat_room_id, 0, qureyTime, CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.<ResponseEntity<List<ChatRoomMsgBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<ChatRoomMsgBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<ChatRoomMsgBean>> response) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        histroyData = response.getData();
                        if (histroyData != null && histroyData.size() > 0) {
                            setHistoryChat();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mLoading.isShowing())
                            mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }
}
