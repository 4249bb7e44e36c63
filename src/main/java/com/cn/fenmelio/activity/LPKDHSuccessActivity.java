/*
 * Shows the result screen after a gift-card redemption. It loads the card's grade image, amount
 * and balance and up to four recommended links over two requests. Clicks then go to a recommended
 * link, the order list, or a follow-on screen chosen by the card balance. onCreate binds the views
 * and install() creates the shared list and view array and sends both requests. MyHandler receives
 * both replies and writes into the activity's fields. cardBalance and mRecommendDataList are the
 * state the handler fills and onViewClicked reads.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.GiftCardGradeGB;
import com.cn.fenmelio.entity.gsonbean.RecommendAdvertGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.utils.UtilFormat;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LPKDHSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_servicePhone)
    ImageView ivServicePhone;
    @BindView(R.id.ivItem1)
    SimpleDraweeView ivItem1;
    @BindView(R.id.item1)
    RelativeLayout item1;
    @BindView(R.id.ivItem2)
    SimpleDraweeView ivItem2;
    @BindView(R.id.item2)
    RelativeLayout item2;
    @BindView(R.id.ivItem3)
    SimpleDraweeView ivItem3;
    @BindView(R.id.item3)
    RelativeLayout item3;
    @BindView(R.id.ivItem4)
    SimpleDraweeView ivItem4;
    @BindView(R.id.item4)
    RelativeLayout item4;
    @BindView(R.id.ivGrade)
    SimpleDraweeView ivGrade;
    @BindView(R.id.btContinue)
    Button btContinue;
    @BindView(R.id.btMyOrder)
    Button btMyOrder;

    private AppUtils appUtils = new AppUtils();
    //卡券额度
    private int cardAmount = 0;
    //卡券余额
    private int cardBalance = 0;

    // 推荐商品相关
    private SimpleDraweeView[] recommendViewArr;
    /**
     * Filled by the 258 reply; onViewClicked reads it by slot, so entry j belongs to the jth item
     * view.
     */
    private List<RecommendAdvertGB.BodyBean.LinksBean> mRecommendDataList;

    /**
     * Created while the activity is constructed, so it exists before install() hands it to
     * Xhttp.post; replies arrive as messages on it.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Static and holding only a weak reference, so pending replies do not keep a finished activity
     * alive; if the activity is gone the message is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LPKDHSuccessActivity> myActivity;
        public MyHandler(LPKDHSuccessActivity activity) {
            this.myActivity = new WeakReference<LPKDHSuccessActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LPKDHSuccessActivity mActivity = myActivity.get();
            if (mActivity != null) {
                String obj = (String) msg.obj;
                // Any reply closes the loading dialog that getGiftCardInfo opened, whichever
                // request finishes first.
                if (mActivity.promptDialog.isShowing()) {
                    mActivity.promptDialog.dismiss();
                }
                switch (msg.what) {

                    case 257:
                        mActivity.promptDialog.dismiss();
                        GiftCardGradeGB giftCardGradeGB = mActivity.gson.fromJson(obj, GiftCardGradeGB.class);
                        // Only the first card is used; a failed code or an empty or missing card
                        // list leaves the grade image unset and both amounts at 0.
                        if (giftCardGradeGB.getCode().equals("success") && giftCardGradeGB.getBody() != null &&
                                giftCardGradeGB.getBody().getCard() != null && giftCardGradeGB.getBody().getCard().size() != 0) {
                            mActivity.ivGrade.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(giftCardGradeGB.getBody().getCard().get(0).getSchema_img())));
                            mActivity.cardAmount = UtilFormat.string2Int(giftCardGradeGB.getBody().getCard().get(0).getCard_amount());
                            // This balance decides where the Continue button leads in
                            // onViewClicked.
                            mActivity.cardBalance = UtilFormat.string2Int(giftCardGradeGB.getBody().getCard().get(0).getCard_balance());
                        }
                        break;
                    // 推荐数据
                    case 258:
                        //广告
                        RecommendAdvertGB recommendgb = mActivity.gson.fromJson(obj, RecommendAdvertGB.class);
                        if (recommendgb.getCode().equals("success")) {
                            mActivity.mRecommendDataList.clear();
                            if (recommendgb.getBody() != null && recommendgb.getBody().getLinks() != null) {
                                mActivity.mRecommendDataList.addAll(recommendgb.getBody().getLinks());
                            }
                            // size is the number of slots to fill: the link count capped at the
                            // array length. For example, 6 links give 4, and 2 links give 2,
                            // leaving slots 3 and 4 untouched.
                            int size = 0;
                            if (mActivity.mRecommendDataList != null && mActivity.mRecommendDataList.size() >= 1) {
                                if (mActivity.mRecommendDataList.size() > mActivity.recommendViewArr.length) {
                                    size = mActivity.recommendViewArr.length;
                                } else {
                                    size = mActivity.mRecommendDataList.size();
                                }
                            }
                            for (int j = 0; j < size; j++) {
                                mActivity.recommendViewArr[j].setVisibility(View.VISIBLE);
                                mActivity.recommendViewArr[j].setController(
                                        BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(mActivity.mRecommendDataList.get(j).getImage_url())));
                            }
                            // Fewer than four links is reported as a data error, but the slots
                            // that do have data stay shown.
                            if (mActivity.mRecommendDataList.size() < 4) {
                                mActivity.showToast("数据有错", Toast.LENGTH_SHORT);
                            }
                        } else {
                            // On a non-success code the list and slots keep their previous
                            // contents and the server's message is shown.
                            mActivity.showToast(recommendgb.getMsg(), Toast.LENGTH_SHORT);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Each item slot maps to the link at the same index and is guarded by size. A click on an
     * empty slot, such as item3 when only two links arrived, does nothing. The two buttons
     * navigate and close this screen.
     */
    @OnClick({R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.btMyOrder, R.id.btContinue})
    public void onViewClicked(View view) {
        RecommendAdvertGB.BodyBean.LinksBean recommend = null;
        switch (view.getId()) {
            case R.id.item1:
                if (mRecommendDataList.size() > 0) recommend = mRecommendDataList.get(0);
                break;
            case R.id.item2:
                if (mRecommendDataList.size() > 1) recommend = mRecommendDataList.get(1);
                break;
            case R.id.item3:
                if (mRecommendDataList.size() > 2) recommend = mRecommendDataList.get(2);
                break;
            case R.id.item4:
                if (mRecommendDataList.size() > 3) recommend = mRecommendDataList.get(3);
                break;
            case R.id.btMyOrder:
                Intent intent = new Intent(this, MyOrderActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btContinue:
                // cardBalance comes from the 257 reply; before that reply arrives, or if it held
                // no card, it is 0 and the gift-card info screen opens instead.
                if (cardBalance > 0) {
                    Intent intent1 = new Intent(this, SpecialZoneActivity.class);
                    Bundle cardBundle = new Bundle();
                    cardBundle.putString("zoneNo", "170");
                    intent1.putExtras(cardBundle);
                    startActivity(intent1);
                    finish();
                } else {
                    Intent intent1 = new Intent(this, GiftCardInfoActivity.class);
                    startActivity(intent1);
                    finish();
                }
                break;
        }
        // Only the slot cases set recommend, so the buttons never reach this; the link's type and
        // URL are passed to AppUtils.clickEvent.
        if (recommend != null) {
            appUtils.clickEvent(this, recommend.getLink_type(), recommend.getLink_url());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lpk_dhsuccess);
        // Binding has to come before setListener and install, because both use the injected views.
        ButterKnife.bind(this);
        setListener();
        install();
        //行为
        sendBehavior("LPKDHSuccessActivity", "");
    }

    private void setListener() {
        //焦点变化监听
        item1.setOnFocusChangeListener(itenOnFocus);
        item2.setOnFocusChangeListener(itenOnFocus);
        item3.setOnFocusChangeListener(itenOnFocus);
        item4.setOnFocusChangeListener(itenOnFocus);
    }

    /**
     * The list is created before the requests go out so the 258 reply has a list to clear and
     * fill; the array order fixes slot j to list index j.
     */
    private void install() {
        mRecommendDataList = new ArrayList<>();
        recommendViewArr = new SimpleDraweeView[]{ivItem1, ivItem2, ivItem3, ivItem4};
        ivServicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.lpkmServicePhone()));
        //获取卡券信息
        getGiftCardInfo();
        //获取推荐位置
        getRecommend();
    }

    //获取卡券信息
    private void getGiftCardInfo() {
        // Opened here and closed by the handler when the first reply arrives.
        promptDialog.show();
        RequestEntity mRequestEntity =
                new RequestEntity("ccn.cards.gift-cards");
        // 257 is the msg.what that the handler's card case matches for this reply.
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    //获取推荐位置
    private void getRecommend() {
        RequestEntity mRequestEntity =
                new RequestEntity("business.ad.links").addBodyParameter("board_id", Parameter.getLPKCGRecommendId());//推荐位
        // 258 routes this reply to the recommendation case; this request opens no dialog of its
        // own.
        Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
    }

    //位置放大缩小
    private View.OnFocusChangeListener itenOnFocus = (view, hasFocus) -> {
        if (hasFocus) {
            view.animate().scaleX(1.08f).scaleY(1.08f).setDuration(200).start();
        } else {
            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
        }
    };
}
