/*
 * Builds a receipt that starts hidden above its top edge, is lowered to leave a strip showing, and
 * then slides fully into place, after which tilt and scroll drive further effects. The constructor
 * reads a store flag, inflates one of two layouts and binds the child views. A one-time pre-draw
 * pass moves the receipt up by its full height, and a posted peekReceipt lowers it again. Callers
 * fill in text through the setters and then call slideIn or slideInWithDelay. When that slide
 * ends, it starts the store overlays and spotlights, reveals an uploaded image and enables
 * sensor-driven tilt. The reconcile panel works only after initReconcile.
 */
package dk.lorbelio.p2p.widget.receipt;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;

import app.features.FeatureFlags;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.FloatEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.AttrIdTable;
import dk.lorbelio.p2p.helper.BitmapUtils;
import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.helper.ScrollWatcher;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.helper.model.Transaction;
import dk.lorbelio.p2p.service.model.ReconciledReceipt;
import dk.lorbelio.p2p.ui.receipts.ReceiptDetailsBinder;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Receipt view which simulates the effect of a physical receipt
 * leaving a printer slot.
 */
public class PrinterReceiptView extends RelativeLayout implements SensorEventListener,
        ViewTreeObserver.OnPreDrawListener, ReceiptView {

    private TextView nameText;
    private TextView phoneText;
    private TextView messageText;
    private View paperContent;
    private TextView amountText;
    private TextView dateText;
    private TextView orderIdText;
    private TextView paymentIdText;
    private TextView paymentMessageText;
    /**
     * Height in pixels set for the upload image by setUploadImage; the slide-in end uses it to
     * offset the round image, and it stays 0 until an upload image is set.
     */
    private float imageWidth;
    private RoundedImageView receiptImage;
    private TextView feeText;
    private View receiptLayout;
    /**
     * Calls setCurrentElevationValue by reflection through the property name
     * "CurrentElevationValue", easing each new sensor reading in over 50 ms.
     */
    private ObjectAnimator elevationAnimator;
    private Context context;
    private ImageView uploadImage;
    private View imageWrapper;
    private View dateIdWrapper;
    private View overlay1;
    private View overlay2;
    private View overlay3;
    private View overlay4;
    private View overlay5;
    /**
     * Pixel height of receipt left visible by peekReceipt, converted from defaultOffset in dp.
     */
    private float hiddenOffset;
    /**
     * Previous tilt reading, used as the start value of the next elevation animation so
     * consecutive readings join up.
     */
    private float lastElevation = 0.0f;
    /**
     * Set only when the slide-in ends; until then onSensorChanged drops every event.
     */
    private boolean animationFinished = false;
    private final int defaultOffset = 24;
    /**
     * Created once by startBounce and reused, so its start and end positions stay fixed at the
     * translation seen on that first call.
     */
    private ObjectAnimator bounceAnimator;
    private View spotlightLeft;
    private View spotlightRight;
    private View backgroundMovingLeft;
    private View backgroundMovingRight;
    private View backgroundMovingWrapper;
    private View detailsDivider;
    private TextView paymentInvoiceText;
    private View paymentInvoiceLoader;
    private ViewSwitcher detailsSwitcher;
    /**
     * Read from the first styleable attribute; it picks the store layout and enables overlays and
     * spotlights after slide-in.
     */
    private boolean isStore;
    /**
     * Display rotation captured once at construction; onSensorChanged uses it to pick which sensor
     * axis counts as tilt in landscape.
     */
    private int displayOrientation;
    /**
     * Distance in pixels the reconcile panel travels when it slides out or in.
     */
    private final int slideDistance = 340;
    private View reconcileContainer;
    private View reconcileConfirmedContainer;
    private View reconcileWrapper;
    private TextView reconcileConfirmedText;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Key for the reconciled-receipt lookups; stays null until setPaymentId runs.
     */
    private String paymentId;

    /**
     * @param context App context.
     * @param attrs   Attributeset.
     */
    public PrinterReceiptView(Context context, AttributeSet attrs) {
        // Inflation happens inside this call, so every child view bound by inflateLayout exists as
        // soon as construction returns.
        super(context, attrs);
        initView(context, attrs);
    }

    private void hideReconcileView() {
        // Slides the panel down by slideDistance over 500 ms; both views leave the layout only
        // when that finishes, so the slide stays visible.
        ObjectAnimator animator = ObjectAnimator.ofFloat(reconcileWrapper, "translationY", 0, slideDistance);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                reconcileContainer.setVisibility(GONE);
                reconcileWrapper.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void inflateLayout() {
        int layout;

        // isStore must already be read here, since it decides which layout is inflated.
        if (isStore) {
            layout = R.layout.view_receipt_store;
        } else {
            layout = R.layout.view_receipt;
        }

        // Inflating with this view as root attaches the layout directly, so findViewById on this
        // view and on the returned root find the same children.
        View onCreateRootView = LayoutInflater.from(context).inflate(layout, this);
        receiptLayout = onCreateRootView.findViewById(R.id.receipt_layout);
        paperContent = onCreateRootView.findViewById(R.id.receipt_layout_paper_content);
        amountText = (TextView) onCreateRootView.findViewById(R.id.receipt_amount);
        dateText = (TextView) onCreateRootView.findViewById(R.id.receipt_date);
        nameText = (TextView) onCreateRootView.findViewById(R.id.receipt_name);
        phoneText = (TextView) onCreateRootView.findViewById(R.id.receipt_phone);
        paymentMessageText = (TextView) onCreateRootView.findViewById(R.id.receipt_payment_message);
        messageText = (TextView) onCreateRootView.findViewById(R.id.receipt_message);
        receiptImage = (RoundedImageView) onCreateRootView.findViewById(R.id.receipt_image);
        feeText = (TextView) onCreateRootView.findViewById(R.id.receipt_fee);
        uploadImage = (ImageView) findViewById(R.id.receipt_image_upload);
        imageWrapper = onCreateRootView.findViewById(R.id.receipt_image_wrapper);
        dateIdWrapper = onCreateRootView.findViewById(R.id.receipt_date_id_wrapper);
        paymentInvoiceText = (TextView) onCreateRootView.findViewById(R.id.receipt_payment_invoice);
        paymentInvoiceLoader = onCreateRootView.findViewById(R.id.receipt_payment_invoice_loader);
        overlay1 = onCreateRootView.findViewById(R.id.receipt_overlay_1);
        overlay2 = onCreateRootView.findViewById(R.id.receipt_overlay_2);
        overlay3 = onCreateRootView.findViewById(R.id.receipt_overlay_3);
        overlay4 = onCreateRootView.findViewById(R.id.receipt_overlay_4);
        overlay5 = onCreateRootView.findViewById(R.id.receipt_overlay_5);
        spotlightLeft = onCreateRootView.findViewById(R.id.receipt_spotlight_left);
        spotlightRight = onCreateRootView.findViewById(R.id.receipt_spotlight_right);
        backgroundMovingLeft = onCreateRootView.findViewById(R.id.receipt_background_moving_left);
        backgroundMovingRight = onCreateRootView.findViewById(R.id.receipt_background_moving_right);
        backgroundMovingWrapper = onCreateRootView.findViewById(R.id.receipt_background_moving_wrapper);
        detailsDivider = onCreateRootView.findViewById(R.id.v_details_divider);
        orderIdText = (TextView) onCreateRootView.findViewById(R.id.tv_details_1);
        paymentIdText = (TextView) onCreateRootView.findViewById(R.id.tv_details_2);
        detailsSwitcher = (ViewSwitcher) onCreateRootView.findViewById(R.id.w_details);

        // Converts 24 dp with the current density; at density 3.0 this gives 72 px.
        hiddenOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultOffset,
                getResources().getDisplayMetrics());

        // This makes the background slide "up" from behind the receipt
        ViewHelper.setTranslationY(backgroundMovingWrapper, DateAmountFormatter.dpToPx(8));
        // The fee starts hidden; only setFee(String) makes it visible, while setFee(BigDecimal)
        // changes the text alone.
        feeText.setVisibility(INVISIBLE);

        // Registers onPreDraw, which runs on the next drawing pass and hides the receipt before it
        // is first drawn.
        getViewTreeObserver().addOnPreDrawListener(this);

        // Posting defers peekReceipt to a later message; it acts only once the receipt has a
        // non-zero height, so it depends on layout having run by then.
        post(new Runnable() {
            @Override
            public void run() {
                peekReceipt(2000);
            }
        });
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;

        // Index 0 of this attribute table is read as the store flag, defaulting to false when the
        // attribute is absent.
        TypedArray array =
                context.obtainStyledAttributes(attrs, AttrIdTable.printerReceiptViewAttrs);

        isStore = array.getBoolean(0, false);

        // Values must be read before recycle, which hands the TypedArray back for reuse.
        array.recycle();

        setClipChildren(true);
        setClipToPadding(true);

        // The single value 0 is a placeholder; onSensorChanged replaces the values before every
        // start.
        elevationAnimator = ObjectAnimator.ofObject(this, "CurrentElevationValue", new FloatEvaluator(), 0);
        elevationAnimator.setDuration(50);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getOrientation reports the display rotation at this moment and is not refreshed when the
        // device later rotates.
        displayOrientation = wm.getDefaultDisplay().getOrientation();

        // Runs last because it depends on context and isStore set above.
        inflateLayout();
    }

    private boolean isReconciled() {
        // Linear scan of all stored reconciled receipts; a null paymentId never matches, so this
        // returns false before setPaymentId is called.
        for (ReconciledReceipt item : AppPreferences.getInstance().getReconciledReceipts()) {
            if (paymentId != null && paymentId.equals(item.getPaymentId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Shows the confirmation row and fills it from the first stored entry with a matching id; if
     * none matches, the text keeps its layout default. paymentId must be non-null here.
     */
    private void showReconciledConfirmation() {
        reconcileConfirmedContainer.setVisibility(VISIBLE);
        reconcileWrapper.setVisibility(VISIBLE);

        for (ReconciledReceipt item : AppPreferences.getInstance().getReconciledReceipts()) {
            if (paymentId.equals(item.getPaymentId())) {
                reconcileConfirmedText.setText(context.getString(R.string.receipt_reconcile_seen_text,
                        DateAmountFormatter.formatDateTime(item.getTimeStamp().getTime())));
                break;
            }
        }
    }

    /**
     * Until this runs, the reconcile fields are null and neither showReconcileView nor
     * hideReconcileView can be used.
     */
    private void bindReconcileViews() {
        reconcileContainer = findViewById(R.id.receipt_reconcile_container);
        reconcileConfirmedContainer = findViewById(R.id.receipt_reconcile_confirmed_container);
        reconcileWrapper = findViewById(R.id.reconcile_wrapper);
        reconcileConfirmedText = (TextView) findViewById(R.id.receipt_reconcile_confirmed_text);
        cancelButton = (Button) findViewById(R.id.receipt_reconcile_cancel);
        confirmButton = (Button) findViewById(R.id.receipt_reconcile_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideReconcileView();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the receipt first lets showReconciledConfirmation find the new entry,
                // and makes isReconciled true so later scroll events leave the panel alone.
                AppPreferences.getInstance().addReconciledReceipt(new ReconciledReceipt(paymentId));
                reconcileContainer.setVisibility(GONE);
                showReconciledConfirmation();
            }
        });

        // Scrolling up shows the panel when the receipt is unreconciled and the panel is not
        // visible; scrolling down hides it when it is visible. The visibility checks keep repeated
        // scroll events from starting a second animation.
        ScrollWatcher.getInstance(context).addScrollListener(receiptLayout, new ScrollWatcher.ScrollListener() {
            @Override
            public void onScrollUp() {
                if (!isReconciled() && reconcileContainer.getVisibility() != VISIBLE) {
                    showReconcileView();
                }
            }

            @Override
            public void onScrollDown() {
                if (!isReconciled() && reconcileContainer.getVisibility() == VISIBLE) {
                    hideReconcileView();
                }

            }
        });

        // A receipt reconciled earlier shows its confirmation at once, without waiting for a
        // scroll.
        if (isReconciled()) {
            showReconciledConfirmation();
        }


    }

    private void showReconcileView() {
        // The views are made visible right after start, so the panel is seen rising from
        // slideDistance to 0 over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(reconcileWrapper, "translationY", slideDistance, 0);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // After the slide, the scroll view jumps to its bottom so the panel is in view; the
            // cast requires receiptLayout to be a ScrollView in the inflated layout.
            @Override
            public void onAnimationEnd(Animator animation) {
                ((ScrollView) receiptLayout).fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

        reconcileContainer.setVisibility(VISIBLE);
        reconcileWrapper.setVisibility(VISIBLE);
    }

    private void startSpotlightAnimation() {
        // Layouts without a left spotlight skip the effect entirely; since only spotlightLeft is
        // checked, both spotlights must be present together.
        if (spotlightLeft == null) {
            return;
        }

        spotlightLeft.setVisibility(VISIBLE);
        spotlightRight.setVisibility(VISIBLE);

        // The left spotlight travels down 330 dp every 4000 ms and restarts forever.
        ObjectAnimator moveAnimation = ObjectAnimator.ofFloat(spotlightLeft, "translationY", 0, DateAmountFormatter.dpToPx(330));
        moveAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            // A cancel runs the same fade pair as a repeat.
            @Override
            public void onAnimationCancel(Animator animation) {
                ObjectAnimator a = ObjectAnimator.ofFloat(spotlightLeft, "alpha", 0.0f, 1.0f);
                a.setDuration(600);
                ObjectAnimator b = ObjectAnimator.ofFloat(spotlightLeft, "alpha", 1.0f, 0.0f);
                b.setDuration(600);
                b.setStartDelay(3400);

                a.start();
                b.start();
            }

            // Each repeat fades in over 600 ms, and a fade-out starting 3400 ms later ends at 4000
            // ms, matching one travel cycle; the first cycle has no fade, so its alpha comes from
            // the layout.
            @Override
            public void onAnimationRepeat(Animator animation) {
                ObjectAnimator a = ObjectAnimator.ofFloat(spotlightLeft, "alpha", 0.0f, 1.0f);
                a.setDuration(600);
                ObjectAnimator b = ObjectAnimator.ofFloat(spotlightLeft, "alpha", 1.0f, 0.0f);
                b.setDuration(600);
                b.setStartDelay(3400);

                a.start();
                b.start();
            }
        });
        moveAnimation.setDuration(4000);
        moveAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        moveAnimation.setRepeatMode(ObjectAnimator.RESTART);
        moveAnimation.start();


        // Mirrors the left spotlight, moving up by 330 dp with the same timing and fades.
        ObjectAnimator moveAnimation2 = ObjectAnimator.ofFloat(spotlightRight, "translationY", 0,
                -DateAmountFormatter.dpToPx(330));
        moveAnimation2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                ObjectAnimator a = ObjectAnimator.ofFloat(spotlightRight, "alpha", 0.0f, 1.0f);
                a.setDuration(600);
                ObjectAnimator b = ObjectAnimator.ofFloat(spotlightRight, "alpha", 1.0f, 0.0f);
                b.setDuration(600);
                b.setStartDelay(3400);

                a.start();
                b.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                ObjectAnimator a = ObjectAnimator.ofFloat(spotlightRight, "alpha", 0.0f, 1.0f);
                a.setDuration(600);
                ObjectAnimator b = ObjectAnimator.ofFloat(spotlightRight, "alpha", 1.0f, 0.0f);
                b.setDuration(600);
                b.setStartDelay(3400);

                a.start();
                b.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        moveAnimation2.setDuration(4000);
        moveAnimation2.setRepeatCount(ObjectAnimator.INFINITE);
        moveAnimation2.setRepeatMode(ObjectAnimator.RESTART);
        moveAnimation2.start();
    }

    /**
     * Start a bounce animation on the receipt.
     *
     * @param duration The duration of the bounce in ms.
     */
    public void startBounce(int duration) {
        // Check for existence
        if (receiptLayout.getHeight() > 0) {
            // Example: a translationY of -1128 on the first call gives a bounce between -1128 and
            // -1078; later calls reuse these values even if the receipt has moved since.
            if (null == bounceAnimator) {
                // Get current so we can animate from current state
                float marginTop = ViewHelper.getTranslationY(receiptLayout);
                bounceAnimator = ObjectAnimator.ofFloat(receiptLayout, "translationY", marginTop, marginTop + 50);
            }

            // Cancelling first lets a running bounce restart with the new duration and
            // interpolator.
            bounceAnimator.cancel();
            bounceAnimator.setDuration(duration);
            bounceAnimator.setStartDelay(0);
            BounceInterpolator bounce = new BounceInterpolator();
            bounceAnimator.setInterpolator(bounce);
            bounceAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            // With INFINITE and REVERSE it swings 50 px down and back until slideInWithDelay or
            // peekReceipt cancels it.
            bounceAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            bounceAnimator.start();
        }
    }

    /**
     * Slide the receipt into view using an animated transition.
     *
     * @param slideInDur The duration of the slide.
     */
    public void slideIn(int slideInDur) {
        // Same as slideInWithDelay with no delay.
        slideInWithDelay(slideInDur, 0);
    }

    public void slideInWithDelay(int slideInDur, int delay) {
        // Starts from the current translation, typically the peek position, and eases down to 0,
        // where the receipt sits fully in place.
        float currentOffset = ViewHelper.getTranslationY(receiptLayout);
        ObjectAnimator bounce =
                ObjectAnimator.ofFloat(receiptLayout, "translationY", currentOffset, 0).setDuration(
                        slideInDur);
        bounce.setStartDelay(delay);
        bounce.setInterpolator(new DecelerateInterpolator());
        bounce.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Store receipts start their overlay and spotlight animations only once the paper
                // has landed.
                if (isStore) {
                    ReceiptAnimator.animateIn(overlay1, overlay2, overlay3, overlay4, overlay5);
                    startSpotlightAnimation();
                }

                // The round image appears only when the upload image has a drawable; it is offset
                // by imageWidth minus 30 dp and scaled from 0 to 1 over 600 ms.
                if (uploadImage != null && BitmapUtils.hasDrawable(uploadImage)) {

                    receiptImage.setVisibility(VISIBLE);
                    receiptImage.setBorderWidth(0.0f);

                    ViewHelper.setTranslationY(receiptImage, (imageWidth - DateAmountFormatter.dpToPx(30)));

                    AnimatorSet animset = new AnimatorSet();
                    ObjectAnimator x = ObjectAnimator.ofFloat(receiptImage, "scaleX", 0.0f, 1.0f);
                    ObjectAnimator y = ObjectAnimator.ofFloat(receiptImage, "scaleY", 0.0f, 1.0f);

                    animset.play(x);
                    animset.play(y);
                    animset.setDuration(600);
                    animset.start();
                }

                backgroundMovingWrapper.setVisibility(VISIBLE);
                ObjectAnimator fade = ObjectAnimator.ofFloat(backgroundMovingWrapper, "alpha", 0.0f, 1.0f);
                fade.setDuration(200);
                fade.start(); //Fade in

                // From here on, onSensorChanged begins tilting the moving backgrounds.
                animationFinished = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel, the uploaded image is shown in place of the round image, with 15 dp
                // above and 5 dp below the date row and no margins around the image wrapper.
                if (uploadImage != null && BitmapUtils.hasDrawable(uploadImage)) {
                    uploadImage.setVisibility(VISIBLE);
                    receiptImage.setVisibility(View.GONE);
                    ViewHelper.setAlpha(receiptImage, 0.0f);

                    LinearLayout.LayoutParams dateIdParams = (LinearLayout.LayoutParams) dateIdWrapper.getLayoutParams();
                    dateIdParams.setMargins(0, DateAmountFormatter.dpToPx(15), 0, DateAmountFormatter.dpToPx(5));
                    dateIdWrapper.setLayoutParams(dateIdParams);

                    LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageWrapper.getLayoutParams();
                    imageParams.setMargins(0, 0, 0, 0);
                    imageWrapper.setLayoutParams(imageParams);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The bounce is cancelled so it does not compete with the slide over translationY.
        if (bounceAnimator != null) {
            // cancel previous animations.
            bounceAnimator.cancel();
        }
        // Paper content fades in over 400 ms with the same delay as the slide, so both begin
        // together.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(paperContent, "alpha", 0.0f, 1.0f).setDuration(400);
        fadeIn.setStartDelay(delay);
        bounce.start();
        fadeIn.start();

    }

    /**
     * Animate the receipt offscreen.
     *
     * @param duration Receipt will be offscreen after this time.
     */
    public void peekReceipt(int duration) {
        // Get size of receipt
        int height = receiptLayout.getHeight();

        // Before layout, height is 0 and nothing moves. Example: hiddenOffset 72 px and height
        // 1200 px give endY -1128, leaving 72 px of receipt showing.
        if (height > 0) {
            if (null != bounceAnimator) {
                // cancel previous animations.
                bounceAnimator.cancel();
            }

            float endY = hiddenOffset - height;

            // Animates translationY from its current value to endY.
            ViewPropertyAnimator.animate(receiptLayout).setDuration(duration).translationY(endY).start();

            //Animate to hide
        }
    }

    /**
     * @param manager         The image loader instance to use.
     * @param backgroundColor The background color to use if image is not found.
     * @param hiLetter        Initials used in fallback to text, ex. "CA".
     * @param url             The url of the image.
     */
    public void loadRoundedImage(UrlImageLoader manager, String backgroundColor, String hiLetter,
                                 String url) {

        // Corners are 4 dp converted with the display density; the image is set non-oval and
        // borderless before the loader draws its placeholder.
        int cornerRadius = 4;
        receiptImage.setOval(false);
        receiptImage.setBorderWidth(0.f);
        receiptImage.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                cornerRadius, getResources().getDisplayMetrics()));
        manager.loadImageWithPlaceholder(receiptImage, backgroundColor, hiLetter);
    }

    public void loadImage(String background, String hiLetter, String caption, String url) {
        // Delegates to the shared loader, passing the fallback background, initials and caption.
        ImageLoader.getSharedInstance()
                .displayImageWithFallback(context, background, hiLetter, receiptImage, caption, url);
    }

    public void setAmount(BigDecimal amount) {
        amountText.setVisibility(VISIBLE);
        // The amount is formatted first, then RegionConfig adds the currency symbol.
        amountText.setText(RegionConfig.getInstance().formatWithSymbol(DateAmountFormatter.formatAmount(amount)));
    }

    /**
     * @param value Tilt value from the sensor, used to fade the moving backgrounds.
     */
    public void setCurrentElevationValue(float value) {
        // Positive tilt lights the right background and hides the left; zero or negative tilt
        // lights the left and hides the right. The alpha comes from interpolate with the tilt's
        // magnitude, input bounds 0 to 20 and output bounds 0 to 1.
        if (value > 0) {
            FormatHelper fa = FormatHelper.getInstance();
            float newSpotAlpha = fa.interpolate(0, 20, 0, 1, Math.abs(value));
            ViewHelper.setAlpha(backgroundMovingRight, newSpotAlpha);
            ViewHelper.setAlpha(backgroundMovingLeft, 0);
        } else {
            FormatHelper fa = FormatHelper.getInstance();
            float newSpotAlpha = fa.interpolate(0, 20, 0, 1, Math.abs(value));
            ViewHelper.setAlpha(backgroundMovingLeft, newSpotAlpha);
            ViewHelper.setAlpha(backgroundMovingRight, 0);
        }
    }

    public void setDate(Date date) {
        dateText.setText(DateAmountFormatter.formatDateAndTime(date));
    }

    public void setFee(BigDecimal fee) {
        // The fee string's format argument is the amount with its currency symbol.
        feeText.setText(String.format(context.getString(R.string.confirm_fee), RegionConfig.getInstance().formatWithSymbol(
                DateAmountFormatter.formatAmount(fee))));
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setOrderId(String orderId) {
        // An empty id, or a layout without an order id view, leaves the view unchanged.
        if (!TextUtils.isEmpty(orderId) && orderIdText != null) {
            orderIdText.setVisibility(VISIBLE);
            orderIdText.setText(context.getString(R.string.receipt_success_order_id, orderId));
        }
    }

    public void setPaymentId(String paymentId) {
        // Stored before the emptiness check, so reconcile lookups use whatever was passed, even
        // empty.
        this.paymentId = paymentId;

        if (!TextUtils.isEmpty(paymentId)) {
            paymentIdText.setText(context.getString(R.string.receipt_success_payment_id, paymentId));
            paymentIdText.setVisibility(VISIBLE);
        } else {
            paymentIdText.setVisibility(GONE);
        }
    }

    /**
     * @param message A message for the receiver.
     */
    public void setPaymentMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            // INVISIBLE keeps the message's space, so the rest of the layout does not shift.
            paymentMessageText.setVisibility(INVISIBLE);
        } else {
            paymentMessageText.setVisibility(VISIBLE);
            paymentMessageText.setText(message);
        }
    }

    public void setPhoneNumber(String phonenumber) {
        // phoneText is shared with setSecondaryLine; whichever is called last wins.
        phoneText.setText(PhoneNumberHelper.formatForDisplay(phonenumber));
    }

    public void setSecondaryLine(String secondaryLineText) {
        phoneText.setText(secondaryLineText);
    }

    public void setUploadImage(final Bitmap bitmap) {
        // Example: a 1080 px wide receipt gives 607.5, truncated to a 607 px image height. Before
        // layout the width is 0, so the height is 0 too.
        imageWidth = (receiptLayout.getWidth() * 0.5625f); // careful!
        ViewGroup.LayoutParams imageViewParams = uploadImage.getLayoutParams();
        imageViewParams.height = (int) imageWidth;
        uploadImage.setLayoutParams(imageViewParams);
        uploadImage.setImageBitmap(bitmap);
    }

    @Override
    public View getReceipt() {
        return receiptLayout;
    }

    @Override
    public boolean isTransactionDetailsVisible() {
        // ReceiptDetailsBinder decides visibility from the switcher's current state.
        return ReceiptDetailsBinder.isDetailsShown(detailsSwitcher);
    }

    @Override
    public void setTransactionDetailsVisibility(int visible) {
        detailsSwitcher.setVisibility(visible);
    }

    public void showTransaction(Transaction transaction, FeatureFlags toggles) {
        // Same as showTransactionWithOrderId, but without an order id label.
        showTransactionWithOrderId(transaction, null, toggles);
    }

    public void showTransactionWithOrderId(Transaction transaction, String orderId, FeatureFlags toggles) {
        String label = null;

        // Only a non-null order id gets a label; an empty string still produces one.
        if (orderId != null) {
            label = getResources().getString(R.string.receipt_success_order_id, orderId);
        }

        ReceiptDetailsBinder.bindDetails(detailsSwitcher, detailsDivider, transaction, label, toggles);
    }

    public void attachTo(FragmentActivity manager) {
        // Hands this view and the activity to ReceiptSharer, which prompts for sharing.
        ReceiptSharer.shareReceiptWithPrompt(this, manager);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // consuming events should only be necessary when the receipt is down.
        if (ViewHelper.getTranslationY(receiptLayout) != 0) {
            // While the receipt is away from translation 0, every touch is taken here, so children
            // cannot be tapped during the slide.
            return true;
        }

        return false;
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener makes this run only once.
        getViewTreeObserver().removeOnPreDrawListener(this);

        // Moving the receipt up by its full height hides it above the top edge before the first
        // draw; returning true lets that frame draw.
        int height = receiptLayout.getHeight();
        // Prepare for animation, User will not notice.
        ViewHelper.setTranslationY(receiptLayout, -height);

        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Ignore sensor input until the slide-in animation has finished.
        if (!animationFinished) {
            return;
        }

        // Tilt normally comes from values[2]; in landscape with a non-zero display rotation,
        // values[1] is used instead.
        int rotation = getResources().getConfiguration().orientation;
        float[] values = sensorEvent.values;
        float newRotation = values[2];

        if (rotation == Configuration.ORIENTATION_LANDSCAPE && displayOrientation != 0) {
            newRotation = values[1];
        }

        // A new reading cancels the running easing and restarts from the last reading, not from
        // the half-animated value.
        if (elevationAnimator.isRunning()) {
            elevationAnimator.cancel();
        }

        elevationAnimator.setFloatValues(lastElevation, newRotation);
        elevationAnimator.start();
        lastElevation = newRotation;
    }

    public void initReconcile() {
        // Call after setPaymentId so the immediate reconciled check uses the right id.
        bindReconcileViews();
    }

    public void setFee(String feeString) {
        // Unlike setFee(BigDecimal), this also makes the fee visible.
        feeText.setText(feeString);
        feeText.setVisibility(VISIBLE);
    }
}
