/*
 * A focusable button that grows to 110% of its size over 200 ms when it gains focus and returns to
 * normal size over 200 ms when it loses focus.
 */
package com.cn.fenmelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class ElasticButton extends Button {

	/**
	 * animate() here belongs to the enclosing button, so the button itself scales, whatever view v
	 * is passed in.
	 */
	private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
			} else {
				animate().scaleX(1f).scaleY(1f).setDuration(200).start();
			}
		}
	};

	public ElasticButton(Context context) {
		this(context, null, 0);
	}

    public ElasticButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElasticButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


		setFocusable(true);
		// A view holds one focus listener, so a later setOnFocusChangeListener call on this button
		// replaces this one and the scaling stops.
		setOnFocusChangeListener(onFocusChangeListener);

    }
}
