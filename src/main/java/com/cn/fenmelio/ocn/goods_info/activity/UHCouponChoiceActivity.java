/*
 * Shows a paged grid of coupons, four per page, and returns the one the user picks. The launcher
 * passes the coupons, an event code and skus through the Intent. init puts an empty placeholder
 * coupon first, computes the page count and binds UHCouponAdapter. In dispatchKeyEvent, D-pad keys
 * use the focused index reported through onFocusPos to change pages via onUpListener and
 * onDownListener. Those methods slice the list with getCouponList and schedule focus through
 * MyHandler. Choosing a coupon posts an EventBusUtils with the code; choosing the placeholder
 * opens UHomeExchangeCouponActivity instead. Either way the screen then finishes.
 */
package com.cn.fenmelio.ocn.goods_info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.gsonbean.CouponsGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.info.ExchangePart;
import com.cn.fenmelio.myinterface.ListItemFocusInterface;
import com.cn.fenmelio.ocn.goods_info.adapter.UHCouponAdapter;
import com.cn.fenmelio.ocn.goods_info.listener.OnChoiceCouponListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UHCouponChoiceActivity extends BaseActivity implements OnChoiceCouponListener, ListItemFocusInterface {
    @BindView(R.id.tvTSContext)
    TextView tvTSContext;
    @BindView(R.id.gvCoupon)
    GridView gvCoupon;
    @BindView(R.id.tvPageTotal)
    TextView tvPageTotal;
    @BindView(R.id.tvCurrentPage)
    TextView tvCurrentPage;
    @BindView(R.id.tvNextPage)
    TextView tvNextPage;
    private UHCouponAdapter mAdapter;
    private List<CouponsGB> couponList;
    /**
     * Index within the current page (0-3) last reported by the adapter through onFocusPos; the key
     * handling reads it to decide when to page.
     */
    private int position = 0;
    /**
     * Code sent back in the EventBusUtils result so the receiver can match the event; 0 if the
     * Intent lacks it.
     */
    private int eventBus_code;
    /**
     * Number of four-coupon pages, counting the placeholder; at least 1 because the list always
     * holds the placeholder.
     */
    private int pageTotal;
    /**
     * Current 1-based page, set in step with the tvCurrentPage label by the paging methods.
     */
    private int nowPage = 1;
    private ArrayList<ExchangePart> skus;
    /**
     * Handler whose messages apply deferred focus; it holds this activity only weakly.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uh_couponchoice);
        ButterKnife.bind(this);
        init();
        sendBehavior("UHCouponChoiceActivity", "");
    }

    /**
     * Order matters here. The placeholder is added before getExtra appends the passed coupons, so
     * it stays at index 0 on page 1. pageTotal is computed only after both.
     */
    private void init() {
        couponList = new ArrayList<>();
        couponList.add(new CouponsGB());
        getExtra();
        // Example: the placeholder plus 5 coupons gives size 6, so (5 / 4) + 1 = 2 pages; size 4
        // gives 1 page and size 5 gives 2.
        pageTotal = (((couponList.size() - 1) / 4) + 1);
        tvPageTotal.setText("/" + pageTotal);
        // With a single page there is nowhere to page to, so the next-page hint is hidden from the
        // start.
        if (pageTotal == 1) {
            tvNextPage.setVisibility(View.INVISIBLE);
        }
        mAdapter = new UHCouponAdapter(this, couponList, R.layout.item_uh_available_coupon, 1);
        mAdapter.setInterface(this, this);
        gvCoupon.setAdapter(mAdapter);
        // The grid itself is not focusable; focus goes to items through the adapter's instFocus
        // via initPosition.
        gvCoupon.setFocusable(false);
        initPosition(0);
    }

    /**
     * Defers focusing item pos by 50 ms through the handler, so it runs as a later message rather
     * than inside the current key event or refresh.
     */
    private void initPosition(int pos) {
        Message mMessage = mHandler.obtainMessage(ListFocusInit);
        mMessage.obj = pos;
        mHandler.sendMessageDelayed(mMessage, 50);
    }

    @Override
    public void onChoiceCoupon(int pos, CouponsGB item) {
        // Page 1 is detected from the label text rather than nowPage. On that page index 0 is the
        // placeholder, which opens UHomeExchangeCouponActivity with the event code and skus
        // instead of returning a coupon. Every other choice posts the coupon with the event code,
        // and both paths finish this screen.
        if (tvCurrentPage.getText().toString().equals("1")) {
            if (pos == 0) {
                UHomeExchangeCouponActivity.launch(UHCouponChoiceActivity.this, eventBus_code, skus);
                finish();
            } else {
                EventBus.getDefault().post(new EventBusUtils(eventBus_code, item));
                finish();
            }
        } else {
            EventBus.getDefault().post(new EventBusUtils(eventBus_code, item));
            finish();
        }

    }

    @Override
    public void onFocusPos(int pos) {
        position = pos;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // When isContinuity() reports true, the key is consumed without any handling.
            if (isContinuity()) return true;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    finish();
                    break;
                // Indices run 0-3 in reading order. Left from 2 jumps back to 1, and left from 0
                // on a later page goes back a page as type 2.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (position == 2) {
                        initPosition(1);
                    } else {
                        if (nowPage != 1 && position == 0) {
                            onUpListener(position, 2);
                        }
                    }

                    break;
                // Right from 1 moves to 2; right from 3 when not on the last page advances a page
                // as type 2.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (position == 1) {
                        initPosition(2);
                    }
                    if (nowPage != pageTotal && position == 3) {
                        onDownListener(position, 2);
                    }
                    break;
                // Down from index 2 or 3 advances a page unless this is the last page.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (nowPage != pageTotal) {
                        if (position > 1) {
                            onDownListener(position, 1);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up from index 0 or 1 goes back a page unless this is page 1.
                    if (nowPage != 1) {
                        if (position < 2) {
                            onUpListener(position, 1);
                        }
                    }
                    break;

            }
        }
        // Every key, whether handled above or not, still goes through the default dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Goes back one page, redraws the adapter with that slice and picks the focus. Up (type 1)
     * from 1 lands on 3 and from 0 on 2, keeping the column. Left (type 2) lands on 3; this always
     * exists because every page before the last holds four coupons.
     */
    public void onUpListener(int position, int type) {
        int currentPage = Integer.parseInt(tvCurrentPage.getText().toString());
        if (currentPage != 1) {
            nowPage--;
            mAdapter.refresh(getCouponList(couponList, nowPage), nowPage);
            tvCurrentPage.setText(nowPage + "");
            // After moving back there is always a later page, so the next-page hint is shown
            // again.
            if ((currentPage - 1) != pageTotal) {
                tvNextPage.setVisibility(View.VISIBLE);
            }
            int pos = 0;
            if (type == 1) {
                if (position == 1) {
                    pos = 3;
                } else {
                    pos = 2;
                }
            } else {
                pos = 3;

            }
            initPosition(pos);
        }

    }

    /**
     * Advances one page, hiding the hint once the new page is the last. Down (type 1) from 2 lands
     * on 0, and from 3 on 1 only if the new page has at least two coupons, otherwise 0. Right
     * (type 2) lands on 0. Example: with size 6, page 2 holds 2 coupons, so down from 3 lands on
     * 1; with size 5 it lands on 0.
     */
    public void onDownListener(int position, int type) {
        int currentPage = Integer.parseInt(tvCurrentPage.getText().toString());
        if (currentPage != pageTotal) {
            nowPage++;
            List<CouponsGB> listData = getCouponList(couponList, nowPage);
            mAdapter.refresh(listData, nowPage);
            tvCurrentPage.setText(nowPage + "");
            if ((currentPage + 1) == pageTotal) {
                tvNextPage.setVisibility(View.INVISIBLE);
            }
            int pos = 0;
            if (type == 1) {
                if (position == 2) {
                    pos = 0;
                } else {
                    if (listData.size() != 0) {
                        if (listData.size() > 1) {
                            pos = 1;
                        }
                    }

                }
            } else {
                pos = 0;

            }
            initPosition(pos);
        }

    }

    /**
     * Returns the slice for a 1-based page: indices (page - 1) * 4 up to page * 4, clipped to the
     * list size. Example: size 6 and page 2 give indices 4 and 5.
     */
    private List<CouponsGB> getCouponList(List<CouponsGB> data, int page) {
        List<CouponsGB> dataList = new ArrayList<>();
        int k = page * 4;
        if (data.size() < k) {
            k = data.size();
        }
        int i = (page - 1) * 4;
        for (; i < k; i++) {
            dataList.add(data.get(i));
        }
        return dataList;
    }

    /**
     * ****************************************静态属性常量************************************************
     */
    //key
    private static final String KEY_eventBus_code = "choice_coupon_eventBus_key";
    private static final String KEY_couponList = "coupon_list";
    private static final String KEY_skus = "skus";
    private static final int ListFocusInit = 0x102;

    /**
     * Activity跳转************************************************
     *
     * @param context
     * @param eventBus_code
     */

    public static void putExtra(Context context, int eventBus_code, List<CouponsGB> couponList, ArrayList<ExchangePart> skus) {
        Intent intent = new Intent(context, UHCouponChoiceActivity.class);
        intent.putExtra(KEY_eventBus_code, eventBus_code);
        // The list must be an ArrayList at runtime, or this cast throws ClassCastException before
        // the activity starts.
        intent.putParcelableArrayListExtra(KEY_couponList, (ArrayList<? extends Parcelable>
                ) couponList);
        intent.putParcelableArrayListExtra(KEY_skus, skus);

        context.startActivity(intent);
    }


    /**
     * getExtra************************************************
     */
    private void getExtra() {
        // Appends the passed coupons after the placeholder already in couponList; a missing event
        // code defaults to 0.
        Intent intent = getIntent();
        eventBus_code = intent.getIntExtra(KEY_eventBus_code, 0);
        List<CouponsGB> listData = intent.getParcelableArrayListExtra(KEY_couponList);
        skus = intent.getParcelableArrayListExtra(KEY_skus);
        couponList.addAll(listData);
        skus = intent.getParcelableArrayListExtra(KEY_skus);
    }

    /**
     * 使用弱引用持有Activity实例
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a pending focus message does not keep a finished activity from
         * being collected.
         */
        private WeakReference<UHCouponChoiceActivity> myActivity = null;

        public MyHandler(UHCouponChoiceActivity mActivity) {
            myActivity = new WeakReference<UHCouponChoiceActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UHCouponChoiceActivity mActivity = myActivity.get();
            // Skips the focus step once the activity has been collected.
            if (mActivity != null) {
                switch (msg.what) {
                    case ListFocusInit:
                        int pos = (int) msg.obj;
                        mActivity.mAdapter.instFocus(pos);
                        break;

                }

            }
        }
    }
}
