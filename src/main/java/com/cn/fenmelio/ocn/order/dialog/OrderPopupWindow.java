/*
 * Builds three full-screen popups over an activity's decor view: an order "more" menu with three
 * buttons, a QR code image loaded from a URI string, and a two-line tip. Each factory returns null
 * if the activity is finishing, sizes the window to the display, makes it focusable so it gets key
 * events, and only logs a failure to show it. In the menu, a flag shared by every listener stops
 * the dismiss listener from adding a second callback after a button or the back key has already
 * reported one. The other two popups only dismiss themselves on back and report nothing.
 */
package com.cn.fenmelio.ocn.order.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.entity.base.child.OrderRows;
import com.cn.fenmelio.ocn.order.callback.IPopOrderMoreCallBack;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderPopupWindow {

    /**
     * 显示查看更多订单（包括查看物流，删除或完成订单，关闭3个操作）
     */
    public static PopupWindow popForOrderMore(Activity activity, final int type, final int position, final OrderRows item, final IPopOrderMoreCallBack mInterface) {
        // Returns null without building anything when the activity is finishing, so callers must
        // handle a null window.
        PopupWindow mPopWindow = null;
        if (activity.isFinishing()) {
            return mPopWindow;
        }
        // The decor view serves only as the anchor for showAtLocation.
        final View parent = activity.getWindow().getDecorView();
        View popView = View.inflate(activity, R.layout.pop_for_order_more, null);
        Button bu1 = (Button) popView.findViewById(R.id.bu1);
        Button bu2 = (Button) popView.findViewById(R.id.bu2);
        Button bu3 = (Button) popView.findViewById(R.id.bu3);
        // Type 0 makes the middle button delete the order and any other value makes it complete
        // the order; the click handler below branches on the same test.
        if (type == 0) {
            bu2.setText("删除订单");
        }else{
            bu2.setText("完成订单");
        }
        // Width and height are the full display size, so the window covers the whole screen.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        mPopWindow = new PopupWindow(popView, width, height);
        // Focusable lets the popup receive key events, which the back-key listener on popView
        // relies on.
        mPopWindow.setFocusable(true);
        mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Setting a background drawable is what lets PopupWindow dismiss itself on outside
        // touches.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // If showing throws, the exception is logged, and the window is still returned with all
        // listeners wired.
        try {
            mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            Log.e("rarr", "退出弹窗错误消息：" + e.getMessage());
        }
        // Final copy so the anonymous listeners can capture the window.
        final PopupWindow window = mPopWindow;
        // Set once a callback has been delivered, so closing by back or any other way reports a
        // dismissal exactly once.
        final boolean[] handled = {false};
        // Handles dismissals no handler marked, such as an outside touch, by reporting them as a
        // plain dismiss.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!handled[0]) {
                    handled[0] = true;
                    mInterface.onDismissOrderOfMorePop(position, item);
                }
            }
        });
        // Each button sets the flag before dismissing, because dismissing triggers the listener
        // above, which would otherwise also report onDismiss.
        bu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handled[0] = true;
                window.dismiss();
                mInterface.onLogisticsOrderOfMorePop(position, item);
            }
        });
        // Branches on the same type test as the label, so the callback matches the text shown.
        bu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handled[0] = true;
                window.dismiss();
                if (type == 0) {
                    mInterface.onDeleteOrderOfMorePop(position, item);
                } else {
                    mInterface.onConfirmOrderOfMorePop(position, item);
                }
            }
        });
        // The close button reports the same onDismiss callback as an unmarked dismissal.
        bu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handled[0] = true;
                window.dismiss();
                mInterface.onDismissOrderOfMorePop(position,item);
            }
        });
        // Handles back itself and sets the flag first so the dismiss listener stays silent;
        // returning false leaves the event unconsumed.
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (window!=null) {
                        handled[0] = true;
                        window.dismiss();
                        mInterface.onDismissOrderOfMorePop(position,item);
                    }
                }
                return false;
            }
        });
        // Starts key navigation on the logistics button.
        bu1.requestFocus();
        return mPopWindow;
    }

    /**
     * 显示二维码（后台给的）
     */
    public static PopupWindow popQRCodeForInvoice(Activity activity,String qrCodeUrl) {
        // Same setup as the order menu, but with no buttons and no dismiss listener, so closing it
        // reports to nobody.
        PopupWindow mPopWindow = null;
        if (activity.isFinishing()) {
            return mPopWindow;
        }
        final View parent = activity.getWindow().getDecorView();
        View popView = View.inflate(activity, R.layout.pop_for_order_qrcode_invoice, null);
        final SimpleDraweeView iv_qrcode = (SimpleDraweeView)popView. findViewById(R.id.iv_qrcode);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        mPopWindow = new PopupWindow(popView, width, height);
        mPopWindow.setFocusable(true);
        mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Fresco's SimpleDraweeView fetches and shows the image from this URI string on its own.
        iv_qrcode.setImageURI(qrCodeUrl);
        try {
            mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            Log.e("rarr", "退出弹窗错误消息：" + e.getMessage());
        }
        final PopupWindow window = mPopWindow;
        // Back only dismisses the window and notifies no one.
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (window!=null) {
                        window.dismiss();
                    }
                }
                return false;
            }
        });
        return mPopWindow;
    }


    /**
     * 显示不同状态的提示信息
     */
    public static PopupWindow popTipByStatusForInvoice(Activity activity,String strTipOne,String strTipTwo) {
        // Shows two caller-supplied lines of text; otherwise it is built and closed like the QR
        // popup.
        PopupWindow mPopWindow = null;
        if (activity.isFinishing()) {
            return mPopWindow;
        }
        final View parent = activity.getWindow().getDecorView();
        View popView = View.inflate(activity, R.layout.pop_tip_by_status_for_order_invoice, null);
        final TextView tv_tip_one = (TextView)popView. findViewById(R.id.tv_tip_one);
        final TextView tv_tip_two = (TextView)popView. findViewById(R.id.tv_tip_two);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        mPopWindow = new PopupWindow(popView, width, height);
        mPopWindow.setFocusable(true);
        mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        tv_tip_one.setText(strTipOne);
        tv_tip_two.setText(strTipTwo);
        try {
            mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            Log.e("rarr", "退出弹窗错误消息：" + e.getMessage());
        }
        final PopupWindow window = mPopWindow;
        // Back only dismisses the window and notifies no one.
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (window!=null) {
                        window.dismiss();
                    }
                }
                return false;
            }
        });
        return mPopWindow;
    }

}
