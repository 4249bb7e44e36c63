/*
 * Justified text view whose setText passes any non-null text through
 * CBAlignTextViewUtil.replacePunctuation before handing it to the parent, which then draws it
 * justified.
 */
package com.cn.fenmelio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cn.fenmelio.utils.CBAlignTextViewUtil;

/**
 * 中英文混排的两端对齐 TextView：显示前把中文标点换成英文标点，再两端对齐。
 */
public class CBAlignTextView extends AlignTextView {

    public CBAlignTextView(Context context) {
        super(context);
    }

    public CBAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CBAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null) {
            // toString() drops any spans, so the replacement works on plain text.
            text = CBAlignTextViewUtil.replacePunctuation(text.toString());
        }
        super.setText(text, type);
    }
}
