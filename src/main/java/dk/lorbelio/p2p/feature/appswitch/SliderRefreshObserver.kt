/*
 * Resets the slider with an animation on every loading change, but only while both loading and
 * completed are false; the emitted value itself is ignored.
 */
package dk.lorbelio.p2p.feature.appswitch

import androidx.lifecycle.Observer
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.component.slider.Slider

internal class SliderRefreshObserver(
    private val viewModel: SendMoneyViewModel,
    private val fragment: AppSwitchConfirmFragment
) : Observer<Boolean> {

    override fun onChanged(showSlider: Boolean) {
        if (!viewModel.loading.value!! && !viewModel.completed.value!!) {
            fragment.view?.findViewById<Slider>(ViewIds.s_slider)!!.resetProgressAnimated()
        }
    }
}
