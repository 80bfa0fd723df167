/*
 * Row view showing one address with a check box and two click targets. It inflates its
 * data-binding layout into itself, and each setter pushes the address, checked state or a listener
 * into that binding.
 */
package dk.lorbelio.p2p.feature.online.transferaddress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ViewAddressPickItemBinding
import dk.lorbelio.p2p.service.model.Address

class DeliveryAddressPickItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Attaching to this view makes the layout's views its children; the !! throws at construction
     * if no LayoutInflater service exists.
     */
    private val binding: ViewAddressPickItemBinding = DataBindingUtil.inflate(
            ContextCompat.getSystemService(context, LayoutInflater::class.java)!!,
            R.layout.view_address_pick_item, this, true
    )

    /**
     * Reads back the binding's value, so it is null until setAddress is called.
     */
    val address: Address?
        get() = binding.address

    fun setAddress(address: Address) {
        binding.address = address
    }

    /**
     * Sets the box on the view directly rather than through a binding variable.
     */
    fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    /**
     * The listener becomes the binding's primary click listener; the layout decides which view
     * fires it.
     */
    fun setOnCheckChangedListener(onChecked: OnClickListener) {
        binding.setPrimaryClickListener(onChecked)
    }

    fun setOnEditClickedListener(onEdit: OnClickListener) {
        binding.setSecondaryClickListener(onEdit)
    }
}
