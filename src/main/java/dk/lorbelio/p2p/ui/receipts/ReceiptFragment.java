/*
 * Shows the details of one receipt and lets the user share, download, delete or forward it.
 * onCreateView hides every section and asks ReceiptService for the details by the id in the
 * navigation arguments. showReceipt then fills and reveals the sections and starts the map,
 * barcode and shared-contact blocks; the detailsLoaded flag makes it run at most once, whether the
 * service reply or the shared-element transition gets there first. Sharing with picked contacts
 * goes through the activity-scoped MainActivityViewModel, which handleSelectedRecipients reads on
 * resume and again after the details load. Deleting and opening the PDF go through ReceiptUtilsKt
 * and ReceiptShareController, with results coming back through onActivityResult and the
 * ReceiptsListView callbacks.
 */
package dk.lorbelio.p2p.ui.receipts;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.qachee.CacheManager;
import com.obnefen.tmf.core.service.ServiceResult2;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException;
import dk.lorbelio.p2p.feature.MainActivityViewModel;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyKt;
import dk.lorbelio.p2p.feature.util.extensions.ImageViewExtensionsKt;
import dk.lorbelio.p2p.helper.ActivityLauncher;
import dk.lorbelio.p2p.helper.AvatarColors;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.service.ReceiptService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.FavoriteContacts;
import dk.lorbelio.p2p.service.model.ReceiptContact;
import dk.lorbelio.p2p.service.model.ReceiptDetails;
import dk.lorbelio.p2p.service.model.ReceiptLine;
import dk.lorbelio.p2p.service.model.ReceiptNotShared;
import dk.lorbelio.p2p.service.model.ReceiptPayment;
import dk.lorbelio.p2p.service.model.ReceiptPdf;
import dk.lorbelio.p2p.service.model.Receipts;
import dk.lorbelio.p2p.service.model.ResultStatus;
import dk.lorbelio.p2p.ui.contact.ContactFragmentArgs;
import dk.lorbelio.p2p.ui.contact.model.ContactSelectionType;
import dk.lorbelio.p2p.ui.request.Recipient;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import kotlinx.coroutines.Job;
import timber.log.Timber;

/**
 * Also serves as the Google Maps ready callback for the embedded MapView and as the
 * ReceiptsListView that the share flow reports back to.
 */
public class ReceiptFragment extends LegacyFragment implements OnMapReadyCallback, ReceiptsListView {

    public static final String TAG = ReceiptFragment.class.getSimpleName();
    /**
     * Delay in milliseconds before the "shared by" and "shared to" blocks appear after showReceipt
     * has filled the receipt.
     */
    private static final long ACTIVITY_SUCCESS_DELAY = 1500;
    /**
     * Duration in milliseconds of the layout change animation on the data frame, used only when a
     * shared-element transition name was passed in.
     */
    private static final long ANIMATION_DURATION = 500;

    private View rootView;

    private SmoothProgressBar progressBar;
    private MapView mapView;
    private TextView addressLine1View;
    private TextView addressLine2View;
    private TextView storeBoxView;
    private TextView phoneView;
    private TextView totalAmountView;
    private TextView vatAmountView;
    private TextView barcodeTextView;
    private ImageView logoImage;
    private ImageView barcodeImage;
    private LinearLayout entryContainer;
    private LinearLayout cardsContainer;
    private TextView dateView;
    private TextView timeView;
    private TextView noteHeaderView;
    private TextView noteBodyView;
    private TextView orderNumberView;
    private TextView storeRegNumberView;
    private RelativeLayout dataFrame;

    private View shareContainer;
    private View sharedByContainer;
    private View sharedToContainer;
    private View noteContainer;
    private View addressWrapper;
    private View phoneWrapper;
    private View amountWrapper;
    private View vatWrapper;
    private View dateWrapper;

    /**
     * Set to true at the end of showReceipt. Both the service callback and the shared-element
     * callback check it, and showReceipt appends line and card rows, so a second run would add
     * each row twice.
     */
    private boolean detailsLoaded;
    /**
     * Last details returned by the service. The shared-element callback reads it and may find null
     * if the reply has not arrived yet, and downloadPdf uses it to build the file name.
     */
    private ReceiptDetails receiptDetails;
    /**
     * Address string built in showReceipt before getMapAsync is called, so onMapReady and the map
     * click handler both geocode or search the same text.
     */
    private String addressText;
    private MainActivityViewModel viewModel;
    private ToolTipRelativeLayout tooltipRoot;
    /**
     * The only tooltip kept track of; a new tooltip removes the previous one, and a tap on the
     * root view removes it too.
     */
    private ToolTipView tooltip;
    /**
     * Coroutine job from the PDF fetch, kept so onDestroy can cancel a download still in progress.
     */
    private Job pdfJob;
    /**
     * Receipts the share call reported as not shared, stored by showNotSharedReceipts and read in
     * onActivityResult to pick which prompt to show.
     */
    private List<ReceiptNotShared> notSharedReceipts;

    @Inject
    NotifyFactory notifier;

    @Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the injected notifier field; it has to run before showContacts can use it for the
        // success toast.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    @Override
     public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the share, contact, download and delete actions that onOptionsItemSelected
        // handles.
        inflater.inflate(R.menu.receipts_detail, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
     public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
                            ) {
        rootView = inflater.inflate(R.layout.fragment_receipts_receipt, container, false);
        setupLoaderViews(rootView);

        // Scoped to the activity rather than this fragment, so the contact picker opened from the
        // menu writes its selection into the same view model that handleSelectedRecipients later
        // reads.
        viewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);

        dataFrame = rootView.findViewById(R.id.data_frame);

        // Reset on every new view, because the rows added by a previous showReceipt belonged to
        // the destroyed view.
        detailsLoaded = false;

        setHasOptionsMenu(true);

        // Find views
        tooltipRoot = (ToolTipRelativeLayout) rootView.findViewById(R.id.root);
        shareContainer = rootView.findViewById(R.id.receipt_share_container);
        sharedToContainer = rootView.findViewById(R.id.receipt_shared_to_container);
        sharedByContainer = rootView.findViewById(R.id.receipt_shared_by_container);
        addressWrapper = rootView.findViewById(R.id.receipt_address_wrapper);
        phoneWrapper = rootView.findViewById(R.id.receipt_phone_wrapper);
        amountWrapper = rootView.findViewById(R.id.receipt_layout_amount_wrapper);
        vatWrapper = rootView.findViewById(R.id.receipt_layout_vat_wrapper);
        dateWrapper = rootView.findViewById(R.id.receipt_layout_date_wrapper);
        addressLine1View = (TextView) rootView.findViewById(R.id.receipt_address1);
        addressLine2View = (TextView) rootView.findViewById(R.id.receipt_address2);
        storeBoxView = (TextView) rootView.findViewById(R.id.receipt_storebox_text);
        phoneView = (TextView) rootView.findViewById(R.id.receipt_phone);
        totalAmountView = (TextView) rootView.findViewById(R.id.receipt_total_amount);
        vatAmountView = (TextView) rootView.findViewById(R.id.receipt_total_amount_vat);
        barcodeTextView = (TextView) rootView.findViewById(R.id.receipt_barcode_text);
        logoImage = (ImageView) rootView.findViewById(R.id.receipt_logo);
        barcodeImage = (ImageView) rootView.findViewById(R.id.receipt_barcode);
        entryContainer = (LinearLayout) rootView.findViewById(R.id.receipt_layout_entry_wrapper);
        cardsContainer = (LinearLayout) rootView.findViewById(R.id.receipt_layout_cards_wrapper);
        dateView = (TextView) rootView.findViewById(R.id.receipt_date);
        timeView = (TextView) rootView.findViewById(R.id.receipt_time);
        noteHeaderView = (TextView) rootView.findViewById(R.id.receipt_note_header);
        noteBodyView = (TextView) rootView.findViewById(R.id.receipt_note_body);
        noteContainer = rootView.findViewById(R.id.receipt_note_container);
        orderNumberView = (TextView) rootView.findViewById(R.id.receipt_order_number);
        storeRegNumberView = (TextView) rootView.findViewById(R.id.receipt_store_reg_number);
        progressBar = (SmoothProgressBar) rootView.findViewById(R.id.progressBar);
        mapView = (MapView) rootView.findViewById(R.id.receipt_map);
        // MapView needs each lifecycle event forwarded by hand; this call starts the chain that
        // continues in onStart, onResume, onPause, onStop, onSaveInstanceState, onLowMemory and
        // the destroy methods.
        mapView.onCreate(savedInstanceState);

        // Initial state for progressbar and views
        storeBoxView.setVisibility(View.GONE);
        addressWrapper.setVisibility(View.GONE);
        phoneWrapper.setVisibility(View.GONE);
        amountWrapper.setVisibility(View.GONE);
        vatWrapper.setVisibility(View.GONE);
        dateWrapper.setVisibility(View.GONE);
        mapView.setVisibility(View.GONE);
        entryContainer.setVisibility(View.GONE);
        cardsContainer.setVisibility(View.GONE);
        barcodeImage.setVisibility(View.GONE);

        // The logo takes the transition name from the arguments so the shared-element animation
        // from the list lands on this view; a null name means no transition.
        ViewCompat.setTransitionName(logoImage, getLogoTransitionName());

        // Use a preview image while the full image loads
        if (!TextUtils.isEmpty(getLogoUrlArg())) {
            // The list can pass its logo URL so the logo shows at once instead of waiting for the
            // details; showReceipt loads the logo from the details only when no URL was passed.
            ImageViewExtensionsKt.loadImageWithFallback(
                    logoImage,
                    getLogoUrlArg(),
                    R.drawable.ic_merchant_logo_placeholder,
                    R.drawable.ic_merchant_logo_placeholder
                                                       );
        }

        // With a transition, the frame animates its size changes for 500 ms and the progress bar
        // stays visible until showReceipt hides it; without one, loadReceipt shows the loader
        // instead.
        if (!TextUtils.isEmpty(getLogoTransitionName())) {
            LayoutTransition transition = dataFrame.getLayoutTransition();
            transition.setDuration(ANIMATION_DURATION);
            transition.enableTransitionType(LayoutTransition.CHANGING);
            progressBar.setVisibility(View.VISIBLE);
            setEnterSharedElementCallback(
                    new SharedElementCallback() {
                        @Override
                         public void onSharedElementStart(
                                List<String> names, List<View> fromViews,
                                List<View> toViews
                                                ) {
                            super.onSharedElementStart(names, fromViews, toViews);

                            // Whichever comes first, this callback or the service reply, calls
                            // showReceipt, and the flag stops the other one. If the reply has not
                            // arrived, receiptDetails is null and showReceipt returns without
                            // setting the flag, so the later reply still fills the screen.
                            if (!detailsLoaded && isAdded()) {
                                showReceipt(receiptDetails);
                            }
                        }
                    }
                     );
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // Allows to dismiss tooltips when clicking outside of their anchor view
        tooltipRoot.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is null until a first avatar has been tapped.
                        if (tooltip != null) {
                            tooltip.remove();
                        }
                    }
                }
                                      );

        // Starts the request while the view is being built; the result is applied through
        // showReceipt, which needs every view found above.
        loadReceipt();

        return rootView;
    }

    @Override
     public void onResume() {
        super.onResume();

        mapView.onResume();

        // Sets the activity's keyboard mode to adjust-resize each time this screen comes back to
        // the front.
        KeyboardUtils.setAdjustResize(getActivity());

        // Picks up contacts chosen on the contact screen, which the navigation from
        // onOptionsItemSelected returns from before this fragment resumes.
        handleSelectedRecipients();
    }

    /**
     * Runs on every resume and again 500 ms after showReceipt. It does nothing without a
     * selection, so calling it twice is harmless once the selection has been cleared.
     */
    private void handleSelectedRecipients() {
        // No view model value, or a value with no recipients, means there is nothing to share.
        if (viewModel.getSelectedAmountContact()
                .getValue() == null || viewModel.getSelectedAmountContact()
                .getValue()
                .getSelectedRecipients()
                .isEmpty()) {
            return;
        }

        // A non-empty email text in the arguments leads to the shared-receipt view instead of a
        // share by phone number. That view needs the loaded details, so before they load the
        // selection stays in place and the call posted from showReceipt handles it.
        if (!TextUtils.isEmpty(ReceiptFragmentArgs.fromBundle(getArguments()).getEmailText()) && detailsLoaded) {
            ReceiptShareController.create(this)
                    .showSharedReceipt(
                            ReceiptFragmentArgs.fromBundle(getArguments()).getEmailText(), dataFrame,
                            getReceiptId()
                                      );
            // Clearing the selection stops the next resume from sharing the same receipt again.
            viewModel.clearSelectedRecipients();
        } else if (TextUtils.isEmpty(ReceiptFragmentArgs.fromBundle(getArguments()).getEmailText())) {
            // Share the receipt with mobile number-user directly
            shareReceipt(
                    viewModel.getSelectedAmountContact()
                            .getValue()
                            .getSelectedRecipients()
                        );
            viewModel.clearSelectedRecipients();
        }
    }

    /**
     * Returns Unit so it can be passed from Java as the Kotlin function that
     * handleDeleteReceiptResult calls when the delete prompt is confirmed.
     */
    private Unit deleteReceipt() {
        String receiptId = getReceiptId();
        // The loader stays up until onFinally runs showData.
        showLoader();
        ReceiptService.getInstance()
                .deleteReceipt(
                        new FragmentCallback<ResultStatus>(this) {
                            @Override
                             public void onFinally() {
                                showData();
                            }

                            @Override
                             public void onErrorResult(ServiceResult2<ResultStatus> result) {
                                handleServiceErrorLegacy(result, false, new NotifyException());
                            }

                            @Override
                             public void onSuccessResult(ServiceResult2<ResultStatus> result) {
                                // Drops the cached receipts list so it is not shown with the
                                // deleted receipt still in it, then leaves this screen.
                                CacheManager.getInstance().remove(Receipts.class);
                                getActivity().onBackPressed();
                            }
                        }, receiptId
                              );
        return Unit.INSTANCE;
    }

    @Override
     public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
                        ) {
        super.onActivityResult(requestCode, resultCode, data);

        // The delete prompt opened from the menu answers here; the helper decides from the request
        // and result codes whether to call deleteReceipt.
        ReceiptUtilsKt.handleDeleteReceiptResult(requestCode, resultCode,
                () -> deleteReceipt());

        // Only the first not-shared receipt id is passed, and each prompt gets the same codes; the
        // controller decides whether either prompt matches them.
        if (notSharedReceipts != null && notSharedReceipts.size() != 0) {
            ReceiptShareController.create(this)
                    .showInvalidUserPrompt(
                            requireActivity(), requestCode, resultCode,
                            notSharedReceipts.get(0)
                                    .getReceiptId(), dataFrame
                                          );
            ReceiptShareController.create(this)
                    .showInvalidReceiptPrompt(
                            requireActivity(), requestCode, resultCode,
                            notSharedReceipts.get(0)
                                    .getReceiptId(), dataFrame
                                             );
        }
    }

    @Override
     public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Null after onDestroyView, since the state can be saved after the view has been torn
        // down.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
     public void onDestroyView() {
        if (mapView != null) {
            mapView.onDestroy();
            // Cleared so the later onDestroy and onLowMemory calls skip a map that belongs to a
            // destroyed view.
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
     public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }

        // Stops a PDF download still running when the fragment goes away, so it does not call back
        // into a dead fragment.
        if (pdfJob != null) {
            pdfJob.cancel(null);
        }
        super.onDestroy();
    }

    @Override
     public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // Shares the rendered receipt frame itself, not data from the service.
                ReceiptSharer.shareView(dataFrame, getActivity());
                return true;
            case R.id.action_contact:
                // Opens the contact picker in multi-select receipt mode; the picked contacts come
                // back through the shared view model and are handled in onResume.
                NavHostFragment.findNavController(this)
                        .navigate(
                                R.id.contactFragment,
                                new ContactFragmentArgs(
                                        ContactSelectionType.ReceiptMultipleContacts, false
                                ).toBundle()
                         );
                return true;
            case R.id.action_download:
                downloadPdf();
                return true;
            case R.id.action_delete:
                // Only shows the prompt; the delete runs later from onActivityResult.
                ReceiptUtilsKt.showDefaultDeleteReceiptPrompt(this);
                return true;
            default:
                return false;
        }
    }

    @Override
     public void onMapReady(GoogleMap googleMap) {
        // Initializes the Maps factories before BitmapDescriptorFactory is used for the marker
        // icon below.
        MapsInitializer.initialize(getActivity());
        // The map is only a static preview; gestures, zoom buttons and the toolbar are off, and a
        // tap goes to the click listener set in showReceipt.
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        googleMap.setBuildingsEnabled(true);

        Geocoder coder = new Geocoder(getActivity());

        try {
            // May throw an IOException, hence IOException must be treated
            List<Address> addressList = coder.getFromLocationName(addressText, 1);
            if (addressList != null && !addressList.isEmpty()) {

                Address address = addressList.get(0);

                LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());

                // Centers on the first match and places a flat business marker there.
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.flat(true);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_business));

                markerOptions.position(latLng);
                googleMap.addMarker(markerOptions);

                // Fades the map in from fully transparent to opaque over one second once the
                // marker is set.
                ObjectAnimator mapAnimation = ObjectAnimator.ofFloat(mapView, "alpha", 0f, 1f);
                mapAnimation.setDuration(1000);
                mapAnimation.start();
            }

        } catch (IOException e) {
            // A geocoder failure hides the map and keeps the rest of the receipt.
            mapView.setVisibility(View.GONE);
        }
    }

    @Override
     public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
     public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
     public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
     public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
        super.onLowMemory();
    }

    @Override
     public void showContacts(final List<ReceiptContact> contacts) {
        CacheManager.getInstance().remove(FavoriteContacts.class);
        NotifyKt.showSuccessToast(
                notifier, requireParentFragment().requireView(),
                R.string.receipts_share_receipt_with_success
                                 );
        viewModel.clearSelectedRecipients();
    }

    @Override
    public void showNotSharedReceipts(List<ReceiptNotShared> notSharedReceipts) {
        // Only stored; the prompts that use it are shown from onActivityResult.
        this.notSharedReceipts = notSharedReceipts;
    }

    @Override
     public void showEmpty() {
        // With no data there is nothing to render, so this only leaves the loading state.
        showData();
    }

    /**
     * Adds one row per line to the entry container. It does not clear the container first, which
     * is why showReceipt must run only once per view.
     */
    private void addReceiptLines(List<ReceiptLine> receiptLines) {
        Context context = getActivity();
        // Returns without adding anything once the fragment is detached, because inflating needs a
        // context.
        if (context == null) {
            return;
        }

        for (ReceiptLine line : receiptLines) {
            View newView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_receipt_line, null);

            TextView nameView = (TextView) newView.findViewById(R.id.row_receipt_line_name);
            TextView amountView = (TextView) newView.findViewById(R.id.row_receipt_line_amount);
            TextView descriptionView = (TextView) newView.findViewById(
                    R.id.row_receipt_line_description
                                                                     );

            // The description row stays hidden, as the layout sets it, unless the line has text.
            if (!line.getDescription()
                    .equals("")) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(line.getDescription());
            }

            // Show count and unit price for lines with more than one item
            if (line.getCount() != 1D && line.getCount() != -1D) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(
                        DateAmountFormatter.formatAmount(
                                BigDecimal.valueOf(line.getCount())) + " x " + DateAmountFormatter.formatAmount(
                                line.getItemPrice()
                                                                                           )
                                             );
            }

            nameView.setText(line.getName());
            amountView.setText(DateAmountFormatter.formatAmount(line.getTotalPrice()));
            entryContainer.addView(newView);
        }

    }

    /**
     * Adds one row per payment with the card name, amount and truncated card number. Like
     * addReceiptLines it only appends rows.
     */
    private void addPaymentCards(List<ReceiptPayment> receiptPayments) {
        for (ReceiptPayment payment : receiptPayments) {
            View newView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_receipt_card_line, null);

            TextView nameView = (TextView) newView.findViewById(R.id.row_receipt_card_name);
            TextView amountView = (TextView) newView.findViewById(R.id.row_receipt_card_amount);
            TextView numberView = (TextView) newView.findViewById(R.id.row_receipt_card_number);

            nameView.setText(payment.getCardName());
            amountView.setText(DateAmountFormatter.formatAmount(payment.getPriceValue()));
            numberView.setText(payment.getTruncatedCardNumber());

            cardsContainer.addView(newView);
        }
    }

    private void loadReceipt() {
        // With a transition the progress bar from onCreateView already shows loading, so the
        // loader is used only when no transition name was passed.
        if (TextUtils.isEmpty(getLogoTransitionName())) {
            showLoader();
        }

        String receiptId = getReceiptId();
        ReceiptService.getInstance()
                .getReceiptDetails(
                        new FragmentCallback<ReceiptDetails>(this) {
                            @Override
                             public void onFinally() {
                                showData();
                            }

                            @Override
                             public void onErrorResult(ServiceResult2<ReceiptDetails> result) {
                                // Errors while loading are reported with true, while delete and
                                // download errors below pass false.
                                handleServiceErrorLegacy(result, true, new NotifyException());
                            }

                            @Override
                             public void onSuccessResult(ServiceResult2<ReceiptDetails> result) {
                                // Stored even when the details are already on screen, so the
                                // shared-element callback and downloadPdf see the newest data.
                                receiptDetails = result.getData();

                                if (!detailsLoaded) {
                                    showReceipt(result.getData());
                                }
                            }
                        }, receiptId
                              );
    }

    /**
     * Asks the service for the PDF URL, then has ReceiptShareController fetch it under a name
     * built from receiptDetails. That name depends on the details having loaded first.
     */
    private void downloadPdf() {
        showLoader();

        ReceiptService.getInstance()
                .getPdfUrl(
                        new FragmentCallback<ReceiptPdf>(this) {
                            @Override
                             public void onFinally() {
                                showData();
                            }

                            @Override
                             public void onErrorResult(ServiceResult2<ReceiptPdf> result) {
                                handleServiceErrorLegacy(result, false, new NotifyException());
                            }

                            @Override
                             public void onSuccessResult(ServiceResult2<ReceiptPdf> result) {
                                ReceiptShareController receiptOpener = ReceiptShareController.create(
                                        ReceiptFragment.this
                                                                                                    );
                                // Kept so onDestroy can cancel the fetch.
                                pdfJob = receiptOpener.fetchPdf(
                                        result.getData()
                                                .getPdfUrl(), ReceiptUtilsKt.buildDetailsFileName(receiptDetails)
                                                               );
                            }
                        }, getReceiptId()
                              );
    }

    /**
     * Turns the picked recipients into phone numbers with country prefix and shares the receipt
     * with them. The result comes back through showContacts and showNotSharedReceipts.
     */
    private void shareReceipt(List<Recipient> selectedRecipients) {
        List<String> mobileNumbers = new ArrayList<>();
        for (Recipient recipient : selectedRecipients) {
            String phoneNumber = recipient.getContact()
                    .getAlias()
                    .getWithCountryPrefix();
            mobileNumbers.add(phoneNumber);
        }
        showLoader();
        ReceiptShareController.create(this)
                .shareSingleReceipt(mobileNumbers, getReceiptId(), dataFrame);
    }

    /**
     * Fills every section from the details and marks them loaded. A null argument returns before
     * the flag is set, so a later call with real details can still run.
     */
    private void showReceipt(ReceiptDetails details) {
        if (details == null) {
            return;
        }

        // Show views
        storeBoxView.setVisibility(View.VISIBLE);
        addressWrapper.setVisibility(View.VISIBLE);
        phoneWrapper.setVisibility(View.VISIBLE);
        amountWrapper.setVisibility(View.VISIBLE);
        vatWrapper.setVisibility(View.VISIBLE);
        dateWrapper.setVisibility(View.VISIBLE);
        mapView.setVisibility(View.VISIBLE);
        // Show barcode only if there is a value

        entryContainer.setVisibility(View.VISIBLE);
        cardsContainer.setVisibility(View.VISIBLE);

        // Example: address line "A", zip "1" and city "B" give "A, 1 B". The map geocodes this
        // string and the map click searches for it.
        addressText = details.getAddressLine1() + ", " + details.getZipCode() + " " + details.getCity();
        totalAmountView.setText(DateAmountFormatter.formatAmount(details.getTotalPrice()));
        vatAmountView.setText(DateAmountFormatter.formatAmount(details.getTotalVat()));
        barcodeTextView.setText(details.getBarcodeDisplayValue());
        // The number is formatted for display here; the dial intent below uses the raw number from
        // the details.
        phoneView.setText(PhoneNumberHelper.formatForDisplay(details.getPhoneNumber()));
        addressLine1View.setText(details.getAddressLine1());
        addressLine2View.setText(details.getZipCode() + " " + details.getCity());
        dateView.setText(DateAmountFormatter.formatLongDate(details.getPurchaseDate()));
        timeView.setText(DateAmountFormatter.formatTime(details.getPurchaseDate()));

        // Set receipt image
        if (TextUtils.isEmpty(getLogoUrlArg())) {
            ImageViewExtensionsKt.loadImageWithFallback(
                    logoImage,
                    details.getLogoUrl(),
                    R.drawable.ic_merchant_logo_placeholder,
                    R.drawable.ic_merchant_logo_placeholder
                                                       );
        }

        // Any empty part of the address hides both the address and the map, so no geocoding is
        // started for a partial address.
        boolean nullAddress = TextUtils.isEmpty(details.getAddressLine1()) || TextUtils.isEmpty(
                details.getZipCode()) || TextUtils.isEmpty(details.getCity());
        if (nullAddress) {
            addressWrapper.setVisibility(View.GONE);
            mapView.setVisibility(View.GONE);
        } else {
            mapView.setVisibility(View.VISIBLE);
            // onMapReady then runs on this fragment with addressText already set.
            mapView.getMapAsync(this);
        }

        // Checks the formatted text, so a number that formats to nothing also hides the phone row.
        if (phoneView.getText()
                .length() == 0) {
            phoneWrapper.setVisibility(View.GONE);
        }

        mapView.setOnClickListener(
                new OnClickListener() {
                    @Override
                     public void onClick(View view) {
                        Uri uri;
                        try {
                            // Opens a map app searching for the address. URLEncoder turns "A, 1 B"
                            // into "A%2C+1+B", because it encodes the comma and writes each space
                            // as a plus sign.
                            uri = Uri.parse("geo:0,0?q=" + URLEncoder.encode(addressText, "UTF-8"));
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            ActivityLauncher.startActivitySafely(getActivity(), intent);
                        } catch (ActivityNotResolvedException | UnsupportedEncodingException e) {
                            showThrowableLegacy(e, false, new NotifyException());
                            Timber.d(e);
                        }
                    }
                }
                                 );
        addressWrapper.setOnClickListener(
                new OnClickListener() {
                    @Override
                     public void onClick(View v) {
                        // Tapping the address text does the same as tapping the map.
                        mapView.performClick();
                    }
                }
                                         );
        phoneWrapper.setOnClickListener(
                new OnClickListener() {
                    @Override
                     public void onClick(View v) {
                        try {
                            // ACTION_DIAL only fills in the number in the dialer; the user still
                            // has to place the call.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + details.getPhoneNumber()));
                            ActivityLauncher.startActivitySafely(getActivity(), callIntent);

                        } catch (ActivityNotResolvedException anre) {
                            showThrowableLegacy(anre, false, new NotifyException());
                            Timber.d(anre);
                        }
                    }
                }
                                       );

        // Add purchase lines
        if (details.getReceiptLines()
                .isEmpty()) {
            entryContainer.setVisibility(View.GONE);
        } else {
            addReceiptLines(details.getReceiptLines());
        }

        // Add payment cards
        if (details.getPayments()
                .isEmpty()) {
            cardsContainer.setVisibility(View.GONE);
        } else {
            addPaymentCards(details.getPayments());
        }

        // Add the barcode
        if (!TextUtils.isEmpty(details.getBarcodeValue())) {
            barcodeImage.setVisibility(View.VISIBLE);
            BarcodeFormat type;
            // Only "code39", matched in any letter case, gives CODE_39; every other type,
            // including unknown ones, is drawn as ITF.
            if (details.getBarcodeType()
                    .equalsIgnoreCase("code39")) {
                type = BarcodeFormat.CODE_39;
            } else {
                type = BarcodeFormat.ITF;
            }
            drawBarcode(details.getBarcodeValue(), type, barcodeImage);
        } else {
            // Remove the barcode view
            barcodeImage.setVisibility(View.GONE);
        }

        // The note container opens if either part has text, and each part is then shown only when
        // it has its own text.
        if (!TextUtils.isEmpty(details.getNoteHeader()) || !TextUtils.isEmpty(details.getNoteBody())) {
            noteContainer.setVisibility(View.VISIBLE);
        }
        // Add the end notes
        if (!TextUtils.isEmpty(details.getNoteHeader())) {
            noteHeaderView.setText(details.getNoteHeader());
            noteHeaderView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(details.getNoteBody())) {
            noteBodyView.setText(details.getNoteBody());
            noteBodyView.setVisibility(View.VISIBLE);
        }

        // Like the notes, the order number and register number rows only ever get shown here,
        // never hidden.
        if (!TextUtils.isEmpty(details.getOrderNumber())) {
            orderNumberView.setText(details.getOrderNumber());
            orderNumberView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(details.getStoreRegNumber())) {
            storeRegNumberView.setText(details.getStoreRegNumber());
            storeRegNumberView.setVisibility(View.VISIBLE);
        }

        // Hide loader after the content is shown
        progressBar.setVisibility(View.GONE);

        // Shared by
        ReceiptContact sharedByContact = details.getSharedByContact();
        // The block appears 1500 ms later. The isAdded check in the runnable stops it from
        // touching views after the fragment has been detached during the delay.
        if (sharedByContact != null) {
            dataFrame.postDelayed(
                    new Runnable() {
                        @Override
                         public void run() {
                            if (!isAdded()) {
                                return;
                            }

                            shareContainer.setVisibility(View.VISIBLE);
                            sharedByContainer.setVisibility(View.VISIBLE);
                            ImageView linearLayout = (ImageView) sharedByContainer.findViewById(
                                    R.id.receipt_shared_by_image);
                            ImageLoader.getSharedInstance()
                                    .showInitialsAvatar(
                                            requireActivity(), sharedByContact.getName(),
                                            sharedByContact.getProfileId(), linearLayout
                                                       );
                            linearLayout.setOnClickListener(
                                    new OnClickListener() {
                                        @Override
                                         public void onClick(View v) {
                                            // The tooltip shows the contact's name and, on a
                                            // second line, the share date in dotted format.
                                            ToolTip builder = new ToolTip().withText(
                                                            sharedByContact.getName() + "\n" + DateAmountFormatter.formatDottedDate(
                                                                    sharedByContact.getDate()))
                                                    .withColor(ContextCompat.getColor(getContext(), R.color.accent))
                                                    .withTextColor(ContextCompat.getColor(getContext(), R.color.text_white))
                                                    .withAnimationType(ToolTip.AnimationType.FROM_TOP)
                                                    .withShadow();
                                            builder.withTypeface(AvatarColors.TOOLTIP_STYLE);
                                            // Only one tooltip is tracked. The previous one goes
                                            // through remove() before the field is pointed at the new
                                            // one.
                                            if (tooltip != null) {
                                                tooltip.remove();
                                            }
                                            tooltip = tooltipRoot.showToolTipForView(builder, v);
                                        }
                                    }
                                                                   );

                            // Label of the "Shared by" block
                            TextView sharedByNameView = (TextView) sharedByContainer.findViewById(
                                    R.id.receipt_shared_by_name);
                            sharedByNameView.setText(getString(R.string.receipts_share_shared_by));
                        }
                    }, ACTIVITY_SUCCESS_DELAY
                           );
        }

        // Shared to
        List<ReceiptContact> sharedToContacts = details.getSharedToContacts();
        // A null or empty list adds no "shared to" block at all.
        if (sharedToContacts != null && sharedToContacts.size() > 0) {
            dataFrame.postDelayed(
                    new Runnable() {
                        @Override
                         public void run() {
                            if (!isAdded()) {
                                return;
                            }

                            shareContainer.setVisibility(View.VISIBLE);
                            sharedToContainer.setVisibility(View.VISIBLE);
                            LinearLayout sharedToImages = (LinearLayout) sharedToContainer.findViewById(
                                    R.id.receipt_shared_to_container_images);

                            for (int i = 0; i < sharedToContacts.size(); i++) {
                                final ReceiptContact contact = sharedToContacts.get(i);
                                // One 30 dp square avatar per contact, each 5 dp from the one
                                // before, with its own tooltip for that contact.
                                final ImageView imageView = new ImageView(BaseApplication.getAppContext());
                                ImageLoader.getSharedInstance()
                                        .showInitialsAvatar(
                                                requireActivity(), contact.getName(),
                                                contact.getProfileId(), imageView
                                                           );

                                int sizePx = DateAmountFormatter.dpToPx(30f);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sizePx,
                                        sizePx);
                                layoutParams.leftMargin = DateAmountFormatter.dpToPx(5f);
                                layoutParams.topMargin = 0;
                                sharedToImages.addView(imageView, layoutParams);

                                imageView.setOnClickListener(
                                        new OnClickListener() {
                                            @Override
                                             public void onClick(View v) {
                                                ToolTip builder = new ToolTip().withText(
                                                                contact.getName() + "\n" + DateAmountFormatter.formatDottedDate(
                                                                        contact.getDate()))
                                                        .withColor(ContextCompat.getColor(getContext(), R.color.accent))
                                                        .withTextColor(ContextCompat.getColor(getContext(), R.color.text_white))
                                                        .withAnimationType(ToolTip.AnimationType.FROM_TOP)
                                                        .withShadow();
                                                builder.withTypeface(AvatarColors.TOOLTIP_STYLE);
                                                if (tooltip != null) {
                                                    tooltip.remove();
                                                }
                                                // Anchored to the avatar's own view, so each tooltip
                                                // points at the contact that was tapped.
                                                tooltip = tooltipRoot.showToolTipForView(builder, imageView);
                                            }
                                        }
                                                                    );
                            }
                        }
                    }, ACTIVITY_SUCCESS_DELAY
                           );
        }

        // Set before the posted recipient check so that handleSelectedRecipients can take the
        // email path once it runs.
        detailsLoaded = true;
        // Runs the recipient check again 500 ms after loading, for a selection that arrived while
        // the details were still missing and so was skipped on resume.
        dataFrame.postDelayed(
                new Runnable() {
                    @Override
                     public void run() {
                        handleSelectedRecipients();
                    }
                }, 500
                              );

    }

    /**
     * Draws the value as a barcode bitmap into the image view, using the root width less 100 dp by
     * 30 dp. Set pixels take the primary color and unset ones are 0x0, which is fully transparent
     * in ARGB.
     */
    private void drawBarcode(String stringValue, BarcodeFormat type, ImageView imageView) {
        try {
            Writer writer = new MultiFormatWriter();

            int edgePadding = DateAmountFormatter.dpToPx(100f);
            // If the root is not wider than the 100 dp padding, for example before layout when its
            // width is 0, creating the bitmap fails and the catch below leaves the image empty.
            int width = rootView.getWidth() - edgePadding;
            int height = DateAmountFormatter.dpToPx(30f);

            BitMatrix matrix = writer.encode(stringValue, type, width, height);
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            int backgroundColor = 0x0;
            int barcodeColor = ContextCompat.getColor(getContext(), R.color.primary);

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // Copies the matrix one pixel at a time; the matrix was encoded at the same
                    // width and height as the bitmap, so both loops cover it exactly.
                    bmp.setPixel(x, y, matrix.get(x, y) ? barcodeColor : backgroundColor);
                }
            }

            if (bmp != null) {
                imageView.setImageBitmap(bmp);
            }
        } catch (Exception e) {
            // Do not create a new barcode in this case
        }
    }

    /**
     * Returns null when the fragment has no arguments; TextUtils.isEmpty treats that null as no
     * preview logo.
     */
    private String getLogoUrlArg() {
        if (getArguments() != null) {
            return ReceiptFragmentArgs.fromBundle(getArguments())
                    .getImageUrl();
        }

        return null;
    }

    /**
     * The id sent to every service call here; null when the fragment has no arguments.
     */
    private String getReceiptId() {
        if (getArguments() != null) {
            return ReceiptFragmentArgs.fromBundle(getArguments())
                    .getId();
        }

        return null;
    }

    /**
     * Null without arguments, and TextUtils.isEmpty treats it as no transition, which picks the
     * loader path in onCreateView and loadReceipt.
     */
    private String getLogoTransitionName() {
        if (getArguments() != null) {
            return ReceiptFragmentArgs.fromBundle(getArguments())
                    .getTransitionId();
        }

        return null;
    }

}
