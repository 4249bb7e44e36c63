/*
 * Shows region choices as item_choose_district rows and writes each region's name into
 * tvDistrictName, while the base adapter supplies the holder and the item for each position.
 */
package com.cn.fenmelio.ocn.goods_list.adapter;

import android.content.Context;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.ocn.goods_list.bean.ServiceDistrictBean;

import java.util.List;

/**
 * 选择地区适配器
 */
public class ServiceChooseDistrictAdapter extends BaseRecyclerAdapter<ServiceDistrictBean.BodyBean.RegionsBean> {

    public ServiceChooseDistrictAdapter(Context ctx, List<ServiceDistrictBean.BodyBean.RegionsBean> list){
        super(ctx,list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_choose_district;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ServiceDistrictBean.BodyBean.RegionsBean item) {
        holder.setText(R.id.tvDistrictName,item.getRegionName());
    }
}
