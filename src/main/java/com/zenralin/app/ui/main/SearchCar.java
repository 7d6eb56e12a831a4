/*
 * Car search screen: the user can type a keyword and press the keyboard's search action, or tap a
 * hot or history keyword, and each path opens SelectCarResultActivity with the extras
 * from=SearchCar and keyword. initParams connects both RecyclerViews to the shared HotDatas and
 * HistoryDatas lists, then loads hot keywords once the guest token check succeeds. onResume
 * reloads the history for logged-in users each time the screen returns. The clear-all dialog and
 * the per-row delete icon both go through the shopping API with the user's access token. Every
 * request shows the shared loadingDialog and dismisses it on both success and failure.
 */
package com.zenralin.app.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.HotSearchBean;
import com.zenralin.app.ui.car.SelectCarResultActivity;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.MarginDecoration;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 搜索汽车
 */

public class SearchCar extends BaseActivity {

    @BindView(R.id.search_car_content_cancle)
    ImageView search_car_content_cancle;
    @BindView(R.id.hot_search_recycle)
    RecyclerView recycleview_hot;
    @BindView(R.id.search_history_recycle)
    RecyclerView search_history_recycle;
    @BindView(R.id.search_car_content)
    EditText search_car_content;
    @BindView(R.id.search_history)
    LinearLayout search_history;
    /**
     * One dialog is shared by all four requests. It is created in initParams, so no request may
     * run before that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Read once when the activity is constructed. onResume and every history request use this same
     * object for the login check and the access token.
     */
    private UserInfo userInfo = CurrentUserManager.getCurrentUser();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_car;
    }

    private HotRecyclerViewAdapter HotAdapter;
    /**
     * Handed to HotAdapter by reference. getHotSearchData clears and refills this same instance
     * and then notifies, so the field must not be reassigned or the adapter would keep showing the
     * old list.
     */
    private List<HotSearchBean> HotDatas = new ArrayList<>();

    private HistoryRecyclerViewAdapter HistoryAdapter;
    /**
     * Handed to HistoryAdapter by reference, on the same terms as HotDatas.
     */
    private List<HotSearchBean> HistoryDatas = new ArrayList<>();

    /**
     * Holds the last keyword submitted from the keyboard. It is set only when the trimmed text is
     * non-empty.
     */
    private String searchkey;
    /**
     * 数据初始化
     */
    @Override
    protected void initParams() {
        loadingDialog = new LoadingDialog(this);

        //热门搜索
        GridLayoutManager hotSearchManager = new GridLayoutManager(this, 4);
        // Hot keywords are laid out four per row.
        recycleview_hot.setLayoutManager(hotSearchManager);
        HotAdapter = new HotRecyclerViewAdapter(this, HotDatas);
        recycleview_hot.addItemDecoration(new MarginDecoration(5));//添加间距
        recycleview_hot.setAdapter(HotAdapter);
        //历史搜索记录
        if (getIntent().getStringExtra("car_keyword") != null) {
            // The caller's car_keyword is only shown as a hint, so the field itself stays empty.
            // Pressing search without typing therefore opens nothing.
            search_car_content.setHint(getIntent().getStringExtra("car_keyword"));
        }
        // Vertical scrolling is turned off for the history list, so its rows do not scroll within
        // the list itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };//默认纵向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_history_recycle.setLayoutManager(linearLayoutManager);
        HistoryAdapter = new HistoryRecyclerViewAdapter(this, HistoryDatas);
        search_history_recycle.setAdapter(HistoryAdapter);
        search_car_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Blank input is ignored: "   " trims to length 0 and opens nothing. The
                        // search action is still consumed by returning true.
                        if (search_car_content.getText().toString().trim().length() > 0) {
                            searchkey = search_car_content.getText().toString().trim();
                            Intent intent = new Intent(SearchCar.this, SelectCarResultActivity.class);
                            intent.putExtra("from", "SearchCar");
                            intent.putExtra("keyword", searchkey + "");
                            startActivity(intent);
                        }
                        return true;
                    default:
                        // Any other editor action is left to the default handling.
                        return false;
                }
            }
        });
        search_car_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the field holds text. Typing "a" makes it
                // VISIBLE and clearing the field makes it GONE. Spaces count as text here, unlike
                // the search check.
                if (search_car_content.getText()!=null) {
                    search_car_content_cancle.setVisibility("".equals(search_car_content.getText().toString()) ? View.GONE : View.VISIBLE);
                }
            }
        });
        // Hot keywords need only the guest token, so they load whether or not the user is logged
        // in. They load only if the token check reports success.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getHotSearchData();
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // History belongs to a user and needs the access token, so guests never request it.
        // Reloading here refreshes the list every time the screen comes back to the foreground.
        if (userInfo.isLogined()) {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getHistoryData();
                }

            });
        }

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.search_car_content_cancle, R.id.search_car_cancle,R.id.search_car_history_ry})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.search_car_content_cancle:
                search_car_content.setText("");
                break;
            case R.id.search_car_cancle:
                finish();
                break;
            case R.id.search_car_history_ry:
                // The tag "delete_history" routes the answer to onButtonClicked. Cancel is button
                // index 0 and confirm is index 1.
                showAlertDialog("", "您确定要清空历史记录", new String[]{"取消", "确定"}, false, false, "delete_history").show();
                break;
            default:
                break;

        }
    }

    @Override
    public void onButtonClicked(Dialog dialog, int positionInDialog, Object tag) {
        super.onButtonClicked(dialog, positionInDialog, tag);
        //清空历史记录确定按钮
        if (tag.equals("delete_history") && positionInDialog == 1) {
            // Only the confirm button, position 1, clears the history. The token check runs first,
            // and the delete is sent only when it succeeds.
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    deleteHistoryData();
                }

            });
        }
        // The dialog closes for either button.
        dismissDialog();
    }

    /**
     * 获取热门搜索
     */
    private void getHotSearchData() {
        loadingDialog.show();
        // The list is cleared before the request so that repeated calls do not append duplicates.
        // The adapter is not notified until the response arrives.
        HotDatas.clear();
        RetrofitClient.getShoppingApi()
                .getHotCarSearch(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.<ResponseEntity<List<HotSearchBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<HotSearchBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<HotSearchBean>> response) {
                        loadingDialog.dismiss();
                        // The response is appended to the list the adapter reads, then the adapter
                        // is told to redraw.
                        HotDatas.addAll(response.getData());
                        HotAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        loadingDialog.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * 获取搜索历史
     */
    private void getHistoryData() {
        loadingDialog.show();
        HistoryDatas.clear();
        // Notifying right after clearing empties the visible history while the request is in
        // flight.
        HistoryAdapter.notifyDataSetChanged();
        RetrofitClient.getShoppingApi()
                .getCarSearchHistory(userInfo.getAccess_token())
                .compose(RxSchedulers.<ResponseEntity<List<HotSearchBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<HotSearchBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<HotSearchBean>> response) {
                        loadingDialog.dismiss();
                        // A non-empty result fills the rows and shows the history section, and an
                        // empty one hides it. For example, 3 records give 3 rows and VISIBLE,
                        // while 0 records give GONE.
                        if (response.getData().size() > 0) {
                            HistoryDatas.addAll(response.getData());
                            HistoryAdapter.notifyDataSetChanged();
                            search_history.setVisibility(View.VISIBLE);
                        } else {
                            HistoryDatas.clear();
                            HistoryAdapter.notifyDataSetChanged();
                            search_history.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        loadingDialog.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * 删除搜索历史
     */
    private void deleteHistoryData() {
        // Clear-all sends the base parameters with no id, while deleteHistoryById adds one. On
        // success the local list is emptied and the section hidden without asking the server
        // again.
        loadingDialog.show();
        //组装参数
        RequestParam params = ParamBuilder.buildParam();
        RetrofitClient.getShoppingApi()
                .deleteCarSearchHistory(userInfo.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        loadingDialog.dismiss();
                        HistoryDatas.clear();
                        HistoryAdapter.notifyDataSetChanged();
                        search_history.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        loadingDialog.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * 根据id删除搜索历史
     */
    private void deleteHistoryById(int id) {
        loadingDialog.show();
        //组装参数
        RequestParam params = ParamBuilder.buildParam();
        // The id is sent as a string, so id 42 becomes "42".
        params.append("id", id + "");
        RetrofitClient.getShoppingApi()
                .deleteCarSearchHistory(userInfo.getAccess_token(), params.toHashMap())
                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        loadingDialog.dismiss();
                        // The whole history is reloaded instead of removing the row locally. If
                        // the deleted row was the last one, the reload also hides the section
                        // through the empty-result branch.
                        getHistoryData();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        loadingDialog.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }


    /**
     * 热门搜索适配器
     */
    public class HotRecyclerViewAdapter extends RecyclerView.Adapter<HotRecyclerViewAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        /**
         * This is the same instance as HotDatas, so activity-side changes appear after
         * notifyDataSetChanged.
         */
        private List<HotSearchBean> mDatas;
        private Context mContext;

        public HotRecyclerViewAdapter(Context context, List<HotSearchBean> datas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each keyword uses the item_condition_gray90 layout. Its text and clickable wrapper
            // are looked up once here and cached in the holder, so binding does no view lookups.
            View view = mInflater.inflate(R.layout.item_condition_gray90, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.name = (TextView) view.findViewById(R.id.condition_content_name_90);
            viewHolder.condition_wrap = (LinearLayout) view.findViewById(R.id.condition_content_wrap_90);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.name.setText(mDatas.get(position).getKeyword());
            // Tapping a keyword opens the results screen with the same extras as a keyboard
            // search, using this row's keyword.
            holder.condition_wrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Intent condition = new Intent(SearchCar.this, SelectCarResultActivity.class);
                    condition.putExtra("from","SearchCar");
                    condition.putExtra("keyword", mDatas.get(position).getKeyword());
                    startActivity(condition);
                }
            });


        }

        /**
         * The holder fields are filled in by onCreateViewHolder, not by this constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            LinearLayout condition_wrap;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * 历史搜索记录适配器
     */
    public class HistoryRecyclerViewAdapter extends RecyclerView.Adapter<HistoryRecyclerViewAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        /**
         * This is the same instance as HistoryDatas, so the activity's clear and refill show up
         * here after notifying.
         */
        private List<HotSearchBean> mDatas;
        private Context mContext;

        public HistoryRecyclerViewAdapter(Context context, List<HotSearchBean> datas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The text, the row container and the delete icon are looked up once and cached in the
            // holder.
            View view = mInflater.inflate(R.layout.item_search_history, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.item_search_history_tv = (TextView) view.findViewById(R.id.item_search_history_tv);
            viewHolder.item_search_history_ly = (LinearLayout) view.findViewById(R.id.item_search_history_ly);
            viewHolder.iv_delete_history = (ImageView) view.findViewById(R.id.iv_delete_history);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.item_search_history_tv.setText(mDatas.get(position).getKeyword());
            // Tapping a history row repeats that search with the same extras as a keyboard search.
            holder.item_search_history_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent condition = new Intent(SearchCar.this, SelectCarResultActivity.class);
                    condition.putExtra("from","SearchCar");
                    condition.putExtra("keyword", mDatas.get(position).getKeyword());
                    startActivity(condition);
                }
            });
            // The delete icon removes one record by its server id. The bounds check skips the call
            // when the list has shrunk below the bound position, for example position 2 after the
            // list was cleared to size 0.
            holder.iv_delete_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < mDatas.size()) {
                        deleteHistoryById(mDatas.get(position).getId());
                    }
                }
            });
        }

        /**
         * The holder fields are filled in by onCreateViewHolder, not by this constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView item_search_history_tv;
            LinearLayout item_search_history_ly;
            ImageView iv_delete_history;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
