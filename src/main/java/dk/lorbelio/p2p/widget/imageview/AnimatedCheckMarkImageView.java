/*
 * Shows a check mark that either reveals itself shortly after creation or waits for playAnimation,
 * depending on a boolean layout attribute. In the layout editor it only shows the static check
 * image.
 */
package dk.lorbelio.p2p.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.nineoldandroids.animation.ObjectAnimator;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.AttrIdTable;

@Deprecated
public class AnimatedCheckMarkImageView extends ImageView{
	private Context context;
	public AnimatedCheckMarkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Index 0 of the styled attribute array is that flag; when absent it is false, which
		// chooses the delayed reveal.
		TypedArray attributes = context.obtainStyledAttributes(attrs, AttrIdTable.AnimatedCheckMarkImageView, 0, 0);
		boolean playAnimation;
		try {
			playAnimation = attributes.getBoolean(0, false);
		} finally {
			attributes.recycle();
		}

		if (isInEditMode()) {
			setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_check_mark_100dp, null));
		} else if (!playAnimation) {
			prepareReveal();
		}
	}

	private void prepareReveal() {
		// Hidden and faded to alpha 0 so the static icon set next is not seen before the reveal.
		setVisibility(INVISIBLE);
		ObjectAnimator
				.ofFloat(this, "alpha", 0)
				.start();
		final Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_check_mark_100dp, null);
		setImageDrawable(icon);

		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 500 ms later and reveals only when the view is not already shown at that
				// moment; the reveal ends by playing the animated check.
				if(isShown()) return;
				setVisibility(VISIBLE);
				playAnimation();
			}
		}, 500);
	}

	public void playAnimation() {
		ObjectAnimator
				.ofFloat(this, "alpha", 0)
				.start();

		ObjectAnimator
				.ofFloat(this, "alpha", 1)
				.start();
		// A fresh animated drawable is created on each call, so every call replays the check from
		// its start.
		AnimatedVectorDrawableCompat drawable = AnimatedVectorDrawableCompat.create(getContext(),R.drawable.ic_check_mark_animated_72dp);
		setImageDrawable(drawable);
		drawable.start();
	}
}
