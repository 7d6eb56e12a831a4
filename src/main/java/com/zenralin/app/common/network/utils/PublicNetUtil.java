/*
 * Runs one-off requests for account screens: uploading a file, reading the server time, checking
 * identity and bank card verification, and reading the coin balance. Each instance picks a token
 * once, at construction: the user's access token when logged in, otherwise the stored guest token.
 * Results come back through the listener interfaces, or by starting the activity that fits the
 * returned status. The status checks also cache their result in the given ACache and pass failures
 * to ExceptionHandle.
 */
package com.zenralin.app.common.network.utils;

import android.content.Context;
import android.content.Intent;

import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.data.ACache;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.BankCard;
import com.zenralin.app.entities.Photo;
import com.zenralin.app.entities.mine.MyCoinBean;
import com.zenralin.app.entities.shop.IdentifyAuthBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.mine.bankcard.BankCardBindSuccActivity;
import com.zenralin.app.ui.mine.bankcard.CommitResultActivity;
import com.zenralin.app.ui.mine.bankcard.FailureActivity;
import com.zenralin.app.ui.mine.bankcard.PhotoVerifyActivity;
import com.zenralin.app.ui.mine.setup.RealNameAuthActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublicNetUtil {
    //网络请求回传借口
    public interface CallBackListener {
        void success();

        void fail(String msg);

        void checkSuccess(String status);
    }

    /**
     * Receives the coin data fetched by getMyCoin.
     */
    public interface CoinBackListener {
        void result(MyCoinBean status);
    }

    /**
     * Set only by the one-argument constructor; uploadFile reports to it.
     */
    private CallBackListener mListener;

    /**
     * Chosen once at construction, so a later login or logout is not seen by this instance.
     */
    private String mToken;
    private UserInfo userInfo;
    private LoadingDialog mLoading;
    private CoinBackListener coinBackListener;

    public PublicNetUtil(CallBackListener listener) {
        mListener = listener;
        getToken();
    }
    public PublicNetUtil() {
        getToken();
    }

    /**
     * Reads the current user, then takes its access token if a user is logged in; otherwise it
     * takes the stored guest token, falling back to an empty string.
     */
    private void getToken() {
        userInfo = CurrentUserManager.getCurrentUser();
        if (UserInfo.isLogined()) {
            mToken = userInfo.getAccess_token();
        } else {
            mToken = MyApplication.sDataKeeper.get("guest_token", "");
        }
    }
    public long getCurrentTimeFromHost() {
        // A one-element array, because the anonymous observer cannot assign to a local variable
        // but can write into a final array's slot.
        final long[] currentTime = {0L};
        RetrofitClient.getShoppingApi().getCurrentTimeFromHost()
                .compose(RxSchedulers.<Long>applySchedulers())
                .subscribe(new ResponseObserve<Long>() {
                    @Override
                    public void onSuccess(ResponseEntity<Long> response) {
                        // The response data is turned into a string and converted back to a long
                        // before being stored.
                        currentTime[0] = TypeTransUtil.StrintToLong("" + response.getData());
                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
        return currentTime[0];
    }

    public void uploadFile(String filePath) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes in the multipart field "file" under its own name, alongside a second form
        // part, and is sent with mToken.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        String descriptionString = "9";
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), descriptionString);
        RetrofitClient.getRequestApi().uploadFile(mToken, description, body)
                .compose(RxSchedulers.<List<Photo>>applySchedulers())
                .subscribe(new ResponseObserve<List<Photo>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<Photo>> response) {
                        mListener.success();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mListener.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Shows a loading dialog, fetches the identity verification status and caches it under
     * identifyInfo, then opens the screen for that status. The dialog is dismissed on both success
     * and failure.
     */
    public void CheckIdentityAuthStatus(final Context context, final String from, final ACache aCache) {
        mLoading = new LoadingDialog(context);
        mLoading.show();
        RetrofitClient.getRequestApi().checkIdentityStatus(mToken).compose(RxSchedulers.<IdentifyAuthBean>applySchedulers())
                .subscribe(new ResponseObserve<IdentifyAuthBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<IdentifyAuthBean> response) {
                        mLoading.dismiss();
                        IdentifyAuthBean cache = response.getData();
                        aCache.put("identifyInfo", cache);
                        Intent intent;
                        // Statuses 0 and 1 both open the real-name form, 2 opens the
                        // submitted-result screen, and 3 opens the failure screen with the
                        // server's content as the message. Any other value is cached but opens
                        // nothing.
                        switch (cache.getStatus()) {
                            case 0:
                                intent = new Intent(context, RealNameAuthActivity.class);
                                intent.putExtra("from", from);
                                context.startActivity(intent);
                                break;
                            case 1:
                                intent = new Intent(context, RealNameAuthActivity.class);
                                intent.putExtra("from", from);
                                context.startActivity(intent);
                                break;
                            case 2:
                                intent = new Intent(context, CommitResultActivity.class);
                                intent.putExtra("from", from);
                                intent.putExtra("type", "id_card");
                                context.startActivity(intent);
                                break;
                            case 3:
                                intent = new Intent(context, FailureActivity.class);
                                intent.putExtra("from", from);
                                intent.putExtra("type", "id_card");
                                intent.putExtra("msg", cache.getContent());
                                context.startActivity(intent);
                                break;
                        }

                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    public void CheckBankCardStatus(final Context context, final String from, final ACache aCache) {
        mLoading = new LoadingDialog(context);
        mLoading.show();
        RetrofitClient.getRequestApi().InquireCard(mToken).compose(RxSchedulers.<List<BankCard>>applySchedulers())
                .subscribe(new ResponseObserve<List<BankCard>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<BankCard>> myBankCard) {
                        mLoading.dismiss();
                        Intent intent;
                        // With no card, an empty BankCard is cached so later screens find a value
                        // under bankCardVerifyInfo, and photo verification opens.
                        if (myBankCard.getData().size() == 0) {
                            aCache.put("bankCardVerifyInfo", new BankCard());
                            intent = new Intent(context, PhotoVerifyActivity.class);
                            intent.putExtra("from", from);
                            context.startActivity(intent);
                        } else {
                            // Only the first card in the list is examined and cached.
                            aCache.put("bankCardVerifyInfo", myBankCard.getData().get(0));
                            // The null test comes first so getStatus is never called on a missing
                            // auth record. A missing auth, "resubmit" or an empty status all
                            // restart photo verification. For example, "pass" skips this branch,
                            // fails the "NONE" test and opens the bind-success screen.
                            if (myBankCard.getData().get(0).getAuth() == null || myBankCard.getData().get(0).getAuth().getStatus().equals("resubmit") ||
                                    myBankCard.getData().get(0).getAuth().getStatus().equals("")) {
                                intent = new Intent(context, PhotoVerifyActivity.class);
                                intent.putExtra("from", from);
                                context.startActivity(intent);
                            } else {
                                if (myBankCard.getData().get(0).getAuth().getStatus().equals("NONE")) {
                                    intent = new Intent(context, CommitResultActivity.class);
                                    intent.putExtra("from", from);
                                    intent.putExtra("type", "bank_card");
                                    context.startActivity(intent);
                                } else {
                                    if (myBankCard.getData().get(0).getAuth().getStatus().equals("pass")) {
                                        intent = new Intent(context, BankCardBindSuccActivity.class);
                                        intent.putExtra("from", from);
                                        context.startActivity(intent);
                                    } else {
                                        // A status other than resubmit, empty, NONE, pass or
                                        // reject opens no screen.
                                        if (myBankCard.getData().get(0).getAuth().getStatus().equals("reject")) {
                                            intent = new Intent(context, FailureActivity.class);
                                            intent.putExtra("from", from);
                                            intent.putExtra("type", "bank_card");
                                            intent.putExtra("msg", myBankCard.getData().get(0).getAuth().getMsg());
                                            context.startActivity(intent);
                                        }
                                    }

                                }
                            }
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
     * Makes the same request as CheckIdentityAuthStatus but shows no dialog and opens no screen.
     * It maps the status to text, caches it under identityStatus and hands it to the listener
     * passed in, which hides the field of the same name.
     */
    public void getIdentityStatus(final ACache aCache, final CallBackListener mListener) {
        RetrofitClient.getRequestApi().checkIdentityStatus(mToken).compose(RxSchedulers.<IdentifyAuthBean>applySchedulers())
                .subscribe(new ResponseObserve<IdentifyAuthBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<IdentifyAuthBean> response) {
                        IdentifyAuthBean cache = response.getData();
                        String id_status = "";
                        // Statuses 0 and 3 both read as not verified, 1 as verified and 2 as under
                        // review; an unknown status leaves the empty string.
                        switch (cache.getStatus()) {
                            case 0:
                                id_status = "未认证";
                                break;
                            case 1:
                                id_status = "已认证";
                                break;
                            case 2:
                                id_status = "认证中";
                                break;
                            case 3:
                                id_status = "未认证";
                                break;
                        }
                        aCache.put("identityStatus", id_status);
                        mListener.checkSuccess(id_status);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    public void getBankStatus(final ACache aCache, final CallBackListener mListener) {
        // The token here is the current user's access token read at call time, not mToken.
        RetrofitClient.getRequestApi().InquireCard(CurrentUserManager.getCurrentUser().getAccess_token()).compose(RxSchedulers.<List<BankCard>>applySchedulers())
                .subscribe(new ResponseObserve<List<BankCard>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<BankCard>> myBankCard) {
                        String bank_status = "";

                        // Mirrors CheckBankCardStatus on the first card. No card, a missing auth,
                        // resubmit, empty or reject all read as not bound; NONE reads as under
                        // review and pass as bound. Any other status caches the empty string.
                        if (myBankCard.getData().size() == 0) {
                            bank_status = "未绑定";
                        } else if (myBankCard.getData().get(0).getAuth() == null || myBankCard.getData().get(0).getAuth().getStatus().equals("resubmit") ||
                                myBankCard.getData().get(0).getAuth().getStatus().equals("")) {
                            bank_status = "未绑定";
                        } else {
                            if (myBankCard.getData().get(0).getAuth().getStatus().equals("NONE")) {
                                bank_status = "审核中";
                            } else {
                                if (myBankCard.getData().get(0).getAuth().getStatus().equals("pass")) {
                                    bank_status = "已绑定";
                                } else {
                                    if (myBankCard.getData().get(0).getAuth().getStatus().equals("reject")) {
                                        bank_status = "未绑定";
                                    }
                                }

                            }
                        }
                        aCache.put("bankCardStatus", bank_status);
                        mListener.checkSuccess(bank_status);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    public void getMyCoin(final CoinBackListener mListener) {
        CurrentUserManager.getCurrentUser();
        // Fetches only when a user is logged in, using the access token read at call time;
        // otherwise the listener is never called.
        if (UserInfo.isLogined()) {
            RetrofitClient.getRequestApi().getMyCoin(CurrentUserManager.getCurrentUser().getAccess_token()).
                    compose(RxSchedulers.<MyCoinBean>applySchedulers())
                    .subscribe(new ResponseObserve<MyCoinBean>() {
                        @Override
                        public void onSuccess(ResponseEntity<MyCoinBean> response) {
                            // A null listener lets the request run without reporting its result.
                            if(mListener!=null){
                                mListener.result(response.getData());
                            }
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            getMyCoin(mListener);
                        }
                    });
        }
    }
}
