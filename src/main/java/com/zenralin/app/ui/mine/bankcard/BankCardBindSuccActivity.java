/*
 * Shows a card that is already bound, read only, from the "bankCardVerifyInfo" aCache entry, with
 * an unbind action in the header. initParams reads the cache and fills the views. The header
 * button opens a confirm dialog, and confirming runs a token check and then unBindBankCard, which
 * posts the card id with the user's token (refreshed in onResume) and closes the screen on
 * success. A failed unbind is handed to ExceptionHandle and is not retried.
 */
package com.zenralin.app.ui.mine.bankcard;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.zenralin.app.entities.BankCard;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

public class BankCardBindSuccActivity extends BaseActivity {

    @BindView(R.id.header_right)
    public LinearLayout ll_unbank;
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


    /**
     * Reassigned in every onResume; unBindBankCard reads its access token, so the request relies
     * on onResume having run first.
     */
    private UserInfo mCurrentUser;
    private String from = "";
    /**
     * Static and shared by every instance; it is overwritten with the card id just before each
     * unbind request.
     */
    public static int id;
    private BankCard myBankCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard_bind_succ;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("我的银行卡");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header's "解绑" (unbind) button opens a cancel/confirm dialog tagged "unbind"; the
        // third listener is empty.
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
        // Read here but not used anywhere else in this class.
        from = getIntent().getStringExtra("from");
        // The cached card is dereferenced without a check in showBindingBankCardUI, so the entry
        // has to exist when this screen opens.
        myBankCard = (BankCard) aCache.getAsObject("bankCardVerifyInfo");

        showBindingBankCardUI();    //已绑定银行卡 --> 账号信息页
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrentUser = CurrentUserManager.getCurrentUser();
    }

    @Override
    public void onButtonClicked(Dialog dialog, int index, Object tag) {
        super.onButtonClicked(dialog, index, tag);
        // Only the second button ("确定", confirm) on the "unbind" dialog starts the token check and
        // the request; the dialog closes right away in both branches, without waiting for the
        // network.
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
        // The loading dialog stays up on success, because the activity finishes; it is dismissed
        // only on failure.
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
                        ToastUtil.show(BankCardBindSuccActivity.this, "解绑成功");
                        finish();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // Every failure, including ones that could be resent, goes to
                        // ExceptionHandle once, and the screen stays open.
                        ExceptionHandle.handleException(t);
                        mLoading.dismiss();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 已绑定银行卡
    private void showBindingBankCardUI() {
        // The layout's entry controls are made inert: the bank row does not respond to clicks, and
        // the number field cannot take focus or be edited.
        ll_unbank.setVisibility(View.VISIBLE);
        select_bank.setClickable(false);
        et_card_number.setFocusable(false);
        et_card_number.setText(myBankCard.getAccount());
        tv_bank_name.setText(myBankCard.getBank().getName());
        tv_bank_name_1.setText(myBankCard.getBank().getName());
        // Only the bank's icon is tested: when it is empty, both images use the default drawables;
        // otherwise the icon and the thumbnail URLs are loaded.
        if (myBankCard.getBank().getIcon().equals("")) {
            Glide.with(this).load(R.drawable.morencard).into(iv_bank_header);
            Glide.with(this).load(R.drawable.morencard2).into(iv_end_picture);
        } else {
            Glide.with(this).load(myBankCard.getBank().getIcon()).into(iv_bank_header);
            Glide.with(this).load(myBankCard.getBank().getThumbnail()).into(iv_end_picture);
        }
    }

}
