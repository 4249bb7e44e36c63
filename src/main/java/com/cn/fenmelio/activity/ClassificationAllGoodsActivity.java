/*
 * Shows an all-goods screen driven by a D-pad: a grid of categories, three ad tiles, and buttons
 * that open the cart, the user center or the home page. On creation it binds views and attaches
 * focus and click listeners. It then posts three requests (categories, ads, cart count). Their
 * replies come back to a weak-referenced handler and are dispatched by the codes 257, 258 and 262,
 * with 1028 for failures. Focus changes scale the focused view, and a global focus listener
 * scrolls the scroll view so the newly focused view stays on screen. Up/down auto-repeat faster
 * than 200 ms is swallowed.
 */
package com.cn.fenmelio.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.AllGoodsClassificationAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.AllGoodsClassificationGB;
import com.cn.fenmelio.entity.gsonbean.GetCartCountGB;
import com.cn.fenmelio.entity.gsonbean.RecommendAdvertGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.MyGridView;
import com.cn.fenmelio.view.MyScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassificationAllGoodsActivity extends BaseActivity {
    private ImageView iv_servicePhone;
    private RelativeLayout rl_main;
    private MyScrollView sl_my;
    private RelativeLayout bu_goShoppingCart;
    private Button bu_goMyTGO, bu_gohomepage;
    private TextView tvNum;
    private ImageView ivGoShoppingCart;
    private MyGridView gv_Classification;
    private RelativeLayout rl_AllGoodsNavigation1, rl_AllGoodsNavigation2, rl_AllGoodsNavigation3;
    private ImageView iv_AllGoodsNavigation1, iv_AllGoodsNavigation2, iv_AllGoodsNavigation3;
    private AllGoodsClassificationAdapter myClassificationAdapter;
    private List<RecommendAdvertGB.BodyBean.LinksBean> mHeadDataList;
    //滑动记录
    private int recordY = 0;
    /**
     * Screen Y of the last focused view used as the scroll anchor. A new focus whose top lies
     * within 20 px of it causes no scroll. recordY holds the scroll view's target scrollY, built
     * up by the focus listener.
     */
    private float oldViewY = 0;
    /**
     * Filled in by install from the default display's height in pixels. The focus listener uses it
     * as the bottom edge that views must stay above.
     */
    private int screenHeight;
    /**
     * Time in ms of the last accepted up/down press. 0 means the next press is always accepted,
     * and any key event that is not ACTION_DOWN resets it to 0.
     */
    private long t1;
    /**
     * Sixteen colour strings handed to the category adapter together with the category list.
     */
    private String[] item_BGArr = new String[]{"#D4664A", "#4EA58F", "#CB890C", "#265F87",
            "#76866C", "#534C56", "#85C2D7", "#A97974",
            "#67753B", "#959DB5", "#9E927F", "#A75449",
            "#D48C79", "#9FA659", "#5D88A4", "#534C56"};
    /**
     * Receives every request reply and also runs the posted MyRunnable scrolls, so replies and
     * scrolls run in queue order on this handler's thread.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Once a flag is true, later failures of that same request are ignored for the life of this
     * activity.
     */
    private boolean categoryRetried = false;
    private boolean adRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification_allgoods);
        init();
        setListener();
        install();
        sendBehavior("全部商品", "");
    }

    private void install() {
        // The service-phone image resource id is chosen by Parameter at runtime rather than fixed
        // in the layout.
        iv_servicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.fwrxDrawableID()));
        // The grid starts non-focusable so that the first ad tile keeps the initial focus. The 265
        // message makes the grid items focusable again after the category adapter is set.
        gv_Classification.setFocusable(false);
        rl_AllGoodsNavigation1.requestFocus();
        // The dialog stays up until the 257 or 1028 case dismisses it, so it is not closed by the
        // ad or cart replies.
        promptDialog.show();
        getSubOperatingCategoryList();
        getAD();
        getCartCount();
        // Read after the requests are posted; replies are delivered through the handler, so they
        // cannot run before this line completes.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    }

    private void setListener() {
        bu_goShoppingCart.setOnFocusChangeListener(buttonOnFocusChangeListener);
        bu_goMyTGO.setOnFocusChangeListener(buttonOnFocusChangeListener);
        bu_gohomepage.setOnFocusChangeListener(buttonOnFocusChangeListener);
        rl_AllGoodsNavigation1.setOnFocusChangeListener(navigationOnFocusChangeListener);
        rl_AllGoodsNavigation2.setOnFocusChangeListener(navigationOnFocusChangeListener);
        rl_AllGoodsNavigation3.setOnFocusChangeListener(navigationOnFocusChangeListener);
        bu_goShoppingCart.setOnClickListener(onClick);
        bu_goMyTGO.setOnClickListener(onClick);
        bu_gohomepage.setOnClickListener(onClick);
        rl_AllGoodsNavigation1.setOnClickListener(onClick);
        rl_AllGoodsNavigation2.setOnClickListener(onClick);
        rl_AllGoodsNavigation3.setOnClickListener(onClick);
        rl_main.getViewTreeObserver().addOnGlobalFocusChangeListener(onGlobalFocusChangeListener);
    }

    private void init() {
        iv_servicePhone = (ImageView) findViewById(R.id.iv_servicePhone);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        sl_my = (MyScrollView) findViewById(R.id.sl_my);
        bu_goShoppingCart = (RelativeLayout) findViewById(R.id.bu_goShoppingCart);
        bu_goMyTGO = (Button) findViewById(R.id.bu_goMyTGO);
        tvNum = (TextView) findViewById(R.id.tvNum);
        ivGoShoppingCart = (ImageView) findViewById(R.id.ivShoppingCart);
        bu_gohomepage = (Button) findViewById(R.id.bu_gohomepage);
        gv_Classification = (MyGridView) findViewById(R.id.gv_Classification);
        rl_AllGoodsNavigation1 = (RelativeLayout) findViewById(R.id.rl_AllGoodsNavigation1);
        rl_AllGoodsNavigation2 = (RelativeLayout) findViewById(R.id.rl_AllGoodsNavigation2);
        rl_AllGoodsNavigation3 = (RelativeLayout) findViewById(R.id.rl_AllGoodsNavigation3);
        iv_AllGoodsNavigation1 = (ImageView) findViewById(R.id.iv_AllGoodsNavigation1);
        iv_AllGoodsNavigation2 = (ImageView) findViewById(R.id.iv_AllGoodsNavigation2);
        iv_AllGoodsNavigation3 = (ImageView) findViewById(R.id.iv_AllGoodsNavigation3);
        mHeadDataList = new ArrayList<>();
    }

    // 获取分类
    private void getSubOperatingCategoryList() {
        // The reply is handled by the 257 case, which builds the grid adapter.
        RequestEntity mRequestEntity = new RequestEntity("business.tv.categories");
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    // 获取广告
    private void getAD() {
        // The board id scopes the ad links. The 258 case only fills the tiles when exactly three
        // links come back.
        RequestEntity mRequestEntity = new RequestEntity("business.ad.links")
                .addBodyParameter("board_id", Parameter.getBoardId());
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    /**
     * ObjectAnimator drives the scroll view's setScrollX and setScrollY from their current values
     * to x and y together over 200 ms. It is reached only through MyRunnable, with x always 0.
     */
    public void scrollToPosition(int x, int y) {
        ObjectAnimator xTranslate = ObjectAnimator.ofInt(sl_my, "scrollX", x);
        ObjectAnimator yTranslate = ObjectAnimator.ofInt(sl_my, "scrollY", y);
        AnimatorSet animators = new AnimatorSet();
        animators.setDuration(200);
        animators.playTogether(xTranslate, yTranslate);
        animators.start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // For up/down presses, solveFast's result is returned directly and super is not called, so
        // a press judged too fast is reported as handled. Other key-downs go to super unchanged.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return solveFast();
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return solveFast();
                default:
                    break;
            }
        } else {
            // Releasing a key clears t1, so separate taps are never throttled; only repeated
            // ACTION_DOWN events from a held key are.
            t1 = 0;
        }
        return super.dispatchKeyEvent(event);
    }

    // 上下键按得过快(200ms内)时拦截
    private boolean solveFast() {
        // Example: a press at 1000 sets t1=1000 and returns false. A repeat at 1050 is 50 ms
        // later, so it returns true and t1 stays 1000. A repeat at 1250 is 250 ms later, so t1
        // becomes 1250 and it returns false.
        boolean tooFast = false;
        if (t1 == 0) {
            t1 = new Date().getTime();
        } else {
            long t2 = new Date().getTime();
            if (t2 - t1 > 200) {
                t1 = t2;
            } else {
                tooFast = true;
            }
        }
        return tooFast;
    }

    // 购物车中商品的数量
    private void getCartCount() {
        // The reply is handled by the 262 case, which sets the badge on the cart button.
        RequestEntity mRequestEntity = new RequestEntity("carts.items.skus");
        Xhttp.post(mHandler, mRequestEntity, 262, requestSwitch);
    }

    /**
     * Static, with only a weak reference to the activity, so queued replies do not keep a finished
     * activity alive. Messages that arrive after the activity has been collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ClassificationAllGoodsActivity> mActivity;

        public MyHandler(ClassificationAllGoodsActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ClassificationAllGoodsActivity m = mActivity.get();
            if (m != null) {
                // For 265 the message carries no object, so jsonStr is null there and that case
                // does not read it.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 257: // 分类
                        m.promptDialog.dismiss();
                        // Category success is judged by getReturnCode equal to 0, while the ad and
                        // cart replies compare their code with "success".
                        if (m.getReturnCode(jsonStr) == 0) {
                            AllGoodsClassificationGB mAllGoodsClassificationGB = m.gson.fromJson(jsonStr, AllGoodsClassificationGB.class);
                            // The grid item layout and the colour list go to the adapter with the
                            // parsed categories. The 265 message is then queued 50 ms later to
                            // call setViewFocusable on this new adapter.
                            m.myClassificationAdapter = new AllGoodsClassificationAdapter(m, mAllGoodsClassificationGB.getBody().getCategories(), R.layout.item_allgoods_classification, m.item_BGArr);
                            m.gv_Classification.setAdapter(m.myClassificationAdapter);
                            m.mHandler.sendEmptyMessageDelayed(265, 50);
                        }
                        break;
                    case 258: // 广告
                        RecommendAdvertGB recommendAdvertGB = m.gson.fromJson(jsonStr, RecommendAdvertGB.class);
                        if (recommendAdvertGB.getCode().equals("success")) {
                            // The old links are cleared before the new ones are added, so a
                            // repeated reply never appends duplicates. With any count other than
                            // three, the tiles keep no new image, but the list still holds the
                            // links for the click guards to check.
                            m.mHeadDataList.clear();
                            if (recommendAdvertGB.getBody() != null && recommendAdvertGB.getBody().getLinks() != null) {
                                m.mHeadDataList.addAll(recommendAdvertGB.getBody().getLinks());
                            }
                            if (m.mHeadDataList.size() == 3) {
                                ImageLoader.getInstance().displayImage(AppUtils.pictureLink(m.mHeadDataList.get(0).getImage_url()), m.iv_AllGoodsNavigation1, BitmapOptions.getAllGoodsClassificationHead());
                                ImageLoader.getInstance().displayImage(AppUtils.pictureLink(m.mHeadDataList.get(1).getImage_url()), m.iv_AllGoodsNavigation2, BitmapOptions.getAllGoodsClassificationHead());
                                ImageLoader.getInstance().displayImage(AppUtils.pictureLink(m.mHeadDataList.get(2).getImage_url()), m.iv_AllGoodsNavigation3, BitmapOptions.getAllGoodsClassificationHead());
                            } else {
                                m.showToast("数据有错", 0);
                            }
                        } else {
                            m.showToast(recommendAdvertGB.getMsg(), 0);
                        }
                        break;
                    case 265: // 分类列表可获得焦点
                        // Only the 257 case sends 265, and only after assigning
                        // myClassificationAdapter.
                        m.myClassificationAdapter.setViewFocusable();
                        break;
                    case 262: // 购物车数量
                        GetCartCountGB cartNumGB = m.gson.fromJson(jsonStr, GetCartCountGB.class);
                        if (cartNumGB.getCode().equals("success")) {
                            // The count arrives as a string. Example: 7 shows "7", 150 shows
                            // "99+", and 0 hides the badge; an unsuccessful reply also hides it.
                            int cartNum = Integer.parseInt(cartNumGB.getBody().getSkus());
                            if (cartNum != 0) {
                                if (cartNum > 99) {
                                    m.tvNum.setText("99+");
                                } else {
                                    m.tvNum.setText(cartNum + "");
                                }
                                m.tvNum.setVisibility(View.VISIBLE);
                            } else {
                                m.tvNum.setVisibility(View.GONE);
                            }
                        } else {
                            m.tvNum.setVisibility(View.GONE);
                        }
                        break;
                    // arg1 carries the code of the failed request. Only the category and ad
                    // requests are retried, each once. A failed cart count is not retried.
                    case 1028: // 请求出错，重试
                        // Any failure closes the loading dialog, whether or not a retry follows.
                        m.promptDialog.dismiss();
                        if (msg.arg1 == 257 && !m.categoryRetried) {
                            m.categoryRetried = true;
                            m.getSubOperatingCategoryList();
                        } else if (msg.arg1 == 258 && !m.adRetried) {
                            m.adRetried = true;
                            m.getAD();
                        }
                        break;
                }
            }
        }
    }

    // 获得焦点时变大
    private View.OnFocusChangeListener buttonOnFocusChangeListener = new View.OnFocusChangeListener() {
        // Shared by the three buttons. The focused button grows to 1.3x over 300 ms and shrinks
        // back on blur; the cart button also swaps its icon between the on and off images.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (v.getId() == R.id.bu_goShoppingCart) {
                    ivGoShoppingCart.setImageResource(R.drawable.icon_goshoppingcart_on);
                }

                v.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300).start();
            } else {
                if (v.getId() == R.id.bu_goShoppingCart) {
                    ivGoShoppingCart.setImageResource(R.drawable.icon_goshoppingcart);
                }
                v.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            }
        }
    };

    /**
     * The ad tiles use a smaller 1.1x scale over 200 ms, so a tile is less enlarged than a focused
     * button.
     */
    private View.OnFocusChangeListener navigationOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
            } else {
                v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }
        }
    };

    /**
     * Each button first uploads a click action through StatisticsManage with an "sp4" name and an
     * "sp3" value, then starts the target activity. The ad tiles send their link_url both as the
     * "sp3" value and as the "tagNo" extra for SubjectActivity.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            switch (v.getId()) {
                // 去购物车
                case R.id.bu_goShoppingCart:
                    StatisticsManage.getInstance().clickAction(ClassificationAllGoodsActivity.this, "sp4", "shop-cart")
                            .setParam(ClassificationAllGoodsActivity.this, "sp3", "0").uploadAction(ClassificationAllGoodsActivity.this);
                    intent.setClass(ClassificationAllGoodsActivity.this, CartActivity.class);
                    startActivity(intent);
                    break;
                // 去我的TGO
                case R.id.bu_goMyTGO:
                    StatisticsManage.getInstance().clickAction(ClassificationAllGoodsActivity.this, "sp4", "user-center")
                            .setParam(ClassificationAllGoodsActivity.this, "sp3", "0").uploadAction(ClassificationAllGoodsActivity.this);
                    intent.setClass(ClassificationAllGoodsActivity.this, ManageActivity.class);
                    startActivity(intent);
                    break;
                // 去首页
                case R.id.bu_gohomepage:
                    StatisticsManage.getInstance().clickAction(ClassificationAllGoodsActivity.this, "sp4", "home")
                            .setParam(ClassificationAllGoodsActivity.this, "sp3", "0").uploadAction(ClassificationAllGoodsActivity.this);
                    intent.setClass(ClassificationAllGoodsActivity.this, HomePageActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_AllGoodsNavigation1:   //广告1
                    // Each tile checks that its own index exists, so a click made before the ad
                    // reply, or after a short reply, does nothing.
                    if (mHeadDataList == null || mHeadDataList.size() == 0) return;
                    StatisticsManage.getInstance().clickAction(ClassificationAllGoodsActivity.this, "sp4", "advert")
                            .setParam(ClassificationAllGoodsActivity.this, "sp3", mHeadDataList.get(0).getLink_url()).uploadAction(ClassificationAllGoodsActivity.this);
                    intent.setClass(ClassificationAllGoodsActivity.this, SubjectActivity.class);
                    mBundle.putString("tagNo",mHeadDataList.get(0).getLink_url());
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    break;
                case R.id.rl_AllGoodsNavigation2:   //广告2
                    if (mHeadDataList == null || mHeadDataList.size() < 2) return;
                    StatisticsManage.getInstance().clickAction(ClassificationAllGoodsActivity.this, "sp4", "advert")
                            .setParam(ClassificationAllGoodsActivity.this, "sp3", mHeadDataList.get(1).getLink_url()).uploadAction(ClassificationAllGoodsActivity.this);
                    intent.setClass(ClassificationAllGoodsActivity.this, SubjectActivity.class);
                    mBundle.putString("tagNo",mHeadDataList.get(1).getLink_url());
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    break;
                case R.id.rl_AllGoodsNavigation3:   //广告3
                    if (mHeadDataList == null || mHeadDataList.size() < 3) return;
                    StatisticsManage.getInstance().clickAction(ClassificationAllGoodsActivity.this, "sp4", "advert")
                            .setParam(ClassificationAllGoodsActivity.this, "sp3", mHeadDataList.get(2).getLink_url()).uploadAction(ClassificationAllGoodsActivity.this);
                    intent.setClass(ClassificationAllGoodsActivity.this, SubjectActivity.class);
                    mBundle.putString("tagNo",mHeadDataList.get(2).getLink_url());
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * A focused view whose top is above 240 px scrolls the content back. deviation adds 40 px of
     * margin to every scroll step in either direction.
     */
    private int minHeight = 240;
    private int deviation = 40;
    private ViewTreeObserver.OnGlobalFocusChangeListener onGlobalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // Example with screenHeight 1080 and oldViewY 0: a new focus with top 1000 and height
            // 200 is not within 20 px of the anchor. Its bottom at 1200 is past 1080, so dd=120,
            // recordY grows by 160, and oldViewY becomes 1160. A new focus with top 100 instead
            // gives dd=140, recordY shrinks by 180 (clamped at 0), and oldViewY becomes -80.
            if (newFocus != null) {
                int[] Pos = {-1, -1};
                newFocus.getLocationOnScreen(Pos);
                float oldListY = Pos[1];
                // This branch covers a top within 20 px of the anchor while anchor+20 is still
                // inside the screen and the top is positive, as when focus moves along one row. It
                // only updates the anchor and does not scroll or reorder views.
                if ((oldViewY + 20) < screenHeight && oldListY > 0 && oldListY > (oldViewY - 20) && oldListY < (oldViewY + 20)) {
                    oldViewY = oldListY;
                } else {
                    if ((oldListY + newFocus.getHeight()) > screenHeight) {
                        int dd = (int) (oldListY + newFocus.getHeight() - screenHeight);
                        recordY += dd + deviation;
                        oldViewY = oldListY + dd + deviation;
                        // The scroll is posted, not run inline, so it starts after the focus
                        // change finishes. MyRunnable captures recordY's value at this moment.
                        mHandler.post(new MyRunnable(0, recordY));
                    } else if (oldListY < minHeight) {
                        int dd = (int) (minHeight - oldListY);
                        recordY -= dd + deviation;
                        oldViewY = oldListY - dd - deviation;
                        if (recordY < 0) recordY = 0;
                        mHandler.post(new MyRunnable(0, recordY));
                    }
                    // bringToFront moves a view to the end of its parent's child list, so the grid
                    // and then the scaled focused view draw over their siblings.
                    gv_Classification.bringToFront();
                    newFocus.bringToFront();
                }
            }
        }
    };

    /**
     * Holds a fixed scroll target so that each posted scroll uses the value computed when it was
     * posted, even if recordY changes before it runs.
     */
    private class MyRunnable implements Runnable {

        private int x, y;

        public MyRunnable(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public void run() {
            scrollToPosition(x, y);
        }
    }
}
