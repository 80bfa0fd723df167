/*
 * Shows a check mark, either as a static image set at creation or, when the layout flag is true,
 * left empty until playCheckAnimation plays an animated one.
 */
package dk.lorbelio.p2p.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.AttrIdTable;

public class CheckMarkView extends AppCompatImageView {

	private Context context;

	public CheckMarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// The layout editor skips the attribute lookup and always gets the static image.
		if (isInEditMode()) {
			showStaticCheck();
		} else {
			TypedArray attributes = context.obtainStyledAttributes(attrs, AttrIdTable.CheckMarkView, 0, 0);
			try {
				boolean playAnimation = attributes.getBoolean(0, false);
				applyInitialState(playAnimation);
			} finally {
				attributes.recycle();
			}
		}
	}

	private void applyInitialState(boolean playAnimation) {
		// With the flag true no image is set, so the view stays blank until playCheckAnimation is
		// called.
		if (!playAnimation) {
			showStaticCheck();
		}
	}

	private void showStaticCheck() {
		Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_check_mark_success_72dp, null);
		setImageDrawable(icon);
	}

	public void playCheckAnimation() {
		// Builds a new animated drawable per call, so each call restarts the animation and
		// replaces any static image.
		AnimatedVectorDrawableCompat drawable = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.ic_check_mark_animated_72dp);
		setImageDrawable(drawable);
		drawable.start();
	}

}
