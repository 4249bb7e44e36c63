/*
 * Builds, once when the class is initialised, the static list of handlers that VoiceManager scans
 * for a command's type. Registration order matters, since the first handler whose event type
 * equals the incoming type wins and a later handler with a duplicate type is never reached.
 */
package com.cn.fenmelio.ccn.voice.event;

import com.cn.fenmelio.ccn.voice.event.handler.SimpleEventHandler;
import com.cn.fenmelio.ccn.voice.event.handler.base.AbstractEventHandler;

import java.util.ArrayList;

public class EventConfig {
    /**
     * VoiceManager keeps a reference to this same list object, so any later change to its contents
     * affects lookups.
     */
    public static final ArrayList<AbstractEventHandler> ARRAY_EVENT_HANDLER =new ArrayList<>();

    static {
        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.SearchEventHandler());

        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.OrderEventHandler());

        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.ShoppingCarEventHandler());

        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.CouponEventHandler());

        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.WeChatAttentionEventHandler());

        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.UserCenterEventHandler());

        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.HuiMinEventHandler());

        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.AllGoodsEventHandler());

        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.BuyNowEventHandler());

        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.AddNumberEventHandler());

        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.CutDownNumberEventHandler());

        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.AddShoppingCarEventHandler());

        ARRAY_EVENT_HANDLER.add(new SimpleEventHandler.ChangeAddressEventHandler());
    }

}
