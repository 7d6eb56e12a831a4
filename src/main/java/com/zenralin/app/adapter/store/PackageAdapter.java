/*
 * Lists a store's group-buying packages in a RecyclerView, showing each package's thumbnail, name,
 * available weekday range and price. Tapping a row checks the login state: a logged-in user goes
 * to GroupBuyDetailInStoreActivity with the package id, anyone else goes to LoginActivity.
 * updateData swaps in a new list and redraws every row.
 */
package com.zenralin.app.adapter.store;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.store.StoreDetailBean;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.main.store.GroupBuyDetailInStoreActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {

    /**
     * This starting empty list is always replaced by the constructor's argument.
     */
    java.util.List<StoreDetailBean.GroupBuyingBean> datas = new ArrayList<>();
    Context context;
    /**
     * Labels for the days of the week, starting from index 0 for Monday; the package's day numbers
     * are 1-based, so day 1 maps to index 0.
     */
    private String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    LayoutInflater mInflater;
    public PackageAdapter(Context context, java.util.List<StoreDetailBean.GroupBuyingBean> datas) {
        this.datas = datas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_store_package, parent, false);
        PackageViewHolder packageViewHolder = new PackageViewHolder(view);
        return packageViewHolder;
    }

    @Override
    public void onBindViewHolder(final PackageViewHolder holder, final int position) {

        Glide.with(context).load(datas.get(position).getThumbnail()).into(holder.ivPackIcon);
        holder.tvPackageName.setText(datas.get(position).getName());
        // Both day numbers must be at least 1 for a range to be shown: start 1 and end 5 give
        // Monday to Friday. If either number is 0 or less, the whole-week label is shown instead.
        // A number above 7 would index past the array and throw.
        if (datas.get(position).getShop_day_start_at() - 1 >= 0 && datas.get(position).getShop_day_end_at() - 1 >= 0) {
            holder.tvPackageDate.setText(week[datas.get(position).getShop_day_start_at() - 1] + "至" + week[datas.get(position).getShop_day_end_at() - 1]);
        } else {
            holder.tvPackageDate.setText("周一至周日");
        }
        // The price is shown with the yuan unit appended.
        holder.tvPackagePrice.setText(datas.get(position).getPrice() + "元");
        holder.rlPackageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrentUserManager.getCurrentUser();

                if (UserInfo.isLogined()) {
                    Intent intent=new Intent(context,GroupBuyDetailInStoreActivity.class);
                    // datas is read when the row is clicked, not when it is bound, so after
                    // updateData the id comes from the new list at the position this row was bound
                    // to.
                    intent.putExtra("groupbuy_id",datas.get(position).getId());
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The list is replaced by reference rather than copied, and every row is rebound because the
     * whole data set is reported as changed.
     */
    public void updateData(java.util.List<StoreDetailBean.GroupBuyingBean> newData) {
        datas = newData;
        notifyDataSetChanged();
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPackIcon;
        TextView tvPackageName;
        TextView tvPackageDate;
        TextView tvPackagePrice;
        RelativeLayout rlPackageItem;
        public PackageViewHolder(View itemView) {
            super(itemView);
            ivPackIcon = (ImageView)itemView.findViewById(R.id.ivPackIcon);
            tvPackageName = (TextView)itemView.findViewById(R.id.tvPackageName);
            tvPackageDate = (TextView)itemView.findViewById(R.id.tvPackageDate);
            tvPackagePrice = (TextView)itemView.findViewById(R.id.tvPackagePrice);
            rlPackageItem = (RelativeLayout)itemView.findViewById(R.id.rlPackageItem);
        }
    }
}
