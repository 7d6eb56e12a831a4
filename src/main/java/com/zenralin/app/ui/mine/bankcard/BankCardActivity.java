/*
 * Lets the user view, add and verify, or unbind a bank card, picking one of three layouts at
 * startup from two objects read out of aCache: a bound card whose auth status is "pass", input
 * cached by an earlier validation, or neither. The bank choice comes back from BankListActivity
 * through onActivityResult. The card number is typed, or filled in by OCR on a gallery image that
 * Luban compresses first. The next button checks the number on the server, caches the input and
 * opens PhotoVerifyActivity. Unbinding runs through a confirm dialog and a token check, then a
 * request that closes the screen on success. The fields bank_id, bank_name, icon_bank_head and
 * icon_bank_end hold the current selection that all these paths share.
 */
package com.zenralin.app.ui.mine.bankcard;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.zenralin.app.entities.BankCard;
import com.zenralin.app.entities.shop.BankCardAuthBean;
import com.zenralin.app.ocr.Bean.OcrBankCardBean;
import com.zenralin.app.ocr.OcrUntil;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BankCardActivity extends BaseActivity {

    @BindView(R.id.header_right)
    public LinearLayout ll_unbank;
    @BindView(R.id.ll_add_bank)
    public LinearLayout ll_add_bank;
    @BindView(R.id.ll_has_bank)
    public LinearLayout ll_has_bank;
    @BindView(R.id.bankcard_next)
    public Button btn_next_back;
    @BindView(R.id.select_bank)
    public LinearLayout select_bank;
    @BindView(R.id.et_card_number)
    public EditText et_card_number;
    @BindView(R.id.iv_bank_header)
    public ImageView iv_bank_header;
    @BindView(R.id.tv_bank_name)
    public TextView tv_bank_name;
    @BindView(R.id.iv_end_picture)
    public ImageView iv_end_picture;
    @BindView(R.id.tv_bank_name_1)
    public TextView tv_bank_name_1;
    @BindView(R.id.iv_bankCard_ocr)
    public ImageView iv_bankCard_ocr;


    /**
     * Reassigned in every onResume; its access token goes with both the validation and the unbind
     * request, so those calls rely on onResume having run first.
     */
    private UserInfo mCurrentUser;
    /**
     * Taken from the "from" extra and passed on unchanged to PhotoVerifyActivity; getStringExtra
     * returns null when the extra is absent, which replaces the empty default.
     */
    private String from = "";
    /**
     * Set either from the cached input in showAddBankCardUI or from the bank picker result, then
     * compared with the bank id the server returns in enterAuthPhoto.
     */
    private String bank_id;
    private String bank_name;
    private String icon_bank_head;
    private String icon_bank_end;
    /**
     * Static, so it is shared by every instance; it is written just before each unbind request
     * with the bound card's id.
     */
    public static int id;
    private BankCard myBankCard;
    /**
     * Non-null only when an earlier successful validation stored its input under
     * "inputBankCardInfo"; it decides whether the add form opens prefilled.
     */
    private BankCardAuthBean.InfoBean inputCache;
    private String province_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard;
    }

    @Override
    protected void initParams() {
        // The title reads "My bank card".
        setHeaderCenterText("我的银行卡");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right header shows the text "解绑" (unbind); tapping it opens a cancel/confirm dialog
        // tagged "unbind", which onButtonClicked handles.
        setHeaderRightOnClick(true, "解绑", false, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog("", "是否解绑当前银行卡", new String[]{"取消", "确定"}, true, false, "unbind");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        from = getIntent().getStringExtra("from");
        // The code dereferences myBankCard without a null check, so the "bankCardVerifyInfo" entry
        // is expected to exist whenever this screen opens.
        myBankCard = (BankCard) aCache.getAsObject("bankCardVerifyInfo");
        inputCache = (BankCardAuthBean.InfoBean) aCache.getAsObject("inputBankCardInfo");
        // Three-way choice: an auth status of "pass" shows the read-only bound card; otherwise
        // cached input reopens the prefilled form; with neither, only the add-bank entry is shown.
        if (myBankCard.getAuth() != null && "pass".equals(myBankCard.getAuth().getStatus())) { //已绑定银行卡 --> 账号信息页
            showBindingBankCardUI();
        } else { //填写银行卡时 --> 添加页
            if (inputCache == null) {
                showChooseBankUI();
            } else {
                showAddBankCardUI();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrentUser = CurrentUserManager.getCurrentUser();
    }

    @OnClick(R.id.ll_add_bank)
    public void addBank() {
        // Both entry points start the same picker with request code 100, but onActivityResult
        // matches on the result code, so the picker must also return 100.
        startActivityForResult(new Intent(this, BankListActivity.class), 100);
    }

    @OnClick(R.id.select_bank)
    public void selectBank() {
        startActivityForResult(new Intent(this, BankListActivity.class), 100);
    }

    @OnClick(R.id.bankcard_next)
    public void bankcardNext() {
        // Checks run in order: a blank bank id toasts "please choose a bank", a blank or
        // all-whitespace number toasts "please enter the card number", and only then does the
        // number go to the server.
        if (bank_id.equals("")) {
            ToastUtil.show(this, "请选择银行卡");
        } else if (et_card_number.getText().toString().trim().equals("")) {
            ToastUtil.show(this, "请输入银行卡号");
        } else {
            enterAuthPhoto(); //验证填写信息是否正确
        }
    }

    @Override
    public void onButtonClicked(Dialog dialog, int index, Object tag) {
        super.onButtonClicked(dialog, index, tag);
        // Index 1 is the second button, "确定" (confirm), and the tag tells this dialog apart from
        // others; the unbind request runs only inside the token check's success callback, and the
        // dialog closes at once either way.
        if (index == 1 && tag.equals("unbind")) {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    unBindBankCard(); //解绑银行卡
                }
            });
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    //解绑银行卡
    private void unBindBankCard() {
        // The loading dialog stays up until the activity finishes on success or a failure is not
        // retried.
        mLoading.show();
        id = myBankCard.getId();

        RequestParam params = ParamBuilder.buildParam();
        params.append("id", id + "");

        RetrofitClient.getRequestApi()
                .unBindBankCard(mCurrentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> bean) {
                        ToastUtil.show(BankCardActivity.this, "解绑成功");
                        finish();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // If netResendUtils reports that the failure calls for a resend, the token
                        // is checked again and the whole unbind repeats while the loading dialog
                        // is still showing; any other failure toasts its message.
                        if (MyApplication.netResendUtils.isNeedResendToNet(t.getMessage())) {
                            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    unBindBankCard(); //解绑银行卡
                                }
                            });
                        } else {
                            ToastUtil.show(BankCardActivity.this, t.getMessage());
                            mLoading.dismiss();
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 选择银行卡
    private void showChooseBankUI() {
        // Nothing but the add-bank entry is visible; the unbind header, the card details and the
        // next button are hidden.
        ll_unbank.setVisibility(View.GONE);
        ll_add_bank.setVisibility(View.VISIBLE);
        ll_has_bank.setVisibility(View.GONE);
        btn_next_back.setVisibility(View.GONE);
    }

    // 添加银行卡
    private void showAddBankCardUI() {
        ll_unbank.setVisibility(View.GONE);
        ll_add_bank.setVisibility(View.GONE);
        ll_has_bank.setVisibility(View.VISIBLE);
        btn_next_back.setVisibility(View.VISIBLE);

        // Makes the form editable again, since the bound-card layout turns these off.
        select_bank.setClickable(true);
        et_card_number.setClickable(true);

        // Copies the cached selection into the shared fields, so the next button and validation
        // behave as if the bank had just been picked.
        if (inputCache != null) {
            bank_id = inputCache.getBank_id();
            bank_name = inputCache.getBank_name();
            icon_bank_head = inputCache.getIcon_bank_head();
            icon_bank_end = inputCache.getIcon_bank_end();
            tv_bank_name.setText(bank_name);
            tv_bank_name_1.setText(bank_name);
            et_card_number.setText(inputCache.getBank_number());
            // Only the head icon is tested: when it is empty, both images fall back to the default
            // drawables; otherwise both cached URLs are loaded.
            if (inputCache.getIcon_bank_head().equals("")) {
                Glide.with(this).load(R.drawable.morencard).into(iv_bank_header);
                Glide.with(this).load(R.drawable.morencard2).into(iv_end_picture);
            } else {
                Glide.with(this).load(inputCache.getIcon_bank_head()).into(iv_bank_header);
                Glide.with(this).load(inputCache.getIcon_bank_end()).into(iv_end_picture);
            }
            ll_add_bank.setVisibility(View.GONE);
            ll_has_bank.setVisibility(View.VISIBLE);
            btn_next_back.setVisibility(View.VISIBLE);
        }
    }

    // 已绑定银行卡
    private void showBindingBankCardUI() {
        // Read-only layout: OCR hidden, unbind shown, no next button, the bank row not clickable
        // and the number not focusable.
        iv_bankCard_ocr.setVisibility(View.GONE);
        ll_unbank.setVisibility(View.VISIBLE);
        ll_add_bank.setVisibility(View.GONE);
        ll_has_bank.setVisibility(View.VISIBLE);
        btn_next_back.setVisibility(View.GONE);
        select_bank.setClickable(false);
        et_card_number.setFocusable(false);
        et_card_number.setText(myBankCard.getAccount());
        tv_bank_name.setText(myBankCard.getBank().getName());
        tv_bank_name_1.setText(myBankCard.getBank().getName());
        if (myBankCard.getBank().getIcon().equals("")) {
            Glide.with(this).load(R.drawable.morencard).into(iv_bank_header);
            Glide.with(this).load(R.drawable.morencard2).into(iv_end_picture);
        } else {
            Glide.with(this).load(myBankCard.getBank().getIcon()).into(iv_bank_header);
            Glide.with(this).load(myBankCard.getBank().getThumbnail()).into(iv_end_picture);
        }
    }

    // 验证填写信息是否正确
    private void enterAuthPhoto() {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        // Only the trimmed card number is sent; the server answers with the id of the bank that
        // issued it.
        params.append("no", et_card_number.getText().toString().trim());

        RetrofitClient.getRequestApi()
                .validationBankCard(mCurrentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> bean) {
                        mLoading.dismiss();
                        // Example: if bank "3" was chosen and the server returns "3", the input is
                        // cached and the flow moves on; if it returns "5", a toast says the chosen
                        // bank does not match the card's bank. The local inputCache shadows the
                        // field, which stays unchanged.
                        if (bank_id.equals(bean.getData())) {
                            //cache输入时银行卡信息
                            BankCardAuthBean.InfoBean inputCache = new BankCardAuthBean.InfoBean();
                            inputCache.setBank_id(bank_id);
                            inputCache.setBank_number(et_card_number.getText().toString().trim());
                            inputCache.setBank_name(bank_name);
                            inputCache.setIcon_bank_head(icon_bank_head);
                            inputCache.setIcon_bank_end(icon_bank_end);
                            // Stored so that a later visit to this screen takes the prefilled-form
                            // branch in initParams.
                            aCache.put("inputBankCardInfo", inputCache);
                            Intent intent = new Intent(BankCardActivity.this, PhotoVerifyActivity.class);
                            intent.putExtra("from", from);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(BankCardActivity.this, "选择银行与卡号所属银行不一致，请重新选择");
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(t);
                    }
                });
    }

    @OnClick(R.id.iv_bankCard_ocr)
    void bankCardOcr() {
        // Asks for storage and camera permissions; if they are denied, nothing happens.
        Acp.getInstance(BankCardActivity.this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Allows one image, compressed by the selector; the result returns to
                        // onActivityResult under POST_REQUEST.
                        PictureSelector.create(BankCardActivity.this)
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
     * Request code for the image picker, kept apart from the bank picker's 100.
     */
    private static final int POST_REQUEST = 9999;
    // 选择银行及图片选择结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code: a result of 100 must carry the extras
        // bank_id, edit_real_name (the bank name), header and end.
        switch (resultCode) {
            case 100:
                Bundle bundle = data.getExtras();  //获取Bundle对象
                bank_id = bundle.getString("bank_id");
                bank_name = bundle.getString("edit_real_name");
                icon_bank_head = bundle.getString("header");
                icon_bank_end = bundle.getString("end");
                tv_bank_name.setText(bank_name);
                tv_bank_name_1.setText(bank_name);
                // Same rule as for cached input: an empty head icon makes both images use the
                // defaults.
                if (icon_bank_head.equals("")) {
                    Glide.with(this).load(R.drawable.morencard).into(iv_bank_header);
                    Glide.with(this).load(R.drawable.morencard2).into(iv_end_picture);
                } else {
                    Glide.with(this).load(icon_bank_head).into(iv_bank_header);
                    Glide.with(this).load(icon_bank_end).into(iv_end_picture);
                }
                ll_add_bank.setVisibility(View.GONE);
                ll_has_bank.setVisibility(View.VISIBLE);
                btn_next_back.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Runs separately from the switch above, for image-picker results only; each item's
        // compressed path is collected, but only the first one is used.
        if (requestCode == POST_REQUEST && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> pathList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                pathList.add(localMedia.getCompressPath());
            }
            // Luban compresses the image again; on success the loading dialog is shown and the
            // file goes to OCR, and a compression error goes to ExceptionHandle.
            Luban.with(this)
                    .load(pathList.get(0))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The loading dialog appears only once compression succeeds; a
                            // compression error is reported through ExceptionHandle.
                            mLoading.show();
                            OCRByYoutu(file.getAbsolutePath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            ExceptionHandle.handleException(e);
                        }
                    })
                    .launch();
        }
    }

    private void OCRByYoutu(String filePath) {
        // Both callbacks close the loading dialog opened after compression; on success the first
        // recognised item's text replaces whatever card number was typed, and on error the message
        // is toasted.
        OcrUntil bankCard = new OcrUntil(2, new OcrUntil.OcrCallBack() {
            @Override
            public void onSuccess(Object data) {
                mLoading.dismiss();
                OcrBankCardBean bean = (OcrBankCardBean) data;
                et_card_number.setText(bean.getItems().get(0).getItemstring());
            }

            @Override
            public void onError(String errMsg) {
                mLoading.dismiss();
                ToastUtil.show(BankCardActivity.this, errMsg);
            }
        });
        bankCard.BankCardOCR(filePath);
    }
}
