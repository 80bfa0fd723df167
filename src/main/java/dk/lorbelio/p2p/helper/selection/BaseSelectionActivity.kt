package dk.lorbelio.p2p.helper.selection

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity

abstract class BaseSelectionActivity<S : Parcelable, V : ViewDataBinding> : InjectableBindingActivity<V, SelectionViewModel<S>>() {

    /**
     * Returns the selected item from a sub-activity to its parent and finishes.
     */
    protected open fun returnSelectedItem(selectedItem: S) {
        Intent().putExtra(KEY_SELECTED_ITEM, selectedItem).let { dataIntent ->
            setResult(Activity.RESULT_OK, dataIntent)
            finish()
        }
    }

    /**
     * Observes the selection and returns the selected item once it is set.
     */
    override fun initViewModel(viewModel: SelectionViewModel<S>) {
        super.initViewModel(viewModel)

        // Start observing the changes in the model
        viewModel.getSelectionLiveData().observe(this, Observer(this::returnSelectedItem))
    }

    companion object {
        const val KEY_SELECTED_ITEM = "KEY_SELECTED_ITEM"
    }
}
