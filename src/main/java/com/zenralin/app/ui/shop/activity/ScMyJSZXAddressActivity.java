/*
 * Shows the user's saved addresses as a paged list and lets them pick one for the settlement
 * screen. onResume and the pull handlers in initPtr reset or advance the page number and call
 * getData after HttpUtil.judgeToken reports success. getData appends each page to the shared datas
 * list and refreshes the adapter. Tapping a row copies that address into MyAddressId's static
 * fields, sets result code 12 and finishes, so the selection travels through those fields rather
 * than the Intent.
 */
package com.zenralin.app.ui.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.ScJSZXAddressAdapter;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.shop.SettlementCenterAddressBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.NoScrollListView;
import com.zenralin.app.ui.mine.address.AddressManageActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算中心地址列表
 */

public class ScMyJSZXAddressActivity extends BaseActivity {

    /**
     * Pull-to-refresh wrapper around the list: pulling down reloads page 1, pulling up asks for
     * the next page.
     */
    @BindView(R.id.fragment_rotate_header_with_view_group_frame_address)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.sc_jszx_address_list)
    NoScrollListView listView;

    private ScJSZXAddressAdapter mAdapter;
    /**
     * Page size sent with every getAllAddress request, so each pull-up adds at most 10 rows.
     */
    private int count = 10;
    private boolean hasMore;   //是否有下一页   true有   false 没有
    private LoadingDialog mLoading;
    UserInfo userInfo = CurrentUserManager.getCurrentUser();
    /**
     * One-based page number: set to 1 by onResume and pull-down, raised by pull-up, and lowered
     * again when a load-more request fails.
     */
    private int start = 1;

    /**
     * The same list instance is given to the adapter, grown page by page in getData, and indexed
     * by position in the row click handler.
     */
    private List<SettlementCenterAddressBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.sc_jszx_address_list;
    }

    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);
        // Without a login the screen closes at once, before the pull handler and adapter are set
        // up.
        if (UserInfo.isLogined()) {
            initPtr();
            initList();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 each time the screen comes back to the foreground, so
        // changes made in AddressManageActivity show on return.
        start = 1;
        datas.clear();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    private void initPtr() {
        ptrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // While hasMore is false the footer cannot be pulled, so no request goes past the
                // last page.
                return hasMore ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer) : false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (hasMore) {
                    // The page is raised before the token check; if that request fails, onFail
                    // lowers it again.
                    start += 1;
                    HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getData();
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
                start = 1;
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getData();
                    }
                });
            }
        });

    }

    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    public void getData() {
        // A first-page load empties the list and shows the empty adapter before the request, so
        // old rows never mix with the new first page.
        if (start == 1) {
            datas.clear();
            mAdapter.initList(datas);
        }

        RetrofitClient.getShoppingApi().getAllAddress(userInfo.getAccess_token(),
                "" + start, "" + count)
                .compose(RxSchedulers.<ResponseEntity<List<SettlementCenterAddressBean>>>applySchedulers())
                .subscribe(new ResponseObserve<List<SettlementCenterAddressBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<SettlementCenterAddressBean>> responseEntity) {
                        // When a page comes back empty, the shared selection is reset to id -1 and
                        // empty strings, so an address picked earlier does not stay selected.
                        if (responseEntity.getData().size() <= 0) {
                            MyAddressId.address_id = -1;
                            MyAddressId.name="";
                            MyAddressId.phone="";
                            MyAddressId.address="";


                        }
                        datas.addAll(responseEntity.getData());
                        // Example: current page 1 of total 3 gives hasMore true; on page 3 of 3 it
                        // becomes false and pull-up is blocked.
                        hasMore = responseEntity.getCurrent_page() < responseEntity.getTotal_page();
                        mAdapter.initList(datas);
                        completeRefresh();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure the spinner stops, a load-more page steps back so it is
                        // requested again, and the list keeps what it had.
                        if (start > 1) {
                            start -= 1;
                        }
                        completeRefresh();
                    }
                });
    }

    private void initList() {
        if (mAdapter == null) {
            // The adapter is created only once and wraps the same datas list that getData fills.
            mAdapter = new ScJSZXAddressAdapter(this, datas);
        }
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // The selection is written to static fields before finishing; the returned Intent
                // carries no extras.
                MyAddressId.sorceId = 1;
                MyAddressId.address_id = datas.get(position).getId();
                MyAddressId.name=datas.get(position).getName();
                MyAddressId.phone=datas.get(position).getCellphone();
                MyAddressId.address=datas.get(position).getAddress();
                setResult(12, new Intent());
                finish();


            }
        });
    }

    @OnClick({R.id.sc_jszx_address_guanli, R.id.sc_jszx_address_back_img})
    public void OnClick(View v) {

        switch (v.getId()) {

            case R.id.sc_jszx_address_guanli:
                // Opens address management; the list is reloaded by onResume when the user comes
                // back.
                Intent intent = new Intent(this, AddressManageActivity.class);
                startActivity(intent);

                break;
            case R.id.sc_jszx_address_back_img:
                finish();
                break;
            default:
                break;
        }
    }

}
