/*
 * LinearLayoutManager for the search results list that reports no support for predictive item
 * animations.
 */
package dk.lorbelio.p2p.feature.contactpicker.customview.searchresults;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.annotations.Nullable;

public final class LinearLayoutManagerWithDisabledPredictiveAnimations extends LinearLayoutManager {

	public LinearLayoutManagerWithDisabledPredictiveAnimations(@Nullable Context context) {
		super(context);
	}

	/**
	 * Returning false makes RecyclerView skip the predictive pre-layout pass, so item changes use
	 * simple animations.
	 */
	@Override
	public boolean supportsPredictiveItemAnimations() {
		return false;
	}
}
