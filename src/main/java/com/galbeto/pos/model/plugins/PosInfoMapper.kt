/*
 * Turns a POS info message into one shop-info result, emitted as a single-item Observable for
 * flatMap in the POS info transformer.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource
import pos.messages.PosMessage

internal object PosInfoMapper : Function<PosMessage.PosInfo, ObservableSource<out PosModelResult>> {
    override fun apply(event: PosMessage.PosInfo): ObservableSource<out PosModelResult> {
        // A present membership becomes a one-element list and an absent one an empty list, so
        // ShopInfo always receives a list and never null.
        val loyaltyMembership = if (event.loyaltyMembership != null) {
            listOf(PosModelResult.LoyaltyMembership(event.loyaltyMembership.loyaltyCardId, event.loyaltyMembership.loyaltyToken))
        } else {
            listOf()
        }

        val result = PosModelResult.ShopInfo(
            event.posId,
            "store://?alias=${event.alias}&aliastype=${event.aliasType}",
            event.merchantName,
            event.locationName,
            event.posName,
            event.alias,
            loyaltyMembership
        )

        return Observable.just(result)
    }
}
