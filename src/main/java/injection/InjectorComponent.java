package injection;

import app.features.FeatureFlags;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptControl;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.PosFullReservationControl;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosReceiptControl;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.ReceiptControl;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ShopAndGoControl;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.SuccessReceiptView;
import dk.lorbelio.p2p.feature.component.prompt.BasePromptActivity;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.invoice.ui.register.RegisterInvoiceFragment;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.language.LanguageManager;
import dk.lorbelio.p2p.push.PushMessageJobService;
import dk.lorbelio.p2p.push.PushNotifier;
import dk.lorbelio.p2p.service.background.PayFromLockScreenService;
import dk.lorbelio.p2p.ui.PayFragment;
import dk.lorbelio.p2p.ui.confirm.ConfirmFragment;
import dk.lorbelio.p2p.ui.connect.ConnectOverviewFragment;
import dk.lorbelio.p2p.ui.connect.ConnectSigninFragment;
import dk.lorbelio.p2p.ui.contact.ContactFragment;
import dk.lorbelio.p2p.ui.login.LoginSimpleIntroductionFragment;
import dk.lorbelio.p2p.ui.receipts.ReceiptFragment;
import dk.lorbelio.p2p.ui.receipts.ReceiptsListFragment;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsAgreementFragment;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsExistingUserFragment;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsNewUserFragment;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsOtpFragment;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsSuccessFragment;
import dk.lorbelio.p2p.ui.settings.SettingsCreditCardReceiptsFragment;
import dk.lorbelio.p2p.ui.settings.SettingsFragment;
import dk.lorbelio.p2p.ui.settings.SettingsInvoiceFragment;
import dk.lorbelio.p2p.ui.settings.SettingsPayWithoutPinFragment;
import dk.lorbelio.p2p.ui.settings.SettingsPayWithoutPinNotAvailableFragment;
import dk.lorbelio.p2p.ui.settings.address.SettingsAddressFragment;
import dk.lorbelio.p2p.ui.settings.address.SettingsAddressesLegacyFragment;
import dk.lorbelio.p2p.ui.settings.connect.SettingsConnectDetailFragment;
import dk.lorbelio.p2p.ui.settings.connect.SettingsConnectListFragment;
import dk.lorbelio.p2p.widget.TextDialogFragment;
import dk.lorbelio.p2p.widget.imageview.AvatarImageView;
import dk.lorbelio.p2p.widget.imageview.UserImageView;
import dk.lorbelio.p2p.widget.slider.SliderBar;
import dk.lorbelio.p2p.widget.slider.SliderSeekBar;

import org.jetbrains.annotations.NotNull;

public interface InjectorComponent extends AndroidInjector<BaseApplication> {

    void injectMessageHelper(@NotNull DeepLinkHandler deepLinkHandler);

    /**
     * The parameter type, not the method name, decides what is injected. Here that type is
     * ShopAndGoControl.
     */
    void injectShopAndNgoFragment(@NotNull ShopAndGoControl shopAndNgoFragment);

    void injectPosSuccessFragment(@NotNull ReceiptControl posSuccessFragment);

    void injectPosPartialReservationFragment(@NotNull PosReceiptControl posPartialReservationFragment);

    void injectPosFullReservationFragment(@NotNull PosFullReservationControl posFullReservationFragment);

    void injectPosFailedFragment(@NotNull PosFailedReceiptControl posFailedFragment);

    void injectShopSuccessReceiptFragment(@NotNull SuccessReceiptView successReceiptFragment);

    void injectPayFragment(@NotNull PayFragment payFragment);

    void injectConfirmFragment(@NotNull ConfirmFragment confirmFragment);

    void injectReceiptFragment(@NotNull ReceiptFragment receiptsFragment);

    void injectReceiptsListFragment(@NotNull ReceiptsListFragment receiptsListFragment);

    void injectLoginSimpleIntroductionFragment(@NotNull LoginSimpleIntroductionFragment loginSimpleIntroductionFragment);

    /**
     * Despite the parameter name, this injects a ContactFragment.
     */
    void injectContactFragment(@NotNull ContactFragment suggestPaymentDialogFragment);

    void injectRegisterInvoiceFragment(@NotNull RegisterInvoiceFragment registerInvoiceFragment);

    void injectSettingsFragment(@NotNull SettingsFragment settingsFragment);

    void injectSettingsConnectListFragment(@NotNull SettingsConnectListFragment settingsConnectListFragment);

    void injectSettingsConnectDetailFragment(@NotNull SettingsConnectDetailFragment settingsConnectDetailFragment);

    void injectSettingsInvoiceFragment(@NotNull SettingsInvoiceFragment settingsInvoiceFragment);

    void injectSettingsAddressFragment(@NotNull SettingsAddressFragment settingsAddressFragment);

    void injectSettingsAddressesLegacyFragment(@NotNull SettingsAddressesLegacyFragment settingsAddressFragment);

    void injectSettingsCreditCardReceiptsFragment(@NotNull SettingsCreditCardReceiptsFragment settingsCreditCardReceiptsFragment);

    void injectSettingsPayWithoutPinFragment(@NotNull SettingsPayWithoutPinFragment settingsPayWithoutPinFragment);

    void injectSettingsPayWithoutPinNotAvailableFragment(@NotNull SettingsPayWithoutPinNotAvailableFragment settingsPayWithoutPinNotAvailableFragment);

    void injectRegisterReceiptsSuccessFragment(@NotNull RegisterReceiptsSuccessFragment registerReceiptsSuccessFragment);

    void injectRegisterReceiptsOtpFragment(@NotNull RegisterReceiptsOtpFragment registerReceiptsOtpFragment);

    void injectRegisterReceiptsNewUserFragment(@NotNull RegisterReceiptsNewUserFragment registerReceiptsNewUserFragment);

    void injectRegisterReceiptsExistingUserFragment(@NotNull RegisterReceiptsExistingUserFragment registerReceiptsExistingUserFragment);

    void injectRegisterReceiptsAgreementFragment(@NotNull RegisterReceiptsAgreementFragment registerReceiptsAgreementFragment);

    /**
     * The argument is a TextDialogFragment, whatever the name says.
     */
    void injectWidgetView(@NotNull TextDialogFragment widgetView);

    void injectImageLoader(@NotNull ImageLoader loader);

    /**
     * This is a provision method. It lets non-injected code fetch the LanguageManager from the
     * graph.
     */
    @NotNull
    LanguageManager getLanguageManager();

    /**
     * The return type is FeatureFlags. Callers get the flags object, whatever the method name
     * suggests.
     */
    @NotNull
    FeatureFlags getSessionComponent();

    void injectPromptDialog(@NotNull BasePromptActivity basePromptActivity);

    void injectPushHandler(@NotNull PushNotifier pushHandler);

    void injectPushMessageJobService(@NotNull PushMessageJobService pushMessageJobService);

    void injectPayFromLockScreenService(@NotNull PayFromLockScreenService payFromLockScreenService);

    void injectSliderBar(@NotNull SliderBar sliderBar);

    void injectSliderSeekBar(@NotNull SliderSeekBar sliderSeekBar);

    void injectUserImageView(@NotNull UserImageView userImageView);

    void injectSlider(@NotNull Slider slider);
    void injectImageViewWidget(@NotNull AvatarImageView value);
    void injectConnectActivity(@NotNull ConnectSigninFragment scanFragment);

    void injectConnectScreen(@NotNull ConnectOverviewFragment connectFragment);

    /**
     * This uses the full name because a different ReceiptFragment, from ui.receipts, is already
     * imported for injectReceiptFragment.
     */
    void injectActivityReceiptFragment(@NotNull  dk.lorbelio.p2p.ui.activity.ReceiptFragment receiptFragment);

    /**
     * This is a third ReceiptFragment class, also named in full so the overloads stay apart.
     */
    void injectOnlineReceiptFragment(@NotNull dk.lorbelio.p2p.ui.online.ReceiptFragment receiptFragment);

    /**
     * This is declared against LegacyFragment, so subclasses passed here get only the
     * LegacyFragment members.
     */
    void injectBaseScreen(@NotNull LegacyFragment baseFragment);
}
