/*
 * Shows the receipt card passed in through navigation arguments. When OK is pressed, it submits
 * that card's checksum through ReceiptService.addCard while a loader is shown. On success it
 * clears the cached CardInformationWrapper entry and the progressIndicator cache. It then either
 * opens a prompt for the invalid-card reason code, or posts ReceiptsChangedEvent and leaves the
 * screen. The prompt uses request code 7453, and onActivityResult matches that same code, so
 * confirming the prompt runs the same event-and-back steps.
 */
package dk.lorbelio.p2p.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;

import com.qachee.CacheManager;
import com.obnefen.tmf.core.service.ServiceResult2;

import de.greenrobot.event.EventBus;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.CardStyleHelper;
import dk.lorbelio.p2p.service.ReceiptService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.CardInformationWrapper;
import dk.lorbelio.p2p.service.model.ReceiptCard;
import dk.lorbelio.p2p.service.model.ResultStatus;

import events.ReceiptsChangedEvent;

public class SettingsCreditCardReceiptsFragment extends LegacyFragment {
    public static final String TAG = SettingsCreditCardReceiptsFragment.class.getSimpleName();

    TextView okButton;

    private NavController navController;

    ReceiptCard receiptCard;

    /**
     * Used only for error reporting in handleServiceErrorLegacy, and nothing in this class assigns
     * it.
     */
    NotifyFactory notificationHandler;

    /**
     * Only its clearCache call is used here, and like notificationHandler it is not assigned in
     * this class.
     */
    PaySourceRepositoryContract progressIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so injection is finished before the OK button exists.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_credit_card_receipts, container, false);
        setupLoaderViews(view);
        navController = NavHostFragment.findNavController(this);

        okButton = view.findViewById(R.id.receipts_card_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReceiptCard();
            }
        });

        final SettingsCreditCardReceiptsFragmentArgs args = SettingsCreditCardReceiptsFragmentArgs.fromBundle(getArguments());
        // This is the only assignment of receiptCard, so submitReceiptCard depends on onCreateView
        // having run.
        receiptCard = args.getCard();

        TextView cardName = view.findViewById(R.id.row_receipt_card_name);
        TextView cardNumber = view.findViewById(R.id.row_receipt_card_number);
        cardName.setText(CardStyleHelper.getInstance().getCardNameRes(receiptCard.getCardType(), receiptCard.getMaskedCardNumber()));
        cardNumber.setText(receiptCard.getMaskedCardNumber());

        return view;
    }

    private void submitReceiptCard() {
        showLoader();
        // The checksum is the argument after the callback, and onFinally calls showData to pair
        // with the showLoader call above.
        ReceiptService.getInstance().addCard(new FragmentCallback<ResultStatus>(this) {
            @Override
            public void onFinally() {
                showData();
            }

            @Override
            public void onErrorResult(ServiceResult2<ResultStatus> serviceResult) {
                handleServiceErrorLegacy(serviceResult, false, new NotifyException());
            }

            @Override
            public void onSuccessResult(ServiceResult2<ResultStatus> serviceResult) {
                // Clear cards cache locally and in downstream
                CacheManager.getInstance().remove(CardInformationWrapper.class);
                // Both caches are cleared before the reason code is checked, so they are dropped
                // even when the card proves invalid.
                progressIndicator.clearCache();

                // Reason code for a card that is invalid for receipts
                if (serviceResult.getData().getReasonCode() == 33358) {
                    showInvalidCardPrompt();
                } else {
                    EventBus.getDefault().post(new ReceiptsChangedEvent());
                    navController.popBackStack();
                }
            }
        }, receiptCard.getCheckSum());
    }

    /**
     * Returns Unit.INSTANCE so that the lambda in onActivityResult yields Kotlin's Unit. Its steps
     * match the success branch.
     */
    private Unit popBackStack() {
        EventBus.getDefault().post(new ReceiptsChangedEvent());
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    private void showInvalidCardPrompt() {
        String title = getString(R.string.receipts_add_card_invalid_card_title);
        String message = getString(R.string.receipts_add_card_invalid_card_body);
        String button = getString(R.string.okay);
        String secondaryButton = "";
        int iconDrawable = R.drawable.ic_warning;

        // Request code of the invalid card prompt
        PromptDialog.showPrompt(this,
                7453,
                title,
                message,
                button,
                secondaryButton,
                iconDrawable,
                false,
                false
        );
    }

    @Override
    public <T> void handleServiceErrorLegacy(ServiceResult2<T> serviceResult, boolean showErrorDialog, NotifyException notifyException) {
        // Forwards the flag and exception together with this fragment's notificationHandler and
        // navController, and the submit path passes false for the dialog flag.
        showErrorWithNavigation(serviceResult, showErrorDialog, notifyException, notificationHandler, navController);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This code must stay equal to the 7453 used in showInvalidCardPrompt, or the prompt's
        // result will not be matched here.
        PromptDialog.handlePrimaryResult(
                7453,
                requestCode,
                resultCode,
                () -> SettingsCreditCardReceiptsFragment.this.popBackStack());
    }
}
