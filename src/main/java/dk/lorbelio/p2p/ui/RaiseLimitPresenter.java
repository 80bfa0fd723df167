/*
 * Turns backend payment and card errors into limit-related UI for one fragment: short error
 * notices, prompts whose texts are loaded from raise-limit pages, or a jump to LimitsActivity.
 * handleSendMoneyError and handleLimitException choose a path by region, feature flag and codes.
 * raiseLimitWithPage fetches the header, message and button texts through CustomerService, either
 * as a lifecycle-bound Rx stream or through a fragment callback, and shows a PromptDialog whose
 * request code depends on the RaiseLimitType. showRaiseLimitPayment, raiseLimitMessage and
 * showLimitsPrompt attach callbacks under the same codes 40415, 41535 and 41537, so the showing
 * side and the handling side must use matching numbers. Static helpers classify reason "04" card
 * errors without needing an instance.
 */
package dk.lorbelio.p2p.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.features.FeatureFlags;

import kotlin.Unit;

import com.galbeto.pos.model.plugins.PosModelWebSocketV1Kt;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.activity.LifecycleActivity;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.limits.LimitsActivity;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.helper.LimitsDialogs;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter;
import dk.lorbelio.p2p.service.model.HandleRequest;
import dk.lorbelio.p2p.service.model.Payment;
import dk.lorbelio.p2p.service.model.RaiseLimitText;
import dk.lorbelio.p2p.service.model.RaiseLimitType;
import dk.lorbelio.p2p.service.model.SendMoney;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class RaiseLimitPresenter {
  /**
   * Anchors every view, context and activity lookup; notices are attached to its view, so it must
   * be attached when they fire.
   */
  private Fragment fragment;
  private final FeatureFlags session;
  /**
   * Captured once in the constructor and never refreshed, so it is null if the fragment was not
   * attached then; the text-loaded handlers read the cancel fallback from it.
   */
  private FragmentActivity activity;
  private final CustomerService limitService;

  /**
   * Receives the Payment that was passed to showRaiseLimitPayment or raiseLimitMessage when the
   * prompt's second callback runs; a null listener is allowed and simply gets nothing.
   */
  public interface PaymentListener {

    void onPayment(Payment object);
  }

  /**
   * handleCardError calls exactly one of these per card exception: onLimitReached for code 17, and
   * onDefault for any other card code.
   */
  public interface CardErrorCallback {

    void onDefault();

    void onLimitReached();
  }

  /**
   * Defaults the source of raise-limit texts to the shared CustomerService instance.
   */
  public RaiseLimitPresenter(Fragment fragment, FeatureFlags session) {
    this(fragment, session, CustomerService.getInstance());
  }

  public RaiseLimitPresenter(Fragment fragment, FeatureFlags session, CustomerService limitService) {
    this.fragment = fragment;
    this.session = session;
    this.activity = fragment.getActivity();
    this.limitService = limitService;
  }

  /**
   * Outside the Finnish region, only the SendMoney's raise-limit type, its page id and displayName
   * are used; errorModel, reasonCode and notifier are ignored. Inside the Finnish region, reason 6
   * shows a plain short error, and every other code goes to handleLimitError. For example, code 68
   * with an action other than 1 shows notification_raiselimit_2_68.
   */
  public void handleSendMoneyError(
    final Throwable errorModel,
    int reasonCode,
    final SendMoney model,
    final String displayName,
    NotifyFactory notifier
  ) {
    if (RegionConfig.getInstance().isFinnish()) {
      if (reasonCode == 6) {
        notifier.makeError(
          fragment.requireView(),
          errorModel,
          new NotifyException(),
          null,
          NotifyLength.Short.INSTANCE,
          NotifyType.Error.INSTANCE
        ).confirm();
      } else {
        handleLimitError(model.getRaiseLimit(), reasonCode, errorModel, notifier);
      }
    } else {
      raiseLimitWithPage(model.getRaiseLimit(), model.getLimitPageId(), displayName);
    }
  }

  /**
   * Returns true only when it takes over the error: the local face flag is on, the code is 4, 5 or
   * 6, the reason is "04" and a JSON body is present. The limit data then comes from that JSON,
   * and no display name replaces the cancel label. For example, code 7 or a missing body returns
   * false, and the caller must handle the error.
   */
  public boolean handleLimitException(DbBackendException exception) {
    int code = exception.getCode();
    if (
      session.isLocalFaceEnabled() &&
        (
          code == 4 ||
            code == 5 ||
            code == 6
        ) &&
        "04".equals(exception.getReason()) && exception.getJson() != null
    ) {
      HandleRequest request = HandleRequest.fromJSON(exception.getJson());
      raiseLimitWithPage(request.getRaiseLimit(), request.getLimitPageId(), null);

      return true;
    }

    return false;
  }

  /**
   * Uses code 40415, the code showLimitPrompt gives CAN_NOT_RAISE_LIMIT and
   * CAN_RAISE_LIMIT_WITH_BANK prompts. One callback calls LimitsDialogs.startLimitsActivity; the
   * other hands the payment to the listener.
   */
  public void showRaiseLimitPayment(
    int titleResourceId,
    int messageResourceId,
    final PaymentListener paymentListener,
    final Payment payment
  ) {
    PromptDialog.handleSecondaryResult(
      40415,
      titleResourceId,
      messageResourceId,
      this::showHelpPageFromCallback,
      () -> notifyPaymentResult(paymentListener, payment)
    );
  }

  /**
   * Mirrors showRaiseLimitPayment under 41535, the code showLimitPrompt gives
   * CAN_RAISE_LIMIT_NEMID and CAN_RAISE_LIMIT_WITH_CPR prompts; changing either number breaks the
   * pairing.
   */
  public void raiseLimitMessage(
    int titleResourceId,
    int messageResourceId,
    final PaymentListener paymentListener,
    final Payment payment
  ) {
    PromptDialog.handleSecondaryResult(
      41535,
      titleResourceId,
      messageResourceId,
      this::showHelpPage,
      () -> notifyPaymentDone(paymentListener, payment)
    );
  }

  /**
   * Uses 41537, the code of the prompt handleLimitError shows for action 1, so that prompt's
   * primary result starts LimitsActivity.
   */
  public void showLimitsPrompt(int titleId, int messageId) {
    PromptDialog.handlePrimaryResult(
      41537,
      titleId,
      messageId,
      this::startLimitsActivity
    );
  }

  /**
   * Returns Unit.INSTANCE so it can serve as a Kotlin callback that returns Unit, as do the other
   * private Unit methods.
   */
  private static Unit notifyPaymentResult(PaymentListener paymentListener, Payment payment) {
    if (paymentListener != null) {
      paymentListener.onPayment(payment);
    }
    return Unit.INSTANCE;

  }

  private static Unit notifyPaymentDone(PaymentListener paymentListener, Payment payment) {
    if (paymentListener != null) {
      paymentListener.onPayment(payment);
    }
    return Unit.INSTANCE;
  }

  /**
   * Only the request code differs by type. A type not listed falls through with no prompt, and a
   * null type throws NullPointerException from the enum switch.
   */
  private void showLimitPrompt(String title, String message, String confirmText, String cancelText, RaiseLimitType raiseLimit) {
    switch (raiseLimit) {
      case CAN_NOT_RAISE_LIMIT:
      case CAN_RAISE_LIMIT_WITH_BANK:
        PromptDialog.showPrompt(fragment, 40415, title, message, confirmText, cancelText);
        break;
      case CAN_RAISE_LIMIT_NEMID:
      case CAN_RAISE_LIMIT_WITH_CPR:
        PromptDialog.showPrompt(fragment, 41535, title, message, confirmText, cancelText);
        break;
    }
  }

  /**
   * Started from the host activity, so the result for request code 11754 reaches the activity's
   * onActivityResult rather than the fragment's; requireContext and requireActivity throw if the
   * fragment is detached.
   */
  private Unit startLimitsActivity() {
    Context ctx = fragment.requireContext();
    Intent intent = LimitsActivity.IntentBuilder.buildIntent(ctx, false);
    fragment.requireActivity().startActivityForResult(intent, 11754);
    return Unit.INSTANCE;
  }

  private void raiseLimitWithPage(
    final RaiseLimitType raiseLimit,
    String raiseLimitPage,
    String displayName
  ) {
    FragmentActivity activity = fragment.getActivity();
    // The activity is read now, not taken from the field. A LifecycleActivity gets the stream
    // bound to its lifecycle and delivered on the main thread, where the dialog is shown; failures
    // are only logged.
    if (activity instanceof LifecycleActivity) {
      limitService
        .observeRaiseLimitText(raiseLimitPage)
        .compose(((LifecycleActivity) activity).bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          it -> onRaiseLimitTextLoaded(displayName, raiseLimit, it),
          t -> logSharePointError(raiseLimitPage, t));
    } else {
      // Other hosts use the callback API instead, and its error results are dropped, so neither a
      // prompt nor a notice appears.
      limitService.getRaiseLimitText(new FragmentCallback<RaiseLimitText>(fragment) {
        @Override
        public void onErrorResult(com.obnefen.tmf.core.service.ServiceResult2<RaiseLimitText> result) {
        }

        @Override
        public void onSuccessResult(com.obnefen.tmf.core.service.ServiceResult2<RaiseLimitText> result) {
          String confirmText = result.getData().getAction();
          String cancelText = result.getData().getCancel();
          // A given displayName replaces the server's cancel label. An empty result falls back to
          // R.string.cancel: for example, cancel "" with displayName null gives the cancel string,
          // and so does displayName "".
          if (displayName != null) {
            cancelText = displayName;
          }
          if (cancelText.equals("")) {
            // Reaches the constructor-time field through the outer instance rather than the local
            // activity.
            cancelText = RaiseLimitPresenter.this.activity.getString(R.string.cancel);
          }
          showLimitPrompt(result.getData().getHeader(), result.getData().getMessage(), confirmText, cancelText, raiseLimit);
        }

        @Override
        public void onFinally() {
        }
      }, raiseLimitPage);
    }
  }

  /**
   * Repeats the success handling of the callback branch in raiseLimitWithPage; the raw
   * ServiceResult2 data is cast to RaiseLimitText, and both paths must stay in step.
   */
  private void onRaiseLimitTextLoaded(String displayName, RaiseLimitType raiseLimit, ServiceResult2 result) {
    RaiseLimitText data = (RaiseLimitText) result.getData();
    String confirmText = data.getAction();
    String cancelText = data.getCancel();

    if (displayName != null) {
      cancelText = displayName;
    }
    if (cancelText.equals("")) {
      cancelText = activity.getString(R.string.cancel);
    }
    showLimitPrompt(data.getHeader(), data.getMessage(), confirmText, cancelText, raiseLimit);
  }

  private static void logSharePointError(String defaultRaiseLimitSharepDontPage, Throwable error) {
    final String s = "Failed to fetch SharePoint page ID " + defaultRaiseLimitSharepDontPage;
    Timber.e(error, s);
  }

  /**
   * Only action 1 fetches a prompt, from page "LimitReachedRaiseWithTupas", and shows it under
   * 41537; if that fetch fails, the original error is shown as a plain notice.
   */
  private void handleLimitError(
    RaiseLimitType raiseLimit,
    int reasonCode,
    Throwable error,
    NotifyFactory notifier
  ) {
    switch (raiseLimit.getAction()) {
      case 1:
        limitService
          .getRaiseLimitText(
            new FragmentCallbackAdapter<RaiseLimitText>() {
              @Override
              public void onErrorResult(com.obnefen.tmf.core.service.ServiceResult2<RaiseLimitText> result) {
                notifier
                  .makeError(
                    fragment.requireView(),
                    error,
                    new NotifyException(),
                    null,
                    NotifyLength.Short.INSTANCE,
                    NotifyType.Error.INSTANCE
                  )
                  .confirm();
              }

              @Override
              public void onSuccessResult(com.obnefen.tmf.core.service.ServiceResult2<RaiseLimitText> result) {
                String confirmText = result.getData().getAction();
                String cancelText = result.getData().getCancel();
                String message = result.getData().getMessage();
                String title = result.getData().getHeader();
                PromptDialog.showPrompt(fragment, 41537, title, message, confirmText, cancelText);
              }

              @Override
              public void onFinally() {
              }
            },
            "LimitReachedRaiseWithTupas"
          );
        break;
      default:
        // Reason codes 68 and 69 share one message; any other code, for example 70, gets
        // notification_raiselimit_4.
        if (reasonCode == 68 || reasonCode == 69) {
          notifier
            .makeErrorWithCode(
              fragment.requireView(),
              error,
              new NotifyException(),
              R.string.notification_raiselimit_2_68,
              NotifyLength.Short.INSTANCE,
              NotifyType.Error.INSTANCE
            )
            .confirm();
        } else {
          notifier
            .makeErrorWithCode(
              fragment.requireView(),
              error,
              new NotifyException(),
              R.string.notification_raiselimit_4,
              NotifyLength.Short.INSTANCE,
              NotifyType.Error.INSTANCE
            )
            .confirm();

        }
        break;
    }
  }

  /**
   * Both help-page methods pass the fragment's current activity, which is null when the fragment
   * is detached, to LimitsDialogs.startLimitsActivity.
   */
  private Unit showHelpPage() {
    LimitsDialogs.startLimitsActivity(fragment.getActivity());
    return Unit.INSTANCE;
  }

  private Unit showHelpPageFromCallback() {
    LimitsDialogs.startLimitsActivity(fragment.getActivity());
    return Unit.INSTANCE;
  }

  /**
   * A null exception or a non-card error returns false without any callback, so the caller keeps
   * handling it.
   */
  public static boolean handleCardError(DbBackendException exception, CardErrorCallback callback) {
    if (isCardException(exception)) {
      if (isLimitReasonCode(exception)) {
        callback.onLimitReached();
      } else {
        callback.onDefault();
      }
      return true;
    }
    return false;
  }

  public static boolean isCardException(DbBackendException exception) {
    // A null exception counts as not a card error; the reason must be "04" and the code must pass
    // the POS model's card-code check.
    return exception != null && "04".equals(exception.getReason()) && PosModelWebSocketV1Kt.isCardExceptionReasonCode(exception.getCode());
  }

  /**
   * Reason code 1 is an expired card, as the terminal flows read it (PosModelWebSocketV2).
   */
  public static boolean isCardExpired(DbBackendException exception) {
    // Unlike isCardException, this method and isLimitReasonCode need a non-null exception and do
    // not check the reason.
    return exception.getCode() == 1;
  }

  public static boolean isLimitReasonCode(DbBackendException exception) {
    return exception.getCode() == 17;
  }
}
