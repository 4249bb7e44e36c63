/*
 * Builds and shows a modal loading dialog whose settings are kept in the outer object and read by
 * an inner Dialog subclass. Setters return this, so calls can be chained and ended with show().
 * ProgressDialog.onCreate runs when the dialog is first shown, and only then are the stored dim
 * amount, colour, radius, labels, max and speed pushed into the window and views. After that, only
 * setLabel and setProgress reach the visible dialog. Progress updates pass through the inner
 * dialog, which can close itself once the maximum is reached.
 */
package com.cn.fenmelio.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;

public class MyPromptDialog {

    private Context mContext;

    /**
     * One Dialog per instance, created in the constructor and reused by every show/dismiss pair.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Read only in ProgressDialog.onCreate, so changes after the first show are not applied.
     */
    private float mDimAmount;
    private int mWindowColor;
    private float mCornerRadius;
    private String mLabel;
    private String mDetailsLabel;
    /**
     * Left at 0 unless set, so with auto-dismiss on, any progress of 0 or more closes the dialog.
     */
    private int mMaxProgress;
    private boolean mCancellable;
    /**
     * Checked by ProgressDialog.setProgress to decide whether reaching the maximum closes the
     * dialog.
     */
    private boolean mIsAutoDismiss;

    private int mAnimateSpeed;

    /**
     * Stays null until initViews runs with a non-null label; setLabel uses it to update text that
     * is already shown.
     */
    private TextView labelText;

    /**
     * Static factory so a dialog can be built and configured in one chained expression.
     */
    public static MyPromptDialog create(Context context) {
        return new MyPromptDialog(context);
    }

    public MyPromptDialog(Context context) {
        mContext = context;
        // Only constructs the Dialog; its content view and window settings wait for onCreate on
        // first show.
        mProgressDialog = new ProgressDialog(context);

        mDimAmount = 0f;
        mWindowColor = context.getResources().getColor(R.color.promptDialog_default_color);
        mAnimateSpeed = 1;
        mCornerRadius = 10;

        mIsAutoDismiss = true;

        // Gives the dialog a view from the start, so show() works even if setStyle is never
        // called.
        setStyle(Style.SPIN_INDETERMINATE);
    }

    /**
     * Set style to display.Default is {@link Style#SPIN_INDETERMINATE}
     */
    public MyPromptDialog setStyle(Style style) {
        View view = null;
        switch (style) {
            case SPIN_INDETERMINATE:
                view = new SpinView(mContext);
                break;
            case PIE_DETERMINATE:
                view = new PieView(mContext);
                break;
            case ANNULAR_DETERMINATE:
                view = new AnnularView(mContext);
                break;

            case BAR_DETERMINATE:
                view = new BarView(mContext);
                break;
        }
        // Only records the view and its Determinate/Indeterminate casts; initViews adds it to the
        // container later.
        mProgressDialog.setView(view);
        return this;
    }

    /**
     * The background dim amount, ignored outside 0..1.
     * Default={@code 0f},means no dimming
     */
    public MyPromptDialog setDimAmount(float dimAmount) {
        // Out-of-range values keep the previous amount, e.g. 1.5 leaves the default 0.
        if (dimAmount >= 0 && dimAmount <= 1) mDimAmount = dimAmount;
        return this;
    }

    /**
     * The background color of the progress dialog window.
     * Default={@code R.color.promptDialog_default_color}
     */
    public MyPromptDialog setWindowColor(int windowColor) {
        mWindowColor = windowColor;
        return this;
    }

    /**
     * The corner radius of the progress dialog window.
     * Default={@code 10}
     */
    public MyPromptDialog setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        return this;
    }

    /**
     * The animation speed of the progress view.
     * Default={@code 1}
     */
    public MyPromptDialog setAnimationSpeed(int scale) {
        mAnimateSpeed = scale;
        return this;
    }

    /**
     * The label to display.
     * Default={@code null}
     */
    public MyPromptDialog setLabel(String label) {
        mLabel = label;
        // Before the dialog is created this reference is null, and initViews picks up mLabel
        // instead.
        if(labelText != null){
            labelText.setText(mLabel);
        }
        return this;
    }

    /**
     * Detail text shown below the label.
     * Default={@code null}
     */
    public MyPromptDialog setDetailsLabel(String detailsLabel) {
        mDetailsLabel = detailsLabel;
        return this;
    }

    /**
     * The max progress of the progress view.
     * Default={@code 0}
     */
    public MyPromptDialog setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        return this;
    }

    /**
     * Not chainable; the inner dialog ignores the value unless the current view implements
     * Determinate.
     */
    public void setProgress(int progress) {
        this.mProgressDialog.setProgress(progress);
    }

    /**
     * Set a custom view to the progress dialog to display.
     * Make sure that your custom view has implemented {@code Determinate or Indeterminate}.
     */
    public MyPromptDialog setCustomView(View view) {
        // Unlike ProgressDialog.setView, which silently ignores null, a null view here throws.
        if (view != null) mProgressDialog.setView(view);
        else throw new RuntimeException("Custom view must not be null!");
        return this;
    }

    /**
     * Set whether the progress dialog can be cancelled.
     * Default={@code false}
     *
     * @param cancellable If true, press the back key to close the progress dialog.
     */
    public MyPromptDialog setCancellable(boolean cancellable) {
        this.mCancellable = cancellable;
        return this;
    }

    /**
     * Set whether to automatically close the progress dialog after loading.
     * Default={@code true}
     */
    public MyPromptDialog setAutoDismiss(boolean autoDismiss) {
        this.mIsAutoDismiss = autoDismiss;
        return this;
    }

    /**
     * Show the progress dialog.
     */
    public MyPromptDialog show() {
        // Skips the call when already visible, so repeated show() calls don't stack; any exception
        // from Dialog.show is logged and not passed to the caller.
        if (!isShowing()) {
        	try {
        		 mProgressDialog.show();
			} catch (Exception e) {
				Log.e("rarr", "加载框出错了："+e.getMessage());
			}
        }
        return this;
    }

    /**
     * Return whether the progress dialog is showing.
     */
    public boolean isShowing() {
        // Same as the dialog existing and currently showing.
        return !(mProgressDialog == null || !mProgressDialog.isShowing());
    }

    public void dismiss(){
		// Dismissing only a showing dialog lets dismiss() be called freely; exceptions are logged
		// and swallowed.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			try {
				mProgressDialog.dismiss();
			} catch (Exception e) {
				Log.e("TAG", "加载框关闭时出未知错误");
			}
		}

	}

    /**
     * Inner (non-static) so onCreate and initViews can read the outer settings fields directly.
     */
    private class ProgressDialog extends Dialog {

        private View mView;

        /**
         * At most one of these casts is set unless a view implements both interfaces; both are
         * null for a view implementing neither.
         */
        private Determinate mDeterminateView;
        private Indeterminate mIndeterminateView;

        public ProgressDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Android requires window features to be requested before content is set, so this must
            // come before setContentView.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.layout_load_dialog);
            Window window = getWindow();
            // Transparent background lets the rounded background layout supply the visible shape
            // and colour.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dim flag is always added; with the default amount of 0 the screen behind is not
            // visibly darkened.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = mDimAmount;
            window.setAttributes(lp);

            this.setCanceledOnTouchOutside(false);
            // Back-key cancel follows setCancellable, while touches outside never cancel.
            this.setCancelable(mCancellable);

            initViews();
        }

        private void initViews() {
            BackgroundLayout background = (BackgroundLayout) findViewById(R.id.background);
            background.setBaseColor(mWindowColor);
            background.setCornerRadius(mCornerRadius);

            FrameLayout container = (FrameLayout) findViewById(R.id.container);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Wrap-content params keep the progress view at its own measured size inside the
            // container.
            container.addView(mView, params);

            // The maximum reaches the view only here, so setMaxProgress after the first show does
            // not update the view.
            if (mDeterminateView != null) mDeterminateView.setMax(mMaxProgress);
            if (mIndeterminateView != null) mIndeterminateView.setAnimationSpeed(mAnimateSpeed);

            // Label views are touched only when text was set; with null text the layout's own
            // state is left as is.
            if (mLabel != null) {
                TextView label = (TextView) findViewById(R.id.label);
                label.setText(mLabel);
                // keep a reference so setLabel can update the shown text
                labelText = label;
                label.setVisibility(View.VISIBLE);
            }

            if (mDetailsLabel != null) {
                TextView details= (TextView) findViewById(R.id.details_label);
                details.setText(mDetailsLabel);
                details.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Example: with max 100 and auto-dismiss on, progress 99 only updates the view, while 100
         * closes the dialog. With a view that is not Determinate, nothing happens at all.
         */
        public void setProgress(int progress) {
            if (mDeterminateView != null) {
                mDeterminateView.setProgress(progress);
                if (mIsAutoDismiss && progress >= mMaxProgress) {
                    dismiss();
                }
            }
        }

        public void setView(View view) {
            // Null is ignored, so the previous view and its casts stay in place.
            if (view == null) return;
            mDeterminateView = view instanceof Determinate ? (Determinate) view : null;
            mIndeterminateView = view instanceof Indeterminate ? (Indeterminate) view : null;
            mView = view;
        }
    }

    /**
     * Selects which of the four built-in progress views setStyle creates.
     */
    public enum Style {

        SPIN_INDETERMINATE,

        PIE_DETERMINATE,

        ANNULAR_DETERMINATE,

        BAR_DETERMINATE

    }
}
