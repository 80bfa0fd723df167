/*
 * Shows a row of dots, one per ViewPager page, and highlights the dot of the selected page.
 * setViewPager must be called first: it rebuilds the dots, registers the indicator as the pager's
 * page listener and selects the pager's current item. Two shared animators, one for the newly
 * selected dot and one for the dot losing selection, are retargeted on each change, and
 * currentPosition records which dot is highlighted.
 */
package dk.lorbelio.p2p.widget.viewpager;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.AttrIdTable;

import java.util.Objects;

public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

  /**
   * -1 and 0 mark values not given in XML; initAnimators replaces them with defaults.
   */
  private int dotMargin = -1, dotWidth = -1, dotHeight = -1;
  private int unselectedAnimatorRes = 0, selectedDrawableRes = 0, unselectedDrawableRes = 0;
  private Animator unselectedAnimator, selectedAnimator;
  private ViewPager viewPager;
  private int currentPosition = 0;

  public CircleIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);
    readAttributes(context, attrs);
    initAnimators(context);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    if (attrs == null) return;

    // Attributes are read by index into that table; missing dimensions give -1, a missing selected
    // drawable gives the default circle shape, and a missing unselected drawable gives the
    // selected one.
    TypedArray ta = context.obtainStyledAttributes(attrs, AttrIdTable.circleIndicatorAttrs);
    dotWidth = ta.getDimensionPixelSize(6, -1);
    dotHeight = ta.getDimensionPixelSize(4, -1);
    dotMargin = ta.getDimensionPixelSize(5, -1);
    unselectedAnimatorRes = ta.getResourceId(1, 0);
    selectedDrawableRes = ta.getResourceId(2, R.drawable.shape_circle_sliding_menu);
    unselectedDrawableRes = ta.getResourceId(3, selectedDrawableRes);
    ta.recycle();
  }

  private void initAnimators(Context context) {
    // Each unset dimension becomes 5dp, for example 10px at density 2.
    dotWidth = dotWidth < 0 ? dpToPx(5) : dotWidth;
    dotHeight = dotHeight < 0 ? dpToPx(5) : dotHeight;
    dotMargin = dotMargin < 0 ? dpToPx(5) : dotMargin;

    selectedAnimator = AnimatorInflater.loadAnimator(context, R.animator.scale_with_alpha);

    // Without a custom animator, the unselected dot plays the selected animation backwards through
    // ReverseInterpolator.
    if (unselectedAnimatorRes == 0) {
      unselectedAnimator = AnimatorInflater.loadAnimator(context, R.animator.scale_with_alpha);
      unselectedAnimator.setInterpolator(new ReverseInterpolator());
    } else {
      unselectedAnimator = AnimatorInflater.loadAnimator(context, unselectedAnimatorRes);
    }

    selectedDrawableRes = selectedDrawableRes == 0 ? R.drawable.shape_circle_sliding_menu : selectedDrawableRes;
    unselectedDrawableRes = unselectedDrawableRes == 0 ? selectedDrawableRes : unselectedDrawableRes;
  }

  private void createDots(ViewPager pager) {
    removeAllViews();
    // The pager must have an adapter; with no pages the row stays empty.
    int count = pager.getAdapter().getCount();

    if (count <= 0) {
      return;
    }

    addDot(selectedDrawableRes, selectedAnimator);
    for (int i = 1; i < count; i++) {
      addDot(unselectedDrawableRes, unselectedAnimator);
    }
  }

  private void addDot(int backgroundRes, Animator animator) {

    // One animator instance serves every dot, so it is ended before it moves to the new dot; after
    // creation it targets only the last dot added with it.
    if (animator.isRunning()) {
      animator.end();
    }

    View dot = new View(getContext());
    dot.setBackgroundResource(backgroundRes);
    addView(dot, dotWidth, dotHeight);

    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
    lp.leftMargin = dotMargin;
    lp.rightMargin = dotMargin;
    dot.setLayoutParams(lp);

    animator.setTarget(dot);
    animator.start();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    if(unselectedAnimator.isRunning()) {
      unselectedAnimator.end();
    }

    if(selectedAnimator.isRunning()) {
      selectedAnimator.end();
    }

    // Both positions must have a dot, since getChildAt gives null out of range. Moving from page 0
    // to 2, dot 0 gets the unselected drawable and the reverse animation, and dot 2 gets the
    // selected drawable and animation.
    View currentDot = getChildAt(currentPosition);
    currentDot.setBackgroundResource(unselectedDrawableRes);

    View selectedDot = getChildAt(position);
    selectedDot.setBackgroundResource(selectedDrawableRes);

    unselectedAnimator.setTarget(currentDot);
    unselectedAnimator.start();

    selectedAnimator.setTarget(selectedDot);
    selectedAnimator.start();

    currentPosition = position;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        Objects.requireNonNull(viewPager, "can not find Viewpager , setViewPager first");
        viewPager.setOnPageChangeListener(onPageChangeListener);
        viewPager.setOnPageChangeListener(onPageChangeListener);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.currentPosition = 0;

        createDots(viewPager);

        // The single-listener setter keeps one listener, so the indicator replaces any previous
        // one.
        this.viewPager.setOnPageChangeListener(null);
        this.viewPager.setOnPageChangeListener(this);

        // Syncs the dots when the pager is not on page 0; with no dots the call is skipped.
        if (getChildCount() > 0) {
            onPageSelected(viewPager.getCurrentItem());
        }
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 plus 0.5, so 8px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ReverseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float value) {
      // Maps progress 0 to 1 and 1 to 0, so the animation runs from its end values back to its
      // start.
      return Math.abs(1.0f - value);
    }
  }
}
