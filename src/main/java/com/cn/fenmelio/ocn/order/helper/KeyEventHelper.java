/*
 * Decides, for a right key press in an order list, whether focus sits on the rightmost control of
 * the last row, so the caller can stop focus moving further. Both checks read the control id
 * stored as a tag under orderItemTagId on the focused item view. The goods-order check also looks
 * up that row's delete button through the layout manager.
 */
package com.cn.fenmelio.ocn.order.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.fenmelio.R;
import com.cn.fenmelio.entity.base.child.OrderRows;

import java.util.List;

public class KeyEventHelper {

    /**
     * 订单列表最后一个item的右方向按键布局控制
     * （最后一个条目得到焦点时，右键向右盘最后一个按钮或者隐藏的状态的按钮，焦点都不会向右移动<br>
     * 1.商品订单<br>
     *   a.只有删除按钮显示时，处理删除按钮<br>
     *   b.只有取消按钮显示时，处理取消按钮<br>
     *   c.只有查看物流显示时，处理查看物流按钮<br>
     *   e.所有的都不显示不处理（右按钮是没有的）<br>
     *   f.任意两个及以上都显示时，处理删除按钮<br>
     * 2.服务单（护理器）订单<br>
     *   a.只有取消按钮显示时，处理取消按钮<br>
     *   b.只有确认按钮显示时，处理确认按钮<br>
     *   c.只有状态详情显示时，处理状态详情时<br>
     *   d.只有删除按钮显示时，处理删除订单<br>
     */
    public static boolean onKeyRightIsLastItemRightOfGoodsOrder(List<OrderRows> orderList,View currentRecycleFocusItemView,int selectPosition,RecyclerView.LayoutManager layoutManager) {
        // Returns true only when the list is non-null, the item view currently holds focus and
        // selectPosition equals the last index.
        boolean isLastOne = false;
        if (orderList!=null&&currentRecycleFocusItemView!=null&&currentRecycleFocusItemView.hasFocus()) {
            if (selectPosition==orderList.size()-1) {
                int lastItemTagId = -1;
                View viewBtnConfrim = null;
                try {
                    // A missing tag makes the unboxing cast throw, and a row that is not laid out
                    // makes findViewByPosition return null. Either exception is caught and leaves
                    // the default id of -1 or a null button.
                    lastItemTagId = (int)currentRecycleFocusItemView.getTag(R.id.orderItemTagId);
                    viewBtnConfrim = layoutManager.findViewByPosition(selectPosition).findViewById(R.id.bt_del);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Delete, cancel and the goods-info area count as rightmost without any visibility
                // check.
                if (lastItemTagId==R.id.bt_del||lastItemTagId==R.id.bt_cancle||lastItemTagId==R.id.rlGoodsInfo) {
                    return true;
                }
                // Logistics counts as rightmost only when the delete button was found and is GONE;
                // a null button gives false.
                if (lastItemTagId==R.id.bt_logist) {
                    if (viewBtnConfrim!=null&&viewBtnConfrim.getVisibility()==View.GONE) {
                        return true;
                    }
                }

            }
        }
        return isLastOne;
    }

    public static boolean onKeyRightIsLastItemRightOfServiceGoodsOrder(List<OrderRows> orderList,View currentRecycleFocusItemView,int selectPosition) {
        boolean isLastOne = false;
        if (orderList!=null&&currentRecycleFocusItemView!=null&&currentRecycleFocusItemView.hasFocus()) {
            if (selectPosition==orderList.size()-1) {
                int lastItemTagId = -1;
                try {
                    // A failed tag read is ignored, leaving -1 so the method returns false.
                    lastItemTagId = (int)currentRecycleFocusItemView.getTag(R.id.orderItemTagId);
                } catch (Exception e) {
                }
                // Any of these five ids on the last row counts as rightmost, with no visibility
                // check.
                if (lastItemTagId==R.id.bt_cancle||lastItemTagId==R.id.rlGoodsInfo||lastItemTagId==R.id.bt_confrim||lastItemTagId==R.id.bt_del||lastItemTagId==R.id.bt_status_details) {
                    return true;
                }
            }
        }
        return isLastOne;
    }

}
