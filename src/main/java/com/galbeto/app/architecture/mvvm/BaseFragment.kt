/*
 * Base class for fragments that use data binding. onCreate registers a back callback when there is
 * no parent or the parent is a navigation host. onCreateView inflates and binds the layout, and
 * onViewCreated hands the view model to the subclass. On a back press the fragment first tries to
 * pop the navigation stack; if that fails it passes the press on to the activity.
 */
package com.galbeto.app.architecture.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<T : ViewDataBinding, U : ViewModel> : Fragment() {

    /**
     * Uses the same reflection as the activity base: the direct superclass's second type argument
     * must be a concrete class.
     */
    protected val viewModelClass: Class<U> = run {
        val superClass = javaClass.genericSuperclass
        ((superClass as ParameterizedType).actualTypeArguments[1] as Class<U>)
    }

    private lateinit var dataBinding: T
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * True for a fragment with no parent as well as for one inside a NavHostFragment.
     */
    private val fragmentHostIsNavHost: Boolean get() = parentFragment is NavHostFragment || parentFragment == null

    @get:LayoutRes
    protected abstract val layoutId: Int
    protected abstract val viewModel: U
    protected open fun initViewModel(viewModel: U) = Unit
    protected abstract val variableId: Int
    private val dispatcherLazy = lazy { requireActivity().onBackPressedDispatcher }
    private val onBackPressedDispatcher: OnBackPressedDispatcher get() = dispatcherLazy.value

    open fun onBackPressed() = let {
        when {
            // A pop is tried only under a NavHostFragment. With no parent, or when the pop fails,
            // the callback is disabled first, so the dispatcher's re-dispatch goes to the next
            // handler and does not come back here.
            parentFragment !is NavHostFragment || !findNavController().popBackStack() -> {
                onBackPressedCallback.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.also {
            if (fragmentHostIsNavHost) {
                // The callback is bound to this fragment's lifecycle, so the dispatcher removes it
                // when the fragment is destroyed.
                onBackPressedCallback = onBackPressedDispatcher.addCallback(this) { onBackPressed() }
            }
        }
    }

    protected fun setVariable(variableId: Int, dataBindingObject: Any) {
        dataBinding.setVariable(variableId, dataBindingObject)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        dataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Uses the view lifecycle as the lifecycle owner, not the fragment.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.setVariable(variableId, viewModel)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists from here on: the subclasses observe with viewLifecycleOwner and look up their views.
        initViewModel(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
