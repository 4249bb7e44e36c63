/*
 * Runs a product search screen driven by an on-screen keyboard and the D-pad. Key presses build a
 * query in tvInputBox; once it is longer than one character a search request is posted. Replies
 * come back through MyHandler, keyed by message code 257 for searches and 258 for the
 * recommendation list loaded at start-up. Matches fill both the result list (rvResult) and the
 * two-column goods grid (rvGoods), and dispatchKeyEvent moves focus between keyboard, list and
 * grid using the shared fields resultNum, resultGroupFocus and goodsFocus. install must run after
 * ButterKnife.bind, since it dereferences every bound view.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.SearchGoodsAdapter;
import com.cn.fenmelio.adapter.SearchResultAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.base.RecycleViewDivider;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.SearchGoodsGB;
import com.cn.fenmelio.entity.gsonbean.SubjectGoodsGB;
import com.cn.fenmelio.entity.info.SearchGoodsBean;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.ListItemFocusInterface;
import com.cn.fenmelio.myinterface.SearchGroupGoods;
import com.cn.fenmelio.statistics.ClickEvents;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Both adapters are built with this activity as their listener argument; groupData and onFocusPos
 * are the interface callbacks that feed the focus fields used by dispatchKeyEvent.
 */
public class SearchActivity extends BaseActivity implements SearchGroupGoods, ListItemFocusInterface {
    @BindView(R.id.tvInputBox)
    TextView tvInputBox;
    @BindView(R.id.tvSurplus)
    TextView tvSurplus;
    @BindView(R.id.tvResultPrompt)
    TextView tvResultPrompt;
    @BindView(R.id.tvNoResult)
    TextView tvNoResult;
    @BindView(R.id.btKey1)
    Button btKey1;
    @BindView(R.id.btKey2)
    Button btKey2;
    @BindView(R.id.btKey3)
    Button btKey3;
    @BindView(R.id.btKey4)
    Button btKey4;
    @BindView(R.id.btKey5)
    Button btKey5;
    @BindView(R.id.btKey6)
    Button btKey6;
    @BindView(R.id.btKey7)
    Button btKey7;
    @BindView(R.id.btKey8)
    Button btKey8;
    @BindView(R.id.btKey9)
    Button btKey9;
    @BindView(R.id.btKey0)
    Button btKey0;
    @BindView(R.id.btKeyABC)
    Button btKeyABC;
    @BindView(R.id.btKeyDelete1)
    Button btKeyDelete1;
    @BindView(R.id.rvResult)
    RecyclerViewTV rvResult;
    @BindView(R.id.rlSearchResult)
    RelativeLayout rlSearchResult;
    @BindView(R.id.rvGoods)
    RecyclerViewTV rvGoods;
    @BindView(R.id.tvSGoodsNum)
    TextView tvSGoodsNum;
    @BindView(R.id.tvSGoodsExplain)
    TextView tvSGoodsExplain;
    @BindView(R.id.tvNoGoods)
    TextView tvNoGoods;
    @BindView(R.id.rlSearchGoods)
    RelativeLayout rlSearchGoods;
    @BindView(R.id.btKeyA)
    Button btKeyA;
    @BindView(R.id.btKeyB)
    Button btKeyB;
    @BindView(R.id.btKeyC)
    Button btKeyC;
    @BindView(R.id.btKeyD)
    Button btKeyD;
    @BindView(R.id.btKeyE)
    Button btKeyE;
    @BindView(R.id.btKeyF)
    Button btKeyF;
    @BindView(R.id.btKeyG)
    Button btKeyG;
    @BindView(R.id.btKeyH)
    Button btKeyH;
    @BindView(R.id.btKeyI)
    Button btKeyI;
    @BindView(R.id.btKeyJ)
    Button btKeyJ;
    @BindView(R.id.btKeyK)
    Button btKeyK;
    @BindView(R.id.btKeyL)
    Button btKeyL;
    @BindView(R.id.btKeyM)
    Button btKeyM;
    @BindView(R.id.btKeyN)
    Button btKeyN;
    @BindView(R.id.btKeyO)
    Button btKeyO;
    @BindView(R.id.btKeyP)
    Button btKeyP;
    @BindView(R.id.btKeyQ)
    Button btKeyQ;
    @BindView(R.id.btKeyR)
    Button btKeyR;
    @BindView(R.id.btKeyS)
    Button btKeyS;
    @BindView(R.id.btKeyT)
    Button btKeyT;
    @BindView(R.id.btKeyU)
    Button btKeyU;
    @BindView(R.id.btKeyV)
    Button btKeyV;
    @BindView(R.id.btKeyW)
    Button btKeyW;
    @BindView(R.id.btKeyX)
    Button btKeyX;
    @BindView(R.id.btKeyY)
    Button btKeyY;
    @BindView(R.id.btKeyZ)
    Button btKeyZ;
    @BindView(R.id.btKey123)
    Button btKey123;
    @BindView(R.id.btKeyDelete)
    Button btKeyDelete;
    @BindView(R.id.iv_servicePhone)
    ImageView ivServicePhone;
    @BindView(R.id.tvSGoodsTitle)
    TextView tvSGoodsTitle;
    /**
     * The 12 keys of the numeric panel (ten digits, the ABC toggle and a delete key), shown or
     * hidden as a group by switchKey.
     */
    private View[] numKey;
    /**
     * The 28 keys of the letter panel (A to Z, the 123 toggle and a delete key); longer than
     * numKey, so loops over it must bounds-check numKey.
     */
    private View[] letterKey;
    private SearchResultAdapter resultAdapter;  //搜索结果适配器
    private List<SearchGoodsBean> searchResult; //搜索结果数据
    /**
     * Size of whatever list rvResult currently shows, search hits or recommendations; zero blocks
     * the D-pad jumps into rvResult and hides the remaining-count text.
     */
    private int resultNum;  //搜索结果数量(用于重置商品数量)
    private List<SearchGoodsBean> goodsList;    //商品数据展示
    /**
     * Result-list position last reported through groupData; focus jumps back into rvResult land
     * here, and each successful search resets it to 0.
     */
    private int resultGroupFocus = 0;   //搜索结果，焦点位置
    /**
     * Grid position last reported through onFocusPos; with two columns an even value is the left
     * column and 0 or 1 is the top row.
     */
    private int goodsFocus = 0; //商品展示，焦点位置
    private SearchGoodsAdapter goodsAdapter;
    private List<SearchGoodsBean> recommendGoods;   //推荐商品
    /**
     * Holds the activity only weakly, so a reply arriving after the screen is gone is dropped
     * rather than keeping the activity reachable.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before install, which reads the bound views.
        ButterKnife.bind(this);
        install();
        //上传统计数据
        sendBehavior("SearchActivity", "");
    }

    private void install() {
        //初始化数据列表
        recommendGoods = new ArrayList<>();
        searchResult = new ArrayList<>();
        //搜索商品展示
        goodsList = new ArrayList<>();


        ivServicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.fwrxDrawableID()));

        // Array order matters: switchKey pairs numKey[i] with letterKey[i] by index when toggling
        // visibility.
        numKey = new View[]{btKey1, btKey2, btKey3, btKey4, btKey5, btKey6, btKey7, btKey8, btKey9, btKey0, btKeyABC, btKeyDelete1};
        letterKey = new View[]{btKeyA, btKeyB, btKeyC, btKeyD, btKeyE, btKeyF, btKeyG, btKeyH, btKeyI, btKeyJ, btKeyK
                , btKeyL, btKeyM, btKeyN, btKeyO, btKeyP, btKeyQ, btKeyR, btKeyS, btKeyT, btKeyU, btKeyV, btKeyW, btKeyX
                , btKeyY, btKeyZ, btKey123, btKeyDelete};

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvResult.setLayoutManager(layoutManager);
        rvResult.setFocusable(false);
        rvResult.setSelectedItemAtCentered(true);
        RecycleViewDivider mDivider = new RecycleViewDivider(this
                , 1
                , (int) getResources().getDimension(R.dimen.w_30)
                , 0);
        rvResult.addItemDecoration(mDivider);

        // The span count of 2 is what the parity and row checks on goodsFocus in dispatchKeyEvent
        // assume.
        GridLayoutManagerTV gridlayoutManager = new GridLayoutManagerTV(getApplicationContext(), 2);
        gridlayoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置方向
        rvGoods.setLayoutManager(gridlayoutManager);
        rvGoods.setFocusable(false);
        rvGoods.setSelectedItemAtCentered(true);

        resultAdapter = new SearchResultAdapter(this, searchResult, this);
        rvResult.setAdapter(resultAdapter);

        // Both adapters start on the same searchResult list; later refresh calls swap in
        // goodsList, a new searchResult or recommendGoods.
        goodsAdapter = new SearchGoodsAdapter(this, searchResult, this);
        rvGoods.setAdapter(goodsAdapter);

        // Dismissed when the code-258 reply is handled in MyHandler.
        promptDialog.show();
        recommendGoods();   //推荐商品
    }

    @OnClick({R.id.btKey1, R.id.btKey2, R.id.btKey3, R.id.btKey4, R.id.btKey5, R.id.btKey6, R.id.btKey7, R.id.btKey8, R.id.btKey9, R.id.btKey0, R.id.btKeyABC, R.id.btKeyA, R.id.btKeyB, R.id.btKeyC, R.id.btKeyD, R.id.btKeyE, R.id.btKeyF, R.id.btKeyG, R.id.btKeyH, R.id.btKeyI, R.id.btKeyJ, R.id.btKeyK, R.id.btKeyL, R.id.btKeyM, R.id.btKeyN, R.id.btKeyO, R.id.btKeyP, R.id.btKeyQ, R.id.btKeyR, R.id.btKeyS, R.id.btKeyT, R.id.btKeyU, R.id.btKeyV, R.id.btKeyW, R.id.btKeyX, R.id.btKeyY, R.id.btKeyZ, R.id.btKey123, R.id.btKeyDelete, R.id.btKeyDelete1})
    public void onViewClicked(View view) {
        // The two toggle keys and the two delete keys each share a case; every other id bound
        // above is a character key.
        switch (view.getId()) {
            case R.id.btKeyABC:
            case R.id.btKey123:
                //切换数字和字母键
                StatisticsManage.getInstance().clickAction(this, "sp4", "switch-key").uploadAction(this);
                switchKey();
                break;
            case R.id.btKeyDelete:
            case R.id.btKeyDelete1:
                //删除字符
                StatisticsManage.getInstance().clickAction(this, "sp4", "delete-key").uploadAction(this);
                deleteChar();
                break;
            default:
                //添加字符
                addChar(view);
                break;
        }
    }

    /**
     * 切换按键
     */
    private void switchKey() {
        // btKey123 being visible means the letter panel is up, so this branch switches to digits;
        // if neither toggle is visible nothing changes.
        if (btKey123.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < letterKey.length; i++) {
                // letterKey has 28 entries and numKey 12, so for i = 12 to 27 only letter keys are
                // hidden.
                if (numKey.length > i) {
                    numKey[i].setVisibility(View.VISIBLE);
                }
                letterKey[i].setVisibility(View.GONE);
            }
            // Focus is moved onto the new panel so it is not left on a key that just became GONE.
            btKey1.requestFocus();
        } else if (btKeyABC.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < letterKey.length; i++) {
                letterKey[i].setVisibility(View.VISIBLE);
                if (numKey.length > i) {
                    numKey[i].setVisibility(View.GONE);
                }
            }
            btKeyA.requestFocus();
        }

    }

    /**
     * 添加字符
     *
     * @param view 被点击的按键
     */
    private void addChar(View view) {
        // Only Buttons carry text to append; the key's label is the character added.
        if (view instanceof Button) {
            Button btkey = (Button) view;
            String key = btkey.getText().toString();
            StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.Search_ClickKey(key)).uploadAction(this);   //搜索添加按键统计
            String searchContext = tvInputBox.getText().toString();
            searchContext += key;
            tvInputBox.setText(searchContext);

            // Example: typing "a" only updates the box, typing "ab" sends the first request; going
            // from empty to one character never clears earlier results.
            if (searchContext.length() > 1) searchGoods(searchContext); //大于1个字符开始搜索
        }
    }

    /**
     * 删除字符
     */
    private void deleteChar() {
        String searchContext = tvInputBox.getText().toString();
        // Deleting from an empty box does nothing.
        if (!TextUtils.isEmpty(searchContext)) {
            searchContext = searchContext.substring(0, searchContext.length() - 1);
            tvInputBox.setText(searchContext);
            // Emptying the box restores the start-up state: no count, hint texts back, the grid
            // emptied and the result list showing recommendGoods again.
            if (TextUtils.isEmpty(searchContext)) {    //没有字符
                tvSurplus.setVisibility(View.INVISIBLE);
                setSGoodsText(-1);
                tvSGoodsTitle.setText("支持首字母搜索");
                tvResultPrompt.setText("大家都在搜");
                tvSGoodsExplain.setVisibility(View.VISIBLE);
                searchResult.clear();
                goodsList.clear();
                goodsAdapter.refresh(goodsList);
                resultAdapter.refresh(recommendGoods, tvInputBox);
            } else if (searchContext.length() > 1) {
                searchGoods(searchContext);                             //搜索商品
            }
        }
    }

    /**
     * 按键分发,用于处理上下左右键和回退键
     *
     * @param event 按键事件
     * @return 事件是否已被处理
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning this true consumes the press so the framework does not move focus; falling
        // through to super lets normal focus search run.
        boolean keyDown = true;
        int action = event.getAction();
        // Only key-down events are inspected; key-up and other actions always go straight to
        // super.
        if (action == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT: // 向左键
                    // When isContinuity() reports true, every D-pad direction is swallowed.
                    if (!isContinuity()) {    //未处于连点状态
                        if (goodsAdapter.getItemCount() > 0 && goodsAdapter.itemHasFocus()) {   //焦点在商品rv
                            //判断是商品左列表，有结果
                            if (resultNum > 0 && (goodsFocus + 1) % 2 == 1) {
                                //焦点跳转搜索结果列表
                                setRecyclerViewItemRequestFocus(rvResult, resultGroupFocus);
                                setSurplusText(resultGroupFocus);
                                return keyDown;
                            }
                        } else if (resultAdapter.getItemCount() > 0 && resultAdapter.itemHasFocus()) {      //焦点在结果列表
                            // Leaving rvResult to the left does not consume the key; before super
                            // moves focus, the grid is reset to every search hit, or emptied when
                            // there are none.
                            if (searchResult.size() > 0) {
                                setSGoodsText(resultNum);       //设置商品数量
                                goodsAdapter.refresh(searchResult); //结果商品跳转展示
                            } else {
                                tvSGoodsTitle.setText("支持首字母搜索");
                                tvSGoodsExplain.setVisibility(View.VISIBLE);
                                goodsList.clear();
                                goodsAdapter.refresh(goodsList); //商品展示清空商品列表
                                setSGoodsText(-1);
                            }
                        }
                    } else {
                        return keyDown;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT: // 向右键
                    if (!isContinuity()) {   //未处于连点状态
                        // On the keyboard's right edge the press is always consumed, so focus
                        // never leaves the keyboard on its own; it enters rvResult only when there
                        // are results.
                        if (rightKeyJudge()) { //在最右列
                            if (resultNum > 0) {
                                //焦点跳转搜索结果列表
                                setRecyclerViewItemRequestFocus(rvResult, resultGroupFocus);
                                setSurplusText(resultGroupFocus);
                            }
                            return keyDown;
                        }
                    } else {
                        return keyDown;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP: //向上键
                    if (!isContinuity()) {    //未处于连点状态
                        // Positions 0 and 1 are the grid's top row, so Up is consumed there.
                        if (goodsAdapter.itemHasFocus() && goodsFocus <= 1) {
                            return keyDown;
                        }
                    } else {
                        return keyDown;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN: //向下键
                    if (!isContinuity()) {    //未处于连点状态
                        if (goodsAdapter.itemHasFocus()) {
                            // With fewer than 3 items the grid has one row, so Down is consumed
                            // anywhere in it.
                            if (goodsAdapter.getItemCount() < 3) {
                                return keyDown;
                            }
                            // Blocks Down from the last two positions: with 7 items positions 5
                            // and 6 are blocked, while 4 can still move down to 6.
                            if (goodsFocus >= goodsAdapter.getItemCount() - 2) {
                                return keyDown;
                            }
                        }
                    } else {
                        return keyDown;
                    }
                    break;
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK: // 回退键
                    // Back or Escape closes the screen; the event still reaches super afterwards.
                    finish();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 搜索商品
     */
    private void searchGoods(String q) {
        // The dialog is dismissed when the code-257 reply is handled.
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("goods.search.pinyin");
        // Asks for page 1 with up to 99 hits, so one reply holds the whole list shown; sort value
        // 5 is passed through as given.
        mRequestEntity
                .addBodyParameter("q", q)
                .addBodyParameter("page", "1")
                .addBodyParameter("page_size", "99")
                .addBodyParameter("sort", 5);
        // The reply is delivered to mHandler with what = 257.
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    /**
     * 推荐商品
     */
    private void recommendGoods() {
        // The topic id of the recommendation list comes from Parameter.getSearchRecommend(); the
        // reply arrives as what = 258.
        RequestEntity mRequestEntity = new RequestEntity("business.topic.skus");
        mRequestEntity
                .addBodyParameter("topic_id", Parameter.getSearchRecommend())
                .addBodyParameter("page", 1)
                .addBodyParameter("page_size", 99);
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    /**
     * 设置商品数量文本
     *
     * @param goodsNum 商品数量    &lt 0 就设置为空;
     */
    private void setSGoodsText(int goodsNum) {
        // A negative count clears the label, while 0 still shows "0件商品"; for 12 the number is
        // drawn in the highlight colour followed by "件商品".
        if (goodsNum >= 0) {
            tvSGoodsNum.setText(Html.fromHtml("<font color=\"#F0CF00\">" + goodsNum + "</font>" + "件商品"));
        } else {
            tvSGoodsNum.setText("");
        }
    }

    /**
     * 将对应position商品添加到商品展示rv
     *
     * @param pos 焦点位置
     * @param bean 商品数据
     */
    @Override
    public void groupData(int pos, SearchGoodsBean bean) {
        // Title and hint are swapped only while the hint is still showing, so repeated calls skip
        // the UI changes.
        if (tvSGoodsExplain.getVisibility() != View.GONE) {
            tvSGoodsTitle.setText("搜索结果");
            tvSGoodsExplain.setVisibility(View.GONE);
        }
        // Storing pos lets later Left and Right jumps return focus to this result row.
        resultGroupFocus = pos;
        // The grid shows only the one product of the chosen result, so the count is fixed at 1.
        goodsList.clear();
        goodsList.add(bean);
        goodsAdapter.refresh(goodsList);
        setSurplusText(pos);
        setSGoodsText(1);
    }

    /**
     * 商品获得焦点的位置
     *
     * @param position 获得焦点的位置
     */
    @Override
    public void onFocusPos(int position) {
        // Read by the Left, Up and Down checks in dispatchKeyEvent.
        goodsFocus = position;
    }

    /**
     * 设置结果数量
     *
     * @param pos 当前焦点item 位置
     */
    private void setSurplusText(int pos) {
        // The remaining count appears only for lists longer than 6: with resultNum 10 and pos 2 it
        // reads 7 left; at pos 9 the remainder is 0 and the label is hidden.
        if (resultNum > 6) {
            int surplus = resultNum - (pos + 1);
            if (surplus > 0) {
                tvSurplus.setText("向下翻还有" + surplus + "个");
                tvSurplus.setVisibility(View.VISIBLE);
            } else {
                tvSurplus.setVisibility(View.INVISIBLE);
            }
        } else {
            tvSurplus.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 右键判断
     *
     * @return 是否为右临界键
     */
    private boolean rightKeyJudge() {
        // Lists the keys in the rightmost column of either panel, the ones with nothing further
        // right on the keyboard.
        return btKeyE.hasFocus() ||
                btKeyJ.hasFocus() ||
                btKeyO.hasFocus() ||
                btKeyT.hasFocus() ||
                btKeyY.hasFocus() ||
                btKeyDelete.hasFocus() ||
                btKeyDelete1.hasFocus() ||
                btKeyJ.hasFocus() ||
                btKey3.hasFocus() ||
                btKey6.hasFocus() ||
                btKey9.hasFocus();
    }

    /**
     * Static, so it holds no implicit reference to the activity; each message looks the activity
     * up again through the weak reference.
     */
    private static class MyHandler extends Handler {
        private WeakReference<SearchActivity> mActivity;

        public MyHandler(SearchActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchActivity activity = mActivity.get();
            // If the activity has been collected the reply is ignored.
            if (activity != null) {
                // Both request types deliver the raw JSON reply as a String in msg.obj.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 257://搜索商品
                        activity.promptDialog.dismiss();
                        SearchGoodsGB searchGoodsGB = activity.gson.fromJson(jsonStr, SearchGoodsGB.class);
                        if (searchGoodsGB.getCode().equals("success")) {
                            // A new search always starts with the first result selected, which is
                            // why both lists are later scrolled to position 0.
                            activity.resultGroupFocus = 0;
                            activity.tvSurplus.setVisibility(View.INVISIBLE);
                            activity.tvSGoodsTitle.setText("搜索结果");
                            activity.tvResultPrompt.setText("您可能在找");
                            activity.tvSGoodsExplain.setVisibility(View.GONE);
                            if (searchGoodsGB.getBody() != null && searchGoodsGB.getBody().getList() != null && searchGoodsGB.getBody().getList().size() > 0) {
                                // The field now points at the reply's list, no longer the list the
                                // adapters were constructed with, so both adapters are refreshed
                                // with it below.
                                activity.searchResult = searchGoodsGB.getBody().getList();
                                activity.resultNum = activity.searchResult.size();
                                activity.setSGoodsText(activity.resultNum);
                                activity.tvNoResult.setVisibility(View.INVISIBLE);
                                activity.tvNoGoods.setVisibility(View.INVISIBLE);
                            } else {
                                // With no hits the current list is emptied and the no-result
                                // messages are shown in both panes.
                                activity.searchResult.clear();
                                activity.setSGoodsText(0);
                                activity.resultNum = 0;
                                activity.tvNoResult.setVisibility(View.VISIBLE);
                                activity.tvNoGoods.setVisibility(View.VISIBLE);
                            }

                            // Both views get the same list, so the result list and the grid show
                            // every hit until groupData narrows the grid to one product.
                            activity.resultAdapter.refresh(activity.searchResult, activity.tvInputBox);
                            activity.goodsAdapter.refresh(activity.searchResult);

                            if (activity.resultNum > 0) {
                                activity.rvResult.getLayoutManager().scrollToPosition(activity.resultGroupFocus);
                                activity.rvGoods.getLayoutManager().scrollToPosition(activity.resultGroupFocus);
                            }
                        } else {
                            activity.showToast(searchGoodsGB.getMsg());
                        }
                        // Runs whether or not the request succeeded, using the current
                        // resultGroupFocus.
                        activity.setSurplusText(activity.resultGroupFocus);
                        break;
                    case 258://推荐商品
                        activity.promptDialog.dismiss();
                        SubjectGoodsGB subjectGoodsGB = activity.gson.fromJson(jsonStr, SubjectGoodsGB.class);
                        // On failure or an empty list nothing changes except the dismissed dialog.
                        if (subjectGoodsGB.getCode().equals("success") && subjectGoodsGB.getBody().getSkus() != null
                                && subjectGoodsGB.getBody().getSkus().size() != 0) {
                            activity.setSGoodsText(-1);
                            List<SubjectGoodsGB.BodyBean.SkusBean> goodsList = subjectGoodsGB.getBody().getSkus();
                            activity.recommendGoods.clear();
                            // resultNum counts the recommendations, so D-pad jumps into rvResult
                            // and the remaining-count text work before any search.
                            activity.resultNum = goodsList.size();
                            for (int index = 0; index < activity.resultNum; index++) {
                                // Each recommended SKU is copied field by field into a
                                // SearchGoodsBean so the result adapter can show it like a search
                                // hit.
                                SearchGoodsBean bean = new SearchGoodsBean();
                                SubjectGoodsGB.BodyBean.SkusBean skusBean = goodsList.get(index);
                                bean.setGoods_name(skusBean.getGoods_name());
                                bean.setSale_price(skusBean.getSale_price());
                                bean.setGoods_photo1(skusBean.getGoods_photo1());
                                bean.setSeller_id(skusBean.getSeller_id());
                                bean.setGoods_id(skusBean.getGoods_id());
                                activity.recommendGoods.add(bean);
                            }
                            // Only the result list is refreshed; the goods grid keeps whatever it
                            // showed.
                            activity.resultAdapter.refresh(activity.recommendGoods, activity.tvInputBox);
                        }
                        break;
                }
            }
        }
    }
}
