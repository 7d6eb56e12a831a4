/*
 * Shows the result screen after a submission. The audit message is chosen from the "type" extra,
 * and the commit button is shown only when a "needShowCommit" extra is present. The header back
 * button, the system back key and the commit button all leave through the same routing on the
 * "from" extra. "SetUpActivity" or "WithdrawGuideActivity" pops the activity stack down to that
 * screen, and any other value just finishes.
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
import com.zenralin.app.ui.mine.coin.WithdrawGuideActivity;
import com.zenralin.app.ui.mine.setup.SetUpActivity;

/**
 * Desc: 最后页面,提交结果
 */
public class CommitResultActivity extends BaseActivity {
  @BindView(R.id.commit)
  public Button commit;
  @BindView(R.id.tv_audit)
  public TextView tv_audit;

  private String from = "";
  private String type = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_commit_result;
  }

  @Override
  protected void initParams() {
    from = getIntent().getStringExtra("from");
    // Only the presence of the extra matters; its value is never read.
    if (getIntent().getStringExtra("needShowCommit") != null) {
      commit.setVisibility(View.VISIBLE);
    }
    setHeaderCenterText("提交结果");
    setHeaderBackOnclick(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (from.equals("SetUpActivity")) {
          ActivityManager.getInstance().popActivityUntilOne(SetUpActivity.class);
        } else if (from.equals("WithdrawGuideActivity")) {
          ActivityManager.getInstance().popActivityUntilOne(WithdrawGuideActivity.class);
        } else {
          finish();
        }
      }
    });
    type = getIntent().getStringExtra("type");
    if(type != null){
      // Types other than these two leave tv_audit with its layout text.
      switch (type) {
        case "id_card":
          tv_audit.setText("身份证正在审核中...");
          break;
        case "bank_card":
          tv_audit.setText("银行卡正在审核中...");
          break;
      }
    }

  }

  @Override
  public void onBackPressed() {
    // The default handling runs first, and then the same routing as the commit button is applied.
    super.onBackPressed();
    clickBackEvent();
  }

  @OnClick(R.id.commit)
  public void back() {
    clickBackEvent();
  }

  /**
   * 提交结果页按返回键的操作
   */
  private void clickBackEvent() {
    // Matches the header back listener in initParams, so all three exits end on the same screen.
    if (from.equals("SetUpActivity")) {
      ActivityManager.getInstance().popActivityUntilOne(SetUpActivity.class);
    } else if (from.equals("WithdrawGuideActivity")) {
      ActivityManager.getInstance().popActivityUntilOne(WithdrawGuideActivity.class);
    } else {
      finish();
    }
  }
}
