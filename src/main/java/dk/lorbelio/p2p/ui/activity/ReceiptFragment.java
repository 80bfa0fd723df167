package dk.lorbelio.p2p.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.features.FeatureFlags;

import kotlin.Unit;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.FloatEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.obnefen.tmf.core.service.ServiceResult2;

import de.greenrobot.event.EventBus;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.contacts.Contact;
import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.feature.util.extensions.ImageViewExtensionsKt;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.helper.ScrollWatcher;
import dk.lorbelio.p2p.helper.TransactionRules;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.HandleRequest;
import dk.lorbelio.p2p.service.model.Payment;
import dk.lorbelio.p2p.service.model.PaymentDetailsWrapper;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import dk.lorbelio.p2p.service.model.PaymentWrapper;
import dk.lorbelio.p2p.service.model.ReconciledReceipt;
import dk.lorbelio.p2p.ui.appswitch.AppSwitchActivity;
import dk.lorbelio.p2p.ui.receipts.ReceiptDetailsBinder;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.ImageProgressLoaderView;
import dk.lorbelio.p2p.widget.receipt.ReceiptAnimator;
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer;
import dk.lorbelio.p2p.widget.receipt.ReceiptView;

import events.ConfirmAction;
import events.ConfirmEvent;
import events.PaymentListChangedEvent;

import java.util.List;

/**
 * Receipt fragment.
 * <p>
 * Shows the receipt of a payment.
 */
public class ReceiptFragment extends LegacyFragment implements SensorEventListener, ReceiptView {

    public static final String CLASS_NAME = ReceiptFragment.class.getName();

    ContactsLoader contactLoader;
    UrlImageLoader imageLoader;
    InvoiceService invoiceService;
    FeatureFlags featureFlags;
    NotifyFactory notifier;

    private TextView amountText;
    private TextView dateText;
    private TextView nameText;
    private TextView phoneText;
    private TextView paymentMessageText;
    private TextView statusText;
    private TextView invoiceText;
    private View invoiceLoader;
    private TextView feeText;
    private RoundedImageView contactImageView;
    private ImageView imageUploadView;
    private ImageProgressLoaderView imageUploadSpinner;
    private View receiptFrame;
    private View receiptWrapper;
    private View detailsDivider;
    private View overlay1, overlay2, overlay3, overlay4, overlay5;
    private View spotlightLeft, spotlightRight;
    private ImageView verticalTextLeft, verticalTextRight;
    private ScrollView scrollView;
    private SensorManager sensorManager;
    private Sensor sensor;
    private ObjectAnimator elevationAnimator;
    private View backgroundMovingLeft, backgroundMovingRight, backgroundMovingWrapper;
    private ViewSwitcher detailsSwitcher;
    private View reconcileContainer, reconcileConfirmedContainer;
    private Button reconcileConfirmButton, reconcileCancelButton;
    private TextView reconcileConfirmedText;

    /**
     * Used in dp by the spotlight animation, where it goes through dpToPx, but passed unconverted
     * as a pixel offset to the reconcile slide animations.
     */
    private final int SPOTLIGHT_TRAVEL_DP = 340;
    /**
     * Last orientation reading passed to the elevation animator, so each new animation starts
     * where the previous one was aimed.
     */
    private float currentElevation = 0;
    /**
     * Set true only when a contacts load finds no match for the payment alias; canAddContact reads
     * it to show the add-contact menu item.
     */
    private boolean hasUnknownContact;

    // Called by the elevation animator through the "CurrentElevationValue" property
    public void setCurrentElevationValue(float eValue) {
        // The sign of the tilt picks which background fades in and its size sets the alpha; the
        // other side gets alpha 0 rather than GONE, so both stay laid out. Zero takes the else
        // branch.
        if (eValue > 0) {
            float newText = FormatHelper.getInstance().mapRange(0, 20, 0, 1, Math.abs(eValue));
            ViewHelper.setAlpha(backgroundMovingRight, newText);
            ViewHelper.setAlpha(backgroundMovingLeft, 0);
            backgroundMovingRight.setVisibility(View.VISIBLE);
            backgroundMovingLeft.setVisibility(View.VISIBLE);


        } else {
            float newText = FormatHelper.getInstance().mapRange(0, 20, 0, 1, Math.abs(eValue));
            ViewHelper.setAlpha(backgroundMovingLeft, newText);
            ViewHelper.setAlpha(backgroundMovingRight, 0);
            backgroundMovingRight.setVisibility(View.VISIBLE);
            backgroundMovingLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns at the first loaded contact whose formatted alias matches the payment alias. Only
     * when none match, including an empty list, is the contact marked unknown.
     */
    ContactsLoader.ContactsListener contactsCallback = new ContactsLoader.ContactsListener() {
        @Override
        public void onContactsChanged(List<Contact.GenericContact> phoneContacts) {
            String alias = getPayment().getAlias();
            for (Contact.GenericContact contact : phoneContacts) {
                if (contact.getAlias().getFormatted().equals(PhoneNumberHelper.formatForDisplay(alias))) {
                    return;
                }
            }
            hasUnknownContact = true;
            // The load can finish after the fragment is detached, when there is no activity to
            // notify.
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    };

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * The container is shown even when no stored entry matches, leaving the text as the layout has
     * it. The first matching entry supplies the timestamp.
     */
    private void showReconcileConfirmed() {
        reconcileConfirmedContainer.setVisibility(View.VISIBLE);
        List<ReconciledReceipt> storedReconcile = AppPreferences.getInstance().getReconciledReceipts();

        for (ReconciledReceipt receipt : storedReconcile) {
            if (getPayment().getPayId().equals(receipt.getPaymentId())) {
                reconcileConfirmedText
                    .setText(getString(R.string.receipt_reconcile_seen_text,
                        DateAmountFormatter.formatDateAndTime(receipt.getTimeStamp().getTime())));
                break;
            }
        }
    }

    private void setSpotlightBackground(int id) {
        verticalTextLeft.setBackgroundResource(id);
        verticalTextRight.setBackgroundResource(id);
    }

    private void setupReconcileViews(View v) {

        reconcileContainer = v.findViewById(R.id.receipt_reconcile_container);
        reconcileConfirmedContainer = v.findViewById(R.id.receipt_reconcile_confirmed_container);
        reconcileConfirmedText = (TextView) v.findViewById(R.id.receipt_reconcile_confirmed_text);
        reconcileCancelButton = (Button) v.findViewById(R.id.receipt_reconcile_cancel);
        reconcileConfirmButton = (Button) v.findViewById(R.id.receipt_reconcile_confirm);

        reconcileCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOutReconcile();
            }
        });

        reconcileConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the slide-out so isReconciled is already true and the scroll
                // listener stops bringing the panel back.
                AppPreferences.getInstance().addReconciledReceipt(new ReconciledReceipt(getPayment().getPayId()));
                slideOutReconcile();
                showReconcileConfirmed();
            }
        });

        ScrollWatcher.with(getContext()).watch(v.findViewById(R.id.scrollView), new ScrollWatcher.ScrollListener() {
            @Override
            public void onScrollDown() {
                // The visibility check keeps repeated scroll events from restarting the slide-in
                // while the panel is already shown.
                if (!isReconciled() && reconcileContainer.getVisibility() != View.VISIBLE) {
                    slideInReconcile();
                }
            }

            @Override
            public void onScrollUp() {
                if (!isReconciled() && reconcileContainer.getVisibility() == View.VISIBLE) {
                    slideOutReconcile();
                }
            }
        });

        // Hidden at first so the first downward scroll slides it in.
        reconcileContainer.setVisibility(View.GONE);

        // A receipt reconciled earlier shows its confirmation right away.
        if (isReconciled()) {
            showReconcileConfirmed();
        }

    }

    private void confirmDelete(final Payment payment) {
        // Subtype "SP" selects the transfer wording for both title and message.
        boolean transfer = payment.getSubType().equals("SP");
        String title = getString(transfer ? R.string.activity_list_action_delete_transfer_confirm_title :
                R.string.activity_list_action_delete_confirm_title
        );

        // Falls back to the formatted alias when there is no display name.
        String name = TextUtils.isEmpty(payment.getDisplayName()) ? PhoneNumberHelper.formatForDisplay(payment.getAlias()) : payment
                .getDisplayName();
        String message = String.format(
                getString(
                        transfer ? R.string.activity_list_action_delete_transfer_confirm :
                                R.string.activity_list_action_delete_confirm
                ),
                RegionConfig.getInstance().formatCurrency(
                        DateAmountFormatter.formatAmountFixed(payment.getAmount().abs(), 2, 2, false)),
                name
        );
        // Request code 33734 must match the one checked in onActivityResult, or the answer is
        // never turned into a delete.
        PromptDialog.showPrompt(
                this,
                33734,
                title,
                message,
                getString(R.string.yes),
                getString(R.string.no)
        );
    }

    private void slideInReconcile() {
        // The panel moves up from 340 to 0 while the scroll view moves up by 340 over the same 500
        // ms, so they travel together.
        ObjectAnimator slideUpAnimation = ObjectAnimator.ofFloat(reconcileContainer, "translationY", SPOTLIGHT_TRAVEL_DP, 0);

        slideUpAnimation.setDuration(500);
        ViewPropertyAnimator.animate(scrollView).setDuration(500).translationY(-SPOTLIGHT_TRAVEL_DP);
        slideUpAnimation.start();
        reconcileContainer.setVisibility(View.VISIBLE);
    }

    private void addToContacts() {
        // Any failure starting the contacts insert screen, such as no activity handling
        // ACTION_INSERT, is shown as an error notification rather than crashing the screen.
        try {
            Intent addContactIntent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            addContactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, getPayment().getAlias());
            addContactIntent.putExtra(ContactsContract.Intents.Insert.NAME, getPayment().getAliasName());
            startActivity(addContactIntent);
        } catch (Exception ex) {
            notifier.makeErrorWithCode(requireActivity().findViewById(android.R.id.content), ex,
                new NotifyException(), R.string.error_deny_access_addressbook,
                NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();

        }
    }

    private void startSpotlightAnimation() {
        // Null when the inflated layout has no spotlight. spotlightRight is used without its own
        // check, so it is animated only when the left one was found.
        if (spotlightLeft != null) {
            // The left spotlight travels 330 dp down and the right one 330 dp up (340 - 10), each
            // over 4000 ms, repeating forever from the start.
            ObjectAnimator ob1 = ObjectAnimator.ofFloat(spotlightLeft, "translationY", 0,
                    DateAmountFormatter.dpToPx(330)
            );
            ob1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                // Fade in over 600 ms, then fade out over 600 ms starting at 3400 ms, ending at
                // 4000 ms, the length of one travel pass.
                @Override
                public void onAnimationRepeat(Animator animation) {
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(spotlightLeft, "alpha", 0f,
                            1f
                    );
                    alphaAnimator.setDuration(600);

                    ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(spotlightLeft, "alpha",
                            1f,
                            0f
                    );
                    alphaAnimator2.setDuration(600);
                    alphaAnimator2.setStartDelay(3400);

                    alphaAnimator.start();
                    alphaAnimator2.start();
                }

                @Override
                public void onAnimationStart(Animator animation) {

                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(spotlightLeft, "alpha", 0f,
                            1f
                    );
                    alphaAnimator.setDuration(600);

                    ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(spotlightLeft, "alpha",
                            1f,
                            0f
                    );
                    alphaAnimator2.setDuration(600);
                    alphaAnimator2.setStartDelay(3400);

                    alphaAnimator.start();
                    alphaAnimator2.start();
                }
            });
            ob1.setDuration(4000);
            ob1.setRepeatCount(ValueAnimator.INFINITE);
            ob1.setRepeatMode(ValueAnimator.RESTART);
            ob1.start();

            ObjectAnimator ob2 = ObjectAnimator.ofFloat(spotlightRight, "translationY", 0,
                    -DateAmountFormatter.dpToPx(SPOTLIGHT_TRAVEL_DP - 10)
            );

            ob2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(spotlightRight, "alpha", 0f,
                            1f
                    );
                    alphaAnimator.setDuration(600);

                    ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(spotlightRight, "alpha",
                            1f,
                            0f
                    );
                    alphaAnimator2.setDuration(600);
                    alphaAnimator2.setStartDelay(3400);

                    alphaAnimator.start();
                    alphaAnimator2.start();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(spotlightRight, "alpha", 0f,
                            1f
                    );
                    alphaAnimator.setDuration(600);

                    ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(spotlightRight, "alpha",
                            1f,
                            0f
                    );
                    alphaAnimator2.setDuration(600);
                    alphaAnimator2.setStartDelay(3400);

                    alphaAnimator.start();
                    alphaAnimator2.start();
                }
            });
            ob2.setDuration(4000);
            ob2.setRepeatCount(ValueAnimator.INFINITE);
            ob2.setRepeatMode(ValueAnimator.RESTART);
            ob2.start();
        }
    }


    private void sendHandleRequest(final Payment payment, PosPaymentService.HandleRequestType action) {
        // The loader stays until showData runs in one of the result handlers.
        showLoader();

        PosPaymentService.getInstance().requestHandleRequest(
                new FragmentCallback<HandleRequest>(this) {
                    @Override
                    public void onErrorResult(ServiceResult2<HandleRequest> result) {
                        handleServiceErrorLegacy(result, false, new NotifyException());
                        showData();
                    }

                    @Override
                    public void onSuccessResult(ServiceResult2<HandleRequest> result) {
                        // Tells other screens the list changed and the payment was cancelled, then
                        // leaves this receipt.
                        EventBus.getDefault().post(new PaymentListChangedEvent());
                        EventBus.getDefault().post(new ConfirmEvent(payment, ConfirmAction.CANCELLED));
                        com.qachee.CacheManager.getInstance().remove(PaymentWrapper.class);

                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onFinally() {
                    }
                },
                action,
                payment.getKey(),
                payment.getSubType(),
                payment.getAlias(),
                payment.getAliasType(),
                payment.getAmount(),
                null
        );
    }

    /**
     * Sends the details request. The views are filled in onSuccessResult, and its order matters:
     * later visibility rules override earlier ones.
     */
    private void loadPaymentDetails() {
        showLoader();
        final Payment payment = getPayment();

        PosPaymentService.getInstance().requestPaymentDetails(
                new FragmentCallback<PaymentDetailsWrapper>(ReceiptFragment.this) {
                    @Override
                    public void onErrorResult(ServiceResult2<PaymentDetailsWrapper> result) {
                        handleServiceErrorLegacy(result, true, new NotifyException());
                        showData();
                    }

                    @Override
                    public void onSuccessResult(ServiceResult2<PaymentDetailsWrapper> result) {
                        // details is final because the posted receipt-image runnable reads it
                        // later.
                        final PaymentWithDetails details = result.getData().getPayment();

                        amountText.setText(RegionConfig.getInstance()
                                .formatCurrency(DateAmountFormatter.formatAmount(details.getAmount().abs()))
                        );


                        // Only the integer part counts: 9999.99 keeps the default size, 10000.00
                        // drops to 35 dip.
                        if (details.getAmount().abs().intValue() > 9999) {
                            amountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
                        }

                        dateText.setText(DateAmountFormatter.formatDateAndTime(details.getDate()));
                        if (!TextUtils.isEmpty(details.getPayName())) {
                            nameText.setText(details.getPayName());
                        } else {
                            nameText.setText(getString(R.string.confirm_noname_placeholder));
                        }

                        statusText.setText(details.getStatus());

                        // The message shows only if it is non-empty, the type does not hide
                        // messages, and the payment is not a backend request. For types that show
                        // an order id, the message must also contain "mobilepay" in any case.
                        if (!TextUtils.isEmpty(details.getMessage()) && !TransactionRules.getInstance().hidesMessage(payment.getType()) &&
                                (!TransactionRules.getInstance().showsOrderId(payment.getType()) || details.getMessage().toLowerCase()
                                        .contains("mobilepay")) && !payment.isBackendRequest()) {
                            paymentMessageText.setVisibility(View.VISIBLE);
                            paymentMessageText.setText(details.getMessage());
                        } else {
                            paymentMessageText.setVisibility(View.GONE);
                        }

                        if (payment.isHistory()) {
                            phoneText.setText(PhoneNumberHelper.formatForDisplay(details.getAlias()));
                        } else {
                            phoneText.setText(PhoneNumberHelper.formatForDisplay(details.getAlias()));
                        }

                        // Hidden by default; only the partial capture and app switch branches
                        // below make it visible again.
                        feeText.setVisibility(View.GONE);

                        if (TransactionRules.getInstance().hidesMessage(payment.getType())) {
                            feeText.setVisibility(View.GONE);
                        }

                        if (TransactionRules.getInstance().isPosPartialCaptureWithAmount(payment.getType(), payment.getSubType()) || TransactionRules.getInstance()
                                .isPosPartialCapture(payment.getType(), payment.getSubType()) ||
                                TransactionRules.getInstance().isAppSwitchPartial(payment.getType(), payment.getSubType()) ||
                                TransactionRules.getInstance().isAppSwitch(payment.getType(), payment.getSubType())) {

                            // Checked first, so a status-only payment takes this branch even when
                            // the later checks would also match.
                            if (TransactionRules.getInstance().isStatusOnly(payment.getType(), payment.getSubType())) {
                                statusText.setText(payment.getStatus());
                                amountText.setVisibility(View.GONE);
                                feeText.setVisibility(View.GONE);
                            } else if (TransactionRules.getInstance().isAppSwitch(payment.getType(), payment.getSubType())) {
                                feeText.setText(getString(R.string.appswitch_receipt_description));
                                feeText.setVisibility(View.VISIBLE);
                            } else if (TransactionRules.getInstance().isAppSwitchPartial(payment.getType(), payment.getSubType())) {
                                statusText.setText(
                                        getString(R.string.appswitch_receipt_partial_description));
                                amountText.setVisibility(View.GONE);
                            } else if (TransactionRules.getInstance().isPosPartialCapture(payment.getType(), payment.getSubType())) {
                                feeText.setText(getString(R.string.pos_receipt_partial_capture_description));
                                statusText.setText(getString(R.string.pos_receipt_partial_capture_header));
                                feeText.setVisibility(View.VISIBLE);
                            } else {
                                feeText.setText(getString(R.string.pos_confirm_partial_capture_description_with_amount,
                                        payment.getAmount().abs(), RegionConfig.getInstance().getCurrencySymbol()));
                                statusText.setText(getString(R.string.pos_receipt_partial_capture_header));
                                amountText.setVisibility(View.GONE);
                                feeText.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // Ordinary payments get the fee line text but it stays hidden from the
                            // default above.
                            feeText.setText(
                                    String.format(getActivity().getString(R.string.confirm_fee),
                                            RegionConfig.getInstance().formatCurrency(DateAmountFormatter.formatAmount(details.getFee()))
                                    )
                            );
                        }
                        /*
                         * Show the order id for some payment types and for backend requests with an order id,
                         * unless the rules hide it
                         */

                        String orderId = TransactionRules.getInstance().hidesOrderId(payment.getType(), details.getOrderId()) ?
                                null : TransactionRules.getInstance().showsOrderId(payment.getType()) ||
                                TransactionRules.getInstance().isPosPartialCaptureWithAmount(payment.getType(), payment.getSubType()) ||
                                TransactionRules.getInstance().isPosPartialCapture(payment.getType(), payment.getSubType()) ||
                                (TransactionRules.getInstance().hidesMessage(payment.getType()) && !TextUtils
                                        .isEmpty(details.getOrderId())) || (payment.isBackendRequest() && !TextUtils
                                .isEmpty(details.getOrderId())) ? details.getOrderId() : null;
                        if (orderId != null) {
                            orderId = getString(R.string.receipt_success_order_id, orderId);
                        }

                        // Live app switch receipts show no transaction details; historic ones do.
                        if (!payment.isHistory() && (TransactionRules.getInstance().isAppSwitch(payment.getType(), payment.getSubType())  ||
                                TransactionRules.getInstance().isAppSwitchPartial(payment.getType(), payment.getSubType()))) {
                            detailsSwitcher.setVisibility(View.GONE);
                            detailsDivider.setVisibility(View.INVISIBLE);
                        } else {
                            ReceiptDetailsBinder.bindDetails(
                                    detailsSwitcher,
                                    detailsDivider,
                                    details,
                                    orderId,
                                    featureFlags
                            );
                        }


                        if (isStoreReceipt()) {
                            imageLoader.loadImageWithPlaceholder(contactImageView, payment.getAlias(), payment.getAliasType());
                            showData();
                        } else {
                            ImageLoader.getSharedInstance()
                                    .displayImageWithFallback(getActivity(), payment.getContactImageURI(), payment
                                            .getProfileId(), contactImageView, payment.getAlias(), payment
                                            .getDisplayName()
                                    );
                            showData();
                        }

                        // Store logos are drawn as squares with 4 dp corners and no border instead
                        // of the round contact image.
                        if (isStoreReceipt()) {
                            contactImageView.setOval(false);
                            float rounding = DateAmountFormatter.dpToPx(4.0f);
                            contactImageView.setCornerRadius(rounding);
                            contactImageView.setBorderWidth(0);
                        }

                        // A receipt image replaces the contact image, except in the store layout.
                        // Posting defers loadReceiptImage, which reads the wrapper width to size
                        // the image.
                        if (!isStoreLayout() && !TextUtils.isEmpty(details.getDetailsImgId())) {
                            contactImageView.setVisibility(View.GONE);
                            receiptWrapper.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadReceiptImage(details.getDetailsImgId());
                                }
                            });
                        }

                        phoneText.setVisibility(
                                TransactionRules.getInstance().showsPhone(payment.getPayUserType(), payment.getType()) ?
                                        View.VISIBLE : View.GONE
                        );
                        // These alias types never show a phone number, whatever showsPhone
                        // returns.
                        if (payment.getAliasType().equals("APPSW") || payment.getAliasType().equals("POSID")) {
                            phoneText.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinally() {

                    }
                },
                RegionConfig.getInstance().getRegionCode(),
                payment.getKey(),
                payment.getType()
        );
    }

    /**
     * Returns null without arguments. Apart from onCreateOptionsMenu, every caller dereferences
     * the result, so the fragment must be created with arguments.
     */
    private Payment getPayment() {
        if (getArguments() != null) {
            return ReceiptFragmentArgs.fromBundle(getArguments()).getPayment();
        }
        return null;
    }

    private void slideOutReconcile() {
        ObjectAnimator slideDownAnimation = ObjectAnimator.ofFloat(reconcileContainer, "translationY",
                0,
                SPOTLIGHT_TRAVEL_DP
        );
        slideDownAnimation.setDuration(500);

        // One callback hides the panel when the slide ends, so the scroll listener's visibility
        // checks see it as gone.
        slideDownAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                reconcileContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });

        ViewPropertyAnimator.animate(scrollView).setDuration(500).translationY(SPOTLIGHT_TRAVEL_DP);
        slideDownAnimation.start();
    }

    private void loadContacts() {
        // Without the contacts feature no load runs and the add-contact item never appears.
        if (!featureFlags.isLocalPinEnabled()) {
            return;
        }

        // These alias types are never matched against contacts.
        if (getPayment().getAliasType().equals("MPOID") || getPayment().getAliasType().equals("APPSW") ||
            getPayment().getAliasType().equals("POSID")) {
            return;
        }

        // Reset before loading and the activity told, so the add-contact item is hidden until a
        // load finds no match.
        hasUnknownContact = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }

        if (PermissionHelper.INSTANCE.isPermissionGranted(getContext(), Manifest.permission.READ_CONTACTS)) {
            contactLoader.addListener(contactsCallback);
            // Loader ids 0 and 1 both use contactLoader.
            getLoaderManager().initLoader(0, null, contactLoader);
            getLoaderManager().initLoader(1, null, contactLoader);
        } else {
            // The permission request is delayed 500 ms and dropped if isAdded() is false when it fires.
            receiptFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        requestContactsPermission();
                    }
                }
            }, 500);
        }
    }

    private boolean canAddContact() {
        return featureFlags.isLocalPinEnabled() && hasUnknownContact;
    }

    private boolean canDecline(String type, String subType, boolean isBackendRequest) {
        return TransactionRules.getInstance().canDecline(type, subType, isBackendRequest);
    }

    /**
     * Linear scan of stored reconciled receipts by payment id; an empty store means not
     * reconciled.
     */
    private boolean isReconciled() {
        List<ReconciledReceipt> storedReconcile = AppPreferences.getInstance().getReconciledReceipts();
        for (ReconciledReceipt reconciledPayment : storedReconcile) {
            if (getPayment().getPayId().equals(reconciledPayment.getPaymentId())) {
                return true;
            }
        }
        return false;
    }

    private boolean isStoreReceipt() {
        Payment payment = getPayment();
        return featureFlags.isNativeFlag() && TransactionRules.getInstance().isStore(payment.getPayUserType());
    }

    /**
     * App switch and partial capture payments never use the store layout, whatever the other rules
     * say.
     */
    private boolean isStoreLayout() {
        Payment payment = getPayment();
        boolean appSwitch = TransactionRules.getInstance().isAppSwitch(payment.getType(), payment.getSubType()) ||
                TransactionRules.getInstance().isPosPartialCapture(payment.getType(), payment.getSubType());

        boolean partial = TransactionRules.getInstance().isAppSwitchPartial(payment.getType(), payment.getSubType()) ||
                TransactionRules.getInstance().isPosPartialCaptureWithAmount(payment.getType(), payment.getSubType());

        return !(appSwitch || partial) &&
                featureFlags.isNativeFlag() &&
                TransactionRules.getInstance().usesStoreLayout(payment.getPayUserType(), payment.getType()) &&
                !TransactionRules.getInstance().excludesStoreLayout(payment.getAliasType(), payment.getSubType());
    }

    @Override
    public void setTransactionDetailsVisibility(int visibility) {
        // With the feature off, visibility requests are ignored and the details always report
        // hidden.
        if (featureFlags.isLocalTestMode()) {
            detailsSwitcher.setVisibility(visibility);
        }
    }

    @Override
    public boolean isTransactionDetailsVisible() {
        return featureFlags.isLocalTestMode() && ReceiptDetailsBinder.isDetailsShown(detailsSwitcher);
    }

    // <editor-fold defaultstate="collapsed" desc="Activity callbacks">

    @Override
    public boolean usesLoader() {
        // Inside AppSwitchActivity this always returns false, after popping the back stack twice.
        if (getActivity() instanceof AppSwitchActivity) {
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().popBackStack();
            return false;
        }
        return super.usesLoader();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // TYPE_ORIENTATION supplies the roll in values[2], which onSensorChanged animates.
        // getDefaultSensor returns null on devices without this sensor.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills featureFlags and the loaders; it must run before onCreateView, which
        // reads featureFlags through isStoreLayout.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Options menu callbacks">

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.receipt, menu);
        MenuItem declineMenu = menu.findItem(R.id.action_menu_receipt_decline);
        MenuItem shareMenu = menu.findItem(R.id.action_menu_receipt_share);
        MenuItem addContactMenu = menu.findItem(R.id.action_menu_receipt_add_contact);

        // The menu is inflated before this check, so with no payment every item keeps its layout
        // visibility.
        Payment payment = getPayment();
        if(payment == null){
            return;
        }

        TransactionRules.getInstance();
        boolean decline = canDecline(payment.getType(), payment.getSubType(), payment.isBackendRequest());

        // Sets decline visible when allowed, otherwise share.
        if (decline) {
            declineMenu.setVisible(true);

        } else {
            shareMenu.setVisible(true);
        }

        addContactMenu.setVisible(canAddContact());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_menu_receipt_decline: {
                // Normal decline
                final Payment payment = getPayment();

                confirmDelete(payment);
                return true;
            }
            case R.id.action_menu_receipt_share: {
                ReceiptSharer.shareReceiptWithPrompt(this, getActivity());
                return true;
            }
            case R.id.action_menu_receipt_add_contact: {
                addToContacts();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Main callbacks">

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Status-only payments use the regular layout even when the store layout would otherwise
        // apply.
        final boolean storeReceipt = isStoreLayout() && !TransactionRules.getInstance()
            .isStatusOnly(getPayment().getType(), getPayment().getSubType());
        int layout = storeReceipt ? R.layout.fragment_receipt_store : R.layout.fragment_receipt;
        final View v = inflater.inflate(layout, container, false);

        setupLoaderViews(v);

        amountText = (TextView) v.findViewById(R.id.receipt_amount);
        dateText = (TextView) v.findViewById(R.id.receipt_date);
        nameText = (TextView) v.findViewById(R.id.receipt_name);
        phoneText = (TextView) v.findViewById(R.id.receipt_phone);
        paymentMessageText = (TextView) v.findViewById(R.id.receipt_payment_message);
        statusText = (TextView) v.findViewById(R.id.receipt_message);
        contactImageView = (RoundedImageView) v.findViewById(R.id.receipt_image);
        imageUploadView = (ImageView) v.findViewById(R.id.receipt_image_upload);
        imageUploadSpinner = (ImageProgressLoaderView) v.findViewById(R.id.receipt_image_upload_spinner);
        feeText = (TextView) v.findViewById(R.id.receipt_fee);
        receiptFrame = v.findViewById(R.id.data_frame);
        receiptWrapper = v.findViewById(R.id.w_receipt);
        invoiceText = (TextView) v.findViewById(R.id.receipt_payment_invoice);
        invoiceLoader = v.findViewById(R.id.receipt_payment_invoice_loader);
        v.findViewById(R.id.receipt_badge_background_container);

        overlay1 = v.findViewById(R.id.receipt_overlay_1);
        overlay2 = v.findViewById(R.id.receipt_overlay_2);
        overlay3 = v.findViewById(R.id.receipt_overlay_3);
        overlay4 = v.findViewById(R.id.receipt_overlay_4);
        overlay5 = v.findViewById(R.id.receipt_overlay_5);

        spotlightLeft = v.findViewById(R.id.receipt_spotlight_left);
        spotlightRight = v.findViewById(R.id.receipt_spotlight_right);

        backgroundMovingLeft = v.findViewById(R.id.receipt_background_moving_left);
        backgroundMovingRight = v.findViewById(R.id.receipt_background_moving_right);
        backgroundMovingWrapper = v.findViewById(R.id.receipt_background_moving_wrapper);
        scrollView = (ScrollView) v.findViewById(R.id.scrollView);

        // The vertical text views and reconcile panel are looked up only for the store layout;
        // elsewhere they stay null.
        if (storeReceipt) {
            verticalTextLeft = (ImageView) v.findViewById(R.id.receipt_vertical_text_repeat_left);
            verticalTextRight = (ImageView) v.findViewById(R.id.receipt_vertical_text_repeat_right);
            // Grouped as (NUMBER, ALTLF or MOBILE alias and not excluded) or explicitly allowed,
            // since && binds tighter than ||.
            boolean isRefund = ("NUMBER".equals(getPayment().getAliasType()) ||
                "ALTLF".equals(getPayment().getAliasType()) || "MOBILE".equals(getPayment().getAliasType())) &&
                !TransactionRules.getInstance().excludesReconcile(getPayment().getType(), getPayment().getSubType()) ||
                TransactionRules.getInstance().allowsReconcile(getPayment().getType(), getPayment().getSubType());
            if (isRefund) {
                setupReconcileViews(v);
            }
        }

        ViewHelper.setTranslationY(backgroundMovingWrapper, DateAmountFormatter.dpToPx(8));

        // Animates this fragment's CurrentElevationValue property. The 50 ms duration keeps it
        // short next to the sensor delivery rate.
        elevationAnimator = ObjectAnimator.ofObject(this, "CurrentElevationValue",
            new FloatEvaluator(), 0
        );
        elevationAnimator.setDuration(50);

        // detailsSwitcher and detailsDivider are assigned after this call, so the details result
        // must not be handled before onCreateView returns.
        loadPaymentDetails();

        final Payment payment = getPayment();

        detailsDivider = v.findViewById(R.id.v_details_divider);
        detailsSwitcher = (ViewSwitcher) v.findViewById(R.id.w_details);

        // Loaded right away; the details result loads the image again, with initials for non-store
        // receipts.
        loadContactImage();

        if (isStoreLayout()) {

            ReceiptAnimator.animateIn(overlay1, overlay2, overlay3, overlay4, overlay5);
            startSpotlightAnimation();
        }
        // Only the store layout has the vertical text views, so the refund background can only be
        // set there.
        if (storeReceipt) {
            TransactionRules.getInstance();
            if (TransactionRules.isRefund(payment.getType(), payment.getSubType())) {
                setSpotlightBackground(R.drawable.img_receipt_refund_vertical_text_repeat);
            }
        }

        return v;
    }

    /**
     * Always requests DELETE; the returned value satisfies the prompt callback.
     */
    private Unit deletePayment() {
        final Payment payment = getPayment();
        sendHandleRequest(payment, PosPaymentService.HandleRequestType.DELETE);
        return Unit.INSTANCE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PromptDialog.handlePrimaryResult(33734, requestCode, resultCode,
                () -> deletePayment()
        );
    }


    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed whenever contacts are enabled, matching every case where
        // loadContacts may have added it.
        if (featureFlags.isLocalPinEnabled()) {
            contactLoader.removeListener(contactsCallback);
        }
        // Paired with the registration in onResume so no sensor events arrive while paused.
        sensorManager.unregisterListener(this, sensor);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches requestContactsPermission; a grant retries the contacts load.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen reloads contacts and re-checks
        // permission.
        loadContacts();
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }


    @Override
    public View getReceipt() {
        return receiptFrame;
    }

    private void loadReceiptImage(String detailsImgId) {
        // A 16:9 area: a 1080 px wide wrapper gives 607.5, cut to 607 px by the int cast.
        final float detailsH = receiptWrapper.getWidth() * 0.5625f;
        ViewGroup.LayoutParams lp = imageUploadView.getLayoutParams();
        lp.height = (int) detailsH;
        imageUploadView.setLayoutParams(lp);
        imageUploadView.setVisibility(View.VISIBLE);
        imageUploadSpinner.setVisibility(View.VISIBLE);
        imageUploadSpinner.startSpinner();
        contactImageView.setBorderWidth(0);
        contactImageView.setVisibility(View.VISIBLE);
        // Moves the contact image to 30 dp above the image area's bottom edge.
        ViewHelper.setTranslationY(contactImageView, detailsH - DateAmountFormatter.dpToPx(30));
        // Schedule contact animation
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(contactImageView, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(contactImageView, "scaleY", 0.0f, 1.0f);

        animatorSet.play(scaleX);
        animatorSet.play(scaleY);
        animatorSet.setDuration(800);
        animatorSet.setStartDelay(200);
        animatorSet.start();

        String uri = BaseApplication.getInstance().getBackend().getBaseUrl() + "Image/Raw?id=" + detailsImgId;
        ImageViewExtensionsKt.loadImage(imageUploadView, uri);
        imageUploadSpinner.setVisibility(View.GONE);
        imageUploadSpinner.stopSpinner();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A running animation is cancelled so the new one starts from the last reading instead of
        // queuing behind it.
        if (elevationAnimator.isRunning()) {
            elevationAnimator.cancel();
        }
        elevationAnimator.setFloatValues(currentElevation, event.values[2]);
        elevationAnimator.start();
        // Updated after the start so this animation runs from the old value to the new one.
        currentElevation = event.values[2];
    }

    private void requestContactsPermission() {
        PermissionHelper.INSTANCE
            .requestPermissions(this, 1,
            getString(R.string.android_missing_permission_contacts_message),
            Manifest.permission.READ_CONTACTS
        );
    }

    private void loadContactImage() {
        if (isStoreReceipt()) {
            Payment payment = getPayment();
            imageLoader.loadImageWithPlaceholder(contactImageView, payment.getAlias(), payment.getAliasType());
        } else {
            ImageLoader.getSharedInstance()
                    .displayImage(getActivity(), getPayment().getContactImageURI(), getPayment().getProfileId(), contactImageView);
        }
    }

    // </editor-fold>
}
