/*
 * Handles two receipt menu entries: saving the receipt view as a PNG through the system document
 * picker, and sharing it through ReceiptSharer. Both entries are shown only while a
 * ReceiptActionListener is attached. Saving captures the view into a bitmap that is kept in a
 * field until the picker returns. The host must forward its activity result to onActivityResult,
 * which writes the PNG to the chosen document off the main thread. When the listener reports
 * canShare, a dialog first asks whether to include transaction details, and the listener's onShare
 * or onClose is called around the capture.
 */
package dk.lorbelio.p2p.utils.menu

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.receipt.ReceiptActionListener
import dk.lorbelio.p2p.feature.util.extensions.captureViewBitmap
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import app.menu2.MenuCallbacks
import app.mvi.TrackingManager
import app.action.NavigationDestination
import app.action.ReceiptAction
import app.action.ReceiptOptionAction
import app.action.TransactionType
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Menu handler that shares a receipt view or saves it as a PNG image. */
class ReceiptMenuItem(
	private val fragment: Fragment,
	private val tracker: TrackingManager,
	private val productType: NavigationDestination,
	private val paymentType: TransactionType,
	/** View to create an image of. If an export is initiated while this view is `null`, nothing will happen. */
	var receiptView: View?,
	var receipt: ReceiptActionListener?,
) : MenuCallbacks {
	/**
	 * Holds the latest capture between launching the picker and its result; a successful write
	 * recycles it, so later results with this bitmap are skipped.
	 */
	private var receiptBitmap: Bitmap? = null
	
	override fun onMenuItemSelected(menuItemId: Int) {
		super.onMenuItemSelected(menuItemId)
		when (menuItemId) {
			R.id.save_receipt_as_image -> saveReceiptAsImage(fragment)
			R.id.share_receipt -> shareReceipt(fragment.requireActivity())
		}
	}
	
	override fun onPrepareMenu(menu: Menu) {
		menu.findItem(R.id.share_receipt)?.apply { isVisible = receipt != null }
		menu.findItem(R.id.save_receipt_as_image)?.apply { isVisible = receipt != null }
	}
	
	private fun showShareDialog(
		context: Context,
		onInclude: () -> Unit,
		onExclude: () -> Unit,
	) {
		AlertDialog.Builder(context).apply {
			setMessage(context.getString(R.string.receipt_success_send_trx_details_share_question))
			setPositiveButton(context.getString(R.string.receipt_success_send_trx_details_share_include), DialogInterface.OnClickListener { dialog, which ->
				dialog.dismiss()
				onInclude()
			})
			setNegativeButton(context.getString(R.string.receipt_success_send_trx_details_share_exclude), DialogInterface.OnClickListener { dialog, which ->
				dialog.dismiss()
				onExclude()
			})
		}.create().show()
	}
	
	private fun fetchReceiptBitmapAsync(
		activity: Activity,
		share: Boolean,
		callback: (Bitmap?) -> Unit,
	) {
		// Read before the calls below, so the call after capture depends on the earlier state. For
		// example, canShare true with share false makes no call before capture and calls onClose
		// after it, while canShare false with share false calls onClose before and onShare after.
		val hasButtons = receipt?.canShare() == true
		if (receipt?.canShare() == true && share) {
			receipt?.onShare()
		} else if (receipt?.canShare() == false && !share) {
			receipt?.onClose()
		}
		
		
		// Both receiptView reads happen when the delayed task runs; if the view is null by then,
		// the callback never fires and no picker opens.
		receiptView?.postDelayed({
			receiptView?.let { receiptView ->
				receiptView.captureViewBitmap(activity) { bitmap ->
					callback(bitmap)
					if (hasButtons) {
						receipt?.onClose()
					} else {
						receipt?.onShare()
					}
				}
			}
		}, 50)
	}
	
	private fun exportReceiptImage(
		fragment: Fragment,
		requestCode: Int,
		share: Boolean,
		callback: (Bitmap?) -> Unit,
	) {
		// Falls back to "myReceipt" when the fragment has no context.
		val filename = fragment.context?.getString(R.string.receipt_title) ?: "myReceipt"
		
		// Here share is the listener's canShare; the include button captures with share false, the
		// exclude button with share true.
		if (share) {
			showShareDialog(fragment.requireContext(), {
				fetchReceiptBitmapAsync(fragment.requireActivity(), false) { bitmap ->
					callback(bitmap)
					createDocument(fragment, requestCode, filename)
				}
			}, {
				fetchReceiptBitmapAsync(fragment.requireActivity(), true) { bitmap ->
					callback(bitmap)
					createDocument(fragment, requestCode, filename)
				}
			})
		} else {
			fetchReceiptBitmapAsync(fragment.requireActivity(), false) { bitmap ->
				callback(bitmap)
				createDocument(fragment, requestCode, filename)
			}
		}
	}
	
	private fun saveReceiptAsImage(fragment: Fragment) {
		tracker.track(ReceiptOptionAction.SelectReceiptOption(productType, ReceiptAction.SaveReceipt, paymentType))
		// The callback stores the bitmap before createDocument launches the picker, so the result
		// handler can find it.
		exportReceiptImage(fragment, REQUEST_CODE_CREATE_DOCUMENT, receipt?.canShare() == true) { bitmap ->
			receiptBitmap = bitmap
		}
	}
	
	private fun shareReceipt(activity: Activity) {
		tracker.track(ReceiptOptionAction.SelectReceiptOption(productType, ReceiptAction.ShareReceipt, paymentType))
		// With no listener attached, neither branch runs and nothing is shared.
		if (receipt?.canShare() == false) {
			ReceiptSharer.shareView(receiptView, activity)
		} else if (receipt?.canShare() == true) {
			
			showShareDialog(receiptView!!.context, {
				ReceiptSharer.shareView(receiptView, activity)
			}, {
				receipt?.onShare()
				ReceiptSharer.shareView(receiptView, activity)
			})
		}
	}
	
	internal fun createDocument(
		fragment: Fragment,
		requestCode: Int,
		title: String = "myImage",
		mimeType: String = "image/png",
	) {
		// The picker result returns through the fragment's onActivityResult, which must call this
		// class's onActivityResult for the PNG to be written.
		fragment.startActivityForResult(
			Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
				addCategory(Intent.CATEGORY_OPENABLE)
				type = mimeType
				putExtra(Intent.EXTRA_TITLE, title)
			},
			requestCode,
		)
	}
	
	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Runs in the fragment's lifecycleScope, so the write is cancelled if that lifecycle is
		// destroyed first.
		fragment.lifecycleScope.launch {
			handleNewDocumentResult(
				activity = fragment.requireActivity(),
				bitmap = receiptBitmap,
				expectedRequestCode = REQUEST_CODE_CREATE_DOCUMENT,
				requestCode = requestCode,
				resultCode = resultCode,
				data = data,
			)
		}
	}
	
	internal suspend fun handleNewDocumentResult(
		activity: Activity,
		bitmap: Bitmap?,
		expectedRequestCode: Int,
		requestCode: Int,
		resultCode: Int,
		data: Intent?,
	) {
		// Ignores other request codes, a cancelled picker, a missing bitmap, or one already
		// recycled by an earlier write.
		if (requestCode != expectedRequestCode || resultCode != Activity.RESULT_OK || bitmap == null || bitmap.isRecycled) {
			return
		}
		// Any exception here, including a null result URI or stream, is only logged; the bitmap is
		// then left unrecycled.
		withContext(Dispatchers.IO) {
			try {
				val byteArrayOutputStream = ByteArrayOutputStream()
				// PNG is lossless, so the quality argument has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
				val documentUri = data!!.data!!
				val stream = activity.contentResolver.openOutputStream(documentUri)!!
				stream.use { it.write(byteArrayOutputStream.toByteArray()) }
				bitmap.recycle()
			} catch (e: Exception) {
				Timber.d(e)
			}
		}
	}
	
	companion object {
		/**
		 * Shared by saveReceiptAsImage and onActivityResult so the result can be matched to the
		 * save request.
		 */
		const val REQUEST_CODE_CREATE_DOCUMENT: Int = 14444
	}
}
