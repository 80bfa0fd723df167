/*
 * Shows a shared success screen whose layout receives the icon info through data binding, and can
 * make that icon close the screen. Subclasses supply the binding and view model types and may
 * override the icon.
 */
package dk.lorbelio.p2p.feature.base.screens.success

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment

abstract class BaseSuccessFragment<T : ViewDataBinding, U : BaseSuccessViewModel> :
    InjectableBindingFragment<T, U>() {

    override val layoutId = R.layout.fragment_base_success

    lateinit var tracker: TrackingManager

    open val iconInfo = BaseSuccessIconInfo(R.drawable.mp_ic_checkmark, "Checkmark")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 54 is the data-binding variable id of the icon info
        setVariable(54, iconInfo)

        // Only view models built with isImageClickable true get a tap listener on the icon, and a
        // tap calls onBackPressed.
        if (viewModel.isImageClickable) {
            this.view?.findViewById<ImageView>(ViewIds.successIcon)!!
                .setOnClickListener { onBackPressed() }
        }
    }
}
