/*
 * Draws TextView text justified. The base Layout still decides where lines break, and onDraw
 * redraws each line itself instead of calling super. A line that ends a paragraph, or holds fewer
 * than two characters, is drawn as one string at the Layout's own left offset. Other lines are
 * drawn character by character, with the leftover width spread evenly between characters. The
 * block's vertical start follows the view's vertical gravity through getVerticalOffset.
 */
package com.cn.fenmelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 两端对齐的 TextView：除段落最后一行外，每行把多余的宽度平均分到字与字之间，左右两边都对齐。
 */
public class AlignTextView extends TextView {

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            // Before a layout exists there are no line positions to justify, so the normal drawing
            // is used.
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Color and drawable state are copied onto the paint by hand because the text is drawn
        // directly rather than through super.onDraw.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        CharSequence text = layout.getText();
        int left = getCompoundPaddingLeft();
        float lineWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Baselines from the Layout are relative to the text block, so the top padding and the
        // gravity offset are added to place them in the view.
        int top = getExtendedPaddingTop() + getVerticalOffset(layout);

        for (int i = 0; i < layout.getLineCount(); i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            float baseline = top + layout.getLineBaseline(i);
            // 段落最后一行（整段末行或以换行结束的行）按原来的对齐方式画
            boolean paragraphEnd = i == layout.getLineCount() - 1 || line.endsWith("\n");
            line = line.replace("\n", "");
            if (paragraphEnd || line.length() < 2) {
                // getLineLeft keeps the Layout's horizontal alignment for lines that are not
                // stretched.
                canvas.drawText(line, left + layout.getLineLeft(i), baseline, paint);
            } else {
                // Example: a 200px line of 5 characters measuring 180px gives 20 / 4 = 5px after
                // each of the first four characters, so the last one ends at about the right edge.
                float gap = (lineWidth - paint.measureText(line)) / (line.length() - 1);
                float x = left;
                for (int c = 0; c < line.length(); c++) {
                    String ch = String.valueOf(line.charAt(c));
                    canvas.drawText(ch, x, baseline, paint);
                    x += paint.measureText(ch) + gap;
                }
            }
        }
    }

    /**
     * 按竖直方向的 gravity 算出文字块的偏移
     */
    private int getVerticalOffset(Layout layout) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int boxHeight = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        // Top gravity, or text at least as tall as the box, starts the text right at the top
        // padding.
        if (gravity == Gravity.TOP || textHeight >= boxHeight) {
            return 0;
        }
        // Any gravity other than TOP or BOTTOM, such as CENTER_VERTICAL, centers the text: a 100px
        // box with 60px of text gives an offset of 20.
        return gravity == Gravity.BOTTOM ? boxHeight - textHeight : (boxHeight - textHeight) / 2;
    }
}
