/*
 * Collects a name for a newly added card, prefilled with a default looked up from the card type
 * argument, plus optional favorite and preselect switches. Each input is pushed into an
 * activity-scoped CardNameViewModel, so the submitted name and switch states live in the one view
 * model instance for the activity rather than in this fragment.
 */
package dk.lorbelio.p2p.feature.card.addnew.cardname

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.CardNameBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.helper.CardStyleHelper
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import app.features.FeatureFlags
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_card_name.*
import kotlinx.android.synthetic.main.fragment_card_name.view.*
import app.text.CardNameView
import app.text.MaxLengthWatcher

class CardNameFragment : InjectableBindingFragment<CardNameBinding, CardNameViewModel>(),
    CardNameView {

    @Inject
    lateinit var features: FeatureFlags

    override val layoutId = R.layout.fragment_card_name
    /**
     * Scoped with activityViewModels and built by factory.
     */
    override val viewModel: CardNameViewModel by activityViewModels { factory }

    /**
     * Parses the arguments again on each access.
     */
    private val cardName: String?
        get() = CardNameFragmentArgs.fromBundle(requireArguments()).cardType

    /**
     * Lazy, so the string lookup runs once, on first use in onViewCreated, when arguments and a
     * context exist.
     */
    private val defaultCardName by lazy {
        getString(CardStyleHelper.getInstance().getCardNameRes(cardName, ""))
    }

    /**
     * Checked on each access: the favorite section is shown only when the local receipts flag is
     * on and the application reports isLocked.
     */
    private val isFavoriteEnabled: Boolean
        get() = features.isLocalReceiptsEnabled && BaseApplication.getInstance().isLocked

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.cardNameFavorite.visibility = if (isFavoriteEnabled) View.VISIBLE else View.GONE
        // A null input text is submitted as an empty string.
        view.cardNameSubmitButton.setOnClickListener { viewModel.submitCardName(cardNameInput.text?.toString() ?: "") }
        view.cardNameFavoriteSwitch.setOnCheckedChangeListener { _, isSelected ->
            viewModel.setFavorite(
                isSelected
            )
        }
        view.cardNameFavoriteConnectSwitch.setOnCheckedChangeListener { _, isSelected ->
            viewModel.setPreselect(
                isSelected
            )
        }

        val isPreselectedFav =
            CardNameFragmentArgs.fromBundle(requireArguments()).shouldPreselectAsFavorite
        // The preselect card and its switch follow one argument: visible and checked when true,
        // hidden when false.
        view.cardNameFavoriteConnectCard.visibility =
            if (isPreselectedFav) View.VISIBLE else View.GONE
        // The listener is already attached, so a state change here also calls setPreselect.
        view.cardNameFavoriteConnectSwitch.isChecked = isPreselectedFav

        view.cardNameInput.setText(defaultCardName)
        // MaxLengthWatcher gets this fragment as its CardNameView along with the 32-character
        // limit.
        view.cardNameInput.addTextChangedListener(MaxLengthWatcher(this, maxLength = 32))
        view.cardNameInput.requestFocus()
        // Focus is requested first so the keyboard opens for this input.
        KeyboardUtils.showKeyboard(activity, view.cardNameInput)
    }

    override fun restoreText(text: String?) {
        // Does nothing once the view no longer exists.
        view?.cardNameInput?.setText(text)
    }
}
