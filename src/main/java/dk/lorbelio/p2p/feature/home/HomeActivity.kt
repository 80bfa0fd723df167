package dk.lorbelio.p2p.feature.home

import app.buildinfo.BuildEnvironmentChecker
import app.features.FeatureFlags
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ToolbarLoadingBinding
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.notify.NotifyFactory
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
}
