/*
 * Uploads a list of local images one at a time, optionally compressing each with Luban first, and
 * reports the server photo ids through a callback. Callers chain with, setCallBack, setImageList
 * and optionally setNeedCompress, then call start. start loads a token, shows the loading dialog
 * and sends the first path. Each successful upload stores the returned id, removes the head of
 * imageUrls and starts the next item, so the caller's list is used up in place. A compression or
 * upload failure dismisses the dialog, calls error and stops the chain.
 */
package com.zenralin.app.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.entities.Photo;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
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
 * 图片工具类 压缩 上传
 */

public class PhotoUploadingHelper {
    /**
     * Sent with every upload request; it is only set when start calls getToken.
     */
    private String mToken;
    private Context context;
    private LoadingDialog mLoading;
    private UserInfo userInfo;
    private onCallBackListener mListener;
    /**
     * Ids collect in upload order across the batch. This class never clears the list, so a second
     * start on the same instance appends to the first batch's ids.
     */
    private List<String> imageIDs=new ArrayList<>();
    /**
     * This is the caller's own list, used as a queue: index 0 is always the next image and is
     * removed once its upload succeeds.
     */
    private List<String> imageUrls=null;
    private boolean needCompress=true;

    public PhotoUploadingHelper() {
    }

    /**
     * A logged-in user sends their access token; otherwise the guest token from sDataKeeper is
     * used, with "" as the default.
     */
    private void getToken() {
        userInfo = CurrentUserManager.getCurrentUser();
        //token
        if (UserInfo.isLogined()) {
            mToken = userInfo.getAccess_token();
        } else {
            mToken = MyApplication.sDataKeeper.get("guest_token", "");
        }
    }

    @SuppressLint("CheckResult")
    private void CompressByLuban(String imagePath) {
        Luban.with(context)
                .load(imagePath)                                   // 传人要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        uploadImage(file);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        mLoading.dismiss();
                        mListener.error(e.getMessage());
                    }
                }).launch();    //启动压缩
    }

    @SuppressLint("CheckResult")
    private void uploadImage(File imgFile) {
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", imgFile.getName(), requestFile);

        // Constant value sent as the second multipart part with every file.
        String mgTpye = "9";

        // add another part within the multipart request
        RequestBody description =
                RequestBody.create(MediaType.parse("multipart/form-data"), mgTpye);
        // finally, execute the request
        RetrofitClient.getRequestApi().upload(mToken, description, body).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<List<Photo>>() {
            @Override
            public void onSuccess(ResponseEntity<List<Photo>> baseEntity) {
                // Only the first Photo in the response is read, and its id is turned into a
                // String.
                imageIDs.add(baseEntity.getData().get(0).getId()+"");
                // Dropping the uploaded head makes get(0) the next image; once the list is empty,
                // the dialog closes and succ receives all ids.
                imageUrls.remove(0);
                if (imageUrls.size()>0){
                    if (needCompress){
                        CompressByLuban(imageUrls.get(0));
                    }else {
                        uploadImage(new File(imageUrls.get(0)));//不需要压缩的话直接上穿原图
                    }
                }else {
                    mLoading.dismiss();
                    mListener.succ(imageIDs);
                }
            }

            @Override
            public void onFail(Throwable e) {
                mLoading.dismiss();
                mListener.error(e.getMessage());
            }
        });
    }

    /**
     * Must be called before start, because it supplies the context for Luban and for the loading
     * dialog.
     */
    public PhotoUploadingHelper with(Context context) {
        this.context = context;
        mLoading = new LoadingDialog(this.context);
        return this;
    }

    public PhotoUploadingHelper setCallBack(onCallBackListener listener) {
        this.mListener=listener;
        return this;
    }

    public PhotoUploadingHelper setImageList(List<String> imageUrls) {
        this.imageUrls=imageUrls;
        return this;
    }
    public PhotoUploadingHelper setNeedCompress(boolean needCompress) {
        this.needCompress=needCompress;
        return this;
    }

    /**
     * If the context, the image list or the listener is missing, start returns without a callback.
     * imageUrls must hold at least one path, since get(0) is read without a check.
     */
    public void start() {
        if (context!=null){
            if (imageUrls!=null){
                if (mListener!=null){
                    getToken();
                    mLoading.show();
                    if (needCompress){
                        CompressByLuban(imageUrls.get(0));
                    }else {
                        uploadImage(new File(imageUrls.get(0)));//不需要压缩的话直接上穿原图
                    }
                }else {
                    return;
                }
            }else {
                return;
            }
        }else {
            return;
        }

    }

    /**
     * succ gets the ids in the order the images were listed; error gets the Throwable's message,
     * which can be null.
     */
    public interface onCallBackListener {
         void succ(List<String> ids);
         void error(String error);
    }
}
