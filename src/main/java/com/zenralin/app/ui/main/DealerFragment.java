/*
 * Shows a list of MerchantBean dealers passed in through the fragment's "data" argument. When that
 * list is empty, it hides the list and shows the shared no-network panel instead, restyled as an
 * empty-state message with its refresh row hidden. The data is fixed when the fragment starts, and
 * nothing here reloads it.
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
import com.zenralin.app.adapter.store.storeList.DealerRecyclerViewAdapter;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.entities.MerchantBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//经销商
public class DealerFragment extends BaseFragment {
    @BindView(R.id.dealer_list)public RecyclerView dealer_list;
    @BindView(R.id.pub_no_net) public RelativeLayout pub_no_net;
    @BindView(R.id.ly_no_net_refreash) LinearLayout ly_no_net_refreash;
    @BindView(R.id.no_net_refreash) public Button no_net_refreash;
    @BindView(R.id.no_net_img) ImageView no_net_img;
    @BindView(R.id.no_net_text) TextView no_net_text;

    private DealerRecyclerViewAdapter adapter;
    private DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Replaced in initParams by the "data" argument; the adapter holds this same list.
     */
    private List<MerchantBean> mDelaerList = new ArrayList<>();
    private LoadingDialog mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dealer;
    }

    @Override
    protected void initParams() {
        // Requires arguments that carry a serializable List<MerchantBean> under "data".
        mDelaerList = (List<MerchantBean>) getArguments().getSerializable("data");
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLoading = new LoadingDialog(getActivity());
        dealer_list.setLayoutManager(layoutManager);
        adapter = new DealerRecyclerViewAdapter(getActivity(),mDelaerList);
        dealer_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // An empty list selects the empty state; for example, size 0 gives updateUI(false), which
        // hides the list and shows the panel.
        updateUI(mDelaerList.size() != 0);
    }
    private void updateUI(boolean success) {
        // Exactly one of the list and the panel ends up visible, and the image, text and hidden
        // refresh row are set only in the empty case.
        try {
            dealer_list.setVisibility(success ? View.VISIBLE : View.GONE);
            pub_no_net.setVisibility(!success ? View.VISIBLE : View.GONE);
            if (!success) {
                no_net_img.setImageResource(R.drawable.img_no_dealer);
                no_net_text.setText("附近暂时没有相关的店");
                ly_no_net_refreash.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
