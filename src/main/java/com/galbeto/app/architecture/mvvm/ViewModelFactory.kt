/*
 * Answers every create call with the Provider's instance and ignores the requested class; the cast
 * to that class is unchecked.
 */
package com.galbeto.app.architecture.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory<T : ViewModel>(private val viewModel: Provider<T>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(modelClass: Class<V>) = viewModel.get() as V

}
