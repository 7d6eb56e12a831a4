/*
 * Lists one user's reservations in a pull-to-refresh RecyclerView and opens a reservation's detail
 * screen when a row is tapped. A type int taken from newInstance's arguments decides which status
 * filter is sent to the mine API. The list is fetched on every onResume, each time the fragment
 * becomes unhidden, and on pull-to-refresh, and each fetch runs only after HttpUtil.judgeToken
 * calls back success. Results replace the contents of mList, which the inner adapter also holds.
 * The fragment then shows either its no_data or its have_data layout, depending on whether the
 * response has rows.
 */
package com.zenralin.app.ui.mine.reserve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenralin.app.R;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.entities.mine.reserve.ReserveListBean;
import com.zenralin.app.ui.main.store.StoreBookDetailActivity;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

public class ReserveFragment extends BaseFragment {

    /**
     * Bundle key for the type int: newInstance writes it and onCreate reads it back into mType.
     */
    private static final String ARG_TIMELINE_TYPE = "ARG_TIMELINE_TYPE";
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout no_data;
    @BindView(R.id.have_data)
    LinearLayout have_data;

    /**
     * Stays true only until the first refresh callback runs; see onRefresh.
     */
    private boolean isFirst = true;

    private int mType;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * This is the same list instance handed to the adapter in initParams, so clearing and
     * refilling it here changes what the adapter shows.
     */
    private List<ReserveListBean> mList = new ArrayList<>();

    /**
     * onCreate reads the type straight from getArguments(), so the fragment must be created
     * through this factory rather than the bare constructor. Example: newInstance(2002) stores
     * 2002 under ARG_TIMELINE_TYPE.
     */
    public static ReserveFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TIMELINE_TYPE, type);
        ReserveFragment fragment = new ReserveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());

        mType = getArguments().getInt(ARG_TIMELINE_TYPE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_reserve;
    }

    @Override
    protected void initParams() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewAdapter = new RecyclerViewAdapter(getContext(), mList);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        setRefreshDataView();
    }

    private void setRefreshDataView() {
        //设置刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // On the first callback only, isFirst is cleared and autoRefresh() is called once
                // more; later pulls just fetch.
                if (isFirst) {
                    isFirst = false;
                    mRefreshLayout.autoRefresh();
                }
                getReserveOrderList();
                // The header closes after a fixed 2000 ms delay, whether or not the request has
                // returned.
                mRefreshLayout.finishRefresh(2000);
            }
        });

        //上拉加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // There is no paging: pulling up fetches nothing and closes the footer after 50
                // ms.
                mRefreshLayout.finishLoadmore(50);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches every time the fragment resumes, including the first time, so the list loads
        // without the user pulling.
        getReserveOrderList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments shown or hidden through a FragmentTransaction get no onResume, so becoming
        // visible again triggers a fetch here instead.
        if (!hidden) {
            getReserveOrderList();
        }
    }

    private void getReserveOrderList() {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                // How the filter is chosen: an mType of 2002 or higher sends "WAIT_CONSUME", and
                // anything lower, such as 2001, sends an empty string.
                String ty = "";
                if (mType >= 2002) {
                    ty = "WAIT_CONSUME";
                }
                // The token is read from the current user at call time, inside judgeToken's
                // success callback.
                RetrofitClient.getMineApi().getReserveList(CurrentUserManager.getCurrentUser().getAccess_token(), ty)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<List<ReserveListBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<ReserveListBean>> response) {
                                // A non-empty result replaces mList. An empty one leaves mList as
                                // it was and only switches to the no_data layout.
                                if (response.getData().size() > 0) {
                                    mList.clear();
                                    mList.addAll(response.getData());
                                    mRecyclerViewAdapter.refreshView(mList);
                                    no_data.setVisibility(View.GONE);
                                    have_data.setVisibility(View.VISIBLE);
                                } else {
                                    no_data.setVisibility(View.VISIBLE);
                                    have_data.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                // Failures go to ExceptionHandle; the visible layout and the list
                                // stay as they were.
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });
    }

    /**
     * Adapter over ReserveListBean rows. It is an inner, non-static class so it can call the
     * fragment's getResources, getActivity and startActivity.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<ReserveListBean> mDatas;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<ReserveListBean> datas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
        }

        /**
         * Swaps in the given list and redraws every row. It is called with mList, which is already
         * the list it holds.
         */
        public void refreshView(List<ReserveListBean> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflating with attachToRoot set to false leaves it to RecyclerView to add the row to
            // the parent.
            View convertView = mInflater.inflate(R.layout.item_reserve_status, viewGroup, false);
            RecyclerViewAdapter.ViewHolder holder = new RecyclerViewAdapter.ViewHolder(convertView);
            holder.tv_appoint_status = convertView.findViewById(R.id.tv_appoint_status);
            holder.tv_appoint_time = convertView.findViewById(R.id.tv_appoint_time);
            holder.tv_appoint_name = convertView.findViewById(R.id.tv_appoint_name);
            holder.tv_appoint_address = convertView.findViewById(R.id.tv_appoint_address);
            holder.tv_appoint_pic = convertView.findViewById(R.id.tv_appoint_pic);
            holder.ly_appoint = convertView.findViewById(R.id.ly_appoint);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, final int position) {
            // Holders are marked non-recyclable, so each bound row keeps its own views and click
            // listener.
            holder.setIsRecyclable(false);
            holder.tv_appoint_status.setText(mDatas.get(position).getStatus_name());
            // The status string picks the label colour: WAIT_CONSUME gets sc_main_wuliulv,
            // WAIT_HANDLE gets sc_main_huise_90, and BOOK_ERROR or any other value gets
            // sc_main_huise_50. Putting the constant first in equals sends a null status to the
            // else branch.
            if ("WAIT_CONSUME".equals(mDatas.get(position).getStatus())) {
                holder.tv_appoint_status.setTextColor(getResources().getColor(R.color.sc_main_wuliulv));
            } else if ("BOOK_ERROR".equals(mDatas.get(position).getStatus())) {
                holder.tv_appoint_status.setTextColor(getResources().getColor(R.color.sc_main_huise_50));
            } else if ("WAIT_HANDLE".equals(mDatas.get(position).getStatus())) {
                holder.tv_appoint_status.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
            } else {
                holder.tv_appoint_status.setTextColor(getResources().getColor(R.color.sc_main_huise_50));
            }
            Glide.with(mContext).load(mDatas.get(position).getThumbnail()).into(holder.tv_appoint_pic);
            // reserved_at is turned into a String by concatenation before DateUtils.time formats
            // it.
            holder.tv_appoint_time.setText(DateUtils.time(mDatas.get(position).getReserved_at() + ""));
            holder.tv_appoint_name.setText(mDatas.get(position).getSeller_name());
            holder.tv_appoint_address.setText(mDatas.get(position).getAddress());
            holder.ly_appoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到预约详情
                    Intent intent = new Intent(getActivity(), StoreBookDetailActivity.class);
                    // The id is passed to StoreBookDetailActivity as a String extra under
                    // "order_id", using the position captured when the row was bound.
                    intent.putExtra("order_id", mDatas.get(position).getId() + "");
                    startActivity(intent);
                }
            });
        }

        /**
         * These fields are filled in onCreateViewHolder with findViewById, not through binding
         * annotations.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_appoint_status;
            TextView tv_appoint_time;
            TextView tv_appoint_name;
            TextView tv_appoint_address;
            ImageView tv_appoint_pic;
            LinearLayout ly_appoint;

            public ViewHolder(final View itemView) {
                super(itemView);
            }
        }
    }
}
