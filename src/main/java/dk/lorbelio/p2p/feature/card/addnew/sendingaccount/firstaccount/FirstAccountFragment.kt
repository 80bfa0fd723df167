/*
 * Shows the first-account screen and closes the hosting activity when its close button is tapped.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.firstaccount

import android.os.Bundle
import android.view.View
import android.widget.Button
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.FirstAccountBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment

class FirstAccountFragment : InjectableBindingFragment<FirstAccountBinding, FirstAccountViewModel>() {

    override val layoutId: Int = R.layout.fragment_first_account

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The view exists once onViewCreated runs. Finishing here leaves in place any result
        // already set on the activity, such as the one set before navigating to this screen.
        this.view!!.findViewById<Button>(ViewIds.closeButton).setOnClickListener {
            activity?.finish()
        }
    }

    override fun clearViewCache() {
    }
}
