package dk.lorbelio.p2p.ui.online;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.util.extensions.ImageViewExtensionsKt;
import dk.lorbelio.p2p.helper.CardStyleHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.helper.TransactionRules;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.Address;
import dk.lorbelio.p2p.service.model.GetOnlineDetails;
import dk.lorbelio.p2p.service.model.Payment;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer;
import com.obnefen.tmf.core.service.ServiceResult2;

/**
 * Fragment to show a view over details about the online transaction passed into the
 * fragment.
 * <p>
 * The view displayed differs depending on whether the payment type is HA/HC, which means it is
 * an online payment, or not.
 */
public class ReceiptFragment extends LegacyFragment {

    /**
     * Show different view depending on whether this is HA/HC or not
     */
    boolean isOnlinePayment;

    /**
     * The name of this Fragment.
     */
    public static final String TAG = ReceiptFragment.class.getName();
    /**
     * Package-private so ReceiptFragmentImageLoaderInjector can assign it. It stays null until
     * onCreate runs the injection, and CardReceiptHolder uses it only when the shop has no logo
     * URL.
     */
    UrlImageLoader imageLoader;

    /**
     * Simple view holder maintaining relevant references for this Fragment to operate with.
     * Abstracted this into an abstract class to allow for different views.
     */
    private abstract class ReceiptViewHolder {

        /**
         * The root view.
         */
        View rootView;
        /**
         * The shop logo image view.
         */
        ImageView shopLogo;

        /**
         * Inflates layout into the specified view.
         *
         * @param parent   the target view.
         * @param inflater the inflater to use.
         */
        public abstract void inflateInto(ViewGroup parent, LayoutInflater inflater);

        /**
         * Updates the content of the specified view with live data.
         *
         * @param onlineDetails Details about an online payment
         * @param payment       a payment
         */
        public abstract void bindDetails(GetOnlineDetails onlineDetails, Payment payment);

    }

    /**
     * Reference to view holder depending on the type of receipt fragment shown (HA/HC or not).
     */
    private ReceiptViewHolder receiptView;

    /**
     * Gets a reference to the payment currently being viewed.
     *
     * @return A reference to the payment.
     */
    private Payment getPayment() {
        // Returns null when the fragment has no arguments. Callers in this class use the result
        // without a null check, so the fragment must be opened with arguments that carry a
        // payment.
        if (getArguments() != null) {
            ReceiptFragmentArgs args = ReceiptFragmentArgs.fromBundle(getArguments());
            return args.getPayment();
        } else {
            return null;
        }
    }

    /**
     * Private class to handle layout of HA/HC transaction block on this fragment
     */
    private class CardReceiptHolder extends ReceiptViewHolder {

        /**
         * The homeAddress field for online payments.
         */
        private TextView homeAddress;
        /**
         * The deliveryAddress field for online payments.
         */
        private TextView deliveryAddress;
        /**
         * The deliveryAddressWrapper field for online payments.
         */
        private View deliveryAddressWrapper;
        /**
         * The addressContainer for online payments.
         */
        private View addressContainer;
        /**
         * The storeName field for online payments.
         */
        private TextView storeName;
        /**
         * The card type image for online payments.
         */
        private ImageView cardImage;
        /**
         * The cardName field for online payments.
         */
        private TextView cardName;
        /**
         * The cardNumber field for online payments.
         */
        private TextView cardNumber;
        /**
         * The amount field for online payments.
         */
        private TextView amount;
        /**
         * The description field for online payments.
         */
        private TextView description;
        /**
         * The date field for online payments.
         */
        private TextView date;
        /**
         * The paymentid field for online payments.
         */
        private TextView paymentId;

        /**
         * CardReceiptHolder method specifying the different views for this viewholder.
         *
         * @param parent   the target view.
         * @param inflater the inflater to use.
         */
        @Override
        public void inflateInto(ViewGroup parent, LayoutInflater inflater) {
            // rootView is the container, not the inflated partial, so sharing captures everything
            // placed in the container.
            rootView = parent;
            // Passing parent supplies layout params, but attachToRoot is false, so the view is
            // added explicitly once all fields are looked up.
            View view = inflater.inflate(R.layout.partial_receipt_online, parent, false);
            cardName = view.findViewById(R.id.fragment_online_confirm_card_name);
            cardNumber = view.findViewById(R.id.fragment_online_confirm_card_number);
            amount = view.findViewById(R.id.receipt_online_amount);
            date = view.findViewById(R.id.receipt_online_date);
            storeName = view.findViewById(R.id.fragment_online_confirm_store_name);
            shopLogo = view.findViewById(R.id.fragment_online_confirm_image);
            cardImage = view.findViewById(R.id.fragment_online_confirm_card_image);
            paymentId = view.findViewById(R.id.fragment_online_confirm_paymentid);
            description = view.findViewById(R.id.fragment_online_confirm_description);
            addressContainer = view.findViewById(R.id.receipt_online_address_content);
            homeAddress = view.findViewById(R.id.receipt_online_address_home_address);
            deliveryAddressWrapper = view.findViewById(
                    R.id.receipt_online_address_delivery_address_wrapper);
            deliveryAddress = view.findViewById(R.id.receipt_online_address_delivery_address);
            parent.addView(view);
        }

        @Override
        public void bindDetails(GetOnlineDetails onlineDetails, Payment payment) {

            // The sign is dropped, so a pay amount of -125.50 shows the same as 125.50.
            amount.setText(RegionConfig.getInstance()
                    .formatAmount(
                            DateAmountFormatter.formatAmount(onlineDetails.getPayAmount().abs()),
                            onlineDetails.getCurrency(), getContext()));
            date.setText(DateAmountFormatter.joinWithDot(onlineDetails.getDateString(),
                    onlineDetails.getTimeString()));
            paymentId.setText("");

            cardName.setText(getString(CardStyleHelper.getInstance()
                    .getCardNameRes(onlineDetails.getCardType(), onlineDetails.getMaskedCardNumber())));
            cardImage.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    CardStyleHelper.getInstance()
                            .getOnlineCardIconRes(onlineDetails.getCardType())));
            cardNumber.setText(onlineDetails.getMaskedCardNumber());
            // TextUtils.isEmpty treats null and "" alike. Either one falls back to a placeholder
            // built from the payment's alias and alias type.
            if (!TextUtils.isEmpty(onlineDetails.getShopLogoUrl())) {
                ImageViewExtensionsKt.loadImage(shopLogo, onlineDetails.getShopLogoUrl());
            } else {
                imageLoader.loadImageWithPlaceholder(shopLogo, payment.getAlias(), payment.getAliasType());
            }

            // The type comes from the fragment arguments, not from the payment parameter. Both are
            // the same payment when called from loadOnlineDetails.
            String transactionTypeString = getPayment().getType();
            getPayment().getSubType();

            // The rejected description is set first. For the literal types HA and HC it is then
            // replaced by the payment status, and the amount is replaced by the payment's own
            // amount and currency instead of the details' values.
            if (TransactionRules.getInstance().isOnHaHc(payment.getType()) && TransactionRules
                    .getInstance().isTxOrOthers(payment.getSubType())) {
                description.setText(getString(R.string.online_receipt_description_rejected));
                // Other types accepted by isOnHaHc keep the rejected text and the amount from the
                // online details.
                if (transactionTypeString.equals("HA") ||
                        transactionTypeString.equals("HC")) {
                    description.setText(payment.getStatus());
                    amount.setText(RegionConfig.getInstance()
                            .formatAmount(
                                    DateAmountFormatter.formatAmount(payment.getAmount().abs()),
                                    payment.getCurrency(), getContext()));
                }
            } else {

                // F1F2 subtypes show the raw payment status, and every other subtype shows the
                // generic description.
                if (TransactionRules.getInstance().isF1F2(payment.getSubType())) {
                    description.setText(payment.getStatus());
                } else {
                    description.setText(getString(R.string.online_receipt_description));
                }
            }

            // A home address with an empty id counts as no address, and the address block keeps
            // the layout's default visibility.
            if (onlineDetails.getHomeAddress() != null && !onlineDetails.getHomeAddress()
                    .getAddressId()
                    .equals("")) {
                addressContainer.setVisibility(View.VISIBLE);
                AddressFormatter addressFormatFunction = new AddressFormatter(getResources());
                homeAddress.setText(addressFormatFunction.formatAddress(onlineDetails.getHomeAddress()));
                Address deliveryAddress = onlineDetails.getDeliveryAddress();
                boolean hasDeliveryAddress = deliveryAddress != null;
                // The delivery address is shown only when it is present, has a non-empty id and
                // differs from the home address id, so the same address is never printed twice.
                if (hasDeliveryAddress && !(deliveryAddress.getAddressId()
                        .equals(onlineDetails.getHomeAddress().getAddressId()))
                        && !deliveryAddress.getAddressId().equals("")) {
                    deliveryAddressWrapper.setVisibility(View.VISIBLE);
                    this.deliveryAddress.setText(addressFormatFunction.formatAddress(deliveryAddress));
                }
            }
            storeName.setText(onlineDetails.getShopName());
        }
    }

    /**
     * Private class to handle layout of non HA/HC transaction blocks on this fragment
     */
    private class AddressReceiptHolder extends ReceiptViewHolder {


        /**
         * The shopName field for address.
         */
        private TextView shopName;
        /**
         * The recipientAddress field for address.
         */
        private TextView recipientAddress;
        /**
         * The alternativeDeliveryWrapper field for address.
         */
        private View alternativeDeliveryWrapper;
        /**
         * The alternativeDelivery field for address.
         */
        private TextView alternativeDelivery;
        /**
         * The addressDate field for address.
         */
        private TextView addressDate;

        /**
         * AddressReceiptHolder method specifying the different views for this viewholder.
         *
         * @param parent   the target view.
         * @param inflater the inflater to use.
         */
        @Override
        public void inflateInto(ViewGroup parent, LayoutInflater inflater) {
            // As in CardReceiptHolder, the shared view is the whole container.
            rootView = parent;
            View view = inflater.inflate(R.layout.partial_receipt_address, parent, false);
            shopLogo = view.findViewById(R.id.receipt_shop_logo);
            shopName = view.findViewById(R.id.receipt_shop_name);
            recipientAddress = view.findViewById(R.id.receipt_recipient_address);
            alternativeDeliveryWrapper = view.findViewById(R.id.receipt_recipient_alternative_delivery_wrapper);
            alternativeDelivery = view.findViewById(R.id.receipt_recipient_alternative_delivery);
            addressDate = view.findViewById(R.id.receipt_address_date);
            parent.addView(view);
        }

        @Override
        public void bindDetails(GetOnlineDetails onlineDetails, Payment payment) {
            // Unlike the card receipt, there is no placeholder fallback here; the logo URL is
            // passed on as-is.
            ImageViewExtensionsKt.loadImage(shopLogo, onlineDetails.getShopLogoUrl());
            shopName.setText(onlineDetails.getShopName());
            AddressFormatter addressFormatFunction = new AddressFormatter(getResources());
            recipientAddress.setText(addressFormatFunction.formatAddress(onlineDetails.getHomeAddress()));
            // The delivery address is shown when its id is non-empty. Unlike the card receipt, it
            // is not compared with the home address, so an identical delivery address appears
            // twice.
            if (onlineDetails.getDeliveryAddress() != null && !TextUtils.isEmpty(onlineDetails.getDeliveryAddress().getAddressId())) {
                alternativeDeliveryWrapper.setVisibility(View.VISIBLE);
                alternativeDelivery.setText(addressFormatFunction.formatAddress(onlineDetails
                        .getDeliveryAddress()));
            }
            addressDate.setText(DateAmountFormatter.joinWithDot(onlineDetails.getDateString(), onlineDetails.getTimeString()));
        }

    }

    /**
     * The onCreate lifecycle event is used to have the injection component inject our imageLoader.
     *
     * @param savedInstanceState saved instance state (from last session).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run after super.onCreate and before any binding, because bindDetails in
        // CardReceiptHolder dereferences imageLoader.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    /**
     * Create options menu called when the activity's options menu is initially created.
     *
     * @param menu     the menu to refresh
     * @param inflater menu inflater
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.receipt_online, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Create the fragment view.
     * <p>
     * <p>from the docs:<br>
     * "To return a View from onCreateView(), you can construct one from a layout resource defined
     * in XML. To help you do so, onCreateView() provides a LayoutInflater object."
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the
     *                           fragment
     * @param container          If non-null, this is the parent view that the fragment's UI should be
     *                           attached to. The fragment should not add the view itself, but this can
     *                           be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved
     *                           state as given here.
     * @return View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loader views are set up first because loadOnlineDetails calls showLoader before
        // returning.
        View screen = inflater.inflate(R.layout.fragment_online_receipt_old, container, false);
        setupLoaderViews(screen);
        String transactionTypeString = getPayment().getType();
        // The holder is chosen once per view creation from the payment type, and every later bind
        // and share goes through this choice.
        isOnlinePayment = TransactionRules.getInstance().isOnHaHc(transactionTypeString);

        if (isOnlinePayment) {
            receiptView = new CardReceiptHolder();
        } else {
            receiptView = new AddressReceiptHolder();
        }

        ViewGroup container2 = screen.findViewById(R.id.fragment_online_receipt_container);
        // The holder must be inflated before the request is made, because the success callback
        // binds straight into its views.
        receiptView.inflateInto(container2, inflater);

        loadOnlineDetails();

        setTitleTextAlt(getString(R.string.receipt_title));

        return screen;
    }

    /**
     * Handle click on the share button.
     * <p>
     * <p>from the docs:<br> "This hook is called whenever an item in your options menu is selected. The default
     * implementation simply returns false to have the normal processing happen (calling the item's
     * Runnable or sending a message to its Handler as appropriate)."
     *
     * @param item The menu item that was selected.
     * @return Return <code>false</code> to allow normal menu processing to proceed,
     * <code>true</code> to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_menu_receipt_online_share) {
            // Shares the container holding the partial layout, with whatever data has been bound
            // so far.
            ReceiptSharer.shareView(receiptView.rootView, getActivity());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Retrieve user's OnlineDetails.
     */
    private void loadOnlineDetails() {
        // Only the time stamp, key and type of the payment are sent with the request.
        final Payment payment = getPayment();
        showLoader();
        PosPaymentService.getInstance().requestOnlineDetails(new FragmentCallback<GetOnlineDetails>(this) {
                    @Override
                    public void onErrorResult(ServiceResult2<GetOnlineDetails> result
                    ) {
                        // No details are bound on error, so the receipt keeps the values from the
                        // inflated layout.
                        handleServiceErrorLegacy(result, true, new NotifyException());
                    }

                    @Override
                    public void onSuccessResult(ServiceResult2<GetOnlineDetails> result) {
                        GetOnlineDetails onlineDetails = result.getData();
                        // The payment is read again from the arguments here rather than taken from
                        // the one captured above.
                        receiptView.bindDetails(onlineDetails, getPayment());
                    }

                    @Override
                    public void onFinally() {
                        // This is paired with showLoader above. It sits in onFinally rather than
                        // in each result handler.
                        showData();
                    }

                },

                payment.getTimeStamp(),
                payment.getKey(),
                payment.getType()
        );
    }

}
