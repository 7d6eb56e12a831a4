/*
 * Shows the detail page of one local merchant and starts booking, map, review-list and phone
 * actions from it. initParams reads "local_merchant_id" from the intent extras and clears three
 * booking keys in MyApplication.sDataKeeper. It then calls getData once the guest-token check
 * succeeds. getData stores the response in localMerchantDetailBean and calls initView to fill the
 * views. The click handlers read that same bean, so they expect the request to have succeeded. A
 * phone tap either shows a one-line dialog or an alert tagged "cellphone", whose buttons come back
 * through onButtonClicked to open the dialer.
 */
package com.zenralin.app.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.LocalMerchantDetailBean;
import com.zenralin.app.entities.MerchantDetailBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.home.calculation.OnlyContentDialog;
import com.zenralin.app.ui.home.merchant.DatePickerActivity;
import com.zenralin.app.ui.home.merchant.MerchantMapActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：商家详情
 */
public class LocalMerchantDetailActivity extends BaseActivity {
    /**
     * Shown when the detail request starts and dismissed in both the success and failure
     * callbacks.
     */
    private LoadingDialog mLoading;
    /**
     * Sent with the detail request and passed to AllEvaluateActivity under the extra "merchantId".
     */
    private int local_merchant_id;
    @BindView(R.id.ll_no_shangjia)
    LinearLayout ll_no_shangjia;
    @BindView(R.id.rl_has_shangjia)
    RelativeLayout rl_has_shangjia;
    @BindView(R.id.merechant_pic)
    ImageView merechant_pic;
    @BindView(R.id.merechant_name_top)
    TextView merechant_name_top;
    @BindView(R.id.merechant_per_price_top)
    TextView merechant_per_price_top;
    @BindView(R.id.merechant_name)
    TextView merechant_name;
    @BindView(R.id.merechant_per_price)
    TextView merechant_per_price;
    @BindView(R.id.ry_star)
    RelativeLayout ry_star;
    @BindView(R.id.ry_star_top)
    RelativeLayout ry_star_top;
    @BindView(R.id.img_star1_top)
    ImageView img_star1_top;
    @BindView(R.id.img_star2_top)
    ImageView img_star2_top;
    @BindView(R.id.img_star3_top)
    ImageView img_star3_top;
    @BindView(R.id.img_star4_top)
    ImageView img_star4_top;
    @BindView(R.id.img_star5_top)
    ImageView img_star5_top;

    @BindView(R.id.img_star1)
    ImageView img_star1;
    @BindView(R.id.img_star2)
    ImageView img_star2;
    @BindView(R.id.img_star3)
    ImageView img_star3;
    @BindView(R.id.img_star4)
    ImageView img_star4;
    @BindView(R.id.img_star5)
    ImageView img_star5;
    @BindView(R.id.tv_merchant_time)
    TextView tv_merchant_time;
    @BindView(R.id.tv_merchant_address)
    TextView tv_merchant_address;
    @BindView(R.id.tv_merchant_introduce)
    TextView tv_merchant_introduce;
    @BindView(R.id.tv_merchant_cooking)
    TextView tv_merchant_cooking;
    /**
     * Stays null until the detail request succeeds; initView, BtnCommit, RyLocalMerchantMap and
     * CellPhone all read it.
     */
    private LocalMerchantDetailBean localMerchantDetailBean;
    /**
     * Copied from the bean's cellphone in initView; CellPhone checks it against "" and
     * onButtonClicked builds the dial URI from it.
     */
    private String merchantPhone;
    @BindView(R.id.tv_evaluate_count)
    TextView tv_evaluate_count;
    @BindView(R.id.rl_all_evaluate)
    RelativeLayout rl_all_evaluate;
    @BindView(R.id.ly_merchant_introduce)
    LinearLayout ly_merchant_introduce;
    @BindView(R.id.ly_merchant_cooking)
    LinearLayout ly_merchant_cooking;
    @BindView(R.id.ly_recycleview_tip)
    LinearLayout ly_recycleview_tip;
    @BindView(R.id.recycleview_tip)
    RecyclerView recyclerView;
    private TipAdapter tipAdapter;
    /**
     * Backing list of reminder strings; TipAdapter holds this same instance, and initView appends
     * to it.
     */
    private List<String> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_merchant_detail;
    }

    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);
        setHeaderCenterText("商家详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderRightOnClick(false, "", true, R.drawable.home_share, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Bundle.getInt returns 0 when the key is absent, so a missing id falls into the check
        // below.
        local_merchant_id = getIntent().getExtras().getInt("local_merchant_id");
        //本地商家id错误
        if (local_merchant_id <= 0)
            finish();
        //先删除记录的时间和商家
        MyApplication.sDataKeeper.remove("local_merchant_time");
        // Also removes "lastChooseTime", so none of the three keys written on an earlier visit
        // remains while this merchant loads.
        MyApplication.sDataKeeper.remove("local_merchant");
        MyApplication.sDataKeeper.remove("lastChooseTime");
        // getData runs only from this success callback, because the request sends the
        // "guest_token" value read from sDataKeeper.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });

    }

    /**
     * Shows the loading dialog and requests the detail for local_merchant_id. On success it keeps
     * the data and builds the page. On failure it only dismisses the dialog and hands the error to
     * ExceptionHandle, leaving localMerchantDetailBean null.
     */
    private void getData() {
        mLoading.show();
        RetrofitClient.getShoppingApi().getLocalMerchasntDetail(local_merchant_id, MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.<LocalMerchantDetailBean>applySchedulers())
                .subscribe(new ResponseObserve<LocalMerchantDetailBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<LocalMerchantDetailBean> response) {
                        mLoading.dismiss();
                        localMerchantDetailBean = response.getData();
                        initView();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * Opens the review list for this merchant; it uses only the id, so it works even before the
     * detail has loaded.
     */
    @OnClick(R.id.rl_all_evaluate)
    public void allEvaluate() {
        Intent intent = new Intent(this, AllEvaluateActivity.class);
        intent.putExtra("merchantId", local_merchant_id);
        startActivity(intent);
    }

    /**
     * Fills the page from localMerchantDetailBean. The top and lower name and price views receive
     * the same values. Sections with no content are hidden, but their text views are still set.
     */
    public void initView() {
        merchantPhone = localMerchantDetailBean.getCellphone();
        // The image is loaded only for a non-null thumbnail; otherwise merechant_pic keeps
        // whatever the layout gives it.
        if (localMerchantDetailBean.getThumbnail() != null) {
            Glide.with(this).load(localMerchantDetailBean.getThumbnail()).into(merechant_pic);
        }
        merechant_name_top.setText(localMerchantDetailBean.getName());
        // Plain string concatenation, so a consumption value of 50 shows as "人均/￥50".
        merechant_per_price_top.setText("人均/￥" + localMerchantDetailBean.getConsumption_of_person());
        merechant_name.setText(localMerchantDetailBean.getName());
        merechant_per_price.setText("人均/￥" + localMerchantDetailBean.getConsumption_of_person());
        // setStarViewList, and with it the switch from ll_no_shangjia to rl_has_shangjia, runs
        // only when a star level is present.
        if (localMerchantDetailBean.getStar_level() != null)
            setStarViewList(Integer.valueOf(localMerchantDetailBean.getStar_level()));
        tv_merchant_time.setText(localMerchantDetailBean.getShop_time());
        tv_merchant_address.setText(localMerchantDetailBean.getAddress());
        // An empty detail hides the introduction block, yet its text is still set just below.
        if (localMerchantDetailBean.getDetail().equals(""))
            ly_merchant_introduce.setVisibility(View.GONE);
        tv_merchant_introduce.setText(localMerchantDetailBean.getDetail());

        // With no recommendations the cooking block is hidden, and the loop below yields "".
        if (localMerchantDetailBean.getRecommends().size() <= 0)
            ly_merchant_cooking.setVisibility(View.GONE);

        String cookingStr = "";
        // Each recommendation is followed by a newline, so ["A", "B"] becomes "A\nB\n".
        for (int i = 0; i < localMerchantDetailBean.getRecommends().size(); i++) {
            cookingStr += localMerchantDetailBean.getRecommends().get(i) + "\n";
        }
        tv_merchant_cooking.setText(cookingStr);

        int evaluate_count = 0;
        // Zero or negative totals show as 0; for example -1 gives "全部评价(0)" and 12 gives
        // "全部评价(12)".
        if (localMerchantDetailBean.getComment_total() > 0) {
            evaluate_count = localMerchantDetailBean.getComment_total();
        }
        tv_evaluate_count.setText("全部评价(" + evaluate_count + ")");

        if (localMerchantDetailBean.getReminder().size() <= 0)
            ly_recycleview_tip.setVisibility(View.GONE);
        // canScrollVertically returning false stops the tip list from scrolling vertically by
        // itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        // Reminders are appended to lists, and nothing here clears it first.
        for (int i = 0; i < localMerchantDetailBean.getReminder().size(); i++) {
            lists.add(localMerchantDetailBean.getReminder().get(i));
        }
        // The adapter receives the same lists instance filled above.
        tipAdapter = new TipAdapter(this, lists);
        recyclerView.setAdapter(tipAdapter);
    }

    /**
     * 设置星级显示
     */
    public void setStarViewList(int star_level) {
        // Shows both star rows, then the switch sets evaluate_no on every star above the level in
        // both rows; stars at or below the level keep their layout drawable. For level 3, stars 4
        // and 5 of each row become evaluate_no. A level of 5, or one outside 0–4, matches no case
        // and leaves all ten stars as laid out.
        ry_star.setVisibility(View.VISIBLE);
        ry_star_top.setVisibility(View.VISIBLE);
        switch (star_level) {
            case 0:
                img_star1_top.setImageResource(R.drawable.evaluate_no);
                img_star2_top.setImageResource(R.drawable.evaluate_no);
                img_star3_top.setImageResource(R.drawable.evaluate_no);
                img_star4_top.setImageResource(R.drawable.evaluate_no);
                img_star5_top.setImageResource(R.drawable.evaluate_no);
                img_star1.setImageResource(R.drawable.evaluate_no);
                img_star2.setImageResource(R.drawable.evaluate_no);
                img_star3.setImageResource(R.drawable.evaluate_no);
                img_star4.setImageResource(R.drawable.evaluate_no);
                img_star5.setImageResource(R.drawable.evaluate_no);
                break;
            case 1:
                img_star2_top.setImageResource(R.drawable.evaluate_no);
                img_star3_top.setImageResource(R.drawable.evaluate_no);
                img_star4_top.setImageResource(R.drawable.evaluate_no);
                img_star5_top.setImageResource(R.drawable.evaluate_no);
                img_star2.setImageResource(R.drawable.evaluate_no);
                img_star3.setImageResource(R.drawable.evaluate_no);
                img_star4.setImageResource(R.drawable.evaluate_no);
                img_star5.setImageResource(R.drawable.evaluate_no);
                break;
            case 2:
                img_star3_top.setImageResource(R.drawable.evaluate_no);
                img_star4_top.setImageResource(R.drawable.evaluate_no);
                img_star5_top.setImageResource(R.drawable.evaluate_no);
                img_star3.setImageResource(R.drawable.evaluate_no);
                img_star4.setImageResource(R.drawable.evaluate_no);
                img_star5.setImageResource(R.drawable.evaluate_no);
                break;
            case 3:
                img_star4_top.setImageResource(R.drawable.evaluate_no);
                img_star5_top.setImageResource(R.drawable.evaluate_no);
                img_star4.setImageResource(R.drawable.evaluate_no);
                img_star5.setImageResource(R.drawable.evaluate_no);
                break;
            case 4:
                img_star5_top.setImageResource(R.drawable.evaluate_no);
                img_star5.setImageResource(R.drawable.evaluate_no);
                break;
        }
        // The no-merchant layout is swapped for the merchant layout only here, after the stars are
        // set.
        ll_no_shangjia.setVisibility(View.GONE);
        rl_has_shangjia.setVisibility(View.VISIBLE);
    }

    /**
     * A user who is not logged in is sent to LoginActivity. Otherwise the bean is stored under
     * "local_merchant", the key initParams clears, and DatePickerActivity opens with "from" set to
     * this activity's name.
     */
    @OnClick(R.id.btn_commit)
    public void BtnCommit() {
        CurrentUserManager.getCurrentUser();
        if (!UserInfo.isLogined()) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            MyApplication.sDataKeeper.put("local_merchant", localMerchantDetailBean);
            Intent intent = new Intent();
            intent.setClass(this, DatePickerActivity.class);
            intent.putExtra("from", "LocalMerchantDetailActivity");
            startActivity(intent);
        }
    }

    @OnClick(R.id.ry_local_merchant_map)
    public void RyLocalMerchantMap() {
        // Stores the merchant position in the static MyAddressId.merchantPosition by converting
        // lat and lng with Double.valueOf. It then copies the local bean into a
        // MerchantDetailBean, because MerchantMapActivity receives the "merchant" extra in that
        // type.
        MyAddressId.merchantPosition = new LatLng(Double.valueOf(localMerchantDetailBean.getLat()), Double.valueOf(localMerchantDetailBean.getLng()));
        if (MyAddressId.merchantPosition != null) {
            MerchantDetailBean dataTemp = new MerchantDetailBean();
            dataTemp.setName(localMerchantDetailBean.getName());
            // The avatar is passed as logo_url and the cellphone as tel; lat and lng come from the
            // LatLng just built.
            dataTemp.setLogo_url(localMerchantDetailBean.getAvatar());
            dataTemp.setAddress(localMerchantDetailBean.getAddress());
            dataTemp.setTel(localMerchantDetailBean.getCellphone());
            dataTemp.setLat(MyAddressId.merchantPosition.latitude);
            dataTemp.setLng(MyAddressId.merchantPosition.longitude);
            Intent intent = new Intent();
            intent.setClass(this, MerchantMapActivity.class);
            intent.putExtra("merchant", dataTemp);
            intent.putExtra("from", "LocalMerchantDetailActivity");
            startActivity(intent);
        }
    }

    @OnClick(R.id.ry_merchant_cellphone)
    public void CellPhone() {
        // With no phone, a single-item "暂无电话" dialog appears, and tapping it calls dismissDialog.
        // Otherwise a two-button alert tagged "cellphone" is shown.
        if (merchantPhone.equals("")) {
            List<String> list = new ArrayList<>();
            list.add("暂无电话");
            OnlyContentDialog onlyContentDialog = new OnlyContentDialog(this, list, new OnlyContentDialog.ContentDialogListener() {
                @Override
                public void Click(int position) {
                    dismissDialog();
                }
            });
            onlyContentDialog.show();
        } else {
            // The buttons are indexed 0 for "取消" and 1 for "呼叫", matching the positions handled in
            // onButtonClicked.
            showAlertDialog(null, merchantPhone, new String[]{"取消", "呼叫"}, true, true, "cellphone");
        }
    }

    /**
     * Receives button taps from alerts shown through showAlertDialog, after the base class has
     * handled them. For the "cellphone" tag, position 0 only closes the dialog and position 1
     * opens the dialer.
     */
    @Override
    public void onButtonClicked(Dialog dialogInterface, int position, Object tag) {
        super.onButtonClicked(dialogInterface, position, tag);
        dialogInterface.dismiss();

        if (tag.equals("cellphone")) {
            switch (position) {
                case 0:
                    break;
                case 1:
                    // ACTION_DIAL opens the dialer with the number filled in but places no call;
                    // for example "138" becomes the URI "tel:138".
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + merchantPhone));
                    startActivity(intent);
                    break;
            }
            dialogInterface.dismiss();
        }
    }

    /**
     * Shows one row per reminder string, inflating item_merchant_detail and writing the string
     * into item_tip.
     */
    public class TipAdapter extends RecyclerView.Adapter<TipAdapter.TipViewHolder> {
        /**
         * The constructor replaces this empty list with the caller's list, so the adapter reads
         * the activity's lists directly.
         */
        List<String> datas = new ArrayList<>();
        LayoutInflater mInflater;

        public TipAdapter(Context context, List<String> datas) {
            this.datas = datas;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so the row takes the parent's layout params while RecyclerView
            // attaches it itself.
            View view = mInflater.inflate(R.layout.item_merchant_detail, parent, false);
            TipViewHolder tipViewHolder = new TipViewHolder(view);
            // The text view is looked up once per holder here and reused on every bind.
            tipViewHolder.textView = (TextView) view.findViewById(R.id.item_tip);
            return tipViewHolder;
        }

        @Override
        public void onBindViewHolder(TipViewHolder holder, int position) {
            // A null entry leaves the row's current text unchanged; "" + turns any other entry
            // into its string form.
            if (datas.get(position) != null) holder.textView.setText("" + datas.get(position));
        }

        @Override
        public int getItemCount() {
            // One row per entry in datas.
            return datas.size();
        }

        /**
         * Its textView is not set by the constructor; onCreateViewHolder assigns it right after
         * construction.
         */
        public class TipViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public TipViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
