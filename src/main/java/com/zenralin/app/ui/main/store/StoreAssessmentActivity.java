/*
 * Lets the user rate the seller of an order with a whole-number star score, a required text
 * comment and up to nine gallery images, then posts the rating. initParams reads the order id,
 * banner URL and seller name from the launching Intent, shows them, and connects the image grid so
 * that its add tile opens the gallery picker. onActivityResult replaces the picked paths and
 * refreshes the grid. On submit, commit checks the text and uploads the grid's images first when
 * there are any; the returned ids are joined into attachments_ids before commitComment sends the
 * request. After a successful post the user goes to AssessSuccessActivity if a
 * PaymentSuccessActivity is on the stack, and otherwise back to MainActivity.
 */
package com.zenralin.app.ui.main.store;

import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.PhotoUploadingHelper;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.store.AssessmentResultBean;
import com.zenralin.app.ui.PaymentOrder.AssessSuccessActivity;
import com.zenralin.app.ui.PaymentOrder.PaymentSuccessActivity;
import com.zenralin.app.ui.common.widget.imageSelectedView.FullyGridLayoutManager;
import com.zenralin.app.ui.common.widget.imageSelectedView.ImageManagerAdapter;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.mine.reserve.StarBar;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 商家评价页面
 */

public class StoreAssessmentActivity extends BaseActivity {
    /**
     * Request code given to the gallery picker in addImage and matched in onActivityResult, so
     * only that picker's result refills the image list.
     */
    public static final int REQUEST_CODE = 123;
    @BindView(R.id.iv_seller)
    ImageView ivSeller;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.starbar)
    StarBar starbar;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.rv_upload_image)
    RecyclerView rvUploadImage;
    @BindView(R.id.btn_submit_comment)
    Button btnSubmitComment;
    /**
     * Read from the "order_id" extra, 0 when it is absent; sent as the order argument of the
     * comment request.
     */
    private int order_id;
    private String bannerUrl;
    private String sellerName;

    /**
     * Compressed paths of the latest picker selection. It is cleared on each new result, so a
     * second pick replaces the first rather than adding to it.
     */
    private ArrayList<String> imagePath = new ArrayList<>();
    private ImageManagerAdapter adapter;

    /**
     * Upload ids joined with commas by the upload callback. While it is empty the attachments_ids
     * field is left out of the request.
     */
    private String attachments_ids = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_assessment;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("评价");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        order_id = getIntent().getIntExtra("order_id", 0);
        // A missing or empty extra becomes "", so Glide and the name view get a non-null string.
        bannerUrl = StringUtils.isNotEmpty(getIntent().getStringExtra("banner")) ? getIntent().getStringExtra("banner") : "";
        sellerName = StringUtils.isNotEmpty(getIntent().getStringExtra("sellerName")) ? getIntent().getStringExtra("sellerName") : "";
        Glide.with(this).load(bannerUrl).into(ivSeller);
        tvSellerName.setText(sellerName);

        // The rating starts at 5 and the bar is set to integer marks. commitComment still casts
        // getStarMark to int, so a mark of 4.0 is sent as "4".
        starbar.setStarMark(5);
        starbar.setIntegerMark(true);

        // The add-picture tile opens the gallery through addImage. Clicks on an existing picture
        // do nothing.
        adapter = new ImageManagerAdapter(StoreAssessmentActivity.this,
                new ImageManagerAdapter.onAddPicClickListener() {

                    @Override
                    public void onAddPicClick() {
                        addImage();
                    }
                }, new ImageManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, String path) {
            }
        });
        // Four-column vertical grid for the picked images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, OrientationHelper.VERTICAL, false);
        rvUploadImage.setLayoutManager(manager);
        rvUploadImage.setAdapter(adapter);

    }

    /**
     * 选择图片
     */
    private void addImage() {
        // Images only, multiple selection capped at 9, compressed. The result returns to
        // onActivityResult under REQUEST_CODE.
        PictureSelector.create(StoreAssessmentActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .forResult(REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {

                imagePath.clear();
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : selectList) {
                    // Takes the compressed path, which matches compress(true) in addImage.
                    imagePath.add(localMedia.getCompressPath());
                }

                adapter.setList(imagePath);
                adapter.notifyDataSetChanged();

            }
        }

    }

    @OnClick(R.id.btn_submit_comment)
    void commit() {
        // Whitespace-only text counts as empty, so the user gets a toast and nothing is uploaded
        // or posted.
        if (StringUtils.isEmpty(editText.getText().toString().trim()))
            ToastUtil.show(this, "请输入评价内容");
        else {
            // Paths are taken from the adapter, not from imagePath, so the grid's current contents
            // are what gets uploaded.
            List<String> list = adapter.getFinallyImagePath();
            if (list != null && list.size() > 0) {
                PhotoUploadingHelper helper = new PhotoUploadingHelper();
                helper.with(this).setImageList(list).setNeedCompress(true).setCallBack(new PhotoUploadingHelper.onCallBackListener() {
                    @Override
                    public void succ(List<String> list) {
                        StringBuffer sb = new StringBuffer();
                        // Puts a comma after every id but the last, for example ids "7" and "9"
                        // give "7,9".
                        for (int i = 0; i < list.size(); i++) {
                            sb.append(i == list.size() - 1 ? list.get(i) : list.get(i) + ",");
                        }
                        attachments_ids = sb.toString();
                        // The comment is posted only after the upload succeeds. On upload error a
                        // toast is shown and no request is made.
                        commitComment();
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtil.show(StoreAssessmentActivity.this, msg);
                    }
                }).start();
            } else
                commitComment();
        }

    }

    private void commitComment() {
        // Shown here and dismissed in both the success and the failure callback.
        mLoading.show();
        // The request is built only after judgeToken reports success, so the access token is read
        // after that check.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RequestParam params = ParamBuilder.buildParam();
                // The text is sent untrimmed, although the empty check trimmed it.
                params.append("comment", editText.getText().toString());
                params.append("score", (int) starbar.getStarMark() + "");
                if (StringUtils.isNotEmpty(attachments_ids)) {
                    params.append("attachments_ids", attachments_ids);
                }
                RetrofitClient.getMineApi().commitComment(order_id, CurrentUserManager.getCurrentUser().getAccess_token(), params.toHashMap())
                        .compose(RxSchedulers.<AssessmentResultBean>applySchedulers())
                        .subscribe(new ResponseObserve<AssessmentResultBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<AssessmentResultBean> response) {
                                mLoading.dismiss();
                                ToastUtil.show(StoreAssessmentActivity.this, "评价成功");
                                // When a PaymentSuccessActivity is on the stack, the point and
                                // seller id from the response go to AssessSuccessActivity and this
                                // screen closes. Otherwise activities are popped back to
                                // MainActivity.
                                if (ActivityManager.getInstance().hasActivityInstance(PaymentSuccessActivity.class)) {
                                    Intent intent = new Intent(StoreAssessmentActivity.this, AssessSuccessActivity.class);
                                    intent.putExtra("point", response.getData().getPoint());
                                    intent.putExtra("seller_id", response.getData().getSeller_id());
                                    startActivity(intent);
                                    finish();
                                } else
                                    ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                mLoading.dismiss();
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });
    }
}
