/*
 * Shows the user's favourited goods in a four-column TV grid and lets them remove one. A single
 * request fetches up to 200 favourites, and the page label is worked out locally from 8 items per
 * page and the focused position. Removing an item goes through a confirm popup (onDeleteGoods,
 * then onBtRight), a delete request and a re-fetch. MyHandler routes each response by the message
 * code passed to Xhttp.post, and code 274 moves focus back to the stored position once the grid
 * has been rebuilt.
 */
package com.cn.fenmelio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.adapter.CollectionGoodsAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.base.child.CartItems;
import com.cn.fenmelio.entity.gsonbean.CollectionListGB;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.CartInterface;
import com.cn.fenmelio.myinterface.PromptBoxInterface;
import com.cn.fenmelio.utils.Arith;
import com.cn.fenmelio.utils.DialogBox;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements CartInterface ,PromptBoxInterface{

    @BindView(R.id.bt_substitute)
    Button btSubstitute;
    @BindView(R.id.iv_servicePhone)
    ImageView ivServicePhone;
    @BindView(R.id.tvPageNo)
    TextView tvPageNo;
    @BindView(R.id.tvZWSC)
    TextView tvZWSC;
    @BindView(R.id.rvMyCollection)
    RecyclerViewTV rvMyCollection;
    private CollectionGoodsAdapter collectionAdapter;
    private List<CollectionListGB.BodyBean.FollowsBean> collectionList;
    /**
     * Index of the item picked for removal, and also the index that message 274 moves focus back
     * to after a re-fetch; onRestart overwrites it with focusPos.
     */
    private int cancelCollectionPos = 0;
    /**
     * Items per page for the page label only; the server request itself always asks for page 1
     * with 200 items.
     */
    private final int pageSize = 8;
    private int mPageTotal = 0;
    /**
     * Mirrors the list size after each fetch and is 0 when nothing is shown, which makes
     * summaryOnFocus report page 0.
     */
    private int collectionCount = 0;
    /**
     * Created during field initialisation, so it is tied to the looper of the thread that builds
     * the activity, and responses are handled there.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Last position reported by summaryOnFocus; onRestart copies it into cancelCollectionPos so
     * focus lands where the user left it.
     */
    private int focusPos = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        ButterKnife.bind(this);
        // install shows the loading dialog and starts the first fetch, so the views must be bound
        // before it runs.
        install();
        sendBehavior("MyCollectionActivity","");
    }

    // 初始化
    private void install() {
        collectionList = new ArrayList<>();
        collectionAdapter = new CollectionGoodsAdapter(this,collectionList,this);
        GridLayoutManagerTV gridlayoutManager = new GridLayoutManagerTV(getApplicationContext(), 4);
        gridlayoutManager.setOrientation(1);
        rvMyCollection.setLayoutManager(gridlayoutManager);
        rvMyCollection.setFocusable(false);
        rvMyCollection.setSelectedItemAtCentered(true);
        rvMyCollection.setAdapter(collectionAdapter);
        // The dialog is dismissed by the 257 case of the handler when the response arrives.
        promptDialog.show();
        getCollectionGoods(257);
    }

    // 设置第几页
    private void setPageNum(int p){

        // Only the current page number is coloured white; e.g. p = 2 with 3 pages renders as page
        // 2 of 3 in the label.
        tvPageNo.setText(Html.fromHtml("第<font color=\"#FFFFFF\">" + p + "</font>页/共" + mPageTotal + "页"));
    }

    // 设置总页数
    private void setPageTotal(int totalNum){
        // Rounds the Arith.div quotient up, so 9 favourites at 8 per page give 1.125, that is 2
        // pages, while 8 give exactly 1.
        mPageTotal = (int) Math.ceil(Arith.div(totalNum,pageSize));
    }


    /**
     * The method argument only sets the message code the response comes back with: 257 for the
     * first load, 258 for a refresh after a removal or on restart. Page 1 with page_size 200 loads
     * the whole list, up to 200 items, at once.
     */
    private void getCollectionGoods(int method){
        RequestEntity mRequestEntity = new RequestEntity("ucenter.follows");
        mRequestEntity.addBodyParameter("page", 1)
                .addBodyParameter("page_size", 200);
        Xhttp.post(mHandler, mRequestEntity, method,requestSwitch);
    }

    /**
     * The response arrives as 259; on success the handler re-fetches with 258, otherwise it
     * dismisses the dialog that onBtRight opened.
     */
    private void cancelCollectionGoods(String goods_id){
        RequestEntity mRequestEntity = new RequestEntity("goods.follows.delete");
        mRequestEntity.addBodyParameter("goods_id",goods_id);
        Xhttp.post(mHandler, mRequestEntity, 259,requestSwitch);
    }

    /**
     * Static, with a WeakReference, so queued responses don't keep a finished activity alive;
     * messages for a collected activity are dropped.
     */
    private static class MyHandler extends Handler {
       private WeakReference<MyCollectionActivity> myActivity;

       public MyHandler(MyCollectionActivity activity){
           myActivity = new WeakReference<MyCollectionActivity>(activity) ;
       }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyCollectionActivity activity = myActivity.get();
            String jsonStr = (String) msg.obj;
            if(activity != null){
                switch (msg.what){
                    case 257:
                        activity.promptDialog.dismiss();
                        CollectionListGB collectionListGB = activity.gson.fromJson(jsonStr,CollectionListGB.class);
                        if(collectionListGB.getCode().equals("success")){
                            // Body, follows list and a non-empty list are all required; anything
                            // else shows the empty-state text and hides the page label.
                            if( collectionListGB.getBody() != null && collectionListGB.getBody().getFollows() != null && collectionListGB.getBody().getFollows().size() != 0){
                                activity.collectionList = collectionListGB.getBody().getFollows();
                                activity.collectionAdapter.refresh(activity.collectionList);
                                activity.tvZWSC.setVisibility(View.GONE);
                                activity.collectionCount = activity.collectionList.size();
                                activity.setPageTotal(activity.collectionCount);
                                activity.setPageNum(1);
                                // Delayed by 100 ms so the adapter can lay out its children before
                                // case 274 moves focus into them.
                                activity.mHandler.sendEmptyMessageDelayed(274, 100);
                            }else{
                                activity.collectionCount = 0;
                                activity.tvZWSC.setVisibility(View.VISIBLE);
                                activity.tvPageNo.setVisibility(View.GONE);
                            }
                        }else{
                            activity.tvZWSC.setVisibility(View.VISIBLE);
                            activity.showToast(collectionListGB.getMsg());
                        }
                        break;
                    case 258:
                        activity.promptDialog.dismiss();
                        CollectionListGB refreshCollectionListGB = activity.gson.fromJson(jsonStr,CollectionListGB.class);
                        if(refreshCollectionListGB.getCode().equals("success")){
                            if( refreshCollectionListGB.getBody() != null && refreshCollectionListGB.getBody().getFollows() != null && refreshCollectionListGB.getBody().getFollows().size() != 0){
                                List<CollectionListGB.BodyBean.FollowsBean> follows = refreshCollectionListGB.getBody().getFollows();
                                // Only a change in item count replaces the list; a response with
                                // the same count leaves the grid, counts and focus as they were.
                                if (follows.size() != activity.collectionList.size()) {
                                    // The substitute button holds focus while the adapter
                                    // rebuilds, so focus is not left on a removed child; case 274
                                    // hands focus back to the grid and makes the button
                                    // unfocusable again.
                                    activity.btSubstitute.setFocusable(true);
                                    activity.btSubstitute.requestFocus();
                                    activity.collectionList = refreshCollectionListGB.getBody().getFollows();
                                    activity.collectionAdapter.refresh(activity.collectionList);
                                    activity.tvZWSC.setVisibility(View.GONE);
                                    activity.collectionCount = activity.collectionList.size();
                                    activity.setPageTotal(activity.collectionCount);
                                    activity.mHandler.sendEmptyMessageDelayed(274, 100);
                                }
                            }else{
                                activity.collectionCount = 0;
                                // Cleared in place and passed to the adapter, so the grid empties
                                // along with the list.
                                activity.collectionList.clear();
                                activity.collectionAdapter.refresh(activity.collectionList);
                                activity.tvZWSC.setVisibility(View.VISIBLE);
                                activity.tvPageNo.setVisibility(View.GONE);
                            }
                        }else{
                            activity.tvZWSC.setVisibility(View.VISIBLE);
                            activity.showToast(refreshCollectionListGB.getMsg());
                        }
                        break;
                    case 259:
                        BaseReturnGB cancelCollection = activity.gson.fromJson(jsonStr,BaseReturnGB.class);
                        if(cancelCollection.getCode().equals("success")) {
                            // The refresh keeps the loading dialog open, and the 258 case
                            // dismisses it.
                            activity.getCollectionGoods(258);
                        }else{
                            activity.promptDialog.dismiss();
                            activity.showToast(cancelCollection.getMsg());
                        }
                        break;
                    case 274:
                        // 列表刷新后把焦点移回之前的位置
                        activity.collectionAdapter.setChildrenFocus(1,activity.cancelCollectionPos);
                        activity.btSubstitute.setFocusable(false);
                        break;
                }
            }
        }
    }

    @Override
    public void onRefreshAdapter(int position, long itemId) {

    }

    @Override
    public void onDeleteGoods(int pos, CartItems goodsItem) {
        cancelCollectionPos = pos;
        // Only the position is stored here; the removal itself is sent from onBtRight when the
        // popup's right-hand button is pressed.
        mPopupWindow = DialogBox.pwPromptBox(this,"是否取消收藏？","我点错了","确定取消",this,258,1);
    }

    @Override
    public void summaryOnFocus(int position, int num) {
        focusPos = position;
        int pageNum = 0;
        // Pages are 1-based: positions 0 to 7 give page 1, and position 8 gives ceil(9 / 8) = 2.
        if (collectionCount != 0) pageNum = (int) Math.ceil(Arith.div(position + 1, pageSize));
        setPageNum(pageNum);
    }


    @Override
    public void onBtLeft(int width) {

    }

    @Override
    public void onBtRight(int width) {
        // Guards against a stale index if the list has shrunk since the popup opened.
        if (cancelCollectionPos < collectionAdapter.getItemCount()) {
            promptDialog.show();
            cancelCollectionGoods(collectionAdapter.getItem(cancelCollectionPos).getGoods_id());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-fetches only when something was listed; with an empty list, returning to this screen
        // sends no request.
        if (collectionAdapter != null && collectionAdapter.getItemCount() != 0) {
            cancelCollectionPos = focusPos;
            getCollectionGoods(258);
        }
    }
}
