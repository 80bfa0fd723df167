package dk.lorbelio.p2p.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.galbeto.app.architecture.livedata.SingleLiveEvent;
import com.galbeto.app.architecture.mvvm.ViewModelFactory;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Collections;
import java.util.HashSet;
import java.util.Arrays;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import analytics.providers.MixpanelProvider;
import app.buildinfo.BuildEnvironmentChecker;
import app.buildinfo.DefaultBuildInfoProvider;
import app.di2.ProviderFactory;
import app.di2.ProviderModule;
import app.di3.AppProvidersModule;
import app.di3.ApplicationCaster;
import app.di3.CoroutineDispatchers;
import app.di3.MainSchedulerProvider;
import app.features.ConfigRepositoryProvider;
import app.features.ConfigurationProvider;
import app.features.FeatureFlags;
import app.features.FeatureModule;
import app.features.ReceiptConnectFlags;
import app.features.RemoteConfig;
import app.features.ServiceProvider;
import app.features.ToggleManagerProvider;
import app.features.ToggleProvider;
import app.features.ToggleSettings;
import app.mvi.TrackingManager;
import app.online.OnlineModule;
import app.online.OnlineRepositoryFactory;
import app.service.di.ClientAuthService;
import app.service.di.DefaultServices;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import android.app.Activity;
import android.app.Service;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dk.lorbelio.p2p.feature.generalbeginning.GeneralBeginningActivity;
import dk.lorbelio.p2p.feature.permissions.PermissionFragmentFieldInjector;
import dk.lorbelio.p2p.feature.permissions.PermissionFragmentInjector;
import dk.lorbelio.p2p.feature.merchant.payment.repository.MerchantPaymentRepositoryFactory;
import dk.lorbelio.p2p.feature.merchant.payment.repository.MerchantPaymentRepositoryModule;
import dk.lorbelio.p2p.feature.merchant.payment.service.MerchantPaymentServiceFactory;
import dk.lorbelio.p2p.feature.merchant.payment.service.MerchantPaymentServiceModule;
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentActivity;
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentActivityInjector;
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentViewModel;
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentViewModelKeyModule;
import dk.lorbelio.p2p.feature.merchant.payment.ui.confirmation.MerchantPaymentConfirmationFragment;
import dk.lorbelio.p2p.feature.merchant.payment.ui.confirmation.MerchantPaymentConfirmationFragmentInjector;
import dk.lorbelio.p2p.feature.merchant.payment.ui.confirmation.MerchantPaymentConfirmationFragmentInjectors;
import dk.lorbelio.p2p.feature.permissions.PermissionIntroductionActivity;
import dk.lorbelio.p2p.feature.permissions.PermissionIntroductionActivityInjector;
import dk.lorbelio.p2p.feature.permissions.PermissionIntroductionInjector;
import dk.lorbelio.p2p.feature.permissions.PermissionIntroductionPageFragment;
import dk.lorbelio.p2p.feature.generalbeginning.GeneralBeginningActivityInjector;
import dk.lorbelio.p2p.feature.generalbeginning.GeneralBeginningPhoneNumberModule;
import dk.lorbelio.p2p.feature.generalbeginning.GeneralBeginningProvider;
import dk.lorbelio.p2p.feature.generalbeginning.GeneralBeginningServiceModule;
import dk.lorbelio.p2p.feature.generalbeginning.GeneralBeginningViewModel;
import dk.lorbelio.p2p.feature.generalbeginning.GeneralBeginningViewModelKeyFactory;
import dk.lorbelio.p2p.feature.generalbeginning.phoneNumber.GeneralBeginningPhoneNumberFieldInjector;
import dk.lorbelio.p2p.feature.generalbeginning.phoneNumber.GeneralBeginningPhoneNumberFragment;
import dk.lorbelio.p2p.feature.generalbeginning.phoneNumber.GeneralBeginningPhoneNumberFragmentInjector;
import dk.lorbelio.p2p.feature.generalbeginning.phoneNumber.GeneralBeginningPhoneNumberViewModel;
import dk.lorbelio.p2p.feature.generalbeginning.phoneNumber.GeneralBeginningPhoneNumberViewModelKeyFactory;
import dk.lorbelio.p2p.feature.generalbeginning.ssn.GeneralBeginningSsnFieldInjector;
import dk.lorbelio.p2p.feature.generalbeginning.ssn.GeneralBeginningSsnFragment;
import dk.lorbelio.p2p.feature.generalbeginning.ssn.GeneralBeginningSsnFragmentInjector;
import dk.lorbelio.p2p.feature.generalbeginning.ssn.GeneralBeginningSsnViewModel;
import dk.lorbelio.p2p.feature.generalbeginning.ssn.GeneralBeginningSsnViewModelKeyFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dk.lorbelio.p2p.LanguageFactory;
import dk.lorbelio.p2p.LanguageProviderFactory;
import dk.lorbelio.p2p.PaySourceModule;
import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.PaySourceRepositoryProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptControl;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosReceiptControl;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.SuccessReceiptView;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.ReceiptControl;
import dk.lorbelio.p2p.feature.base.mvvm.BaseActivityMembersInjector;
import dk.lorbelio.p2p.feature.base.mvvm.BaseFragmentMembersInjector;
import dk.lorbelio.p2p.feature.box.model.BoxPayOutRepository;
import dk.lorbelio.p2p.feature.box.model.BoxPayOutRepository_Factory;
import dk.lorbelio.p2p.feature.component.prompt.BasePromptActivity;
import dk.lorbelio.p2p.feature.component.roundedUserImage.RoundedUserImageFragment;
import dk.lorbelio.p2p.feature.component.roundedUserImage.RoundedUserImageInjector;
import dk.lorbelio.p2p.feature.component.roundedUserImage.RoundedUserImageModule;
import dk.lorbelio.p2p.feature.component.roundedUserImage.RoundedUserImageViewModel;
import dk.lorbelio.p2p.helper.file.FileHelperProvider;
import dk.lorbelio.p2p.helper.file.FileUriProviderFactory;
import dk.lorbelio.p2p.helper.imagepicker.ImagePicker;
import dk.lorbelio.p2p.feature.component.prompt.PromptInjector;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.component.slider.SliderInjector;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.home.HomeActivityInjector;
import dk.lorbelio.p2p.feature.identification.UserIdentificationHandler;
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepositoryProvider;
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceServiceModule;
import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepository;
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepositoryModule;
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity;
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivityMembersInjector;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmFragmentMembersInjector;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmInvoiceFragment;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmInvoiceViewModel;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmDateProvider;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmReceiptProvider;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceConfirmSuccessFragment;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.PaymentConfirmedViewModel;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmSubtitleProvider;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmTitleProvider;
import dk.lorbelio.p2p.feature.invoice.ui.context.ContextActivityTitleProvider;
import dk.lorbelio.p2p.feature.invoice.ui.context.ContextFragmentMembersInjector;
import dk.lorbelio.p2p.feature.invoice.ui.context.InvoiceContextFragment;
import dk.lorbelio.p2p.feature.invoice.ui.context.InvoiceContextViewModel;
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment;
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfModule;
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfViewModel;
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewPdfFragmentInjector;
import dk.lorbelio.p2p.feature.invoice.ui.register.RegisterInvoiceFragment;
import dk.lorbelio.p2p.feature.invoice.ui.register.RegisterInvoiceFragmentInjector;
import dk.lorbelio.p2p.feature.identification.fullid.service.FullIdServiceImpl;
import dk.lorbelio.p2p.feature.limits.LimitsActivity;
import dk.lorbelio.p2p.feature.limits.LimitsActivityInjector;
import dk.lorbelio.p2p.feature.limits.LimitsViewModel;
import dk.lorbelio.p2p.feature.limits.info.LimitsInfoFragment;
import dk.lorbelio.p2p.feature.limits.info.LimitsInfoFragmentInjector;
import dk.lorbelio.p2p.feature.limits.info.LimitsInfoViewModel;
import dk.lorbelio.p2p.feature.limits.info.ProvideLimitsInfoTextsFactory;
import dk.lorbelio.p2p.feature.limits.raise.LimitsRaiseInfoFragment;
import dk.lorbelio.p2p.feature.limits.raise.LimitsRaiseViewModel;
import dk.lorbelio.p2p.feature.limits.repository.LimitsRepository;
import dk.lorbelio.p2p.feature.limits.repository.LimitsRepositoryProvider;
import dk.lorbelio.p2p.feature.limits.repository.ProvideLimitsRepositoryFactory;
import dk.lorbelio.p2p.feature.myshop.repository.MyShopRepositoryFactory;
import dk.lorbelio.p2p.feature.myshop.repository.MyShopServiceFactory;
import dk.lorbelio.p2p.feature.myshop.service.MyShopService;
import dk.lorbelio.p2p.feature.notify.NotifierFactory;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyFactoryProvider;
import dk.lorbelio.p2p.feature.onboarding.OnboardingActivity;
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationActivity;
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationActivityInjector;
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationViewModel;
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity;
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivityInjector;
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessViewModel;
import dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelActivity;
import dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelModule;
import dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelViewModel;
import dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayActivity;
import dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayActivityInjector;
import dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayViewModel;
import dk.lorbelio.p2p.feature.login.activationcodedelay.ProvideActivationCodeDelayTextFactory;
import dk.lorbelio.p2p.feature.login.activationcodedelay.ProvideActivationCodeTextsFactory;
import dk.lorbelio.p2p.feature.login.validatessn.ToolbarVisibilityChecker;
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnActivity;
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnActivityInjector;
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnViewModel;
import dk.lorbelio.p2p.feature.onboarding.OnboardingActivityFieldInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingViewModel;
import dk.lorbelio.p2p.Country;
import dk.lorbelio.p2p.feature.onboarding.OnboardingRegisterCardInfoInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingCardInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingAccountInjector;
import dk.lorbelio.p2p.feature.onboarding.registercardinfo.OnboardingRegisterCardInfoFragment;
import dk.lorbelio.p2p.feature.onboarding.registercardinfo.RegisterCardInfoViewModel;
import dk.lorbelio.p2p.feature.card.psp.onboarding.OnboardingCardFragment;
import dk.lorbelio.p2p.feature.card.psp.onboarding.OnboardingCardViewModel;
import dk.lorbelio.p2p.feature.card.psp.onboarding.OnboardingCardMessageModule;
import dk.lorbelio.p2p.feature.card.psp.onboarding.OnboardingCardScreenModule;
import dk.lorbelio.p2p.feature.card.psp.onboarding.OnboardingCardKt;
import dk.lorbelio.p2p.feature.card.psp.js.PspJavascriptBridge;
import dk.lorbelio.p2p.feature.onboarding.account.OnboardingAccountFragment;
import dk.lorbelio.p2p.feature.onboarding.account.OnboardingAccountViewModel;
import dk.lorbelio.p2p.feature.onboarding.account.OnboardingAccountCountryFactory;
import dk.lorbelio.p2p.feature.onboarding.account.OnboardingAccountPaymentSourceFactory;
import dk.lorbelio.p2p.feature.onboarding.account.OnboardingAccountHelper;
import dk.lorbelio.p2p.feature.wallet.WalletFragment;
import dk.lorbelio.p2p.feature.wallet.WalletFragmentInjector;
import dk.lorbelio.p2p.feature.wallet.WalletViewModel;
import dk.lorbelio.p2p.ui.ToastManagerProvider;
import app.features.FeatureToggleFactory;
import app.features.OptionalConfig;
import dk.lorbelio.p2p.feature.card.addnew.AddNewPaymentCardActivity;
import dk.lorbelio.p2p.feature.card.addnew.AddNewPaymentCardActivityMembersInjector;
import dk.lorbelio.p2p.feature.card.addnew.AddNewPaymentCardViewModel;
import dk.lorbelio.p2p.feature.card.addnew.CountryResolver;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.AddNewSendingAccountActivity;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.AddNewSendingAccountViewModel;
import dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountActivity;
import dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountProvider;
import dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountViewModel;
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment;
import dk.lorbelio.p2p.feature.onboarding.MvvmFragmentFieldInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingAliasInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingOtpInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingIdentityInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingFtnInfoInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingEmailInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingTermsInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingPinInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingEndInjector;
import dk.lorbelio.p2p.feature.onboarding.OnboardingSuccessInjector;
import dk.lorbelio.p2p.feature.onboarding.alias.OnboardingAliasFragment;
import dk.lorbelio.p2p.feature.onboarding.alias.AliasViewModel;
import dk.lorbelio.p2p.feature.onboarding.alias.OnboardingAliasDataModelFactory;
import dk.lorbelio.p2p.feature.onboarding.otp.OnboardingOtpFragment;
import dk.lorbelio.p2p.feature.onboarding.otp.OnboardingOtpViewModel;
import dk.lorbelio.p2p.feature.onboarding.otp.OnboardingOtpDataModelFactory;
import dk.lorbelio.p2p.feature.onboarding.otp.OnboardingOtpFragmentInjector;
import dk.lorbelio.p2p.feature.onboarding.identity.OnboardingIdentityFragment;
import dk.lorbelio.p2p.feature.onboarding.identity.OnboardingIdentityViewModel;
import dk.lorbelio.p2p.feature.onboarding.identity.OnboardingIdentityNumberTypeFactory;
import dk.lorbelio.p2p.feature.onboarding.ftn.OnboardingFtnInfoFragment;
import dk.lorbelio.p2p.feature.onboarding.ftn.OnboardingFtnInfoViewModel;
import dk.lorbelio.p2p.feature.onboarding.email.OnboardingEmailFragment;
import dk.lorbelio.p2p.feature.onboarding.email.OnboardingEmailViewModel;
import dk.lorbelio.p2p.feature.onboarding.email.OnboardingEmailFragmentInjector;
import dk.lorbelio.p2p.feature.onboarding.terms.OnboardingTermsFragment;
import dk.lorbelio.p2p.feature.onboarding.terms.OnboardingTermsViewModel;
import dk.lorbelio.p2p.feature.onboarding.terms.OnboardingTermsDataModelFactory;
import dk.lorbelio.p2p.feature.onboarding.pin.OnboardingPinFragment;
import dk.lorbelio.p2p.feature.onboarding.pin.OnboardingPinViewModel;
import dk.lorbelio.p2p.feature.onboarding.pin.OnboardingPinStringFactory;
import dk.lorbelio.p2p.feature.onboarding.pin.OnboardingPinFragmentInjector;
import dk.lorbelio.p2p.feature.onboarding.end.OnboardingEndFragment;
import dk.lorbelio.p2p.feature.onboarding.end.OnboardingEndViewModel;
import dk.lorbelio.p2p.feature.onboarding.end.OnboardingEndStringFactory;
import dk.lorbelio.p2p.feature.onboarding.end.OnboardingEndTextsFactory;
import dk.lorbelio.p2p.feature.onboarding.success.OnboardingSuccessFragment;
import dk.lorbelio.p2p.feature.onboarding.success.OnboardingSuccessViewModel;
import dk.lorbelio.p2p.feature.onboarding.success.OnboardingSuccessTextFactory;
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository;
import dk.lorbelio.p2p.feature.service.PaymentServiceFactory;
import dk.lorbelio.p2p.feature.service.PaymentServiceProvider;
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingProvider;
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingService;
import dk.lorbelio.p2p.feature.service.onboarding.OnboardingServiceFactory;
import dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountRepositoryFactory;
import dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountRepositoryProvider;
import dk.lorbelio.p2p.service.sync.SyncSource;
import app.onboarding.OnboardingApiFactory;
import app.onboarding.OnboardingModule;
import dk.lorbelio.p2p.feature.regainaccess.info.RegainAccessInfoFragment;
import dk.lorbelio.p2p.feature.regainaccess.info.RegainAccessInfoFragmentInjector;
import dk.lorbelio.p2p.feature.regainaccess.info.RegainAccessInfoViewModel;
import dk.lorbelio.p2p.feature.regainaccess.alias.AliasValidationViewModel;
import dk.lorbelio.p2p.feature.regainaccess.alias.RegainAccessAliasFragment;
import dk.lorbelio.p2p.feature.regainaccess.alias.RegainAccessAliasFragmentInjector;
import dk.lorbelio.p2p.feature.regainaccess.alias.RegainAccessAliasProvider;
import dk.lorbelio.p2p.feature.regainaccess.otp.RegainAccessOtpFragment;
import dk.lorbelio.p2p.feature.regainaccess.otp.RegainAccessOtpFragmentInjector;
import dk.lorbelio.p2p.feature.regainaccess.otp.RegainAccessOtpProvider;
import dk.lorbelio.p2p.feature.regainaccess.otp.RegainAccessOtpSecondaryProvider;
import dk.lorbelio.p2p.feature.regainaccess.otp.RegainAccessOtpViewModelImpl;
import dk.lorbelio.p2p.feature.regainaccess.pin.RegainAccessPinFragment;
import dk.lorbelio.p2p.feature.regainaccess.pin.RegainAccessPinFragmentInjector;
import dk.lorbelio.p2p.feature.regainaccess.pin.RegainAccessPinProvider;
import dk.lorbelio.p2p.feature.regainaccess.pin.RegainAccessPinViewModelImpl;
import dk.lorbelio.p2p.feature.regainaccess.success.RegainAccessSuccessFragment;
import dk.lorbelio.p2p.feature.regainaccess.success.RegainAccessSuccessFragmentInjector;
import dk.lorbelio.p2p.feature.regainaccess.success.RegainAccessSuccessViewModel;
import dk.lorbelio.p2p.feature.repository.regainaccess.RegainAccessRepositoryProvider;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderBinder;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderHeadersModule;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity;
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderViewModel;
import dk.lorbelio.p2p.feature.identification.provider.RequestHeaderBuilder;
import dk.lorbelio.p2p.feature.identification.missingaddressflow.MissingAddressFlowActivity;
import dk.lorbelio.p2p.feature.identification.missingaddressflow.MissingAddressFlowViewModel;
import dk.lorbelio.p2p.feature.identification.missingaddressflow.service.MissingAddressServiceProvider;
import app.playservices.ApiAvailabilityProviderHolder;
import dk.lorbelio.p2p.feature.qr.QrAnalyzerProvider;
import dk.lorbelio.p2p.feature.qr.QrBarcodeScannerProvider;
import dk.lorbelio.p2p.feature.qr.QrReaderActivity;
import dk.lorbelio.p2p.feature.qr.QrReaderFragment;
import dk.lorbelio.p2p.feature.qr.QrReaderFragmentInjector;
import dk.lorbelio.p2p.feature.qr.QrReaderInjector;
import dk.lorbelio.p2p.feature.qr.QrReaderProvider;
import dk.lorbelio.p2p.feature.qr.QrReaderViewModel;
import dk.lorbelio.p2p.ui.pos.PosScanner;
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.CardNumberFragment;
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.CardNumberFragmentInjector;
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.CardNumberViewModel;
import dk.lorbelio.p2p.feature.card.addnew.cardname.CardNameFragment;
import dk.lorbelio.p2p.feature.card.addnew.cardname.CardNameFragmentInjector;
import dk.lorbelio.p2p.feature.card.addnew.cardname.CardNameViewModel;
import dk.lorbelio.p2p.feature.card.addnew.activate.OnlineCardActivationSuccessFragment;
import dk.lorbelio.p2p.feature.card.addnew.activate.OnlineCardActivationSuccessModule;
import dk.lorbelio.p2p.feature.card.addnew.activate.OnlineCardActivationSuccessTextsFactory;
import dk.lorbelio.p2p.feature.card.addnew.activate.OnlineCardActivationSuccessViewModel;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivity;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivityInjector;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentViewModel;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressInformationCloseReasonModule;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressInformationDataModule;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressInformationFragment;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressInformationFragmentInjector;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressInformationStatusModule;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressInformationViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.bank.PayOutBankReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.payment.box.payout.myshop.PayOutMyShopReceiptViewModel;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInAliasProvider;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInCallbackProvider;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInConfirmFragmentInjectors;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInConfirmModule;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInConfirmViewModel;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInListenerProvider;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInRequestProvider;
import dk.lorbelio.p2p.feature.money.send.box.payin.BoxPayInTextProvider;
import dk.lorbelio.p2p.feature.money.send.box.payin.repository.BoxPayInRepositoryHolder;
import dk.lorbelio.p2p.feature.money.send.box.payin.repository.PayInRepositoryFactory;
import dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount.BankAccountConfirmDataProvider;
import dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount.BankAccountConfirmInjector;
import dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount.BankAccountPayOutViewModelProvider;
import dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount.BoxPayOutBankAccountConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount.BoxPayOutBankAccountConfirmViewModel;
import dk.lorbelio.p2p.feature.money.send.box.payout.myshop.BoxPayOutMyShopConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.box.payout.myshop.BoxPayOutMyShopConfirmViewModel;
import dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.BoxPayOutMobilePayUserConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.BoxPayOutMobilePayUserConfirmViewModel;
import dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.MobilePayUserConfirmDataProvider;
import dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.MobilePayUserConfirmInjector;
import dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.MobilePayUserHelperProvider;
import dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.MobilePayUserViewModelProvider;
import dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.Providers;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.BoxPayInReceiptBindings;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.BoxPayInReceiptControlProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.BoxPayInReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.BoxPayInReceiptTitleProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.BoxPayInReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.BoxPayInReceiptViewModelProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserReceiptBindings;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserReceiptModule;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserTitleProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserViewModelProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.PayOutMobilePayUserReceiptViewModel;
import dk.lorbelio.p2p.feature.box.BoxJsInterface;
import dk.lorbelio.p2p.feature.box.BoxPresenterFactory;
import dk.lorbelio.p2p.feature.box.BoxTitleFactory;
import dk.lorbelio.p2p.feature.box.BoxUrlFactory;
import dk.lorbelio.p2p.feature.box.BoxWebViewFragment;
import dk.lorbelio.p2p.feature.box.BoxWebViewFragmentMembersInjector;
import dk.lorbelio.p2p.feature.box.BoxWebViewViewModel;
import dk.lorbelio.p2p.feature.money.send.box.payout.myshop.MyShopConfirmDataProvider;
import dk.lorbelio.p2p.feature.money.send.box.payout.myshop.MyShopConfirmInjector;
import dk.lorbelio.p2p.feature.money.send.box.payout.myshop.MyShopViewModelProvider;
import dk.lorbelio.p2p.service.box.BoxService;
import dk.lorbelio.p2p.service.box.BoxServiceModule;
import dk.lorbelio.p2p.service.box.FailureFallback;
import dk.lorbelio.p2p.feature.online.delivery.DeliveryModule;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.RegisterDeliveryEmailFragment;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.RegisterDeliveryEmailInjections;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.RegisterDeliveryEmailInjector;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.RegisterDeliveryEmailViewModel;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.RegisterDeliveryEmailViewModelKey;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe.RegisterDeliveryEmailMainframeFragment;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe.RegisterDeliveryEmailMainframeInjections;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe.RegisterDeliveryEmailMainframeInjector;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe.RegisterDeliveryEmailMainframeViewModel;
import dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe.RegisterDeliveryEmailMainframeViewModelKey;
import dk.lorbelio.p2p.feature.online.delivery.AddressAutoCompleteViewModel;
import dk.lorbelio.p2p.feature.online.delivery.AddressAutoCompleteViewModelKeyProvider;
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressActivity;
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressActivityFieldInjector;
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressActivityInjector;
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressViewModel;
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressViewModelKeyProvider;
import dk.lorbelio.p2p.feature.online.delivery.edit.base.EditDeliveryAddressBaseInjector;
import dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressFragment;
import dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressInjector;
import dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressViewModel;
import dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressViewModelKeyProvider;
import dk.lorbelio.p2p.feature.online.delivery.edit.create.CreateDeliveryAddressFragment;
import dk.lorbelio.p2p.feature.online.delivery.edit.create.CreateDeliveryAddressInjector;
import dk.lorbelio.p2p.feature.online.delivery.edit.create.CreateDeliveryAddressViewModel;
import dk.lorbelio.p2p.feature.online.delivery.edit.create.CreateDeliveryAddressViewModelKey;
import dk.lorbelio.p2p.feature.online.delivery.edit.home.EditHomeDeliveryAddressBindings;
import dk.lorbelio.p2p.feature.online.delivery.edit.home.EditHomeDeliveryAddressFragment;
import dk.lorbelio.p2p.feature.online.delivery.edit.home.EditHomeDeliveryAddressInjector;
import dk.lorbelio.p2p.feature.online.delivery.edit.home.EditHomeDeliveryAddressViewModel;
import dk.lorbelio.p2p.feature.online.delivery.edit.home.EditHomeDeliveryAddressViewModelKey;
import dk.lorbelio.p2p.feature.online.delivery.edit.other.EditOtherDeliveryAddressFragment;
import dk.lorbelio.p2p.feature.online.delivery.edit.other.EditOtherDeliveryAddressInjector;
import dk.lorbelio.p2p.feature.online.delivery.edit.other.EditOtherDeliveryAddressViewModel;
import dk.lorbelio.p2p.feature.online.delivery.edit.other.EditOtherDeliveryAddressViewModelKey;
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationActivity;
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationInjector;
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationViewModel;
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationViewModelKey;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.RegisterHomeAddressFragment;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.RegisterHomeAddressInjections;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.RegisterHomeAddressInjector;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.RegisterHomeAddressViewModel;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.RegisterHomeAddressViewModelKey;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe.RegisterDeliveryHomeAddressMainframeFragment;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe.RegisterDeliveryHomeAddressMainframeInjections;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe.RegisterDeliveryHomeAddressMainframeInjector;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe.RegisterDeliveryHomeAddressMainframeViewModel;
import dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe.RegisterDeliveryHomeAddressMainframeViewModelKey;
import dk.lorbelio.p2p.feature.online.delivery.registration.start.RegisterDeliveryStartFragment;
import dk.lorbelio.p2p.feature.online.delivery.registration.start.RegisterDeliveryStartInjector;
import dk.lorbelio.p2p.feature.online.delivery.repository.AddressRepositoryFactory;
import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.MainframeDeliveryDataSource;
import dk.lorbelio.p2p.feature.online.delivery.service.AddressService;
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository;
import dk.lorbelio.p2p.feature.online.delivery.service.DanishAddressWebApiImpl;
import dk.lorbelio.p2p.feature.online.delivery.service.DeliveryServiceFactory;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData;
import dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmCloseReasonModule;
import dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmDataModule;
import dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmFragment;
import dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmFragmentInjector;
import dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmReceiptDataModule;
import dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmReceiptModule;
import dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmStatusModule;
import dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmViewModel;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressDeliveryCloseReasonModule;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressDeliveryDataModule;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressDeliveryFragmentInjector;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressDeliverySelectionFragment;
import dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressDeliverySelectionViewModel;
import tracking.OnlinePaymentTracker;
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason;
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepository;
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepositoryFactory;
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepositoryModule;
import dk.lorbelio.p2p.feature.online.payment.service.OnlinePaymentServiceModule;
import dk.lorbelio.p2p.feature.online.payment.start.OnlinePaymentActivityHelper;
import dk.lorbelio.p2p.feature.online.payment.start.OnlinePaymentStartFragment;
import dk.lorbelio.p2p.feature.online.payment.start.OnlinePaymentStartViewModel;
import dk.lorbelio.p2p.feature.online.payment.threedsecure.OnlineThreeDSecureFactoryModule;
import dk.lorbelio.p2p.feature.online.payment.threedsecure.OnlineThreeDSecureFragment;
import dk.lorbelio.p2p.feature.online.payment.threedsecure.OnlineThreeDSecureFragmentInjector;
import dk.lorbelio.p2p.feature.online.payment.threedsecure.OnlineThreeDSecurePaymentDetailsProvider;
import dk.lorbelio.p2p.feature.online.payment.threedsecure.OnlineThreeDSecureReferenceProvider;
import dk.lorbelio.p2p.feature.online.payment.threedsecure.OnlineThreeDSecureUrlProvider;
import dk.lorbelio.p2p.feature.online.payment.threedsecure.OnlineThreeDSecureViewModel;
import dk.lorbelio.p2p.feature.online.payment.threedsecure.ThreeDSecureArgs;
import dk.lorbelio.p2p.feature.online.user.repository.OnlineUserRepositoryFactory;
import dk.lorbelio.p2p.feature.online.user.repository.OnlineUserRepositoryModule;
import dk.lorbelio.p2p.feature.online.user.service.OnlineUserServiceFactory;
import dk.lorbelio.p2p.feature.online.repository.OnlineRepository;
import dk.lorbelio.p2p.feature.online.repository.OnlineRepositoryModule;
import dk.lorbelio.p2p.feature.online.repository.OnlineRepositoryProvider;
import dk.lorbelio.p2p.feature.repository.accounts.AccountsRepository;
import dk.lorbelio.p2p.feature.repository.profiletoken.ProfileTokenCache;
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository;
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepositoryProvider;
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepositoryFactory;
import dk.lorbelio.p2p.feature.service.login.LoginIntrepidFactory;
import dk.lorbelio.p2p.feature.service.login.LoginMainframeFactory;
import dk.lorbelio.p2p.feature.service.login.LoginMainframeProviderFactory;
import dk.lorbelio.p2p.feature.service.login.LoginModule;
import dk.lorbelio.p2p.feature.service.login.LoginService;
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService;
import dk.lorbelio.p2p.feature.service.login.mainframe.MainframeLoginService;
import dk.lorbelio.p2p.feature.service.pos.ContextUtilsProvider;
import dk.lorbelio.p2p.feature.service.pos.PosModule;
import dk.lorbelio.p2p.feature.service.pos.PosServiceCacheDecorator;
import dk.lorbelio.p2p.feature.service.settingsaccount.AccountService;
import dk.lorbelio.p2p.feature.settings.account.AccountModule;
import dk.lorbelio.p2p.feature.settings.account.AccountRepositoryProvider;
import dk.lorbelio.p2p.feature.settings.account.AccountServiceProvider;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.CountryHelperProvider;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.helper.DeepLinkHandlerBinder;
import dk.lorbelio.p2p.helper.FeatureProvider;
import dk.lorbelio.p2p.helper.LocaleConfigProvider;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.helper.ValueProvider;
import dk.lorbelio.p2p.helper.imageloader.AvatarInitialsBinder;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.helper.imageloader.ImageLoaderProvider;
import dk.lorbelio.p2p.helper.imageloader.ImageLoaderProviderModule;
import dk.lorbelio.p2p.language.LanguageManager;
import dk.lorbelio.p2p.preferences.PersistedAlias;
import dk.lorbelio.p2p.preferences.PreferencesFactory;
import dk.lorbelio.p2p.preferences.PreferencesProvider;
import dk.lorbelio.p2p.push.PushMessageJobService;
import dk.lorbelio.p2p.push.PushMessageJobServiceInjector;
import dk.lorbelio.p2p.push.PushNotifier;
import dk.lorbelio.p2p.push.PushMessageHandler;
import dk.lorbelio.p2p.push.PushServiceFieldInjector;
import dk.lorbelio.p2p.service.ClientInstanceHolder;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.FeatureServiceFactory;
import dk.lorbelio.p2p.service.OperationalStatusService;
import dk.lorbelio.p2p.service.SendMoneyRepository;
import dk.lorbelio.p2p.service.SendMoneyRepositoryFactory;
import dk.lorbelio.p2p.service.ServiceInstanceFactoryTwo;
import dk.lorbelio.p2p.service.alias.AliasLookupService;
import dk.lorbelio.p2p.service.alias.AliasLookupServiceFactory;
import dk.lorbelio.p2p.service.alias.AliasResolver;
import dk.lorbelio.p2p.service.alias.AliasResolverServiceFactory;
import dk.lorbelio.p2p.service.alias.AliasServiceProvider;
import dk.lorbelio.p2p.service.background.PayFromLockScreenService;
import dk.lorbelio.p2p.service.background.PayFromLockScreenServiceWiring;
import dk.lorbelio.p2p.service.terms.TermsAdapter;
import dk.lorbelio.p2p.service.terms.TermsService;
import dk.lorbelio.p2p.service.terms.TermsServiceProvider;
import dk.lorbelio.p2p.service.toggle.ToggleService;
import dk.lorbelio.p2p.service.userretail.UserRetailAdapter;
import dk.lorbelio.p2p.service.userretail.UserRetailService;
import dk.lorbelio.p2p.service.userretail.UserRetailServiceFactory;
import dk.lorbelio.p2p.ui.CustomUriActivity;
import dk.lorbelio.p2p.ui.CustomUriActivitySetters;
import dk.lorbelio.p2p.ui.PayFragment;
import dk.lorbelio.p2p.ui.confirm.ConfirmFragment;
import dk.lorbelio.p2p.ui.confirm.ConfirmFragmentSetters;
import dk.lorbelio.p2p.domain.profile.HasProfileFlagUseCase;
import dk.lorbelio.p2p.feature.MainActivityViewModel;
import dk.lorbelio.p2p.feature.actionabletoast.repository.ToastRepository;
import dk.lorbelio.p2p.feature.actionabletoast.repository.ToastRepositoryFactory;
import dk.lorbelio.p2p.feature.actionabletoast.repository.ToastsRepositoryProvider;
import dk.lorbelio.p2p.feature.actionrequest.service.ActionRequestServiceModule;
import dk.lorbelio.p2p.feature.actionrequest.service.ActionRequestServiceProvider;
import dk.lorbelio.p2p.feature.activity.activityList.repository.BadgeCountRepositoryProvider;
import dk.lorbelio.p2p.feature.activity.activityList.service.PendingActivitiesServiceFactory;
import dk.lorbelio.p2p.feature.connect.service.ConnectServiceModule;
import dk.lorbelio.p2p.feature.connect.service.ConnectServiceProvider;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivity;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationFragment;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationFragmentInjector;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationTextProvider;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationViewModel;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftFragmentArgs;
import dk.lorbelio.p2p.feature.gifts.receive.giftcard.GiftCardViewModel;
import dk.lorbelio.p2p.feature.gifts.receive.giftcard.ReceiveGiftCardGreetingFragment;
import dk.lorbelio.p2p.feature.gifts.receive.moneygift.MoneyGiftViewModel;
import dk.lorbelio.p2p.feature.gifts.receive.moneygift.ReceiveMoneyGiftGreetingFragment;
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftViewModel;
import dk.lorbelio.p2p.feature.gifts.redeem.GiftsRedeemFragment;
import dk.lorbelio.p2p.feature.gifts.redeem.GiftsRedeemFragmentInjector;
import dk.lorbelio.p2p.feature.gifts.redeem.GiftsRedeemViewModel;
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository;
import dk.lorbelio.p2p.feature.gifts.service.GiftsServiceFactory;
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity;
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivityNotifyInjector;
import dk.lorbelio.p2p.feature.gifts.ui.GiftsViewModel;
import dk.lorbelio.p2p.feature.gifts.vault.GiftVaultFragment;
import dk.lorbelio.p2p.feature.gifts.vault.GiftVaultFragmentInjector;
import dk.lorbelio.p2p.feature.gifts.vault.GiftVaultViewModel;
import dk.lorbelio.p2p.feature.gifts.voucher.GiftsVoucherFragment;
import dk.lorbelio.p2p.feature.gifts.voucher.GiftsVoucherFragmentInjector;
import dk.lorbelio.p2p.feature.gifts.voucher.GiftsVoucherViewModel;
import dk.lorbelio.p2p.feature.gifts.voucher.VoucherDetailsFactory;
import dk.lorbelio.p2p.feature.gifts.card.GiftCardDetailsFieldInjector;
import dk.lorbelio.p2p.feature.gifts.card.GiftCardDetailsFragment;
import dk.lorbelio.p2p.feature.gifts.card.GiftCardDetailsSecurityFactory;
import dk.lorbelio.p2p.feature.gifts.card.GiftCardDetailsServiceFactory;
import dk.lorbelio.p2p.feature.gifts.card.GiftCardDetailsTagFactory;
import dk.lorbelio.p2p.feature.gifts.card.GiftCardDetailsViewModel;
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsDataProvider;
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsFieldSetter;
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsFragment;
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsViewModel;
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.GiftDataExtractor;
import dk.lorbelio.p2p.feature.gifts.greeting.FragmentArgsExtractor;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationAmountProvider;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationFieldSetter;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationFragment;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationTypeProvider;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingFieldSetter;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingFragment;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingFragmentArgsAccessor;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingViewModel;
import dk.lorbelio.p2p.feature.gifts.greeting.giftcard.GiftCardFieldSetter;
import dk.lorbelio.p2p.feature.gifts.greeting.giftcard.GiftGreetingCardFragment;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GiftPayOutToMyShopConfirmFragment;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GiftPayOutToMyShopConfirmInjector;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GiftPayOutToMyShopConfirmMessageProvider;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GiftPayOutToMyShopConfirmRecipientProvider;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GiftPayOutToMyShopConfirmViewModel;
import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewFragment;
import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewFragmentInjector;
import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewGiftDataProvider;
import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewHelper;
import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewTextProvider;
import dk.lorbelio.p2p.feature.gifts.purchase.overview.PurchaseOverviewViewModel;
import dk.lorbelio.p2p.feature.gifts.wrapping.GiftTypeFactory;
import dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingFragment;
import dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingFragmentArgsProvider;
import dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingFragmentInjector;
import dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingViewModel;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageFragment;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageViewModel;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageFieldSetter;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductConfigurationFragment;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductConfigurationViewModel;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductConfigurationFieldSetter;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductTitleProvider;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductDescriptionProvider;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductIdProvider;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductCodeProvider;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductOptionsProvider;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration.MarketplaceProductStepProvider;
import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmFragment;
import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmViewModel;
import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmDataProvider;
import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmFieldSetter;
import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmReceiptProvider;
import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmPurchaseProvider;
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptFragment;
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptViewModel;
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptTextProvider;
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptTypeProvider;
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptFragmentHelper;
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptFragmentInjector;
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptPurchaseProvider;
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptStateProvider;
import dk.lorbelio.p2p.feature.gifts.receipt.refund.GiftsRefundReceiptFragment;
import dk.lorbelio.p2p.feature.gifts.receipt.refund.GiftsRefundReceiptViewModel;
import dk.lorbelio.p2p.feature.gifts.receipt.refund.GiftsRefundReceiptTextProvider;
import dk.lorbelio.p2p.feature.gifts.receipt.refund.GiftsRefundReceiptFragmentInjector;
import dk.lorbelio.p2p.feature.gifts.receipt.refund.GiftsRefundResourcesProvider;
import dk.lorbelio.p2p.feature.gifts.money.configuration.MoneyGiftGreetingFragment;
import dk.lorbelio.p2p.feature.gifts.money.configuration.MoneyGiftConfigurationViewModel;
import dk.lorbelio.p2p.feature.gifts.money.configuration.MoneyGiftConfigurationInjector;
import dk.lorbelio.p2p.feature.gifts.money.receive.selectreceiver.ReceiveMoneyGiftSelectReceiverFragment;
import dk.lorbelio.p2p.feature.gifts.money.receive.selectreceiver.ReceiveMoneyGiftSelectReceiverViewModel;
import dk.lorbelio.p2p.feature.gifts.money.receive.selectreceiver.ReceiveMoneyGiftSelectReceiverInjector;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmFragment;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmViewModel;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmMessageProvider;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmInjector;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptFragment;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptViewModel;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptMessageProvider;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptRecipientProvider;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.GiftPayOutMyShopReceiptFragment;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.GiftPayOutMyShopReceiptViewModel;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.GiftPayOutMyShopReceiptMessageProvider;
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.GiftPayOutMyShopReceiptRecipientProvider;
import dk.lorbelio.p2p.feature.help.MvvmFragmentInjector;
import dk.lorbelio.p2p.feature.help.login.HelpFromLoginFragment;
import dk.lorbelio.p2p.feature.help.login.LoginHelpViewModel;
import dk.lorbelio.p2p.feature.repository.profile.ProfileRepository;
import dk.lorbelio.p2p.feature.service.pos.PosViewModelProvider;
import dk.lorbelio.p2p.feature.subscriptions.service.SubscriptionsServiceFactory;
import dk.lorbelio.p2p.push.service.NotificationRepositoryFactory;
import dk.lorbelio.p2p.push.service.PushDataSourceFactory;
import dk.lorbelio.p2p.push.service.PushRegistrationServiceFactory;
import dk.lorbelio.p2p.push.PushMessagingService;
import dk.lorbelio.p2p.push.PushServiceInjector;
import dk.lorbelio.p2p.push.PushServiceMemberInjector;
import dk.lorbelio.p2p.push.service.PushStatusFactory;
import dk.lorbelio.p2p.security.JweModule;
import dk.lorbelio.p2p.security.JweProviderFactory;
import dk.lorbelio.p2p.service.ManagerInstanceHolder;
import dk.lorbelio.p2p.ui.AppProviders;
import dk.lorbelio.p2p.ui.IntrepidServiceProvider;
import dk.lorbelio.p2p.ui.MainFragment;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.MainActivityInjector;
import dk.lorbelio.p2p.ui.ProfileRepositoryProvider;
import dk.lorbelio.p2p.ui.ProfileServiceProvider;
import dk.lorbelio.p2p.ui.ToastViewModel;
import dk.lorbelio.p2p.ui.StringProvider;
import dk.lorbelio.p2p.ui.appswitch.AppSwitchActivity;
import dk.lorbelio.p2p.ui.appswitch.AppSwitchActivityInjector;
import dk.lorbelio.p2p.ui.bottomnavigation.BottomNavigationProvider;
import dk.lorbelio.p2p.ui.connect.ConnectActivity;
import dk.lorbelio.p2p.ui.connect.ConnectOverviewFragment;
import dk.lorbelio.p2p.ui.connect.ConnectOverviewFragmentInjector;
import dk.lorbelio.p2p.ui.connect.ConnectScopesActivity;
import dk.lorbelio.p2p.ui.connect.ConnectSigninFragment;
import dk.lorbelio.p2p.ui.connect.ConnectSigninFragmentInjector;
import dk.lorbelio.p2p.ui.contact.ContactFragment;
import dk.lorbelio.p2p.ui.contact.ContactFragmentInjector;
import dk.lorbelio.p2p.ui.activity.ReceiptFragmentFieldSetters;
import dk.lorbelio.p2p.ui.login.LoginActivity;
import dk.lorbelio.p2p.ui.login.LoginFieldInjector;
import dk.lorbelio.p2p.ui.login.LoginFragment;
import dk.lorbelio.p2p.ui.login.LoginFragmentInjector;
import dk.lorbelio.p2p.ui.login.LoginServiceProvider;
import dk.lorbelio.p2p.ui.login.LoginSimpleIntroductionFragment;
import dk.lorbelio.p2p.ui.login.LoginSimpleIntroductionFragmentInjector;
import dk.lorbelio.p2p.ui.login.LoginViewModel;
import dk.lorbelio.p2p.ui.online.ReceiptFragmentImageLoaderInjector;
import dk.lorbelio.p2p.ui.receipts.ReceiptFragment;
import dk.lorbelio.p2p.ui.receipts.ReceiptFragmentNotifierInjector;
import dk.lorbelio.p2p.ui.receipts.ReceiptsListFragment;
import dk.lorbelio.p2p.ui.receipts.ReceiptsListFragmentNotifierInjector;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsAgreementFragment;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsAgreementFragmentInjector;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsExistingUserFragment;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsExistingUserFragmentInjector;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsNewUserFragment;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsNewUserFragmentInjector;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsOtpFragment;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsOtpFragmentInjector;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsSuccessFragment;
import dk.lorbelio.p2p.ui.receipts.register.RegisterReceiptsSuccessFragmentInjector;
import dk.lorbelio.p2p.ui.recurring.SubscriptionsActivity;
import dk.lorbelio.p2p.ui.recurring.SubscriptionsActivityInjector;
import dk.lorbelio.p2p.ui.recurring.SubscriptionsLoginFragment;
import dk.lorbelio.p2p.ui.recurring.SubscriptionsLoginFragmentInjector;
import dk.lorbelio.p2p.ui.recurring.SubscriptionsLoginViewModel;
import dk.lorbelio.p2p.service.RecurringPaymentService;
import dk.lorbelio.p2p.ui.settings.SettingsCreditCardReceiptsFragment;
import dk.lorbelio.p2p.ui.settings.SettingsCreditCardReceiptsInjector;
import dk.lorbelio.p2p.ui.settings.SettingsFragment;
import dk.lorbelio.p2p.ui.settings.SettingsFragmentInjector;
import dk.lorbelio.p2p.ui.settings.SettingsInvoiceFragment;
import dk.lorbelio.p2p.ui.settings.SettingsInvoiceInjector;
import dk.lorbelio.p2p.ui.settings.SettingsInvoiceViewModel;
import dk.lorbelio.p2p.ui.settings.SettingsPayWithoutPinFragment;
import dk.lorbelio.p2p.ui.settings.SettingsPayWithoutPinInjector;
import dk.lorbelio.p2p.ui.settings.SettingsPayWithoutPinNotAvailableFragment;
import dk.lorbelio.p2p.ui.settings.SettingsPayWithoutPinNotAvailableInjector;
import dk.lorbelio.p2p.ui.settings.address.SettingsAddressFragment;
import dk.lorbelio.p2p.ui.settings.address.SettingsAddressFragmentInjector;
import dk.lorbelio.p2p.ui.settings.address.SettingsAddressesLegacyFragment;
import dk.lorbelio.p2p.ui.settings.address.SettingsAddressesLegacyFragmentInjector;
import dk.lorbelio.p2p.ui.scan.ScanAndPayTestActivity;
import dk.lorbelio.p2p.ui.send.SendArgsReader;
import dk.lorbelio.p2p.ui.send.SendFragment;
import dk.lorbelio.p2p.ui.send.SendScreenInjector;
import dk.lorbelio.p2p.ui.send.SendViewModel;
import dk.lorbelio.p2p.ui.settings.connect.SettingsConnectDetailFragment;
import dk.lorbelio.p2p.ui.settings.connect.SettingsConnectDetailFragmentInjector;
import dk.lorbelio.p2p.ui.settings.connect.SettingsConnectListFragment;
import dk.lorbelio.p2p.ui.settings.connect.SettingsConnectListFragmentInjector;
import dk.lorbelio.p2p.ui.utils.avatar.initials.ColorResolverProvider;
import dk.lorbelio.p2p.ui.utils.avatar.initials.InitialsAvatarFactory;
import dk.lorbelio.p2p.ui.utils.avatar.initials.InitialsAvatarGenerator;
import dk.lorbelio.p2p.ui.utils.avatar.initials.InitialsAvatarProvider;
import dk.lorbelio.p2p.ui.utils.avatar.initials.InitialsExtractorProvider;
import dk.lorbelio.p2p.ui.utils.avatar.user.UserAvatarFactory;
import dk.lorbelio.p2p.ui.utils.avatar.user.UserAvatarSourceFactory;
import dk.lorbelio.p2p.ui.utils.avatar.user.UserAvatarSource;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.utils.SanitizedDeviceInfo;
import dk.lorbelio.p2p.widget.DialogViewModel;
import dk.lorbelio.p2p.widget.ListenerBinder;
import dk.lorbelio.p2p.widget.TextDialogFragment;
import dk.lorbelio.p2p.widget.imageview.AvatarImageView;
import dk.lorbelio.p2p.widget.imageview.InitialsAvatarBinder;
import dk.lorbelio.p2p.widget.imageview.UserAvatarBinder;
import dk.lorbelio.p2p.widget.imageview.UserImageView;
import dk.lorbelio.p2p.widget.slider.SliderBar;
import dk.lorbelio.p2p.widget.slider.SliderBarInjector;
import dk.lorbelio.p2p.widget.slider.SliderSeekBar;
import dk.lorbelio.p2p.widget.slider.SliderSeekBarInjector;

import injection.InjectorComponent;
import injectors.LegacyFragmentInjector;

import io.reactivex.Scheduler;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import text.TextService;
import text.BackendTextService;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivityMembersInjector;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerConfigurationProvider;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerFragment;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerFragmentMembersInjector;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerHelperProvider;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerImageLoaderProvider;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerLoaderManagerProvider;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerPermissionHelperProvider;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerRecipientsProvider;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel2;
import dk.lorbelio.p2p.feature.contactpicker.service.ContactRepositoryFactory;
import dk.lorbelio.p2p.feature.contactpicker.service.ContactRepositoryProvider;
import dk.lorbelio.p2p.feature.contactpicker.service.SuggestedContactsServiceProvider;
import dk.lorbelio.p2p.feature.home.HomeFragment;
import dk.lorbelio.p2p.feature.home.HomeFragmentInjector;
import dk.lorbelio.p2p.feature.home.HomeFragmentViewModel;
import dk.lorbelio.p2p.feature.home.HomeHelperFactory;
import dk.lorbelio.p2p.feature.home.HomeModule;
import dk.lorbelio.p2p.feature.home.HomeRecipientsFactory;
import dk.lorbelio.p2p.feature.home.HomeSendUriFactory;
import dk.lorbelio.p2p.feature.home.HomeTitleFactory;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivityInjector;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowDataFactory;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdOriginFactory;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdSourceNameFactory;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel;
import dk.lorbelio.p2p.feature.identification.fullidflow.FullIdFlowActivity;
import dk.lorbelio.p2p.feature.identification.fullidflow.FullIdFlowModule;
import dk.lorbelio.p2p.feature.identification.fullidflow.FullIdFlowViewModel;
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressActivity;
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressArgs;
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressViewModel;
import dk.lorbelio.p2p.feature.scan.ScanActivity;
import dk.lorbelio.p2p.feature.scan.ScanActivityInjector;
import dk.lorbelio.p2p.service.signatureauthorization.SignatureAuthorizationServiceImpl;
import dk.lorbelio.p2p.ui.utils.bitmaps.BitmapSourceProvider_Factory;
import dk.lorbelio.p2p.ui.utils.bitmaps.ImageBitmapLoaderFactory;
import providers.ParamProviderFactory;
import providers.ScanAndPayProvider;
import dk.lorbelio.p2p.feature.identification.fullid.FullIdDependencyFactory;
import dk.lorbelio.p2p.feature.identification.fullid.passport.info.PassportInfoFragment;
import dk.lorbelio.p2p.feature.identification.fullid.passport.info.PassportInfoHelperFactory;
import dk.lorbelio.p2p.feature.identification.fullid.passport.info.PassportInfoInjector;
import dk.lorbelio.p2p.feature.identification.fullid.passport.info.PassportInfoViewModel;
import dk.lorbelio.p2p.feature.identification.missingaddress.info.MissingAddressInfoFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.info.MissingAddressInfoInjector;
import dk.lorbelio.p2p.feature.identification.missingaddress.info.MissingAddressInfoViewModel;
import imaging.ImageConverter;
// the account, loyalty, direct-consent, invoice sign-up and one-off payment screens
import app.accounts.AccountQueryUseCase;
import app.accounts.GetAccountUseCase;
import dk.lorbelio.p2p.domain.subscriptions.LoadOneOffPaymentDetailsUseCase;
import dk.lorbelio.p2p.feature.invoice.ui.direct.ConsentIntentReader;
import dk.lorbelio.p2p.feature.invoice.ui.direct.DirectConsentMembersInjector;
import dk.lorbelio.p2p.feature.invoice.ui.direct.DirectConsentMessageProvider;
import dk.lorbelio.p2p.feature.invoice.ui.direct.DirectConsentTitleProvider;
import dk.lorbelio.p2p.feature.invoice.ui.direct.InvoiceDirectConsentActivity;
import dk.lorbelio.p2p.feature.invoice.ui.direct.InvoiceDirectConsentViewModel;
import dk.lorbelio.p2p.feature.invoice.ui.register.RegisterInvoiceActivity;
import dk.lorbelio.p2p.feature.loyalty.LoyaltyActivity;
import dk.lorbelio.p2p.feature.loyalty.LoyaltyViewModel;
import dk.lorbelio.p2p.feature.settings.account.AccountActivity;
import dk.lorbelio.p2p.feature.settings.account.AccountActivityInjector;
import dk.lorbelio.p2p.feature.settings.account.AccountCountryProvider;
import dk.lorbelio.p2p.feature.settings.account.AccountPaymentSourceProvider;
import dk.lorbelio.p2p.feature.settings.account.AccountViewModel;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentArgsAccessor;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentCallbacksProvider;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentFragment;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentFragmentInjector;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentModelFactory;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentModelInjector;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentResourcesProvider;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentSubtitleProvider;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentTitleProvider;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentViewModel;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentViewModelFactory;
// the planned invoice payment, the invoice failure receipt, the MyShop charge, subscriptions
import dk.lorbelio.p2p.feature.invoice.ui.confirm.FuturePaymentFragmentMembersInjector;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.FuturePaymentTitleProvider;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceConfirmViewModel;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceFuturePaymentFragment;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.FailedReceiptMembersInjector;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceFailedReceiptArgs;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceFailedReceiptFragment;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceFailureReceiptViewModel;
import dk.lorbelio.p2p.feature.myshop.repository.MyShopRepository;
import dk.lorbelio.p2p.feature.myshop.repository.MyShopRepositoryProvider;
import dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmAliasProvider;
import dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmAmountProvider;
import dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmArgs;
import dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmFieldInjector;
import dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmFragment;
import dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmHandlerProvider;
import dk.lorbelio.p2p.feature.myshop.ui.confirm.MyShopConfirmViewModel;
import dk.lorbelio.p2p.feature.myshop.ui.receipt.MyShopReceiptFieldInjector;
import dk.lorbelio.p2p.feature.myshop.ui.receipt.MyShopReceiptFragment;
import dk.lorbelio.p2p.feature.myshop.ui.receipt.MyShopReceiptStringProvider;
import dk.lorbelio.p2p.feature.myshop.ui.receipt.MyShopReceiptViewModel;
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.PaymentSourceArguments;
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.PaymentSourcePickerImpl;
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.PaymentSourcePickerInjector;
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.PaymentSourcePickerInjectors;
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.PaymentSourcePickerModule;
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment;
import dk.lorbelio.p2p.feature.online.payment.paysources.repository.OnlinePaymentSourcesRepositoryFactory;
import dk.lorbelio.p2p.feature.online.payment.paysources.repository.PaySourcesRepositoryModule;
import dk.lorbelio.p2p.feature.online.payment.paysources.service.OnlinePaymentCardsServiceFactory;
import dk.lorbelio.p2p.feature.online.payment.paysources.service.PaySourcesServiceModule;
import dk.lorbelio.p2p.feature.settings.deliveryaddress.SettingsAddressesFragment;
import dk.lorbelio.p2p.feature.settings.deliveryaddress.SettingsAddressesFragmentInjector;
import dk.lorbelio.p2p.feature.settings.deliveryaddress.SettingsAddressesViewModel;
import dk.lorbelio.p2p.domain.subscriptions.LoadRecurringPaymentDetailsUseCase;
import dk.lorbelio.p2p.feature.subscriptions.SubscriptionsModule;
import dk.lorbelio.p2p.feature.subscriptions.SubscriptionsFragmentInjector;
import dk.lorbelio.p2p.feature.subscriptions.SubscriptionsPaymentsFragment;
import dk.lorbelio.p2p.feature.subscriptions.SubscriptionsPaymentsTabViewModel;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementDetailsFragment;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementDetailsFragmentInjector;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementDetailsTitleProvider;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementDetailsViewModel;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab.AgreementInfoTabFragment;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab.InfoTabFragmentInjector;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab.InfoTabViewModel;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.overviewtab.OverviewTabFragment;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.overviewtab.OverviewTabFragmentInjector;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.overviewtab.OverviewTabViewModel;
import dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsOverviewFragment;
import dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsOverviewFragmentInjector;
import dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsOverviewViewModel;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.RecurringPaymentFragmentArgs;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.RecurringPaymentViewModel;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.SubscriptionsRecurringPaymentFragment;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.SubscriptionsRecurringPaymentFragmentInjector;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry.RetryPaymentFragmentHelper;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry.SubscriptionsRecurringRetryPaymentFragment;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry.SubscriptionsRecurringRetryPaymentFragmentInjector;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry.SubscriptionsRecurringRetryPaymentViewModel;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry.SubscriptionsRecurringRetryResourcesProvider;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry.SubscriptionsRecurringRetryViewModelFactory;
import dk.lorbelio.p2p.ui.dev.BackendTogglesActivity;
import dk.lorbelio.p2p.ui.dev.BackendTogglesInjector;
import dk.lorbelio.p2p.ui.dev.BackendTogglesViewModel;
import dk.lorbelio.p2p.feature.regainaccess.withcard.alias.RegainAccessWithCardAliasFragment;
import dk.lorbelio.p2p.feature.regainaccess.withcard.alias.WithCardAliasViewModel;
import dk.lorbelio.p2p.feature.regainaccess.withcard.info.RegainAccessWithCardInfoFragment;
import dk.lorbelio.p2p.feature.regainaccess.withcard.info.RegainAccessWithCardInfoFragmentInjector;
import dk.lorbelio.p2p.feature.regainaccess.withcard.info.RegainAccessWithCardInfoViewModel;
import dk.lorbelio.p2p.feature.regainaccess.withcard.otp.RegainAccessWithCardOtpFragment;
import dk.lorbelio.p2p.feature.regainaccess.withcard.otp.RegainAccessWithCardOtpSessionBlockedProvider;
import dk.lorbelio.p2p.feature.regainaccess.withcard.otp.RegainAccessWithCardOtpViewModel;
import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.EnterDigitsViewModel;
import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.RegainAccessWithCardEnterDigitsFragment;
import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.RegainAccessWithCardEnterDigitsFragmentInjector;
import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.RegainAccessWithCardEnterDigitsSessionBlockedProvider;
import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.RegainAccessWithCardValidationDataProvider;
import dk.lorbelio.p2p.feature.regainaccess.withcard.pin.ChangePinViewModel;
import dk.lorbelio.p2p.feature.regainaccess.withcard.pin.RegainAccessWithCardPinFragment;
import dk.lorbelio.p2p.feature.settings.alias.ChangeAliasActivity;
import dk.lorbelio.p2p.feature.settings.email.ui.SettingsEmailAddressProvider;
import dk.lorbelio.p2p.feature.settings.email.ui.SettingsEmailFragment;
import dk.lorbelio.p2p.feature.settings.email.ui.SettingsEmailFragmentInjector;
import dk.lorbelio.p2p.feature.settings.email.ui.SettingsEmailViewModel;
import dk.lorbelio.p2p.feature.settings.nameandaddress.NameAndAddressFragment;
import dk.lorbelio.p2p.feature.settings.nameandaddress.NameAndAddressFragmentInjector;
import dk.lorbelio.p2p.feature.settings.nameandaddress.NameAndAddressViewModel;
import app.profile.ObservableIdentity;
import app.profile.ObservableIdentityFactory;
import app.profile.ObservableIdentityProvider;
import dk.lorbelio.p2p.domain.profile.LoadProfileMenuUseCase;
import dk.lorbelio.p2p.domain.user.GetUserAlias;
import dk.lorbelio.p2p.domain.user.GetUserName;
import dk.lorbelio.p2p.feature.profile.ProfileFragment;
import dk.lorbelio.p2p.feature.profile.ProfileFragmentInjector;
import dk.lorbelio.p2p.feature.profile.ProfileRouterProvider;
import dk.lorbelio.p2p.feature.profile.ProfileViewModel;
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipDetailFragment;
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipDetailFragmentInjector;
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipDetailViewModel;
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipsFragment;
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipsFragmentInjector;
import dk.lorbelio.p2p.feature.loyalty.LoyaltyMembershipsViewModel;
import dk.lorbelio.p2p.feature.loyalty.ProvideMembershipFactory;
import dk.lorbelio.p2p.feature.loyalty.ProvideMembershipTitleFactory;
import dk.lorbelio.p2p.feature.loyalty.service.LoyaltyMembershipsServiceProvider;
import dk.lorbelio.p2p.feature.loyalty.service.LoyaltyService;
import dk.lorbelio.p2p.feature.loyalty.service.LoyaltyServiceModule;
import dk.lorbelio.p2p.feature.settings.alias.ChangeAliasViewModel;
import dk.lorbelio.p2p.feature.settings.alias.alias.AliasChangeViewModel;
import dk.lorbelio.p2p.feature.settings.alias.alias.ChangeAliasFragment;
import dk.lorbelio.p2p.feature.settings.alias.alias.ChangeAliasFragmentInjector;
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpDataModelProvider;
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpFragment;
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpFragmentInjector;
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpViewModel;
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmActivity;
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmFragmentInjector;
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmResultFactory;
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmStateFactory;
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmViewModel;
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmViewModel2;
import dk.lorbelio.p2p.feature.money.send.pos.PosModelFactory;
import dk.lorbelio.p2p.feature.money.send.pos.PosModelFactory2;
import dk.lorbelio.p2p.feature.money.send.pos.PosModelFactory3;
import dk.lorbelio.p2p.feature.money.send.pos.PosWebSocketFactory;
import dk.lorbelio.p2p.feature.service.pos.PosRepositoryProvider;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pAliasProvider;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pAmountProvider;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmFragmentArgsAccessor;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmInjector;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmViewModel;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pHelperProvider;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pPaymentRepository;
import app.money.P2pConfirmFactory;
import app.money.P2pConfirmModule;
import app.money.P2pSimpleConfirmFactory;
import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.feature.component.message.ImagePickerHolder;
import dk.lorbelio.p2p.feature.component.message.MessageHandlerModule;
import dk.lorbelio.p2p.feature.component.message.repository.MessageImageRepository;
import dk.lorbelio.p2p.feature.component.message.repository.MessageRepositoryFactory;
import dk.lorbelio.p2p.feature.component.message.repository.MessageRepositoryModule;
import dk.lorbelio.p2p.feature.request.repository.RequestRepository;
import dk.lorbelio.p2p.feature.request.repository.RequestRepositoryFactory;
import dk.lorbelio.p2p.feature.request.repository.RequestRepositoryModule;
import dk.lorbelio.p2p.feature.request.repository.RequestServiceFactory;
import dk.lorbelio.p2p.feature.request.ui.RequestFragment;
import dk.lorbelio.p2p.feature.request.ui.RequestFragmentInjector;
import dk.lorbelio.p2p.feature.request.ui.RequestFragmentProviders;
import dk.lorbelio.p2p.feature.request.ui.RequestViewModel;
import dk.lorbelio.p2p.feature.request.ui.receipt.ReceiptHelperFactory;
import dk.lorbelio.p2p.feature.request.ui.receipt.ReceiptStringFactory;
import dk.lorbelio.p2p.feature.request.ui.receipt.ReceiptTypeFactory;
import dk.lorbelio.p2p.feature.request.ui.receipt.RequestReceiptFragment;
import dk.lorbelio.p2p.feature.request.ui.receipt.RequestReceiptFragmentInjector;
import dk.lorbelio.p2p.feature.request.ui.receipt.RequestReceiptViewModel;
import dk.lorbelio.p2p.feature.request.ui.requestpayer.RequestPayerConfirmArgsReader;
import dk.lorbelio.p2p.feature.request.ui.requestpayer.RequestPayerConfirmFragment;
import dk.lorbelio.p2p.feature.request.ui.requestpayer.RequestPayerConfirmFragmentInjector;
import dk.lorbelio.p2p.feature.request.ui.requestpayer.RequestPayerConfirmViewModel;
import dk.lorbelio.p2p.ui.request.RequestConfirmFragment;
import dk.lorbelio.p2p.ui.request.RequestConfirmMembersInjector;
import dk.lorbelio.p2p.feature.userreactions.repository.UserReactionsModule;
import dk.lorbelio.p2p.feature.userreactions.repository.UserReactionsRepository;
import dk.lorbelio.p2p.feature.userreactions.repository.UserReactionsRepositoryModule;
import dk.lorbelio.p2p.feature.tipafriend.TipAFriendFragment;
import dk.lorbelio.p2p.feature.tipafriend.TipAFriendFragmentInjector;
import dk.lorbelio.p2p.feature.tipafriend.TipAFriendViewModel;
import dk.lorbelio.p2p.ui.settings.passcode.ChangePasscodeViewModel;
import dk.lorbelio.p2p.ui.settings.passcode.SettingsPasscodeFragment;
import dk.lorbelio.p2p.ui.settings.passcode.SettingsPasscodeFragmentInjector;
import dk.lorbelio.p2p.ui.appswitch.AppSwitchLoginFragment;
import dk.lorbelio.p2p.ui.appswitch.AppSwitchLoginFragmentInjector;
import dk.lorbelio.p2p.feature.appswitch.AppSwitchConfirmFragment;
import dk.lorbelio.p2p.feature.appswitch.AppSwitchFragmentKt;
import dk.lorbelio.p2p.feature.appswitch.AppSwitchMembersInjector;
import dk.lorbelio.p2p.feature.appswitch.AppSwitchPresenterFactory;
import dk.lorbelio.p2p.feature.appswitch.PaymentAppSwitchFactory;
import dk.lorbelio.p2p.feature.appswitch.SendMoneyAppSwitchFactory;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptAmountFactory;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptDataFactory;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptMembersInjector;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptModelFactory;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptSubtitleFactory;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptTitleFactory;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareResourcesFactory;
import dk.lorbelio.p2p.feature.money.send.weshare.WeShareConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.weshare.WeShareConfirmFragmentHelper;
import dk.lorbelio.p2p.feature.money.send.weshare.WeShareConfirmFragmentInjector;
import dk.lorbelio.p2p.feature.money.send.weshare.WeSharePaymentFactory;
import dk.lorbelio.p2p.feature.money.send.weshare.WeSharePaymentViewModel;
import dk.lorbelio.p2p.feature.money.send.weshare.WeSharePresenterFactory;
import dk.lorbelio.p2p.feature.repository.requestconfirm.RequestConfirmRepositoryProvider;
import dk.lorbelio.p2p.feature.repository.requestconfirm.RequestConfirmServiceFactory;
import dk.lorbelio.p2p.feature.weshare.AuthAppSwitchProvider;
import dk.lorbelio.p2p.feature.weshare.WeShareLinkProvider;
import dk.lorbelio.p2p.feature.weshare.WeShareTransferFragment;
import dk.lorbelio.p2p.feature.weshare.WeShareUrlProvider;
import dk.lorbelio.p2p.feature.weshare.WeShareViewModel;
import dk.lorbelio.p2p.feature.appswitch.SendMoneyViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff.SubscriptionsOneOffReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff.SubscriptionsOneOffReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff.SubscriptionsOneOffReceiptInjector;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff.SubscriptionsOneOffReceiptTextProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment.SubscriptionsPaymentReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment.SubscriptionsPaymentReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment.SubscriptionsPaymentReceiptInjector;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment.SubscriptionsPaymentReceiptTextProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund.SubscriptionsRefundReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund.SubscriptionsRefundReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund.SubscriptionsRefundReceiptInjector;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund.SubscriptionsRefundReceiptTextProvider;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlineReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlineReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlineReceiptHeaderProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlineReceiptTitleProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlineReceiptSubtitleProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlineReceiptFooterProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlineReceiptAmountProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlineReceiptBindings;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlineReceiptViewModelProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlineReceiptControlProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlinePaymentReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlinePaymentReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlinePaymentReceiptTitleProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlinePaymentReceiptSubtitleProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlinePaymentReceiptBindings;
import dk.lorbelio.p2p.feature.activity.general.p2b.online.OnlinePaymentReceiptControlProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ShopAndNgoFailReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ShopAndNgoFailReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ShopAndNgoFailReceiptPaymentProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ShopAndNgoFailReceiptLoaderProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ShopAndNgoFailReceiptInjector;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ShopAndNgoFailReceiptDependencyProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.ShopAndNgoSuccessReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.ShopAndNgoSuccessReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.ShopAndNgoSuccessReceiptPaymentProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.ShopAndNgoSuccessReceiptDetailsProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.ShopAndNgoSuccessReceiptLoaderProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.ShopAndNgoSuccessReceiptInjector;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.ShopAndNgoSuccessReceiptDependencyProvider;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptInjector;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptTypeProvider;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptTextProvider;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pPaymentReceiptHelperProvider;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pReceiptCallbackProvider;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pReceiptDependencyProvider;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pReceiptHelperProvider;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pReceiptInjector;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pReceiptLoaderProvider;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pReceiptPaymentProvider;
import dk.lorbelio.p2p.feature.activity.general.p2p.P2pReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.activityList.ActivityNavigator;
import dk.lorbelio.p2p.feature.activity.activityList.ActivityListFieldInjector;
import dk.lorbelio.p2p.feature.activity.activityList.export.ActivityListExportFragment;
import dk.lorbelio.p2p.feature.activity.activityList.export.ActivityListExportInjector;
import dk.lorbelio.p2p.feature.activity.activityList.export.ActivityListExportViewModel;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListAnalyticsProvider;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListDialogProvider;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListFragment;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListFragmentHostProvider;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListFragmentInjector;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListFragmentManagerProvider;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListFragmentModule;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListKeyProvider;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListNavControllerProvider;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListPresenterProvider;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListStoreProvider;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListSubtitleProvider;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListTitleProvider;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListViewModel;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListViewModelFactory;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListViewModelProvider;
import dk.lorbelio.p2p.feature.pos.service.PosReceiptService;
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader;
import dk.lorbelio.p2p.feature.activity.activityList.search.ActivityListSearchFragment;
import dk.lorbelio.p2p.feature.activity.activityList.search.ActivityListSearchInjector;
import dk.lorbelio.p2p.feature.activity.activityList.search.ActivitySearchServiceProvider;
import dk.lorbelio.p2p.feature.activity.activityList.service.ActivityListServiceFactory;
import dk.lorbelio.p2p.feature.activity.activityList.service.ActivityListServiceProvider;
import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityDependencyProvider;
import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityHostProvider;
import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityListDependencies;
import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityListFragment;
import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityListFragmentInjector;
import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityListHelperProvider;
import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityListViewModel;
import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityNavigatorProvider;
import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityServiceProvider;
import dk.lorbelio.p2p.helper.imageloader.MerchantLogoLoader;
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupAvatarFactory;
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupAvatarGeneratorFactory;
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupColorPickerFactory;
import dk.lorbelio.p2p.ui.utils.avatar.group.GroupColorSourceFactory;
import filehelper.FileDataModelHelper;
import dk.lorbelio.p2p.ui.RaiseLimitPresenter;

// the screens that inject themselves through the DI root
import app.features.ManagerProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.AppSwitchReceiptBindings;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.AppSwitchReceiptControlProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.AppSwitchReceiptFooterProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.AppSwitchReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.AppSwitchReceiptSubtitleProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.AppSwitchReceiptTitleProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.AppSwitchReceiptViewModelProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptBindings;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptPaymentProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptViewState;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.PosFullReservationReceiptBindings;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.PosFullReservationReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.PosFullReservationReceiptLoaderProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.PosFullReservationReceiptPaymentProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.PosFullReservationReceiptViewModel;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosPartialReservationReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosPartialReservationReceiptInjector;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosPartialReservationReceiptLoaderProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosPartialReservationReceiptPaymentProvider;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosPartialReservationViewModel;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptFragment;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptFragmentModule;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptInjector;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptLoaderProvider;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.PosSuccessReceiptViewModel;
import dk.lorbelio.p2p.feature.base.screens.success.SuccessFragmentMembersInjector;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.SendingAccountCountryModule;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.SendingAccountModule;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsFragment;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsFragmentInjector;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsViewModel;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.firstaccount.FirstAccountFragment;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.firstaccount.FirstAccountViewModel;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationFragment;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationFragmentArgs;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationFragmentInjector;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationMessageModule;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationSendingAccountModule;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationTextModule;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationViewModel;
import dk.lorbelio.p2p.feature.countryselection.CountrySelectionActivity;
import dk.lorbelio.p2p.feature.help.menu.HelpFromMenuFragment;
import dk.lorbelio.p2p.feature.help.menu.MenuHelpViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.base.help.BaseHelpInjector;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressInjector;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.AddressApprovalAddressViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address.PostalCodeRules;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.confirmation.AddressApprovalConfirmationFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.confirmation.AddressApprovalConfirmationViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name.AddressApprovalNameFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name.AddressApprovalNameFragmentArgsKt;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name.AddressApprovalNameInjector;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name.AddressApprovalNameViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.help.HealthCardHelpFactory;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.help.HealthCardHelpFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.help.HealthCardHelpViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.info.HealthCardInfoFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.info.HealthCardInfoInjector;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.info.HealthCardInfoViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.limits.pendingapproval.HealthCardLimitsPendingApprovalFactory;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.limits.pendingapproval.HealthCardLimitsPendingApprovalSuccessFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.limits.pendingapproval.LimitsPendingApprovalViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.pendingapproval.HealthCardPendingApprovalFactory;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.pendingapproval.HealthCardPendingApprovalSuccessFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.pendingapproval.PendingApprovalViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture.HealthCardPictureFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture.HealthCardPictureInjector;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture.HealthCardPictureViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable.HealthCardScanningUnavailableFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable.HealthCardScanningUnavailableInjector;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable.HealthCardScanningUnavailableViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.success.HealthCardSuccessFactory;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.success.HealthCardSuccessFragment;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.success.HealthCardSuccessViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.helper.FullIdHelperFactory;
import dk.lorbelio.p2p.feature.identification.fullid.helper.ImageSelectorHelper;
import dk.lorbelio.p2p.feature.identification.fullid.helper.ImageSelectorHelperFactory;
import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info.LivingAbroadInfoFragment;
import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info.LivingAbroadInfoInjector;
import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info.LivingAbroadInfoViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.success.LivingAbroadSuccessFactory;
import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.success.LivingAbroadSuccessFragment;
import dk.lorbelio.p2p.feature.identification.fullid.livingabroad.success.LivingAbroadSuccessViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.passport.base.BasePassportScanViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.passport.help.PassportHelpBaseFactory;
import dk.lorbelio.p2p.feature.identification.fullid.passport.help.PassportHelpFragment;
import dk.lorbelio.p2p.feature.identification.fullid.passport.help.PassportHelpInjector;
import dk.lorbelio.p2p.feature.identification.fullid.passport.help.PassportHelpViewModel;
import dk.lorbelio.p2p.feature.identification.fullid.passport.help.PassportHelperFactory;
import dk.lorbelio.p2p.feature.identification.fullid.passport.picture.PassportPictureFragment;
import dk.lorbelio.p2p.feature.identification.fullid.passport.picture.PassportPictureInjector;
import dk.lorbelio.p2p.feature.identification.fullid.passport.picture.PassportPictureScanHelperFactory;
import dk.lorbelio.p2p.feature.identification.fullid.passport.picture.PassportPictureViewModel;
import dk.lorbelio.p2p.feature.identification.fullidflow.intro.FullIdIntroModule;
import dk.lorbelio.p2p.feature.identification.fullidflow.intro.FullIdLimitsIntroFragment;
import dk.lorbelio.p2p.feature.identification.fullidflow.intro.FullIdLimitsIntroViewModel;
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressActivityModule;
import dk.lorbelio.p2p.feature.identification.missingaddress.base.MissingAddressBaseInjector;
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.AddressBaseInjector;
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address.AbroadAddressDataModule;
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address.AbroadAddressEnterAddressFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address.AbroadAddressEnterAddressViewModel;
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address.AbroadAddressInjector;
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address.AbroadAddressModule;
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation.AbroadDocumentationDataModule;
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation.AbroadDocumentationModule;
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation.ProvideAbroadAddressDocumentationFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation.ProvideAbroadAddressDocumentationViewModel;
import dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval.MissingAddressPendingApprovalSuccessFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval.MissingAddressPendingApprovalViewModel;
import dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval.PendingApprovalSuccessModule;
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address.ProtectedAddressDataModule;
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address.ProtectedAddressEnterAddressFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address.ProtectedAddressEnterAddressViewModel;
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address.ProtectedAddressInjector;
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address.ProtectedAddressModule;
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation.ProtectedDocumentationDataModule;
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation.ProtectedDocumentationModule;
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation.ProvideProtectedAddressDocumentationFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation.ProvideProtectedAddressDocumentationViewModel;
import dk.lorbelio.p2p.feature.identification.missingaddress.success.MissingAddressSuccessFragment;
import dk.lorbelio.p2p.feature.identification.missingaddress.success.MissingAddressSuccessScreenModule;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceSuccessFragment;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceSuccessFragmentBindings;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceSuccessViewModel;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.ReceiptResponseProvider;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.ReceiptStateProvider;
import dk.lorbelio.p2p.feature.missingaddress.service.MissingAddressService;
import dk.lorbelio.p2p.feature.missingaddress.service.MissingAddressServiceHolder;
import dk.lorbelio.p2p.feature.missingaddress.service.MissingAddressServiceModule;
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.P2pRequestConfirmFragment;
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.P2pRequestConfirmFragmentInjector;
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.P2pRequestConfirmPaymentFactory;
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.PaymentRequestService;
import dk.lorbelio.p2p.feature.photoreview.PhotoReviewActivity;
import dk.lorbelio.p2p.feature.photoreview.PhotoReviewViewModel;
import dk.lorbelio.p2p.feature.subscriptions.SubscriptionsFlowStartFragment;
import dk.lorbelio.p2p.feature.subscriptions.SubscriptionsViewModel;
import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardFragment;
import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardFragmentExtensions;
import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardFragmentInjector;
import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardProvider;
import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel;
import dk.lorbelio.p2p.helper.selection.SelectionViewModel;
import dk.lorbelio.p2p.ui.dev.localtoggles.LocalTogglesActivity;
import dk.lorbelio.p2p.ui.dev.localtoggles.LocalTogglesInjector;
import dk.lorbelio.p2p.ui.dev.localtoggles.LocalTogglesViewModel;
import dk.lorbelio.p2p.ui.recurring.newagreement.AgreementViewModelFactory;
import dk.lorbelio.p2p.ui.recurring.newagreement.AgreementViewModelInjector;
import dk.lorbelio.p2p.ui.recurring.newagreement.ConfirmAgreementTextFactory;
import dk.lorbelio.p2p.ui.recurring.newagreement.ConfirmPendingAgreementFactory;
import dk.lorbelio.p2p.ui.recurring.newagreement.SubscriptionsNewAgreementConfirmFragment;
import dk.lorbelio.p2p.ui.recurring.newagreement.SubscriptionsNewAgreementConfirmViewModel;
import dk.lorbelio.p2p.ui.recurring.newagreement.overview.OverviewMembersInjector;
import dk.lorbelio.p2p.ui.recurring.newagreement.overview.OverviewTextFactory;
import dk.lorbelio.p2p.ui.recurring.newagreement.overview.SubscriptionsNewAgreementOverviewFragment;
import dk.lorbelio.p2p.ui.recurring.newagreement.overview.SubscriptionsNewAgreementOverviewViewModel;
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessFragment;
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessFragmentExtras;
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessViewModel;
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SuccessPendingAgreementFactory;

/**
 * The application component, written by hand in the form Dagger gives a generated one: each
 * binding comes from the tree's modules and provide-factories, the application-wide ones are made
 * once (DoubleCheck), and members are set through the tree's setter classes. The one instance
 * serves InjectingApplication (ApplicationInjector), DaggerApplication and the classes that inject
 * themselves (InjectorComponent, LegacyFragmentInjector, reached through EntryPoints).
 *
 * Activities and fragments that dagger-android injects are looked up in the
 * DispatchingAndroidInjector by their class: each is one line in {@link #injectorFactories()}
 * naming the class and its members-injection method below it.
 */
public final class DaggerInjectingApplication_ApplicationComponent extends BaseFragmentHost implements InjectorComponent {

    private final ApplicationContextModule applicationContextModule;
    private final ApplicationCaster applicationCaster;
    private final AppProvidersModule appProvidersModule;
    private final CoroutineDispatchers coroutineDispatchers;
    private final MainSchedulerProvider mainSchedulerProvider;
    private final FeatureModule featureModule;
    private final ProviderModule providerModule;
    private final LanguageFactory languageFactory;
    private final PaySourceModule paySourceModule;
    private final NotifierFactory notifierFactory;
    private final ClientInstanceHolder clientInstanceHolder;
    private final CountryHelperProvider countryHelperProvider;
    private final MixpanelProvider mixpanelProvider;
    private final PosModule posModule;
    private final UserAvatarFactory userAvatarFactory;
    private final InvoiceRepositoryProvider invoiceRepositoryProvider;
    private final PreferencesProvider preferencesProvider;
    private final LoginModule loginModule;
    private final UserRetailServiceFactory userRetailServiceFactory;
    private final TermsServiceProvider termsServiceProvider;
    private final DefaultServices defaultServices;
    private final ImageLoaderProvider imageLoaderProvider;
    private final FeatureProvider featureProvider;
    private final InitialsAvatarFactory initialsAvatarFactory;
    private final AliasServiceProvider aliasServiceProvider;
    private final MyShopRepositoryFactory myShopRepositoryFactory;
    private final AccountModule accountModule;
    private final OnlineModule onlineModule;
    private final OnlineRepositoryModule onlineRepositoryModule;
    private final FeatureServiceFactory featureServiceFactory;
    private final SubscriptionsRepositoryProvider subscriptionsRepositoryProvider;

    private Provider<BuildEnvironmentChecker> buildEnvironmentCheckerProvider;
    private Provider<RegionConfig> regionConfigProvider;
    private Provider<FeatureFlags> featureFlagsProvider;
    private Provider<ToggleSettings> toggleSettingsProvider;
    private Provider<ToggleService> toggleServiceProvider;
    private Provider<TrackingManager> trackingManagerProvider;
    private Provider<LanguageManager> languageManagerProvider;
    private Provider<PaySourceRepositoryContract> paySourceRepositoryProvider;
    private Provider<CoroutineScope> applicationScopeProvider;
    private Provider<CustomerService> customerServiceProvider;
    private Provider<ProfileTokenCache> profileTokenCacheProvider;
    private Provider<InvoiceService> invoiceServiceProvider;
    private Provider<MixpanelAPI> mixpanelProvider2;
    private Provider<UserAvatarSource> userAvatarSourceProvider;
    private Provider<ClientAuthService> clientAuthServiceProvider;
    private Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

    private DaggerInjectingApplication_ApplicationComponent(Builder builder) {
        this.applicationContextModule = builder.applicationContextModule;
        this.applicationCaster = new ApplicationCaster();
        this.appProvidersModule = new AppProvidersModule();
        this.coroutineDispatchers = new CoroutineDispatchers();
        this.mainSchedulerProvider = new MainSchedulerProvider();
        this.featureModule = new FeatureModule();
        this.providerModule = new ProviderModule();
        this.languageFactory = new LanguageFactory();
        this.paySourceModule = new PaySourceModule();
        this.notifierFactory = new NotifierFactory();
        this.clientInstanceHolder = new ClientInstanceHolder();
        this.countryHelperProvider = new CountryHelperProvider();
        this.mixpanelProvider = new MixpanelProvider();
        this.posModule = new PosModule();
        this.userAvatarFactory = new UserAvatarFactory();
        this.invoiceRepositoryProvider = new InvoiceRepositoryProvider();
        this.preferencesProvider = new PreferencesProvider();
        this.loginModule = new LoginModule();
        this.userRetailServiceFactory = new UserRetailServiceFactory();
        this.termsServiceProvider = new TermsServiceProvider();
        this.defaultServices = new DefaultServices();
        this.imageLoaderProvider = new ImageLoaderProvider();
        this.featureProvider = new FeatureProvider();
        this.initialsAvatarFactory = new InitialsAvatarFactory();
        this.aliasServiceProvider = new AliasServiceProvider();
        this.myShopRepositoryFactory = new MyShopRepositoryFactory();
        this.accountModule = new AccountModule();
        this.onlineModule = new OnlineModule();
        this.onlineRepositoryModule = new OnlineRepositoryModule();
        this.featureServiceFactory = new FeatureServiceFactory();
        this.subscriptionsRepositoryProvider = new SubscriptionsRepositoryProvider();
        initialize();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The application-wide bindings: each is built on first use and then shared.
     */
    private void initialize() {
        this.buildEnvironmentCheckerProvider = DoubleCheck.provider(() -> new BuildEnvironmentChecker(new DefaultBuildInfoProvider()));
        this.regionConfigProvider = DoubleCheck.provider(() -> LocaleConfigProvider.provide(countryHelperProvider, context()));
        this.featureFlagsProvider = DoubleCheck.provider(() -> ConfigurationProvider.create(featureModule, context(), regionConfigProvider.get(), buildEnvironmentCheckerProvider.get()));
        this.toggleSettingsProvider = DoubleCheck.provider(() -> ToggleManagerProvider.create(featureModule, receiptConnectFlags(), remoteConfig()));
        this.toggleServiceProvider = DoubleCheck.provider(() -> ToggleProvider.create(featureModule, toggleSettingsProvider.get(), resources()));
        this.trackingManagerProvider = DoubleCheck.provider(() -> ProviderFactory.provideInstance(providerModule));
        this.languageManagerProvider = DoubleCheck.provider(() -> LanguageProviderFactory.provideLanguage(languageFactory, context(), appPreferences()));
        this.paySourceRepositoryProvider = DoubleCheck.provider(() -> PaySourceRepositoryProvider.providePaySourceRepository(paySourceModule));
        this.applicationScopeProvider = DoubleCheck.provider(() -> coroutineDispatchers.createScope(coroutineDispatchers.getMainDispatcher()));
        this.customerServiceProvider = DoubleCheck.provider(() -> ServiceInstanceFactoryTwo.provide(clientInstanceHolder));
        this.profileTokenCacheProvider = DoubleCheck.provider(() -> new ProfileTokenCache(customerServiceProvider.get(), baseApplication()));
        this.invoiceServiceProvider = DoubleCheck.provider(() -> InvoiceServiceModule.provideInvoiceService(invoiceRepositoryProvider, ioDispatcher()));
        this.mixpanelProvider2 = DoubleCheck.provider(() -> mixpanelProvider.provideMixpanel(context()));
        this.userAvatarSourceProvider = DoubleCheck.provider(() -> UserAvatarSourceFactory.provideUserAvatarSource(userAvatarFactory, context(), profileTokenCacheProvider.get()));
        this.clientAuthServiceProvider = DoubleCheck.provider(defaultServices::getClientAuthService);
        this.dispatchingAndroidInjectorProvider = DoubleCheck.provider(() -> DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap()));
    }

    /**
     * One entry per activity and fragment that dagger-android injects: its class and the method
     * that sets its members.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new LinkedHashMap<>();
        register(factories, LoginActivity.class, (dk.lorbelio.p2p.LoginActivityInjector) this::injectLoginActivity);
        register(factories, CustomUriActivity.class, (dk.lorbelio.p2p.CustomUriActivityInjector) this::injectCustomUriActivity);
        register(factories, OnboardingActivity.class, (dk.lorbelio.p2p.OnboardingActivityInjector) this::injectOnboardingActivity);
        register(factories, HomeActivity.class, (dk.lorbelio.p2p.HomeActivityInjector) this::injectHomeActivity);
        register(factories, LoginFragment.class, this::injectLoginFragment);
        register(factories, MainActivity.class, (dk.lorbelio.p2p.MainActivityInjector) this::injectMainActivity);
        register(factories, HelpFromLoginFragment.class, this::injectHelpFromLoginFragment);
        register(factories, AppSwitchActivity.class, (dk.lorbelio.p2p.ui.AppSwitchActivityInjector) this::injectAppSwitchActivity);
        register(factories, ConnectActivity.class, this::injectNotifyingActivity);
        register(factories, ConnectScopesActivity.class, this::injectNotifyingActivity);
        register(factories, ScanAndPayTestActivity.class, this::injectNotifyingActivity);
        register(factories, MainFragment.class, (dk.lorbelio.p2p.ui.MainFragmentInjector) this::injectMainFragment);
        register(factories, SendFragment.class, (dk.lorbelio.p2p.ui.SendInjector) this::injectSendFragment);
        // paying at a terminal, the P2P send confirm, requests, inviting a
        // friend, changing the PIN and the app switch's PIN and confirm screens
        register(factories, PosConfirmActivity.class, (dk.lorbelio.p2p.PosConfirmActivityInjector) this::injectPosConfirmActivity);
        register(factories, PosConfirmFragment.class, this::injectPosConfirmFragment);
        register(factories, P2pConfirmFragment.class, this::injectP2pConfirmFragment);
        register(factories, RequestFragment.class, this::injectRequestFragment);
        register(factories, RequestConfirmFragment.class, this::injectRequestConfirmFragment);
        register(factories, RequestPayerConfirmFragment.class, this::injectRequestPayerConfirmFragment);
        register(factories, RequestReceiptFragment.class, this::injectRequestReceiptFragment);
        register(factories, TipAFriendFragment.class, this::injectTipAFriendFragment);
        register(factories, SettingsPasscodeFragment.class, this::injectSettingsPasscodeFragment);
        register(factories, AppSwitchLoginFragment.class, this::injectAppSwitchLoginFragment);
        register(factories, AppSwitchConfirmFragment.class, this::injectAppSwitchConfirmFragment);
        // the split-bill app's log-in hand-over and settle-up through the app switch
        register(factories, WeShareTransferFragment.class, this::injectWeShareTransferFragment);
        register(factories, WeShareConfirmFragment.class, this::injectWeShareConfirmFragment);
        register(factories, WeShareReceiptFragment.class, this::injectWeShareReceiptFragment);
        register(factories, OnboardingAliasFragment.class, (OnboardingAliasInjector) this::injectOnboardingAliasFragment);
        register(factories, OnboardingOtpFragment.class, (OnboardingOtpInjector) this::injectOnboardingOtpFragment);
        register(factories, OnboardingIdentityFragment.class, (OnboardingIdentityInjector) this::injectOnboardingIdentityFragment);
        register(factories, OnboardingFtnInfoFragment.class, (OnboardingFtnInfoInjector) this::injectOnboardingFtnInfoFragment);
        register(factories, OnboardingEmailFragment.class, (OnboardingEmailInjector) this::injectOnboardingEmailFragment);
        register(factories, OnboardingTermsFragment.class, (OnboardingTermsInjector) this::injectOnboardingTermsFragment);
        register(factories, OnboardingPinFragment.class, (OnboardingPinInjector) this::injectOnboardingPinFragment);
        register(factories, OnboardingEndFragment.class, (OnboardingEndInjector) this::injectOnboardingEndFragment);
        register(factories, OnboardingRegisterCardInfoFragment.class, (OnboardingRegisterCardInfoInjector) this::injectOnboardingRegisterCardInfoFragment);
        register(factories, OnboardingCardFragment.class, (OnboardingCardInjector) this::injectOnboardingCardFragment);
        register(factories, OnboardingAccountFragment.class, (OnboardingAccountInjector) this::injectOnboardingAccountFragment);
        register(factories, OnboardingSuccessFragment.class, (OnboardingSuccessInjector) this::injectOnboardingSuccessFragment);
        register(factories, AddNewPaymentCardActivity.class, (dk.lorbelio.p2p.AddNewPaymentCardActivityInjector) this::injectAddNewPaymentCardActivity);
        register(factories, AddNewSendingAccountActivity.class, (dk.lorbelio.p2p.AddNewSendingAccountActivityInjector) this::injectAddNewSendingAccountActivity);
        register(factories, SendingAccountActivity.class, (dk.lorbelio.p2p.SendingAccountActivityInjector) this::injectSendingAccountActivity);
        register(factories, WalletFragment.class, (dk.lorbelio.p2p.ui.WalletInjector) this::injectWalletFragment);
        register(factories, SubscriptionsActivity.class, this::injectSubscriptionsActivity);
        register(factories, SubscriptionsLoginFragment.class, this::injectSubscriptionsLoginFragment);
        // the limits screen and its two steps
        register(factories, LimitsActivity.class, this::injectLimitsActivity);
        register(factories, LimitsInfoFragment.class, this::injectLimitsInfoFragment);
        register(factories, LimitsRaiseInfoFragment.class, this::injectLimitsRaiseInfoFragment);
        // the receiving account and the loyalty cards
        register(factories, AccountActivity.class, this::injectAccountActivity);
        register(factories, LoyaltyActivity.class, this::injectLoyaltyActivity);
        register(factories, LoyaltyMembershipsFragment.class, this::injectLoyaltyMembershipsFragment);
        register(factories, LoyaltyMembershipDetailFragment.class, this::injectLoyaltyMembershipDetailFragment);
        // the profile tab
        register(factories, ProfileFragment.class, this::injectProfileFragment);
        // changing the e-mail address and the name
        register(factories, SettingsEmailFragment.class, this::injectSettingsEmailFragment);
        register(factories, RoundedUserImageFragment.class, this::injectRoundedUserImageFragment);
        register(factories, NameAndAddressFragment.class, this::injectNameAndAddressFragment);
        // changing the phone number
        register(factories, ChangeAliasActivity.class, this::injectChangeAliasActivity);
        register(factories, ChangeAliasFragment.class, this::injectChangeAliasFragment);
        register(factories, ChangeAliasOtpFragment.class, this::injectChangeAliasOtpFragment);
        // paying a MyShop charge
        register(factories, MyShopConfirmFragment.class, this::injectMyShopConfirmFragment);
        register(factories, MyShopReceiptFragment.class, this::injectMyShopReceiptFragment);
        // the settings' delivery addresses
        register(factories, SettingsAddressesFragment.class, this::injectSettingsAddressesFragment);
        // regain access, activation-code delay, re-authorisation, eID and ID level,
        // full identification and missing address
        register(factories, RegainAccessInfoFragment.class, this::injectRegainAccessInfoFragment);
        register(factories, RegainAccessAliasFragment.class, this::injectRegainAccessAliasFragment);
        register(factories, RegainAccessOtpFragment.class, this::injectRegainAccessOtpFragment);
        register(factories, RegainAccessPinFragment.class, this::injectRegainAccessPinFragment);
        register(factories, RegainAccessSuccessFragment.class, this::injectRegainAccessSuccessFragment);
        register(factories, IdentityProviderIdentificationActivity.class, this::injectIdentityProviderIdentificationActivity);
        register(factories, MissingAddressFlowActivity.class, this::injectMissingAddressFlowActivity);
        register(factories, FullIdActivity.class, this::injectFullIdActivity);
        register(factories, FullIdFlowActivity.class, this::injectFullIdFlowActivity);
        register(factories, MissingAddressActivity.class, this::injectMissingAddressActivity);
        register(factories, PassportInfoFragment.class, this::injectPassportInfoFragment);
        register(factories, MissingAddressInfoFragment.class, this::injectMissingAddressInfoFragment);
        register(factories, RegainAccessWithCardAliasFragment.class, this::injectRegainAccessWithCardAliasFragment);
        register(factories, RegainAccessWithCardOtpFragment.class, this::injectRegainAccessWithCardOtpFragment);
        register(factories, RegainAccessWithCardInfoFragment.class, this::injectRegainAccessWithCardInfoFragment);
        register(factories, RegainAccessWithCardEnterDigitsFragment.class, this::injectRegainAccessWithCardEnterDigitsFragment);
        register(factories, RegainAccessWithCardPinFragment.class, this::injectRegainAccessWithCardPinFragment);
        // the QR reader
        register(factories, QrReaderActivity.class, this::injectQrReaderActivity);
        register(factories, QrReaderFragment.class, this::injectQrReaderFragment);
        register(factories, ScanActivity.class, this::injectScanActivity);
        register(factories, HomeFragment.class, this::injectHomeFragment);
        register(factories, ContactPickerActivity.class, this::injectContactPickerActivity);
        register(factories, ContactPickerFragment.class, this::injectContactPickerFragment);
        register(factories, dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyFragment.class, this::injectShopsNearbyFragment);
        // the developer screen of backend toggles
        register(factories, BackendTogglesActivity.class, this::injectBackendTogglesActivity);
        // the steps of adding a card
        register(factories, CardNumberFragment.class, this::injectCardNumberFragment);
        register(factories, CardNameFragment.class, this::injectCardNameFragment);
        register(factories, OnlineCardActivationSuccessFragment.class, this::injectOnlineCardActivationSuccessFragment);
        // the gifts activities, redeeming a code, its voucher and the gift vault, unwrapping a received gift
        register(factories, GiftsActivity.class, (dk.lorbelio.p2p.GiftsActivityInjector) this::injectGiftsActivity);
        register(factories, ReceiveGiftActivity.class, (dk.lorbelio.p2p.ReceiveGiftActivityInjector) this::injectReceiveGiftActivity);
        register(factories, GiftsRedeemFragment.class, this::injectGiftsRedeemFragment);
        register(factories, GiftsVoucherFragment.class, this::injectGiftsVoucherFragment);
        register(factories, GiftVaultFragment.class, this::injectGiftVaultFragment);
        register(factories, ReceiveGiftAnimationFragment.class, this::injectReceiveGiftAnimationFragment);
        register(factories, ReceiveGiftCardGreetingFragment.class, this::injectReceiveGiftCardGreetingFragment);
        register(factories, ReceiveMoneyGiftGreetingFragment.class, this::injectReceiveMoneyGiftGreetingFragment);
        // the marketplace and buying a gift, a money gift, paying a received money gift out
        register(factories, MarketplacePageFragment.class, this::injectMarketplacePageFragment);
        register(factories, MarketplaceProductConfigurationFragment.class, this::injectMarketplaceProductConfigurationFragment);
        register(factories, GiftsConfirmFragment.class, this::injectGiftsConfirmFragment);
        register(factories, GiftsReceiptFragment.class, this::injectGiftsReceiptFragment);
        register(factories, GiftsRefundReceiptFragment.class, this::injectGiftsRefundReceiptFragment);
        register(factories, MoneyGiftGreetingFragment.class, this::injectMoneyGiftGreetingFragment);
        register(factories, ReceiveMoneyGiftSelectReceiverFragment.class, this::injectReceiveMoneyGiftSelectReceiverFragment);
        register(factories, GiftPayOutToSelfConfirmFragment.class, this::injectGiftPayOutToSelfConfirmFragment);
        register(factories, GiftPayOutSelfReceiptFragment.class, this::injectGiftPayOutSelfReceiptFragment);
        register(factories, GiftPayOutMyShopReceiptFragment.class, this::injectGiftPayOutMyShopReceiptFragment);
        register(factories, GiftsWrappingFragment.class, this::injectGiftsWrappingFragment);
        register(factories, GiftGreetingConfigurationFragment.class, this::injectGiftGreetingConfigurationFragment);
        register(factories, GiftGreetingCardFragment.class, this::injectGiftGreetingCardFragment);
        register(factories, GiftGreetingFragment.class, this::injectGiftGreetingFragment);
        register(factories, DeliveryOptionsFragment.class, this::injectDeliveryOptionsFragment);
        register(factories, PurchaseOverviewFragment.class, this::injectPurchaseOverviewFragment);
        register(factories, GiftPayOutToMyShopConfirmFragment.class, this::injectGiftPayOutToMyShopConfirmFragment);
        // a received gift card
        register(factories, GiftCardDetailsFragment.class, this::injectGiftCardDetailsFragment);
        // the screens the login and onboarding start
        register(factories, ReauthorizationActivity.class, this::injectReauthorizationActivity);
        register(factories, RegainAccessActivity.class, this::injectRegainAccessActivity);
        register(factories, ValidateSsnActivity.class, this::injectValidateSsnActivity);
        register(factories, ActivationCodeDelayActivity.class, this::injectActivationCodeDelayActivity);
        register(factories, RaiseIdLevelActivity.class, this::injectRaiseIdLevelActivity);
        // the invoice flow: InvoiceActivity and the screens its navigator shows
        register(factories, InvoiceActivity.class, this::injectInvoiceActivity);
        register(factories, InvoiceContextFragment.class, this::injectInvoiceContextFragment);
        register(factories, ConfirmInvoiceFragment.class, this::injectConfirmInvoiceFragment);
        register(factories, ViewInvoicePdfFragment.class, this::injectViewInvoicePdfFragment);
        register(factories, InvoiceConfirmSuccessFragment.class, this::injectInvoiceConfirmSuccessFragment);
        // invoice sign-up and direct-invoice consent, the one-off payment of a subscription
        register(factories, InvoiceDirectConsentActivity.class, this::injectInvoiceDirectConsentActivity);
        register(factories, RegisterInvoiceActivity.class, this::injectRegisterInvoiceActivity);
        register(factories, SubscriptionsOneOffPaymentFragment.class, this::injectSubscriptionsOneOffPaymentFragment);
        // a planned invoice payment opened from the activity list, and the receipt of a failed invoice
        register(factories, InvoiceFuturePaymentFragment.class, this::injectInvoiceFuturePaymentFragment);
        register(factories, InvoiceFailedReceiptFragment.class, this::injectInvoiceFailedReceiptFragment);
        // the payment source picker that the invoice, MyShop and subscription confirm screens host
        register(factories, SelectPaymentSourceButtonFragment.class, this::injectSelectPaymentSourceButtonFragment);
        // the subscriptions overview of the profile menu, a subscription's payment opened from the activity list
        register(factories, SubscriptionsOverviewFragment.class, this::injectSubscriptionsOverviewFragment);
        register(factories, SubscriptionsRecurringPaymentFragment.class, this::injectSubscriptionsRecurringPaymentFragment);
        register(factories, SubscriptionsAgreementDetailsFragment.class, this::injectSubscriptionsAgreementDetailsFragment);
        register(factories, SubscriptionsPaymentsFragment.class, this::injectSubscriptionsPaymentsFragment);
        register(factories, OverviewTabFragment.class, this::injectOverviewTabFragment);
        register(factories, AgreementInfoTabFragment.class, this::injectAgreementInfoTabFragment);
        register(factories, SubscriptionsRecurringRetryPaymentFragment.class, this::injectSubscriptionsRecurringRetryPaymentFragment);
        // the online payment flow
        register(factories, OnlinePaymentActivity.class, this::injectOnlinePaymentActivity);
        register(factories, OnlinePaymentStartFragment.class, this::injectOnlinePaymentStartFragment);
        register(factories, OnlineThreeDSecureFragment.class, this::injectOnlineThreeDSecureFragment);
        register(factories, OnlineAddressDeliverySelectionFragment.class, this::injectOnlineAddressDeliverySelectionFragment);
        register(factories, OnlineAddressInformationFragment.class, this::injectOnlineAddressInformationFragment);
        register(factories, OnlinePaymentConfirmFragment.class, this::injectOnlinePaymentConfirmFragment);
        // the receipts the activity list opens
        register(factories, P2pPaymentReceiptFragment.class, this::injectP2pPaymentReceiptFragment);
        register(factories, P2pReceiptFragment.class, this::injectP2pReceiptFragment);
        register(factories, SubscriptionsOneOffReceiptFragment.class, this::injectSubscriptionsOneOffReceiptFragment);
        register(factories, SubscriptionsPaymentReceiptFragment.class, this::injectSubscriptionsPaymentReceiptFragment);
        register(factories, SubscriptionsRefundReceiptFragment.class, this::injectSubscriptionsRefundReceiptFragment);
        // the group's sub-activities and the search of the activity list
        register(factories, ActivityListFragment.class, this::injectActivityListFragment);
        register(factories, ActivityListExportFragment.class, this::injectActivityListExportFragment);
        register(factories, SubActivityListFragment.class, this::injectSubActivityListFragment);
        register(factories, ActivityListSearchFragment.class, this::injectActivityListSearchFragment);
        // the online and shop receipts
        register(factories, OnlineReceiptFragment.class, this::injectOnlineReceiptFragment);
        register(factories, OnlinePaymentReceiptFragment.class, this::injectOnlinePaymentReceiptFragment);
        register(factories, ShopAndNgoFailReceiptFragment.class, this::injectShopAndNgoFailReceiptFragment);
        register(factories, ShopAndNgoSuccessReceiptFragment.class, this::injectShopAndNgoSuccessReceiptFragment);
        // the box's pay-in and pay-out confirm screens
        register(factories, BoxPayInConfirmFragment.class, this::injectBoxPayInConfirmFragment);
        register(factories, BoxPayOutBankAccountConfirmFragment.class, this::injectBoxPayOutBankAccountConfirmFragment);
        register(factories, BoxPayOutMyShopConfirmFragment.class, this::injectBoxPayOutMyShopConfirmFragment);
        // the box itself (profile menu), its pay-out to a user and the box receipts
        register(factories, BoxWebViewFragment.class, this::injectBoxWebViewFragment);
        register(factories, BoxPayOutMobilePayUserConfirmFragment.class, this::injectBoxPayOutMobilePayUserConfirmFragment);
        register(factories, BoxPayInReceiptFragment.class, this::injectBoxPayInReceiptFragment);
        register(factories, BoxPayOutMobilePayUserReceiptFragment.class, this::injectBoxPayOutMobilePayUserReceiptFragment);
        // the receipts the activity list opens, the box, a new sending account, a
        // card's details, the help row, full identification, the missing address, the invoice's
        // receipt, a payment request's confirm screen, a new agreement and the local toggles
        register(factories, AppSwitchReceiptFragment.class, this::injectAppSwitchReceiptFragment);
        register(factories, PosFailedReceiptFragment.class, this::injectPosFailedReceiptFragment);
        register(factories, PosFullReservationReceiptFragment.class, this::injectPosFullReservationReceiptFragment);
        register(factories, PosPartialReservationReceiptFragment.class, this::injectPosPartialReservationReceiptFragment);
        register(factories, PosSuccessReceiptFragment.class, this::injectPosSuccessReceiptFragment);
        register(factories, AccountDetailsFragment.class, this::injectAccountDetailsFragment);
        register(factories, FirstAccountFragment.class, this::injectFirstAccountFragment);
        register(factories, AccountValidationFragment.class, this::injectAccountValidationFragment);
        register(factories, EditPaymentCardFragment.class, this::injectEditPaymentCardFragment);
        register(factories, HelpFromMenuFragment.class, this::injectHelpFromMenuFragment);
        register(factories, FullIdLimitsIntroFragment.class, this::injectFullIdLimitsIntroFragment);
        register(factories, PassportHelpFragment.class, this::injectPassportHelpFragment);
        register(factories, PassportPictureFragment.class, this::injectPassportPictureFragment);
        register(factories, LivingAbroadInfoFragment.class, this::injectLivingAbroadInfoFragment);
        register(factories, LivingAbroadSuccessFragment.class, this::injectLivingAbroadSuccessFragment);
        register(factories, HealthCardInfoFragment.class, this::injectHealthCardInfoFragment);
        register(factories, HealthCardHelpFragment.class, this::injectHealthCardHelpFragment);
        register(factories, HealthCardPictureFragment.class, this::injectHealthCardPictureFragment);
        register(factories, HealthCardScanningUnavailableFragment.class, this::injectHealthCardScanningUnavailableFragment);
        register(factories, HealthCardSuccessFragment.class, this::injectHealthCardSuccessFragment);
        register(factories, HealthCardPendingApprovalSuccessFragment.class, this::injectHealthCardPendingApprovalSuccessFragment);
        register(factories, HealthCardLimitsPendingApprovalSuccessFragment.class, this::injectHealthCardLimitsPendingApprovalSuccessFragment);
        register(factories, AddressApprovalNameFragment.class, this::injectAddressApprovalNameFragment);
        register(factories, AddressApprovalAddressFragment.class, this::injectAddressApprovalAddressFragment);
        register(factories, AddressApprovalConfirmationFragment.class, this::injectAddressApprovalConfirmationFragment);
        register(factories, PhotoReviewActivity.class, this::injectPhotoReviewActivity);
        register(factories, AbroadAddressEnterAddressFragment.class, this::injectAbroadAddressEnterAddressFragment);
        register(factories, ProvideAbroadAddressDocumentationFragment.class, this::injectProvideAbroadAddressDocumentationFragment);
        register(factories, ProtectedAddressEnterAddressFragment.class, this::injectProtectedAddressEnterAddressFragment);
        register(factories, ProvideProtectedAddressDocumentationFragment.class, this::injectProvideProtectedAddressDocumentationFragment);
        register(factories, MissingAddressPendingApprovalSuccessFragment.class, this::injectMissingAddressPendingApprovalSuccessFragment);
        register(factories, MissingAddressSuccessFragment.class, this::injectMissingAddressSuccessFragment);
        register(factories, CountrySelectionActivity.class, this::injectCountrySelectionActivity);
        register(factories, InvoiceSuccessFragment.class, this::injectInvoiceSuccessFragment);
        register(factories, P2pRequestConfirmFragment.class, this::injectP2pRequestConfirmFragment);
        register(factories, SubscriptionsFlowStartFragment.class, this::injectSubscriptionsFlowStartFragment);
        register(factories, SubscriptionsNewAgreementOverviewFragment.class, this::injectSubscriptionsNewAgreementOverviewFragment);
        register(factories, SubscriptionsNewAgreementConfirmFragment.class, this::injectSubscriptionsNewAgreementConfirmFragment);
        register(factories, SubscriptionsNewAgreementSuccessFragment.class, this::injectSubscriptionsNewAgreementSuccessFragment);
        register(factories, LocalTogglesActivity.class, (dk.lorbelio.p2p.LocalTogglesActivityInjector) this::injectLocalTogglesActivity);
        return factories;
    }

    private void injectP2pPaymentReceiptFragment(P2pPaymentReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> {
            P2pConfirmModule p2pConfirmModule = new P2pConfirmModule(null);
            UserReactionsModule userReactionsModule = new UserReactionsModule(null);
            return new P2pPaymentReceiptViewModel(
                    p2pConfirmModule.createConfirmFlow(ioDispatcher(), p2pConfirmModule.createP2pConfirmService(ioDispatcher()),
                            PosPaymentService.getInstance(), aliasLookupService(), featureFlagsProvider.get(), regionConfigProvider.get()),
                    P2pPaymentReceiptTypeProvider.provideReceiptType(instance), P2pPaymentReceiptTextProvider.provideText(instance),
                    userReactionsModule.createRepository(userReactionsModule.createService(ioDispatcher()), featureFlagsProvider.get()),
                    featureFlagsProvider.get(), trackingManagerProvider.get());
        }));
        P2pPaymentReceiptInjector.setContactHelper(instance, contactsLoader());
        P2pPaymentReceiptInjector.setFeatures(instance, featureFlagsProvider.get());
        P2pPaymentReceiptInjector.setPermissionsHelper(instance, P2pPaymentReceiptHelperProvider.provideHelper());
        P2pPaymentReceiptInjector.setTracker(instance, trackingManagerProvider.get());
        P2pPaymentReceiptInjector.setUserNotifier(instance, notifyFactory());
    }

    private void injectP2pReceiptFragment(P2pReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new P2pReceiptViewModel(
                featureFlagsProvider.get(), resources(), P2pReceiptPaymentProvider.providePayment(instance),
                P2pReceiptLoaderProvider.provideLoaderManager(instance), P2pReceiptCallbackProvider.provideCallback(instance),
                contactsLoader())));
        P2pReceiptInjector.setFeatures(instance, featureFlagsProvider.get());
        P2pReceiptInjector.setPaymentHelper(instance, P2pReceiptHelperProvider.provideHelper());
        P2pReceiptInjector.setPermissionHandler(instance, P2pReceiptDependencyProvider.provideDependency(instance));
        P2pReceiptInjector.setTracker(instance, trackingManagerProvider.get());
        P2pReceiptInjector.setUserNotifier(instance, notifyFactory());
    }

    private void injectSubscriptionsOneOffReceiptFragment(SubscriptionsOneOffReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SubscriptionsOneOffReceiptViewModel(
                SubscriptionsOneOffReceiptTextProvider.provideText(instance), subscriptionsRepository())));
        SubscriptionsOneOffReceiptInjector.setMerchantLogos(instance, urlImageLoader());
        SubscriptionsOneOffReceiptInjector.setUserNotifier(instance, notifyFactory());
    }

    private void injectSubscriptionsPaymentReceiptFragment(SubscriptionsPaymentReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SubscriptionsPaymentReceiptViewModel(
                SubscriptionsPaymentReceiptTextProvider.provideText(instance), subscriptionsRepository())));
        SubscriptionsPaymentReceiptInjector.setMerchantLogos(instance, urlImageLoader());
        SubscriptionsPaymentReceiptInjector.setUserNotifier(instance, notifyFactory());
    }

    private void injectSubscriptionsRefundReceiptFragment(SubscriptionsRefundReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SubscriptionsRefundReceiptViewModel(
                SubscriptionsRefundReceiptTextProvider.provideText(instance), subscriptionsRepository())));
        SubscriptionsRefundReceiptInjector.setMerchantLogos(instance, urlImageLoader());
        SubscriptionsRefundReceiptInjector.setUserNotifier(instance, notifyFactory());
    }

    /** The avatars of the activity lists: merchant logos, group images and the contacts' pictures. */
    private AvatarLoader activityAvatarLoader() {
        GroupAvatarFactory groupAvatarFactory = new GroupAvatarFactory();
        return SubActivityListHelperProvider.provideAvatarHelper(context(), featureFlagsProvider.get(), new MerchantLogoLoader(),
                GroupAvatarGeneratorFactory.provideGroupAvatar(groupAvatarFactory, context(),
                        GroupColorSourceFactory.provideGroupColorSource(groupAvatarFactory, context()),
                        GroupColorPickerFactory.provideGroupColorPicker(groupAvatarFactory)),
                SubActivityDependencyProvider.providePaymentHelper(),
                dk.lorbelio.p2p.feature.activity.activityList.subactivities.ImageLoaderProvider.provideImageLoader(), contactsLoader());
    }

    /** The activity tab's list: its view model routes a tapped activity through the fragment's action navigator. */
    private void injectActivityListFragment(ActivityListFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> {
            PosReceiptService posReceiptService = new ActivityListServiceProvider().getPosService(ioDispatcher());
            ActivityListViewModel viewModel = ActivityListViewModelFactory.createActivityListViewModel(
                    ActivityListPresenterProvider.providePresenter(instance, ActivityListFragmentManagerProvider.provideFragmentManager(instance),
                            ActivityListViewModelProvider.provideViewModel(posReceiptService), ActivityListStoreProvider.provideStore(),
                            ActivityListNavControllerProvider.provideNavController(instance), trackingManagerProvider.get(), featureFlagsProvider.get()),
                    ActivityListServiceFactory.provideService(new ActivityListServiceProvider(), ioDispatcher(), new FileDataModelHelper()),
                    PosPaymentService.getInstance(), CustomerService.getInstance(), resources(), featureFlagsProvider.get(),
                    RegionConfig.getInstance(), ActivityListAnalyticsProvider.provideAnalytics(), contactsLoader(), trackingManagerProvider.get(),
                    paymentCardsRepository(), subscriptionsRepository(), requestRepository(), onlinePaymentRepository(),
                    ActivityListFragmentModule.isSelectedNotification(instance), ActivityListSubtitleProvider.provideSubtitle(instance),
                    ActivityListKeyProvider.provideKey(instance), ActivityListTitleProvider.provideTitle(instance));
            ActivityListFieldInjector.injectInvoiceRepository(viewModel, invoiceRepository());
            ActivityListFieldInjector.injectPosReceiptService(viewModel, posReceiptService);
            return viewModel;
        }));
        ActivityListFragmentInjector.setHelper(instance, activityAvatarLoader());
        ActivityListFragmentInjector.setFeatures(instance, featureFlagsProvider.get());
        ActivityListFragmentInjector.setNavigator(instance, new ActivityNavigator(instance,
                ActivityListFragmentHostProvider.provideFragmentHost(instance), instance, trackingManagerProvider.get()));
        ActivityListFragmentInjector.setRaiseLimitPresenter(instance, ActivityListDialogProvider.provideDialog(instance, featureFlagsProvider.get()));
        ActivityListFragmentInjector.setTracker(instance, trackingManagerProvider.get());
        ActivityListFragmentInjector.setNotifier(instance, notifyFactory());
    }

    private void injectActivityListExportFragment(ActivityListExportFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ActivityListExportViewModel(
                ActivityListServiceFactory.provideService(new ActivityListServiceProvider(), ioDispatcher(), new FileDataModelHelper()),
                trackingManagerProvider.get())));
        ActivityListExportInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectSubActivityListFragment(SubActivityListFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        RaiseLimitPresenter raiseLimitPresenter = SubActivityNavigatorProvider.provideRaiseLimitPresenter(instance, featureFlagsProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SubActivityListViewModel(
                SubActivityServiceProvider.provideGroupActivitiesService(ioDispatcher()), featureFlagsProvider.get(), raiseLimitPresenter, resources(),
                PosPaymentService.getInstance(), contactsLoader(), SubActivityListDependencies.getPayKey(instance),
                SubActivityListDependencies.getPayType(instance), SubActivityListDependencies.getActivityId(instance), notifyFactory())));
        SubActivityListFragmentInjector.setAvatarHelper(instance, activityAvatarLoader());
        SubActivityListFragmentInjector.setNavigator(instance, new ActivityNavigator(instance, SubActivityHostProvider.provideHostActivity(instance), null,
                trackingManagerProvider.get()));
        SubActivityListFragmentInjector.setPaymentValidationService(instance, raiseLimitPresenter);
        SubActivityListFragmentInjector.setTracker(instance, trackingManagerProvider.get());
        SubActivityListFragmentInjector.setUserNotifier(instance, notifyFactory());
    }

    private void injectActivityListSearchFragment(ActivityListSearchFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> ActivitySearchServiceProvider.provideViewModel(
                ActivityListServiceFactory.provideService(new ActivityListServiceProvider(), ioDispatcher(), new FileDataModelHelper()),
                new PreferencesProvider(null, null).getSearchStore(baseApplication()))));
        ActivityListSearchInjector.setAvatarHelper(instance, activityAvatarLoader());
        ActivityListSearchInjector.setTracker(instance, trackingManagerProvider.get());
        ActivityListSearchInjector.setUserNotifier(instance, notifyFactory());
    }

    private void injectOnlineReceiptFragment(OnlineReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnlineReceiptViewModel(
                OnlineReceiptHeaderProvider.provideHeader(instance), OnlineReceiptTitleProvider.provideTitle(instance),
                OnlineReceiptSubtitleProvider.provideSubtitle(instance), OnlineReceiptFooterProvider.provideFooter(instance),
                OnlineReceiptAmountProvider.provideAmount(instance), PosPaymentService.getInstance())));
        OnlineReceiptBindings.setReceiptViewModel(instance, OnlineReceiptViewModelProvider.provideViewModel(instance,
                OnlineReceiptControlProvider.provideReceiptControl(resources()), urlImageLoader(),
                OnlineReceiptFooterProvider.provideFooter(instance)));
        OnlineReceiptBindings.setNotifier(instance, notifyFactory());
    }

    private void injectOnlinePaymentReceiptFragment(OnlinePaymentReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnlinePaymentReceiptViewModel(
                OnlinePaymentReceiptTitleProvider.provideTitle(instance), OnlinePaymentReceiptSubtitleProvider.provideSubtitle(instance),
                onlinePaymentRepository())));
        OnlinePaymentReceiptBindings.setReceiptControlViewModel(instance, OnlinePaymentReceiptControlProvider.provideReceiptControl(instance));
        OnlinePaymentReceiptBindings.setNotifier(instance, notifyFactory());
    }

    private void injectShopAndNgoFailReceiptFragment(ShopAndNgoFailReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ShopAndNgoFailReceiptViewModel(
                contactsLoader(), ShopAndNgoFailReceiptPaymentProvider.providePayment(instance),
                ShopAndNgoFailReceiptLoaderProvider.provideLoaderManager(instance))));
        ShopAndNgoFailReceiptInjector.setFeatures(instance, featureFlagsProvider.get());
        ShopAndNgoFailReceiptInjector.setPermissionHandler(instance, ShopAndNgoFailReceiptDependencyProvider.provideDependency(instance));
        ShopAndNgoFailReceiptInjector.setReceiptControl(instance, new dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ReceiptControl(urlImageLoader(), new dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ReceiptPaymentViewModel(resources())));
        ShopAndNgoFailReceiptInjector.setUserNotifier(instance, notifyFactory());
    }

    private void injectShopAndNgoSuccessReceiptFragment(ShopAndNgoSuccessReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ShopAndNgoSuccessReceiptViewModel(
                featureFlagsProvider.get(), resources(), ShopAndNgoSuccessReceiptPaymentProvider.providePayment(instance),
                ShopAndNgoSuccessReceiptDetailsProvider.provideDetails(instance),
                ShopAndNgoSuccessReceiptLoaderProvider.provideLoaderManager(instance), contactsLoader())));
        ShopAndNgoSuccessReceiptInjector.setFeatures(instance, featureFlagsProvider.get());
        ShopAndNgoSuccessReceiptInjector.setPermissionHandler(instance, ShopAndNgoSuccessReceiptDependencyProvider.provideDependency(instance));
        ShopAndNgoSuccessReceiptInjector.setReceiptControl(instance,
                new dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.SuccessReceiptView(urlImageLoader(), new dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt.SuccessReceiptViewModel(resources(), featureFlagsProvider.get())));
        ShopAndNgoSuccessReceiptInjector.setUserNotifier(instance, notifyFactory());
    }

    private void injectRegainAccessInfoFragment(RegainAccessInfoFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new RegainAccessInfoViewModel(
                clientAuthServiceProvider.get(), trackingManagerProvider.get())));
        RegainAccessInfoFragmentInjector.injectHelper(instance, regionConfigProvider.get());
        RegainAccessInfoFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
        RegainAccessInfoFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        RegainAccessInfoFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectRegainAccessAliasFragment(RegainAccessAliasFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new AliasValidationViewModel(
                resources(), trackingManagerProvider.get(), clientAuthServiceProvider.get(), RegainAccessAliasProvider.provideAlias(instance))));
        RegainAccessAliasFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectRegainAccessOtpFragment(RegainAccessOtpFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new RegainAccessOtpViewModelImpl(
                new RegainAccessRepositoryProvider().getOrCreateRepository(clientAuthServiceProvider.get()), featureFlagsProvider.get(),
                RegainAccessOtpProvider.provideOtpCode(instance), RegainAccessOtpSecondaryProvider.provideOtpSecondary(instance),
                trackingManagerProvider.get())));
        RegainAccessOtpFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectRegainAccessPinFragment(RegainAccessPinFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new RegainAccessPinViewModelImpl(
                clientAuthServiceProvider.get(), RegainAccessPinProvider.providePinCode(instance), userRetailService())));
        RegainAccessPinFragmentInjector.injectNavigator(instance, trackingManagerProvider.get());
        RegainAccessPinFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectRegainAccessSuccessFragment(RegainAccessSuccessFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(RegainAccessSuccessViewModel::new));
        RegainAccessSuccessFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
    }

    private void injectIdentityProviderIdentificationActivity(IdentityProviderIdentificationActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new IdentityProviderViewModel(
                clientAuthServiceProvider.get())));
        IdentityProviderBinder.bindPresenter(instance, new RequestHeaderBuilder(IdentityProviderHeadersModule.provideRequestHeaders()));
        IdentityProviderBinder.bindNavigator(instance, buildEnvironmentCheckerProvider.get());
        IdentityProviderBinder.bindTracker(instance, trackingManagerProvider.get());
    }

    private void injectMissingAddressFlowActivity(MissingAddressFlowActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new MissingAddressFlowViewModel(
                new MissingAddressServiceProvider().resolveService(ioDispatcher()))));
    }

    private void injectFullIdActivity(FullIdActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new FullIdViewModel(
                clientAuthServiceProvider.get(), FullIdSourceNameFactory.provideSourceName(instance),
                FullIdOriginFactory.provideOrigin(instance), FullIdFlowDataFactory.provideFlowData(instance))));
        FullIdActivityInjector.injectPresenter(instance, ParamProviderFactory.provide(new ScanAndPayProvider(),
                buildEnvironmentCheckerProvider.get(), featureFlagsProvider.get()));
    }

    private void injectFullIdFlowActivity(FullIdFlowActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new FullIdFlowViewModel(
                regionConfigProvider.get(), FullIdFlowModule.provideFullIdOrigin(instance),
                new SignatureAuthorizationServiceImpl(ioDispatcher()), trackingManagerProvider.get())));
    }

    private void injectMissingAddressActivity(MissingAddressActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new MissingAddressViewModel(
                MissingAddressArgs.readIsForced(instance), clientAuthServiceProvider.get())));
    }

    private void injectPassportInfoFragment(PassportInfoFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new PassportInfoViewModel(
                trackingManagerProvider.get(), new FullIdServiceImpl(ioDispatcher()))));
        PassportInfoInjector.injectPassportScanHelper(instance, PassportInfoHelperFactory.create(regionConfigProvider.get(),
                FullIdDependencyFactory.provideFlowDependency(), new ScanAndPayProvider().getInstance(), new ImageConverter(),
                trackingManagerProvider.get(), instance));
        PassportInfoInjector.injectPermissionHelper(instance, FullIdDependencyFactory.provideFlowDependency());
        PassportInfoInjector.injectTracker(instance, trackingManagerProvider.get());
        PassportInfoInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectMissingAddressInfoFragment(MissingAddressInfoFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(MissingAddressInfoViewModel::new));
        MissingAddressInfoInjector.injectTracker(instance, trackingManagerProvider.get());
    }

    private void injectRegainAccessWithCardAliasFragment(RegainAccessWithCardAliasFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new WithCardAliasViewModel(
                resources(), customerServiceProvider.get(), trackingManagerProvider.get())));
        RegainAccessAliasFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectRegainAccessWithCardOtpFragment(RegainAccessWithCardOtpFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new RegainAccessWithCardOtpViewModel(
                RegainAccessWithCardOtpSessionBlockedProvider.provideSessionBlocked(instance), customerServiceProvider.get(),
                featureFlagsProvider.get(), trackingManagerProvider.get())));
        RegainAccessOtpFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectRegainAccessWithCardInfoFragment(RegainAccessWithCardInfoFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new RegainAccessWithCardInfoViewModel(
                resources(), customerServiceProvider.get())));
        RegainAccessWithCardInfoFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectRegainAccessWithCardEnterDigitsFragment(RegainAccessWithCardEnterDigitsFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new EnterDigitsViewModel(
                RegainAccessWithCardEnterDigitsSessionBlockedProvider.provideSessionBlocked(instance), resources(),
                customerServiceProvider.get(), RegainAccessWithCardValidationDataProvider.provideValidationData(instance),
                trackingManagerProvider.get())));
        RegainAccessWithCardEnterDigitsFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectRegainAccessWithCardPinFragment(RegainAccessWithCardPinFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ChangePinViewModel(
                resources(), customerServiceProvider.get())));
        RegainAccessPinFragmentInjector.injectNavigator(instance, trackingManagerProvider.get());
        RegainAccessPinFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private QrReaderViewModel qrReaderViewModel() {
        QrAnalyzerProvider analyzerProvider = new QrAnalyzerProvider();
        return new QrReaderViewModel(
                QrReaderProvider.provideQrReader(analyzerProvider, QrBarcodeScannerProvider.provideBarcodeScanner(analyzerProvider)),
                trackingManagerProvider.get(), new PosScanner(context()), featureFlagsProvider.get(), ioDispatcher(), regionConfigProvider.get());
    }

    private void injectQrReaderActivity(QrReaderActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(this::qrReaderViewModel));
        QrReaderInjector.injectFeatures(instance, featureFlagsProvider.get());
        QrReaderInjector.injectGoogleApiAvailabilityProvider(instance, new ApiAvailabilityProviderHolder().getProvider());
        QrReaderInjector.injectAnalyticsProvider(instance, trackingManagerProvider.get());
    }

    private void injectQrReaderFragment(QrReaderFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(this::qrReaderViewModel));
        QrReaderFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectScanActivity(ScanActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(this::qrReaderViewModel));
        ScanActivityInjector.injectFeatures(instance, featureFlagsProvider.get());
        ScanActivityInjector.injectGoogleApiAvailabilityProvider(instance, new ApiAvailabilityProviderHolder().getProvider());
        ScanActivityInjector.injectTracker(instance, trackingManagerProvider.get());
        ScanActivityInjector.injectNotifier(instance, notifyFactory());
    }

    /**
     * The recipients and the typed amount come from the activity's HomeViewModel, the send link from
     * the fragment's arguments (HomeModule).
     */
    private void injectHomeFragment(HomeFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        HomeModule homeModule = new HomeModule();
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new HomeFragmentViewModel(
                userAvatarSourceProvider.get(), InitialsExtractorProvider.provideInitialsExtractor(initialsAvatarFactory),
                HomeSendUriFactory.provideSendUri(homeModule, instance), HomeRecipientsFactory.provideRecipients(homeModule, instance),
                HomeTitleFactory.provideTitle(homeModule, instance),
                BitmapSourceProvider_Factory.provideBitmapSource(new ImageBitmapLoaderFactory(), context()),
                HomeHelperFactory.provideHelper(homeModule, regionConfigProvider.get()), featureFlagsProvider.get(),
                resources().getInteger(dk.lorbelio.mobilepay.R.integer.send_amount_max_length), trackingManagerProvider.get(),
                toastRepository(), appPreferences())));
        HomeFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        HomeFragmentInjector.injectNotifier(instance, notifyFactory());
        HomeFragmentInjector.injectHelper(instance, regionConfigProvider.get());
        HomeFragmentInjector.injectToastManager(instance, ToastManagerProvider.provideToastManager());
    }

    private void injectContactPickerActivity(ContactPickerActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(ContactPickerViewModel::new));
        ContactPickerActivityMembersInjector.injectHelper(instance, ContactPickerHelperProvider.provideHelper());
        ContactPickerActivityMembersInjector.injectFeatures(instance, featureFlagsProvider.get());
        ContactPickerActivityMembersInjector.injectTracker(instance, trackingManagerProvider.get());
        ContactPickerActivityMembersInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectShopsNearbyFragment(dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository.ShopsNearbyRepositoryProvider provider =
                new dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository.ShopsNearbyRepositoryProvider(null, null);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyViewModel(
                dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository.ShopsNearbyRepositoryFactory.provideShopsNearbyRepository(provider, provider.createService(ioDispatcher())))));
        dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyFragmentMembersInjector.injectImageLoader(instance, dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyImageLoaderProvider.provideImageLoader());
        dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyFragmentMembersInjector.injectConfiguration(instance, dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyConfigurationProvider.provideConfiguration(instance));
        dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyFragmentMembersInjector.injectFeatures(instance, featureFlagsProvider.get());
        dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyFragmentMembersInjector.injectHelper(instance, dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyHelperProvider.provideHelper());
        dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyFragmentMembersInjector.injectTracker(instance, trackingManagerProvider.get());
    }

    private void injectContactPickerFragment(ContactPickerFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        ContactRepositoryFactory contactRepositoryFactory = new ContactRepositoryFactory();
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ContactPickerViewModel2(
                ContactPickerConfigurationProvider.provideConfiguration(instance),
                ContactPickerRecipientsProvider.provideRecipients(instance),
                ContactRepositoryProvider.provideContactRepository(contactRepositoryFactory, customerServiceProvider.get(),
                        SuggestedContactsServiceProvider.provideSuggestedContactsService(contactRepositoryFactory, ioDispatcher()),
                        ioDispatcher(), appPreferences(), featureFlagsProvider.get()),
                contactsLoader(), ContactPickerLoaderManagerProvider.provideLoaderManager(instance), aliasResolver(),
                featureFlagsProvider.get(), trackingManagerProvider.get())));
        ContactPickerFragmentMembersInjector.injectImageLoader(instance, ContactPickerImageLoaderProvider.provideImageLoader());
        ContactPickerFragmentMembersInjector.injectFeatures(instance, featureFlagsProvider.get());
        ContactPickerFragmentMembersInjector.injectImageLoader(instance, urlImageLoader());
        ContactPickerFragmentMembersInjector.injectRecipients(instance, ContactPickerRecipientsProvider.provideRecipients(instance));
        ContactPickerFragmentMembersInjector.injectHelper(instance, ContactPickerPermissionHelperProvider.provideHelper());
        ContactPickerFragmentMembersInjector.injectTracker(instance, trackingManagerProvider.get());
        ContactPickerFragmentMembersInjector.injectNotifier(instance, notifyFactory());
    }

    /**
     * The screen sets the overrides of the app's own FeatureFlags (FeatureModule.getQaOverrides), which its list reads.
     */
    private void injectBackendTogglesActivity(BackendTogglesActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new BackendTogglesViewModel(
                featureFlagsProvider.get())));
        BackendTogglesInjector.injectBackendQaToggle(instance, app.features.NameProvider.create(featureModule, featureFlagsProvider.get()));
    }

    // the steps of adding a card ////////////////////////////////////////////////////////////

    private void injectCardNumberFragment(CardNumberFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(CardNumberViewModel::new));
        CardNumberFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
        CardNumberFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        CardNumberFragmentInjector.injectNotificationHelper(instance, notifyFactory());
        CardNumberFragmentInjector.injectVersionHelper(instance, buildEnvironmentCheckerProvider.get());
    }

    private void injectCardNameFragment(CardNameFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(CardNameViewModel::new));
        CardNameFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
    }

    private void injectOnlineCardActivationSuccessFragment(OnlineCardActivationSuccessFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnlineCardActivationSuccessViewModel(
                OnlineCardActivationSuccessModule.provideSuccessScreen(new OnlineCardActivationSuccessTextsFactory(), instance))));
    }

    private static <T> void register(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories, Class<T> type, AndroidInjector<T> injector) {
        AndroidInjector.Factory<T> factory = instance -> injector;
        factories.put(type, () -> factory);
    }

    // Bindings ////////////////////////////////////////////////////////////////////////////////////

    private Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    private Application application() {
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    private BaseApplication baseApplication() {
        return applicationCaster.asBaseApplication(application());
    }

    private SessionState sessionState() {
        return appProvidersModule.provideP2pBase(baseApplication());
    }

    private Resources resources() {
        return appProvidersModule.provideLocalizedResources(baseApplication());
    }

    private AppPreferences appPreferences() {
        return appProvidersModule.provideP2pUtils(context());
    }

    private CoroutineDispatcher ioDispatcher() {
        return coroutineDispatchers.getIoDispatcher();
    }

    private Scheduler mainThreadScheduler() {
        return mainSchedulerProvider.getScheduler();
    }

    private ReceiptConnectFlags receiptConnectFlags() {
        return ServiceProvider.create(featureModule, featureFlagsProvider.get());
    }

    private RemoteConfig remoteConfig() {
        return ConfigRepositoryProvider.create(featureModule, featureFlagsProvider.get());
    }

    private NotifyFactory notifyFactory() {
        return NotifyFactoryProvider.getNotifyFactory(notifierFactory, trackingManagerProvider.get(), buildEnvironmentCheckerProvider.get());
    }

    private SanitizedDeviceInfo sanitizedDeviceInfo() {
        return ContextUtilsProvider.provideContextUtils(posModule, context());
    }

    private PersistedAlias aliasStore() {
        return PreferencesFactory.provide(preferencesProvider, baseApplication());
    }

    private UserRetailService userRetailService() {
        return UserRetailAdapter.adapt(userRetailServiceFactory, ioDispatcher());
    }

    private TermsService termsService() {
        return TermsAdapter.adapt(termsServiceProvider, ioDispatcher());
    }

    private IntrepidLoginService intrepidLoginService() {
        return LoginIntrepidFactory.provideIntrepidLoginService(loginModule, toggleServiceProvider.get(), userRetailService(), termsService(), customerServiceProvider.get());
    }

    private MainframeLoginService mainframeLoginService() {
        return LoginMainframeProviderFactory.provideMainframeLoginService(loginModule, customerServiceProvider.get(), toggleSettingsProvider.get());
    }

    private LoginService loginService() {
        return LoginMainframeFactory.provideLoginService(loginModule, mainframeLoginService(), intrepidLoginService(), clientAuthServiceProvider.get());
    }

    private TextService textService() {
        return new BackendTextService(baseApplication().getBackendClient());
    }

    private UserIdentificationHandler userIdentificationHandler() {
        return new UserIdentificationHandler(textService(), regionConfigProvider.get(), mainThreadScheduler());
    }

    private OperationalStatusService operationalStatusService() {
        return LoginServiceProvider.provideService();
    }

    private PaymentCardsRepository paymentCardsRepository() {
        PaymentServiceProvider paymentServiceProvider = new PaymentServiceProvider();
        return SendingAccountRepositoryProvider.provideRepository(new SendingAccountRepositoryFactory(), PaymentServiceFactory.providePaymentService(paymentServiceProvider), paymentServiceProvider.getPaymentSourceService(ioDispatcher()), featureFlagsProvider.get());
    }

    private OnboardingService onboardingService() {
        SyncSource syncSource = defaultServices.resolveSyncService(clientAuthServiceProvider.get(), OnboardingApiFactory.create(new OnboardingModule()));
        return OnboardingServiceFactory.provideOnboardingService(new OnboardingProvider(), ioDispatcher(), toggleSettingsProvider.get(), intrepidLoginService(), clientAuthServiceProvider.get(), syncSource, customerServiceProvider.get(), paymentCardsRepository(), AccountServiceProvider.provideAccountService(accountModule, ioDispatcher()), termsService());
    }

    private LoginViewModel loginViewModel() {
        return new LoginViewModel(
                loginService(),
                intrepidLoginService(),
                textService(),
                trackingManagerProvider.get(),
                operationalStatusService(),
                toggleSettingsProvider.get(),
                clientAuthServiceProvider.get(),
                customerServiceProvider.get(),
                appPreferences(),
                paySourceRepositoryProvider.get(),
                featureFlagsProvider.get(),
                regionConfigProvider.get());
    }

    /**
     * The view model that MainActivity and HomeActivity share with their fragments; each of its
     * services is built for this view model on the io dispatcher.
     */
    private MainActivityViewModel mainActivityViewModel() {
        ProfileRepository profileRepository = ProfileRepositoryProvider.provideProfileRepository(
                featureFlagsProvider.get(),
                ProfileServiceProvider.provideProfileService(ioDispatcher(), IntrepidServiceProvider.provideIntrepidService()),
                regionConfigProvider.get());
        return new MainActivityViewModel(
                baseApplication(),
                sessionState(),
                appPreferences(),
                new HasProfileFlagUseCase(profileRepository),
                regionConfigProvider.get(),
                profileRepository,
                giftRepository(),
                toastRepository(),
                new BadgeCountRepositoryProvider().provideRepository(ioDispatcher(),
                        new PendingActivitiesServiceFactory().getService(ioDispatcher()),
                        new ManagerInstanceHolder().getInstance(),
                        regionConfigProvider.get()),
                posServiceCacheDecorator(),
                sanitizedDeviceInfo(),
                featureFlagsProvider.get(),
                mixpanelProvider2.get(),
                new BottomNavigationProvider().resolveProvider(featureFlagsProvider.get()),
                PushDataSourceFactory.provide(new NotificationRepositoryFactory(), ioDispatcher()),
                trackingManagerProvider.get(),
                PushStatusFactory.provide(new PushRegistrationServiceFactory(), ioDispatcher()),
                ActionRequestServiceModule.provideService(new ActionRequestServiceProvider(), ioDispatcher()),
                new SubscriptionsServiceFactory().resolveService(ioDispatcher()),
                ConnectServiceModule.provideConnectService(new ConnectServiceProvider(), ioDispatcher()),
                invoiceServiceProvider.get(),
                AppProviders.provideFcmNotificationManager(context()),
                AppProviders.getPlatformName(),
                StringProvider.provideString(),
                PosViewModelProvider.providePosViewModel(posModule, context()));
    }

    private GiftRepository giftRepository() {
        GiftsServiceFactory giftsServiceFactory = new GiftsServiceFactory();
        return giftsServiceFactory.getRepository(ioDispatcher(),
                giftsServiceFactory.getGiftsService(ioDispatcher()),
                giftsServiceFactory.getMarketplaceService(ioDispatcher()),
                giftsServiceFactory.getGiftCardService(ioDispatcher()),
                giftsServiceFactory.getMoneyGiftsService(ioDispatcher()),
                aliasLookupService(),
                regionConfigProvider.get(),
                JweProviderFactory.provide(new JweModule(), ioDispatcher()));
    }

    private ToastRepository toastRepository() {
        ToastsRepositoryProvider toastsRepositoryProvider = new ToastsRepositoryProvider();
        return ToastRepositoryFactory.createToastRepository(toastsRepositoryProvider,
                toastsRepositoryProvider.createToastsService(ioDispatcher()), appPreferences(), termsService());
    }

    private UrlImageLoader urlImageLoader() {
        return ImageLoaderProviderModule.createImageLoader(imageLoaderProvider);
    }

    private ContactsLoader contactsLoader() {
        return ValueProvider.provide(featureProvider, featureFlagsProvider.get());
    }

    private InitialsAvatarGenerator initialsAvatarGenerator() {
        return InitialsAvatarProvider.provideInitialsAvatar(initialsAvatarFactory,
                InitialsExtractorProvider.provideInitialsExtractor(initialsAvatarFactory),
                ColorResolverProvider.provideColorResolver(initialsAvatarFactory),
                context());
    }

    private AliasLookupService aliasLookupService() {
        return AliasLookupServiceFactory.create(aliasServiceProvider, ioDispatcher());
    }

    private MyShopService myShopService() {
        return MyShopServiceFactory.provideMyShopService(myShopRepositoryFactory, ioDispatcher());
    }

    private AliasResolver aliasResolver() {
        return AliasResolverServiceFactory.create(aliasServiceProvider, aliasLookupService(), myShopService());
    }

    private BoxPayOutRepository boxPayOutRepository;

    /**
     * One for the app (a singleton in the graph): the pay-out screens mark a pay-out completed in it and the
     * box's web view, which reads the same one, tells its page.
     */
    private synchronized BoxPayOutRepository boxPayOutRepository() {
        if (boxPayOutRepository == null) {
            boxPayOutRepository = BoxPayOutRepository_Factory.newInstance();
        }
        return boxPayOutRepository;
    }

    private AccountsRepository accountsRepository() {
        AccountService accountService = AccountServiceProvider.provideAccountService(accountModule, ioDispatcher());
        return AccountRepositoryProvider.provideAccountsRepository(accountModule, accountService);
    }

    private OnlineRepository onlineRepository() {
        return OnlineRepositoryProvider.provideOnlineRepository(onlineRepositoryModule, OnlineRepositoryFactory.create(onlineModule));
    }

    private SendMoneyRepository sendMoneyRepository() {
        return SendMoneyRepositoryFactory.provide(featureServiceFactory, featureFlagsProvider.get());
    }

    private SubscriptionsRepository subscriptionsRepository() {
        return SubscriptionsRepositoryFactory.provideSubscriptionsRepository(subscriptionsRepositoryProvider, ioDispatcher());
    }

    private PosServiceCacheDecorator posServiceCacheDecorator() {
        return posModule.providePosServiceDecorator(posModule.providePosService(ioDispatcher()), buildEnvironmentCheckerProvider.get());
    }

    // Provisions and entry points /////////////////////////////////////////////////////////////////

    @Override
    public LanguageManager getLanguageManager() {
        return languageManagerProvider.get();
    }

    @Override
    public FeatureFlags getSettings() {
        return featureFlagsProvider.get();
    }

    // Members injection ///////////////////////////////////////////////////////////////////////////

    /**
     * InjectingApplication calls this before DaggerApplication.onCreate; the dispatching injector
     * it sets keeps DaggerApplication from injecting a second time. The language manager comes
     * first: the toggle service is built from the application's localized resources.
     */
    @Override
    public void inject(BaseApplication instance) {
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseApplicationSetters.setLanguage(instance, languageManagerProvider.get());
        BaseApplicationSetters.setSettings(instance, paySourceRepositoryProvider.get());
        BaseApplicationSetters.setSessionStore(instance, featureFlagsProvider.get());
        BaseApplicationSetters.setToggleService(instance, toggleServiceProvider.get());
        BaseApplicationSetters.setInvoiceService(instance, invoiceServiceProvider.get());
        BaseApplicationSetters.setErrorLogger(instance, trackingManagerProvider.get());
        BaseApplicationSetters.setProfileTokenCache(instance, profileTokenCacheProvider.get());
        BaseApplicationSetters.setFeatureToggles(instance, buildEnvironmentCheckerProvider.get());
        BaseApplicationSetters.setMixpanel(instance, mixpanelProvider2.get());
        BaseApplicationSetters.setUtils(instance, sanitizedDeviceInfo());
        BaseApplicationSetters.setApplicationScope(instance, applicationScopeProvider.get());
    }

    private void injectNotifyingActivity(NotifyingActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        NotifyingActivityInjector.setTrackingManager(instance, trackingManagerProvider.get());
        NotifyingActivityInjector.setFeatureToggles(instance, buildEnvironmentCheckerProvider.get());
        NotifyingActivityInjector.setSessionStore(instance, sessionState());
        NotifyingActivityInjector.setLanguage(instance, languageManagerProvider.get());
    }

    private void injectLoginActivity(LoginActivity instance) {
        injectNotifyingActivity(instance);
        dk.lorbelio.p2p.ui.login.LoginActivityInjector.setToggleSettings(instance, toggleSettingsProvider.get());
        dk.lorbelio.p2p.ui.login.LoginActivityInjector.setAppSettings(instance, paySourceRepositoryProvider.get());
        dk.lorbelio.p2p.ui.login.LoginActivityInjector.setFeatures(instance, featureFlagsProvider.get());
        dk.lorbelio.p2p.ui.login.LoginActivityInjector.setToggleService(instance, toggleServiceProvider.get());
        dk.lorbelio.p2p.ui.login.LoginActivityInjector.setTracker(instance, trackingManagerProvider.get());
        dk.lorbelio.p2p.ui.login.LoginActivityInjector.setAvatarProvider(instance, userAvatarSourceProvider.get());
        dk.lorbelio.p2p.ui.login.LoginActivityInjector.setErrorNotifier(instance, notifyFactory());
        dk.lorbelio.p2p.ui.login.LoginActivityInjector.setService(instance, customerServiceProvider.get());
        dk.lorbelio.p2p.ui.login.LoginActivityInjector.setBuildEnvironmentChecker(instance, buildEnvironmentCheckerProvider.get());
    }

    private void injectCustomUriActivity(CustomUriActivity instance) {
        injectNotifyingActivity(instance);
        CustomUriActivitySetters.setLinkHandler(instance, trackingManagerProvider.get());
    }

    private void injectOnboardingActivity(OnboardingActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        OnboardingActivityFieldInjector.setFeatureFlags(instance, featureFlagsProvider.get());
        OnboardingActivityFieldInjector.setTracker(instance, trackingManagerProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnboardingViewModel(onboardingService())));
    }

    private void injectReauthorizationActivity(ReauthorizationActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ReauthorizationViewModel(customerServiceProvider.get(), trackingManagerProvider.get())));
        ReauthorizationActivityInjector.setLimitsTracker(instance, trackingManagerProvider.get());
        ReauthorizationActivityInjector.setNotifier(instance, notifyFactory());
    }

    /**
     * The view model's flag is whether the caller asked for the toolbar (ToolbarVisibilityChecker).
     */
    private void injectValidateSsnActivity(ValidateSsnActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ValidateSsnViewModel(featureFlagsProvider.get(), textService(), trackingManagerProvider.get(), customerServiceProvider.get(), ToolbarVisibilityChecker.isToolbarVisible(instance))));
        ValidateSsnActivityInjector.setNotifier(instance, notifyFactory());
    }

    /**
     * The alias and the texts come from the extras of ActivationCodeDelayActivity.createIntent.
     */
    private void injectActivationCodeDelayActivity(ActivationCodeDelayActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ActivationCodeDelayViewModel(featureFlagsProvider.get(), ProvideActivationCodeDelayTextFactory.provide(instance), ProvideActivationCodeTextsFactory.provide(instance))));
        ActivationCodeDelayActivityInjector.setLimitsTracker(instance, trackingManagerProvider.get());
        ActivationCodeDelayActivityInjector.setNotifier(instance, notifyFactory());
        ActivationCodeDelayActivityInjector.setVersionHelper(instance, buildEnvironmentCheckerProvider.get());
    }

    /**
     * The id level to raise to comes from the activity's extras.
     */
    private void injectRaiseIdLevelActivity(RaiseIdLevelActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new RaiseIdLevelViewModel(RaiseIdLevelModule.provideIdLevelType(instance), clientAuthServiceProvider.get(), userRetailService())));
    }

    private void injectRegainAccessActivity(RegainAccessActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(RegainAccessViewModel::new));
        RegainAccessActivityInjector.injectTracker(instance, trackingManagerProvider.get());
    }

    private LimitsRepository limitsRepository() {
        return ProvideLimitsRepositoryFactory.provide(new LimitsRepositoryProvider(), ioDispatcher(),
                new ManagerInstanceHolder().getInstance(), new FullIdServiceImpl(ioDispatcher()));
    }

    private void injectLimitsActivity(LimitsActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance,
                new ViewModelFactory<>(() -> new LimitsViewModel(regionConfigProvider.get(), limitsRepository())));
        LimitsActivityInjector.setFeatures(instance, featureFlagsProvider.get());
        LimitsActivityInjector.setLimitsTracker(instance, trackingManagerProvider.get());
        LimitsActivityInjector.setNotifier(instance, notifyFactory());
    }

    private void injectLimitsInfoFragment(LimitsInfoFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new LimitsInfoViewModel(
                ProvideLimitsInfoTextsFactory.provide(resources()), regionConfigProvider.get(), featureFlagsProvider.get())));
        LimitsInfoFragmentInjector.setLimitsTracker(instance, trackingManagerProvider.get());
        LimitsInfoFragmentInjector.setNotifier(instance, notifyFactory());
    }

    private void injectLimitsRaiseInfoFragment(LimitsRaiseInfoFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new LimitsRaiseViewModel(
                regionConfigProvider.get(), trackingManagerProvider.get())));
    }

    private void injectAccountActivity(AccountActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> {
            AccountsRepository repository = accountsRepository();
            Country country = AccountCountryProvider.provideCountry(instance);
            return new AccountViewModel(new GetAccountUseCase(repository), new AccountQueryUseCase(repository), repository,
                    paymentCardsRepository(), trackingManagerProvider.get(), country,
                    AccountPaymentSourceProvider.providePaymentSourceConfiguration(country, instance));
        }));
        AccountActivityInjector.injectTracker(instance, trackingManagerProvider.get());
        AccountActivityInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectLoyaltyActivity(LoyaltyActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(LoyaltyViewModel::new));
        dk.lorbelio.p2p.feature.loyalty.LoyaltyActivityInjector.setFeatures(instance, featureFlagsProvider.get());
    }

    private LoyaltyService loyaltyService() {
        return LoyaltyServiceModule.provideLoyaltyService(new LoyaltyMembershipsServiceProvider(null), ioDispatcher());
    }

    private void injectLoyaltyMembershipsFragment(LoyaltyMembershipsFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new LoyaltyMembershipsViewModel(loyaltyService())));
        LoyaltyMembershipsFragmentInjector.setLimitsTracker(instance, trackingManagerProvider.get());
    }

    private void injectLoyaltyMembershipDetailFragment(LoyaltyMembershipDetailFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new LoyaltyMembershipDetailViewModel(
                loyaltyService(), ProvideMembershipFactory.provide(instance), ProvideMembershipTitleFactory.provide(instance))));
        LoyaltyMembershipDetailFragmentInjector.setLimitsTracker(instance, trackingManagerProvider.get());
        LoyaltyMembershipDetailFragmentInjector.setNotifier(instance, notifyFactory());
    }

    private void injectProfileFragment(ProfileFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> {
            ProfileRepository profileRepository = ProfileRepositoryProvider.provideProfileRepository(
                    featureFlagsProvider.get(),
                    ProfileServiceProvider.provideProfileService(ioDispatcher(), IntrepidServiceProvider.provideIntrepidService()),
                    regionConfigProvider.get());
            ObservableIdentity identity = ObservableIdentityProvider.provide(new ObservableIdentityFactory());
            return new ProfileViewModel(new GetUserName(identity), new GetUserAlias(identity),
                    new HasProfileFlagUseCase(profileRepository), new LoadProfileMenuUseCase(profileRepository),
                    ProfileRouterProvider.provideRouter(instance));
        }));
        ProfileFragmentInjector.injectViewModelFactory(instance, featureFlagsProvider.get());
        ProfileFragmentInjector.injectParentViewModel(instance, ProfileRouterProvider.provideRouter(instance));
        ProfileFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        ProfileFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectRoundedUserImageFragment(RoundedUserImageFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new RoundedUserImageViewModel(
                application(), userAvatarSourceProvider.get())));
        RoundedUserImageInjector.injectFileHelper(instance, FileUriProviderFactory.create(
                new FileHelperProvider(), application(), coroutineDispatchers.getIoDispatcher()));
        RoundedUserImageInjector.injectImagePicker(instance, RoundedUserImageModule.provideWidget());
        RoundedUserImageInjector.injectImagePicker(instance, dk.lorbelio.p2p.helper.imagepicker.ImagePickerFactory.create(
                new ImagePicker(), application(), coroutineDispatchers.getIoDispatcher()));
        RoundedUserImageInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectSettingsEmailFragment(SettingsEmailFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SettingsEmailViewModel(
                userRetailService(), SettingsEmailAddressProvider.provideEmail(instance))));
        SettingsEmailFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectNameAndAddressFragment(NameAndAddressFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new NameAndAddressViewModel(
                userRetailService(), CustomerService.getInstance())));
        NameAndAddressFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectChangeAliasActivity(ChangeAliasActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(ChangeAliasViewModel::new));
    }

    private void injectChangeAliasFragment(ChangeAliasFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new AliasChangeViewModel(
                userRetailService(), textService(), appPreferences(), regionConfigProvider.get())));
        ChangeAliasFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectChangeAliasOtpFragment(ChangeAliasOtpFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ChangeAliasOtpViewModel(
                featureFlagsProvider.get(), userRetailService(), textService(), appPreferences(), trackingManagerProvider.get(),
                ChangeAliasOtpDataModelProvider.provideDataModel(instance))));
        ChangeAliasOtpFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private MyShopRepository myShopRepository() {
        return MyShopRepositoryProvider.provideMyShopRepository(myShopRepositoryFactory, ioDispatcher(), aliasLookupService(),
                myShopService());
    }

    private void injectMyShopConfirmFragment(MyShopConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new MyShopConfirmViewModel(
                myShopRepository(), regionConfigProvider.get(), trackingManagerProvider.get(),
                MyShopConfirmAliasProvider.getAlias(instance), MyShopConfirmArgs.getMessageText(instance),
                MyShopConfirmArgs.isMessageLocked(instance), MyShopConfirmArgs.isMessageHidden(instance),
                MyShopConfirmAmountProvider.getAmount(instance))));
        MyShopConfirmFieldInjector.setFeatures(instance, featureFlagsProvider.get());
        MyShopConfirmFieldInjector.setHandler(instance, MyShopConfirmHandlerProvider.getHandler(instance));
        MyShopConfirmFieldInjector.setTracker(instance, trackingManagerProvider.get());
        MyShopConfirmFieldInjector.setUserNotifier(instance, notifyFactory());
    }

    private void injectMyShopReceiptFragment(MyShopReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new MyShopReceiptViewModel(
                MyShopReceiptStringProvider.getReceiptId(instance), myShopRepository())));
        MyShopReceiptFieldInjector.setFeatures(instance, featureFlagsProvider.get());
        MyShopReceiptFieldInjector.setTracker(instance, trackingManagerProvider.get());
        MyShopReceiptFieldInjector.setUserNotifier(instance, notifyFactory());
    }

    private void injectSettingsAddressesFragment(SettingsAddressesFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SettingsAddressesViewModel(
                onlineDeliveryRepository())));
        SettingsAddressesFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectGiftsActivity(GiftsActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(GiftsViewModel::new));
        GiftsActivityNotifyInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectReceiveGiftActivity(ReceiveGiftActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(ReceiveGiftViewModel::new));
        dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivityInjector.injectFeatures(instance, featureFlagsProvider.get());
    }

    private void injectGiftsRedeemFragment(GiftsRedeemFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftsRedeemViewModel(giftRepository())));
        GiftsRedeemFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        GiftsRedeemFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectGiftsVoucherFragment(GiftsVoucherFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftsVoucherViewModel(
                VoucherDetailsFactory.provideVoucherDetails(instance), featureFlagsProvider.get())));
        GiftsVoucherFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
    }

    private void injectGiftVaultFragment(GiftVaultFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftVaultViewModel(
                giftRepository(), trackingManagerProvider.get())));
        GiftVaultFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        GiftVaultFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectReceiveGiftAnimationFragment(ReceiveGiftAnimationFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ReceiveGiftAnimationViewModel(
                ReceiveGiftFragmentArgs.Companion.isClaimAvailable(instance), ReceiveGiftAnimationTextProvider.getText(instance),
                giftRepository())));
        ReceiveGiftAnimationFragmentInjector.injectPersistentState(instance, appPreferences());
        ReceiveGiftAnimationFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        ReceiveGiftAnimationFragmentInjector.injectNotifier(instance, notifyFactory());
        ReceiveGiftAnimationFragmentInjector.injectVersionHelper(instance, buildEnvironmentCheckerProvider.get());
    }

    private void injectReceiveGiftCardGreetingFragment(ReceiveGiftCardGreetingFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(GiftCardViewModel::new));
    }

    private void injectReceiveMoneyGiftGreetingFragment(ReceiveMoneyGiftGreetingFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(MoneyGiftViewModel::new));
    }

    private void injectMarketplacePageFragment(MarketplacePageFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new MarketplacePageViewModel(giftRepository())));
        MarketplacePageFieldSetter.setFeatures(instance, featureFlagsProvider.get());
        MarketplacePageFieldSetter.setTracker(instance, trackingManagerProvider.get());
        MarketplacePageFieldSetter.setNotifier(instance, notifyFactory());
    }

    private void injectMarketplaceProductConfigurationFragment(MarketplaceProductConfigurationFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new MarketplaceProductConfigurationViewModel(
                giftRepository(), MarketplaceProductTitleProvider.provideProductTitle(instance),
                MarketplaceProductDescriptionProvider.provideProductDescription(instance),
                MarketplaceProductIdProvider.provideProductId(regionConfigProvider.get()),
                MarketplaceProductCodeProvider.provideProductCode(regionConfigProvider.get()),
                MarketplaceProductOptionsProvider.provideProductOptions(instance), MarketplaceProductStepProvider.provideProductStep(instance),
                trackingManagerProvider.get())));
        MarketplaceProductConfigurationFieldSetter.setFeatures(instance, featureFlagsProvider.get());
        MarketplaceProductConfigurationFieldSetter.setTracker(instance, trackingManagerProvider.get());
        MarketplaceProductConfigurationFieldSetter.setNotifier(instance, notifyFactory());
    }

    private void injectGiftsConfirmFragment(GiftsConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftsConfirmViewModel(
                GiftsConfirmDataProvider.provideGiftsConfirmData(instance), giftRepository())));
        GiftsConfirmFieldSetter.setRegionConfig(instance, regionConfigProvider.get());
        GiftsConfirmFieldSetter.setFeatures(instance, featureFlagsProvider.get());
        GiftsConfirmFieldSetter.setReceiptControl(instance, GiftsConfirmReceiptProvider.provideReceipt(instance,
                GiftsConfirmPurchaseProvider.providePurchase(instance.getResources()), regionConfigProvider.get()));
        GiftsConfirmFieldSetter.setTracker(instance, trackingManagerProvider.get());
        GiftsConfirmFieldSetter.setNotifier(instance, notifyFactory());
    }

    private void injectGiftsReceiptFragment(GiftsReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftsReceiptViewModel(
                GiftsReceiptTextProvider.getText(instance), GiftsReceiptTypeProvider.getGiftType(instance),
                GiftsReceiptFragmentHelper.Companion.getGiftItemId(instance), giftRepository())));
        GiftsReceiptFragmentInjector.injectHelper(instance, regionConfigProvider.get());
        GiftsReceiptFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
        GiftsReceiptFragmentInjector.injectReceiptControl(instance, GiftsReceiptPurchaseProvider.getPurchase(instance,
                GiftsReceiptStateProvider.getState(instance), regionConfigProvider.get()));
        GiftsReceiptFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        GiftsReceiptFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectGiftsRefundReceiptFragment(GiftsRefundReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftsRefundReceiptViewModel(
                GiftsRefundReceiptTextProvider.getText(instance), giftRepository())));
        GiftsRefundReceiptFragmentInjector.injectGiftsRefundReceiptControlViewModel(instance, GiftsRefundResourcesProvider.getSubcomponent(instance.getResources()));
        GiftsRefundReceiptFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        GiftsRefundReceiptFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectMoneyGiftGreetingFragment(MoneyGiftGreetingFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(MoneyGiftConfigurationViewModel::new));
        MoneyGiftConfigurationInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectReceiveMoneyGiftSelectReceiverFragment(ReceiveMoneyGiftSelectReceiverFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(ReceiveMoneyGiftSelectReceiverViewModel::new));
        ReceiveMoneyGiftSelectReceiverInjector.injectTracker(instance, trackingManagerProvider.get());
        ReceiveMoneyGiftSelectReceiverInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectGiftPayOutToSelfConfirmFragment(GiftPayOutToSelfConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftPayOutToSelfConfirmViewModel(
                GiftPayOutToSelfConfirmMessageProvider.provideValue(instance), giftRepository())));
        GiftPayOutToSelfConfirmInjector.injectTracker(instance, trackingManagerProvider.get());
        GiftPayOutToSelfConfirmInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectGiftPayOutSelfReceiptFragment(GiftPayOutSelfReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftPayOutSelfReceiptViewModel(
                GiftPayOutSelfReceiptMessageProvider.provideValue(instance), giftRepository())));
        dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptInjector.injectReceiptControl(instance,
                GiftPayOutSelfReceiptRecipientProvider.provideValue(instance));
        dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectGiftPayOutMyShopReceiptFragment(GiftPayOutMyShopReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftPayOutMyShopReceiptViewModel(
                GiftPayOutMyShopReceiptMessageProvider.provideValue(instance), giftRepository())));
        dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.GiftPayOutMyShopReceiptInjector.injectReceiptControl(instance,
                GiftPayOutMyShopReceiptRecipientProvider.provideValue(instance));
        dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.GiftPayOutMyShopReceiptInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectGiftsWrappingFragment(GiftsWrappingFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftsWrappingViewModel(giftRepository(),
                GiftsWrappingFragmentArgsProvider.Companion.orderId(instance), GiftsWrappingFragmentArgsProvider.Companion.productTitle(instance),
                GiftTypeFactory.provideGiftType(instance))));
        GiftsWrappingFragmentInjector.injectFeature(instance, featureFlagsProvider.get());
        GiftsWrappingFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        GiftsWrappingFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectGiftGreetingConfigurationFragment(GiftGreetingConfigurationFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftGreetingConfigurationViewModel(
                giftRepository(), clientAuthServiceProvider.get(), ioDispatcher(),
                GiftGreetingConfigurationAmountProvider.provideGiftAmount(instance), FragmentArgsExtractor.Companion.getWrappingText(instance),
                FragmentArgsExtractor.Companion.getWrappingThemeId(instance), FragmentArgsExtractor.Companion.getOrderId(instance),
                FragmentArgsExtractor.Companion.getProductTitle(instance), GiftGreetingConfigurationTypeProvider.provideGiftType(instance))));
        GiftGreetingConfigurationFieldSetter.setPersistentState(instance, appPreferences());
        GiftGreetingConfigurationFieldSetter.setTracker(instance, trackingManagerProvider.get());
        GiftGreetingConfigurationFieldSetter.setNotifier(instance, notifyFactory());
        GiftGreetingConfigurationFieldSetter.setVersionHelper(instance, buildEnvironmentCheckerProvider.get());
    }

    private void injectGiftGreetingCardFragment(GiftGreetingCardFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(
                dk.lorbelio.p2p.feature.gifts.greeting.giftcard.GiftCardViewModel::new));
        GiftCardFieldSetter.setNotifier(instance, notifyFactory());
    }

    private void injectGiftGreetingFragment(GiftGreetingFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftGreetingViewModel(giftRepository(),
                clientAuthServiceProvider.get(), ioDispatcher(), GiftGreetingFragmentArgsAccessor.Companion.getGiverScenario(instance),
                GiftGreetingFragmentArgsAccessor.Companion.getReceiverOrPreviewScenario(instance))));
        GiftGreetingFieldSetter.setPersistentState(instance, appPreferences());
        GiftGreetingFieldSetter.setTracker(instance, trackingManagerProvider.get());
        GiftGreetingFieldSetter.setNotifier(instance, notifyFactory());
        GiftGreetingFieldSetter.setVersionHelper(instance, buildEnvironmentCheckerProvider.get());
    }

    private void injectDeliveryOptionsFragment(DeliveryOptionsFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new DeliveryOptionsViewModel(giftRepository(),
                DeliveryOptionsDataProvider.provideGiftData(new GiftDataExtractor(), instance), featureFlagsProvider.get())));
        DeliveryOptionsFieldSetter.setTracker(instance, trackingManagerProvider.get());
        DeliveryOptionsFieldSetter.setNotifier(instance, notifyFactory());
    }

    private void injectPurchaseOverviewFragment(PurchaseOverviewFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        PurchaseOverviewHelper helper = new PurchaseOverviewHelper();
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new PurchaseOverviewViewModel(
                regionConfigProvider.get(), giftRepository(), PurchaseOverviewGiftDataProvider.getGiftData(helper, instance),
                PurchaseOverviewTextProvider.getText(helper, instance))));
        PurchaseOverviewFragmentInjector.injectHelper(instance, regionConfigProvider.get());
        PurchaseOverviewFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
        PurchaseOverviewFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        PurchaseOverviewFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectGiftPayOutToMyShopConfirmFragment(GiftPayOutToMyShopConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftPayOutToMyShopConfirmViewModel(
                giftRepository(), GiftPayOutToMyShopConfirmMessageProvider.provideValue(instance),
                GiftPayOutToMyShopConfirmRecipientProvider.provideValue(instance), aliasLookupService())));
        GiftPayOutToMyShopConfirmInjector.injectTracker(instance, trackingManagerProvider.get());
        GiftPayOutToMyShopConfirmInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectGiftCardDetailsFragment(GiftCardDetailsFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new GiftCardDetailsViewModel(giftRepository(),
                GiftCardDetailsTagFactory.getCardTag(instance), GiftCardDetailsServiceFactory.getCardService(instance),
                GiftCardDetailsSecurityFactory.getSecurityToken(instance))));
        GiftCardDetailsFieldInjector.setCardSettings(instance, trackingManagerProvider.get());
        GiftCardDetailsFieldInjector.setNotifier(instance, notifyFactory());
    }

    private InvoiceRepository invoiceRepository() {
        return InvoiceRepositoryModule.provideInvoiceRepository(invoiceRepositoryProvider, invoiceServiceProvider.get());
    }

    private void injectInvoiceActivity(InvoiceActivity instance) {
        injectNotifyingActivity(instance);
        InvoiceActivityMembersInjector.injectAndroidInjector(instance, featureFlagsProvider.get());
        InvoiceActivityMembersInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectInvoiceContextFragment(InvoiceContextFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new InvoiceContextViewModel(
                invoiceRepository(), ContextActivityTitleProvider.provideContextTitle((InvoiceActivity) instance.requireActivity()))));
        ContextFragmentMembersInjector.injectMerchantLogos(instance, urlImageLoader());
        ContextFragmentMembersInjector.injectTracker(instance, trackingManagerProvider.get());
        ContextFragmentMembersInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectConfirmInvoiceFragment(ConfirmInvoiceFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ConfirmInvoiceViewModel(
                invoiceRepository(), ConfirmTitleProvider.provideTitle(instance), ConfirmSubtitleProvider.provideSubtitle(instance),
                trackingManagerProvider.get())));
        ConfirmFragmentMembersInjector.injectFeatures(instance, featureFlagsProvider.get());
        ConfirmFragmentMembersInjector.injectReceiptControl(instance, ConfirmReceiptProvider.provideReceipt(instance));
        ConfirmFragmentMembersInjector.injectTracker(instance, trackingManagerProvider.get());
        ConfirmFragmentMembersInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectViewInvoicePdfFragment(ViewInvoicePdfFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ViewInvoicePdfViewModel(
                ViewInvoicePdfModule.getUrl(instance), ViewInvoicePdfModule.getUrlType(instance),
                ViewInvoicePdfModule.provideInvoiceInteractor(invoiceRepository(), instance), trackingManagerProvider.get(),
                ViewInvoicePdfModule.getProductType(instance), ViewInvoicePdfModule.getTapFrom(instance))));
        ViewPdfFragmentInjector.setNotifier(instance, notifyFactory());
    }

    private void injectInvoiceConfirmSuccessFragment(InvoiceConfirmSuccessFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new PaymentConfirmedViewModel(
                ConfirmDateProvider.provideDate(instance))));
    }

    private void injectInvoiceDirectConsentActivity(InvoiceDirectConsentActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        ConsentIntentReader reader = new ConsentIntentReader();
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new InvoiceDirectConsentViewModel(
                DirectConsentMessageProvider.provideConsentMessage(reader, instance),
                DirectConsentTitleProvider.provideConsentTitle(reader, instance), invoiceRepository())));
        DirectConsentMembersInjector.injectTracker(instance, trackingManagerProvider.get());
        DirectConsentMembersInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectRegisterInvoiceActivity(RegisterInvoiceActivity instance) {
        injectNotifyingActivity(instance);
    }

    private void injectSubscriptionsOneOffPaymentFragment(SubscriptionsOneOffPaymentFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> {
            SubscriptionsOneOffPaymentViewModel viewModel = SubscriptionsOneOffPaymentModelFactory.createModel(
                    trackingManagerProvider.get(), new LoadOneOffPaymentDetailsUseCase(subscriptionsRepository()),
                    SubscriptionsOneOffPaymentArgsAccessor.getShouldPrintReceipt(instance),
                    SubscriptionsOneOffPaymentTitleProvider.getTitle(instance),
                    SubscriptionsOneOffPaymentSubtitleProvider.getSubtitle(instance),
                    SubscriptionsOneOffPaymentArgsAccessor.isFromPush(instance));
            SubscriptionsOneOffPaymentModelInjector.setSubscriptionsRepository(viewModel, subscriptionsRepository());
            return viewModel;
        }));
        SubscriptionsOneOffPaymentFragmentInjector.setPaySourceRepository(instance, paySourceRepositoryProvider.get());
        SubscriptionsOneOffPaymentFragmentInjector.setConfirmedCallback(instance,
                SubscriptionsOneOffPaymentCallbacksProvider.getFragmentCallbacks((SubscriptionsActivity) instance.requireActivity()));
        SubscriptionsOneOffPaymentFragmentInjector.setFeatures(instance, featureFlagsProvider.get());
        SubscriptionsOneOffPaymentFragmentInjector.setImageLoader(instance, urlImageLoader());
        SubscriptionsOneOffPaymentFragmentInjector.setReceiptControl(instance, SubscriptionsOneOffPaymentViewModelFactory.createViewModel(
                instance, SubscriptionsOneOffPaymentResourcesProvider.getResourceConfig(resources()), urlImageLoader()));
        SubscriptionsOneOffPaymentFragmentInjector.setNotifier(instance, notifyFactory());
    }

    private void injectInvoiceFuturePaymentFragment(InvoiceFuturePaymentFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new InvoiceConfirmViewModel(
                invoiceRepository(), FuturePaymentTitleProvider.provideFuturePaymentTitle(instance))));
        FuturePaymentFragmentMembersInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectInvoiceFailedReceiptFragment(InvoiceFailedReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new InvoiceFailureReceiptViewModel(
                InvoiceFailedReceiptArgs.getInvoiceId(instance), InvoiceFailedReceiptArgs.getInvoiceReceipt(instance),
                invoiceRepository())));
        FailedReceiptMembersInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectSubscriptionsOverviewFragment(SubscriptionsOverviewFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SubscriptionsOverviewViewModel(
                subscriptionsRepository())));
        SubscriptionsOverviewFragmentInjector.setCallbacks(instance, new FeatureToggleFactory(OptionalConfig::new).get());
        SubscriptionsOverviewFragmentInjector.setFeatures(instance, featureFlagsProvider.get());
        SubscriptionsOverviewFragmentInjector.setLanguage(instance, languageManagerProvider.get());
        SubscriptionsOverviewFragmentInjector.setTracker(instance, trackingManagerProvider.get());
        SubscriptionsOverviewFragmentInjector.setNotifier(instance, notifyFactory());
    }

    private void injectSubscriptionsAgreementDetailsFragment(SubscriptionsAgreementDetailsFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SubscriptionsAgreementDetailsViewModel(
                subscriptionsRepository(), SubscriptionsAgreementDetailsTitleProvider.provide(instance), featureFlagsProvider.get(),
                trackingManagerProvider.get(), paymentCardsRepository())));
        SubscriptionsAgreementDetailsFragmentInjector.injectMerchantLogos(instance, urlImageLoader());
        SubscriptionsAgreementDetailsFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        SubscriptionsAgreementDetailsFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectSubscriptionsPaymentsFragment(SubscriptionsPaymentsFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SubscriptionsPaymentsTabViewModel(
                SubscriptionsModule.provideRejectSubscriptionUseCase(subscriptionsRepository()), subscriptionsRepository(),
                new LoadRecurringPaymentDetailsUseCase(subscriptionsRepository()))));
        SubscriptionsFragmentInjector.injectAvatarHelper(instance, activityAvatarLoader());
        SubscriptionsFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
        SubscriptionsFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        SubscriptionsFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectOverviewTabFragment(OverviewTabFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(OverviewTabViewModel::new));
        OverviewTabFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
        OverviewTabFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        OverviewTabFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectAgreementInfoTabFragment(AgreementInfoTabFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(InfoTabViewModel::new));
        InfoTabFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        InfoTabFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectSubscriptionsRecurringPaymentFragment(SubscriptionsRecurringPaymentFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new RecurringPaymentViewModel(
                RecurringPaymentFragmentArgs.paymentId(instance), RecurringPaymentFragmentArgs.showAgreementLink(instance),
                SubscriptionsModule.provideRejectSubscriptionUseCase(subscriptionsRepository()),
                new LoadRecurringPaymentDetailsUseCase(subscriptionsRepository()))));
        SubscriptionsRecurringPaymentFragmentInjector.setMerchantLogos(instance, urlImageLoader());
        SubscriptionsRecurringPaymentFragmentInjector.setNotifier(instance, notifyFactory());
    }

    private void injectSubscriptionsRecurringRetryPaymentFragment(SubscriptionsRecurringRetryPaymentFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SubscriptionsRecurringRetryPaymentViewModel(
                RetryPaymentFragmentHelper.getPaymentId(instance), trackingManagerProvider.get(),
                RetryPaymentFragmentHelper.isAgreementLink(instance),
                SubscriptionsModule.provideRejectSubscriptionUseCase(subscriptionsRepository()), subscriptionsRepository(),
                new LoadRecurringPaymentDetailsUseCase(subscriptionsRepository()))));
        SubscriptionsRecurringRetryPaymentFragmentInjector.setFeatures(instance, featureFlagsProvider.get());
        SubscriptionsRecurringRetryPaymentFragmentInjector.setMerchantLogos(instance, urlImageLoader());
        SubscriptionsRecurringRetryPaymentFragmentInjector.setReceiptControl(instance, SubscriptionsRecurringRetryViewModelFactory.createViewModel(
                instance, SubscriptionsRecurringRetryResourcesProvider.getResourceConfig(resources()), urlImageLoader()));
        SubscriptionsRecurringRetryPaymentFragmentInjector.setNotifier(instance, notifyFactory());
    }

    private void injectSelectPaymentSourceButtonFragment(SelectPaymentSourceButtonFragment instance) {
        PaymentSourcePickerInjectors.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        PaymentSourcePickerInjectors.injectViewModelFactory(instance, new ViewModelFactory<>(() -> new PaymentSourcePickerImpl(
                paymentCardsRepository(),
                PaySourcesRepositoryModule.providePaySourcesRepository(new OnlinePaymentSourcesRepositoryFactory(),
                        PaySourcesServiceModule.providePaySourcesService(new OnlinePaymentCardsServiceFactory(), ioDispatcher())),
                PaymentSourcePickerModule.provideSourceNames(instance),
                PaymentSourceArguments.Companion.getDefaultPaymentSourceId(instance))));
        PaymentSourcePickerInjector.injectTracker(instance, featureFlagsProvider.get());
        PaymentSourcePickerInjector.injectNavigator(instance, trackingManagerProvider.get());
    }

    private void injectOnlinePaymentActivity(OnlinePaymentActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance,
                new ViewModelFactory<>(() -> new OnlinePaymentViewModel(new SingleLiveEvent<>())));
        OnlinePaymentActivityInjector.injectFeatures(instance, featureFlagsProvider.get());
        OnlinePaymentActivityInjector.injectTracker(instance, trackingManagerProvider.get());
        OnlinePaymentActivityInjector.injectNotificationManager(instance, notifyFactory());
    }

    private OnlinePaymentRepository onlinePaymentRepository() {
        return OnlinePaymentRepositoryModule.provideOnlinePaymentRepository(new OnlinePaymentRepositoryFactory(),
                OnlinePaymentServiceModule.provideOnlinePaymentService(new dk.lorbelio.p2p.feature.online.payment.service.PaymentServiceFactory(), ioDispatcher()));
    }

    /** The online flow's screens share the close event of the activity's view model (made before its fragments attach). */
    private static SingleLiveEvent<CloseReason> onlineCloseReason(Fragment fragment) {
        return ((OnlinePaymentActivity) fragment.requireActivity()).getViewModel().getOnClosePaymentFlow();
    }

    private void injectOnlinePaymentStartFragment(OnlinePaymentStartFragment instance) {
        OnlinePaymentActivity activity = (OnlinePaymentActivity) instance.requireActivity();
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnlinePaymentStartViewModel(
                OnlinePaymentActivityHelper.INSTANCE.getPaymentId(activity),
                dk.lorbelio.p2p.feature.online.payment.start.OnlinePaymentActivityModule.provideActivityPaymentId(activity),
                onlineCloseReason(instance), onlinePaymentRepository(),
                OnlineUserRepositoryModule.provideOnlineUserRepository(new OnlineUserRepositoryFactory(),
                        new OnlineUserServiceFactory().createOnlineUserService(ioDispatcher())))));
    }

    private void injectOnlineThreeDSecureFragment(OnlineThreeDSecureFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnlineThreeDSecureViewModel(
                OnlineThreeDSecurePaymentDetailsProvider.providePaymentDetails(instance), OnlineThreeDSecureReferenceProvider.provideReference(instance),
                OnlineThreeDSecureUrlProvider.provideUrl(instance), ThreeDSecureArgs.INSTANCE.getStartTime(instance),
                ThreeDSecureArgs.INSTANCE.getTimeoutMillis(instance), onlinePaymentRepository())));
        OnlineThreeDSecureFragmentInjector.injectJsInterface(instance, OnlineThreeDSecureFactoryModule.provideThreeDSecureFactory());
        OnlineThreeDSecureFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        OnlineThreeDSecureFragmentInjector.injectNotifier(instance, notifyFactory());
        OnlineThreeDSecureFragmentInjector.injectVersionHelper(instance, buildEnvironmentCheckerProvider.get());
    }

    private DeliveryRepository onlineDeliveryRepository() {
        return new DeliveryModule().provideDeliveryRepository(ioDispatcher(), new DeliveryServiceFactory().createDeliveryService(ioDispatcher()),
                new DanishAddressWebApiImpl(), regionConfigProvider.get());
    }

    private MainframeDeliveryDataSource mainframeDeliveryDataSource() {
        return new DeliveryModule().provideMainframeRepository(ioDispatcher(), customerServiceProvider.get(), AddressService.Companion.getInstance(),
                new DanishAddressWebApiImpl());
    }

    private static OnlinePaymentActivity.FlowType onlineFlowType(Fragment fragment) {
        return dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivityModule.provideActivityState((OnlinePaymentActivity) fragment.requireActivity());
    }

    private void injectOnlineAddressDeliverySelectionFragment(OnlineAddressDeliverySelectionFragment instance) {
        OnlinePaymentData paymentData = OnlineAddressDeliveryDataModule.provideOnlinePaymentData(instance);
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnlineAddressDeliverySelectionViewModel(
                paymentData, OnlineAddressDeliveryCloseReasonModule.provideCloseReason(onlineCloseReason(instance), paymentData),
                onlineDeliveryRepository())));
        OnlineAddressDeliveryFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        OnlineAddressDeliveryFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectOnlineAddressInformationFragment(OnlineAddressInformationFragment instance) {
        OnlinePaymentData paymentData = OnlineAddressInformationDataModule.provideOnlinePaymentData(instance);
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnlineAddressInformationViewModel(
                paymentData, onlineFlowType(instance),
                OnlineAddressInformationCloseReasonModule.provideCloseReason(onlineCloseReason(instance), paymentData),
                onlineDeliveryRepository(), onlinePaymentRepository(), trackingManagerProvider.get(), featureFlagsProvider.get())));
        OnlineAddressInformationFragmentInjector.injectHelper(instance, regionConfigProvider.get());
        OnlineAddressInformationFragmentInjector.injectOnlineTrackerHelper(instance,
                OnlineAddressInformationStatusModule.provideStatusViewModel(trackingManagerProvider.get(), paymentData));
        OnlineAddressInformationFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectOnlinePaymentConfirmFragment(OnlinePaymentConfirmFragment instance) {
        OnlinePaymentData paymentData = OnlinePaymentConfirmDataModule.provideOnlinePaymentData(instance);
        OnlinePaymentTracker tracker = OnlinePaymentConfirmStatusModule.provideStatusViewModel(trackingManagerProvider.get(), paymentData);
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnlinePaymentConfirmViewModel(
                paymentData, OnlinePaymentConfirmCloseReasonModule.provideCloseReason(onlineCloseReason(instance), paymentData),
                onlineFlowType(instance), onlinePaymentRepository(), tracker)));
        OnlinePaymentConfirmFragmentInjector.injectHelper(instance, regionConfigProvider.get());
        OnlinePaymentConfirmFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
        OnlinePaymentConfirmFragmentInjector.injectOnlineTrackerHelper(instance, tracker);
        OnlinePaymentConfirmFragmentInjector.injectReceiptControl(instance, OnlinePaymentConfirmReceiptModule.provideReceiptViewModel(instance,
                OnlinePaymentConfirmReceiptDataModule.provideReceiptData(instance)));
        OnlinePaymentConfirmFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    // the box's pay-in and pay-out confirm screens //////////////////////////////////////

    private BoxService boxService() {
        return BoxServiceModule.createBoxService(new FailureFallback(), ioDispatcher());
    }

    private void injectBoxPayInConfirmFragment(BoxPayInConfirmFragment instance) {
        BoxService boxService = boxService();
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new BoxPayInConfirmViewModel(boxService,
                PayInRepositoryFactory.providePayInRepository(new BoxPayInRepositoryHolder(), boxService, aliasLookupService()),
                BoxPayInRequestProvider.provideValidateRequest(instance), trackingManagerProvider.get(), BoxPayInAliasProvider.provideAlias(instance),
                BoxPayInConfirmModule.isNavigateBackToBox(instance), BoxPayInTextProvider.provideText(instance),
                BoxPayInConfirmModule.isCommentLocked(instance))));
        BoxPayInConfirmFragmentInjectors.setReceiptControl(instance,
                BoxPayInListenerProvider.provideListener(instance, BoxPayInCallbackProvider.provideCallback(instance)));
        BoxPayInConfirmFragmentInjectors.setNotifier(instance, notifyFactory());
    }

    private void injectBoxPayOutBankAccountConfirmFragment(BoxPayOutBankAccountConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new BoxPayOutBankAccountConfirmViewModel(
                boxService(), boxPayOutRepository(), trackingManagerProvider.get(), BankAccountConfirmDataProvider.provideConfirmData(instance))));
        BankAccountConfirmInjector.setBankPayOutViewModel(instance, BankAccountPayOutViewModelProvider.provideBankPayOutViewModel(instance,
                new PayOutBankReceiptViewModel(instance.getResources())));
        BankAccountConfirmInjector.setBankPayOutNotifier(instance, notifyFactory());
    }

    private void injectBoxPayOutMyShopConfirmFragment(BoxPayOutMyShopConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new BoxPayOutMyShopConfirmViewModel(
                boxService(), boxPayOutRepository(), trackingManagerProvider.get(), MyShopConfirmDataProvider.provideConfirmData(instance))));
        MyShopConfirmInjector.setMyShopViewModel(instance, MyShopViewModelProvider.provideMyShopViewModel(instance,
                new PayOutMyShopReceiptViewModel(instance.getResources())));
        MyShopConfirmInjector.setMyShopNotifier(instance, notifyFactory());
    }

    private void injectBoxWebViewFragment(BoxWebViewFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new BoxWebViewViewModel(
                BoxTitleFactory.provideTitle(), boxPayOutRepository(), boxService(), new FileDataModelHelper(), aliasResolver())));
        // The application's build checker, the one its server switch sets up: a debug build opens its server's box page.
        BuildEnvironmentChecker build = baseApplication().featureFlags;
        BoxWebViewFragmentMembersInjector.setVersionHelper(instance, build);
        BoxWebViewFragmentMembersInjector.setNotifier(instance, notifyFactory());
        BoxWebViewFragmentMembersInjector.setFeatures(instance, featureFlagsProvider.get());
        BoxWebViewFragmentMembersInjector.setPresenter(instance, BoxPresenterFactory.providePresenter(
                BoxUrlFactory.provideUrl(instance.requireContext(), build), instance, build));
        BoxWebViewFragmentMembersInjector.setBoxJsInterface(instance, new BoxJsInterface());
    }

    private void injectBoxPayOutMobilePayUserConfirmFragment(BoxPayOutMobilePayUserConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new BoxPayOutMobilePayUserConfirmViewModel(
                boxService(), boxPayOutRepository(), trackingManagerProvider.get(), MobilePayUserConfirmDataProvider.provideConfirmData(instance))));
        MobilePayUserConfirmInjector.setMessageComponent(instance, MessageHandlerModule.provideHandler(new ImagePickerHolder(null)));
        MobilePayUserConfirmInjector.setMessageRepository(instance, messageImageRepository());
        MobilePayUserConfirmInjector.setHelper(instance, MobilePayUserHelperProvider.provideHelper());
        MobilePayUserConfirmInjector.setPayOutViewModel(instance, MobilePayUserViewModelProvider.provideMobilePayUserViewModel(instance,
                new PayOutMobilePayUserReceiptViewModel(instance.getResources(), Providers.isEnabled())));
        MobilePayUserConfirmInjector.setPayOutNotifier(instance, notifyFactory());
    }

    private void injectBoxPayInReceiptFragment(BoxPayInReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new BoxPayInReceiptViewModel(
                BoxPayInReceiptTitleProvider.provideTitle(instance), boxService())));
        BoxPayInReceiptBindings.setReceiptControl(instance, BoxPayInReceiptViewModelProvider.provideViewModel(instance,
                BoxPayInReceiptControlProvider.provideReceiptControl(instance)));
        BoxPayInReceiptBindings.setNotifier(instance, notifyFactory());
    }

    private void injectBoxPayOutMobilePayUserReceiptFragment(BoxPayOutMobilePayUserReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new BoxPayOutMobilePayUserReceiptViewModel(
                BoxPayOutMobilePayUserTitleProvider.provideTitle(instance), boxService())));
        BoxPayOutMobilePayUserReceiptBindings.setReceiptControl(instance, BoxPayOutMobilePayUserViewModelProvider.provideViewModel(instance,
                new PayOutMobilePayUserReceiptViewModel(instance.getResources(), BoxPayOutMobilePayUserReceiptModule.isEnabled())));
        BoxPayOutMobilePayUserReceiptBindings.setNotifier(instance, notifyFactory());
    }

    // the screens that inject themselves through the DI root ///////////////////////////////////////////

    private void injectAppSwitchReceiptFragment(AppSwitchReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.PaymentDetailsViewModel(
                AppSwitchReceiptTitleProvider.provideTitle(instance), AppSwitchReceiptSubtitleProvider.provideSubtitle(instance),
                AppSwitchReceiptFooterProvider.provideFooter(instance), PosPaymentService.getInstance())));
        // The receipt view is chosen by the pay type and sub type (AppSwitchReceipt.createReceiptView).
        AppSwitchReceiptBindings.setReceiptViewModel(instance, AppSwitchReceiptViewModelProvider.provideViewModel(instance,
                AppSwitchReceiptControlProvider.provideReceiptControl(resources()), urlImageLoader(),
                AppSwitchReceiptSubtitleProvider.provideSubtitle(instance), AppSwitchReceiptFooterProvider.provideFooter(instance)));
        AppSwitchReceiptBindings.setNotifier(instance, notifyFactory());
    }

    private void injectPosFailedReceiptFragment(PosFailedReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new PosFailedReceiptViewModel(
                resources(), PosFailedReceiptPaymentProvider.providePayment(instance))));
        PosFailedReceiptBindings.setReceiptControl(instance, new PosFailedReceiptControl(urlImageLoader(), new PosFailedReceiptViewState(resources())));
    }

    private void injectPosFullReservationReceiptFragment(PosFullReservationReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new PosFullReservationReceiptViewModel(
                featureFlagsProvider.get(), resources(), PosFullReservationReceiptPaymentProvider.providePayment(instance),
                PosFullReservationReceiptLoaderProvider.provideLoaderManager(instance))));
        PosFullReservationReceiptBindings.setReceiptControl(instance, new dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptControl(
                urlImageLoader(), new dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptViewModel(resources())));
    }

    private void injectPosPartialReservationReceiptFragment(PosPartialReservationReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new PosPartialReservationViewModel(
                featureFlagsProvider.get(), resources(), PosPartialReservationReceiptPaymentProvider.providePayment(instance),
                PosPartialReservationReceiptLoaderProvider.provideLoaderManager(instance))));
        PosPartialReservationReceiptInjector.setReceiptControl(instance, new PosReceiptControl(urlImageLoader(),
                new dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.ReceiptViewModel(resources())));
    }

    private void injectPosSuccessReceiptFragment(PosSuccessReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new PosSuccessReceiptViewModel(
                featureFlagsProvider.get(), resources(), PosSuccessReceiptFragmentModule.payment(instance),
                PosSuccessReceiptFragmentModule.receipt(instance), PosSuccessReceiptLoaderProvider.provideLoaderManager(instance))));
        PosSuccessReceiptInjector.setReceiptControl(instance, new ReceiptControl(urlImageLoader(),
                new dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.ReceiptViewModel(resources())));
    }

    /**
     * The steps of adding a sending account run in AddNewSendingAccountActivity, which holds the country.
     */
    private void injectAccountDetailsFragment(AccountDetailsFragment instance) {
        AddNewSendingAccountActivity activity = (AddNewSendingAccountActivity) instance.requireActivity();
        Country country = SendingAccountCountryModule.provideCountry(activity);
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new AccountDetailsViewModel(
                paymentCardsRepository(), country, SendingAccountModule.provideSendingAccountSource(country, activity))));
        AccountDetailsFragmentInjector.injectCountry(instance, country);
        AccountDetailsFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        AccountDetailsFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectFirstAccountFragment(FirstAccountFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(FirstAccountViewModel::new));
    }

    private void injectAccountValidationFragment(AccountValidationFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new AccountValidationViewModel(
                new PaymentServiceProvider().getPaymentSourceService(ioDispatcher()),
                AccountValidationSendingAccountModule.provideSendingAccount(instance),
                AccountValidationFragmentArgs.fromBundle(instance.requireArguments()).isFirst(),
                AccountValidationTextModule.provideAccountText(instance), AccountValidationMessageModule.provideAccountMessage(instance),
                trackingManagerProvider.get())));
        AccountValidationFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectEditPaymentCardFragment(EditPaymentCardFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new EditPaymentCardViewModel(
                EditPaymentCardFragmentExtensions.isPrimaryCard(instance), EditPaymentCardFragmentExtensions.isPossibleToDeleteCard(instance),
                paymentCardsRepository(), subscriptionsRepository(), accountsRepository(), onlineRepository(),
                EditPaymentCardProvider.provideCard(instance), featureFlagsProvider.get())));
        EditPaymentCardFragmentInjector.injectHelper(instance, regionConfigProvider.get());
        EditPaymentCardFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        EditPaymentCardFragmentInjector.injectNotifier(instance, notifyFactory());
        EditPaymentCardFragmentInjector.injectToastManager(instance, ToastManagerProvider.provideToastManager());
        EditPaymentCardFragmentInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
        EditPaymentCardFragmentInjector.injectCard(instance, EditPaymentCardProvider.provideCard(instance));
    }

    private void injectHelpFromMenuFragment(HelpFromMenuFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(MenuHelpViewModel::new));
        MvvmFragmentInjector.injectNavigator(instance, trackingManagerProvider.get());
        MvvmFragmentInjector.injectNotifier(instance, notifyFactory());
        MvvmFragmentInjector.injectRouter(instance, buildEnvironmentCheckerProvider.get());
    }

    private ImageSelectorHelper imageSelectorHelper() {
        return FullIdHelperFactory.create(new ImageSelectorHelperFactory(), ioDispatcher());
    }

    private dk.lorbelio.p2p.feature.base.mvvm.ViewModelFactory<BasePassportScanViewModel> passportScanViewModelFactory() {
        return new dk.lorbelio.p2p.feature.base.mvvm.ViewModelFactory<>(() -> new BasePassportScanViewModel(
                trackingManagerProvider.get(), new FullIdServiceImpl(ioDispatcher())));
    }

    private void injectFullIdLimitsIntroFragment(FullIdLimitsIntroFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new FullIdLimitsIntroViewModel(
                FullIdIntroModule.provideHelpData(instance))));
        BaseHelpInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectPassportHelpFragment(PassportHelpFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new PassportHelpViewModel(
                PassportHelpBaseFactory.create(instance))));
        BaseHelpInjector.injectNotifier(instance, notifyFactory());
        PassportHelpInjector.injectPassportScanHelper(instance, PassportHelperFactory.create(regionConfigProvider.get(),
                FullIdDependencyFactory.provideFlowDependency(), new ScanAndPayProvider().getInstance(), new ImageConverter(),
                trackingManagerProvider.get(), instance));
        PassportHelpInjector.injectViewModelFactory(instance, passportScanViewModelFactory());
    }

    private void injectPassportPictureFragment(PassportPictureFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new PassportPictureViewModel(
                new FullIdServiceImpl(ioDispatcher()))));
        PassportPictureInjector.injectImageSelectorHelper(instance, imageSelectorHelper());
        PassportPictureInjector.injectPassportScanHelper(instance, PassportPictureScanHelperFactory.create(regionConfigProvider.get(),
                FullIdDependencyFactory.provideFlowDependency(), new ScanAndPayProvider().getInstance(), new ImageConverter(),
                trackingManagerProvider.get(), instance));
        PassportPictureInjector.injectTracker(instance, trackingManagerProvider.get());
        PassportPictureInjector.injectNotifier(instance, notifyFactory());
        PassportPictureInjector.injectViewModelFactory(instance, passportScanViewModelFactory());
    }

    private void injectLivingAbroadInfoFragment(LivingAbroadInfoFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new LivingAbroadInfoViewModel(
                new FullIdServiceImpl(ioDispatcher()))));
        LivingAbroadInfoInjector.injectImageSelectorHelper(instance, imageSelectorHelper());
        LivingAbroadInfoInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectLivingAbroadSuccessFragment(LivingAbroadSuccessFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new LivingAbroadSuccessViewModel(
                LivingAbroadSuccessFactory.create(resources()))));
        SuccessFragmentMembersInjector.setSuccessCallback(instance, trackingManagerProvider.get());
    }

    private void injectHealthCardInfoFragment(HealthCardInfoFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new HealthCardInfoViewModel(
                new FullIdServiceImpl(ioDispatcher()), new ScanAndPayProvider().getInstance(), new ImageConverter(),
                trackingManagerProvider.get())));
        HealthCardInfoInjector.injectPermissionsHelper(instance, FullIdDependencyFactory.provideFlowDependency());
        HealthCardInfoInjector.injectTracker(instance, trackingManagerProvider.get());
        HealthCardInfoInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectHealthCardHelpFragment(HealthCardHelpFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new HealthCardHelpViewModel(
                HealthCardHelpFactory.create(instance))));
        BaseHelpInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectHealthCardPictureFragment(HealthCardPictureFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new HealthCardPictureViewModel(
                new FullIdServiceImpl(ioDispatcher()))));
        HealthCardPictureInjector.injectImageSelectorHelper(instance, imageSelectorHelper());
        HealthCardPictureInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectHealthCardScanningUnavailableFragment(HealthCardScanningUnavailableFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new HealthCardScanningUnavailableViewModel(
                new FullIdServiceImpl(ioDispatcher()))));
        HealthCardScanningUnavailableInjector.injectImageSelectorHelper(instance, imageSelectorHelper());
        HealthCardScanningUnavailableInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectHealthCardSuccessFragment(HealthCardSuccessFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new HealthCardSuccessViewModel(
                HealthCardSuccessFactory.create(resources()))));
        SuccessFragmentMembersInjector.setSuccessCallback(instance, trackingManagerProvider.get());
    }

    private void injectHealthCardPendingApprovalSuccessFragment(HealthCardPendingApprovalSuccessFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new PendingApprovalViewModel(
                HealthCardPendingApprovalFactory.create(resources()))));
        SuccessFragmentMembersInjector.setSuccessCallback(instance, trackingManagerProvider.get());
    }

    private void injectHealthCardLimitsPendingApprovalSuccessFragment(HealthCardLimitsPendingApprovalSuccessFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new LimitsPendingApprovalViewModel(
                HealthCardLimitsPendingApprovalFactory.create(resources()))));
        SuccessFragmentMembersInjector.setSuccessCallback(instance, trackingManagerProvider.get());
    }

    private void injectAddressApprovalNameFragment(AddressApprovalNameFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new AddressApprovalNameViewModel(
                AddressApprovalNameFragmentArgsKt.readShowDocumentStatus(instance))));
        AddressApprovalNameInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectAddressApprovalAddressFragment(AddressApprovalAddressFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new AddressApprovalAddressViewModel(
                PostalCodeRules.postalCodeRequiredLength(instance))));
        AddressApprovalAddressInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectAddressApprovalConfirmationFragment(AddressApprovalConfirmationFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(AddressApprovalConfirmationViewModel::new));
    }

    private void injectPhotoReviewActivity(PhotoReviewActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(PhotoReviewViewModel::new));
    }

    private MissingAddressService missingAddressService() {
        return MissingAddressServiceModule.provideMissingAddressService(new MissingAddressServiceHolder(), ioDispatcher());
    }

    private void injectAbroadAddressEnterAddressFragment(AbroadAddressEnterAddressFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new AbroadAddressEnterAddressViewModel(
                AbroadAddressDataModule.provideEnterAddressData(instance), missingAddressService(),
                AbroadAddressModule.provideAbroadAddressTag(instance))));
        AddressBaseInjector.injectNotifier(instance, notifyFactory());
        AbroadAddressInjector.injectTracker(instance, trackingManagerProvider.get());
    }

    /**
     * The process id comes from MissingAddressActivity, which hosts the missing address flow.
     */
    private void injectProvideAbroadAddressDocumentationFragment(ProvideAbroadAddressDocumentationFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ProvideAbroadAddressDocumentationViewModel(
                MissingAddressActivityModule.provideMissingAddressTitle((MissingAddressActivity) instance.requireActivity()),
                AbroadDocumentationDataModule.provideEnterAddressData(instance), AbroadDocumentationModule.provideDocumentationHelper(instance),
                missingAddressService(), trackingManagerProvider.get())));
        MissingAddressBaseInjector.injectNotifier(instance, notifyFactory());
        MissingAddressBaseInjector.injectFullIdHelper(instance, imageSelectorHelper());
    }

    private void injectProtectedAddressEnterAddressFragment(ProtectedAddressEnterAddressFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ProtectedAddressEnterAddressViewModel(
                ProtectedAddressDataModule.provideEnterAddressData(instance), missingAddressService(),
                ProtectedAddressModule.provideProtectedAddressTag(instance))));
        AddressBaseInjector.injectNotifier(instance, notifyFactory());
        ProtectedAddressInjector.injectTracker(instance, trackingManagerProvider.get());
    }

    private void injectProvideProtectedAddressDocumentationFragment(ProvideProtectedAddressDocumentationFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ProvideProtectedAddressDocumentationViewModel(
                MissingAddressActivityModule.provideMissingAddressTitle((MissingAddressActivity) instance.requireActivity()),
                ProtectedDocumentationDataModule.provideEnterAddressData(instance), ProtectedDocumentationModule.provideDocumentationHelper(instance),
                missingAddressService(), trackingManagerProvider.get())));
        MissingAddressBaseInjector.injectNotifier(instance, notifyFactory());
        MissingAddressBaseInjector.injectFullIdHelper(instance, imageSelectorHelper());
    }

    private void injectMissingAddressPendingApprovalSuccessFragment(MissingAddressPendingApprovalSuccessFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new MissingAddressPendingApprovalViewModel(
                PendingApprovalSuccessModule.provideSuccessScreen(instance))));
        SuccessFragmentMembersInjector.setSuccessCallback(instance, trackingManagerProvider.get());
    }

    private void injectMissingAddressSuccessFragment(MissingAddressSuccessFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new MissingAddressPendingApprovalViewModel(
                MissingAddressSuccessScreenModule.provideMissingAddressSuccessScreen(instance))));
        SuccessFragmentMembersInjector.setSuccessCallback(instance, trackingManagerProvider.get());
    }

    private void injectCountrySelectionActivity(CountrySelectionActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(SelectionViewModel::new));
    }

    private void injectInvoiceSuccessFragment(InvoiceSuccessFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new InvoiceSuccessViewModel(
                invoiceRepository(), InvoiceSuccessFragmentBindings.getActivityInfo(instance),
                ReceiptResponseProvider.provideReceiptResponse(instance))));
        dk.lorbelio.p2p.feature.invoice.ui.receipts.SuccessFragmentMembersInjector.injectReceiptControl(instance,
                ReceiptStateProvider.provideReceiptState(instance));
        dk.lorbelio.p2p.feature.invoice.ui.receipts.SuccessFragmentMembersInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectP2pRequestConfirmFragment(P2pRequestConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.RequestConfirmViewModel(
                new PaymentRequestService(), P2pRequestConfirmPaymentFactory.providePayment(instance), trackingManagerProvider.get())));
        P2pRequestConfirmFragmentInjector.setTracker(instance, trackingManagerProvider.get());
        P2pRequestConfirmFragmentInjector.setNotifier(instance, notifyFactory());
        P2pRequestConfirmFragmentInjector.setFeatures(instance, featureFlagsProvider.get());
    }

    private void injectSubscriptionsFlowStartFragment(SubscriptionsFlowStartFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(SubscriptionsViewModel::new));
    }

    private void injectSubscriptionsNewAgreementOverviewFragment(SubscriptionsNewAgreementOverviewFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SubscriptionsNewAgreementOverviewViewModel(
                subscriptionsRepository(), OverviewTextFactory.provideAgreementText(instance))));
        OverviewMembersInjector.injectMerchantLogos(instance, urlImageLoader());
        OverviewMembersInjector.injectTracker(instance, trackingManagerProvider.get());
        OverviewMembersInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectSubscriptionsNewAgreementConfirmFragment(SubscriptionsNewAgreementConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> {
            SubscriptionsNewAgreementConfirmViewModel viewModel = AgreementViewModelFactory.createViewModel(
                    ConfirmAgreementTextFactory.provideAgreementText(instance), ConfirmPendingAgreementFactory.providePendingAgreement(instance));
            AgreementViewModelInjector.injectRepository(viewModel, subscriptionsRepository());
            return viewModel;
        }));
        dk.lorbelio.p2p.ui.recurring.newagreement.ConfirmFragmentMembersInjector.injectFeatures(instance, featureFlagsProvider.get());
        dk.lorbelio.p2p.ui.recurring.newagreement.ConfirmFragmentMembersInjector.injectMerchantLogos(instance, urlImageLoader());
        dk.lorbelio.p2p.ui.recurring.newagreement.ConfirmFragmentMembersInjector.injectTracker(instance, trackingManagerProvider.get());
        dk.lorbelio.p2p.ui.recurring.newagreement.ConfirmFragmentMembersInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectSubscriptionsNewAgreementSuccessFragment(SubscriptionsNewAgreementSuccessFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SubscriptionsNewAgreementSuccessViewModel(
                SuccessPendingAgreementFactory.providePendingAgreement(instance),
                SubscriptionsNewAgreementSuccessFragmentExtras.isSingleDeviceFlow(instance))));
    }

    private void injectLocalTogglesActivity(LocalTogglesActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new LocalTogglesViewModel(featureFlagsProvider.get())));
        LocalTogglesInjector.injectLocalQaToggle(instance, ManagerProvider.create(featureModule, featureFlagsProvider.get()));
    }

    private void injectHomeActivity(HomeActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(this::mainActivityViewModel));
        HomeActivityInjector.injectTracker(instance, trackingManagerProvider.get());
        HomeActivityInjector.injectNotifier(instance, notifyFactory());
        HomeActivityInjector.injectVersionHelper(instance, buildEnvironmentCheckerProvider.get());
        HomeActivityInjector.injectContactResolver(instance, aliasResolver());
        HomeActivityInjector.injectHelper(instance, regionConfigProvider.get());
        HomeActivityInjector.injectFeatures(instance, featureFlagsProvider.get());
    }

    private void injectOnboardingStep(OnboardingBaseFragment<?, ?> instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        MvvmFragmentFieldInjector.setNavigator(instance, trackingManagerProvider.get());
        MvvmFragmentFieldInjector.setNotifyFactory(instance, notifyFactory());
        MvvmFragmentFieldInjector.setEventSource(instance, buildEnvironmentCheckerProvider.get());
    }

    private void injectOnboardingAliasFragment(OnboardingAliasFragment instance) {
        injectOnboardingStep(instance);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new AliasViewModel(onboardingService(), trackingManagerProvider.get(), OnboardingAliasDataModelFactory.provideDataModel(instance))));
    }

    private void injectOnboardingOtpFragment(OnboardingOtpFragment instance) {
        injectOnboardingStep(instance);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnboardingOtpViewModel(onboardingService(), featureFlagsProvider.get(), trackingManagerProvider.get(), OnboardingOtpDataModelFactory.provideDataModel(instance))));
        OnboardingOtpFragmentInjector.injectHelper(instance, regionConfigProvider.get());
        OnboardingOtpFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
    }

    private void injectOnboardingIdentityFragment(OnboardingIdentityFragment instance) {
        injectOnboardingStep(instance);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnboardingIdentityViewModel(onboardingService(), regionConfigProvider.get(), featureFlagsProvider.get(), trackingManagerProvider.get(), OnboardingIdentityNumberTypeFactory.provideNumberType(instance))));
    }

    private void injectOnboardingFtnInfoFragment(OnboardingFtnInfoFragment instance) {
        injectOnboardingStep(instance);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnboardingFtnInfoViewModel(onboardingService())));
    }

    private void injectOnboardingEmailFragment(OnboardingEmailFragment instance) {
        injectOnboardingStep(instance);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnboardingEmailViewModel(featureFlagsProvider.get(), onboardingService(), trackingManagerProvider.get())));
        OnboardingEmailFragmentInjector.injectHelper(instance, regionConfigProvider.get());
    }

    private void injectOnboardingTermsFragment(OnboardingTermsFragment instance) {
        injectOnboardingStep(instance);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> {
            OnboardingService onboardingService = onboardingService();
            return new OnboardingTermsViewModel(new OnboardingProvider().createRepository(ioDispatcher(), regionConfigProvider.get(), onboardingService), onboardingService, OnboardingTermsDataModelFactory.provideDataModel(instance), trackingManagerProvider.get());
        }));
    }

    private void injectOnboardingRegisterCardInfoFragment(OnboardingRegisterCardInfoFragment instance) {
        injectOnboardingStep(instance);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(RegisterCardInfoViewModel::new));
    }

    private void injectOnboardingCardFragment(OnboardingCardFragment instance) {
        injectOnboardingStep(instance);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnboardingCardViewModel(
                new PspJavascriptBridge(),
                OnboardingCardMessageModule.provideOnboardingMessage(instance, featureFlagsProvider.get(), regionConfigProvider.get(), buildEnvironmentCheckerProvider.get()),
                OnboardingCardKt.canSkipCardRegistration(instance),
                onboardingService(),
                paymentCardsRepository(),
                regionConfigProvider.get(),
                trackingManagerProvider.get(),
                OnboardingCardScreenModule.provideOnboardingScreen(instance))));
    }

    private void injectOnboardingAccountFragment(OnboardingAccountFragment instance) {
        injectOnboardingStep(instance);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> {
            Country country = OnboardingAccountCountryFactory.provideCountry(instance);
            return new OnboardingAccountViewModel(onboardingService(), paymentCardsRepository(), trackingManagerProvider.get(), country,
                    OnboardingAccountPaymentSourceFactory.providePaymentSource(country, instance), OnboardingAccountHelper.canSkipRegistration(instance));
        }));
    }

    private void injectOnboardingPinFragment(OnboardingPinFragment instance) {
        injectOnboardingStep(instance);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnboardingPinViewModel(onboardingService(), textService(), ioDispatcher(), OnboardingPinStringFactory.providePin(instance))));
        OnboardingPinFragmentInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    }

    private void injectOnboardingEndFragment(OnboardingEndFragment instance) {
        injectOnboardingStep(instance);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnboardingEndViewModel(onboardingService(), OnboardingEndStringFactory.provideString(instance), OnboardingEndTextsFactory.provideTexts(instance))));
    }

    private void injectOnboardingSuccessFragment(OnboardingSuccessFragment instance) {
        injectOnboardingStep(instance);
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new OnboardingSuccessViewModel(onboardingService(), OnboardingSuccessTextFactory.provideText(instance))));
    }

    private void injectAddNewPaymentCardActivity(AddNewPaymentCardActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new AddNewPaymentCardViewModel(paymentCardsRepository(), CountryResolver.getCountry(instance))));
        AddNewPaymentCardActivityMembersInjector.setTracker(instance, trackingManagerProvider.get());
        AddNewPaymentCardActivityMembersInjector.setNotifier(instance, notifyFactory());
    }

    private void injectAddNewSendingAccountActivity(AddNewSendingAccountActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(AddNewSendingAccountViewModel::new));
        dk.lorbelio.p2p.feature.card.addnew.sendingaccount.AddNewSendingAccountActivityInjector.injectTracker(instance, trackingManagerProvider.get());
        dk.lorbelio.p2p.feature.card.addnew.sendingaccount.AddNewSendingAccountActivityInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectSendingAccountActivity(SendingAccountActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SendingAccountViewModel(SendingAccountProvider.provideSendingAccount(instance), paymentCardsRepository(), subscriptionsRepository())));
        dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountActivityInjector.injectHelper(instance, regionConfigProvider.get());
        dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountActivityInjector.injectTracker(instance, trackingManagerProvider.get());
        dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountActivityInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectWalletFragment(WalletFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new WalletViewModel(paymentCardsRepository(), accountsRepository(), trackingManagerProvider.get())));
        WalletFragmentInjector.injectRegionConfig(instance, regionConfigProvider.get());
        WalletFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
        WalletFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        WalletFragmentInjector.injectNotifier(instance, notifyFactory());
        WalletFragmentInjector.injectAbFeatures(instance, FeatureToggleFactory.create(new OptionalConfig()));
        WalletFragmentInjector.injectToastManager(instance, ToastManagerProvider.provideToastManager());
    }

    private void injectLoginFragment(LoginFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(this::loginViewModel));
        LoginFieldInjector.setPreferences(instance, aliasStore());
        LoginFieldInjector.setIntrepidService(instance, intrepidLoginService());
        LoginFieldInjector.setUserManager(instance, trackingManagerProvider.get());
        LoginFieldInjector.setErrorHandler(instance, notifyFactory());
        LoginFieldInjector.setNotifier(instance, userIdentificationHandler());
        LoginFieldInjector.setToggleService(instance, loginService());
        LoginFieldInjector.setTracker(instance, textService());
        LoginFragmentInjector.setAvatarProvider(instance, userAvatarSourceProvider.get());
        LoginFragmentInjector.setFeatures(instance, featureFlagsProvider.get());
        LoginFragmentInjector.setEnvironmentConfig(instance, buildEnvironmentCheckerProvider.get());
        LoginFragmentInjector.setAnalytics(instance, trackingManagerProvider.get());
        LoginFragmentInjector.setNotificationHandler(instance, notifyFactory());
    }

    private void injectMainActivity(MainActivity instance) {
        injectNotifyingActivity(instance);
        MainActivityInjector.injectViewModelFactory(instance, new dk.lorbelio.p2p.feature.base.mvvm.ViewModelFactory<>(this::mainActivityViewModel));
        MainActivityInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
        MainActivityInjector.injectNotifier(instance, notifyFactory());
        MainActivityInjector.injectSecurityChecker(instance, buildEnvironmentCheckerProvider.get());
        MainActivityInjector.injectAnalytics(instance, trackingManagerProvider.get());
    }

    private void injectSubscriptionsActivity(SubscriptionsActivity instance) {
        injectNotifyingActivity(instance);
        SubscriptionsActivityInjector.injectFlowNavigator(instance, toggleSettingsProvider.get());
        SubscriptionsActivityInjector.injectTracker(instance, featureFlagsProvider.get());
        SubscriptionsActivityInjector.injectService(instance, RecurringPaymentService.getInstance());
        SubscriptionsActivityInjector.injectToggleService(instance, toggleServiceProvider.get());
        SubscriptionsActivityInjector.injectSettings(instance, trackingManagerProvider.get());
        SubscriptionsActivityInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectSubscriptionsLoginFragment(SubscriptionsLoginFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(this::subscriptionsLoginViewModel));
        LoginFieldInjector.setPreferences(instance, aliasStore());
        LoginFieldInjector.setIntrepidService(instance, intrepidLoginService());
        LoginFieldInjector.setUserManager(instance, trackingManagerProvider.get());
        LoginFieldInjector.setErrorHandler(instance, notifyFactory());
        LoginFieldInjector.setNotifier(instance, userIdentificationHandler());
        LoginFieldInjector.setToggleService(instance, loginService());
        LoginFieldInjector.setTracker(instance, textService());
        SubscriptionsLoginFragmentInjector.injectFlowNavigator(instance, toggleSettingsProvider.get());
        SubscriptionsLoginFragmentInjector.injectTracker(instance, featureFlagsProvider.get());
        SubscriptionsLoginFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private SubscriptionsLoginViewModel subscriptionsLoginViewModel() {
        return new SubscriptionsLoginViewModel(
                loginService(),
                intrepidLoginService(),
                textService(),
                trackingManagerProvider.get(),
                featureFlagsProvider.get(),
                regionConfigProvider.get(),
                customerServiceProvider.get(),
                termsService(),
                toggleSettingsProvider.get());
    }

    private void injectAppSwitchActivity(AppSwitchActivity instance) {
        injectNotifyingActivity(instance);
        AppSwitchActivityInjector.setFeatureConfig(instance, featureFlagsProvider.get());
        AppSwitchActivityInjector.setSessionService(instance, new ManagerInstanceHolder().getInstance());
        AppSwitchActivityInjector.setPosCallback(instance, PosViewModelProvider.providePosViewModel(posModule, context()));
        AppSwitchActivityInjector.setToggleService(instance, toggleServiceProvider.get());
        AppSwitchActivityInjector.setNotifier(instance, notifyFactory());
    }

    private void injectMainFragment(MainFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ToastViewModel(featureFlagsProvider.get(), toastRepository(), appPreferences())));
        instance.setActionableToastManager(ToastManagerProvider.provideToastManager());
        instance.setMixpanelAPI(mixpanelProvider2.get());
        instance.setTracker(trackingManagerProvider.get());
        instance.setFeatures(featureFlagsProvider.get());
    }

    /**
     * The view model takes the recipient, the send link and the animation flag from the
     * fragment's arguments.
     */
    private void injectSendFragment(SendFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        SendArgsReader argsReader = new SendArgsReader();
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new SendViewModel(
                aliasResolver(),
                contactsLoader(),
                featureFlagsProvider.get(),
                argsReader.getRecipient(instance),
                argsReader.getModel(instance),
                argsReader.getShouldShowAnimation(instance))));
        SendScreenInjector.setContactLoader(instance, contactsLoader());
        SendScreenInjector.setReceiptSource(instance, featureFlagsProvider.get());
        SendScreenInjector.setTracker(instance, trackingManagerProvider.get());
        SendScreenInjector.setUserNotifier(instance, notifyFactory());
    }

    // paying at a terminal, the P2P send confirm, requests, inviting a
    // friend, changing the PIN and the app switch ///////////////////////////////////////////////////////////////////

    private void injectPosConfirmActivity(PosConfirmActivity instance) {
        BaseFragmentMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseFragmentMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(PosConfirmViewModel::new));
        dk.lorbelio.p2p.feature.money.send.pos.PosConfirmActivityInjector.setPosRepository(instance,
                PosRepositoryProvider.providePosRepository(posModule, ioDispatcher(), posServiceCacheDecorator(),
                        posModule.providePosFallbackService(ioDispatcher(), posModule.provideHttpClient(featureFlagsProvider.get()))));
        dk.lorbelio.p2p.feature.money.send.pos.PosConfirmActivityInjector.setNotifier(instance, notifyFactory());
    }

    /**
     * The POS model is built from the fragment's arguments (terminal, environment, payment method) and the
     * events of its slider and back presses.
     */
    private void injectPosConfirmFragment(PosConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        PosModelFactory posModelFactory = new PosModelFactory();
        PosModelFactory2 posModelFactory2 = new PosModelFactory2();
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new PosConfirmViewModel2(
                posModelFactory.getVibrator(context()),
                PosModelFactory3.createPosModel(posModelFactory2, instance,
                        PosWebSocketFactory.createPosWebSocket(posModelFactory2, instance, regionConfigProvider.get(),
                                buildEnvironmentCheckerProvider.get(), appPreferences(), baseApplication(), trackingManagerProvider.get()),
                        posModelFactory.createPosModel(context(), instance), coroutineDispatchers.getDefaultDispatcher()),
                PosConfirmStateFactory.providePosState(posModelFactory, instance),
                trackingManagerProvider.get(),
                PosConfirmResultFactory.providePosResult(posModelFactory, instance))));
        PosConfirmFragmentInjector.setFeatures(instance, featureFlagsProvider.get());
        PosConfirmFragmentInjector.setAbFeatures(instance, FeatureToggleFactory.create(new OptionalConfig()));
        PosConfirmFragmentInjector.setReceiptControl(instance, new ReceiptControl(urlImageLoader(),
                new dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.ReceiptViewModel(resources())));
        PosConfirmFragmentInjector.setFullReservation(instance, new dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptControl(
                urlImageLoader(), new dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptViewModel(resources())));
        PosConfirmFragmentInjector.setPartialReservation(instance, new PosReceiptControl(urlImageLoader(),
                new dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.ReceiptViewModel(resources())));
        PosConfirmFragmentInjector.setHelper(instance, regionConfigProvider.get());
        PosConfirmFragmentInjector.setNotifier(instance, notifyFactory());
        PosConfirmFragmentInjector.setVersionHelper(instance, buildEnvironmentCheckerProvider.get());
    }

    /**
     * The amount, the recipient and the alias come from the fragment's arguments.
     */
    private void injectP2pConfirmFragment(P2pConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new P2pConfirmViewModel(
                P2pAmountProvider.provideAmount(instance), P2pConfirmFragmentArgsAccessor.getRecipient(instance),
                trackingManagerProvider.get(), p2pPaymentRepository(), featureFlagsProvider.get(), regionConfigProvider.get(),
                P2pAliasProvider.provideAlias(instance))));
        P2pConfirmInjector.setContactHelper(instance, contactsLoader());
        P2pConfirmInjector.setFeatures(instance, featureFlagsProvider.get());
        P2pConfirmInjector.setMessageComponent(instance, MessageHandlerModule.provideHandler(new ImagePickerHolder(null)));
        P2pConfirmInjector.setMessageRepository(instance, messageImageRepository());
        P2pConfirmInjector.setHelper(instance, P2pHelperProvider.provideHelper());
        P2pConfirmInjector.setAmountFormatter(instance, trackingManagerProvider.get());
        P2pConfirmInjector.setNotifier(instance, notifyFactory());
    }

    private P2pPaymentRepository p2pPaymentRepository() {
        P2pConfirmModule module = new P2pConfirmModule(null);
        return P2pConfirmFactory.createConfirm(module, ioDispatcher(), P2pSimpleConfirmFactory.createSimpleConfirm(module, ioDispatcher()),
                PosPaymentService.getInstance(), aliasLookupService(), featureFlagsProvider.get(), regionConfigProvider.get());
    }

    private MessageImageRepository messageImageRepository() {
        return MessageRepositoryModule.provideRepository(new MessageRepositoryFactory(null), ioDispatcher(), PosPaymentService.getInstance());
    }

    private RequestRepository requestRepository() {
        RequestRepositoryModule module = new RequestRepositoryModule(null, null);
        return RequestRepositoryFactory.provideRequestRepository(module, ioDispatcher(), PosPaymentService.getInstance(),
                RequestServiceFactory.provideRequestService(module, ioDispatcher()), module.provideUsersService(ioDispatcher()),
                customerServiceProvider.get(), featureFlagsProvider.get(), aliasLookupService());
    }

    private UserReactionsRepository userReactionsRepository() {
        UserReactionsModule module = new UserReactionsModule(null);
        return UserReactionsRepositoryModule.provideUserReactionsRepository(module, module.createService(ioDispatcher()),
                featureFlagsProvider.get());
    }

    /**
     * The recipients and the typed amount come from the activity's HomeViewModel.
     */
    private void injectRequestFragment(RequestFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        RequestFragmentProviders providers = new RequestFragmentProviders();
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new RequestViewModel(
                dk.lorbelio.p2p.feature.request.ui.RequestRecipientsFactory.provideRecipients(providers, instance),
                dk.lorbelio.p2p.feature.request.ui.RequestTitleFactory.provideTitle(providers, instance),
                dk.lorbelio.p2p.feature.request.ui.RequestHelperFactory.provideRequestHelper(providers, regionConfigProvider.get()),
                featureFlagsProvider.get())));
        RequestFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
        RequestFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectRequestConfirmFragment(RequestConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new dk.lorbelio.p2p.ui.request.RequestConfirmViewModel(
                dk.lorbelio.p2p.ui.request.RequestAmountFactory.provideAmount(instance), dk.lorbelio.p2p.ui.request.RequestFeeFactory.provideFee(instance),
                requestRepository(), dk.lorbelio.p2p.ui.request.RequestRecipientsFactory.provideRecipients(instance),
                dk.lorbelio.p2p.ui.request.RequestTitleFactory.provideTitle(instance), featureFlagsProvider.get(),
                dk.lorbelio.p2p.ui.request.RequestHelperFactory.provideHelper(regionConfigProvider.get()), trackingManagerProvider.get())));
        RequestConfirmMembersInjector.injectContactHelper(instance, contactsLoader());
        RequestConfirmMembersInjector.injectNavigator(instance, featureFlagsProvider.get());
        RequestConfirmMembersInjector.injectMessageHandler(instance, MessageHandlerModule.provideHandler(new ImagePickerHolder(null)));
        RequestConfirmMembersInjector.injectMessageRepository(instance, messageImageRepository());
        RequestConfirmMembersInjector.injectPermissionsHelper(instance, dk.lorbelio.p2p.ui.request.RequestPaymentFactory.providePaymentMethod());
        RequestConfirmMembersInjector.injectTracker(instance, trackingManagerProvider.get());
        RequestConfirmMembersInjector.injectNotifier(instance, notifyFactory());
    }

    private void injectRequestPayerConfirmFragment(RequestPayerConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new RequestPayerConfirmViewModel(
                requestRepository(), new RequestPayerConfirmArgsReader().extractRequestId(instance), trackingManagerProvider.get())));
        RequestPayerConfirmFragmentInjector.injectImageLoader(instance, ImageLoader.getSharedInstance());
        RequestPayerConfirmFragmentInjector.injectContactHelper(instance, contactsLoader());
        RequestPayerConfirmFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
        RequestPayerConfirmFragmentInjector.injectPermissionsHelper(instance, RequestPayerConfirmArgsReader.Companion.providePermissionHelper());
        RequestPayerConfirmFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        RequestPayerConfirmFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectRequestReceiptFragment(RequestReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new RequestReceiptViewModel(
                requestRepository(), ReceiptTypeFactory.provideReceiptType(instance), ReceiptStringFactory.provideReceiptString(instance),
                userReactionsRepository(), featureFlagsProvider.get(), trackingManagerProvider.get())));
        RequestReceiptFragmentInjector.injectContactHelper(instance, contactsLoader());
        RequestReceiptFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
        RequestReceiptFragmentInjector.injectPermissionsHelper(instance, ReceiptHelperFactory.provideReceiptHelper());
        RequestReceiptFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
        RequestReceiptFragmentInjector.injectUserNotifier(instance, notifyFactory());
    }

    private void injectTipAFriendFragment(TipAFriendFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(TipAFriendViewModel::new));
        TipAFriendFragmentInjector.injectTracker(instance, trackingManagerProvider.get());
    }

    private void injectSettingsPasscodeFragment(SettingsPasscodeFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new ChangePasscodeViewModel(
                clientAuthServiceProvider.get())));
        SettingsPasscodeFragmentInjector.injectNotifier(instance, notifyFactory());
    }
    /**
     * The app switch's PIN screen: the log-in view model of the app switch, on the services the
     * log-in screen uses.
     */
    private void injectAppSwitchLoginFragment(AppSwitchLoginFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new dk.lorbelio.p2p.ui.appswitch.LoginViewModel(
                loginService(), intrepidLoginService(), textService(), trackingManagerProvider.get(), featureFlagsProvider.get(),
                regionConfigProvider.get(), customerServiceProvider.get(), toggleSettingsProvider.get(), toggleServiceProvider.get(),
                termsService(), clientAuthServiceProvider.get(), operationalStatusService(), appPreferences())));
        LoginFieldInjector.setPreferences(instance, aliasStore());
        LoginFieldInjector.setIntrepidService(instance, intrepidLoginService());
        LoginFieldInjector.setUserManager(instance, trackingManagerProvider.get());
        LoginFieldInjector.setErrorHandler(instance, notifyFactory());
        LoginFieldInjector.setNotifier(instance, userIdentificationHandler());
        LoginFieldInjector.setToggleService(instance, loginService());
        LoginFieldInjector.setTracker(instance, textService());
        AppSwitchLoginFragmentInjector.setFeatureConfig(instance, featureFlagsProvider.get());
        AppSwitchLoginFragmentInjector.setAnalytics(instance, trackingManagerProvider.get());
        AppSwitchLoginFragmentInjector.setNotifier(instance, notifyFactory());
    }

    /**
     * The validated payment, the merchant's request and whether it may be sent at once come from the
     * fragment's arguments; the activity answers the merchant app.
     */
    private void injectAppSwitchConfirmFragment(AppSwitchConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        ViewModelFactory<SendMoneyViewModel> factory = new ViewModelFactory<>(() -> new SendMoneyViewModel(
                AppSwitchFragmentKt.showReceipt(instance), SendMoneyAppSwitchFactory.provideSendMoneyAppSwitch(instance),
                PaymentAppSwitchFactory.providePaymentAppSwitch(instance), featureFlagsProvider.get(),
                AppSwitchPresenterFactory.providePresenter((AppSwitchActivity) instance.requireActivity()), trackingManagerProvider.get()));
        BaseActivityMembersInjector.setViewModelFactory(instance, factory);
        AppSwitchMembersInjector.setViewModelFactory(instance, factory);
        AppSwitchMembersInjector.setMerchantLogos(instance, urlImageLoader());
        AppSwitchMembersInjector.setNotifier(instance, notifyFactory());
    }

    // the split-bill app's log-in hand-over and settle-up through the app switch //////////////

    /**
     * The split-bill app's request comes from the fragment's arguments; the user's phone number and name from the
     * preferences.
     */
    private void injectWeShareTransferFragment(WeShareTransferFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new WeShareViewModel(
                customerServiceProvider.get(), AuthAppSwitchProvider.provideAuthAppSwitch(instance),
                WeShareUrlProvider.provideShareUrl(), WeShareLinkProvider.provideShareLink())));
        dk.lorbelio.p2p.feature.weshare.WeShareInjector.injectNotifier(instance, notifyFactory());
    }

    /**
     * The request to pay (or the payment) and its key and type come from the fragment's arguments.
     */
    private void injectWeShareConfirmFragment(WeShareConfirmFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new WeSharePaymentViewModel(
                WeSharePaymentFactory.providePayment(instance), WeShareConfirmFragmentHelper.getPayKey(instance),
                WeShareConfirmFragmentHelper.getPayType(instance), PosPaymentService.getInstance(),
                RequestConfirmRepositoryProvider.provideRequestConfirmRepository(new RequestConfirmServiceFactory(null),
                        featureFlagsProvider.get(), PosPaymentService.getInstance(), regionConfigProvider.get()),
                trackingManagerProvider.get())));
        WeShareConfirmFragmentInjector.setFeatures(instance, featureFlagsProvider.get());
        WeShareConfirmFragmentInjector.setReceiptControl(instance, WeSharePresenterFactory.providePresenter(
                WeShareResourcesFactory.provideResources(resources()), instance));
        WeShareConfirmFragmentInjector.setUserService(instance, customerServiceProvider.get());
        WeShareConfirmFragmentInjector.setNotifier(instance, notifyFactory());
    }

    /**
     * The payment's key, type and subtype come from the fragment's arguments.
     */
    private void injectWeShareReceiptFragment(WeShareReceiptFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(() -> new WeShareReceiptViewModel(
                WeShareReceiptTitleFactory.provideTitle(instance), WeShareReceiptSubtitleFactory.provideSubtitle(instance),
                WeShareReceiptAmountFactory.provideAmount(instance), PosPaymentService.getInstance(),
                WeShareReceiptDataFactory.provideData())));
        WeShareReceiptMembersInjector.setReceiptControl(instance, WeShareReceiptModelFactory.provideModel(instance,
                WeShareResourcesFactory.provideResources(resources())));
        WeShareReceiptMembersInjector.setNotifier(instance, notifyFactory());
    }

    private void injectHelpFromLoginFragment(HelpFromLoginFragment instance) {
        BaseActivityMembersInjector.setAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivityMembersInjector.setViewModelFactory(instance, new ViewModelFactory<>(LoginHelpViewModel::new));
        MvvmFragmentInjector.injectNavigator(instance, trackingManagerProvider.get());
        MvvmFragmentInjector.injectNotifier(instance, notifyFactory());
        MvvmFragmentInjector.injectRouter(instance, buildEnvironmentCheckerProvider.get());
    }

    @Override
    public void inject(LegacyFragment instance) {
        LegacyFragmentSetters.setLanguage(instance, languageManagerProvider.get());
    }

    @Override
    public void inject(LoginSimpleIntroductionFragment instance) {
        inject((LegacyFragment) instance);
        LoginSimpleIntroductionFragmentInjector.setSettingsStore(instance, toggleSettingsProvider.get());
        LoginSimpleIntroductionFragmentInjector.setSessionManager(instance, featureFlagsProvider.get());
        LoginSimpleIntroductionFragmentInjector.setToggleService(instance, toggleServiceProvider.get());
        LoginSimpleIntroductionFragmentInjector.setTracker(instance, trackingManagerProvider.get());
        LoginSimpleIntroductionFragmentInjector.setNotifier(instance, notifyFactory());
        LoginSimpleIntroductionFragmentInjector.setAppState(instance, buildEnvironmentCheckerProvider.get());
    }

    @Override
    public void inject(DeepLinkHandler instance) {
        DeepLinkHandlerBinder.bindRepository(instance, featureFlagsProvider.get());
    }

    /**
     * The receipt controls and views below declare no injected members; Dagger's members injection
     * of such a type sets nothing.
     */
    @Override
    public void inject(dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ReceiptControl instance) {
    }

    @Override
    public void inject(ReceiptControl instance) {
    }

    @Override
    public void inject(PosReceiptControl instance) {
    }

    @Override
    public void inject(dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptControl instance) {
    }

    @Override
    public void inject(PosFailedReceiptControl instance) {
    }

    @Override
    public void inject(SuccessReceiptView instance) {
    }

    @Override
    public void inject(PayFragment instance) {
        instance.setUiLogger(trackingManagerProvider.get());
        instance.setUserNotifier(notifyFactory());
    }

    @Override
    public void inject(ConfirmFragment instance) {
        inject((LegacyFragment) instance);
        ConfirmFragmentSetters.setContactRepository(instance, paySourceRepositoryProvider.get());
        ConfirmFragmentSetters.setInvoiceService(instance, invoiceServiceProvider.get());
        ConfirmFragmentSetters.setContactsLoader(instance, contactsLoader());
        ConfirmFragmentSetters.setVersionHelper(instance, buildEnvironmentCheckerProvider.get());
        ConfirmFragmentSetters.setNotifier(instance, notifyFactory());
        ConfirmFragmentSetters.setPaymentService(instance, sendMoneyRepository());
        ConfirmFragmentSetters.setFeatureSwitches(instance, featureFlagsProvider.get());
        ConfirmFragmentSetters.setProfileImageLoader(instance, urlImageLoader());
    }

    @Override
    public void inject(ReceiptFragment instance) {
        inject((LegacyFragment) instance);
        ReceiptFragmentNotifierInjector.injectNotifier(instance, notifyFactory());
    }

    @Override
    public void inject(ReceiptsListFragment instance) {
        inject((LegacyFragment) instance);
        ReceiptsListFragmentNotifierInjector.injectNotifier(instance, notifyFactory());
    }

    @Override
    public void inject(ContactFragment instance) {
        inject((LegacyFragment) instance);
        ContactFragmentInjector.setAliasService(instance, aliasLookupService());
        ContactFragmentInjector.setBoxPayOutRepository(instance, boxPayOutRepository());
        ContactFragmentInjector.setContactLoader(instance, contactsLoader());
        ContactFragmentInjector.setAliasResolver(instance, aliasResolver());
        ContactFragmentInjector.setFeatures(instance, featureFlagsProvider.get());
        ContactFragmentInjector.setImageLoader(instance, urlImageLoader());
        ContactFragmentInjector.setDialogHelper(instance, notifyFactory());
    }

    @Override
    public void inject(RegisterInvoiceFragment instance) {
        inject((LegacyFragment) instance);
        RegisterInvoiceFragmentInjector.setViewModelFactory(instance, featureFlagsProvider.get());
        RegisterInvoiceFragmentInjector.setInvoiceService(instance, invoiceServiceProvider.get());
    }

    @Override
    public void inject(SettingsFragment instance) {
        inject((LegacyFragment) instance);
        SettingsFragmentInjector.injectAccountsRepository(instance, accountsRepository());
        SettingsFragmentInjector.injectFeatures(instance, featureFlagsProvider.get());
        SettingsFragmentInjector.injectLanguageManager(instance, languageManagerProvider.get());
        SettingsFragmentInjector.injectOnlineSettingsRepository(instance, onlineRepository());
        SettingsFragmentInjector.injectDialogHelper(instance, notifyFactory());
        SettingsFragmentInjector.injectUserRetailService(instance, userRetailService());
        SettingsFragmentInjector.injectNavigationTarget(instance, buildEnvironmentCheckerProvider.get());
    }

    @Override
    public void injectConnectList(SettingsConnectListFragment instance) {
        inject((LegacyFragment) instance);
        SettingsConnectListFragmentInjector.injectImageLoader(instance, urlImageLoader());
    }

    @Override
    public void injectConnectDetail(SettingsConnectDetailFragment instance) {
        inject((LegacyFragment) instance);
        SettingsConnectDetailFragmentInjector.injectImageLoader(instance, urlImageLoader());
    }

    @Override
    public void inject(SettingsInvoiceFragment instance) {
        inject((LegacyFragment) instance);
        SettingsInvoiceInjector.injectViewModel(instance, new dk.lorbelio.p2p.feature.base.mvvm.ViewModelFactory<>(() -> new SettingsInvoiceViewModel(subscriptionsRepository())));
        SettingsInvoiceInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
        SettingsInvoiceInjector.injectInvoiceService(instance, invoiceServiceProvider.get());
        SettingsInvoiceInjector.injectNotificationHelper(instance, notifyFactory());
    }

    @Override
    public void inject(SettingsAddressFragment instance) {
        inject((LegacyFragment) instance);
        SettingsAddressFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    @Override
    public void inject(SettingsAddressesLegacyFragment instance) {
        inject((LegacyFragment) instance);
        SettingsAddressesLegacyFragmentInjector.injectNotifier(instance, notifyFactory());
    }

    @Override
    public void inject(SettingsCreditCardReceiptsFragment instance) {
        inject((LegacyFragment) instance);
        SettingsCreditCardReceiptsInjector.injectPresenter(instance, paySourceRepositoryProvider.get());
        SettingsCreditCardReceiptsInjector.injectNotificationHandler(instance, notifyFactory());
    }

    @Override
    public void inject(SettingsPayWithoutPinFragment instance) {
        SettingsPayWithoutPinInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
        SettingsPayWithoutPinInjector.injectVersionHelper(instance, buildEnvironmentCheckerProvider.get());
    }

    @Override
    public void inject(SettingsPayWithoutPinNotAvailableFragment instance) {
        SettingsPayWithoutPinNotAvailableInjector.injectBuildEnvironmentChecker(instance, buildEnvironmentCheckerProvider.get());
    }

    @Override
    public void inject(RegisterReceiptsSuccessFragment instance) {
        inject((LegacyFragment) instance);
        RegisterReceiptsSuccessFragmentInjector.setOtpRepository(instance, paySourceRepositoryProvider.get());
    }

    @Override
    public void inject(RegisterReceiptsOtpFragment instance) {
        inject((LegacyFragment) instance);
        RegisterReceiptsOtpFragmentInjector.setOtpRepository(instance, paySourceRepositoryProvider.get());
        RegisterReceiptsOtpFragmentInjector.setNotifyHelper(instance, notifyFactory());
    }

    @Override
    public void inject(RegisterReceiptsNewUserFragment instance) {
        inject((LegacyFragment) instance);
        RegisterReceiptsNewUserFragmentInjector.setNotifyHelper(instance, notifyFactory());
    }

    @Override
    public void inject(RegisterReceiptsExistingUserFragment instance) {
        RegisterReceiptsExistingUserFragmentInjector.setDialogNotifier(instance, notifyFactory());
    }

    @Override
    public void inject(RegisterReceiptsAgreementFragment instance) {
        RegisterReceiptsAgreementFragmentInjector.setNavController(instance, paySourceRepositoryProvider.get());
        RegisterReceiptsAgreementFragmentInjector.setDialogNotifier(instance, notifyFactory());
        RegisterReceiptsAgreementFragmentInjector.setBuildEnvironmentChecker(instance, buildEnvironmentCheckerProvider.get());
    }

    @Override
    public void inject(TextDialogFragment instance) {
        ListenerBinder.bind(instance, new DialogViewModel());
    }

    @Override
    public void inject(ImageLoader instance) {
        AvatarInitialsBinder.bindAvatarInitials(instance, initialsAvatarGenerator());
    }

    @Override
    public void inject(BasePromptActivity instance) {
        PromptInjector.injectTracker(instance, trackingManagerProvider.get());
    }

    @Override
    public void inject(PushNotifier instance) {
        PushServiceFieldInjector.setFeatures(instance, featureFlagsProvider.get());
        PushServiceFieldInjector.setTracker(instance, trackingManagerProvider.get());
    }

    @Override
    public void inject(PushMessageJobService instance) {
        PushMessageJobServiceInjector.setHandler(instance, new PushMessageHandler(trackingManagerProvider.get(), featureFlagsProvider.get()));
    }

    @Override
    public void inject(PayFromLockScreenService instance) {
        PayFromLockScreenServiceWiring.setPosService(instance, posServiceCacheDecorator());
        PayFromLockScreenServiceWiring.setVersionHelper(instance, buildEnvironmentCheckerProvider.get());
    }

    @Override
    public void inject(SliderBar instance) {
        SliderBarInjector.inject(instance, trackingManagerProvider.get());
    }

    @Override
    public void inject(SliderSeekBar instance) {
        SliderSeekBarInjector.inject(instance, trackingManagerProvider.get());
    }

    @Override
    public void inject(UserImageView instance) {
        UserAvatarBinder.bind(instance, userAvatarSourceProvider.get());
    }

    @Override
    public void inject(Slider instance) {
        SliderInjector.injectTracker(instance, trackingManagerProvider.get());
        SliderInjector.injectHelper(instance, buildEnvironmentCheckerProvider.get());
    }

    @Override
    public void inject(AvatarImageView instance) {
        InitialsAvatarBinder.bind(instance, initialsAvatarGenerator());
    }

    @Override
    public void inject(ConnectSigninFragment instance) {
        inject((LegacyFragment) instance);
        ConnectSigninFragmentInjector.setImageLoader(instance, urlImageLoader());
    }

    @Override
    public void inject(ConnectOverviewFragment instance) {
        inject((LegacyFragment) instance);
        ConnectOverviewFragmentInjector.setImageLoader(instance, urlImageLoader());
    }

    @Override
    public void inject(dk.lorbelio.p2p.ui.activity.ReceiptFragment instance) {
        inject((LegacyFragment) instance);
        ReceiptFragmentFieldSetters.setContactLoader(instance, contactsLoader());
        ReceiptFragmentFieldSetters.setFeatureFlags(instance, featureFlagsProvider.get());
        ReceiptFragmentFieldSetters.setInvoiceService(instance, invoiceServiceProvider.get());
        ReceiptFragmentFieldSetters.setImageLoader(instance, urlImageLoader());
        ReceiptFragmentFieldSetters.setNotifier(instance, notifyFactory());
    }

    @Override
    public void inject(dk.lorbelio.p2p.ui.online.ReceiptFragment instance) {
        inject((LegacyFragment) instance);
        ReceiptFragmentImageLoaderInjector.injectImageLoader(instance, urlImageLoader());
    }

    // Hilt components: GeneralBeginningActivity and its fragments reach these through
    // ActivityComponentManager / FragmentComponentManager and their view models through
    // DefaultViewModelFactories. Each activity gets its own components.

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return ActivityRetainedC::new;
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                return this;
            }

            @Override
            public ServiceComponent build() {
                return new ServiceC();
            }
        };
    }

    /** The push messaging service (PushServiceBase) injects itself through its service component. */
    private final class ServiceC implements ServiceComponent, PushServiceInjector {
        @Override
        public void inject(PushMessagingService instance) {
            PushServiceMemberInjector.setPrimaryDependency(instance, sessionState());
            PushServiceMemberInjector.setStatusSource(instance, PushStatusFactory.provide(new PushRegistrationServiceFactory(), ioDispatcher()));
            PushServiceMemberInjector.setTracker(instance, trackingManagerProvider.get());
        }
    }

    private Set<String> hiltViewModelKeys() {
        return new HashSet<>(Arrays.asList(GeneralBeginningViewModelKeyFactory.getClassName(),
                GeneralBeginningPhoneNumberViewModelKeyFactory.getClassName(),
                GeneralBeginningSsnViewModelKeyFactory.getClassName(),
                // the delivery registration and address edit flows
                DeliveryRegistrationViewModelKey.getViewModelKey(), RegisterDeliveryEmailViewModelKey.getViewModelKey(),
                RegisterDeliveryEmailMainframeViewModelKey.getViewModelKey(), RegisterHomeAddressViewModelKey.getViewModelKey(),
                RegisterDeliveryHomeAddressMainframeViewModelKey.getViewModelKey(),
                EditDeliveryAddressViewModelKeyProvider.provideViewModelKey(),
                CreateDeliveryAddressViewModelKey.getViewModelKey(), EditHomeDeliveryAddressViewModelKey.getViewModelKey(),
                EditCompanyDeliveryAddressViewModelKeyProvider.provideViewModelKey(), EditOtherDeliveryAddressViewModelKey.getViewModelKey(),
                AddressAutoCompleteViewModelKeyProvider.provideViewModelKey(),
                // the merchant payment
                MerchantPaymentViewModelKeyModule.getViewModelKey()));
    }

    private DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application(), hiltViewModelKeys(), new ViewModelCBuilder());
    }

    private final class ActivityRetainedC extends BaseLifecycleComponent {
        private final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityC();
                }
            };
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }
    }

    private final class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, GeneralBeginningActivityInjector,
            PermissionIntroductionInjector, DeliveryRegistrationInjector, EditDeliveryAddressActivityInjector,
            MerchantPaymentActivityInjector {
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return internalFactoryFactory();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentC();
                }
            };
        }

        @Override
        public void injectActivity(GeneralBeginningActivity activity) {
        }

        @Override
        public void injectIntroductionActivity(PermissionIntroductionActivity activity) {
            PermissionIntroductionActivityInjector.injectPreferences(activity, appPreferences());
            PermissionIntroductionActivityInjector.injectTracker(activity, trackingManagerProvider.get());
        }

        @Override
        public void inject(DeliveryRegistrationActivity activity) {
        }

        @Override
        public void injectActivity(MerchantPaymentActivity activity) {
        }

        @Override
        public void inject(EditDeliveryAddressActivity activity) {
            EditDeliveryAddressActivityFieldInjector.injectFeatures(activity, featureFlagsProvider.get());
            EditDeliveryAddressActivityFieldInjector.injectNotifyFactory(activity, notifyFactory());
        }
    }

    private final class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
            GeneralBeginningPhoneNumberFragmentInjector, GeneralBeginningSsnFragmentInjector, PermissionFragmentInjector,
            RegisterDeliveryStartInjector, RegisterDeliveryEmailInjector, RegisterDeliveryEmailMainframeInjector, RegisterHomeAddressInjector, RegisterDeliveryHomeAddressMainframeInjector,
            CreateDeliveryAddressInjector, EditHomeDeliveryAddressInjector,
            EditCompanyDeliveryAddressInjector, EditOtherDeliveryAddressInjector, MerchantPaymentConfirmationFragmentInjector {
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return internalFactoryFactory();
        }

        @Override
        public void injectFragment(GeneralBeginningPhoneNumberFragment fragment) {
            GeneralBeginningPhoneNumberFieldInjector.setNotifier(fragment, notifyFactory());
        }

        @Override
        public void injectFragment(GeneralBeginningSsnFragment fragment) {
            GeneralBeginningSsnFieldInjector.setHelper(fragment, regionConfigProvider.get());
            GeneralBeginningSsnFieldInjector.setNotifier(fragment, notifyFactory());
        }

        @Override
        public void injectFragment(MerchantPaymentConfirmationFragment fragment) {
            MerchantPaymentConfirmationFragmentInjectors.injectHelper(fragment, regionConfigProvider.get());
            MerchantPaymentConfirmationFragmentInjectors.injectFeatures(fragment, featureFlagsProvider.get());
            MerchantPaymentConfirmationFragmentInjectors.injectNotifier(fragment, notifyFactory());
        }

        @Override
        public void injectPermissionFragment(PermissionIntroductionPageFragment fragment) {
            PermissionFragmentFieldInjector.injectTracker(fragment, trackingManagerProvider.get());
        }

        @Override
        public void inject(RegisterDeliveryStartFragment fragment) {
            fragment.features = featureFlagsProvider.get();
        }

        @Override
        public void inject(RegisterDeliveryEmailFragment fragment) {
            RegisterDeliveryEmailInjections.injectTracker(fragment, trackingManagerProvider.get());
            RegisterDeliveryEmailInjections.injectNotifier(fragment, notifyFactory());
        }

        @Override
        public void inject(RegisterDeliveryEmailMainframeFragment fragment) {
            RegisterDeliveryEmailMainframeInjections.injectNotifier(fragment, notifyFactory());
        }

        @Override
        public void inject(RegisterHomeAddressFragment fragment) {
            RegisterHomeAddressInjections.injectHelper(fragment, regionConfigProvider.get());
            RegisterHomeAddressInjections.injectTracker(fragment, trackingManagerProvider.get());
            RegisterHomeAddressInjections.injectNotifier(fragment, notifyFactory());
        }

        @Override
        public void inject(RegisterDeliveryHomeAddressMainframeFragment fragment) {
            RegisterDeliveryHomeAddressMainframeInjections.injectHelper(fragment, regionConfigProvider.get());
            RegisterDeliveryHomeAddressMainframeInjections.injectNotifier(fragment, notifyFactory());
        }

        @Override
        public void inject(CreateDeliveryAddressFragment fragment) {
        }

        @Override
        public void inject(EditHomeDeliveryAddressFragment fragment) {
            EditHomeDeliveryAddressBindings.setTracker(fragment, trackingManagerProvider.get());
            EditHomeDeliveryAddressBindings.setNotifier(fragment, notifyFactory());
        }

        @Override
        public void inject(EditCompanyDeliveryAddressFragment fragment) {
            EditDeliveryAddressBaseInjector.injectHelper(fragment, regionConfigProvider.get());
            EditDeliveryAddressBaseInjector.injectCallback(fragment, trackingManagerProvider.get());
            EditDeliveryAddressBaseInjector.injectNotifier(fragment, notifyFactory());
        }

        @Override
        public void inject(EditOtherDeliveryAddressFragment fragment) {
            EditDeliveryAddressBaseInjector.injectHelper(fragment, regionConfigProvider.get());
            EditDeliveryAddressBaseInjector.injectCallback(fragment, trackingManagerProvider.get());
            EditDeliveryAddressBaseInjector.injectNotifier(fragment, notifyFactory());
        }
    }

    private final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private SavedStateHandle handle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.handle = handle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelC(handle);
        }
    }

    private final class ViewModelC extends BaseViewModelHost {
        private final SavedStateHandle handle;

        ViewModelC(SavedStateHandle handle) {
            this.handle = handle;
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            Map<String, Provider<ViewModel>> map = new LinkedHashMap<>();
            map.put(GeneralBeginningViewModelKeyFactory.getClassName(), GeneralBeginningViewModel::new);
            map.put(GeneralBeginningPhoneNumberViewModelKeyFactory.getClassName(), () -> new GeneralBeginningPhoneNumberViewModel(
                    GeneralBeginningPhoneNumberModule.providePhoneNumber(new GeneralBeginningProvider(), context())));
            map.put(GeneralBeginningSsnViewModelKeyFactory.getClassName(), () -> new GeneralBeginningSsnViewModel(handle,
                    regionConfigProvider.get(), GeneralBeginningServiceModule.provideService(new GeneralBeginningProvider(), ioDispatcher())));
            map.put(DeliveryRegistrationViewModelKey.getViewModelKey(), DeliveryRegistrationViewModel::new);
            map.put(RegisterDeliveryEmailViewModelKey.getViewModelKey(), () -> new RegisterDeliveryEmailViewModel(onlineDeliveryRepository()));
            map.put(RegisterDeliveryEmailMainframeViewModelKey.getViewModelKey(), () -> new RegisterDeliveryEmailMainframeViewModel(
                    mainframeDeliveryDataSource()));
            map.put(RegisterHomeAddressViewModelKey.getViewModelKey(), () -> new RegisterHomeAddressViewModel(onlineDeliveryRepository(), handle));
            map.put(RegisterDeliveryHomeAddressMainframeViewModelKey.getViewModelKey(), () -> new RegisterDeliveryHomeAddressMainframeViewModel(handle,
                    mainframeDeliveryDataSource(), new AddressRepositoryFactory().createRepository(new DanishAddressWebApiImpl())));
            map.put(EditDeliveryAddressViewModelKeyProvider.provideViewModelKey(), () -> new EditDeliveryAddressViewModel(mainframeDeliveryDataSource()));
            map.put(CreateDeliveryAddressViewModelKey.getViewModelKey(), CreateDeliveryAddressViewModel::new);
            map.put(EditHomeDeliveryAddressViewModelKey.getViewModelKey(), () -> new EditHomeDeliveryAddressViewModel(handle, onlineDeliveryRepository()));
            map.put(EditCompanyDeliveryAddressViewModelKeyProvider.provideViewModelKey(), () -> new EditCompanyDeliveryAddressViewModel(handle,
                    onlineDeliveryRepository()));
            map.put(EditOtherDeliveryAddressViewModelKey.getViewModelKey(), () -> new EditOtherDeliveryAddressViewModel(handle, onlineDeliveryRepository()));
            map.put(AddressAutoCompleteViewModelKeyProvider.provideViewModelKey(), () -> new AddressAutoCompleteViewModel(
                    new AddressRepositoryFactory().createRepository(new DanishAddressWebApiImpl())));
            map.put(MerchantPaymentViewModelKeyModule.getViewModelKey(), () -> new MerchantPaymentViewModel(handle,
                    BitmapSourceProvider_Factory.provideBitmapSource(new ImageBitmapLoaderFactory(), context()),
                    MerchantPaymentRepositoryModule.provideMerchantPaymentRepository(new MerchantPaymentRepositoryFactory(),
                            MerchantPaymentServiceModule.provideMerchantPaymentService(new MerchantPaymentServiceFactory(), ioDispatcher())),
                    trackingManagerProvider.get()));
            return map;
        }
    }

    /**
     * Takes the application context module, the one module with no default; every other module is
     * made by the component.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public DaggerInjectingApplication_ApplicationComponent build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new DaggerInjectingApplication_ApplicationComponent(this);
        }
    }
}
