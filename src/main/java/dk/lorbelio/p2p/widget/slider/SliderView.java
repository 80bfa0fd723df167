/*
 * Wraps a SliderSeekBar with title and subtitle texts, a cards button, a wrapper and a status
 * text. The bar's progress fades the texts out over the first 15 units and, with accessibility on,
 * triggers completion. The show and hide methods move the wrapper, cards button and status text in
 * and out with alpha animations. Full-slide listeners live on the seek bar, and enabling or
 * disabling swaps the wrapper background and toggles the texts. In edit mode only inflation
 * happens, so the child fields stay null.
 */
package dk.lorbelio.p2p.widget.slider;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import androidx.core.content.ContextCompat;
import dk.lorbelio.mobilepay.R;

public class SliderView extends FrameLayout {

    protected TextView text;
    protected TextView subtext;
    protected TextView statusText;
    protected SliderSeekBar seekBar;
    protected View wrapper;
    protected ImageButton cardsButton;
    /**
     * This counts raw progress units, not a fraction of the bar's max: from progress 15 onward the
     * texts are fully transparent.
     */
    private final int maxProgress = 15;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void hideWrapper() {
        ObjectAnimator fade = ObjectAnimator.ofFloat(wrapper, "alpha", .0f);
        fade.setDuration(200);
        fade.start();
    }

    private void hideStatusText() {
        statusText.setOnClickListener(null);
        statusText.setVisibility(GONE);
    }

    private void hideCards() {
        hideWrapper();
        ObjectAnimator fade = ObjectAnimator.ofFloat(cardsButton, "alpha", .0f);
        fade.setDuration(200);
        fade.start();
    }

    public void resetSeekBar() {
        seekBar.reset();
    }

    private void initViews(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_sliderbar, this);
        // In the layout preview the method stops after inflating, so the child fields remain null.
        if (isInEditMode()) return;
        wrapper = view.findViewById(R.id.seekbar_wrapper);
        seekBar = (SliderSeekBar) view.findViewById(R.id.slider_seekbar);
        text = (TextView) view.findViewById(R.id.slider_text);
        subtext = (TextView) view.findViewById(R.id.slider_subtext);
        cardsButton = (ImageButton) view.findViewById(R.id.slider_cards);
        statusText = (TextView) view.findViewById(R.id.slider_status_text);
        // The colour is captured once, so the alpha is always applied to the original colour and
        // repeated updates do not compound.
        final int defaultColor = text.getTextColors().getDefaultColor();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 6 gives 1 - 6/15 = 0.6, an alpha of 153; progress 20 is clamped to 15
                // and gives 0.
                final float alpha = 1 - Math.min(progress, maxProgress) / (float) maxProgress;
                text.setTextColor(Color.argb((int) (alpha * 255), Color.red(defaultColor),
                        Color.green(defaultColor), Color.blue(defaultColor)));
                subtext.setTextColor(Color.argb((int) (alpha * 255), Color.red(defaultColor),
                        Color.green(defaultColor), Color.blue(defaultColor)));
                // The parameter shadows the field and is typed as SeekBar, hence the check and
                // cast before calling checkComplete.
                if (seekBar instanceof SliderSeekBar) {
                    ((SliderSeekBar) seekBar).checkComplete();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The status text starts fading to transparent at once, with the animator's default
        // duration.
        ObjectAnimator fade = ObjectAnimator.ofFloat(statusText, "alpha", .0f);
        fade.start();
    }

    public void setTitleText(String title, boolean isFavorites) {
        text.setText(title);
        if (isFavorites) {
            // setTextSize(float) takes SP, so favourites get 20 sp and others 18 sp.
            text.setTextSize(20f);
        } else {
            text.setTextSize(18f);
        }
    }

    public ImageButton getCardsButton() {
        return cardsButton;
    }

    public SliderSeekBar.SliderFullListener getOnSliderFullListener() {
        return seekBar.getSliderListener();
    }

    public SliderSeekBar getSeekBar() {
        return seekBar;
    }

    public void showCardsButton() {
        cardsButton.setVisibility(VISIBLE);
        cardsButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // Only alpha is animated, so the wrapper and button stay in layout; the listener
                // then receives onReset.
                hideCards();
                seekBar.notifyReset();
            }
        });
    }

    public void showCards() {
        // showWrapper also removes the status text; the cards button then fades in with the same
        // 100 ms delay and 300 ms duration.
        showWrapper();
        ObjectAnimator fade = ObjectAnimator.ofFloat(cardsButton, "alpha", 1f);
        fade.setDuration(300);
        fade.setStartDelay(100);
        fade.start();
    }

    public void showWrapper() {
        // The status text's click listener is cleared along with hiding it.
        hideStatusText();
        ObjectAnimator fade = ObjectAnimator.ofFloat(wrapper, "alpha", 1f);
        fade.setDuration(300);
        fade.setStartDelay(100);
        fade.start();
    }

    public void setCardName(String cardBrand) {

        // A null or empty brand removes the subtitle; otherwise the brand is formatted into the
        // subtitle string.
        if (cardBrand == null || cardBrand.isEmpty()) {
            subtext.setVisibility(GONE);
            return;
        }
        subtext.setVisibility(VISIBLE);

        subtext.setText(getContext().getString(R.string.confirm_slider_send_money_subtitle, cardBrand));
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        // seekBar can still be null here, either in edit mode or when this runs before initViews
        // has assigned it.
        if(seekBar != null) {
            seekBar.setContentDescription(contentDescription);
        }
        super.setContentDescription(contentDescription);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // SliderSeekBar.setEnabled also hides or shows the bar itself.
        seekBar.setEnabled(enabled);

        if (enabled) {
            this.wrapper.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_slider));

            // Re-enabling shows only texts that already have content, so a blank title or subtitle
            // stays hidden.
            if(!TextUtils.isEmpty(text.getText())) {
                text.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(subtext.getText())) {
                subtext.setVisibility(View.VISIBLE);
            }
        } else {
            this.wrapper.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_slider_disabled));

            this.text.setVisibility(View.GONE);
            this.subtext.setVisibility(View.GONE);
        }

    }

    public void setOnSliderFullListener(SliderSeekBar.SliderFullListener listener) {
        seekBar.setSliderListener(listener);
    }

    public void setOnlineTextOnSlider(String onlineText) {
        text.setText(onlineText);
        // A fixed 20 sp, the same size setTitleText uses for favourites.
        text.setTextSize(20f);
    }
}
