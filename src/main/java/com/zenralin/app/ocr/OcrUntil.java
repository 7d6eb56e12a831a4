/*
 * Runs identity-card and bank-card OCR through the Youtu client on a background thread and hands
 * the parsed result to an OcrCallBack on the handler's thread. Each public recognition method
 * decodes the image at reduced size and posts the JSON reply as a string in a Message. The Handler
 * parses that string with Gson into the bean chosen by ActionFlag. ActionFlag is fixed at
 * construction, so it must match the method called: 0 for the card front, 1 for the back, 2 for
 * bank cards. A missing file or any exception posts an empty Message, which the handler reports as
 * onError.
 */
package com.zenralin.app.ocr;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.zenralin.app.ocr.Bean.OcrBankCardBean;
import com.zenralin.app.ocr.Bean.OcrIDCardBackBean;
import com.zenralin.app.ocr.Bean.OcrIDCardFrontBean;
import com.zenralin.app.ocr.common.Config;
import com.zenralin.app.ocr.youtu.Youtu;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class OcrUntil {

    private String APP_ID = "";
    private String SECRET_ID = "";
    private String SECRET_KEY = "";
    private OcrCallBack mListener;
    /**
     * Selects which bean the handler parses into; with -1 or any value other than 0, 1 or 2 the
     * handler ignores every message and the callback never fires.
     */
    private int ActionFlag = -1;

    public OcrUntil(int ActionFlag, OcrCallBack listener) {
        APP_ID = Config.APP_ID;
        SECRET_ID = Config.SECRET_ID;
        SECRET_KEY = Config.SECRET_KEY;
        this.ActionFlag = ActionFlag;
        this.mListener = listener;
    }

    /**
     * Created during field initialization, so it is tied to the Looper of the thread that
     * constructs OcrUntil, and the callback runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (ActionFlag) {
                case 0:
                    Gson gson = new Gson();
                    // An empty Message carries a null obj, for which Gson returns null, so the
                    // missing-file and exception paths end in onError here.
                    OcrIDCardFrontBean idCardFrontBean=gson.fromJson((String) msg.obj, OcrIDCardFrontBean.class);
                    // A front result counts only when both name and id are non-empty.
                    if (null==idCardFrontBean||StringUtils.isEmpty(idCardFrontBean.getName())||StringUtils.isEmpty(idCardFrontBean.getId())){
                        mListener.onError("识别失败");
                        break;
                    }
                    mListener.onSuccess(idCardFrontBean);
                    break;
                case 1:
                    Gson gson2 = new Gson();
                    OcrIDCardBackBean idCardBackBean=gson2.fromJson((String) msg.obj, OcrIDCardBackBean.class);
                    if (null==idCardBackBean||StringUtils.isEmpty(idCardBackBean.getValid_date())){
                        mListener.onError("识别失败");
                        break;
                    }
                    mListener.onSuccess(idCardBackBean);
                    break;
                case 2:
                    Gson gson3 = new Gson();
                    OcrBankCardBean bankCardBean = gson3.fromJson((String) msg.obj, OcrBankCardBean.class);
                    // A bank card counts only when the first item holds non-empty text; an empty
                    // items list fails before get(0) is reached.
                    if (null == bankCardBean
                            || null == bankCardBean.getItems()
                            || 0 == bankCardBean.getItems().size()
                            || StringUtils.isEmpty(bankCardBean.getItems().get(0).getItemstring())) {
                        mListener.onError("识别失败");
                        break;
                    }
                    mListener.onSuccess(bankCardBean);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 身份证正面识别
     * @param filePath
     */
    public void IDCardOCR(final String filePath){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Youtu faceYoutu = new Youtu(APP_ID, SECRET_ID, SECRET_KEY, "http://api.youtu.qq.com/youtu/");
                try {
                    File file = new File(filePath);
                    if (file.exists()) {
                        // Sample size 2 halves each dimension, e.g. a 4000x3000 photo decodes as
                        // 2000x1500, a quarter of the pixels, before upload.
                        final Bitmap bitmap = BitmapFactory.decodeFile(filePath, getBitmapOption(2));
                        // Second argument 0 selects the card front; IDCardBackOCR passes 1 for the
                        // back.
                        JSONObject jsonObject=faceYoutu.IdcardOcr(bitmap, 0);
                        Message msg = new Message();
                        msg.obj = jsonObject.toString();
                        mHandler.sendMessage(msg);
                        // The bitmap is recycled only after the reply has been turned into a
                        // string and posted, since nothing reads it afterward.
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    } else {
                        // A missing file still posts a message, so the caller hears onError
                        // instead of nothing, provided ActionFlag is 0, 1 or 2.
                        mHandler.sendMessage(new Message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendMessage(new Message());
                }
            }
        }).start();
    }
    /**
     * 身份证反面识别
     * @param filePath
     */
    public void IDCardBackOCR(final String filePath){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Youtu faceYoutu = new Youtu(APP_ID, SECRET_ID, SECRET_KEY, "http://api.youtu.qq.com/youtu/");
                try {
                    File file = new File(filePath);
                    if (file.exists()) {
                        final Bitmap bitmap = BitmapFactory.decodeFile(filePath, getBitmapOption(2));
                        JSONObject jsonObject=faceYoutu.IdcardOcr(bitmap, 1);
                        Message msg = new Message();
                        msg.obj = jsonObject.toString();
                        mHandler.sendMessage(msg);
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    } else {
                        mHandler.sendMessage(new Message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendMessage(new Message());
                }
            }
        }).start();
    }

    /**
     * OCR银行卡识别
     * @param filePath
     */
    public void BankCardOCR(final String filePath){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Youtu faceYoutu = new Youtu(APP_ID, SECRET_ID, SECRET_KEY, "http://api.youtu.qq.com/youtu/");
                try {
                    File file = new File(filePath);
                    if (file.exists()) {
                        final Bitmap bitmap = BitmapFactory.decodeFile(filePath, getBitmapOption(2));
                        JSONObject jsonObject=faceYoutu.BankcardOcr(bitmap);
                        Message msg = new Message();
                        msg.obj = jsonObject.toString();
                        mHandler.sendMessage(msg);
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    } else {
                        mHandler.sendMessage(new Message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendMessage(new Message());
                }
            }
        }).start();
    }

    /**
     * Requests a garbage collection before each decode, then builds options with the given sample
     * size and inPurgeable set.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Generic over the result bean: onSuccess receives OcrIDCardFrontBean, OcrIDCardBackBean or
     * OcrBankCardBean depending on ActionFlag.
     */
    public interface OcrCallBack<T> {
        void onSuccess(T t);

        void onError(String msg);
    }
}
