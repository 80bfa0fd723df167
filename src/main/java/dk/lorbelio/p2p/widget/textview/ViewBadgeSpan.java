/*
 * Renders a short text as a rounded badge image so it can sit inline in spanned text. A layout is
 * inflated and filled in, then measured at its natural size, drawn to a bitmap and wrapped as a
 * drawable. Background, colors and padding are applied only when both colors are non-zero;
 * otherwise the layout's own styling is kept. A new drawable is built on each getDrawable call.
 */
package dk.lorbelio.p2p.widget.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.extensions.StringKt;
import dk.lorbelio.p2p.helper.AvatarColors;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;

public class ViewBadgeSpan extends DynamicDrawableSpan {
    private int backgroundColor;
    private int textColor;
    private Context context;
    private String text;
    private int horizontalPadding;
    private int verticalPadding;
    private int layoutResId;

    public ViewBadgeSpan(Context context, String spannableText, int resId) {
        this.context = context;
        this.text = spannableText;
        this.layoutResId = resId;
    }

    private Drawable createBackground() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        float radius = DateAmountFormatter.dpToPx(15.0F);
        // Eight radii, an x and y pair for each corner, all 15dp, round every corner.
        shape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        shape.setColor(backgroundColor);
        return shape;
    }

    public static Object viewToDrawable(Context context, View v) {
        // An UNSPECIFIED spec lets the view take whatever size its content wants, and that size
        // then becomes its layout bounds at the origin.
        int padding = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(padding, padding);
        v.layout(0, 0, v.getMeasuredWidth(),
                v.getMeasuredHeight());

        // Creating a bitmap from the view.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        v.setDrawingCacheEnabled(true);
        Bitmap cacheBmp = v.getDrawingCache();
        // The returned image is a mutable copy of the drawing cache, taken before that cache is
        // destroyed.
        Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
        v.destroyDrawingCache();
        cacheBmp.recycle();

        return new BitmapDrawable(context.getResources(), viewBmp);
    }

    private BitmapDrawable createBadgeDrawable(String spannableText) {
        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflated with no parent, so the layout must contain views with both ids looked up below.
        View badgeView = inflater.inflate(layoutResId, null);

        View containerTextView = badgeView.findViewById(R.id.w_spannable_container);
        TextView dynamicTextView = (TextView) badgeView.findViewById(R.id.textview_spannable_text);

        if (backgroundColor != 0 && textColor != 0) {
            KeyboardUtils.setViewBackground(containerTextView, createBackground());

            // A padding of 0 falls back to 4dp vertically and 8dp horizontally.
            int verticalP = DateAmountFormatter.dpToPx(verticalPadding != 0 ? verticalPadding : 4.0F);
            int horizontalP = DateAmountFormatter.dpToPx(horizontalPadding != 0 ? horizontalPadding : 8.0F);
            containerTextView.setPadding(horizontalP, verticalP, horizontalP, verticalP);

            dynamicTextView.setTextColor(textColor);
        }
        dynamicTextView.setTypeface(Typeface.create(AvatarColors.boldTypeface, Typeface.BOLD));

        // The badge shows the result of StringKt.truncate with a limit of 20, not the full text.
        dynamicTextView.setText(StringKt.truncate(spannableText, 20));

        return (BitmapDrawable) viewToDrawable(context, badgeView);
    }

    @Override
    public Drawable getDrawable() {
        Drawable d = createBadgeDrawable(text);
        // Bounds are set to the bitmap's intrinsic size so that the span measures the badge at its
        // rendered size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
