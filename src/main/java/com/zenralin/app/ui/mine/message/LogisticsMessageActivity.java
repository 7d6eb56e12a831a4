package com.zenralin.app.ui.mine.message;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.zenralin.app.common.utils.ImageLoader;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.DeliverMessage;
import com.zenralin.app.ui.mine.order.LogisticsActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's logistics messages. The list reloads on every resume, a long press offers
 * deletion, and a tap opens the logistics page.
 */
public class LogisticsMessageActivity extends BaseActivity {
    @BindView(R.id.no_logistics_massage)
    public RelativeLayout mNoMessage;
    @BindView(R.id.message_list)
    public RecyclerView mMessageList;
    /**
     * Gates pull-up loading. While false, checkCanDoLoadMore refuses the gesture and
     * onLoadMoreBegin only ends it.
     */
    private boolean hasMore = false;
    private int count = 10;
    /**
     * Page counter that is increased before each load-more request. Its value is sent as the
     * status argument of getMyDeliverMsg.
     */
    private int start = 1;
    PtrClassicFrameLayout ptrFrame;
    private RecyclerViewAdapter adapter;
    private List<DeliverMessage> mList = new ArrayList<>();
    private UserInfo mCurrentUser;
    /**
     * Row index captured on long press and read when the dialog's confirm button fires, so only
     * one pending delete is remembered at a time.
     */
    private int deletePosition;
    /**
     * Message captured on long press. Its id is what the delete request sends.
     */
    private DeliverMessage deleteMessage;
    private String date = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_message;
    }

    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        setHeaderCenterText("系统消息");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPtr();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMessageList.setLayoutManager(linearLayoutManager);
        // The adapter holds mList by reference. Callbacks therefore change mList in place and
        // notify the adapter rather than passing it a new list.
        adapter = new RecyclerViewAdapter(this, mList);
        mMessageList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        date = "";
        // Both requests run only after the token check succeeds. Status "0" with type "2" fetches
        // this list, and type 2 is the same type whose status is then cleared.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getMyLogisticsMsg("0", "2");
                clearAllMsgStatus(2);
            }
        });
    }

    private void initPtr() {
        ptrFrame = findViewById(R.id.fragment_rotate_header_with_view_group_frame);
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMore) {
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            start++;
                            getMyLogisticsMsg(start + "", "1");

                        }
                    });

                } else {
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is always refused, so reloading happens only through onResume,
                // deletion or load-more.
                return false;
            }
        });
    }

    public void completeRefresh() {
        // refreshComplete is called only while the frame reports refreshing, so calling this
        // outside a gesture does nothing.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    private void getMyLogisticsMsg(String status, String type) {
        // The loading dialog is dismissed on both the success and the failure path.
        mLoading.show();
        RetrofitClient.getRequestApi().getMyDeliverMsg(mCurrentUser.getAccess_token(), status, type)
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<List<DeliverMessage>>() {
            @Override
            public void onSuccess(ResponseEntity<List<DeliverMessage>> response) {
                mLoading.dismiss();

                // A non-empty response replaces the whole list rather than appending to it. An
                // empty one leaves mList unchanged and only swaps in the empty-state view.
                if (response.getData().size() > 0) {
                    mNoMessage.setVisibility(View.GONE);
                    mMessageList.setVisibility(View.VISIBLE);
                    mList.clear();
                    mList.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    mNoMessage.setVisibility(View.VISIBLE);
                    mMessageList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Throwable e) {
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });
    }

    private void deleteMyLogisticsMsg(int position) {
        RequestParam params = ParamBuilder.buildParam();
        // The message captured on long press is deleted, even if the list was reloaded since. The
        // message id is sent as a string.
        params.append("id", deleteMessage.getId() + "");
        RetrofitClient.getRequestApi().deleteMessage(mCurrentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> response) {
                // After a successful delete the list is fetched again instead of removing the row
                // locally, so rows and positions follow the server's response.
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getMyLogisticsMsg("0", "2");
                    }
                });
            }

            @Override
            public void onFail(Throwable e) {
                ExceptionHandle.handleException(e);
            }
        });
    }

    @Override
    public void onButtonClicked(Dialog dialog, int index, Object tag) {
        super.onButtonClicked(dialog, index, tag);
        // Only button index 0 of the dialog tagged "delete" deletes the message. Any other button
        // or tag just closes the dialog.
        if (index == 0 && tag.equals("delete")) {
            deleteMyLogisticsMsg(deletePosition);
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    private void clearAllMsgStatus(int type) {
        RequestParam params = ParamBuilder.buildParam();
        params.append("type", type + "");
        RetrofitClient.getRequestApi().ClearAllMessageStatus(mCurrentUser.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> response) {
            }

            @Override
            public void onFail(Throwable e) {
                ExceptionHandle.handleException(e);
            }
        });
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private Context mContext;
        private List<DeliverMessage> mDatas;

        public RecyclerViewAdapter(Context context, List<DeliverMessage> mDatas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = mDatas;
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = mInflater.inflate(R.layout.item_logistics, parent,
                    false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            viewHolder.tv_logistics_time = (TextView) convertView.findViewById(R.id.message_date_txt);
            viewHolder.tv_express = (TextView) convertView.findViewById(R.id.tv_express);
            viewHolder.iv_logistics_header = (ImageView) convertView.findViewById(R.id.iv_logistics_header);
            viewHolder.tv_logistics_content = (TextView) convertView.findViewById(R.id.tv_logistics_content);
            viewHolder.ll_msg = (LinearLayout) convertView.findViewById(R.id.ll_msg);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // created_at is in seconds and is multiplied by 1000 to get milliseconds, e.g.
            // 1500000000 becomes 1500000000000.
            viewHolder.tv_logistics_time.setText(JDateKit.transferLongToDate("yyyy-MM-dd HH:mm", Long.valueOf(mDatas.get(position).getCreated_at()) * 1000));
            viewHolder.tv_express.setText(mDatas.get(position).getOrder().getTransport());
            viewHolder.tv_logistics_content.setText(mDatas.get(position).getContent());
            ImageLoader.load(LogisticsMessageActivity.this, mDatas.get(position).getOrder().getThumbnail(), viewHolder.iv_logistics_header);
            viewHolder.ll_msg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // This is the position from binding time. notifyDataSetChanged rebinds rows,
                    // so it tracks the current list after each reload.
                    deletePosition = position;
                    deleteMessage = mDatas.get(position);
                    showAlertDialog("", "确定删除吗？", new String[]{"确定", "取消"},
                            true, true, "delete");

                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
            viewHolder.ll_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LogisticsMessageActivity.this, LogisticsActivity.class);
                    // The message's own id is passed to LogisticsActivity under the "id" extra.
                    intent.putExtra("id", mDatas.get(position).getId());
                    startActivity(intent);
                }
            });


        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_logistics_time;
            TextView tv_express;
            ImageView iv_logistics_header;
            TextView tv_logistics_content;
            LinearLayout ll_msg;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

}
