/*
 * A two-layer drawable for the marker bubble. A base shape is filled with a tint color, then a top
 * layer is drawn over it without tint. Bounds go to both layers. Padding comes from the base
 * layer, and BubbleIconGenerator copies that padding onto its container.
 */
package app.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.jallevio.client.R;

class TintedBubbleDrawable extends Drawable {
    private final Drawable baseDrawable;
    private final Drawable topDrawable;
    /**
     * Defaults to -1, the same value colorForStyle returns for the white bubble.
     */
    private int tintColor = -1;

    public TintedBubbleDrawable(Context context) {
        baseDrawable = ContextCompat.getDrawable(context, R.drawable.marker_bubble_base);
        topDrawable = ContextCompat.getDrawable(context, R.drawable.marker_bubble_top);
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    public void draw(final Canvas canvas) {
        baseDrawable.draw(canvas);
        // SRC_IN keeps the tint only where pixels already exist, so the base shape takes the tint
        // color at its own alpha. Anything drawn earlier on the same canvas is tinted as well.
        canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
        topDrawable.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return baseDrawable.getPadding(padding);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        baseDrawable.setBounds(left, top, right, bottom);
        topDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void setBounds(Rect bounds) {
        baseDrawable.setBounds(bounds);
        topDrawable.setBounds(bounds);
    }
}
