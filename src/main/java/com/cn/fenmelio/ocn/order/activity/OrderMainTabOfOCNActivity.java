/*
 * Shows a TV-style order screen with three top tabs (all, goods and service orders) over a pager
 * that holds one fragment per tab; moving focus onto a tab switches the page. onCreate binds the
 * views and fills listTopMenuViews and fragments in matching order before attaching listeners, so
 * index i of one list pairs with index i of the other. Key-down events go first to the current
 * page's fragment through IKeyEventDispatchListener, and reach normal dispatch only if the
 * fragment does not consume them. Other classes can lock tab focus, move focus to a tab by index,
 * or read the current page.
 */
package com.cn.fenmelio.ocn.order.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.ocn.order.activity.fragment.AllOrderFragment;
import com.cn.fenmelio.ocn.order.activity.fragment.GoodsOrderFragment;
import com.cn.fenmelio.ocn.order.activity.fragment.ServiceGoodsOrderFragment;
import com.cn.fenmelio.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class OrderMainTabOfOCNActivity extends BaseActivity implements View.OnFocusChangeListener{
    @BindView(R.id.btn_all)
    public TextView btn_all;
    @BindView(R.id.btn_goods)
    public TextView btn_goods;
    @BindView(R.id.btn_service_goods)
    public TextView btn_service_goods;
    @BindView(R.id.vp_content)
    NoScrollViewPager vp_content;


    /**
     * Order here must match listTopMenuViews and the page indices 0 to 2 used in onFocusChange.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<View> listTopMenuViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_main_tab_of_ocn);
        ButterKnife.bind(this);

        initViews();
        init();
        initEvent();
        sendBehavior("全部订单","");
    }

    private void initViews() {
        listTopMenuViews.add(btn_all);
        listTopMenuViews.add(btn_goods);
        listTopMenuViews.add(btn_service_goods);
    }

    private void initEvent() {
        for (View v : listTopMenuViews) {
            v.setOnClickListener(this);
            v.setOnFocusChangeListener(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void init() {
        fragments.add(new AllOrderFragment());
        fragments.add(new GoodsOrderFragment());
        fragments.add(new ServiceGoodsOrderFragment());

        // With three pages a limit of 3 keeps every fragment alive, because the limit counts pages
        // kept on each side of the current one, so switching tabs does not recreate them.
        vp_content.setOffscreenPageLimit(fragments.size());
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        vp_content.setAdapter(myAdapter);
        vp_content.setCanScroll(false);

        // 首次进入，设置全部订单按钮的选中背景，并设置初始焦点
        btn_all.setBackgroundResource(R.drawable.icon_uhome_select_bg);
        btn_all.setTextColor(ContextCompat.getColor(this, R.color.white));

        setFirstFocus();
    }

    private void setFirstFocus() {
        // The focus request is posted with a 30 ms delay rather than made directly in onCreate;
        // when it lands, onFocusChange selects page 0.
        btn_all.postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_all.requestFocus();
            }
        },30);
    }

    /**
     * Every fragment placed in the pager must implement this, because dispatchKeyEvent casts the
     * current page's fragment to it without a check.
     */
    public interface IKeyEventDispatchListener {
        // 返回 true 表示消耗这个事件, 不继续向下传递
        boolean fragmentDispatchKeyEvent(KeyEvent event);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are offered to the fragment; key-up and other actions go straight
        // to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // When isContinuity returns true, the event is consumed here and neither the fragment
            // nor the window sees it.
            if (isContinuity()) {
                return true;
            } else {
                IKeyEventDispatchListener listener = (IKeyEventDispatchListener) fragments.get(vp_content.getCurrentItem());
                boolean fragmentDispatchKeyEvent = listener.fragmentDispatchKeyEvent(event);
                if (fragmentDispatchKeyEvent) {
                    return fragmentDispatchKeyEvent;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A tab gaining focus switches the pager to its page unless that tab reports itself as
        // selected; losing focus only restyles the tabs.
        switch (v.getId()) {
            case R.id.btn_all:
                setTopTabSelectState(v, hasFocus);
                if(hasFocus && !btn_all.isSelected()){
                    setIndexSelected(0);
                }
                break;
            case R.id.btn_goods:
                setTopTabSelectState(v, hasFocus);
                if(hasFocus && !btn_goods.isSelected()){
                    setIndexSelected(1);
                }
                break;
            case R.id.btn_service_goods:
                setTopTabSelectState(v, hasFocus);
                if(hasFocus && !btn_service_goods.isSelected()){
                    setIndexSelected(2);
                }
                break;
        }
    }

    /**
     * 设置顶部菜单的选中状态<br/>
     * 选中状态：边框 白色
     * 普通状态：无边框 白色字体
     * 焦点状态：边框 选中状态色 选中状态色字体
     */
    private void setTopTabSelectState(View view, boolean hasFocus) {
        // 取消所有选中状态
        for (View v : listTopMenuViews) {
            // Every entry is cast to TextView, so only TextViews may be added to listTopMenuViews.
            TextView tv = (TextView) v;
            tv.setBackgroundResource(0);
            tv.setTextColor(ContextCompat.getColor(OrderMainTabOfOCNActivity.this, R.color.white));
        }
        // This is read after the reset loop but before the styling, and reflects whether any tab
        // still holds focus at the moment this callback runs.
        boolean topButtonHasFocus = checkTopButtonHaveFocus();
        // 设置传进来的选中状态
        TextView button = (TextView) view;
        if (hasFocus) {
            // 获得焦点，设置焦点背景
            button.setBackgroundResource(R.drawable.icon_order_level1_bg);
            button.setTextColor(ContextCompat.getColor(OrderMainTabOfOCNActivity.this, R.color.cText1));
        } else {
            // 没有获得焦点，顶部菜单都无焦点时保留选中背景
            if (!topButtonHasFocus) {
                button.setBackgroundResource(R.drawable.icon_uhome_select_bg);
                button.setTextColor(ContextCompat.getColor(OrderMainTabOfOCNActivity.this, R.color.white));
            } else {
                button.setBackgroundResource(0);
                button.setTextColor(ContextCompat.getColor(OrderMainTabOfOCNActivity.this, R.color.white));
            }
        }
    }

    /**
     * 顶部菜单有按钮获得焦点
     */
    public boolean checkTopButtonHaveFocus() {
        // hasFocus is true for a tab that is focused itself or contains the focused view.
        for (View v : listTopMenuViews) {
            if (v.hasFocus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据序号切换显示的页面
     */
    private void setIndexSelected(int index) {
        vp_content.setCurrentItem(index);
    }

    /**
     * 设置顶部菜单是否可获得焦点
     */
    public void setTopMenuFocusable(boolean focusable) {
        // Turning focusability off keeps D-pad navigation from landing on any tab, which also
        // stops focus-driven page switches.
        for (View v : listTopMenuViews) {
            v.setFocusable(focusable);
        }
    }

    public void requestTopViewFocusByIndex(int index){
        // Indices of 3 or more are ignored, and callers must pass a non-negative index.
        if (index < listTopMenuViews.size()){
            View view = listTopMenuViews.get(index);
            // Focusing the tab fires onFocusChange, which also switches the pager to that page.
            view.requestFocus();
        }
    }

    public int getCurrentPageIndex(){
        return vp_content.getCurrentItem();
    }

    private class MyAdapter extends FragmentPagerAdapter{
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in init rather than new ones, and the page count comes
            // from the same list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
