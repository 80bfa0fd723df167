/*
 * Maps a raw card type string and a masked card number to a card category, then derives the card's
 * gradient background, icons, display label and brand from that category. getCardType is the
 * shared step: it first applies normalizeCardName, which can replace the type with V-DK based on
 * the card number's first four characters, then matches the result against fixed strings.
 * getCardNameRes normalizes the same way but matches a wider set of strings of its own. Colors and
 * the corner radius are read through the BaseApplication instance, so that must exist before any
 * drawable is built.
 */
package dk.lorbelio.p2p.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import app.action.CardBrand;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.model.PaySource;

public class CardStyleHelper {

    public enum CardType { DANKORT, VISA, MASTERCARD, MAESTRO, VISA_ELECTRON, VISA_DANKORT, UNKNOWN }

    /**
     * Created lazily on the first getInstance call; the helper holds no other state, so every
     * caller shares one stateless object.
     */
    private static CardStyleHelper instance;

    private CardStyleHelper() {
    }

    public static CardStyleHelper getInstance() {
        if (instance == null) {
            instance = new CardStyleHelper();
        }
        return instance;
    }

    // =============================
    // Core card type normalization
    // =============================
    private String normalizeCardName(String cardType, String maskedCardNo)
    {
        // Card numbers starting with 4571 are treated as V-DK.
        if (TextUtils.isEmpty(maskedCardNo) || maskedCardNo.length() <= 4) {
            return cardType;
        }

        String firstFour = maskedCardNo.substring(0, 4);
        if (firstFour.equals("4571")) {
            return "V-DK";
        }

        return cardType;
    }

    public CardType getCardType(String cardType, String maskedCardNo)
    {
        // A missing card type maps to UNKNOWN.
        if (cardType == null || cardType.isEmpty())
        {
            return CardType.UNKNOWN;
        }

        // Apply V-DK normalization before mapping to a card type.
        String normalized = normalizeCardName(cardType, maskedCardNo);

        // Matching is exact and case-sensitive, so "visa" or "VISA " ends up UNKNOWN; AMEX, DIN,
        // JCB and FFK, which getCardNameRes labels, also map to UNKNOWN here.
        switch (normalized)
        {
            case "DANKORT":
            case "DK":
                return CardType.DANKORT;
            case "VISA-DANKORT":
            case "V-DK":
                return CardType.VISA_DANKORT;
            case "VISA":
            case "VISA(DK)":
            case "VISA(SE)":
            case "VISA-DEBIT":
            case "VISA-CREDIT":
                return CardType.VISA;
            case "MC":
            case "MC(DK)":
            case "MC(SE)":
            case "MC-CREDIT":
            case "MC-DEBIT":
                return CardType.MASTERCARD;
            case "ELEC":
            case "ELEC-DEBIT":
                return CardType.VISA_ELECTRON;
            case "MTRO":
            case "MTRO(DK)":
            case "MTRO-DEBIT":
                return CardType.MAESTRO;
            default:
                return CardType.UNKNOWN;
        }
    }

    /**
     * Expired cards get the expired gradient whatever their type; otherwise the gradient follows
     * the resolved category. The radius flag applies in both cases.
     */
    public GradientDrawable getCardDrawable(String cardType, String maskedCardNo, boolean useCornerRadius, boolean expired) {
        if (expired) {
            return createExpiredDrawable(useCornerRadius);
        }
        return createCardDrawable(cardType, maskedCardNo, useCornerRadius);
    }

    private GradientDrawable createExpiredDrawable(boolean useCornerRadius) {
        GradientDrawable gradientDrawable = createGradientDrawable(R.color.wallet_expired_start, R.color.wallet_expired_end);
        if (useCornerRadius) {
            gradientDrawable.setCornerRadius(getCornerRadiusPx());
        }
        return gradientDrawable;
    }

    private GradientDrawable createCardDrawable(String cardType, String maskedCardNo, boolean useCornerRadius) {
        GradientDrawable gradientDrawable;
        CardType resolvedCardType = getCardType(cardType, maskedCardNo);

        // Visa variants share one gradient and MasterCard with Maestro another; UNKNOWN uses the
        // account colors.
        switch (resolvedCardType) {
            case DANKORT:
                gradientDrawable = createGradientDrawable(R.color.wallet_dankort_start, R.color.wallet_dankort_end);
                break;

            case VISA_DANKORT:
            case VISA:
            case VISA_ELECTRON:
                gradientDrawable = createGradientDrawable(R.color.wallet_visa_start, R.color.wallet_visa_end);
                break;

            case MASTERCARD:
            case MAESTRO:
                gradientDrawable = createGradientDrawable(R.color.wallet_mastercard_start, R.color.wallet_mastercard_end);
                break;

            default:
                gradientDrawable = createGradientDrawable(R.color.wallet_account_start, R.color.wallet_account_end);
                break;
        }

        if (useCornerRadius) {
            gradientDrawable.setCornerRadius(getCornerRadiusPx());
        }

        return gradientDrawable;
    }

    /**
     * Converts 12 dp to pixels for the current screen density, e.g. 24 px at density 2.0.
     */
    private float getCornerRadiusPx() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Both colors are resolved against the application's base context rather than any activity's.
     */
    private GradientDrawable createGradientDrawable(int startColorId, int endColorId) {
        int[] gradientColors = new int[]{
            ContextCompat.getColor(BaseApplication.getInstance().getBaseContext(), startColorId),
            ContextCompat.getColor(BaseApplication.getInstance().getBaseContext(), endColorId)
        };

        // BOTTOM_TOP puts the start color at the bottom edge and the end color at the top; a new
        // drawable is returned on each call, so changing one leaves others untouched.
        return new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
    }

    // ==========================
    // Shared icon/name/online icon
    // ==========================
    public int getCardIconRes(String cardType, String Panhash)
    {
        // Panhash is passed as the masked card number, so it drives the V-DK rule exactly as in
        // getCardType.
        CardType cardTypeEnum = getCardType(cardType, Panhash);
        switch (cardTypeEnum)
        {
            case DANKORT:
                return R.drawable.ic_dankort;
            case VISA_DANKORT:
                return R.drawable.ic_visa_dankort;
            case VISA:
                return R.drawable.ic_visa;
            case MASTERCARD:
                return R.drawable.ic_mastercard;
            case MAESTRO:
                return R.drawable.ic_maestro;
            case VISA_ELECTRON:
                return R.drawable.ic_visa_electron;
            default:
                // Every unrecognised type, UNKNOWN included, gets this same icon.
                return R.drawable.ic_clear_split_amount;
        }
    }

    /**
     * Same mapping as getCardIconRes but returning the white icon variants; the fallback icon is
     * shared with it.
     */
    public int getWhiteCardIconRes(String cardType, String Panhash) {
        CardType cardTypeEnum = getCardType(cardType, Panhash);
        switch (cardTypeEnum) {
            case DANKORT: return R.drawable.ic_dankort_white;
            case VISA_DANKORT: return R.drawable.ic_visa_dankort_white;
            case VISA: return R.drawable.ic_visa_white;
            case MASTERCARD: return R.drawable.ic_mastercard_white;
            case MAESTRO: return R.drawable.ic_maestro_white;
            case VISA_ELECTRON: return R.drawable.ic_visa_electron_white;
            default: return R.drawable.ic_clear_split_amount;
        }
    }

    public String getCardDisplayName(PaySource source, Context context)
    {
        // Prefer the card's own name, else fall back to the localized label for its type.
        if (source.getCardName().length() > 0)
        {
            return source.getCardName();
        }

        // The label is chosen from the raw card type and masked number, so the V-DK rule applies
        // to it too.
        return context.getString(getCardNameRes(source.getCardType(), source.getMaskedCardNo()));
    }

    public int getCardNameRes(String rawCardType, String maskedCardNo) {
        // A null type gets the default label; an empty string reaches the switch and also ends at
        // the default.
        if (rawCardType == null) {
            return R.string.cards_type_default;
        }

        String normalized = normalizeCardName(rawCardType, maskedCardNo);
        // This table is separate from getCardType: it also names AMEX, DIN, JCB and FFK, and gives
        // the debit and credit variants their own labels instead of folding them into the plain
        // brand.
        switch (normalized) {
            case "VISA-DANKORT":
            case "V-DK":
                return R.string.cards_type_visa_dankort;
            case "DANKORT":
            case "DK":
                return R.string.cards_type_dankort;
            case "VISA":
            case "VISA(DK)":
            case "VISA(SE)":
                return R.string.cards_type_visa;
            case "MC":
            case "MC(DK)":
            case "MC(SE)":
                return R.string.cards_type_eurocard_mastercard;
            case "ELEC":
                return R.string.cards_type_visa_electron;
            case "AMEX":
            case "AMEX(DK)":
                return R.string.cards_type_american_express;
            case "MTRO":
            case "MTRO(DK)":
                return R.string.cards_type_maestro;
            case "DIN":
            case "DIN(DK)":
                return R.string.cards_type_diners;
            case "JCB":
                return R.string.cards_type_jcb;
            case "FFK":
                return R.string.cards_type_forbrugsforeningen;
            case "VISA-DEBIT":
                return R.string.cards_type_visa_debit;
            case "ELEC-DEBIT":
                return R.string.cards_type_visa_electron_debit;
            case "VISA-CREDIT":
                return R.string.cards_type_visa_credit;
            case "MC-CREDIT":
                return R.string.cards_type_mastercard_credit;
            case "MC-DEBIT":
                return R.string.cards_type_mastercard_debit;
            case "MTRO-DEBIT":
                return R.string.cards_type_maestro_debit;
            default:
                return R.string.cards_type_default;
        }
    }

    public int getOnlineCardIconRes(String cardType) {
        // No card number is passed, so the 4571 rule never applies here; only a type string of
        // V-DK or VISA-DANKORT yields VISA_DANKORT, which shares the Dankort icon.
        switch (getCardType(cardType, null)) {
            case VISA_DANKORT:
            case DANKORT:
                return R.drawable.ic_online_card_dankort;
            case VISA:
                return R.drawable.ic_online_card_visa;
            case MASTERCARD:
                return R.drawable.ic_online_card_mastercard;
            case MAESTRO:
                return R.drawable.ic_online_card_maestro;
            case VISA_ELECTRON:
                return R.drawable.ic_online_card_visa_electron;
            default:
                return R.drawable.ic_online_card_default;
        }
    }

    /**
     * Maps each category to the CardBrand constant of the same name; UNKNOWN, the only other
     * value, reaches CardBrand.UNKNOWN through the default branch.
     */
    public CardBrand toBrand(CardType cardType)
    {
        switch (cardType)
        {
            case DANKORT: return CardBrand.DANKORT;
            case VISA_DANKORT: return CardBrand.VISA_DANKORT;
            case VISA: return CardBrand.VISA;
            case MASTERCARD: return CardBrand.MASTERCARD;
            case MAESTRO: return CardBrand.MAESTRO;
            case VISA_ELECTRON: return CardBrand.VISA_ELECTRON;
            default: return CardBrand.UNKNOWN;
        }
    }

}
