/*
 * Shows the identity-verification screen in one of two modes, chosen from the verification record
 * cached under "identifyInfo". One mode is a read-only view of the verified name and ID number;
 * the other is an editable form for name, ID number and the ID's validity dates. In the editable
 * mode, a draft cached under "inputIDInfo" refills the form, and the header's right button checks
 * the fields in a fixed order. A valid ID number then caches the draft again and opens
 * AuthPhotoVerifyActivity. Tapping an OCR container records the card side in ocrAction, asks for
 * storage and camera permission, and picks one image, which is compressed with Luban and handed to
 * OcrUntil, whose callback fills the matching fields.
 */
package com.zenralin.app.ui.mine.setup;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.utils.IDCardUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.shop.IdentifyAuthBean;
import com.zenralin.app.ocr.Bean.OcrIDCardBackBean;
import com.zenralin.app.ocr.Bean.OcrIDCardFrontBean;
import com.zenralin.app.ocr.OcrUntil;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.keyboard.KeyboardUtil;
import com.zenralin.app.ui.common.widget.DatePickerPopWin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 实名认证页面
 */

public class RealNameAuthActivity extends BaseActivity {
    @BindView(R.id.view_top_padding)
    View view_top_padding;
    @BindView(R.id.auth_bg)
    RelativeLayout auth_bg;
    @BindView(R.id.auth_img)
    ImageView auth_img;
    @BindView(R.id.auth_name)
    TextView auth_name;
    @BindView(R.id.ly_card_succ)
    LinearLayout ly_card_succ;
    @BindView(R.id.ident_status_line)
    View ident_status_line;
    @BindView(R.id.name_idcard)
    EditText name_idcard;
    @BindView(R.id.number_idcard)
    EditText number_idcard;
    @BindView(R.id.ll_choose_time)
    LinearLayout ll_choose_time;
    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.cb_is_forever)
    CheckBox cb_is_forever;
    @BindView(R.id.rl_ocr_front)
    RelativeLayout rlOcrFront;
    @BindView(R.id.rl_ocr_back)
    RelativeLayout rlOcrBack;

    /**
     * Card side for the pending OCR run: 0 for the front, 1 for the back, and -1 until a container
     * is tapped. It is set before the picker opens because onActivityResult receives no side of
     * its own, and OCRByYoutu reads it to choose which recognition call runs and which fields get
     * filled.
     */
    private int ocrAction = -1;

    /**
     * Caller tag read from the launch intent's extras and forwarded unchanged to
     * AuthPhotoVerifyActivity.
     */
    private String from;

    /**
     * identifyAuthBean is the cached verification record whose status picks the mode.
     * inputUserInfo is the unsubmitted draft written by putInfo2Cache, and is null when none has
     * been saved.
     */
    private IdentifyAuthBean identifyAuthBean, inputUserInfo;

    /**
     * Created in initParams only after the record check passes, so it does not exist when the
     * screen closes early.
     */
    private LoadingDialog mLoading;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_auth;
    }

    /**
     * Setup runs in a fixed order: read the extras, load the record and stop if it is missing,
     * load the draft, then build the keyboard, header and dialog before the status switch picks a
     * mode. A status other than 0 or 1 runs neither mode setup, so the screen stays as inflated
     * with no header action.
     */
    @Override
    protected void initParams() {
        from = getIntent().getExtras().getString("from");
        identifyAuthBean = (IdentifyAuthBean) aCache.getAsObject("identifyInfo");
        // The return is needed because finish() does not end this method, and the switch below
        // would otherwise dereference the null record.
        if (identifyAuthBean == null) {  //如果认证信息为空 关闭当前页面
            finish();
            return;
        }
        inputUserInfo = (IdentifyAuthBean) aCache.getAsObject("inputIDInfo");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 隐藏键盘
        initKeyBoard();
        setHeaderCenterText("实名认证");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLoading = new LoadingDialog(this);

        switch (identifyAuthBean.getStatus()) { //根据认证状态 展示对应的 页面显示
            case 0://未认证
                showUnauthorizedUI();
                break;
            case 1: //已认证
                showAuthorizedUI();
                break;
            default:
                break;
        }
    }

    /**
     * 设置键盘 以及 键盘的点击事件监听
     */
    private void initKeyBoard() {
        // One keyboard instance is shared by both fields: the ID field attaches it and the name
        // field hides it, so the custom keyboard only serves the ID number.
        final KeyboardUtil keyboardUtil = new KeyboardUtil(this, false, 1);
        number_idcard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.attachTo(number_idcard);
                // Returning false lets the touch continue to the field's own handling, so the
                // field still takes focus and places the cursor.
                return false;
            }
        });

        name_idcard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.hideKeyboard();
                return false;
            }
        });

        name_idcard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An Enter key event is consumed, so pressing Enter has no effect in the name
                // field. Other editor actions, and key events with other codes, fall through to
                // default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Fills the name and ID number from the verified record and disables both fields. This mode
     * sets up no header action, date pickers or OCR containers.
     */
    private void showAuthorizedUI() {
        //已经认证完再显示 姓名，身份证号
        name_idcard.setText(identifyAuthBean.getName());
        number_idcard.setText(identifyAuthBean.getIdentity());
        name_idcard.setEnabled(false);
        number_idcard.setEnabled(false);
        // Comparing from the literal side keeps a null gender on the else branch, so any value
        // other than "female" gets the second background and image.
        if ("female".equals(identifyAuthBean.getGender())) {
            auth_bg.setBackgroundColor(Color.parseColor("#FFB1B1"));
            auth_img.setImageResource(R.drawable.shimingrenzhengnv);
        } else {
            auth_bg.setBackgroundColor(Color.parseColor("#6AC2FF"));
            auth_img.setImageResource(R.drawable.shimingrenzhengnan);
        }
        auth_name.setText("已完成实名认证");
        auth_name.setTextColor(getResources().getColor(R.color.white));
        ly_card_succ.setVisibility(View.VISIBLE);
        ident_status_line.setVisibility(View.VISIBLE);
    }

    private void showUnauthorizedUI() {
        // The next-step handler checks the fields in a fixed order and shows only the first
        // failure. Name and ID number are tested untrimmed for empty text, while both dates are
        // trimmed first. A blank end date passes only when the forever box is checked. Example:
        // with name, ID and start date filled, a blank end date and the box unchecked gives the
        // end-date prompt.
        setHeaderRightOnClick(true, "下一步", false, 0, false, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name_idcard.getText().toString().equals("")) {
                    ToastUtil.show(RealNameAuthActivity.this, "请输入姓名");
                } else if (number_idcard.getText().toString().equals("")) {
                    ToastUtil.show(RealNameAuthActivity.this, "请输入身份证");
                } else if ("".equals(tv_start_time.getText().toString().trim())) {
                    ToastUtil.show(RealNameAuthActivity.this, "请选择开始日期");
                } else if ("".equals(tv_end_time.getText().toString().trim())) {
                    if (!cb_is_forever.isChecked()) {
                        ToastUtil.show(RealNameAuthActivity.this, "请选择结束日期");
                    } else {
                        enterAuthPhoto();
                    }
                } else {
                    enterAuthPhoto();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The draft is restored before initChooseTimeView registers the checkbox listener. Because
        // of that order, setChecked here does not trigger the listener, and the restored end text
        // is kept exactly as it was saved.
        if (inputUserInfo != null) {
            name_idcard.setText(inputUserInfo.getName());
            number_idcard.setText(inputUserInfo.getIdentity());
            tv_start_time.setText(inputUserInfo.getValidity_begin());
            tv_end_time.setText(inputUserInfo.getValidity_end());
            cb_is_forever.setChecked(inputUserInfo.isForever());
        }
        // Moves each cursor to the end of whatever text was restored, or to position 0 when the
        // field is empty.
        name_idcard.setSelection(name_idcard.getText().toString().length());
        number_idcard.setSelection(number_idcard.getText().toString().length());
        auth_bg.setVisibility(View.GONE);
        view_top_padding.setVisibility(View.VISIBLE);
        auth_name.setText("待实名认证");
        auth_name.setTextColor(getResources().getColor(R.color.sc_main_huise_30));
        ly_card_succ.setVisibility(View.GONE);
        ident_status_line.setVisibility(View.GONE);
        initChooseTimeView();
    }

    //初始化 选择日期的view
    private void initChooseTimeView() {
        ll_choose_time.setVisibility(View.VISIBLE);
        rlOcrFront.setVisibility(View.VISIBLE);
        rlOcrBack.setVisibility(View.VISIBLE);
        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(RealNameAuthActivity.this, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        tv_start_time.setText(dateDesc);
                    }
                }).textConfirm("确定") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .btnTextSize(14) // button text size
                        .viewTextSize(18) // picker view text size
                        .colorCancel(Color.parseColor("#999999")) //color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .minYear(1970) //min year in loop
                        .maxYear(2550) // max year in loop
                        .build();
                pickerPopWin.showPopWin(RealNameAuthActivity.this);
            }
        });

        // Whether the end-date picker is bound depends on the box state after the draft restore,
        // because that setChecked call did not pass through the listener registered below.
        tv_end_time.setOnClickListener(cb_is_forever.isChecked() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(RealNameAuthActivity.this, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        tv_end_time.setText(dateDesc);
                    }
                }).textConfirm("确定") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .btnTextSize(14) // button text size
                        .viewTextSize(18) // pick view text size
                        .colorCancel(Color.parseColor("#999999")) //color of cancel button
                        .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                        .minYear(1970) //min year in loop
                        .maxYear(2550) // max year in loop
                        .build();
                pickerPopWin.showPopWin(RealNameAuthActivity.this);
            }
        });

        // From here on the box controls the end-date field. Checking it writes the fixed long-term
        // text and removes the picker; unchecking clears the text, sets a hint and binds a fresh
        // picker. CompoundButton calls this listener only when the checked state actually changes.
        cb_is_forever.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_end_time.setText("长期");
                    tv_end_time.setOnClickListener(null);
                } else {
                    tv_end_time.setText("");
                    tv_end_time.setHint("请选择结束时间");
                    tv_end_time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(RealNameAuthActivity.this, new DatePickerPopWin.OnDatePickedListener() {
                                @Override
                                public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                                    tv_end_time.setText(dateDesc);
                                }
                            }).textConfirm("确定") //text of confirm button
                                    .textCancel("取消") //text of cancel button
                                    .btnTextSize(14) // button text size
                                    .viewTextSize(18) // pick view text size
                                    .colorCancel(Color.parseColor("#999999")) //color of cancel button
                                    .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                                    .minYear(1970) //min year in loop
                                    .maxYear(2550) // max year in loop
                                    .build();
                            pickerPopWin.showPopWin(RealNameAuthActivity.this);
                        }
                    });
                }
            }
        });
    }

    // 进入第二步 验证照片
    private void enterAuthPhoto() {
        // The ID number is validated after trimming. Only a passing number saves the draft and
        // moves on, so a failed attempt leaves the previously cached draft untouched.
        if (IDCardUtil.isIDCard(number_idcard.getText().toString().trim())) {
            putInfo2Cache();
            Intent intent = new Intent(this, AuthPhotoVerifyActivity.class);
            intent.putExtra("from", from);
            startActivity(intent);
        } else {
            ToastUtil.show(this, "请输入正确的身份证");
        }
    }

    /**
     * 将姓名，身份证信息放进缓存，重新实名认证界面再读取；
     */
    private void putInfo2Cache() {
        // Every value is trimmed before caching. The end date stored is whatever the end field
        // shows, which is the long-term text while the box is checked, and the isForever flag is
        // saved alongside it.
        IdentifyAuthBean unAuthInfo = new IdentifyAuthBean();
        unAuthInfo.setIdentity(number_idcard.getText().toString().trim());
        unAuthInfo.setName(name_idcard.getText().toString().trim());
        unAuthInfo.setValidity_begin(tv_start_time.getText().toString().trim());
        unAuthInfo.setValidity_end(tv_end_time.getText().toString().trim());
        unAuthInfo.setForever(cb_is_forever.isChecked());
        aCache.put("inputIDInfo", unAuthInfo);
    }

    /**
     * OCR 正面扫描
     */
    @OnClick(R.id.rl_ocr_front)
    void ocrFront() {
        OpenOcrImage(0);
    }

    /**
     * OCR 反面扫描
     */
    @OnClick(R.id.rl_ocr_back)
    void ocrBack() {
        OpenOcrImage(1);
    }

    private static final int POST_REQUEST = 9999;

    /**
     * Each tap overwrites ocrAction. If both sides are tapped before a picture comes back, the
     * last tap decides which recognition runs. When permission is denied nothing opens, but the
     * new side stays recorded.
     */
    private void OpenOcrImage(int ActionFlag) {
        ocrAction = ActionFlag;
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                // Compression is enabled here because onActivityResult reads each item's
                // compressed path, not its original path.
                PictureSelector.create(RealNameAuthActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .compress(true)
                        .forResult(POST_REQUEST);
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's request code with a successful result and non-null data is handled,
        // so a cancelled pick does nothing.
        if (requestCode == POST_REQUEST && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> pathList = new ArrayList<>();
            // Every selected item's path is collected, but only the first one is compressed and
            // recognised.
            for (LocalMedia localMedia : selectList) {
                pathList.add(localMedia.getCompressPath());
            }
            //压缩图片
            Luban.with(this).load(pathList.get(0)).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // The loading dialog appears only after compression succeeds. Both OCR
                    // callbacks dismiss it. A compression error is reported through ExceptionHandle.
                    mLoading.show();
                    OCRByYoutu(file.getAbsolutePath());
                }

                @Override
                public void onError(Throwable e) {
                    // A failed compression starts no recognition, so no OCR callback follows.
                    ExceptionHandle.handleException(e);
                }
            }).launch();
        }
    }

    private void OCRByYoutu(String filePath) {
        // Dispatches on the side recorded at tap time. Value 0 runs front recognition, which fills
        // name and ID number; 1 runs back recognition, which fills the validity dates; any other
        // value starts no recognition.
        switch (ocrAction) {
            case 0:
                OcrUntil ocrFront = new OcrUntil(ocrAction, new OcrUntil.OcrCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        mLoading.dismiss();
                        // The result is cast to the front-side bean. A wrong type or any other
                        // exception is printed and the fields stay unchanged; the dialog has
                        // already been dismissed by then.
                        try {
                            OcrIDCardFrontBean data = (OcrIDCardFrontBean) o;
                            name_idcard.setText(data.getName());
                            number_idcard.setText(data.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Each error path dismisses the dialog and shows OcrUntil's message as a
                        // toast.
                        mLoading.dismiss();
                        ToastUtil.show(RealNameAuthActivity.this, errMsg);
                    }
                });
                ocrFront.IDCardOCR(filePath);
                break;
            case 1:
                OcrUntil ocrBack = new OcrUntil(ocrAction, new OcrUntil.OcrCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        mLoading.dismiss();
                        try {
                            OcrIDCardBackBean data = (OcrIDCardBackBean) o;
                            // The validity text must split on "-" into exactly two parts, and dots
                            // inside each part become hyphens. Example: "2010.01.01-2020.01.01"
                            // gives "2010-01-01" and "2020-01-01". Text that splits into one part
                            // or three parts shows the failure toast and changes nothing.
                            String[] validDate = data.getValid_date().split("-");
                            if (validDate.length != 2) {
                                ToastUtil.show(RealNameAuthActivity.this, "识别失败");
                                return;
                            }
                            String startTime = validDate[0].replace(".", "-");
                            String endTime = validDate[1].replace(".", "-");
                            tv_start_time.setText(startTime);
                            // Setting the box fires the change listener registered in
                            // initChooseTimeView, which rewrites the end-date text and replaces
                            // its click handler, so the end date is set after it.
                            cb_is_forever.setChecked("长期".equals(endTime));
                            // An end text equal to the long-term literal checks the box. The text
                            // set here then overwrites whatever the listener wrote, which in the
                            // long-term case is the same literal.
                            tv_end_time.setText(endTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        mLoading.dismiss();
                        ToastUtil.show(RealNameAuthActivity.this, errMsg);
                    }
                });
                ocrBack.IDCardBackOCR(filePath);
                break;
            default:
                break;
        }
    }
}
