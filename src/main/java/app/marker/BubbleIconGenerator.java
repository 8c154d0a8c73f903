/*
 * Renders a bubble-shaped marker icon as a Bitmap by drawing an inflated view tree off-screen. The
 * constructor inflates the layout and applies style 1. Setters then change the bubble tint, the
 * text appearance or the content view. renderTextIcon or renderBitmap measure, lay out and draw
 * the container's current state onto a new transparent bitmap. One TintedBubbleDrawable is kept
 * and reapplied as the container background whenever its tint changes.
 */
package app.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.ui.RotationLayout;

import com.jallevio.client.R;

public class BubbleIconGenerator {
    private final Context context;
    private float anchorU = 0.5F;
    private float anchorV = 1.0F;
    /**
     * Rotation in quarter turns used by renderBitmap: 1, 2 and 3 mean 90, 180 and 270 degrees, and
     * any other value draws unrotated.
     */
    private int orientation;
    private TintedBubbleDrawable bubbleDrawable;
    private TextView textView;
    private ViewGroup container;
    private RotationLayout rotationLayout;
    private View contentView;

    public BubbleIconGenerator(Context context) {
        this.context = context;
        bubbleDrawable = new TintedBubbleDrawable(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent. The layout's first child must be a RotationLayout holding a
        // TextView with id bubbleText, or the casts below fail.
        container = (ViewGroup) inflater.inflate(R.layout.marker_text_bubble, null);
        rotationLayout = (RotationLayout) container.getChildAt(0);
        contentView = textView = (TextView) rotationLayout.findViewById(R.id.bubbleText);
        // Runs last because it needs both bubbleDrawable and textView. Style 1 falls to the
        // defaults: a white bubble and the default text appearance.
        applyStyle(1);
    }

    // Styles 3 to 7 use a colored bubble, every other style a white one.
    private static int colorForStyle(final int style) {
        switch (style) {
            case 3:
                return 0xFFCC0000;
            case 4:
                return 0xFF0099CC;
            case 5:
                return 0xFF669900;
            case 6:
                return 0xFF9933CC;
            case 7:
                return 0xFFFF8800;
            default:
                return -1;
        }
    }

    /**
     * Covers the same styles 3 to 7 as colorForStyle, giving them the text appearance meant for a
     * colored bubble.
     */
    private static int appearanceForStyle(final int style) {
        switch (style) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return R.style.coloredTextAppearance;
            default:
                return R.style.defaultTextAppearance;
        }
    }

    public Bitmap renderBitmap() {
        // UNSPECIFIED lets the container take its natural size, and the same spec is reused for
        // height. layout must follow measure so that draw has real bounds.
        final int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(widthMeasureSpec, widthMeasureSpec);

        final int measuredWidth = container.getMeasuredWidth();
        final int measuredHeight = container.getMeasuredHeight();

        container.layout(0, 0, measuredWidth, measuredHeight);

        final int width;
        final int height;

        // Quarter turns swap the bitmap's width and height.
        if (orientation == 1 ||
                orientation == 3) {
            // For example, a 100x40 container at orientation 1 gives a 40x100 bitmap.
            height = container.getMeasuredWidth();
            width = container.getMeasuredHeight();
        } else {
            width = container.getMeasuredWidth();
            height = container.getMeasuredHeight();
        }

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0x00000000);

        final Canvas canvas = new Canvas(bitmap);

        switch (orientation) {
            case 3: {
                // Rotating 270 degrees maps a point (x, y) to (y, -x). Translating by height first
                // moves it to (y, height - x), back inside the bitmap.
                canvas.translate(0, height);
                canvas.rotate(270);

                break;
            }
            case 2: {
                canvas.rotate(180, width / 2, height / 2);
                break;
            }
            case 1: {
                // Rotating 90 degrees maps (x, y) to (-y, x). Translating by width gives (width -
                // y, x), which lies inside the swapped bitmap.
                canvas.translate(width, 0);
                canvas.rotate(90);

                break;
            }
        }

        container.draw(canvas);
        return bitmap;
    }

    public Bitmap renderTextIcon(final CharSequence text) {
        // If the content view has no bubbleText TextView, the text is dropped and the current
        // content is rendered as it is.
        if(textView != null) textView.setText(text);

        return renderBitmap();
    }

    public void setBackground(final Drawable background) {
        container.setBackgroundDrawable(background);

        if (background != null) {
            final Rect rect = new Rect();
            // The drawable's own padding becomes the container's padding, so the content sits
            // inside the bubble shape and not over its edges.
            background.getPadding(rect);
            container.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        } else {
            container.setPadding(0, 0, 0, 0);
        }
    }

    public void setBubbleColor(final int bubbleColor) {
        bubbleDrawable.setTintColor(bubbleColor);
        setBackground(bubbleDrawable);
    }

    public void setContentView(final View contentView) {
        rotationLayout.removeAllViews();
        rotationLayout.addView(contentView);
        this.contentView = contentView;

        View textView = rotationLayout.findViewById(R.id.bubbleText);
        // textView becomes null when the new view has no bubbleText TextView, and later text and
        // appearance calls then do nothing.
        this.textView = (TextView) (textView instanceof TextView ? textView : null);
    }

    public void applyStyle(final int style) {
        setBubbleColor(colorForStyle(style));
        setTextAppearance(context, appearanceForStyle(style));
    }

    public void setTextStyle(final int textStyle) {
        setTextAppearance(context, textStyle);
    }

    public void setTextAppearance(final Context context, final int textAppearanceId) {
        if (textView != null) {
            textView.setTextAppearance(context, textAppearanceId);
        }
    }
}
