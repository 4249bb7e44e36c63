/*
 * Contract for a progress view that shows a value against a maximum.
 */
package com.cn.fenmelio.view.dialog;

public interface Determinate {
    public void setMax(int max);
    public void setProgress(int progress);
}
