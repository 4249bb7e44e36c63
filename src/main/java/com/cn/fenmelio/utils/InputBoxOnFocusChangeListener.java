/*
 * Sets the stored EditText to InputType.TYPE_NULL on every focus change.
 */
package com.cn.fenmelio.utils;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

public class InputBoxOnFocusChangeListener implements View.OnFocusChangeListener {
    private EditText mEditText;

    public InputBoxOnFocusChangeListener(EditText mEditText) {
        this.mEditText = mEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gain and loss of focus and ignores v.
        mEditText.setInputType(InputType.TYPE_NULL);
    }
}
