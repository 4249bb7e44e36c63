/*
 * Gathers static helpers for money, number parsing, text styling, views, dates and goods specs,
 * plus instance methods that open pages by link type. clickEvent and couponUse both go through
 * openLink, which picks the activity and extras for the link type and starts it through
 * startActivity. The instance methods fall back to the constructor's context when called with
 * null. The date helpers share parseDate, which reads one fixed pattern in the default time zone
 * and turns empty or unparsable text into null instead of an exception.
 */
package com.cn.fenmelio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.activity.CQPlayVideoActivity;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.LimitedActivity;
import com.cn.fenmelio.activity.PlayVideoActivity;
import com.cn.fenmelio.activity.SpecialZoneActivity;
import com.cn.fenmelio.activity.SubjectActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.base.child.Address;
import com.cn.fenmelio.entity.gsonbean.CouponsGB;
import com.cn.fenmelio.entity.gsonbean.GoodsInfoGB;
import com.cn.fenmelio.entity.gsonbean.LPCardGB;
import com.cn.fenmelio.entity.info.GoodsAttrInfo;
import com.cn.fenmelio.entity.info.HomePageItemBean;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用工具类：金额、文本、日期、图片地址、商品规格的转换，以及按链接类型打开页面。
 * 金额一律以“分”为单位传入，显示时转为“元”。
 */
public class AppUtils {

    /**
     * 服务器日期格式，如 "2018-06-01 10:00:00"
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Fallback context for the instance navigation methods; it stays null with the no-argument
     * constructor, and then a null context passed to openLink makes it do nothing and return
     * false.
     */
    private Context mContext;

    public AppUtils() {
    }

    public AppUtils(Context context) {
        this.mContext = context;
    }

    // ---------------------------------------- 金额 ----------------------------------------

    /**
     * 分转元，保留两位小数（四舍五入），如 "1050" -> "10.50"。空值按 0 计。
     */
    public static String moneyConversion(String cents) {
        // Null, empty and all-blank input render as "0.00"; trimming lets " 1050 " parse like
        // "1050".
        if (TextUtils.isEmpty(cents) || TextUtils.isEmpty(cents.trim())) {
            return moneyConversion(BigDecimal.ZERO);
        }
        try {
            return moneyConversion(new BigDecimal(cents.trim()));
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" also renders as "0.00" instead of throwing.
            return moneyConversion(BigDecimal.ZERO);
        }
    }

    public static String moneyConversion(long cents) {
        return moneyConversion(BigDecimal.valueOf(cents));
    }

    public static String moneyConversion(double cents) {
        // BigDecimal.valueOf goes through the double's decimal text, so 1050.5 becomes 10.505 and
        // rounds half up to "10.51".
        return moneyConversion(BigDecimal.valueOf(cents));
    }

    private static String moneyConversion(BigDecimal cents) {
        // Dividing by 100 always terminates, so divide without a rounding mode cannot throw;
        // setScale then rounds to two places, e.g. "1" gives "0.01" and "12345" gives "123.45".
        return cents.divide(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 会员价：price × discount / 100（discount 为百分数，100 为不打折），保留两位小数。
     * 价格的单位不变，传入分得到分，传入元得到元。
     */
    public static String goodsDetailMemberPrice(String price, int discount) {
        // A null or empty price counts as 0, but non-numeric text is not caught here and
        // NumberFormatException reaches the caller. For example "1999" with discount 85 is 1999 ×
        // 85 / 100 = 1699.15, giving "1699.15"; discount 100 returns "1999.00".
        BigDecimal value = TextUtils.isEmpty(price) ? BigDecimal.ZERO : new BigDecimal(price.trim());
        return value.multiply(BigDecimal.valueOf(discount))
                .divide(BigDecimal.valueOf(100))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 字符串转整数，空或非数字为 0；带小数的取整数部分
     */
    public static int parseInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // Integer.parseInt accepts only whole numbers in int range; anything else falls to the
            // float path below.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            // "12.7" becomes 12.7f and truncates to 12; "3000000000" overflows parseInt, and the
            // float-to-int cast clamps it to Integer.MAX_VALUE; "abc" ends as 0.
            return (int) parseString(str);
        }
    }

    /**
     * 字符串转浮点数，空或非数字为 0
     */
    public static float parseString(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            // A float keeps about seven significant digits, so long values lose their last digits:
            // "123456789" reads as 123456792.
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 请求签名：对给定值做 MD5，32 位小写
     */
    public static String sign(long ts) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The decimal text of the timestamp is hashed as UTF-8 bytes.
            byte[] bytes = md5.digest(String.valueOf(ts).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes from sign-extending, so each of the 16
                // bytes yields exactly two hex digits and the result has 32 characters; any
                // failure returns "".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // ---------------------------------------- 文本 ----------------------------------------

    /**
     * null 转为 ""
     */
    public static String killNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * null 转为 ""，并去掉首尾空白
     */
    public static String formatStr(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * 去掉所有空白字符（空格、制表符、换行）
     */
    public static String replaceAllBlank(String str) {
        // In Java, \s covers space, tab, newline, carriage return, form feed and vertical tab, but
        // not the full-width space U+3000.
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    /**
     * 给 text 中与 keyword 相同的部分（不分大小写）着色
     */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString spannable = new SpannableString(text);
        // Pattern.quote makes characters like "." or "+" in the keyword match literally, and
        // CASE_INSENSITIVE lets "abc" color "ABC".
        Matcher matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            // Each match needs its own span object, because setting the same span again would move
            // it instead of adding a second range.
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 文字中间加删除线（原价）
     */
    public static void setTextPastTense(TextView textView) {
        // OR-ing keeps the paint's existing flags, and the added flags stay on that TextView's
        // paint until something clears them.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void setTextColor(Context context, TextView textView, int colorId) {
        textView.setTextColor(ContextCompat.getColor(context, colorId));
    }

    // ---------------------------------------- 资源与视图 ----------------------------------------

    /**
     * 取 drawable 并设置好边界，可直接用于 setCompoundDrawables
     */
    public static Drawable getDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            // Compound drawables are drawn with their bounds as set, so without these
            // intrinsic-size bounds the icon would have zero size; a null drawable is returned as
            // is.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public static float getDimension(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId);
    }

    /**
     * 按原尺寸读取本地图片资源（不随屏幕密度缩放）
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // openRawResource hands over the file bytes unchanged, so decoding skips the density
        // scaling a resource decode would apply; decodeStream returns null when the data is not an
        // image.
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                // The stream is closed even when decoding throws, and a failing close is ignored
                // so it cannot replace the decode result.
                is.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 把视图移到同级最上层并重绘父布局
     */
    public static void bringToFront(View view) {
        view.bringToFront();
        ViewParent parent = view.getParent();
        // The parent lays out and redraws again so the new child order shows; a parent that is not
        // a View gets no request.
        if (parent instanceof View) {
            ((View) parent).requestLayout();
            ((View) parent).invalidate();
        }
    }

    /**
     * 视图在屏幕上的坐标 {x, y}
     */
    public static int[] getViewXY(View view) {
        int[] location = new int[2];
        // Index 0 holds x and index 1 holds y, in pixels relative to the whole screen, not the
        // parent.
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * 以左、上外边距把视图放到 (x, y)
     */
    public static void setLayoutXY(View view, int x, int y) {
        // The cast needs margin-type layout params, so a view whose params are another class
        // throws ClassCastException; setLayoutParams triggers the new layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
    }

    /**
     * 图片地址：完整地址原样返回，相对路径接在图片服务器地址后
     */
    public static String pictureLink(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Full http or https addresses pass through untouched.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Exactly one slash goes between the base and the path: "img/a.jpg" and "/img/a.jpg" both
        // become base + "/img/a.jpg".
        return TvConfigs.ERP2TEST_PICTURE_URL + (path.startsWith("/") ? "" : "/") + path;
    }

    /**
     * 设置 ViewPager 翻页动画时长（毫秒）
     */
    public void setScrollerTime(ViewPager viewPager, int duration) {
        try {
            // The private mScroller field of ViewPager is replaced through reflection; if the
            // lookup or the assignment fails, the error is logged and the pager keeps its own
            // scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedSpeedScroller(viewPager.getContext(), duration));
        } catch (Exception e) {
            LogUtils.e("rarr", "设置翻页时长失败：" + e);
        }
    }

    /**
     * Scroller that ignores every requested duration and always uses the one given at
     * construction, along a decelerating curve.
     */
    private static class FixedSpeedScroller extends Scroller {
        private final int duration;

        FixedSpeedScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            // Any duration the caller passes is discarded, so every page turn takes the same fixed
            // time.
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    // ---------------------------------------- 日期 ----------------------------------------

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳字符串；空或格式不对返回 ""
     */
    public static String dateToStamp(String date) {
        // The result is the instant's milliseconds in the device's default time zone, so the same
        // text gives different stamps in different zones; unparsable text gives "".
        Date d = parseDate(date);
        return d == null ? "" : String.valueOf(d.getTime());
    }

    /**
     * 毫秒时间戳字符串转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String stampToDate(String stamp) {
        // Unlike dateToStamp there is no fallback: null or non-numeric input throws from trim or
        // Long.parseLong. A new formatter per call means no SimpleDateFormat, which is not
        // thread-safe, is shared.
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date(Long.parseLong(stamp.trim())));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 Calendar；空或格式不对返回 null
     */
    public static Calendar timeToCalendar(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return null;
        }
        // Calendar.getInstance uses the default zone and locale, matching how parseDate read the
        // text.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;
    }

    /**
     * endDate 与 currDate 之差拆为 {天, 时, 分, 秒}；已过去时全为 0
     */
    public static Integer[] formatSecond(String endDate, String currDate) {
        Date end = parseDate(endDate);
        Date curr = parseDate(currDate);
        long seconds = 0;
        if (end != null && curr != null) {
            // Milliseconds are cut to whole seconds, and an end before the current time clamps to
            // 0; an unparsable date on either side also leaves 0.
            seconds = Math.max(0, (end.getTime() - curr.getTime()) / 1000);
        }
        // Two times one day, one hour, one minute and five seconds apart give 90065 seconds, which
        // splits into {1, 1, 1, 5}.
        return new Integer[]{(int) (seconds / 86400), (int) (seconds % 86400 / 3600),
                (int) (seconds % 3600 / 60), (int) (seconds % 60)};
    }

    private static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // SimpleDateFormat parses leniently by default, so out-of-range fields roll over
            // (month 13 becomes January of the next year), and text after the seconds is ignored.
            return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 升序排序
     */
    public static <T extends Comparable<? super T>> T[] sortArray(T[] arr) {
        // Sorts the given array in place by natural order and returns that same array; a null
        // element makes the sort throw NullPointerException.
        Arrays.sort(arr);
        return arr;
    }

    /**
     * 排好序的秒杀开始时间：去掉重复与空项，值本身不变（仍作 Map 的键使用）
     */
    public static Long[] formatStartTime(Long[] startTimes) {
        // LinkedHashSet keeps first-occurrence order, so the result is sorted only when the input
        // was: {3, 1, 3, null} gives {3, 1}.
        Set<Long> set = new LinkedHashSet<>();
        for (Long time : startTimes) {
            if (time != null) {
                set.add(time);
            }
        }
        return set.toArray(new Long[set.size()]);
    }

    // ---------------------------------------- 业务数据 ----------------------------------------

    /**
     * 首页推荐位是否可用：不为空且有链接类型
     */
    public static boolean homePageNullSafety(HomePageItemBean itemBean) {
        // Null items and items without a link type count as unusable; no other field is checked.
        return itemBean != null && !TextUtils.isEmpty(itemBean.getLink_type());
    }

    /**
     * 商品状态：空或 "1" 为在售，返回 true；其余提示原因并关闭当前页，返回 false
     */
    public static boolean goodsStatusFilter(Activity activity, String goodsStatus) {
        if (TextUtils.isEmpty(goodsStatus) || "1".equals(goodsStatus)) {
            return true;
        }
        String msg;
        if ("2".equals(goodsStatus)) {
            msg = "对不起，商品已停售";
        } else if ("90".equals(goodsStatus)) {
            msg = "对不起，商品已下架";
        } else if ("99".equals(goodsStatus)) {
            msg = "对不起，商品缺货";
        } else {
            msg = "对不起，商品暂不能购买";
        }
        TvApplication.showToast(msg);
        // finish only schedules closing, so the caller stops its own work when false comes back.
        activity.finish();
        return false;
    }

    /**
     * 商品详情页：京东商品进京东详情页，其余进普通详情页（都随渠道而定）
     */
    public static Class<?> getGoodsInfoClass(String sellerId) {
        // Parameter.isJDGoods decides from the seller id which of the two activity classes is
        // returned.
        if (Parameter.isJDGoods(sellerId)) {
            return Parameter.getJDGoodsInfoActivity();
        }
        return Parameter.getGoodsActivity();
    }

    /**
     * 礼品卡包装成优惠券对象，面额取卡余额（分）
     */
    public static CouponsGB cardChange(LPCardGB card) {
        CouponsGB coupon = new CouponsGB();
        coupon.setIsLPK(true);
        // An empty coupon id plus the isLPK flag marks the object as a card, and the card's own id
        // goes into card_id instead.
        coupon.setCoupon_id("");
        coupon.setCard_id(card.getCard_id());
        coupon.setFace_value(card.getCard_balance());
        coupon.setCoupon_status(card.getCard_status());
        coupon.setCoupon_photo(card.getSchema_img());
        coupon.setType_name("礼品卡");
        return coupon;
    }

    /**
     * 商品属性：specs 的每一项为一种属性，可选项为各 sku 对应规格名（去重，按出现顺序）
     */
    public static List<GoodsAttrInfo.AttributesBean> setAttributesList(GoodsInfoGB goodsInfoGB, List<GoodsAttrInfo.AttributesBean> attributesList) {
        List<GoodsAttrInfo.AttributesBean> list = attributesList == null ? new ArrayList<GoodsAttrInfo.AttributesBean>() : attributesList;
        // The caller's list is cleared, refilled and returned as the same instance, so an adapter
        // holding it sees the new contents; a null list is replaced by a fresh one.
        list.clear();
        List<GoodsInfoGB.BodyBean.SpecsBean> specs = goodsInfoGB.getBody().getSpecs();
        List<GoodsInfoGB.BodyBean.SkusBean> skus = goodsInfoGB.getBody().getSkus();
        if (specs == null || skus == null) {
            return list;
        }
        for (int i = 0; i < specs.size(); i++) {
            Set<String> names = new LinkedHashSet<>();
            for (GoodsInfoGB.BodyBean.SkusBean sku : skus) {
                // One option set per spec: specs color and size with skus (red, S), (red, M),
                // (blue, S) give color [red, blue] and size [S, M]; a sku without a name adds ""
                // as an option.
                names.add(specName(sku, i));
            }
            List<GoodsAttrInfo.AttributesBean.AttributesItemBean> items = new ArrayList<>();
            for (String name : names) {
                GoodsAttrInfo.AttributesBean.AttributesItemBean item = new GoodsAttrInfo.AttributesBean.AttributesItemBean();
                item.setOptionName(name);
                items.add(item);
            }
            GoodsAttrInfo.AttributesBean bean = new GoodsAttrInfo.AttributesBean();
            bean.setPropName(specs.get(i).getSpec_name());
            bean.setAttributesItem(items);
            list.add(bean);
        }
        return list;
    }

    /**
     * sku 组合：每个 sku 一项，规格按 specs 顺序，specPropNameString 为 "#规格1#规格2..."
     */
    public static List<GoodsAttrInfo.StockGoodsBean> setStockGoodsList(GoodsInfoGB goodsInfoGB, List<GoodsAttrInfo.StockGoodsBean> stockGoodsList) {
        List<GoodsAttrInfo.StockGoodsBean> list = stockGoodsList == null ? new ArrayList<GoodsAttrInfo.StockGoodsBean>() : stockGoodsList;
        list.clear();
        List<GoodsInfoGB.BodyBean.SpecsBean> specs = goodsInfoGB.getBody().getSpecs();
        List<GoodsInfoGB.BodyBean.SkusBean> skus = goodsInfoGB.getBody().getSkus();
        if (skus == null) {
            return list;
        }
        // With null specs every sku is still listed, with an empty spec string and no options.
        int specCount = specs == null ? 0 : specs.size();
        for (GoodsInfoGB.BodyBean.SkusBean sku : skus) {
            StringBuilder propName = new StringBuilder();
            List<GoodsAttrInfo.AttributesBean.AttributesItemBean> goodsInfo = new ArrayList<>();
            for (int i = 0; i < specCount; i++) {
                String name = specName(sku, i);
                // Names are joined in spec order, each after a "#", so sku (red, M) gives
                // "#red#M".
                propName.append("#").append(name);
                GoodsAttrInfo.AttributesBean.AttributesItemBean item = new GoodsAttrInfo.AttributesBean.AttributesItemBean();
                item.setOptionName(name);
                goodsInfo.add(item);
            }
            GoodsAttrInfo.StockGoodsBean bean = new GoodsAttrInfo.StockGoodsBean();
            bean.setGoods_id(sku.getGoods_id());
            bean.setSku_id(sku.getSku_id());
            bean.setGoodsProdName(sku.getSku_name());
            bean.setGoodsImgUrl(sku.getSku_photo());
            bean.setSellPrice(sku.getSale_price());
            bean.setMarketPrice(sku.getMarket_price());
            bean.setSpecPropNameString(propName.toString());
            bean.setGoodsInfo(goodsInfo);
            list.add(bean);
        }
        return list;
    }

    private static String specName(GoodsInfoGB.BodyBean.SkusBean sku, int index) {
        // Indexes 0 and 1 read the first two spec names and every higher index reads the third, so
        // a fourth spec would repeat the third's names.
        switch (index) {
            case 0:
                return killNull(sku.getSku_spec1_name());
            case 1:
                return killNull(sku.getSku_spec2_name());
            default:
                return killNull(sku.getSku_spec3_name());
        }
    }

    /**
     * 只留下 addr_type 与 addrType 相同的地址
     */
    public List<Address> screenAddress(List<Address> addresses, String addrType) {
        List<Address> list = new ArrayList<>();
        if (addresses != null) {
            for (Address address : addresses) {
                // addrType must be non-null whenever the list holds a non-null entry, since equals
                // is called on it; null entries are skipped and the input list stays unchanged.
                if (address != null && addrType.equals(address.getAddr_type())) {
                    list.add(address);
                }
            }
        }
        return list;
    }

    // ---------------------------------------- 页面跳转 ----------------------------------------

    public void clickEvent(Context context, String linkType, String linkUrl) {
        clickEvent(context, linkType, linkUrl, "");
    }

    /**
     * 按链接类型打开页面：
     * 1 专区、2 专题、3 限时抢购、4 分类、5 子分类（remarks 为父分类）、
     * 6 商品（remarks 为商家 id）、7 视频（remarks 为视频 id 列表，逗号分隔）。
     * 其他类型不做处理。
     */
    public void clickEvent(Context context, String linkType, String linkUrl, String remarks) {
        // The boolean from openLink is dropped, so an empty or unknown link type simply does
        // nothing here.
        openLink(context, linkType, linkUrl, remarks);
    }

    /**
     * 优惠券“立即使用”：有链接按链接类型打开，没有可用的链接时去首页
     */
    public void couponUse(Context context, String linkType, String linkUrl) {
        // Falls back to the home page whenever openLink returns false, such as for an empty or
        // unhandled link type.
        if (!openLink(context, linkType, linkUrl, "")) {
            Context target = context != null ? context : mContext;
            startActivity(target, new Intent(target, HomePageActivity.class));
        }
    }

    private boolean openLink(Context context, String linkType, String linkUrl, String remarks) {
        if (context == null) {
            // A null context falls back to mContext; if both are null nothing opens and false is
            // returned.
            context = mContext;
        }
        if (context == null || TextUtils.isEmpty(linkType)) {
            return false;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (linkType) {
            case "1"://专区
                intent.setClass(context, SpecialZoneActivity.class);
                bundle.putString("zoneNo", linkUrl);
                break;
            case "2"://专题
                intent.setClass(context, SubjectActivity.class);
                bundle.putString("tagNo", linkUrl);
                break;
            case "3"://限时抢购
                intent.setClass(context, LimitedActivity.class);
                bundle.putString("activityNo", linkUrl);
                break;
            case "4"://一级分类
                intent.setClass(context, Parameter.getGoodsListActivityClass());
                bundle.putString("imageHref", linkUrl);
                break;
            case "5"://二级分类
                intent.setClass(context, Parameter.getGoodsListActivityClass());
                // The keys are filled crosswise compared with type 4: imageHref carries the parent
                // category from remarks and remarks carries linkUrl.
                bundle.putString("imageHref", remarks);
                bundle.putString("remarks", linkUrl);
                break;
            case "6"://商品详情
                // The seller id in remarks picks the detail activity through getGoodsInfoClass.
                intent.setClass(context, getGoodsInfoClass(remarks));
                bundle.putString("prodNo", linkUrl);
                break;
            case "7"://视频
                // Only APPTYPE 11 and 30 use CQPlayVideoActivity and receive the comma-separated
                // id list; other app types open PlayVideoActivity with the URL alone.
                if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
                    intent.setClass(context, CQPlayVideoActivity.class);
                    bundle.putString(CQPlayVideoActivity.KEY_ARRAY_VIDEO_IDS, remarks);
                } else {
                    intent.setClass(context, PlayVideoActivity.class);
                }
                bundle.putString("VIDEO_URL", linkUrl);
                break;
            default:
                // Unknown types are logged and return false before any activity starts, which lets
                // couponUse fall back to the home page.
                LogUtils.i("rarr", "未处理的链接类型：" + linkType);
                return false;
        }
        intent.putExtras(bundle);
        startActivity(context, intent);
        return true;
    }

    private static void startActivity(Context context, Intent intent) {
        // A context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
