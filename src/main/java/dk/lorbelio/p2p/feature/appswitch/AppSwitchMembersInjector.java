/*
 * Writes dependencies into fields of an AppSwitchConfirmFragment: a ViewModelFactory typed to
 * SendMoneyViewModel, a UrlImageLoader stored as merchantLogos, and the notifier. Each setter only
 * assigns, so nothing is checked or built here.
 */
package dk.lorbelio.p2p.feature.appswitch;

import com.galbeto.app.architecture.mvvm.ViewModelFactory;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

public final class AppSwitchMembersInjector {

    public static void setViewModelFactory(AppSwitchConfirmFragment instance, ViewModelFactory<SendMoneyViewModel> factory) {
        instance.viewModelFactory = factory;
    }

    public static void setMerchantLogos(AppSwitchConfirmFragment instance, UrlImageLoader imageLoader) {
        instance.merchantLogos = imageLoader;
    }

    public static void setNotifier(AppSwitchConfirmFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
