/*
 * Connects SearchActivity's views to its fields: several text views, two RecyclerViewTV lists, two
 * result panels, a service-phone image, and a 40-key keyboard made of ten digits, 26 letters and
 * the ABC, 123, Delete and Delete1 keys. All 40 keys send their clicks to onViewClicked(View), so
 * the activity chooses the action from the clicked view's id. The constructor finds the views in
 * its own order, and the first missing id or wrong type throws, leaving views bound before that
 * point assigned. unbind clears every field and listener, once only.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

/**
 * Binds the views of SearchActivity by id and wires its click handlers. A missing id or a view of
 * another type throws during binding.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its null value is what makes a second unbind throw.
   */
  private SearchActivity target;

  /**
   * One raw View per key, 40 in all, kept only so that unbind can remove their listeners.
   */
  private View btKey1View;
  private View btKey2View;
  private View btKey3View;
  private View btKey4View;
  private View btKey5View;
  private View btKey6View;
  private View btKey7View;
  private View btKey8View;
  private View btKey9View;
  private View btKey0View;
  /**
   * Declaration order here is not binding order; the constructor binds Delete1 right after ABC and
   * before the letters.
   */
  private View btKeyABCView;
  private View btKeyAView;
  private View btKeyBView;
  private View btKeyCView;
  private View btKeyDView;
  private View btKeyEView;
  private View btKeyFView;
  private View btKeyGView;
  private View btKeyHView;
  private View btKeyIView;
  private View btKeyJView;
  private View btKeyKView;
  private View btKeyLView;
  private View btKeyMView;
  private View btKeyNView;
  private View btKeyOView;
  private View btKeyPView;
  private View btKeyQView;
  private View btKeyRView;
  private View btKeySView;
  private View btKeyTView;
  private View btKeyUView;
  private View btKeyVView;
  private View btKeyWView;
  private View btKeyXView;
  private View btKeyYView;
  private View btKeyZView;
  private View btKey123View;
  private View btKeyDeleteView;
  /**
   * Declared last but bound second among the control keys, right after ABC.
   */
  private View btKeyDelete1View;

  /**
   * The root is the window's decor view, so the content view must already be set; otherwise the
   * first lookup throws.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same binding works under a view other than the decor view, as
   * long as that view contains these ids.
   */
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The four text views at the top are assigned without listeners. tvInputBox shares its id name
    // with KeyboardActivity's input box but is looked up under this activity's own root.
    target.tvInputBox = Utils.findRequiredViewAsType(source, R.id.tvInputBox, "field 'tvInputBox'", TextView.class);
    // tvSurplus, tvResultPrompt and tvNoResult must be TextViews in the layout; any other widget
    // type fails here, with the field name in the message.
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tvSurplus, "field 'tvSurplus'", TextView.class);
    target.tvResultPrompt = Utils.findRequiredViewAsType(source, R.id.tvResultPrompt, "field 'tvResultPrompt'", TextView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
    // Digit keys come first. Each one is found, cast to Button, stored as a raw view, and given a
    // debounced listener that forwards the clicked view.
    view = Utils.findRequiredView(source, R.id.btKey1, "field 'btKey1' and method 'onViewClicked'");
    target.btKey1 = Utils.castView(view, R.id.btKey1, "field 'btKey1'", Button.class);
    btKey1View = view;
    // DebouncingOnClickListener uses one enabled flag for all such listeners, so a second click on
    // any key before the main thread enables clicks again is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for key 2; the view passed to onViewClicked is this button itself, so its id is
    // R.id.btKey2.
    view = Utils.findRequiredView(source, R.id.btKey2, "field 'btKey2' and method 'onViewClicked'");
    target.btKey2 = Utils.castView(view, R.id.btKey2, "field 'btKey2'", Button.class);
    btKey2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKey3, "field 'btKey3' and method 'onViewClicked'");
    target.btKey3 = Utils.castView(view, R.id.btKey3, "field 'btKey3'", Button.class);
    btKey3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKey4, "field 'btKey4' and method 'onViewClicked'");
    target.btKey4 = Utils.castView(view, R.id.btKey4, "field 'btKey4'", Button.class);
    btKey4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each key gets its own anonymous listener, but all 40 call the same target method, so a
    // change for one key belongs in onViewClicked, not here.
    view = Utils.findRequiredView(source, R.id.btKey5, "field 'btKey5' and method 'onViewClicked'");
    target.btKey5 = Utils.castView(view, R.id.btKey5, "field 'btKey5'", Button.class);
    btKey5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKey6, "field 'btKey6' and method 'onViewClicked'");
    target.btKey6 = Utils.castView(view, R.id.btKey6, "field 'btKey6'", Button.class);
    btKey6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Example: two presses of key 7 within the same frame deliver one onViewClicked call, because
    // the second press finds clicks disabled.
    view = Utils.findRequiredView(source, R.id.btKey7, "field 'btKey7' and method 'onViewClicked'");
    target.btKey7 = Utils.castView(view, R.id.btKey7, "field 'btKey7'", Button.class);
    btKey7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKey8, "field 'btKey8' and method 'onViewClicked'");
    target.btKey8 = Utils.castView(view, R.id.btKey8, "field 'btKey8'", Button.class);
    btKey8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKey9, "field 'btKey9' and method 'onViewClicked'");
    target.btKey9 = Utils.castView(view, R.id.btKey9, "field 'btKey9'", Button.class);
    btKey9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Key 0 comes after 9 in binding order. That order only decides which fields are already set
    // when a later lookup throws.
    view = Utils.findRequiredView(source, R.id.btKey0, "field 'btKey0' and method 'onViewClicked'");
    target.btKey0 = Utils.castView(view, R.id.btKey0, "field 'btKey0'", Button.class);
    btKey0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ABC goes to the same handler as the digits; nothing here separates mode keys from character
    // keys.
    view = Utils.findRequiredView(source, R.id.btKeyABC, "field 'btKeyABC' and method 'onViewClicked'");
    target.btKeyABC = Utils.castView(view, R.id.btKeyABC, "field 'btKeyABC'", Button.class);
    btKeyABCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delete1 is bound here, before the result views and the letters, even though its raw-view
    // field is declared last; unbind still clears it, at the very end.
    view = Utils.findRequiredView(source, R.id.btKeyDelete1, "field 'btKeyDelete1' and method 'onViewClicked'");
    target.btKeyDelete1 = Utils.castView(view, R.id.btKeyDelete1, "field 'btKeyDelete1'", Button.class);
    btKeyDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The result panels and lists are bound between the digit keys and the letter keys, and they
    // get no listeners here.
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rvResult, "field 'rvResult'", RecyclerViewTV.class);
    target.rlSearchResult = Utils.findRequiredViewAsType(source, R.id.rlSearchResult, "field 'rlSearchResult'", RelativeLayout.class);
    // rvGoods must be a RecyclerViewTV in the layout, or the typed lookup throws.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerViewTV.class);
    target.tvSGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvSGoodsNum, "field 'tvSGoodsNum'", TextView.class);
    target.tvSGoodsExplain = Utils.findRequiredViewAsType(source, R.id.tvSGoodsExplain, "field 'tvSGoodsExplain'", TextView.class);
    target.tvNoGoods = Utils.findRequiredViewAsType(source, R.id.tvNoGoods, "field 'tvNoGoods'", TextView.class);
    // Example of partial binding: if rlSearchGoods were missing, the digit keys, ABC, Delete1 and
    // the views above would already be bound with listeners, while every letter key would still be
    // null.
    target.rlSearchGoods = Utils.findRequiredViewAsType(source, R.id.rlSearchGoods, "field 'rlSearchGoods'", RelativeLayout.class);
    // Letter keys A to Z follow in alphabetical order, each with the same find, cast, keep and
    // listen steps.
    view = Utils.findRequiredView(source, R.id.btKeyA, "field 'btKeyA' and method 'onViewClicked'");
    target.btKeyA = Utils.castView(view, R.id.btKeyA, "field 'btKeyA'", Button.class);
    btKeyAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyB, "field 'btKeyB' and method 'onViewClicked'");
    target.btKeyB = Utils.castView(view, R.id.btKeyB, "field 'btKeyB'", Button.class);
    btKeyBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyC, "field 'btKeyC' and method 'onViewClicked'");
    target.btKeyC = Utils.castView(view, R.id.btKeyC, "field 'btKeyC'", Button.class);
    btKeyCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Letters are bound one by one without a loop, so every id must exist in the layout; a hidden
    // key still counts.
    view = Utils.findRequiredView(source, R.id.btKeyD, "field 'btKeyD' and method 'onViewClicked'");
    target.btKeyD = Utils.castView(view, R.id.btKeyD, "field 'btKeyD'", Button.class);
    btKeyDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each letter reaches onViewClicked with its own Button, which is a TextView, so both its id
    // and its text are available to the handler.
    view = Utils.findRequiredView(source, R.id.btKeyE, "field 'btKeyE' and method 'onViewClicked'");
    target.btKeyE = Utils.castView(view, R.id.btKeyE, "field 'btKeyE'", Button.class);
    btKeyEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyF, "field 'btKeyF' and method 'onViewClicked'");
    target.btKeyF = Utils.castView(view, R.id.btKeyF, "field 'btKeyF'", Button.class);
    btKeyFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyG, "field 'btKeyG' and method 'onViewClicked'");
    target.btKeyG = Utils.castView(view, R.id.btKeyG, "field 'btKeyG'", Button.class);
    btKeyGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyH, "field 'btKeyH' and method 'onViewClicked'");
    target.btKeyH = Utils.castView(view, R.id.btKeyH, "field 'btKeyH'", Button.class);
    btKeyHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the others, key I's listener captures the final target, which keeps the activity
    // reachable until unbind detaches the listener.
    view = Utils.findRequiredView(source, R.id.btKeyI, "field 'btKeyI' and method 'onViewClicked'");
    target.btKeyI = Utils.castView(view, R.id.btKeyI, "field 'btKeyI'", Button.class);
    btKeyIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyJ, "field 'btKeyJ' and method 'onViewClicked'");
    target.btKeyJ = Utils.castView(view, R.id.btKeyJ, "field 'btKeyJ'", Button.class);
    btKeyJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If btKeyK is missing, the exception text names both the field and the method onViewClicked,
    // since this view is used for both.
    view = Utils.findRequiredView(source, R.id.btKeyK, "field 'btKeyK' and method 'onViewClicked'");
    target.btKeyK = Utils.castView(view, R.id.btKeyK, "field 'btKeyK'", Button.class);
    btKeyKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyL, "field 'btKeyL' and method 'onViewClicked'");
    target.btKeyL = Utils.castView(view, R.id.btKeyL, "field 'btKeyL'", Button.class);
    btKeyLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyM, "field 'btKeyM' and method 'onViewClicked'");
    target.btKeyM = Utils.castView(view, R.id.btKeyM, "field 'btKeyM'", Button.class);
    btKeyMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyN, "field 'btKeyN' and method 'onViewClicked'");
    target.btKeyN = Utils.castView(view, R.id.btKeyN, "field 'btKeyN'", Button.class);
    btKeyNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyO, "field 'btKeyO' and method 'onViewClicked'");
    target.btKeyO = Utils.castView(view, R.id.btKeyO, "field 'btKeyO'", Button.class);
    btKeyOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyP, "field 'btKeyP' and method 'onViewClicked'");
    target.btKeyP = Utils.castView(view, R.id.btKeyP, "field 'btKeyP'", Button.class);
    btKeyPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setOnClickListener replaces any listener the view already had, so one set earlier on key Q
    // would be lost here.
    view = Utils.findRequiredView(source, R.id.btKeyQ, "field 'btKeyQ' and method 'onViewClicked'");
    target.btKeyQ = Utils.castView(view, R.id.btKeyQ, "field 'btKeyQ'", Button.class);
    btKeyQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyR, "field 'btKeyR' and method 'onViewClicked'");
    target.btKeyR = Utils.castView(view, R.id.btKeyR, "field 'btKeyR'", Button.class);
    btKeyRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyS, "field 'btKeyS' and method 'onViewClicked'");
    target.btKeyS = Utils.castView(view, R.id.btKeyS, "field 'btKeyS'", Button.class);
    btKeySView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A cast failure for key T would name field 'btKeyT' in its message, which is how a broken
    // layout entry is traced.
    view = Utils.findRequiredView(source, R.id.btKeyT, "field 'btKeyT' and method 'onViewClicked'");
    target.btKeyT = Utils.castView(view, R.id.btKeyT, "field 'btKeyT'", Button.class);
    btKeyTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyU, "field 'btKeyU' and method 'onViewClicked'");
    target.btKeyU = Utils.castView(view, R.id.btKeyU, "field 'btKeyU'", Button.class);
    btKeyUView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyV, "field 'btKeyV' and method 'onViewClicked'");
    target.btKeyV = Utils.castView(view, R.id.btKeyV, "field 'btKeyV'", Button.class);
    btKeyVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Key W follows the same steps; nothing in this binding sets focus order between keys.
    view = Utils.findRequiredView(source, R.id.btKeyW, "field 'btKeyW' and method 'onViewClicked'");
    target.btKeyW = Utils.castView(view, R.id.btKeyW, "field 'btKeyW'", Button.class);
    btKeyWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyX, "field 'btKeyX' and method 'onViewClicked'");
    target.btKeyX = Utils.castView(view, R.id.btKeyX, "field 'btKeyX'", Button.class);
    btKeyXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView checks the type against the same id used for the lookup, so a mismatch between id
    // and type appears only at run time.
    view = Utils.findRequiredView(source, R.id.btKeyY, "field 'btKeyY' and method 'onViewClicked'");
    target.btKeyY = Utils.castView(view, R.id.btKeyY, "field 'btKeyY'", Button.class);
    btKeyYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Z is the last letter; the two remaining control keys come after it.
    view = Utils.findRequiredView(source, R.id.btKeyZ, "field 'btKeyZ' and method 'onViewClicked'");
    target.btKeyZ = Utils.castView(view, R.id.btKeyZ, "field 'btKeyZ'", Button.class);
    btKeyZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 123 is a control key like ABC but shares the same handler, so its behaviour lives in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btKey123, "field 'btKey123' and method 'onViewClicked'");
    target.btKey123 = Utils.castView(view, R.id.btKey123, "field 'btKey123'", Button.class);
    btKey123View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delete, which is distinct from Delete1, is the last key bound; each of the two has its own
    // id and field.
    view = Utils.findRequiredView(source, R.id.btKeyDelete, "field 'btKeyDelete' and method 'onViewClicked'");
    target.btKeyDelete = Utils.castView(view, R.id.btKeyDelete, "field 'btKeyDelete'", Button.class);
    btKeyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view id is iv_servicePhone while the field is ivServicePhone, so renaming either side
    // must keep this pair in step.
    target.ivServicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'ivServicePhone'", ImageView.class);
    // The title text is bound last, after all keys, and gets no listener.
    target.tvSGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvSGoodsTitle, "field 'tvSGoodsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second call throw IllegalStateException instead of
    // clearing null fields again.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, so any activity code that runs after unbind
    // must not read them.
    target.tvInputBox = null;
    target.tvSurplus = null;
    target.tvResultPrompt = null;
    target.tvNoResult = null;
    target.btKey1 = null;
    target.btKey2 = null;
    target.btKey3 = null;
    target.btKey4 = null;
    target.btKey5 = null;
    target.btKey6 = null;
    target.btKey7 = null;
    target.btKey8 = null;
    target.btKey9 = null;
    target.btKey0 = null;
    target.btKeyABC = null;
    target.btKeyDelete1 = null;
    // The list and panel fields are nulled with the rest; their adapters are not touched here.
    target.rvResult = null;
    target.rlSearchResult = null;
    target.rvGoods = null;
    target.tvSGoodsNum = null;
    target.tvSGoodsExplain = null;
    target.tvNoGoods = null;
    target.rlSearchGoods = null;
    // Letter fields are nulled in the order they were bound.
    target.btKeyA = null;
    target.btKeyB = null;
    target.btKeyC = null;
    target.btKeyD = null;
    target.btKeyE = null;
    target.btKeyF = null;
    target.btKeyG = null;
    target.btKeyH = null;
    target.btKeyI = null;
    target.btKeyJ = null;
    target.btKeyK = null;
    target.btKeyL = null;
    target.btKeyM = null;
    target.btKeyN = null;
    target.btKeyO = null;
    target.btKeyP = null;
    target.btKeyQ = null;
    target.btKeyR = null;
    target.btKeyS = null;
    target.btKeyT = null;
    target.btKeyU = null;
    target.btKeyV = null;
    target.btKeyW = null;
    target.btKeyX = null;
    target.btKeyY = null;
    target.btKeyZ = null;
    target.btKey123 = null;
    target.btKeyDelete = null;
    // The phone image and the title are nulled last, matching their place at the end of binding.
    target.ivServicePhone = null;
    target.tvSGoodsTitle = null;

    // Listener removal relies on every raw view being non-null, which holds only when the
    // constructor finished without throwing.
    btKey1View.setOnClickListener(null);
    btKey1View = null;
    btKey2View.setOnClickListener(null);
    btKey2View = null;
    btKey3View.setOnClickListener(null);
    btKey3View = null;
    btKey4View.setOnClickListener(null);
    btKey4View = null;
    btKey5View.setOnClickListener(null);
    btKey5View = null;
    btKey6View.setOnClickListener(null);
    btKey6View = null;
    btKey7View.setOnClickListener(null);
    btKey7View = null;
    btKey8View.setOnClickListener(null);
    btKey8View = null;
    btKey9View.setOnClickListener(null);
    btKey9View = null;
    btKey0View.setOnClickListener(null);
    btKey0View = null;
    // ABC's listener is removed right after the digits, following field order rather than binding
    // order.
    btKeyABCView.setOnClickListener(null);
    btKeyABCView = null;
    // Letters follow, A to Z. Clearing each listener drops the activity reference held by that
    // key's anonymous listener.
    btKeyAView.setOnClickListener(null);
    btKeyAView = null;
    btKeyBView.setOnClickListener(null);
    btKeyBView = null;
    btKeyCView.setOnClickListener(null);
    btKeyCView = null;
    btKeyDView.setOnClickListener(null);
    btKeyDView = null;
    btKeyEView.setOnClickListener(null);
    btKeyEView = null;
    btKeyFView.setOnClickListener(null);
    btKeyFView = null;
    btKeyGView.setOnClickListener(null);
    btKeyGView = null;
    btKeyHView.setOnClickListener(null);
    btKeyHView = null;
    btKeyIView.setOnClickListener(null);
    btKeyIView = null;
    btKeyJView.setOnClickListener(null);
    btKeyJView = null;
    btKeyKView.setOnClickListener(null);
    btKeyKView = null;
    btKeyLView.setOnClickListener(null);
    btKeyLView = null;
    btKeyMView.setOnClickListener(null);
    btKeyMView = null;
    // From N onward the same two steps repeat: detach the listener, then forget the view.
    btKeyNView.setOnClickListener(null);
    btKeyNView = null;
    btKeyOView.setOnClickListener(null);
    btKeyOView = null;
    btKeyPView.setOnClickListener(null);
    btKeyPView = null;
    btKeyQView.setOnClickListener(null);
    btKeyQView = null;
    btKeyRView.setOnClickListener(null);
    btKeyRView = null;
    btKeySView.setOnClickListener(null);
    btKeySView = null;
    btKeyTView.setOnClickListener(null);
    btKeyTView = null;
    btKeyUView.setOnClickListener(null);
    btKeyUView = null;
    btKeyVView.setOnClickListener(null);
    btKeyVView = null;
    btKeyWView.setOnClickListener(null);
    btKeyWView = null;
    btKeyXView.setOnClickListener(null);
    btKeyXView = null;
    btKeyYView.setOnClickListener(null);
    btKeyYView = null;
    btKeyZView.setOnClickListener(null);
    btKeyZView = null;
    // The 123 and Delete keys follow the letters.
    btKey123View.setOnClickListener(null);
    btKey123View = null;
    btKeyDeleteView.setOnClickListener(null);
    btKeyDeleteView = null;
    // Delete1 is cleared last even though it was bound right after ABC, so a new key needs a line
    // both in the constructor and here.
    btKeyDelete1View.setOnClickListener(null);
    btKeyDelete1View = null;
  }
}
