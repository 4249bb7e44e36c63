/*
 * Binds HuiMinConsumeActivity's ten view fields by id under a root view, and sends clicks on the
 * previous and next page buttons to its onViewClicked, matching the activity's @BindView and
 * @OnClick annotations. The constructor fails on the first missing or mistyped view. unbind,
 * allowed only once, nulls the fields and removes both listeners.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class HuiMinConsumeActivity_ViewBinding implements Unbinder {
  private HuiMinConsumeActivity target;

  /**
   * Held so unbind can still remove the click listeners after the activity's fields are nulled.
   */
  private View tvLastPageView;
  private View tvNextPageView;

  @UiThread
  public HuiMinConsumeActivity_ViewBinding(HuiMinConsumeActivity target) {
    // Searches the whole window from the decor view, so setContentView must come first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuiMinConsumeActivity_ViewBinding(final HuiMinConsumeActivity target, View source) {
    this.target = target;

    View view;
    target.tvThisMonthConsume = Utils.findRequiredViewAsType(source, R.id.tv_ThisMonthConsume, "field 'tvThisMonthConsume'", TextView.class);
    target.tvThisMonthReturn = Utils.findRequiredViewAsType(source, R.id.tv_ThisMonthReturn, "field 'tvThisMonthReturn'", TextView.class);
    target.tvTotalConsume = Utils.findRequiredViewAsType(source, R.id.tv_TotalConsume, "field 'tvTotalConsume'", TextView.class);
    target.tvTotalReturn = Utils.findRequiredViewAsType(source, R.id.tv_TotalReturn, "field 'tvTotalReturn'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_Year, "field 'tvYear'", TextView.class);
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_Bill, "field 'rvBill'", RecyclerViewTV.class);
    target.rvPageNum = Utils.findRequiredViewAsType(source, R.id.rv_PageNum, "field 'rvPageNum'", RecyclerViewTV.class);
    view = Utils.findRequiredView(source, R.id.tv_LastPage, "field 'tvLastPage' and method 'onViewClicked'");
    // The activity declares these fields as Button, so castView fails if the layout uses another
    // class for tv_LastPage.
    target.tvLastPage = Utils.castView(view, R.id.tv_LastPage, "field 'tvLastPage'", Button.class);
    tvLastPageView = view;
    // Debounced, so a second press that arrives before the main thread re-enables clicks is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_NextPage, "field 'tvNextPage' and method 'onViewClicked'");
    target.tvNextPage = Utils.castView(view, R.id.tv_NextPage, "field 'tvNextPage'", Button.class);
    tvNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_servicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'iv_servicePhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuiMinConsumeActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThisMonthConsume = null;
    target.tvThisMonthReturn = null;
    target.tvTotalConsume = null;
    target.tvTotalReturn = null;
    target.tvYear = null;
    target.rvBill = null;
    target.rvPageNum = null;
    target.tvLastPage = null;
    target.tvNextPage = null;
    target.iv_servicePhone = null;

    // Removing the listeners stops clicks on still-attached buttons from reaching the activity
    // after unbind.
    tvLastPageView.setOnClickListener(null);
    tvLastPageView = null;
    tvNextPageView.setOnClickListener(null);
    tvNextPageView = null;
  }
}
