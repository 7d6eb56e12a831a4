/*
 * Collects a front and a back photo of a hand-held ID card, uploads each through
 * PhotoUploadHelper, then submits the returned photo IDs together with ID details read from aCache
 * under "inputIDInfo". Tapping an image slot whose upload prompt is visible sets isBack, shows a
 * VerifyIDcardDialog, requests storage and camera permission and opens the helper's picker; the
 * helper's showImg and success callbacks then fill whichever side isBack names. imageList keeps
 * the local paths of shown photos for PhotoViewActivity, and isFontZero records whether the front
 * path sits at index 0. The header's right button checks both sides, verifies the token and calls
 * commitAuthInfo, which on success opens CommitResultActivity and closes this screen.
 */
package com.zenralin.app.ui.mine.setup;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.Photo;
import com.zenralin.app.entities.shop.IdentifyAuthBean;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.dialog.VerifyIDcardDialog;
import com.zenralin.app.ui.common.upload.PhotoUploadHelper;
import com.zenralin.app.ui.main.PhotoViewActivity;
import com.zenralin.app.ui.mine.bankcard.CommitResultActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class AuthPhotoVerifyActivity extends BaseActivity {
    @BindView(R.id.ly_cancle_1) //拍照取消图片
            LinearLayout ly_cancle_1;
    @BindView(R.id.ly_cancle_2)
    LinearLayout ly_cancle_2;
    @BindView(R.id.tv_upload_1)//点击上传图片
            TextView tv_upload_1;
    @BindView(R.id.tv_upload_2)
    TextView tv_upload_2;
    @BindView(R.id.identity_pic_one)
    ImageView identity_pic_one;//展示拍摄的照片
    @BindView(R.id.identity_pic_two)
    ImageView identity_pic_two;

    /**
     * Must be set before the picker opens, because the single shared upload callback reads it when
     * results arrive to decide which slot, ID and path to fill.
     */
    private boolean isBack;//当前点击拍照是正面还是反面（true-反面 false-正面）
    VerifyIDcardDialog verifyIDcardDialogFont;
    VerifyIDcardDialog verifyIDcardDialogBack;

    UserInfo currentUser = CurrentUserManager.getCurrentUser();

    /**
     * -1 means no photo is shown for that side; showImg sets 1 and the cancel handlers reset -1,
     * and the finish button requires both to differ from -1.
     */
    private int flag_img_front = -1;//正面是否拍摄照片
    private int flag_img_back = -1;//反面是否拍摄照片
    private boolean isSuccessBindFront = false;
    private boolean isSuccessBindBack = false;

    /**
     * 0 means no uploaded ID for that side; success stores the returned ID, cancel resets to 0,
     * and submission is refused while either is 0.
     */
    private int id_front = 0;//正面照片ID
    private int id_back = 0;//反面照片ID
    /**
     * Local paths of the displayed photos in the order they were shown, passed whole to
     * PhotoViewActivity for previewing.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Example: taking the back first and then the front gives [back, front] with isFontZero false,
     * so a front preview opens at position 1.
     */
    private boolean isFontZero = true;//正面照在list里下标时默认时为0
    private PhotoUploadHelper mUpload;
    private String from;

    private LoadingDialog mLoading;

    String fontUrl;
    String backUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_photoverify;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("拍照验证");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

//完成拍照验证
        setHeaderRightOnClick(true, "完成", false, 0, false, 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The else-if order reports a missing front before a missing back when
                        // both are absent.
                        if (flag_img_front != -1 && flag_img_back != -1) {
                            //检查Token是否有效
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {

                                    // The IDs are checked apart from the flags because showImg and
                                    // success are separate callbacks, so a shown photo without an
                                    // ID gets the retry message instead of a submission.
                                    if (id_front != 0 && id_back != 0) {
                                        commitAuthInfo();
                                    } else {
                                        ToastUtil.show(AuthPhotoVerifyActivity.this, "操作失败，请重新选择照片。");
                                    }

                                }
                            });

                        } else if (flag_img_front == -1) {
                            ToastUtil.show(AuthPhotoVerifyActivity.this, "请上传手持身份证正面");

                        } else if (flag_img_back == -1) {
                            ToastUtil.show(AuthPhotoVerifyActivity.this, "请上传手持身份证反面");
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

        mLoading = new LoadingDialog(this);
        // getExtras() must be non-null here, so the starting Intent has to carry extras; the
        // "from" value is forwarded unchanged to CommitResultActivity.
        from = getIntent().getExtras().getString("from");
        // Must run before any slot tap or activity result, since both use mUpload.
        initPhotoUpload();
    }


    private void initPhotoUpload() {
        mUpload = new PhotoUploadHelper(this, 5, new PhotoUploadHelper.UploadCallback() {
            @Override
            public void success(List<Photo> photo) {
                // Only the first returned photo's ID is kept, stored on the side chosen by the
                // last slot tap.
                if (!isBack) {
                    id_front = photo.get(0).getId();

                } else {
                    id_back = photo.get(0).getId();

                }
            }

            @Override
            public void showImg(String imgPath) {
                if (!isBack) {
                    Glide.with(AuthPhotoVerifyActivity.this).load(imgPath).into(identity_pic_one);
                    // An empty list means this path lands at index 0, so the front is recorded as
                    // first; otherwise the back already holds index 0 and isFontZero keeps its
                    // value.
                    if (imageList.size() == 0) {
                        isFontZero = true;//正面照在list里下标时默认时为0
                    }
                    imageList.add(imgPath);
                    flag_img_front = 1;
                    fontUrl = imgPath;
                    // Swapping the upload prompt for the cancel control is what later routes taps
                    // on this image to the preview instead of the picker.
                    ly_cancle_1.setVisibility(View.VISIBLE);
                    tv_upload_1.setVisibility(View.GONE);
                } else {
                    Glide.with(AuthPhotoVerifyActivity.this).load(imgPath).into(identity_pic_two);
                    if (imageList.size() == 0) {
                        isFontZero = false;//反面照在list里下标为0
                    }
                    imageList.add(imgPath);

                    flag_img_back = 1;
                    backUrl=imgPath;
                    ly_cancle_2.setVisibility(View.VISIBLE);
                    tv_upload_2.setVisibility(View.GONE);

                }
            }

            @Override
            public void failed(String error) {
                ToastUtil.show(AuthPhotoVerifyActivity.this, error);
            }
        });
    }

    @OnClick(R.id.identity_pic_one)
    public void ChooseFront() {
        // The visibility of the upload prompt picks the mode: visible means no front photo yet and
        // the picker path runs, hidden means a photo is shown and it is previewed.
        if (tv_upload_1.getVisibility() == View.VISIBLE) {
            // The dialog is built once and reused; isBack is set on every tap, outside the null
            // check, so reopening the dialog still targets this side.
            if (verifyIDcardDialogFont == null) {
                verifyIDcardDialogFont = new VerifyIDcardDialog(this, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyIDcardDialogFont.dismiss();
                        Acp.getInstance(AuthPhotoVerifyActivity.this).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA).build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        mUpload.showUploadSelectDialog(AuthPhotoVerifyActivity.this, false, 1, 1, true, 1);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {

                                    }
                                });
                    }
                });
            }
            isBack = false;
            verifyIDcardDialogFont.show();
        } else {
            Intent intent = new Intent(AuthPhotoVerifyActivity.this, PhotoViewActivity.class);
            intent.putStringArrayListExtra("image_path_list", imageList);
            // The front preview starts at 0 when the front was added first, otherwise at 1.
            if (isFontZero) {
                intent.putExtra("position", 0);
            } else {
                intent.putExtra("position", 1);
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.identity_pic_two)
    public void ChooseBack() {
        if (tv_upload_2.getVisibility() == View.VISIBLE) {
            if (verifyIDcardDialogBack == null) {
                verifyIDcardDialogBack = new VerifyIDcardDialog(this, 1,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyIDcardDialogBack.dismiss();
                                Acp.getInstance(AuthPhotoVerifyActivity.this).request(new AcpOptions.Builder()
                                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                                .build(),
                                        new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                mUpload.showUploadSelectDialog(AuthPhotoVerifyActivity.this, false, 1, 1, true, 1);
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions) {

                                            }
                                        });
                            }
                        });
            }
            isBack = true;
            verifyIDcardDialogBack.show();
        } else {
            Intent intent = new Intent(AuthPhotoVerifyActivity.this, PhotoViewActivity.class);
            intent.putStringArrayListExtra("image_path_list", imageList);
            // The back always sits at the other index from the front, so this mapping is the
            // inverse of the one in ChooseFront.
            if (isFontZero) {
                intent.putExtra("position", 1);
            } else {
                intent.putExtra("position", 0);
            }
            startActivity(intent);
        }

    }


    @OnClick(R.id.ly_cancle_1)
    public void CancleFont() {
        flag_img_front = -1;
        id_front = 0;
        // The front is at index 0 when isFontZero is true; removing it shifts any back path to
        // index 0, so isFontZero becomes false, otherwise the front is at index 1.
        if (isFontZero) {
            imageList.remove(0);
            isFontZero = false;
        } else {
            imageList.remove(1);
        }
        identity_pic_one.setImageResource(R.drawable.shangchuan);
        ly_cancle_1.setVisibility(View.GONE);
        tv_upload_1.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ly_cancle_2)
    public void CancleBack() {
        // The back is at index 0 when isFontZero is false; removing it shifts the front to index
        // 0, so isFontZero becomes true, otherwise the back is at index 1.
        if (!isFontZero) {
            imageList.remove(0);
            isFontZero = true;
        } else {
            imageList.remove(1);
        }
        flag_img_back = -1;
        id_back = 0;
        identity_pic_two.setImageResource(R.drawable.shangchuan);
        ly_cancle_2.setVisibility(View.GONE);
        tv_upload_2.setVisibility(View.VISIBLE);
    }


    private void commitAuthInfo() {
        // Expects an IdentifyAuthBean stored under "inputIDInfo" in aCache; its fields fill every
        // request parameter except the two photo IDs.
        IdentifyAuthBean inputIDInfo = (IdentifyAuthBean) aCache.getAsObject("inputIDInfo");
        // Dashes are stripped from both dates; an ID marked forever sends the literal 长期 as its
        // end date instead of reading validity_end.
        String valid_start = inputIDInfo.getValidity_begin().replace("-", "");
        String valid_end;
        if (inputIDInfo.isForever()) valid_end = "长期";
        else valid_end = inputIDInfo.getValidity_end().replace("-", "");
        mLoading.show();
        RequestParam param = ParamBuilder.buildParam();
        param.append("identity", inputIDInfo.getIdentity());
        param.append("name", inputIDInfo.getName());
        param.append("validity_begin", valid_start);
        param.append("validity_end", valid_end);
        // Both IDs are sent as decimal strings and are nonzero here because the only caller checks
        // them first.
        param.append("identity_front", id_front + "");
        param.append("identity_back", id_back + "");
        // The user's access token goes with the request, and applySchedulers sets which threads
        // run the call and its callbacks.
        RetrofitClient.getRequestApi().commitIdentityInfo(currentUser.getAccess_token(), param.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> stringResponseEntity) {
                        // The loading dialog is dismissed on both outcomes; calling finish() after
                        // starting CommitResultActivity removes this screen from the back stack.
                        mLoading.dismiss();
                        ToastUtil.show(AuthPhotoVerifyActivity.this, "提交成功！");
                        Intent intent = new Intent(AuthPhotoVerifyActivity.this, CommitResultActivity.class);
                        intent.putExtra("from", from);
                        intent.putExtra("type", "id_card");
                        intent.putExtra("needShowCommit","true");
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        // On failure the screen stays open with its photos and IDs intact, so the
                        // user can press the button again.
                        ExceptionHandle.handleException(e);
                    }
                });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the helper, which is how camera or gallery results
        // reach showImg and success.
        mUpload.doActResult(requestCode, resultCode, data);
    }
}
