/*
 * Lets the user rate a reservation order with stars and text, optionally attach up to three
 * images, and submit the review. initParams reads the order id and shop name and image from the
 * launching Intent. It also wires the star bar into mMark. Picking images requires a storage and
 * camera permission grant. onActivityResult then fills path and cachePath and draws the
 * thumbnails. On submit, path is used as a queue: each head image is compressed, uploaded and
 * removed, its returned id is appended to attachments, and commitComments posts the review only
 * once the queue is empty.
 */
package com.zenralin.app.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenralin.app.common.utils.EditTextUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.Photo;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.mine.reserve.MyReserveActivity;
import com.zenralin.app.ui.mine.reserve.StarBar;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 预约评价页面
 */

public class ReserveCommentActivity extends BaseActivity {

    @BindView(R.id.header_left_img)
    ImageView headerLeftImg;
    @BindView(R.id.header_left)
    LinearLayout headerLeft;
    @BindView(R.id.header_center_txt)
    TextView headerCenterTxt;
    @BindView(R.id.header_right_txt)
    TextView headerRightTxt;
    @BindView(R.id.header_right_img1)
    ImageView headerRightImg1;
    @BindView(R.id.header_right_img2)
    ImageView headerRightImg2;
    @BindView(R.id.header_right)
    LinearLayout headerRight;
    @BindView(R.id.pub_header)
    LinearLayout pubHeader;
    @BindView(R.id.iv_seller)
    ImageView iv_seller;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.ll_total_points)
    LinearLayout llTotalPoints;
    @BindView(R.id.starbar)
    StarBar starBar;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_pictures_1)
    ImageView iv_pictures_1;
    @BindView(R.id.iv_pictures_1_cancle)
    ImageView iv_pictures_1_cancle;
    @BindView(R.id.iv_pictures_2)
    ImageView iv_pictures_2;
    @BindView(R.id.iv_pictures_2_cancle)
    ImageView iv_pictures_2_cancle;
    @BindView(R.id.iv_pictures_3)
    ImageView iv_pictures_3;
    @BindView(R.id.iv_pictures_3_cancle)
    ImageView iv_pictures_3_cancle;
    @BindView(R.id.btn_submit_comment)
    Button btnSubmitComment;
    @BindView(R.id.iv_pictures_1_fr)
    FrameLayout iv_pictures_1_fr;
    @BindView(R.id.iv_pictures_2_fr)
    FrameLayout iv_pictures_2_fr;
    @BindView(R.id.iv_pictures_3_fr)
    FrameLayout iv_pictures_3_fr;

    /**
     * Captured once in initParams; its access token authorizes the comment request.
     */
    private UserInfo userInfo;
    //图片选择请求码
    public static final int REQUEST_CODE = 0x7b;
    /**
     * Working list of selected image paths. Cancel clicks and finished uploads remove entries, and
     * its first element is always the next image to upload.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Unchanging copy of the selection order, so cancel button n can find the image shown in slot
     * n even after path has shrunk.
     */
    private ArrayList<String> cachePath = new ArrayList<>();

    /**
     * Comma-separated ids of uploaded images, built during the upload chain and reset whenever a
     * new selection arrives.
     */
    private String attachments = "";
    /**
     * Score sent with the review; stays 5 if the user never touches the star bar.
     */
    private int mMark = 5;
    /**
     * Defaults to 0 when the launching Intent lacks the "Order_id" extra.
     */
    private int order_id;

    @Override
    protected int getLayoutId() {
        return R.layout.reserve_total_comments;
    }

    @Override
    protected void initParams() {
        userInfo = CurrentUserManager.getCurrentUser();
        headerCenterTxt.setText("评价");
        Intent intent = getIntent();
        order_id = intent.getIntExtra("Order_id",0);
        String bannerName = intent.getStringExtra("BannerName");
        String bannerImage = intent.getStringExtra("BannerImage");
        Glide.with(this).load(bannerImage).into(iv_seller);
        tvSellerName.setText(bannerName);
        starBar.setIntegerMark(true);
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The int cast drops any fraction, so a mark of 3.5 would be sent as 3.
                mMark = (int) mark;
            }
        });
        EditTextUtil.inputWatcher(this,editText);
    }

    @OnClick({R.id.header_left_img, R.id.iv_pictures_1, R.id.iv_pictures_1_cancle,
            R.id.iv_pictures_2, R.id.iv_pictures_2_cancle, R.id.iv_pictures_3, R.id.iv_pictures_3_cancle,
            R.id.iv_upload, R.id.btn_submit_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_img:
                finish();
                break;
            // All three thumbnails open the viewer on the whole current path list starting at
            // index 0, not at the tapped image.
            case R.id.iv_pictures_1:
            case R.id.iv_pictures_2:
            case R.id.iv_pictures_3:
                Intent intent = new Intent(this, PhotoViewActivity.class);
                intent.putStringArrayListExtra("image_path_list", path);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.iv_pictures_1_cancle:
                // Hides slot 1 and removes the image cachePath recorded for that slot.
                // List.remove(Object) drops the first equal string in path.
                iv_pictures_1_fr.setVisibility(View.GONE);
                path.remove(cachePath.get(0));
                // The upload button reappears unless three images are still queued.
                ivUpload.setVisibility(path.size() == 3 ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_pictures_2_cancle:
                iv_pictures_2_fr.setVisibility(View.GONE);
                path.remove(cachePath.get(1));
                ivUpload.setVisibility(path.size() == 3 ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_pictures_3_cancle:
                iv_pictures_3_fr.setVisibility(View.GONE);
                path.remove(cachePath.get(2));
                ivUpload.setVisibility(path.size() == 3 ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_upload:
                // The image picker opens only after both permissions are granted; a denial does
                // nothing.
                Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                addRefundImg();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                            }
                        });
                break;
            case R.id.btn_submit_comment:
                // With images queued, the submission waits until the upload chain has turned every
                // image into an id. Otherwise the review goes out at once with an empty
                // attachments value.
                if (path.size() > 0) {
                    compressImageByLuban(path.get(0));
                } else {
                    commitComments();
                }
                break;
        }
    }
    /*
    *提交评论数据
     */
    private void commitComments() {
       // Shown here and dismissed in both callbacks, so every outcome clears the loading
       // indicator.
       mLoading.show();
        RequestParam param = ParamBuilder.buildParam();
        // Every value is sent as a string: the order id, trimmed review text, integer score and
        // the id list.
        param.append("order_id", "" + order_id);
        param.append("service_body", editText.getText().toString().trim());
        param.append("service_score", "" + mMark);
        param.append("attachments", "" + attachments);

        RetrofitClient.getShoppingApi().commitUserComments(userInfo.getAccess_token(), param.toHashMap())
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> response) {
                mLoading.dismiss();
                // Only a status of exactly "succ" counts as success. Anything else shows the
                // failure toast.
                if (response.getStatus().equals("succ")) {
                    ToastUtil.show(ReserveCommentActivity.this,"评价成功");
                    // Navigation back is attempted only when ActivityManager reports a live
                    // MyReserveActivity; otherwise this screen stays open after the toast.
                    if (ActivityManager.getInstance().getActivityInstanceByClass(MyReserveActivity.class) != null) {
                        ActivityManager.getInstance().popActivityUntilOne(MyReserveActivity.class);
                    }
                }else {
                    ToastUtil.show(ReserveCommentActivity.this,"评论失败");
                }
            }

            @Override
            public void onFail(Throwable throwable) {
               mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    private void addRefundImg() {
        // Gallery limited to images, at most three, multiple selection. Compression is enabled,
        // which onActivityResult relies on because it reads getCompressPath from each result.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                .maxSelectNum(3)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .compress(true)// 是否压缩
                .forResult(REQUEST_CODE);
    }

    public void showImg(ArrayList<String> imgPath) {
        // Shows one frame per selected image for sizes 1 to 3, and hides the upload button only
        // when all three slots are filled. A size of 0 leaves the views unchanged.
        switch (imgPath.size()) {
            case 1:
                iv_pictures_1_fr.setVisibility(View.VISIBLE);
                Glide.with(ReserveCommentActivity.this).load(imgPath.get(0)).into(iv_pictures_1);
                break;
            case 2:
                iv_pictures_1_fr.setVisibility(View.VISIBLE);
                Glide.with(ReserveCommentActivity.this).load(imgPath.get(0)).into(iv_pictures_1);
                iv_pictures_2_fr.setVisibility(View.VISIBLE);
                Glide.with(ReserveCommentActivity.this).load(imgPath.get(1)).into(iv_pictures_2);
                break;
            case 3:
                iv_pictures_1_fr.setVisibility(View.VISIBLE);
                Glide.with(ReserveCommentActivity.this).load(imgPath.get(0)).into(iv_pictures_1);
                iv_pictures_2_fr.setVisibility(View.VISIBLE);
                Glide.with(ReserveCommentActivity.this).load(imgPath.get(1)).into(iv_pictures_2);
                iv_pictures_3_fr.setVisibility(View.VISIBLE);
                Glide.with(ReserveCommentActivity.this).load(imgPath.get(2)).into(iv_pictures_3);
                ivUpload.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void compressImageByLuban(final String filePath) {
        List<String> photos=new ArrayList<>();
        photos.add(filePath);
        // Compresses one image into the directory from getPath. ignoreBy(100) leaves files below
        // Luban's 100 KB threshold uncompressed. The original path is passed on to uploadImg so
        // the queue entry can be removed by value.
        Luban.with(this).load(photos).ignoreBy(100).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                uploadImg(filePath, file);
            }

            @Override
            public void onError(Throwable e) {
                // A compression error ends the chain, leaving the remaining paths queued and no
                // review submitted.
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        }).launch();
    }
    private String getPath() {
        // Directory on external storage; mkdirs returning false (for example, when the directory
        // already exists) is ignored and the path is returned anyway.
        String path = Environment.getExternalStorageDirectory() + "/sczg/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    private void uploadImg(final String beforeImgPath, File compressFile) {
        mLoading.show();
        // Sends the compressed file as the "file" multipart part, with a fixed description part
        // alongside it.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", compressFile.getName(), requestFile);
        String descriptionString = "9";
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
        RetrofitClient.getRequestApi().upload(CurrentUserManager.getCurrentUser().getAccess_token(), description, body)
                .compose(RxSchedulers.<ResponseEntity<List<Photo>>>applySchedulers())
                .subscribe(new ResponseObserve<List<Photo>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<Photo>> response) {
                        // Removing the original path advances the queue. For A, B and C returning
                        // ids 11, 12 and 13, attachments grows to "11,", then "11,12,", then
                        // "11,12,13". The last id has no trailing comma and triggers the submit.
                        path.remove(beforeImgPath);
                        if (path.size()>0) {
                            // Only the first Photo in each response is used for the id.
                            attachments = attachments + response.getData().get(0).getId() + ",";
                            compressImageByLuban(path.get(0));
                        }else {
                            attachments = attachments + response.getData().get(0).getId();
                            // Dismissed before commitComments, which shows the loading indicator
                            // again for its own request.
                            mLoading.dismiss();
                            commitComments();
                        }
                    }
                    @Override
                    public void onFail(Throwable throwable) {
                        // An upload failure stops the chain. Images already uploaded remain in
                        // attachments, and the review is not submitted.
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful picker result carrying data. Cancellation leaves the
        // previous selection intact.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> pathList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                pathList.add(localMedia.getCompressPath());
            }
            // A new pick fully replaces the old selection in both lists and discards ids from any
            // earlier, partly finished upload chain.
            path.clear();
            path.addAll(pathList);
            cachePath.clear();
            cachePath.addAll(pathList);
            attachments = "";
            showImg(path);
        }
    }

}
