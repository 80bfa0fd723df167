/*
 * Maps toast data to design-system actionable toasts in the same order. An entry with an image URL
 * becomes a promotional toast; any other becomes an informational toast drawn with its icon
 * resource.
 */
package app.toast.actionable

import android.content.Context
import util.exhaustive
import com.galbeto.design.component.toast.actionable.ActionableToast
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastData
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastType

object ActionableToastMapper {
fun toActionableToasts(toasts: List<ToastData>, context: Context): List<ActionableToast> =
	toasts.map {
		if (it.imageUrl != null) {
			ActionableToast.PromotionalActionableToast(
				id = it.id,
				title = it.title,
				body = it.body,
				buttonText = it.toastButtonText(context),
				buttonUrl = it.buttonUrl,
				imageUrl = it.imageUrl
			)
		} else {
			// Without an image URL imageRes must be set, or the !! throws NullPointerException and
			// the whole mapping fails.
			ActionableToast.InformationalActionableToast(
				id = it.id,
				title = it.title,
				body = it.body,
				buttonText = it.toastButtonText(context),
				buttonUrl = it.buttonUrl,
				iconResId = it.imageRes!!
			)
		}
	}
}

/**
 * Intrepid toasts keep their own button text; Terms and Mainframe toasts use the shared read-more
 * string.
 */
private fun ToastData.toastButtonText(context: Context) =
	when (toastType) {
		ToastType.Intrepid -> buttonText
		ToastType.Terms, ToastType.Mainframe -> context.getString(R.string.toast_read_more_button)
	}.exhaustive
