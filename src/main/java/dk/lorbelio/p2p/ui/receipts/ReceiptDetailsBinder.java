/*
 * Binds a receipt's details area, a two-child ViewSwitcher, to a transaction and sets up its two
 * header lines. When featureFlags.isLocalTestMode() is false, the switcher always advances to its
 * other child, hides w_details_3 and stops reacting to taps. When it is true, one of three cases
 * is chosen from the transaction type, its id, the preset header and showDetails. The cases are a
 * tappable payment-and-card view, a tappable switcher with w_details_3 hidden, or a hidden or
 * static switcher. The header texts are set after every branch, whatever the switcher ends up
 * showing.
 */
package dk.lorbelio.p2p.ui.receipts;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import app.features.FeatureFlags;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.helper.CardStyleHelper;
import dk.lorbelio.p2p.helper.TransactionRules;
import dk.lorbelio.p2p.helper.model.Transaction;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;

public class ReceiptDetailsBinder {
    /**
     * True only when the second child (index 1) is displayed and w_details_3 inside the switcher
     * is VISIBLE; if the first child is displayed, the visibility is not checked.
     */
    public static boolean isDetailsShown(ViewSwitcher detailsSwitcher) {
        return detailsSwitcher.getDisplayedChild() == 1
                ? detailsSwitcher.findViewById(R.id.w_details_3).getVisibility() == View.VISIBLE
                : false;
    }

    /**
     * Any transaction that is not a PaymentWithDetails counts as not a backend payment.
     */
    private static boolean isBackendPayment (Transaction transaction) {
        return transaction instanceof PaymentWithDetails
                ? ((PaymentWithDetails) transaction).isBackendRequest()
                : false;
    }

    /**
     * Shortcut that always asks for details (showDetails true) and passes a null response.
     */
    public static void bindDetails(final ViewSwitcher detailsSwitcher,
                                   final View progressBar,
                                   final Transaction transaction,
                                   final String presetHeaderText, FeatureFlags featureFlags) {

        bindTransactionDetails(detailsSwitcher, progressBar, transaction, presetHeaderText, true, null, featureFlags);
    }

    public static void bindTransactionDetails(final ViewSwitcher detailsSwitcher,
                                              final View progressBar,
                                              final Transaction transaction,
                                              final String presetHeaderText,
                                              final boolean showDetails,
                                              final String response, FeatureFlags featureFlags) {

        final TextView header1Text = (TextView) detailsSwitcher.findViewById(R.id.tv_details_1);
        final TextView header2Text = (TextView) detailsSwitcher.findViewById(R.id.tv_details_2);
        final TextView paymentText = (TextView) detailsSwitcher.findViewById(R.id.tv_details_3);
        final TextView cardDetails = (TextView) detailsSwitcher.findViewById(R.id.tv_details_4);
        final View w3 = detailsSwitcher.findViewById(R.id.w_details_3);
        final View w4 = detailsSwitcher.findViewById(R.id.w_details_4);
        final ImageView cardIcon = (ImageView) detailsSwitcher.findViewById(R.id.iv_details_4_logo);
        // With the flag false, the transaction's kind is ignored here and only the header texts
        // below depend on it.
        if (!featureFlags.isLocalTestMode()) {
            detailsSwitcher.setVisibility(View.VISIBLE);
            w3.setVisibility(View.GONE);
            // showNext advances one child, so a switcher on its first child moves to the second,
            // the one isDetailsShown inspects.
            detailsSwitcher.showNext();
            detailsSwitcher.setClickable(false);
        } else {
            // Full details need both a standard transaction and showDetails; a standard
            // transaction bound with showDetails false falls through to the id and header checks
            // below.
            if (TransactionRules.isStandardTransaction(transaction) && showDetails) {
                detailsSwitcher.setVisibility(View.VISIBLE);
                detailsSwitcher.setInAnimation(detailsSwitcher.getContext(), R.anim.fade_in_delay_250);
                detailsSwitcher.setOutAnimation(detailsSwitcher.getContext(), R.anim.fade_out);

                w3.setVisibility(View.VISIBLE);
                paymentText.setText(TransactionRules.getSuccessMessage(transaction, detailsSwitcher.getResources()));
                // The card row is shown only when the transaction has no debit account, and the
                // card text and icon are filled only in that same case.
                w4.setVisibility(TransactionRules.hasDebitAccount(transaction) ? View.GONE : View.VISIBLE);

                if (!TransactionRules.hasDebitAccount(transaction)) {
                    cardDetails.setText(TransactionRules.getCardDescription(transaction));
                    cardIcon.setImageDrawable(ContextCompat.getDrawable(cardIcon.getContext(), CardStyleHelper
                            .getInstance()
                            .getCardIconRes(transaction.getCardType(), transaction.getMaskedCardNo())));
                }
                // Each tap advances the switcher with the fade animations set above.
                detailsSwitcher.setOnClickListener(v -> showNextDetails(detailsSwitcher, v));
            } else if (!TextUtils.isEmpty(transaction.getId()) && !TextUtils.isEmpty(presetHeaderText) ||
                    (isBackendPayment(transaction) && (!TextUtils.isEmpty(transaction.getId()) || !TextUtils.isEmpty(presetHeaderText)))) {
                // Reached when both the id and the preset header are non-empty, or when a backend
                // payment has at least one of them; e.g. a backend payment with an empty id and
                // header "X" lands here, while a non-backend one falls to the last branch.
                detailsSwitcher.setVisibility(View.VISIBLE);
                detailsSwitcher.setInAnimation(detailsSwitcher.getContext(), R.anim.fade_in_delay_250);
                detailsSwitcher.setOutAnimation(detailsSwitcher.getContext(), R.anim.fade_out);
                detailsSwitcher.setOnClickListener(v -> showNextPayment(detailsSwitcher, v));
                w3.setVisibility(View.GONE);
            } else {
                // With neither an id nor a header there is nothing to show, so the switcher is
                // removed from layout and the progress bar is made invisible while keeping its
                // space.
                if (TextUtils.isEmpty(transaction.getId()) && TextUtils.isEmpty(presetHeaderText)) {
                    detailsSwitcher.setVisibility(View.GONE);
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    // Only one of id or header is present here, so the details are shown on the
                    // second child but cannot be toggled.
                    detailsSwitcher.setVisibility(View.VISIBLE);
                    w3.setVisibility(View.GONE);
                    detailsSwitcher.showNext();
                    detailsSwitcher.setClickable(false);
                }
            }
        }

        // Runs in every branch, even when the switcher was set to GONE above; the id is formatted
        // into the receipt_success_payment_id string.
        if (!TextUtils.isEmpty(transaction.getId())) {
            header2Text.setText(detailsSwitcher
                    .getResources()
                    .getString (R.string.receipt_success_payment_id, transaction.getId()));
            header2Text.setVisibility(View.VISIBLE);
        } else {
            header2Text.setVisibility(View.GONE);
        }

        // The preset header is shown verbatim; an empty or null header hides the first header
        // line.
        if (!TextUtils.isEmpty(presetHeaderText)) {
            header1Text.setText(presetHeaderText);
            header1Text.setVisibility(View.VISIBLE);
        } else {
            header1Text.setVisibility(View.GONE);
        }
    }

    /**
     * Both tap handlers only advance the switcher, and showNext wraps from the last child back to
     * the first, so repeated taps toggle between the two children.
     */
    private static void showNextDetails(ViewSwitcher detailsSwitcher, View v) {
        detailsSwitcher.showNext();
    }

    private static void showNextPayment(ViewSwitcher detailsSwitcher, View v) {
        detailsSwitcher.showNext();
    }
}
