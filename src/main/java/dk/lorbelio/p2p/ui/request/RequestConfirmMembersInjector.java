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
 * replaces any earlier value. The parameter names differ from the fields they fill: formatter goes
 * to contactHelper, navigator to analytics and paymentHelper to permissionsHelper.
 */
public final class RequestConfirmMembersInjector {
  public static void injectContactHelper(RequestConfirmFragment instance, ContactsLoader formatter) {
    instance.contactHelper = formatter;
  }

  public static void injectNavigator(RequestConfirmFragment instance, FeatureFlags navigator) {
    instance.analytics = navigator;
  }

  public static void injectMessageHandler(RequestConfirmFragment instance,
      MessageResultHandler messageHandler) {
    instance.imagePickerHelper = messageHandler;
  }

  public static void injectMessageRepository(RequestConfirmFragment instance,
      MessageImageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }

  public static void injectPermissionsHelper(RequestConfirmFragment instance,
      PermissionHelper paymentHelper) {
    instance.permissionsHelper = paymentHelper;
  }

  public static void injectTracker(RequestConfirmFragment instance, TrackingManager tracker) {
    instance.tracker = tracker;
  }

  public static void injectNotifier(RequestConfirmFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}
