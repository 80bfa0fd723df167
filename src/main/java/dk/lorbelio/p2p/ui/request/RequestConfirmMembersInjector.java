package dk.lorbelio.p2p.ui.request;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.component.message.MessageResultHandler;
import dk.lorbelio.p2p.feature.component.message.repository.MessageImageRepository;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.PermissionHelper;

/**
 * Static setters for the request confirm fragment's fields. Each setter assigns directly and
 * replaces any earlier value. The field names differ from their types: formatter holds a
 * ContactsLoader, navigator holds a FeatureFlags and paymentHelper holds a PermissionHelper.
 */
public final class RequestConfirmMembersInjector {
  public static void injectFormatter(RequestConfirmFragment instance, ContactsLoader formatter) {
    instance.formatter = formatter;
  }

  public static void injectNavigator(RequestConfirmFragment instance, FeatureFlags navigator) {
    instance.navigator = navigator;
  }

  public static void injectMessageHandler(RequestConfirmFragment instance,
      MessageResultHandler messageHandler) {
    instance.messageHandler = messageHandler;
  }

  public static void injectMessageRepository(RequestConfirmFragment instance,
      MessageImageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }

  public static void injectPaymentHelper(RequestConfirmFragment instance,
      PermissionHelper paymentHelper) {
    instance.paymentHelper = paymentHelper;
  }

  public static void injectTracker(RequestConfirmFragment instance, TrackingManager tracker) {
    instance.tracker = tracker;
  }

  public static void injectNotifier(RequestConfirmFragment instance, NotifyFactory notifier) {
    instance.notifier = notifier;
  }
}
