/*
 * Shows why an identity-card or bank-card review failed and lets the user resubmit. initParams
 * reads the from, type, msg and id extras, shows msg, and picks the headline from type. The commit
 * button calls the resubmit endpoint that matches type, using the current user's token. On success
 * it passes this activity, from and aCache to PublicNetUtil to check the new status, then
 * finishes. The header back button pops to SetUpActivity when from is "SetUpActivity" and
 * otherwise just finishes.
 */
package com.zenralin.app.ui.mine.bankcard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.ui.mine.setup.SetUpActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

/**
 * Desc: 验证失败页面
 */
public class FailureActivity extends BaseActivity {
  @BindView(R.id.commit)
  public Button commit;
  @BindView(R.id.tv_contents)
  public TextView tv_contents;
  @BindView(R.id.tv_audit)
  public TextView tv_audit;

  /**
   * Read in the field initializer when the activity object is created, before initParams runs;
   * both resubmit calls take their token from it.
   */
  UserInfo currentUser = CurrentUserManager.getCurrentUser();
  private String from = "";
  private String type;
  private String msg = "";
  private int id;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_commit_failure;
  }

  @Override
  protected void initParams() {
    from = getIntent().getStringExtra("from");
    type = getIntent().getStringExtra("type");
    msg = getIntent().getStringExtra("msg");
    // When the extra is missing, the id defaults to 0.
    id = getIntent().getIntExtra("id", 0);

    setHeaderCenterText("提交结果");
    setHeaderBackOnclick(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (from.equals("SetUpActivity")) {
          ActivityManager.getInstance().popActivityUntilOne(SetUpActivity.class);
        } else {
          finish();
        }
      }
    });

    // The failure reason from the caller is shown exactly as it was passed in msg.
    tv_contents.setText(msg);

    // Types other than "id_card" and "bank_card" leave tv_audit with its layout text.
    if (type != null) {
      switch (type) {
        case "id_card":
          tv_audit.setText("身份证审核失败");
          break;
        case "bank_card":
          tv_audit.setText("银行卡审核失败");
          break;
      }
    }

  }

  @OnClick(R.id.commit)
  public void resubmit() {
    // The constant is on the left so a null type matches neither branch, and the button then does
    // nothing.
    if ("id_card".equals(type)) {
      ResubmitIdentity();
    } else if ("bank_card".equals(type)) {
      ResubmitBankCard();
    }
  }


  /**
   * 重新提交身份认证接口
   */
  private void ResubmitIdentity() {
    // On success the status check runs first and the page finishes afterwards. On failure the page
    // stays open so the user can try again.
    RetrofitClient.getRequestApi().resubmitIdentity(currentUser.getAccess_token())
        .compose(RxSchedulers.<String>applySchedulers())
        .subscribe(new ResponseObserve<String>() {
          @Override
          public void onSuccess(ResponseEntity<String> response) {
            // A new PublicNetUtil is made for each call. It gets this activity, the original from
            // value and the inherited aCache, so it can go on to the right screen for the new
            // identity status.
            PublicNetUtil publicNetUtil = new PublicNetUtil();
            publicNetUtil.CheckIdentityAuthStatus(FailureActivity.this, from, aCache);
            // Finishing here removes the failure page once the status check has been started.
            finish();
          }

          @Override
          public void onFail(Throwable e) {
            // The error goes to the shared ExceptionHandle, and the page keeps its current
            // content.
            ExceptionHandle.handleException(e);
          }
        });
  }

  /**
   * 重新提交银行卡接口
   */
  private void ResubmitBankCard() {
    // Follows the same steps as ResubmitIdentity, but uses the bank-card endpoint and the
    // bank-card status check.
    RetrofitClient.getRequestApi().resubmitBank(currentUser.getAccess_token())
        .compose(RxSchedulers.<String>applySchedulers())
        .subscribe(new ResponseObserve<String>() {
          @Override
          public void onSuccess(ResponseEntity<String> response) {
            PublicNetUtil publicNetUtil = new PublicNetUtil();
            publicNetUtil.CheckBankCardStatus(FailureActivity.this, from, aCache);
            finish();
          }

          @Override
          public void onFail(Throwable e) {
            ExceptionHandle.handleException(e);
          }
        });
  }
}
