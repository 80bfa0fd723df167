/*
 * Runs a payment deep-link flow: an incoming intent carrying either a recurring-agreement URI or a
 * one-off-payment URI is parsed into deepLinkParams and checked for registration and login. Once
 * settings report the feature on, the flow goes to the agreement overview or the one-off payment
 * screen in its navigation graph. Child fragments report back through the implemented callback
 * interfaces, prompt dialogs and activity results, and most outcomes end in one of the finishWith*
 * exits. For dual-device intents those exits hand a URI to MainActivity instead of using the base
 * behaviour. State shared across these paths is the parsed link, the pending agreement, the
 * flowStarted and loginDisabled flags, and an inactivity timer that logs the user out while the
 * login screen is showing.
 */
package dk.lorbelio.p2p.ui.recurring;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import app.action.AppAction;
import app.action.PaymentFailureReason;
import app.features.FeatureFlags;
import app.features.ToggleSettings;
import app.mvi.TrackingManager;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.obnefen.tmf.core.network.backend.BackendException;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentFragment;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentFragmentArgs;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentViewModel;
import dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsTracker;
import dk.lorbelio.p2p.feature.util.extensions.FragmentExtensionsKt;
import dk.lorbelio.p2p.feature.util.extensions.UriKt;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.helper.MediaPlayerUtils;
import dk.lorbelio.p2p.rx.Consumers;
import dk.lorbelio.p2p.rx.ReactiveSingleton;
import dk.lorbelio.p2p.service.RecurringPaymentService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.BackendErrorMapper;
import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement;
import dk.lorbelio.p2p.service.model.recurring.Settings;
import dk.lorbelio.p2p.service.toggle.ToggleService;
import dk.lorbelio.p2p.ui.AuthorizedActionActivity;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.Refreshable;
import dk.lorbelio.p2p.ui.SuccessFragmentArgs;
import dk.lorbelio.p2p.ui.SuccessTimerFragmentArgs;
import dk.lorbelio.p2p.ui.bottomnavigation.BottomNavigationUtilsKt;
import dk.lorbelio.p2p.ui.recurring.newagreement.NewAgreementFragmentInjector;
import dk.lorbelio.p2p.ui.recurring.newagreement.overview.NewAgreementOverviewView;
import dk.lorbelio.p2p.ui.recurring.newagreement.overview.SubscriptionsNewAgreementOverviewFragmentArgs;
import dk.lorbelio.p2p.utils.AppPreferences;
import event.bus.ExceptionResult;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import timber.log.Timber;
import ui2.UpgradeDialogs;

import java.util.concurrent.TimeUnit;

public class SubscriptionsActivity extends AuthorizedActionActivity
    implements SubscriptionsLoginFragment.LoginFragmentCallback, Refreshable,
    NewAgreementFragmentInjector, NewAgreementOverviewView,
    SubscriptionsOneOffPaymentFragment.ConfirmedCallback {

  /**
   * Pause, in milliseconds, before a one-off deep link's success screen is left through
   * onBackPressed; see onOneOffPaymentSuccess.
   */
  private final long delayMillis = 1400L;

  /**
   * Passed to the success timer screen used after a payment that started from a recurring link.
   */
  private final long successTimeoutMillis = 3000L;
  /**
   * Request code of the reject prompt; onActivityResult matches it to onRejectAgreementConfirmed.
   */
  private final int promptRequestCode = 1725;

  FeatureFlags featureFlags;
  ToggleSettings toggleSettings;
  RecurringPaymentService recurringPaymentService;
  ToggleService toggleService;
  TrackingManager trackingManager;
  NotifyFactory notifyFactory;
  /**
   * Filled by isUriValid from the intent data and null until that succeeds, so every reader other
   * than getDefaultUri needs a valid URI first.
   */
  private AgreementLinks deepLinkParams;
  private MediaPlayer sentReceiptPlayer;
  private NavController navController;
  /**
   * Set only by startAgreementFlow; the reject paths call the backend only once it is true.
   */
  private boolean flowStarted = false;
  /**
   * Set by disableLogin; while true, onActionReady always sends the user to login, even if they
   * are already logged in.
   */
  private boolean loginDisabled = false;
  private InactivityTimer recurringViewModel;
  /**
   * Supplied by the overview screen through showAgreement; while null, exit tracking and the
   * backend reject call are skipped.
   */
  private PendingAgreement pendingAgreement;

  /**
   * Reached when settings report the feature on or when the user accepts the feature prompt; the
   * flag is set before navigating so later reject handling may call the backend.
   */
  private void startAgreementFlow() {
    flowStarted = true;
    if (isRecurringDeepLink()) {
      navigateToAgreementOverview(deepLinkParams.getAgreementId(), isFromPush());
    } else {
      navigateToOneOffPayment();
    }
  }

  /**
   * Toolbar up clicks are routed to onBackPressed so they get the same reject prompt and finish
   * logic as the system back key; destination changes drive toolbar visibility and the icon.
   */
  private void setupNavigation() {
    navController = Navigation.findNavController(this, R.id.navHostFragment);
    navController.setGraph(R.navigation.subscriptions_navigation);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    NavigationUI.setupWithNavController(toolbar, navController);
    toolbar.setNavigationOnClickListener(v -> onNavigateUp(v));
    navController.addOnDestinationChangedListener((controller, destination, arguments) -> onDestinationChanged(controller, destination, arguments));
  }

  /**
   * Builds the overview arguments from the link's agreement id, the push flag and the dual-device
   * extra.
   */
  private void navigateToAgreementOverview(String agreementId, Boolean aIsFromPush) {
    recurringViewModel.emitToPendingSubscriber();
    navController.navigate(
        R.id.action_subscriptionsFlowStartFragment_to_subscriptionsNewAgreementOverviewFragment,
        new SubscriptionsNewAgreementOverviewFragmentArgs(agreementId, aIsFromPush, getDualDeviceFlag()).toBundle());
  }

  private void navigateToLogin() {
    navController.navigate(R.id.subscriptionsLoginFragment);
  }

  /**
   * Arguments come from the parsed link (agreement id and name) plus the dual-device and push
   * extras.
   */
  private void navigateToOneOffPayment() {
    recurringViewModel.emitToPendingSubscriber();
    navController.navigate(R.id.subscriptionsOneOffPaymentFragment,
        new SubscriptionsOneOffPaymentFragmentArgs(
            deepLinkParams.getAgreementId(), deepLinkParams.getAgreementName(), isDualDevice(), isFromPush()).toBundle());
  }

  private void showRejectPrompt() {
    PromptDialog.showPrompt(this, promptRequestCode,
        getString(R.string.mpr_agreement_reject_header), getString(R.string.mpr_agreement_reject_body),
        getString(R.string.mpr_agreement_reject_reject), getString(R.string.mpr_agreement_reject_back));
  }

  /**
   * onActivityResult routes the two outcomes of this prompt (code 4374) to onFeatureOnAccepted,
   * which starts the flow anyway, and onFeatureOffDismissed, which finishes with the default URI.
   */
  private void showFeatureOffWarning() {
    PromptDialog.showPrompt(this, 4374,
        getString(R.string.mpr_warning_feature_on_title),
        getString(R.string.mpr_warning_feature_on_message),
        getString(R.string.mpr_warning_feature_on_button),
        getString(R.string.cancel),
        R.drawable.ic_warning, false, false);
  }

  /**
   * Recurring links get the timed success screen and others get the plain one. Example: a one-off
   * link navigates to the plain success screen, then calls onBackPressed 1400 ms later; that
   * subscription is dropped if the activity is destroyed first.
   */
  private void onOneOffPaymentSuccess() {
    getToolbar().setVisibility(View.GONE);

    if (isRecurringDeepLink()) {
      navController.navigate(R.id.action_subscriptionsOneOffPaymentFragment_to_successTimerFragment,
          new SuccessTimerFragmentArgs(null, null, null, successTimeoutMillis, "%2$s").toBundle());
    }
    else {
      navController.navigate(R.id.action_subscriptionsOneOffPaymentFragment_to_successFragment, new SuccessFragmentArgs(null, null, null).toBundle());
    }

    if (isOneOffDeepLink()) {
      Observable
          .just(ReactiveSingleton.INSTANCE)
          .delay(delayMillis, TimeUnit.MILLISECONDS)
          .compose(bindUntilEvent(ActivityEvent.DESTROY))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(event -> onNavigateUpEvent(event),
              error -> Timber.d(error));
    }
  }

  /**
   * Records the URI as an in-app link initiation, with its query parameters sorted, before
   * finishToMain passes it on.
   */
  private void sendDeepLinkEvent(String uri) {
    AppAction.InitiateUsingLink initiateUsingLinkEvent = new AppAction.InitiateUsingLink(
        uri,
        AppAction.LinkSource.InApp,
        AppAction.AppSource.InApp.INSTANCE,
        UriKt.toSortedQueryString(Uri.parse(uri)));
    trackingManager.track(initiateUsingLinkEvent);
  }

  /**
   * Order matters: the URI check also fills deepLinkParams, which every later step reads, and
   * unregistered users are sent to setup before any login or settings work.
   */
  private void routeOnNewIntent() {
    if (!isUriValid()) {
      // validate and show error popup
      showInvalidUriPrompt();
    } else if (!AppPreferences.getInstance().isDidRegister()) {
      // show setup
      openSetup();
    } else {
      onActionReady();
    }
  }

  /**
   * Only tracks the user's exit and makes no backend call. The tracker variant depends on whether
   * the overview screen is current, and nothing is tracked without a pending agreement.
   */
  private void rejectAgreement() {
    if (pendingAgreement != null) {
      if (navController.getCurrentDestination().getId() == R.id.subscriptionsNewAgreementOverviewFragment) {
        SubscriptionsTracker.trackMerchantExitTwo(trackingManager, pendingAgreement.getMerchant(), PaymentFailureReason.UserReject);
      } else {
        SubscriptionsTracker.trackMerchantExitOne(trackingManager, pendingAgreement.getMerchant(), PaymentFailureReason.UserReject);
      }
    }
  }

  /**
   * Tracks the exit through the view model of the current one-off fragment; does nothing if
   * another screen is showing.
   */
  private void rejectOneOffPayment() {
    Fragment fragment = FragmentExtensionsKt.getCurrentNavFragment(getSupportFragmentManager());
    if (fragment instanceof SubscriptionsOneOffPaymentFragment) {
      new ViewModelProvider(fragment)
          .get(SubscriptionsOneOffPaymentViewModel.class).trackPaymentExited(PaymentFailureReason.UserReject);
    }
  }

  /**
   * Runs when a reject prompt or the expired-agreement prompt is confirmed. It tracks the exit
   * first, then asks the backend to reject the agreement only when the user is logged in, the flow
   * has started and an agreement has been loaded; the result is ignored.
   */
  private void acceptAgreement() {
    rejectAgreement();

    if (isUserLoggedIn() && isFlowStarted() && pendingAgreement != null) {
      recurringPaymentService.rejectAgreement(deepLinkParams.getAgreementId()).subscribe(Consumers.noOp());
    }
  }

  /**
   * Deletion is requested only after the flow has started with a logged-in user; the link's
   * agreement name is passed as the identifier and the result is ignored.
   */
  private void acceptOneOffPayment() {
    if (isUserLoggedIn() && isFlowStarted()) {
      rejectOneOffPayment();
      recurringPaymentService.deleteOneOffPayment(deepLinkParams.getAgreementName()).subscribe(Consumers.noOp());
    }
  }

  /**
   * Shows the error returned by a child activity over the nav host, then returns to login.
   */
  private void showServiceError(ServiceError serviceError) {
    notifyFactory.makeServiceError(findViewById(R.id.navHostFragment), serviceError, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
    navigateToLogin();
  }

  /**
   * getScheme returns the scheme without "://", so this check passes for the recurring scheme that
   * createLoginIntent builds; the intent data must be non-null.
   */
  private boolean isRecurringDeepLink() {
    return "mobilepayrecurring://".startsWith(getIntent().getData().getScheme());
  }

  /**
   * True only for a BackendException whose status is 401; every other error type yields false.
   */
  private boolean isUnauthorized(Throwable error) {
    boolean result = error instanceof BackendException;
    if (result) {
      BackendException backendException = (BackendException) error;
      result = backendException.getStatusCode() == 401;
    }

    return result;
  }

  /**
   * Boxed form of isDualDevice for the overview arguments; both read the same extra and default to
   * false when it is absent.
   */
  private Boolean getDualDeviceFlag() {
    return getIntent().getBooleanExtra("is_dual_device", false);
  }

  private boolean isDualDevice() {
    return getIntent().getBooleanExtra("is_dual_device", false);
  }

  private boolean isFromPush() {
    return getIntent().getBooleanExtra("PARAM_IS_FROM_PUSH", false);
  }

  private boolean isOneOffDeepLink() {
    return "mobilepayoneoff://".startsWith(getIntent().getData().getScheme());
  }

  private boolean isFlowStarted() {
    return flowStarted;
  }

  private boolean isUserLoggedIn() {
    return BaseApplication.getInstance().getActiveBackend().isLoggedIn();
  }

  /**
   * Builds the intent for a recurring agreement link, with the agreement id and both callback
   * values as query parameters. The push flag is set when the caller passes true or when
   * DeepLinkHandler's action-request flag is on.
   */
  public static Intent createLoginIntent(Context context, String agreementId, String success, String failure, boolean isFromPush, boolean isDualDevice) {
    Intent intent = new Intent(context, SubscriptionsActivity.class);
    Uri uri = Uri.parse("mobilepayrecurring://").buildUpon()
        .appendQueryParameter("agreement_id", agreementId)
        .appendQueryParameter("param_failure", failure)
        .appendQueryParameter("param_success", success).build();
    intent.putExtra("is_dual_device", isDualDevice);
    intent.putExtra("PARAM_IS_FROM_PUSH", isFromPush || DeepLinkHandler.getInstance().getActionRequestFlag());
    intent.setData(uri);
    return intent;
  }

  /**
   * Same as createLoginIntent, but with the one-off scheme and an extra one_off_payment_id
   * parameter.
   */
  public static Intent createOneOffIntent(Context context, String agreementId, String oneOffPaymentId, String success, String failure, boolean isFromPush, boolean isDualDevice) {
    Intent intent = new Intent(context, SubscriptionsActivity.class);
    Uri uri = Uri.parse("mobilepayoneoff://").buildUpon()
        .appendQueryParameter("agreement_id", agreementId)
        .appendQueryParameter("one_off_payment_id", oneOffPaymentId)
        .appendQueryParameter("param_failure", failure)
        .appendQueryParameter("param_success", success).build();
    intent.putExtra("is_dual_device", isDualDevice);
    intent.putExtra("PARAM_IS_FROM_PUSH", isFromPush || DeepLinkHandler.getInstance().getActionRequestFlag());
    intent.setData(uri);
    return intent;
  }

  /**
   * The forced-upgrade flag stops the flow with the upgrade dialog instead of loading settings.
   */
  private void continueFlow() {
    if (featureFlags.isSubsMigrationForceUpgrade()) {
      restartSession();
      return;
    }
    loadSettings();
  }

  /**
   * Only a settings status of on starts the flow; otherwise the feature warning prompt decides
   * what happens.
   */
  private void onSettingsLoaded(ServiceResult2<Settings> result) {
    if (result.getData().isStatusOn()) {
      startAgreementFlow();
    } else {
      showFeatureOffWarning();
    }
  }

  /**
   * A 401 skips the error message, but every failure, 401 or not, ends on the login screen.
   */
  private void onSettingsError(Throwable error) {
    Timber.d(error);
    if (!isUnauthorized(error)) {
      showErrorMessage(BackendErrorMapper.getErrorMessage(error), false, new NotifyException());
    }
    navigateToLogin();
  }

  /**
   * Bound to DESTROY so a result arriving after the activity is gone is dropped; the callbacks
   * navigate, so they run on the main thread.
   */
  private void loadSettings() {
    recurringPaymentService.getSettings()
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onSettingsLoaded, this::onSettingsError);
  }

  /**
   * The info screen and the new-agreement success screen hide the toolbar; every other destination
   * shows it with a back or close icon.
   */
  private void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
    Toolbar toolbar = getToolbar();
    if (toolbar == null) {
      return;
    }

    int destinationId = destination.getId();
    if (destinationId != R.id.rpInfoFragment && destinationId != R.id.subscriptionsNewAgreementSuccessFragment) {
      updateNavigationIcon(toolbar, destination.getId());
      BottomNavigationUtilsKt.showToolbarWithoutAnimation(toolbar);
    } else {
      BottomNavigationUtilsKt.hideToolbarWithoutAnimation(toolbar);
    }
  }

  /**
   * Dual-device example: if the user is logged in and no login fragment is present, the link's
   * terms URI goes to MainActivity and this activity finishes; otherwise the task is closed.
   */
  @Override
  protected void finishWithUri() {
    if (isDualDevice()) {
      boolean isLoginFragmentAdded = getSupportFragmentManager().findFragmentByTag(SubscriptionsLoginFragment.TAG) != null;
      if (isUserLoggedIn() && !isLoginFragmentAdded) {
        finishToMain(getDefaultUri());
        finish();
      } else {
        closeTask();
      }
    } else {
      super.finishWithUri();
    }
  }

  /**
   * Dual-device intents send the link's help URI to MainActivity instead of using the base exit.
   */
  @Override
  protected void finishWithResultUri() {
    if (isDualDevice()) {
      finishToMain(getResultUri());
      finish();
    } else {
      super.finishWithResultUri();
    }
  }

  /**
   * Tracks the URI, stores it in DeepLinkHandler, then starts MainActivity; callers finish this
   * activity afterwards.
   */
  private void finishToMain(Uri uri) {
    sendDeepLinkEvent(uri.toString());
    DeepLinkHandler.getInstance().setUri(uri);
    startActivity(new Intent(this, MainActivity.class));
  }

  private void updateNavigationIcon(Toolbar toolbar, int destinationId) {
    if (destinationId == R.id.subscriptionsNewAgreementConfirmFragment) {
      toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
      toolbar.setNavigationContentDescription(getString(R.string.back));
    } else {
      toolbar.setNavigationIcon(R.drawable.ic_menu_close_dark_blue_28dp);
      toolbar.setNavigationContentDescription(getString(R.string.close));
    }
  }

  public void restartSession() {
    UpgradeDialogs.showForceUpgradeDialogForActivity(this);
  }

  @Override
  protected Uri getDefaultUri() {
    // Returns null while no link has been parsed.
    return deepLinkParams != null ? deepLinkParams.getTermsUri() : null;
  }

  @Override
  protected Uri getResultUri() {
    // Reads deepLinkParams without a null check, so isUriValid must have succeeded first.
    return deepLinkParams.getHelpUri();
  }

  // deeplink validation, called from routeOnNewIntent
  @Override
  protected boolean isUriValid() {
    // Any exception from parsing either request type is logged and reported as invalid; on success
    // deepLinkParams holds an AgreementRequest or a OneOffPaymentRequest, depending on the scheme.
    Uri uri = getIntent().getData();
    try {
      deepLinkParams = isRecurringDeepLink() ? AgreementRequest
          .create(uri) : OneOffPaymentRequest.create(uri);
      return true;
    } catch (Exception e) {
      Timber.e(e, "Invalid RP uri: %s", uri);
      return false;
    }
  }

  @Override
  protected void onActionReady() {
    // Also rerun by onSessionTimeout after logout, which then lands on the login screen.
    if (isUserLoggedIn() && !loginDisabled) {
      continueFlow();
    } else {
      navigateToLogin();
    }
  }

  /**
   * Finishes without a URI first, then plays the sent sound if sound is enabled; only
   * single-device payments show a success screen here.
   */
  @Override
  public void onPaymentConfirmed() {
    finishWithoutUri();
    if (AppPreferences.getInstance().isSoundEnabled()) {
      MediaPlayerUtils.playIfRinging(sentReceiptPlayer, this);
    }

    if (!isDualDevice()) {
      onOneOffPaymentSuccess();
    }
  }

  @Override
  public void onAccountReset() {
    continueFlow();
  }

  @Override
  public void onNavigateBack() {
    finishWithoutUri();
    if (AppPreferences.getInstance().isSoundEnabled()) {
      MediaPlayerUtils.playIfRinging(sentReceiptPlayer, this);
    }
  }

  @Override
  public void showAgreement(PendingAgreement agreement) {
    pendingAgreement = agreement;
  }

  @Override
  public void onReturnToStart() {
    finishWithUri();
  }

  @Override
  public void onNavigateNext() {
    // The primary result of this prompt, code 3164, runs onExpiredAgreementAccepted, which rejects
    // the agreement and finishes.
    PromptDialog.showPrompt(this, 3164,
        getString(R.string.mpr_expired_agreement_title),
        getString(R.string.mpr_expired_agreement_body),
        getString(R.string.mpr_expired_agreement_button),
        "",
        R.drawable.ic_warning, true, false);
  }

  /**
   * Callbacks like this one return Unit so they can be passed to the PromptDialog handlers in
   * onActivityResult.
   */
  private Unit onRejectAgreementConfirmed() {
    acceptAgreement();
    finishWithUri();
    return Unit.INSTANCE;
  }

  private Unit onRejectOneOffPaymentConfirmed() {
    acceptOneOffPayment();
    finishWithUri();
    return Unit.INSTANCE;
  }

  /**
   * Opens MainActivity, then the app market, then finishes this activity.
   */
  private Unit onAppUpgradeRequested() {
    openMainActivityNoAnimation();
    UpgradeDialogs.openAppMarket(this);
    finish();
    return Unit.INSTANCE;
  }

  @Override
  public void onLoginAborted() {
    openAppStore();
  }

  private Unit onExpiredAgreementAccepted() {
    acceptAgreement();
    finishWithUri();
    return Unit.INSTANCE;
  }

  private Unit onFeatureOnAccepted() {
    startAgreementFlow();
    return Unit.INSTANCE;
  }

  private Unit onFeatureOffDismissed() {
    finishWithUri();
    return Unit.INSTANCE;
  }

  /**
   * Every prompt handler sees each result and is given its own request code to compare with the
   * incoming one; the remaining codes come from child activities. Example: request 1047 with
   * result 10474 reads a ServiceError from data, so data must carry it, and shows it before
   * returning to login.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    PromptDialog.handlePrimaryResult(this.promptRequestCode, requestCode, resultCode, this::onRejectAgreementConfirmed);
    PromptDialog.handlePrimaryResult(1726, requestCode, resultCode, this::onRejectOneOffPaymentConfirmed);
    PromptDialog.handlePrimaryResult(5517, requestCode, resultCode, this::onAppUpgradeRequested);
    PromptDialog.handlePrimaryResult(3164, requestCode, resultCode, this::onExpiredAgreementAccepted);
    PromptDialog.handleSecondaryResult(4374, requestCode, resultCode, this::onFeatureOnAccepted, this::onFeatureOffDismissed);

    // RESULT_OK continues the flow as after an account reset, cancel returns to login, and any
    // other result does nothing.
    if (requestCode == 41531) {
      if (resultCode == RESULT_OK) {
        onAccountReset();
      } else if (resultCode == RESULT_CANCELED) {
        navigateToLogin();
      }
    } else if (requestCode == 1047) {
      switch (resultCode) {
        case 10471:
        case 10472:
          navigateToLogin();
          break;
        case 10473:
          onAccountReset();
          break;
        case 10474: {
          ServiceError serviceError =
              (ServiceError) data.getParcelableExtra("KEY_SERVICE_ERROR_EXTRA");
          showServiceError(serviceError);
          break;
        }
        default:
          navigateToLogin();
          break;
      }
    } else if (requestCode == 1551) {
      switch (resultCode) {
        case 15511:
        case 15512:
        case 15513:
          navigateToLogin();
          break;
        case 15514:
        case 15516: {
          ServiceError serviceError =
              (ServiceError) data.getParcelableExtra("KEY_SERVICE_ERROR_EXTRA");
          showServiceError(serviceError);
          break;
        }
        default:
          navigateToLogin();
          break;
      }
    } else if (requestCode == 341 && resultCode == 101) {
      navigateToLogin();
    }
  }

  /**
   * Priority order: the confirm and info screens pop normally, a completed action exits with the
   * result URI, an unfinished recurring link asks for confirmation, and everything else uses
   * default back handling.
   */
  @Override
  public void onBackPressed() {
    NavDestination currentDestination = navController.getCurrentDestination();
    if (currentDestination != null &&
        (currentDestination.getId() == R.id.subscriptionsNewAgreementConfirmFragment ||
            currentDestination.getId() == R.id.rpInfoFragment)) {
      super.onBackPressed();
    } else if (isActionCompleted()) {
      finishWithResultUri();
    } else if (isRecurringDeepLink()) {
      showRejectPrompt();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * The country code is sent only on first creation, not after recreation. The content view must
   * exist before setupNavigation looks up the nav host, and navigation must exist before
   * routeOnNewIntent, which may navigate.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState == null) {
      sendCountryCode();
    }
    recurringViewModel = new InactivityTimer();
    sentReceiptPlayer = MediaPlayerUtils.createPlayer(this, R.raw.sent_receipt);
    setContentView(R.layout.activity_subscriptions);
    setupNavigation();
    routeOnNewIntent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the sound player created in onCreate.
    MediaPlayerUtils.stopAndRelease(sentReceiptPlayer);
    sentReceiptPlayer = null;
  }

  /**
   * Bound to the lifecycle, so it is disposed at the activity's matching lifecycle event.
   */
  private void sendCountryCode() {
    toggleService.updateToggle(
            getString(R.string.sg_country_code),
            AppPreferences.getInstance().getPhoneNumber())
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe();
  }

  // Times out the login screen when the inactivity timer fires
  private void onSessionTimeout(ReactiveSingleton event) {
    getSupportFragmentManager().findFragmentById(R.id.content_frame);
    // Acts only while the login screen is current and the action is unfinished. It logs out both
    // the backend and the app user, reruns onActionReady (which now routes to login) and shows the
    // timed-out error.
    if (!isActionCompleted() && navController.getCurrentDestination().getId() == R.id.subscriptionsLoginFragment) {
      BaseApplication.getInstance().getActiveBackend().logout();
      BaseApplication.getInstance().logoutUser();
      onActionReady();
      showErrorDetails(getString(R.string.error_timed_out), null, new NotifyException());
    }
  }

  // This handles the back click on the toolbar of the appcompat library
  private void onNavigateUp(View view) {
    onBackPressed();
  }

  /**
   * Back navigation fired by the delayed timer after a one-off success.
   */
  private void onNavigateUpEvent(ReactiveSingleton reactiveSingleton) {
    onBackPressed();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Bound to STOP, so the subscription is recreated on every start and no timeout is delivered
    // while the activity is stopped.
    recurringViewModel.observeInactivity()
        .compose(bindUntilEvent(ActivityEvent.STOP))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onSessionTimeout,
            error -> Timber.d(error));
  }

  @Override
  public void refresh() {
    // Refreshing this screen means leaving it with the result URI.
    finishWithResultUri();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home is always consumed, but only recurring links show the reject prompt; the info item
    // opens the info screen with set 1.
    switch (item.getItemId()) {
      case android.R.id.home:
        if (isRecurringDeepLink()) {
          showRejectPrompt();
        }
        return true;
      case R.id.action_info:
        navController.navigate(R.id.action_global_rpInfoFragment, RpInfoFragment.createArguments());
        return true;
      default:
        return false;
    }
  }

  @Override
  public void onEvent(ExceptionResult event) {
    // While the login screen is current, exception events are not passed to the base class.
    if (navController.getCurrentDestination().getId() != R.id.subscriptionsLoginFragment) {
      super.onEvent(event);
    }
  }

  /**
   * Once set, onActionReady never continues the flow for this instance.
   */
  public void disableLogin() {
    loginDisabled = true;
  }
}
