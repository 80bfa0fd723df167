/*
 * Builds the objects the pay-in confirmation screen needs, taking values from its navigation
 * arguments through BoxPayInConfirmFragmentArgs.fromBundle. Every argument accessor parses the
 * whole bundle again, so a missing required key makes it throw even when the value it returns is
 * present. requireArguments throws if the fragment has no arguments. createPresenter takes the
 * ReceiptPresenter produced by createViewModel and pairs it with the fragment, so the view model
 * has to exist first.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin

import dk.lorbelio.p2p.feature.activity.general.p2b.box.ReceiptControl
import dk.lorbelio.p2p.feature.activity.general.p2b.box.ReceiptPresenter
import dk.lorbelio.p2p.feature.box.model.ValidatePayInMobilePayUserRequest
import dk.lorbelio.p2p.feature.contacts.Alias

/**
 * Supplies values derived from the navigation arguments of a [BoxPayInConfirmFragment].
 */
abstract class BoxPayInConfirmModule {

    companion object {

        @JvmStatic
        fun getAlias(fragment: BoxPayInConfirmFragment): Alias =
            BoxPayInConfirmFragmentArgs.fromBundle(fragment.requireArguments()).alias

        /**
         * A null comment becomes an empty string, so callers cannot tell a null comment apart from
         * an empty one.
         */
        @JvmStatic
        fun getComment(fragment: BoxPayInConfirmFragment): String =
            BoxPayInConfirmFragmentArgs.fromBundle(fragment.requireArguments()).comment.orEmpty()

        @JvmStatic
        fun isCommentLocked(fragment: BoxPayInConfirmFragment): Boolean =
            BoxPayInConfirmFragmentArgs.fromBundle(fragment.requireArguments()).isCommentLocked

        @JvmStatic
        fun isNavigateBackToBox(fragment: BoxPayInConfirmFragment): Boolean =
            BoxPayInConfirmFragmentArgs.fromBundle(fragment.requireArguments()).navigateBackToBox

        @JvmStatic
        fun createPresenter(
            fragment: BoxPayInConfirmFragment,
            viewModel: ReceiptPresenter,
        ): ReceiptControl = ReceiptControl(
            viewModel,
            fragment,
        )

        /**
         * Reads the fragment's resources, which requires the fragment to be attached to a context.
         */
        @JvmStatic
        fun createViewModel(fragment: BoxPayInConfirmFragment): ReceiptPresenter = ReceiptPresenter(
            fragment.resources,
            false,
        )

        /**
         * Takes amount and currency from two separate parses of the same arguments; for example,
         * 150.00 with "DKK" yields a request carrying exactly those two values.
         */
        @JvmStatic
        fun createValidateRequest(fragment: BoxPayInConfirmFragment): ValidatePayInMobilePayUserRequest = ValidatePayInMobilePayUserRequest(
            BoxPayInConfirmFragmentArgs.fromBundle(fragment.requireArguments()).amount,
            BoxPayInConfirmFragmentArgs.fromBundle(fragment.requireArguments()).currency,
        )
    }
}
