/*
 * Shows a list of dealers with sticky section headers. During setup it fills a list with five
 * hard-coded entries. It hands the list to DealerListAdapter and attaches a
 * StickyRecyclerHeadersDecoration built from that same adapter, so the headers and the rows come
 * from one source.
 */
package com.zenralin.app.ui.live.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.entities.live.DealerListBean;
import com.zenralin.app.ui.live.adapter.DealerListAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public class DealerListActivity extends BaseActivity{


    @BindView(R.id.ly_have_data)
    LinearLayout lyHaveData;
    @BindView(R.id.recyclerView_dealer)
    RecyclerView recyclerViewDealer;

    private DealerListAdapter dealerListAdapter;

    /**
     * Backing list given to the adapter; all entries are added before the adapter is created.
     */
    private List<DealerListBean> mList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dealer_list;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("报价经销商");
        setHeaderBackOnclick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DealerListActivity.this.finish();
            }
        });

        // Entries that share the same first value are kept next to each other.
        mList.add(new DealerListBean("天津","金石为业","19.36万","河北省是家住"));
        mList.add(new DealerListBean("天津","大众一汽","21.96万","横店影视城"));
        mList.add(new DealerListBean("天津","雪佛兰4S","16.32万","中原百货"));

        mList.add(new DealerListBean("北京","美迪嘉尔","26.59万","滨海新区"));
        mList.add(new DealerListBean("北京","康师傅","62.49万","塘沽分局"));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerViewDealer.setLayoutManager(manager);
        dealerListAdapter = new DealerListAdapter(this, mList);
        // The decoration reads header data from the same adapter instance that is set on the
        // RecyclerView, so both see the same rows.
        recyclerViewDealer.addItemDecoration(new StickyRecyclerHeadersDecoration(dealerListAdapter));
        recyclerViewDealer.setAdapter(dealerListAdapter);


    }



}
