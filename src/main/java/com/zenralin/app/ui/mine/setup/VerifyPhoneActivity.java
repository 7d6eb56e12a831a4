/*
 * Checks the current phone with an SMS code before moving to ChangePhoneActivity. A tap on the
 * code label asks for a code unless the label already shows a countdown. The send time is stored
 * in the public data cache under VERIFY_CODE_TIME, which limits requests to one every 60 seconds
 * even across separate openings of this screen. timer1 counts down after a fresh send, and timer2
 * counts down the rest of a wait that is still running. Submit checks the entered code, runs
 * judgeToken, posts the code with action 1004 and, on success, passes it on as oldCode.
 */
package com.zenralin.app.ui.mine.setup;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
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
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

public class VerifyPhoneActivity extends BaseActivity {

  @BindView(R.id.tv_code) public TextView mGetCode;
  @BindView(R.id.verify_code) public EditText mCode;
  @BindView(R.id.submit) public Button mSubmit;
  /**
   * Reloaded on each onResume; both requestCode and submitInfo read its access token from here.
   */
  UserInfo mCurrentUser;
  private CountDownTimer timer1;
  /**
   * Created again on each tap that is throttled, and covers only the time left in the 60-second
   * wait.
   */
  private CountDownTimer timer2;
  /**
   * Seconds left in the countdown that is running, or 0 when none is; both timers write it.
   */
  private long codeTime = 0;
  /**
   * Time in ms of the last send, read from the cache.
   */
  private long oldSysTime = 0;

  @Override protected int getLayoutId() {
    return R.layout.activity_verify_phone;
  }

  @Override protected void initParams() {
    setHeaderCenterText("更换手机号");
    setHeaderBackOnclick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ActivityManager.getInstance().popActivityUntilOne(AccountSetUpActivity.class);
      }
    });
    initCompenent();
  }

  @Override protected void onResume() {
    super.onResume();
    mCurrentUser = CurrentUserManager.getCurrentUser();
  }

  @OnClick(R.id.tv_code) public void GetCode() {
    // While a countdown runs, the label reads 剩余N秒, so a tap then does nothing.
    if (mGetCode.getText().toString().trim().indexOf("剩余") < 0) {
      getCodeTime();
    }
  }

  @OnClick(R.id.submit) public void submit() {
    // When checkText fails, a prompt is shown and nothing is sent.
    if (!checkText(mCode)) {
      ToastUtil.show(this, "请输入验证码");
      return;
    }
    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
      @Override public void success() {
        submitInfo();
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops onTick from writing to the label after the activity is destroyed; timer2 is
    // null unless a throttled tap happened.
    if (timer1 != null) timer1.cancel();
    if (timer2 != null) timer2.cancel();
  }

  private void submitInfo() {
    mLoading.show();
    RequestParam params = ParamBuilder.buildParam();
    params.append("action", "1004");
    params.append("captcha", mCode.getText().toString().trim());
    RetrofitClient.getRequestApi()
        .verifyCode(mCurrentUser.getAccess_token(), params.toHashMap())
        .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
        .subscribe(new ResponseObserve<String>() {
          @Override public void onSuccess(ResponseEntity<String> response) {
            mLoading.dismiss();
            Intent intent = new Intent(VerifyPhoneActivity.this, ChangePhoneActivity.class);
            // The code is read from the field again at this point, so ChangePhoneActivity gets
            // whatever the field holds when the response arrives.
            intent.putExtra("oldCode", mCode.getText().toString().trim());
            startActivity(intent);
          }

          // This shows the throwable's message directly, while requestCode passes its failures to
          // ExceptionHandle.
          @Override public void onFail(Throwable throwable) {
            ToastUtil.show(VerifyPhoneActivity.this, throwable.getMessage());
            mLoading.dismiss();
          }
        });
  }

  private void initCompenent() {
    // 60000 ms with 1000 ms ticks; integer division shows whole seconds, e.g. 59400 ms left shows
    // 剩余59秒.
    timer1 = new CountDownTimer(60000, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        mGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
        codeTime = millisUntilFinished / 1000;
      }

      @Override public void onFinish() {
        codeTime = 0;
        mGetCode.setText("获取验证码");
      }
    };

    mCode.addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Submit is enabled only when checkText passes and the text is longer than three
        // characters, e.g. 1234 enables it and 123 does not.
        if (!checkText(mCode) || Tools.getTextValue(mCode).length() <= 3) {
          mSubmit.setEnabled(false);
        } else {
          mSubmit.setEnabled(true);
        }
      }
    });
  }

  private void getCodeTime() {
    // The cache holds the time of the last send in ms; with no entry, the code is requested at
    // once through the branch at the end.
    if (CacheManager.getPublicDataCache().getCache("VERIFY_CODE_TIME") != null) {
      oldSysTime = (Long) CacheManager.getPublicDataCache().getCache("VERIFY_CODE_TIME");
      // Example: a send 20000 ms ago gives 20000 < 60000, so no request is made and timer2 counts
      // down the remaining 40000 ms.
      if (System.currentTimeMillis() - oldSysTime < 60000) {
        ToastUtil.show(this, "操作频繁，稍后再试");
        timer2 = new CountDownTimer(60000 - (System.currentTimeMillis() - oldSysTime),
            1000) {
          @Override public void onTick(long millisUntilFinished) {
            mGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
            codeTime = millisUntilFinished / 1000;
          }

          @Override public void onFinish() {
            codeTime = 0;
            mGetCode.setText("获取验证码");
          }
        };
        timer2.start();
      } else {
        // The countdown starts and the send time is stored whatever the request's result, so a
        // failed send still blocks the next one for 60 seconds.
        timer1.start();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
          @Override public void success() {
            requestCode();
          }
        });

        CacheManager.getPublicDataCache()
            .putCache("VERIFY_CODE_TIME", System.currentTimeMillis());
      }
    } else {
      // With no stored time, this follows the same path as a wait that has ended.
      timer1.start();
      HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
        @Override public void success() {
          requestCode();
        }
      });

      CacheManager.getPublicDataCache()
          .putCache("VERIFY_CODE_TIME", System.currentTimeMillis());
    }
  }

  private void requestCode() {
    RequestParam params = ParamBuilder.buildParam();
    // Category 1004 matches the action 1004 used by submitInfo; the code goes to the cellphone
    // stored on the current user.
    params.append("category", "1004");
    params.append("cellphone", mCurrentUser.getUser().getCellphone());
    RetrofitClient.getRequestApi()
        .getCode(mCurrentUser.getAccess_token(), params.toHashMap())
        .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
        .subscribe(new ResponseObserve<String>() {

          @Override public void onSuccess(ResponseEntity<String> response) {
            ToastUtil.show(VerifyPhoneActivity.this, "发送成功");
          }

          @Override public void onFail(Throwable throwable) {
            // A failed send leaves the countdown and the stored send time in place.
            ExceptionHandle.handleException(throwable);
          }
        });
  }
}
