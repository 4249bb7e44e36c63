/*
 * Connects LogisticsActivity's bound fields to the views of its layout and clears them again. The
 * constructor looks up each view by its id inside a source view, which is the window's decor view
 * by default, and assigns it to the matching field. unbind sets every field back to null and drops
 * its own reference to the activity, so the bindings can be cleared only once.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class LogisticsActivity_ViewBinding implements Unbinder {
    private LogisticsActivity target;

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity target) {
        // The decor view contains the whole content layout, so the window must already hold the
        // layout set in onCreate for these ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is absent; the typed
        // form also checks the view's class, while vLine and vWLXQ are looked up as plain View.
        target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rvPackage, "field 'rvPackage'", RecyclerViewTV.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", SimpleDraweeView.class);
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tvLogisticsCompany, "field 'tvLogisticsCompany'", TextView.class);
        target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tvLogisticsNum, "field 'tvLogisticsNum'", TextView.class);
        target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tvConsignee, "field 'tvConsignee'", TextView.class);
        target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tvAddressInfo, "field 'tvAddressInfo'", TextView.class);
        target.lvLogistics = Utils.findRequiredViewAsType(source, R.id.lvLogistics, "field 'lvLogistics'", ListView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.ivDown, "field 'ivDown'", ImageView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
        target.tvZWWLXX = Utils.findRequiredViewAsType(source, R.id.tvZWWLXX, "field 'tvZWWLXX'", TextView.class);
        target.vWLXQ = Utils.findRequiredView(source, R.id.vWLXQ, "field 'vWLXQ'");
        target.tvWLXQ = Utils.findRequiredViewAsType(source, R.id.tvWLXQ, "field 'tvWLXQ'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even while the activity object is still
        // referenced.
        target.rvPackage = null;
        target.ivGoods = null;
        target.vLine = null;
        target.tvState = null;
        target.tvLogisticsCompany = null;
        target.tvLogisticsNum = null;
        target.tvServicePhone = null;
        target.ivAdd = null;
        target.tvConsignee = null;
        target.tvAddressInfo = null;
        target.lvLogistics = null;
        target.tvGoodsNum = null;
        target.ivDown = null;
        target.ivTop = null;
        target.tvZWWLXX = null;
        target.vWLXQ = null;
        target.tvWLXQ = null;
    }
}
