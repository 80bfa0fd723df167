/*
 * Static helpers, callable from Java, that read the confirm fragment's navigation arguments and
 * build its error handler. Every getter re-parses the whole arguments bundle through
 * MyShopConfirmFragmentArgs.fromBundle, so it throws when the fragment has no arguments or a
 * required key is missing. Repeated calls repeat the parsing.
 */
package dk.lorbelio.p2p.feature.myshop.ui.confirm

import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.handler.myshop.MyShopErrorHandler
import java.math.BigDecimal

abstract class MyShopConfirmArgs {
    companion object {
        @JvmStatic
        fun createHandler(fragment: MyShopConfirmFragment): MyShopErrorHandler = MyShopErrorHandler(fragment)

        @JvmStatic
        fun getAlias(fragment: MyShopConfirmFragment): Alias = MyShopConfirmFragmentArgs.fromBundle(fragment.requireArguments()).alias
        @JvmStatic
        fun getAmount(fragment: MyShopConfirmFragment): BigDecimal = MyShopConfirmFragmentArgs.fromBundle(fragment.requireArguments()).amount
        @JvmStatic
        fun isMessageLocked(fragment: MyShopConfirmFragment): Boolean = MyShopConfirmFragmentArgs.fromBundle(fragment.requireArguments()).isMessageLocked
        @JvmStatic
        fun isMessageHidden(fragment: MyShopConfirmFragment): Boolean = MyShopConfirmFragmentArgs.fromBundle(fragment.requireArguments()).isMessageHidden
        @JvmStatic
        fun getMessageText(fragment: MyShopConfirmFragment): String? = MyShopConfirmFragmentArgs.fromBundle(fragment.requireArguments()).messageText
    }
}
