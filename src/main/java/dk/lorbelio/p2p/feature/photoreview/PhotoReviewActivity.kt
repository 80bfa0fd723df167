/*
 * Shows an image passed in as an encoded string so the user can confirm or reject it. onCreate
 * decodes the image into the shared bitmap before setting the navigation graph, so the fragments
 * the graph hosts can read it through a cast to this activity. Those fragments end the screen
 * through finishOk or finishCancelled, which the caller receives as an activity result. The
 * toolbar takes its title from the intent and keeps a custom back icon on every destination.
 */
package dk.lorbelio.p2p.feature.photoreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.PhotoReviewBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.ui.utils.bitmaps.BitmapCodec
import timber.log.Timber

class PhotoReviewActivity : InjectableBindingActivity<PhotoReviewBinding, PhotoReviewViewModel>() {

    /**
     * Read by both review fragments. Being lateinit, reading it before loadEncodedImage assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bitmap: Bitmap

    override val layoutId = R.layout.activity_photo_review

    companion object {

        private const val ARG_ENCODED_STRING = "ARG_ENCODED_STRING"

        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * Callers should build the intent here so the extra keys match those read in
         * loadEncodedImage and setupNavigation; title becomes the toolbar title.
         */
        fun createIntent(context: Context, encodedString: String, title: String): Intent {
            return Intent(context, PhotoReviewActivity::class.java)
                .apply {
                    putExtra(ARG_ENCODED_STRING, encodedString)
                    putExtra(ARG_TITLE, title)
                }
        }

    }

    fun finishOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun finishCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadEncodedImage()
        setupNavigation()
    }

    private fun loadEncodedImage() {
        // A missing extra yields null, which is still passed to the decoder.
        val encodedString: String? = intent.getStringExtra(ARG_ENCODED_STRING)
        try {
            bitmap = BitmapCodec.decodeBitmap(encodedString)!!
        } catch (e: OutOfMemoryError) {
            Timber.e(e, "Failed to decode image.")
            // This code differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
            // tell a decode failure apart from a user choice.
            setResult(1743)
            finish() // No bitmap, no reason to go on.
        }
    }

    /**
     * Sets up the toolbar/actionbar and corresponding navigation
     */
    private fun setupNavigation() {
        val navController =
            Navigation.findNavController(this, R.id.navHostFragment)
        // The graph is set in code, so its start destination is created only after the bitmap has
        // been assigned above.
        navController.setGraph(R.navigation.photo_review_navigation)

        (findViewById<View>(ViewIds.toolbar) as Toolbar).apply {
            title = intent.getStringExtra(ARG_TITLE)
            NavigationUI.setupWithNavController(
                this,
                navController
            )
            // setSupportActionBar comes after NavigationUI setup, and the click listener set below
            // replaces the one NavigationUI installed, so taps on the navigation icon go through
            // onBackPressed.
            setSupportActionBar(this)
            // Overrides the icon NavigationUI chose; the destination listener below repeats this
            // because NavigationUI resets the icon on each navigation.
            setupToolbar()
            setNavigationOnClickListener { onBackPressed() }
        }

        // Re-apply the custom back icon whenever the destination changes
        navController.addOnDestinationChangedListener { _, _, _ ->
            setupToolbar()
        }
    }

    /**
     * Looks the toolbar up again on each call instead of keeping a reference, so it can run from
     * the destination listener.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<View>(ViewIds.toolbar) as Toolbar
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back)
        toolbar.navigationContentDescription = getString(R.string.back)
    }
}
