/*
 * Looks up the views of a goods detail screen, stores each one in a field of UHomeGoodsActivity,
 * and sends clicks on nine of them to the activity's single onViewClicked handler. The constructor
 * searches a root view for each resource id, checks the result against the field's declared type
 * and assigns it. It also keeps its own reference to each clickable view. unbind reverses the
 * work: it empties the activity's fields, detaches the click listeners and drops its own
 * references. It works once per instance because it clears target, and a second call throws.
 */
package com.cn.fenmelio.ocn.goods_info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.AlignTextView;
import com.cn.fenmelio.view.autofit.AutofitTextView;

/**
 * Holds the activity only between construction and unbind, so the same instance cannot bind twice
 * or unbind twice.
 */
public class UHomeGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind. Its null state is what unbind tests to detect a
     * repeated call.
     */
    private UHomeGoodsActivity target;

    /**
     * These nine fields keep the views that got click listeners. unbind needs them to remove the
     * listeners after it has already nulled the matching activity fields.
     */
    private View buModifyAddView;
    private View llMemberView;
    private View rlCollectView;
    private View buModifyAttrView;
    private View buAddQuantityView;
    private View buLessenQuantityView;
    private View buBuyView;
    private View buJoinRookView;
    private View rlCouponView;

    /**
     * Convenience entry point that binds against the whole window.
     */
    @UiThread
    public UHomeGoodsActivity_ViewBinding(UHomeGoodsActivity target) {
        // Uses the window's decor view as the root, so lookups search the entire window hierarchy.
        // The activity's layout must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below is required. ButterKnife throws IllegalStateException when an id is absent
     * under source, or when the view is not of the requested class. A layout missing any of these
     * ids therefore stops binding at that point.
     */
    @UiThread
    public UHomeGoodsActivity_ViewBinding(final UHomeGoodsActivity target, View source) {
        this.target = target;

        // The quoted text only labels the field in the error message when the lookup fails; it
        // plays no part in finding the view.
        target.ivThereVideo = Utils.findRequiredViewAsType(source, R.id.ivThereVideo, "field 'ivThereVideo'", ImageView.class);
        target.vpGoodsImg = Utils.findRequiredViewAsType(source, R.id.vpGoodsImg, "field 'vpGoodsImg'", ViewPager.class);
        target.ivPreviousPage = Utils.findRequiredViewAsType(source, R.id.ivPreviousPage, "field 'ivPreviousPage'", ImageView.class);
        target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.ivNextPage, "field 'ivNextPage'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tvGoodsSpec, "field 'tvGoodsSpec'", TextView.class);
        target.tvPrimeCost = Utils.findRequiredViewAsType(source, R.id.tvPrimeCost, "field 'tvPrimeCost'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tvPresentPrice, "field 'tvPresentPrice'", TextView.class);
        target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tvCurrentPage, "field 'tvCurrentPage'", TextView.class);
        target.tvTotalPages = Utils.findRequiredViewAsType(source, R.id.tvTotalPages, "field 'tvTotalPages'", TextView.class);
        target.lyPage = Utils.findRequiredViewAsType(source, R.id.lyPage, "field 'lyPage'", LinearLayout.class);
        target.tvOperations = Utils.findRequiredViewAsType(source, R.id.tvOperations, "field 'tvOperations'", TextView.class);
        // Found without a type argument, so vEvaluation keeps the plain View type and any view
        // class with that id is accepted.
        target.vEvaluation = Utils.findRequiredView(source, R.id.vEvaluation, "field 'vEvaluation'");
        target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tvEvaluation, "field 'tvEvaluation'", TextView.class);
        target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tvSymbol, "field 'tvSymbol'", TextView.class);
        // One local is reused for every clickable view. Each one is read into this local, cast
        // into the activity's field, saved in this class and given a listener.
        View view;
        // The label names both the field and the handler because this view is bound twice: as a
        // field and as a click source.
        view = Utils.findRequiredView(source, R.id.buModifyAdd, "field 'buModifyAdd' and method 'onViewClicked'");
        target.buModifyAdd = Utils.castView(view, R.id.buModifyAdd, "field 'buModifyAdd'", Button.class);
        // Kept here because the activity's own field is nulled before the listeners are removed in
        // unbind.
        buModifyAddView = view;
        // ButterKnife's debouncing listener ignores further clicks from any bound view until its
        // posted reset runs. A quick double tap therefore reaches the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls this same method with itself as the argument. The
                // activity has to tell them apart, for example by view id.
                target.onViewClicked(p0);
            }
        });
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tvConsignee, "field 'tvConsignee'", TextView.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
        target.tvSHDZ = Utils.findRequiredViewAsType(source, R.id.tvSHDZ, "field 'tvSHDZ'", TextView.class);
        target.tvReceivingAddress = Utils.findRequiredViewAsType(source, R.id.tvReceivingAddress, "field 'tvReceivingAddress'", TextView.class);
        target.tvNoAddr = Utils.findRequiredViewAsType(source, R.id.tvNoAddr, "field 'tvNoAddr'", TextView.class);
        // The resource id uses an underscore spelling that differs from the field name. Renaming
        // either side requires updating this line.
        target.rlAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_AddressInfo, "field 'rlAddressInfo'", RelativeLayout.class);
        target.rlUserAdd = Utils.findRequiredViewAsType(source, R.id.rlUserAdd, "field 'rlUserAdd'", RelativeLayout.class);
        // The type check here is against the project's AlignTextView class, so the layout element
        // with this id must be that class or a subclass of it.
        target.tvGoodsName1 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName1, "field 'tvGoodsName1'", AlignTextView.class);
        target.tvFullMail = Utils.findRequiredViewAsType(source, R.id.tvFullMail, "field 'tvFullMail'", TextView.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tvActivity, "field 'tvActivity'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        // Same pattern as the other clickable views: the layout's ll_member view becomes llMember
        // and sends its clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onViewClicked'");
        target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
        llMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
        target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", TextView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
        // The container itself, not an inner child, takes the click, so a tap anywhere within its
        // bounds reaches the handler.
        view = Utils.findRequiredView(source, R.id.rlCollect, "field 'rlCollect' and method 'onViewClicked'");
        target.rlCollect = Utils.castView(view, R.id.rlCollect, "field 'rlCollect'", RelativeLayout.class);
        rlCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buModifyAttr, "field 'buModifyAttr' and method 'onViewClicked'");
        target.buModifyAttr = Utils.castView(view, R.id.buModifyAttr, "field 'buModifyAttr'", Button.class);
        buModifyAttrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tvAttribute, "field 'tvAttribute'", TextView.class);
        // The add and lessen buttons share the one handler. The quantity shown in tvAmount is
        // therefore changed only by whatever onViewClicked does for each id.
        view = Utils.findRequiredView(source, R.id.buAddQuantity, "field 'buAddQuantity' and method 'onViewClicked'");
        target.buAddQuantity = Utils.castView(view, R.id.buAddQuantity, "field 'buAddQuantity'", Button.class);
        buAddQuantityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buLessenQuantity, "field 'buLessenQuantity' and method 'onViewClicked'");
        target.buLessenQuantity = Utils.castView(view, R.id.buLessenQuantity, "field 'buLessenQuantity'", Button.class);
        buLessenQuantityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIsStock = Utils.findRequiredViewAsType(source, R.id.tvIsStock, "field 'tvIsStock'", TextView.class);
        // Both purchase buttons are bound the same way as the others. Debouncing also applies
        // across them, so a tap on one right after the other within the same frame is dropped.
        view = Utils.findRequiredView(source, R.id.buBuy, "field 'buBuy' and method 'onViewClicked'");
        target.buBuy = Utils.castView(view, R.id.buBuy, "field 'buBuy'", Button.class);
        buBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buJoinRook, "field 'buJoinRook' and method 'onViewClicked'");
        target.buJoinRook = Utils.castView(view, R.id.buJoinRook, "field 'buJoinRook'", Button.class);
        buJoinRookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectedCoupon = Utils.findRequiredViewAsType(source, R.id.tvSelectedCoupon, "field 'tvSelectedCoupon'", TextView.class);
        target.tvSelectedYHQ = Utils.findRequiredViewAsType(source, R.id.tvSelectedYHQ, "field 'tvSelectedYHQ'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlCoupon, "field 'rlCoupon' and method 'onViewClicked'");
        target.rlCoupon = Utils.castView(view, R.id.rlCoupon, "field 'rlCoupon'", RelativeLayout.class);
        rlCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two fields are typed as the project's AutofitTextView. A plain TextView with
        // either id fails the cast check and aborts binding.
        target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", AutofitTextView.class);
        target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", AutofitTextView.class);
        target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tvCouponNum, "field 'tvCouponNum'", TextView.class);
        target.tvXZYHQ = Utils.findRequiredViewAsType(source, R.id.tvXZYHQ, "field 'tvXZYHQ'", TextView.class);
        target.tvYF = Utils.findRequiredViewAsType(source, R.id.tvYF, "field 'tvYF'", TextView.class);
        target.tvHJZJE = Utils.findRequiredViewAsType(source, R.id.tvHJZJE, "field 'tvHJZJE'", TextView.class);
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'tvCartNum'", TextView.class);
        target.tvCouponNumPrompt = Utils.findRequiredViewAsType(source, R.id.tvCouponNumPrompt, "field 'tvCouponNumPrompt'", TextView.class);
        target.rlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rlGoodsInfo, "field 'rlGoodsInfo'", RelativeLayout.class);
        // This is the last lookup. If any earlier lookup threw, the activity is left with only
        // some fields set, and no listeners exist past the failing view.
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
    }

    /**
     * Must run after the constructor has finished, and only once. Subclasses overriding it are
     * required to call this version because of CallSuper.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released, while the
        // activity can still be reached here.
        UHomeGoodsActivity target = this.target;
        // A null target means unbind already ran. A second call would otherwise reach listeners
        // whose fields are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later step threw, this binding would still count as unbound.
        this.target = null;

        // Nulls every field the constructor set, one for each lookup there. The activity then
        // holds no references to the released views.
        target.ivThereVideo = null;
        target.vpGoodsImg = null;
        target.ivPreviousPage = null;
        target.ivNextPage = null;
        target.tvGoodsName = null;
        target.tvGoodsSpec = null;
        target.tvPrimeCost = null;
        target.tvUnit = null;
        target.tvPresentPrice = null;
        target.tvCurrentPage = null;
        target.tvTotalPages = null;
        target.lyPage = null;
        target.tvOperations = null;
        target.vEvaluation = null;
        target.tvEvaluation = null;
        target.tvSymbol = null;
        target.buModifyAdd = null;
        target.tvConsignee = null;
        target.tvPhoneNum = null;
        target.tvSHDZ = null;
        target.tvReceivingAddress = null;
        target.tvNoAddr = null;
        target.rlAddressInfo = null;
        target.rlUserAdd = null;
        target.tvGoodsName1 = null;
        target.tvFullMail = null;
        target.tvActivity = null;
        target.tvPrice = null;
        target.llMember = null;
        target.tvMemberName = null;
        target.tvMemberPrice = null;
        target.tvMarketPrice = null;
        target.tvCollect = null;
        target.rlCollect = null;
        target.buModifyAttr = null;
        target.tvAttribute = null;
        target.buAddQuantity = null;
        target.tvAmount = null;
        target.buLessenQuantity = null;
        target.tvIsStock = null;
        target.buBuy = null;
        target.buJoinRook = null;
        target.tvSelectedCoupon = null;
        target.tvSelectedYHQ = null;
        target.rlCoupon = null;
        target.tvTotalOrder = null;
        target.tvPostage = null;
        target.tvCouponNum = null;
        target.tvXZYHQ = null;
        target.tvYF = null;
        target.tvHJZJE = null;
        target.tvCartNum = null;
        target.tvCouponNumPrompt = null;
        target.rlGoodsInfo = null;
        target.rlRight = null;

        // Listeners are removed as well as references dropped, so a view that outlives this
        // binding no longer calls back into the activity. Each of these fields was assigned in the
        // constructor, so they are non-null whenever target was.
        buModifyAddView.setOnClickListener(null);
        buModifyAddView = null;
        llMemberView.setOnClickListener(null);
        llMemberView = null;
        rlCollectView.setOnClickListener(null);
        rlCollectView = null;
        buModifyAttrView.setOnClickListener(null);
        buModifyAttrView = null;
        buAddQuantityView.setOnClickListener(null);
        buAddQuantityView = null;
        buLessenQuantityView.setOnClickListener(null);
        buLessenQuantityView = null;
        buBuyView.setOnClickListener(null);
        buBuyView = null;
        buJoinRookView.setOnClickListener(null);
        buJoinRookView = null;
        rlCouponView.setOnClickListener(null);
        // After this line the instance keeps no references and cannot be rebound, because both
        // constructors are the only places that set target.
        rlCouponView = null;
    }
}
