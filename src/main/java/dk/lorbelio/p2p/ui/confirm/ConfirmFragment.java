/*
 * Shows the confirmation screen for a payment before it is submitted, in one of two flows chosen
 * by the navigation argument: sending money when the argument is a SendMoney, or answering a
 * request when it is a Payment or PaymentWithDetails. onCreateView fills the header, inflates a
 * receipt view, wires the slider and loads the user's pay sources into a bottom sheet. Dragging
 * the slider full runs animateSliderOut, which calls submitPayment. The result either fills and
 * slides in the receipt, or resets the slider and shows an error. The flags receiptShown,
 * isSubmitting and canAddContact are shared between these callbacks and the options menu, which is
 * rebuilt through invalidateOptionsMenu when they change, while prompts and permission requests
 * come back through onActivityResult and onRequestPermissionsResult by request code.
 */
package dk.lorbelio.p2p.ui.confirm;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.buildinfo.BuildEnvironmentChecker;
import app.features.FeatureFlags;

import kotlin.Unit;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.SweetSheet;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.obnefen.tmf.core.service.ServiceResult2;

import de.greenrobot.event.EventBus;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException;
import dk.lorbelio.p2p.feature.MainActivityViewModel;
import dk.lorbelio.p2p.feature.card.addnew.AddNewPaymentCardResultKt;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.contacts.Contact;
import dk.lorbelio.p2p.feature.contacts.model.AliasType;
import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.feature.util.extensions.ImageViewExtensionsKt;
import dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedKt;
import dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedReason;
import dk.lorbelio.p2p.helper.ActivityListDialogs;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.helper.MediaPlayerUtils;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.helper.SmsOtpUtilsKt;
import dk.lorbelio.p2p.helper.TransactionRules;
import dk.lorbelio.p2p.helper.AvatarColors;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.service.MoneyService;
import dk.lorbelio.p2p.service.SendMoneyRepository;
import dk.lorbelio.p2p.service.backend.BackendErrorMapper;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.FavoriteContacts;
import dk.lorbelio.p2p.service.model.HandleRequest;
import dk.lorbelio.p2p.service.model.PaySource;
import dk.lorbelio.p2p.service.model.Payment;
import dk.lorbelio.p2p.service.model.PaymentApiStatus;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import dk.lorbelio.p2p.service.model.PaymentWrapper;
import dk.lorbelio.p2p.service.model.SendMoney;
import dk.lorbelio.p2p.service.model.SendMoneyAliasType;
import dk.lorbelio.p2p.service.model.SendMoneyAppSwitch;
import dk.lorbelio.p2p.ui.RaiseLimitPresenter;
import dk.lorbelio.p2p.ui.appswitch.AppSwitchActivity;
import dk.lorbelio.p2p.ui.model.AmountContactModel;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.utils.PendingCardManager;
import dk.lorbelio.p2p.widget.CardSelectionView;
import dk.lorbelio.p2p.widget.ImageProgressLoaderView;
import dk.lorbelio.p2p.widget.ReceiptImageUploadView;
import dk.lorbelio.p2p.widget.SectionDividerView;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;
import dk.lorbelio.p2p.widget.receipt.PrinterReceiptView;
import dk.lorbelio.p2p.widget.slider.SliderSeekBar;
import dk.lorbelio.p2p.widget.slider.SliderView;
import dk.lorbelio.p2p.widget.textview.EditTextDanske;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import events.ConfirmAction;
import events.ConfirmEvent;
import events.PaymentListChangedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;
import viewstate.ViewStateHelper;

public class ConfirmFragment extends LegacyFragment {

    public static final String TAG = ConfirmFragment.class.getName();

    /**
     * Source of the user's pay sources, which loadCards subscribes to. This and the other
     * package-private collaborators are assigned nowhere in this class except through the
     * inject(this) call in onCreate, so they must not be used before onCreate.
     */
    PaySourceRepositoryContract contactRepository;

    InvoiceService invoiceService;

    /**
     * Contacts loader callbacks. requestContactsPermission registers contactsListener on it and
     * starts loaders 0 and 1 with it.
     */
    ContactsLoader contactsLoader;

    BuildEnvironmentChecker versionHelper;

    /**
     * Builds the error snackbars anchored on snackbarAnchor. Every use in this class ends with
     * confirm().
     */
    NotifyFactory notifier;

    private View rootView;
    private View snackbarAnchor;
    private SliderView slider;
    private EditTextDanske commentField;
    private TextView amountText;
    private TextView feeText;
    private TextView dateText;
    private TextView nameText;
    private TextView phoneText;
    private TextView messageText;
    private TextView invoiceText;
    private TextView invoiceHelpText;
    private RoundedImageView profileImage;
    private RoundedImageView attachmentImage;
    private ImageProgressLoaderView attachmentSpinner;
    private ReceiptImageUploadView imageUploadView;
    private SectionDividerView sectionDivider;
    private SweetSheet sweetPick;

    private PrinterReceiptView receiptView;
    private ToolTipRelativeLayout tooltipLayout;

    private AmountContactModel amountModel;
    private MainActivityViewModel viewModel;
    /**
     * Last successful send result, stored by showSendMoneyReceipt and handed to
     * receiptView.showTransaction.
     */
    private SendMoney sendMoneyResult;
    private NavController navController;
    /**
     * Both players are created once per fragment instance: onCreateView creates each only while it
     * is null, so a rebuilt view reuses them, and onDestroy releases and nulls them.
     */
    private MediaPlayer requestSound;
    private MediaPlayer sentSound;
    /**
     * Last comment text that passed the length check in the comment TextWatcher. It is put back
     * when an edit pushes the masked text past 66 characters.
     */
    private String lastComment;
    /**
     * Recipient number in cleaned form, set by requestContactsPermission. contactsListener
     * compares it against the loaded contacts, and addToContacts inserts it.
     */
    private String phoneNumber;
    /**
     * Checksum of the card the payment is charged to. It starts as the argument's default card.
     * populateCards replaces it with the first loaded pay source, and the card sheet replaces it
     * with the user's pick. Both submit paths send it, and a successful send stores it as the last
     * used card.
     */
    private String cardChecksum;
    /**
     * Id returned by the attachment upload and passed to sendMoney. It stays null when no image
     * was uploaded.
     */
    private String uploadedImageId;
    /**
     * Uploaded bitmap, held by the fragment so it outlives the view. onCreateView puts it back
     * into the upload view and the receipt when the view is rebuilt.
     */
    private Bitmap selectedImage;
    /**
     * Assigned in animateSliderOut just before submitPayment runs. resetSlider cancels it, and
     * resetSlider is reached only from results of that submission, so the animator is already set
     * by then.
     */
    private ObjectAnimator slideOutAnimator;

    /**
     * Profile ids handed to the image upload. onCreateView adds at most the recipient's profile
     * id.
     */
    private List<String> profileIds;

    /**
     * Session manager typed as PendingCardManager. It is fetched when the fragment object is
     * constructed, and a successful send stores the last used card in it.
     */
    private PendingCardManager userPreferences = BaseApplication.getInstance().getSessionManager();
    SendMoneyRepository paymentService;
    FeatureFlags featureSwitches;

    private SensorManager sensorManager;
    private Sensor orientationSensor;
    private View commentWrapper;
    private View invoiceLoader;

    /**
     * receiptShown, isSubmitting and canAddContact decide which menu items onCreateOptionsMenu shows.
     */
    private boolean isSendMoney = false, soundsEnabled = true, receiptShown = false, isSubmitting = false, canAddContact = false, entryAnimated = false;
    /**
     * Replaced in onCreate by a random UUID that stays fixed for this fragment instance. Every
     * sendMoney call from the same instance therefore sends the same id, including a retry after
     * an error.
     */
    private String requestId = "";
    /**
     * SendMoney handed to the repository. onCreate takes it from the argument, and
     * onSendMoneyResult replaces it with the result when the status is Error, so the next attempt
     * sends that result.
     */
    private SendMoney pendingSendMoney;
    /**
     * Loads the square avatar used for recipients that pass the store-user check, both in the
     * header and on the receipt.
     */
    UrlImageLoader profileImageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_confirm, container, false);
        snackbarAnchor = rootView.findViewById(R.id.root);
        commentField = (EditTextDanske) rootView.findViewById(R.id.fragment_confirm_comment);
        slider = (SliderView) rootView.findViewById(R.id.fragment_confirm_slider_view);
        amountText = (TextView) rootView.findViewById(R.id.fragment_confirm_amount);
        feeText = (TextView) rootView.findViewById(R.id.fragment_confirm_amount_fee);
        dateText = (TextView) rootView.findViewById(R.id.fragment_confirm_date);
        nameText = (TextView) rootView.findViewById(R.id.fragment_confirm_name);
        phoneText = (TextView) rootView.findViewById(R.id.fragment_confirm_phone);
        profileImage = (RoundedImageView) rootView.findViewById(R.id.fragment_confirm_image);
        attachmentImage = (RoundedImageView) rootView.findViewById(R.id.fragment_confirm_image_attachment);
        attachmentSpinner = (ImageProgressLoaderView) rootView.findViewById(R.id.fragment_confirm_image_attachment_spinner);
        messageText = (TextView) rootView.findViewById(R.id.fragment_confirm_payment_message);
        imageUploadView = (ReceiptImageUploadView) rootView.findViewById(R.id.fragment_confirm_picture_upload);
        commentWrapper = rootView.findViewById(R.id.fragment_confirm_comment_wrapper);
        invoiceText = (TextView) rootView.findViewById(R.id.fragment_confirm_invoice);
        invoiceLoader = rootView.findViewById(R.id.fragment_confirm_invoice_loader);
        invoiceHelpText = (TextView) rootView.findViewById(R.id.fragment_confirm_invoice_help);
        sectionDivider = (SectionDividerView) rootView.findViewById(R.id.sdv_divider);

        navController = NavHostFragment.findNavController(this);
        initToolbar(rootView);

        // Scoped to the activity, so other fragments of the same activity get this instance.
        // getAmountModel reads the send or request amount from it, and the amounts are reset
        // through it after a payment.
        viewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);

        imageUploadView.setFragment(this);
        imageUploadView.setVersionHelper(versionHelper);

        // The root of fragment_confirm is cast to RelativeLayout here, so that layout's root must
        // stay a RelativeLayout. The sheet holds the card list that populateCards builds.
        sweetPick = new SweetSheet((RelativeLayout) rootView);

        // Null checks keep players created on an earlier view of this same fragment instead of
        // creating a second pair.
        if (sentSound == null) {
            sentSound = MediaPlayerUtils.createPlayer(getActivity(), R.raw.sent_receipt);
        }
        if (requestSound == null) {
            requestSound = MediaPlayerUtils.createPlayer(getActivity(), R.raw.request_receipt);
        }

        profileIds = new ArrayList<>();

        // Decides the flow for the whole screen. A SendMoney argument means sending, and anything
        // else is treated as a request and cast to Payment or PaymentWithDetails below.
        isSendMoney = getPaymentArg() instanceof SendMoney;

        feeText.setVisibility(View.GONE);

        soundsEnabled = AppPreferences.getInstance().isSoundEnabled();

        // The seek bar is disabled from the moment an image is picked until the upload succeeds or
        // fails. This way the payment cannot be submitted while uploadedImageId is still being
        // filled.
        imageUploadView.setListener(new ReceiptImageUploadView.ImagePickerListener() {
            @Override
            public void onImagePicked(Bitmap image, Uri imagePath) {
                slider.getSeekBar().setEnabled(false);
                imageUploadView.uploadImage(image, ConfirmFragment.this, profileIds);
            }

            @Override
            public void onImageUploaded(Bitmap image, String id) {
                uploadedImageId = id;
                selectedImage = image;
                slider.getSeekBar().setEnabled(true);
                receiptView.setUploadImage(image);
            }

            @Override
            public void onError(String message, Throwable throwable) {
                slider.getSeekBar().setEnabled(true);
                notifier.makeError(snackbarAnchor, throwable, new NotifyException(), message,
                        NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
            }

            @Override
            public void onImageRemoved() {
                receiptView.setUploadImage(null);
            }
        });

        slider.setOnSliderFullListener(new SliderSeekBar.SliderFullListener() {
            @Override
            public void onFull() {
                hideTooltip();
                // isSubmitting is set before the menu is rebuilt, so the decline item disappears
                // before submission starts. On the request path it is cleared again when the
                // handle-request call finishes.
                isSubmitting = true;
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
                animateSliderOut();
            }

            // Dragging the slider back to the start opens or closes the card sheet. It also counts
            // as having seen the card tooltip.
            @Override
            public void onReset() {
                hideTooltip();
                AppPreferences.getInstance().setHasSeenCardTooltip(true);
                sweetPick.toggle();
            }
        });

        slider.resetSeekBar();

        // Store mode comes from the isSend argument and picks the wording. Sending uses the send
        // labels. Otherwise the request labels are used and the title also changes.
        if (isStoreMode()) {
            sectionDivider.setText(getString(R.string.confirm_send_to));
            slider.setTitleText(getString(R.string.confirm_slider_send_money), true);
            slider.setContentDescription(getString(R.string.confirm_slider_send_money));
        } else {
            sectionDivider.setText(getString(R.string.confirm_request_from));
            slider.setTitleText(getString(R.string.confirm_slider_request_money), false);
            slider.setContentDescription(getString(R.string.confirm_slider_request_money));
            setTitleText(getString(R.string.request_money_title));
        }

        if (isSendMoney) {
            // Without a selected recipient nothing can be shown, so the else branch leaves the
            // screen.
            if (getAmountModel().getSelectedRecipients().size() > 0) {
                SendMoney sendMoney = (SendMoney) getPaymentArg();
                cardChecksum = sendMoney.getDefaultCardCheckSum();

                // Attachments need both a session token and a recipient profile id. Without either
                // one, the upload view is hidden and the comment is centred instead.
                boolean attachmentEnabled = !TextUtils.isEmpty(BaseApplication.getInstance().getToken())
                        && !TextUtils.isEmpty(sendMoney.getProfileId());
                imageUploadView.setVisibility(attachmentEnabled ? View.VISIBLE : View.GONE);
                if (!attachmentEnabled) {
                    commentField.setGravity(Gravity.CENTER);
                }

                if (!TextUtils.isEmpty(sendMoney.getProfileId())) {
                    profileIds.add(sendMoney.getProfileId());
                } else {
                    imageUploadView.setVisibility(View.GONE);
                }

                // Store recipients get the store receipt layout and never get an attachment. This
                // overrides the visibility set above.
                boolean isMobilePayUser = isMobilePayUser(sendMoney.getToUserType());
                if (isMobilePayUser) {
                    imageUploadView.setVisibility(View.GONE); //no attachments for mobilepay users
                }

                receiptView = inflateReceipt(isMobilePayUser, inflater, (ViewGroup) rootView);

                Contact recipientContact = getAmountModel().getSelectedRecipients().get(0).getContact();

                // compareTo ignores scale, so a drawn amount of 0.00 still counts as zero here and
                // the amount typed in is shown instead. A nonzero drawn amount is shown in its
                // place.
                if (sendMoney.getAmountWithDrawnFromCard().compareTo(BigDecimal.ZERO) != 0) {
                    amountText.setText(RegionConfig.getInstance().formatAmount(DateAmountFormatter.formatAmount(sendMoney.getAmountWithDrawnFromCard())));
                } else {
                    amountText.setText(RegionConfig.getInstance().formatAmount(DateAmountFormatter.formatAmount(getAmountModel().getAmount())));
                }

                dateText.setText(DateAmountFormatter.formatDateAndTime(new Date()));

                feeText.setText(String.format(getString(R.string.confirm_fee),
                        RegionConfig.getInstance().formatAmount(DateAmountFormatter.formatAmount(sendMoney.getFeeAmountTransaction()))));

                // An empty recipient name switches the section header to the waiting text and
                // shows a placeholder name.
                if (!TextUtils.isEmpty(sendMoney.getToName())) {
                    nameText.setText(sendMoney.getToName());
                } else {
                    sectionDivider.setText(getString(R.string.confirm_send_wait));
                    nameText.setText(getString(R.string.confirm_noname_placeholder));
                }

                String displayAlias = recipientContact.getAlias().getFormatted();

                phoneText.setText(displayAlias);

                // Store recipients get a square avatar with 4 dp corners and no border, loaded by
                // the country-prefixed alias with type MOBILE. Others use the contact photo when
                // the contact is a GenericContact, and otherwise fall back on profile id, alias
                // and name.
                if (isMobilePayUser(sendMoney.getToUserType())) {

                    nameText.setText(sendMoney.getToName());
                    profileImage.setOval(false);
                    float cornerRadius = DateAmountFormatter.dpToPx(4.0F);
                    profileImage.setCornerRadius(cornerRadius);
                    profileImage.setBorderWidth(0.0F);

                    String aliasTransformed = recipientContact.getAlias().getWithCountryPrefix();

                    profileImageLoader.loadImageWithPlaceholder(profileImage, aliasTransformed, "MOBILE");
                } else {
                    String contactImageURI = null;
                    if (recipientContact instanceof Contact.GenericContact) {
                        Contact.GenericContact genericContact = (Contact.GenericContact) recipientContact;
                        contactImageURI = genericContact.getPhotoUri();
                    }
                    ImageLoader.getSharedInstance().displayImageWithFallback(getActivity(), contactImageURI, sendMoney.getProfileId(), profileImage, recipientContact.getAlias().getCleaned(), sendMoney.getToName());
                }

                // A deep link that locks the comment replaces the editable field with its fixed
                // comment text.
                if (DeepLinkHandler.getInstance().getSendModel() != null) {
                    if (DeepLinkHandler.getInstance().getSendModel().isLockComment()) {
                        commentField.setVisibility(View.GONE);
                        messageText.setText(DeepLinkHandler.getInstance().getSendModel().getComment());
                        messageText.setVisibility(View.VISIBLE);
                    }
                }

                // The receipt update is posted to the freshly inflated receipt's queue instead of
                // being applied directly.
                if (selectedImage != null) {
                    imageUploadView.setSelectedImage(selectedImage);
                    receiptView.post(new Runnable() {
                        public void run() {
                            receiptView.setUploadImage(selectedImage);
                        }
                    });
                }

            } else {
                getActivity().onBackPressed();
            }
        } else { //request money
            // A bare Payment is wrapped into a PaymentWithDetails with "0" and its display name.
            // getRequestPayment does the same wrap later, so the header and the submitted request
            // see the same values.
            PaymentWithDetails payment;
            if (getPaymentArg() instanceof PaymentWithDetails) {
                payment = (PaymentWithDetails) getPaymentArg();
            } else {
                Payment rqPayment = (Payment) getPaymentArg();
                payment = new PaymentWithDetails(rqPayment, "0", rqPayment.getDisplayName());
            }
            cardChecksum = payment.getDefaultCardCheckSum();
            // The receipt layout is picked from both the user type and the payment type, while the
            // avatar styling below looks at the user type alone.
            receiptView = inflateReceipt(isMobilePayUserPair(payment.getPayUserType(), payment.getType()), inflater, (ViewGroup) rootView);

            // The payer's message is shown only when it is non-empty and the request is not a
            // backend request.
            if (!TextUtils.isEmpty(payment.getMessage()) && !payment.isBackendRequest()) {
                messageText.setText(payment.getMessage());
                messageText.setVisibility(View.VISIBLE);
            } else {
                messageText.setVisibility(View.GONE);
            }

            // Requests cannot be annotated, so the comment field and the attachment picker are
            // hidden.
            commentField.setVisibility(View.GONE);
            imageUploadView.setVisibility(View.GONE);

            // abs() shows a negative amount as positive, so -250 shows as 250. This path formats
            // without RegionConfig and uses the short dotted date, unlike the send path.
            amountText.setText(DateAmountFormatter.formatAmount(payment.getAmount().abs()));
            dateText.setText(DateAmountFormatter.formatShortDotted(new Date()));
            feeText.setText(String.format(getString(R.string.confirm_fee),
                    RegionConfig.getInstance().formatAmount(DateAmountFormatter.formatAmount(payment.getFee()))));

            if (!TextUtils.isEmpty(payment.getPayName())) {
                nameText.setText(payment.getPayName());
            } else {
                sectionDivider.setText(getString(R.string.confirm_send_wait));
                nameText.setText(getString(R.string.confirm_noname_placeholder));
            }

            phoneText.setText(PhoneNumberHelper.formatForDisplay(payment.getAlias()));
            // TransactionRules decides from the user type and the payment type whether the payer's
            // number is shown.
            phoneText.setVisibility(!TransactionRules.getInstance().showsPhoneNumber(payment.getPayUserType(), payment.getType()) ? View.GONE : View.VISIBLE);

            if (isMobilePayUser(payment.getPayUserType())) {
                nameText.setText(payment.getPayName());
                profileImage.setOval(false);
                float cornerRadius = DateAmountFormatter.dpToPx(4.0F);
                profileImage.setCornerRadius(cornerRadius);
                profileImage.setBorderWidth(0.0F);
                profileImageLoader.loadImageWithPlaceholder(profileImage, payment.getAlias(), payment.getAliasType());
            } else {
                ImageLoader.getSharedInstance().displayImageWithFallback(getActivity(), payment.getContactImageURI(), payment.getProfileId(), profileImage, payment.getAlias(), payment.getPayName());
            }

            // When the request carries a details image, the avatar is hidden and showDetailsImage
            // is posted, because it sizes the image from receiptView's width.
            if (!TextUtils.isEmpty(payment.getDetailsImgId())) {
                profileImage.setVisibility(View.GONE);
                final PaymentWithDetails detailsPayment = payment;
                receiptView.post(new Runnable() {
                    public void run() {
                        showDetailsImage(detailsPayment.getDetailsImgId());
                    }
                });
            }
        }

        // The pre-filled comment is set before the TextWatcher below is added. It therefore skips
        // the 66-character check, and lastComment keeps its old value.
        if (getArgComment() != null) {
            commentField.setText(getArgComment());
        }

        // The send flow fades in avatar, name and number, and slides the comment up from 50 dp.
        // Each runs over 300 ms after a 300 ms delay, and the seek bar starts one step short of
        // its maximum.
        if (isSendMoney && !entryAnimated) {
            profileImage.setAlpha(0f);
            nameText.setAlpha(0f);
            phoneText.setAlpha(0f);
            commentWrapper.setAlpha(0f);

            ViewPropertyAnimator.animate(profileImage)
                    .alpha(1f).setDuration(300).setStartDelay(300).start();

            ViewPropertyAnimator.animate(nameText)
                    .alpha(1f).setDuration(300).setStartDelay(300).start();

            ViewPropertyAnimator.animate(phoneText)
                    .alpha(1f).setDuration(300).setStartDelay(300).start();

            ViewHelper.setTranslationY(commentWrapper, DateAmountFormatter.dpToPx(50.0F));

            ViewPropertyAnimator.animate(commentWrapper)
                    .alpha(1f).translationY(0).setDuration(300).setStartDelay(300).start();

            slider.getSeekBar().setProgress(slider.getSeekBar().getMax() - 1);
        }

        // Both IME back and the Done action move focus to the section divider so the comment field
        // loses focus. Done also hides the keyboard.
        commentField.setOnEditTextImeBackListener(new EditTextDanske.OnImeBackListener() {
            @Override
            public void onImeBack() {
                commentField.clearFocus();
                sectionDivider.requestFocus();
            }
        });

        commentField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commentField.clearFocus();
                    sectionDivider.requestFocus();
                    KeyboardUtils.hideKeyboard(getActivity(), commentField);
                }
                // Returning false leaves the Done event unconsumed, so the editor's default
                // handling still runs.
                return false;
            }
        });

        commentField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The limit is checked on the masked form from formatMasked, while lastComment
                // stores the raw text. When the masked form is longer than 66 characters, the last
                // accepted text is put back and the cursor moves to its end. That setText fires
                // this watcher again with text that passes. Empty masked text skips both branches.
                String cleaned = s.toString();
                cleaned = FormatHelper.getInstance().formatMasked(cleaned);

                if (!TextUtils.isEmpty(cleaned)) {

                    int length = cleaned.length();

                    if (length > 66) {
                        commentField.setText(lastComment);
                        commentField.setSelection(commentField.getText().length());
                    } else {
                        lastComment = s.toString();
                    }
                }

            }
        });

        // The contacts permission is asked 500 ms after the view is built, and skipped if isAdded() is
        // false by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isAdded()) {
                    return;
                }

                requestContactsPermission();
            }
        }, 500);

        // Cards load asynchronously. When the list arrives, populateCards overwrites cardChecksum
        // with the first card.
        loadCards();

        return rootView;
    }

    /**
     * Opens the system insert-contact screen with phoneNumber and the recipient name filled in.
     * The name is SendMoney's toName, the request's alias name, or empty for any other argument.
     * Any exception, for example when no activity handles the intent, becomes an address-book
     * error snackbar.
     */
    private void addToContacts() {
        try {
            String name = "";
            if (getPaymentArg() instanceof SendMoney) {
                name = ((SendMoney) getPaymentArg()).getToName();
            } else if (getPaymentArg() instanceof PaymentWithDetails) {
                name = ((PaymentWithDetails) getPaymentArg()).getAliasName();
            }
            Intent intent = new Intent(
                    Intent.ACTION_INSERT,
                    ContactsContract.Contacts.CONTENT_URI
            );

            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
            intent.putExtra(ContactsContract.Intents.Insert.NAME, name);

            startActivity(intent);

        } catch (Exception e) {
            notifier.makeErrorWithCode(snackbarAnchor, e, new NotifyException(),
                    R.string.error_deny_access_addressbook,
                    NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        }
    }

    /**
     * With attachToRoot true, inflate returns the container rather than the new layout, so the
     * receipt is found by id inside the container. Both layouts must contain
     * fragment_confirm_receipt.
     */
    private PrinterReceiptView inflateReceipt(boolean mobilePayUser, LayoutInflater inflater, ViewGroup container) {
        return (PrinterReceiptView) inflater.inflate(mobilePayUser ? R.layout.view_printer_confirm_store : R.layout.view_printer_confirm, container, true)
                .findViewById(R.id.fragment_confirm_receipt);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The orientation sensor is looked up here, before receiptView is registered on it in onResume.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Generated once per fragment instance, so every send attempt from this screen reuses the
        // same id.
        requestId = UUID.randomUUID().toString();
        // Injection runs here, before onCreateView uses featureSwitches, profileImageLoader,
        // versionHelper and the repositories.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
        if (getPaymentArg() instanceof SendMoney) {
            pendingSendMoney = (SendMoney) getPaymentArg();
        }
    }

    /**
     * Every result is offered to all four handlers in turn and then to the image picker. The
     * PromptDialog handlers are given 5371, the code of the timeout prompt from showPromptTimeout,
     * and 43750 to match against. The decline dialog's answer reaches onRejectConfirmed through
     * ActivityListDialogs.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        ActivityListDialogs.onDeclineConfirmed(requestCode, resultCode, this::onRejectConfirmed);
        PromptDialog.handleSecondaryResult(5371,
                requestCode,
                resultCode,
                this::onDeclineConfirmed,
                this::onSendCancelled);
        SmsOtpUtilsKt.handlePromptResult(requestCode,
                resultCode,
                this::sendMoneyAfterPermission);
        PromptDialog.handleSecondaryResult(43750,
                requestCode,
                resultCode,
                this::dismissSweetPick,
                this::openAddCard);
        imageUploadView.getImagePicker().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true only when the card sheet was open: the sheet is closed and the slider's card
     * button restored. Otherwise a comment-locked deep link is cleared together with the amount
     * model, and an app-switch activity with a settle-up switch pops its back stack. In those
     * cases super decides the return value.
     */
    @Override
    public boolean usesLoader() {
        if (sweetPick.isShow()) {
            sweetPick.dismiss();
            slider.showCards();
            return true;
        } else {
            if (DeepLinkHandler.getInstance().getSendModel() != null) {
                if (DeepLinkHandler.getInstance().getSendModel().isLockComment()) {
                    DeepLinkHandler.getInstance().clearSendModel();
                    getAmountModel().reset();
                    return super.usesLoader();
                }
            }
            if (getActivity() instanceof AppSwitchActivity) {
                AppSwitchActivity activity = (AppSwitchActivity) getActivity();
                if (activity.getSettleUpAppSwitch() != null) {
                    activity.getSupportFragmentManager().popBackStack();
                }
                return super.usesLoader();
            }
            return super.usesLoader();
        }
    }

    /**
     * False when there are no arguments, so a fragment without arguments runs in request mode.
     */
    private boolean isStoreMode() {
        return getArguments() != null && (ConfirmFragmentArgs.fromBundle(getArguments()).isSend());
    }

    private String getArgComment() {
        return getArguments() != null ? ConfirmFragmentArgs.fromBundle(getArguments()).getComment() : null;
    }

    /**
     * The model is cached after the first non-null read. A null LiveData value leaves the cache
     * empty, so the next call reads again. In request mode ensureRequestRecipient runs before the
     * read.
     */
    private AmountContactModel getAmountModel() {
        if (amountModel == null) {
            if (isStoreMode()) {
                amountModel = viewModel.getSendAmountContact().getValue();
            } else {
                viewModel.ensureRequestRecipient();
                amountModel = viewModel.getRequestAmountContact().getValue();
            }
        }
        return amountModel;
    }

    private Serializable getPaymentArg() {
        return getArguments() != null ? ConfirmFragmentArgs.fromBundle(getArguments()).getPayment() : null;
    }

    /**
     * Each call builds a fresh wrapper for a bare Payment, with the same "0" and display name that
     * onCreateView used.
     */
    private PaymentWithDetails getRequestPayment() {
        if (getPaymentArg() instanceof PaymentWithDetails) {
            return (PaymentWithDetails) getPaymentArg();
        }
        Payment rqPayment = (Payment) getPaymentArg();
        return new PaymentWithDetails(rqPayment, "0", rqPayment.getDisplayName());
    }

    /**
     * Returns what RaiseLimitPresenter.handleCardError returns, and callers treat true as already
     * shown to the user. Its two callbacks show the cannot-be-used dialog with the reason Invalid
     * or Expired.
     */
    private boolean handleDbError(DbBackendException dbex) {
        return RaiseLimitPresenter.handleCardError(dbex, new RaiseLimitPresenter.CardErrorCallback() {

            @Override
            public void onDefault() {
                dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedKt.showCannotBeUsedDialog(ConfirmFragment.this, PaymentSourceCannotBeUsedReason.Invalid.INSTANCE);
            }

            @Override
            public void onLimitReached() {
                dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedKt.showCannotBeUsedDialog(ConfirmFragment.this, PaymentSourceCannotBeUsedReason.Expired.INSTANCE);
            }
        });
    }

    /**
     * Does nothing unless the local-pin feature switch is on. The number comes from the first
     * selected recipient, or from a PaymentWithDetails argument whose alias type is MOBILE. Any
     * other alias type returns early without requesting anything.
     */
    private void requestContactsPermission() {

        if (!featureSwitches.isLocalPinEnabled()) {
            return;
        }

        if (getAmountModel() != null && getAmountModel().getSelectedRecipients().size() > 0) {
            phoneNumber = getAmountModel().getSelectedRecipients().get(0).getContact().getAlias().getCleaned();
        } else if (getPaymentArg() instanceof PaymentWithDetails) {
            PaymentWithDetails payment = (PaymentWithDetails) getPaymentArg();
            if (!payment.getAliasType().equals("MOBILE")) {
                return;
            }
            phoneNumber = payment.getAlias();
        }

        if (phoneNumber != null) {
            PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
            if (!permissionHelper.isPermissionGranted(getActivity(), Manifest.permission.READ_CONTACTS)) {
                // Request code 1 comes back to onRequestPermissionsResult, which calls this method again once the
                // permission is granted.
                permissionHelper.requestPermissions(this, 1, getString(R.string.android_missing_permission_contacts_message), Manifest.permission.READ_CONTACTS);
            } else {
                // Loaders 0 and 1 both feed the same listener. It is unregistered in onDestroy.
                contactsLoader.addListener(contactsListener);
                getLoaderManager().initLoader(0, null, contactsLoader);
                getLoaderManager().initLoader(1, null, contactsLoader);
            }
        }
    }

    private void onCardsLoaded(List<PaySource> paySources) {
        populateCards(paySources);
    }

    /**
     * True only when the native flag is on and TransactionRules marks the user type as a store
     * user. With the flag off, every recipient takes the ordinary contact path.
     */
    private boolean isMobilePayUser(String payUserType) {
        return (featureSwitches.isNativeFlag() && TransactionRules.getInstance().isStoreUser(payUserType));
    }

    /**
     * Same gate as isMobilePayUser, but it classifies by user type together with payment type.
     */
    private boolean isMobilePayUserPair(String payUserType, String type) {
        return (featureSwitches.isNativeFlag() && TransactionRules.getInstance().isStorePayment(payUserType, type));
    }

    private static void logCardsError(Throwable throwable) {
        Timber.e(throwable, "Cards not loaded");
    }

    /**
     * getActivity() is checked again because this runs 3 seconds after being posted.
     */
    private void initToolbar(View view) {
        // The view argument is not used; the toolbar comes from findToolbar.
        ViewStateHelper.show(findToolbar());
    }

    /**
     * Runs 3000 ms after onAcceptResult posts it. If the fragment has been detached by then, the
     * activity is not finished here.
     */
    private void finishAppSwitch(AppSwitchActivity activity) {
        if (getActivity() == null) {
            return;
        }

        activity.finish();
    }

    /**
     * These Unit-returning methods are passed as function references to the Kotlin dialog, prompt
     * and SMS helpers in onActivityResult. This one is reached after the decline dialog is
     * confirmed, and rejects the request.
     */
    private Unit onRejectConfirmed() {
        rejectRequest();
        return Unit.INSTANCE;
    }

    private Unit onDeclineConfirmed() {
        navigateToList();
        return Unit.INSTANCE;
    }

    private Unit onSendCancelled() {
        getActivity().onBackPressed();
        return Unit.INSTANCE;
    }

    private Unit showNotResolved(ActivityNotResolvedException e) {
        notifier.makeError(snackbarAnchor, e, new NotifyException(), e.getLocalizedMessage(),
                NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        return Unit.INSTANCE;
    }

    /**
     * Runs after the SMS prompt succeeds. It sends a tip SMS with the current amount to the first
     * recipient's country-prefixed alias and shows an ActivityNotResolvedException as a snackbar.
     */
    private Unit sendMoneyAfterPermission() {
        Contact recipientContact = getAmountModel().getSelectedRecipients().get(0).getContact();
        BigDecimal amount = getAmountModel().getAmount();
        SmsOtpUtilsKt.sendTipSms(requireActivity(), amount, recipientContact.getAlias().getWithCountryPrefix(),
                e -> showNotResolved(e));
        return Unit.INSTANCE;
    }

    private Unit dismissSweetPick() {
        if (sweetPick != null) {
            sweetPick.dismiss();
        }
        return Unit.INSTANCE;
    }

    private Unit openAddCard() {
        AddNewPaymentCardResultKt.launch(ConfirmFragment.this, true);
        return Unit.INSTANCE;
    }

    /**
     * Accepts the displayed request with the selected card. The result goes to onAcceptResult or
     * onAcceptError, and onFinally clears isSubmitting through onAcceptSuccess on either outcome.
     * The RaiseLimitPresenter is created up front for the limit handling in the error path.
     */
    private void acceptPayment() {
        showLoader();
        final PaymentWithDetails payment = getRequestPayment();
        final RaiseLimitPresenter raiseLimitPresenter = new RaiseLimitPresenter(this, featureSwitches);

        FragmentCallback<HandleRequest> callback = new FragmentCallback<HandleRequest>(this) {

            @Override
            public void onFinally() {
                onAcceptSuccess();
            }

            @Override
            public void onSuccessResult(ServiceResult2<HandleRequest> result) {
                onAcceptResult(result.getData(), payment);
            }

            @Override
            public void onErrorResult(ServiceResult2<HandleRequest> result) {
                onAcceptError(result.getException(), raiseLimitPresenter);
            }

        };

        PosPaymentService.getInstance().requestHandleRequest(
                callback,
                PosPaymentService.HandleRequestType.ACCEPT,
                payment.getKey(),
                payment.getSubType(),
                payment.getAlias(),
                payment.getAliasType(),
                payment.getAmount(),
                cardChecksum
        );
    }

    /**
     * Same backend call as acceptPayment, but with REJECT. Its finally step shows the data and
     * clears isSubmitting, and on success onRejectResult leaves the screen.
     */
    private void rejectRequest() {
        showLoader();
        final PaymentWithDetails payment = getRequestPayment();

        FragmentCallback<HandleRequest> callback = new FragmentCallback<HandleRequest>(this) {

            @Override
            public void onFinally() {
                onRejectSuccess();
            }

            @Override
            public void onErrorResult(ServiceResult2<HandleRequest> result) {
                onRejectError(result.getException());
            }

            @Override
            public void onSuccessResult(ServiceResult2<HandleRequest> result) {
                onRejectResult(result.getData(), payment);
            }
        };

        PosPaymentService.getInstance().requestHandleRequest(
                callback,
                PosPaymentService.HandleRequestType.REJECT,
                payment.getKey(),
                payment.getSubType(),
                payment.getAlias(),
                payment.getAliasType(),
                payment.getAmount(),
                cardChecksum
        );
    }

    /**
     * Started means the payment began without a final result: the slider is reset and a notice is
     * shown. Error keeps the result as pendingSendMoney for the next attempt and runs the error
     * path with a generated exception. Every other status shows the receipt.
     */
    private void onSendMoneyResult(Contact contact, String comment, SendMoney result) {
        if (result.getPaymentStatus() == PaymentApiStatus.Started) {
            resetSlider();

            showData();

            notifier.makeErrorWithCode(snackbarAnchor, null, new NotifyException(), R.string.intrepid_payment_started,
                    NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        } else if (result.getPaymentStatus() == PaymentApiStatus.Error) {
            pendingSendMoney = result;
            RuntimeException exception = new RuntimeException("Send money: paymentApiStatus - " + result.getPaymentStatus());
            onSendMoneyError(exception);
            Timber.d(exception);
        } else {
            showSendMoneyReceipt(result, contact, comment);
        }
    }

    /**
     * A backend timeout opens the 5371 prompt. Code 52 carries a SendMoney in its JSON and is
     * shown as a receipt, returning before the reset. Other backend errors go to handleDbError.
     * Anything those do not show ends as the mapped error message, and the slider is reset for
     * another try.
     */
    private void onSendMoneyError(Throwable e) {

        Contact recipientContact = getAmountModel().getSelectedRecipients().get(0).getContact();
        String alias = recipientContact.getAlias().getCleaned();

        if (!PhoneNumberHelper.isMyShopNumber(alias)) {
            alias = PhoneNumberHelper.toInternationalFormat(alias);
        }

        String comment = commentField.getText().toString().trim();
        boolean dbRaised = false;

        if (e != null) {
            if (e instanceof DbBackendException) {
                DbBackendException ex = (DbBackendException) e;

                // When the fragment is detached, the timeout prompt is skipped and the error falls
                // through to the code 52 check and the card handlers.
                if (getActivity() != null && ex.isTimeout()) {
                    dbRaised = true;
                    showPromptTimeout();
                } else if (ex.getCode() == 52) {
                    SendMoney sendMoney = SendMoneyAppSwitch.fromJSON(ex.getJson());
                    showSendMoneyReceipt(sendMoney, recipientContact, comment);
                    return;
                } else {
                    dbRaised = handleDbError(ex);
                }
            }
        }

        if (!dbRaised) {
            showErrorMessageLegacy(BackendErrorMapper.getErrorMessage(e), false, new NotifyException());
        }

        resetSlider();

        showData();
    }

    /**
     * The amounts entered for this payment are reset once it has gone through.
     */
    private void onPaymentCompleted() {
        viewModel.resetAmounts();
    }

    private void playRequestSound() {
        if (soundsEnabled) {
            MediaPlayerUtils.playIfRinging(requestSound, getActivity());
        }
    }

    private void playSentSound() {
        if (soundsEnabled) {
            MediaPlayerUtils.playIfRinging(sentSound, getActivity());
        }
    }

    /**
     * Undoes animateSliderOut. If the slide is still running, cancel also fires its
     * onAnimationEnd, which hides the slider, so alpha and visibility are set only after cancel.
     * The receipt then peeks for 1000 ms and the slider slides back to 0 over 1000 ms.
     */
    private void resetSlider() {
        slideOutAnimator.cancel();
        receiptView.peekReceipt(1000);
        ViewHelper.setAlpha(slider, 1f);
        slider.setVisibility(View.VISIBLE);
        slider.resetSeekBar();
        ViewPropertyAnimator.animate(slider).translationY(0).setDuration(1000).start();
        slider.setEnabled(true);
    }

    /**
     * Store mode sends as PAYMENT and request mode as REQUEST. The recipient and trimmed comment
     * are captured first, so the receipt shows exactly what was sent. The stream is bound to
     * DESTROY_VIEW, so a result arriving after the view is gone is dropped. Both callbacks run on
     * the main thread.
     */
    private void sendMoney() {
        KeyboardUtils.hideKeyboard(getActivity(), commentField);

        Contact recipientContact = getAmountModel().getSelectedRecipients().get(0).getContact();
        String comment = commentField.getText().toString().trim();

        MoneyService.SendMoneyType transactionType;
        if (isStoreMode()) {
            transactionType = MoneyService.SendMoneyType.PAYMENT;
        } else {
            transactionType = MoneyService.SendMoneyType.REQUEST;
        }

        BigDecimal amount = getAmountModel().getAmount();

        paymentService.sendMoney(pendingSendMoney,
                SendMoneyAliasType.from(recipientContact.getAlias().getAliasType()),
                amount,
                comment,
                recipientContact.getAlias(),
                requestId,
                cardChecksum,
                uploadedImageId, transactionType)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onSendMoneyResult(recipientContact, comment, result), throwable -> onSendMoneyError(throwable));
    }

    /**
     * The flow chosen in onCreateView decides whether money is sent or the displayed request is
     * accepted.
     */
    private void submitPayment() {
        if (isSendMoney) {
            sendMoney();
        } else {
            acceptPayment();
        }
    }

    /**
     * receiptShown and the rebuilt menu show the share item and hide decline. The amounts are
     * reset through the view model before the receipt is filled.
     */
    private void onAcceptResult(HandleRequest result, PaymentWithDetails payment) {
        setTitleText(getString(R.string.receipt_title));
        receiptShown = true;

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }

        EventBus.getDefault().post(new ConfirmEvent(payment, ConfirmAction.CONFIRMED));

        onPaymentCompleted();

        receiptView.setAmount(payment.getAmount().abs());
        receiptView.setDate(new Date());

        if (isMobilePayUser(payment.getPayUserType())) {
            receiptView.loadRoundedImage(profileImageLoader, payment.getAlias(), payment.getAliasType(), payment.getProfileId());
        } else {
            receiptView.loadImage(
                    payment.getContactImageURI(),
                    payment.getProfileId(),
                    payment.getAlias(),
                    payment.getDisplayName()
            );
        }

        // setMessage calls run in order. When the payer name is empty, the waiting text set below
        // replaces the success text set here.
        if (isStoreMode()) {
            playSentSound();
            if (isMobilePayUser(result.getToUserType())) {
                receiptView.setMessage(getString(R.string.confirm_store_title));
            } else {
                receiptView.setMessage(getString(R.string.receipt_success_send));
            }
        } else {
            receiptView.setMessage(getString(R.string.receipt_success_from));
            EventBus.getDefault().post(new PaymentListChangedEvent());
            playRequestSound();
        }

        // Falls back to the waiting text and a placeholder name when the payer name is empty.
        if (!TextUtils.isEmpty(payment.getPayName())) {
            receiptView.setName(payment.getPayName());
        } else {
            receiptView.setMessage(getString(R.string.confirm_send_wait));
            receiptView.setName(getString(R.string.confirm_noname_placeholder));
        }

        if (!payment.isBackendRequest()) {
            receiptView.setPaymentMessage(payment.getMessage());
        }

        String dialAlias = "";
        if (TransactionRules.getInstance().showsPhoneNumber(payment.getPayUserType(), payment.getType())) {
            dialAlias = PhoneNumberHelper.formatForDisplay(payment.getAlias());
        }

        receiptView.setPhoneNumber(dialAlias);

        receiptView.setFee(payment.getFee());

        if (!TextUtils.isEmpty(result.getId())) {
            receiptView.setPaymentId(result.getId());
        }

        receiptView.slideIn(2000);

        receiptView.showTransaction(result, featureSwitches);

        com.qachee.CacheManager.getInstance().remove(PaymentWrapper.class);

        if (getAmountModel() != null) {
            getAmountModel().reset();
        }

        // Inside an app-switch activity the success result is returned at once, and the activity
        // is finished 3000 ms later through finishAppSwitch.
        if (getActivity() instanceof AppSwitchActivity) {
            final AppSwitchActivity activity = (AppSwitchActivity) getActivity();
            activity.returnSuccess();
            rootView.postDelayed(() -> finishAppSwitch(activity), 3000L);
        }
    }

    /**
     * Card errors are tried first, then limit errors. The throwable is shown only when neither
     * handles it, and a null or non-backend throwable is always shown. The slider is reset in
     * every case.
     */
    private void onAcceptError(Throwable e, RaiseLimitPresenter raiseLimitPresenter) {
        boolean dbRaised = false;

        if (e != null) {
            if (e instanceof DbBackendException) {
                DbBackendException dbex = (DbBackendException) e;
                dbRaised = handleDbError(dbex);

                if (!dbRaised) {
                    dbRaised = raiseLimitPresenter.handleLimitException(dbex);
                }
            } else {
                dbRaised = false;
            }
        }

        if (!dbRaised) {
            showThrowableLegacy(e, false, new NotifyException());
        }

        resetSlider();

        showData();
    }

    /**
     * Runs from onFinally after success and after error alike; it only clears isSubmitting and
     * rebuilds the menu.
     */
    private void onAcceptSuccess() {
        isSubmitting = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void onRejectError(Throwable e) {
        showThrowableLegacy(e, false, new NotifyException());
    }

    /**
     * Also runs from onFinally on both outcomes. It shows the data, clears isSubmitting and
     * rebuilds the menu.
     */
    private void onRejectSuccess() {
        showData();
        isSubmitting = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Load failures are only logged. The sheet then has no delegate and the slider's card button
     * is not shown.
     */
    private void loadCards() {
        contactRepository.getPaySources()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfirmFragment.this::onCardsLoaded, throwable -> logCardsError(throwable));
    }

    /**
     * An empty list or a detached fragment changes nothing, so cardChecksum keeps the argument's
     * default.
     */
    private void populateCards(final List<PaySource> cards) {
        if (cards.isEmpty() || getActivity() == null) {
            return;
        }

        int maxCards = getResources().getInteger(R.integer.max_cards_wallet);
        // One extra row is reserved while below the wallet maximum. With 2 cards and a maximum of
        // 5, size is 3, so the sheet is 55 × 3 + 110 = 275 dp converted to pixels. At the maximum
        // no extra row is added.
        int size = cards.size() < maxCards ? cards.size() + 1 : cards.size();

        int sheetHeight = DateAmountFormatter.dpToPx(55.0F) * size + DateAmountFormatter.dpToPx(110.0F);

        CustomDelegate builder = new CustomDelegate(true, CustomDelegate.AnimationType.DuangLayoutAnimation, sheetHeight);

        // The first pay source becomes the selected card, replacing the default from the argument.
        cardChecksum = cards.get(0).getCheckSum();

        // The tooltip appears only when there is exactly one card and it has not been marked as
        // seen.
        if (cards.size() == 1
                && !AppPreferences.getInstance().hasSeenCardTooltip()) {
            showCardTooltip();
        }

        CardSelectionView cardSelectionView = new CardSelectionView(getActivity());

        cardSelectionView.setSelectedCard(cardChecksum);

        cardSelectionView.showCards(cards, false, null);

        cardSelectionView.setListener(new CardSelectionView.CardSelectionListener() {
            @Override
            public void onCardSelected(PaySource card) {
                cardChecksum = card.getCheckSum();
                slider.setCardName(card.getCardName());
                sweetPick.dismiss();
                slider.showCards();
            }

            @Override
            public void onNemIdRequired(PaySource card) {

            }

            @Override
            public void close() {
                sweetPick.dismiss();
                slider.showCards();
            }
        });

        builder.setCustomView(cardSelectionView);
        builder.setBackgroundClickEnable(false);

        sweetPick.setDelegate(builder);
        slider.showCardsButton();

        // Labels the slider with the card matching cardChecksum, which at this point is the first
        // card.
        for (PaySource card : cards) {
            if (card.getCheckSum().equals(cardChecksum)) {
                slider.setCardName(card.getCardName());
            }
        }
    }

    /**
     * Clears cached payments and announces the rejection, then leaves the screen. An app-switch
     * activity returns success and finishes; any other activity goes back.
     */
    private void onRejectResult(HandleRequest result, PaymentWithDetails payment) {
        com.qachee.CacheManager.getInstance().remove(PaymentWrapper.class);
        EventBus.getDefault().post(new ConfirmEvent(payment, ConfirmAction.REJECTED));

        if (getActivity() != null && getActivity() instanceof AppSwitchActivity) {
            final AppSwitchActivity activity = (AppSwitchActivity) getActivity();
            activity.returnSuccess();
            activity.finish();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Unlike the accept path, the title, flag and menu refresh here call getActivity() without a
     * null check.
     */
    private void showSendMoneyReceipt(SendMoney result, Contact contact, String comment) {
        setTitleText(getString(R.string.receipt_title));
        receiptShown = true;
        sendMoneyResult = result;
        getActivity().invalidateOptionsMenu();

        // MyShop aliases get their own prefix, and all others get the country prefix. This alias
        // is used both for the avatar and for the displayed number.
        String alias = contact.getAlias().getAliasType() == AliasType.MyShop ? contact.getAlias().getWithMyShopPrefix() : contact.getAlias().getWithCountryPrefix();

        // A null or zero drawn amount falls back to the amount typed in.
        if (result.getAmountWithDrawnFromCard() != null && BigDecimal.ZERO.compareTo(result.getAmountWithDrawnFromCard()) != 0) {
            receiptView.setAmount(result.getAmountWithDrawnFromCard());
        } else {
            receiptView.setAmount(getAmountModel().getAmount());
        }

        // The backend pay date is used only for intrepid payments. Otherwise the current time is
        // shown.
        if (result.getPayDate() != null && result.isIntrepid()) {
            receiptView.setDate(result.getPayDate());
        } else {
            receiptView.setDate(new Date());
        }

        // Store recipients get the rounded avatar and initReconcile. GenericContact recipients get
        // their photo. Any other contact type loads no image here.
        if (isMobilePayUser(result.getToUserType())) {
            receiptView.loadRoundedImage(profileImageLoader, alias, "MOBILE", result.getProfileId());
            receiptView.initReconcile();
        } else if (contact instanceof Contact.GenericContact) {
            String name = contact.getDisplayName();
            if (name.contains("+")) { // display name is a phone number, use the recipient name instead
                name = result.getToName();
            }
            receiptView.loadImage(
                    ((Contact.GenericContact) contact).getPhotoUri(),
                    result.getProfileId(),
                    contact.getAlias().getCleaned(),
                    name
            );
        }

        // As on the accept path, the later waiting text and the Finnish missing-account title
        // override this message when their conditions hold.
        if (isStoreMode()) {
            playSentSound();
            if (isMobilePayUser(result.getToUserType())) {
                receiptView.setMessage(getString(R.string.confirm_store_title));
            } else {
                receiptView.setMessage(getString(R.string.receipt_success_send));
            }
        } else {
            receiptView.setMessage(getString(R.string.receipt_success_from));
            playRequestSound();
            EventBus.getDefault().post(new PaymentListChangedEvent());
        }

        if (!TextUtils.isEmpty(result.getToName())) {
            receiptView.setName(result.getToName());
        } else {
            receiptView.setMessage(getString(R.string.confirm_send_wait));
            receiptView.setName(getString(R.string.confirm_noname_placeholder));
        }

        // The backend's message takes precedence over the comment the user typed.
        if (!TextUtils.isEmpty(result.getMessage())) {
            receiptView.setPaymentMessage(result.getMessage());
        } else {
            receiptView.setPaymentMessage(comment);
        }

        String dialAlias = PhoneNumberHelper.formatForDisplay(alias);

        receiptView.setPhoneNumber(dialAlias);

        receiptView.setFee(result.getFeeAmountTransaction());
        receiptView.setPaymentId(result.getId());
        receiptView.showTransaction(sendMoneyResult, featureSwitches);
        receiptView.slideIn(2000);

        // The recipient tip is shown only when the result's own store-user flag is false.
        if (!result.isMobilePayUser()) {
            SmsOtpUtilsKt.showRecipientTip(this, contact.getAlias().getFormatted());
        }

        // In the Finnish region, reason code 22 changes the receipt title and opens the 1556
        // prompt.
        if (RegionConfig.getInstance().isFinnish() && result.getReasonCode() == 22) {
            receiptView.setMessage(getString(R.string.send_request_recipient_missing_account_receipt_title));
            promptMissingAccount();
        }

        // Drops cached favourites and payments, then updates the activities badge through the view
        // model.
        com.qachee.CacheManager.getInstance().remove(FavoriteContacts.class);
        com.qachee.CacheManager.getInstance().remove(PaymentWrapper.class);
        viewModel.updateActivitiesBadge();

        // Stores the card actually used so it can be preferred next time.
        userPreferences.setLastUsedCard(cardChecksum);

        onPaymentCompleted();
    }

    /**
     * Decline is shown only in store mode, when the argument is not a SendMoney, with no receipt
     * shown and no submission running. Share appears once a receipt is shown, and add-contact
     * needs canAddContact as well.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean sendMoney = getPaymentArg() instanceof SendMoney;
        inflater.inflate(R.menu.confirm_send, menu);
        menu.findItem(R.id.action_menu_confirm_send_decline).setVisible(isStoreMode() && !sendMoney && !receiptShown && !isSubmitting);
        menu.findItem(R.id.action_menu_confirm_send_share).setVisible(receiptShown);
        menu.findItem(R.id.action_menu_confirm_add_contact).setVisible(receiptShown && canAddContact);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu_confirm_send_decline:
                // Checked again because the menu shown can still be the one built before the
                // slider filled.
                if (!isSubmitting) {
                    declinePayment();
                }
                break;
            case R.id.action_menu_confirm_send_share:
                receiptView.attachTo(getActivity());
                break;
            case R.id.action_menu_confirm_add_contact:
                addToContacts();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * The decline item is shown only when the argument is not a SendMoney, and here the argument
     * is cast to Payment. The name falls back to the formatted alias. The dialog's answer comes
     * back through onActivityResult to onRejectConfirmed.
     */
    private void declinePayment() {
        Payment payment = (Payment) getPaymentArg();
        String name = TextUtils.isEmpty(payment.getDisplayName())
                ? PhoneNumberHelper.formatForDisplay(payment.getAlias()) :
                payment.getDisplayName();

        ActivityListDialogs.showDeclineConfirmDialog(this, payment.getAmount(), name);
    }

    private void showDetailsImage(String imgId) {
        // Height is 0.5625 of the receipt width less 80 dp. With a width of 1080 px and 80 dp
        // equal to 240 px, this gives (1080 − 240) × 0.5625 = 472.5, stored as 472.
        float targetHeight = (receiptView.getWidth() - DateAmountFormatter.dpToPx(80.0F)) * 0.5625F;

        ViewGroup.LayoutParams params = attachmentImage.getLayoutParams();
        params.height = (int) targetHeight;
        attachmentImage.setLayoutParams(params);

        profileImage.setBorderWidth(0.0F);

        attachmentImage.setVisibility(View.VISIBLE);
        attachmentSpinner.setVisibility(View.VISIBLE);
        attachmentSpinner.startSpinner();

        // The avatar is moved down to 30 dp above the image's bottom edge, then scales in from 0
        // over 800 ms after a 200 ms delay.
        ViewHelper.setTranslationY(profileImage,
                targetHeight - DateAmountFormatter.dpToPx(30.0F));

        profileImage.setVisibility(View.VISIBLE);

        AnimatorSet animators = new AnimatorSet();

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(profileImage, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(profileImage, "scaleY", 0f, 1f);

        animators.play(scaleXAnimator);
        animators.play(scaleYAnimator);

        animators.setDuration(800);
        animators.setStartDelay(200);
        animators.start();

        // The image is loaded by id from the Image/Raw path under the backend's base URL.
        String Url = BaseApplication.getInstance().getBackend().getBaseUrl() + "Image/Raw?id=" + imgId;

        ImageViewExtensionsKt.loadImage(attachmentImage, Url);

        attachmentSpinner.setVisibility(View.GONE);
        attachmentSpinner.stopSpinner();
    }

    /**
     * The tooltip points at the slider's cards button and appears 500 ms later. Tapping it marks
     * the tooltip as seen and notifies the seek bar's reset.
     */
    private void showCardTooltip() {
        tooltipLayout = (ToolTipRelativeLayout) rootView.findViewById(R.id.activity_main_tooltipRelativeLayout);
        tooltipLayout.setVisibility(View.VISIBLE);

        final ToolTip toolTip = new ToolTip()
                .withText(getString(R.string.confirm_card_toast_message))
                .withColor(ContextCompat.getColor(getContext(), R.color.accent))
                .withTextColor(ContextCompat.getColor(getContext(), R.color.text_white))
                .withShadow()
                .withAnimationType(ToolTip.AnimationType.FROM_TOP);

        toolTip.withTypeface(AvatarColors.DEFAULT);

        tooltipLayout.postDelayed(new Runnable() {
            public void run() {
                tooltipLayout.showToolTipForView(toolTip, slider.getCardsButton())
                        .setOnToolTipViewClickedListener(new ToolTipView.OnToolTipViewClickedListener() {
                            @Override
                            public void onToolTipViewClicked(ToolTipView view) {
                                AppPreferences.getInstance().setHasSeenCardTooltip(true);
                                slider.getSeekBar().notifyReset();
                            }
                        });
            }
        }, 500L);
    }

    /**
     * tooltipLayout is assigned only in showCardTooltip, so it is null until a tooltip has been
     * shown.
     */
    private void hideTooltip() {
        if (tooltipLayout != null) {
            tooltipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cached payments are dropped before navigating to the activity list.
     */
    private void navigateToList() {
        com.qachee.CacheManager.getInstance().remove(PaymentWrapper.class);
        navController.navigate(R.id.activityListFragment);
    }

    /**
     * A single-button prompt shown under request code 1556.
     */
    private void promptMissingAccount() {
        PromptDialog.showPrompt(this,
                1556,
                getString(R.string.send_request_recipient_missing_account_title),
                getString(R.string.send_request_recipient_missing_account_message),
                getString(R.string.okay));
    }

    /**
     * Without a receipt view nothing happens and no submission starts. The receipt bounces for
     * 3000 ms, and the slider slides down over 500 ms, showing the loader when the slide starts
     * and hiding the slider when it ends. submitPayment runs right after the slide starts rather
     * than after it ends, and the slider is disabled last.
     */
    private void animateSliderOut() {
        if (receiptView == null) {
            return;
        }

        receiptView.startBounce(3000);
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, slider.getHeight(), getResources().getDisplayMetrics());
        slideOutAnimator = ObjectAnimator.ofFloat(slider, "translationY", 0f, pixels).setDuration(500);
        slideOutAnimator.setRepeatCount(0);
        slideOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewHelper.setAlpha(slider, 0f);
                slider.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                showLoader();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        slideOutAnimator.start();

        submitPayment();

        slider.setEnabled(false);
    }

    /**
     * A two-button prompt under request code 5371. onActivityResult sends its answer to
     * onDeclineConfirmed or onSendCancelled.
     */
    private void showPromptTimeout() {
        PromptDialog.showPrompt(this,
                5371,
                getString(R.string.send_timeout_dialog_header),
                getString(R.string.send_timeout_dialog_text),
                getString(R.string.send_timeout_dialog_accept),
                getString(R.string.send_timeout_dialog_cancel));
    }

    /**
     * The number counts as addable only when no loaded contact's formatted alias equals the
     * formatted phoneNumber. Nothing in this class sets canAddContact back to false, so once set
     * it stays true for this fragment instance.
     */
    ContactsLoader.ContactsListener contactsListener = new ContactsLoader.ContactsListener() {
        @Override
        public void onContactsChanged(List<Contact.GenericContact> contacts) {

            if (phoneNumber == null) return;

            for (Contact.GenericContact contact : contacts) {
                if (contact.getAlias().getFormatted()
                        .equals(PhoneNumberHelper.formatForDisplay(phoneNumber))) {
                    return;
                }
            }

            canAddContact = true;

            if (isAdded()) {
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        }

    };

    /**
     * Codes 3, 4 and 6 open the image picker, and code 1 repeats the contacts lookup. Code 3
     * checks the current storage permission state instead of grantResults. Code 6 scans all
     * requested permissions for storage and stops at the first grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && requestCode == 4) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imageUploadView.getImagePicker().pickImage();
            }
        }

        if (requestCode == 3 && PermissionHelper.INSTANCE.isPermissionGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            imageUploadView.getImagePicker().pickImage();
        }

        if (grantResults.length > 0 && requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestContactsPermission();
            }
        }

        if (grantResults.length > 0 && requestCode == 6) {
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        imageUploadView.getImagePicker().pickImage();
                        return;
                    }
                }
            }
        }
    }

    /**
     * The players are released here rather than with the view, matching their once-per-instance
     * creation. Any exception from removing the contacts listener is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayerUtils.stopAndRelease(requestSound);
        requestSound = null;
        MediaPlayerUtils.stopAndRelease(sentSound);
        sentSound = null;
        try {
            contactsLoader.removeListener(contactsListener);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, so receiptView hears the orientation
        // sensor only between the two calls.
        sensorManager.unregisterListener(receiptView, orientationSensor);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(receiptView, orientationSensor, SensorManager.SENSOR_DELAY_UI);
    }
}
