/*
 * Shows a web page inside the app and turns some links on it into native screens. initParams reads
 * the page address, title and flags from the intent and appends an access_token query parameter
 * when the address has none. It then loads the page, configures the web view through initView and,
 * for signed-in users, caches the coin balance. Every navigation passes through H5Intercept:
 * "sczg" links open product, car, dealer, store, login, share, payment or manual screens, "tel"
 * links go to the system, and all other links stay in the web view. Share links fetch content over
 * the network and show a ShareDialog for either a web share or an image share.
 */
package com.zenralin.app.ui.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.application.GlobalVars;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.ShareContentBean;
import com.zenralin.app.entities.mine.MyCoinBean;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.zenralin.app.ui.common.qrcode.ScanPayActivity;
import com.zenralin.app.ui.home.activity.CarRepairShopActivity;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;
import com.zenralin.app.ui.home.merchant.MerchantDetailActivity;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.umeng.socialize.media.UMImage;

import org.apache.commons.lang.StringUtils;

public class ScH5 extends BaseActivity {
    @BindView(R.id.sc_main_h5_web)
    WebView mWebView;
    @BindView(R.id.h5_header_left)
    LinearLayout h5_header_left;
    @BindView(R.id.h5_header_center_txt)
    TextView h5_header_center_txt;
    @BindView(R.id.ry_title)
    RelativeLayout ry_title;


    /**
     * Set by the first onPageStarted, so the page is reloaded there only once and later page
     * starts pass straight through.
     */
    private Boolean isLoadUrl = false;
    /**
     * Caller tag from the intent; the value "letter" shows the share button and replaces the share
     * message.
     */
    private String from = "";
    /**
     * Read only when no user is signed in; then the stored guest_token is appended as
     * access_token.
     */
    private boolean isJointGuestToken = false;//H5链接地址是否需要拼接临客Token
    /**
     * Address to load. After initParams extends it, this value is what GoBack compares against,
     * what gets shared, and what is passed to the login and pay screens.
     */
    private String h5_url = "";
    /**
     * Header text; the value "no" hides the whole title bar, and the share click replaces an empty
     * title with a default.
     */
    private String title = "";
    @BindView(R.id.rl_h5_share)
    RelativeLayout rl_h5_share;
    /**
     * Body text for the share button; initParams replaces it for the "letter" caller.
     */
    private String shareContent = "示例商城";
    /**
     * The current share dialog; each new share dismisses the old one before replacing it.
     */
    private ShareDialog mShareDialog;
    /**
     * Set by H5Intercept for each share link: "IMG" when the link contains "/img", otherwise
     * empty; read when the share content arrives to choose image or web sharing.
     */
    private String mShareType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.sc_h5;
    }

    @Override
    protected void initParams() {
        // Each key is read only if present, so missing extras keep the field defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("from")) {
                from = bundle.getString("from");
            }
            if (bundle.containsKey("isJointGuestToken")) {
                isJointGuestToken = bundle.getBoolean("isJointGuestToken");
            }

            if (bundle.containsKey("url")) {
                h5_url = bundle.getString("url");
            }
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
        }


        h5_header_center_txt.setText(title);

        h5_header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // finish() only schedules the close, so the method still runs to the end with the empty
        // address.
        if ("".equals(h5_url)) {
            finishActivity();
        }
        if ("no".equals(title)) {
            ry_title.setVisibility(View.GONE);
        }

        if (!h5_url.contains("access_token")) {
            String span = "";
            if (h5_url.indexOf("?") > -1) {
                span = "&";
            } else {
                span = "?";
            }
            h5_url += span;
            CurrentUserManager.getCurrentUser();
            if (UserInfo.isLogined()) {
                h5_url += "access_token=" + CurrentUserManager.getCurrentUser().getAccess_token();
            } else {
                if (isJointGuestToken) {
                    // Guests get the stored guest_token only when the caller asked for it; an
                    // absent key falls back to the default given here.
                    h5_url += "access_token=" + MyApplication.sDataKeeper.get("guest_token", "");
                }
            }
        }

        // The load starts before initView applies the settings and the WebViewClient; that
        // client's onPageStarted reloads the first URL it sees one time.
        mWebView.loadUrl(h5_url);

        // Only the "letter" caller shows the share button, and its click shares h5_url with the
        // replaced message.
        if ("letter".equals(from)) {
            rl_h5_share.setVisibility(View.VISIBLE);
            shareContent = "想要了解更多精彩活动，欢迎下载示例商城APP～";
            initH5ShareListener();
        } else {
            rl_h5_share.setVisibility(View.GONE);
        }
        initView();

        CurrentUserManager.getCurrentUser();
        // The coin balance is fetched only for signed-in users; the pay link later reads it from
        // storage.
        if (UserInfo.isLogined()) {
            getCoin();
        }


    }

    //左上角返回按钮,关闭当前界面
    public void finishActivity() {
        finish();
    }


    @SuppressLint("JavascriptInterface")
    private void initView() {

        // Replaces the default user agent with "sczg/<version code>;android".
        mWebView.getSettings().setUserAgentString("sczg/" + GlobalVars.getVersionCode() + ";android");
        mWebView.getSettings().setJavaScriptEnabled(true); //设置是否支持JavaScript
        mWebView.getSettings().setSupportZoom(true);  //设置缩放
        mWebView.getSettings().setBuiltInZoomControls(false); //隐藏放大按钮
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true); // 调整比例
        // 允许加载网络图片
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // The cache mode is fixed once, here. With no connection the pages come only from the
        // cache, so a page that is not cached fails to load instead of using the network.
        if (SystemUtils.isNetworkConnected()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Every in-page navigation is offered to H5Intercept; a true result stops the web view
        // from loading it.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写shouldOverrideUrlLoading方法
                try {
                    return H5Intercept(view, url);
                } catch (IllegalArgumentException e) {
                    Log.e("ScH5", "invalid link: " + url, e);
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The first page start loads the same URL again; the flag stops that reload on
                // later starts.
                if (!isLoadUrl) {
                    isLoadUrl = true;
                    view.loadUrl(url);
                }
                super.onPageStarted(view, url, favicon);
            }
        });





    }


    private boolean H5Intercept(WebView view, String url) {
        boolean isrun = false;
        if (!TextUtils.isEmpty(url) && url.startsWith("sczg")) {
            isrun = true;
            if (url.contains("goods")) {
                Intent intent = new Intent(this, CommodityDetailActivity.class);
                String[] b = url.split("/");
                String kk = b[b.length - 1];
                int commdID = Integer.valueOf(kk);
                intent.putExtra("source_class", "ScH5");
                intent.putExtra("commodity_id", commdID);
                startActivity(intent);
            } else if (url.contains("cars")) {
                Intent intent = new Intent(this, CarDetailActivity.class);
                String[] b = url.split("/");
                String kk = b[b.length - 1];
                int commdID = Integer.valueOf(kk);
                intent.putExtra("source_class", "ScH5");
                intent.putExtra("car_id", commdID);
                startActivity(intent);
            } else if (url.contains("dealer")) {
                Log.e("dealer", "dealer");
                Intent intent = new Intent(this, MerchantDetailActivity.class);
                Log.e("dealer", "dealer11");
                String[] b = url.split("/");
                String kk = b[b.length - 1];
                int commdID = Integer.valueOf(kk);
                intent.putExtra("merchant_id", commdID);
                startActivity(intent);
            } else if (url.contains("store")) {//商户详情
                Intent intent = new Intent(this, ScMerchantDetails.class);
                String[] b = url.split("/");
                String kk = b[b.length - 1];
                int commdID = Integer.valueOf(kk);
                intent.putExtra("merchant_id", commdID);
                startActivity(intent);
            } else if (url.contains("auth/login")) {
                // Passes the current address and title on to the login screen, then closes this
                // one.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("from", "ScH5");
                intent.putExtra("url", h5_url);
                intent.putExtra("title", title);
                startActivity(intent);
                finishActivity();
            } else if (url.contains("share")) {
                mShareType = "";
                String value = url.replace("sczg://share/", "");
                if (value.contains("/img")) {
                    mShareType = "IMG";
                    value = value.replace("/img", "");
                }
                byte[] b = Base64.decode(value.getBytes(), Base64.DEFAULT);
                String order_id = new String(b);
                getShareContent(order_id);
            } else if (url.contains("pay")) {

                // If the loaded page already carries "&order_id=", the pay link is left to the web
                // view.
                if (mWebView.getUrl().contains("&order_id=")) {
                    return false;
                }
                String[] arr = url.replace("sczg://pay/", "").split("/");
                byte[] b = Base64.decode(arr[0], Base64.DEFAULT);
                int order_id = TypeTransUtil.StrintToInt("" + new String(b).trim());
                String original_fee_st = arr.length > 1 ? arr[1] : "";
                double original_fee = 0.00;
                if (null != original_fee_st && !original_fee_st.equals("")) {
                    original_fee = TypeTransUtil.StrintToDouble(original_fee_st);
                }

                Intent intent = new Intent(this, ScanPayActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("original_fee", original_fee);
                intent.putExtra("from", "ScH5");
                // Passes the balance cached by getCoin, or "0.00" when nothing was stored.
                intent.putExtra("usergold", MyApplication.sDataKeeper.get("myCoin", "0.00"));

                intent.putExtra("sellername", "示例商城");
                intent.putExtra("remark", "支付定金");
                intent.putExtra("h5_url", h5_url);
                intent.putExtra("title", title);

                startActivity(intent);
                finishActivity();
            } else if (url.contains("GoBack")) {
               // GoBack closes the screen when the web view is on the starting address; otherwise
               // it steps back in history.
               if(mWebView.getUrl().equals(h5_url)){
                   finishActivity();
               }else {
                   mWebView.goBack();
               }
            } else if (url.contains("maintenance_manual")) {
                //维修手册
                Intent intent = new Intent(this, CarRepairShopActivity.class);
                startActivity(intent);
            }

        } else if (!TextUtils.isEmpty(url) && url.startsWith("tel")) {

            // tel links are handed to the system as a view intent, and the true result keeps the
            // web view from loading them.
            isrun = true;
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(it);
        }
        return isrun;
    }

    //默认返回,此返回为带历史返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed whether the web view goes back or the screen closes; only other keys
        // reach the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finishActivity();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Installed only for the "letter" caller. Each click shares h5_url as extended in initParams,
     * with the title, shareContent and the orange logo, and replaces any open dialog.
     */
    private void initH5ShareListener() {
        rl_h5_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mShareDialog) mShareDialog.dismiss();
                // An empty title falls back to the default, and that change stays in the title
                // field.
                if (!StringUtils.isNotEmpty(title)) {
                    title = "示例商城";
                }
                ShareContent mShareContent = new ShareContent(title, shareContent, new UMImage(ScH5.this, R.drawable.icon_share_logo_orange), h5_url);
                mShareDialog = new ShareDialog(ScH5.this, mShareContent, new ShareDialog.OnShareListener() {
                    @Override
                    public void result(boolean isSuccess) {

                    }
                });
                mShareDialog.show();
            }
        });
    }

    /**
     * Stores the valid gold balance as a string under "myCoin", where the pay branch of
     * H5Intercept reads it.
     */
    private void getCoin() {
        PublicNetUtil publicNetUtil = new PublicNetUtil();
        publicNetUtil.getMyCoin(new PublicNetUtil.CoinBackListener() {
            @Override
            public void result(MyCoinBean myCoinBean) {
                MyApplication.sDataKeeper.put("myCoin", "" + myCoinBean.getValid_gold());
            }
        });
    }


    /**
     * Shows the loading indicator, makes sure a guest token is available through judgeGuestToken,
     * then requests the share content with that token and the key. The indicator is dismissed in
     * both response callbacks.
     */
    private void getShareContent(String key) {
        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShareApi().getShareContent(MyApplication.sDataKeeper.get("guest_token", ""), key)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<ShareContentBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<ShareContentBean> response) {
                                mLoading.dismiss();
                                // Null data shows nothing. Otherwise mShareType from the latest
                                // share link picks image or web sharing.
                                if (response.getData() != null) {
                                    if ("IMG".equals(mShareType)) {
                                        shareImg(response);
                                    } else {
                                        shareWeb(response);
                                    }
                                }

                            }

                            @Override
                            public void onFail(Throwable e) {
                                mLoading.dismiss();
                                ExceptionHandle.handleException(e);

                            }
                        });
            }
        });


    }

    /**
     * A web share uses the server's title, summary, thumbnail and link instead of this page's.
     */
    private void shareWeb(ResponseEntity<ShareContentBean> response) {
        if (null != mShareDialog) mShareDialog.dismiss();
        ShareContent mShareContent = new ShareContent(response.getData().getTitle(),
                response.getData().getSummary(), new UMImage(ScH5.this, response.getData().getThumbnail()),
                response.getData().getLink());
        mShareDialog = new ShareDialog(ScH5.this, mShareContent, new ShareDialog.OnShareListener() {
            @Override
            public void result(boolean isSuccess) {

            }
        });
        mShareDialog.show();
    }

    /**
     * An image share passes only the thumbnail, in the "IMG" mode, to ShareDialog.
     */
    private void shareImg(ResponseEntity<ShareContentBean> response) {
        if (null != mShareDialog) mShareDialog.dismiss();
        mShareDialog = new ShareDialog(this,response.getData().getThumbnail(),"IMG", new ShareDialog.OnShareListener() {
            @Override
            public void result(boolean isSuccess) {

            }
        });
        mShareDialog.show();
    }

}
