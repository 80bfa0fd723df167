/*
 * Models the rows of a recipient list: one row type for service users, one for non-users, and an
 * add-more row, each with its layout resource id. The sealed classes let a when over the row types
 * cover every case.
 */
package dk.lorbelio.p2p.ui.request.adapter

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ui.request.Recipient

sealed class RecipientListItem {
    abstract val layoutResourceId: Int

    sealed class RecipientItem : RecipientListItem() {
        abstract val recipient: Recipient

        data class NonMobilePayUser(
            override val recipient: Recipient,
            override val layoutResourceId: Int
        ) : RecipientItem() {
            /**
             * The secondary constructor fills in the default layout, while the primary one accepts
             * any layout; data-class equality compares both recipient and layout.
             */
            constructor(recipient: Recipient) : this(
                recipient = recipient,
                layoutResourceId = R.layout.view_non_mp_user_item
            )
        }

        data class MobilePayUser(
            override val recipient: Recipient,
            override val layoutResourceId: Int
        ) : RecipientItem() {
            constructor(recipient: Recipient) : this(
                recipient = recipient,
                layoutResourceId = R.layout.view_mp_user_item
            )
        }
    }

    data class AddMore(
        override val layoutResourceId: Int
    ) : RecipientListItem() {
        /**
         * The no-argument form picks the add-recipients layout, and any two AddMore items with the
         * same layout are equal.
         */
        constructor() : this(
            layoutResourceId = R.layout.view_add_recipients,
        )
    }
}
