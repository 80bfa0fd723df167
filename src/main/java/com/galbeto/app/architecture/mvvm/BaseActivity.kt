/*
 * Base class for activities that use data binding. In onCreate it lets the subclass prepare the
 * view model, sets the layout as content, and binds the view model to the layout variable. The
 * view model's class is read by reflection from the subclass's second type argument.
 */
package com.galbeto.app.architecture.mvvm

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<T : ViewDataBinding, U : ViewModel> : AppCompatActivity() {

    /**
     * Works only when the concrete class extends BaseActivity directly with real types; otherwise
     * the cast throws during construction.
     */
    protected val viewModelClass: Class<U> = run {
        val superClass = javaClass.genericSuperclass
        ((superClass as ParameterizedType).actualTypeArguments[1] as Class<U>)
    }
    private lateinit var dataBinding: T

    @get:LayoutRes
    protected abstract val layoutId: Int
    abstract val viewModel: U
    protected open fun initViewModel(viewModel: U) = Unit
    protected abstract val variableId: Int

    /**
     * Call this only after onCreate has set the binding; before that the lateinit field is unset
     * and the call throws.
     */
    protected fun setVariable(variableId: Int, dataBindingObject: Any) {
        dataBinding.setVariable(variableId, dataBindingObject)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.also {
            initViewModel(it)
            // initViewModel runs before this line, so it must not touch the binding or views.
            dataBinding = DataBindingUtil.setContentView(this, layoutId)
            dataBinding.lifecycleOwner = this
            dataBinding.setVariable(variableId, viewModel)
        }
    }

}
