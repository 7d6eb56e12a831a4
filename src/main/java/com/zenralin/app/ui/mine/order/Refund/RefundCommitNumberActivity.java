/*
 * Collects the return shipment details for a refund order (address, courier company, tracking
 * number, explanation and up to three photos) and submits them. initParams reads the order id,
 * origin tag and address from the launching intent, binds the views and, once the token check
 * passes, loads the courier list that the company picker dialog later reads. Gallery picks arrive
 * in onActivityResult and fill both path and cachePath. On submit, uploadImg works through path
 * one file at a time and adds each returned photo id to attachments. When path is empty,
 * commitData sends the request and then navigates away according to from.
 */
package com.zenralin.app.ui.mine.order.Refund;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.Photo;
import com.zenralin.app.entities.shop.LogisticsCompanyBean;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.upload.PhotoUploadHelper;
import com.zenralin.app.ui.home.calculation.OnlyContentDialog;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.main.PhotoViewActivity;
import com.zenralin.app.ui.mine.coin.ConsumeDetailActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户退货申请 - 填写物流单号
 */

public class RefundCommitNumberActivity extends BaseActivity {
    /**
     * Order id from the "id" extra, sent as order_id; stays 0 when the extra is absent.
     */
    private int id;
    /**
     * Origin tag from the "from" extra; commitData compares it with fixed strings to decide which
     * screen to return to.
     */
    private String from;
    private FrameLayout iv_pictures_1_fr;
    private FrameLayout iv_pictures_2_fr;
    private FrameLayout iv_pictures_3_fr;
    private ImageView iv_pictures_1;
    private ImageView iv_pictures_2;
    private ImageView iv_pictures_3;
    private EditText tv_address;
    private EditText et_transport_number;
    private EditText et_refund_info;
    private TextView tv_transport_company;
    private ImageView iv_cameras;

    /**
     * Id of the courier picked in the company dialog, sent as expressage_id; 0 until a pick is
     * made.
     */
    private int logisticsCompanyId;

    private TextView tv_commits;
    /**
     * Compressed paths of the current selection, used both for preview and as the upload queue:
     * uploadImg removes each entry as it finishes, so the list is empty once the request goes out.
     */
    private ArrayList<String> path = new ArrayList<>();
    public String mImagePath;
    private int imgCount;
    public static final int REQUEST_CODE_CAPTURE_CAMEIA = 200;
    /**
     * Request code passed to PictureSelector and matched in onActivityResult to recognise the
     * gallery result.
     */
    public static final int REQUEST_CODE = 123;
    /**
     * Snapshot of the selection in pick order that does not shrink on cancel, so each cancel
     * button can look up the path that was shown in its own slot by a fixed index 0, 1 or 2.
     */
    private ArrayList<String> cachePath = new ArrayList<>();
    private String refundCommitNumberAddress;
    private PhotoUploadHelper mUpload;
    private LoadingDialog mLoading;
    private List<LogisticsCompanyBean> compayies = new ArrayList<>();
    /**
     * Uploaded photo ids, each appended with a trailing comma by uploadImg; commitData cuts the
     * last comma, so ids 5 and 9 give "5,9," and then "5,9".
     */
    private String attachments = "";
    UserInfo user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_commit_number;
    }

    @Override
    protected void initParams() {
        // The loading dialog is created first because getLogisticCompaies and commitData show it.
        mLoading = new LoadingDialog(this);
        // The user is read once here and its access token is used by the courier list and the
        // submit request, while uploadImg reads the current user again for each file.
        user = CurrentUserManager.getCurrentUser();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                id = bundle.getInt("id");
            }
            if (bundle.containsKey("from")) {
                from = bundle.getString("from");
            }
            if (bundle.containsKey("refundCommitNumberAddress")) {
                refundCommitNumberAddress = bundle.getString("refundCommitNumberAddress");
            }
        }
        // initView runs after the extras are read so tv_address can be filled with
        // refundCommitNumberAddress.
        initView();
        // The add-photo button starts visible; showImg hides it only when three images are shown.
        iv_cameras.setVisibility(View.VISIBLE);
        // The courier list is requested only after the token check reports success; otherwise
        // compayies stays empty and the picker dialog has no entries.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getLogisticCompaies();
            }
        });
    }

    /**
     * Loads the courier companies; a non-empty list replaces compayies, and an empty list leaves
     * the current one in place. On failure the loading dialog is closed and the error goes to
     * ExceptionHandle.
     */
    private void getLogisticCompaies() {
        mLoading.show();
        RetrofitClient.getShoppingApi().getLogisticCompanies(user.getAccess_token()).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<List<LogisticsCompanyBean>>() {
            @Override
            public void onSuccess(ResponseEntity<List<LogisticsCompanyBean>> responseEntity) {
                mLoading.dismiss();
                if (responseEntity.getData().size() > 0) {
                    compayies = responseEntity.getData();
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    /**
     * Builds the form from the order id, chosen courier id, trimmed tracking number and trimmed
     * remark plus the joined photo ids, and posts it with the stored user's token. Both outcomes
     * close this flow and set the shared status marker.
     */
    private void commitData(int received, int type) {
        mLoading.show();
        final RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", id + "");
        params.append("expressage_id", logisticsCompanyId + "");
        params.append("no", et_transport_number.getText().toString().trim());
        params.append("buyer_remark", et_refund_info.getText().toString().trim());
        // Strips the trailing comma left by uploadImg; with no photos attachments stays empty and
        // is sent as is.
        if (attachments.endsWith(",")) {
            attachments = attachments.substring(0, attachments.length() - 1);
        }
        params.append("attachments", attachments + "");

        //提交退货申请
        RetrofitClient.getShoppingApi().CommitRefundNumber(user.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(RefundCommitNumberActivity.this, "申请成功");
                        // On success an "Order" origin returns to ConsumeDetailActivity; any other
                        // origin pops back to MainActivity and selects its tab index 3. The status
                        // marker is then set to "WAIT_AGREE".
                        if ("Order".equals(from)) {
                            ActivityManager.getInstance().finishToActivity(ConsumeDetailActivity.class, true);
                        } else {
                            ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                            ((MainActivity) ActivityManager.getInstance().getActivityInstanceByClass(MainActivity.class)).SetCurrentTab(3);
                        }
                        MyAddressId.refundStatusOrder = "WAIT_AGREE";
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ToastUtil.show(RefundCommitNumberActivity.this, "申请失败");
                        // On failure the screen is still left: a "ConsumeDetailActivity" origin
                        // returns to that screen, any other to MainActivity tab 3, and the status
                        // marker is cleared to an empty string.
                        if ("ConsumeDetailActivity".equals(from)) {
                            ActivityManager.getInstance().finishToActivity(ConsumeDetailActivity.class, true);
                        } else {
                            ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                            ((MainActivity) ActivityManager.getInstance().getActivityInstanceByClass(MainActivity.class)).SetCurrentTab(3);
                        }
                        MyAddressId.refundStatusOrder = "";

                    }
                });

    }

    /**
     * Binds the views by id; it must run before any view field is used. The address box is
     * prefilled but stays editable.
     */
    private void initView() {
        tv_address = (EditText) findViewById(R.id.tv_address);
        et_transport_number = (EditText) findViewById(R.id.et_transport_number);
        et_refund_info = (EditText) findViewById(R.id.et_refund_info);
        iv_cameras = (ImageView) findViewById(R.id.iv_cameras);
        tv_commits = (TextView) findViewById(R.id.tv_commits);
        iv_pictures_1_fr = (FrameLayout) findViewById(R.id.iv_pictures_1_fr);
        iv_pictures_2_fr = (FrameLayout) findViewById(R.id.iv_pictures_2_fr);
        iv_pictures_3_fr = (FrameLayout) findViewById(R.id.iv_pictures_3_fr);
        iv_pictures_1 = (ImageView) findViewById(R.id.iv_pictures_1);
        iv_pictures_2 = (ImageView) findViewById(R.id.iv_pictures_2);
        iv_pictures_3 = (ImageView) findViewById(R.id.iv_pictures_3);
        tv_transport_company = (TextView) findViewById(R.id.tv_transport_company);
        tv_address.setText(refundCommitNumberAddress);

    }

    @Override
    public void onButtonClicked(Dialog dialog, int id, Object tag) {
        super.onButtonClicked(dialog, id, tag);
        // Dismisses only the dialog tagged "refund_money"; other tags are left to the base class.
        if (tag.equals("refund_money")) {
            dialog.dismiss();
        }
    }

    @OnClick({R.id.iv_pictures_1, R.id.iv_pictures_2, R.id.iv_pictures_3, R.id.iv_return_back,
            R.id.iv_pictures_1_cancle, R.id.iv_pictures_2_cancle, R.id.iv_pictures_3_cancle, R.id.iv_cameras,
            R.id.iv_refund_rule, R.id.tv_commits, R.id.tv_transport_company})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pictures_1:
                // The preview opens PhotoViewActivity with the whole current path list, starting
                // at position 0.
                Intent intent = new Intent(this, PhotoViewActivity.class);
                intent.putStringArrayListExtra("image_path_list", path);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            // Cancelling slot 1 hides its frame and removes the path picked first (cachePath index
            // 0) from path. For example, with picks A, B and C, cancelling slot 1 leaves path as
            // [B, C], size 2, so the add button shows again.
            case R.id.iv_pictures_1_cancle:
                iv_pictures_1_fr.setVisibility(View.GONE);
                path.remove(cachePath.get(0));
                iv_cameras.setVisibility(path.size() == 3 ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_pictures_2:
                intent = new Intent(this, PhotoViewActivity.class);
                intent.putStringArrayListExtra("image_path_list", path);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.iv_pictures_2_cancle:
                iv_pictures_2_fr.setVisibility(View.GONE);
                path.remove(cachePath.get(1));
                iv_cameras.setVisibility(path.size() == 3 ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_pictures_3:
                intent = new Intent(this, PhotoViewActivity.class);
                intent.putStringArrayListExtra("image_path_list", path);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.iv_pictures_3_cancle:
                iv_pictures_3_fr.setVisibility(View.GONE);
                path.remove(cachePath.get(2));
                iv_cameras.setVisibility(path.size() == 3 ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_cameras://添加退货图片
                // The gallery opens only after storage and camera permissions are granted; a
                // denial does nothing.
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA)
                                .build(),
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
            case R.id.iv_return_back:
                finish();
                break;
            case R.id.iv_refund_rule:
                // Opens the refund rules page in ScH5, passing a title and a page address as
                // extras.
                Intent intent2 = new Intent();
                intent2.setClass(this, ScH5.class);
                intent2.putExtra("title", "退换货规则");
                intent2.putExtra("url", "https://m.shop.example/rules/refund");
                startActivity(intent2);
                break;
            case R.id.tv_commits:

                // Fields are checked in order: address, courier, tracking number, explanation. The
                // first empty one shows a toast and nothing is sent.
                if (tv_address.getText().toString().equals("")) {
                    ToastUtil.show(this, "请输入物流地址");
                } else if (tv_transport_company.getText().toString().equals("")) {
                    ToastUtil.show(this, "请选择快递公司");
                } else if (et_transport_number.getText().toString().equals("")) {
                    ToastUtil.show(this, "请输入快递单号");
                } else if (et_refund_info.getText().toString().equals("")) {
                    ToastUtil.show(this, "请输入退款说明");
                } else {
                    // With photos, the upload chain starts at path[0] and commitData runs after
                    // the last file; without photos, commitData runs directly. Both paths wait for
                    // the token check.
                    if (path.size() > 0) {
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                uploadImg(path.get(0));
                            }
                        });
                    } else {
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                commitData(1, 1);
                            }
                        });
                    }
                }


                break;
            case R.id.tv_transport_company:
                // Names are built in the same order as compayies, so the position the dialog
                // returns indexes both lists.
                final List<String> names = new ArrayList<>();
                for (int i = 0; i < compayies.size(); i++) {
                    names.add(compayies.get(i).getName());
                }
                OnlyContentDialog onlyContentDialog = new OnlyContentDialog(this, names, new OnlyContentDialog.ContentDialogListener() {
                    @Override
                    public void Click(int position) {
                        tv_transport_company.setText(names.get(position));
                        // The chosen position's courier id is kept for commitData.
                        logisticsCompanyId = compayies.get(position).getId();
                    }
                });
                onlyContentDialog.show();
                break;
        }
    }

    private void addRefundImg() {
        // Opens the gallery for multi-select of up to 3 compressed images; the result returns to
        // onActivityResult under REQUEST_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .forResult(REQUEST_CODE);
    }

    //显示图片
    public void showImg(ArrayList<String> path) {
        // Shows the first n slots for n from 1 to 3 and loads them with Glide. A size of 0, or
        // more than 3, changes nothing, and slots past n are not hidden here. Only n = 3 hides the
        // add button.
        switch (path.size()) {
            case 1:
                iv_pictures_1_fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(path.get(0)).into(iv_pictures_1);
                break;
            case 2:
                iv_pictures_1_fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(path.get(0)).into(iv_pictures_1);
                iv_pictures_2_fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(path.get(1)).into(iv_pictures_2);
                break;
            case 3:
                iv_pictures_1_fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(path.get(0)).into(iv_pictures_1);
                iv_pictures_2_fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(path.get(1)).into(iv_pictures_2);
                iv_pictures_3_fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(path.get(2)).into(iv_pictures_3);
                iv_cameras.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Uploads one file as the multipart part "file", together with a second part holding the fixed
     * text "10". Whether the upload succeeds or fails, the file is removed from path, and the next
     * call takes the new head. When path is empty, commitData runs. For example, with [A, B]: A
     * gives id 5, so attachments is "5," and path is [B]; B gives id 9, so attachments is "5,9,"
     * and path is []; then the request is submitted.
     */
    private void uploadImg(final String imgPath) {
        //创建 RequestBody，用于封装 构建RequestBody
        File sd = new File(imgPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), sd);
        MultipartBody.Part body = MultipartBody.Part.
                createFormData("file", sd.getName(), requestFile);

        //多类型参数文件上传(添加入参类型)
        String descriptionString = "10";
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), descriptionString);
        RetrofitClient.getRequestApi().upload(CurrentUserManager.getCurrentUser().getAccess_token(), description, body).
                compose(RxSchedulers.<List<Photo>>applySchedulers())
                .subscribe(new ResponseObserve<List<Photo>>() {

                    @Override
                    public void onSuccess(ResponseEntity<List<Photo>> response) {
                        // Only the first Photo in the response supplies an id.
                        attachments = attachments + response.getData().get(0).getId() + ",";
                        path.remove(imgPath);
                        if (path.size() > 0) {
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    uploadImg(path.get(0));
                                }
                            });
                        } else {
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    commitData(1, 1);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failed upload only drops that image: the chain continues, so the
                        // request is still sent without its id.
                        path.remove(imgPath);
                        if (path.size() > 0) {
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    uploadImg(path.get(0));
                                }
                            });
                        } else {
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    commitData(1, 1);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the gallery request code is handled; a cancelled pick or missing data leaves
            // the current selection unchanged.
            case REQUEST_CODE://选择的图库照片回调
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        List<String> temp_path = new ArrayList<>();
                        for (LocalMedia localMedia : selectList) {
                            temp_path.add(localMedia.getCompressPath());
                        }
                        //注意这里PictureSelector回调的是原图片处理后的图片，所以在存储时也用此图片
                        path.clear();
                        path.addAll(temp_path);
                        cachePath.clear();
                        cachePath.addAll(temp_path);
                        showImg(path);
                    }
                }
                break;
        }
    }
}
