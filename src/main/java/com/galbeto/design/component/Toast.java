/*
 * Shows a styled message bar that slides into a view hierarchy, with an optional action and
 * swipe-to-dismiss when it is hosted in a CoordinatorLayout. make picks a parent, inflates a
 * success or error ToastLayout, and sets the text, style and duration. show hands the duration and
 * this toast's callback to ToastManager. The callback's show and dismiss calls become messages on
 * a main-looper Handler, so attachAndShow and onDismissRequested run on the main thread.
 * attachAndShow adds the layout, attaches a swipe Behavior where possible and slides it in once
 * laid out. Dismissal slides it out, removes it and reports onDismissed.
 */
package com.galbeto.design.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.galbeto.design.BankIconIds;
import com.galbeto.design.DimenIds;
import com.galbeto.design.LayoutIds;
import com.galbeto.design.StyleableIds;
import com.galbeto.design.TextAppearanceIds;
import com.galbeto.design.ViewIds;

/**
 * Each instance owns one ToastLayout and one callback object. Every ToastManager call made from
 * here passes that callback as the key.
 */
public class Toast {

    /** The delay for animating toasts in. */
    private static final int ANIMATION_FADE_IN_DELAY = 70;

    /** The delay for animating toasts out. */
    private static final int ANIMATION_FADE_OUT_DELAY = 0;

    /** The duration of the fade animations. */
    private static final int ANIMATION_FADE_DURATION = 180;

    /** The duration of the slide animations. */
    private static final long ANIMATION_SLIDE_DURATION = 250L;

    /** Start of the alpha fade, as a fraction of the swipe distance. */
    private static final float DEFAULT_SWIPE_DISMISS_ALPHA = 0.1f;
    /** End of the alpha fade, as a fraction of the swipe distance. */
    private static final float DEFAULT_SWIPE_DISMISS_SCALE = 0.6f;

    /**
     * Shared easing for both slide animations.
     */
    static final Interpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

    /**
     * Bound to the main looper, so messages sent through managerCallback from any thread are
     * handled on the UI thread, where views may be changed.
     */
    private static final Handler handler;

    /**
     * Message codes for handleMessage; the Toast to act on travels in Message.obj.
     */
    private static final int MSG_SHOW = 0;
    private static final int MSG_DISMISS = 1;

    static {
        // The lambda forwards to the static handleMessage, whose boolean result tells Handler
        // whether the message was consumed.
        handler = new Handler(Looper.getMainLooper(), message -> handleMessage(message));
    }

    /**
     * Each request is posted rather than carried out directly, so view changes happen later on the
     * main thread and not inside the manager's call.
     */
    private final ToastManager.ToastCallback managerCallback = new ToastManager.ToastCallback() {
        @Override
        public void show() {
            handler.sendMessage(handler.obtainMessage(MSG_SHOW, Toast.this));
        }

        @Override
        public void dismiss() {
            handler.sendMessage(handler.obtainMessage(MSG_DISMISS, Toast.this));
        }
    };

    /**
     * Stored by setDuration and passed unchanged to ToastManager.show.
     */
    private int duration;

    /**
     * Inflated once in the constructor and reused; attachAndShow adds it to the container only
     * while it has no parent.
     */
    private final ToastLayout layout;

    /**
     * The parent chosen by findSuitableParent. It is also used for inflation, so the layout gets
     * LayoutParams of this parent's type.
     */
    private final ViewGroup container;

    private final Context context;

    /**
     * Chooses both the layout inflated in the constructor and the text appearance and icon applied
     * in setStyle.
     */
    public enum ToastStyle {
        Error,
        Success,
    }

    /**
     * Asks ToastManager to pause the timeout while a finger is down inside the toast and to resume
     * it on up or cancel. The base class still decides whether to intercept the event.
     */
    public final class Behavior extends SwipeDismissBehavior<ToastLayout> {
        @Override
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, ToastLayout child, MotionEvent event) {
            if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        ToastManager.getInstance().pauseTimeout(managerCallback);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        ToastManager.getInstance().resumeTimeout(managerCallback);
                        break;
                }
            }

            return super.onInterceptTouchEvent(parent, child, event);
        }

        /**
         * Turns a drag start into a dismissal through ToastManager.
         */
        public void onDragStart() {
            ToastManager.getInstance().dismiss(managerCallback);
        }
    }
    /**
     * The toast's root view, a LinearLayout holding the message and action TextViews. In onMeasure
     * it switches between horizontal and vertical arrangement based on the message's line count
     * and the action's width.
     */
    public static class ToastLayout extends LinearLayout {
        interface OnLayoutChangeListener {
            void onLayoutChange(View view, int left, int top, int right, int bottom);
        }

        private TextView messageView;
        private TextView actionView;

        private int maxWidth;
        private int maxActionWidth;

        /**
         * One-shot hook that Toast uses to start the slide-in after the first layout that changes
         * bounds; it is null when unused.
         */
        private Toast.ToastLayout.OnLayoutChangeListener layoutChangeListener;

        /**
         * Both max widths default to -1 when unset, and onMeasure treats any value not above 0 as
         * no limit. Elevation is set only when the attribute is present. The TypedArray is
         * recycled before inflation because it is no longer needed.
         */
        public ToastLayout(Context context, AttributeSet attrs) {
            super(context, attrs);

            final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.toastLayout);
            maxWidth = a.getDimensionPixelSize(StyleableIds.toastLayoutMaxWidth, -1);
            maxActionWidth = a.getDimensionPixelSize(StyleableIds.toastLayoutMaxActionWidth, -1);

            if (a.hasValue(StyleableIds.toastLayoutElevation)) {
                ViewCompat.setElevation(this, a.getDimensionPixelSize(StyleableIds.toastLayoutElevation, 0));
            }

            a.recycle();

            setClickable(true);

            // Inflates the content children into this layout; onFinishInflate later finds the
            // message and action views among them.
            LayoutInflater.from(getContext()).inflate(LayoutIds.toastContent, (ViewGroup) this);
        }

        /**
         * Changes only top and bottom padding. Horizontal padding is kept in whichever form the
         * view uses, relative (start/end) or absolute (left/right).
         */
        private static void applyPadding(View view, int paddingTop, int paddingBottom) {
            if (ViewCompat.isPaddingRelative(view)) {
                ViewCompat.setPaddingRelative(
                        view,
                        ViewCompat.getPaddingStart(view),
                        paddingTop,
                        ViewCompat.getPaddingEnd(view),
                        paddingBottom);
            } else {
                view.setPadding(
                        view.getPaddingLeft(), paddingTop, view.getPaddingRight(), paddingBottom);
            }
        }

        /**
         * Returns true if the orientation or the message padding changed, which tells onMeasure
         * that another measure pass is needed.
         */
        private boolean updateOrientation(int orientation, int messagePaddingTop, int messagePaddingBottom) {
            boolean changed = false;
            if (orientation != getOrientation()) {
                setOrientation(orientation);
                changed = true;
            }
            if (messageView.getPaddingTop() != messagePaddingTop
                    || messageView.getPaddingBottom() != messagePaddingBottom) {
                Toast.ToastLayout.applyPadding(messageView, messagePaddingTop, messagePaddingBottom);
                changed = true;
            }
            return changed;
        }

        /**
         * Fades the message, and the action only if it is visible, from 0 to 1. Delay and duration
         * are in milliseconds.
         */
        void animateIn(int delay, int duration) {
            ViewCompat.setAlpha(messageView, 0f);
            ViewCompat.animate(messageView)
                    .alpha(1f)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .start();

            if (actionView.getVisibility() == VISIBLE) {
                ViewCompat.setAlpha(actionView, 0f);
                ViewCompat.animate(actionView)
                        .alpha(1f)
                        .setDuration(duration)
                        .setStartDelay(delay)
                        .start();
            }
        }

        /**
         * Sets alpha to 1 before animating, so the fade-out always starts from full opacity.
         */
        void animateOut(int delay, int duration) {
            ViewCompat.setAlpha(messageView, 1f);
            ViewCompat.animate(messageView)
                    .alpha(0f)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .start();
            if (actionView.getVisibility() == VISIBLE) {
                ViewCompat.setAlpha(actionView, 1f);
                ViewCompat.animate(actionView)
                        .alpha(0f)
                        .setDuration(duration)
                        .setStartDelay(delay)
                        .start();
            }
        }

        /**
         * Null until onFinishInflate has run.
         */
        @Nullable
        TextView getActionView() {
            return actionView;
        }

        @Nullable
        TextView getMessageView() {
            return messageView;
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();

            // onMeasure and the animations dereference these fields, so they depend on this lookup
            // having run.
            messageView = findViewById(ViewIds.toastMessage);
            actionView = findViewById(ViewIds.toastAction);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // Only a layout that changes bounds reaches the listener, so an unchanged relayout
            // does not start another slide-in.
            if (changed && layoutChangeListener != null) {
                layoutChangeListener.onLayoutChange(this, l, t, r, b);
            }
        }

        /**
         * Measures in up to three passes: the normal pass, a capped pass when the result is wider
         * than maxWidth, and a final pass if orientation or padding had to change.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Example: with maxWidth 600 px and a measured width of 720 px, the view is measured
            // again with an EXACTLY 600 spec. The final pass reuses that capped spec as well.
            if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

            final int multiLineVPadding =getResources().getDimensionPixelSize(DimenIds.toastPaddingVerticalMultiLine);
            final int singleLineVPadding =
                    getResources().getDimensionPixelSize(DimenIds.toastPaddingVertical);

            // The line count comes from the message's text layout, which exists only after the
            // measure above.
            final boolean isMultiLine =messageView.getLayout().getLineCount() > 1;

            boolean remeasure = false;
            // Multi-line text with an action wider than maxActionWidth stacks the views
            // vertically. Example: with 24 px multi-line padding and 14 px single-line padding,
            // the message gets 24 px on top and 24 − 14 = 10 px below.
            if (isMultiLine && maxActionWidth > 0 && actionView.getMeasuredWidth() > maxActionWidth) {
                if (updateOrientation(
                        LinearLayout.VERTICAL, multiLineVPadding, multiLineVPadding - singleLineVPadding)) {
                    remeasure = true;
                }
            } else {
                // Otherwise the views stay in a row with equal top and bottom padding: the
                // multi-line value for wrapped text and the single-line value for one line.
                final int messagePadding = isMultiLine ? multiLineVPadding : singleLineVPadding;
                if (updateOrientation(LinearLayout.HORIZONTAL, messagePadding, messagePadding)) {
                    remeasure = true;
                }
            }

            // Skipped when nothing changed, so a stable layout is not measured a third time.
            if(remeasure) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        /**
         * Passing null removes the one-shot hook.
         */
        void setOnLayoutChangeListener(@Nullable Toast.ToastLayout.OnLayoutChangeListener onLayoutChangeListener) {
            this.layoutChangeListener = onLayoutChangeListener;
        }
    }

    /**
     * The layout is inflated against the parent without being attached, so it carries that
     * parent's LayoutParams type, which attachAndShow inspects. Any style other than Success,
     * including null, uses the error layout.
     */
    Toast(ViewGroup parent, ToastStyle style){
        this.container = parent;
        this.context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        if(style == ToastStyle.Success){
            layout = (ToastLayout) inflater.inflate(LayoutIds.toastSuccess, parent, false);
        }else{
            layout = (ToastLayout) inflater.inflate(LayoutIds.toastError, parent, false);
        }
    }

    private void animateIn() {
        // Starts one full height above its laid-out position. getHeight is meaningful only after
        // layout, which is why attachAndShow waits until the view is laid out.
        layout.setTranslationY(-layout.getHeight());
        ViewCompat.animate(layout)
                .translationY(0f)
                .setInterpolator(interpolator)
                .setDuration(ANIMATION_SLIDE_DURATION)
                .setListener(
                        new ViewPropertyAnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(View view) {
                                // The content fade begins 70 ms into the slide and lasts 180 ms,
                                // so it ends at 250 ms, together with the 250 ms slide.
                                layout.animateIn(ANIMATION_FADE_IN_DELAY, ANIMATION_FADE_DURATION);
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // ToastManager is told to restore the timeout only once the
                                // slide-in has finished.
                                ToastManager.getInstance().restoreTimeout(managerCallback);
                            }
                        })
                .start();
    }

    /**
     * Reverses the entry: the layout slides up by its current height while the content fades out
     * over 180 ms with no delay.
     */
    private void animateOut() {
        ViewCompat.animate(layout)
                .translationY(-layout.getHeight())
                .setInterpolator(interpolator)
                .setDuration(ANIMATION_SLIDE_DURATION)
                .setListener(
                        new ViewPropertyAnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(View view) {
                                layout.animateOut(ANIMATION_FADE_OUT_DELAY, ANIMATION_FADE_DURATION);
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // Removal and the onDismissed report wait for the slide to finish,
                                // so the view stays in place for the whole animation.
                                removeFromContainer();
                            }
                        })
                .start();
    }

    /**
     * Returns quietly when there is no layout or no message view.
     */
    private void announceMessage() {
        if (layout == null) {
            return;
        }

        TextView messageView = layout.getMessageView();
        if (messageView == null) {
            // Early exit, no message view at all.
            return;
        }

        // Posted to the message view's queue, so the announcement runs on the UI thread after the
        // current work and reads the text set by then.
        messageView.post(new Runnable() {
            @Override
            public void run() {
                announceText(messageView);
            }
        });
    }

    /**
     * Walks up from view through its ancestors. Each CoordinatorLayout met replaces the previous
     * candidate, so the outermost one on the path wins. The content FrameLayout is returned at
     * once only if no CoordinatorLayout was seen below it. Example: a button inside
     * CoordinatorLayout A inside the content frame returns A. If neither is found, the view itself
     * is used when it is a ViewGroup, and null otherwise.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallbackParent = view instanceof ViewGroup
                ? ((ViewGroup) view)
                : null;
        ViewGroup result = null;

        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                result = (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    if (result == null) {
                        return (ViewGroup) view;
                    }
                }
            }

            if (view != null) {
                final ViewParent parent = view.getParent();
                // A parent that is not a View ends the walk.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // Without a CoordinatorLayout, fall back to the view itself
        return result != null
                ? result
                : fallbackParent;
    }

    /**
     * True only while a SwipeDismissBehavior is dragging or settling. Outside a CoordinatorLayout
     * it is always false.
     */
    private boolean isSwipeDismissable() {
        final ViewGroup.LayoutParams lp = layout.getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            final CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams) lp;
            final CoordinatorLayout.Behavior behavior = clp.getBehavior();
            return behavior instanceof SwipeDismissBehavior
                    && ((SwipeDismissBehavior) behavior).getDragState() != SwipeDismissBehavior.STATE_IDLE;
        }
        return false;
    }

    /**
     * Only null text is skipped; empty text is still announced.
     */
    private static void announceText(TextView textView) {
        final CharSequence text = textView.getText();
        if (text == null) {
            return;
        }
        textView.announceForAccessibility(text);
    }

    /**
     * Runs once: it starts the slide-in and clears the listener, so later layout changes do not
     * replay it.
     */
    private void onLayoutChanged(View view, int left, int top, int right, int bottom) {
        animateIn();
        layout.setOnLayoutChangeListener(null);
    }

    /**
     * Unknown codes return false and leave the message unhandled.
     */
    private static boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_SHOW:
                ((Toast) message.obj).attachAndShow();
                return true;
            case MSG_DISMISS:
                ((Toast) message.obj).onDismissRequested();
                return true;
            default:
                return false;
        }
    }

    /**
     * Reports to ToastManager only after the view has been removed.
     */
    private void removeFromContainer() {
        container.removeView(layout);
        ToastManager.getInstance().onDismissed(managerCallback);
    }

    /**
     * Removes nothing itself; the request goes to ToastManager, keyed by this toast's callback.
     */
    public void dismiss(){
        ToastManager.getInstance().dismiss(managerCallback);
    }

    @NonNull
    public View getView() {
        return layout;
    }

    final void onDismissRequested() {
        // A hidden toast, or one that is mid-swipe, is removed at once instead of sliding out.
        if (layout.getVisibility() != View.VISIBLE || isSwipeDismissable()) {
            removeFromContainer();
        } else {
            animateOut();
        }
    }

    @NonNull
    public Toast setAction(
            @Nullable CharSequence text, @Nullable final View.OnClickListener listener) {
        final TextView action = layout.getActionView();
        // Empty or null text, or a null listener, hides the action and clears its click handler.
        if (TextUtils.isEmpty(text) || listener == null) {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setText(text);
            // The caller's listener runs first, then the toast dismisses itself.
            action.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onClick(view);
                            // Now dismiss the Toast
                            dismiss();
                        }
                    });
        }
        return this;
    }

    @NonNull
    public Toast setDuration(int duration){
        // Only stored here; it takes effect when show passes it to ToastManager.
        this.duration = duration;
        return this;
    }

    @NonNull
    public Toast setMessage(@NonNull CharSequence message) {
        // Changes only the text; style and icon come from setStyle.
        layout.getMessageView().setText(message);
        return this;
    }

    @NonNull
    public Toast setStyle(ToastStyle style){
        final TextView messageView = layout.getMessageView();
        // The text appearance is set before the tint because the icon tint copies the text colors
        // that the appearance produces. Success uses appearance2 with the success icon, and any
        // other style uses appearance1 with the error icon, both at the start edge.
        if(style == ToastStyle.Success){
            TextViewCompat.setTextAppearance(messageView, TextAppearanceIds.appearance2);
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    messageView, BankIconIds.toastSuccessIcon, 0, 0, 0);
            TextViewCompat.setCompoundDrawableTintList(messageView, messageView.getTextColors());
        }else{
            TextViewCompat.setTextAppearance(messageView, TextAppearanceIds.appearance1);
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    messageView, BankIconIds.toastErrorIcon, 0, 0, 0);
        }
        TextViewCompat.setCompoundDrawableTintList(messageView, messageView.getTextColors());
        return this;
    }

    public static Toast make(@NonNull View view, ToastStyle style, @NonNull CharSequence text, int duration) {
        // The style is used twice, to pick the inflated layout and to set the appearance and icon.
        // The text is set before show so that announceMessage has something to read.
        Toast toast = new Toast(findSuitableParent(view), style);
        toast.setMessage(text);
        toast.setStyle(style);
        toast.setDuration(duration);
        return toast;
    }

    public void show() {
        // Registration happens first; the announcement is posted and runs after this call returns.
        ToastManager.getInstance().show(duration, managerCallback);
        announceMessage();
    }

    /* package */ final void attachAndShow() {
        // Attach the layout if it has no parent yet
        if (layout.getParent() == null) {
            final ViewGroup.LayoutParams lp = layout.getLayoutParams();

            // Inside a CoordinatorLayout, make the toast swipe-dismissable
            if (lp instanceof CoordinatorLayout.LayoutParams) {
                final Behavior behavior = new Behavior();
                // Alpha stays full for the first 10% of the view's width of swipe and reaches zero
                // at 60%. Only start-to-end swipes dismiss.
                behavior.setStartAlphaSwipeDistance(DEFAULT_SWIPE_DISMISS_ALPHA);
                behavior.setEndAlphaSwipeDistance(DEFAULT_SWIPE_DISMISS_SCALE);
                behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
                // A completed swipe dismisses through ToastManager. Dragging or settling pauses
                // the timeout, and returning to idle resumes it.
                behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
                    @Override
                    public void onDismiss(View view) {
                        dismiss();
                    }

                    @Override
                    public void onDragStateChanged(int state) {
                        switch (state) {
                            case SwipeDismissBehavior.STATE_DRAGGING:
                            case SwipeDismissBehavior.STATE_SETTLING:
                                // If the view is being dragged or settling, pause the timeout
                                ToastManager.getInstance().pauseTimeout(managerCallback);
                                break;
                            case SwipeDismissBehavior.STATE_IDLE:
                                // If the view has been released, resume the timeout
                                ToastManager.getInstance().resumeTimeout(managerCallback);
                                break;
                        }
                    }
                });
                ((CoordinatorLayout.LayoutParams) lp).setBehavior(behavior);
            }

            // Added with the LayoutParams from inflation, which now carry the Behavior when one
            // was set.
            container.addView(layout);
        }

        // animateIn needs a real height, so a view that is not yet laid out waits for its first
        // bounds change through the one-shot listener.
        if (ViewCompat.isLaidOut(layout)) {
            // If the view is already laid out, animate it now
            animateIn();
        } else {
            // Otherwise animate it in once it has been laid out
            layout.setOnLayoutChangeListener(
                    new Toast.ToastLayout.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom) {
                            onLayoutChanged(view, left, top, right, bottom);
                        }
                    });
        }
    }
}
