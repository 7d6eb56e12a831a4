/*
 * Shows the signed-in user's saved cars, goods or stores in one paged list, chosen by three tabs.
 * Each tab click resets paging and fetches page 1 again. Every fetch first passes through
 * HttpUtil.judgeToken and then getCollectionList, which clears the shared mList on page 1, appends
 * each page the server returns, and switches between the list and an empty view for the current
 * type. The adapter reads the same mList and the current type field to bind rows, open detail
 * screens and start deletes, either from a row's delete button or from a long press followed by a
 * confirm dialog. Pull-up load-more advances the page counter while hasMore allows it, and the
 * pull-down refresh gesture is refused.
 */
package com.zenralin.app.ui.mine.collection;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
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
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.Collection;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.SwipeMenuLayout;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;
import com.zenralin.app.ui.shop.activity.ScMerchantDetails;
import com.zenralin.app.ui.shop.activity.ScSynthesizeMerchant;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.collection_list)
    public RecyclerView mCollectionList;
    /**
     * These are the three empty views. At most one is shown, and only while the list is hidden
     * because the current type has no rows.
     */
    @BindView(R.id.no_car)
    public RelativeLayout mNoCar;
    @BindView(R.id.no_goods)
    public RelativeLayout mNoGoods;
    @BindView(R.id.no_store)
    public RelativeLayout mNoStore;
    @BindView(R.id.fragment_rotate_header_with_view_group_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * selectCar, selectGoods and selectStore each make exactly one of these three markers visible
     * to mark the active tab.
     */
    @BindView(R.id.view_car)
    public View view_car;
    @BindView(R.id.view_goods)
    public View view_goods;
    @BindView(R.id.view_store)
    public View view_store;
    /**
     * Built once in initParams over mList itself, so changes to mList followed by
     * notifyDataSetChanged reach the list without passing in a new list.
     */
    private RecyclerViewAdapter adapter;
    /**
     * Shown at the start of every list and delete request and dismissed in their callbacks.
     */
    private LoadingDialog mLoading;
    /**
     * While false, pull-up load-more is refused. It is recomputed when a page arrives.
     */
    private boolean hasMore = false;
    /**
     * Page size sent with every list request.
     */
    private int count = 10;
    /**
     * 1-based number of the last page requested. Tab switches and onResume reset it to 1,
     * load-more increments it, and a failed later page rolls it back.
     */
    private int start = 1;
    private List<Collection> mList = new ArrayList<>();
    /**
     * Read once in initParams; its access token is sent on every list and delete request.
     */
    private UserInfo mCurrentUser;
    /**
     * Server type key for the active tab, one of "CAR", "GOODS" or "STORE". It also picks which
     * entity getter the adapter reads and which empty view appears.
     */
    private String type = "CAR";
    /**
     * Set by a row's long press and read back in onButtonClicked once the user confirms, because
     * the dialog callback carries no row data.
     */
    private int deletePosition;
    private int deleteId;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_list;
    }

    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);
        mCurrentUser = CurrentUserManager.getCurrentUser();
        setHeaderCenterText("我的收藏");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPtr();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCollectionList.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter(this, mList);
        mCollectionList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload from the first page so already loaded pages are not appended twice
        start = 1;
        // Every request in this class is issued only from a judgeToken success callback, never
        // directly.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getCollectionList(start, type);
            }
        });
    }

    @OnClick(R.id.collection_car)
    public void selectCar() {
        // Resetting to page 1 makes getCollectionList clear mList before the new type's rows
        // arrive. selectGoods and selectStore follow the same steps with their own type and
        // marker.
        start = 1;
        type = "CAR";
        view_car.setVisibility(View.VISIBLE);
        view_goods.setVisibility(View.GONE);
        view_store.setVisibility(View.GONE);
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getCollectionList(start, type);
            }
        });
    }

    @OnClick(R.id.collection_goods)
    public void selectGoods() {
        start = 1;
        type = "GOODS";
        view_car.setVisibility(View.GONE);
        view_goods.setVisibility(View.VISIBLE);
        view_store.setVisibility(View.GONE);
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getCollectionList(start, type);
            }
        });
    }

    @OnClick(R.id.collection_store)
    public void selectStore() {
        start = 1;
        type = "STORE";
        view_car.setVisibility(View.GONE);
        view_goods.setVisibility(View.GONE);
        view_store.setVisibility(View.VISIBLE);
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getCollectionList(start, type);
            }
        });
    }

    @OnClick(R.id.tv_car)
    public void SelectCar() {
        // Handles the link inside the empty car view, not the tab. It pops activities back to
        // MainActivity and switches the remaining MainActivity to tab index 1.
        ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
        ((MainActivity) ActivityManager.getInstance().getActivityInstanceByClass(MainActivity.class)).SetCurrentTab(1);
    }

    @OnClick(R.id.tv_goods)
    public void SelectGoods() {
        // Same as SelectCar, but switches MainActivity to tab index 2.
        ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
        ((MainActivity) ActivityManager.getInstance().getActivityInstanceByClass(MainActivity.class)).SetCurrentTab(2);
    }

    @OnClick(R.id.tv_store)
    public void SelectStore() {
        // The empty-store link opens ScSynthesizeMerchant as a new screen instead of going back to
        // MainActivity.
        Intent intent = new Intent(this, ScSynthesizeMerchant.class);
        startActivity(intent);
    }

    /**
     * Binds rows from the shared list. Each Collection wraps a car, a goods item or a store, and
     * the outer type field decides which one is read.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<Collection> mDatas;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<Collection> datas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            // mDatas is the same list object as mList, so the count follows every clear, add and
            // remove made by the activity.
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder;
            View convertView = mInflater.inflate(R.layout.item_collection, parent, false);
            holder = new ViewHolder(convertView);
            // Child views are looked up once per inflated row and cached on the holder, so
            // onBindViewHolder does no lookups.
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.btnDelete = (Button) convertView.findViewById(R.id.btnDelete);
            holder.item_collection = (LinearLayout) convertView.findViewById(R.id.item_collection);
            holder.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipeMenu);
            return holder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title;
            ImageView iv_img;
            TextView tv_price;
            Button btnDelete;
            LinearLayout item_collection;
            SwipeMenuLayout swipeMenuLayout;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Car rows show the price with a "万" suffix, so a price of 12.5 becomes "¥12.5万".
            // Goods rows show "¥" plus the price. Store rows hide the price and use the avatar as
            // the image.
            if (type.equals("CAR")) {
                holder.tv_title.setText(mDatas.get(position).getCar().getName());
                ImageLoader.load(mContext, mDatas.get(position).getCar().getThumbnail(), holder.iv_img);
                holder.tv_price.setText("¥" + mDatas.get(position).getCar().getPrice() + "万");
                // Set back to visible because a holder reused after the store tab may still have
                // its price hidden.
                holder.tv_price.setVisibility(View.VISIBLE);
            } else if (type.equals("GOODS")) {
                holder.tv_title.setText(mDatas.get(position).getGoods().getName());
                ImageLoader.load(mContext, mDatas.get(position).getGoods().getThumbnail(), holder.iv_img);
                holder.tv_price.setText("¥" + mDatas.get(position).getGoods().getPrice());
                holder.tv_price.setVisibility(View.VISIBLE);
            } else if (type.equals("STORE")) {
                holder.tv_title.setText(mDatas.get(position).getStore().getName());
                ImageLoader.load(mContext, mDatas.get(position).getStore().getAvatar(), holder.iv_img);
                holder.tv_price.setVisibility(View.GONE);
            }

            // Listeners are attached again on every bind and capture the position of that bind.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The swipe menu is closed first. After the token check, the row is deleted by
                    // the Collection's own id, not by the id of the wrapped car, goods item or
                    // store.
                    holder.swipeMenuLayout.smoothClose();
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            deleteCollection(position, mDatas.get(position).getId() + "");
                        }
                    });
                }
            });
            holder.item_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type.equals("CAR")) {
                        Intent carDetail = new Intent(CollectionActivity.this, CarDetailActivity.class);
                        // Detail screens receive the id of the wrapped entity, under an extra key
                        // specific to each target screen.
                        carDetail.putExtra("car_id", mDatas.get(position).getCar().getId());
                        CollectionActivity.this.startActivity(carDetail);
                    } else if (type.equals("GOODS")) {
                        Intent goodsDetail = new Intent(CollectionActivity.this, CommodityDetailActivity.class);
                        goodsDetail.putExtra("commodity_id", mDatas.get(position).getGoods().getId());
                        CollectionActivity.this.startActivity(goodsDetail);
                    } else if (type.equals("STORE")) {
                        Intent storeDetail = new Intent(CollectionActivity.this, ScMerchantDetails.class);
                        storeDetail.putExtra("merchant_id", mDatas.get(position).getStore().getId());
                        CollectionActivity.this.startActivity(storeDetail);
                    }
                }
            });
            holder.item_collection.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press does not delete directly. It stores the position and id in the
                    // activity fields and shows a confirm dialog tagged "OnLongClick", and
                    // onButtonClicked does the delete. Returning true consumes the press, so the
                    // click listener does not also open a detail screen.
                    deletePosition = position;
                    deleteId = mDatas.get(position).getId();
                    showAlertDialog("", "确定要删除该收藏？", new String[]{"取消", "确定"}, true, true, "OnLongClick");
                    return true;
                }
            });
        }
    }


    /**
     * Fetches one page of the given type and merges it into mList: page 1 replaces the list and
     * later pages append. The type parameter shadows the field, so the reply can be compared with
     * the tab selected by the time it arrives.
     */
    private void getCollectionList(int page, String type) {
        mLoading.show();
        if (page == 1) {
            // Clearing happens before the request, not when the reply arrives, so rows from the
            // previous type or from earlier pages are dropped even if this request fails.
            mList.clear();
        }
        RetrofitClient.getRequestApi()
                .getCollectionList(mCurrentUser.getAccess_token(), type, page + "", count + "")
                .compose(RxSchedulers.<ResponseEntity<List<Collection>>>applySchedulers())
                .subscribe(new ResponseObserve<List<Collection>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<Collection>> entity) {
                        // A reply for a type the user has since left is discarded, so it cannot
                        // add rows of another type to mList.
                        if (!type.equals(CollectionActivity.this.type)) {
                            return;
                        }
                        mLoading.dismiss();
                        // An empty reply ends load-more. When no rows are loaded, it also hides
                        // the list and shows the empty view for the current type.
                        if (entity.getData().size() > 0) {
                            mList.addAll(entity.getData());
                            // The server's page counters decide whether load-more stays open:
                            // current_page 2 of total_page 3 gives true, and 3 of 3 gives false.
                            hasMore = entity.getCurrent_page() < entity.getTotal_page() ? true : false;
                            adapter.notifyDataSetChanged();
                            mCollectionList.setVisibility(View.VISIBLE);
                            mNoCar.setVisibility(View.GONE);
                            mNoGoods.setVisibility(View.GONE);
                            mNoStore.setVisibility(View.GONE);
                        } else if (!mList.isEmpty()) {
                            hasMore = false;
                        } else {
                            hasMore = false;
                            mCollectionList.setVisibility(View.GONE);
                            if (type.equals("CAR")) {
                                mNoCar.setVisibility(View.VISIBLE);
                                mNoGoods.setVisibility(View.GONE);
                                mNoStore.setVisibility(View.GONE);

                            } else if (type.equals("GOODS")) {
                                mNoCar.setVisibility(View.GONE);
                                mNoGoods.setVisibility(View.VISIBLE);
                                mNoStore.setVisibility(View.GONE);
                            } else if (type.equals("STORE")) {
                                mNoCar.setVisibility(View.GONE);
                                mNoGoods.setVisibility(View.GONE);
                                mNoStore.setVisibility(View.VISIBLE);
                            }
                        }
                        // Ends the pull-up indicator after every accepted reply, whether or not
                        // rows came back.
                        completeRefresh();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        // Rolls the counter back only when the failed page is still the latest one
                        // requested. For example, if page 3 fails then start goes back to 2, and
                        // the next pull-up asks for page 3 again. A failed page 1 leaves start at
                        // 1.
                        if (page > 1 && page == start) {
                            start--;
                        }
                        completeRefresh();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * Deletes one collection entry on the server by id. On success it removes the row at the given
     * position from mList, and shows the current type's empty view if no rows remain. Nothing
     * changes locally on failure.
     */
    private void deleteCollection(final int position, String id) {
        mLoading.show();
        RequestParam requestParam = ParamBuilder.buildParam();
        requestParam.append("id", id);
        RetrofitClient.getRequestApi()
                .deleteCollection(mCurrentUser.getAccess_token(), requestParam.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> entity) {
                        mLoading.dismiss();
                        // position is the one captured by the bind or the long press that started
                        // this delete.
                        mList.remove(position);
                        adapter.notifyDataSetChanged();
                        if (mList.size() == 0) {
                            mCollectionList.setVisibility(View.GONE);
                            if (type.equals("CAR")) {
                                mNoCar.setVisibility(View.VISIBLE);
                                mNoGoods.setVisibility(View.GONE);
                                mNoStore.setVisibility(View.GONE);
                            } else if (type.equals("GOODS")) {
                                mNoCar.setVisibility(View.GONE);
                                mNoGoods.setVisibility(View.VISIBLE);
                                mNoStore.setVisibility(View.GONE);
                            } else if (type.equals("STORE")) {
                                mNoCar.setVisibility(View.GONE);
                                mNoGoods.setVisibility(View.GONE);
                                mNoStore.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is offered only while hasMore is true and the library's own check
                // finds the content can still be pulled up.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Always false, so the pull-down refresh gesture is refused.
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMore) {
                    // The counter is incremented before the request; onFail in getCollectionList
                    // undoes it if this page fails.
                    start++;
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getCollectionList(start, type);
                        }
                    });
                } else {
                    // Ends the indicator at once when nothing more is available.
                    completeRefresh();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The network is checked first. When offline, a toast is shown and the indicator
                // ends without any request.
                boolean isConnected = SystemUtils.isNetworkConnected();
                if (isConnected) {
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            // Requests page 1 directly, so mList is cleared and refilled for the
                            // current type.
                            getCollectionList(1, type);
                        }
                    });
                } else {
                    ToastUtil.show(CollectionActivity.this, "网络未连接");
                    completeRefresh();
                }
            }
        });
    }

    public void completeRefresh() {
        // refreshComplete is called only while the frame is refreshing, so this method can be
        // called after any request, including ones no pull started.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    @Override
    public void onButtonClicked(Dialog dlg, int index, Object tag) {
        super.onButtonClicked(dlg, index, tag);
        if (tag.equals("OnLongClick") && index == 1) {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    deleteCollection(deletePosition, deleteId + "");
                }
            });
        }
        dismissDialog();
    }
}
