/*
 * Start screen of the review flow: shows the activity's bitmap beside an instruction list and
 * offers confirm and cancel. Confirm and cancel call the hosting PhotoReviewActivity, which sets
 * the result and finishes. Tapping the image navigates to the detail screen, carrying the image
 * and zoom icon as shared elements.
 */
package dk.lorbelio.p2p.feature.photoreview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.NavHostFragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.FragmentPhotoReviewBinding
import dk.lorbelio.p2p.feature.util.extensions.toBulletList

class PhotoReviewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is used only for its root view; views are then found by id in onViewCreated.
        return FragmentPhotoReviewBinding.inflate(inflater, container, false).root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(ViewIds.previewImage).setOnClickListener {
            // Pairs each view with a shared-element name, so the destination's views with the
            // names "preview" and "zoom" animate from these positions.
            val extras = FragmentNavigatorExtras(
                requireView().findViewById<View>(ViewIds.previewImage) to "preview",
                requireView().findViewById<View>(ViewIds.zoomIcon) to "zoom"
            )
            // No arguments or navigation options are passed; only the shared-element extras shape
            // the transition.
            NavHostFragment.findNavController(this).navigate(
                R.id.action_photoReviewFragment_to_photoReviewFragmentDetail,
                null,
                null,
                extras
            )
        }
        // The cast assumes this fragment is hosted by PhotoReviewActivity; any other host throws
        // ClassCastException.
        requireView().findViewById<Button>(ViewIds.confirmButton).setOnClickListener {
            (activity as PhotoReviewActivity).finishOk()
        }
        requireView().findViewById<TextView>(ViewIds.cancelButton).setOnClickListener {
            (activity as PhotoReviewActivity).finishCancelled()
        }
        requireView().findViewById<TextView>(ViewIds.bulletListText).apply {
            // Rewrites the text already set on the view into a bullet list on every view creation.
            text = text.toString().toBulletList()
        }


        requireView().findViewById<ImageView>(ViewIds.previewImage).apply {
            // Reads the bitmap assigned in the activity's onCreate.
            setImageBitmap((activity as PhotoReviewActivity).bitmap)
        }
    }
}
