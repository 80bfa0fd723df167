package dk.lorbelio.p2p.feature.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import app.features.FeatureFlags
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ActivityOnboardingBindingImpl
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.identification.fullid.FullIdOrigin
import dk.lorbelio.p2p.feature.identification.fullidflow.FullIdFlowActivity
import dk.lorbelio.p2p.feature.onboarding.alias.OnboardingAliasDataModel
import dk.lorbelio.p2p.feature.onboarding.alias.OnboardingAliasFragmentArgs
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.GetNameWrapper

/**
 * Hosts the onboarding steps a new user goes through after choosing to create a user on the login
 * introduction. LoginActivity starts it for request 1337 and reads from the result code where to
 * go next: 1200 and 1300 show the login screen, a cancel shows the introduction again.
 */
class OnboardingActivity : InjectableBindingActivity<ActivityOnboardingBindingImpl, OnboardingViewModel>(),
    OnboardingBaseFragment.BackHandlerInterface {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, OnboardingActivity::class.java)
    }

    lateinit var featureFlags: FeatureFlags

    lateinit var tracker: TrackingManager

    /**
     * The step on screen; each step reports itself when it starts.
     */
    private var currentStep: OnboardingBaseFragment<*, *>? = null

    override val layoutId = R.layout.activity_onboarding

    /**
     * The new user signs in only at the end of the steps, so the screen runs without the log-out
     * handler of a signed-in session, as the other screens before the login do.
     */
    override fun shouldRunSetup() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setupNavigation()
    }

    /**
     * The steps start with the phone number, within the alias lengths and with the country prefix
     * of the app's region.
     */
    private fun setupNavigation() {
        val regionConfig = RegionConfig.getInstance()
        val aliasDataModel = OnboardingAliasDataModel(
            resources.getInteger(R.integer.min_alias_length),
            resources.getInteger(R.integer.max_alias_length),
            regionConfig.phoneCountryCodeWithPlus,
            regionConfig.countryCode
        )
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navHostFragment.navController.setGraph(
            R.navigation.onboarding_navigation,
            OnboardingAliasFragmentArgs(aliasDataModel).toBundle()
        )
    }

    override fun onBackHandlerDetached(fragment: OnboardingBaseFragment<*, *>) {
        currentStep = fragment
    }

    /**
     * Back on the last step ends the registration like its button does.
     */
    override fun onBackPressed() {
        if (currentStep?.isLastStep() == true) {
            finishAfterRegistration()
        } else {
            super.onBackPressed()
        }
    }

    fun hideToolbar() {
        findViewById<View>(R.id.toolbar).visibility = View.GONE
    }

    fun showBackNavigationIcon() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_navigation_back)
    }

    fun showCloseNavigationIcon() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_close)
    }

    /**
     * The user's name is known once the new user could be read; it is stored with the rest of the
     * registration.
     */
    fun onUserDataLoaded(getNameWrapper: GetNameWrapper) {
        viewModel.setDisplayName(getNameWrapper.name)
        finishAfterRegistration()
    }

    /**
     * The registration is stored and the user logs in with the new PIN.
     */
    fun finishAfterRegistration() {
        viewModel.completeOnboarding()
        setResult(1200)
        finish()
    }

    /**
     * The new user could not be read because the session ran out: the user logs in instead.
     */
    fun showLoginTimedOutPrompt() {
        setResult(1300)
        finish()
    }

    fun startFurtherIdentification() {
        startActivity(FullIdFlowActivity.createIntent(this, FullIdOrigin.Onboarding))
    }

    fun startRegainAccess() {
        startActivity(RegainAccessActivity.createIntent(this))
    }
}
