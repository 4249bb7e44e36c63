/*
 * Chooses the server addresses a client talks to, and holds the dotted request names it sends.
 * Each URL getter first branches on Parameter.FORMALSWITCH and then on Parameter.APPTYPE. It
 * passes the chosen address through local, so one system property can point every address at
 * another server. Four static finals are built from these getters when the class initializes,
 * which fixes the choice made at that moment, while the getters work it out again on every call.
 * The string constants and the two name-returning methods are request names, not addresses, and
 * never pass through local.
 */
package com.cn.fenmelio.configuration;

/**
 * Holds only static members and keeps no instance state; the only mutable input is what it reads
 * from Parameter and the system properties.
 */
public class TvConfigs {

	// 失败
	public static final int REQUEST_FAIL = 1025;

	/**
	 * 本机运行（启动命令与测试）：系统属性 tvconfigs.server（如 http://127.0.0.1:8080）替换这里给出的
	 * 每个地址的协议、主机与端口；默认不设，地址不变。须在 TvConfigs 首次加载前设好。
	 */
	public static final String SERVER_PROPERTY = "tvconfigs.server";

	public static String local(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		// The property value is a replaceFirst replacement string, so a '$' or backslash in it is
		// read as a group reference or an escape rather than copied as text.
		return server == null || server.isEmpty() ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
	}

	/**
	 * Picks the hm.js script address. With FORMALSWITCH on, APPTYPE 11 and 26 share a branch and
	 * unlisted types fall to default. With it off, only APPTYPE 22 gets its own address.
	 */
	public static String GET_USER_BEHAVIOR() {
		String url;
		if (Parameter.FORMALSWITCH) {
			switch (Parameter.APPTYPE) {
			case 11:
			case 26:
				url = "http://203.0.113.1:8180/hm/hm.js";
				break;
			case 12:
				url = "http://203.0.113.1:8180/hm/hm.js";
				break;
			case 30:
				url = "http://203.0.113.1:8180/hm/hm.js";
				break;
			case 23:
				url = "http://203.0.113.3:8100/hm/hm.js";
				break;
			case 22:
				url = "http://10.27.122.15:8102/hm/hm.js";
				break;
			case 27:
				url = "http://203.0.113.1:8180/hm/hm.js";
				break;
			case 24:
				url = "http://203.0.113.4:8083/hm/hm.js";
				break;
			case 25:
				url = "http://10.254.230.122:8200/hm/hm.js";
				break;
			default:
				url = "http://203.0.113.1:8180/hm/hm.js";
				break;
			}
		} else {
			switch (Parameter.APPTYPE) {
			case 22:
				url = "http://10.27.111.196:8102/hm/hm.js";
				break;
			default:
				url = "http://203.0.113.1:8180/hm/hm.js";
				break;
			}
		}
		// The override is applied after the switch, so when it is set it wins over every branch.
		return local(url);
	}
	/**
	 * Keys only on APPTYPE and ignores FORMALSWITCH. Here 26 is grouped with 23, whereas in
	 * GET_USER_BEHAVIOR it is grouped with 11.
	 */
	public static final String SUBMITBROWSE() {
		String url;
			switch (Parameter.APPTYPE) {
			case 11:
				url = "http://203.0.113.1:8180/hm/hm.js";
				break;
			case 12:
				url = "http://203.0.113.1:8180/hm/hm.js";
				break;
			case 30:
				url = "http://203.0.113.1:8180/hm/hm.js";
				break;
			case 23:
			case 26:
				url = "http://203.0.113.3:8100/hm/hm.js";
				break;
			case 22:
				url = "http://10.27.122.15:8102/hm/hm.js";
				break;
			default:
				url = "http://203.0.113.1:8180/hm/hm.js";
				break;
			}
		return local(url);
	}
	/**
	 * Only FORMALSWITCH changes the result, because within each branch the 11/30 case and the
	 * default hold the same string.
	 */
	public static String getStatisticsUrl() {
		String url;
		if (Parameter.FORMALSWITCH) {
			switch (Parameter.APPTYPE) {
			case 11:
			case 30:
				url = "http://data.shop.example:8200/stats/hm.gif";
				break;
			default:
				url = "http://data.shop.example:8200/stats/hm.gif";
				break;
			}
		} else {
			switch (Parameter.APPTYPE) {
			case 11:
			case 30:
				url = "http://203.0.113.7:8200/stats/hm.gif";
				break;
			default:
				url = "http://203.0.113.7:8200/stats/hm.gif";
				break;
			}
		}
		return local(url);
	}
	/**
	 * Base for the shop-member service. APPTYPE 22 has its own address in both modes, and every
	 * other type takes the default. advertQuery calls it during class initialization.
	 */
	public static String getTCC_BASE_URL() {
		String BASE_URL;
		if (Parameter.FORMALSWITCH) {
			switch (Parameter.APPTYPE) {
			case 22:
				BASE_URL = "http://10.27.122.15:8102/shop-member";
				break;
			default:
				BASE_URL = "http://203.0.113.1:8088/shop-member";
				break;
			}
		} else {
			switch (Parameter.APPTYPE) {
			case 22:
				BASE_URL = "http://10.27.111.196:8080/shop-member";
				break;
			default:
				BASE_URL = "http://test2.shop.example/shop-member";
				break;
			}

		}
		return local(BASE_URL);
	}
	/**
	 * These four finals are computed once during static initialization, in textual order, from the
	 * FORMALSWITCH, APPTYPE and tvconfigs.server values present at that moment. Changing those
	 * values later changes what the getters return but not these fields.
	 */
	public static final String ERP2TEST_URL = getERP2BASE_URL();
	public static final String ERP2TEST_PICTURE_URL = getERP2IMAGE_URL();
	public static final String ERP2_TCC_URL = getTCCBASE_URL();
	public static final String advertQuery = getTCC_BASE_URL() + "/rest/client/advert/query";

	/**
	 * Returns a bare host base with no path. With the override set, the result is therefore
	 * exactly the property value. In test mode only APPTYPE 22, 25 and 23 differ from the default.
	 */
	public static String getERP2BASE_URL() {
		String BASE_URL;
		if (Parameter.FORMALSWITCH) {
			switch (Parameter.APPTYPE) {
			case 12:
				BASE_URL = "http://203.0.113.2:34400";
				break;
			case 23:
				BASE_URL = "http://203.0.113.3:8200";
				break;
			case 11:
			case 30:
				BASE_URL = "http://203.0.113.1:8183";
				break;
			case 22:
				BASE_URL = "http://10.27.122.15:8100";
				break;
			case 27:
				BASE_URL = "http://203.0.113.5:8080";
				break;
			case 24:
				BASE_URL = "http://203.0.113.4:83";
				break;
			case 25:
				BASE_URL = "http://10.254.230.123:8080";
				break;
			case 26:
				BASE_URL = "http://gotobj.shop.example";
				break;
			default:
				BASE_URL = "http://203.0.113.5:8080";
				break;
			}
		} else {
			switch (Parameter.APPTYPE) {
			case 22:
				BASE_URL = "http://10.27.111.193:8103";
				break;
			case 25:
				BASE_URL = "http://api-nmg.shop.example";
				break;
			case 23:
				BASE_URL = "http://203.0.113.6:8380";
				break;
			default:
				BASE_URL = "http://203.0.113.6:8280";
				break;
			}
		}
		return local(BASE_URL);
	}

	/**
	 * Uses the same FORMALSWITCH and APPTYPE table as getERP2BASE_URL, so the two return equal
	 * strings. An edit to one table does not reach the other, and ERP2TEST_PICTURE_URL captures
	 * this one at class load.
	 */
	public static String getERP2IMAGE_URL() {
		String BASE_URL;
		if (Parameter.FORMALSWITCH) {
			switch (Parameter.APPTYPE) {
			case 12:
				BASE_URL = "http://203.0.113.2:34400";
				break;
			case 23:
				BASE_URL = "http://203.0.113.3:8200";
				break;
			case 11:
			case 30:
				BASE_URL = "http://203.0.113.1:8183";
				break;
			case 22:
				BASE_URL = "http://10.27.122.15:8100";
				break;
			case 27:
				BASE_URL = "http://203.0.113.5:8080";
				break;
			case 24:
				BASE_URL = "http://203.0.113.4:83";
				break;
			case 25:
				BASE_URL = "http://10.254.230.123:8080";
				break;
			case 26:
				BASE_URL = "http://gotobj.shop.example";
				break;
			default:
				BASE_URL = "http://203.0.113.5:8080";
				break;
			}
		} else {
			switch (Parameter.APPTYPE) {
			case 22:
				BASE_URL = "http://10.27.111.193:8103";
				break;
			case 25:
				BASE_URL = "http://api-nmg.shop.example";
				break;
			case 23:
				BASE_URL = "http://203.0.113.6:8380";
				break;
			default:
				BASE_URL = "http://203.0.113.6:8280";
				break;
			}
		}
		return local(BASE_URL);
	}

	/**
	 * Chooses by APPTYPE between two path styles, /tgo-crm-rest-web/api and /gateway/tgo-data. The
	 * path survives the override because local replaces only up to the first slash after the host.
	 * ERP2_TCC_URL captures this value once at class load.
	 */
	public static String getTCCBASE_URL() {
		String BASE_URL;
		if (Parameter.FORMALSWITCH) {
			switch (Parameter.APPTYPE) {
			case 11:
			case 30:
				BASE_URL = "http://203.0.113.1:8091/tgo-crm-rest-web/api";
				break;
			case 12:
				BASE_URL = "http://203.0.113.1:8091/tgo-crm-rest-web/api";
				break;
			case 23:
				BASE_URL = "http://203.0.113.3:8100/gateway/tgo-data";
				break;
			case 22:
				BASE_URL = "http://10.27.122.15:8102/gateway/tgo-data";
				break;
			case 24:
				BASE_URL = "http://203.0.113.4:8902/tgo-crm-rest-web/api";
				break;
			case 25:
				BASE_URL = "http://10.254.230.122:8100/gateway/tgo-data";
				break;
			default:
				BASE_URL = "http://203.0.113.1:8091/tgo-crm-rest-web/api";
				break;
			}
		} else {
			switch (Parameter.APPTYPE) {
			case 22:
				BASE_URL = "http://10.27.111.196:8102/gateway/tgo-data";
				break;
			default:
				BASE_URL = "http://test2.shop.example/tgo-crm-rest-web/api";
				break;
			}
		}
		return local(BASE_URL);
	}

	/**
	 * 产品惠民签到环境
	 * @return
	 */
	public static String getHuiMinSign() {
		// With FORMALSWITCH off, APPTYPE is not consulted and one address serves every type.
		String BASE_URL;
		if (Parameter.FORMALSWITCH) {
			switch (Parameter.APPTYPE) {
			case 11:
			case 30:
				BASE_URL = "http://203.0.113.1:8091/tgo-crm-rest-web/api";
				break;
			case 12:
				BASE_URL = "http://203.0.113.1:8091/tgo-crm-rest-web/api";
				break;
			case 23:
				BASE_URL = "http://203.0.113.3:8100/tgo-crm-rest-web/api";
				break;
			case 26:
				BASE_URL = "http://203.0.113.1:8091/tgo-crm-rest-web/api";
				break;
			case 22:
				BASE_URL = "http://10.27.122.15:8102/tgo-crm-rest-web/api";
				break;
			case 27:
				BASE_URL = "http://203.0.113.1:8091/tgo-crm-rest-web/api";
				break;
			case 24:
				BASE_URL = "http://203.0.113.4:8902/tgo-crm-rest-web/api";
				break;
			default:
				BASE_URL = "http://203.0.113.1:8091/tgo-crm-rest-web/api";
				break;
			}
		} else {
			BASE_URL = "http://test2.shop.example/tgo-crm-rest-web/api";
		}
		return local(BASE_URL);
	}

	public static String getTCCIMAGE_URL() {
		String BASE_URL;
		if (Parameter.FORMALSWITCH) {
			switch (Parameter.APPTYPE) {
			case 11:
			case 30:
				BASE_URL = "http://203.0.113.1:8091/";
				break;
			case 12:
				BASE_URL = "http://203.0.113.1:8091/";
				break;
			case 23:
				BASE_URL = "http://203.0.113.3:8100/";
				break;
			case 22:
				BASE_URL = "http://10.27.122.15:8102/imgService/";
				break;
			case 24:
				BASE_URL = "http://203.0.113.4:8902/";
				break;
			case 25:
				BASE_URL = "http://10.254.230.122:8100/";
				break;
			default:
				BASE_URL = "http://203.0.113.1:8091/";
				break;
			}
		} else {
			BASE_URL = "http://image.shop.example/";
		}
		return local(BASE_URL);
	}

	/**
	 * Ocn3aURL
	 */
	public static String getOcn3A_URL() {
		// Depends only on FORMALSWITCH; APPTYPE has no effect here.
		String BASE_URL;
		if (Parameter.FORMALSWITCH) {
			BASE_URL = "http://10.27.122.15:8102/gateway/tgo-other";
		} else {
			BASE_URL = "http://10.27.111.196:8102/gateway/tgo-other";
		}
		return local(BASE_URL);
	}

	/**
	 * 微商城授权
	 */
	public static final String OPEN_TOKEN = "open.token"; // 授权

	/**
	 * From here on the constants are dotted request names, not URLs, so the tvconfigs.server
	 * override never touches them.
	 */
	public static final String GOODS_CATEGORIES = "goods.categories"; // 商品分组

	public static final String GOODS_LIST = "goods.list"; // 商品列表

	public static final String GOODS_LIST_LIKES = "goods.list.likes";// 建议商品
	public static final String GOODS_LIST_ID = "goods.list.id";

	public static final String GOODS_DETAIL = "goods.detail"; // 商品详情
	public static final String GOODS_SEARCH = "goods.search"; // 商品搜索
	public static final String GOODS_SEARCH_PINYIN = "goods.search.pinyin"; // 商品搜索(拼音)
	public static final String GOODS_STOCKS = "goods.stocks"; // 商品库存
	public static final String GOODS_STOCKS_LIMIT = "goods.stocks.limit"; // 商品所在储存区库存
	public static final String GOODS_RELATED = "goods.related"; // 相关商品
	public static final String CARTS_ITEMS = "carts.items"; // 购物车列表
	public static final String CARTS_ITEMS_ADD = "carts.items.add"; // 加入购物车
	public static final String CARTS_ITEMS_UPDATE = "carts.items.update"; // 更新购物车
	public static final String CARTS_ITEMS_DELETE = "carts.items.delete"; // 删除购物车
	public static final String CARTS_ITEMS_CLEAR = "carts.items.clear"; // 清空购物车
	public static final String CARTS_ORDERS_SURE = "carts.submit.sure";// 已取消的订单重新购买
	public static final String CART_ORDERS_SURE_BUY = "carts.submit.sure-buy";// 立即购买预览
	public static final String CARTS_SUBMIT_SURE_GIFT_CARD = "carts.submit.sure-gift-card";//已兑换超市卡重新购买

	public static final String CARTS_ORDERS_SUBMIT = "carts.submit"; // 购物车结算
	public static final String CARTS_ORDERS_SUBMIT_BUY = "carts.submit.buy"; // 立即购买结算
	public static final String CARTS_ITEMS_SKUS = "carts.items.skus"; // 有效商品与失效商品
	public static final String UCENTER_ORDERS = "ucenter.orders"; // 订单列表
	public static final String UCENTER_ORDERS_DETAIL = "ucenter.orders.detail"; // 订单明细
	public static final String UCENTER_ORDERS_CANCEL = "ucenter.orders.cancel"; // 取消订单
	public static final String UCENTER_ORDERS_UPDATE_ADDRESS_SN = "ucenter.orders.update-address-sn"; // 修改地址
	public static final String UCENTER_ORDERS_DELETE = "ucenter.orders.delete"; // 删除订单
	public static final String UCENTER_ORDERS_CASH_PAY = "ucenter.orders.cash-pay"; // 货到付款
	public static final String UCENTER_ORDERS_RANKS = "ucenter.orders.ranks"; // 商品评分
	public static final String UCENTER_FOLLOWS_CUT = "ucenter.follows.cut";// 取消收藏
	public static final String BUSINESS_TV_INITIALIZE = "business.tv.initialize";// 初始化电视

	public static final String UCENTERFOLLOWS = "ucenter.follows"; 				// 会员关注（商品收藏）列表
	public static final String USER_TV_QRCODE = "user.tv_qrcode";// 二维码
	public static final String UCENTERHMBILL = "ucenter.hmbill"; // 惠盟账单
	public static final String HUIMINLIKEGOODS = "ubr.similar-goods.order-by-price"; // 惠民猜你喜欢
	public static final String HUIMINSIGNSTATE = "act.sign-gain-act.latest-digest"; // 惠民签到状态查询记录
	public static final String HUIMINSIGN       = "act.sign-gain-act.sign"; // 惠民签到

	/**
	 * 个人中心
	 */
	public static final String QRCODE_GET = "qrcode.get"; // 获得推荐二维码
	public static final String CCN_CARDS_CARDS = "ccn.cards.cards"; // 我的卡列表
	public static final String CCN_CARDS_AUTHORIZE = "ccn.cards.authorize"; // 我的卡认证
	public static final String CCN_CARDS_GIFT_CARDS = "ccn.cards.gift-cards"; // 我的卡号列表
	public static final String GOODSFOLLOWS = "goods.follows"; // 会员关注(收藏的商品)列表

	public static final String GOODSFOLLOWSADD = "goods.follows.add"; // 加入收藏
	public static final String GOODSFOLLOWSDELETE = "goods.follows.delete"; // 取消收藏

	/**
	 * Returns a request name, not an address. APPTYPE 22, 23 and 25 get the add-sync variant, and
	 * every other type gets the plain name. It is re-evaluated on each call, unlike the constants
	 * around it, and it does not check FORMALSWITCH.
	 */
	public static String UCENTER_ADDRESSES() { // 获取收货地址列表
		String str;
		switch (Parameter.APPTYPE) {
		case 22:
		case 23:
		case 25:
			str = "ucenter.addresses.add-sync";
			break;
		default:
			str = "ucenter.addresses";
			break;
		}
		return str;
	}

	public static final String NOTIFY_DEAL = "notify.deal"; // 读取通知一键读取
	public static final String notify_list = "notify.list"; // 通知列表
	public static final String USER_INIT = "user.init"; // 首次初始化

	/**
	 * 营业厅
	 */
	public static final String CQCCN_HALL_COUNT_BY_TYPE = "cqccn.hall_count.by_type";

	public static final String CQCCN_HALL_REGION_LIST_BY_TYPE = "cqccn.hall_region_list.by_type";

	public static final String CQCCN_HALL_LIST_BY_REGION = "cqccn.hall_list.by_region";

	public static final String CQCCN_HALL_HISTORY_LIST = "cqccn.hall_history.list";

	public static final String CQCCN_HALL_HISTORY_SAVE = "cqccn.hall_history.save";

	public static final String CQCCN_HALL_DETAIL = "cqccn.hall_detail";
	public static final String UCENTER_ADDRESSES_QRCODE_ALL = "ucenter.addresses.qrcode-all";
	/**
	 * 获取二维码
	 */
	public static final String UCENTER_REDPACKET_QRCODE = "ucenter.redpacket.get-qrcode"; // 获取二维码

	/**
	 * 推荐二维码将数据推送给 CRM
	 */
	public static final String NOTIFY_SHARE_GOODS_LIKE = "notify.share_goods.like"; // 会员扫描二维码
	/**
	 * 初始化
	 */
	public static final String BUSINESS_TV_HOME = "business.tv.home"; // 首页
	public static final String BUSINESS_TV_HOME_A = "business.tv.home-a"; // 首页活动位查询
	public static final String BUSINESS_TV_ZONE = "business.tv.zone"; // 广告位查询
	public static final String BUSSINESS_REGION = "business.region"; // 行政区
	public static final String BUSINESS_ADVERT_LINKS = "business.advert.links"; // 公告
	public static final String BUSINESS_TV_MARQUEES = "business.tv.marquees"; // 字幕
	/**
	 * 开放平台
	 */
	public static final String YOJIA_POINTS_BALANCE = "yojia.points.balance"; // 积分余额查询
	// 立即购买活动（超牛专区、抄底专场、品牌专区等）查询
	public static final String BUSINESS_ACTIVITY = "business.activity";

	// 礼品卡兑换
	public static final String BUSSINESS_GIFTCARD_EXCHANGE = "business.gift-card.exchange";

	// 优惠券授权
	public static final String EXCHANGE_YMDQ = "business.package-coupon.authorize";

	// 立即购买活动主题专场（超牛专区、抄底专场、品牌专区等）查询
	public static final String BUSINESS_ACTIVITY_SKUS = "business.activity.skus";
	// 主题活动商品
	public static final String BUSINESS_TOPIC_SKUS = "business.topic.skus";

	public static final String SALES_INVOICE_QRCODE = "sales.invoice.qrcode"; // 获取惠盟积分扫码二维码
	public static final String UBR_SIMILAR_GOODS_LATEST = "ubr.similar-goods.latest";// 猜你喜欢

	/**
	 * 提交评价
	 */
	public static final String COMPLETE_SERVICE_ORDER = "yojia.orders.submit-complete";

	/**
	 * 微商城——订单列表
	 */
	public static final String UCENTER_ORDERS_NEW = "ucenter.orders.index-new"; // 订单列表
	public static final String UCENTER_ORDERS_PACKAGES = "ucenter.orders.packages"; // 订单详情
	public static final String UCENTER_ORDERS_CONFIRM_SHIP = "ucenter.orders.confirm-ship"; // 确认收货

	/**
	 * 活动专题商品列表和详情
	 */
	public static final String ACTIVITIES_TOPICS_DETAIL = "activities.topics.detail";
	/**
	 * 专题调取商品大图
	 */
	public static final String BUSINESS_AD_LINK = "business.ad.link";
	public static final String BUSINESS_AD_LINKS = "business.ad.links";
	public static final String BUSINESS_COUPON = "business.coupon";
	/**
	 * 会员支付前获取商品（取消订单时若有商品失效则需要重新生成支付单）
	 */
	public static final String PAYPAGECANCELORDERS = "carts.orders.cancel";
	/**
	 * 会员关联
	 */
	public static final String RELATION_BIND_LIST = "relation.bind.list";
	public static final String RELATION_BIND_MOBILE = "relation.bind.mobile";
	public static final String RELATION_BIND_CANCEL = "relation.bind.cancel";
	/**
	 * 微商城只推送过去不要管结果
	 */
	public static final String NOTIFY_INITIATE_HELP_PAY="notify.initiate.help_pay";

	public static final String HELPER_ANDROID_TV_ERROR_LOG_COLLECT="helper.android_tv_error_log.collect";

	public static final String UCENTER_COUPONS = "ucenter.coupons";
	public static final String UCENTER_COUPONS_VERIFY = "ucenter.coupons.verify";

	// 秒杀商品
	public static final  String STRINGSECKILLGOODS = "activities.date";

	/**
	 * 计量ocn统计
	 */
	public static final String OCN_AUTH = "aaa.auth";
	public static final String OCN_NOTIFY = "aaa.notify";

	/**
	 * 刷二维码进去的接口
	 */
	public static final String QRCODEEVENTQUERY = "qrcode.event.query";
	public static final String SALES_PAYS_APP_QRCODE = "sales.pays.app-qrcode";
	public static final String SALES_PAYS_QRCODE = "sales.pays.qrcode";

	/**
	 * Uses the same APPTYPE split as UCENTER_ADDRESSES: 22, 23 and 25 map to
	 * sales.pays.notify-logs, and any other type to sales.pays.sure. It does not check
	 * FORMALSWITCH and applies no override.
	 */
	public static String SALES_PAYS_SURE() {
		String str;
		switch (Parameter.APPTYPE) {
		case 22:
		case 23:
		case 25:
			str = "sales.pays.notify-logs";
			break;
		default:
			str = "sales.pays.sure";
			break;
		}
		return str;
	}

	/**
	 * 电视专题
	 */
	public static final String BUSINESS_TV_TOPIC = "business.tv.topic";

	/**
	 * 直接请求的弹窗接口
	 */
	public static final String BUSSINESS_POPUP = "business.popup";
	public static final String BUSSINESS_POPUP_RECEIVE = "business.popup.receive";

}
