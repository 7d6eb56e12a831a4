/*
 * Decides what the launch screen shows and where the app goes next. On first install it builds a
 * paged guide; otherwise it fetches a guest token, then a splash image URL, downloads and caches
 * that image, and shows it (or a copy cached on an earlier launch) with a skip countdown. Many
 * triggers lead into finishActivity: a 6 s fallback timer, the 3 s countdown, the skip tap, a
 * guide button, an image tap and a later onResume. Its flags choose between the maintenance page,
 * an external link and MainActivity. onDestroy cancels the timers and tasks and marks the page
 * destroyed so that late replies are ignored.
 */
package com.zenralin.app.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.application.GlobalVars;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.cache.GlobalSystemManager;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.NetworkUtil;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network2.RetrofitHelper;
import com.zenralin.app.common.utils.ByteUtil;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.retrofit.RxUtil;
import com.zenralin.app.entities.shop.SplashBean;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    private static final int WRAP_CONTENT = ViewPager.LayoutParams.WRAP_CONTENT;
    /**
     * Set once MainActivity or the link has been started, so repeated finishActivity calls from
     * timers and taps start MainActivity at most once; onResume clears it when the user comes
     * back.
     */
    private boolean isEnterMain = false;
    /**
     * Set by a tap on a splash image that has a link; finishActivity then opens that link instead
     * of the main screen and clears it again.
     */
    private boolean isEnterH5 = false;
    /**
     * False until the first onResume; any later resume, such as returning from the opened link,
     * ends the splash.
     */
    private boolean isTwoEnterPage = false;
    /**
     * Set from the service status reply; when true, finishActivity opens the maintenance page
     * ahead of every other choice.
     */
    private boolean isServersMaintain = false;
    /**
     * Set in onDestroy. A late splash image reply is ignored once this is true.
     */
    private boolean isPageDestroyed = false;

    @BindView(R.id.splash_tip)
    TextView splash_tip;

    /**
     * timer1 is the 6 s overall limit, started at once; timer2 is the 3 s skip countdown, started
     * only when an image is shown.
     */
    private CountDownTimer timer1;
    private CountDownTimer timer2;
    private Animation alpha;
    /**
     * asyncTask1 downloads the image and asyncTask2 reads the cached copy; both are cancelled on
     * leaving.
     */
    private AsyncTask asyncTask1;
    private AsyncTask asyncTask2;
    /**
     * URL last handed to cacheImg; a reply carrying the same URL does not download again.
     */
    private String IMAGE_URL = "";
    /**
     * Entries from the last valid image reply; the link of entry 0 is what an image tap opens.
     */
    private List<SplashBean> splashBeanList = new ArrayList<>();

    /**
     * Run on timer3's background thread 1.5 s after start, and only when cached bytes exist, so an
     * image from an earlier launch can show without waiting for the download.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            localCacheImg();
        }
    };
    @BindView(R.id.splash_img)
    ImageView splash_img;
    @BindView(R.id.myGifView)
    GifImageView myGifView;
    Timer timer3 = new Timer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initParams() {

        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT the task already existed, so this
        // splash closes at once and does no setup.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {

            //状态栏设置
            setStatusBarColor(R.color.transparent);
            //设置沉浸式状态和去掉头部活动标题，用于启动页
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);


            //清空网络缓存
            NetworkUtil.clearCache();

            // Started before either page so its flag can be set by the time finishActivity runs;
            // the call is asynchronous, so the flag stays false until a reply arrives.
            checkServiceStatus();
            //判断是否是第一次启动
            if (GlobalSystemManager.getCurrentSystem().isFirstInstallApk()) {
                intoGuidePage();
            } else {
                intoStartPage();
            }
        }


    }

    private RelativeLayout rl_guide;
    private ViewPager viewPager;
    private parkPagerAdapter adapter;


    private List<View> list;

    /**
     * Background drawables of the guide pages; the array length sets the page count and decides
     * which page is last.
     */
    protected static final int[] CONTENT = new int[]{R.drawable.guide_1, R.drawable.guide_2,
            R.drawable.guide_3};

    /**
     * Becomes true at the last guide page while the pages are built; only that page shows the
     * enter button.
     */
    private boolean mIsLastPic = false;

    private int mPointSpacing = 30;



    private void intoStartPage() {
        // The splash image request is made only from this token's success callback.
        getGuestToken();//获取游客身份token
        //设置动画
        alpha = AnimationUtils.loadAnimation(this, R.anim.splash_two);
        // -1f means the screen properties were not yet saved; they are read and stored once here.
        if (GlobalVars.getDensity() == -1f) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            GlobalVars.saveScreenProps(this.getResources().getDisplayMetrics().density, dm.widthPixels, dm.heightPixels);
        }

        // Fallback: whatever happens with the token, the image or taps, the splash leaves after 6
        // s. The 80 ms tick does nothing.
        timer1 = new CountDownTimer(6000, 80) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                finishActivity();
            }
        }.start();
        // Created but not started here; imgShowDo starts it once an image appears.
        timer2 = new CountDownTimer(3000, 80) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds rounded up: 2500 ms left gives 2 + 1 = 3 (跳过3秒), and 900 ms
                // gives 0 + 1 = 1.
                splash_tip.setText("跳过" + (millisUntilFinished / 1000 + 1) + "秒");
            }

            @Override
            public void onFinish() {
                finishActivity();
            }
        };

        // The cached-image display is scheduled only if a previous launch stored bytes under this
        // key.
        if(aCache.containsKey("splash_img_bytes")){
            timer3.schedule(task, 1500);
        }
    }

    private void  intoGuidePage() {

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator_default);

        rl_guide = (RelativeLayout) findViewById(R.id.rl_guide);
        rl_guide.setVisibility(View.VISIBLE);
        adapter = new parkPagerAdapter();

        list = new ArrayList<View>();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp.setMargins(mPointSpacing / 2, 0, mPointSpacing / 2, 0);

        // One page view per drawable, each with an enter button that leaves the splash.
        for (int i = 0; i < CONTENT.length; i++) {

            View view = LayoutInflater.from(this).inflate(R.layout.welcome_item, null);
            FrameLayout fl = (FrameLayout) view.findViewById(R.id.iv);
            fl.setBackgroundResource(CONTENT[i]);


            LinearLayout btn = (LinearLayout) view.findViewById(R.id.btn);
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            });

            // With three drawables, pages 0 and 1 hide the button and page 2 shows it; once set,
            // the flag stays true.
            if (i == CONTENT.length - 1) {
                mIsLastPic = true;
            }
            if (mIsLastPic) {
                btn.setVisibility(View.VISIBLE);
            } else {
                btn.setVisibility(View.GONE);
            }

            list.add(view);


        }

        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

    }

    /**
     * Serves the views prebuilt in list; each page's view is also its key object, so
     * isViewFromObject compares identity.
     */
    class parkPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        // arg0 ==arg1
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Adds the stored view for this position and returns that same view as the page key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(list.get(position));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume only the flag is set. On any later resume the flags are cleared so
        // that finishActivity opens MainActivity.
        if (isTwoEnterPage) {
            isEnterMain = false;
            isEnterH5 = false;
            finishActivity();
        }
        isTwoEnterPage = true;
    }

    @OnClick(R.id.splash_tip)
    public void Tip() {
        finishActivity();
    }

    @OnClick(R.id.frag_splash)
    public void splashImgClick() {
        // A tap does something only when the first entry has a non-empty link; otherwise it is
        // ignored.
        if (splashBeanList != null && splashBeanList.size() > 0 && splashBeanList.get(0).getLink() != null
                && !splashBeanList.get(0).getLink().equals("")) {
            isEnterH5 = true;
            finishActivity();
        }
    }

    /**
     * 获取游客token
     */
    private void getGuestToken() {
        RequestParam param = ParamBuilder.buildParam();
        param.append("jpush_id", MyApplication.sDataKeeper.get("jpush_id", ""));
        Subscription rxSubscription = RetrofitHelper.getRequestApi()
                .getGuestToken(param.toHashMap())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Action1<ResponseEntity<UserInfo>>() {
                    @Override
                    public void call(ResponseEntity<UserInfo> response) {
                        // The expiry is stored in epoch seconds: expires_in 7200 received at
                        // 1,700,000,000 s stores 1,700,007,200.
                        MyApplication.sDataKeeper.put("guest_token", response.getData().getAccess_token());
                        MyApplication.sDataKeeper.put("guest_end_time", System.currentTimeMillis() / 1000 + response.getData().getExpires_in());
                        // Marks the network as reachable for MyAddressId, then starts the image
                        // request, which reads the token just stored.
                        MyAddressId.netIsOk = true;
                        getSplashImg();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any error the token request is issued again, a second later, so an
                        // offline device does not repeat it in a tight loop.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getGuestToken();
                            }
                        }, 1000);
                    }
                });
        addSubscribe(rxSubscription);
    }


    private void checkServiceStatus() {
        RetrofitClient.getRequestApi().getServiceStatus()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(com.zenralin.app.common.network.bean.ResponseEntity<String> response) {
                        // A success clears the flag; onFail sets it only for one particular
                        // message, so other failures leave it unchanged.
                        isServersMaintain = false;
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if ("".equals(throwable.getMessage())) {
                            isServersMaintain = true;
                        }
                    }
                });
    }

    /**
     * 获取splash图片
     */
    private void getSplashImg() {
        RetrofitClient.getRequestApi().getSplashImg(MyApplication.sDataKeeper.get("guest_token", ""),
                "app_bootstrap_image")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<SplashBean>>() {
                    @Override
                    public void onSuccess(com.zenralin.app.common.network.bean.ResponseEntity<List<SplashBean>> response) {
                        if (isPageDestroyed) {
                            return;
                        }

                        // Only a first entry with a non-empty URL counts; otherwise the cached
                        // bytes are removed, so the next launch shows no image, and the splash
                        // ends now.
                        if (response.getData().size() > 0 &&
                                response.getData().get(0).getUrl() != null &&
                                !response.getData().get(0).getUrl().equals("")) {
                            splashBeanList = response.getData();
                            //对比图片地址,判断是否相同
                            if (!IMAGE_URL.equals(response.getData().get(0).getUrl())) {
                                IMAGE_URL = response.getData().get(0).getUrl();
                                cacheImg();
                            }
                            //如果相同,不启动线程继续缓存,检查缓存即可
                        } else {
                            aCache.remove("splash_img_bytes");
                            finishActivity();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });

    }

    private void cacheImg() {
        asyncTask1 = new AsyncTask<Void, Void, byte[]>() {

            @Override
            protected byte[] doInBackground(Void... params) {
                // Runs off the main thread; a null or empty result is treated below as a failed
                // download.
                return ByteUtil.getFileByteFromUrl(IMAGE_URL);
            }

            @Override
            protected void onPostExecute(byte[] gifbyte) {
                if (gifbyte != null && gifbyte.length > 0) {
                    // Cached before the visibility check, so the next launch can use these bytes
                    // even if this splash is already ending.
                    aCache.put("splash_img_bytes", gifbyte);
                    //如果splash_tip为空,说明activity已经结束
                    if (splash_tip != null && splash_tip.getVisibility() == View.GONE) {
                        // GIF decoding is tried first and a still bitmap is used only when it
                        // fails; bytes that decode as neither end the splash.
                        GifDrawable gifDrawable = ByteUtil.byteToGif(gifbyte);
                        Bitmap bitmap = ByteUtil.byteToBitmap(gifbyte);
                        if (gifDrawable != null) {//显示gif图片
                            imgShowDo();
                            myGifView.setImageDrawable(gifDrawable);
                        } else if (bitmap != null) {//显示静态图片
                            imgShowDo();
                            myGifView.setImageBitmap(bitmap);
                        } else {
                            finishActivity();
                        }
                    }
                } else {
                    // An empty or failed download ends the splash at once.
                    finishActivity();
                }
            }
        }.execute();
    }

    private void localCacheImg() {
        asyncTask2 = new AsyncTask<Void, Void, byte[]>() {

            @Override
            protected byte[] doInBackground(Void... params) {
                // Reads the bytes that cacheImg saved on an earlier launch.
                return aCache.getAsBinary("splash_img_bytes");
            }

            @Override
            protected void onPostExecute(byte[] gifbyte) {
                // Missing cached bytes do nothing here; timer1 or the network path still ends the
                // splash.
                if (gifbyte != null && gifbyte.length > 0) {
                    //如果splash_tip为空,说明activity已经结束
                    if (splash_tip != null && splash_tip.getVisibility() == View.GONE) {
                        GifDrawable gifDrawable = ByteUtil.byteToGif(gifbyte);
                        Bitmap bitmap = ByteUtil.byteToBitmap(gifbyte);
                        if (gifDrawable != null) {//显示gif图片
                            imgShowDo();
                            myGifView.setImageDrawable(gifDrawable);
                        } else if (bitmap != null) {//显示静态图片
                            imgShowDo();
                            myGifView.setImageBitmap(bitmap);
                        } else {
                            finishActivity();
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * The null check covers fields cleared by unbind. Because this makes splash_tip visible, the
     * GONE checks in cacheImg and localCacheImg stop a second display of the image.
     */
    private void imgShowDo() {
        if (splash_img != null && myGifView != null && splash_tip != null) {
            splash_img.setVisibility(View.GONE);
            splash_tip.setVisibility(View.VISIBLE);
            splash_tip.setAlpha(0.5f);
            myGifView.setVisibility(View.VISIBLE);
            timer2.start();
        }
    }

    /**
     * 进入首页方法
     */
    public void finishActivity() {
        // Cancels both image tasks so a late result cannot show an image after leaving.
        if (asyncTask1 != null) {
            asyncTask1.cancel(true);
        }
        if (asyncTask2 != null) {
            asyncTask2.cancel(true);
        }
        // Order matters: maintenance wins over a link tap, and the link branch leaves the activity
        // open so that onResume completes the exit when the user returns.
        if (isServersMaintain) {
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, ScH5.class);
            intent.putExtra("from", "SplashActivity");
            intent.putExtra("type", "serversMaintain");
            intent.putExtra("url", "http://maintenance.example/index.html");
            intent.putExtra("title", "no");
            startActivity(intent);
            SplashActivity.this.finish();
        } else if (isEnterH5) {
            isEnterH5 = false;
            isEnterMain = true;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Opens the tapped entry's link through ACTION_VIEW; isEnterMain keeps the timers from
            // starting MainActivity meanwhile.
            Uri content_url = Uri.parse(splashBeanList.get(0).getLink());
            intent.setData(content_url);
            startActivity(intent);
        } else if (!isEnterMain) {
            isEnterMain = true;
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            SplashActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both countdowns and the Timer so none can call finishActivity after destruction,
        // then cancels the image tasks.
        if (timer1 != null) {
            timer1.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        if (timer3 != null) {
            timer3.cancel();
        }
        if (asyncTask1 != null) {
            asyncTask1.cancel(true);
        }
        if (asyncTask2 != null) {
            asyncTask2.cancel(true);
        }
        // Read by the splash image reply handler in getSplashImg.
        isPageDestroyed = true;
    }
}
