/*
 * Shows the last screen of the alias change inside ChangeAliasActivity, with the activity's
 * toolbar hidden. Its close button sets RESULT_OK on the activity and finishes it.
 */
package dk.lorbelio.p2p.feature.settings.alias.success

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ChangeAliasSuccessBinding
import dk.lorbelio.p2p.feature.settings.alias.ChangeAliasActivity

class ChangeAliasSuccessFragment : Fragment() {

    /**
     * The cast to ChangeAliasActivity throws if the fragment is hosted by any other activity, and
     * the toolbar is hidden before the view is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as ChangeAliasActivity).hideToolbar()
        val view =
            ChangeAliasSuccessBinding
                .inflate(inflater)
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentRootView = getView()
        // A view missing under ViewIds.CLOSE, or one that is not a Button, makes this cast throw.
        val doneButton = fragmentRootView?.findViewById<View>(ViewIds.CLOSE) as Button
        doneButton.setOnClickListener {
            // The result is set before finish so that the calling activity receives RESULT_OK.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }
}
