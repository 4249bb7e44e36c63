/*
 * Pages over a list of fragments that a FragmentStatePagerAdapter provides. Because
 * getItemPosition always returns POSITION_NONE, every notifyDataSetChanged after refresh()
 * destroys all current pages and rebuilds them from the new list.
 */
package com.cn.fenmelio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 介绍：首页适配器（注意这里为Fragment）
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<Fragment> list;

    public HomePagerAdapter(FragmentManager fm,ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int arg0) {
        // Returns null for a null or empty list instead of indexing into it.
        return list==null||list.size()==0?null:list.get(arg0);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void refresh(ArrayList<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
