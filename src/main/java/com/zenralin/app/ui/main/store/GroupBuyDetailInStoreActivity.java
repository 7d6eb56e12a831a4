/*
 * Shows one group-buy deal from a store. It reads groupbuy_id from the launching intent, then
 * fetches the deal once the token check calls back. fillData writes the response into text views,
 * the banner and three RecyclerViews. The lists tipList, packageList and productBeanList belong to
 * this activity and are handed to adapters in initView. fillData changes these lists in place and
 * notifies the adapters, which is why initParams runs initView before getData. The commit button
 * forwards the fetched info to the order screen, and the phone row either shows a one-line notice
 * or a cancel/call alert whose second button opens the dialer.
 */
package com.zenralin.app.ui.main.store;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.adapter.store.PackageAdapter;
import com.zenralin.app.adapter.store.TipAdapter;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.store.GroupBuyDetailBean;
import com.zenralin.app.entities.store.StoreDetailBean;
import com.zenralin.app.ui.home.calculation.OnlyContentDialog;
import com.zenralin.app.ui.mine.groupbuy.GroupBuyOrderCommitActivity;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyDetailInStoreActivity extends BaseActivity {


    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Created lazily in initView around productBeanList.
     */
    private GroupSetMealAdapter groupSetMealAdapter;
    @BindView(R.id.iv_group_banner)
    ImageView ivGroupBanner;
    @BindView(R.id.tv_group_name_top)
    TextView tvGroupNameTop;
    @BindView(R.id.tv_group_price_top)
    TextView tvGroupPriceTop;
    @BindView(R.id.tv_group_time)
    TextView tvGroupTime;
    @BindView(R.id.tv_group_location)
    TextView tvGroupLocation;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.rv_group_tip)
    RecyclerView rvGroupTip;
    @BindView(R.id.rv_package_content)
    RecyclerView rvPackageContent;
    @BindView(R.id.pubLoadingView)
    RelativeLayout pubLoadingView;
    @BindView(R.id.rl_has_store)
    RelativeLayout rlHasStore;

    /**
     * Backing list for TipAdapter, filled with one entry per line of the deal's reminder text.
     */
    private List<String> tipList = new ArrayList<>();
    private TipAdapter tipAdapter;
    private PackageAdapter packageAdapter;
    /**
     * Other group-buying offers from the response, shown through PackageAdapter. Whether it is
     * empty decides if llSetMall is shown.
     */
    private List<StoreDetailBean.GroupBuyingBean> packageList = new ArrayList<>();
    /**
     * Filled from the seller's tel in fillData. An empty string makes onClickCall show a notice
     * instead of the call alert.
     */
    private String merchantPhone;
    /**
     * Seven day labels indexed 0 to 6. fillData subtracts 1 because the seller's day values start
     * at 1.
     */
    private String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * The last fetched response. It is sent as an intent extra in commit, so it is only filled
     * once onSuccess has run.
     */
    private GroupBuyDetailBean info;

    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_price)
    TextView tvGroupPrice;

    @BindView(R.id.ll_set_mall)
    LinearLayout llSetMall;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_group_detail;
    }

    @Override
    protected void initParams() {
        // 0 is the fallback for a missing extra, so it is treated as "no deal given" and the
        // screen is closed.
        groupbuy_id = getIntent().getIntExtra("groupbuy_id", 0);
        if(groupbuy_id == 0){
            finish();
        }
        setHeaderCenterText("团购详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapters must exist before getData can deliver a response, because fillData calls
        // notifyDataSetChanged on them.
        initView();
        getData();


    }

    private int groupbuy_id;
    /**
     * Shared with groupSetMealAdapter; fillData replaces its whole contents on each response.
     */
    private List<GroupBuyDetailBean.ProductBean> productBeanList = new ArrayList<>();

    /**
     * The request is built inside the success callback of HttpUtil.judgeToken, so it is only sent
     * once that check calls back. It uses the current user's access token. On failure the
     * Throwable goes to ExceptionHandle, and the loading view stays up because only fillData hides
     * it.
     */
    private void getData() {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getHomeApi().getGroupBuyDetail(groupbuy_id
                        , CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.<ResponseEntity<GroupBuyDetailBean>>applySchedulers())
                        .subscribe(new ResponseObserve<GroupBuyDetailBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<GroupBuyDetailBean> response) {
                                info = response.getData();
                                fillData(info);

                            }

                            @Override
                            public void onFail(Throwable e) {
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    private void initView() {
        tipAdapter = new TipAdapter(this, tipList);
        packageAdapter = new PackageAdapter(this, packageList);
        rvGroupTip.setLayoutManager(new LinearLayoutManager(this));
        rvPackageContent.setLayoutManager(new LinearLayoutManager(this));
        rvGroupTip.setAdapter(tipAdapter);
        rvPackageContent.setAdapter(packageAdapter);
        // Turning off nested scrolling lets this list move with the surrounding scroll container
        // instead of scrolling on its own.
        rvPackageContent.setNestedScrollingEnabled(false);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        // The null check means calling initView again keeps the same adapter and list rather than
        // creating a new pair.
        if (groupSetMealAdapter == null) {
            groupSetMealAdapter = new GroupSetMealAdapter(this,
                    productBeanList);
        }
        rvProduct.setAdapter(groupSetMealAdapter);
    }

    private void fillData(GroupBuyDetailBean info) {
        // Only the first banner URL is loaded. With an empty list the image view is left as it
        // was.
        if (info.getDetail().getBanner().size() != 0) {
            Glide.with(this).load(info.getDetail().getBanner().get(0)).into(ivGroupBanner);
        }
        tvGroupNameTop.setText(info.getDetail().getName());
        tvGroupPriceTop.setText(info.getDetail().getPrice() + "元");
        tvGroupName.setText(info.getDetail().getName());
        tvGroupPrice.setText(info.getDetail().getPrice() + "元");
        // Example: start day 1 and end day 5 pick week[0] and week[4]. The two times are second
        // counts turned into text by JDateKit.getTimeFromSecond and joined with "~".
        tvGroupTime.setText("营业时间: "
                + week[info.getSeller().getShop_day_start_at() - 1] + "至" + week[info.getSeller().getShop_day_end_at() - 1]
                + " " + JDateKit.getTimeFromSecond(info.getSeller().getShop_time_start_at())
                + "~" + JDateKit.getTimeFromSecond(info.getSeller().getShop_time_end_at()));
        tvGroupLocation.setText(info.getSeller().getAddress());
        merchantPhone = info.getSeller().getTel();
        // Clear before addAll so the product list shows only the latest response.
        productBeanList.clear();
        productBeanList.addAll(info.getDetail().getProduct());
        groupSetMealAdapter.notifyDataSetChanged();
        // The regex "\\n" matches a newline character, so a reminder "a\nb" yields two tips, "a"
        // and "b".
        String[] tips = info.getDetail().getReminder().split("\\n");
        for (int i = 0; i < tips.length; i++) {
            tipList.add(tips[i]);
        }
        tipAdapter.notifyDataSetChanged();

        packageList.addAll(info.getGroup_buying());
        if (packageList.size() > 0) {
            llSetMall.setVisibility(View.VISIBLE);
        } else {
            llSetMall.setVisibility(View.GONE);
        }
        packageAdapter.notifyDataSetChanged();
        // The loading view is swapped for the content only after every view has been filled.
        pubLoadingView.setVisibility(View.GONE);
        rlHasStore.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_commit)
    void commit() {
        Intent intent = new Intent(this, GroupBuyOrderCommitActivity.class);
        // Passing the whole bean lets the order screen work without fetching it again. The "from"
        // extra names this screen as the source.
        intent.putExtra("info", info);
        intent.putExtra("from", "GroupBuyDetailInStoreActivity");
        startActivity(intent);
    }

    @OnClick(R.id.ry_group_cellphone)
    void onClickCall() {

        // If there is no number, a single-line OnlyContentDialog is shown; tapping its line calls
        // dismissDialog.
        if (merchantPhone.equals("")) {
            List<String> list = new ArrayList<>();
            list.add("暂无电话");
            OnlyContentDialog onlyContentDialog = new OnlyContentDialog(GroupBuyDetailInStoreActivity.this, list, new OnlyContentDialog.ContentDialogListener() {
                @Override
                public void Click(int position) {
                    dismissDialog();
                }
            });
            onlyContentDialog.show();
        } else {
            // Shows the two-button alert tagged "cellphone". The button choice comes back through
            // onButtonClicked.
            showAlertDialog(null, merchantPhone, new String[]{"取消", "呼叫"}, true, true, "cellphone");
        }


    }

    /**
     * Answers to any alert are routed here. Only the "cellphone" tag is handled, and position 1 is
     * the second label, the call button. ACTION_DIAL opens the dialer with the number filled in
     * and does not place the call itself.
     */
    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        dialog.dismiss();
        if (tag.equals("cellphone")) {
            if (position == 1) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + merchantPhone));
                startActivity(intent);
            }
            dialog.dismiss();
        }
    }
}
