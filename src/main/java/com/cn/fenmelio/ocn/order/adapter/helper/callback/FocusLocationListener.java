/*
 * Callback through which a goods adapter helper reports focus position and its first item view.
 */
package com.cn.fenmelio.ocn.order.adapter.helper.callback;

import android.view.View;

public interface FocusLocationListener {

    void onFocusLocationChange(int top, int bottom, int headerOrFooter);

    void onInitFistItemView(View itemView);
}
