/*
 * Lists the objects that can be filled in by dependency injection, in the forms Dagger uses for
 * component methods: each void method with one argument injects the members of that argument, and
 * the two no-argument methods hand out a LanguageManager and a FeatureFlags. Java picks among the
 * many inject overloads by the argument's static type at compile time, so the caller's declared
 * type decides which members get set. An object receives its fields only when code passes it to
 * one of these methods.
 */
package injection;

import app.features.FeatureFlags;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptControl;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosReceiptControl;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.ReceiptControl;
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

/**
 * Extending AndroidInjector<BaseApplication> adds an inject method for BaseApplication, so the
 * application is injected through this same interface.
 */
public interface InjectorComponent extends AndroidInjector<BaseApplication> {

    void inject(@NotNull DeepLinkHandler deepLinkHandler);

    /**
     * The parameter type, not the method name, decides what is injected. Here that type is the
     * shop-and-go ReceiptControl, named in full beside the point-of-sale one imported below.
     */
    void inject(@NotNull dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ReceiptControl shopAndNgoFragment);

    /**
     * This ReceiptControl is the imported success-receipt one. The two others sharing its simple
     * name are written in full, since two imports of the same simple name would not compile.
     */
    void inject(@NotNull ReceiptControl posSuccessFragment);

    void inject(@NotNull PosReceiptControl posPartialReservationFragment);

    /**
     * The full-reservation ReceiptControl is a third distinct type with the same simple name as
     * the two above.
     */
    void inject(@NotNull dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptControl posFullReservationFragment);

    void inject(@NotNull PosFailedReceiptControl posFailedFragment);

    void inject(@NotNull SuccessReceiptView successReceiptFragment);

    void inject(@NotNull PayFragment payFragment);

    void inject(@NotNull ConfirmFragment confirmFragment);

    /**
     * The ReceiptFragment from the receipts package; the ones from the activity and online
     * packages near the end are separate overloads.
     */
    void inject(@NotNull ReceiptFragment receiptsFragment);

    void inject(@NotNull ReceiptsListFragment receiptsListFragment);

    void inject(@NotNull LoginSimpleIntroductionFragment loginSimpleIntroductionFragment);

    void inject(@NotNull ContactFragment suggestPaymentDialogFragment);

    void inject(@NotNull RegisterInvoiceFragment registerInvoiceFragment);

    void inject(@NotNull SettingsFragment settingsFragment);

    /**
     * Named injectConnectList rather than inject: Dagger accepts any name for a members-injection
     * method, so callers must use this exact name.
     */
    void injectConnectList(@NotNull SettingsConnectListFragment settingsConnectListFragment);

    void injectConnectDetail(@NotNull SettingsConnectDetailFragment settingsConnectDetailFragment);

    void inject(@NotNull SettingsInvoiceFragment settingsInvoiceFragment);

    void inject(@NotNull SettingsAddressFragment settingsAddressFragment);

    /**
     * A separate overload from the one above; an object whose declared type is
     * SettingsAddressFragment never reaches this one.
     */
    void inject(@NotNull SettingsAddressesLegacyFragment settingsAddressFragment);

    void inject(@NotNull SettingsCreditCardReceiptsFragment settingsCreditCardReceiptsFragment);

    void inject(@NotNull SettingsPayWithoutPinFragment settingsPayWithoutPinFragment);

    void inject(@NotNull SettingsPayWithoutPinNotAvailableFragment settingsPayWithoutPinNotAvailableFragment);

    void inject(@NotNull RegisterReceiptsSuccessFragment registerReceiptsSuccessFragment);

    void inject(@NotNull RegisterReceiptsOtpFragment registerReceiptsOtpFragment);

    void inject(@NotNull RegisterReceiptsNewUserFragment registerReceiptsNewUserFragment);

    void inject(@NotNull RegisterReceiptsExistingUserFragment registerReceiptsExistingUserFragment);

    void inject(@NotNull RegisterReceiptsAgreementFragment registerReceiptsAgreementFragment);

    void inject(@NotNull TextDialogFragment widgetView);

    void inject(@NotNull ImageLoader loader);

    /**
     * Provision method: returns the LanguageManager binding for code that reads it directly
     * instead of receiving it by injection.
     */
    @NotNull
    LanguageManager getLanguageManager();

    /**
     * Returns the graph's FeatureFlags binding.
     */
    @NotNull
    FeatureFlags getSettings();

    void inject(@NotNull BasePromptActivity basePromptActivity);

    void inject(@NotNull PushNotifier pushHandler);

    void inject(@NotNull PushMessageJobService pushMessageJobService);

    void inject(@NotNull PayFromLockScreenService payFromLockScreenService);

    void inject(@NotNull SliderBar sliderBar);

    void inject(@NotNull SliderSeekBar sliderSeekBar);

    void inject(@NotNull UserImageView userImageView);

    void inject(@NotNull Slider slider);
    void inject(@NotNull AvatarImageView value);
    void inject(@NotNull ConnectSigninFragment scanFragment);

    void inject(@NotNull ConnectOverviewFragment connectFragment);

    void inject(@NotNull  dk.lorbelio.p2p.ui.activity.ReceiptFragment receiptFragment);

    /**
     * Third ReceiptFragment overload, from the online package; each of the three must be called
     * with its own static type.
     */
    void inject(@NotNull dk.lorbelio.p2p.ui.online.ReceiptFragment receiptFragment);

    /**
     * Dagger injects only the members declared on LegacyFragment and its supertypes here; a
     * subclass passed under this type gets none of its own injected fields set.
     */
    void inject(@NotNull LegacyFragment baseFragment);
}
