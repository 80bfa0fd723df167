/*
 * Fills a signup screen with the user's phone, name, email and cards, then navigates to the
 * agreement step with the green profile switch state, email and phone. onCreateView binds views
 * and listeners, then either fetches user info through ReceiptService or redraws the userInfo
 * already held from an earlier load. A fetch shows the loader, stores and renders the result on
 * success, and sends failures through showErrorWithNavigation. The phone and email fields are set
 * only in showUserInfo, so pressing OK before a load succeeds passes null for both.
 */
package dk.lorbelio.p2p.ui.receipts.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.obnefen.tmf.core.service.ServiceResult2;

import javax.inject.Inject;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.CardStyleHelper;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.service.ReceiptService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.ReceiptCard;
import dk.lorbelio.p2p.service.model.ReceiptsUserInfo;

import java.util.List;

/**
 * Shows the user their information and their linked cards.
 * Confirming continues to the next signup step.
 */

public class RegisterReceiptsNewUserFragment extends LegacyFragment {
    @SuppressWarnings({"unused"})
    public static final String TAG = RegisterReceiptsNewUserFragment.class.getSimpleName();

    // Injections
    @Inject
    NotifyFactory notifyHelper;

    private TextView phoneText;
    private TextView nameText;
    private TextView emailText;

    private TextView okButton;

    private LinearLayout cardsWrapper;
    private LinearLayout invalidCardsWrapper;
    private TextView invalidCardsText;

    private View greenProfileWrapper;
    private SwitchCompat greenProfileSwitch;

    /**
     * Kept on the fragment instance rather than the view, so a recreated view is refilled without
     * a second request; null means no load has succeeded yet.
     */
    private ReceiptsUserInfo userInfo;
    private NavController navController;

    /**
     * Raw values from the last shown user info, used as navigation arguments; the phone here is
     * unformatted, unlike the text shown in phoneText.
     */
    private String phone;
    private String email;

    private void loadUserInfo() {
        showLoader();
        ReceiptService.getInstance().getUserInfo(new FragmentCallback<ReceiptsUserInfo>(this) {
            @Override
            public void onErrorResult(ServiceResult2<ReceiptsUserInfo> receiptsResult) {
                // Errors are reported in popup mode, with the injected notifyHelper and the
                // navController set up in onCreateView.
                handleServiceErrorLegacy(receiptsResult, true, new NotifyException());
            }

            @Override
            public void onSuccessResult(ServiceResult2<ReceiptsUserInfo> errorResult) {
                userInfo = errorResult.getData();
                showUserInfo(userInfo);
            }

            @Override
            public void onFinally() {
                // showData is called here instead of in each branch, so the content is restored
                // after both a success and an error.
                showData();
            }
        });
    }

    /**
     * Sorts each card by isCardUsedForMobilePay: true goes to cardsWrapper, false goes to
     * invalidCardsWrapper and reveals invalidCardsText. For example, three cards with one unused
     * give two rows in the first list and one row plus the visible heading in the second. Rows are
     * only appended and nothing here removes earlier rows; an empty list adds nothing and leaves
     * the heading as the layout set it.
     */
    private void addCardRows(List<ReceiptCard> cards) {

        for (ReceiptCard card : cards) {
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_receipt_registration_card_line, null);
            TextView cardName = (TextView) row.findViewById(R.id.row_receipt_card_name);
            TextView cardNumber = (TextView) row.findViewById(R.id.row_receipt_card_number);
            cardName.setText(CardStyleHelper.getInstance().getCardNameRes(card.getCardType(), card.getMaskedCardNumber()));
            cardNumber.setText(card.getMaskedCardNumber());
            if (card.isCardUsedForMobilePay()) {
                cardsWrapper.addView(row);
            }
            else {
                // The invalid-cards heading is only ever made visible here, never hidden again.
                invalidCardsText.setVisibility(View.VISIBLE);
                invalidCardsWrapper.addView(row);
            }
        }
    }

    /**
     * The wrapper owns the toggle: clicks and touches on the switch are forwarded here, so the
     * checked state flips in one place.
     */
    private void toggleGreenProfile(View view) {
        greenProfileSwitch.setChecked(!greenProfileSwitch.isChecked());
    }

    private void onGreenProfileClick(View view) {
        greenProfileWrapper.performClick();
    }

    /**
     * Consuming ACTION_UP keeps the switch's own touch handling from toggling it as well, so a tap
     * flips the state once through the wrapper; other actions return false and reach the switch
     * normally.
     */
    private boolean onGreenProfileTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            greenProfileWrapper.performClick();
            return true;
        }
        return false;
    }

    private void onOkClick(View view) {
        goToNextStep();
    }

    private void showUserInfo(ReceiptsUserInfo info) {
        // The display text is formatted, while the raw phone is stored below for navigation.
        phoneText.setText(PhoneNumberHelper.formatForDisplay(info.getPhone()));
        nameText.setText(info.getName());
        emailText.setText(info.getEmail());
        phone = info.getPhone();
        email = info.getEmail();
        addCardRows(info.getCards());
    }

    private void goToNextStep() {

        // Argument order is green profile flag, then email, then phone; the flag is read from the
        // switch at tap time.
        NavDirections directions = RegisterReceiptsAgreementFragmentDirections
                .Companion
                .toAgreement(greenProfileSwitch.isChecked(), email, phone);

        navController.navigate(directions);
    }

    @Override
    public <T> void handleServiceErrorLegacy(ServiceResult2<T> serviceResult, boolean popupMode, NotifyException notifyParameters) {
        showErrorWithNavigation(serviceResult, popupMode, notifyParameters, notifyHelper, navController);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs in onCreate, before onCreateView can start a load, so notifyHelper is set
        // before any error callback uses it.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register_receipts_new_user, container, false);

        setupLoaderViews(view);

        // navController is fetched before the load starts, since the error path passes it to
        // showErrorWithNavigation.
        navController = NavHostFragment.findNavController(this);
        phoneText = (TextView)view.findViewById(R.id.receipts_signup_new_phonenumber);
        nameText = (TextView)view.findViewById(R.id.receipts_signup_new_name);
        emailText = (TextView)view.findViewById(R.id.receipts_signup_new_email);
        okButton = (TextView)view.findViewById(R.id.receipts_signup_btn_ok);

        cardsWrapper = (LinearLayout) view.findViewById(R.id.receipts_signup_cards_wrapper);
        invalidCardsWrapper = (LinearLayout) view.findViewById(R.id.receipts_signup_invalid_cards_wrapper);
        invalidCardsText = (TextView) view.findViewById(R.id.receipts_signup_invalid_cards_text);

        greenProfileWrapper = view.findViewById(R.id.receipts_signup_greenprofile_wrapper);
        greenProfileSwitch = (SwitchCompat)view.findViewById(R.id.receipts_signup_greenprofile_switch);

        greenProfileWrapper.setOnClickListener(v -> toggleGreenProfile(v));
        greenProfileSwitch.setOnClickListener(v -> onGreenProfileClick(v));
        greenProfileSwitch.setOnTouchListener((v,e) -> onGreenProfileTouch(v,e));
        okButton.setOnClickListener(v -> onOkClick(v));

        // Only the first view creation, or one after a failed load, sends a request; later
        // recreations reuse userInfo.
        if (userInfo == null) {
            loadUserInfo();
        }
        else {
            showUserInfo(userInfo);
        }

        return view;
    }
}
