/*
 * Builds the account screen: it switches between a logged-in panel and a guest panel, fills in the
 * nickname, avatar, points and coin balances, order-count badges, maintenance reminders,
 * pending-pickup car icons and an unread-message dot, and routes taps to other screens. Each time
 * the fragment becomes visible, init reads the login state. For a logged-in user it shows cached
 * balances and then, after a token check, starts several requests that chain into one another
 * (showCarIcon, getBuyCarData, getScore, getCoin, getOrderNumber), so some of them can run more
 * than once per refresh. The response handlers fill maintainceList, buyCarList and isClickable,
 * and the tap handlers read them. A broadcast receiver, registered in initParams and removed in
 * onDestroy, re-runs the message queries when a push arrives.
 */
package com.zenralin.app.ui.main.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.DeliverMessage;
import com.zenralin.app.entities.HelpCenterBean;
import com.zenralin.app.entities.live.BuyCarOrderBean;
import com.zenralin.app.entities.mine.MaintenanLackInfoBean;
import com.zenralin.app.entities.mine.MyCoinBean;
import com.zenralin.app.entities.mine.maintaince.MaintenanceBean;
import com.zenralin.app.entities.order.OrderNumberBean;
import com.zenralin.app.entities.shop.ScBannerBean;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.PaymentOrder.OrderDetailActivity;
import com.zenralin.app.ui.common.qrcode.CaptureActivity;
import com.zenralin.app.ui.guide.SubscribeManageActivity;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.main.activity.BuyCarOrderActivity;
import com.zenralin.app.ui.mine.address.AddressManageActivity;
import com.zenralin.app.ui.mine.coin.MyCoinActivity;
import com.zenralin.app.ui.mine.collection.CollectionActivity;
import com.zenralin.app.ui.mine.coupon.CouponActivity;
import com.zenralin.app.ui.mine.groupbuy.GroupBuyManagerActivity;
import com.zenralin.app.ui.mine.inquiry.InquiryRecordActivity;
import com.zenralin.app.ui.mine.integral.MyIntegralActivity;
import com.zenralin.app.ui.mine.maintaince.MaintenanceInfoActivity;
import com.zenralin.app.ui.mine.maintaince.MaintenanceRecordsActivity;
import com.zenralin.app.ui.mine.message.MessageActivity;
import com.zenralin.app.ui.mine.order.OrderActivity;
import com.zenralin.app.ui.mine.order.Refund.RefundActivity;
import com.zenralin.app.ui.mine.reserve.MyReserveActivity;
import com.zenralin.app.ui.mine.setup.AccountSetUpActivity;
import com.zenralin.app.ui.mine.setup.SetUpActivity;
import com.zenralin.app.ui.requestUtils.BannerUtil;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * mLoading, used in getBuyCarData, is not declared here, so it comes from BaseFragment, as do the
 * calls that lead to getLayoutId and initParams.
 */
public class MyFragment extends BaseFragment {
    /**
     * mMyHasLogin and mMyNoLogin are always switched as a pair in init, so only one of the two
     * panels is visible at a time.
     */
    @BindView(R.id.my_has_login)
    RelativeLayout mMyHasLogin;
    @BindView(R.id.my_no_login)
    LinearLayout mMyNoLogin;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.headerImg)
    CircleImageView mHeader;
    @BindView(R.id.main_my_integral)
    TextView mMyIntegral;
    @BindView(R.id.tv_my_coin)
    TextView mMyCoin;
    /**
     * Hidden at the start of every refresh. Only the two message queries make it visible again,
     * and only when they return a non-empty list.
     */
    @BindView(R.id.un_read_tip)
    View un_read_tip;
    /**
     * Visible only while the last maintenance-list response held at least one entry; tapping its
     * frame uses maintainceList.
     */
    @BindView(R.id.iv_car_1)
    ImageView ivCarOne;
    /**
     * Visible while buy-car orders exist. It also carries the frame animation started in
     * startXml2FrameAnim.
     */
    @BindView(R.id.iv_car_2)
    ImageView ivCarTwo;
    @BindView(R.id.iv_expire_time)
    ImageView ivExpireTime;
    /**
     * Receives the "N items expired or near expiry" text from getMaintance, and is cleared when
     * there is nothing to report or the user is a guest.
     */
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Never made visible in this class: getOrderNumber and the guest branch of init only hide it,
     * while counts go to badges 1 to 5.
     */
    @BindView(R.id.tv_order_number_0)
    TextView tvOrderNumber0;
    @BindView(R.id.tv_order_number_1)
    TextView tvOrderNumber1;
    @BindView(R.id.tv_order_number_2)
    TextView tvOrderNumber2;
    @BindView(R.id.tv_order_number_3)
    TextView tvOrderNumber3;
    @BindView(R.id.tv_order_number_4)
    TextView tvOrderNumber4;
    @BindView(R.id.tv_order_number_5)
    TextView tvOrderNumber5;
    @BindView(R.id.rl_myreserve)
    RelativeLayout rlMyReserve;
    @BindView(R.id.car_order_status)
    RelativeLayout car_order_status;
    /**
     * Filled only on the guest path, from the first banner title returned by getBannerText.
     */
    @BindView(R.id.text_login_banner)
    TextView text_login_banner;
    private Unbinder unbinder;
    /**
     * The same instance must be passed to unregisterReceiver in onDestroy that was registered in
     * initParams.
     */
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Holds the last help-center URL from the server. An empty or null value makes the help-center
     * tap show a "not supported" toast instead of opening a page.
     */
    private String helpCenterString = "";
    /**
     * Never reassigned, only cleared and refilled in place by showCarIcon. It stays a non-null
     * ArrayList, which is what lets orderWaiting cast it to Serializable.
     */
    private List<MaintenanceBean> maintainceList = new ArrayList<>();
    /**
     * Replaced by the response list in getBuyCarData, so it can become null. orderLiveCar checks
     * for that.
     */
    private List<BuyCarOrderBean> buyCarList = new ArrayList<>();
    /**
     * Non-null only between startXml2FrameAnim and stopXml2FrameAnim2, which sets it back to null
     * so a second stop does nothing.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Set to true only when getMaintance finds overdue or near-expiry items, and to false when it
     * finds none. Failed requests leave it unchanged.
     */
    private boolean isClickable = false; ///更多逾期提醒的点击事件

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_my;
    }

    /**
     * Subscribes to the "action.newJpush" broadcast so new-message pushes can re-check the unread
     * dot while this fragment exists.
     */
    @Override
    protected void initParams() {
        //注册广播接收者，接受新消息通知
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.newJpush");
        // The receiver is registered on the host activity, not the fragment, so it stays active
        // until onDestroy unregisters it, even while the fragment is hidden.
        getActivity().registerReceiver(receiveBroadCast, filter);
    }


    /**
     * The dot is hidden before refreshing so a stale indicator disappears. It reappears only if
     * one of the message queries started through init returns entries.
     */
    @Override
    public void onResume() {
        super.onResume();
        un_read_tip.setVisibility(View.GONE);
        init();
    }

    /**
     * Fragments swapped with show/hide do not get onResume when shown again, so the same reset and
     * refresh run here whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            un_read_tip.setVisibility(View.GONE);
            init();
        }
    }

    /**
     * Runs only after HttpUtil.judgeToken reports success. The requests are started together and
     * their answers may arrive in any order, so each handler updates only its own views.
     */
    private void getDataByOrder() {

        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {

                showCarIcon();
                getScore();
                getCoin();
                getMaintance();
                // getMySysMsg also calls getMyDeliverMsg("1", "2") once it succeeds, so that query
                // can run twice per refresh.
                getMySysMsg("1", "1");
                getMyDeliverMsg("1", "2");

            }
        });

    }

    @OnClick(R.id.headerImg)
    //头像
    public void headerImg() {
        Intent intent = new Intent(getActivity(), AccountSetUpActivity.class);
        startActivity(intent);
    }

    //昵称
    @OnClick(R.id.nick_name)
    public void nickName() {
        Intent intent = new Intent(getActivity(), AccountSetUpActivity.class);
        startActivity(intent);
    }

    //扫一扫
    @OnClick(R.id.scan_img)
    public void headerScan() {
        // The scanner opens only once the camera permission is granted. On denial the toast lists
        // the refused permission names from the callback.
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.show(getActivity(), "请打开" + permissions.toString() + "权限");
                    }
                });
    }

    //积分
    @OnClick(R.id.main_my_integral)
    public void integral() {
        // The user object returned here is discarded. The branch depends only on
        // UserInfo.isLogined(), and the same pattern repeats in the other login-gated handlers
        // below.
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), MyIntegralActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //车币
    @OnClick(R.id.tv_my_coin)
    public void coin() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), MyCoinActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //跳转预约保养待提车
    @OnClick(R.id.fram_maintainace_car)
    public void orderWaiting() {
        // One pending maintenance order opens its detail page directly with its id. Several open a
        // list screen with the whole list, for example three orders go to MaintenanceInfoActivity.
        // An empty list makes the tap do nothing.
        if (maintainceList.size() == 1) {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("order_id", maintainceList.get(0).getId());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (maintainceList.size() > 1) {    //多条预约保养待提车的订单
            Intent intent = new Intent(getActivity(), MaintenanceInfoActivity.class);
            Bundle bundle = new Bundle();
            // The cast succeeds because maintainceList is always the ArrayList created at the
            // field, and ArrayList is Serializable.
            bundle.putSerializable("maintenanceList", (Serializable) maintainceList);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    //跳转直播代提车
    @OnClick(R.id.frame_live_car)
    public void orderLiveCar() {
        // Only a single buy-car order opens its page. With zero or several orders, or a null list
        // after a response without data, the tap does nothing.
        if (buyCarList != null && buyCarList.size() == 1) {
            Intent intent = new Intent(getContext(), BuyCarOrderActivity.class);
            intent.putExtra("order_id", buyCarList.get(0).getOrder_id());
            startActivity(intent);
        }
    }

    //我的预约
    @OnClick(R.id.my_order)
    public void myorder() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), MyReserveActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //我的团购
    @OnClick(R.id.my_group)
    public void myGroup() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), GroupBuyManagerActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //优惠卷
    @OnClick(R.id.coupon)
    public void coupon() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), CouponActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //我的收藏
    @OnClick(R.id.collect)
    public void collection() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), CollectionActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //问诊记录
    @OnClick(R.id.ask_record)
    public void record() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), InquiryRecordActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //预约管理
    @OnClick(R.id.reservation_manager)
    public void manange() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), SubscribeManageActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //地址管理
    @OnClick(R.id.address_manager)
    public void adderss() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), AddressManageActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //帮助中心
    @OnClick(R.id.help_center)
    public void helpCenter() {
        // The guest token is used here, so the help center can open whether or not a user is
        // logged in.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {

                getHelpCenter();

            }
        });

    }

    /**
     * Decides between the two panels on each refresh. The logged-in branch paints cached values
     * first and then starts the network chain. The guest branch resets every user-specific view so
     * nothing from a previous session stays on screen.
     */
    private void init() {

        //判断用户是否登陆
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            mMyHasLogin.setVisibility(View.VISIBLE);
            mMyNoLogin.setVisibility(View.GONE);
            //昵称
            if (CurrentUserManager.getCurrentUser().getUser().getNickname() == null ||
                    CurrentUserManager.getCurrentUser().getUser().getNickname().equals("")) {
                // An unset or empty nickname shows the placeholder text instead of a blank label.
                mNickName.setText("昵称");
            } else {
                mNickName.setText(CurrentUserManager.getCurrentUser().getUser().getNickname());
            }
            //头像
            if (CurrentUserManager.getCurrentUser().getUser().getAvatar() == null ||
                    CurrentUserManager.getCurrentUser().getUser().getAvatar().equals("")) {
                //未设置头像时候 显示默认
                Glide.with(this).load(R.drawable.no_avator).into(mHeader);
            } else {
                Glide.with(this).load(CurrentUserManager.getCurrentUser().getUser().getAvatar()).into(mHeader);
            }
            // These cached values are written by getScore ("myIntegeral") and elsewhere
            // ("myCoin"). They give an immediate display until the network answers overwrite the
            // labels.
            if (StringUtils.isNotEmpty(MyApplication.sDataKeeper.get("myIntegeral", ""))) {
                mMyIntegral.setText(MyApplication.sDataKeeper.get("myIntegeral", "") + "积分");
            }

            if (StringUtils.isNotEmpty(MyApplication.sDataKeeper.get("myCoin", ""))) {
                float coin = Float.valueOf(MyApplication.sDataKeeper.get("myCoin", ""));
                // The stored coin value is parsed as a float and cast to int, which drops the
                // fraction: "12.7" is shown as "12车币".
                mMyCoin.setText((int) coin + "车币");
            }
            if (CurrentUserManager.getCurrentUser() == null) {

            } else {
                // getDataByOrder is reached only when a current user object exists. A null user
                // leaves the cached values shown and makes no requests.
                getDataByOrder();

            }

        } else {
            mMyHasLogin.setVisibility(View.GONE);
            mMyNoLogin.setVisibility(View.VISIBLE);

            ivCarOne.setVisibility(View.GONE);
            ivCarTwo.setVisibility(View.GONE);
            // Stopping the animation here matters after a logout: otherwise the animation drawable
            // would keep running behind the hidden car icon.
            stopXml2FrameAnim2();

            mMyCoin.setText("0车币");
            mMyIntegral.setText("0积分");

            tvTips.setText("");
            ivExpireTime.setVisibility(View.GONE);


            tvOrderNumber0.setVisibility(View.GONE);
            tvOrderNumber1.setVisibility(View.GONE);
            tvOrderNumber2.setVisibility(View.GONE);
            tvOrderNumber3.setVisibility(View.GONE);
            tvOrderNumber4.setVisibility(View.GONE);
            tvOrderNumber5.setVisibility(View.GONE);

            //添加banner
            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getBannerText();
                }
            });

        }

    }

    /**
     * Requests the banner group keyed "login_banner_text" and shows the first item's title. An
     * empty list or an error leaves the label's current text unchanged.
     */
    private void getBannerText() {
        BannerUtil bannerUtil = new BannerUtil(MyApplication.sDataKeeper.get("guest_token", "")
                , "login_banner_text", new BannerUtil.BannerCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ScBannerBean>> result) {
                List<ScBannerBean> bannerText = result.getData();
                if (bannerText != null && bannerText.size() > 0) {
                    text_login_banner.setText(bannerText.get(0).getTitle());
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }


    /**
     * Reached from both the success and the failure path of showCarIcon, so the buy-car icon is
     * refreshed even when the maintenance request fails.
     */
    private void getBuyCarData() {

        if (CurrentUserManager.getCurrentUser() == null) {

        } else {

            RetrofitClient.getLiveApi().getBuyCarOder(CurrentUserManager.getCurrentUser().getAccess_token()).compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserve<List<BuyCarOrderBean>>() {
                        @Override
                        public void onSuccess(ResponseEntity<List<BuyCarOrderBean>> result) {
                            // The loading dialog is dismissed on both outcomes so it cannot be
                            // left showing after this request ends.
                            if (mLoading.isShowing()) {
                                mLoading.dismiss();
                            }

                            buyCarList = result.getData();

                            // car2
                            if (buyCarList != null && buyCarList.size() > 0) {
                                ivCarTwo.setVisibility(View.VISIBLE);
                                startXml2FrameAnim();
                            } else {
                                ivCarTwo.setVisibility(View.GONE);
                                stopXml2FrameAnim2();
                            }

                            // Continues the chain: points, then coins through getScore, then order
                            // counts through getCoin.
                            getScore();

                        }

                        @Override
                        public void onFail(Throwable t) {

                            if (mLoading.isShowing()) {
                                mLoading.dismiss();
                            }
                            ExceptionHandle.handleException(t);
                        }
                    });
        }
    }

    //组合小xml实现帧动画 开始
    private void startXml2FrameAnim() {
        // Loads the animation-list drawable, sets it as the car icon's background and starts it.
        // The field keeps the drawable so stopXml2FrameAnim2 can stop it later.
        java.lang.Object animationObj = getResources().getDrawable(R.drawable.animation_list);
        animationDrawable = (AnimationDrawable) animationObj;
        ivCarTwo.setBackground(animationDrawable);
        animationDrawable.start();
    }

    //停止播放
    private void stopXml2FrameAnim2() {
        // The null check keeps this callable from the guest branch of init even when no animation
        // was ever started.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    //帮助中心
    private void getHelpCenter() {
        // The help URL is fetched on demand for each tap rather than cached ahead. A non-empty URL
        // opens the in-app web page with "no" as its title extra.
        RetrofitClient.getShoppingApi().getHelpCenter(MyApplication.sDataKeeper.get("guest_token", "")).compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<HelpCenterBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<HelpCenterBean> result) {
                        helpCenterString = result.getData().getUrl();
                        if (helpCenterString == null || helpCenterString.equals("")) {
                            ToastUtil.show(getContext(), "暂不支持");
                        } else {
                            Intent help = new Intent();
                            help.setClass(getActivity(), ScH5.class);
                            help.putExtra("url", helpCenterString);
                            help.putExtra("title", "no");
                            startActivity(help);
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        ExceptionHandle.handleException(t);
                    }
                });
    }

    /**
     * Queries the deliver-message endpoint with type "1" and, on success, goes on to the type "2"
     * query. Either result can only turn the dot on, never off.
     */
    private void getMySysMsg(String status, String type) {
        if (CurrentUserManager.getCurrentUser() == null) {

        } else {

            RetrofitClient.getRequestApi().getMyDeliverMsg(CurrentUserManager.getCurrentUser().getAccess_token(), status, type).compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserve<List<DeliverMessage>>() {
                        @Override
                        public void onSuccess(ResponseEntity<List<DeliverMessage>> result) {

                            if (result.getData() != null && result.getData().size() > 0) {
                                un_read_tip.setVisibility(View.VISIBLE);
                            }
                            getMyDeliverMsg("1", "2");
                        }

                        @Override
                        public void onFail(Throwable t) {
                            ExceptionHandle.handleException(t);
                        }
                    });
        }
    }

    /**
     * 获取预约保养保养信息
     */

    private void showCarIcon() {

        if (CurrentUserManager.getCurrentUser() == null) {

        } else {
            // An answer with no data empties maintainceList before the icon is updated. A
            // non-empty answer replaces the list's contents in place.
            RetrofitClient.getShoppingApi().getMaintainceList(CurrentUserManager.getCurrentUser().getAccess_token()).compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserve<List<MaintenanceBean>>() {
                        @Override
                        public void onSuccess(ResponseEntity<List<MaintenanceBean>> result) {

                            List<MaintenanceBean> beanList = result.getData();
                            maintainceList.clear();
                            // car1

                            if (beanList != null && beanList.size() > 0) {
                                maintainceList.clear();
                                maintainceList.addAll(beanList);
                                ivCarOne.setVisibility(View.VISIBLE);
                            } else {
                                ivCarOne.setVisibility(View.GONE);
                            }

                            getBuyCarData();
                        }

                        @Override
                        public void onFail(Throwable t) {

                            // A failure hides the icon but still continues with getBuyCarData, so
                            // the rest of the chain is not blocked by this request.
                            ivCarOne.setVisibility(View.GONE);
                            getBuyCarData();
                        }
                    });
        }

    }


    /**
     * 获取保养项是否提醒
     */

    private void getMaintance() {

        // Only the first element of the response is read. Overdue items take priority over
        // near-expiry ones: with overdue 2 and near 5 the label reads "2项已过期" with the expiry
        // icon, and with overdue 0 and near 3 it reads "3项已临期".
        if (CurrentUserManager.getCurrentUser() == null) {

        } else {
            RetrofitClient.getMaintainApi().getMaintenanLackInfo(CurrentUserManager.getCurrentUser().getAccess_token())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserve<List<MaintenanLackInfoBean>>() {
                        @Override
                        public void onSuccess(ResponseEntity<List<MaintenanLackInfoBean>> result) {

                            List<MaintenanLackInfoBean> maList = result.getData();

                            if (maList != null && maList.size() > 0) {
                                int expire = maList.get(0).getOverdue();///逾期
                                int unexpire = maList.get(0).getNear(); //临期


                                if (expire > 0) {
                                    tvTips.setText(expire + "项已过期");
                                    Glide.with(getContext()).load(R.drawable.ic_my_expiry).into(ivExpireTime);
                                    ivExpireTime.setVisibility(View.VISIBLE);
                                    isClickable = true;
                                } else if (unexpire > 0) {
                                    tvTips.setText(unexpire + "项已临期");
                                    Glide.with(getContext()).load(R.drawable.ic_my_imminent_expiry).into(ivExpireTime);
                                    ivExpireTime.setVisibility(View.VISIBLE);
                                    isClickable = true;
                                } else {
                                    ivExpireTime.setVisibility(View.GONE);
                                    tvTips.setText("");
                                    // With no overdue or near-expiry items, the icon and text are
                                    // cleared and the reminder row no longer reacts to taps.
                                    isClickable = false;
                                }

                            } else {

                                ivExpireTime.setVisibility(View.GONE);
                                tvTips.setText("");
                                isClickable = false;
                            }


                        }

                        @Override
                        public void onFail(Throwable t) {
                            ExceptionHandle.handleException(t);
                        }
                    });
        }

    }

    /**
     * Like getMySysMsg, this only ever makes the unread dot visible. Hiding it is left to onResume
     * and onHiddenChanged.
     */
    private void getMyDeliverMsg(String status, String type) {
        if (CurrentUserManager.getCurrentUser() == null) {
            Log.e("CurrentUserManager", "null");
        } else {

            RetrofitClient.getRequestApi().getMyDeliverMsg(CurrentUserManager.getCurrentUser().getAccess_token(), status, type).compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserve<List<DeliverMessage>>() {
                        @Override
                        public void onSuccess(ResponseEntity<List<DeliverMessage>> result) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                un_read_tip.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFail(Throwable t) {
                            ExceptionHandle.handleException(t);
                        }
                    });
        }

    }


    //获取积分
    public void getScore() {

        if (CurrentUserManager.getCurrentUser() == null) {

        } else {
            //获取我的积分
            RetrofitClient.getRequestApi().getMyIntegral(CurrentUserManager.getCurrentUser().getAccess_token()).compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserve<String>() {
                        @Override
                        public void onSuccess(ResponseEntity<String> result) {

                            // The pattern accepts an optional sign followed by zero or more
                            // digits, so an empty string also matches. isScoreInRange then rejects
                            // it because "" does not parse.
                            Pattern compile = Pattern.compile("^[-\\+]?[\\d]*$");

                            // Examples: "350" is shown and cached. "12345678" fails the range
                            // check (not below 10000000). "99999999999" overflows int, the parse
                            // throws and it is rejected. "-3" passes both checks.
                            if (compile.matcher(result.getData()).matches() && isScoreInRange(result.getData())) {
                                mMyIntegral.setText(result.getData() + "积分");
                                MyApplication.sDataKeeper.put("myIntegeral", "" + result.getData());
                            } else {
                                // A rejected value is not shown or cached, and getCoin below
                                // still runs for this response.
                            }
                            getCoin();
                        }

                        @Override
                        public void onFail(Throwable t) {
                            ExceptionHandle.handleException(t);
                        }
                    });

        }
    }

    /**
     * True only for strings that parse as an int below 10000000. Any parse failure, including an
     * empty string or int overflow, gives false.
     */
    private static boolean isScoreInRange(String s) {
        try {
            return Integer.parseInt(s) < 10000000;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //车币
    private void getCoin() {
        // The coin total arrives as a string. After conversion the (int) cast drops any fraction,
        // so a value of 35.9 would be shown as "35车币". Order counts are requested only after this
        // answer.
        PublicNetUtil publicNetUtil = new PublicNetUtil();
        publicNetUtil.getMyCoin(new PublicNetUtil.CoinBackListener() {
            @Override
            public void result(MyCoinBean result) {
                mMyCoin.setText((int) TypeTransUtil.StrintToDouble(result.getTotal_gold()) + "车币");
                getOrderNumber();
            }
        });

    }

    //获取首页订单数量
    private void getOrderNumber() {
        if (CurrentUserManager.getCurrentUser() == null) {

        } else {
            RetrofitClient.getRequestApi().getOrderNumber(CurrentUserManager.getCurrentUser().getAccess_token()).compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserve<OrderNumberBean>() {
                        @Override
                        public void onSuccess(ResponseEntity<OrderNumberBean> result) {

                            // All badges are hidden first so a count that has dropped to zero
                            // disappears. Each badge then shows the server's raw string only when
                            // its parsed value is above zero.
                            tvOrderNumber0.setVisibility(View.GONE);
                            tvOrderNumber1.setVisibility(View.GONE);
                            tvOrderNumber2.setVisibility(View.GONE);
                            tvOrderNumber3.setVisibility(View.GONE);
                            tvOrderNumber4.setVisibility(View.GONE);
                            tvOrderNumber5.setVisibility(View.GONE);
                            // Badges 1 to 5 map to waiting for payment, paid, shipped, received
                            // and refund, in the same order as the tap handlers waitPay, waitSend,
                            // waitReceive, waitAppraise and payBack.
                            if (TypeTransUtil.StrintToInt(result.getData().getWAIT_PAYMENT()) > 0) {
                                tvOrderNumber1.setVisibility(View.VISIBLE);
                                tvOrderNumber1.setText(result.getData().getWAIT_PAYMENT());
                            }
                            if (TypeTransUtil.StrintToInt(result.getData().getPAYMENT_SUCCESS()) > 0) {
                                tvOrderNumber2.setVisibility(View.VISIBLE);
                                tvOrderNumber2.setText(result.getData().getPAYMENT_SUCCESS());
                            }
                            if (TypeTransUtil.StrintToInt(result.getData().getSHIPPED()) > 0) {
                                tvOrderNumber3.setVisibility(View.VISIBLE);
                                tvOrderNumber3.setText(result.getData().getSHIPPED());
                            }
                            if (TypeTransUtil.StrintToInt(result.getData().getRECEIVED()) > 0) {
                                tvOrderNumber4.setVisibility(View.VISIBLE);
                                tvOrderNumber4.setText(result.getData().getRECEIVED());
                            }
                            if (TypeTransUtil.StrintToInt(result.getData().getREFUND()) > 0) {
                                tvOrderNumber5.setVisibility(View.VISIBLE);
                                tvOrderNumber5.setText(result.getData().getREFUND());
                            }
                        }

                        @Override
                        public void onFail(Throwable t) {
                            ExceptionHandle.handleException(t);
                        }
                    });
        }

    }

    //设置
    @OnClick(R.id.set_up)
    public void setUp() {
        // Settings open without a login check, unlike most other entries on this screen.
        Intent intent = new Intent(getActivity(), SetUpActivity.class);
        startActivity(intent);
    }

    //消息
    @OnClick(R.id.new_report)
    public void message() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);

        }
    }

    //未登陆时候点击跳转登录界面actionBtn
    @OnClick(R.id.starts)
    public void songChe() {
        // Tapping the guest panel's button always opens the login screen.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    //查看全部订单
    @OnClick(R.id.all_order)
    public void allOrder() {
        // Passes 0 under "id". The status handlers below pass 1 to 4 in the same order as the
        // badges tvOrderNumber1 to tvOrderNumber4.
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), OrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", 0);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));

        }
    }

    //待付款
    @OnClick(R.id.wait_pay)
    public void waitPay() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), OrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //待发货
    @OnClick(R.id.wait_send)
    public void waitSend() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), OrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", 2);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //带收货
    @OnClick(R.id.wait_receive)
    public void waitReceive() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), OrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", 3);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }


    //待评价
    @OnClick(R.id.wait_appraise)
    public void waitAppraise() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), OrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", 4);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }

    }

    //退款/售后
    @OnClick(R.id.pay_back)
    public void payBack() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), RefundActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //保养提醒
    @OnClick(R.id.bt_maintenace_detail)
    public void toMaintenaceDetail() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(getActivity(), MaintenanceRecordsActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //更多的逾期提醒
    @OnClick(R.id.rl_myreserve)
    public void toMyMaintenance() {
        // The row opens the maintenance page only after getMaintance has found overdue or
        // near-expiry items. Otherwise the tap does nothing.
        if (isClickable) {
            toWebView();
        }
    }

    //车辆保养手册(预约保养)
    @OnClick(R.id.fram_exhibition)
    public void toManual() {
        // Unlike the reminder row, this entry opens the maintenance page on every tap. toWebView
        // still sends guests to the login screen.
        toWebView();
    }

    /**
     * Builds the maintenance page address by appending the current user's access token as a query
     * parameter, then opens it in ScH5 with a fixed title.
     */
    private void toWebView() {
        CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            String url = "https://news.carapp.example/app/maintenance?access_token=" + CurrentUserManager.getCurrentUser().getAccess_token();
            Intent intent = new Intent(getActivity(), ScH5.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "保养手册");
            startActivity(intent);
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }


    /**
     * Keeps the text before the first '.' and parses it, so "12.50" becomes 12. The input must
     * contain a '.', since with indexOf returning -1 the substring call throws.
     */
    public int stringToInt(String str) {
        String integString = str.substring(0, str.indexOf("."));
        int intgeo = Integer.parseInt(integString);
        return intgeo;
    }

    /**
     * An inner class, so it can call the fragment's message queries directly. Each push re-checks
     * the token and, only for a logged-in user, re-runs both message queries to update the unread
     * dot.
     */
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    CurrentUserManager.getCurrentUser();
                    if (UserInfo.isLogined()) {
                        Log.e("用户登录", "true");
                        getMySysMsg("1", "1");
                        getMyDeliverMsg("1", "2");
                    }

                }
            });


        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the root created by the base class. They stay usable until
        // onDestroy unbinds them: answers that arrive after a tab switch still find them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        getActivity().unregisterReceiver(receiveBroadCast);
    }
}
