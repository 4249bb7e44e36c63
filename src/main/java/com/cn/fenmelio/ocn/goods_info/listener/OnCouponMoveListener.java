/*
 * Callback pair reporting an up or a down move from a current position by a move count.
 */
package com.cn.fenmelio.ocn.goods_info.listener;

public interface OnCouponMoveListener {
    void onUpListener(int currentPosition, int moveCount);

    void onDownListener(int currentPosition, int moveCount);
}
