/*
 * A list row view that inflates its data-binding layout into itself and stores an Address and an
 * edit click listener on that binding. bind sets both in one call. getAddress reads back the
 * address last set and returns null before any set.
 */
package dk.lorbelio.p2p.feature.settings.deliveryaddress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.AddressDetailsBinding
import dk.lorbelio.p2p.service.model.Address

class SettingsDeliveryAddressesItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding: AddressDetailsBinding

  init {
    // The non-null assertion throws if the context cannot supply a LayoutInflater.
    val inflateService = ContextCompat.getSystemService(context,
        LayoutInflater::class.java)!!

    // Passing attachToRoot as true adds the inflated layout as a child of this ConstraintLayout,
    // so the row needs no separate addView.
    binding = DataBindingUtil.inflate(
        inflateService,
        R.layout.view_settings_delivery_address_item,
        this,
        true)
  }

  fun getAddress(): Address? = binding.address

  fun setAddress(address: Address) {
    binding.address = address
  }

  fun setOnEditClickedListener(onEdit: View.OnClickListener) {
    binding.setClickListener(onEdit)
  }

  fun bind(address: Address, onEdit: View.OnClickListener) {
    setAddress(address = address)
    setOnEditClickedListener(onEdit = onEdit)
  }

  fun hideEditButton() {
    binding.divider.visibility = View.GONE
  }
}
