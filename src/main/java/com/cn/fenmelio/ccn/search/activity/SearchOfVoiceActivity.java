/*
 * Shows a grid of goods found for a spoken keyword, and lets the user move focus through the grid
 * and open an item. onCreate reads the keyword from the launching intent and builds a four-column
 * grid over listData. It then wires the adapter's focus and click callbacks and posts the search.
 * A later voice message replaces the keyword and searches again. Each response either refills
 * listData and shows the count, the grid and the down arrow, or switches to the empty view. The
 * back key goes to VoiceManager instead of the default handling.
 */
package com.cn.fenmelio.ccn.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.ccn.search.adapter.SearchResultAdapter;
import com.cn.fenmelio.ccn.voice.VoiceManager;
import com.cn.fenmelio.ccn.voice.annotation.ReceiveVoiceApi;
import com.cn.fenmelio.ccn.voice.bean.VoiceMessageBean;
import com.cn.fenmelio.entity.gsonbean.SearchGoodsGB;
import com.cn.fenmelio.entity.info.SearchGoodsBean;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.httputils.callback.IHttpCallBack;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchOfVoiceActivity extends BaseActivity {
    /*定义ButterKnife的接触绑定变量*/
    private Unbinder unbinder;

    /*搜索结果列表*/
    private List<SearchGoodsBean> listData = new ArrayList<>();
    /*搜索参数*/
    private String searchKeyWord;

    @BindView(R.id.tv_params)
    TextView tv_params;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_goods_number)
    TextView tv_goods_number;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    /*搜索结果适配器*/
    private SearchResultAdapter searchResultAdapter;
    private GridLayoutManager layoutManager;

    /**
     * Columns per grid row. The arrow rules in onChildFocusChange and showSearchResult also use
     * this value, so changing it changes both the layout and when the arrow shows.
     */
    private int spanCount = 4;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_of_voice);
        // Binding has to happen before init(), which reads tv_params and rv_content.
        unbinder = ButterKnife.bind(this);

        // The order matters. getIntentData sets searchKeyWord before init shows it in tv_params.
        // init creates searchResultAdapter before initEvent sets a listener on it; the other way
        // round would throw a NullPointerException.
        getIntentData();
        init();
        initEvent();

        // searchKeyWord is passed on unchanged here, so both calls get null when the intent
        // carried no keyWord extra.
        searchGoods(searchKeyWord);
        sendSP3Param(searchKeyWord);
    }

    private void initEvent() {
        searchResultAdapter.setEventListener(new SearchResultAdapter.ChildEventListener() {

            // Only a gain of focus changes the arrow. A loss leaves it as the last gain set it.
            @Override
            public void onChildFocusChange(int position, boolean hasFocus) {
                /*焦点所在行之后还有更多商品时显示下箭头*/
                if (hasFocus) {
                    // Number of items after the focused one. Example: 10 items, 4 per row, so the
                    // last row holds 2. Focus at 4 leaves 5 after it, which is more than 2, so the
                    // arrow shows. Focus at 7 leaves 2, which still fills the last row, so it shows.
                    int lastSize = listData.size() - position - 1;
                    int lastLineCount = spanCount;
                    // A size that is an exact multiple of spanCount counts the last row as full.
                    // Example with 8 items: focus at 3 leaves 4 after it, so the arrow shows;
                    // focus at 4 leaves 3, so it hides.
                    if (listData.size() % spanCount != 0) {
                        lastLineCount = listData.size() % spanCount;
                    }
                    if (lastSize >= lastLineCount) {
                        iv_arrow.setVisibility(View.VISIBLE);
                    } else {
                        iv_arrow.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onClickChild(int position, SearchGoodsBean item) {
                // Records a click statistic carrying the goods id before the detail screen is
                // opened.
                StatisticsManage.getInstance().clickAction(SearchOfVoiceActivity.this, "sp4", "click-goods").setParam(SearchOfVoiceActivity.this, "sp3", item.getGoods_id()).uploadAction(SearchOfVoiceActivity.this);
                Intent intent = new Intent();
                // The target screen is whatever class AppUtils.getGoodsInfoClass returns for the
                // seller id. The goods id travels under the prodNo extra.
                intent.setClass(SearchOfVoiceActivity.this, AppUtils.getGoodsInfoClass(item.getSeller_id()));
                intent.putExtra("prodNo", item.getGoods_id());
                startActivity(intent);
            }
        });
    }

    private void init() {
        tv_params.setText(searchKeyWord);
        searchResultAdapter = new SearchResultAdapter(this, listData);

        // Vertical grid, so item i sits in row i / spanCount and column i % spanCount. Example:
        // item 6 is at row 1, column 2.
        layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setAdapter(searchResultAdapter);
    }

    /**
     * Leaves searchKeyWord null when there is no intent or no keyWord extra.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            searchKeyWord = intent.getStringExtra("keyWord");
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is what lets a Context that is not an Activity start this screen.
     */
    public static void launch(Context context, String keyWord) {
        Intent intent = new Intent(context, SearchOfVoiceActivity.class);
        intent.putExtra("keyWord", keyWord);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Joins the words with single spaces and no trailing space, so [red, apple] becomes "red
     * apple". An empty list gives an empty keyword, which is still shown and searched.
     */
    @ReceiveVoiceApi(useParams = true)
    public void onReceiveNewTaskOfVoice(VoiceMessageBean message) {
        String key = "";
        for (int i = 0; i < message.getVoiceKeyWord().size(); i++) {
            String str = message.getVoiceKeyWord().get(i);
            if (i == message.getVoiceKeyWord().size() - 1) {
                key += str;
            } else {
                key = key + str + " ";
            }
        }
        searchKeyWord = key;
        tv_params.setText(searchKeyWord);
        searchGoods(searchKeyWord);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the bound view fields to null. The rv_content null checks in the HTTP
        // callbacks rely on this to ignore responses that arrive after the screen is gone.
        unbinder.unbind();
    }

    /**
     * 搜索商品
     */
    private void searchGoods(String keyWord) {
        // promptDialog is inherited. Both callbacks dismiss it before anything else, so it closes
        // even when the views are already unbound.
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("goods.search");
        // Only page 1 is ever requested, with up to 99 results, so there is no paging beyond that.
        mRequestEntity
                .addBodyParameter("q", keyWord)
                .addBodyParameter("page", "1")
                .addBodyParameter("page_size", "99")
                .addBodyParameter("sort", 5);
        Xhttp.doPost(mRequestEntity, new IHttpCallBack() {
            @Override
            public void onRequestSuccess(String data) {
                promptDialog.dismiss();
                // rv_content becomes null after onDestroy, so a late response stops here instead
                // of touching unbound views.
                if (rv_content == null) return;
                try {
                    SearchGoodsGB searchBean = gson.fromJson(data, SearchGoodsGB.class);
                    // A null body, a null list and an empty list are all treated as no result.
                    if (searchBean != null && searchBean.getBody() != null && searchBean.getBody().getList() != null && searchBean.getBody().getList().size() > 0) {
                        showSearchResult(searchBean.getBody());
                    } else {
                        showEmptyView();
                    }
                } catch (Exception e) {
                    // Any parse or display failure falls back to the empty view instead of
                    // escaping the callback.
                    e.printStackTrace();
                    showEmptyView();
                }
            }

            @Override
            public void onRequestFail(String error) {
                promptDialog.dismiss();
                if (rv_content == null) return;
                showEmptyView();
            }
        });
    }

    private void showEmptyView() {
        tv_goods_number.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
        rv_content.setVisibility(View.GONE);
        // Hidden here too, so an arrow left from an earlier result does not stay on screen.
        iv_arrow.setVisibility(View.GONE);
    }

    private void showSearchResult(SearchGoodsGB.BodyBean body) {
        tv_goods_number.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        rv_content.setVisibility(View.VISIBLE);

        // The count is the size of the returned list, so it never exceeds the requested page size
        // of 99.
        tv_goods_number.setText("共" + body.getList().size() + "个结果");

        // Refills the same list object the adapter was given and that the focus listener measures,
        // then asks the adapter to refresh.
        listData.clear();
        listData.addAll(body.getList());
        searchResultAdapter.refresh(listData);

        // More than one row of items means a row exists below the first. With 4 columns, 5 items
        // show the arrow and 4 do not.
        if (listData.size() > spanCount) {
            iv_arrow.setVisibility(View.VISIBLE);
        } else {
            iv_arrow.setVisibility(View.GONE);
        }

        // Focuses the first card so the user can start navigating without touching the grid.
        initFistFocus();
    }

    private void initFistFocus() {
        rv_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 50 ms delay gives the refreshed RecyclerView time to lay out its children.
                // If child 0 is still missing, no focus is set. When focus is set, it triggers the
                // adapter's focus listener, which enlarges the card and updates the arrow.
                View itemView = rv_content.getChildAt(0);
                if (itemView != null) {
                    View v = itemView.findViewById(R.id.rl_content);
                    if (v != null) {
                        rv_content.scrollToPosition(0);
                        v.requestFocus();
                    }
                }
            }
        }, 50);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back and Escape are consumed on key down and handed to VoiceManager. Their key-up events
        // and every other key go through normal dispatch.
        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK:
                    VoiceManager.getInstance().defaultOnKeyBackOfVoice(this);
                    result = true;
                    break;

                default:
                    result = super.dispatchKeyEvent(event);
                    break;
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }
}
