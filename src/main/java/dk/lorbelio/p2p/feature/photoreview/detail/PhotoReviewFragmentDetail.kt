/*
 * Full-size view of the review image, reached from the review fragment by a shared-element
 * transition. It shows the same bitmap held by PhotoReviewActivity, and tapping the zoom icon
 * navigates back, playing the return transition.
 */
package dk.lorbelio.p2p.feature.photoreview.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.PhotoReviewDetailBinding
import dk.lorbelio.p2p.feature.photoreview.PhotoReviewActivity

class PhotoReviewFragmentDetail : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and return each get their own instance, so the grow and shrink animations use the
        // same combined set.
        sharedElementEnterTransition = SharedElementTransition()
        sharedElementReturnTransition = SharedElementTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return PhotoReviewDetailBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(ViewIds.previewImage).apply {
            // Same bitmap as the review fragment, so both ends of the transition show identical
            // content.
            setImageBitmap((activity as PhotoReviewActivity).bitmap)
        }
        requireView().findViewById<ImageView>(ViewIds.zoomIcon).setOnClickListener {
            // Pops back to the review fragment, which plays the return transition on the shared
            // elements.
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    inner class SharedElementTransition : TransitionSet() {
        init {
            // Runs the bounds, transform and image-matrix changes at the same time, so the image
            // resizes and rescales in one motion rather than in steps.
            ordering = ORDERING_TOGETHER
            addTransition(
                ChangeBounds()
            ).addTransition(
                ChangeTransform()
            ).addTransition(
                ChangeImageTransform()
            )
        }
    }

}
