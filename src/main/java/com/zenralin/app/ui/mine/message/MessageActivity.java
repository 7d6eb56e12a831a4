package com.zenralin.app.ui.mine.message;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.DeliverMessage;
import com.zenralin.app.entities.SystemMessage;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.List;

/**
 * Summary screen showing an unread dot and the latest message with its time for each category.
 * Tapping a row opens that category's list.
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.un_read_sys_msg)
    public View un_read_sys_msg;
    @BindView(R.id.un_read_post_msg)
    public View un_read_post_msg;
    @BindView(R.id.tv_system_message)
    public TextView tv_system_message;
    @BindView(R.id.tv_deal_message)
    public TextView tv_deal_message;
    @BindView(R.id.tv_system_time)
    public TextView tv_system_time;
    @BindView(R.id.tv_deal_time)
    public TextView tv_deal_time;
    @BindView(R.id.ll_system_message)
    public LinearLayout ll_system_message;
    @BindView(R.id.ll_logistics_message)
    public LinearLayout ll_logistics_message;


    UserInfo mCurrentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }


    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        // When logged out, the login screen is started, but this activity stays and its onResume
        // still runs.
        if (!UserInfo.isLogined()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            setHeaderCenterText("我的消息");
            setHeaderBackOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                // Type "1" is system messages and type "2" logistics messages. Status "1" calls
                // only toggle the unread dots, and status "0" calls fill in the latest text and
                // time. Each response touches its own views, so the order in which they complete
                // does not matter.
                getMySysMsg("1", "1");
                getMyDeliverMsg("1", "2");
                getMySysMsg("0", "1");
                getMyDeliverMsg("0", "2");
            }
        });

    }


    @OnClick(R.id.ll_system_message)
    public void sysMsg() {
        Intent intent = new Intent(this, SystemMessageActivity.class);
        startActivity(intent);


    }

    @OnClick(R.id.ll_logistics_message)
    public void logisticsMsg() {
        Intent intent = new Intent(this, LogisticsMessageActivity.class);
        startActivity(intent);


    }

    private void getMySysMsg(final String status, String type) {
        RetrofitClient.getRequestApi().getMySysMsg(mCurrentUser.getAccess_token(), status, type)
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<List<SystemMessage>>() {
            @Override
            public void onSuccess(ResponseEntity<List<SystemMessage>> response) {
                // status selects which views this response updates, which is why the parameter is
                // final for use in the callback.
                if (status.equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        un_read_sys_msg.setVisibility(View.VISIBLE);
                    } else {
                        un_read_sys_msg.setVisibility(View.GONE);
                    }
                } else {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Only the first item of the list is shown. Its created_at in seconds is
                        // multiplied by 1000 to get milliseconds.
                        tv_system_message.setText(response.getData().get(0).getContent());
                        tv_system_time.setText(JDateKit.transferLongToDate("yyyy-MM-dd HH:mm", Long.valueOf(response.getData().get(0).getCreated_at()) * 1000));

                    } else {
                        // An empty list shows the placeholder text and blanks the time.
                        tv_system_message.setText("暂无消息");
                        tv_system_time.setText("");
                    }
                }


            }

            @Override
            public void onFail(Throwable e) {
                ExceptionHandle.handleException(e);
            }
        });
    }

    private void getMyDeliverMsg(final String status, String type) {
        RetrofitClient.getRequestApi().getMyDeliverMsg(mCurrentUser.getAccess_token(), status, type)
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<List<DeliverMessage>>() {
            @Override
            public void onSuccess(ResponseEntity<List<DeliverMessage>> response) {
                if (status.equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        un_read_post_msg.setVisibility(View.VISIBLE);
                    } else {
                        un_read_post_msg.setVisibility(View.GONE);
                    }
                } else {
                    if (response.getData() != null && response.getData().size() > 0) {
                        tv_deal_time.setText(JDateKit.transferLongToDate("yyyy-MM-dd HH:mm", Long.valueOf(response.getData().get(0).getCreated_at()) * 1000));
                        tv_deal_message.setText(response.getData().get(0).getContent());
                    } else {
                        tv_deal_message.setText("暂无消息");
                        tv_deal_time.setText("");
                    }
                }

            }

            @Override
            public void onFail(Throwable e) {
                ExceptionHandle.handleException(e);
            }
        });
    }


}
