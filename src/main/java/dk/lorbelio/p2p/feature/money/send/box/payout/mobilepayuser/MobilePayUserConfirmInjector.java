/*
 * Assigns the dependencies of a MobilePay-user pay-out confirm fragment straight into its fields,
 * one static setter per field. Each setter overwrites its field without checking the value, so the
 * field holds whatever was passed last.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser;

import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.PayOutMobilePayUserReceiptView;
import dk.lorbelio.p2p.feature.component.message.MessageResultHandler;
import dk.lorbelio.p2p.feature.component.message.repository.MessageImageRepository;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.PermissionHelper;

public final class MobilePayUserConfirmInjector {

    /**
     * The MessageResultHandler is stored in the field named imagePickerHelper.
     */
    public static void setMessageComponent(final BoxPayOutMobilePayUserConfirmFragment target, MessageResultHandler handler) {
        target.imagePickerHelper = handler;
    }

    public static void setMessageRepository(final BoxPayOutMobilePayUserConfirmFragment target, MessageImageRepository repository) {
        target.messageRepository = repository;
    }

    /**
     * The PermissionHelper lands in permissionsHelper, and MobilePayUserHelperProvider returns a
     * value of this type.
     */
    public static void setHelper(final BoxPayOutMobilePayUserConfirmFragment target, PermissionHelper helper) {
        target.permissionsHelper = helper;
    }

    /**
     * The receipt view goes into receiptControl, the same field name that the bank-account and
     * MyShop injectors set on their fragments.
     */
    public static void setPayOutViewModel(final BoxPayOutMobilePayUserConfirmFragment fragment, final PayOutMobilePayUserReceiptView control) {
        fragment.receiptControl = control;
    }

    public static void setPayOutNotifier(final BoxPayOutMobilePayUserConfirmFragment fragment, final NotifyFactory notifier) {
        fragment.userNotifier = notifier;
    }
}
