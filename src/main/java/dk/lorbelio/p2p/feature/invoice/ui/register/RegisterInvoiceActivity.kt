/*
 * Hosts the invoice registration fragment and, when back is pressed on it, opens the invoice
 * screen for the invoice id carried in the launch intent and closes itself. onCreate sets the
 * layout, prepares notification views and puts the register fragment into content_frame. On back
 * press, contentFragment reads whatever fragment is currently in that frame. Callers should build
 * the launch intent with newIntent, because openInvoiceAndFinish expects the id extra to be
 * present.
 */
package dk.lorbelio.p2p.feature.invoice.ui.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.BaseFragment
import dk.lorbelio.p2p.base.NotifyingActivity
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity

class RegisterInvoiceActivity : NotifyingActivity() {

    /**
     * The fragment is looked up again on every access. The cast throws if content_frame is empty
     * or holds a fragment that is not a BaseFragment.
     */
    private val contentFragment: BaseFragment
        get() = supportFragmentManager.findFragmentById(R.id.content_frame) as BaseFragment

    override fun onBackPressed() {
        val fragment = contentFragment
        // The tag is compared by reference. super is never called, so back does nothing at all
        // unless the register fragment is showing.
        if (RegisterInvoiceFragment.TAG === fragment.tag) {
            openInvoiceAndFinish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_invoice_sign_up)
        initNotificationViews()
        showRegisterFragment()
    }

    private fun showRegisterFragment() {
        // The fragment is added under RegisterInvoiceFragment.TAG, which is the tag that
        // onBackPressed checks.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, RegisterInvoiceFragment.newInstance(), RegisterInvoiceFragment.TAG)
            .addToBackStack(null)
            .commit()
    }

    private fun openInvoiceAndFinish() {
        val application = BaseApplication.getInstance()
        // This throws if the activity was started without extras. newIntent always adds them.
        val extras = intent.extras!!
        val intent = InvoiceActivity.createIntent(application, extras.getString(Tags.INVOICE_ID))
        // NEW_TASK is required because the start uses the application context rather than an
        // activity. CLEAR_TOP with SINGLE_TOP brings back an existing InvoiceActivity instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

        BaseApplication.getInstance().startActivity(intent)
        // Finishing here means the user does not come back to this screen from the invoice screen.
        finish()
    }

    private object Tags {
        const val INVOICE_ID = "INVOICE_ID"
    }

    companion object {

        /**
         * Puts the invoice id under the same key that openInvoiceAndFinish reads back.
         */
        fun newIntent(context: Context, invoiceId: String): Intent {
            val intent = Intent(context, RegisterInvoiceActivity::class.java)
            intent.putExtra(Tags.INVOICE_ID, invoiceId)
            return intent
        }
    }
}
