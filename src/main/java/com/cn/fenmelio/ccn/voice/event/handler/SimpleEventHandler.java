/*
 * Holds thirteen voice-command handlers, each a static nested subclass of AbstractEventHandler
 * that pairs one event-type code with the screen classes it concerns. Eight report needInStackTop
 * false and open a screen themselves: seven start the passed class with a new-task Intent, and the
 * search handler hands the joined keywords to SearchOfVoiceActivity.launch. The other five report
 * true, list several screens, and override targetActivityNotInStackTop to log through the base
 * class and then show a warning popup when the Context is an Activity. No handler keeps fields, so
 * each call builds its result afresh.
 */
package com.cn.fenmelio.ccn.voice.event.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cn.fenmelio.activity.CartActivity;
import com.cn.fenmelio.activity.CheckoutActivity;
import com.cn.fenmelio.activity.ClassificationAllGoodsActivity;
import com.cn.fenmelio.activity.CouponManageActivity;
import com.cn.fenmelio.activity.GoodsInfoActivity;
import com.cn.fenmelio.activity.HuiMinDistrictActivity;
import com.cn.fenmelio.activity.JDShoppingActivity;
import com.cn.fenmelio.activity.ManageActivity;
import com.cn.fenmelio.activity.WeChatAttentionActivity;
import com.cn.fenmelio.ccn.search.activity.SearchOfVoiceActivity;
import com.cn.fenmelio.ccn.voice.bean.VoiceMessageBean;
import com.cn.fenmelio.ccn.voice.event.handler.base.AbstractEventHandler;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.utils.DialogBox;

import java.util.List;

public class SimpleEventHandler {


    /***
     * 搜索页面
     */
    public static class SearchEventHandler extends AbstractEventHandler {

        @Override
        public String getEventType() {
            // Every handler in this file returns a different code, so within this file a code
            // picks out at most one handler.
            return "001";
        }

        @Override
        public boolean needInStackTop() {
            // False means the command does not need its screen to be at the top of the stack
            // already; it is served by starting the screen.
            return false;
        }

        @Override
        public Class[] getTargetActivityClass() {
            return new Class[]{SearchOfVoiceActivity.class};
        }

        /**
         * The passed targetActivityClass is not used; the search screen gets the keywords as one
         * query string through its own launch method.
         */
        @Override
        public void doStartTargetActivity(Context context, Class<?> targetActivityClass, VoiceMessageBean voiceMessageBean) {
            SearchOfVoiceActivity.launch(context, paramsArrayToString(voiceMessageBean));

        }

        /**
         * Joins the keyword list with single spaces and no trailing space, e.g. ["milk", "bread"]
         * gives "milk bread" and ["milk"] gives "milk". A null bean, a null list or an empty list
         * gives the empty string.
         */
        protected String paramsArrayToString(VoiceMessageBean voiceMessageBean) {

            // Starts empty so that both the early return and an empty list yield "" rather than
            // null.
            String keyValue = "";

            if (voiceMessageBean == null || voiceMessageBean.getVoiceKeyWord() == null) {

                return keyValue;
            }


            List array = voiceMessageBean.getVoiceKeyWord();

            for (int i = 0; i < array.size(); i++) {

                // Each element is cast to String, so the list is expected to hold strings only.
                String value = (String) array.get(i);
                ///最后一个不要空格
                if (i == array.size() - 1) {
                    // The last element is added with no separator, which keeps the result free of
                    // a trailing space.
                    keyValue += value;
                } else {
                    keyValue += value + " ";
                }
            }

            return keyValue;
        }
    }


    /***
     * 分类
     */
    public static class AllGoodsEventHandler extends AbstractEventHandler {

        @Override
        public String getEventType() {
            return "008";
        }

        @Override
        public boolean needInStackTop() {
            return false;
        }

        @Override
        public Class[] getTargetActivityClass() {
            return new Class[]{ClassificationAllGoodsActivity.class};
        }


        /**
         * Starts whatever class the caller passes, not necessarily the one listed in
         * getTargetActivityClass, and ignores the voice message.
         */
        @Override
        public void doStartTargetActivity(Context context, Class<?> targetActivityClass, VoiceMessageBean voiceMessageBean) {
            Intent intent = new Intent(context, targetActivityClass);
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a Context
            // that is not an Activity, such as the application or a receiver context; with this
            // flag the call works from either kind.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /***
     * 优惠券
     */
    public static class CouponEventHandler extends AbstractEventHandler {

        @Override
        public String getEventType() {
            return "004";
        }

        @Override
        public boolean needInStackTop() {
            return false;
        }

        @Override
        public Class[] getTargetActivityClass() {
            return new Class[]{CouponManageActivity.class};
        }


        /**
         * Same new-task launch as the category handler; no data from the voice message is attached
         * to the Intent.
         */
        @Override
        public void doStartTargetActivity(Context context, Class<?> targetActivityClass, VoiceMessageBean voiceMessageBean) {
            Intent intent = new Intent(context, targetActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /***
     * 匯民專區
     */
    public static class HuiMinEventHandler extends AbstractEventHandler {

        @Override
        public String getEventType() {
            return "007";
        }

        @Override
        public boolean needInStackTop() {
            return false;
        }

        @Override
        public Class[] getTargetActivityClass() {
            return new Class[]{HuiMinDistrictActivity.class};
        }


        /**
         * Opens the passed class in a new task without extras.
         */
        @Override
        public void doStartTargetActivity(Context context, Class<?> targetActivityClass, VoiceMessageBean voiceMessageBean) {
            Intent intent = new Intent(context, targetActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /***
     * 用户中心
     */
    public static class UserCenterEventHandler extends AbstractEventHandler {

        @Override
        public String getEventType() {
            return "006";
        }

        @Override
        public boolean needInStackTop() {
            return false;
        }

        @Override
        public Class[] getTargetActivityClass() {
            return new Class[]{ManageActivity.class};
        }


        /**
         * Opens the passed class in a new task without extras.
         */
        @Override
        public void doStartTargetActivity(Context context, Class<?> targetActivityClass, VoiceMessageBean voiceMessageBean) {
            Intent intent = new Intent(context, targetActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /***
     * 购物车
     */
    public static class ShoppingCarEventHandler extends AbstractEventHandler {

        @Override
        public String getEventType() {
            return "003";
        }

        @Override
        public boolean needInStackTop() {
            return false;
        }

        @Override
        public Class[] getTargetActivityClass() {
            return new Class[]{CartActivity.class};
        }


        /**
         * Opens the passed class in a new task without extras.
         */
        @Override
        public void doStartTargetActivity(Context context, Class<?> targetActivityClass, VoiceMessageBean voiceMessageBean) {
            Intent intent = new Intent(context, targetActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /***
     * 订单列表
     */
    public static class OrderEventHandler extends AbstractEventHandler {

        @Override
        public String getEventType() {
            return "002";
        }

        @Override
        public boolean needInStackTop() {
            return false;
        }

        @Override
        public Class[] getTargetActivityClass() {
            // The order-list screen class is read from Parameter each time this is called instead
            // of being fixed here.
            return new Class[]{Parameter.getOrderListActivityClass()};
        }


        /**
         * Opens the passed class in a new task without extras.
         */
        @Override
        public void doStartTargetActivity(Context context, Class<?> targetActivityClass, VoiceMessageBean voiceMessageBean) {
            Intent intent = new Intent(context, targetActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /****微信公众号**/
    public static class WeChatAttentionEventHandler extends AbstractEventHandler {

        @Override
        public String getEventType() {
            return "005";
        }

        @Override
        public boolean needInStackTop() {
            return false;
        }

        @Override
        public Class[] getTargetActivityClass() {
            return new Class[]{WeChatAttentionActivity.class};
        }


        /**
         * Opens the passed class in a new task without extras.
         */
        @Override
        public void doStartTargetActivity(Context context, Class<?> targetActivityClass, VoiceMessageBean voiceMessageBean) {
            Intent intent = new Intent(context, targetActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    public static class BuyNowEventHandler extends AbstractEventHandler {


        @Override
        public String getEventType() {
            return "009";
        }

        @Override
        public boolean needInStackTop() {
            // True means the command only acts on a screen already at the top of the stack; this
            // handler keeps the empty base doStartTargetActivity, so it never starts a screen.
            return true;
        }

        @Override
        public Class[] getTargetActivityClass() {
            // Any of these four screens may take the command; it is the only handler here that
            // also lists the cart screen.
            return new Class[]{GoodsInfoActivity.class, JDShoppingActivity.class, CheckoutActivity.class, CartActivity.class};
        }

        /**
         * Runs when none of the listed screens is at the top of the stack, per the base class
         * contract. The base log is written first and reads voiceMessageBean.getType(), so the
         * bean must not be null here.
         */
        @Override
        public void targetActivityNotInStackTop(Context context, VoiceMessageBean voiceMessageBean) {
            super.targetActivityNotInStackTop(context, voiceMessageBean);
            // The popup needs an Activity; with an application or other non-Activity Context only
            // the log line is written.
            if (context != null && context instanceof Activity) {
                DialogBox dialogBox = new DialogBox();
                // Shows a fixed warning text on top of the current Activity.
                dialogBox.pwWarningPrompt((Activity) context
                        , "\u5f53\u524d\u9875\u9762\u4e0d\u80fd\u54cd\u5e94\u8be5\u6307\u4ee4\u54df", 0);
            }
        }
    }

    public static class AddNumberEventHandler extends AbstractEventHandler {


        @Override
        public String getEventType() {
            return "010";
        }

        @Override
        public boolean needInStackTop() {
            // Like the buy handler, this one acts only on a screen already in front and never
            // starts one.
            return true;
        }

        @Override
        public Class[] getTargetActivityClass() {
            // Limited to these two screens, so checkout and cart do not take this command.
            return new Class[]{GoodsInfoActivity.class, JDShoppingActivity.class};
        }

        @Override
        public void targetActivityNotInStackTop(Context context, VoiceMessageBean voiceMessageBean) {
            // Logs first through the base class, which needs a non-null bean, then warns only if
            // the Context is an Activity.
            super.targetActivityNotInStackTop(context, voiceMessageBean);
            if (context != null && context instanceof Activity) {
                DialogBox dialogBox = new DialogBox();
                dialogBox.pwWarningPrompt((Activity) context
                        , "\u5f53\u524d\u9875\u9762\u4e0d\u80fd\u54cd\u5e94\u8be5\u6307\u4ee4\u54df", 0);
            }
        }
    }


    public static class CutDownNumberEventHandler extends AbstractEventHandler {

        @Override
        public String getEventType() {
            return "011";
        }

        @Override
        public boolean needInStackTop() {
            // Requires the target screen to be at the top of the stack; nothing is launched.
            return true;
        }

        @Override
        public Class[] getTargetActivityClass() {
            // Same two screens as the add-quantity handler.
            return new Class[]{GoodsInfoActivity.class, JDShoppingActivity.class};
        }

        @Override
        public void targetActivityNotInStackTop(Context context, VoiceMessageBean voiceMessageBean) {
            // Logs first through the base class, which needs a non-null bean, then warns only if
            // the Context is an Activity.
            super.targetActivityNotInStackTop(context, voiceMessageBean);
            if (context != null && context instanceof Activity) {
                DialogBox dialogBox = new DialogBox();
                dialogBox.pwWarningPrompt((Activity) context
                        , "\u5f53\u524d\u9875\u9762\u4e0d\u80fd\u54cd\u5e94\u8be5\u6307\u4ee4\u54df", 0);
            }
        }
    }

    /****添加购物车***/
    public static class AddShoppingCarEventHandler extends AbstractEventHandler {


        @Override
        public String getEventType() {
            return "012";
        }

        @Override
        public boolean needInStackTop() {
            // Requires the target screen to be at the top of the stack; nothing is launched.
            return true;
        }

        @Override
        public Class[] getTargetActivityClass() {
            // Only these two screens take this command.
            return new Class[]{GoodsInfoActivity.class, JDShoppingActivity.class};
        }

        @Override
        public void targetActivityNotInStackTop(Context context, VoiceMessageBean voiceMessageBean) {
            // Logs first through the base class, which needs a non-null bean, then warns only if
            // the Context is an Activity.
            super.targetActivityNotInStackTop(context, voiceMessageBean);
            if (context != null && context instanceof Activity) {
                DialogBox dialogBox = new DialogBox();
                dialogBox.pwWarningPrompt((Activity) context
                        , "\u5f53\u524d\u9875\u9762\u4e0d\u80fd\u54cd\u5e94\u8be5\u6307\u4ee4\u54df", 0);
            }
        }
    }


    /****收货地址切换***/
    public static class ChangeAddressEventHandler extends AbstractEventHandler {


        @Override
        public String getEventType() {
            return "013";
        }

        @Override
        public boolean needInStackTop() {
            // Requires the target screen to be at the top of the stack; nothing is launched.
            return true;
        }

        @Override
        public Class[] getTargetActivityClass() {
            // Three screens take this command; unlike the buy handler, the cart screen is not
            // among them.
            return new Class[]{GoodsInfoActivity.class, JDShoppingActivity.class, CheckoutActivity.class};
        }

        @Override
        public void targetActivityNotInStackTop(Context context, VoiceMessageBean voiceMessageBean) {
            // Logs first through the base class, which needs a non-null bean, then warns only if
            // the Context is an Activity.
            super.targetActivityNotInStackTop(context, voiceMessageBean);
            if (context != null && context instanceof Activity) {
                DialogBox dialogBox = new DialogBox();
                dialogBox.pwWarningPrompt((Activity) context
                        , "\u5f53\u524d\u9875\u9762\u4e0d\u80fd\u54cd\u5e94\u8be5\u6307\u4ee4\u54df", 0);
            }
        }
    }
}
