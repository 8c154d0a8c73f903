/*
 * A text view that draws its text rotated a quarter turn and swaps width and height when measured.
 * The constructor reads an optional font asset attribute and picks the reading direction from the
 * vertical gravity. onDraw then rotates the canvas to match and draws the text layout.
 */
package com.jallevio.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallevio.client.R;

public class SingaVerticalTextView
        extends AppCompatTextView {
    final boolean topToBottom;

    /**
     * Shared by all instances and keyed by asset path, it holds up to three typefaces so later
     * views don't load the same font asset again.
     */
    private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(3);

    public SingaVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Applying a font based on the font attribute of the attrs
        this.applyFontAttribute(context, attrs);

        int gravity = getGravity();
        // Bottom gravity selects bottom-to-top reading: gravity is switched to top while the
        // horizontal part is kept.
        if (Gravity.isVertical(gravity)
                && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topToBottom = false;
        } else {
            topToBottom = true;
        }
    }

    /**
     * Applying a font based on the font attribute of the attrs
     *
     * @param context The context
     * @param attrs   The attributes
     */
    private void applyFontAttribute(final Context context, final AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SingaVerticalTextView);
        int n = array.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = array.getIndex(i);
            // Index 0 is the first attribute of the SingaVerticalTextView styleable; its string is
            // a font path inside the app assets.
            switch (attr) {
                case 0:
                    try {
                        Typeface typeface = typefaceCache.get(array.getString(attr));
                        if (typeface == null) {
                            typeface = Typeface.createFromAsset(getResources().getAssets(), array.getString(attr));
                            if (typeface != null) {
                                typefaceCache.put(array.getString(attr), typeface);
                            }
                        }
                        if (typeface != null) {
                            this.setTypeface(typeface);
                        }
                        break;
                    } catch (RuntimeException e) {
                        // Ignore the runtime exception and keep the current typeface.
                        break;
                    }
            }
        }
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        canvas.save();

        // Top to bottom turns 90 degrees about the top-left and shifts right by the width so the
        // rotated text lands inside the view; the other case turns -90 degrees and shifts down by
        // the height.
        if (topToBottom) {
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }

        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // The layout is drawn directly instead of through the superclass onDraw, so the padding
        // offset above is applied by hand.
        getLayout().draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with swapped specs lays the text out as if horizontal, then the results are
        // swapped back; a 40 by 200 slot measures text up to 200 wide and 40 high and reports at
        // most 40 by 200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // turning height into width and width into height
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

}
