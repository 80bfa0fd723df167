/*
 * Shows a header and a vertical list of payment-source rows, each with a radio-style check, and
 * forwards the user's choice to a CardSelectionListener. showCards picks the header text from the
 * online flag, builds one row per PaySource through createCardRow, chains the rows under each
 * other with RelativeLayout BELOW rules and keeps a tag per row. onCardClicked uses those tags to
 * reset every row's check before marking the clicked one. The initial check comes from the
 * checksum given to setSelectedCard, which is read only while rows are built, so it must be set
 * before showCards.
 */
package dk.lorbelio.p2p.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.nineoldandroids.animation.ObjectAnimator;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.helper.CardStyleHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.model.PaySource;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.util.ArrayList;
import java.util.List;

public class CardSelectionView extends RelativeLayout {
    private CardSelectionListener listener;
    private List<String> cardTags;
    private RelativeLayout cardsContainer;
    private TextView headerView;
    private boolean online;
    /**
     * Compared with each card's checksum when its row is built, so it must not be null at that
     * point.
     */
    private String selectedChecksum = "";
    /**
     * Kept for CardStyleHelper and amount formatting, which take a Context argument.
     */
    private Context context;

    public CardSelectionView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Inflates a detached row and fills in its name, fee, icon, expired marker and check;
     * showCards sets its id, layout rules and tag and adds it to the container.
     */
    private View createCardRow(final PaySource card, String currencyCode) {
        View cardRow = inflate(getContext(), R.layout.view_card_row, null);

        TextView cardName = (TextView) cardRow.findViewById(R.id.card_name);
        TextView cardFee = (TextView) cardRow.findViewById(R.id.card_fee);
        ImageView cardIcon = (ImageView) cardRow.findViewById(R.id.card_icon);
        View cardIconWrapper = cardRow.findViewById(R.id.card_icon_wrapper);
        final ImageView cardCheck = (ImageView) cardRow.findViewById(R.id.card_check);
        View cardExpired = cardRow.findViewById(R.id.card_expired);

        boolean isExpired = card.isExpired();

        ViewCompat.setBackground(cardIconWrapper, getResources().getDrawable(R.drawable.ic_payment_card_bg));

        // Only expired cards that are still workable get the marker, a disabled row and a dimmed
        // name; expired cards that are not workable fall to the else branch and are faded by the
        // alpha animation further down instead.
        if (isExpired && card.isWorkable()) {
            cardExpired.setVisibility(VISIBLE);
            // The row is not attached yet, so the name's root view is the inflated row itself.
            cardName.getRootView().setEnabled(false);
            cardName.setAlpha(0.6f);
        } else {
            cardExpired.setVisibility(GONE);
            cardName.setAlpha(1);
        }
        cardName.setText(CardStyleHelper.getInstance().getCardDisplayName(card, context));
        // The card fee is parsed by DateAmountFormatter, formatted with the given currency code
        // and placed into the fee string.
        cardFee.setText(String.format(getResources().getString(R.string.funding_choose_cardfee),
                RegionConfig.getInstance().formatAmount(DateAmountFormatter.formatParsedAmount(card.getCardFee()), currencyCode, context)));
        cardIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), CardStyleHelper.getInstance().getCardIconRes(card.getCardType(), card.getMaskedCardNo())));

        // A fee is shown only when the card asks for it and has not expired.
        cardFee.setVisibility(card.isShowFee() && !isExpired ? VISIBLE : GONE);

        cardRow.setBackgroundResource(R.drawable.bg_card_picker);

        // The checked drawable is chosen once here, so later calls to setSelectedCard do not
        // change rows that already exist.
        cardCheck.setBackground(selectedChecksum.equals(card.getCheckSum()) ?
                getResources().getDrawable(R.drawable.ic_radio_selected) : getResources().getDrawable(R.drawable.ic_radio_default));

        // Rows that are not workable only fade to half alpha; they keep their click listener.
        if (!card.isWorkable()) {
            ObjectAnimator.ofFloat(cardRow, "alpha", 0.5f).start();
        }

        cardRow.setOnClickListener(v -> onCardClicked(card, cardCheck, v));

        return cardRow;
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_cards_selection, this);
        cardTags = new ArrayList<>();
        ImageButton closeButton = (ImageButton) findViewById(R.id.close_button);
        headerView = (TextView) findViewById(R.id.cards_header);
        cardsContainer = (RelativeLayout) findViewById(R.id.cards_container);

        closeButton.setOnClickListener(v -> onCloseClicked(v));
    }

    /**
     * Order matters: a card that needs NemID validation while online goes to onNemIdRequired, and
     * a card that is not workable goes straight to onCardSelected; neither changes any check.
     * Without a listener the other rows are not reset, but the clicked row is still marked.
     */
    private void onCardClicked(PaySource card, ImageView cardCheck, View v) {
        if (listener != null) {
            if (card.isNemIdValidation() && online) {
                listener.onNemIdRequired(card);
                return;
            }
            if (!card.isWorkable()) {
                listener.onCardSelected(card);
                return;
            }
            for (String tag : cardTags) {
                // Each tag was set on a row in showCards, so the lookup from this view finds that
                // row.
                View sibling = findViewWithTag(tag);
                View siblingCheck = sibling.findViewById(R.id.card_check);
                siblingCheck.setBackground(getResources().getDrawable(R.drawable.ic_radio_default));
            }
        }
        cardCheck.setBackground(getResources().getDrawable(R.drawable.ic_radio_selected));
        cardCheck.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onCardSelected(card);
        }
    }

    private void onCloseClicked(View v) {
        if (listener != null) {
            listener.close();
        }
    }

    /**
     * The header text is set before any row is built, so an empty list still updates the header.
     */
    public void showCards(final List<PaySource> cards, boolean online, String currencyCode) {
        // Every row gets 24dp side margins and an 8dp top margin.
        int cardMargin = DateAmountFormatter.dpToPx(24f);
        int cardTMargin = DateAmountFormatter.dpToPx(8f);
        this.online = online;
        if (online) {
            headerView.setText(getResources().getString(R.string.funding_choose_paysource_online));
        } else {
            headerView.setText(getResources().getString(R.string.funding_choose_paysource));
        }
        // The loop leaves at i == size, so it visits each card exactly once, as i < size would.
        for (int i = 0; i <= cards.size(); i++) {
            if (i == cards.size()) {
                return;
            }
            final PaySource card = cards.get(i);
            View cardRow = createCardRow(card, currencyCode);
            // Ids start at 1 so each row can sit below the previous row's id: row 2 gets id 3 and
            // is placed below id 2, which is row 1, while row 0 sits below the header.
            cardRow.setId(i + 1);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                params.addRule(RelativeLayout.BELOW, R.id.cards_header);
            } else {
                params.addRule(RelativeLayout.BELOW, i);
            }
            params.setMargins(cardMargin, cardTMargin, cardMargin, 0);
            cardRow.setLayoutParams(params);
            // The tag holds the zero-based position, so the first row is "Card 0".
            String cardTag = "Card " + i;
            cardRow.setTag(cardTag);
            cardTags.add(cardTag);
            cardsContainer.addView(cardRow);
        }
    }

    public void setListener(CardSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only for rows built by a later showCards call.
     */
    public void setSelectedCard(String selectedChecksum) {
        this.selectedChecksum = selectedChecksum;
    }

    /**
     * close comes from the close button; the other two come from row clicks, as decided in
     * onCardClicked.
     */
    public interface CardSelectionListener {
        void close();

        void onNemIdRequired(PaySource card);

        void onCardSelected(PaySource card);
    }
}
