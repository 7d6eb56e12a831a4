/*
 * Screen where the user uploads a photo of a bank card, enters its number and submits both to the
 * server. Until an upload succeeds, tapping the photo leads through a dialog and a permission
 * request to the upload helper's picker. The helper's callbacks then set the preview, the
 * attachment id in Currentphoto and the URL list used by the viewer. A separate OCR button picks
 * an image under POST_REQUEST, recompresses it with Luban and runs bank card recognition to fill
 * the number field. onActivityResult sends that request code to the OCR path and all other results
 * to the upload helper.
 */
package com.zenralin.app.ui.mine.bankcard;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.utils.ImageLoader;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.Photo;
import com.zenralin.app.ocr.Bean.OcrBankCardBean;
import com.zenralin.app.ocr.OcrUntil;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.dialog.VerifyBankcardDialog;
import com.zenralin.app.ui.common.upload.PhotoUploadHelper;
import com.zenralin.app.ui.main.PhotoViewActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PhotoVerifyActivity extends BaseActivity {

    /**
     * Marks the OCR gallery pick; onActivityResult routes only this code to recognition, so a code
     * shared with the upload helper would send the helper's results down the OCR path instead.
     */
    private static final int POST_REQUEST = 9999;
    @BindView(R.id.iv_photo)
    public ImageView iv_photo;
    @BindView(R.id.header_right)
    LinearLayout header_right;

    @BindView(R.id.tv_upload_bankcard)
    TextView tv_upload_bankcard;
    @BindView(R.id.et_card_number)
    EditText et_card_number;

    VerifyBankcardDialog verifyBankcardDialog;
    private PhotoUploadHelper mUpload;
    /**
     * Attachment id of the last uploaded photo, kept as a string; empty means nothing has been
     * uploaded yet, which submit rejects, and otherwise it is sent as attachment_id.
     */
    private String Currentphoto = "";
    private String from = "";
    /**
     * Set once a preview is shown. After that, once an upload has succeeded, tapping the photo
     * opens the viewer instead of picking a new image.
     */
    private boolean first = false;
    private UserInfo currentUser;
    /**
     * Passed to PhotoViewActivity; each successful upload clears it before adding, so it holds at
     * most one URL.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private int id;
    /**
     * Supplies the access token used when the card details are posted.
     */
    private UserInfo mCurrentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photoverify;
    }

    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        setHeaderCenterText("拍照验证");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Retake button: it opens the upload picker directly, skipping the dialog and the
        // permission request that the photo tap goes through.
        setHeaderRightOnClick(true, "重拍", false, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpload.showUploadSelectDialog(PhotoVerifyActivity.this,false,1,1,true,1);
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Kept hidden until showImg displays a preview, so retaking is only offered once there is
        // something to replace.
        header_right.setVisibility(View.INVISIBLE);
        currentUser = CurrentUserManager.getCurrentUser();
        // Passed unchanged to the result screen; getStringExtra yields null when the extra is
        // absent.
        from = getIntent().getStringExtra("from");
        initPhotoUpload();
    }

    private void initPhotoUpload() {
        mUpload=new PhotoUploadHelper(this,5, new PhotoUploadHelper.UploadCallback() {
            @Override
            public void success(List<Photo> photos) {
                // Only the first returned photo is used: its id becomes the attachment id and its
                // URL replaces the viewer list.
                Currentphoto = String.valueOf(photos.get(0).getId());
                imageList.clear();
                imageList.add(photos.get(0).getUrl());
            }

            @Override
            public void showImg(String path) {
                // showImg is separate from success, so first can be true while imageList is still
                // empty (upload pending or failed), and selectPhoto then keeps offering the
                // picker.
                first=true;
                ImageLoader.load(PhotoVerifyActivity.this,path,iv_photo);
                header_right.setVisibility(View.VISIBLE);
                tv_upload_bankcard.setVisibility(View.GONE);
            }

            @Override
            public void failed(String msg) {
                ToastUtil.show(PhotoVerifyActivity.this,msg);
            }
        });
    }

    @OnClick(R.id.iv_photo)
    public void selectPhoto() {
        // After a photo is shown and uploaded, a tap only views it. Retaking goes through the header button.
        if (first && !imageList.isEmpty()) {//第一次上传图片进入 图片查看模式
            Intent intent = new Intent(this, PhotoViewActivity.class);
            intent.putStringArrayListExtra("image_path_list", imageList);
            intent.putExtra("position", 0);
            startActivity(intent);
        }else {
            // The dialog is built once and reused. Its button dismisses it and requests storage
            // and camera permissions, and the picker opens only when both are granted; a denial
            // does nothing.
            if (verifyBankcardDialog==null){
                verifyBankcardDialog=new VerifyBankcardDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyBankcardDialog.dismiss();
                        Acp.getInstance(PhotoVerifyActivity.this).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        mUpload.showUploadSelectDialog(PhotoVerifyActivity.this,false,1,1,true,1);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {

                                    }
                                });
                    }
                });
            }
            verifyBankcardDialog.show();
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        // The photo is checked before the number; the number is trimmed, so input of only spaces
        // counts as empty.
        if (Currentphoto.equals("")) {
            ToastUtil.show(this, "请上传照片");
        } else if (StringUtils.isEmpty(et_card_number.getText().toString().trim())) {
            ToastUtil.show(this, "请输入银行卡号");

        } else {
            commitAuthBankCardInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // data must be non-null because PictureSelector reads the selection from the result
        // intent.
        if (requestCode == POST_REQUEST && resultCode == RESULT_OK && data != null) {//OCR照片

            // Compressed paths are read because the OCR pick asked for compress(true); selection
            // is single, so only the first path is used below.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> pathList = new ArrayList<>();
            for (LocalMedia media : selectList) {
                pathList.add(media.getCompressPath());
            }
            // The image is compressed again before OCR. The loading dialog appears only on
            // success; a compression error is reported through ExceptionHandle.
            Luban.with(this)
                    .load(pathList.get(0))
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后进行银行卡识别
                            mLoading.show();
                            // The loading dialog shown here is dismissed by either OCR callback.
                            OCRByYoutu(file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            ExceptionHandle.handleException(e);
                        }
                    }).launch();    //启动压缩


        }else {
            //选中图片上传的结果
            mUpload.doActResult(requestCode,resultCode,data);
        }


    }

    @OnClick(R.id.iv_bankCard_ocr)
    void onClickOCR() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {

                        // One image from the gallery, compressed, returned under POST_REQUEST to
                        // onActivityResult.
                        PictureSelector.create(PhotoVerifyActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .compress(true)
                                .forResult(POST_REQUEST);

                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });


    }


    /**
     * Runs bank card recognition through OcrUntil on the compressed file. On success the first
     * recognised item's text fills the number field, which the user can still edit before
     * submitting; on error the message is shown as a toast.
     */
    private void OCRByYoutu(String path){
        OcrUntil bankCard = new OcrUntil(2, new OcrUntil.OcrCallBack() {
            @Override
            public void onSuccess(Object object) {
                mLoading.dismiss();
                OcrBankCardBean data= (OcrBankCardBean) object;
                // Only the first item in the recognition result is read.
                et_card_number.setText(data.getItems().get(0).getItemstring());
            }

            @Override
            public void onError(String errorMsg) {
                mLoading.dismiss();
                ToastUtil.show(PhotoVerifyActivity.this,errorMsg);

            }
        });
        bankCard.BankCardOCR(path);

    }


    /**
     * 提交认证资料
     */
    private void commitAuthBankCardInfo() {

        // Posts the trimmed card number as account and Currentphoto as attachment_id with the
        // user's token. The request runs on the schedulers from RxSchedulers, and the callbacks
        // update the UI.
        mLoading.show();

        RequestParam params = ParamBuilder.buildParam();
        params.append("account", et_card_number.getText().toString().trim());
        params.append("attachment_id", Currentphoto);

        RetrofitClient.getRequestApi().commitBankCardInfo(mCurrentUser.getAccess_token(),params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(PhotoVerifyActivity.this, "提交成功");
                        Intent intent = new Intent(PhotoVerifyActivity.this, CommitResultActivity.class);
                        intent.putExtra("from", from);
                        intent.putExtra("type", "bank_card");
                        // Sent as the string "true", not a boolean, so the receiver has to read it
                        // as a string extra.
                        intent.putExtra("needShowCommit", "true");
                        startActivity(intent);
                        // Finishing removes this form from the back stack, so Back from the result
                        // screen does not return to a form that was already submitted.
                        finish();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // The dialog is dismissed only if still showing, so a failure after it was
                        // already closed does not dismiss it twice.
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        ExceptionHandle.handleException(t);
                    }
                });
    }

}
