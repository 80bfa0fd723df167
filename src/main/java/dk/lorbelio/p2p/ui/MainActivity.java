/*
 * Hosts the app's main screen. It wires a bottom navigation bar and a toolbar to a NavController,
 * feeds LiveData from MainActivityViewModel into badges, dialogs and navigation, and routes
 * incoming intents, notifications and deep links to screens or other activities. Deep links pass
 * through the shared DeepLinkHandler singleton: a caller sets a Uri, resumePendingUrlAction
 * dispatches on its type, and the handler is reset either at once or one second later.
 * Point-of-sale payments arrive through PosHelper callbacks and SDK results, open
 * PosConfirmActivity, and come back through onActivityResult, which sorts results by custom result
 * codes and by request codes. The Bluetooth receiver, NFC reader mode and scanning are started on
 * resume and stopped in onPause.
 */
package dk.lorbelio.p2p.ui;

import static dk.lorbelio.p2p.helper.DeepLinkHandler.DeepLinkType.*;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.action.AppAction;
import app.action.ConnectionMethod;
import app.action.SecurityAction;
import app.buildinfo.BuildEnvironmentChecker;
import events.AccountUpdatedEvent;
import events.ShowErrorEvent;
import app.features.FeatureFlags;
import app.mvi.TrackingManager;
import app.navigation.BottomNavigationItem;
import ui2.UpgradeDialogs;

import kotlin.Unit;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.greenrobot.event.EventBus;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.NotifyingActivity;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.NfcHceHelper;
import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItem;
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem;
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException;
import dk.lorbelio.p2p.feature.MainActivityViewModel;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListFragmentArgs;
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest;
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequestKt;
import dk.lorbelio.p2p.feature.activity.activityList.model.Product;
import dk.lorbelio.p2p.feature.base.mvvm.ViewModelFactory;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.error.ErrorDetails;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivity;
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity;
import dk.lorbelio.p2p.feature.home.HomeFragment;
import dk.lorbelio.p2p.feature.limits.LimitsActivity;
import dk.lorbelio.p2p.feature.loyalty.LoyaltyActivity;
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentActivity;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount.BoxPayOutBankAccountConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.BoxPayOutMobilePayUserConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.box.payout.myshop.BoxPayOutMyShopConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmActivity;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyKt;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivity;
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason;
import dk.lorbelio.p2p.feature.settings.account.AccountNavigationKt;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementTab;
import dk.lorbelio.p2p.feature.util.extensions.FragmentExtensionsKt;
import dk.lorbelio.p2p.feature.util.extensions.UriKt;
import dk.lorbelio.p2p.helper.ActivityLauncher;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.helper.model.LoyaltyCardModel;
import dk.lorbelio.p2p.helper.model.ReceiptsDetailsUriModel;
import dk.lorbelio.p2p.security.SafetyNetChecker;
import dk.lorbelio.p2p.service.backend.ConnectionState;
import dk.lorbelio.p2p.service.model.PaymentWrapper;
import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.ui.bottomnavigation.BottomNavigationHighlighter;
import dk.lorbelio.p2p.ui.bottomnavigation.BottomNavigationUtilsKt;
import dk.lorbelio.p2p.ui.confirm.ConfirmFragment;
import dk.lorbelio.p2p.ui.pos.PosHelper;
import dk.lorbelio.p2p.ui.pos.PosPaymentListener;
import dk.lorbelio.p2p.ui.settings.SettingsNavigationKt;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.pos.sdk.SdkResult;
import timber.log.Timber;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements PosPaymentListener because onCreate passes this activity twice into PosHelper, which
 * then calls back into onPaymentRequested.
 */
@SuppressLint("RtlHardcoded")
public class MainActivity extends NotifyingActivity implements PosPaymentListener {

    /**
     * These fields are never assigned in this class, yet onCreate and later callbacks read them,
     * so they must be populated before onCreate runs; viewModelFactory is needed by the first
     * statement after super.onCreate.
     */
    TrackingManager analytics;
    BuildEnvironmentChecker securityChecker;
    FeatureFlags featureFlags;
    ViewModelFactory<MainActivityViewModel> viewModelFactory;
    NotifyFactory notifier;
    /**
     * Set by setupToolbarView from R.id.toolbar. Both setupNavigation and setupToolbar install a
     * back click listener on it, and the listener installed last is the one that runs.
     */
    private Toolbar toolbar2;
    private BottomNavigationView bottomNavigationView;
    private CoordinatorLayout mainParentView;

    private AppNavigator navigator;
    private NavController navController;
    private AppBarConfiguration appBarConfiguration;

    /**
     * Limits the send-timeout prompt to one showing per activity instance, since onPostResume runs
     * on every resume while the intent still carries SHOW_TIMEOUT_DIALOG.
     */
    private boolean timeoutDialogShown;
    /**
     * Set when the current notification intent is handed to the view model, so
     * shouldHandleNotification turns false on later resumes; this class never clears it, and after
     * the first handling only onNewIntent forwards further notifications.
     */
    private boolean notificationHandled;
    /**
     * Captured from the window in onCreate before any destination change, so
     * setStatusBarTransparent(false) can restore the colour the theme started with.
     */
    private int originalStatusBarColor = 0;

    private PosHelper posController;
    private MainActivityViewModel viewModel;

    /**
     * Active only between onPostResume and onPause. An adapter switching on re-evaluates scanning
     * through refreshNavigationState, and an adapter switching off cancels it through the view
     * model; transitional states, and the ERROR default used when the extra is missing, match
     * neither branch and are ignored.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    refreshNavigationState();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    viewModel.onCancel();
                }
            }
        }
    };

    /**
     * Observer for the view model's navigate event. The Unit payload is ignored and the wallet
     * settings destination opens.
     */
    private void onAcceptActionRequest(Unit it) {
        openWalletSettings();
    }

    private void showSendTimeoutDialog() {
        // Request code 7130 ties this prompt to its handlePrimaryResult check in onActivityResult,
        // where the primary button clears the cached payment through onPaymentCleared.
        PromptDialog.showPrompt(this, 7130,
                getString(R.string.send_timeout_dialog_header),
                getString(R.string.send_timeout_dialog_text),
                getString(R.string.send_timeout_dialog_accept),
                getString(R.string.send_timeout_dialog_cancel));
    }

    /**
     * Observer for the refresh event. It goes through openDefaultScreen, so a forced-upgrade
     * dialog takes precedence over navigation.
     */
    private void onWalletRequested(Unit unit) {
        openDefaultScreen();
    }

    private void startLimitsFlow(Boolean skipInfo) {
        Timber.d("Navigating to Limits flow skipping info screen: %s", skipInfo);
        // Request code 11754 is matched in onActivityResult, which shows a generic error when the
        // flow ends with result code 201 or 202.
        startActivityForResult(LimitsActivity.IntentBuilder.buildIntent(this, skipInfo),
                11754);
    }

    /**
     * Observer for the highlight id message. It opens the given agreement on the Payments tab.
     */
    private void openSubscriptionPayments(String agreementId) {
        openSubscriptionAgreement(agreementId, SubscriptionsAgreementTab.Payments);
    }

    /**
     * Only reports the link to analytics as an in-app initiated link, together with a sorted form
     * of its query; it does not navigate.
     */
    private void postUriEvent(String uri) {
        AppAction.InitiateUsingLink link = new AppAction.InitiateUsingLink(uri,
                AppAction.LinkSource.InApp,
                AppAction.AppSource.InApp.INSTANCE,
                UriKt.toSortedQueryString(Uri.parse(uri)));
        analytics.track(link);
    }

    private void onOpenHomeRequested(Unit unit) {
        openHomeScreen();
    }

    /**
     * Paired with registerBluetoothReceiver in onPostResume. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so the resume/pause pairing
     * must be kept.
     */
    private void unregisterBluetoothReceiver() {
        unregisterReceiver(bluetoothStateReceiver);
    }

    private void onLogOutRequested(Unit unit) {
        showLogOutDialog();
    }

    /**
     * Observer for the view model's uri message. The string is parsed and sent through the same
     * deep-link path as any other link.
     */
    private void openUri(String uri) {
        handleDeepLink(Uri.parse(uri));
    }

    /**
     * Installed by setupToolbar whenever the toolbar is shown again; it has the same effect as
     * onNavigateBackClicked, which setupNavigation installs.
     */
    private void onToolbarBackClicked(View v) {
        confirmCurrentFragment();
    }
    private void onNavigateBackClicked(View v) {
        confirmCurrentFragment();
    }
    /**
     * Runs on every NavController destination change. A bottom item whose destination matches the
     * new one and which carries a profile menu item has its highlight marked seen, scanning is
     * re-evaluated, and swipe-to-dismiss is turned off for notices. The gift greeting screen gets
     * an empty title, a hidden toolbar and a semitransparent status bar; every other destination
     * gets the toolbar back.
     */
    private void onDestinationChanged(List<BottomNavigationItem> list, NavController c, NavDestination dest, Bundle args) {

        for(BottomNavigationItem item : list){
            if(item.getDestinationId() == dest.getId() && item.getProfileMenuItem() != null){
                viewModel.markHighlightSeen(item.getProfileMenuItem());
            }
        }
        refreshNavigationState();
        NotifyKt.disableSwipeToDismiss(notifier, mainParentView);

        if (dest.getId() == R.id.giftGreetingFragment) {
            setTitle(null);
            updateToolbarForFragment(true);
        } else {
            updateToolbarForFragment(false);
        }
    }
    private void openActivityListFromNotification(String key, String type) {
        openGeneralActivity(key, type);
    }
    /**
     * The connection status is not consulted: the list opens whether the backend reported OPENED
     * or the three-second timeout supplied CLOSED. runOnUiThread is needed because RxJava's
     * timeout fallback is emitted on its computation scheduler.
     */
    private void openIntrepidActivityList(String key, String type, ConnectionState status) {
        runOnUiThread(() -> openActivityListFromNotification(key, type));
    }
    private void openActivityListOnError(String key, String type) {
        openGeneralActivity(key, type);
    }
    /**
     * Wraps the failure so the log keeps both the message and the original cause, then still opens
     * the activity list on the UI thread, so an error does not leave the notification without a
     * screen.
     */
    private void logIntrepidError(String logMessage, String key, String type, Throwable throwable) {
        Timber.e(new Exception(logMessage, throwable));
        runOnUiThread(() -> openActivityListOnError(key, type));
    }
    /**
     * Reached from the log-out prompt's primary button through onLogOutConfirmed. The activity
     * finishes after the silent log-out.
     */
    private void logOutAndFinish() {
        logOutSilently();
        finish();
    }
    private void openHomeScreen() {
        navigateToHome(true);
    }

    /**
     * Starts no activity. It builds ActivityListFragmentArgs with the first flag false, key and
     * type null and only the uri set, then hands them to navigator.navigateToDetails;
     * openGeneralActivity is the key-and-type counterpart.
     */
    private void openReceiptActivity(String uri) {
        // navigate to details screen
        ActivityListFragmentArgs args = new ActivityListFragmentArgs(false, null, null,
                uri);
        navigator.navigateToDetails(args.toBundle());
    }
    /**
     * Callback for the account picker result with request code 40733. It posts AccountUpdatedEvent
     * so other EventBus subscribers learn of the change, then shows a long toast with the account
     * name; Unit is returned for the Kotlin callback.
     */
    private Unit onAccountCardUpdated(String name) {
        EventBus.getDefault().post(AccountUpdatedEvent.INSTANCE);
        NotifyKt.showToast(this.notifier,
                mainParentView,
                getString(R.string.settings_wallet_update_card_success_account_notice_confirmation, name),
                NotifyLength.Long.INSTANCE,
                false);
        return Unit.INSTANCE;
    }

    /**
     * A null uri is ignored. A scheme starting with http, which covers both http and https, is
     * handed to an external viewer, and an unresolvable intent becomes an error notice. Any other
     * scheme, including a null scheme, is tracked, stored in DeepLinkHandler, dispatched
     * synchronously and then reset, so nothing stays pending for onPostResume.
     */
    private void handleDeepLink(Uri uri) {
        if (uri != null) {
            if (uri.getScheme() != null && uri.getScheme().startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    ActivityLauncher.startActivitySafely(this, intent);
                } catch (ActivityNotResolvedException e) {
                    showErrorDetails(e.getLocalizedMessage(), e, new NotifyException());
                }
            } else {
                postUriEvent(uri.toString());
                DeepLinkHandler.getInstance().setUri(uri);
                // resumePendingUrlAction reads the singleton state set just above, so setUri must
                // come first and reset must come only afterwards.
                this.resumePendingUrlAction();
                DeepLinkHandler.getInstance().reset();
            }
        }
    }
    /**
     * The activity is the lifecycle owner, so LiveData delivers values only while it is at least
     * started. That is why this can run before setContentView and before the views used by the
     * handlers are looked up. Handler names do not always match their events: the open-POS event
     * resumes URL handling, the badge refresh event clears the cached payment, and the prompt
     * event opens home.
     */
    private void observeViewModel(MainActivityViewModel mainActivityViewModel) {
        mainActivityViewModel.getHighlightedMenuItems().observe(this, this::updateBottomNavigation);
        mainActivityViewModel.getActivityBadgeCount().observe(this, this::showActivityListBadge);
        mainActivityViewModel.getGiftsCount().observe(this, this::openProfileOrMarketplace);
        mainActivityViewModel.getErrorEvent().observe(this, this::onIntrepidError);
        mainActivityViewModel.getOpenPosEvent().observe(this, this::onRefreshRequested);
        mainActivityViewModel.getActivityBadgeRefreshEvent().observe(this, this::onPaymentDismissed);
        mainActivityViewModel.getNavigateEvent().observe(this, this::onAcceptActionRequest);
        mainActivityViewModel.getDeepLinkMessage().observe(this, this::handleIntrepidNotification);
        mainActivityViewModel.getRefreshEvent().observe(this, this::onWalletRequested);
        mainActivityViewModel.getHighlightIdMessage().observe(this, this::openSubscriptionPayments);
        mainActivityViewModel.getGiftsOpenedEvent().observe(this, this::handleActionRequestNotification);
        mainActivityViewModel.getActionRequestMessage().observe(this, this::openProduct);
        mainActivityViewModel.getPromptEvent().observe(this, this::onOpenHomeRequested);
        mainActivityViewModel.getDialogEvent().observe(this, this::onLogOutRequested);
        mainActivityViewModel.getUriMessage().observe(this, this::openUri);
    }
    /**
     * The five listed confirm fragments handle back themselves, and each return keeps the
     * activity's own back handling from also running. Any other fragment falls through to
     * onBackPressed, which shows the log-out prompt on the main or home screen.
     */
    private void confirmCurrentFragment() {
        Fragment currentNavFragment = FragmentExtensionsKt.getCurrentNavFragment(getSupportFragmentManager());
        if (currentNavFragment instanceof BoxPayInConfirmFragment) {
            ((BoxPayInConfirmFragment) currentNavFragment).handleBack();
            return;
        } else if (currentNavFragment instanceof BoxPayOutBankAccountConfirmFragment) {
            ((BoxPayOutBankAccountConfirmFragment) currentNavFragment).navigateBack();
            return;
        } else if (currentNavFragment instanceof BoxPayOutMyShopConfirmFragment) {
            ((BoxPayOutMyShopConfirmFragment) currentNavFragment).goBack();
            return;
        } else if (currentNavFragment instanceof BoxPayOutMobilePayUserConfirmFragment) {
            ((BoxPayOutMobilePayUserConfirmFragment) currentNavFragment).rejectAndNavigateBack();
            return;
        } else if (currentNavFragment instanceof P2pConfirmFragment) {
            ((P2pConfirmFragment) currentNavFragment).onBackPressed();
            return;
        }
        onBackPressed();
    }
    /**
     * Used for notification-driven opens. The first flag is true and the key and type identify the
     * item, with no uri.
     */
    private void openGeneralActivity(String key, String type) {
        // navigate to details screen
        ActivityListFragmentArgs args = new ActivityListFragmentArgs(true, key, type, null);
        navigator.navigateToDetails(args.toBundle());
    }

    private void registerBluetoothReceiver() {
        // Only adapter state changes are subscribed to; the receiver ignores any other action.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, intentFilter);
    }

    /**
     * Any result other than SUCCESS asks Google Play services to prompt the user to install or
     * update it. The app id is logged in both cases.
     */
    private void checkPlayServices() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) != ConnectionResult.SUCCESS) {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
        }
        Timber.i("App id: %s", AppPreferences.getInstance().getAppId());
    }

    /**
     * Runs each time the toolbar becomes visible again. It re-applies the rounded background and
     * back icon, sets the support action bar again, and replaces the navigation listener with
     * onToolbarBackClicked.
     */
    private void setupToolbar() {
        toolbar2.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.bg_toolbar_title_rounded));
        toolbar2.setNavigationIcon(R.drawable.ic_navigation_back);
        toolbar2.setNavigationContentDescription(getString(R.string.back));
        setSupportActionBar(toolbar2);
        toolbar2.setNavigationOnClickListener(this::onToolbarBackClicked);
    }

    /**
     * Prefers an explicit token_id extra, then falls back to the token_id query parameter of
     * NOTIFICATION_MESSAGE_URL. For example, a URL whose query is token_id=abc yields abc; a URL
     * without that parameter, a missing URL and an empty URL all yield null.
     */
    private String getActionTokenId(Intent intent) {
        String tokenIdFromExtra = intent.getStringExtra("token_id");
        if (tokenIdFromExtra != null) {
            return tokenIdFromExtra;
        } else {
            String url = intent.getStringExtra("NOTIFICATION_MESSAGE_URL");
            if (url != null && !url.isEmpty()) {
                return Uri.parse(url).getQueryParameter("token_id");
            } else {
                return null;
            }
        }
    }

    /**
     * Switching to transparent uses the semitransparent colour resource; switching back restores
     * the colour captured in onCreate instead of a fixed value.
     */
    private void setStatusBarTransparent(boolean transparent) {
        if (transparent) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_semitransparent));
        } else {
            getWindow().setStatusBarColor(originalStatusBarColor);
        }
    }
    /**
     * The flow type comes from the single-device flag of the currently held deep link, so it must
     * be read before the handler is reset.
     */
    private OnlinePaymentActivity.FlowType getOnlinePaymentMode() {
        if (DeepLinkHandler.getInstance().getSingleDeviceFlow()) {
            return OnlinePaymentActivity.FlowType.SingleDevice;
        } else {
            return OnlinePaymentActivity.FlowType.DualDevice;
        }
    }

    private void setToolbarVisible(boolean visible) {
        if (visible) {
            toolbar2.setVisibility(View.VISIBLE);
        } else {
            toolbar2.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the uri in an ActionRequest to reuse its product lookup. The raw Enum is cast to
     * Product by openProduct.
     */
    private Enum getProduct(String uri) {
        return ActionRequestKt.getProduct(new ActionRequest("", uri));
    }

    /**
     * With hide true, the status bar turns semitransparent and the toolbar is gone. With hide
     * false, the original colour returns, the toolbar is shown, and setupToolbar runs again to
     * restore its styling and back listener.
     */
    private void updateToolbarForFragment(boolean hide) {
        setStatusBarTransparent(hide);
        setToolbarVisible(!hide);
        if (!hide) {
            setupToolbar();
        }
    }
    /**
     * Acts only when the intent carries a non-empty token. When the app is in the foreground,
     * logged in, and not freshly logged in, the token is submitted now and the callback opens home
     * and queues the request. Otherwise home opens at once and the request is queued in
     * DeepLinkHandler. onCreate passes true, so that call always takes the second path.
     */
    private void handleActionRequestNotification(boolean justLoggedIn) {
        final String actionTokenId = getActionTokenId(getIntent());
        if (actionTokenId != null && !actionTokenId.isEmpty()) {
            BaseApplication app = BaseApplication.getInstance();
            boolean isAppRunningInForegroundAndLoggedIn = app.isLoggedIn() && app.isForeground();
            Timber.tag("RP_logs")
                    .d("handleActionRequestNotification. isAppRunningInForegroundAndLoggedIn = "
                            + isAppRunningInForegroundAndLoggedIn);
            Timber.tag("RP_logs")
                    .d("handleActionRequestNotification. !hasJustLoggedIn = "
                            + !justLoggedIn);
            if (isAppRunningInForegroundAndLoggedIn && !justLoggedIn) {
                app.submitActionRequest(actionTokenId, justLoggedIn, () -> handleActionRequestToken(actionTokenId));
            } else {
                openHomeScreen();
                DeepLinkHandler.getInstance().openActionRequest(actionTokenId, true);
            }
        } else {
            Timber.d(new IllegalArgumentException("handleActionRequestNotification started, but no actionTokenId was provided"));
        }
    }
    /**
     * Order matters: the NavController must exist before AppNavigatorImpl and the bottom bar are
     * bound to it. The destination listener captures the same item list, so onDestinationChanged
     * can match destinations to items. The toolbar listener set last stays in force until
     * setupToolbar replaces it.
     */
    private void setupNavigation(List<BottomNavigationItem> bottomNavigationItems) {
        appBarConfiguration = BottomNavigationUtilsKt.createAppBarConfiguration(
                bottomNavigationItems);
        navController = Navigation.findNavController(this, R.id.navHost);
        navigator = new AppNavigatorImpl(navController, featureFlags);
        BottomNavigationUtilsKt.setupBottomNavigation(bottomNavigationView,
                bottomNavigationItems,
                appBarConfiguration, navController, toolbar2, analytics, featureFlags);
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> onDestinationChanged(bottomNavigationItems, controller, destination, arguments));

        // toolbar back click handling
        toolbar2.setNavigationOnClickListener(this::onNavigateBackClicked);
    }
    /**
     * Observer for the activity badge count. The count is shown on the activity list tab.
     */
    private void showActivityListBadge(int count) {
        updateBottomNavBadge(R.id.activityListFragment, count);
    }

    /**
     * Also makes this toolbar the support action bar, so menu items and titles go to it before
     * setupNavigation binds it to navigation.
     */
    private void setupToolbarView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar2 = toolbar;
        setSupportActionBar(toolbar);
    }

    /**
     * A count above zero shows a numbered badge on the given tab, and zero or a negative count
     * removes it. For example, 3 shows 3 and 0 clears the badge.
     */
    private void updateBottomNavBadge(int fragmentId, int badgeCount) {
        if (badgeCount > 0) {
            BottomNavigationUtilsKt.showNumberedBadge(bottomNavigationView, fragmentId, badgeCount);
        } else {
            BottomNavigationUtilsKt.removeNumberedBadge(bottomNavigationView, fragmentId);
        }
    }
    /**
     * True only while the current intent has a notification id and that intent has not yet been
     * handed to the view model. onCreate calls it several times and each call logs, so repeated
     * log lines are expected.
     */
    private boolean shouldHandleNotification() {
        Timber.tag("RP_logs")
                .d("getIntent().hasExtra(Constants.NOTIFICATION_MESSAGE_ID) = "
                        + getIntent().hasExtra("NOTIFICATION_MESSAGE_ID"));
        Timber.tag("RP_logs")
                .d("!notificationHandled=" + !notificationHandled);
        return getIntent().hasExtra("NOTIFICATION_MESSAGE_ID")
                && !notificationHandled;
    }

    /**
     * Removes the cached PaymentWrapper entry, then calls navigateToDetails with no arguments. It
     * is reached from the timeout prompt, the badge refresh event and an online payment that
     * failed to load.
     */
    private void clearPaymentAndGoHome() {
        com.qachee.CacheManager.getInstance().remove(PaymentWrapper.class);
        navigator.navigateToDetails(null);
    }
    /**
     * Only P2P, MYSHOP, SUBSCRIPTIONS and GIFTS links open the details screen; every other product
     * falls to the empty default and nothing happens.
     */
    private void openProduct(String url) {
        Product product = (Product) getProduct(url);
        switch (product) {
            case P2P:
            case MYSHOP:
            case SUBSCRIPTIONS:
            case GIFTS:
                openReceiptActivity(url);
                return;
            default:
        }
    }

    /**
     * Short error notice for a throwable. confirm is needed to actually present the notice built
     * by makeError.
     */
    private void showErrorNotification(Throwable throwable, NotifyException e) {
        notifier.makeError(mainParentView,
                throwable,
                e,
                null,
                NotifyLength.Short.INSTANCE,
                NotifyType.Error.INSTANCE)
                .confirm();
    }

    private void openWalletSettings() {
        SettingsNavigationKt.navigateToWallet(navController);
    }

    /**
     * Only moves the gift count badge. It sits on the marketplace tab when the profile menu
     * contains GIFTS, and on the profile tab otherwise.
     */
    private void openProfileOrMarketplace(int giftsCount) {
        if (viewModel.containsMenuItem(ProfileMenuItem.GIFTS)) {
            updateBottomNavBadge(R.id.marketplacePageFragment, giftsCount);
        } else {
            updateBottomNavBadge(R.id.profileFragment, giftsCount);
        }
    }
    /**
     * The highlighter first updates each item from the highlighted menu items. Every item then
     * gets a plain badge when showBadge is set and loses it otherwise, so badges for items no
     * longer highlighted are removed.
     */
    private void updateBottomNavigation(List<HighlightedMenuItem> highlightedMenuItems){
        List<BottomNavigationItem> bottomNavigationItems = viewModel.getBottomNavigationItems();
        BottomNavigationHighlighter.updateItemSelection(highlightedMenuItems, bottomNavigationItems);

        for(BottomNavigationItem item : bottomNavigationItems){
            if(item.getShowBadge()){
                BottomNavigationUtilsKt.addBadge(bottomNavigationView, item.getMenuId()) ;
            } else {
                BottomNavigationUtilsKt.removeBadge(bottomNavigationView, item.getMenuId());
            }
        }

    }
    private void handleNotificationIntent(Intent nIntent) {
        // The flag is set before forwarding, so a resume that runs during handling does not
        // forward the same intent again.
        notificationHandled = true;
        viewModel.handleIntent(nIntent);
    }
    /**
     * Calls navigator.navigateToSupport; it is reached from the GIFTS_OPEN_REDEEM deep link.
     */
    private void openGiftsRedeem() {
        navigator.navigateToSupport();
    }
    /**
     * Runs for every activity result. The first three callbacks only return Unit, and the close
     * callback passes the error details and cause to handleOnlinePaymentClose.
     */
    private void handleOnlinePaymentResult(int requestCode, int resultCode, Intent data) {
        OnlinePaymentActivity.Launcher.handleActivityResult(requestCode, resultCode, data, () -> {
            return returnUnit();
        }, () -> {
            return returnUnit2();
        }, () -> {
            return returnUnit3();
        }, (details, unhandledError) -> {
            return handleOnlinePaymentClose(details, unhandledError);
        });
    }
    /**
     * Single-button prompt with request code 1143. It is shown when submitting a pending action
     * request from a 1232 result reports failure.
     */
    private void showActionRequestExpiredDialog() {
        PromptDialog.showPrompt(this, 1143,
                getString(R.string.action_request_link_expired_dialog_title),
                getString(R.string.action_request_link_expired_dialog_body),
                getString(R.string.action_request_link_expired_dialog_primary_button));
    }
    /**
     * navigator.getNavController returns the current destination, and nothing happens while there
     * is none. On the main, home or pay screen, scanning resumes through onRetry only when no deep
     * link is pending; any other destination cancels it.
     */
    private void refreshNavigationState() {
        NavDestination destination = navigator.getNavController();
        if (destination != null) {
            int destId = destination.getId();
            if (destId == R.id.mainFragment || destId == R.id.homeFragment || destId == R.id.payFragment) {
                if (!DeepLinkHandler.getInstance().hasUri()) {
                    viewModel.onRetry();
                }
            } else {
                viewModel.onCancel();
            }
        }
    }
    /**
     * True when the notification action type is action_request, or when the notification URL
     * starts with the app's action-link prefix; a missing URL counts as no match.
     */
    private boolean isActionRequestIntent() {
        String notificationActionType = getIntent().getStringExtra("notification_action_type");
        String notificationMessageUrl = getIntent().getStringExtra("NOTIFICATION_MESSAGE_URL");

        return "action_request".equals(notificationActionType)
                || (notificationMessageUrl != null && notificationMessageUrl.startsWith("mobilepay://action"));
    }
    private void openGiftsOverview() {
        navigator.showMessage(null);
    }
    /**
     * Success callback for an immediate submission. It opens home and then queues the token in
     * DeepLinkHandler, as the not-ready path of handleActionRequestNotification does.
     */
    private void handleActionRequestToken(String tokenId) {
        openHomeScreen();
        DeepLinkHandler.getInstance().openActionRequest(tokenId, true);
    }

    private void openMarketplaceProduct(String uri) {
        // Request code 6175 is matched in onActivityResult, where a cancelled result calls
        // navigator.showMessage(null).
        startActivityForResult(GiftsActivity.GiftsIntentFactory.createIntent(this,
                R.id.marketplaceProductConfigurationFragment, uri, null),
                6175);
    }
    /**
     * Static, so the delayed reset posted from resumePendingUrlAction captures no activity
     * instance.
     */
    private static void clearUrlHelper() {
        DeepLinkHandler.getInstance().reset();
    }
    /**
     * Opens the marketplace page destination with only the sub-page id set; the remaining
     * arguments are null, empty or false.
     */
    private void openMarketplaceSubPage(String subPageId) {
        startActivity(GiftsActivity.GiftsIntentFactory.createIntentWithArgs(this, R.id.marketplacePageFragment,
                null, null, "", false, subPageId));
    }
    /**
     * The three returnUnit helpers supply no-op callbacks for the online payment launcher.
     */
    private static Unit returnUnit() {
        return Unit.INSTANCE;
    }
    private void startMerchantPayment() {
        // Guarded by a feature flag. When the flag is off or the handler holds no payment id, it
        // logs and stays on this screen; otherwise it starts the merchant flow and finishes this
        // activity.
        if (!featureFlags.isMerchantPaymentFlowEnabled()) {
            Timber.w("Trying to start Merchant Payment flow while the local toggle is disabled!");
            return;
        }
        String paymentId = DeepLinkHandler.getInstance().getMerchantPaymentId();
        if (paymentId != null) {
            startActivity(MerchantPaymentActivity.Companion.createIntent(this, paymentId));
            finish();
        } else {
            Timber.w("Unable to start Merchant Payment because paymentId is null");
        }
    }
    private static Unit returnUnit2() {
        return Unit.INSTANCE;
    }
    private void showNoAccountDialog() {
        // Request code 36157 routes the primary button to openAccountSettings in onActivityResult.
        // The extra arguments add a warning icon and a true flag.
        PromptDialog.showPrompt(this,
                36157,
                getString(R.string.send_request_no_account_title),
                getString(R.string.send_request_no_account_message),
                getString(R.string.send_request_no_account_change),
                getString(R.string.cancel),
                R.drawable.ic_dialog_top_warning,
                true);
    }
    private static Unit returnUnit3() {
        return Unit.INSTANCE;
    }
    private void startOnlinePayment(String payId, OnlinePaymentActivity.FlowType flowType) {
        // Request code 5320 is not tested in the chain in onActivityResult. Its result is handled
        // by handleOnlinePaymentResult, which runs for every result.
        Intent intent = OnlinePaymentActivity.Launcher.newIntent(getBaseContext(), flowType, payId);
        startActivityForResult(intent, 5320);
    }
    /**
     * FAILED_TO_LOAD_DETAILS clears the cached payment and navigates without showing an error.
     * UNSPECIFIED shows a short error, and every other cause shows the same error for a long
     * duration.
     */
    private Unit handleOnlinePaymentClose(ErrorDetails errorDetails, CloseReason.UnhandledError.ErrorCause reason) {
        switch (reason) {
            case FAILED_TO_LOAD_DETAILS: {
                clearPaymentAndGoHome();
                break;
            }
            case UNSPECIFIED: {
                NotifyKt.showError(notifier,
                        this.mainParentView,
                        errorDetails,
                        NotifyLength.Short.INSTANCE,
                        NotifyType.Error.INSTANCE);
                break;
            }
            default: {
                NotifyKt.showError(notifier,
                        this.mainParentView,
                        errorDetails,
                        NotifyLength.Long.INSTANCE,
                        NotifyType.Error.INSTANCE);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    private void openPaymentReceipt(String paymentId, String requestId) {
        // The ids are concatenated into the online receipt link's query without encoding. For
        // example, p1 and r1 give payment_id=p1&request_id=r1, which then goes to the details
        // screen.
        openReceiptActivity("mobilepay://online/open_receipt?payment_id=" + paymentId + "&request_id=" + requestId);
    }

    /**
     * Primary-button callback for the log-out prompt with request code 10507.
     */
    private Unit onLogOutConfirmed() {
        logOutAndFinish();
        return Unit.INSTANCE;
    }

    /**
     * A null destination also triggers navigation, so a missing current destination does not block
     * reaching the pay screen.
     */
    private void navigateToPayIfNeeded() {
        NavDestination destination = navigator.getNavController();
        if (destination == null || destination.getId() != R.id.payFragment) {
            navigator.navigateToPayment();
        }
    }

    /**
     * Primary-button callback for the no-account prompt with request code 36157.
     */
    private Unit openAccountSettings() {
        AccountNavigationKt.startAccountActivityFromActivity(this);
        return Unit.INSTANCE;
    }
    /**
     * While the app is locked, only the loading state is set, and showLoading is passed through;
     * otherwise it navigates home.
     */
    private void openReceipts(Boolean showLoading) {
        if (BaseApplication.getInstance().isLocked()) {
            navigator.setLoading(showLoading);
        } else {
            navigator.navigateToHome();
        }
    }
    /**
     * Primary-button callback for the send-timeout prompt with request code 7130.
     */
    private Unit onPaymentCleared() {
        clearPaymentAndGoHome();
        return Unit.INSTANCE;
    }
    private void openSubscriptionAgreement(String agreementId, SubscriptionsAgreementTab tab) {
        navigator.openAgreementTab(agreementId, tab);
    }
    /**
     * Primary-button callback for request code 5517. It opens the app market through
     * UpgradeDialogs.
     */
    private Unit onPermissionsCleared() {
        UpgradeDialogs.openAppMarket(this);
        return Unit.INSTANCE;
    }
    /**
     * Navigates only when no forced-upgrade dialog was shown. The subscription deep-link branches
     * still open the agreement after calling this, whichever way it went.
     */
    private void openDefaultScreen() {
        if (!requestPermissionIfNeeded()) {
            navigator.navigateToRequest();
        }
    }
    /**
     * Observer for the view model's error event. Each throwable becomes a short error notice.
     */
    private void onIntrepidError(Throwable ex) {
        showErrorNotification(ex, new NotifyException());
    }
    /**
     * Observer for the open-POS event. It dispatches whatever deep link is pending.
     */
    private void onRefreshRequested(Unit unit) {
        resumeUrlHandling();
    }
    @SuppressLint("CheckResult")
    private void handleIntrepidNotification(String notificationMessage) {
        String[] split = notificationMessage.split(",");
        if (split.length >= 2) {
            String type = split[0].replace(" ", "").replace("SHD:PayType:", "");
            String key = split[1].replace(" PayKey:", "").replace("PayKey:", "");

            // retrieve connection state
            BaseApplication.getInstance().getActiveBackend()
                    .observeState()
                    .filter(ConnectionState.OPENED::equals)
                    .timeout(3L, TimeUnit.SECONDS, io.reactivex.Observable.just(ConnectionState.CLOSED))
                    .firstOrError()
                    .subscribe(status -> openIntrepidActivityList(key, type, status),
                            throwable -> logIntrepidError("Unexpected error occurred while opening intrepid activity list from notification",
                                    key,
                                    type,
                                    throwable));
        }
    }
    /**
     * Observer for the activity badge refresh event. It clears the cached payment and navigates.
     */
    private void onPaymentDismissed(Unit unit) {
        clearPaymentAndGoHome();
    }
    /**
     * Returns true when the forced-upgrade dialog was shown, which tells openDefaultScreen to skip
     * its own navigation; no permission is requested here.
     */
    private boolean requestPermissionIfNeeded() {
        if (featureFlags.isSubsMigrationForceUpgrade()) {
            UpgradeDialogs.showForceUpgradeDialogForActivity(this);
            return true;
        }
        return false;
    }

    /**
     * Callback from pos to request payment
     *
     * @param posId   pos identifier
     * @param rssi      rssi to pass through
     * @param rssiThreshold rssiThreshold to pass through
     * @param hardwareType  hardwareType to pass  through
     * @param device        device to pass through
     * @param method        method to pass through
     */
    @Override
    public void onPaymentRequested(String posId, int rssi, int rssiThreshold, String hardwareType, BluetoothDevice device, ConnectionMethod method) {

        // Scanning stops before the confirm screen opens.
        viewModel.onCancel();

        // open pos confirm activity
        Intent intent = new Intent(this, PosConfirmActivity.class);
        // The extras carry the scan details to PosConfirmActivity. The device is null when the
        // request comes from a QR result forwarded by onActivityResult.
        intent.putExtra("EXTRA_POS_ID", posId);
        intent.putExtra("EXTRA_RSSI", rssi);
        intent.putExtra("EXTRA_RSSI_THRESHOLD", rssiThreshold);
        intent.putExtra("EXTRA_HARDWARE_TYPE", hardwareType);
        intent.putExtra("EXTRA_VERIFONE_TERMINAL",  device);
        intent.putExtra("EXTRA_PAYMENT_METHOD", method);
        // Request code 38547 sends the result back to posController.onActivityResult, and a
        // cancelled confirm returns the user to the pay screen.
        startActivityForResult(intent, 38547);
    }

    /**
     * Acts on the deep link currently held by the DeepLinkHandler.
     */
    public void resumePendingUrlAction() {
        // Without a pending uri nothing is dispatched, but the delayed reset at the end is still
        // posted.
        if (DeepLinkHandler.getInstance().hasUri()) {
            boolean isNfcDeepLink = DeepLinkHandler.getInstance().getType() == NFC;
            boolean isQrDeepLink = DeepLinkHandler.getInstance().getType() == QR;
            boolean isBtDeeplink = DeepLinkHandler.getInstance().getType() == BLE;

            // Send and request links only go home without refreshing payments. This branch leaves
            // the link in the handler, and only the delayed reset clears it.
            if (DeepLinkHandler.getInstance().getType() == SEND || DeepLinkHandler.getInstance().getType() == REQUEST) {
                navigateToHome(false);
            } else {
                // POS links take the terminal id from the POS model and the uri path, which is
                // tracked as rssi for NFC only. The handler is reset at once, so a later resume
                // cannot start the same payment again.
                if (isNfcDeepLink || isQrDeepLink || isBtDeeplink) {
                    String key = DeepLinkHandler.getInstance().getPosModel().getId();
                    String rssi = DeepLinkHandler.getInstance().getUriPath();
                    if (isNfcDeepLink) {
                        analytics.track(new AppAction.InitiateNfcPayment(key, rssi));
                        posController.startPayment(key, ConnectionMethod.Nfc);
                    } else if (isQrDeepLink) {
                        posController.startPayment(key, ConnectionMethod.Qr);
                    } else {
                        posController.startPayment(key, ConnectionMethod.Bluetooth);
                    }
                    DeepLinkHandler.getInstance().reset();

                } else if (DeepLinkHandler.getInstance().getType() == SETTINGS) {
                    SettingsNavigationKt.navigateToSettings(navController);
                } else if (DeepLinkHandler.getInstance().getType() == SETTINGS_ACCOUNT) {
                    AccountNavigationKt.startAccountActivityFromActivity(this);
                } else if (DeepLinkHandler.getInstance().getType() == DeepLinkHandler.DeepLinkType.SETTINGS_WALLET) {
                    SettingsNavigationKt.navigateToWallet(navController);
                } else if (DeepLinkHandler.getInstance().getType() == DeepLinkHandler.DeepLinkType.SETTINGS_WALLET_CARD) {
                    SettingsNavigationKt.navigateToWallet(navController);
                } else if (DeepLinkHandler.getInstance().getType() == DeepLinkHandler.DeepLinkType.SETTINGS_PHONE_NO) {
                    SettingsNavigationKt.startChangeAliasActivity(this);
                } else if (DeepLinkHandler.getInstance().getType() == ACTIVITIES) {
                    navigator.navigateToDetails(null);
                } else if (DeepLinkHandler.getInstance().getType() == ACTIVITIES_DEEP_LINK) {
                    DeepLinkHandler urlHelper = DeepLinkHandler.getInstance();
                    // The uri string is read before the handler is reset, and only then passed to
                    // openProduct.
                    String deepLinkUrl = urlHelper.getUriString();
                    urlHelper.reset();
                    openProduct(deepLinkUrl);
                } else if (DeepLinkHandler.getInstance().getType() == LIMITS) {
                    startLimitsFlow(Boolean.FALSE);
                } else if (DeepLinkHandler.getInstance().getType() == RECEIPTS) {
                    openReceipts(Boolean.FALSE);
                } else if (DeepLinkHandler.getInstance().getType() == RECEIPTS_DETAILS) {
                    ReceiptsDetailsUriModel modelReceiptsDetails = DeepLinkHandler.getInstance().getReceiptsDetailsModel();
                    navigator.openExternalLink(modelReceiptsDetails.getId(), "", "", "");
                } else if (DeepLinkHandler.getInstance().getType() == HELP) {
                    navigator.navigateBack();
                } else if (DeepLinkHandler.getInstance().getType() == SETTINGS_TERMS) {
                    navigator.navigateToActivityList();
                } else if (DeepLinkHandler.getInstance().getType() == BOX) {
                    navigator.navigateToSettings();
                } else if (DeepLinkHandler.getInstance().getType() == RP_AGREEMENTS) {
                    // the uri path starts with a separator in front of the agreement id
                    String agreementId = DeepLinkHandler.getInstance().getUriPath();
                    // The path starts with a separator. For example, /abc gives the id abc, while
                    // an empty path or a lone / gives null, and then only the default screen
                    // opens.
                    if (!TextUtils.isEmpty(agreementId) && agreementId.length() > 1) {
                        agreementId = agreementId.substring(1);
                    } else {
                        agreementId = null;
                    }
                    openDefaultScreen();
                    if (!TextUtils.isEmpty(agreementId)) {
                        openSubscriptionAgreement(agreementId, SubscriptionsAgreementTab.Payments);
                    }
                } else if (DeepLinkHandler.getInstance().getType() == SUBSCRIPTIONS) {
                    String agreementId = DeepLinkHandler.getInstance().getAgreementId();
                    SubscriptionsAgreementTab tab = DeepLinkHandler.getInstance().getAgreementTab();
                    // A subscription link without a tab opens on Payments.
                    if (tab == null) {
                        tab = SubscriptionsAgreementTab.Payments;
                    }
                    openDefaultScreen();
                    if (!TextUtils.isEmpty(agreementId)) {
                        openSubscriptionAgreement(agreementId, tab);
                    }
                } else if (DeepLinkHandler.getInstance().getType() == LOYALTY_CARD) {
                    DeepLinkHandler.getInstance().reset();
                    openLoyaltyCard(DeepLinkHandler.getInstance().getLoyaltyCardModel().getId(),
                            DeepLinkHandler.getInstance().getLoyaltyCardModel().getCardNumber());
                } else if (DeepLinkHandler.getInstance().getType() == ONLINE_PAYMENT) {
                    // Both the payment id and the flow type are read from the handler before it is
                    // reset.
                    startOnlinePayment(DeepLinkHandler.getInstance().getPaymentId(), getOnlinePaymentMode());
                    DeepLinkHandler.getInstance().reset();
                } else if (DeepLinkHandler.getInstance().getType() == MERCHANT_PAYMENT) {
                    startMerchantPayment();
                    DeepLinkHandler.getInstance().reset();
                } else if (DeepLinkHandler.getInstance().getType() == ONLINE_PAYMENT_RECEIPT) {
                    DeepLinkHandler urlHelper = DeepLinkHandler.getInstance();
                    openPaymentReceipt(urlHelper.getPaymentId(),
                            urlHelper.getRequestId());
                } else if (DeepLinkHandler.getInstance().getType() == GIFTS_OPEN_GIFT) {
                    String giftId = DeepLinkHandler.getInstance().getGiftId();
                    // In these gift and marketplace branches, a null id skips opening but the
                    // handler is still reset.
                    if (giftId != null) {
                        openReceiveGift(giftId);
                    }
                    DeepLinkHandler.getInstance().reset();
                } else if (DeepLinkHandler.getInstance().getType() == GIFTS_OPEN_OVERVIEW) {
                    openGiftsOverview();
                    DeepLinkHandler.getInstance().reset();
                } else if (DeepLinkHandler.getInstance().getType() == GIFTS_OPEN_REDEEM) {
                    openGiftsRedeem();
                    DeepLinkHandler.getInstance().reset();
                } else if (DeepLinkHandler.getInstance().getType() == GIFTCARDS_OPEN_GIFT_CARD) {
                    String giftCardId = DeepLinkHandler.getInstance().getGiftCardId();
                    if (giftCardId != null) {
                        openGiftCard(giftCardId);
                    }
                    DeepLinkHandler.getInstance().reset();
                } else if (DeepLinkHandler.getInstance().getType() == MARKETPLACE_OPEN_PRODUCT) {
                    String uri = DeepLinkHandler.getInstance().getProductId();
                    if (uri != null) {
                        openMarketplaceProduct(uri);
                    }
                    DeepLinkHandler.getInstance().reset();
                } else if (DeepLinkHandler.getInstance().getType() == MARKETPLACE_OVERVIEW) {
                    openGiftsOverview();
                    DeepLinkHandler.getInstance().reset();
                } else if (DeepLinkHandler.getInstance().getType() == MARKETPLACE_SUB_PAGE) {
                    String subPageId = DeepLinkHandler.getInstance().getSubPageId();
                    if (subPageId != null) {
                        openMarketplaceSubPage(subPageId);
                    }
                    DeepLinkHandler.getInstance().reset();
                } else if (DeepLinkHandler.getInstance().getType() == POS_OPEN_RECEIPT || DeepLinkHandler.getInstance().getType() == P2P) {
                    openReceiptActivity(DeepLinkHandler.getInstance().getUriString());
                    DeepLinkHandler.getInstance().reset();
                }
            }
        }

        // reset the deep link after a delay
        new Handler().postDelayed(MainActivity::clearUrlHelper, 1000L);
    }

    /**
     * The two values are wrapped in a LoyaltyCardModel and passed to LoyaltyActivity.
     */
    public void openLoyaltyCard(String iinCode, String cardNumber) {
        startActivity(LoyaltyActivity.Companion.createIntentWithCard(this, LoyaltyCardModel.newInstance(iinCode, cardNumber)));
    }

    /**
     * Request code 10507 ties the primary button to onLogOutConfirmed in onActivityResult, which
     * logs out silently and finishes.
     */
    public void showLogOutDialog() {
        PromptDialog.showPrompt(this,
                10507,
                getString(R.string.log_out),
                getString(R.string.log_out_dialog_message),
                getString(R.string.log_out),
                getString(R.string.cancel));
    }

    /**
     * Starts the gift receiving screen for one gift id; it is reached from the GIFTS_OPEN_GIFT
     * deep link.
     */
    public void openReceiveGift(String giftId) {
        startActivity(ReceiveGiftActivity.Launcher.createIntent(this, giftId));
    }

    /**
     * Public entry point for others to dispatch the pending deep link; it does the same as
     * resumePendingUrlAction.
     */
    public void resumeUrlHandling() {
        resumePendingUrlAction();
    }

    /**
     * Opens the gift card details destination inside GiftsActivity with only the card id set.
     */
    public void openGiftCard(String id) {
        startActivity(GiftsActivity.GiftsIntentFactory.createIntent(this, R.id.giftCardDetailsFragment, null, id));
    }

    /**
     * true navigates with MainFragmentArgs whose second flag is set and first unset; false goes
     * home without refreshing payments.
     */
    public void onAddAccountResult(boolean refreshPayments) {
        if (refreshPayments) {
            navigator.navigateToGift(new MainFragmentArgs(false, true, null, null).toBundle());
        } else {
            navigateToHome(false);
        }
    }

    /**
     * Public wrapper, so a result for request code 6175 comes back here.
     */
    public void openMarketplaceProductPage(String productId) {
        openMarketplaceProduct(productId);
    }

    /**
     * Every result first passes through the four prompt checks, the account picker check and the
     * online payment handler, each given its own request code. The chain then tests result codes
     * 1233, 1232 and 14100 before any request code, so those results are handled the same way
     * whichever screen returned them. The remaining results are split by request code, and 9, 6709
     * and 9162 are forwarded to a current ConfirmFragment.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PromptDialog.handlePrimaryResult(10507,
                requestCode,
                resultCode,
                this::onLogOutConfirmed);

        PromptDialog.handlePrimaryResult(36157,
                requestCode,
                resultCode,
                this::openAccountSettings);

        PromptDialog.handlePrimaryResult(7130,
                requestCode,
                resultCode,
                this::onPaymentCleared);

        PromptDialog.handlePrimaryResult(5517,
                requestCode,
                resultCode,
                this::onPermissionsCleared);

        AccountNavigationKt.handleAccountPickerResult(requestCode,
                40733,
                resultCode,
                data,
                this::onAccountCardUpdated);

        handleOnlinePaymentResult(requestCode, resultCode, data);

        // Starts empty and is replaced only in the 14100 branch.
        String errorMessage = "";
        // handle qr code payment result
        if (resultCode == 1233) {
            // Without POS_ID_KEY the result is dropped. Missing rssi values default to 0 and a
            // missing hardware type becomes empty; then the same path as a scanned terminal runs,
            // with no Bluetooth device.
            if (data != null && data.hasExtra("POS_ID_KEY")) {
                String posId = data.getStringExtra("POS_ID_KEY");
                int rssi = data.getIntExtra("RSSI_KEY", 0);
                int rssiThreshold = data.getIntExtra("RSSI_THRESHOLD_KEY", 0);
                String hardwareType = data.getStringExtra("HARDWARE_TYPE_KEY");
                if (hardwareType == null) {
                    hardwareType = "";
                }
                onPaymentRequested(posId, rssi, rssiThreshold, hardwareType, null, ConnectionMethod.Qr);
            }
        } else if (resultCode == 1232) {
            DeepLinkHandler urlHelper = DeepLinkHandler.getInstance();
            // A pending action request is submitted with its token; success opens home and failure
            // shows the expired-link prompt. Any other pending link is dispatched directly.
            if (urlHelper.isActionRequest()) {
                BaseApplication app = BaseApplication.getInstance();
                app.submitActionRequestWithCallback(urlHelper.getActionToken(),
                        false,
                        this::openHomeScreen,
                        this::showActionRequestExpiredDialog);
            } else {
                this.resumeUrlHandling();
            }
        } else if (resultCode == 14100) {
            if (data != null) {
                errorMessage = data.getStringExtra("ARG_ERROR_MESSAGE");
            }
            // ARG_ERROR_MESSAGE from the result takes priority; when data or the extra is missing,
            // the generic invalid-QR text is used.
            if (errorMessage == null) {
                errorMessage = getString(R.string.qr_invalid_error_message);
            }

            notifier.makeError(mainParentView,
                    null,
                    new NotifyException(),
                    errorMessage,
                    NotifyLength.Long.INSTANCE,
                    NotifyType.Error.INSTANCE)
                    .confirm();
        } else if (requestCode == 6175) {
            if (resultCode == RESULT_CANCELED) {
                navigator.showMessage(null);
            }
        } else if (requestCode != 9 && requestCode != 6709 && requestCode != 9162) {
            // A 404 result code from any of these requests shows a generic short error before any
            // request-code handling. For example, a 404 from the POS confirm screen never reaches
            // posController.
            if (resultCode == 404) {
                notifier.makeError(findViewById(R.id.main_parent_view),
                        null,
                        new NotifyException(),
                        null,
                        NotifyLength.Short.INSTANCE,
                        NotifyType.Error.INSTANCE)
                        .confirm();
            } else if (requestCode == 38547) {

                // posController sees every POS confirm result, and only a cancellation
                // additionally returns to the pay screen.
                posController.onActivityResult(resultCode, data);

                if (resultCode == RESULT_CANCELED) {
                    navigateToPayIfNeeded();
                }
            } else if (requestCode == 41531) {
                if (resultCode == RESULT_CANCELED) {
                    // A cancellation shows the returned ServiceError only when the extra is
                    // present; result code 35755 logs out instead.
                    if (data != null && data.hasExtra("KEY_SERVICE_ERROR_EXTRA")) {
                        ServiceError serviceError = (ServiceError) data.getParcelableExtra("KEY_SERVICE_ERROR_EXTRA");
                        notifier.makeServiceError(mainParentView,
                                serviceError,
                                NotifyLength.Short.INSTANCE,
                                NotifyType.Error.INSTANCE)
                                .confirm();
                    }
                } else if (resultCode == 35755) {
                    logOut();
                }
            } else if (requestCode == 43145) {
                // For request code 43145, only RESULT_OK logs out.
                if (resultCode == RESULT_OK) {
                    logOut();
                }
            } else if (requestCode == 11754 && (resultCode == 201 || resultCode == 202)) {
                // Only result codes 201 and 202 from the limits flow started with 11754 reach this
                // generic error.
                showErrorDetails(null, null, new NotifyException());
            }
        } else {
            // these results belong to the confirm screen
            Fragment fragment = FragmentExtensionsKt.getCurrentNavFragment(getSupportFragmentManager());
            // Results for request codes 9, 6709 and 9162 are passed on only when the current
            // screen is a ConfirmFragment, and are dropped otherwise.
            if (fragment instanceof ConfirmFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the main or home screen asks the user to log out instead of leaving; elsewhere
        // normal back navigation runs.
        if (FragmentExtensionsKt.getCurrentNavFragment(getSupportFragmentManager()) instanceof MainFragment ||
                FragmentExtensionsKt.getCurrentNavFragment(getSupportFragmentManager()) instanceof HomeFragment) {
            showLogOutDialog();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Setup order matters. The view model and observers come first, then the layout, then
     * PosHelper and the views, the original status bar colour and navigation. Login and
     * notification checks come next, then EventBus registration and pending-link handling, then
     * first-launch device checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(MainActivityViewModel.class);

        observeViewModel(viewModel);
        setContentView(R.layout.activity_main);
        // Created after the view model, since it takes the view model's picker.
        posController = new PosHelper(this, this, viewModel.getPicker());

        initNotificationViews();

        setupToolbarView();
        // Read before any destination change can alter the status bar colour.
        originalStatusBarColor = getWindow().getStatusBarColor();
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        setupNavigation(viewModel.getBottomNavigationItems());
        mainParentView = findViewById(R.id.main_parent_view);

        Timber.tag("RP_logs")
                .d("onCreate. !BaseApplication.getInstance().isLoggedIn() = "+ !BaseApplication.getInstance().isLoggedIn());
        if (!BaseApplication.getInstance().isLoggedIn()) {
            Timber.tag("RP_logs")
                    .d("onCreate. shouldHandleNotification() = "+ shouldHandleNotification());
            Timber.tag("RP_logs")
                    .d("onCreate. isActionRequestNotificationIntent() = "+ isActionRequestIntent());
            // Continues only when a pending notification is also an action request intent.
            // Otherwise the intent extras go to the log-out flow and setup stops here, before
            // EventBus registration.
            if (!shouldHandleNotification() || !isActionRequestIntent()) {
                logOutWithExtras(null, false, getIntent().getExtras());
                return;
            } else {
                handleActionRequestNotification(true);
            }
        }

        // Registration makes onEvent(ShowErrorEvent) receive posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        DeepLinkHandler urlHelper = DeepLinkHandler.getInstance();
        RegionConfig regionConfig = RegionConfig.getInstance();

        // The no-account prompt needs the Finnish region, a logged-in user who is not loading and
        // not on first login, and no opt-out. The intent extra defaults to true, so only an
        // explicit false suppresses the prompt.
        if (regionConfig.isFinnish() && BaseApplication.getInstance().isLoggedIn() &&
                !BaseApplication.getInstance().isLoading() && !AppPreferences.getInstance().isFirstLogin() &&
                getIntent().getBooleanExtra("ARG_SHOULD_SHOW_ADD_ACCOUNT_DIALOG", true)) {
            showNoAccountDialog();
        }

        Timber.tag("RP_logs")
                .d("onCreate. shouldHandleNotification() = "+ shouldHandleNotification());
        Timber.tag("RP_logs")
                .d("onCreate. isActionRequestNotificationIntent() = "+ isActionRequestIntent());
        // For launches other than an action-request notification: with no pending link, action
        // request polling starts. A pending action-request link starts polling when it has no
        // token, and otherwise its token is submitted with justLoggedIn true. Pending links of
        // other types are left for onPostResume.
        if (!shouldHandleNotification() || !isActionRequestIntent()) {
            Timber.tag("RP_logs")
                    .d("onCreate. !urlHelper.shouldHandleCustomUri() = "+ !urlHelper.hasUri());
            if (!urlHelper.hasUri()) {
                // start action request polling
                BaseApplication.getInstance().startActionRequestPolling();
            } else {
                if (urlHelper.isActionRequest()) {
                    Timber.tag("RP_logs")
                            .d("onCreate. urlHelper.getActionRequestTokenId() == null = "+ (urlHelper.getActionToken() == null));
                    if (urlHelper.getActionToken() == null) {
                        BaseApplication.getInstance().startActionRequestPolling();
                    } else {
                        BaseApplication.getInstance().submitActionRequest(urlHelper.getActionToken(), true, null);
                    }
                }
            }
        }

        // Runs only on the first creation, so a recreation after a configuration change skips the
        // Play services and device checks.
        if (savedInstanceState == null) {
            // Check that Google Play services are up to date
            checkPlayServices();
            // The verify-apps check runs on any non-debug build, and device attestation runs only
            // when this is also the first login.
            if (!securityChecker.isDebugBuild()) {
                SafetyNetChecker.checkVerifyAppsEnabled(this, analytics);

                if (AppPreferences.getInstance().isFirstLogin()) {
                    SafetyNetChecker.attestDevice(this, analytics, SecurityAction.StartedFrom.StartedFromSideload.INSTANCE, featureFlags.isAndroidAvailabilityEnabled());
                }
            }
        }

        // Pans the window instead of resizing it for the keyboard, and keeps the keyboard hidden
        // when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the EventBus subscription made in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus delivers posted ShowErrorEvent objects to this public onEvent method by naming
     * convention. The event's contents are not read, and a generic short error is shown.
     */
    public void onEvent(ShowErrorEvent event) {
        notifier.makeError(findViewById(R.id.main_parent_view),
                null,
                new NotifyException(),
                null,
                NotifyLength.Short.INSTANCE,
                NotifyType.Error.INSTANCE)
                .confirm();
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key releases go to the home screen's keypad and are still passed on to the default
        // handling.
        Fragment currentFragment = FragmentExtensionsKt.getCurrentNavFragment(getSupportFragmentManager());
        if (currentFragment instanceof HomeFragment) {
            ((HomeFragment) currentFragment).handleKeypadKey(keyCode);
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls, such as getActionTokenId and shouldHandleNotification, must see
        // this new intent.
        setIntent(intent);

        Timber.d("intent.hasExtra(Constants.NOTIFICATION_MESSAGE_ID) = %s", intent
                .hasExtra("NOTIFICATION_MESSAGE_ID"));

        // Only intents with a notification id are acted on. A logged-in user has it handled at
        // once; otherwise its extras go to the log-out flow, since getIntent now returns this same
        // intent.
        if (intent.hasExtra("NOTIFICATION_MESSAGE_ID")) {
            if (BaseApplication.getInstance().isLoggedIn()) {
                handleNotificationIntent(intent);
            } else {
                logOutWithExtras(null, false, getIntent().getExtras());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items whose ids match navigation destinations navigate there; all others fall back
        // to default handling.
        return NavigationUI.onNavDestinationSelected(item, navController)
                || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes onPostResume and onResume: the Bluetooth receiver, scanning and NFC reader mode
        // all stop while the activity is not in front.
        unregisterBluetoothReceiver();
        viewModel.onCancel();
        NfcHceHelper.stopReaderMode(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Registered here and unregistered in onPause, so the receiver is live only while the
        // activity is in front.
        registerBluetoothReceiver();
        if (getIntent().hasExtra("SHOW_TIMEOUT_DIALOG") && !timeoutDialogShown) {
            showSendTimeoutDialog();
            timeoutDialogShown = true;
        }

        // A link left in the handler, for example one of a non-action-request type kept by
        // onCreate, is dispatched here on each resume until it is reset.
        if (DeepLinkHandler.getInstance().hasUri()) {
            resumePendingUrlAction();
        }

        Timber.tag("RP_logs")
                .d("shouldHandleNotification() = "+ shouldHandleNotification());
        // Covers a notification intent that arrived with the launch; later ones come through
        // onNewIntent.
        if (shouldHandleNotification()) {
            handleNotificationIntent(getIntent());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 7 with its first permission granted re-evaluates scanning; denial or
        // an empty result does nothing.
        if (requestCode == 7
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            refreshNavigationState();
        }
    }

    /**
     * Each resume refreshes a missing profile token and resets action requests.
     * refreshNavigationState then restarts scanning for the current screen and NFC reader mode
     * starts, both undone in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();

        BaseApplication app = BaseApplication.getInstance();
        app.refreshProfileTokenIfMissing();
        app.resetActionRequests();

        refreshNavigationState();
        NfcHceHelper.startReaderMode(this);
    }


    @Override
    public void onSdkResult(final SdkResult result) {
        // MyShop results become a send link that is dispatched like any deep link. For example,
        // amount 50, alias abc and order id 7 give amount=50&phone=abc&comment=7&lock=1&blebeam=1.
        // POS results are only tracked.
        if (result instanceof SdkResult.MyShopResult) {

            final SdkResult.MyShopResult myShopResult = (SdkResult.MyShopResult) result;

            AppAction.InitiateMyShopBlePayment initPay = new AppAction.InitiateMyShopBlePayment(myShopResult.getAlias());
            analytics.track(initPay);

            Timber.d("Found MyShopResult %s", result);
            // Start send flow
            Uri url = Uri.parse(String.format(Locale.getDefault(), "mobilepay://send?amount=%s&phone=%s&comment=%d&lock=1&blebeam=1",
                    myShopResult.getAmount(), myShopResult.getAlias(), Integer.valueOf(myShopResult.getOrderId())));
            postUriEvent(url.toString());
            DeepLinkHandler.getInstance().setUri(url);
            this.resumeUrlHandling();
        } else if (result instanceof SdkResult.PosResult) {

            final SdkResult.PosResult posResult = (SdkResult.PosResult) result;

            AppAction.InitiatePosBlePayment initPay = new AppAction.InitiatePosBlePayment(posResult.getPosId(),
                    posResult.getHardwareType(),
                    posResult.getRssiThreshold(),
                    posResult.getRssi());
            analytics.track(initPay);
        }

        // Whatever the result type, the pay screen also receives it when it is the current
        // fragment.
        final Fragment fragment = FragmentExtensionsKt.getCurrentNavFragment(getSupportFragmentManager());
        if (fragment instanceof PayFragment) {
            ((PayFragment) fragment).handleScanStatus(result);
        }
    }

    /**
     * The home destination is homeFragment when the facelift flag is on and mainFragment
     * otherwise. When already there, only the refresh-badges event is cleared and refreshPayments
     * has no effect. Elsewhere the navigator call for that flag receives MainFragmentArgs with
     * refreshPayments as the first flag.
     */
    public void navigateToHome(boolean refreshPayments) {
        final NavDestination destination = navigator.getNavController();
        int mainId = featureFlags.isHomeScreenFaceliftEnabled() ? R.id.homeFragment : R.id.mainFragment;
        if (destination != null && destination.getId() == mainId) {
            viewModel.getRefreshBadgesEvent().clear();
        } else {
            if (featureFlags.isHomeScreenFaceliftEnabled()) {
                navigator.navigateWithArguments(new MainFragmentArgs(refreshPayments, false, null, null).toBundle());
            } else {
                navigator.navigateToGift(new MainFragmentArgs(refreshPayments, false, null, null).toBundle());
            }
        }
    }
}
