/*
 * A TextView that measures itself as a square of its larger side and shifts its drawing by half
 * the added space, which centers the text.
 */
package app.marker;

import android.content.Context;
import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {

    private int shiftY = 0;
    private int shiftX = 0;

    public SquareTextView(final Context context) {
        super(context);
    }

    @Override
    public void draw(final Canvas canvas) {
        canvas.translate(shiftX/2, shiftY/2);

        super.draw(canvas);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();

        final int max = Math.max(w, h);

        // Example: a measured size of 40x30 gives a 40x40 square with shiftY 10, so draw moves the
        // text down by 5.
        if (w > h) {
            shiftX = 0;
            shiftY = w - h;
        } else {
            shiftX = h - w;
            shiftY = 0;
        }

        setMeasuredDimension(max, max);
    }
}
