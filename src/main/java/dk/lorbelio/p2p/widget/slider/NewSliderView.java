/*
 * Hosts a slider bar with a title, an optional subtitle and a cards button, and fades both texts
 * out as the bar moves. It also reports where the bar's thumb is, so SliderRevealAnimations can
 * centre its circles on it. The constructor inflates the children, applies the styled title,
 * subtitle and size, then makes this view the bar's seek listener and starts a shimmer on both
 * texts. Slide-complete and cards-click listeners are passed straight to the child views.
 */
package dk.lorbelio.p2p.widget.slider;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.AttrIdTable;

public class NewSliderView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    private ImageButton cardsButton;
    private SliderBar slider;
    private TextView title;
    private TextView subtitle;

    public NewSliderView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public NewSliderView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        setBackgroundResource(R.color.primary);
        LayoutInflater.from(context).inflate(R.layout.view_slider_new, this, true);
        setLayoutTransition(new LayoutTransition());
        slider = findViewById(R.id.slider_bar);
        cardsButton = findViewById(R.id.b_cards);
        title = findViewById(R.id.tv_slider_title);
        subtitle = findViewById(R.id.tv_slider_subtitle);
        if (attr != null) {
            // Indices follow the order of AttrIdTable.newSliderViewAttrs: 1 is the title, 0 the
            // subtitle and 2 the text size; a size of -1 means the attribute was absent.
            TypedArray typedArray = context.obtainStyledAttributes(attr, AttrIdTable.newSliderViewAttrs);
            String text = typedArray.getString(1);
            String subtitleText = typedArray.getString(0);
            int textSize = typedArray.getDimensionPixelSize(2, -1);
            // The values are already in locals, so recycling here does not lose them.
            typedArray.recycle();
            title.setText(text);
            // The size is read as a pixel dimension, so it is applied in PX rather than the
            // default SP.
            if (textSize > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // An empty or missing subtitle leaves the subtitle at whatever visibility the layout
            // gives it.
            if (!TextUtils.isEmpty(subtitleText)) {
                subtitle.setVisibility(VISIBLE);
                subtitle.setText(subtitleText);
            }
        }
        slider.setOnSeekBarChangeListener(this);
        setupShimmer();
    }

    private void setupShimmer() {
        Shimmer shimmer = new Shimmer();
        shimmer.setDuration(1800);
        // Both casts throw a ClassCastException at construction unless the layout declares these
        // ids as ShimmerTextView.
        shimmer.start(((ShimmerTextView) title));
        shimmer.start(((ShimmerTextView) subtitle));
    }

    public void resetSlider() {
        this.slider.reset();
    }


    public void revealWithCircle(View hidden, View shown) {
        SliderRevealAnimations.reveal(getContext(), this, hidden, shown);
    }

    public void concealWithCircle(View shown, View hidden) {
        SliderRevealAnimations.conceal(getContext(), this, shown, hidden);
    }

    public int getThumbCenterX() {
        // Shifts the bar-relative thumb centre by this view's own padding, which puts it in this
        // view's coordinates only if the bar sits at that padding edge.
        return slider.getThumbCenterX() + getPaddingLeft();
    }

    public int getThumbCenterY() {
        return slider.getThumbCenterY() + getPaddingTop();
    }

    public int getThumbRadius() {
        return slider.getThumbRadius();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The texts reach full transparency at half the bar; with max 100 and progress 25, min(50,
        // 100) / 100 = 0.5, so alpha is 0.5.
        final float alpha = 1.0f - (float) Math.min(progress * 2, slider.getMax()) / slider.getMax();
        // Only the alpha is replaced, not multiplied, so re-reading the colour set on the last
        // call does not compound the fade.
        int color = title.getTextColors().getDefaultColor();
        color = Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
        title.setTextColor(color);
        subtitle.setTextColor(color);

        // Completion fires here only when accessibility services are on; otherwise the bar's own
        // touch handling decides.
        slider.checkComplete();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setCardsOnClickListener(OnClickListener listener) {
        this.cardsButton.setOnClickListener(listener);
    }

    public void setCardsVisible(boolean visible) {
        cardsButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnSlideCompleteListener(SliderBar.SlideCompleteListener listener) {
        this.slider.setOnSlideCompleteListener(listener);
    }

    public void setSliderTitle(int resId) {
        title.setText(resId);
    }
}
