/*
 * Shows the receipt of a payout to a user; BoxPayOutMobilePayUserReceiptViewModel loads it and a
 * PayOutMobilePayUserReceiptView draws it. onCreateView inflates the delegate's binding before the
 * base view is built, and onViewCreated attaches that binding into the receipt container.
 * initViewModel forwards loaded receipt data to the delegate and turns failures into error
 * notices. The options menu shows a share action that hands the delegate to ReceiptSharer.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ReceiptScrollBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.service.box.BoxFailure
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import timber.log.Timber
import util.exhaustive

/**
 * Fragment displaying the receipt for a payout to a user
 */
class BoxPayOutMobilePayUserReceiptFragment :
    InjectableBindingFragment<ReceiptScrollBinding, BoxPayOutMobilePayUserReceiptViewModel>() {

    private var shareMenuItem: MenuItem? = null

    /**
     * userNotifier and receiptControl must be assigned before onCreateView and initViewModel run;
     * reading either earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userNotifier: NotifyFactory

    lateinit var receiptControl: PayOutMobilePayUserReceiptView

    override val layoutId: Int = R.layout.fragment_box_pay_out_mobile_pay_user_receipt

    override fun clearViewCache(): Unit = Unit

    override fun initViewModel(viewModel: BoxPayOutMobilePayUserReceiptViewModel) {
        super.initViewModel(viewModel)

        // Only a GenericError passes its throwable into the notice. Any other failure shows a
        // notice without one and is also logged at debug level.
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { failure ->
            when (failure) {
                is BoxFailure.GenericError -> {
                    userNotifier.makeError(
                        requireView(),
                        failure.throwable,
                        NotifyException(),
                        null,
                        NotifyLength.Short,
                        NotifyType.Error
                    ).confirm()
                }
                else -> {
                    userNotifier.makeError(
                        requireView(),
                        null,
                        NotifyException(),
                        null,
                        NotifyLength.Short,
                        NotifyType.Error
                    ).confirm()
                    Timber.d(Exception("Unhandled error: $failure"))
                }
            }.exhaustive()
        })

        // A null receipt value is ignored, so setTransaction only ever receives loaded data.
        viewModel.receiptData.observe(viewLifecycleOwner, Observer {
            it?.let { receiptControl.setTransaction(it) }
        })

        receiptControl.bindViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_box, menu)
        // If the inflated menu has no action_share item, findItem returns null, shareMenuItem
        // stays null and no share action is shown.
        shareMenuItem = menu.findItem(R.id.action_share)?.apply { isVisible = true }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The delegate's binding is inflated before super.onCreateView builds the fragment's own
        // view, so it exists by the time onViewCreated adds it to the container.
        receiptControl.inflateBinding(inflater, container)
        setTitleText(getString(R.string.receipt_title))
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item returns false, which leaves it to other handlers.
        if (item.itemId == R.id.action_share) {
            ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If r_receipt is missing from the layout, findViewById returns null and the cast to
        // ViewGroup throws.
        receiptControl.addBindingView(this.view?.findViewById<View>(ViewIds.r_receipt) as ViewGroup)
    }
}
