/*
 * Shows a vertical list of merchants handed in through the fragment arguments, or an empty-state
 * panel with its own image and message when that list is empty. getLayoutId and initParams
 * override BaseFragment, and the view fields they touch are filled by the generated binding class
 * from the layout.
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
import com.zenralin.app.adapter.store.storeList.MerchantRecyclerViewAdapter;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.entities.RepairBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LocalMerchantFragment extends BaseFragment {
    @BindView(R.id.service_list)public RecyclerView service_list;
    @BindView(R.id.pub_no_net)public RelativeLayout pub_no_net;
    @BindView(R.id.ly_no_net_refreash)LinearLayout ly_no_net_refreash;
    @BindView(R.id.no_net_refreash)public Button no_net_refreash;
    @BindView(R.id.no_net_img)ImageView no_net_img;
    @BindView(R.id.no_net_text)TextView no_net_text;
    private MerchantRecyclerViewAdapter adapter;
    private DecimalFormat df = new DecimalFormat("0.0");
    private List<RepairBean> mMerchantList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initParams() {
        // Requires arguments holding a serializable List of RepairBean under "data"; if the key is
        // absent the list becomes null and the size check at the end of this method throws.
        mMerchantList = (List<RepairBean>) getArguments().getSerializable("data");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        service_list.setLayoutManager(linearLayoutManager);
        adapter = new MerchantRecyclerViewAdapter(getActivity(),mMerchantList);
        service_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A list of, say, 3 merchants passes true and shows the RecyclerView; an empty list passes
        // false and shows the empty-state panel instead.
        updateUI(mMerchantList.size() != 0);
    }

    /**
     * true shows the list and hides pub_no_net; false does the reverse, then swaps in the
     * empty-state image and message and hides the refresh row. The NullPointerException catch
     * covers calls made while the bound views are null, as they are after the binding's unbind
     * clears them.
     */
    public void updateUI(boolean hasNet){
        try {
            service_list.setVisibility(hasNet ? View.VISIBLE : View.GONE);
            pub_no_net.setVisibility(hasNet ? View.GONE : View.VISIBLE);
            if(!hasNet){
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
