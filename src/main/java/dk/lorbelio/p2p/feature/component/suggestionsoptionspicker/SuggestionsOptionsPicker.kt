/*
 * A bottom sheet that lists the given suggestion options and, on a tap, runs the caller's callback
 * and then dismisses itself. show sets the options and the callback on a new instance before
 * showing it. The RecyclerView gets the adapter in onViewCreated, and the options are submitted in
 * onActivityCreated, after the view exists.
 */
package dk.lorbelio.p2p.feature.component.suggestionsoptionspicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.SuggestionsOptionsBinding

class SuggestionsOptionsPicker: BottomSheetDialogFragment() {

    private var options: List<SuggestionsOption> = emptyList()
    /**
     * Both fields are plain properties, not fragment arguments, so an instance recreated by the
     * system has an empty list and a no-op callback.
     */
    private var onOptionSelected: (SuggestionsOption) -> Unit = {}

    private val adapter by lazy {
        SuggestionsOptionsAdapter { option ->
            onOptionSelected(option)
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter.submitOptions(options)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that it is already in place when the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MobilePay_BottomSheetDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            SuggestionsOptionsBinding.inflate(inflater).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ViewIds.optionsList).adapter = adapter
    }

    companion object {

        val TAG = SuggestionsOptionsPicker::class.java.name

        fun show(
                fragmentManager: FragmentManager,
                onOptionSelected: (SuggestionsOption) -> Unit,
                optionsList: List<SuggestionsOption>
        ) {
            SuggestionsOptionsPicker().apply {
                this.onOptionSelected = onOptionSelected
                this.options = optionsList
            }.show(
                    fragmentManager,
                    TAG
            )
        }
    }
}
