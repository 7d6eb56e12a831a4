/*
 * Collects feedback text and up to three images, uploads the images one by one, then submits the
 * feedback with the returned ids. It opens with the screenshot path passed in the "imagePath"
 * extra as the first image. cachePath keeps each slot's path in selection order, while path holds
 * the images still to upload, and both cancelling and uploading shrink it. On commit, after a
 * guest-token check, the first entry of path is compressed and uploaded; each success removes it,
 * appends its id to attachments and moves to the next. When path is empty, the feedback request is
 * sent.
 */
package com.zenralin.app.common.activity;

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
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.EditTextUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.Photo;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.main.PhotoViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedBackActivity extends BaseActivity {
    /**
     * Request code given to the picture selector and matched in onActivityResult.
     */
    public static final int REQUEST_CODE = 123;
    @BindView(R.id.header_left)
    LinearLayout mHeaderLeft;
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_center_txt)
    TextView mHeaderCenterTxt;
    @BindView(R.id.header_right_txt)
    TextView mHeaderRightTxt;
    @BindView(R.id.header_right_img1)
    ImageView mHeaderRightImg1;
    @BindView(R.id.header_right_img2)
    ImageView mHeaderRightImg2;
    @BindView(R.id.header_right)
    LinearLayout mHeaderRight;
    @BindView(R.id.pub_header)
    LinearLayout mPubHeader;
    @BindView(R.id.et_feedback)
    EditText mEtFeedback;
    @BindView(R.id.iv_cameras)
    ImageView mIvCameras;
    @BindView(R.id.iv_pictures_1)
    ImageView mIvPictures1;
    @BindView(R.id.iv_pictures_1_cancle)
    ImageView mIvPictures1Cancle;
    @BindView(R.id.iv_pictures_1_fr)
    FrameLayout mIvPictures1Fr;
    @BindView(R.id.iv_pictures_2)
    ImageView mIvPictures2;
    @BindView(R.id.iv_pictures_2_cancle)
    ImageView mIvPictures2Cancle;
    @BindView(R.id.iv_pictures_2_fr)
    FrameLayout mIvPictures2Fr;
    @BindView(R.id.iv_pictures_3)
    ImageView mIvPictures3;
    @BindView(R.id.iv_pictures_3_cancle)
    ImageView mIvPictures3Cancle;
    @BindView(R.id.iv_pictures_3_fr)
    FrameLayout mIvPictures3Fr;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    /**
     * Indexes 0 to 2 map to slots 1 to 3 and stay fixed when a slot is cancelled, so each slot can
     * still find its own path.
     */
    private ArrayList<String> cachePath = new ArrayList<>();//缓存的图片地址
    private ArrayList<String> path = new ArrayList<>();//需要上传的图片地址
    /**
     * Comma-separated ids built up by uploadImg; for example, ids 7 and 8 give "7,8". It is reset
     * when a new set of images is picked.
     */
    private String attachments = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initParams() {
        mHeaderCenterTxt.setText("我要反馈");
        String imagePath = getIntent().getStringExtra("imagePath");
        path.add(imagePath);
        cachePath.add(imagePath);
        showImg(path);
        EditTextUtil.inputWatcher(this,mEtFeedback);
    }

    @OnClick({R.id.header_left, R.id.iv_cameras, R.id.iv_pictures_1, R.id.iv_pictures_1_cancle, R.id.iv_pictures_2, R.id.iv_pictures_2_cancle,
            R.id.iv_pictures_3, R.id.iv_pictures_3_cancle, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.btn_commit:
                // The guest token is checked first; only then does the upload chain or the direct
                // submit start.
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        // The chain starts from the first image still in path; uploadImg continues
                        // it until path is empty.
                        if (path.size() > 0) {
                            compressImageByLuban(path.get(0));
                        } else {
                            commitFeedBackInfo();
                        }
                    }
                });
                break;
            case R.id.iv_pictures_1://预览图片
                // The preview gets the whole path list and opens at index 0.
                if (path.size() > 0) {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("image_path_list",path);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }

                break;
            case R.id.iv_pictures_1_cancle:
                // Hides the slot and removes that slot's path from path by value, leaving
                // cachePath as it is. For example, with cachePath [a,b,c], cancelling slot 2
                // leaves path [a,c], and slot 3 still maps to c.
                if (cachePath.size() > 0) {
                    mIvPictures1Fr.setVisibility(View.GONE);
                    path.remove(cachePath.get(0));
                    mIvCameras.setVisibility(path.size()==3?View.GONE:View.VISIBLE);
                }
                break;
            case R.id.iv_pictures_2:
                if (path.size() > 0) {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("image_path_list",path);
                    // The start position is the slot path's index in the current path list; after
                    // slot 2 is cancelled from [a,b,c], slot 3 opens at index 1.
                    intent.putExtra("position", path.indexOf(cachePath.get(1)));
                    startActivity(intent);
                }
                break;
            case R.id.iv_pictures_2_cancle:
                if (cachePath.size() > 1) {
                    mIvPictures2Fr.setVisibility(View.GONE);
                    path.remove(cachePath.get(1));
                    mIvCameras.setVisibility(path.size()==3?View.GONE:View.VISIBLE);
                }
                break;
            case R.id.iv_pictures_3:
                if (path.size() > 0) {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("image_path_list",path);
                    intent.putExtra("position", path.indexOf(cachePath.get(2)));
                    startActivity(intent);
                }
                break;
            case R.id.iv_pictures_3_cancle:

                if (cachePath.size() > 2) {
                    mIvPictures3Fr.setVisibility(View.GONE);
                    path.remove(cachePath.get(2));
                    mIvCameras.setVisibility(path.size()==3?View.GONE:View.VISIBLE);
                }
                break;
            case R.id.iv_cameras://添加
                // Storage-write and camera permissions are both requested before the picker opens;
                // if they are denied, nothing happens.
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).build(),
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
            default:
                break;
        }
    }

    /**
     * Opens a multi-select gallery of up to three images with compression on; the result comes
     * back under REQUEST_CODE.
     */
    private void addRefundImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .forResult(REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored, as is a cancelled or empty result.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> pathList = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    // Because compression is on, the compressed copy's path is kept rather than
                    // the original.
                    pathList.add(localMedia.getCompressPath());
                }
                // The new selection replaces both lists entirely, so the preselected screenshot
                // and any cancelled state are dropped, and ids already gathered are cleared.
                path.clear();
                path.addAll(pathList);
                cachePath.clear();
                cachePath.addAll(pathList);
                attachments = "";
                showImg(path);
            }
        }
    }


    /**
     * 显示图片
     *
     * @param imgPath
     */
    public void showImg(ArrayList<String> imgPath) {
        // Shows as many slots as there are paths, up to three; zero does nothing. Slots beyond the
        // count are hidden. The add button is hidden only when three are shown.
        switch (imgPath.size()) {
            case 1:
                mIvPictures1Fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath.get(0)).into(mIvPictures1);
                mIvPictures2Fr.setVisibility(View.GONE);
                mIvPictures3Fr.setVisibility(View.GONE);
                break;
            case 2:
                mIvPictures1Fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath.get(0)).into(mIvPictures1);

                mIvPictures2Fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath.get(1)).into(mIvPictures2);
                mIvPictures3Fr.setVisibility(View.GONE);
                break;
            case 3:
                mIvPictures1Fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath.get(0)).into(mIvPictures1);

                mIvPictures2Fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath.get(1)).into(mIvPictures2);

                mIvPictures3Fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath.get(2)).into(mIvPictures3);

                // Only a full set of three hides the add button; the one- and two-image cases
                // leave its visibility as it was.
                mIvCameras.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 压缩图片的存放目录
     *
     * @return
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/sczg/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Compresses one image into the getPath directory. Luban's ignoreBy threshold of 100
     * (kilobytes) lets smaller files pass through uncompressed.
     */
    private void compressImageByLuban(final String filePath) {
        List<String> photos = new ArrayList<>();
        photos.add(filePath);
        //压缩后上传图片
        Luban.with(this)
                .load(photos)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The original path is passed on so that uploadImg can remove that entry
                        // from path, since the compressed file lives under a different path.
                        uploadImg(filePath, file);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends the chain, and path still holds this image and
                        // those after it.
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                }).launch();

    }

    /**
     * 上传图片
     *
     * @param compressFile 压缩后的文件
     */
    private void uploadImg(final String beforeImgPath, File compressFile) {
        // The compressed file is sent as the "file" part, together with a text part holding "9".
        // The guest token comes from sDataKeeper, defaulting to an empty string.
        mLoading.show();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", compressFile.getName(), requestFile);
        String descriptionString = "9";
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
        RetrofitClient.getRequestApi()
                .upload(MyApplication.sDataKeeper.get("guest_token", ""), description, body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<Photo>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<Photo>> response) {
                        // Removing the uploaded entry makes path.get(0) the next image. For
                        // example, path [a,b] uploads a (id 7, attachments "7,"), then b (id 8,
                        // attachments "7,8"), and then submits.
                        path.remove(beforeImgPath);
                        if (path.size() > 0) {
                            // Only the first Photo in the response is used for the id.
                            attachments += response.getData().get(0).getId() + ",";
                            compressImageByLuban(path.get(0));
                        } else {
                            attachments += response.getData().get(0).getId();
                            commitFeedBackInfo();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failure stops the chain. The ids gathered so far stay in attachments,
                        // and path keeps only the images not yet uploaded, so committing again
                        // continues from there.
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }


    /**
     * 提交反馈接口
     */
    private void commitFeedBackInfo() {
        // Sends an empty cellphone, the trimmed text and the attachments string. The text is not
        // checked for emptiness here, and success closes the screen.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("cellphone", "");
        params.append("content", mEtFeedback.getText().toString().trim());
        params.append("attachments", attachments);
        RetrofitClient.getRequestApi()
                .userFeedBack(MyApplication.sDataKeeper.get("guest_token", ""), params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(FeedBackActivity.this, "提交成功");
                        finish();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }
}
