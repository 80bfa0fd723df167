package dk.lorbelio.p2p.feature.base.mvvm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import dk.lorbelio.p2p.helper.model.Transaction
import dk.lorbelio.p2p.widget.receipt.ReceiptView

/**
 * A helper abstract class handling the displaying of a receipt in order to standardize the showing
 * and hiding of the view based on the loading state of the view model
 * @property parent [Fragment] the fragment containing the views & binding used to display the receipt
 * @param T [ViewDataBinding] the binding element of the implemented receipt
 */
abstract class ReceiptFragmentDelegate<T : ViewDataBinding, U : BaseReceiptViewModel<K>,
        K : Transaction>

constructor(
    private val parent: Fragment
) : ReceiptView {
    /**
     * Until inflateBinding runs, every member reading binding throws
     * UninitializedPropertyAccessException. That includes getRootView, addBindingView,
     * bindVariable, showReceipt and hideReceipt.
     */
    private lateinit var binding: T
    /**
     * The layout id the receipt binding is inflated from
     */
    @LayoutRes
    protected open val layoutId: Int = 0

    /**
     * A getter for the root view [View] of the [binding] element
     */
    fun getRootView(): View = binding.root

    override fun getReceipt(): View = getRootView()

    /**
     * A getter for the main view [View], shown while the view model's
     * [BaseReceiptViewModel.isLoading] is true and hidden otherwise
     */
    abstract val mainView: View?

    /**
     * A getter for the alternate view [View], hidden while the view model's
     * [BaseReceiptViewModel.isLoading] is true and shown otherwise
     */
    abstract val altView: View?

    /**
     * A getter for the view model [U] whose [BaseReceiptViewModel.isLoading] state decides which
     * of the views is shown
     */
    abstract val viewModel: U

    /**
     * This reports the loading flag, which matches the observer showing the main view while
     * loading is true.
     */
    override fun isTransactionDetailsVisible(): Boolean {
        return viewModel.isLoading.value
    }

    override fun setTransactionDetailsVisibility(visibility: Int) {
        when (visibility) {
            // Any value other than VISIBLE, including INVISIBLE, hides the receipt. This path
            // never animates.
            View.VISIBLE -> showReceipt(false)
            else -> hideReceipt(false)
        }
    }

    /**
     * Inflates the receipt view binding from [layoutId], binds the parent's view lifecycle owner
     * and the view model to it and returns its root view
     */
    fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): View {
        // Descendants must set layoutId before this call, because the default 0 names no layout
        // resource.
        binding = DataBindingUtil.inflate(inflater, layoutId, group, false)
        // viewLifecycleOwner throws IllegalStateException outside the fragment's view lifecycle,
        // so call this between onCreateView and onDestroyView.
        binding.setLifecycleOwner(parent.viewLifecycleOwner)
        // The view model is bound to the data binding variable 176
        binding.setVariable(176, viewModel)
        return binding.root
    }

    /**
     * Adds the receipt's root view to the passed in container, unless it already has a parent
     */
    fun addBindingView(rootView: ViewGroup) {
        // Without this guard a repeated call would throw, because a view that already has a parent
        // can't be added again.
        if (binding.root.parent == null)
            rootView.addView(binding.root)
    }

    /**
     * Binds the view model so that the receipt reacts to its loading state
     */
    fun bindViewModel() = bindViewModel(viewModel)

    open fun bindViewModel(viewModel: U) {
        viewModel.observeDetailsVisibility()
    }

    /**
     * A 'delegate' function to declare hiding/showing the details on a result signal from the viewModel.
     */
    protected open fun U.observeDetailsVisibility() {
        // The observer is tied to the view lifecycle and removed when the view is destroyed. Each
        // call to bindViewModel adds another observer.
        this.isLoading
            .observe(parent.viewLifecycleOwner, Observer {
                // A null value counts as not loading and hides the receipt.
                if (it == true) showReceipt(true)
                else hideReceipt(true)
            })
    }

    /**
     * A helper function delegating the binding of a variable to the containing binding element.
     */
    protected fun bindVariable(variableId: Int, dataBindingObject: Any) {
        binding.setVariable(variableId, dataBindingObject)
    }

    /**
     * Inheriting classes should call this method in order to bind the passed in data to
     * the internal view model
     */
    fun setTransaction(data: K) {
        viewModel.setConfirmReceiptData(data)
    }

    /**
     * Hides the alternate view and shows the main view, animating the change on the parent of
     * the receipt's parent when [animate] is set. Does nothing while the receipt isn't attached.
     */
    fun showReceipt(animate: Boolean) {
        // Before addBindingView the receipt has no parent, so this call is simply dropped. It is
        // not replayed when the receipt is attached later.
        if (binding.root.parent == null) return

        altView?.visibility = View.GONE
        if (animate) {
            // The receipt's parent must itself sit inside a ViewGroup, or this cast throws.
            TransitionManager.beginDelayedTransition(binding.root.parent.parent as ViewGroup)
            TransitionManager.endTransitions(binding.root.parent.parent as ViewGroup)
        }
        mainView?.visibility = View.VISIBLE
    }

    /**
     * Hides the main view and shows the alternate view, animating the change on the parent of
     * the receipt's parent when [animate] is set. Does nothing while the receipt isn't attached.
     */
    fun hideReceipt(animate: Boolean) {
        // While the receipt is detached the call does nothing, so its visibility state is left as
        // it was.
        if (binding.root.parent == null) return

        mainView?.visibility = View.GONE

        if (animate) {
            TransitionManager.beginDelayedTransition(binding.root.parent.parent as ViewGroup)
            TransitionManager.endTransitions(binding.root.parent.parent as ViewGroup)
        }
        altView?.visibility = View.VISIBLE
    }
}
