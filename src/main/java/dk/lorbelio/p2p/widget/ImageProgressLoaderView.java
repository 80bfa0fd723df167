/*
 * Loader view that inflates three image layers and keeps one of them, loader_alpha, rotating. The
 * constructor builds the animator through initViews, so startSpinner and stopSpinner can start and
 * cancel it at any time afterwards.
 */
package dk.lorbelio.p2p.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.animation.ObjectAnimator;

import dk.lorbelio.mobilepay.R;

public class ImageProgressLoaderView extends FrameLayout {

    private ImageView alphaView;
    private ImageView centerView;
    private ImageView frameView;
    private ObjectAnimator spinnerAnimator;

    public ImageProgressLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_image_progress, this);

        alphaView = findViewById(R.id.loader_alpha);
        frameView = findViewById(R.id.loader_frame);
        centerView = findViewById(R.id.loader_center);

        // One full turn from 0 to 360 degrees takes 1000 ms. The linear interpolator keeps the
        // speed constant, so there is no visible pause at the wrap-around.
        spinnerAnimator = ObjectAnimator.ofFloat(alphaView, "rotation", 0, 360);
        spinnerAnimator.setDuration(1000);
        spinnerAnimator.setInterpolator(new LinearInterpolator());
        // -1 is ObjectAnimator's INFINITE and mode 1 is RESTART, so every turn starts again from 0
        // until stopSpinner cancels it.
        spinnerAnimator.setRepeatCount(-1);
        spinnerAnimator.setRepeatMode(1);
    }

    public void startSpinner() {
        spinnerAnimator.start();
    }

    public void stopSpinner() {
        spinnerAnimator.cancel();
    }

}
