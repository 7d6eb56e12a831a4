/*
 * Shows the signed-in user's shipping addresses in a paged list, and lets the user add, edit or
 * delete an address or mark one as the default. Every server load goes through getAddressList:
 * when asked for page 1 it resets the page counter and clears the shared mList, and for any later
 * page it appends. The adapter reads that same list, so notifyDataSetChanged is all it needs after
 * a change. Page 1 is reloaded on each resume and after each delete or default change, and every
 * such load waits for HttpUtil.judgeToken to report success. Deleting takes two steps: the tapped
 * row stores its position in id, then the dialog callback deletes that position.
 */
package com.zenralin.app.ui.mine.address;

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
import butterknife.OnClick;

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
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.Address;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址
 *
 */

public class AddressManageActivity extends BaseActivity {
    @BindView(R.id.fragment_rotate_header_with_view_group_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Set from the latest non-empty page response and read by both load-more callbacks; it stays
     * false until a page reports that more pages exist.
     */
    private boolean hasMore = false;
    private UserInfo mCurrentUser;
    @BindView(R.id.address_list)
    public RecyclerView mAddressList;//地址列表
    @BindView(R.id.no_address)
    public RelativeLayout mNoAddress;//还未添加收货地址
    /**
     * Page size sent with every list request.
     */
    private int count = 10;
    /**
     * 1-based number of the last page requested; load-more increments it before the request, and a
     * failed request rolls it back.
     */
    private int start = 1;
    /**
     * The adapter holds this same list object, so it must only be cleared or appended to, never
     * reassigned.
     */
    private List<Address> mList = new ArrayList<>();
    /**
     * Position of the row whose delete button was tapped, kept until the confirm dialog answers.
     */
    private   int id = 0;
    private RecyclerViewAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initParams() {
        // Read once here; its access token is attached to every request made by this screen.
        mCurrentUser = CurrentUserManager.getCurrentUser();
        setHeaderCenterText("我的地址");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initPtr();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAddressList.setLayoutManager(linearLayoutManager);
        // The adapter gets mList itself rather than a copy, so every later clear or addAll shows
        // up after a notify.
        adapter = new RecyclerViewAdapter(AddressManageActivity.this, mList);
        mAddressList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on resume makes an address added or edited in AddressActivity appear
        // when the user comes back.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getAddressList(1);
            }
        });

    }

    @OnClick(R.id.add_address)
    public void addAddress() {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("from", "add");
        startActivity(intent);
    }
    //上拉加载更多
    private void initPtr() {
        // Only pull-up load-more can start, because checkCanDoRefresh always returns false.
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // When hasMore is false the footer cannot be pulled, so no page beyond the last
                // one is requested.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMore) {
                    // The page number is raised before the request; for example, after page 1 it
                    // becomes 2 and page 2 is fetched.
                    start++;
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getAddressList(start);
                        }
                    });
                } else {
                    // Nothing is requested, but the footer still has to be closed.
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                boolean networkConnected = SystemUtils.isNetworkConnected();
                if (networkConnected) {
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getAddressList(1);
                        }
                    });
                } else {
                    ToastUtil.show(AddressManageActivity.this, "网络未连接");
                    completeRefresh();
                }

            }
        });
    }

    /**
     * The parameter shadows the start field: the parameter picks the page to fetch, while the
     * field is the paging state that load-more advances.
     */
    private void getAddressList(int start) {
        if (start == 1) {
            //重新从第一页加载时重置页码
            this.start = 1;
            // Clearing before page 1 arrives keeps a reload from appending copies of rows that are
            // already shown.
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        RetrofitClient.getRequestApi().getAddressList(mCurrentUser.getAccess_token(), start + "", count + "").compose(RxSchedulers.<List<Address>>applySchedulers()).subscribe(new ResponseObserve<List<Address>>() {
            @Override
            public void onSuccess(ResponseEntity<List<Address>> response) {
                // An empty data list switches to the no-address view and leaves mList and hasMore
                // unchanged.
                if (response.getData().size() > 0) {
                    mList.addAll(response.getData());
                    // For example, current_page 2 and total_page 3 gives true, while 3 and 3 gives
                    // false, which stops further load-more.
                    hasMore = response.getCurrent_page() < response.getTotal_page();
                    adapter.notifyDataSetChanged();
                    mAddressList.setVisibility(View.VISIBLE);
                    mNoAddress.setVisibility(View.GONE);
                } else {
                    mAddressList.setVisibility(View.GONE);
                    mNoAddress.setVisibility(View.VISIBLE);
                }
                // Called in both branches so the footer closes whether or not rows arrived.
                completeRefresh();
            }

            @Override
            public void onFail(Throwable e) {
                // Rolls the field back so the next pull retries the same page; for example, if
                // page 3 fails, start returns to 2, and the next pull raises it to 3 again.
                if (start > 1) {
                    AddressManageActivity.this.start = start - 1;
                }
                completeRefresh();
                ExceptionHandle.handleException(e);

            }
        });

    }
    /**
     * refreshComplete is called only while the frame is refreshing, so this can run at the end of
     * any request, whether or not a pull started it.
     */
    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * Sends the id of the address at the given position; on success it reloads page 1 instead of
     * removing the row locally, so both the list and the paging come fresh from the server.
     */
    private void deleteAddress(final int position) {
        // The loading dialog is dismissed in both callbacks.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("id", mList.get(position).getId() + "");
        RetrofitClient.getRequestApi().deleteAddress(mCurrentUser.getAccess_token(), params.toHashMap()).compose(RxSchedulers.<String>applySchedulers()).subscribe(new ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> response) {
                mLoading.dismiss();
                getAddressList(1);
            }

            @Override
            public void onFail(Throwable e) {
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });
    }

    /**
     * 设置为默认地址
     *
     * @param position
     */
    private void setDefaultAddress(final int position) {
        // Sends only is_default=1 for this address; reloading page 1 on success is what refreshes
        // the default tick on every row.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        //标记为默认地址
        params.append("is_default", "1");
        //访问服务器
        RetrofitClient.getRequestApi().editAddress(mCurrentUser.getAccess_token(), mList.get(position).getId() + "", params.toHashMap()).compose(RxSchedulers.<String>applySchedulers()).subscribe(new ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> response) {
                mLoading.dismiss();
                getAddressList(1);
            }

            @Override
            public void onFail(Throwable e) {
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });
    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        // Button 0 is the first label, 确定, and the tag "delete" identifies the dialog opened by a
        // row's delete button; any other button or tag only closes the dialog.
        if (position == 0 && tag.equals("delete")) {
            deleteAddress(id);
            dialog.dismiss();
        }else {
            dialog.dismiss();
        }
    }

    //地址列表
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        /**
         * Same list object as mList, so getItemCount follows every change the activity makes.
         */
        private List<Address> mDatas;
        private LayoutInflater mInflater;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<Address> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        public int getItemCount() {
            return mDatas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name;
            TextView tv_phone;
            TextView tv_address;
            TextView tv_default;
            TextView tv_edit;
            TextView tv_delete;
            ImageView dagou_selected;
            LinearLayout ll_set_default;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View convertView = mInflater.inflate(R.layout.item_address, viewGroup, false);
            ViewHolder holder = new ViewHolder(convertView);
            //根据id索引到需要展示的控件
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.dagou_selected = (ImageView) convertView.findViewById(R.id.dagou_selected);
            holder.tv_default = (TextView) convertView.findViewById(R.id.tv_default);
            holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.ll_set_default = (LinearLayout) convertView.findViewById(R.id.ll_set_default);
            return holder;
        }

        @Override
        public void onBindViewHolder(AddressManageActivity.RecyclerViewAdapter.ViewHolder viewHolder, int i) {
            //对索引到的控件进行修改
            final int position = i;
            // The listeners below capture position as it was at bind time.
            viewHolder.tv_name.setText(mDatas.get(position).getName());
            viewHolder.tv_phone.setText(mDatas.get(position).getCellphone());
            // The four parts are joined with no separator between them.
            viewHolder.tv_address.setText(mDatas.get(position).getProvince() + mDatas.get(position).getCity() + mDatas.get(position).getCounty() + mDatas.get(position).getAddress());
            // Only "0" and "1" set an image; any other value leaves the image this holder showed
            // last.
            if (mDatas.get(position).getIs_default().equals("0")) {
                //地址不是默认地址
                viewHolder.dagou_selected.setImageResource(R.drawable.dagouhui);
            } else if (mDatas.get(position).getIs_default().equals("1")) {
                //地址为默认地址
                viewHolder.dagou_selected.setImageResource(R.drawable.dagouhei);
            }
            viewHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //编辑地址，进入地址填写页
                    Intent intent = new Intent(AddressManageActivity.this, AddressActivity.class);
                    intent.putExtra("from", "edit");
                    // Hands the whole Address to AddressActivity through the Intent, which needs
                    // the cast to Serializable.
                    intent.putExtra("address", (Serializable) mList.get(position));
                    startActivity(intent);
                }
            });
            viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored here because the dialog callback only receives the button index and
                    // the tag.
                    id = position;
                    // The "delete" tag is what onButtonClicked matches before deleting the stored
                    // position.
                    showAlertDialog("", "您确定要删除该地址？", new String[]{"确定", "取消"}, true, true, "delete");
                }
            });
            //修改默认地址
            viewHolder.ll_set_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击设为默认时执行
                    setDefaultAddress(position);
                }
            });
        }
    }
}
