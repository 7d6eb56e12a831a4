/*
 * Collects a return, refund or exchange request for one order and sends it to the shopping API as
 * a new or edited application. initParams reads the order data from the intent extras, asks the
 * server for the most that can be refunded, binds the views and shapes the form by status. The
 * user picks a reason and a cargo state from dialogs and may attach up to three gallery images. On
 * submit, each status runs its own checks, then a token check, then either updateData or
 * commitData. The picked paths in path are uploaded one at a time, and each is dropped from the
 * list once handled. path and cachePath are the state shared by the picker result, the thumbnail
 * slots, their delete buttons and the upload chain.
 */
package com.zenralin.app.ui.mine.order.Refund;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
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
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.upload.PhotoUploadHelper;
import com.zenralin.app.ui.main.PhotoViewActivity;
import com.zenralin.app.ui.mine.coin.ConsumeDetailActivity;
import com.zenralin.app.ui.mine.order.OrderActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One screen for all three request kinds: status 0 returns goods for a refund, status 1 is only a
 * return, status 2 is an exchange. status picks the visible fields, the reason list, the checks
 * and the type code sent to the server.
 */
public class RefundReasonActivity extends BaseActivity {
    /**
     * Order id from the intent extras; it is sent as order_id and used to ask for the refundable
     * maximum.
     */
    private int id;
    /**
     * Postage from the extras; it is only shown in the amount hint and is never sent.
     */
    private float transport_fee;
    /**
     * Request kind (0, 1 or 2). Any other value gets no title, no reason dialog and no submit
     * branch.
     */
    private int status;
    private int isApplyEdit;//大于0时修改已有的申请，否则提交新申请
    /**
     * Caller marker. The value "ConsumeDetailActivity" makes commitData unwind to that screen; any
     * other value, or null, unwinds to OrderActivity.
     */
    private String from;
    /**
     * Reason from an earlier application, prefilled when editing. It starts as an empty string so
     * initView can compare it without a null check when the extra is absent.
     */
    private String from_refund_reason = "";
    /**
     * Request code passed to the image picker; onActivityResult only reacts to results carrying
     * this code.
     */
    public static final int REQUEST_CODE = 123;
    public static final int REQUEST_CODE_CAPTURE_CAMEIA = 200;
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    private LoadingDialog mLoading;
    private PhotoUploadHelper mUpload;
    public String mImagePath;
    UserInfo user;
    /**
     * Refundable maximum from the server; it stays 0 until getMaxAmount succeeds. A typed amount
     * above it is refused.
     */
    private float total_fee;
    private ImageView iv_cameras;
    private int imgCount;
    /**
     * Two fixed decimals for money text, e.g. 12.5 becomes "12.50" and 0 becomes "0.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");//格式化小数
    private TextView tv_total_money, tv_thing_money, tv_money_selected, tv_commits, tv_refund_rule, refund_reason;
    private LinearLayout ll_cargo_status, ll_return_money;
    private ImageView iv_pictures_1, iv_pictures_2, iv_pictures_3;
    private FrameLayout iv_pictures_1_fr, iv_pictures_2_fr, iv_pictures_3_fr;
    private TextView tv_cargo_status;
    private ImageView iv_return_back;
    private EditText et_how_money;
    /**
     * Copy of the last picker result, in the order of slots 1 to 3. Deleting and uploading never
     * change it, so a delete button can still find the path for its slot after path has shrunk.
     */
    private ArrayList<String> cachePath = new ArrayList<>();
    /**
     * Working list of image paths. The upload chain always takes the head and removes each entry
     * when done, and the delete buttons remove entries by value.
     */
    private ArrayList<String> path = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_reason;
    }

    /**
     * Runs during screen setup. It reads each extra only if present, so a missing key leaves the
     * field at 0, null or "".
     */
    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);
        user = CurrentUserManager.getCurrentUser();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                id = bundle.getInt("id");//订单id
            }
            if (bundle.containsKey("transport_fee")) {
                transport_fee = bundle.getFloat("transport_fee");//运费
            }
            if (bundle.containsKey("status")) {
                status = bundle.getInt("status");
            }
            if (bundle.containsKey("isApplyEdit")) {
                isApplyEdit = bundle.getInt("isApplyEdit");
            }
            if (bundle.containsKey("reason")) {
                from_refund_reason = bundle.getString("reason");
            }
            if (bundle.containsKey("from")) {
                from = bundle.getString("from");
            }
        }
        // The maximum is requested before the views are bound. Its success callback writes the
        // hint text again once the answer arrives.
        getMaxAmount();
        initView();
        iv_cameras.setVisibility(View.VISIBLE);
        // Writes the hint with whatever total_fee holds now. With total_fee still 0 and a postage
        // of 8, it reads "(最多0.00元，含发货邮费8.00元)" until getMaxAmount's answer updates it.
        tv_total_money.setText("(最多" + df.format(total_fee) + "元，含发货邮费" + df.format(transport_fee) + "元)");
    }

    /**
     * Sends a new application. received and type come from the submit branch: status 0 sends
     * (1,1), status 1 sends (0,2) or (1,2) by cargo state, and status 2 sends (1,3). The reason is
     * the text of the reason view.
     */
    private void commitData(int received, int type) {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", id + "");
        params.append("reason", tv_money_selected.getText().toString());
        params.append("received", received + "");
        params.append("type", type + "");
        // An exchange (status 2) hides the amount layout, so the amount is only sent for refund
        // kinds.
        if (status < 2) {
            params.append("amount", et_how_money.getText().toString());
        }
        RetrofitClient.getShoppingApi()
                .commitRefundReason(
                        user.getAccess_token(),
                        params.toHashMap()
                )
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(RefundReasonActivity.this, "申请成功");
                        // Success and failure both unwind the same way: back to the screen named
                        // by from, otherwise to the order list.
                        if ("ConsumeDetailActivity".equals(from)) {
                            ActivityManager.getInstance().finishToActivity(ConsumeDetailActivity.class, true);
                        } else {
                            ActivityManager.getInstance().finishToActivity(OrderActivity.class, true);
                        }
                        // A static status shared with other screens: "WAIT_AGREE" after a
                        // successful submit, empty after a failed one.
                        MyAddressId.refundStatusOrder = "WAIT_AGREE";
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ToastUtil.show(RefundReasonActivity.this, "申请失败");
                        if ("ConsumeDetailActivity".equals(from)) {
                            ActivityManager.getInstance().finishToActivity(ConsumeDetailActivity.class, true);
                        } else {
                            ActivityManager.getInstance().finishToActivity(OrderActivity.class, true);
                        }
                        MyAddressId.refundStatusOrder = "";
                    }
                });
    }

    /**
     * Edits an existing application. It takes the same parameters as commitData but calls the
     * update endpoint, and it is chosen when isApplyEdit is above 0.
     */
    private void updateData(int received, int type) {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("order_id", id + "");
        params.append("reason", tv_money_selected.getText().toString());
        params.append("received", received + "");
        params.append("type", type + "");
        if (status < 2) {
            params.append("amount", et_how_money.getText().toString());
        }
        RetrofitClient.getShoppingApi()
                .updateRefundReason(
                        user.getAccess_token(),
                        params.toHashMap()
                )
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {

                        mLoading.dismiss();
                        ToastUtil.show(RefundReasonActivity.this, "修改成功");
                        MyAddressId.refundStatusOrder = "WAIT_AGREE";
                        // On success only this screen closes, so the caller stays below it. On
                        // failure the stack unwinds to RefundActivity instead.
                        finish();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ToastUtil.show(RefundReasonActivity.this, "修改失败");
                        ActivityManager.getInstance().finishToActivity(RefundActivity.class, true);
                        MyAddressId.refundStatusOrder = "";
                    }
                });
    }

    /**
     * After a token check, asks the server for the refundable amount of order id. It stores the
     * result in total_fee for the submit checks and shows it in the hint. A failure goes to the
     * shared exception handler, and total_fee keeps its old value.
     */
    private void getMaxAmount() {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi()
                        .getRefundAmount(id, user.getAccess_token())
                        .compose(RxSchedulers.<Float>applySchedulers())
                        .subscribe(new ResponseObserve<Float>() {
                            @Override
                            public void onSuccess(ResponseEntity<Float> response) {
                                // From here on, the submit checks compare typed amounts against
                                // this server value.
                                total_fee = response.getData();
                                tv_total_money.setText("(最多" + df.format(total_fee) + "元，含发货邮费" + df.format(transport_fee) + "元)");
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });
    }

    /**
     * Binds the views, then shapes the form for status. Both the cargo state row and the amount
     * row start visible, and each case hides what it does not need.
     */
    private void initView() {
        iv_return_back = findViewById(R.id.iv_return_back);//返回键
        tv_thing_money = findViewById(R.id.tv_thing_money);//退换货申请
        tv_money_selected = findViewById(R.id.tv_money_selected);//退换货原因
        et_how_money = findViewById(R.id.et_how_money);//退换货金额
        iv_cameras = findViewById(R.id.iv_cameras);//添加照片
        tv_commits = findViewById(R.id.tv_commits);//提交申请
        iv_pictures_1_fr = findViewById(R.id.iv_pictures_1_fr);//图片1框
        iv_pictures_2_fr = findViewById(R.id.iv_pictures_2_fr);//图片2框
        iv_pictures_3_fr = findViewById(R.id.iv_pictures_3_fr);//图片3框
        iv_pictures_1 = findViewById(R.id.iv_pictures_1);//图片1
        iv_pictures_2 = findViewById(R.id.iv_pictures_2);//图片2
        iv_pictures_3 = findViewById(R.id.iv_pictures_3);//图片3
        ll_cargo_status = findViewById(R.id.ll_cargo_status);//货物状态
        tv_cargo_status = findViewById(R.id.tv_cargo_status);//货物状态选择
        tv_total_money = findViewById(R.id.tv_total_money);//退换货编辑框提示
        ll_return_money = findViewById(R.id.ll_return_money);//退换货金额布局
        refund_reason = findViewById(R.id.refund_reason);//退换货原因title
        ll_cargo_status.setVisibility(View.VISIBLE);
        ll_return_money.setVisibility(View.VISIBLE);
        // When editing, the earlier reason is shown, so submit can pass the reason check without
        // opening the dialog again.
        if (!from_refund_reason.equals("")) {
            tv_money_selected.setText(from_refund_reason);
        }
        // Status 0 hides only the cargo state. Status 1 keeps every field. Status 2 hides the
        // hint, the cargo state and the amount, and renames the reason title.
        switch (status) {
            case 0://退货退款
                tv_thing_money.setText("退货退款");
                ll_cargo_status.setVisibility(View.GONE);
                break;
            case 1://仅退货
                tv_thing_money.setText("仅退货");
                break;
            case 2://换货
                tv_thing_money.setText("换货");
                refund_reason.setText("换货原因");
                tv_total_money.setVisibility(View.GONE);
                ll_cargo_status.setVisibility(View.GONE);
                ll_return_money.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Closes the over-limit alert that onClick shows with the tag "refund_money", after the base
     * class has handled the click.
     */
    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        if (tag.equals("refund_money")) {
            dialog.dismiss();
        }
    }

    /**
     * One click handler, bound through annotations, for every tappable view listed here. It
     * branches on the view id.
     */
    @OnClick({R.id.iv_return_back, R.id.tv_money_selected, R.id.tv_cargo_status, R.id.tv_commits, R.id.ll_return_money,
            R.id.iv_cameras, R.id.iv_pictures_1_cancle, R.id.iv_pictures_2_cancle, R.id.iv_pictures_3_cancle,
            R.id.iv_refund_rule, R.id.iv_pictures_1, R.id.iv_pictures_2, R.id.iv_pictures_3})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each of the three thumbnails opens the viewer with the whole current path list,
            // always starting at position 0.
            case R.id.iv_pictures_1:
                Intent intent = new Intent(RefundReasonActivity.this, PhotoViewActivity.class);
                intent.putStringArrayListExtra("image_path_list", path);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            // Hides slot 1 and removes its path, looked up in cachePath by slot. Example: with
            // picks [a,b,c], deleting slot 2 removes b, path becomes [a,c], its size is 2, and the
            // add button shows again.
            case R.id.iv_pictures_1_cancle://第1个框及框内图片的删除
                iv_pictures_1_fr.setVisibility(View.GONE);
                path.remove(cachePath.get(0));
                // The add button stays hidden only while three paths remain.
                iv_cameras.setVisibility(path.size() == 3 ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_pictures_2:
                Intent intent1 = new Intent(RefundReasonActivity.this, PhotoViewActivity.class);
                intent1.putStringArrayListExtra("image_path_list", path);
                intent1.putExtra("position", 0);
                startActivity(intent1);
                break;
            case R.id.iv_pictures_2_cancle://第2个框及框内图片的删除
                iv_pictures_2_fr.setVisibility(View.GONE);
                path.remove(cachePath.get(1));
                iv_cameras.setVisibility(path.size() == 3 ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_pictures_3:
                Intent intent2 = new Intent(RefundReasonActivity.this, PhotoViewActivity.class);
                intent2.putStringArrayListExtra("image_path_list", path);
                intent2.putExtra("position", 0);
                startActivity(intent2);
                break;
            case R.id.iv_pictures_3_cancle://第3个框及框内图片的删除
                iv_pictures_3_fr.setVisibility(View.GONE);
                path.remove(cachePath.get(2));
                iv_cameras.setVisibility(path.size() == 3 ? View.GONE : View.VISIBLE);
                break;
            // Asks for storage and camera permissions first. The picker opens only once both are
            // granted.
            case R.id.iv_cameras://添加照片框
                Acp.getInstance(RefundReasonActivity.this).request(
                        new AcpOptions.Builder()
                                .setPermissions(
                                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        android.Manifest.permission.CAMERA)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                addRefundImg();
                            }

                            // If permission is refused, nothing happens and no picker opens.
                            @Override
                            public void onDenied(List<String> permissions) {
                            }
                        }
                );
                break;
            case R.id.iv_return_back://返回
                finish();
                break;
            case R.id.iv_refund_rule:
                Intent intent3 = new Intent();
                intent3.setClass(RefundReasonActivity.this, ScH5.class);
                intent3.putExtra("title", "退换货规则");
                intent3.putExtra("url", "https://m.shop.example/rules/refund");
                startActivity(intent3);
                break;
            // Submit. The images start uploading before any field check, so they are sent even
            // when a check then stops the application.
            case R.id.tv_commits://提交申请
                // Starts the upload chain with the head of path; uploadImg then goes through the
                // rest by itself.
                if (path.size() > 0)
                    uploadImg(path.get(0));
                switch (status) {
                    // Return with refund. A reason and an amount are required, then the amount is
                    // checked against total_fee.
                    case 0:
                        if (tv_money_selected.getText().toString().equals("")) {
                            Toast.makeText(RefundReasonActivity.this, "请选择退货原因", Toast.LENGTH_SHORT).show();
                        } else if (et_how_money.getText().toString().equals("")) {
                            Toast.makeText(RefundReasonActivity.this, "请输入退货金额", Toast.LENGTH_SHORT).show();
                        } else if (!et_how_money.getText().toString().equals("")) {
                            Float dd = Float.valueOf(et_how_money.getText().toString());
                            // The check is strictly greater than. With a maximum of 50.00, typing
                            // 60 shows the alert, while typing 50 passes and is sent.
                            if (dd > total_fee) {
                                showAlertDialog("提示", "您的退款金额超出，请重新输入", new String[]{"确定"}, true, true, "refund_money");
                            } else {
                                // After the token check, the request goes out as received 1, type
                                // 1. isApplyEdit decides between an edit and a new application.
                                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                    @Override
                                    public void success() {
                                        if (isApplyEdit > 0) {
                                            updateData(1, 1);
                                        } else {
                                            commitData(1, 1);
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    // Return only. The cargo state comes first, then the reason, then the amount
                    // with the same maximum check.
                    case 1:
                        if (tv_cargo_status.getText().toString().equals("")) {
                            Toast.makeText(RefundReasonActivity.this, "请选择货物状态", Toast.LENGTH_SHORT).show();
                        } else if (tv_money_selected.getText().toString().equals("")) {
                            Toast.makeText(RefundReasonActivity.this, "请选择退货原因", Toast.LENGTH_SHORT).show();
                        } else if (et_how_money.getText().toString().equals("")) {
                            Toast.makeText(RefundReasonActivity.this, "请输入退货金额", Toast.LENGTH_SHORT).show();
                        } else if (!et_how_money.getText().toString().equals("")) {
                            Float dd = Float.valueOf(et_how_money.getText().toString());
                            if (dd > total_fee) {
                                showAlertDialog("提示", "您的退款金额超出，请重新输入", new String[]{"确定"}, true, true, "refund_money");
                            } else {
                                et_how_money.setText(et_how_money.getText().toString());
                                // The cargo state sets the received flag. "未收到货" sends 0 and the
                                // other choice sends 1, both with type 2.
                                if (tv_cargo_status.getText().equals("未收到货")) {
                                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                        @Override
                                        public void success() {
                                            if (isApplyEdit > 0) {
                                                updateData(0, 2);
                                            } else {
                                                commitData(0, 2);
                                            }
                                        }
                                    });
                                } else {
                                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                        @Override
                                        public void success() {
                                            if (isApplyEdit > 0) {
                                                updateData(1, 2);
                                            } else {
                                                commitData(1, 2);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    // Exchange. Only a reason is needed. It goes out as received 1, type 3, and no
                    // amount is sent.
                    case 2:
                        if (tv_money_selected.getText().toString().equals("")) {
                            Toast.makeText(RefundReasonActivity.this, "请选择换货原因", Toast.LENGTH_SHORT).show();
                        } else {
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    if (isApplyEdit > 0) {
                                        updateData(1, 3);
                                    } else {
                                        commitData(1, 3);
                                    }
                                }
                            });
                        }
                        break;
                }
                break;
            // Offers the two cargo states. The choice is stored only as the view's text, which the
            // submit check and the status 1 reason dialog compare against later.
            case R.id.tv_cargo_status://选择未收到货 或者 已收到货
                AlertDialog.Builder builder3 = new AlertDialog.Builder(RefundReasonActivity.this);
                builder3.setTitle("请选择货物状态");
                final String[] cargo = new String[]{"未收到货", "已收到货"};
                builder3.setItems(cargo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_cargo_status.setText(cargo[which]);
                    }
                });
                builder3.show();
                break;
            // The reason list depends on status. Statuses 0 and 2 share the same seven-item
            // product list.
            case R.id.tv_money_selected:
                AlertDialog.Builder builder = new AlertDialog.Builder(RefundReasonActivity.this);
                switch (status) {
                    case 0:
                        builder.setTitle("请选择退货原因");
                        final String[] backthing = new String[]{"大小尺寸与商品描述不符", "材质、面料与商品描述不符", "质量问题", "颜色／款式／吊牌与描述不符", "尺码拍错／不喜欢／效果差／", "卖家发错货", "商品受损"};
                        builder.setItems(backthing, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tv_money_selected.setText(backthing[which]);
                            }
                        });
                        builder.show();
                        break;
                    case 1:
                        // For status 1, the cargo state shown when the dialog opens picks the
                        // list: five delivery reasons for "未收到货", otherwise the seven product
                        // reasons. Changing the cargo state later does not clear a reason already
                        // chosen.
                        if (tv_cargo_status.getText().equals("未收到货")) {
                            builder.setTitle("请选择退货原因");
                            final String[] backthing1 = new String[]{"快递无记录", "未按约定时间发货", "多拍／拍错／不想要", "快递一直未到", "空包裹／少货"};
                            builder.setItems(backthing1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    tv_money_selected.setText(backthing1[which]);
                                }
                            });
                        } else {
                            builder.setTitle("请选择退货原因");
                            final String[] backthing1 = new String[]{"大小尺寸与商品描述不符", "材质、面料与商品描述不符", "质量问题", "颜色／款式／吊牌与描述不符", "尺码拍错／不喜欢／效果差／", "卖家发错货", "商品受损"};
                            builder.setItems(backthing1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    tv_money_selected.setText(backthing1[which]);
                                }
                            });
                        }
                        builder.show();
                        break;
                    case 2:
                        builder.setTitle("请选择退货原因");
                        final String[] backthing2 = new String[]{"大小尺寸与商品描述不符", "材质、面料与商品描述不符", "质量问题", "颜色／款式／吊牌与描述不符", "尺码拍错／不喜欢／效果差／", "卖家发错货", "商品受损"};
                        builder.setItems(backthing2, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tv_money_selected.setText(backthing2[which]);
                            }
                        });
                        builder.show();
                        break;
                }
                break;
        }
    }

    /**
     * Opens the gallery for images only, in multiple mode with at most three picks and compression
     * on. The result comes back to onActivityResult under REQUEST_CODE.
     */
    private void addRefundImg() {
        PictureSelector.create(RefundReasonActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .forResult(REQUEST_CODE);
    }

    /**
     * Fills slots 1 to n from the first n paths and makes their frames visible. The add button is
     * hidden only when three are shown. A size of 0, or above 3, changes nothing.
     */
    public void showImg(ArrayList<String> imgPath) {
        switch (imgPath.size()) {//选择的图片个数
            case 1:
                iv_pictures_1_fr.setVisibility(View.VISIBLE);
                Glide.with(RefundReasonActivity.this).load(imgPath.get(0)).into(iv_pictures_1);
                break;
            case 2:
                iv_pictures_1_fr.setVisibility(View.VISIBLE);
                Glide.with(RefundReasonActivity.this).load(imgPath.get(0)).into(iv_pictures_1);
                iv_pictures_2_fr.setVisibility(View.VISIBLE);
                Glide.with(RefundReasonActivity.this).load(imgPath.get(1)).into(iv_pictures_2);
                break;
            case 3:
                iv_pictures_1_fr.setVisibility(View.VISIBLE);
                Glide.with(RefundReasonActivity.this).load(imgPath.get(0)).into(iv_pictures_1);
                iv_pictures_2_fr.setVisibility(View.VISIBLE);
                Glide.with(RefundReasonActivity.this).load(imgPath.get(1)).into(iv_pictures_2);
                iv_pictures_3_fr.setVisibility(View.VISIBLE);
                Glide.with(RefundReasonActivity.this).load(imgPath.get(2)).into(iv_pictures_3);
                iv_cameras.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Uploads one image as a multipart "file" part with a fixed description part, using the
     * current user's token. Each success or failure starts the next upload, so at most one upload
     * runs at a time and the chain stops once path is empty.
     */
    private void uploadImg(final String imgPath) {
        File file = new File(imgPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        //文件名参数要以file开始，对应请求要求的name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        String descriptionString = "10";
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);

        //逐张上传，成功或放弃后继续上传下一张
        RetrofitClient.getRequestApi()
                .upload(CurrentUserManager.getCurrentUser().getAccess_token(), description, body)
                .compose(RxSchedulers.<List<Photo>>applySchedulers())
                .subscribe(new ResponseObserve<List<Photo>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<Photo>> response) {
                        // Dropping the finished path moves the next one to index 0. For example
                        // [a,b] becomes [b], b is uploaded, the list becomes empty, and the chain
                        // ends.
                        path.remove(imgPath);
                        if (path.size() > 0)
                            uploadImg(path.get(0));
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // If the shared resend rule accepts the error message, the guest token is
                        // refreshed and the same path is tried again. It stays at the head of path
                        // meanwhile.
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    uploadImg(imgPath);
                                }
                            });
                        } else {
                            // Any other failure skips the image: it is removed like a success, and
                            // the chain moves on.
                            path.remove(imgPath);
                            if (path.size() > 0)
                                uploadImg(path.get(0));
                        }
                    }
                });
    }

    /**
     * Handles the picker result only when the request code matches, the result is OK and data is
     * not null. Anything else keeps the current images.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null){
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                // 取压缩后的路径
                List<String> pathList = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    // The compressed copy's path is used, since addRefundImg turns compression on.
                    pathList.add(localMedia.getCompressPath());
                }
                // A new pick replaces the earlier selection in both lists instead of adding to it,
                // so cachePath again matches the slots that showImg fills.
                path.clear();
                path.addAll(pathList);
                cachePath.clear();
                cachePath.addAll(pathList);
                showImg(path);
            }
        }
    }

}
