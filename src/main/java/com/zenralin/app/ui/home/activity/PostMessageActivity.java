/*
 * Screen for writing a post with text, up to nine images, a chosen region and an optional
 * position, then sending it to the server. Results from the image picker, image viewer, region
 * picker and position picker come back through onActivityResult, keyed by request code. They are
 * stored in carBusinessPostMessageList and in releaseParam, the map sent as the request body. The
 * header's right button starts releaseCarBusinessMsgPic, which checks the text and region, uploads
 * any images and joins the returned ids into attachments. It then calls releaseCarBusinessMsg to
 * send releaseParam. On success the region id goes back to the caller as RESULT_OK and the screen
 * closes.
 */
package com.zenralin.app.ui.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit.LoggerUtil;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.PhotoUploadingHelper;
import com.zenralin.app.ui.common.widget.imageSelectedView.FullyGridLayoutManager;
import com.zenralin.app.ui.common.widget.imageSelectedView.ImageManagerAdapter;
import com.zenralin.app.ui.home.bean.CarBusinessBelongtoBean;
import com.zenralin.app.ui.main.PhotoViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostMessageActivity extends BaseActivity {
    private static final String TAG = "hgr===";
    /**
     * Request codes are distinct so each result can be routed in onActivityResult.
     */
    private static final int PHOTO_VIEW_REQUEST_CODE = 4;     // 查看大图
    private static final int REQUEST_BELONGTO = 2;     // 所属商圈
    private static final int REQUEST_POSITION = 3;     // 位置
    private static final int POST_REQUEST = 9999;     // 选择图片

    /**
     * Keys used in releaseParam, the body of the post request.
     */
    private static final String REGION_ID = "region_id";
    private static final String CONTENT = "content";
    private static final String POSITION = "position";
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    private static final String ATTACHMENTS = "attachments";
    /**
     * Extra name under which the posted region id is returned to the caller.
     */
    private static final String CARCIRALEID = "carciraleid";
    /**
     * The alert dialogs here are tagged with this same text, and onButtonClicked dismisses only
     * dialogs with that tag.
     */
    private static final String NOVALUESTRING = "novaluestring";
    private static final String NOPOSITION = "请输入内容";
    private static final String NOID = "请输入所属商圈";

    @BindView(R.id.id_rv_car_business_post_message)
    RecyclerView carBusinessPostMessageRv;
    @BindView(R.id.id_tv_car_business_post_message)
    EditText carBusinessPostMessageEt;
    @BindView(R.id.id_tv_car_business_post_message_belongto)
    TextView carBusinessPostMessageBelongtoTv;
    @BindView(R.id.id_tv_car_business_post_message_position)
    TextView carBusinessPostMessagePositionTv;
    @BindView(R.id.id_rl_car_business_post_message_belongto)
    RelativeLayout carBusinessPostMessageBelongtoRl;
    @BindView(R.id.id_rl_car_business_post_message_position)
    RelativeLayout carBusinessPostMessagePositionRl;

    private Context contextActivity;
    private Context contextApp;
    /**
     * Image paths in display order, shared with the adapter through setList; it is created as an
     * ArrayList, so the cast when passing it to the viewer holds.
     */
    private List<String> carBusinessPostMessageList = new ArrayList<>();
    private ImageManagerAdapter carBusinessPostMessageRvAdapter;
    private List<String> submitImageList = new ArrayList<>();
    private String attachments;
    /**
     * Built up from the picker results, sent as the request body, and emptied at the end of
     * initParams.
     */
    private Map<String, Object> releaseParam = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_business_post_message;
    }

    @Override
    protected void initParams() {
        contextActivity = this;
        contextApp = contextActivity.getApplicationContext();
        setHeaderCenterText("");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The right header button shows an icon and starts the submit flow.
        setHeaderRightOnClick(false, "", true, R.drawable.car_business_post_pic, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releaseCarBusinessMsgPic();
            }
        }, null);


        carBusinessPostMessageRvAdapter = new ImageManagerAdapter(this, new ImageManagerAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // maxSelectNum caps one selection at nine; onActivityResult also caps the total
                // held at nine.
                PictureSelector.create(PostMessageActivity.this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(9)
                        .selectionMode(2)
                        .compress(true)
                        .forResult(POST_REQUEST);
            }
        }, new ImageManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, String path) {
                Intent intent = new Intent(PostMessageActivity.this, PhotoViewActivity.class);
                intent.putStringArrayListExtra("image_path_list",
                        (ArrayList<String>) carBusinessPostMessageList);
                intent.putExtra("position", position);
                // The viewer may delete images and return the list that is left, which
                // onActivityResult uses in place of the current list.
                intent.putExtra("is_delete", true);

                startActivityForResult(intent, PHOTO_VIEW_REQUEST_CODE);
            }
        });

        // Three images per row.
        FullyGridLayoutManager managerPost = new FullyGridLayoutManager(contextApp, 3, GridLayoutManager.VERTICAL, false);
        carBusinessPostMessageRv.setLayoutManager(managerPost);
        carBusinessPostMessageRv.setAdapter(carBusinessPostMessageRvAdapter);
        carBusinessPostMessageRvAdapter.setList(carBusinessPostMessageList);
        carBusinessPostMessageRvAdapter.notifyDataSetChanged();

        releaseParam.clear();
    }

    /**
     * 上传图片并发布
     */
    private void releaseCarBusinessMsgPic() {
        if (carBusinessPostMessageEt.getText() == null || TextUtils.isEmpty(carBusinessPostMessageEt.getText())) {//判断内容不为空
            showAlertDialog("提示", NOPOSITION, new String[]{"确定"}, true, true, "novaluestring");
            return;
        }
        // The region counts as unset when the key is absent, when its value prints as "null", or
        // when it is 9999, which onActivityResult stores when the region picker returns no
        // belongtoId.
        if (releaseParam.get(REGION_ID) == null || "null".equals(String.valueOf(releaseParam.get(REGION_ID)))
                || "9999".equals(String.valueOf(releaseParam.get(REGION_ID)))) {
            showAlertDialog("提示", NOID, new String[]{"确定"}, true, true, "novaluestring");
            return;
        }
        // The loading dialog is dismissed in the upload error callback and in the post request's
        // success and failure callbacks.
        mLoading.show();
        submitImageList.clear();
        submitImageList.addAll(carBusinessPostMessageList);
        if (submitImageList != null && submitImageList.size() > 0) {//处理图片
            PhotoUploadingHelper helper = new PhotoUploadingHelper();
            helper.with(PostMessageActivity.this)
                    .setImageList(carBusinessPostMessageList)
                    .setNeedCompress(true)
                    .setCallBack(new PhotoUploadingHelper.onCallBackListener() {
                        @Override
                        public void succ(List<String> ids) {
                            // Joins ids with commas and no trailing comma, e.g. ids [12, 15, 20]
                            // give "12,15,20" and a single id gives just "12".
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < ids.size(); i++) {
                                sb.append(i == ids.size() - 1 ? ids.get(i) : ids.get(i) + ",");
                            }
                            attachments = sb.toString();
                            releaseParam.put(ATTACHMENTS, attachments);
                            // Only a successful upload goes on to the post request; on an upload
                            // error the post is not sent.
                            releaseCarBusinessMsg();
                        }

                        @Override
                        public void error(String e) {
                            if (mLoading.isShowing()) {
                                mLoading.dismiss();
                            }
                            LoggerUtil.e(TAG, "上传图片错误");
                        }
                    }).start();
        } else {
            // With no images, the request is sent without an ATTACHMENTS entry.
            releaseCarBusinessMsg();
        }
    }

    /**
     * 上传帖子信息
     */
    private void releaseCarBusinessMsg() {
        if (carBusinessPostMessageEt != null && !TextUtils.isEmpty(carBusinessPostMessageEt.getText())) {//处理内容
            releaseParam.put(CONTENT, carBusinessPostMessageEt.getText());
        }
        // The request sends guest_token, so it waits for the token check to succeed.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi().releaseCarBusinessMsg(MyApplication.sDataKeeper.get("guest_token", ""), releaseParam)
                        .compose(RxSchedulers.<List<CarBusinessBelongtoBean>>applySchedulers())
                        .subscribe(new ResponseObserve<List<CarBusinessBelongtoBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<CarBusinessBelongtoBean>> responseBean) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                Intent release = new Intent();
                                // The region id was stored by getIntExtra and boxed as an Integer,
                                // so this cast holds once validation has passed.
                                release.putExtra(CARCIRALEID, (Integer) releaseParam.get(REGION_ID));
                                setResult(Activity.RESULT_OK, release);
                                finish();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                LoggerUtil.e(TAG, "商圈发布错误");
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(carBusinessPostMessageEt.getWindowToken(), 0);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_VIEW_REQUEST_CODE:
                    // The viewer returns the full list that remains, so the current list is
                    // replaced rather than merged.
                    carBusinessPostMessageList.clear();
                    List<String> imagePathList = (List<String>) data.getSerializableExtra("image_path_list");
                    if (imagePathList != null && imagePathList.size() > 0)
                        carBusinessPostMessageList.addAll(imagePathList);
                    carBusinessPostMessageRvAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_BELONGTO:
                    String belongtoName = data.getStringExtra("belongtoName");
                    carBusinessPostMessageBelongtoTv.setText(belongtoName);
                    // The default 9999 is rejected by the region check in
                    // releaseCarBusinessMsgPic.
                    releaseParam.put(REGION_ID, data.getIntExtra("belongtoId", 9999));
                    break;
                case REQUEST_POSITION:
                    if (data.getStringExtra("positionName") != null) {
                        String positionName = data.getStringExtra("positionName");
                        carBusinessPostMessagePositionTv.setText(positionName);
                        releaseParam.put(POSITION, positionName);
                    }
                    // Latitude is truncated to int before the test, e.g. 0.5 becomes 0 and is
                    // skipped; lat and lng are stored only when the integer part is nonzero.
                    if ((int) data.getDoubleExtra("lat", 0) != 0) {
                        releaseParam.put(LAT, data.getDoubleExtra("lat", 0));
                        releaseParam.put(LNG, data.getDoubleExtra("lng", 0));
                    }
                    break;
                case POST_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        // Example: with 7 images already held and 4 picked, only the first 2 picks
                        // are added.
                        if (9 > carBusinessPostMessageList.size()) {
                            // The compressed path is stored because the picker was opened with
                            // compression on.
                            carBusinessPostMessageList.add(localMedia.getCompressPath());
                        }
                    }
                    carBusinessPostMessageRvAdapter.setList(carBusinessPostMessageList);
                    carBusinessPostMessageRvAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick(R.id.id_rl_car_business_post_message_belongto)
    void belongto() {
        Intent intent = new Intent(PostMessageActivity.this, PostMessageBelongToActivity.class);
        startActivityForResult(intent, REQUEST_BELONGTO);
    }

    @OnClick(R.id.id_rl_car_business_post_message_position)
    void position() {
        Intent intent = new Intent(PostMessageActivity.this, PostMessagePositionActivity.class);
        startActivityForResult(intent, REQUEST_POSITION);
    }

    @Override
    public void onButtonClicked(Dialog dialog, int i, Object tag) {
        super.onButtonClicked(dialog, i, tag);
        // Only the dialogs tagged "novaluestring" are closed here; other dialogs are left to the
        // base class.
        if (tag.equals("novaluestring")) {
            dialog.dismiss();
        }
    }
}
