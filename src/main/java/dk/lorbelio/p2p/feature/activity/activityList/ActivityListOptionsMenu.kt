package dk.lorbelio.p2p.feature.activity.activityList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.BottomSheetListOptionsBinding

class ActivityListOptionsMenu : BottomSheetDialogFragment() {
    companion object {
        fun show(
            fragmentManager: FragmentManager,
            onOptionSelected: (ActivityListOption) -> Unit,
            optionsList: List<ActivityListOption>
        ) {
            val menu = ActivityListOptionsMenu()
            menu.onOptionSelected = onOptionSelected
            menu.options = optionsList
            menu.show(fragmentManager, tag)
        }

        val tag: String = ActivityListOptionsMenu::class.java.simpleName
    }

    /**
     * Lazy, so one instance serves both the options set in onActivityCreated and the RecyclerView set up in
     * onViewCreated. The caller's callback runs before dismiss.
     */
    private val adapter: ActivityListOptionsAdapter by lazy {
        ActivityListOptionsAdapter {
            onOptionSelected(it)
            dismiss()
        }
    }

    private var options: List<ActivityListOption> = emptyList()

    /**
     * An empty list and a no-op callback apply until show sets real values.
     */
    private var onOptionSelected: (ActivityListOption) -> Unit = {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter.submitOptions(options)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before the superclass call, with 0 as the style and only the theme
        // overridden.
        setStyle(0, R.style.Theme_MobilePay_BottomSheetDialog)
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost its options and callback, so it is closed;
        // the more button opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: BottomSheetListOptionsBinding = BottomSheetListOptionsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call followed by !! means a null from view or a missing rvOptions view throws
        // NullPointerException.
        view?.findViewById<RecyclerView>(ViewIds.rvOptions)!!.adapter = adapter
    }

}
