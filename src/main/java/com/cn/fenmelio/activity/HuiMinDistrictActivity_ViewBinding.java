/*
 * Looks up every view the HuiMinDistrictActivity screen needs, stores each one in a field of that
 * activity, and wires 30 of them to a single click handler. The constructor does all of this in
 * one pass on the UI thread. Each lookup fails fast with an exception if the layout lacks the view
 * or the view has another type, so binding must happen after the activity's content view is set.
 * The view2131493192-style fields keep the clickable views so that unbind, which may be called
 * only once, can detach their listeners and drop the references held in both directions.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.autofit.ScrollTextView;
import com.cn.fenmelio.view.videoview.UniversalMediaController;
import com.cn.fenmelio.view.videoview.UniversalVideoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selnovia.jlttvlibrary.video.view.CCNVideoPlayerView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.open.androidtvwidget.view.SmoothVorizontalScrollView;

public class HuiMinDistrictActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields get filled. unbind sets it back to null, and that null is
     * what marks this binding as already cleared.
     */
    private HuiMinDistrictActivity target;

    /**
     * Each of these 30 fields holds one view that got a click listener. Only unbind reads them, to
     * remove the listeners after nulling the activity's own fields. A new clickable view needs a
     * field here, an assignment in the constructor and a matching pair of lines in unbind.
     */
    private View view2131493192;
    private View view2131493202;
    private View view2131493207;
    private View view2131493208;
    private View view2131493210;
    private View view2131493212;
    private View view2131493209;
    private View view2131493217;
    private View view2131493218;
    private View view2131493211;
    private View view2131493219;
    private View view2131493221;
    private View view2131493222;
    private View view2131493224;
    private View view2131493220;
    private View view2131493223;
    private View view2131493225;
    private View view2131493226;
    private View view2131493227;
    private View view2131493229;
    private View view2131493230;
    private View view2131493228;
    private View view2131493231;
    private View view2131493232;
    private View view2131493233;
    private View view2131493234;
    private View view2131493242;
    private View view2131493245;
    private View view2131493244;
    private View view2131493243;

    /**
     * Uses the window's decor view as the search root, so the whole window hierarchy is searched.
     * The activity's layout must already be inflated, otherwise the first required lookup throws.
     */
    @UiThread
    public HuiMinDistrictActivity_ViewBinding(HuiMinDistrictActivity target) {
        // Delegates so both entry points share one binding path and one set of failure rules.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view the caller passes, so lookups can be limited to a subtree.
     * target is final because the anonymous click listeners below capture it.
     */
    @UiThread
    public HuiMinDistrictActivity_ViewBinding(final HuiMinDistrictActivity target, View source) {
        // Stored first so unbind can later find and clear this same activity.
        this.target = target;

        // Reused holder for each view that needs both a field and a listener. Each such lookup
        // overwrites it, so its value only matters between the lookup and the listener setup that
        // follows.
        View view;
        // findRequiredViewAsType throws IllegalStateException, quoting the description string,
        // when the id is absent from source or the view is not of the given class. One missing
        // view aborts the whole binding and leaves the later fields unset.
        target.slMain = Utils.findRequiredViewAsType(source, R.id.slMain, "field 'slMain'", SmoothVorizontalScrollView.class);
        target.ccnVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ccnVideoPlayer, "field 'ccnVideoPlayer'", CCNVideoPlayerView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        target.ivSignProgress = Utils.findRequiredViewAsType(source, R.id.iv_SignProgress, "field 'ivSignProgress'", ImageView.class);
        target.tvDJQD = Utils.findRequiredViewAsType(source, R.id.tv_djqd, "field 'tvDJQD'", TextView.class);
        target.tvLxqd = Utils.findRequiredViewAsType(source, R.id.tv_lxqd, "field 'tvLxqd'", TextView.class);
        target.tvYyhq = Utils.findRequiredViewAsType(source, R.id.tv_Yyhq, "field 'tvYyhq'", TextView.class);
        target.tvFaceValue = Utils.findRequiredViewAsType(source, R.id.tv_FaceValue, "field 'tvFaceValue'", TextView.class);
        target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_Reward, "field 'ivReward'", SimpleDraweeView.class);
        // Clickable views are looked up and cast in two steps because the untyped result is also
        // needed for the listener and for the field that unbind uses. The description names both
        // the field and onViewClicked, so a failure message points at both uses.
        view = Utils.findRequiredView(source, R.id.rl_HuiMinSign, "field 'rlHuiMinSign' and method 'onViewClicked'");
        target.rlHuiMinSign = Utils.castView(view, R.id.rl_HuiMinSign, "field 'rlHuiMinSign'", RelativeLayout.class);
        // Must be kept, or unbind would hit a null here and could not remove this listener.
        view2131493192 = view;
        // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so a quick
        // double press fires the handler once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same onViewClicked and passes
                // the clicked view. That method has to tell the sources apart from p0, so a new
                // clickable view also needs a case there.
                target.onViewClicked(p0);
            }
        });
        // Display-only views get neither a listener nor a view field, so unbind only nulls them on
        // the activity.
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_a1, "field 'rlA1' and method 'onViewClicked'");
        target.rlA1 = Utils.castView(view, R.id.rl_a1, "field 'rlA1'", RelativeLayout.class);
        view2131493202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_Video, "field 'rlVideo'", RelativeLayout.class);
        // iv_a1 is bound without a listener, so in this slot only rlA1 reacts to clicks.
        target.ivA1 = Utils.findRequiredViewAsType(source, R.id.iv_a1, "field 'ivA1'", SimpleDraweeView.class);
        // The iv_a2 to iv_a5 images follow the same pattern: find, cast, store, then listen.
        view = Utils.findRequiredView(source, R.id.iv_a2, "field 'ivA2' and method 'onViewClicked'");
        target.ivA2 = Utils.castView(view, R.id.iv_a2, "field 'ivA2'", SimpleDraweeView.class);
        view2131493207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_a3, "field 'ivA3' and method 'onViewClicked'");
        target.ivA3 = Utils.castView(view, R.id.iv_a3, "field 'ivA3'", SimpleDraweeView.class);
        view2131493208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_a4, "field 'ivA4' and method 'onViewClicked'");
        target.ivA4 = Utils.castView(view, R.id.iv_a4, "field 'ivA4'", SimpleDraweeView.class);
        view2131493210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_a5, "field 'ivA5' and method 'onViewClicked'");
        target.ivA5 = Utils.castView(view, R.id.iv_a5, "field 'ivA5'", SimpleDraweeView.class);
        view2131493212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two text views sit between clickable entries but are display-only, so they need no
        // unbind pair.
        target.tvConsumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'tvConsumption'", TextView.class);
        target.tvLjck = Utils.findRequiredViewAsType(source, R.id.tv_ljck, "field 'tvLjck'", TextView.class);
        // Bill, order and rule entries. The view field used for each must be the same one unbind
        // later clears, for example view2131493209 here.
        view = Utils.findRequiredView(source, R.id.rl_bill, "field 'rlBill' and method 'onViewClicked'");
        target.rlBill = Utils.castView(view, R.id.rl_bill, "field 'rlBill'", RelativeLayout.class);
        view2131493209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The order and rule entries are cast to plain ImageView, not SimpleDraweeView. If the
        // layout's view type changes, castView throws here.
        view = Utils.findRequiredView(source, R.id.iv_order, "field 'ivOrder' and method 'onViewClicked'");
        target.ivOrder = Utils.castView(view, R.id.iv_order, "field 'ivOrder'", ImageView.class);
        view2131493217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onViewClicked'");
        target.ivRule = Utils.castView(view, R.id.iv_rule, "field 'ivRule'", ImageView.class);
        view2131493218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Row B images: five clickable entries, each forwarding to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_b1, "field 'ivB1' and method 'onViewClicked'");
        target.ivB1 = Utils.castView(view, R.id.iv_b1, "field 'ivB1'", SimpleDraweeView.class);
        view2131493211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_b2, "field 'ivB2' and method 'onViewClicked'");
        target.ivB2 = Utils.castView(view, R.id.iv_b2, "field 'ivB2'", SimpleDraweeView.class);
        view2131493219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_b3, "field 'ivB3' and method 'onViewClicked'");
        target.ivB3 = Utils.castView(view, R.id.iv_b3, "field 'ivB3'", SimpleDraweeView.class);
        view2131493221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_b4, "field 'ivB4' and method 'onViewClicked'");
        target.ivB4 = Utils.castView(view, R.id.iv_b4, "field 'ivB4'", SimpleDraweeView.class);
        view2131493222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_b5, "field 'ivB5' and method 'onViewClicked'");
        target.ivB5 = Utils.castView(view, R.id.iv_b5, "field 'ivB5'", SimpleDraweeView.class);
        view2131493224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Row C has seven clickable images, two more than rows B and D, and each needs its own
        // view field and unbind pair.
        view = Utils.findRequiredView(source, R.id.iv_c1, "field 'ivC1' and method 'onViewClicked'");
        target.ivC1 = Utils.castView(view, R.id.iv_c1, "field 'ivC1'", SimpleDraweeView.class);
        view2131493220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_c2, "field 'ivC2' and method 'onViewClicked'");
        target.ivC2 = Utils.castView(view, R.id.iv_c2, "field 'ivC2'", SimpleDraweeView.class);
        view2131493223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_c3, "field 'ivC3' and method 'onViewClicked'");
        target.ivC3 = Utils.castView(view, R.id.iv_c3, "field 'ivC3'", SimpleDraweeView.class);
        view2131493225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_c4, "field 'ivC4' and method 'onViewClicked'");
        target.ivC4 = Utils.castView(view, R.id.iv_c4, "field 'ivC4'", SimpleDraweeView.class);
        view2131493226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_c5, "field 'ivC5' and method 'onViewClicked'");
        target.ivC5 = Utils.castView(view, R.id.iv_c5, "field 'ivC5'", SimpleDraweeView.class);
        view2131493227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_c6, "field 'ivC6' and method 'onViewClicked'");
        target.ivC6 = Utils.castView(view, R.id.iv_c6, "field 'ivC6'", SimpleDraweeView.class);
        view2131493229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_c7, "field 'ivC7' and method 'onViewClicked'");
        target.ivC7 = Utils.castView(view, R.id.iv_c7, "field 'ivC7'", SimpleDraweeView.class);
        view2131493230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Row D images: five more clickable entries.
        view = Utils.findRequiredView(source, R.id.iv_d1, "field 'ivD1' and method 'onViewClicked'");
        target.ivD1 = Utils.castView(view, R.id.iv_d1, "field 'ivD1'", SimpleDraweeView.class);
        view2131493228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_d2, "field 'ivD2' and method 'onViewClicked'");
        target.ivD2 = Utils.castView(view, R.id.iv_d2, "field 'ivD2'", SimpleDraweeView.class);
        view2131493231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_d3, "field 'ivD3' and method 'onViewClicked'");
        target.ivD3 = Utils.castView(view, R.id.iv_d3, "field 'ivD3'", SimpleDraweeView.class);
        view2131493232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_d4, "field 'ivD4' and method 'onViewClicked'");
        target.ivD4 = Utils.castView(view, R.id.iv_d4, "field 'ivD4'", SimpleDraweeView.class);
        view2131493233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_d5, "field 'ivD5' and method 'onViewClicked'");
        target.ivD5 = Utils.castView(view, R.id.iv_d5, "field 'ivD5'", SimpleDraweeView.class);
        view2131493234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain bindings. The recycler, the focus highlight view and the four EditText fields get
        // no listener.
        target.rvLikeGoods = Utils.findRequiredViewAsType(source, R.id.rv_LikeGoods, "field 'rvLikeGoods'", RecyclerViewTV.class);
        target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
        target.edimg = Utils.findRequiredViewAsType(source, R.id.ed_img, "field 'edimg'", EditText.class);
        target.edmoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edmoney'", EditText.class);
        target.edlxqd = Utils.findRequiredViewAsType(source, R.id.ed_lxqd, "field 'edlxqd'", EditText.class);
        target.edisqd = Utils.findRequiredViewAsType(source, R.id.ed_isqd, "field 'edisqd'", EditText.class);
        // The four buttons are the last clickable views. Like the images, they all route to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.bu_cancel, "field 'bucancel' and method 'onViewClicked'");
        target.bucancel = Utils.castView(view, R.id.bu_cancel, "field 'bucancel'", Button.class);
        view2131493242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bu_sign, "field 'busign' and method 'onViewClicked'");
        target.busign = Utils.castView(view, R.id.bu_sign, "field 'busign'", Button.class);
        view2131493245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bu_Tomorrow, "field 'buTomorrow' and method 'onViewClicked'");
        target.buTomorrow = Utils.castView(view, R.id.bu_Tomorrow, "field 'buTomorrow'", Button.class);
        view2131493244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bu_Refresh, "field 'buRefresh' and method 'onViewClicked'");
        target.buRefresh = Utils.castView(view, R.id.bu_Refresh, "field 'buRefresh'", Button.class);
        view2131493243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last plain bindings, including the scrolling notice text and the video view with its
        // controller. A failed lookup here still throws, even though every listener above is
        // already attached.
        target.lltest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'lltest'", LinearLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_Notice, "field 'tvNotice'", ScrollTextView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", UniversalVideoView.class);
        target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", UniversalMediaController.class);
        target.iv_servicePhone= Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'iv_servicePhone'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so the activity's fields can still be nulled after
        // this.target is cleared.
        HuiMinDistrictActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field nulling, so once this line runs, a later call fails the check
        // above.
        this.target = null;

        // Nulls every field the constructor set, so the activity stops holding the view tree.
        // Activity code that touches these fields after unbind gets null and must guard for it.
        target.slMain = null;
        target.ccnVideoPlayer = null;
        target.rlMain = null;
        target.ivSignProgress = null;
        target.tvDJQD = null;
        target.tvLxqd = null;
        target.tvYyhq = null;
        target.tvFaceValue = null;
        target.ivReward = null;
        target.rlHuiMinSign = null;
        target.tvDays = null;
        target.rlA1 = null;
        target.rlVideo = null;
        target.ivA1 = null;
        target.ivA2 = null;
        target.ivA3 = null;
        target.ivA4 = null;
        target.ivA5 = null;
        target.tvConsumption = null;
        target.tvLjck = null;
        target.rlBill = null;
        target.ivOrder = null;
        target.ivRule = null;
        target.ivB1 = null;
        target.ivB2 = null;
        target.ivB3 = null;
        target.ivB4 = null;
        target.ivB5 = null;
        target.ivC1 = null;
        target.ivC2 = null;
        target.ivC3 = null;
        target.ivC4 = null;
        target.ivC5 = null;
        target.ivC6 = null;
        target.ivC7 = null;
        target.ivD1 = null;
        target.ivD2 = null;
        target.ivD3 = null;
        target.ivD4 = null;
        target.ivD5 = null;
        target.rvLikeGoods = null;
        target.mainUpView = null;
        target.edimg = null;
        target.edmoney = null;
        target.edlxqd = null;
        target.edisqd = null;
        target.bucancel = null;
        target.busign = null;
        target.buTomorrow = null;
        target.buRefresh = null;
        target.lltest = null;
        target.tvNotice = null;
        target.mVideoView = null;
        target.mMediaController = null;
        target.iv_servicePhone=null;

        // Each stored view loses its listener, so it no longer references the listener's captured
        // activity. The field is then nulled so this binding holds no views either. The order of
        // these pairs does not matter.
        view2131493192.setOnClickListener(null);
        view2131493192 = null;
        view2131493202.setOnClickListener(null);
        view2131493202 = null;
        view2131493207.setOnClickListener(null);
        view2131493207 = null;
        view2131493208.setOnClickListener(null);
        view2131493208 = null;
        view2131493210.setOnClickListener(null);
        view2131493210 = null;
        view2131493212.setOnClickListener(null);
        view2131493212 = null;
        view2131493209.setOnClickListener(null);
        view2131493209 = null;
        view2131493217.setOnClickListener(null);
        view2131493217 = null;
        view2131493218.setOnClickListener(null);
        view2131493218 = null;
        view2131493211.setOnClickListener(null);
        view2131493211 = null;
        view2131493219.setOnClickListener(null);
        view2131493219 = null;
        view2131493221.setOnClickListener(null);
        view2131493221 = null;
        view2131493222.setOnClickListener(null);
        view2131493222 = null;
        view2131493224.setOnClickListener(null);
        view2131493224 = null;
        view2131493220.setOnClickListener(null);
        view2131493220 = null;
        view2131493223.setOnClickListener(null);
        view2131493223 = null;
        view2131493225.setOnClickListener(null);
        view2131493225 = null;
        view2131493226.setOnClickListener(null);
        view2131493226 = null;
        view2131493227.setOnClickListener(null);
        view2131493227 = null;
        view2131493229.setOnClickListener(null);
        view2131493229 = null;
        view2131493230.setOnClickListener(null);
        view2131493230 = null;
        view2131493228.setOnClickListener(null);
        view2131493228 = null;
        view2131493231.setOnClickListener(null);
        view2131493231 = null;
        view2131493232.setOnClickListener(null);
        view2131493232 = null;
        view2131493233.setOnClickListener(null);
        view2131493233 = null;
        view2131493234.setOnClickListener(null);
        view2131493234 = null;
        view2131493242.setOnClickListener(null);
        view2131493242 = null;
        view2131493245.setOnClickListener(null);
        view2131493245 = null;
        view2131493244.setOnClickListener(null);
        view2131493244 = null;
        // Last pair. A clickable view added to the constructor but left out here would keep its
        // listener, and the activity that listener captures, after unbind.
        view2131493243.setOnClickListener(null);
        view2131493243 = null;
    }
}
