/*
 * Hosts a TimelyView countdown inflated into this layout and forwards start and text-colour calls
 * to it; the constructor inflates first, so the timer exists before any public method runs.
 */
package dk.lorbelio.p2p.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.gitonway.countzero.TimelyView;

import dk.lorbelio.mobilepay.R;

public class CountdownView extends RelativeLayout {

    private TimelyView timer;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View countdownView = LayoutInflater.from(context).inflate(R.layout.actionbar_countdown, this);
        timer = (TimelyView) countdownView.findViewById(R.id.countdown);
    }

    public void startCountdown(int seconds) {
        // Only values below 10 start the timer; a value of 10 or more is ignored, and negative
        // values are passed on unchecked.
        if (seconds < 10) {
            timer.setFromNumber(seconds);
            timer.start();
        }
    }

    public void setTextColor(int color) {
        timer.setTextColor(color);
    }

}
