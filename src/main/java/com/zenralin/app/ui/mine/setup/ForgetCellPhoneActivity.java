/*
 * Collects a phone-number change request: an identity number, the old and new numbers, an SMS code
 * and up to three proof images. A commit button is enabled only while all four fields are
 * non-empty, and tapping a field makes it the only focusable one. Picked images fill both `path`,
 * a work queue the upload chain consumes from its head, and `cachePath`, a copy of the selection
 * that stays as picked. On commit, each image is compressed, uploaded and removed from `path`, and
 * its server id is appended to `pic_id`. Once `path` is empty, `uploadIdentity` sends the form
 * with those ids. The code-request cooldown is tracked by an on-screen countdown and by a
 * timestamp in the public data cache, so a new instance of this screen can resume the remaining
 * wait.
 */
package com.zenralin.app.ui.mine.setup;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.cache.CacheManager;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.PathUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.Photo;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.keyboard.KeyboardUtil;
import com.zenralin.app.ui.main.PhotoViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ForgetCellPhoneActivity extends BaseActivity {
    @BindView(R.id.et_identity)
    EditText et_identity;

    @BindView(R.id.et_old_cellphone)
    EditText et_old_cellphone;

    @BindView(R.id.et_new_cellphone)
    EditText et_new_cellphone;

    @BindView(R.id.et_input_code)
    EditText et_input_code;

    @BindView(R.id.btn_forget_commit)
    Button btn_forget_commit;

    @BindView(R.id.tv_get_code)
    TextView mGetCode;

    @BindView(R.id.iv_pictures_1)
    ImageView iv_pictures_1;
    @BindView(R.id.iv_pictures_2)
    ImageView iv_pictures_2;
    @BindView(R.id.iv_pictures_3)
    ImageView iv_pictures_3;
    @BindView(R.id.iv_cameras)
    ImageView iv_cameras;

    @BindView(R.id.iv_pictures_1_fr)
    FrameLayout iv_pictures_1_fr;
    @BindView(R.id.iv_pictures_2_fr)
    FrameLayout iv_pictures_2_fr;
    @BindView(R.id.iv_pictures_3_fr)
    FrameLayout iv_pictures_3_fr;

    private CountDownTimer timer1;//1分钟发送验证码时间
    private CountDownTimer timer2;//1分钟耗时时间

    private LoadingDialog mLoading;//网络加载框

    /**
     * Ties the picker launched in addRefundImg to the matching branch of onActivityResult.
     */
    public static final int REQUEST_CODE = 123;
    /**
     * Comma-separated ids returned by the image uploads, built in queue order. For two images
     * answered with ids 11 and 12 it becomes "11," and then "11,12". It is cleared only when
     * uploadIdentity fails without a retry.
     */
    private String pic_id="";
    /**
     * Copy of the last picker selection whose indexes 0 to 2 match the three thumbnail slots.
     * Cancel buttons read it but never shrink it, so each slot keeps pointing at the same file,
     * and a failed submit refills `path` from it.
     */
    private ArrayList<String> cachePath=new ArrayList<>();
    /**
     * Working list of image paths to upload. The upload chain removes each entry once it is
     * handled, so after a full run it is empty.
     */
    private ArrayList<String> path=new ArrayList<>();
    private Boolean hasRegistered=true;//手机号是否已被注册

    /**
     * Seconds left in whichever countdown is running, written on every tick and reset to 0 when
     * the countdown finishes.
     */
    private long codeTime=0;//发送验证码间隔时间
    /**
     * Millisecond timestamp of the last code request, read back from the cache key "CODE_TIME".
     */
    private long oldSysTime=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_cellphone;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("上传证明");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoading=new LoadingDialog(this);
        initView();
        initKeyBoard();
        initTimer();
    }

    private void initTimer(){
        // Sixty-second countdown with one-second ticks. Integer division truncates, so 42 500 ms
        // left shows as 42. While the label holds the "剩余" prefix, GetCode refuses to request
        // another code.
        timer1 = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                mGetCode.setText("剩余" + (millisUntilFinished / 1000) + "秒");
                codeTime = millisUntilFinished / 1000;

            }

            // Restoring the plain label removes the "剩余" prefix, and that is what lets GetCode
            // request a code again.
            public void onFinish() {
                codeTime = 0;
                mGetCode.setText("获取验证码");
            }
        };
    }

    private void initKeyBoard() {
        // A single keyboard helper is shared by all three listeners. Touching the identity field
        // attaches it, and touching either phone field hides it. Each listener returns false, so
        // the touch still reaches the view and its click handler in OnClick.
        final KeyboardUtil keyboardUtil = new KeyboardUtil(this, false, 1);
        et_identity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.attachTo(et_identity);
                return false;
            }
        });
        et_old_cellphone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.hideKeyboard();
                return false;
            }
        });
        et_new_cellphone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.hideKeyboard();
                return false;
            }
        });

    }

    public void initView() {
        // Only the identity field starts out focusable, so it receives the initial focus. The
        // other fields become focusable only when tapped, through OnClick.
        et_identity.setFocusable(true);
        et_identity.setFocusableInTouchMode(true);

        et_old_cellphone.setFocusable(false);
        et_old_cellphone.setFocusableInTouchMode(false);

        et_new_cellphone.setFocusable(false);
        et_new_cellphone.setFocusableInTouchMode(false);

        et_input_code.setFocusable(false);

        et_identity.requestFocus();
        et_identity.findFocus();

        //EditText设置监听器
        et_identity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every watcher disables the button first and re-enables it only if all four
                // fields, not just its own, are non-empty. Clearing the code field therefore
                // disables commit even when the other three are filled.
                btn_forget_commit.setEnabled(false);
                if (et_identity.getText().toString().length() > 0
                        && et_old_cellphone.getText().toString().length() > 0
                        && et_new_cellphone.getText().toString().length() > 0
                        && et_input_code.getText().toString().length() > 0) {
                    btn_forget_commit.setEnabled(true);
                }
            }
        });

        //EditText设置监听器
        et_old_cellphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same all-four-fields check as the identity watcher, run after edits to the old
                // number.
                btn_forget_commit.setEnabled(false);
                if (et_identity.getText().toString().length() > 0
                        && et_old_cellphone.getText().toString().length() > 0
                        && et_new_cellphone.getText().toString().length() > 0
                        && et_input_code.getText().toString().length() > 0) {
                    btn_forget_commit.setEnabled(true);
                }
            }
        });

        //EditText设置监听器
        et_new_cellphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same all-four-fields check, run after edits to the new number.
                btn_forget_commit.setEnabled(false);
                if (et_identity.getText().toString().length() > 0
                        && et_old_cellphone.getText().toString().length() > 0
                        && et_new_cellphone.getText().toString().length() > 0
                        && et_input_code.getText().toString().length() > 0) {
                    btn_forget_commit.setEnabled(true);
                }
            }
        });

        //EditText设置监听器
        et_input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same all-four-fields check, run after edits to the code field.
                btn_forget_commit.setEnabled(false);
                if (et_identity.getText().toString().length() > 0
                        && et_old_cellphone.getText().toString().length() > 0
                        && et_new_cellphone.getText().toString().length() > 0
                        && et_input_code.getText().toString().length() > 0) {
                    btn_forget_commit.setEnabled(true);
                }
            }
        });

    }

    @OnClick({R.id.btn_forget_commit, R.id.iv_pictures_1,R.id.iv_pictures_1_cancle,R.id.iv_pictures_2,
            R.id.iv_pictures_2_cancle,R.id.iv_pictures_3,R.id.iv_pictures_3_cancle,R.id.iv_cameras,
            R.id.et_identity,R.id.et_old_cellphone,R.id.et_new_cellphone,R.id.tv_get_code,R.id.et_input_code})
    public void OnClick(View view) {
        // Each field case makes the tapped field the only focusable one before calling
        // requestFocus. A view that is not focusable cannot take focus, so the focusable flags
        // must be set first.
        switch (view.getId()) {
            case R.id.et_identity:
                et_identity.setFocusable(true);
                et_identity.setFocusableInTouchMode(true);

                et_old_cellphone.setFocusable(false);
                et_old_cellphone.setFocusableInTouchMode(false);

                et_new_cellphone.setFocusable(false);
                et_new_cellphone.setFocusableInTouchMode(false);

                et_input_code.setFocusable(false);
                et_input_code.setFocusableInTouchMode(false);

                et_identity.requestFocus();
                et_identity.findFocus();
                break;

            case R.id.et_old_cellphone:
                et_identity.setFocusable(false);
                et_identity.setFocusableInTouchMode(false);

                et_old_cellphone.setFocusable(true);
                et_old_cellphone.setFocusableInTouchMode(true);

                et_new_cellphone.setFocusable(false);
                et_new_cellphone.setFocusableInTouchMode(false);

                et_input_code.setFocusable(false);
                et_input_code.setFocusableInTouchMode(false);

                et_old_cellphone.requestFocus();
                et_old_cellphone.findFocus();
                break;

            case R.id.et_new_cellphone:
                et_new_cellphone.setFocusable(true);
                et_new_cellphone.setFocusableInTouchMode(true);

                et_identity.setFocusable(false);
                et_identity.setFocusableInTouchMode(false);

                et_old_cellphone.setFocusable(false);
                et_old_cellphone.setFocusableInTouchMode(false);

                et_input_code.setFocusable(false);
                et_input_code.setFocusableInTouchMode(false);

                et_new_cellphone.requestFocus();
                et_new_cellphone.findFocus();
                break;

            case R.id.et_input_code:
                et_input_code.setFocusable(true);
                et_input_code.setFocusableInTouchMode(true);

                et_identity.setFocusable(false);
                et_identity.setFocusableInTouchMode(false);

                et_old_cellphone.setFocusable(false);
                et_old_cellphone.setFocusableInTouchMode(false);

                et_new_cellphone.setFocusable(false);
                et_new_cellphone.setFocusableInTouchMode(false);

                et_input_code.requestFocus();
                et_input_code.findFocus();
                break;

            case R.id.btn_forget_commit:
                // Checks run in a fixed order: the identity length, then the old number, then the
                // new number, then the code. The first failure shows its toast and nothing is
                // sent. The identity check only rejects inputs shorter than 18 characters, so
                // longer inputs pass it.
                if(et_identity.getText().toString().length()<18){
                    ToastUtil.show(this,"身份证号码错误");
                    return;
                }
                if (!isPhone(et_old_cellphone.getText().toString())) {
                    ToastUtil.show(this,"原手机号错误");
                } else if (!isPhone(et_new_cellphone.getText().toString())) {
                    ToastUtil.show(this,"新手机号错误");
                } else if (et_input_code.getText().toString().length()<=0) {
                    ToastUtil.show(this,"请输入验证码");
                } else {
                    // At least one image is required. The loading dialog shown here is dismissed
                    // in uploadIdentity's callbacks or on a compression error.
                    if(path.size()>0){
                        mLoading.show();
                        // The guest token is checked before the first compression. The chain then
                        // starts at the head of `path`, and every later step continues from
                        // whatever is then at index 0.
                        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                compressImageByLuban(path.get(0));
                            }
                        });
                    }else{
                        ToastUtil.show(this,"请选择图片");
                    }

                }
                break;
            case R.id.iv_pictures_1:
                // Opens the viewer with the whole current `path` list at position 0. Nothing
                // happens once no images remain.
                if(path.size()>0){
                    Intent intent=new Intent(this, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("image_path_list", path);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
            case R.id.iv_pictures_1_cancle:
                // The size guard ensures the selection had a first image. ArrayList.remove(Object)
                // deletes the first equal entry and does nothing if that path was already removed.
                // The camera button visibility is then recomputed from the remaining count.
                if(cachePath.size()>0){
                    iv_pictures_1_fr.setVisibility(View.GONE);
                    path.remove(cachePath.get(0));
                    iv_cameras.setVisibility(path.size()==3 ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.iv_pictures_2:
                if(path.size()>0){
                    Intent intent=new Intent(this, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("image_path_list", path);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
            case R.id.iv_pictures_2_cancle:
                // Same as the first slot, using the second selected path, which exists only when
                // at least two images were picked.
                if(cachePath.size()>1){
                    iv_pictures_2_fr.setVisibility(View.GONE);
                    path.remove(cachePath.get(1));
                    iv_cameras.setVisibility(path.size()==3 ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.iv_pictures_3:
                if(path.size()>0){
                    Intent intent=new Intent(this, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("image_path_list", path);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
            case R.id.iv_pictures_3_cancle:
                // Same again for the third selected path, which exists only when three images were
                // picked.
                if(cachePath.size()>2){
                    iv_pictures_3_fr.setVisibility(View.GONE);
                    path.remove(cachePath.get(2));
                    iv_cameras.setVisibility(path.size()==3 ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.iv_cameras:
                // The picker opens only after both storage-write and camera permissions are
                // granted. On denial the empty callback leaves the screen unchanged.
                Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                        "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA").build(),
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

            case R.id.tv_get_code:
                GetCode();
                break;
        }
    }

    public void GetCode() {
        // A request is made only when the new number is filled and looks like a phone number, and
        // when no countdown label is showing. While the label contains "剩余", a tap here does
        // nothing.
        if (!checkText(et_new_cellphone)) {

            ToastUtil.show(this,"请输入手机号");
        } else if (!isPhone(et_new_cellphone.getText().toString())) {
            ToastUtil.show(this,"请输入正确的手机号");
        } else if (mGetCode.getText().toString().indexOf("剩余") < 0) {
            getCodeTime();
        }
    }

    private void checkPhone(){
        mLoading.show();
    }

    private void getCodeTime(){
        // Enforces a one-minute gap between code requests using the cached timestamp. If the last
        // request was 20 s ago, the user sees a toast and a 40 000 ms countdown starts, but no
        // request is sent. Otherwise, or when no timestamp exists, the full countdown starts, the
        // request is sent and the current time is stored. The timestamp is written without waiting
        // for the asynchronous request to finish.
        if(CacheManager.getPublicDataCache().getCache("CODE_TIME")!=null) {
            oldSysTime = (Long)CacheManager.getPublicDataCache().getCache("CODE_TIME");
            if (System.currentTimeMillis() - oldSysTime < 60 * 1000) {
                ToastUtil.show(this, "操作频繁，稍后再试");
                // Runs only for the remainder of the minute. It updates the same label and field
                // as timer1, so the two countdowns look identical on screen.
                timer2 = new CountDownTimer((60 * 1000) - (System.currentTimeMillis() - oldSysTime), 1000) {
                    public void onTick(long millisUntilFinished) {
                        mGetCode.setText("剩余" + (millisUntilFinished / 1000) + "秒");
                        codeTime = millisUntilFinished / 1000;
                    }

                    public void onFinish() {
                        codeTime = 0;
                        mGetCode.setText("获取验证码");
                    }
                };
                timer2.start();
            } else {
                timer1.start();
                requestCode();
                CacheManager.getPublicDataCache().putCache("CODE_TIME", System.currentTimeMillis());
            }
        }else{
            timer1.start();
            requestCode();
            CacheManager.getPublicDataCache().putCache("CODE_TIME",System.currentTimeMillis());
        }
    }

    /**
     * 添加图片
     */
    private void addRefundImg() {
        // Lets the user pick up to three images with compression enabled. The selection comes back
        // through onActivityResult under REQUEST_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3)// 最大图片选择数量
                .selectionMode(2)// 多选
                .compress(true)// 是否压缩
                .forResult(REQUEST_CODE);
    }

    public void showImg(ArrayList<String> imgPath) {
        // Reveals thumbnail frames according to the count and loads each path with Glide. A count
        // of 0 or above 3 matches no case and changes nothing. The camera button is hidden only
        // when exactly three images are shown.
        switch (imgPath.size()){
            case 1:
                iv_pictures_1_fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath.get(0)).into(iv_pictures_1);
                break;
            case 2:
                iv_pictures_1_fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath.get(0)).into(iv_pictures_1);
                iv_pictures_2_fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath.get(1)).into(iv_pictures_2);
                break;
            case 3:
                iv_pictures_1_fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath.get(0)).into(iv_pictures_1);
                iv_pictures_2_fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath.get(1)).into(iv_pictures_2);
                iv_pictures_3_fr.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgPath.get(2)).into(iv_pictures_3);
                iv_cameras.setVisibility(View.GONE);
                break;

        }


    }

    /**
     * 压缩图片
     */
    private void compressImageByLuban(final String filePath) {
        // Compresses exactly one file per call. Luban leaves files under 100 KB uncompressed and
        // writes its output to the directory given by PathUtil.
        List<String> photos = new ArrayList<>();
        photos.add(filePath);
        Luban.with(this)
                .load(photos)
                .ignoreBy(100)
                .setTargetDir(PathUtil.getImgString())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The original path is passed along with the compressed file because
                        // `path` holds original paths. uploadImg needs the original to remove the
                        // right entry.
                        uploadImg(filePath,file);
                    }

                    // A compression error ends the chain here: no upload or submit follows, the
                    // loading dialog is dismissed and the error is reported.
                    @Override
                    public void onError(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                }).launch();
    }

    /**
     * 上传图片
     */
    private void uploadImg(final String imgPath, final File file) {
        // Builds a two-part multipart body: the compressed file under the form name "file",
        // keeping its own file name, and the fixed text value "5".
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        String descriptionString = "5";
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
        RetrofitClient.getRequestApi()
                .upload(MyApplication.sDataKeeper.get("guest_token", ""), description, body)
                .compose(RxSchedulers.<ResponseEntity<List<Photo>>>applySchedulers())
                .subscribe(new ResponseObserve<List<Photo>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<Photo>> response) {
                        // Removing the handled entry moves the queue forward. With [a, b] and id
                        // 11 for a, `path` becomes [b] and `pic_id` becomes "11,", and then b is
                        // compressed. After id 12 for b, `path` is empty, `pic_id` is "11,12" and
                        // the form is submitted.
                        path.remove(imgPath);
                        if (path.size() > 0) {
                            //当多次调用uploadImg会把多个图片后台的id传入此参数中
                            pic_id = pic_id + response.getData().get(0).getId() + ",";
                            compressImageByLuban(path.get(0));
                        } else {
                            pic_id = pic_id + response.getData().get(0).getId();

                            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    uploadIdentity();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
						//判断返回的异常信息是否为需要重网络
                        if(MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())){
                            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    uploadImg(imgPath,file);
                                }
                            });
                        }else {
                            path.remove(imgPath);
                            if (path.size() > 0) {
                                compressImageByLuban(path.get(0));
                            } else {
                                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                                    @Override
                                    public void success() {
                                        uploadIdentity();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 上传完图片信息提交服务器
     */
    public void uploadIdentity() {
        // Shows the dialog again because this method is also re-entered from the retry path, after
        // onFail has already dismissed it.
        mLoading.show();

        RequestParam param = ParamBuilder.buildParam();
        // Phone numbers, identity and code are trimmed before sending. "res" carries the
        // comma-joined image ids built up by uploadImg.
        param.append("cellphone_old", et_old_cellphone.getText().toString().trim());
        param.append("cellphone_new", et_new_cellphone.getText().toString().trim());
        param.append("identity", et_identity.getText().toString().trim());
        param.append("captcha", et_input_code.getText().toString().trim());
        param.append("res", pic_id);//上传图片接口返回的 id, 多个的话 , 隔开

        RetrofitClient.getRequestApi().uploadIdentity(MyApplication.sDataKeeper.get("guest_token", ""),param.toHashMap())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(ForgetCellPhoneActivity.this, "上传成功");
                        // Success closes the screen, so none of the lists need resetting on this
                        // path.
                        finish();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        //判断返回的异常信息是否为需要重网络
                        if(MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())){
                            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    uploadIdentity();
                                }
                            });
                        }else {
                            // A failure without retry resets the ids and reloads the full original
                            // selection into `path`, which is empty by the time this method runs.
                            // The next commit therefore uploads every selected image again from
                            // scratch.
                            pic_id = "";
                            path.addAll(cachePath);
                            ToastUtil.show(ForgetCellPhoneActivity.this, throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // A cancelled picker or a null intent leaves the current images as they are.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        //获取选择器返回的数据
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        List<String> pathList = new ArrayList<>();
                        for (LocalMedia localMedia : selectList) {
                            // Stores the picker's compressed output path for each item, because
                            // the picker was opened with compression enabled.
                            pathList.add(localMedia.getCompressPath());
                        }
                        // Both lists are replaced rather than appended to, so a new pick discards
                        // the previous selection entirely.
                        path.clear();
                        path.addAll(pathList);
                        cachePath.clear();
                        cachePath.addAll(pathList);
                        showImg(path);
                    }
                }
                break;
        }
    }


    /**
     * 请求验证码
     */
    private void requestCode(){
        // Sends the new number exactly as typed, without trimming, along with a fixed category
        // value and an empty string as the token argument. The countdown has already started in
        // getCodeTime, whether or not this request succeeds.
        RequestParam params = ParamBuilder.buildParam();
        params.append("cellphone",et_new_cellphone.getText().toString());
        params.append("category","1009");//用途code
        RetrofitClient.getRequestApi()
                .getCode("",params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        ToastUtil.show(ForgetCellPhoneActivity.this, "发送成功");
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failure is only passed to the shared exception handler. The running
                        // countdown is not stopped.
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Cancelling the timers stops further ticks from writing to the label after the activity
        // is destroyed. A timer2 that was never created stays null and is skipped.
        super.onDestroy();
        if(timer1!=null){
            timer1.cancel();
        }
        if(timer2!=null){
            timer2.cancel();
        }
    }
}
