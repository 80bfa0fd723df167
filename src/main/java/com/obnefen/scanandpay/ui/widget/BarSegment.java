/*
 * A weighted segment of a horizontal bar that shows a label, a value framed by optional prefix and
 * suffix text, and two layers that can be revealed: a content layer and a full-screen layer. The
 * constructor inflates bar_segment into the segment itself and hides everything. Callers then set
 * the label, affixes and dividers, and reveal a layer with showContent or showFullScreen. Both
 * reveal methods scale their layer using this segment's LinearLayout weight and the shared
 * animationTime, and report the end through AnimationListener.
 */
package com.obnefen.scanandpay.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.LayoutIds;
import app.model.ViewIds;

import com.obnefen.scanandpay.ui.ViewAnimations;

public class BarSegment extends RelativeLayout {


	private View contentView;
	private View fullScreenView;
	
	private View leftDivider;
	private View rightDivider;
	
	private TextView labelView;
	
	private View valueContainer;
	private TextView prefixView;
	private TextView suffixView;
	private TextView valueView;
	
	/**
	 * Duration passed to both reveal animations; setFullScreenAnimationTime changes it for
	 * showContent as well.
	 */
	private long animationTime = 1750;
	
	/**
	 * When false, showFullScreen skips its layer and animation and only runs the listener;
	 * showContent ignores this flag.
	 */
	private boolean animationEnabled = true;
	

	public interface AnimationListener {
		void onAnimationEnd();
	}



	public BarSegment(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View root = inflater.inflate(LayoutIds.bar_segment, this);
		
		fullScreenView = root.findViewById(ViewIds.full_screen);
		contentView = root.findViewById(ViewIds.content);
		
		leftDivider = root.findViewById(ViewIds.left_divider);
		rightDivider = root.findViewById(ViewIds.right_divider);
		
		labelView = (TextView) root.findViewById(ViewIds.label);

		valueContainer = root.findViewById(ViewIds.value_container);
		prefixView = (TextView) root.findViewById(ViewIds.prefix);
		suffixView = (TextView) root.findViewById(ViewIds.suffix);
		valueView = (TextView) root.findViewById(ViewIds.value);
		
		// Starting with every layer GONE and every text empty means nothing shows until a caller
		// reveals it.
		hideAll();
	}
	
	
	private void hideAll() {
		fullScreenView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		
		leftDivider.setVisibility(View.GONE);
		rightDivider.setVisibility(View.GONE);
		
		labelView.setText("");
		
		valueContainer.setVisibility(View.GONE);
		prefixView.setText("");
		suffixView.setText("");
		valueView.setText("");
	}
	
	
	public void setAnimationEnabled(boolean enabled) {
		animationEnabled = enabled;
	}
	
	
	public boolean isContentVisible() {
		return contentView.getVisibility() == View.VISIBLE;
	}
	
	
	public void showContent(AnimationListener animationListener) {
		contentView.setVisibility(View.VISIBLE);
		// The cast requires the parent to be a LinearLayout; under any other parent it throws
		// ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		ViewAnimations.animateBarScale(contentView, params.weight, animationTime, animationListener);
	}
	
	
	public void showFullScreen(AnimationListener animationListener) {
		if (animationEnabled) {
			fullScreenView.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
			ViewAnimations.animateBarScale(fullScreenView, params.weight, animationTime, animationListener);
		}
		else {
			// The listener is still called, and at once, so callers waiting on the animation carry
			// on without it.
			if (animationListener != null) {
				animationListener.onAnimationEnd();
			}
		}
	}
	
	
	public void showValue(String text) {
		showValueWithGravity(text, Gravity.RIGHT);
	}
	
	
	public void showValueWithGravity(String text, int gravity) {
		valueView.setText(text);
		valueView.setGravity(gravity);
		valueContainer.setVisibility(View.VISIBLE);
		
		ViewAnimations.showWithFade(valueView);
		ViewAnimations.playDefaultAnimation(valueContainer);
	}
	
	
	public void setFullScreenAnimationTime(long time) {
		animationTime = time;
	}
	
	
	public void setLabel(String label) {
		labelView.setText(label);
	}
	
	
	public void setLeftDividerVisibility(boolean visible) {
		leftDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	
	public void setPrefix(String prefix) {
		prefixView.setText(prefix);
		// An empty or null prefix removes the view from the layout instead of leaving blank space;
		// otherwise the prefix fades in.
		if (TextUtils.isEmpty(prefix)) {
			prefixView.setVisibility(GONE);
		} else {
			ViewAnimations.showWithFade(prefixView);
		}
	}
	
	
	public void setRightDividerVisibility(boolean visible) {
		rightDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	
	public void setSuffix(String suffix) {
		suffixView.setText(suffix);
		if (TextUtils.isEmpty(suffix)) {
			suffixView.setVisibility(GONE);
		} else {
			ViewAnimations.showWithFade(suffixView);
		}
	}
}
