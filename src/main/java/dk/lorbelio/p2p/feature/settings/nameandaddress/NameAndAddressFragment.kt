/*
 * Fragment for the name and address settings screen. It links the view model's LiveData to UI
 * reactions, opens a help page from the options menu, and submits the name from the keyboard. The
 * view model signals three things: when the name field may be edited (focus and cursor placement),
 * when an error occurs (feedback through userNotifier), and when the name was changed (navigate
 * back). userNotifier is lateinit, so it must be assigned before any error feedback or help
 * failure is shown.
 */
package dk.lorbelio.p2p.feature.settings.nameandaddress

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import de.greenrobot.event.EventBus
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.NameAndAddressBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import dk.lorbelio.p2p.widget.textview.EditTextStandard
import events.BackNavigationEvent

class NameAndAddressFragment : InjectableBindingFragment<NameAndAddressBinding, NameAndAddressViewModel>() {

    override fun initViewModel(viewModel: NameAndAddressViewModel) {
        super.initViewModel(viewModel)

        viewModel.getCanChangeName().observe(viewLifecycleOwner, Observer {
            if (it == true) {
                // The observer runs on the main thread, so the no-argument Handler posts to the
                // main looper. Deferring the work lets the view finish its current pass before
                // focus is requested and the cursor is moved to the end of the existing text.
                Handler().post {
                    view?.findViewById<EditTextStandard>(ViewIds.nameInput)?.apply {
                        this.requestFocus()
                        this.setSelection(
                            view?.findViewById<EditTextStandard>(ViewIds.nameInput)!!.text.length
                        )
                    }
                }
            }
        })

        viewModel.getError().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showFeedback(it)
            }
        })

        // This fires on any emitted value, including null, because the value is not inspected.
        viewModel.getNameChanged().observe(viewLifecycleOwner, Observer {
            goBack()
        })
    }

    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int
        get() = R.layout.fragment_name_and_address

    private fun showFeedback(event: NameAndAddressViewModel.Error) {
        when (event) {
            is NameAndAddressViewModel.Error.GenericError -> {
                // GenericError passes the throwable and no message text. The MessageEvent branch
                // below does the reverse and resolves its resource id to a string.
                userNotifier.makeError(
                    view?.findViewById<CoordinatorLayout>(ViewIds.wNameAndAddress)!!,
                    event.throwable,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
            is NameAndAddressViewModel.Error.MessageEvent -> {
                userNotifier.makeError(
                    view?.findViewById<CoordinatorLayout>(ViewIds.wNameAndAddress)!!,
                    null,
                    NotifyException(),
                    resources.getString(event.resId),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
        }
    }

    private fun goBack() {
        // Other EventBus subscribers are notified before the activity handles the back press.
        EventBus.getDefault()
            .post(BackNavigationEvent)
        activity?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_name_and_address, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val consumed = when (item.itemId) {
            R.id.action_info -> {
                try {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.settings_name_and_address_help_url)))
                    ActivityLauncher.startActivitySafely(context, intent)
                } catch (e: ActivityNotResolvedException) {
                    // If no app can open the help URL, the exception's localized message is shown
                    // instead.
                    userNotifier.makeError(
                        requireView(),
                        null,
                        NotifyException(),
                        e.localizedMessage,
                        NotifyLength.Short,
                        NotifyType.Error
                    ).confirm()
                }

                // The info item counts as handled whether or not the page opened.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

        return consumed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ConstraintLayout>(ViewIds.nameAndAddressCard).elevation =
            resources.getDimension(R.dimen.name_and_address_card_elevation)
        view.findViewById<EditTextStandard>(ViewIds.nameInput)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                    return when (actionId) {
                        // IME_NULL covers the Enter key from a hardware keyboard, which arrives
                        // together with a KeyEvent.
                        EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_NULL -> {
                            // A hardware Enter delivers both a down and an up event. Acting only
                            // on down, or on a soft-keyboard action with no event, submits once.
                            // Returning true still consumes the up event.
                            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                                KeyboardUtils.hideKeyboard(
                                    this@NameAndAddressFragment.activity,
                                    this@NameAndAddressFragment.view?.findViewById(ViewIds.nameInput)
                                )
                                viewModel.submitName()
                            }
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
            })
    }

    override fun clearViewCache() {
        // no cache used
    }
}
