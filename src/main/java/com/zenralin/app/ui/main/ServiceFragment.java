/*
 * Shows a list of RepairBean items passed in through the fragment's arguments under "data", or an
 * empty-state panel when that list has no items. initParams reads the list, sets it on a vertical
 * RepairRecyclerViewAdapter, and calls updateUI with whether any items exist. updateUI switches
 * between the list and the panel. For the empty case it swaps in the no-dealer image and message
 * and hides the refresh row.
 */
package com.zenralin.app.ui.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.adapter.store.storeList.RepairRecyclerViewAdapter;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.entities.RepairBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Function:汽车服务列表
 */
public class ServiceFragment extends BaseFragment {

    @BindView(R.id.service_list)
    public RecyclerView service_list;

    @BindView(R.id.pub_no_net)
    public  RelativeLayout pub_no_net;

    @BindView(R.id.ly_no_net_refreash)
    LinearLayout ly_no_net_refreash;

    @BindView(R.id.no_net_refreash)
    public Button no_net_refreash;

    @BindView(R.id.no_net_img)
    ImageView no_net_img;

    @BindView(R.id.no_net_text)
    TextView no_net_text;
    private RepairRecyclerViewAdapter adapter;
    private DecimalFormat df = new DecimalFormat("0.0");


    private List<RepairBean> mRepairList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }
    @Override
    protected void initParams() {
        // The arguments must hold a serializable List<RepairBean> under "data". It replaces the
        // empty list the field started with.
        mRepairList = (List<RepairBean>) getArguments().getSerializable("data");
        //列表布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//默认纵向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        service_list.setLayoutManager(linearLayoutManager);
        //设置列表适配器
        adapter = new RepairRecyclerViewAdapter(getActivity(), mRepairList);
        service_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // For example, 0 items give updateUI(false), which hides the list and shows the panel.
        updateUI(mRepairList.size() != 0);
    }
    /**
     * true shows the list and hides the panel. false reuses the no-network panel as an empty
     * state. Any NullPointerException inside is printed and swallowed.
     */
    public void updateUI(boolean flag){
        try {
            service_list.setVisibility(flag ? View.VISIBLE : View.GONE);
            pub_no_net.setVisibility(flag ? View.GONE : View.VISIBLE);
            // Only the empty case changes the panel's content. The list case just hides the panel.
            if(!flag){
                no_net_img.setImageResource(R.drawable.img_no_dealer);
                no_net_text.setText("附近暂时没有相关的店");
                ly_no_net_refreash.setVisibility(View.GONE);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
    }



}
