/*
 * Single-line TextView that always reports itself as focused, so a marquee ellipsize scrolls
 * without the view holding focus.
 */
package com.cn.fenmelio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行跑马灯文字。条目本身不取焦点，所以总是当作有焦点：外部把 ellipsize 设为 MARQUEE 时滚动，
 * 设为 END 时以省略号截断。
 */
public class RollTextView extends TextView {

    public RollTextView(Context context) {
        this(context, null);
    }

    public RollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // An ellipsize set in XML is kept; only a missing one defaults to END.
        if (getEllipsize() == null) {
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
