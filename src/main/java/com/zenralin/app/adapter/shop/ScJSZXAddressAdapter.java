/*
 * Feeds a list view with shipping addresses, one row per SettlementCenterAddressBean, showing
 * name, phone, full address and a default marker. The caller passes the list in at construction
 * and may swap it later through initList, which redraws the list. getView always reads from
 * whichever list is current. Rows are recycled: a ViewHolder caching the four text views is stored
 * as the row's tag when the row is first inflated, and read back when the row is reused.
 */
package com.zenralin.app.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.shop.SettlementCenterAddressBean;

import java.util.List;

public class ScJSZXAddressAdapter extends BaseAdapter {
    private Context context;
    private List<SettlementCenterAddressBean> datas;
    public ScJSZXAddressAdapter(Context context, List<SettlementCenterAddressBean> datas) {
        this.context=context;
        this.datas=datas;
    }
    /**
     * Keeps the given list reference, not a copy, so changes the caller later makes to that list
     * appear on the next redraw.
     */
    public void initList(List<SettlementCenterAddressBean> datas) {
        this.datas=datas;
        this.notifyDataSetChanged();
    }

    public int getCount() {

        return datas.size();
    }

    public Object getItem(int i) {

        return datas.get(i);
    }

    /**
     * The id is just the position, so ids do not stay with an address when the list changes.
     */
    public long getItemId(int i) {

        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if (view==null) {
            view= LayoutInflater.from(context).inflate(R.layout.sc_jszx_adderss_item,null);
            viewHolder=new ViewHolder();
            viewHolder.sc_jszx_address_item_name= (TextView) view.findViewById(R.id.sc_jszx_address_item_name);
            viewHolder.sc_jszx_address_item_phone= (TextView) view.findViewById(R.id.sc_jszx_address_item_phone);
            viewHolder.sc_jszx_address_item_address= (TextView) view.findViewById(R.id.sc_jszx_address_item_address);
            viewHolder.sc_jszx_address_item_is_default= (TextView) view.findViewById(R.id.sc_jszx_address_item_is_default);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }
        viewHolder.sc_jszx_address_item_name.setText(datas.get(i).getName());
        viewHolder.sc_jszx_address_item_phone.setText(datas.get(i).getCellphone());
        // is_default must be non-null because equals is called on it. Only the exact string "1"
        // shows the marker; any other value hides it with GONE, so the marker takes no space.
        if (datas.get(i).getIs_default().equals("1")) {
            viewHolder.sc_jszx_address_item_is_default.setVisibility(View.VISIBLE);
        }else {
            viewHolder.sc_jszx_address_item_is_default.setVisibility(View.GONE);
        }
        // The four parts are joined with no separator, so the whole address appears as one run of
        // text.
        viewHolder.sc_jszx_address_item_address.setText(datas.get(i).getProvince()+datas.get(i).getCity()+datas.get(i).getCounty()+datas.get(i).getAddress());
        return view;
    }
    public class  ViewHolder {
        TextView sc_jszx_address_item_name;
        TextView sc_jszx_address_item_phone;
        TextView sc_jszx_address_item_address;
        TextView sc_jszx_address_item_is_default;
    }
}
