/*
 * Contract for a progress view that animates without a known end.
 */
package com.cn.fenmelio.view.dialog;

public interface Indeterminate {
    public void setAnimationSpeed(float scale);
}
