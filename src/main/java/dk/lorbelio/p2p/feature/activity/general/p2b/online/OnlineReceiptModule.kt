/*
 * Static factory helpers that build the receipt screen's objects and read its navigation
 * arguments. createViewModel chooses a failed or success receipt control from the pay subtype.
 * Each getter parses the fragment's whole argument bundle again, so each one throws if any
 * required argument is missing, not only the one it returns.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online

import android.content.res.Resources
import dk.lorbelio.p2p.feature.activity.general.p2b.online.model.OnlineReceiptModel
import dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.FailedReceiptControl
import dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.ReceiptViewModel
import dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol.SuccessReceiptControl
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import java.math.BigDecimal

abstract class OnlineReceiptModule {

  companion object {

    @JvmStatic
    fun createViewModel(
      fragment: OnlineReceiptFragment,
      viewModel: ReceiptViewModel,
      merchantLogos: UrlImageLoader,
      paySubType: String
    ): ReceiptFragmentDelegate<*, ReceiptViewModel, OnlineReceiptModel> {
      // A subtype that matches either TransactionRules check gets the failed receipt control;
      // every other subtype gets the success control.
      return if (TransactionRules.getInstance().isTxOrOthers(paySubType) ||
        TransactionRules.getInstance().isF1F2(paySubType)) {
        FailedReceiptControl(viewModel, fragment, merchantLogos)
      } else {
        SuccessReceiptControl(viewModel, fragment, merchantLogos)
      }
    }

    @JvmStatic
    fun createReceiptControl(
      res: Resources
    ): ReceiptViewModel {

      // The flag is fixed to true, so every ReceiptViewModel from this factory is built with it
      // set.
      val isReceipt = true

      return ReceiptViewModel(res, isReceipt)
    }

    @JvmStatic
    fun getPayKey(
      fragment: OnlineReceiptFragment
    ): String {

      // requireArguments throws IllegalStateException when the fragment has no arguments, and
      // fromBundle throws IllegalArgumentException for any missing required key.
      val itemFromArgs = OnlineReceiptFragmentArgs.fromBundle(fragment.requireArguments())

      return itemFromArgs.payKey
    }

    @JvmStatic
    fun getPayType(
      fragment: OnlineReceiptFragment
    ): String {

      val itemFromArgs = OnlineReceiptFragmentArgs.fromBundle(fragment.requireArguments())

      return itemFromArgs.payType
    }

    @JvmStatic
    fun getSubType(
      fragment: OnlineReceiptFragment
    ): String {

      val itemFromArgs = OnlineReceiptFragmentArgs.fromBundle(fragment.requireArguments())

      return itemFromArgs.subType
    }

    @JvmStatic
    fun getStatus(
      fragment: OnlineReceiptFragment
    ): String {

      val itemFromArgs = OnlineReceiptFragmentArgs.fromBundle(fragment.requireArguments())

      // A null status becomes an empty string, so callers always receive a non-null String.
      return itemFromArgs.status ?: ""
    }

    @JvmStatic
    fun getAmount(
      fragment: OnlineReceiptFragment
    ): BigDecimal {

      val itemFromArgs = OnlineReceiptFragmentArgs.fromBundle(fragment.requireArguments())

      return itemFromArgs.amount
    }
  }
}
