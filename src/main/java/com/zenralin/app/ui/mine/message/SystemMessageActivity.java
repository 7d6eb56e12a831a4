/*
 * Shows the signed-in user's system messages in a vertical list and lets the user open, mark read,
 * delete, or mark all of them read. On every resume, after a token check, two list requests run.
 * The status "0" result fills the shared list mList that the inner adapter draws, or shows the
 * empty view. The status "1" result only decides whether the header's all-read button is visible.
 * Tapping an unread row marks it read on the server and routes by action to the withdrawal or coin
 * screens. A long press stores the row and opens a confirm dialog whose "delete" answer sends the
 * delete request and reloads.
 */
package com.zenralin.app.ui.mine.message;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.SystemMessage;
import com.zenralin.app.ui.mine.coin.MyCoinActivity;
import com.zenralin.app.ui.mine.coin.WithdrawProgressActivity;
import com.zenralin.app.ui.mine.coin.WithdrawSuccessActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.message_list)
    public RecyclerView mMessageList;

    @BindView(R.id.no_message)
    public RelativeLayout mNoMessage;

    /**
     * Bound to the header's right slot and used as the all-read button; hidden on each resume and
     * shown again only when the status "1" request returns at least one item.
     */
    @BindView(R.id.header_right)
    public LinearLayout ll_all_read;
    /**
     * Read once in initParams; its access token goes with every request this screen makes, so
     * initParams must run before any request.
     */
    private UserInfo mCurrentUser;

    /**
     * Gates load-more in both checkCanDoLoadMore and onLoadMoreBegin; while false, a pull-up never
     * starts and any started one is ended at once.
     */
    private boolean hasMore = false;
    private int mPageSize = 10;
    private int mPageNum = 1;
    /**
     * The same list object is handed to the adapter as mDatas, so changes made here followed by
     * notifyDataSetChanged are what the screen shows.
     */
    private List<SystemMessage> mList = new ArrayList<>();
    private RecyclerViewAdapter adapter;
    private int deletePosition;
    /**
     * Message captured on long press. Its id is what the delete request sends.
     */
    private SystemMessage deleteMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_message;
    }

    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        setHeaderCenterText("系统消息");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The first listener handles taps on the all-read button: once judgeToken reports success
        // it calls clearAllMsgStatus with type 1. The second listener does nothing.
        setHeaderRightOnClick(true, "全部已读", false, 0, false, 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                clearAllMsgStatus(1);
                            }
                        });

                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });


        // The pull handler is installed before the adapter, but both only need the views bound
        // before initParams runs.
        initPtr();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMessageList.setLayoutManager(linearLayoutManager);
        // The adapter wraps mList itself rather than a copy, which is why getMySysMsg refills the
        // list in place.
        adapter = new RecyclerViewAdapter(this, mList);
        mMessageList.setAdapter(adapter);
    }

    /**
     * Reloads on every return to the screen, for example after coming back from a withdrawal page.
     * The two requests run independently, and their responses may arrive in either order because
     * each touches different views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getMySysMsg("0", "1");
                getMySysMsg("1", "1");
            }
        });
        // Hidden before the responses arrive, so the button reappears only if the status "1"
        // request finds items; with no items it stays hidden.
        ll_all_read.setVisibility(View.GONE);
    }

    PtrClassicFrameLayout ptrFrame;

    private void initPtr() {
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame);
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Without more pages, a pull-up is refused before the library's own check runs.
                if (!hasMore) {
                    return false;
                }
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (!hasMore) {
                    completeRefresh();

                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is always refused, so onRefreshBegin only serves to close a
                // refresh if one were somehow running.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                completeRefresh();
            }
        });
    }

    /**
     * refreshComplete is called only while a refresh is running, so calling this method when idle
     * has no effect.
     */
    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * Dialog answers from the base activity arrive here. Only the first button (position 0) on a
     * dialog tagged "delete" triggers deletion; any other button or tag just closes the dialog.
     */
    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        if (position == 0 && tag.equals("delete")) {
            deleteMySysMsg(deletePosition);
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * status picks which views the result drives; type is always "1" at every call here. Example:
     * status "0" returning three items replaces mList with them and shows the list, while status
     * "1" returning three items only shows the all-read button.
     */
    private void getMySysMsg(final String status, final String type) {
        mLoading.show();
        RetrofitClient.getRequestApi()
                .getMySysMsg(mCurrentUser.getAccess_token(), status, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<SystemMessage>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<SystemMessage>> response) {
                        // The loading indicator is dismissed on both success and failure, since
                        // each of the two parallel calls shows it.
                        mLoading.dismiss();
                        if (status.equals("1")) {
                            if (response.getData().size() > 0) {
                                ll_all_read.setVisibility(View.VISIBLE);
                            } else {
                                ll_all_read.setVisibility(View.GONE);
                            }
                        } else {
                            if (response.getData().size() > 0) {
                                mNoMessage.setVisibility(View.GONE);
                                mMessageList.setVisibility(View.VISIBLE);
                                // Cleared and refilled in place because the adapter keeps a
                                // reference to this exact list.
                                mList.clear();
                                mList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                mNoMessage.setVisibility(View.VISIBLE);
                                mMessageList.setVisibility(View.GONE);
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
     * The item deleted is the one captured on long press, even if the list was reloaded since.
     * After a successful delete, both the list and the button state are reloaded.
     */
    private void deleteMySysMsg(final int position) {
        // The id sent is the one in deleteMessage; the position argument is not used in the
        // request.
        RequestParam param = ParamBuilder.buildParam();
        param.append("id", "" + deleteMessage.getId());
        RetrofitClient.getRequestApi()
                .deleteMessage(mCurrentUser.getAccess_token(), param.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        // On success the token is checked again before both lists are reloaded, so
                        // the removed row disappears and the all-read button is re-evaluated.
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                getMySysMsg("0", "1");
                                getMySysMsg("1", "1");

                            }
                        });
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * Sends status "2" for the given message id. On success, only the local item at position is
     * set to 2 and redrawn, so the row switches to its read label without a reload. position must
     * still index the same item in mList when the response returns.
     */
    private void ReadMsg(final int position, String id) {
        RequestParam param = ParamBuilder.buildParam();
        param.append("status", "2");
        RetrofitClient.getRequestApi()
                .EditMsgStatus(mCurrentUser.getAccess_token(), id, param.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        // Item status 2 is what onBindViewHolder shows as read, since anything
                        // other than 1 gets the read label.
                        mList.get(position).setStatus(2);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * On success only the status "0" list is reloaded, and the all-read button is hidden directly
     * instead of asking the server again with status "1".
     */
    private void clearAllMsgStatus(int type) {
        RequestParam param = ParamBuilder.buildParam();
        param.append("type", "" + type);
        RetrofitClient.getRequestApi()
                .ClearAllMessageStatus(mCurrentUser.getAccess_token(), param.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        getMySysMsg("0", "1");
                        ll_all_read.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * mDatas is the activity's mList, so the item count and rows follow every refill done by
     * getMySysMsg.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private List<SystemMessage> mDatas;

        private Context mContext;

        public RecyclerViewAdapter(Context context, List<SystemMessage> data) {
            mInflater = LayoutInflater.from(context);
            this.mDatas = data;
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Child views are looked up by id here, once per holder, and reused across binds.
            View view = mInflater.inflate(R.layout.item_message, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            holder.message_date_txt = (TextView) view.findViewById(R.id.message_date_txt);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            holder.message_un_read = (TextView) view.findViewById(R.id.message_un_read);
            holder.ll_msg = (LinearLayout) view.findViewById(R.id.ll_msg);

            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // created_at is parsed as a count of seconds and multiplied by 1000 for milliseconds.
            // Example: "1500000000" becomes 1500000000000 ms, shown as a yyyy-MM-dd date.
            String browsedMoneyDate = JDateKit.transferLongToDate("yyyy-MM-dd", Long.valueOf(mDatas.get(position).getCreated_at()) * 1000);
            viewHolder.tv_content.setText(mDatas.get(position).getContent());
            viewHolder.message_date_txt.setText(browsedMoneyDate);

            // Only status 1 shows the unread label; every other value shows as read.
            if (mDatas.get(position).getStatus() == 1) {
                viewHolder.message_un_read.setText("未读");
            } else {
                viewHolder.message_un_read.setText("已读");
            }
            // The click listener captures the bind-time position and reads the item from mDatas at
            // click time.
            viewHolder.ll_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //未读的才需要调用接口请求
                    if (mDatas.get(position).getStatus() == 1) {
                        // The read request is sent only for unread rows and only after the token
                        // check succeeds; navigation below does not wait for it.
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                // mList and mDatas are the same list, so this passes the id of the
                                // clicked row.
                                ReadMsg(position, "" + mList.get(position).getId());
                            }
                        });
                    }
                    //根据消息类型跳转
                    if (mDatas.get(position).getAction() == 2) {//提现流程中
                        // Withdrawal statuses "1", "2" and "4" open the progress screen with the
                        // status and withdrawal id. Status "5" opens the success screen. Any other
                        // status, or an action other than 2 or 3, opens nothing.
                        if (mDatas.get(position).getWithdraw().getStatus().equals("1")) {//成功进入提现流程
                            Intent intent = new Intent(SystemMessageActivity.this, WithdrawProgressActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("status", mDatas.get(position).getWithdraw().getStatus());
                            bundle.putInt("id", mDatas.get(position).getWithdraw().getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (mDatas.get(position).getWithdraw().getStatus().equals("2")
                                || mDatas.get(position).getWithdraw().getStatus().equals("4")) {//失败进入进入提现流程
                            Intent intent = new Intent(SystemMessageActivity.this, WithdrawProgressActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("status", mDatas.get(position).getWithdraw().getStatus());
                            bundle.putInt("id", mDatas.get(position).getWithdraw().getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (mDatas.get(position).getWithdraw().getStatus().equals("5")) {//提现进入成功页面
                            Intent intent = new Intent(SystemMessageActivity.this, WithdrawSuccessActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("bankName", "" + mDatas.get(position).getWithdraw().getBank_name());
                            bundle.putString("bankImg", "" + mDatas.get(position).getWithdraw().getBank().getIcon());
                            // The amount is passed as a positive number whatever its stored sign;
                            // a stored -50 becomes 50.
                            bundle.putString("withdrawMoney", "" + Math.abs(mDatas.get(position).getWithdraw().getTotal_amount()));
                            String number = mDatas.get(position).getWithdraw().getAccount_no();
                            // Built as bank name, the last four characters of the account number
                            // in parentheses, then the account holder's name. Example: account
                            // "6222001234" gives "(1234)". The account number must have at least
                            // four characters.
                            bundle.putString("withdrawInfo", mDatas.get(position).getWithdraw().getBank_name()
                                    + "(" + number.substring(number.length() - 4, number.length())
                                    + ")" + mDatas.get(position).getWithdraw().getAccount_name());
                            // Same seconds-to-milliseconds conversion as the row date, here
                            // formatted down to minutes.
                            bundle.putString("withdrawTime", JDateKit.transferLongToDate("yyyy-MM-dd HH:mm",
                                    Long.valueOf(mDatas.get(position).getWithdraw().getCreated_at()) * 1000));
                            bundle.putSerializable("WithdrawRecordBean", mDatas.get(position).getWithdraw());// 成功页读取的是整条提现记录
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (mDatas.get(position).getAction() == 3) {//跳转到我的宋币
                        startActivity(new Intent(SystemMessageActivity.this, MyCoinActivity.class));
                    }
                }
            });
            // A long press stores both the position and the item for the dialog callback. It
            // returns true so the press is consumed and the click listener does not also fire.
            viewHolder.ll_msg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    deletePosition = position;
                    deleteMessage = mDatas.get(position);
                    showAlertDialog("", "确定删除吗？", new String[]{"确定", "取消"}, true, true, "delete");
                    return true;
                }
            });
        }


        /**
         * Fields are filled in onCreateViewHolder rather than in this constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView message_date_txt;
            TextView tv_title;
            TextView tv_content;
            TextView message_un_read;
            LinearLayout ll_msg;


            public ViewHolder(View itemView) {
                super(itemView);

            }
        }
    }

}
