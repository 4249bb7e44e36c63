/*
 * A RelativeLayout tile that clips its corners round, scales up on focus, and adds children once
 * measured: a HomeItemHalo sweep and, optionally, a HomeItemFrame border, both sized to the tile.
 * Corner radii, border thickness, zoom factor and duration, and the halo and default-radius
 * switches come from the RoundAngleFrameLayout styleable, read by index. hasFocusHandle and
 * loseFocusHandle set all four corner radii to radius or to 0, restyle the frame, start or end the
 * zoom animator, and start or stop the halo. dispatchDraw renders the children into an offscreen
 * layer and then erases each corner.
 */
package com.cn.fenmelio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cn.fenmelio.R;
import com.cn.fenmelio.configuration.Parameter;

public class HomeItemLayout extends RelativeLayout {

	private float radius;
	private float topLeftRadius;
	private float topRightRadius;
	private float bottomLeftRadius;
	private float bottomRightRadius;
	private Paint roundPaint;
	private Paint imagePaint;
	private Context mContext;
	private float magnification;
	private int magnificationDuration;
	private AnimatorSet setAnimator;
	private HomeItemFrame myFrame;
	private int frameThick;
	private HomeItemHalo myHalo;
	
	private int mWidth,mHeight;

	private boolean isHalo,radiusDefault;


	public HomeItemLayout(Context context) {
		this(context, null);
	}

	public HomeItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init(attrs);
	}

	@SuppressWarnings("deprecation")
	private void init(AttributeSet attrs) {
		// Without attrs, every radius and frameThick stay 0, magnification stays 0 and both flags
		// stay false, so no zoom animator is built.
		if (attrs != null) {
			TypedArray ta = mContext.obtainStyledAttributes(attrs,
					R.styleable.RoundAngleFrameLayout);
			radius = ta.getDimension(0,
					0f);
			topLeftRadius = ta.getDimension(
					1, 0f);
			topRightRadius = ta.getDimension(
					2, 0f);
			bottomLeftRadius = ta
					.getDimension(
							3,
							0f);
			bottomRightRadius = ta
					.getDimension(
							4,
							0f);
			frameThick = ta.getInteger(7, 0);
			// This is read as a dimension with a default of 1, so when the attribute is absent the
			// animator is still built and scales 1 → 1.1 → 1.
			magnification = ta.getDimension(5, 1f);
			magnificationDuration = ta.getInteger(6, 0);
			isHalo = ta.getBoolean(8, false);
			radiusDefault = ta.getBoolean(9, false);
			ta.recycle();
		}
		roundPaint = new Paint();
		roundPaint.setColor(Color.WHITE);
		roundPaint.setAntiAlias(true);
		roundPaint.setStyle(Paint.Style.FILL);
		// DST_OUT erases the destination wherever this paint draws, so the white fill of each
		// corner shape leaves those pixels transparent, not white.
		roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		// Lets a single radius attribute stand for all four corners, overriding any per-corner
		// values.
		if (radiusDefault) {
			topLeftRadius = radius;
			topRightRadius = radius;
			bottomLeftRadius = radius;
			bottomRightRadius = radius;
		}

		imagePaint = new Paint();
		imagePaint.setXfermode(null);

		if (magnification != 0) {
			// Overshoots by 0.1 before settling: with a magnification of 1.05, both axes animate 1
			// → 1.15 → 1.05 over magnificationDuration ms.
			ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this,"scaleX",1f,magnification+0.1f,magnification);
			ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(this,"scaleY",1f,magnification+0.1f,magnification);
			setAnimator = new AnimatorSet();
			setAnimator.setDuration(magnificationDuration);
			setAnimator.playTogether(objectAnimator, objectAnimator1);
		}

	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = getMeasuredWidth();
		mHeight = getMeasuredHeight();
		// The halo and frame are added only on the first measure pass, while myHalo is still null.
		// They are not added at all when Parameter.isCloseHalo() is true or APPTYPE is 22.
		if(!Parameter.isCloseHalo() && Parameter.APPTYPE != 22){
			if(myHalo == null){
				addMyRomance();
			}
		}
	}

	/**
	 * 描述：添加光晕，边框宽度不为0时再添加边框
	 */
	private void addMyRomance() {
		myHalo = new HomeItemHalo(mContext);
		// The children take the size from that first measure; their fixed layout params do not
		// follow later size changes of the tile.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(mWidth,mHeight);
		myHalo.setLayoutParams(lp);
		addView(myHalo);

		// The frame gets radius as its focused corner radius, so its rounded border matches the
		// corner clipping that hasFocusHandle applies.
		if(frameThick != 0){
			myFrame = new HomeItemFrame(mContext,frameThick,radius);
			myFrame.setLayoutParams(lp);
			addView(myFrame);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * 描述：控件获取焦点触发动画
	 */
	public void startFocusAnim(){
		// The halo runs only when isHalo is set and onMeasure has added it.
		if (myHalo != null && isHalo){
			myHalo.startAnimator();
		}
	}

	/**
	 * 描述：控件失去焦点触发停止动画
	 */
	public void cancelFocusAnim(){
		if (myHalo != null && isHalo){
			myHalo.cancelAnimator();
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// saveLayer sends the children and the corner erasing to an offscreen buffer, so DST_OUT
		// clears only this view's pixels; restore composites the result back onto the canvas.
		canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
				imagePaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
						| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		super.dispatchDraw(canvas);
		drawTopLeft(canvas);
		drawTopRight(canvas);
		drawBottomLeft(canvas);
		drawBottomRight(canvas);


		Path path = new Path();
		path.moveTo(0,topLeftRadius);//左上角
		path.lineTo(mWidth-topLeftRadius,0);

		canvas.restore();
	}

	/**
	 * 左上角
	 * 
	 * @param canvas
	 */
	private void drawTopLeft(Canvas canvas) {
		if (topLeftRadius > 0) {
			Path path = new Path();
			path.moveTo(0, topLeftRadius);
			path.lineTo(0, 0);
			path.lineTo(topLeftRadius, 0);
			// The erased shape is the part of the corner square outside the quarter circle. It
			// runs from (0,r) up to the origin and across to (r,0), then follows the arc 90°
			// counter-clockwise from the top of the circle to its left side; with r = 20 the arc
			// lies in the 40×40 square at the origin.
			path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
			//封闭当前轮廓，该方法最后以该轮廓的起点为终点，绘制一个线段（如果需要的话）
			path.close();
			canvas.drawPath(path, roundPaint);
		}
	}

	/**
	 * 右上角
	 * 
	 * @param canvas
	 */
	private void drawTopRight(Canvas canvas) {
		if (topRightRadius > 0) {
			int width = getWidth();
			Path path = new Path();
			path.moveTo(width - topRightRadius, 0);
			path.lineTo(width, 0);
			path.lineTo(width, topRightRadius);
			// Same shape mirrored: the arc runs from the circle's right point (width, r)
			// counter-clockwise to its top point (width - r, 0).
			path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
			path.close();
			canvas.drawPath(path, roundPaint);
		}
	}

	/**
	 * 左下角
	 * 
	 * @param canvas
	 */
	private void drawBottomLeft(Canvas canvas) {
		if (bottomLeftRadius > 0) {
			int height = getHeight();
			Path path = new Path();
			path.moveTo(0, height - bottomLeftRadius);
			path.lineTo(0, height);
			path.lineTo(bottomLeftRadius, height);
			path.arcTo(new RectF(0, height - bottomLeftRadius * 2,
					bottomLeftRadius * 2, height), 90, 90);
			path.close();
			canvas.drawPath(path, roundPaint);
		}
	}

	/**
	 * 右下角
	 * 
	 * @param canvas
	 */
	private void drawBottomRight(Canvas canvas) {
		if (bottomRightRadius > 0) {
			int height = getHeight();
			int width = getWidth();
			Path path = new Path();
			path.moveTo(width - bottomRightRadius, height);
			path.lineTo(width, height);
			path.lineTo(width, height - bottomRightRadius);
			path.arcTo(new RectF(width - bottomRightRadius * 2, height
					- bottomRightRadius * 2, width, height), 0, 90);
			path.close();
			canvas.drawPath(path, roundPaint);
		}
	}

	/**
	 * Performs the same steps as hasFocusHandle and loseFocusHandle, but calls myFrame directly,
	 * so it needs the frame to exist: frameThick non-zero and the layout already measured.
	 */
	class MyOnFocusChangeListener implements OnFocusChangeListener{

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (hasFocus){
				myFrame.hasFocusOperate();
				topLeftRadius = radius;
				topRightRadius = radius;
				bottomLeftRadius = radius;
				bottomRightRadius = radius;

				if (magnification != 0 && setAnimator != null) {
					setAnimator.start();
				}
				startFocusAnim();
			}else{
				myFrame.clearFocusOperate();
				topLeftRadius = 0f;
				topRightRadius = 0f;
				bottomLeftRadius = 0f;
				bottomRightRadius = 0f;
				if (magnification != 0 && setAnimator != null) {
					setAnimator.end();
				}
				setScaleX(1.0f);
				setScaleY(1.0f);
				cancelFocusAnim();
			}
		}
	}

	/**
	 * Gives every corner the same radius for the focused state; per-corner values read from
	 * attributes are overwritten here, and loseFocusHandle sets them to 0 rather than restoring
	 * them.
	 */
	public void hasFocusHandle(){
		if (myFrame != null){
			myFrame.hasFocusOperate();
		}

		topLeftRadius = radius;
		topRightRadius = radius;
		bottomLeftRadius = radius;
		bottomRightRadius = radius;

		if (magnification != 0 && setAnimator != null) {
			setAnimator.start();
		}
		startFocusAnim();
	}

	public void loseFocusHandle(){
		topLeftRadius = 0f;
		topRightRadius = 0f;
		bottomLeftRadius = 0f;
		bottomRightRadius = 0f;
		if (myFrame != null){
			myFrame.clearFocusOperate();
		}
		if (magnification != 0 && setAnimator != null) {
			setAnimator.end();
		}

		// end() leaves the scale at its final value, magnification, so the scale is reset to 1
		// explicitly afterwards.
		setScaleX(1.0f);
		setScaleY(1.0f);

		cancelFocusAnim();
	}

}
