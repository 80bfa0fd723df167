/*
 * Models each row of a gift vault list as one case of a sealed type, so a `when` over it must
 * cover every case. Active gift cards and money gifts, a history header, and historical gift cards
 * and money gifts each carry a default layout resource. The historical cases also carry a border
 * style for their corners.
 */
package dk.lorbelio.p2p.feature.gifts.vault

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import dk.lorbelio.p2p.feature.gifts.vault.model.ActiveGiftVaultItemCard
import dk.lorbelio.p2p.feature.gifts.vault.model.HistoricalGiftVaultItem

internal sealed class GiftVaultItem {

    /**
     * Each case sets this by a constructor default, so a caller may pass another layout in its
     * place.
     */
    abstract val layoutResourceId: Int

    data class ActiveGiftCard(
      override val layoutResourceId: Int = R.layout.view_gift_vault_gift_card_item,
      val giftCard: ActiveGiftVaultItemCard.GiftCard
    ) : GiftVaultItem()

    data class ActiveMoneyGift(
      override val layoutResourceId: Int = R.layout.view_gift_vault_money_gift_item,
      val moneyGift: ActiveGiftVaultItemCard.MoneyGift
    ) : GiftVaultItem()

    /**
     * This is a plain class, not a data class, so two headers are equal only when they are the
     * same instance.
     */
    class HistoryHeader(
      override val layoutResourceId: Int = R.layout.view_gift_vault_history_header
    ) : GiftVaultItem()

    /**
     * This uses the same layout as HistoricalMoneyGift. The corner style has no default, so the
     * caller must pick it for each item.
     */
    data class HistoricalGiftCard(
      override  val layoutResourceId: Int = R.layout.view_gift_historical_item,
      val giftCard: HistoricalGiftVaultItem.GiftCard,
      val cornerRoundingStyle: BorderStyle
    ) : GiftVaultItem()

    data class HistoricalMoneyGift(
      override  val layoutResourceId: Int = R.layout.view_gift_historical_item,
      val moneyGift: HistoricalGiftVaultItem.MoneyGift,
      val cornerRoundingStyle: BorderStyle
    ) : GiftVaultItem()
}
