/*
 * Shows a chip of up to three contact avatars, a badge with the contact count and, for a single
 * contact, that contact's name. The layout is inflated into this FrameLayout once, at
 * construction. bind attaches click listeners that forward to the caller's lambdas, stores the
 * dismissible flag and then hands the first list to setContacts. setContacts can be called again
 * later to refresh the badge and avatars. The list size decides which child views it fills, and
 * every avatar is loaded through the shared ImageLoader.
 */
package dk.lorbelio.p2p.feature.request.ui.contactchip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.BadgeBinding
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.helper.imageloader.ImageLoader

internal class ContactChipView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view and the
     * findViewById calls below can reach them.
     */
    private val binding: BadgeBinding
    private var dismissible = false

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_contact_chip, this, true
        )
    }

    /**
     * A null contact is skipped, which leaves whatever image the view already shows.
     */
    private fun loadContactImage(imageView: ImageView, contact: Contact?) {
        if (contact != null) {
            ImageLoader.getSharedInstance().showContact(imageView.context, imageView, contact)
        }
    }

    fun bind(
        onChipClicked: () -> Unit,
        onDismissClicked: () -> Unit,
        initialContacts: List<Contact>,
        dismissible: Boolean
    ) {
        // The text and the container both forward to onChipClicked, so a tap on either runs the
        // same callback. Only the dismiss icon calls onDismissClicked.
        findViewById<TextView>(ViewIds.tvChip).setOnClickListener(
            ChipClickListener(onChipClicked)
        )
        findViewById<ImageView>(ViewIds.ivDismiss).setOnClickListener(
            DismissClickListener(onDismissClicked)
        )
        findViewById<ConstraintLayout>(ViewIds.clContainer).setOnClickListener(
            ContainerClickListener(onChipClicked)
        )
        this.dismissible = dismissible
        // Runs after the listeners are attached, so the chip is clickable as soon as its contents
        // appear.
        setContacts(initialContacts)
    }

    fun setContacts(contacts: List<Contact>) {
        // The badge always gets the full count, even when more than three contacts exist and only
        // three avatars are shown.
        binding.setBadgeNumber(contacts.size)
        // One contact fills the first avatar and tvName. Two or three contacts fill that many
        // avatar slots and leave the name unset.
        when (contacts.size) {
            1 -> {
                loadContactImage(findViewById(ViewIds.ivFirstContact), contacts[0])
                findViewById<TextView>(ViewIds.tvName).text = contacts[0].displayName
            }
            2 -> {
                loadContactImage(findViewById(ViewIds.ivFirstContact), contacts[0])
                loadContactImage(findViewById(ViewIds.ivSecondContact), contacts[1])
            }
            3 -> {
                loadContactImage(findViewById(ViewIds.ivFirstContact), contacts[0])
                loadContactImage(findViewById(ViewIds.ivSecondContact), contacts[1])
                loadContactImage(findViewById(ViewIds.ivThirdContact), contacts[2])
            }
            else -> {
                // The guard is needed because an empty list also lands in else. With zero contacts
                // only the badge (0) is updated.
                if (contacts.size > 3) {
                    loadContactImage(findViewById(ViewIds.ivFirstContact), contacts[0])
                    loadContactImage(findViewById(ViewIds.ivSecondContact), contacts[1])
                    loadContactImage(findViewById(ViewIds.ivThirdContact), contacts[2])
                    // Overflow beyond the three shown avatars, e.g. 5 contacts gives "+2".
                    findViewById<TextView>(ViewIds.tvCount).text = "+" + (contacts.size - 3)
                }
            }
        }

    }


    /**
     * ChipClickListener and ContainerClickListener both invoke the same chip callback; each just
     * holds the lambda passed to bind.
     */
    private class ChipClickListener(private val onChipClicked: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            onChipClicked()
        }
    }

    private class DismissClickListener(private val onDismissClicked: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            onDismissClicked()
        }
    }

    private class ContainerClickListener(private val onChipClicked: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            onChipClicked()
        }
    }
}
