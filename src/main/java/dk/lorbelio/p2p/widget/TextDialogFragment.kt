/*
 * Shows a frameless dialog with a main text and an optional secondary text, dismissed when
 * confirmed. Builder puts both texts into the fragment arguments. onAttach injects the view model,
 * reads the texts back from the arguments and binds them together with this fragment as callback.
 * onCreateView inflates the data-bound layout on that view model. The view model's click calls
 * onConfirm, which dismisses the dialog.
 */
package dk.lorbelio.p2p.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.RequestCommentDialogBinding

import javax.inject.Inject

class TextDialogFragment : DialogFragment(), DialogViewModel.Callback {
    @Inject
    lateinit var viewModel: DialogViewModel
    /**
     * Read on attach from the arguments that Builder.build sets, so a fragment the system recreates
     * has them too, then passed to the view model.
     */
    private var text: String? = ""
    /**
     * Null when the builder set no secondary text, because the key then holds null.
     */
    private var secondaryText: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must come before viewModel.bind below, since viewModel is lateinit and only filled by
        // this injection.
        BaseApplication.getInstance().injectionComponent.inject(this)
        text = requireArguments().getString("text")
        secondaryText = requireArguments().getString("secondaryText")
        viewModel.bind(text, this, secondaryText)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Set in onCreate, before the dialog is created, so the frameless style and theme take
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.Theme_DefaultDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Inflated without attaching to a parent; the returned root becomes the dialog's content.
        val binding = RequestCommentDialogBinding.inflate(LayoutInflater.from(this.requireContext()))
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onConfirm() {
        dismiss()
    }

    class Builder {
        private var secondaryText: String? = null
        /**
         * lateinit, so build throws if setText was never called, because the bundle reads this
         * property.
         */
        private lateinit var text: String

        fun setSecondaryText(secondaryText: String?): Builder {
            this.secondaryText = secondaryText
            return this
        }

        fun setText(text: String): Builder {
            this.text = text
            return this
        }

        fun build(): TextDialogFragment {
            val fragment = TextDialogFragment()
            fragment.arguments = bundleOf("text" to text, "secondaryText" to secondaryText)
            return fragment
        }
    }
}
