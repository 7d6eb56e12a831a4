/*
 * Shows the user's withdrawal records as a paged, pull-to-refresh list and opens a detail screen
 * for each record. Every load goes through getWithdrawRecord inside a HttpUtil.judgeToken success
 * callback. onResume and pull-down ask for page "1", which first empties mList; pull-up asks for
 * page start + 1, and only while hasMore is true. Each successful response sets start, appends to
 * mList, recomputes hasMore and closes the pull indicator through completeRefresh. The adapter
 * maps each record's status string to a label, a colour and a click target.
 */
package com.zenralin.app.ui.mine.coin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.WithdrawRecordBean;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity {
    @BindView(R.id.record_list)
    public RecyclerView mRecordList;
    private RecyclerViewAdapter adapter;
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.no_record)
    public RelativeLayout mNoRecord;
    /**
     * True while the last non-empty response reported its current page below the total page count;
     * it decides both whether pull-up is allowed and whether a pull-up actually fetches.
     */
    private boolean hasMore = false;
    /**
     * Page size sent as a string with every request.
     */
    private int count = 20;
    /**
     * 1-based number of the last page loaded; pull-up fetches the page after it.
     */
    private int start = 1;
    /**
     * Read once in initParams and supplies the access token for every request.
     */
    private UserInfo mCurrentUser;

    private List<WithdrawRecordBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void initParams() {
        mCurrentUser = CurrentUserManager.getCurrentUser();
        setHeaderCenterText("提现记录");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initPtr();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecordList.setLayoutManager(linearLayoutManager);
        // The adapter receives mList itself, so clear and addAll on mList followed by
        // notifyDataSetChanged are what the RecyclerView shows.
        adapter = new RecyclerViewAdapter(this, mList);
        mRecordList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back into view, for example after
        // returning from a detail screen, so the list is rebuilt rather than appended to.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getWithdrawRecord("1");
            }
        });
    }

    private void initPtr() {
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame);
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull-up is refused outright once the server reported no more pages; otherwise it
                // is allowed only when the content can no longer scroll down.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Checked again here; with no more pages the footer indicator is closed at once
                // instead of being left open.
                if (hasMore) {
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            // Requests the page after the last one loaded: with start 2 this sends
                            // "3", and onSuccess then sets start to 3.
                            getWithdrawRecord((start + 1) + "");
                        }
                    });
                } else {
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When offline, no request is made; a toast is shown and the header is closed so
                // the indicator does not stay open.
                boolean status = SystemUtils.isNetworkConnected();
                if (status) {
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getWithdrawRecord("1");
                        }
                    });
                } else {
                    ToastUtil.show(WithdrawRecordActivity.this, "网络未连接");
                    completeRefresh();
                }
            }
        });
    }

    /**
     * Ends the pull indicator only if one is active, so it does nothing after loads that onResume
     * started without any pull gesture.
     */
    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    private void getWithdrawRecord(final String page) {
        // A first-page request empties the list before the network call, so a reload replaces the
        // records rather than adding to them.
        if (page.equals("1")) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        RetrofitClient.getRequestApi().getWithdrawRecord(mCurrentUser.getAccess_token(), page, count + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<WithdrawRecordBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<WithdrawRecordBean>> info) {
                        // start changes only on success, so a failed pull-up leaves it on the last
                        // good page and the next pull-up asks for the same page number.
                        start = Integer.parseInt(page);
                        if (info.getData().size() > 0) {
                            mList.addAll(info.getData());
                            // For example, current_page 2 of total_page 5 gives true; 5 of 5 gives
                            // false, after which pull-up is blocked.
                            hasMore = info.getCurrent_page() < info.getTotal_page();
                            adapter.notifyDataSetChanged();
                            mRecordList.setVisibility(View.VISIBLE);
                            mNoRecord.setVisibility(View.GONE);
                        } else {
                            // With no items in the response, the list is hidden and the
                            // empty-state layout is shown instead.
                            mRecordList.setVisibility(View.GONE);
                            mNoRecord.setVisibility(View.VISIBLE);
                        }
                        // Called on both success and failure so the pull indicator closes either
                        // way.
                        completeRefresh();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Errors go to ExceptionHandle; start, hasMore and mList keep their
                        // values.
                        ExceptionHandle.handleException(e);
                        completeRefresh();
                    }
                });
    }

    /**
     * Binds each WithdrawRecordBean to a row showing the amount and a status label, and sends taps
     * to a detail screen chosen by status.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        private List<WithdrawRecordBean> mDatas;
        private LayoutInflater mInflater ;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<WithdrawRecordBean> datas) {
            this.mInflater= LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            View v = mInflater.inflate(R.layout.item_withdraw_record, parent, false);
            ViewHolder vh = new ViewHolder(v);
            // Views are looked up once here and cached on the holder, so binding needs no
            // findViewById calls.
            vh.tv_money = (TextView) v.findViewById(R.id.tv_money);
            vh.tv_status=(TextView)v.findViewById(R.id.tv_status);
            vh.rl_record=(RelativeLayout) v.findViewById(R.id.rl_record);
            vh.jiantou=(ImageView) v.findViewById(R.id.jiantou);

            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Math.abs drops any sign on the stored amount, so a negative amount still shows as a
            // positive sum followed by the yuan character.
            holder.tv_money.setText(Math.abs(mDatas.get(position).getTotal_amount())+"元");
            // The arrow is reset to visible on every bind because holders are reused and the
            // failed branch below hides it.
            holder.jiantou.setVisibility(View.VISIBLE);
            // Status 1, 2 and 4 show as in progress in grey; 3 and 6 show as failed in red with no
            // arrow; 5 shows as completed in green.
            if(mDatas.get(position).getStatus().equals("1")||(mDatas.get(position).getStatus().equals("2")||mDatas.get(position).getStatus().equals("4"))){
                holder.tv_status.setText("处理中");
                holder.tv_status.setTextColor(getResources().getColor(R.color.sc_main_huise_50));
            }else if(mDatas.get(position).getStatus().equals("3")||mDatas.get(position).getStatus().equals("6")) {
                holder.tv_status.setText("提现失败");
                holder.jiantou.setVisibility(View.GONE);
                holder.tv_status.setTextColor(getResources().getColor(R.color.sc_main_jiagehong));
            }else if(mDatas.get(position).getStatus().equals("5")){
                holder.tv_status.setText("已完成");
                holder.tv_status.setTextColor(getResources().getColor(R.color.sc_main_wuliulv));
                }
            holder.rl_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 1, 2 and 4 open WithdrawProgressActivity with only the status string
                    // and numeric id as extras, while status 5 passes the whole record to
                    // WithdrawSuccessActivity.
                    if (mDatas.get(position).getStatus().equals("1")) {
                        //处理中
                        Intent intent = new Intent(WithdrawRecordActivity.this, WithdrawProgressActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("status", mDatas.get(position).getStatus());
                        bundle.putInt("id", mDatas.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (mDatas.get(position).getStatus().equals("2")||mDatas.get(position).getStatus().equals("4")) {
                        //处理中
                        Intent intent = new Intent(WithdrawRecordActivity.this, WithdrawProgressActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("status", mDatas.get(position).getStatus());
                        bundle.putInt("id", mDatas.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (mDatas.get(position).getStatus().equals("3")||mDatas.get(position).getStatus().equals("6")) {
                        //提现失败，无详情页
                    } else if (mDatas.get(position).getStatus().equals("5")) {
                        Intent intent = new Intent(WithdrawRecordActivity.this, WithdrawSuccessActivity.class);
                        Bundle bundle = new Bundle();
                        // The key must match the one WithdrawSuccessActivity reads with
                        // getSerializableExtra; the bean is passed whole, so that screen fills
                        // itself without a request.
                        bundle.putSerializable("WithdrawRecordBean", (Serializable) mDatas.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Its fields are filled by onCreateViewHolder, not by this constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView tv_money;
            TextView tv_status;
            RelativeLayout rl_record;
            ImageView jiantou;
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
