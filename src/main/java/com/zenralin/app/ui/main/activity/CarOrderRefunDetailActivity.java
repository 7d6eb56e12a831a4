/*
 * Lets the user pick one of six refund reasons and submits a refund request for the order id
 * passed in the "order_id" extra. initParams reads that id and builds two parallel lists of six
 * items, the indicator images and the reason labels. Clicking a row calls setImage with its index:
 * it marks only that row's indicator and stores that row's label text in content. refunOrder
 * refuses to continue until content is set, then runs the token check, and refund() posts the id,
 * the reason and a fixed status. On success the screen hands off to ActivityManager with
 * MainActivity as the target.
 */
package com.zenralin.app.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CarOrderRefunDetailActivity extends BaseActivity {

    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.rl_5)
    RelativeLayout rl5;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.btn_refun)
    Button btnRefun;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_4)
    ImageView img4;
    @BindView(R.id.img_5)
    ImageView img5;
    @BindView(R.id.img_6)
    ImageView img6;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    /**
     * Index i holds the indicator for row rl_(i+1); setImage relies on this order matching
     * titleList.
     */
    private ArrayList<ImageView> ivList;
    /**
     * Label texts in the same order as ivList, so one index selects both a row's indicator and its
     * reason.
     */
    private List<String> titleList;
    /**
     * Null until a row is chosen; refunOrder blocks the request while it is null or empty.
     */
    private String content;
    /**
     * Stays 0 if the intent carries no "order_id" extra.
     */
    private int order_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_order_refun_detail;
    }

    @Override
    protected void initParams() {
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getExtras() returns null when the intent has no extras, hence the check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("order_id")) {
                order_id = bundle.getInt("order_id");
            }
        }
        setHeaderCenterText("退款详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivList = new ArrayList<>();
        ivList.add(img1);
        ivList.add(img2);
        ivList.add(img3);
        ivList.add(img4);
        ivList.add(img5);
        ivList.add(img6);
        titleList = new ArrayList<>();
        // The reason sent is whatever text the layout gives each label; for example, tapping rl_3
        // calls setImage(2), which stores tv3's text.
        titleList.add(tv1.getText().toString());
        titleList.add(tv2.getText().toString());
        titleList.add(tv3.getText().toString());
        titleList.add(tv4.getText().toString());
        titleList.add(tv5.getText().toString());
        titleList.add(tv6.getText().toString());
    }

    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_1:
                setImage(0);
                break;
            case R.id.rl_2:
                setImage(1);
                break;
            case R.id.rl_3:
                setImage(2);
                break;
            case R.id.rl_4:
                setImage(3);
                break;
            case R.id.rl_5:
                setImage(4);
                break;
            case R.id.rl_6:
                setImage(5);
                break;
        }
    }

    private void setImage(int position) {
        // Every indicator is reset to the unselected drawable before one is highlighted, so
        // choosing row 2 and then row 5 leaves only img5 selected.
        for (int i = 0; i < ivList.size(); i++) {
            Glide.with(this).load(R.drawable.gouwuche_tuoyuan2).into(ivList.get(i));
        }
        Glide.with(this).load(R.drawable.gouwuche_tuoyuan_xuanze_2).into(ivList.get(position));
        // The latest tap overwrites any earlier reason, so exactly one reason is ever sent.
        content = titleList.get(position);
    }

    @OnClick(R.id.btn_refun)
    void refunOrder() {
        // Covers both null and "" and shows a prompt instead of sending a request.
        if (!StringUtils.isNotEmpty(content)) {
            ToastUtil.show(this, "请选择退款原因");
        } else {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    refund();
                }
            });
        }
    }

    private void refund() {
        RequestParam rp = new RequestParam();
        // The id goes out as a string, e.g. order 0 becomes "0", and the status is always "1".
        rp.append("id", order_id + "");
        rp.append("status", "1");
        rp.append("content", content);
        mLoading.show();
        RetrofitClient.getHomeApi().RefundCarOrder(rp.toHashMap(), CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> responseEntity) {
                        // The loading dialog is dismissed first on both the success and failure
                        // paths.
                        if (mLoading.isShowing()) mLoading.dismiss();
                        ToastUtil.show(CarOrderRefunDetailActivity.this, "退款成功");
                        // Rather than finish(), completion goes through
                        // ActivityManager.finishToActivity with MainActivity.class and true.
                        ActivityManager.getInstance().finishToActivity(MainActivity.class, true);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        if (mLoading.isShowing()) mLoading.dismiss();
                        // On failure the screen stays open with the chosen reason kept, so
                        // pressing the button again resends the same request.
                        ExceptionHandle.handleException(t);
                    }
                });
    }
}
