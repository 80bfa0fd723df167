/*
 * Inflates the layout from its view binding and wires the done button so that tapping it closes
 * the hosting activity with RESULT_OK.
 */
package dk.lorbelio.p2p.feature.identification.raiseidlevel.success

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RaiseIdLevelSuccessBinding

class RaiseIdLevelSuccessFragment : Fragment() {
    companion object {
        private val className = RaiseIdLevelSuccessFragment::class.java.name

        /**
         * Returns the fully qualified class name, fixed once in the companion object.
         */
        fun getClassName() = className
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return RaiseIdLevelSuccessBinding.inflate(inflater).root
    }

    /**
     * The button is found through this.view, the root returned by onCreateView, so it exists only
     * after inflation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<Button>(ViewIds.doneButton) as Button).setOnClickListener {
            // The result is set before finish so the caller receives RESULT_OK; both calls are
            // skipped if the fragment has no activity.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }
}
