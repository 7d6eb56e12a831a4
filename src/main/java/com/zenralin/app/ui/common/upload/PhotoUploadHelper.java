/*
 * Lets a host activity pick a photo from the gallery or the camera, optionally crop it, shrink it
 * with Luban and upload it as a multipart request, reporting through an UploadCallback. The flow
 * is showUploadSelectDialog, then onClick starts a picker with startActivityForResult on the
 * stored activity. The host forwards the result to doActResult, and the chosen file goes through
 * uploadFile, compressImageByLuban and commitImage. Settings stored by the dialog and the camera
 * file stored by startCameraCapture are read later in doActResult, so the same helper instance
 * must receive the result.
 */
package com.zenralin.app.ui.common.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenralin.app.R;
import com.zenralin.app.common.files.ResourceFileManager;
import com.zenralin.app.common.imgcrop.CropImage;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.UploadUtil;
import com.zenralin.app.common.utils.ImageUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.entities.Photo;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.user.CurrentUserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片上传辅助类
 */
public class PhotoUploadHelper implements View.OnClickListener {

    /**
     * Receives the local preview path, the server's Photo list or a failure message.
     */
    private UploadCallback   mCallback;
    private Activity         mActivity;
    private String           mImgCachePath;
    /**
     * Set by startCameraCapture and read back when the camera result arrives; it is the only
     * record of where the camera was told to write.
     */
    private File             mCameraPhotoFile;
    private LoadingDialog    mLoading;
    private boolean          mNeedCrop;
    private boolean          mNeedCompress;
    /**
     * Stored by the dialog call and read only by UploadPhotoTask when it builds its result JSON.
     */
    private int              mFlag;
    /**
     * Sent with every upload as the text part of the multipart body.
     */
    private int              mAction;
    /**
     * 裁剪的宽高比 x
     */
    private int              aspect_x;
    /**
     * 裁剪的宽高比 y
     */
    private int              aspect_y;

    private Dialog            mDialogSelectUpload; // 选择拍照或者本地相册的dialog
    /**
     * doActResult switches on these codes, so any result with code 1, 2 or 3 forwarded to it is
     * handled as a photo result.
     */
    private static final int PHOTO_GALLERY_ACTIVITY_REQUEST  = 1;
    private static final int CAMERA_CAPTURE_ACTIVITY_REQUEST = 2;
    private static final int PHOTO_PICKED_WITH_DATA          = 3;

    /**
     * 创建一个上传部分统一的辅助对象
     *
     * @param act      启动该 uploadHelper 的activity
     * @param callback 上传的回调
     */
    public PhotoUploadHelper(Activity act, int action, UploadCallback callback) {
        mCallback = callback;
        mAction = action;
        this.mActivity = act;
        // Images are cached under the current user's key, or under "songche_temp" when no user is
        // present; the directory stays fixed for the life of this helper.
        if (CurrentUserManager.getCurrentUser() != null) {
            this.mImgCachePath = ResourceFileManager.getUserImageDir(CurrentUserManager.getCurrentUser().getUser().getKey());
        } else {
            this.mImgCachePath = ResourceFileManager.getUserImageDir("songche_temp");
        }

        // 加载显示对话框
        mLoading = new LoadingDialog(act);
    }

    /**
     * 由启动该 uploadHelper 的activity传递页面跳转结果参数
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void doActResult(int requestCode, int resultCode, Intent data) {

        // The host must pass the results of the three requests started here from its own
        // onActivityResult, because every picker is started on the host activity.
        switch (requestCode) {
            case PHOTO_GALLERY_ACTIVITY_REQUEST:
                Log.e("AAA", "PHOTO_GALLERY_ACTIVITY_REQUEST");
                // A cancelled pick returns with no callback at all.
                if (resultCode != Activity.RESULT_OK || data.getData() == null)
                    return;

                final Uri uri = data.getData();
                // 图片
                String sourceFilePath = ImageUtil.copyFileFromUri(uri);
                File sourceFile = new File(sourceFilePath);

                if (sourceFile != null) {
                    if (mNeedCrop)
                        doCropPhoto(Uri.fromFile(sourceFile), aspect_x, aspect_y);
                    else
                        uploadFile(mNeedCompress ? compressImage(sourceFile.getAbsolutePath()) : sourceFile.getAbsolutePath());
                    // The selection dialog is dismissed again here; dismiss tolerates a dialog
                    // that is already hidden.
                    dismiss();
                }
                break;

            case CAMERA_CAPTURE_ACTIVITY_REQUEST:

                // Without RESULT_OK nothing is uploaded and no callback fires.
                if (resultCode == Activity.RESULT_OK && mCameraPhotoFile != null) {
                    if (mNeedCrop)
                        doCropPhoto(Uri.fromFile(mCameraPhotoFile), aspect_x, aspect_y);
                    else
                        uploadFile(mNeedCompress ? compressImage(mCameraPhotoFile.getAbsolutePath()) : mCameraPhotoFile.getAbsolutePath());
                }
                break;

            case PHOTO_PICKED_WITH_DATA:
                Log.e("AAA", "PHOTO_PICKED_WITH_DATA");
                if (resultCode == Activity.RESULT_OK) {
                    // The crop screen's output path is read from "image-path", the same key
                    // doCropPhoto uses for its input.
                    String path = data.getStringExtra("image-path");
                    if (path == null){
                        Log.e("AAA", "path == null");
                        break;
                    }
                    uploadFile(mNeedCompress ? compressImage(path) : path);
                    dismiss();
                }
                break;

            default:
                break;
        }
    }


    /**
     * 上传图片的时候根据设置参数决定
     *
     * @param filePath
     */
    private void uploadFile(String filePath) {
        // An empty path is skipped without any callback.
        if (!filePath.equals("")) {
            compressImageByLuban(filePath);
        }
    }

    /**
     * 对本地路径图片做一次压缩，返回压缩后的路径
     *
     * @param sourceFilePath
     * @return
     */
    private String compressImage(String sourceFilePath) {
        // The output is named <current millis>.jpg inside the cache directory, and whatever path
        // ImageUtil returns, given the argument 80, becomes the path that is uploaded.
        File mCompressedFile = new File(mImgCachePath + File.separator + System.currentTimeMillis() + ".jpg");
        return ImageUtil.compressImage(sourceFilePath, mCompressedFile.getAbsolutePath(), 80);
    }


    /**
     * 鲁班自动选择一个压缩模型进行压缩后上传
     *
     * @param filePath
     */
    private void compressImageByLuban(String filePath) {

        // Luban takes a list, so the single path is wrapped; compression runs asynchronously and
        // the upload starts from its success callback, not from this method.
        if (!filePath.equals("")) {
            List<String> photos = new ArrayList<>();
            photos.add(filePath);
            // onSuccess hands the output file to commitImage. Nothing is done on start; an error
            // is reported through ExceptionHandle.
            Luban.with(mActivity)
                    .load(photos)
                    .ignoreBy(100) // 只有图片大小超过100KB才进行压缩
                    .setTargetDir(getPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // A null result file is dropped, so the caller gets neither success
                            // nor failure.
                            if (file != null) {
                                commitImage(file);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors reach only ExceptionHandle; mCallback.failed is not called on
                            // this path.
                            ExceptionHandle.handleException(e);
                        }
                    }).launch();
        }
    }

    private String getPath() {
        // Luban writes into <external storage>/sczg/image/; mkdirs creates it when missing, and
        // its result is ignored, so the path is returned even if creation fails.
        String path = Environment.getExternalStorageDirectory() + "/sczg/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * 提交通过的图片
     *
     * @param file
     */
    private void commitImage(File file) {

        // 回调
        mCallback.showImg(file.getAbsolutePath());
        // The preview callback above fires before the login check, so the host gets the image even
        // when no request is sent; every later branch closes this loading dialog.
        mLoading.show();

        // The image goes out as the part named "file" with its own file name, and mAction travels
        // as a separate text body; both are typed multipart/form-data.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // add another part within the multipart request
        String descriptionString = "" + mAction;
        RequestBody description =
                RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);

        // A missing user or token ends here with a toast; no UploadCallback method is called.
        if (CurrentUserManager.getCurrentUser() == null || CurrentUserManager.getCurrentUser().getAccess_token() == null) {
            mLoading.dismiss();
            ToastUtil.show(mActivity, "用户信息获取失败，请重新登录");
        } else {
            // Both observer methods close the loading dialog before calling back, so the host gets
            // success with the server's Photo list or failed with a fixed message.
            RetrofitClient.getRequestApi().upload(CurrentUserManager.getCurrentUser().getAccess_token(), description, body)
                    .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<List<Photo>>() {
                @Override
                public void onSuccess(ResponseEntity<List<Photo>> response) {
                    mLoading.dismiss();

                    //回调
                    mCallback.success(response.getData());
                }

                @Override
                public void onFail(Throwable throwable) {
                    mLoading.dismiss();

                    mCallback.failed("上传失败，请重新选择照片");

                }
            });
        }
    }

    /**
     * 显示图片上传选择的 dialog
     *
     * @param context    使用该工具的上下文
     * @param needCrop   是否裁剪（当前未使用，始终不裁剪）
     * @param aspect_x   裁剪的宽高比 x
     * @param aspect_y   裁剪的宽高比 y
     * @param needCompress 是否压缩（当前未使用，始终不压缩）
     * @param flag       备用
     */
    public Dialog showUploadSelectDialog(Context context, boolean needCrop, int aspect_x, int aspect_y,
                                         boolean needCompress, int flag) {

        // Both flags are cleared whatever the arguments, so doActResult uploads the original file
        // without the crop screen or pre-compression.
        this.mNeedCrop = false;
        this.mNeedCompress = false;

        this.aspect_x = aspect_x;
        this.aspect_y = aspect_y;
        this.mFlag = flag;
        // The dialog is built once and reused; later calls only update the stored settings and
        // show it again, so the width is not measured again.
        if (mDialogSelectUpload == null) {
            // 根据显示区域的大小来显示Dialog的大小，以及起始显示位置
            mDialogSelectUpload = new Dialog(mActivity, R.style.CommonDialog);
            Window window = mDialogSelectUpload.getWindow();
            window.setGravity(Gravity.BOTTOM); // 将Dialog显示到最底部
            window.setWindowAnimations(R.style.dialogstyle);
            // context must be an Activity, because it is cast to read the display width; the
            // dialog itself is built on mActivity.
            DisplayMetrics dm = new DisplayMetrics(); // 存储当前手机信息
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(dm); // 获取当前手机信息,将当前手机参数设置到该dm中
            int width = dm.widthPixels; // 获取当前手机的宽像素
            // The content takes the full screen width, e.g. 1080 px on a 1080-pixel-wide display,
            // and only the height its layout needs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 通过infalte获取显示对象
            View viewDialog = LayoutInflater.from(mActivity).inflate(R.layout.dialog_select_photo, null);
            viewDialog.findViewById(R.id.rl_photo).setOnClickListener(this);
            viewDialog.findViewById(R.id.rl_camera).setOnClickListener(this);
            viewDialog.findViewById(R.id.rl_cancel).setOnClickListener(this);

            mDialogSelectUpload.setContentView(viewDialog, params);
            mDialogSelectUpload.setCanceledOnTouchOutside(true);
        }

        mDialogSelectUpload.show();
        return mDialogSelectUpload;
    }


    private void startPhotoGallery() { // 从相册中选择
        // ACTION_PICK on the external images collection; the choice comes back as a content URI in
        // the result Intent's data.
        Intent mPhotoGallery = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(mPhotoGallery, PHOTO_GALLERY_ACTIVITY_REQUEST);
    }


    private void startCameraCapture() { // 生成临时照片文件
        Intent mCameraCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera is told to write <millis>.JPG in the cache directory through a file URI in
        // EXTRA_OUTPUT, and doActResult reads mCameraPhotoFile rather than the returned Intent.
        String fileName = System.currentTimeMillis() + ".JPG";
        mCameraPhotoFile = new File(this.mImgCachePath, fileName);

        Uri pictureUri = Uri.fromFile(mCameraPhotoFile);
        mCameraCapture.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        mCameraCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 0: 小尺寸 ，1：大尺寸
        mCameraCapture.putExtra("SHOW_CAMERA", true);
        mActivity.startActivityForResult(mCameraCapture, CAMERA_CAPTURE_ACTIVITY_REQUEST);
    }

    /**
     * 打开裁剪页面
     */
    private void doCropPhoto(Uri data, int aspect_x, int aspect_y) {

        // The crop screen gets the file path, scale flag and aspect ratio, and its answer arrives
        // under PHOTO_PICKED_WITH_DATA.
        Intent intent = new Intent(mActivity, CropImage.class);
        intent.putExtra("image-path", data.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", aspect_x);
        intent.putExtra("aspectY", aspect_y);
        mActivity.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }

    @Override
    public void onClick(View v) {

        // Each choice closes the dialog before opening a picker; cancel only closes it.
        switch (v.getId()) {
            case R.id.rl_photo:
                dismiss();
                startPhotoGallery();
                break;
            case R.id.rl_camera:
                dismiss();
                startCameraCapture();
                break;
            case R.id.rl_cancel:
                dismiss();
                break;
            default:
                break;
        }

    }

    private void dismiss() {

        // Any exception thrown while dismissing is printed and swallowed, so callers never fail
        // here.
        try {
            if (mDialogSelectUpload != null && mDialogSelectUpload.isShowing()) {
                mDialogSelectUpload.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传回调接口
     *
     */
    public interface UploadCallback {


        /**
         * Called with the server's parsed Photo list after a successful upload.
         */
        void success(List<Photo> path);

        void failed(String msg);

        /**
         * Called with the local compressed file path as soon as compression finishes, before the
         * upload result is known.
         */
        void showImg(String path);
    }

    /**
     * Uploads a file to a given URL with UploadUtil in the background, behind a progress dialog
     * that touches outside do not close.
     */
    class UploadPhotoTask extends AsyncTask<Void, Integer, Boolean> {

        private UploadUtil mUpload;
        private ProgressDialog pDialog;
        private String filePath;
        private String requestURL;
        private String mResourceId;

        public UploadPhotoTask(String filePath, String requestURL) {
            this.filePath = filePath;
            this.requestURL = requestURL;
        }

        @Override
        @SuppressLint("InlinedApi")
        protected void onPreExecute() {
            pDialog = new ProgressDialog(mActivity, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setMessage("正在上传，请稍后...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {
                mUpload = UploadUtil.getInstance();
                // The reply must be JSON whose "success" field reads "true"; on success "data" is
                // parsed again as JSON to read "resourceId". Any exception, including a malformed
                // reply, counts as failure.
                String json = mUpload.uploadFile(filePath, requestURL);

                JSONObject jsonObject = new JSONObject(json);
                boolean isSuccess = Tools.getJsonString(jsonObject, "success").equals("true") ? true : false;
                if (isSuccess) {
                    // 更新资源id
                    mResourceId = Tools.getJsonString(new JSONObject(Tools.getJsonString(jsonObject, "data")),
                            "resourceId");
                }
                return isSuccess;

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            pDialog.cancel();

            // Only the failure branch reaches mCallback, with a fixed message; the success branch
            // shows a toast and fills a local JSON object with flag and resourceId.
            if (result) {
                Toast.makeText(mActivity, "上传成功", Toast.LENGTH_SHORT).show();
                JSONObject json = new JSONObject();
                try {
                    json.put("flag", mFlag);
                    json.put("resourceId", mResourceId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(mActivity, "上传失败", Toast.LENGTH_SHORT).show();
                mCallback.failed("上传失败");
            }
        }
    }


}
