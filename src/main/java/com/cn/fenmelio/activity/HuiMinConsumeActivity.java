/*
 * Shows a paged list of monthly consumption and refund amounts from the server, plus this month's
 * and overall totals. onCreate binds views, sets up a vertical bill list and a horizontal
 * page-number list, and posts the ucenter.hmbill request; the reply reaches MyHandler as message
 * 0x101. The handler fills dataList with one row per month, from the current month back to January
 * 2017, and shows page currentPage. The previous and next buttons move currentPage and swap in six
 * rows, and messages 258 and 259, sent 10 ms later, update the page adapter and focus the next
 * button.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.HuiMinBillAdapter;
import com.cn.fenmelio.adapter.HuiMinPageAdapter;
import com.cn.fenmelio.base.BaseFragmentActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.HuiMinConsume;
import com.cn.fenmelio.entity.info.HuiMinBill;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HuiMinConsumeActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_ThisMonthConsume)
    TextView tvThisMonthConsume;
    @BindView(R.id.tv_ThisMonthReturn)
    TextView tvThisMonthReturn;
    @BindView(R.id.tv_TotalConsume)
    TextView tvTotalConsume;
    @BindView(R.id.tv_TotalReturn)
    TextView tvTotalReturn;

    @BindView(R.id.tv_Year)
    TextView tvYear;

    @BindView(R.id.rv_Bill)
    RecyclerViewTV rvBill;
    @BindView(R.id.rv_PageNum)
    RecyclerViewTV rvPageNum;
    @BindView(R.id.tv_LastPage)
    Button tvLastPage;
    @BindView(R.id.tv_NextPage)
    Button tvNextPage;

    @BindView(R.id.iv_servicePhone)
    ImageView iv_servicePhone;


    /**
     * Rows in display order, newest month first, six per page; the size is a multiple of six
     * because the handler pads the current year to six or twelve rows.
     */
    private List<HuiMinBill> dataList = new ArrayList<>();
    private HuiMinBillAdapter billAdapter;

    /**
     * pageAdapter is built on this list, and the next button bounds paging by that adapter's item
     * count.
     */
    private List<String> pageNum = new ArrayList<>();
    private HuiMinPageAdapter pageAdapter;

    /**
     * Zero-based page index; page p shows dataList rows 6p to 6p+5.
     */
    private int currentPage = 0;

    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huimin_consume);
        ButterKnife.bind(this);
        init();
        setInstall();
        sendBehavior("HuiMinConsumeActivity", "");
    }

    private void init() {

    }

    private void setInstall() {
        iv_servicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.fwrxDrawableID()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBill.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPageNum.setLayoutManager(layoutManager1);

        getHuiMinBill();
        // Message 259, handled 10 ms later, gives the next-page button the first focus.
        mHandler.sendEmptyMessageDelayed(259, 10);
    }

    /**
     * Returns a page only when all six rows exist. For page 2, start is 12, and rows 12 to 17 are
     * copied if dataList holds at least 18 rows; otherwise the list is empty and callers leave the
     * display unchanged.
     */
    private List<HuiMinBill> getPageData(int currentPage) {
        int start = currentPage * 6;
        List<HuiMinBill> pageData = new ArrayList<>();
        if (start + 6 <= dataList.size()) {
            for (int i = start; i < start + 6; i++) {
                pageData.add(dataList.get(i));
            }
        }
        return pageData;
    }

    /**
     * 获取慧民宝账单
     */
    private void getHuiMinBill() {
        RequestEntity mRequestEntity = new RequestEntity("ucenter.hmbill");
        // Xhttp posts the reply to mHandler with what = 0x101, so the parsing happens in
        // handleMessage rather than here.
        Xhttp.post(mHandler, mRequestEntity, 0x101, requestSwitch);
    }

    /**
     * Static and holding the activity weakly, so queued messages do not keep a finished activity
     * alive; once the activity is collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<HuiMinConsumeActivity> mActivity;

        public MyHandler(HuiMinConsumeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final HuiMinConsumeActivity activity = mActivity.get();
            if (activity != null) {
                // For the empty messages 258 and 259, obj is null; the cast still succeeds and
                // json goes unused.
                String json = (String) msg.obj;
                switch (msg.what) {
                    case 0x101:
                        HuiMinConsume huiMinConsume = activity.gson.fromJson(json, HuiMinConsume.class);
                        if (huiMinConsume.getCode().equals("success")) {
                            String currMonth = huiMinConsume.getBody().getCurr_month();
                            // The month string must hold a four-digit year plus a month, so
                            // shorter values stop here with an error toast and leave every view
                            // unfilled.
                            if (TextUtils.isEmpty(currMonth) || currMonth.length() < 5) {
                                activity.showToast("服务器出错", Toast.LENGTH_LONG);
                                break;
                            }
                            // Example: "20195" gives year 2019 and month 5; Integer.parseInt
                            // throws on non-digit text.
                            int cYear = Integer.parseInt(currMonth.substring(0, 4));
                            int cMonth = Integer.parseInt(currMonth.substring(4));

                            activity.tvYear.setText(cYear + "年");

                            // Counts two half-year pages per year since 2017, plus one or two
                            // pages for the current year. For 2019 and month 5: 2019 % 2017 = 2,
                            // and 2*2+1 = 5 pages; for month 9 it is 2*2+2 = 6.
                            int page = (cYear % 2017);
                            if (cMonth < 7) {
                                page = page * 2 + 1;
                            } else {
                                page = page * 2 + 2;
                            }
                            // Labels are appended without clearing pageNum, so a second reply in
                            // the same activity adds to the existing labels.
                            for (int i = 0; i < page; i++) {
                                activity.pageNum.add((i + 1) + "");
                            }
                            activity.pageAdapter = new HuiMinPageAdapter(activity, activity.pageNum);
                            activity.rvPageNum.setAdapter(activity.pageAdapter);

                            //本月慧民宝总消费和退款
                            activity.tvThisMonthConsume.setText(AppUtils.moneyConversion(huiMinConsume.getBody().getCurr_month_data().getSum_total()) + "元");
                            activity.tvThisMonthReturn.setText(AppUtils.moneyConversion(huiMinConsume.getBody().getCurr_month_data().getRefund_total()) + "元");

                            // Keys join the bill's year and month strings, to match the "" + year
                            // + month keys that setItemBill looks up.
                            SimpleArrayMap<String, HuiMinBill> billMap = new SimpleArrayMap<>();
                            int ttConsume = 0, ttReturn = 0;
                            for (int i = 0; i < huiMinConsume.getBody().getBills().size(); i++) {
                                HuiMinConsume.BodyBean.BillsBean billsBean = huiMinConsume.getBody().getBills().get(i);
                                HuiMinBill bill = new HuiMinBill();
                                // Totals are summed as ints from the raw strings, and
                                // moneyConversion formats the sums afterwards; Integer.parseInt
                                // throws on a non-integer amount.
                                ttConsume = ttConsume + Integer.parseInt(billsBean.getSale_total());
                                ttReturn = ttReturn + Integer.parseInt(billsBean.getPre_refund_total());
                                bill.setTvYear(billsBean.getYear());
                                bill.setTvMonth(billsBean.getMonth() + "月");
                                bill.setTvReturn(AppUtils.moneyConversion(billsBean.getPre_refund_total()) + "元");
                                bill.setTvConsume(AppUtils.moneyConversion(billsBean.getSale_total()) + "元");
                                String date = billsBean.getYear() + billsBean.getMonth();
                                billMap.put(date, bill);
                            }
                            //慧民宝总消费和退款
                            activity.tvTotalConsume.setText(AppUtils.moneyConversion(ttConsume) + "元");
                            activity.tvTotalReturn.setText(AppUtils.moneyConversion(ttReturn) + "元");

                            //从现在到2017年，慧民宝总消费数据
                            for (int year = cYear; year > 2016; year--) {
                                HuiMinBill bill = null;
                                if (year == cYear) {
                                    // The current year gets six rows when the month is before
                                    // July, else twelve. tempMonth counts down past 1, so with
                                    // month 5 the rows are months 5 to 1 plus one filler row for
                                    // month 0, making six.
                                    int tempMonth = cMonth;
                                    if (cMonth < 7) {
                                        for (int month = 6; month > 0; month--) {
                                            activity.setItemBill(year, tempMonth, bill, billMap);
                                            tempMonth--;
                                        }
                                    } else {
                                        for (int month = 12; month > 0; month--) {
                                            activity.setItemBill(year, tempMonth, bill, billMap);
                                            tempMonth--;
                                        }
                                    }
                                } else {
                                    // Earlier years always get twelve rows, December down to
                                    // January.
                                    for (int month = 12; month > 0; month--) {
                                        activity.setItemBill(year, month, bill, billMap);
                                    }
                                }
                            }

                            activity.billAdapter = new HuiMinBillAdapter(activity.getApplicationContext(), activity.getPageData(activity.currentPage));
                            activity.rvBill.setAdapter(activity.billAdapter);
                            activity.mHandler.sendEmptyMessageDelayed(258, 10);
                        } else
                            activity.showToast(huiMinConsume.getMsg());
                        break;
                    case 258:
                        // Passes currentPage to the page adapter; this is sent after every page
                        // change so the number list follows the bill list.
                        activity.pageAdapter.setState(activity.currentPage);
                        break;
                    case 259:
                        activity.tvNextPage.requestFocus();
                        break;
                }
            }
        }
    }

    /**
     * Appends one row for the given year and month: the server's bill when the key matches,
     * otherwise a placeholder row.
     */
    private void setItemBill(int year, int month, HuiMinBill billBean, SimpleArrayMap<String, HuiMinBill> billMap) {
        String date = "" + year + month;
        HuiMinBill bean = billMap.get(date);

        if (bean == null) {
            HuiMinBill billBean1 = new HuiMinBill();
            billBean1.setTvYear("" + year);
            // Month values of 0 or below come from the current year's countdown and become blank
            // filler rows, so the page stays six rows long.
            if (month < 1) {
                billBean1.setTvMonth("");
                billBean1.setTvReturn("");
                billBean1.setTvConsume("");
            } else {
                billBean1.setTvMonth(month + "月");
                billBean1.setTvReturn("/");
                billBean1.setTvConsume("/");
            }
            dataList.add(billBean1);
        } else
            dataList.add(bean);
    }

    @OnClick({R.id.tv_LastPage, R.id.tv_NextPage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_LastPage:
                // Page 0 has no previous page; the click statistic below is uploaded even when the
                // new page turns out empty.
                if (currentPage > 0) {
                    currentPage--;
                    List<HuiMinBill> pageData = getPageData(currentPage);
                    if (pageData.size() != 0) {
                        // Every page lies within one year, because each year adds six or twelve
                        // rows, so the first row's year labels the whole page.
                        tvYear.setText(pageData.get(0).getTvYear() + "年");
                        billAdapter.setNewData(pageData);
                        mHandler.sendEmptyMessageDelayed(258, 10);
                    }
                    StatisticsManage
                            .getInstance()
                            .clickAction(this,
                                    "sp4",
                                    "prepage")
                            .uploadAction(this);

                }
                break;
            case R.id.tv_NextPage:
                // Before the reply arrives, pageAdapter is null, so the count is 0 and the next
                // button does nothing.
                int itemCount = pageAdapter == null ? 0 : pageAdapter.getItemCount();
                if (currentPage + 1 < itemCount) {
                    currentPage++;
                    List<HuiMinBill> pageData = getPageData(currentPage);
                    if (pageData.size() != 0) {
                        tvYear.setText(pageData.get(0).getTvYear() + "年");
                        billAdapter.setNewData(pageData);
                        mHandler.sendEmptyMessageDelayed(258, 10);
                        // Unlike the previous-page button, a next-page click is recorded only when
                        // a page was actually shown.
                        StatisticsManage
                                .getInstance()
                                .clickAction(this,
                                        "sp4",
                                        "nextpage")
                                .uploadAction(this);
                    }
                }
                break;
        }
    }
}
