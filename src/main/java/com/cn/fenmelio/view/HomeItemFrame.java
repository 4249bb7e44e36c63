/*
 * Draws a rectangular stroke border of fixed thickness as a view's background. It switches between
 * a square-cornered R.color.c386AAD outline and a rounded white outline when told that focus
 * changed.
 */
package com.cn.fenmelio.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.cn.fenmelio.R;

public class HomeItemFrame extends View {
	private int frameThick;
	private float mRadius;
	public HomeItemFrame(Context context) {
		this(context,null);
	}

    /**
     * The only constructor that sets the thickness and corner radius and paints the initial
     * border; the other constructors leave frameThick at 0 and set no background.
     */
    public HomeItemFrame(Context context, int thick,float radius) {
        this(context);
		frameThick = thick;
		mRadius = radius;
		init();
    }

	public HomeItemFrame(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeItemFrame(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	private void init() {
		setBackgroundStroke(0, R.color.c386AAD);
	}
	
	public void hasFocusOperate() {
		setBackgroundStroke(mRadius, R.color.white);
	}
	
	public void clearFocusOperate() {
		setBackgroundStroke(0, R.color.c386AAD);
	}
	

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setBackgroundStroke(float radius,int mColor) {
		GradientDrawable mGroupDrawable = new GradientDrawable();
		mGroupDrawable.setStroke(frameThick, getResources().getColor(mColor));
		mGroupDrawable.setCornerRadius(radius);
		setBackground(mGroupDrawable);
	}
	
}
