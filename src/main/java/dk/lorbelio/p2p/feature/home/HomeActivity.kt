package dk.lorbelio.p2p.feature.home

import android.content.Intent
import app.action.ConnectionMethod
import app.buildinfo.BuildEnvironmentChecker
import app.features.FeatureFlags
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.ToolbarLoadingBinding
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmActivity
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.alias.AliasResolver

/**
 * The home screen after log-in when the remote flag IsHomeActivityEnabled is on (MainActivity
 * otherwise); it also owns the link filter then. It shows activity_home, whose home screen is
 * HomeFragment.
 */
class HomeActivity : InjectableBindingActivity<ToolbarLoadingBinding, MainActivityViewModel>() {

    lateinit var tracker: TrackingManager

    lateinit var userNotifier: NotifyFactory

    lateinit var versionHelper: BuildEnvironmentChecker

    lateinit var contactResolver: AliasResolver

    lateinit var countryHelper: RegionConfig

    lateinit var features: FeatureFlags

    override val layoutId = R.layout.activity_home

    /**
     * A QR result of the send picker, handed on by HomeFragment and handled as MainActivity handles
     * its own: 1233 (a shop's QR code, POS_ID_KEY required) opens the payment confirmation for that
     * POS, with rssi values 0 and hardware type "" when missing; 1232 (an action request link)
     * submits the pending action request and shows the expired dialog when it is gone.
     */
    fun setBottomItemBadge(resultCode: Int, data: Intent?) {
        if (resultCode == 1233) {
            if (data != null && data.hasExtra("POS_ID_KEY")) {
                val intent = Intent(this, PosConfirmActivity::class.java).apply {
                    putExtra("EXTRA_POS_ID", data.getStringExtra("POS_ID_KEY"))
                    putExtra("EXTRA_RSSI", data.getIntExtra("RSSI_KEY", 0))
                    putExtra("EXTRA_RSSI_THRESHOLD", data.getIntExtra("RSSI_THRESHOLD_KEY", 0))
                    putExtra("EXTRA_HARDWARE_TYPE", data.getStringExtra("HARDWARE_TYPE_KEY") ?: "")
                    putExtra("EXTRA_PAYMENT_METHOD", ConnectionMethod.Qr)
                }
                startActivityForResult(intent, 38547)
            }
        } else if (resultCode == 1232) {
            val urlHelper = DeepLinkHandler.getInstance()
            if (urlHelper.isActionRequest) {
                BaseApplication.getInstance().submitActionRequestWithCallback(urlHelper.actionToken, false, {}) {
                    showPrompt(
                        1143,
                        getString(R.string.action_request_link_expired_dialog_title),
                        getString(R.string.action_request_link_expired_dialog_body),
                        getString(R.string.action_request_link_expired_dialog_primary_button)
                    )
                }
            }
        }
    }
}
