/*
 * Bottom sheet dialog that lists the recent-search options and closes itself after one is picked.
 * show builds the sheet with a callback and adds it under a fixed tag. The adapter's click handler
 * first forwards the option to that callback, then dismisses the sheet. The callback lives only in
 * the constructor and is not saved with the fragment's state, so a sheet the system recreates is
 * dismissed in onCreate.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search.recents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RecentSearchesOptionsBinding

/**
 * The default empty callback makes a no-argument constructor available, which lets the system
 * recreate the fragment.
 */
class RecentSearchesOptionsMenu(
    private val onOptionSelected: (RecentSearchOption) -> Unit = {}
) : BottomSheetDialogFragment() {

    companion object {
        val tag = RecentSearchesOptionsMenu::class.java.simpleName

        fun show(
            fragmentManager: FragmentManager,
            onOptionSelected: (RecentSearchOption) -> Unit,
        ) {
            val fragment = RecentSearchesOptionsMenu(onOptionSelected)
            fragment.show(fragmentManager, tag)
        }
    }

    // Built lazily on first use in onViewCreated; the callback runs before dismiss, so it still
    // fires while the sheet is showing.
    private val adapter by lazy {
        RecentSearchOptionsAdapter { option ->
            onOptionSelected.invoke(option)
            this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that the dialog created later uses the bottom
        // sheet theme.
        setStyle(STYLE_NORMAL, R.style.Theme_MobilePay_BottomSheetDialog)
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost its callback, so it is closed; the search
        // screen's settings button opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RecentSearchesOptionsBinding
            .inflate(inflater)
            .root
    }

    // Attaches the adapter to the rvOptions list once the view exists; the cast throws if that
    // view is absent.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<RecyclerView>(ViewIds.rvOptions) as RecyclerView).adapter = adapter
    }
}
