/*
 * Shows a TV screen of flash-sale goods. One request fetches the SKUs of an activity, which are
 * grouped by start time into time slots for a horizontal bar, and the goods of the chosen slot
 * fill a second horizontal list. onCreate binds the views, builds the adapters and registers a
 * clock receiver before it sends the request. Network results and delayed focus steps come back as
 * mHandler messages on the main thread. timerPos (the current slot) and goodsSelectedPos (the
 * current good, -1 when focus is on the slot bar) are shared by the key handler, the adapter
 * callbacks and the handler, and they decide where D-pad moves go.
 */
package com.cn.fenmelio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.adapter.SecKillGoodsListAdapter;
import com.cn.fenmelio.adapter.TimeSlotAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.SecKillGoodsGB;
import com.cn.fenmelio.entity.info.SecKillTimeSlot;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.SecKillGoodsControl;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.SecKillGoodsRecyclerDivider;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.bridge.OpenEffectBridge;
import com.open.androidtvwidget.leanback.recycle.LinearLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecKillGoodsActivity extends BaseActivity implements SecKillGoodsControl, RecyclerViewTV.OnItemListener {

    //分段化时间段
    private Map<String, List<SecKillGoodsGB.BodyBean.SkusBean>> groupingMap;
    /**
     * One SecKillTimeSlot per distinct start time, keyed by the same millisecond string as
     * groupingMap so that one keyArr entry reads both maps.
     */
    private Map<String, SecKillTimeSlot> timeClassifyMap;
    /**
     * Slots in keyArr order, and the list given to TimeSlotAdapter, so index i here, in keyArr and
     * in the slot bar all mean the same slot.
     */
    private List<SecKillTimeSlot> timeSlotList;
    /**
     * Start-time keys after sorting; a slot position maps to its map key as keyArr[pos] + "". Null
     * until the first successful response.
     */
    private Long[] keyArr;
    /*控件*/
    private TimeSlotAdapter timeSlotAdapter;
    /**
     * Null until the first successful response; the D-pad handlers check for that before using it.
     */
    private SecKillGoodsListAdapter goodsAdapter;
    @BindView(R.id.rv_TimeSlot)
    RecyclerViewTV rvTimeSlot;
    @BindView(R.id.rv_GoodsList)
    RecyclerViewTV rvGoodsList;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;

    private OpenEffectBridge mOpenEffectBridge;
    /**
     * Activity id from the launching intent; stays null when no extras were passed, and is still
     * given to sendBehavior then.
     */
    private String secKillNum;
    /**
     * Given the item count of its list through setSize each time that list changes.
     */
    private SecKillGoodsRecyclerDivider goodsDivider;
    private SecKillGoodsRecyclerDivider timeDivider;
    /**
     * Created on the UI thread, so messages run on the main looper; msg.obj carries the JSON body
     * only for the request result and the other cases ignore it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String jsonStr = (String) msg.obj;
            switch (msg.what) {
                case REQUEST_DATA_SEC_KILL_GOODS://秒杀数据返回
                    promptDialog.dismiss();
                    SecKillGoodsGB secKillGoodsGB = gson.fromJson(jsonStr, SecKillGoodsGB.class);
                    // Only a code of "success" is used; any other code shows the server's msg
                    // text, with the dialog already dismissed above.
                    if (secKillGoodsGB.getCode().equals("success")) {
                        List<SecKillGoodsGB.BodyBean.SkusBean> skus = secKillGoodsGB.getBody().getSkus();
                        // An empty SKU list stops here, leaving both lists empty.
                        if (null == skus || skus.size() == 0) {
                            showToast("服务器数据有错",Toast.LENGTH_SHORT);
                            return;
                        }
                        //1、进行分段化并处理其中的数据
                        groupingMap(skus);
                        //2、开始排序
                        startTimeSorting();
                        //3、添加数据
                        timeSlotList.clear();
                        // keyArr sets the order, so the slot bar and groupingMap lookups share
                        // positions.
                        for (int i = 0; i < keyArr.length; i++) {
                            timeSlotList.add(timeClassifyMap.get(keyArr[i] + ""));
                        }
                        timeDivider.setSize(timeSlotList.size());
                        //4、加载数据
                        goodsAdapter = new SecKillGoodsListAdapter(SecKillGoodsActivity.this, groupingMap.get(keyArr[0] + ""));
                        rvGoodsList.setAdapter(goodsAdapter);
                        //5、刷新数据
                        timeSlotAdapter.refresh(timeSlotList);
                        //6、设置默认选中
                        mHandler.sendEmptyMessageDelayed(SET_DEFAULT_SELECT_TIMESLOT, 10);
                    } else {
                        showToast(secKillGoodsGB.getMsg(),Toast.LENGTH_SHORT);
                    }
                    break;
                case SET_DEFAULT_SELECT_TIMESLOT:
                    // timerPos is 0 at first, then the slot chosen by initFocus or the last one
                    // picked in onRefreshGoods.
                    setRecyclerViewItemRequestFocus(rvTimeSlot, timerPos);
                    break;
                case SET_BG_BACK_GROUND_COLOR:
                    // Sent from DPAD_DOWN, so the current slot keeps a marked background when
                    // focus leaves the bar for the goods list.
                    timeSlotAdapter.setMainBG(timerPos, R.drawable.bg_killtimeslot_on);
                    break;
                case SET_FOCUS_OR_INVISIBLE:
                    // Hides the bridge's widget and moves the highlight frame onto the item last
                    // stored by onItemSelected or onReviseFocusFollow.
                    mOpenEffectBridge.setVisibleWidget(false);
                    mainUpView.setFocusView(newView, 1.0f);
                    break;
                //处理请求失败，并提示
                case RESULT_DIALOG_FAIL:
                    // Failures of other requests fall through with no effect here.
                    if (msg.arg1 == REQUEST_DATA_SEC_KILL_GOODS) {
                        promptDialog.dismiss();
                        showToast("网络请求失败，请检查网络。");
                    }
                    break;
            }
        }
    };
    private View newView;//当前选择的view
    private View oldView;//上一个选中的view
    /**
     * Registered in install for TIME_TICK and TIME_CHANGED, but only TIME_TICK is acted on; ticks
     * arrive once a minute, so each hour and minute test below matches a single tick.
     */
    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                //获取当前时间
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);//时
                int minute = c.get(Calendar.MINUTE);//分
                int second = c.get(Calendar.SECOND);//秒
                iLog("rarr", "时间变化： " + c.get(Calendar.YEAR) + "  年" + (c.get(Calendar.MONTH) + 1) + " 月" + hour + "  时" + minute + " 分 " + second + " 秒");
                //判断时间
                if (null == timeSlotAdapter || timeSlotAdapter.getItemCount() == 0)
                    return;
                // Dates are split on the space and compared by their day part, which assumes the
                // "yyyy-MM-dd HH:mm:ss" form. At 00:00, 22:00 and 23:00 today's date is read
                // fresh.
                if (hour == 0 && minute == 0) {
                    // Each slot starting today gets a countdown from now to its start, and the
                    // goods list recomputes states for that slot's start and expire dates.
                    for (int i = 0; i < timeSlotAdapter.getItemCount(); i++) {
                        SecKillTimeSlot item=timeSlotAdapter.getItem(i);
                        String currentData = AppUtils.stampToDate(System.currentTimeMillis() + "");
                        String currD = currentData.split(" ")[0];
                        String startD = item.getStart_date().split(" ")[0];

                        if (currD.equals(startD)) {
                            timeSlotAdapter.setCountDown(i, currentData, item.getStart_date());
                            goodsAdapter.refreshState(item.getStart_date(),item.getExpire_date());
                        }
                    }

                } else if (hour == 22 && minute == 0) {
                    // At 22:00 the countdown of each slot starting today is stopped.
                    for (int i = 0; i < timeSlotAdapter.getItemCount(); i++) {
                      SecKillTimeSlot item=timeSlotAdapter.getItem(i);
                        String currD = AppUtils.stampToDate(System.currentTimeMillis() + "").split(" ")[0];
                        String startD = item.getStart_date().split(" ")[0];

                        if (currD.equals(startD)) {
                            timeSlotAdapter.stopCountDown(i);
                            goodsAdapter.refreshState(item.getStart_date(),item.getExpire_date());
                        }
                    }
                } else if (hour == 23 && minute == 0) {
                    // At 23:00 each slot starting today is marked as ended.
                    for (int i = 0; i < timeSlotAdapter.getItemCount(); i++) {
                        SecKillTimeSlot item=timeSlotAdapter.getItem(i);
                        String currD = AppUtils.stampToDate(System.currentTimeMillis() + "").split(" ")[0];
                        String startD = item.getStart_date().split(" ")[0];

                        if (currD.equals(startD)) {
                            timeSlotAdapter.endBuying(i);
                            goodsAdapter.refreshState(item.getStart_date(),item.getExpire_date());
                        }
                    }
                }

            }
        }
    };
    /**
     * Position of the current slot in the bar; onRefreshGoods also uses it to index keyArr.
     */
    private int timerPos = 0;
    /**
     * initFocus state: mInitFocus and mPriority hold the highest priority seen so far and its
     * position, and isFirst makes that scan run only once.
     */
    private int mInitFocus = 0;
    private int mPriority = 0;
    private boolean isFirst = true;
    /**
     * -1 means no good is selected and focus belongs to the slot bar.
     */
    private int goodsSelectedPos= 0;
    /**
     * 商品点击事件监听
     */
    private RecyclerViewTV.OnItemClickListener itemClick = new RecyclerViewTV.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerViewTV parent, View itemView, int position) {
            //进入秒杀商品详情
            SecKillGoodsGB.BodyBean.SkusBean bean = goodsAdapter.getItem(position);
            // The detail screen class is chosen from the seller id; the good's id goes along as
            // prodNo.
            Intent intent = new Intent();
            intent.setClass(SecKillGoodsActivity.this, AppUtils.getGoodsInfoClass(bean.getSeller_id()));
            intent.putExtra("prodNo", bean.getGoods_id());
            startActivity(intent);
        }
    };


    //开启页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckillgoods);
        // Must run before install, which uses the bound RecyclerViews and MainUpView.
        ButterKnife.bind(this);
        init();
        //设置监听
        setListener();
        //安装
        install();
        Bundle mBundle = getIntent().getExtras();
        // Without extras nothing is requested, and this activity is finished so that it does not
        // stay below WelcomeActivity.
        if (null == mBundle) {
            showToast("无编号");
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            //获取传递过来的参数,并请求数据
            secKillNum = mBundle.getString("secKillNum");
            // Dismissed by the handler when REQUEST_DATA_SEC_KILL_GOODS or its RESULT_DIALOG_FAIL
            // comes back.
            promptDialog.show();
            //获取时间段
            if (Parameter.FORMALSWITCH) {
                getDataInfo(secKillNum, "2017-11-01 00:00:00", "2018-02-31 00:00:00");
            } else {
                getDataInfo(secKillNum, "2017-11-01 00:00:00", "2018-02-31 00:00:00");
            }


        }
        // Runs on both paths, so with no extras it reports a null secKillNum.
        sendBehavior("SecKillGoodsActivity", secKillNum);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in install.
        unregisterReceiver(timeReceiver);
    }

    /**
     * 为控件设置焦点监听和选择监听
     * 只设置监听
     */
    private void setListener() {
        // Only the goods list gets item listeners here; slot events reach this class through the
        // SecKillGoodsControl callbacks given to TimeSlotAdapter.
        rvGoodsList.setOnItemClickListener(itemClick);
        rvGoodsList.setOnItemListener(this);
    }

    /**
     * 安装工作
     */
    private void install() {
        //设置焦点效果
        switchNoDrawBridgeVersion();
        //设置布局管理器
        LinearLayoutManagerTV timeSlotManagerTV = new LinearLayoutManagerTV(this);
        timeSlotManagerTV.setOrientation(LinearLayoutManagerTV.HORIZONTAL);

        LinearLayoutManagerTV goodsListManagerTV = new LinearLayoutManagerTV(this);
        goodsListManagerTV.setOrientation(LinearLayoutManagerTV.HORIZONTAL);

        rvTimeSlot.setLayoutManager(timeSlotManagerTV);
        rvGoodsList.setLayoutManager(goodsListManagerTV);
        //设置分割线
        goodsDivider = new SecKillGoodsRecyclerDivider(this, R.dimen.w_10);
        rvGoodsList.addItemDecoration(goodsDivider);

        // Slot bar divider, grey and w_2 wide; its size is set once data arrives.
        timeDivider = new SecKillGoodsRecyclerDivider(this, R.dimen.w_2, R.color.grey);
        rvTimeSlot.addItemDecoration(timeDivider);
        //设置选中位置
        rvTimeSlot.setSelectedItemAtCentered(true);
        rvGoodsList.setSelectedItemAtCentered(true);
        //设置时间改变的监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(timeReceiver, filter);

        //加载时间数据,不加载数据
        timeSlotAdapter = new TimeSlotAdapter(this, timeSlotList, this);
        // The adapter starts with the empty timeSlotList and is refreshed when data arrives.
        rvTimeSlot.setAdapter(timeSlotAdapter);

    }

    /**
     * 初始化数据
     */
    private void init() {
        // Called before install, because install hands timeSlotList to TimeSlotAdapter.
        groupingMap = new HashMap<>();
        timeClassifyMap = new HashMap<>();
        timeSlotList = new ArrayList<>();
    }

    //发送请求
    private void getDataInfo(String actId, String startDate, String endDate) {
        // Posts the activities.date method; the reply reaches mHandler with what set to
        // REQUEST_DATA_SEC_KILL_GOODS, and the failure case matches on that value in arg1.
        RequestEntity mRequestEntity = new RequestEntity("activities.date");
        mRequestEntity.addBodyParameter("act_id", actId)
                .addBodyParameter("start_date", startDate)
                .addBodyParameter("end_date", endDate);
        Xhttp.post(mHandler, mRequestEntity, REQUEST_DATA_SEC_KILL_GOODS, requestSwitch);
    }


    /**
     * 分段化数据
     */
    private void groupingMap(List<SecKillGoodsGB.BodyBean.SkusBean> skus) {

        // SKUs with the same start date share one list and one SecKillTimeSlot, and the first SKU
        // of a group supplies the slot's expire date. Example: SKUs starting at 10:00, 10:00 and
        // 14:00 give two keys, with lists of 2 and 1.
        int size = skus.size();
        //I、按开始时间分段化商品
        for (int i = 0; i < size; i++) {
            SecKillGoodsGB.BodyBean.SkusBean skusBean = skus.get(i);
            //开始时间转换为毫秒时间戳
            String startMS = AppUtils.dateToStamp(skusBean.getStart_date());
            //分段化
            List<SecKillGoodsGB.BodyBean.SkusBean> skuList = groupingMap.get(startMS);
            if (null == skuList) {
                skuList = new ArrayList<>();
            }
            skuList.add(skusBean);
            groupingMap.put(startMS, skuList);
            //II、分段化时间处理
            SecKillTimeSlot timeBean = timeClassifyMap.get(startMS);
            if (null == timeBean) {
                timeBean = new SecKillTimeSlot();
                timeBean.setStart_date(skusBean.getStart_date());
                timeBean.setExpire_date(skusBean.getExpire_date());
                timeBean.setStartMS(startMS);
                // The current time is stamped once, when the slot is first created.
                timeBean.setCurrent_data(AppUtils.stampToDate(System.currentTimeMillis() + ""));
                //添加到分段化map中
                timeClassifyMap.put(startMS, timeBean);
            }
        }
    }


    /**
     * 时间排序
     */
    private void startTimeSorting() {
        // Sized to the number of distinct start times.
        Long[] startTimeArr = new Long[groupingMap.size()];
        int i = 0;
        for (String key : groupingMap.keySet()) {
            // Each key must be numeric text, or parseLong throws NumberFormatException.
            startTimeArr[i] = Long.parseLong(key);
            i++;
        }
        startTimeArr = AppUtils.sortArray(startTimeArr);
        // keyArr then fixes the slot order used by the handler and onRefreshGoods.
        keyArr = AppUtils.formatStartTime(startTimeArr);
    }

    /**
     * 点击刷新商品
     *
     * @param position
     */
    @Override
    public void onRefreshGoods(int position, String startMS) {
        //刷新数据
        timerPos = position;
        //让商品的选中项为-1
        goodsSelectedPos = -1;
        //点击刷新商品列表时将商品列表的位置放到第一个
        rvGoodsList.scrollToPosition(0);
        // position indexes keyArr directly and goodsAdapter is reused, so both must exist from a
        // handled response.
        List<SecKillGoodsGB.BodyBean.SkusBean> dataList = groupingMap.get(keyArr[position] + "");
        // The divider gets the new count before the adapter redraws.
        goodsDivider.setSize(dataList.size());
        goodsAdapter.refresh(dataList);
    }

    /**
     * 初始化级别
     *
     * @param position
     * @param priority
     */
    @Override
    public void initFocus(int position, int priority) {
        // Over the first pass of calls, keeps the position with the strictly highest priority: the
        // first one wins ties, and a priority of 0 or less never beats the starting 0, which
        // leaves slot 0. The call for the last slot ends the pass and posts focus. Example:
        // priorities 1, 3, 3, 2 give position 1.
        if (isFirst) {
            if (priority > mPriority) {
                mPriority = priority;
                mInitFocus = position;
            }
            if (position == (timeSlotAdapter.getItemCount() - 1)) {
                timerPos = mInitFocus;
                mHandler.sendEmptyMessageDelayed(SET_DEFAULT_SELECT_TIMESLOT, 10);//延时设置默认位置
                isFirst = false;
            }
        }
    }

    /**
     * 设置焦点效果
     */
    private void switchNoDrawBridgeVersion() {
        // The frame padding is the w_12 dimension times the display density, the same on all four
        // sides.
        float dp = this.getResources().getDisplayMetrics().density;
        float dp12 = AppUtils.getDimension(this, R.dimen.w_12);
        RectF rectf = new RectF(dp12 * dp, dp12 * dp, dp12 * dp, dp12 * dp);
        mOpenEffectBridge = new EffectNoDrawBridge();
        // A duration of zero makes the highlight frame jump to the new item without animating.
        mOpenEffectBridge.setTranDurAnimTime(0);
        mainUpView.setEffectBridge(mOpenEffectBridge);
        mainUpView.setUpRectResource(R.drawable.rectangle_shadow_darkyellow);
        mainUpView.setDrawUpRectPadding(rectf);
    }

    /**
     * 当View将要获取焦点
     *
     * @param parent
     * @param itemView
     * @param position
     */
    @Override
    public void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {
        // Clears the highlight from the item selected last, before the new one takes focus.
        mainUpView.setUnFocusView(oldView);
    }

    /**
     * 焦点选中监听
     *
     * @param parent
     * @param itemView
     * @param position
     */
    @Override
    public void onItemSelected(RecyclerViewTV parent, View itemView, int position) {
        // Records the good so key handling knows where focus is; the frame move follows 200 ms
        // later through SET_FOCUS_OR_INVISIBLE.
        goodsSelectedPos = position;
        mHandler.sendEmptyMessageDelayed(SET_FOCUS_OR_INVISIBLE, 200);
        newView = itemView;
        // oldView is set to the same item, so the next onItemPreSelected unfocuses it.
        oldView = itemView;
    }

    @Override
    public void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {
        // Same frame update as onItemSelected, but goodsSelectedPos is left as it was.
        mHandler.sendEmptyMessageDelayed(SET_FOCUS_OR_INVISIBLE, 200);
        newView = itemView;
        oldView = itemView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key; break passes it to the default handling, which lets
        // focus move normally.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                //时间滚动条，恢复黄色背景,当前选中项,模拟接口回调,将框放到时间选择条
                if (null == timeSlotAdapter || timeSlotAdapter.getItemCount() == 0)
                    return true;
                // Focus goes back to the slot bar: -1 marks that no good is selected, the widget
                // is shown again, and timerPos is refocused.
                goodsSelectedPos = -1;
                mOpenEffectBridge.setVisibleWidget(true);
                mHandler.sendEmptyMessageDelayed(SET_DEFAULT_SELECT_TIMESLOT, 0);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                //时间滚动条，变白色背景,当前选中项，模拟接口回调
                //当商品条目大于0,将时间条背景颜色修改
                if (null == timeSlotAdapter || timeSlotAdapter.getItemCount() == 0 || null == goodsAdapter || goodsAdapter.getItemCount() == 0)
                    return true;
                //时间条背景颜色修改
                mHandler.sendEmptyMessageDelayed(SET_BG_BACK_GROUND_COLOR, 10);
                //未选中商品时，将焦点放到第一个商品
                if (goodsSelectedPos == -1) {
                    // The first move down from the slot bar lands on good 0 directly; once a good
                    // is selected, DOWN goes to the default handling.
                    goodsSelectedPos = 0;
                    setRecyclerViewItemRequestFocus(rvGoodsList, goodsSelectedPos);
                    return true;
                } else {
                    break;
                }
            // Right is consumed on the last good, and on the last slot while the bar has focus.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                //当数据为空时，不让焦点移除
                if (null == timeSlotAdapter || timeSlotAdapter.getItemCount() == 0)
                    return true;
                // 1、当商品已选中最后一项时,不让移动
                if (null != goodsAdapter && goodsSelectedPos == goodsAdapter.getItemCount() - 1)
                    return true;
                //2、 当时间条选中最后一项且未选中商品时，不让向右移动
                if (timerPos == timeSlotAdapter.getItemCount() - 1 && goodsSelectedPos == -1)
                    return true;
                // Shows the widget again if SET_FOCUS_OR_INVISIBLE hid it.
                if (!mOpenEffectBridge.isVisibleWidget())
                    mOpenEffectBridge.setVisibleWidget(true);
                break;
            // Left shows the widget again unless the first good is selected.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                //左上角 显示
                if (null != goodsAdapter && goodsSelectedPos != 0 && !mOpenEffectBridge.isVisibleWidget())
                    mOpenEffectBridge.setVisibleWidget(true);
                break;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // An isProxy of "2" exits the app; any other non-empty value opens
                // HomePageActivity without finishing this one; no value just finishes.
                Bundle extras = getIntent().getExtras();
                if (null != extras && !TextUtils.isEmpty(extras.getString("isProxy"))) {
                    if (extras.getString("isProxy").equals("2")) {
                        TvApplication.getInstance().exit();//直接退出
                    } else {
                        startActivity(new Intent(this, HomePageActivity.class));
                    }
                } else {
                    finish();
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Message codes for mHandler; all five must differ, because one switch dispatches on them.
     */
    private static final int REQUEST_DATA_SEC_KILL_GOODS = 257;//秒杀数据请求
    private static final int RESULT_DIALOG_FAIL = 1028;//请求失败
    private static final int SET_DEFAULT_SELECT_TIMESLOT = 0x109; //设置默认选中
    private static final int SET_BG_BACK_GROUND_COLOR = 0x110;//设置黄色背景
    private static final int SET_FOCUS_OR_INVISIBLE = 0x111;//设置左上角焦点框或隐藏


}
