/*
 * Draws a moving diagonal highlight: a linear gradient, transparent except for one whiteDD stop,
 * fills the view and is shifted horizontally by mX. A ValueAnimator drives mX from 0 to a multiple
 * of the width. onSizeChanged builds both the gradient and the animator for the current size, so
 * startAnimator does nothing until the view has been sized. The view starts invisible, becomes
 * visible when the animation starts and hides again when it ends.
 */
package com.cn.fenmelio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cn.fenmelio.R;

import java.lang.ref.WeakReference;

public class HomeItemHalo extends View {

	private Paint mPaint;
	private int mWidth;
	private int mHeight;
	private LinearGradient mLinearGradient;
	private Matrix mMatrix;
	private int mX;
	private ValueAnimator animator;

	public HomeItemHalo(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}

	public HomeItemHalo(Context context) {
		this(context, null);
	}

	public HomeItemHalo(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private Context mContext;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		getMeasuredWidth();
		getMeasuredHeight();
	}


	/** 0 默认 1 接近方形的竖图 2 大尺寸竖图 */
	private int template = 0;

	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mMatrix = new Matrix();
		// Stays hidden until the animator starts; onAnimationStart makes it visible.
		setVisibility(View.INVISIBLE);
	}

	public int getColor(int id){
		return (Build.VERSION.SDK_INT >= 23) ? ContextCompat.getColor(mContext, id) : mContext.getResources().getColor(id);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;
		// Example: 300×320 gives template 1, since the width is below the height by less than 30;
		// 400×600 fails that test and gives template 2; 200×600, or any landscape size, gives 0.
		if (mWidth < mHeight && mWidth + 30 > mHeight) {
			template = 1;
		} else if (mWidth < mHeight && mWidth > 300 && mHeight > 400) {
			template = 2;
		} else {
			template = 0;
		}
		// The gradient line runs well past the view. For 100×100 it goes from (-260,-260) to
		// (360,360), and the six evenly spaced colors put the white stop at 0.4 of that line, near
		// (-12,-12), just off the top-left corner. So the band starts out of view and the
		// translation by mX sweeps it across.
		float x0 = -w - 160;
		float y0 = -h - 160;
		float x1 = w * 2 + 160;
		float y1 = h * 2 + 160;
		mLinearGradient = new LinearGradient(x0, y0, x1, y1,
				new int[] { getColor(R.color.transparent), getColor(R.color.transparent),
						getColor(R.color.whiteDD), getColor(R.color.transparent),
						getColor(R.color.transparent), getColor(R.color.transparent)},
				null, Shader.TileMode.CLAMP);
		mPaint.setShader(mLinearGradient);
		initAnimtor(w);
	}

	private MyHandler mHandler = new MyHandler(this);

	/**
	 * Holds the view only through a WeakReference, so a queued message does not keep it alive; any
	 * message makes the view visible if it is not already.
	 */
	private static class MyHandler extends Handler {
		private WeakReference<HomeItemHalo> myRomance;

		public MyHandler(HomeItemHalo romance) {
			super();
			myRomance = new WeakReference<HomeItemHalo>(romance);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			HomeItemHalo m = myRomance.get();
			if (m == null)
				return;
			if (m.getVisibility() != View.VISIBLE) {
				m.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * The travel is 3× the width for template 0 and 4× for templates 1 and 2. Duration depends on
	 * the larger side in hundreds of pixels, rounded up: up to 300 px gives 900 ms, 301–500 px
	 * gives 1600 ms, and anything larger gives 2200 ms. For example, a 400×250 view has flag =
	 * ceil(4.0) = 4 and template 0, so it sweeps 1200 px in 1600 ms.
	 */
	private void initAnimtor(int widht) {
		int valueEnd = widht * 3;
		if (template == 1) {
			valueEnd = widht * 4;
		} else if (template == 2) {
			valueEnd = widht * 4;
		}
		animator = ValueAnimator.ofInt(0, valueEnd);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mX = (Integer) animation.getAnimatedValue();
				// postInvalidate schedules onDraw, which turns the new mX into a shader
				// translation.
				postInvalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				setVisibility(View.INVISIBLE);
			}
		});
		int flag = (int) Math.ceil((mWidth > mHeight ? mWidth : mHeight) / 100F);
		int duration;
		if (flag <= 3){
			duration = 900;
		}else if (flag > 3 && flag <= 5) {
			duration = 1600;
		}else {
			duration = 2200;
		}
		animator.setDuration(duration);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Paints with the shader's current local matrix, then stores a translation of mX for the
		// next frame, so each frame shows the offset set on the previous draw.
		canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
		mMatrix.reset();
		if (template == 0) {
			mMatrix.preTranslate(mX, 0);
		} else {
			mMatrix.preTranslate(mX, 0);
		}
		mLinearGradient.setLocalMatrix(mMatrix);
	}

	public void startAnimator() {
		if (animator != null) {
			animator.start();
		}
	}

	public void cancelAnimator() {
		if (animator != null) {
			// end() jumps to the final value and fires onAnimationEnd, so the view is hidden
			// again.
			animator.end();
		}
	}

}
