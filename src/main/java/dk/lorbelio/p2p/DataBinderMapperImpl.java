/*
 * Chooses and constructs the data binding class for an inflated layout, and maps root view tags
 * back to layout resource ids. A layout resource id is first turned into an internal number from 1
 * to 428 through the static sparse table. getDataBinder(View) divides that number into blocks of
 * 50 and hands it to one of nine internalGetViewDataBinding methods, whose switch checks the root
 * view's tag before calling the matching binding constructor. getDataBinder(View[]) serves the
 * nine layouts whose bindings are built from an array of root views, getLayoutId answers
 * tag-to-resource lookups from a lazily built map, and collectDependencies lists three further
 * mappers. The sparse table, the case labels, the tag strings and the holder map must all agree
 * for a layout to bind.
 */
package dk.lorbelio.p2p;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.databinding.AccountDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.AccountSetupBinding;
import dk.lorbelio.p2p.databinding.AccountTransactionDetailsBinding;
import dk.lorbelio.p2p.databinding.ActionButtonBinding;
import dk.lorbelio.p2p.databinding.ViewBaseActionCardBindingImpl;
import dk.lorbelio.p2p.databinding.ViewActionCardOneButtonBindingImpl;
import dk.lorbelio.p2p.databinding.ViewActionCardTwoButtonBindingImpl;
import dk.lorbelio.p2p.databinding.ActivityActivationCodeDelayBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentActivityListBindingImpl;
import dk.lorbelio.p2p.databinding.ActivityListExportBinding;
import dk.lorbelio.p2p.databinding.ActivityListItemBinding;
import dk.lorbelio.p2p.databinding.ActivityListSearchBinding;
import dk.lorbelio.p2p.databinding.AddCardBinding;
import dk.lorbelio.p2p.databinding.AddMoreRecipientsBinding;
import dk.lorbelio.p2p.databinding.AddNewSendingAccountBinding;
import dk.lorbelio.p2p.databinding.AddPaymentSourceBinding;
import dk.lorbelio.p2p.databinding.ViewAddPaymentSourceBindingImpl;
import dk.lorbelio.p2p.databinding.AddressAbroadBinding;
import dk.lorbelio.p2p.databinding.AddressApprovalBinding;
import dk.lorbelio.p2p.databinding.FragmentAddressApprovalAddressBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentAddressApprovalConfirmationBindingImpl;
import dk.lorbelio.p2p.databinding.AddressBinding;
import dk.lorbelio.p2p.databinding.ViewAddressPickItemBindingImpl;
import dk.lorbelio.p2p.databinding.AddressHomeItemBinding;
import dk.lorbelio.p2p.databinding.ViewSettingsDeliveryAddressItemOtherBindingImpl;
import dk.lorbelio.p2p.databinding.ViewSettingsDeliveryAddressItemBindingImpl;
import dk.lorbelio.p2p.databinding.ViewSettingsDeliveryAddressItemHomeBindingImpl;
import dk.lorbelio.p2p.databinding.ViewAddressDeliverySelectionItemOtherBindingImpl;
import dk.lorbelio.p2p.databinding.AddressProtectedBinding;
import dk.lorbelio.p2p.databinding.FragmentSubscriptionsAgreementDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.AgreementOverviewBinding;
import dk.lorbelio.p2p.databinding.AgreementsBadgeBinding;
import dk.lorbelio.p2p.databinding.AliasBinding;
import dk.lorbelio.p2p.databinding.AliasFragmentBinding;
import dk.lorbelio.p2p.databinding.AliasInputBinding;
import dk.lorbelio.p2p.databinding.AliasOtpBinding;
import dk.lorbelio.p2p.databinding.AmountBinding;
import dk.lorbelio.p2p.databinding.AppSwitchConfirmBinding;
import dk.lorbelio.p2p.databinding.AppSwitchReceiptBinding;
import dk.lorbelio.p2p.databinding.ViewAppSwitchReceiptSuccessBindingImpl;
import dk.lorbelio.p2p.databinding.BankAccountItemBinding;
import dk.lorbelio.p2p.databinding.BoxDetailsBinding;
import dk.lorbelio.p2p.databinding.BoxImageBinding;
import dk.lorbelio.p2p.databinding.BoxPayOutReceiptBinding;
import dk.lorbelio.p2p.databinding.ViewBoxPayOutReceiptToMyShopBindingImpl;
import dk.lorbelio.p2p.databinding.ViewBoxPayInReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentBoxBindingImpl;
import dk.lorbelio.p2p.databinding.CameraPreviewBindingImpl;
import dk.lorbelio.p2p.databinding.ActivityAddNewPaymentCardBindingImpl;
import dk.lorbelio.p2p.databinding.CardInfoBinding;
import dk.lorbelio.p2p.databinding.CardSettingsBinding;
import dk.lorbelio.p2p.databinding.CardValidationBinding;
import dk.lorbelio.p2p.databinding.FragmentChangeAliasSuccessBindingImpl;
import dk.lorbelio.p2p.databinding.ChevronListItemBinding;
import dk.lorbelio.p2p.databinding.ChevronRowBinding;
import dk.lorbelio.p2p.databinding.ViewAppSwitchReceiptTransactionDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.ClickableTextsBinding;
import dk.lorbelio.p2p.databinding.CompanyAddressItemBinding;
import dk.lorbelio.p2p.databinding.ComposeSwitchToolbarBinding;
import dk.lorbelio.p2p.databinding.ConfirmDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.ConfirmPayInBinding;
import dk.lorbelio.p2p.databinding.ConfirmPaymentBinding;
import dk.lorbelio.p2p.databinding.ConnectionBinding;
import dk.lorbelio.p2p.databinding.ConstraintImageBinding;
import dk.lorbelio.p2p.databinding.ActivityContactPickerBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentContactPickerBindingImpl;
import dk.lorbelio.p2p.databinding.ContactPickerItemBindingImpl;
import dk.lorbelio.p2p.databinding.ContactSearchBinding;
import dk.lorbelio.p2p.databinding.ContentFrameBinding;
import dk.lorbelio.p2p.databinding.ContentFrameBindingImpl;
import dk.lorbelio.p2p.databinding.CoordinatorContentBinding;
import dk.lorbelio.p2p.databinding.CoordinatorToolbarBinding;
import dk.lorbelio.p2p.databinding.CountriesBinding;
import dk.lorbelio.p2p.databinding.CountryListItemBinding;
import dk.lorbelio.p2p.databinding.CouponBinding;
import dk.lorbelio.p2p.databinding.CouponCardBinding;
import dk.lorbelio.p2p.databinding.CouponDetailBinding;
import dk.lorbelio.p2p.databinding.CouponsBinding;
import dk.lorbelio.p2p.databinding.FragmentCreateDeliveryAddressBindingImpl;
import dk.lorbelio.p2p.databinding.DashedLineBinding;
import dk.lorbelio.p2p.databinding.ViewDatePickerBindingImpl;
import dk.lorbelio.p2p.databinding.DateTextBinding;
import dk.lorbelio.p2p.databinding.DateTextBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentDeliveryOptionsBindingImpl;
import dk.lorbelio.p2p.databinding.ActivityDeliveryRegistrationBindingImpl;
import dk.lorbelio.p2p.databinding.DevTogglesBinding;
import dk.lorbelio.p2p.databinding.ViewGiftProductInfoBindingImpl;
import dk.lorbelio.p2p.databinding.EditCardSwitchBinding;
import dk.lorbelio.p2p.databinding.EditCompanyDeliveryAddressBinding;
import dk.lorbelio.p2p.databinding.ActivityEditDeliveryAddressBindingImpl;
import dk.lorbelio.p2p.databinding.EditOtherDeliveryAddressBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentEditPaymentCardBindingImpl;
import dk.lorbelio.p2p.databinding.EmailOnboardingFragmentBinding;
import dk.lorbelio.p2p.databinding.EmojiTextBinding;
import dk.lorbelio.p2p.databinding.ViewReceiptReceivedMessageBindingImpl;
import dk.lorbelio.p2p.databinding.EmptyCardPickerBinding;
import dk.lorbelio.p2p.databinding.EmptyGiftsActivityBinding;
import dk.lorbelio.p2p.databinding.EmptyWalletDataBinding;
import dk.lorbelio.p2p.databinding.FavouritePaymentSourceBinding;
import dk.lorbelio.p2p.databinding.FragmentRegainAccessWithCardEnterDigitsBinding;
import dk.lorbelio.p2p.databinding.FragmentSettingsAddressesBinding;
import dk.lorbelio.p2p.databinding.FragmentSettingsPasscodeBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentSubscriptionsNewAgreementOverviewBinding;
import dk.lorbelio.p2p.databinding.FrameImageBinding;
import dk.lorbelio.p2p.databinding.FrameLayoutBinding;
import dk.lorbelio.p2p.databinding.FrameTextBinding;
import dk.lorbelio.p2p.databinding.GiftAnimationBinding;
import dk.lorbelio.p2p.databinding.GiftButtonsBinding;
import dk.lorbelio.p2p.databinding.GiftCardBinding;
import dk.lorbelio.p2p.databinding.ViewGiftVaultGiftCardItemBindingImpl;
import dk.lorbelio.p2p.databinding.GiftCardDetailsBinding;
import dk.lorbelio.p2p.databinding.ViewGiftProductDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.GiftDeliveryOptionsBinding;
import dk.lorbelio.p2p.databinding.FragmentGiftGreetingCardBindingImpl;
import dk.lorbelio.p2p.databinding.GiftGreetingBindingImpl;
import dk.lorbelio.p2p.databinding.GiftPayoutReceiptBinding;
import dk.lorbelio.p2p.databinding.GiftProductConfigurationBinding;
import dk.lorbelio.p2p.databinding.GiftReceiptPurchaseBinding;
import dk.lorbelio.p2p.databinding.ActivityReceiveGiftBindingImpl;
import dk.lorbelio.p2p.databinding.GiftReceiveConfirmBinding;
import dk.lorbelio.p2p.databinding.ViewGiftsRefundReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.GiftVaultCardBinding;
import dk.lorbelio.p2p.databinding.GiftVoucherBindingImpl;
import dk.lorbelio.p2p.databinding.GiftWrappingBinding;
import dk.lorbelio.p2p.databinding.FragmentGiftsWrappingBindingImpl;
import dk.lorbelio.p2p.databinding.GiftsConfirmBindingImpl;
import dk.lorbelio.p2p.databinding.GiftsMarketplaceBinding;
import dk.lorbelio.p2p.databinding.GiftsMoneyToolbarBinding;
import dk.lorbelio.p2p.databinding.GiftsReceiptSellersBinding;
import dk.lorbelio.p2p.databinding.GiftsReceiveConfirmMyshopBinding;
import dk.lorbelio.p2p.databinding.GiftsRefundReceiptBinding;
import dk.lorbelio.p2p.databinding.FragmentGiftVaultBindingImpl;
import dk.lorbelio.p2p.databinding.GreetingBinding;
import dk.lorbelio.p2p.databinding.FragmentGiftGreetingConfigurationBindingImpl;
import dk.lorbelio.p2p.databinding.GroupRequestRecipientBinding;
import dk.lorbelio.p2p.databinding.HeaderBinding;
import dk.lorbelio.p2p.databinding.ViewHeaderItemBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentHealthCardInfoBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentHealthCardPictureBindingImpl;
import dk.lorbelio.p2p.databinding.HelpBindingImpl;
import dk.lorbelio.p2p.databinding.HelpContentBinding;
import dk.lorbelio.p2p.databinding.FragmentHelpFromMenuBindingImpl;
import dk.lorbelio.p2p.databinding.HomeDeliveryAddressBinding;
import dk.lorbelio.p2p.databinding.HomeScreenBinding;
import dk.lorbelio.p2p.databinding.ViewInfoBoxBindingImpl;
import dk.lorbelio.p2p.databinding.IdentificationFlowBinding;
import dk.lorbelio.p2p.databinding.ImageBoxBinding;
import dk.lorbelio.p2p.databinding.ImagePreviewBinding;
import dk.lorbelio.p2p.databinding.ImageTextDetailBinding;
import dk.lorbelio.p2p.databinding.InfoTabBinding;
import dk.lorbelio.p2p.databinding.ViewInformationOutlinedBindingImpl;
import dk.lorbelio.p2p.databinding.InitSplitBinding;
import dk.lorbelio.p2p.databinding.InvoiceArticleListItemBindingImpl;
import dk.lorbelio.p2p.databinding.InvoiceBinding;
import dk.lorbelio.p2p.databinding.FragmentInvoiceConfirmBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentInvoiceConfirmSuccessBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentInvoiceContextBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentInvoiceContextReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.InvoiceDirectConsentBindingImpl;
import dk.lorbelio.p2p.databinding.InvoiceInfoBinding;
import dk.lorbelio.p2p.databinding.InvoiceOpenButtonBinding;
import dk.lorbelio.p2p.databinding.InvoiceReceiptBinding;
import dk.lorbelio.p2p.databinding.ViewInvoiceSuccessReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.InvoiceVatTotalListItemBindingImpl;
import dk.lorbelio.p2p.databinding.LargeProductsBinding;
import dk.lorbelio.p2p.databinding.LimitsBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentLimitsInfoBindingImpl;
import dk.lorbelio.p2p.databinding.LinearBinding;
import dk.lorbelio.p2p.databinding.LinearLayoutBinding;
import dk.lorbelio.p2p.databinding.ItemSubscriptionsAgreementNoPaymentSourceBindingImpl;
import dk.lorbelio.p2p.databinding.ListItemSwitchBinding;
import dk.lorbelio.p2p.databinding.ListItemViewBinding;
import dk.lorbelio.p2p.databinding.ItemSubscriptionsAgreementInformationBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentLivingAbroadInfoBindingImpl;
import dk.lorbelio.p2p.databinding.LoaderBinding;
import dk.lorbelio.p2p.databinding.LoaderCardBinding;
import dk.lorbelio.p2p.databinding.LoadingAnimationBinding;
import dk.lorbelio.p2p.databinding.LoadingEditBinding;
import dk.lorbelio.p2p.databinding.LogEntriesBinding;
import dk.lorbelio.p2p.databinding.FragmentLoginBindingImpl;
import dk.lorbelio.p2p.databinding.LoginFragmentBinding;
import dk.lorbelio.p2p.databinding.LoginPasscodeBinding;
import dk.lorbelio.p2p.databinding.LoyaltyMemberIdBinding;
import dk.lorbelio.p2p.databinding.LoyaltyMembershipsBinding;
import dk.lorbelio.p2p.databinding.MainTabsBinding;
import dk.lorbelio.p2p.databinding.MaskedCardBinding;
import dk.lorbelio.p2p.databinding.FragmentMerchantPaymentConfirmationBindingImpl;
import dk.lorbelio.p2p.databinding.MerchantPaymentToolbarBinding;
import dk.lorbelio.p2p.databinding.FragmentBaseEnterAddressBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentBaseProvideDocumentationBindingImpl;
import dk.lorbelio.p2p.databinding.ActivityMissingAddressBindingImpl;
import dk.lorbelio.p2p.databinding.MissingAddressFlowBinding;
import dk.lorbelio.p2p.databinding.FragmentMissingAddressInfoBindingImpl;
import dk.lorbelio.p2p.databinding.MoneyGiftBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentMyShopConfirmBindingImpl;
import dk.lorbelio.p2p.databinding.MyShopReceiptBinding;
import dk.lorbelio.p2p.databinding.ViewMyshopReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentNameAndAddressBindingImpl;
import dk.lorbelio.p2p.databinding.NearbyShopBinding;
import dk.lorbelio.p2p.databinding.NewAgreementBinding;
import dk.lorbelio.p2p.databinding.NoShopsFoundBinding;
import dk.lorbelio.p2p.databinding.OccasionLogoItemBinding;
import dk.lorbelio.p2p.databinding.FragmentOnboardingAliasBindingImpl;
import dk.lorbelio.p2p.databinding.OnboardingBinding;
import dk.lorbelio.p2p.databinding.ActivityOnboardingBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentOnboardingEndBindingImpl;
import dk.lorbelio.p2p.databinding.OnboardingFtnBinding;
import dk.lorbelio.p2p.databinding.OnboardingIdentityBinding;
import dk.lorbelio.p2p.databinding.FragmentOnboardingSuccessBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentSubscriptionsOneOffPaymentBindingImpl;
import dk.lorbelio.p2p.databinding.OnlinePaymentBinding;
import dk.lorbelio.p2p.databinding.FragmentOnlinePaymentReceiptBinding;
import dk.lorbelio.p2p.databinding.ViewOnlinePaymentFailureReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.OnlinePaymentStartBinding;
import dk.lorbelio.p2p.databinding.OnlineReceiptBinding;
import dk.lorbelio.p2p.databinding.ViewOnlineReceiptSuccessBindingImpl;
import dk.lorbelio.p2p.databinding.OnlineThreeDSecureBinding;
import dk.lorbelio.p2p.databinding.OptionItemBinding;
import dk.lorbelio.p2p.databinding.ItemActivityListRecentSearchesOptionsMenuItemBindingImpl;
import dk.lorbelio.p2p.databinding.OptionsBinding;
import dk.lorbelio.p2p.databinding.OptionsBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentOnboardingOtpBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentRegainAccessOtpBindingImpl;
import dk.lorbelio.p2p.databinding.OwnedByBinding;
import dk.lorbelio.p2p.databinding.P2bReceiptBinding;
import dk.lorbelio.p2p.databinding.ViewSubscriptionsSuccessReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.ViewWeshareReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.P2bReceiptDetailsBinding;
import dk.lorbelio.p2p.databinding.P2bReceiptTransactionDetailsBinding;
import dk.lorbelio.p2p.databinding.P2bSuccessReceiptBinding;
import dk.lorbelio.p2p.databinding.ViewPosSuccessReceiptHeaderBindingImpl;
import dk.lorbelio.p2p.databinding.P2pConfirmReceiptBinding;
import dk.lorbelio.p2p.databinding.FragmentP2pReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.PartialReservationReceiptBinding;
import dk.lorbelio.p2p.databinding.PasscodeSetupBinding;
import dk.lorbelio.p2p.databinding.FragmentPassportInfoBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentPassportPictureBindingImpl;
import dk.lorbelio.p2p.databinding.PayOutBankAccountConfirmBinding;
import dk.lorbelio.p2p.databinding.PayOutMobilePayUserBinding;
import dk.lorbelio.p2p.databinding.PayOutMyShopBindingImpl;
import dk.lorbelio.p2p.databinding.PayOutReceiptBinding;
import dk.lorbelio.p2p.databinding.PaymentCardBinding;
import dk.lorbelio.p2p.databinding.PaymentCardItemBinding;
import dk.lorbelio.p2p.databinding.PaymentDetailsBinding;
import dk.lorbelio.p2p.databinding.PaymentIconBinding;
import dk.lorbelio.p2p.databinding.FragmentOnlineAddressDeliverySelectionBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentOnlineAddressInformationBindingImpl;
import dk.lorbelio.p2p.databinding.PaymentReceiptBinding;
import dk.lorbelio.p2p.databinding.PaymentSourceCardBinding;
import dk.lorbelio.p2p.databinding.ItemSubscriptionsAgreementPaymentSourceInformationBindingImpl;
import dk.lorbelio.p2p.databinding.PaymentSourcePickerCardBinding;
import dk.lorbelio.p2p.databinding.PaymentSourcesBinding;
import dk.lorbelio.p2p.databinding.PaymentsNoDataBinding;
import dk.lorbelio.p2p.databinding.PayoutReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.PdfViewBinding;
import dk.lorbelio.p2p.databinding.PendingActionCardBinding;
import dk.lorbelio.p2p.databinding.PermissionBinding;
import dk.lorbelio.p2p.databinding.PermissionIntroductionBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentGeneralBeginningPhoneNumberBindingImpl;
import dk.lorbelio.p2p.databinding.PictureReviewBinding;
import dk.lorbelio.p2p.databinding.PinOnboardingBinding;
import dk.lorbelio.p2p.databinding.PosConfirmBindingImpl;
import dk.lorbelio.p2p.databinding.PosFailedReceiptFragmentBindingImpl;
import dk.lorbelio.p2p.databinding.PosFullReservationReceiptBinding;
import dk.lorbelio.p2p.databinding.PosReceiptBinding;
import dk.lorbelio.p2p.databinding.PosSuccessPaymentIdBinding;
import dk.lorbelio.p2p.databinding.ViewPosSuccessReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.PrefixNumberInputBinding;
import dk.lorbelio.p2p.databinding.ProductHelpContactBinding;
import dk.lorbelio.p2p.databinding.ProductPaymentBinding;
import dk.lorbelio.p2p.databinding.ProfileBindingImpl;
import dk.lorbelio.p2p.databinding.ItemMenuProfileBindingImpl;
import dk.lorbelio.p2p.databinding.PspKeyboardBinding;
import dk.lorbelio.p2p.databinding.PurchaseOverviewBinding;
import dk.lorbelio.p2p.databinding.FragmentPurchaseOverviewBindingImpl;
import dk.lorbelio.p2p.databinding.RaiseIdBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentRaiseIdLevelSuccessBindingImpl;
import dk.lorbelio.p2p.databinding.RaiseLimitsBinding;
import dk.lorbelio.p2p.databinding.ReauthorizationLayoutBinding;
import dk.lorbelio.p2p.databinding.ReceiptAgreementBinding;
import dk.lorbelio.p2p.databinding.ViewInvoiceFailureReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentGiftPayOutMyShopReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.PosPartialReservationReceiptFragementBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentBoxPayInReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentWeshareReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.ViewOnlineReceiptFailedBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentGiftsReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentRequestReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.PosFullReservationReceiptFragementBindingImpl;
import dk.lorbelio.p2p.databinding.ReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.ReceiptBottomSheetBinding;
import dk.lorbelio.p2p.databinding.ReceiptConfirmBinding;
import dk.lorbelio.p2p.databinding.ReceiptDateTimeBinding;
import dk.lorbelio.p2p.databinding.ItemMaskedNumberBindingImpl;
import dk.lorbelio.p2p.databinding.ReceiptDetailsBinding;
import dk.lorbelio.p2p.databinding.ViewOnlineReceiptTransactionDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.ViewSimpleTransactionDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.ViewAppSwitchSuccessReceiptTransactionDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.ViewPosSuccessReceiptTransactionDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.ReceiptInfoBinding;
import dk.lorbelio.p2p.databinding.ReceiptLabelBinding;
import dk.lorbelio.p2p.databinding.ReceiptLoadingBinding;
import dk.lorbelio.p2p.databinding.FragmentActivityListP2pReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.PosSuccessReceiptFragmentBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentOnlineReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.ReceiptLogoBindingImpl;
import dk.lorbelio.p2p.databinding.ReceiptSuccessBinding;
import dk.lorbelio.p2p.databinding.ViewP2bReservationReceiptHeaderBindingImpl;
import dk.lorbelio.p2p.databinding.ReceiptTextBinding;
import dk.lorbelio.p2p.databinding.ReceiptViewBinding;
import dk.lorbelio.p2p.databinding.ReceiptsFragmentBinding;
import dk.lorbelio.p2p.databinding.ReceiverAccountBinding;
import dk.lorbelio.p2p.databinding.ReceiverSelectionBinding;
import dk.lorbelio.p2p.databinding.RecentOptionBinding;
import dk.lorbelio.p2p.databinding.RecipientBinding;
import dk.lorbelio.p2p.databinding.RecipientDetailsBinding;
import dk.lorbelio.p2p.databinding.RecipientItemBinding;
import dk.lorbelio.p2p.databinding.ReconciledReceiptBinding;
import dk.lorbelio.p2p.databinding.FragmentSubscriptionsNewAgreementSuccessBindingImpl;
import dk.lorbelio.p2p.databinding.RedeemCodeFragmentBinding;
import dk.lorbelio.p2p.databinding.RefreshLabelsBinding;
import dk.lorbelio.p2p.databinding.FragmentSubscriptionsRefundReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.ActivityRegainAccessBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentRegainAccessInfoBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentRegainAccessSuccessBindingImpl;
import dk.lorbelio.p2p.databinding.RegainAccessWithCardInfoBinding;
import dk.lorbelio.p2p.databinding.FragmentOnboardingRegisterCardInfoBindingImpl;
import dk.lorbelio.p2p.databinding.RegisterDeliveryEmailBinding2Impl;
import dk.lorbelio.p2p.databinding.RegisterDeliveryEmailMainframeBinding;
import dk.lorbelio.p2p.databinding.RegisterDeliveryHomeAddressMainframeBinding;
import dk.lorbelio.p2p.databinding.FragmentRegisterDeliveryStartBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentRegisterHomeAddressBindingImpl;
import dk.lorbelio.p2p.databinding.RemainingContactsBinding;
import dk.lorbelio.p2p.databinding.RequestAmountBinding;
import dk.lorbelio.p2p.databinding.RequestConfirmBinding;
import dk.lorbelio.p2p.databinding.RequestPayerBinding;
import dk.lorbelio.p2p.databinding.FragmentRequestConfirmBindingImpl;
import dk.lorbelio.p2p.databinding.ReservationReceiptBinding;
import dk.lorbelio.p2p.databinding.ReservationReceiptPartialBinding;
import dk.lorbelio.p2p.databinding.FragmentSubscriptionsOneOffReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.ScanningUnavailableBinding;
import dk.lorbelio.p2p.databinding.SearchLoadingBinding;
import dk.lorbelio.p2p.databinding.SearchResultsBinding;
import dk.lorbelio.p2p.databinding.SendBinding;
import dk.lorbelio.p2p.databinding.SendViaMobilePayBinding;
import dk.lorbelio.p2p.databinding.ViewTransactionDetailsSenderAccountBindingImpl;
import dk.lorbelio.p2p.databinding.ActivitySendingAccountBindingImpl;
import dk.lorbelio.p2p.databinding.SendingAccountBinding;
import dk.lorbelio.p2p.databinding.SendingMoneyBinding;
import dk.lorbelio.p2p.databinding.SettingsBankAccountBinding;
import dk.lorbelio.p2p.databinding.SettingsEmailBinding;
import dk.lorbelio.p2p.databinding.FragmentShopAndNgoFailReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.ShopAndNgoReceiptBinding;
import dk.lorbelio.p2p.databinding.ShopNearbyItemBinding;
import dk.lorbelio.p2p.databinding.ShopNearbyLoadingBinding;
import dk.lorbelio.p2p.databinding.FragmentShopsNearbyBindingImpl;
import dk.lorbelio.p2p.databinding.SimpleLinearBinding;
import dk.lorbelio.p2p.databinding.SimpleTextBinding;
import dk.lorbelio.p2p.databinding.CouponBadgeBindingImpl;
import dk.lorbelio.p2p.databinding.SingleButtonBinding;
import dk.lorbelio.p2p.databinding.SingleLineBinding;
import dk.lorbelio.p2p.databinding.SingleRequestRecipientBinding;
import dk.lorbelio.p2p.databinding.SingleTextAltBinding;
import dk.lorbelio.p2p.databinding.SingleTextBinding;
import dk.lorbelio.p2p.databinding.InvoiceActivitySectionItemBindingImpl;
import dk.lorbelio.p2p.databinding.ViewExplanationItemBindingImpl;
import dk.lorbelio.p2p.databinding.ViewNearbyShopsErrorBindingImpl;
import dk.lorbelio.p2p.databinding.SingleTextItemBinding;
import dk.lorbelio.p2p.databinding.ItemWalletOtherPaymentSourcesHeaderBindingImpl;
import dk.lorbelio.p2p.databinding.SmallProductsBinding;
import dk.lorbelio.p2p.databinding.SourceListBinding;
import dk.lorbelio.p2p.databinding.SpaceBinding;
import dk.lorbelio.p2p.databinding.ItemSubscriptionsAgreementSpaceBindingImpl;
import dk.lorbelio.p2p.databinding.SsnFragmentBinding;
import dk.lorbelio.p2p.databinding.FragmentSubscriptionsFlowStartBindingImpl;
import dk.lorbelio.p2p.databinding.ViewSubscriptionsInvoiceBindingImpl;
import dk.lorbelio.p2p.databinding.SubscriptionListBinding;
import dk.lorbelio.p2p.databinding.SubscriptionReceiptBinding;
import dk.lorbelio.p2p.databinding.SubscriptionsInvoiceArticleListItemBindingImpl;
import dk.lorbelio.p2p.databinding.SubscriptionsOverviewGridItemBinding;
import dk.lorbelio.p2p.databinding.FragmentSubscriptionsOverviewBindingImpl;
import dk.lorbelio.p2p.databinding.SubscriptionsReceiptBinding;
import dk.lorbelio.p2p.databinding.SubscriptionsRecurringPaymentBinding;
import dk.lorbelio.p2p.databinding.SubscriptionsRetryBinding;
import dk.lorbelio.p2p.databinding.SuccessReceiptBinding;
import dk.lorbelio.p2p.databinding.SuccessReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.FragmentBaseSuccessBindingImpl;
import dk.lorbelio.p2p.databinding.SuggestionOptionBinding;
import dk.lorbelio.p2p.databinding.ViewSuggestionsOptionsBindingImpl;
import dk.lorbelio.p2p.databinding.SuperTileImageBinding;
import dk.lorbelio.p2p.databinding.SwitchListItemBinding;
import dk.lorbelio.p2p.databinding.FragmentOnboardingTermsBindingImpl;
import dk.lorbelio.p2p.databinding.TextLabelBinding;
import dk.lorbelio.p2p.databinding.ItemSubscriptionsAgreementInformationHeaderBindingImpl;
import dk.lorbelio.p2p.databinding.TextOnlyBindingImpl;
import dk.lorbelio.p2p.databinding.TextRowBinding;
import dk.lorbelio.p2p.databinding.TileBinding;
import dk.lorbelio.p2p.databinding.TileItemBinding;
import dk.lorbelio.p2p.databinding.FragmentTipAFriendBindingImpl;
import dk.lorbelio.p2p.databinding.ItemLicensesListBindingImpl;
import dk.lorbelio.p2p.databinding.TitleSubtitleIconBinding;
import dk.lorbelio.p2p.databinding.ToggleButtonsBinding;
import dk.lorbelio.p2p.databinding.ToggleHeaderBinding;
import dk.lorbelio.p2p.databinding.ToggleListBinding;
import dk.lorbelio.p2p.databinding.ToolbarBinding;
import dk.lorbelio.p2p.databinding.ActivityGiftsBindingImpl;
import dk.lorbelio.p2p.databinding.ToolbarBindingImpl;
import dk.lorbelio.p2p.databinding.ToolbarLoadingBinding;
import dk.lorbelio.p2p.databinding.TransactionBinding;
import dk.lorbelio.p2p.databinding.ViewTransactionDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.ViewP2bReceiptTransactionDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.ViewReceiptDetailsCardTransactionBindingImpl;
import dk.lorbelio.p2p.databinding.TransactionDetailsDashedBinding;
import dk.lorbelio.p2p.databinding.TransactionDetailsDisclaimerBinding;
import dk.lorbelio.p2p.databinding.TransactionItemBinding;
import dk.lorbelio.p2p.databinding.ViewTransactionItemBodyBindingImpl;
import dk.lorbelio.p2p.databinding.TransactionReceiptBinding;
import dk.lorbelio.p2p.databinding.UseMobilePayAddressBinding;
import dk.lorbelio.p2p.databinding.UserImageBinding;
import dk.lorbelio.p2p.databinding.UserImageCardBinding;
import dk.lorbelio.p2p.databinding.ValidDateBinding;
import dk.lorbelio.p2p.databinding.ActivityValidateSsnBindingImpl;
import dk.lorbelio.p2p.databinding.VatIncludedBinding;
import dk.lorbelio.p2p.databinding.VatTotalBinding;
import dk.lorbelio.p2p.databinding.WalletBinding;
import dk.lorbelio.p2p.databinding.WeShareReceiptBinding;
import dk.lorbelio.p2p.databinding.WebViewLoadingBinding;
import dk.lorbelio.p2p.databinding.WeshareBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Static table that maps layout resource IDs to internal integer codes,
 * filled once when the class loads.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Keyed by R.layout resource id, valued by the internal number that every switch below uses.
   * SparseIntArray.get returns 0 for a key it does not hold, and because the numbers start at 1,
   * both getDataBinder overloads read 0 as a layout this mapper does not handle. The capacity of
   * 428 equals the number of put calls in the static block, so the backing arrays never have to
   * grow while the block runs.
   */
  private static final SparseIntArray internalLayoutIdLookup = new SparseIntArray(428);

  static {
    // Numbers follow the name order of the layouts, starting at 1 for activity_account. A layout's
    // number decides which method handles it, through (n - 1) / 50: activity_account, with 1, goes
    // to block 0 and so to internalGetViewDataBinding0. Each number set here must equal the case
    // label for that layout and must be reached from the tag stored for the same resource in
    // LayoutIdHolder.
    internalLayoutIdLookup.put(R.layout.activity_account, 1);
    internalLayoutIdLookup.put(R.layout.activity_activation_code_delay, 2);
    internalLayoutIdLookup.put(R.layout.activity_add_new_payment_card, 3);
    internalLayoutIdLookup.put(R.layout.activity_add_new_sending_account, 4);
    internalLayoutIdLookup.put(R.layout.activity_change_alias, 5);
    internalLayoutIdLookup.put(R.layout.activity_contact_picker, 6);
    internalLayoutIdLookup.put(R.layout.activity_country_selection, 7);
    internalLayoutIdLookup.put(R.layout.activity_delivery_registration, 8);
    internalLayoutIdLookup.put(R.layout.activity_edit_delivery_address, 9);
    // activity_error_viewer gets 10. Its case in block 0 builds LogEntriesBinding, so the binding
    // class cannot be worked out from this name.
    internalLayoutIdLookup.put(R.layout.activity_error_viewer, 10);
    internalLayoutIdLookup.put(R.layout.activity_full_id, 11);
    internalLayoutIdLookup.put(R.layout.activity_full_id_flow, 12);
    internalLayoutIdLookup.put(R.layout.activity_gifts, 13);
    // activity_home gets 14, which sends it to block 0, while fragment_home further down gets 105
    // and is therefore handled in block 2.
    internalLayoutIdLookup.put(R.layout.activity_home, 14);
    internalLayoutIdLookup.put(R.layout.activity_identity_provider_identification, 15);
    internalLayoutIdLookup.put(R.layout.activity_invoice_direct_consent, 16);
    // activity_invoice_main (17) and activity_invoice_sign_up (18) sit next to each other and
    // build two different classes in block 0, ContentFrameBindingImpl and ContentFrameBinding.
    internalLayoutIdLookup.put(R.layout.activity_invoice_main, 17);
    internalLayoutIdLookup.put(R.layout.activity_invoice_sign_up, 18);
    internalLayoutIdLookup.put(R.layout.activity_limits, 19);
    internalLayoutIdLookup.put(R.layout.activity_local_toggles, 20);
    internalLayoutIdLookup.put(R.layout.activity_loyalty, 21);
    internalLayoutIdLookup.put(R.layout.activity_merchant_payment, 22);
    internalLayoutIdLookup.put(R.layout.activity_missing_address, 23);
    internalLayoutIdLookup.put(R.layout.activity_missing_address_flow, 24);
    internalLayoutIdLookup.put(R.layout.activity_money_gifts, 25);
    internalLayoutIdLookup.put(R.layout.activity_onboarding, 26);
    internalLayoutIdLookup.put(R.layout.activity_online_payment, 27);
    internalLayoutIdLookup.put(R.layout.activity_permission_introduction, 28);
    internalLayoutIdLookup.put(R.layout.activity_photo_review, 29);
    internalLayoutIdLookup.put(R.layout.activity_pos_confirm, 30);
    internalLayoutIdLookup.put(R.layout.activity_qr_reader, 31);
    internalLayoutIdLookup.put(R.layout.activity_raise_id_level, 32);
    internalLayoutIdLookup.put(R.layout.activity_reauthorization, 33);
    internalLayoutIdLookup.put(R.layout.activity_receive_gift, 34);
    internalLayoutIdLookup.put(R.layout.activity_regain_access, 35);
    internalLayoutIdLookup.put(R.layout.activity_scan, 36);
    internalLayoutIdLookup.put(R.layout.activity_sending_account, 37);
    // activity_toggles gets 38, while activity_local_toggles gets 20, so the two toggle screens
    // are handled eighteen cases apart in the same method.
    internalLayoutIdLookup.put(R.layout.activity_toggles, 38);
    internalLayoutIdLookup.put(R.layout.activity_validate_ssn, 39);
    // The bottom_sheet layouts start at 40 because their names sort after every activity_ name.
    // Renaming a layout so that it sorts elsewhere would still work, as long as its number, its
    // case label and its holder entry stay the same.
    internalLayoutIdLookup.put(R.layout.bottom_sheet_view_activity_list_options, 40);
    internalLayoutIdLookup.put(R.layout.bottom_sheet_view_activity_list_recent_searches_options, 41);
    internalLayoutIdLookup.put(R.layout.card_label, 42);
    internalLayoutIdLookup.put(R.layout.coupon_badge, 43);
    internalLayoutIdLookup.put(R.layout.dialog_request_comment, 44);
    internalLayoutIdLookup.put(R.layout.fragment_account_details, 45);
    internalLayoutIdLookup.put(R.layout.fragment_account_validation, 46);
    internalLayoutIdLookup.put(R.layout.fragment_activity_list, 47);
    internalLayoutIdLookup.put(R.layout.fragment_activity_list_export, 48);
    internalLayoutIdLookup.put(R.layout.fragment_activity_list_p2p_receipt, 49);
    // fragment_activity_list_search, at 50, is the last layout routed to
    // internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
    internalLayoutIdLookup.put(R.layout.fragment_activity_list_search, 50);
    // 51 opens the second block: (51 - 1) / 50 = 1 sends fragment_address_approval_address to
    // internalGetViewDataBinding1, where the cases use plain numbers instead of constants.
    internalLayoutIdLookup.put(R.layout.fragment_address_approval_address, 51);
    internalLayoutIdLookup.put(R.layout.fragment_address_approval_confirmation, 52);
    internalLayoutIdLookup.put(R.layout.fragment_address_approval_name, 53);
    internalLayoutIdLookup.put(R.layout.fragment_app_switch_receipt, 54);
    internalLayoutIdLookup.put(R.layout.fragment_appswitch_confirm, 55);
    // fragment_appswitch_login gets 56. Its name is spelled without the underscore that
    // fragment_app_switch_receipt has at 54, and the tag strings keep each spelling exactly.
    internalLayoutIdLookup.put(R.layout.fragment_appswitch_login, 56);
    internalLayoutIdLookup.put(R.layout.fragment_base_enter_address, 57);
    internalLayoutIdLookup.put(R.layout.fragment_base_full_id_help, 58);
    internalLayoutIdLookup.put(R.layout.fragment_base_provide_documentation, 59);
    internalLayoutIdLookup.put(R.layout.fragment_base_success, 60);
    internalLayoutIdLookup.put(R.layout.fragment_box, 61);
    internalLayoutIdLookup.put(R.layout.fragment_box_pay_in_confirm, 62);
    internalLayoutIdLookup.put(R.layout.fragment_box_pay_in_receipt, 63);
    internalLayoutIdLookup.put(R.layout.fragment_box_pay_out_account_confirm, 64);
    internalLayoutIdLookup.put(R.layout.fragment_box_pay_out_mobile_pay_user_confirm, 65);
    internalLayoutIdLookup.put(R.layout.fragment_box_pay_out_mobile_pay_user_receipt, 66);
    internalLayoutIdLookup.put(R.layout.fragment_box_pay_out_my_shop_confirm, 67);
    internalLayoutIdLookup.put(R.layout.fragment_card_name, 68);
    internalLayoutIdLookup.put(R.layout.fragment_card_number, 69);
    internalLayoutIdLookup.put(R.layout.fragment_change_alias, 70);
    internalLayoutIdLookup.put(R.layout.fragment_change_alias_otp, 71);
    internalLayoutIdLookup.put(R.layout.fragment_change_alias_success, 72);
    internalLayoutIdLookup.put(R.layout.fragment_contact_picker, 73);
    internalLayoutIdLookup.put(R.layout.fragment_create_delivery_address, 74);
    internalLayoutIdLookup.put(R.layout.fragment_delivery_options, 75);
    internalLayoutIdLookup.put(R.layout.fragment_edit_company_delivery_address, 76);
    internalLayoutIdLookup.put(R.layout.fragment_edit_home_delivery_address, 77);
    internalLayoutIdLookup.put(R.layout.fragment_edit_other_delivery_address, 78);
    internalLayoutIdLookup.put(R.layout.fragment_edit_payment_card, 79);
    internalLayoutIdLookup.put(R.layout.fragment_first_account, 80);
    internalLayoutIdLookup.put(R.layout.fragment_future_payment, 81);
    internalLayoutIdLookup.put(R.layout.fragment_general_beginning_phone_number, 82);
    internalLayoutIdLookup.put(R.layout.fragment_general_beginning_ssn, 83);
    internalLayoutIdLookup.put(R.layout.fragment_gift_card_details, 84);
    internalLayoutIdLookup.put(R.layout.fragment_gift_greeting, 85);
    internalLayoutIdLookup.put(R.layout.fragment_gift_greeting_card, 86);
    internalLayoutIdLookup.put(R.layout.fragment_gift_greeting_configuration, 87);
    internalLayoutIdLookup.put(R.layout.fragment_gift_pay_out_my_shop_receipt, 88);
    internalLayoutIdLookup.put(R.layout.fragment_gift_pay_out_self_receipt, 89);
    internalLayoutIdLookup.put(R.layout.fragment_gift_pay_out_to_my_shop_confirm, 90);
    internalLayoutIdLookup.put(R.layout.fragment_gift_pay_out_to_self_confirm, 91);
    internalLayoutIdLookup.put(R.layout.fragment_gift_vault, 92);
    internalLayoutIdLookup.put(R.layout.fragment_gifts_confirm, 93);
    internalLayoutIdLookup.put(R.layout.fragment_gifts_marketplace_page, 94);
    internalLayoutIdLookup.put(R.layout.fragment_gifts_receipt, 95);
    internalLayoutIdLookup.put(R.layout.fragment_gifts_redeem, 96);
    internalLayoutIdLookup.put(R.layout.fragment_gifts_refund_receipt, 97);
    internalLayoutIdLookup.put(R.layout.fragment_gifts_voucher, 98);
    internalLayoutIdLookup.put(R.layout.fragment_gifts_wrapping, 99);
    // fragment_health_card_info, 100, closes block 1. Its sibling fragment_health_card_picture, at
    // 101, is therefore handled by a different method.
    internalLayoutIdLookup.put(R.layout.fragment_health_card_info, 100);
    // 101 is the first number routed to internalGetViewDataBinding2, because (101 - 1) / 50 = 2.
    internalLayoutIdLookup.put(R.layout.fragment_health_card_picture, 101);
    internalLayoutIdLookup.put(R.layout.fragment_health_card_scanning_unavailable, 102);
    internalLayoutIdLookup.put(R.layout.fragment_help_from_login, 103);
    internalLayoutIdLookup.put(R.layout.fragment_help_from_menu, 104);
    internalLayoutIdLookup.put(R.layout.fragment_home, 105);
    internalLayoutIdLookup.put(R.layout.fragment_invoice_confirm, 106);
    internalLayoutIdLookup.put(R.layout.fragment_invoice_confirm_success, 107);
    internalLayoutIdLookup.put(R.layout.fragment_invoice_context, 108);
    internalLayoutIdLookup.put(R.layout.fragment_invoice_context_receipt, 109);
    internalLayoutIdLookup.put(R.layout.fragment_invoice_failure_receipt, 110);
    internalLayoutIdLookup.put(R.layout.fragment_invoice_success, 111);
    internalLayoutIdLookup.put(R.layout.fragment_limits_info, 112);
    internalLayoutIdLookup.put(R.layout.fragment_limits_raise_info, 113);
    internalLayoutIdLookup.put(R.layout.fragment_living_abroad_info, 114);
    internalLayoutIdLookup.put(R.layout.fragment_login, 115);
    internalLayoutIdLookup.put(R.layout.fragment_loyalty_membership_detail, 116);
    internalLayoutIdLookup.put(R.layout.fragment_loyalty_memberships, 117);
    internalLayoutIdLookup.put(R.layout.fragment_main, 118);
    internalLayoutIdLookup.put(R.layout.fragment_marketplace_product_configuration, 119);
    internalLayoutIdLookup.put(R.layout.fragment_merchant_payment_confirmation, 120);
    internalLayoutIdLookup.put(R.layout.fragment_missing_address_info, 121);
    internalLayoutIdLookup.put(R.layout.fragment_money_gift_greeting, 122);
    internalLayoutIdLookup.put(R.layout.fragment_my_shop_confirm, 123);
    internalLayoutIdLookup.put(R.layout.fragment_my_shop_receipt, 124);
    internalLayoutIdLookup.put(R.layout.fragment_name_and_address, 125);
    internalLayoutIdLookup.put(R.layout.fragment_onboarding_account, 126);
    internalLayoutIdLookup.put(R.layout.fragment_onboarding_alias, 127);
    internalLayoutIdLookup.put(R.layout.fragment_onboarding_card, 128);
    internalLayoutIdLookup.put(R.layout.fragment_onboarding_email, 129);
    internalLayoutIdLookup.put(R.layout.fragment_onboarding_end, 130);
    internalLayoutIdLookup.put(R.layout.fragment_onboarding_ftn_info, 131);
    internalLayoutIdLookup.put(R.layout.fragment_onboarding_identity, 132);
    internalLayoutIdLookup.put(R.layout.fragment_onboarding_otp, 133);
    internalLayoutIdLookup.put(R.layout.fragment_onboarding_pin, 134);
    internalLayoutIdLookup.put(R.layout.fragment_onboarding_register_card_info, 135);
    internalLayoutIdLookup.put(R.layout.fragment_onboarding_success, 136);
    internalLayoutIdLookup.put(R.layout.fragment_onboarding_terms, 137);
    internalLayoutIdLookup.put(R.layout.fragment_online_address_delivery_selection, 138);
    internalLayoutIdLookup.put(R.layout.fragment_online_address_information, 139);
    internalLayoutIdLookup.put(R.layout.fragment_online_payment_confirm, 140);
    internalLayoutIdLookup.put(R.layout.fragment_online_payment_receipt, 141);
    internalLayoutIdLookup.put(R.layout.fragment_online_payment_start, 142);
    internalLayoutIdLookup.put(R.layout.fragment_online_receipt, 143);
    internalLayoutIdLookup.put(R.layout.fragment_online_three_d_secure, 144);
    internalLayoutIdLookup.put(R.layout.fragment_p2p_confirm, 145);
    internalLayoutIdLookup.put(R.layout.fragment_p2p_receipt, 146);
    internalLayoutIdLookup.put(R.layout.fragment_p2p_request_confirm, 147);
    internalLayoutIdLookup.put(R.layout.fragment_passport_info, 148);
    internalLayoutIdLookup.put(R.layout.fragment_passport_picture, 149);
    // fragment_permission_introduction_page, 150, is the last entry of block 2.
    internalLayoutIdLookup.put(R.layout.fragment_permission_introduction_page, 150);
    // 151 opens block 3: (151 - 1) / 50 = 3.
    internalLayoutIdLookup.put(R.layout.fragment_photo_review, 151);
    internalLayoutIdLookup.put(R.layout.fragment_photo_review_detail, 152);
    internalLayoutIdLookup.put(R.layout.fragment_pos_confirm, 153);
    internalLayoutIdLookup.put(R.layout.fragment_profile, 154);
    internalLayoutIdLookup.put(R.layout.fragment_purchase_overview, 155);
    internalLayoutIdLookup.put(R.layout.fragment_qr_reader, 156);
    internalLayoutIdLookup.put(R.layout.fragment_raise_id_level_success, 157);
    internalLayoutIdLookup.put(R.layout.fragment_receive_gift, 158);
    internalLayoutIdLookup.put(R.layout.fragment_receive_gift_card_greeting, 159);
    internalLayoutIdLookup.put(R.layout.fragment_receive_money_gift_greeting, 160);
    internalLayoutIdLookup.put(R.layout.fragment_receive_money_gift_select_receiver, 161);
    internalLayoutIdLookup.put(R.layout.fragment_regain_access_alias, 162);
    internalLayoutIdLookup.put(R.layout.fragment_regain_access_info, 163);
    internalLayoutIdLookup.put(R.layout.fragment_regain_access_otp, 164);
    internalLayoutIdLookup.put(R.layout.fragment_regain_access_pin, 165);
    internalLayoutIdLookup.put(R.layout.fragment_regain_access_success, 166);
    internalLayoutIdLookup.put(R.layout.fragment_regain_access_with_card_enter_digits, 167);
    internalLayoutIdLookup.put(R.layout.fragment_regain_access_with_card_info, 168);
    internalLayoutIdLookup.put(R.layout.fragment_register_delivery_email, 169);
    internalLayoutIdLookup.put(R.layout.fragment_register_delivery_email_mainframe, 170);
    internalLayoutIdLookup.put(R.layout.fragment_register_delivery_home_address_mainframe, 171);
    internalLayoutIdLookup.put(R.layout.fragment_register_delivery_start, 172);
    internalLayoutIdLookup.put(R.layout.fragment_register_home_address, 173);
    internalLayoutIdLookup.put(R.layout.fragment_request, 174);
    internalLayoutIdLookup.put(R.layout.fragment_request_confirm, 175);
    internalLayoutIdLookup.put(R.layout.fragment_request_payer_confirm, 176);
    internalLayoutIdLookup.put(R.layout.fragment_request_receipt, 177);
    internalLayoutIdLookup.put(R.layout.fragment_select_payment_source_button, 178);
    internalLayoutIdLookup.put(R.layout.fragment_send, 179);
    internalLayoutIdLookup.put(R.layout.fragment_settings_addresses, 180);
    internalLayoutIdLookup.put(R.layout.fragment_settings_email, 181);
    internalLayoutIdLookup.put(R.layout.fragment_settings_passcode, 182);
    internalLayoutIdLookup.put(R.layout.fragment_shop_and_ngo_fail_receipt, 183);
    internalLayoutIdLookup.put(R.layout.fragment_shop_and_ngo_success_receipt, 184);
    internalLayoutIdLookup.put(R.layout.fragment_shops_nearby, 185);
    internalLayoutIdLookup.put(R.layout.fragment_sub_activity_list, 186);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_agreement_details, 187);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_agreement_info_tab, 188);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_agreement_overview_tab, 189);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_flow_start, 190);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_login, 191);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_new_agreement_confirm, 192);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_new_agreement_overview, 193);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_new_agreement_success, 194);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_one_off_payment, 195);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_one_off_receipt, 196);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_overview, 197);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_payment_receipt, 198);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_payments_list, 199);
    // fragment_subscriptions_recurring_payment, 200, is the last entry of block 3, while its retry
    // variant at 201 is handled in block 4.
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_recurring_payment, 200);
    // 201 is the first number that internalGetViewDataBinding4 receives.
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_recurring_retry_payment, 201);
    internalLayoutIdLookup.put(R.layout.fragment_subscriptions_refund_receipt, 202);
    internalLayoutIdLookup.put(R.layout.fragment_tip_a_friend, 203);
    internalLayoutIdLookup.put(R.layout.fragment_view_invoice_pdf, 204);
    internalLayoutIdLookup.put(R.layout.fragment_wallet, 205);
    internalLayoutIdLookup.put(R.layout.fragment_weshare_confirm, 206);
    internalLayoutIdLookup.put(R.layout.fragment_weshare_receipt, 207);
    internalLayoutIdLookup.put(R.layout.fragment_weshare_transfer, 208);
    internalLayoutIdLookup.put(R.layout.invoice_activity_info_item, 209);
    internalLayoutIdLookup.put(R.layout.invoice_activity_section_item, 210);
    internalLayoutIdLookup.put(R.layout.invoice_article_list_item, 211);
    internalLayoutIdLookup.put(R.layout.invoice_vat_total_list_item, 212);
    internalLayoutIdLookup.put(R.layout.item_account_transaction_details, 213);
    internalLayoutIdLookup.put(R.layout.item_activity_list_menu_option, 214);
    internalLayoutIdLookup.put(R.layout.item_activity_list_recent_searches_options_menu_item, 215);
    internalLayoutIdLookup.put(R.layout.item_card_picker_payment_card, 216);
    internalLayoutIdLookup.put(R.layout.item_card_picker_sending_account, 217);
    internalLayoutIdLookup.put(R.layout.item_connection, 218);
    internalLayoutIdLookup.put(R.layout.item_gifts_large_tile, 219);
    internalLayoutIdLookup.put(R.layout.item_gifts_small_tile, 220);
    internalLayoutIdLookup.put(R.layout.item_grid_box_contact, 221);
    internalLayoutIdLookup.put(R.layout.item_grid_contact, 222);
    internalLayoutIdLookup.put(R.layout.item_grid_contact_loading, 223);
    internalLayoutIdLookup.put(R.layout.item_grid_contacts_error, 224);
    internalLayoutIdLookup.put(R.layout.item_grid_init_split, 225);
    internalLayoutIdLookup.put(R.layout.item_group_request_recipient, 226);
    internalLayoutIdLookup.put(R.layout.item_licenses_list, 227);
    internalLayoutIdLookup.put(R.layout.item_masked_number, 228);
    internalLayoutIdLookup.put(R.layout.item_menu_profile, 229);
    internalLayoutIdLookup.put(R.layout.item_nearby_no_shops_found, 230);
    internalLayoutIdLookup.put(R.layout.item_nearby_shop, 231);
    internalLayoutIdLookup.put(R.layout.item_payment_card, 232);
    internalLayoutIdLookup.put(R.layout.item_receiver_bank_account, 233);
    internalLayoutIdLookup.put(R.layout.item_recent_search, 234);
    internalLayoutIdLookup.put(R.layout.item_sending_bank_account, 235);
    internalLayoutIdLookup.put(R.layout.item_shop_nearby, 236);
    internalLayoutIdLookup.put(R.layout.item_shop_nearby_loading, 237);
    internalLayoutIdLookup.put(R.layout.item_single_request_recipient, 238);
    internalLayoutIdLookup.put(R.layout.item_subscriptions_agreement_cancel_button, 239);
    internalLayoutIdLookup.put(R.layout.item_subscriptions_agreement_contact, 240);
    internalLayoutIdLookup.put(R.layout.item_subscriptions_agreement_edit_button, 241);
    internalLayoutIdLookup.put(R.layout.item_subscriptions_agreement_information, 242);
    internalLayoutIdLookup.put(R.layout.item_subscriptions_agreement_information_header, 243);
    internalLayoutIdLookup.put(R.layout.item_subscriptions_agreement_no_payment_source, 244);
    // The spelling item_subscriptions_agreement_notication has to match the R.layout field, the
    // tag string tested in case 245 and the key in LayoutIdHolder. Changing only one of the three
    // would break the chain.
    internalLayoutIdLookup.put(R.layout.item_subscriptions_agreement_notication, 245);
    internalLayoutIdLookup.put(R.layout.item_subscriptions_agreement_payment_source_information, 246);
    internalLayoutIdLookup.put(R.layout.item_subscriptions_agreement_space, 247);
    internalLayoutIdLookup.put(R.layout.item_suggestions_option, 248);
    internalLayoutIdLookup.put(R.layout.item_wallet_add_payment_source, 249);
    // item_wallet_empty_data, 250, closes block 4.
    internalLayoutIdLookup.put(R.layout.item_wallet_empty_data, 250);
    // 251 opens block 5, whose case labels are the constants declared just before
    // internalGetViewDataBinding5.
    internalLayoutIdLookup.put(R.layout.item_wallet_favourite_payment_source_header, 251);
    internalLayoutIdLookup.put(R.layout.item_wallet_other_payment_sources_header, 252);
    internalLayoutIdLookup.put(R.layout.loading_image_layout, 253);
    internalLayoutIdLookup.put(R.layout.partial_payments_empty, 254);
    internalLayoutIdLookup.put(R.layout.pos_failed_receipt_fragment, 255);
    // The fragement spelling in these two names carries over into their constants, tag strings and
    // holder keys, all of which must stay identical.
    internalLayoutIdLookup.put(R.layout.pos_full_reservation_receipt_fragement, 256);
    internalLayoutIdLookup.put(R.layout.pos_partial_reservation_receipt_fragement, 257);
    internalLayoutIdLookup.put(R.layout.pos_success_receipt_fragment, 258);
    internalLayoutIdLookup.put(R.layout.subscriptions_invoice_article_list_item, 259);
    internalLayoutIdLookup.put(R.layout.view_account_text_field, 260);
    internalLayoutIdLookup.put(R.layout.view_action_card_no_button, 261);
    internalLayoutIdLookup.put(R.layout.view_action_card_one_button, 262);
    internalLayoutIdLookup.put(R.layout.view_action_card_two_button, 263);
    internalLayoutIdLookup.put(R.layout.view_activities_load_error, 264);
    internalLayoutIdLookup.put(R.layout.view_activity_history_item, 265);
    internalLayoutIdLookup.put(R.layout.view_activity_list_search_loading, 266);
    internalLayoutIdLookup.put(R.layout.view_add_payment_source, 267);
    internalLayoutIdLookup.put(R.layout.view_add_recipients, 268);
    internalLayoutIdLookup.put(R.layout.view_address_abroad_component, 269);
    internalLayoutIdLookup.put(R.layout.view_address_delivery_selection_item_company, 270);
    internalLayoutIdLookup.put(R.layout.view_address_delivery_selection_item_home, 271);
    internalLayoutIdLookup.put(R.layout.view_address_delivery_selection_item_other, 272);
    internalLayoutIdLookup.put(R.layout.view_address_pick_item, 273);
    internalLayoutIdLookup.put(R.layout.view_address_protected_component, 274);
    internalLayoutIdLookup.put(R.layout.view_app_switch_receipt_failed, 275);
    internalLayoutIdLookup.put(R.layout.view_app_switch_receipt_partial_reservation, 276);
    internalLayoutIdLookup.put(R.layout.view_app_switch_receipt_reservation, 277);
    internalLayoutIdLookup.put(R.layout.view_app_switch_receipt_success, 278);
    // 279 and 280 are built from a root View array. The single-view path wraps its view in a
    // one-element array for them, and getDataBinder(View[]) also handles them.
    internalLayoutIdLookup.put(R.layout.view_app_switch_receipt_transaction_details, 279);
    internalLayoutIdLookup.put(R.layout.view_app_switch_success_receipt_transaction_details, 280);
    internalLayoutIdLookup.put(R.layout.view_badge_info, 281);
    internalLayoutIdLookup.put(R.layout.view_bank_account_details, 282);
    internalLayoutIdLookup.put(R.layout.view_base_action_card, 283);
    internalLayoutIdLookup.put(R.layout.view_box_box_details, 284);
    internalLayoutIdLookup.put(R.layout.view_box_details, 285);
    internalLayoutIdLookup.put(R.layout.view_box_mobile_pay_user_details, 286);
    internalLayoutIdLookup.put(R.layout.view_box_owner_details, 287);
    internalLayoutIdLookup.put(R.layout.view_box_pay_in_receipt, 288);
    internalLayoutIdLookup.put(R.layout.view_box_pay_out_receipt_to_bank, 289);
    internalLayoutIdLookup.put(R.layout.view_box_pay_out_receipt_to_mobile_pay_user, 290);
    internalLayoutIdLookup.put(R.layout.view_box_pay_out_receipt_to_my_shop, 291);
    internalLayoutIdLookup.put(R.layout.view_box_pay_out_receipt_transaction_details, 292);
    internalLayoutIdLookup.put(R.layout.view_chevron_button, 293);
    internalLayoutIdLookup.put(R.layout.view_comment, 294);
    // view_contact_chip, 295, is the third layout in block 5 whose binding takes a root View
    // array.
    internalLayoutIdLookup.put(R.layout.view_contact_chip, 295);
    internalLayoutIdLookup.put(R.layout.view_contact_picker_search_results, 296);
    internalLayoutIdLookup.put(R.layout.view_country_selection_item, 297);
    internalLayoutIdLookup.put(R.layout.view_dashed_separator, 298);
    internalLayoutIdLookup.put(R.layout.view_date_picker, 299);
    // view_edit_card_details, 300, is the last entry of block 5.
    internalLayoutIdLookup.put(R.layout.view_edit_card_details, 300);
    // 301 opens block 6: (301 - 1) / 50 = 6.
    internalLayoutIdLookup.put(R.layout.view_empty_gifts_activity_list, 301);
    internalLayoutIdLookup.put(R.layout.view_empty_payment_source_picker_layout, 302);
    internalLayoutIdLookup.put(R.layout.view_explanation_item, 303);
    internalLayoutIdLookup.put(R.layout.view_gift_card_help, 304);
    internalLayoutIdLookup.put(R.layout.view_gift_coupon_pending_completion, 305);
    internalLayoutIdLookup.put(R.layout.view_gift_coupon_strip_component, 306);
    internalLayoutIdLookup.put(R.layout.view_gift_coupon_textual, 307);
    internalLayoutIdLookup.put(R.layout.view_gift_coupon_visual, 308);
    internalLayoutIdLookup.put(R.layout.view_gift_historical_item, 309);
    internalLayoutIdLookup.put(R.layout.view_gift_product_details, 310);
    internalLayoutIdLookup.put(R.layout.view_gift_product_info, 311);
    internalLayoutIdLookup.put(R.layout.view_gift_purchase_overview_order_line, 312);
    internalLayoutIdLookup.put(R.layout.view_gift_purchase_overview_seller_name, 313);
    internalLayoutIdLookup.put(R.layout.view_gift_receipt_sellers, 314);
    internalLayoutIdLookup.put(R.layout.view_gift_vault_gift_card_item, 315);
    internalLayoutIdLookup.put(R.layout.view_gift_vault_history_header, 316);
    internalLayoutIdLookup.put(R.layout.view_gift_vault_money_gift_item, 317);
    internalLayoutIdLookup.put(R.layout.view_gifts_marketplace_action_buttons, 318);
    internalLayoutIdLookup.put(R.layout.view_gifts_marketplace_large_items, 319);
    internalLayoutIdLookup.put(R.layout.view_gifts_marketplace_legal_info, 320);
    internalLayoutIdLookup.put(R.layout.view_gifts_marketplace_section_header, 321);
    internalLayoutIdLookup.put(R.layout.view_gifts_marketplace_small_items, 322);
    internalLayoutIdLookup.put(R.layout.view_gifts_marketplace_sub_page_top, 323);
    internalLayoutIdLookup.put(R.layout.view_gifts_marketplace_super_tile_item, 324);
    internalLayoutIdLookup.put(R.layout.view_gifts_refund_receipt, 325);
    internalLayoutIdLookup.put(R.layout.view_gifts_wrapping_intro, 326);
    internalLayoutIdLookup.put(R.layout.view_gifts_wrapping_section_header, 327);
    internalLayoutIdLookup.put(R.layout.view_gifts_wrapping_tile, 328);
    internalLayoutIdLookup.put(R.layout.view_header_item, 329);
    internalLayoutIdLookup.put(R.layout.view_help_content_item, 330);
    internalLayoutIdLookup.put(R.layout.view_info_box, 331);
    internalLayoutIdLookup.put(R.layout.view_information_outlined, 332);
    internalLayoutIdLookup.put(R.layout.view_invoice_contact_details, 333);
    internalLayoutIdLookup.put(R.layout.view_invoice_failure_receipt, 334);
    internalLayoutIdLookup.put(R.layout.view_invoice_receipt_content, 335);
    internalLayoutIdLookup.put(R.layout.view_invoice_success_receipt, 336);
    internalLayoutIdLookup.put(R.layout.view_list_item_with_toggle, 337);
    // view_loader_with_checkmark, 338, takes a root View array. Block 6 uses the literal 338 as
    // its label, while getDataBinder(View[]) uses the constant declared later.
    internalLayoutIdLookup.put(R.layout.view_loader_with_checkmark, 338);
    internalLayoutIdLookup.put(R.layout.view_local_toggle_item, 339);
    internalLayoutIdLookup.put(R.layout.view_log_entry_item, 340);
    internalLayoutIdLookup.put(R.layout.view_loyalty_memberships_empty, 341);
    internalLayoutIdLookup.put(R.layout.view_loyalty_memberships_load_error, 342);
    internalLayoutIdLookup.put(R.layout.view_margin_xm_header_item, 343);
    internalLayoutIdLookup.put(R.layout.view_money_gift_pay_out_myshop_receipt, 344);
    internalLayoutIdLookup.put(R.layout.view_money_gift_payout_self_receipt, 345);
    internalLayoutIdLookup.put(R.layout.view_mp_user_item, 346);
    internalLayoutIdLookup.put(R.layout.view_myshop_receipt, 347);
    internalLayoutIdLookup.put(R.layout.view_nearby_shops_error, 348);
    internalLayoutIdLookup.put(R.layout.view_new_payment_source_picker, 349);
    // view_non_mp_user_item, 350, closes block 6.
    internalLayoutIdLookup.put(R.layout.view_non_mp_user_item, 350);
    // 351 opens block 7, handled by internalGetViewDataBinding7.
    internalLayoutIdLookup.put(R.layout.view_online_payment_failure_receipt, 351);
    internalLayoutIdLookup.put(R.layout.view_online_payment_success_receipt, 352);
    internalLayoutIdLookup.put(R.layout.view_online_receipt_delivery_details, 353);
    internalLayoutIdLookup.put(R.layout.view_online_receipt_failed, 354);
    internalLayoutIdLookup.put(R.layout.view_online_receipt_success, 355);
    // 356 here and 360 a few lines below are two more layouts whose bindings are built from a root
    // View array.
    internalLayoutIdLookup.put(R.layout.view_online_receipt_transaction_details, 356);
    internalLayoutIdLookup.put(R.layout.view_p2b_partial_reservation_receipt_header, 357);
    internalLayoutIdLookup.put(R.layout.view_p2b_receipt_header, 358);
    internalLayoutIdLookup.put(R.layout.view_p2b_receipt_message, 359);
    internalLayoutIdLookup.put(R.layout.view_p2b_receipt_transaction_details, 360);
    internalLayoutIdLookup.put(R.layout.view_p2b_reservation_receipt_header, 361);
    internalLayoutIdLookup.put(R.layout.view_p2p_receipt, 362);
    internalLayoutIdLookup.put(R.layout.view_p2p_request_confirm_receipt, 363);
    internalLayoutIdLookup.put(R.layout.view_payment_card, 364);
    internalLayoutIdLookup.put(R.layout.view_payment_source_picker, 365);
    internalLayoutIdLookup.put(R.layout.view_payment_source_picker_header, 366);
    internalLayoutIdLookup.put(R.layout.view_picker_add_card, 367);
    internalLayoutIdLookup.put(R.layout.view_picker_add_payment_source, 368);
    internalLayoutIdLookup.put(R.layout.view_pos_failed_receipt, 369);
    internalLayoutIdLookup.put(R.layout.view_pos_full_reservation_receipt, 370);
    internalLayoutIdLookup.put(R.layout.view_pos_full_reservation_receipt_header, 371);
    internalLayoutIdLookup.put(R.layout.view_pos_partial_reservation_receipt, 372);
    internalLayoutIdLookup.put(R.layout.view_pos_partial_reservation_receipt_header, 373);
    // 374 here and 377 below complete the array-built layouts in block 7.
    internalLayoutIdLookup.put(R.layout.view_pos_receipt_transaction_details, 374);
    internalLayoutIdLookup.put(R.layout.view_pos_success_receipt, 375);
    internalLayoutIdLookup.put(R.layout.view_pos_success_receipt_header, 376);
    internalLayoutIdLookup.put(R.layout.view_pos_success_receipt_transaction_details, 377);
    internalLayoutIdLookup.put(R.layout.view_purchase_gift_success_receipt, 378);
    internalLayoutIdLookup.put(R.layout.view_purchase_summary_details, 379);
    internalLayoutIdLookup.put(R.layout.view_receipt_amount, 380);
    internalLayoutIdLookup.put(R.layout.view_receipt_attached_image, 381);
    internalLayoutIdLookup.put(R.layout.view_receipt_attached_message, 382);
    internalLayoutIdLookup.put(R.layout.view_receipt_bottom_with_transaction_details, 383);
    internalLayoutIdLookup.put(R.layout.view_receipt_date, 384);
    internalLayoutIdLookup.put(R.layout.view_receipt_details_account_to_account_transaction, 385);
    internalLayoutIdLookup.put(R.layout.view_receipt_details_card_transaction, 386);
    internalLayoutIdLookup.put(R.layout.view_receipt_details_date, 387);
    internalLayoutIdLookup.put(R.layout.view_receipt_details_id, 388);
    internalLayoutIdLookup.put(R.layout.view_receipt_details_sending_account_transaction, 389);
    internalLayoutIdLookup.put(R.layout.view_receipt_received_message, 390);
    internalLayoutIdLookup.put(R.layout.view_receipt_recipient, 391);
    internalLayoutIdLookup.put(R.layout.view_receipt_request_recipient, 392);
    internalLayoutIdLookup.put(R.layout.view_receipt_title, 393);
    internalLayoutIdLookup.put(R.layout.view_request_transaction_details, 394);
    internalLayoutIdLookup.put(R.layout.view_rounded_user_image, 395);
    internalLayoutIdLookup.put(R.layout.view_screen_cannot_be_loaded_error, 396);
    internalLayoutIdLookup.put(R.layout.view_search_result_item, 397);
    internalLayoutIdLookup.put(R.layout.view_send_via_code_component, 398);
    internalLayoutIdLookup.put(R.layout.view_send_via_mobilepay_component, 399);
    // view_set_card_favorite_setting, 400, is the last entry of block 7, since (400 - 1) / 50 = 7.
    internalLayoutIdLookup.put(R.layout.view_set_card_favorite_setting, 400);
    // 401 opens the last block, which has 28 entries because 428 - 400 = 28.
    internalLayoutIdLookup.put(R.layout.view_settings_delivery_address_item, 401);
    internalLayoutIdLookup.put(R.layout.view_settings_delivery_address_item_company, 402);
    internalLayoutIdLookup.put(R.layout.view_settings_delivery_address_item_home, 403);
    internalLayoutIdLookup.put(R.layout.view_settings_delivery_address_item_other, 404);
    internalLayoutIdLookup.put(R.layout.view_shop_and_ngo_fail_receipt, 405);
    internalLayoutIdLookup.put(R.layout.view_shop_and_ngo_receipt_content, 406);
    internalLayoutIdLookup.put(R.layout.view_shop_and_ngo_receipt_date_time, 407);
    internalLayoutIdLookup.put(R.layout.view_shop_and_ngo_success_receipt, 408);
    internalLayoutIdLookup.put(R.layout.view_simple_transaction_details, 409);
    internalLayoutIdLookup.put(R.layout.view_storebox_setting_component, 410);
    internalLayoutIdLookup.put(R.layout.view_subscriptions_failed_receipt, 411);
    internalLayoutIdLookup.put(R.layout.view_subscriptions_invoice, 412);
    internalLayoutIdLookup.put(R.layout.view_subscriptions_invoice_vat_total_list_item, 413);
    internalLayoutIdLookup.put(R.layout.view_subscriptions_overview_grid_agreement, 414);
    internalLayoutIdLookup.put(R.layout.view_subscriptions_overview_grid_header, 415);
    internalLayoutIdLookup.put(R.layout.view_subscriptions_overview_no_active_agreements, 416);
    internalLayoutIdLookup.put(R.layout.view_subscriptions_overview_search_results, 417);
    // view_subscriptions_payment_data, 418, is the only layout in the last block whose binding
    // takes a root View array.
    internalLayoutIdLookup.put(R.layout.view_subscriptions_payment_data, 418);
    internalLayoutIdLookup.put(R.layout.view_subscriptions_refund_receipt, 419);
    internalLayoutIdLookup.put(R.layout.view_subscriptions_reservation_receipt, 420);
    internalLayoutIdLookup.put(R.layout.view_subscriptions_success_receipt, 421);
    internalLayoutIdLookup.put(R.layout.view_suggestions_options, 422);
    internalLayoutIdLookup.put(R.layout.view_toggle_item, 423);
    internalLayoutIdLookup.put(R.layout.view_transaction_details, 424);
    internalLayoutIdLookup.put(R.layout.view_transaction_details_sender_account, 425);
    internalLayoutIdLookup.put(R.layout.view_transaction_item_body, 426);
    internalLayoutIdLookup.put(R.layout.view_use_mobilepay_address_data, 427);
    // 428 is the highest number. It gives (428 - 1) / 50 = 8, the highest quotient that
    // getDataBinder(View) switches on.
    internalLayoutIdLookup.put(R.layout.view_weshare_receipt, 428);
  }

  /**
   * Named constants serve as case labels only for 1–50, 251–300, the five array-built layouts 338,
   * 356, 360, 374 and 377, and 401–428; the other blocks switch on literal numbers. Each constant
   * must equal the value its layout gets in the static block. For example, LAYOUT_ACTIVITYACCOUNT
   * = 1 matches the put call for activity_account.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;
  private static final int LAYOUT_ACTIVITYACTIVATIONCODEDELAY = 2;
  private static final int LAYOUT_ACTIVITYADDNEWPAYMENTCARD = 3;
  private static final int LAYOUT_ACTIVITYADDNEWSENDINGACCOUNT = 4;
  private static final int LAYOUT_ACTIVITYCHANGEALIAS = 5;
  private static final int LAYOUT_ACTIVITYCONTACTPICKER = 6;
  private static final int LAYOUT_ACTIVITYCOUNTRYSELECTION = 7;
  private static final int LAYOUT_ACTIVITYDELIVERYREGISTRATION = 8;
  private static final int LAYOUT_ACTIVITYEDITDELIVERYADDRESS = 9;
  private static final int LAYOUT_ACTIVITYERRORVIEWER = 10;
  private static final int LAYOUT_ACTIVITYFULLID = 11;
  private static final int LAYOUT_ACTIVITYFULLIDFLOW = 12;
  private static final int LAYOUT_ACTIVITYGIFTS = 13;
  private static final int LAYOUT_ACTIVITYHOME = 14;
  private static final int LAYOUT_ACTIVITYIDENTITYPROVIDERIDENTIFICATION = 15;
  private static final int LAYOUT_ACTIVITYINVOICEDIRECTCONSENT = 16;
  private static final int LAYOUT_ACTIVITYINVOICEMAIN = 17;
  private static final int LAYOUT_ACTIVITYINVOICESIGNUP = 18;
  private static final int LAYOUT_ACTIVITYLIMITS = 19;
  private static final int LAYOUT_ACTIVITYLOCALTOGGLES = 20;
  private static final int LAYOUT_ACTIVITYLOYALTY = 21;
  private static final int LAYOUT_ACTIVITYMERCHANTPAYMENT = 22;
  private static final int LAYOUT_ACTIVITYMISSINGADDRESS = 23;
  private static final int LAYOUT_ACTIVITYMISSINGADDRESSFLOW = 24;
  private static final int LAYOUT_ACTIVITYMONEYGIFTS = 25;
  private static final int LAYOUT_ACTIVITYONBOARDING = 26;
  private static final int LAYOUT_ACTIVITYONLINEPAYMENT = 27;
  private static final int LAYOUT_ACTIVITYPERMISSIONINTRODUCTION = 28;
  private static final int LAYOUT_ACTIVITYPHOTOREVIEW = 29;
  private static final int LAYOUT_ACTIVITYPOSCONFIRM = 30;
  private static final int LAYOUT_ACTIVITYQRREADER = 31;
  private static final int LAYOUT_ACTIVITYRAISEIDLEVEL = 32;
  private static final int LAYOUT_ACTIVITYREAUTHORIZATION = 33;
  private static final int LAYOUT_ACTIVITYRECEIVEGIFT = 34;
  private static final int LAYOUT_ACTIVITYREGAINACCESS = 35;
  private static final int LAYOUT_ACTIVITYSCAN = 36;
  private static final int LAYOUT_ACTIVITYSENDINGACCOUNT = 37;
  private static final int LAYOUT_ACTIVITYTOGGLES = 38;
  private static final int LAYOUT_ACTIVITYVALIDATESSN = 39;
  private static final int LAYOUT_BOTTOMSHEETVIEWACTIVITYLISTOPTIONS = 40;
  /**
   * 41 belongs to the recent-searches bottom sheet, whose case builds OptionsBindingImpl. The
   * plain options sheet at 40 builds OptionsBinding.
   */
  private static final int LAYOUT_BOTTOMSHEETVIEWACTIVITYLISTRECENTSEARCHESOPTIONS = 41;
  private static final int LAYOUT_CARDLABEL = 42;
  private static final int LAYOUT_COUPONBADGE = 43;
  private static final int LAYOUT_DIALOGREQUESTCOMMENT = 44;
  private static final int LAYOUT_FRAGMENTACCOUNTDETAILS = 45;
  private static final int LAYOUT_FRAGMENTACCOUNTVALIDATION = 46;
  private static final int LAYOUT_FRAGMENTACTIVITYLIST = 47;
  private static final int LAYOUT_FRAGMENTACTIVITYLISTEXPORT = 48;
  private static final int LAYOUT_FRAGMENTACTIVITYLISTP2PRECEIPT = 49;
  /**
   * 50 is the last constant declared in this first group; the next constants declared start at
   * 251.
   */
  private static final int LAYOUT_FRAGMENTACTIVITYLISTSEARCH = 50;

  /**
   * Handles the internal numbers 1 to 50, which getDataBinder(View) routes here when (n - 1) / 50
   * is 0. Each case compares the root tag with the single string its layout carries and only then
   * calls that layout's binding constructor. A number outside 1–50 falls through to the final
   * null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The labels are the LAYOUT_ constants from 1 to 50. Renumbering a layout therefore means
    // changing its constant and its put call together, while its holder entry keeps pointing at
    // the same resource.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYACCOUNT: {
        // equals is called on the literal, so a tag of any type other than String compares false
        // and ends in the throw instead of a ClassCastException.
        if ("layout/activity_account_0".equals(tag)) {
          // Layout and binding class names often differ, as here, where activity_account builds
          // SettingsBankAccountBinding. Another example is activity_reauthorization building
          // ReauthorizationLayoutBinding. The pairing is recorded only in this switch, so renaming either
          // side means editing the matching case. component and view are passed on unchanged.
          return new SettingsBankAccountBinding(component, view);
        }
        // The message appends the received tag by string concatenation. A view from a different
        // layout therefore shows that layout's own tag, which points straight at the mismatched
        // id.
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      // Number 2: activity_activation_code_delay pairs with
      // ActivityActivationCodeDelayBindingImpl, one of the cases where the class name follows the
      // layout name.
      case  LAYOUT_ACTIVITYACTIVATIONCODEDELAY: {
        if ("layout/activity_activation_code_delay_0".equals(tag)) {
          return new ActivityActivationCodeDelayBindingImpl(component, view);
        }
        // Reached when a view is passed with id 2 but carries another layout's tag. No fallback to
        // a different binding is attempted.
        throw new IllegalArgumentException("The tag for activity_activation_code_delay is invalid. Received: " + tag);
      }
      // If LAYOUT_ACTIVITYADDNEWPAYMENTCARD changed while the put call still stored 3, number 3
      // would find no case here and this method would return null.
      case  LAYOUT_ACTIVITYADDNEWPAYMENTCARD: {
        if ("layout/activity_add_new_payment_card_0".equals(tag)) {
          return new ActivityAddNewPaymentCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_payment_card is invalid. Received: " + tag);
      }
      // Number 4: activity_add_new_sending_account builds AddNewSendingAccountBinding, a class
      // without the Impl suffix. Classes with and without the suffix are constructed the same way,
      // with component and view.
      case  LAYOUT_ACTIVITYADDNEWSENDINGACCOUNT: {
        if ("layout/activity_add_new_sending_account_0".equals(tag)) {
          return new AddNewSendingAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_sending_account is invalid. Received: " + tag);
      }
      // Number 5: activity_change_alias builds AliasBinding. fragment_change_alias (70) and
      // fragment_change_alias_otp (71) build AliasFragmentBinding and AliasOtpBinding in
      // internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYCHANGEALIAS: {
        if ("layout/activity_change_alias_0".equals(tag)) {
          return new AliasBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_alias is invalid. Received: " + tag);
      }
      // Number 6. The activity and fragment contact pickers, 6 and 73, have separate binding
      // classes, and the tag is what keeps one from being bound as the other.
      case  LAYOUT_ACTIVITYCONTACTPICKER: {
        if ("layout/activity_contact_picker_0".equals(tag)) {
          return new ActivityContactPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_picker is invalid. Received: " + tag);
      }
      // Number 7: activity_country_selection builds CountriesBinding, and its item layout
      // view_country_selection_item, number 297, builds CountryListItemBinding.
      case  LAYOUT_ACTIVITYCOUNTRYSELECTION: {
        if ("layout/activity_country_selection_0".equals(tag)) {
          return new CountriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_selection is invalid. Received: " + tag);
      }
      // Number 8. The related fragments fragment_register_delivery_start (172) and
      // fragment_register_home_address (173) are handled in internalGetViewDataBinding3.
      case  LAYOUT_ACTIVITYDELIVERYREGISTRATION: {
        if ("layout/activity_delivery_registration_0".equals(tag)) {
          return new ActivityDeliveryRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delivery_registration is invalid. Received: " + tag);
      }
      // Number 9. The edit fragments for company, home and other delivery addresses are 76, 77 and
      // 78 in the next method.
      case  LAYOUT_ACTIVITYEDITDELIVERYADDRESS: {
        if ("layout/activity_edit_delivery_address_0".equals(tag)) {
          return new ActivityEditDeliveryAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_delivery_address is invalid. Received: " + tag);
      }
      // Number 10: activity_error_viewer builds LogEntriesBinding, and view_log_entry_item at 340
      // builds SingleLineBinding.
      case  LAYOUT_ACTIVITYERRORVIEWER: {
        if ("layout/activity_error_viewer_0".equals(tag)) {
          return new LogEntriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_error_viewer is invalid. Received: " + tag);
      }
      // activity_full_id, activity_gifts and activity_photo_review build three separate classes:
      // ToolbarBinding, ActivityGiftsBindingImpl and ToolbarBindingImpl. Their names are close, so keep
      // each pairing exactly as listed when editing.
      case  LAYOUT_ACTIVITYFULLID: {
        if ("layout/activity_full_id_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        // A view from activity_full_id_flow passed with id 11 ends here. Its tag is
        // layout/activity_full_id_flow_0, and the comparison is exact, so a shared prefix does not
        // pass.
        throw new IllegalArgumentException("The tag for activity_full_id is invalid. Received: " + tag);
      }
      // Number 12: activity_full_id_flow builds IdentificationFlowBinding, not the ToolbarBinding
      // of number 11.
      case  LAYOUT_ACTIVITYFULLIDFLOW: {
        if ("layout/activity_full_id_flow_0".equals(tag)) {
          return new IdentificationFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_id_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTS: {
        if ("layout/activity_gifts_0".equals(tag)) {
          return new ActivityGiftsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gifts is invalid. Received: " + tag);
      }
      // Number 14: activity_home builds ToolbarLoadingBinding, while fragment_home at 105 builds
      // HomeScreenBinding.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ToolbarLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      // Number 15: activity_identity_provider_identification builds WebViewLoadingBinding.
      case  LAYOUT_ACTIVITYIDENTITYPROVIDERIDENTIFICATION: {
        if ("layout/activity_identity_provider_identification_0".equals(tag)) {
          return new WebViewLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_identity_provider_identification is invalid. Received: " + tag);
      }
      // Number 16: activity_invoice_direct_consent builds InvoiceDirectConsentBindingImpl. The
      // other invoice layouts are at 17 and 18 and from 106 to 111.
      case  LAYOUT_ACTIVITYINVOICEDIRECTCONSENT: {
        if ("layout/activity_invoice_direct_consent_0".equals(tag)) {
          return new InvoiceDirectConsentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_direct_consent is invalid. Received: " + tag);
      }
      // Number 17 and the next case, 18, look alike but build different classes:
      // ContentFrameBindingImpl for activity_invoice_main and ContentFrameBinding for
      // activity_invoice_sign_up.
      case  LAYOUT_ACTIVITYINVOICEMAIN: {
        if ("layout/activity_invoice_main_0".equals(tag)) {
          return new ContentFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_main is invalid. Received: " + tag);
      }
      // Number 18. Both ContentFrame classes are called with the same arguments, so swapping the
      // two constructors would still compile; the pairing with activity_invoice_sign_up has to be
      // checked by reading.
      case  LAYOUT_ACTIVITYINVOICESIGNUP: {
        if ("layout/activity_invoice_sign_up_0".equals(tag)) {
          return new ContentFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_sign_up is invalid. Received: " + tag);
      }
      // Number 19: activity_limits builds LimitsBindingImpl. fragment_limits_info (112) and
      // fragment_limits_raise_info (113) are handled in internalGetViewDataBinding2.
      case  LAYOUT_ACTIVITYLIMITS: {
        if ("layout/activity_limits_0".equals(tag)) {
          return new LimitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_limits is invalid. Received: " + tag);
      }
      // Number 20: activity_local_toggles builds ToggleListBinding, while activity_toggles at 38
      // builds DevTogglesBinding. The similarly named view_local_toggle_item (339) and
      // view_toggle_item (423) build ToggleButtonsBinding and ToggleHeaderBinding.
      case  LAYOUT_ACTIVITYLOCALTOGGLES: {
        if ("layout/activity_local_toggles_0".equals(tag)) {
          return new ToggleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_local_toggles is invalid. Received: " + tag);
      }
      // Number 21: activity_loyalty builds CoordinatorToolbarBinding. activity_qr_reader at 31
      // builds the similarly named CoordinatorContentBinding.
      case  LAYOUT_ACTIVITYLOYALTY: {
        if ("layout/activity_loyalty_0".equals(tag)) {
          return new CoordinatorToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loyalty is invalid. Received: " + tag);
      }
      // Number 22: activity_merchant_payment builds MerchantPaymentToolbarBinding;
      // fragment_merchant_payment_confirmation is at 120.
      case  LAYOUT_ACTIVITYMERCHANTPAYMENT: {
        if ("layout/activity_merchant_payment_0".equals(tag)) {
          return new MerchantPaymentToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merchant_payment is invalid. Received: " + tag);
      }
      // Numbers 23 and 24 differ only by the _flow suffix. activity_missing_address builds
      // ActivityMissingAddressBindingImpl and activity_missing_address_flow builds
      // MissingAddressFlowBinding.
      case  LAYOUT_ACTIVITYMISSINGADDRESS: {
        if ("layout/activity_missing_address_0".equals(tag)) {
          return new ActivityMissingAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_missing_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMISSINGADDRESSFLOW: {
        if ("layout/activity_missing_address_flow_0".equals(tag)) {
          return new MissingAddressFlowBinding(component, view);
        }
        // Reached when the view's tag is, for example, layout/activity_missing_address_0 while the
        // id says 24. The one-word difference is enough to reject it.
        throw new IllegalArgumentException("The tag for activity_missing_address_flow is invalid. Received: " + tag);
      }
      // Number 25: activity_money_gifts builds GiftsMoneyToolbarBinding.
      case  LAYOUT_ACTIVITYMONEYGIFTS: {
        if ("layout/activity_money_gifts_0".equals(tag)) {
          return new GiftsMoneyToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_money_gifts is invalid. Received: " + tag);
      }
      // Number 26: activity_onboarding. The onboarding fragments are at 126 to 137, all in
      // internalGetViewDataBinding2.
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      // Number 27: activity_online_payment builds OnlinePaymentBinding, while
      // fragment_online_payment_start at 142 builds OnlinePaymentStartBinding.
      case  LAYOUT_ACTIVITYONLINEPAYMENT: {
        if ("layout/activity_online_payment_0".equals(tag)) {
          return new OnlinePaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_online_payment is invalid. Received: " + tag);
      }
      // Number 28: activity_permission_introduction builds PermissionIntroductionBindingImpl,
      // while fragment_permission_introduction_page at 150 builds PermissionBinding.
      case  LAYOUT_ACTIVITYPERMISSIONINTRODUCTION: {
        if ("layout/activity_permission_introduction_0".equals(tag)) {
          return new PermissionIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_introduction is invalid. Received: " + tag);
      }
      // Number 29. fragment_photo_review (151) and fragment_photo_review_detail (152) build
      // PictureReviewBinding and ImagePreviewBinding in internalGetViewDataBinding3.
      case  LAYOUT_ACTIVITYPHOTOREVIEW: {
        if ("layout/activity_photo_review_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_review is invalid. Received: " + tag);
      }
      // Number 30: activity_pos_confirm builds PosConfirmBindingImpl, whereas fragment_pos_confirm
      // at 153 builds PosReceiptBinding.
      case  LAYOUT_ACTIVITYPOSCONFIRM: {
        if ("layout/activity_pos_confirm_0".equals(tag)) {
          return new PosConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_confirm is invalid. Received: " + tag);
      }
      // Number 31: activity_qr_reader. fragment_qr_reader at 156 builds CameraPreviewBindingImpl.
      case  LAYOUT_ACTIVITYQRREADER: {
        if ("layout/activity_qr_reader_0".equals(tag)) {
          return new CoordinatorContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_reader is invalid. Received: " + tag);
      }
      // Number 32: activity_raise_id_level builds RaiseIdBindingImpl;
      // fragment_raise_id_level_success is at 157.
      case  LAYOUT_ACTIVITYRAISEIDLEVEL: {
        if ("layout/activity_raise_id_level_0".equals(tag)) {
          return new RaiseIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_raise_id_level is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREAUTHORIZATION: {
        if ("layout/activity_reauthorization_0".equals(tag)) {
          return new ReauthorizationLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reauthorization is invalid. Received: " + tag);
      }
      // Number 34: activity_receive_gift. fragment_receive_gift at 158 builds
      // GiftAnimationBinding.
      case  LAYOUT_ACTIVITYRECEIVEGIFT: {
        if ("layout/activity_receive_gift_0".equals(tag)) {
          return new ActivityReceiveGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_receive_gift is invalid. Received: " + tag);
      }
      // Number 35: activity_regain_access. The regain-access fragments are at 162 to 168.
      case  LAYOUT_ACTIVITYREGAINACCESS: {
        if ("layout/activity_regain_access_0".equals(tag)) {
          return new ActivityRegainAccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regain_access is invalid. Received: " + tag);
      }
      // Number 36: activity_scan builds ComposeSwitchToolbarBinding.
      case  LAYOUT_ACTIVITYSCAN: {
        if ("layout/activity_scan_0".equals(tag)) {
          return new ComposeSwitchToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
      }
      // Number 37: activity_sending_account builds ActivitySendingAccountBindingImpl, while
      // item_sending_bank_account at 235 builds SendingAccountBinding, a different class.
      case  LAYOUT_ACTIVITYSENDINGACCOUNT: {
        if ("layout/activity_sending_account_0".equals(tag)) {
          return new ActivitySendingAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sending_account is invalid. Received: " + tag);
      }
      // Number 38: activity_toggles builds DevTogglesBinding.
      case  LAYOUT_ACTIVITYTOGGLES: {
        if ("layout/activity_toggles_0".equals(tag)) {
          return new DevTogglesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_toggles is invalid. Received: " + tag);
      }
      // Number 39: activity_validate_ssn. fragment_general_beginning_ssn at 83 builds
      // SsnFragmentBinding.
      case  LAYOUT_ACTIVITYVALIDATESSN: {
        if ("layout/activity_validate_ssn_0".equals(tag)) {
          return new ActivityValidateSsnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_validate_ssn is invalid. Received: " + tag);
      }
      // Numbers 40 and 41 build OptionsBinding and OptionsBindingImpl, two classes whose names
      // differ only by the suffix. bottom_sheet_view_activity_list_options takes the first.
      case  LAYOUT_BOTTOMSHEETVIEWACTIVITYLISTOPTIONS: {
        if ("layout/bottom_sheet_view_activity_list_options_0".equals(tag)) {
          return new OptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_view_activity_list_options is invalid. Received: " + tag);
      }
      // Number 41. item_activity_list_recent_searches_options_menu_item, at 215, builds
      // ItemActivityListRecentSearchesOptionsMenuItemBindingImpl in internalGetViewDataBinding4.
      case  LAYOUT_BOTTOMSHEETVIEWACTIVITYLISTRECENTSEARCHESOPTIONS: {
        if ("layout/bottom_sheet_view_activity_list_recent_searches_options_0".equals(tag)) {
          return new OptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_view_activity_list_recent_searches_options is invalid. Received: " + tag);
      }
      // Number 42: card_label builds PaymentIconBinding.
      case  LAYOUT_CARDLABEL: {
        if ("layout/card_label_0".equals(tag)) {
          return new PaymentIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_label is invalid. Received: " + tag);
      }
      // Number 43: coupon_badge builds CouponBadgeBindingImpl, unrelated by name to CouponBinding
      // (305) or CouponsBinding (306).
      case  LAYOUT_COUPONBADGE: {
        if ("layout/coupon_badge_0".equals(tag)) {
          return new CouponBadgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_badge is invalid. Received: " + tag);
      }
      // Number 44: dialog_request_comment builds ConstraintImageBinding.
      case  LAYOUT_DIALOGREQUESTCOMMENT: {
        if ("layout/dialog_request_comment_0".equals(tag)) {
          return new ConstraintImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_request_comment is invalid. Received: " + tag);
      }
      // Number 45: fragment_account_details builds AccountDetailsBindingImpl, while
      // fragment_account_validation at 46 builds CardValidationBinding.
      case  LAYOUT_FRAGMENTACCOUNTDETAILS: {
        if ("layout/fragment_account_details_0".equals(tag)) {
          return new AccountDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTVALIDATION: {
        if ("layout/fragment_account_validation_0".equals(tag)) {
          return new CardValidationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_validation is invalid. Received: " + tag);
      }
      // Number 47: fragment_activity_list. The list's export and search layouts are at 48 and 50,
      // with the p2p receipt between them at 49.
      case  LAYOUT_FRAGMENTACTIVITYLIST: {
        if ("layout/fragment_activity_list_0".equals(tag)) {
          return new FragmentActivityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_list is invalid. Received: " + tag);
      }
      // Number 48: fragment_activity_list_export builds ActivityListExportBinding.
      case  LAYOUT_FRAGMENTACTIVITYLISTEXPORT: {
        if ("layout/fragment_activity_list_export_0".equals(tag)) {
          return new ActivityListExportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_list_export is invalid. Received: " + tag);
      }
      // fragment_activity_list_p2p_receipt sits between the list export and list search layouts
      // because of alphabetical order. Its index, 49, lies between theirs, and it builds
      // FragmentActivityListP2pReceiptBindingImpl.
      case  LAYOUT_FRAGMENTACTIVITYLISTP2PRECEIPT: {
        if ("layout/fragment_activity_list_p2p_receipt_0".equals(tag)) {
          return new FragmentActivityListP2pReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_list_p2p_receipt is invalid. Received: " + tag);
      }
      // Number 50, the last case in this method: (50 - 1) / 50 = 0, while 51 gives 1 and goes to
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTACTIVITYLISTSEARCH: {
        if ("layout/fragment_activity_list_search_0".equals(tag)) {
          return new ActivityListSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_list_search is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. getDataBinder(View) sends only 1–50 to this
    // method and each of them has a case, so a null from this line means a number in the table has
    // no matching case.
    return null;
  }

    /*
     * Creates the generated binding for layout ids 51 to 100 after checking the view's tag;
     * any other id gives null.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent root0, View view0,
        int layoutId, Object tag) {
        // Unlike the first method, these cases switch on plain numbers. Each label must equal the
        // value given to its layout in the static block, for example 51 for
        // fragment_address_approval_address.
        switch(layoutId) {
        // (51 - 1) / 50 = 1 is the lowest number routed here. The three address approval layouts
        // are at 51 to 53.
        case 51: {
            if ("layout/fragment_address_approval_address_0".equals(tag)) {
                return new FragmentAddressApprovalAddressBindingImpl(root0, view0);
            }
            // A view from fragment_address_approval_name passed with id 51 ends here, because its
            // tag ends in _name_0 rather than _address_0.
            throw new IllegalArgumentException("The tag for fragment_address_approval_address is invalid. Received: " + tag);
        }
        // Number 52, the confirmation layout of the address approval group.
        case 52: {
            if ("layout/fragment_address_approval_confirmation_0".equals(tag)) {
                return new FragmentAddressApprovalConfirmationBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_address_approval_confirmation is invalid. Received: " + tag);
        }
        // Number 53: fragment_address_approval_name builds AddressApprovalBinding, a shorter name
        // than its two siblings at 51 and 52.
        case 53: {
            if ("layout/fragment_address_approval_name_0".equals(tag)) {
                return new AddressApprovalBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_address_approval_name is invalid. Received: " + tag);
        }
        // Number 54: fragment_app_switch_receipt builds ReceiptBindingImpl. The app-switch receipt
        // views are at 275 to 280.
        case 54: {
            if ("layout/fragment_app_switch_receipt_0".equals(tag)) {
                return new ReceiptBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_app_switch_receipt is invalid. Received: " + tag);
        }
        // Number 55: fragment_appswitch_confirm builds AppSwitchConfirmBinding. Its tag has no
        // underscore between app and switch, unlike number 54.
        case 55: {
            if ("layout/fragment_appswitch_confirm_0".equals(tag)) {
                return new AppSwitchConfirmBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_appswitch_confirm is invalid. Received: " + tag);
        }
        // Number 56: fragment_appswitch_login builds LoginFragmentBinding, whereas fragment_login
        // at 115 builds FragmentLoginBindingImpl.
        case 56: {
            if ("layout/fragment_appswitch_login_0".equals(tag)) {
                return new LoginFragmentBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_appswitch_login is invalid. Received: " + tag);
        }
        // Number 57: fragment_base_enter_address builds FragmentBaseEnterAddressBindingImpl.
        case 57: {
            if ("layout/fragment_base_enter_address_0".equals(tag)) {
                return new FragmentBaseEnterAddressBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_base_enter_address is invalid. Received: " + tag);
        }
        // Number 58: fragment_base_full_id_help builds HelpBindingImpl. fragment_help_from_login
        // (103) and fragment_help_from_menu (104) build HelpContentBinding and
        // FragmentHelpFromMenuBindingImpl.
        case 58: {
            if ("layout/fragment_base_full_id_help_0".equals(tag)) {
                return new HelpBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_base_full_id_help is invalid. Received: " + tag);
        }
        // Number 59: fragment_base_provide_documentation.
        case 59: {
            if ("layout/fragment_base_provide_documentation_0".equals(tag)) {
                return new FragmentBaseProvideDocumentationBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_base_provide_documentation is invalid. Received: " + tag);
        }
        // Number 60: fragment_base_success.
        case 60: {
            if ("layout/fragment_base_success_0".equals(tag)) {
                return new FragmentBaseSuccessBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_base_success is invalid. Received: " + tag);
        }
        // Number 61: fragment_box. The box pay-in and pay-out layouts are at 62 to 67.
        case 61: {
            if ("layout/fragment_box_0".equals(tag)) {
                return new FragmentBoxBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_box is invalid. Received: " + tag);
        }
        // Number 62: fragment_box_pay_in_confirm builds ConfirmPayInBinding; its receipt is at 63.
        case 62: {
            if ("layout/fragment_box_pay_in_confirm_0".equals(tag)) {
                return new ConfirmPayInBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_box_pay_in_confirm is invalid. Received: " + tag);
        }
        // Number 63: fragment_box_pay_in_receipt builds FragmentBoxPayInReceiptBindingImpl, while
        // view_box_pay_in_receipt at 288 builds ViewBoxPayInReceiptBindingImpl.
        case 63: {
            if ("layout/fragment_box_pay_in_receipt_0".equals(tag)) {
                return new FragmentBoxPayInReceiptBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_box_pay_in_receipt is invalid. Received: " + tag);
        }
        // Number 64: fragment_box_pay_out_account_confirm builds PayOutBankAccountConfirmBinding.
        case 64: {
            if ("layout/fragment_box_pay_out_account_confirm_0".equals(tag)) {
                return new PayOutBankAccountConfirmBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_box_pay_out_account_confirm is invalid. Received: " + tag);
        }
        case 65: {
            if ("layout/fragment_box_pay_out_mobile_pay_user_confirm_0".equals(tag)) {
                return new PayOutMobilePayUserBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_box_pay_out_mobile_pay_user_confirm is invalid. Received: " + tag);
        }
        // Number 66 builds ReceiptViewBinding.
        case 66: {
            if ("layout/fragment_box_pay_out_mobile_pay_user_receipt_0".equals(tag)) {
                return new ReceiptViewBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_box_pay_out_mobile_pay_user_receipt is invalid. Received: " + tag);
        }
        // Number 67: fragment_box_pay_out_my_shop_confirm builds PayOutMyShopBindingImpl, the last
        // of the box layouts in this method.
        case 67: {
            if ("layout/fragment_box_pay_out_my_shop_confirm_0".equals(tag)) {
                return new PayOutMyShopBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_box_pay_out_my_shop_confirm is invalid. Received: " + tag);
        }
        // Number 68: fragment_card_name builds CardSettingsBinding. Number 69,
        // fragment_card_number, builds PspKeyboardBinding.
        case 68: {
            if ("layout/fragment_card_name_0".equals(tag)) {
                return new CardSettingsBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_card_name is invalid. Received: " + tag);
        }
        case 69: {
            if ("layout/fragment_card_number_0".equals(tag)) {
                return new PspKeyboardBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_card_number is invalid. Received: " + tag);
        }
        // Numbers 70 to 72 are the change-alias fragments; 70 builds AliasFragmentBinding.
        case 70: {
            if ("layout/fragment_change_alias_0".equals(tag)) {
                return new AliasFragmentBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_change_alias is invalid. Received: " + tag);
        }
        // Number 71: fragment_change_alias_otp builds AliasOtpBinding.
        case 71: {
            if ("layout/fragment_change_alias_otp_0".equals(tag)) {
                return new AliasOtpBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_change_alias_otp is invalid. Received: " + tag);
        }
        // Number 72: fragment_change_alias_success.
        case 72: {
            if ("layout/fragment_change_alias_success_0".equals(tag)) {
                return new FragmentChangeAliasSuccessBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_change_alias_success is invalid. Received: " + tag);
        }
        // Number 73: fragment_contact_picker, the fragment counterpart of activity_contact_picker
        // at 6.
        case 73: {
            if ("layout/fragment_contact_picker_0".equals(tag)) {
                return new FragmentContactPickerBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_contact_picker is invalid. Received: " + tag);
        }
        // Number 74: fragment_create_delivery_address.
        case 74: {
            if ("layout/fragment_create_delivery_address_0".equals(tag)) {
                return new FragmentCreateDeliveryAddressBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_create_delivery_address is invalid. Received: " + tag);
        }
        // Number 75: fragment_delivery_options.
        case 75: {
            if ("layout/fragment_delivery_options_0".equals(tag)) {
                return new FragmentDeliveryOptionsBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_delivery_options is invalid. Received: " + tag);
        }
        // Numbers 76 to 78 are the three edit-delivery-address fragments. Company builds
        // EditCompanyDeliveryAddressBinding, home builds HomeDeliveryAddressBinding and other
        // builds EditOtherDeliveryAddressBindingImpl.
        case 76: {
            if ("layout/fragment_edit_company_delivery_address_0".equals(tag)) {
                return new EditCompanyDeliveryAddressBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_company_delivery_address is invalid. Received: " + tag);
        }
        case 77: {
            if ("layout/fragment_edit_home_delivery_address_0".equals(tag)) {
                return new HomeDeliveryAddressBinding(root0, view0);
            }
            // Reached, for example, by the company variant's view passed with id 77. The three
            // edit layouts differ only in one word of the tag.
            throw new IllegalArgumentException("The tag for fragment_edit_home_delivery_address is invalid. Received: " + tag);
        }
        case 78: {
            if ("layout/fragment_edit_other_delivery_address_0".equals(tag)) {
                return new EditOtherDeliveryAddressBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_other_delivery_address is invalid. Received: " + tag);
        }
        // Number 79: fragment_edit_payment_card.
        case 79: {
            if ("layout/fragment_edit_payment_card_0".equals(tag)) {
                return new FragmentEditPaymentCardBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_payment_card is invalid. Received: " + tag);
        }
        // Number 80: fragment_first_account builds ConfirmDetailsBindingImpl.
        case 80: {
            if ("layout/fragment_first_account_0".equals(tag)) {
                return new ConfirmDetailsBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_first_account is invalid. Received: " + tag);
        }
        // Number 81: fragment_future_payment builds InvoiceBinding.
        case 81: {
            if ("layout/fragment_future_payment_0".equals(tag)) {
                return new InvoiceBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_future_payment is invalid. Received: " + tag);
        }
        // Numbers 82 and 83: fragment_general_beginning_phone_number builds
        // FragmentGeneralBeginningPhoneNumberBindingImpl, and fragment_general_beginning_ssn
        // builds SsnFragmentBinding.
        case 82: {
            if ("layout/fragment_general_beginning_phone_number_0".equals(tag)) {
                return new FragmentGeneralBeginningPhoneNumberBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_general_beginning_phone_number is invalid. Received: " + tag);
        }
        case 83: {
            if ("layout/fragment_general_beginning_ssn_0".equals(tag)) {
                return new SsnFragmentBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_general_beginning_ssn is invalid. Received: " + tag);
        }
        // Number 84: fragment_gift_card_details builds GiftCardDetailsBinding, while
        // fragment_receive_gift_card_greeting at 159 builds GiftCardBinding.
        case 84: {
            if ("layout/fragment_gift_card_details_0".equals(tag)) {
                return new GiftCardDetailsBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_card_details is invalid. Received: " + tag);
        }
        // Numbers 85 to 87 are the gift greeting fragments. They build GiftGreetingBindingImpl,
        // FragmentGiftGreetingCardBindingImpl and FragmentGiftGreetingConfigurationBindingImpl, in
        // that order.
        case 85: {
            if ("layout/fragment_gift_greeting_0".equals(tag)) {
                return new GiftGreetingBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_greeting is invalid. Received: " + tag);
        }
        case 86: {
            if ("layout/fragment_gift_greeting_card_0".equals(tag)) {
                return new FragmentGiftGreetingCardBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_greeting_card is invalid. Received: " + tag);
        }
        case 87: {
            if ("layout/fragment_gift_greeting_configuration_0".equals(tag)) {
                return new FragmentGiftGreetingConfigurationBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_greeting_configuration is invalid. Received: " + tag);
        }
        // Numbers 88 to 91 are the gift pay-out layouts: receipts at 88 and 89, confirmations at
        // 90 and 91.
        case 88: {
            if ("layout/fragment_gift_pay_out_my_shop_receipt_0".equals(tag)) {
                return new FragmentGiftPayOutMyShopReceiptBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_pay_out_my_shop_receipt is invalid. Received: " + tag);
        }
        // Number 89: fragment_gift_pay_out_self_receipt builds GiftPayoutReceiptBinding.
        case 89: {
            if ("layout/fragment_gift_pay_out_self_receipt_0".equals(tag)) {
                return new GiftPayoutReceiptBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_pay_out_self_receipt is invalid. Received: " + tag);
        }
        // Number 90: fragment_gift_pay_out_to_my_shop_confirm builds
        // GiftsReceiveConfirmMyshopBinding, and 91 builds GiftReceiveConfirmBinding. The two class
        // names differ in Gift against Gifts and in the Myshop suffix.
        case 90: {
            if ("layout/fragment_gift_pay_out_to_my_shop_confirm_0".equals(tag)) {
                return new GiftsReceiveConfirmMyshopBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_pay_out_to_my_shop_confirm is invalid. Received: " + tag);
        }
        case 91: {
            if ("layout/fragment_gift_pay_out_to_self_confirm_0".equals(tag)) {
                return new GiftReceiveConfirmBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_pay_out_to_self_confirm is invalid. Received: " + tag);
        }
        // Number 92: fragment_gift_vault. The gift vault item layouts are at 315 to 317.
        case 92: {
            if ("layout/fragment_gift_vault_0".equals(tag)) {
                return new FragmentGiftVaultBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_vault is invalid. Received: " + tag);
        }
        // Number 93: fragment_gifts_confirm builds GiftsConfirmBindingImpl.
        case 93: {
            if ("layout/fragment_gifts_confirm_0".equals(tag)) {
                return new GiftsConfirmBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_confirm is invalid. Received: " + tag);
        }
        // Number 94: fragment_gifts_marketplace_page builds GiftsMarketplaceBinding. The
        // marketplace views are at 318 to 324.
        case 94: {
            if ("layout/fragment_gifts_marketplace_page_0".equals(tag)) {
                return new GiftsMarketplaceBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_marketplace_page is invalid. Received: " + tag);
        }
        // Number 95: fragment_gifts_receipt.
        case 95: {
            if ("layout/fragment_gifts_receipt_0".equals(tag)) {
                return new FragmentGiftsReceiptBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_receipt is invalid. Received: " + tag);
        }
        // Number 96: fragment_gifts_redeem builds RedeemCodeFragmentBinding.
        case 96: {
            if ("layout/fragment_gifts_redeem_0".equals(tag)) {
                return new RedeemCodeFragmentBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_redeem is invalid. Received: " + tag);
        }
        // Number 97: fragment_gifts_refund_receipt builds GiftsRefundReceiptBinding, and
        // view_gifts_refund_receipt at 325 builds ViewGiftsRefundReceiptBindingImpl.
        case 97: {
            if ("layout/fragment_gifts_refund_receipt_0".equals(tag)) {
                return new GiftsRefundReceiptBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_refund_receipt is invalid. Received: " + tag);
        }
        // Number 98: fragment_gifts_voucher builds GiftVoucherBindingImpl.
        case 98: {
            if ("layout/fragment_gifts_voucher_0".equals(tag)) {
                return new GiftVoucherBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_voucher is invalid. Received: " + tag);
        }
        // Number 99: fragment_gifts_wrapping. The wrapping views are at 326 to 328.
        case 99: {
            if ("layout/fragment_gifts_wrapping_0".equals(tag)) {
                return new FragmentGiftsWrappingBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_wrapping is invalid. Received: " + tag);
        }
        // Number 100 is the top of this block: (100 - 1) / 50 = 1, while 101 gives 2.
        case 100: {
            if ("layout/fragment_health_card_info_0".equals(tag)) {
                return new FragmentHealthCardInfoBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_health_card_info is invalid. Received: " + tag);
        }
        }
        // Every number from 51 to 100 has a case above, so this null is reached only for a number
        // in that range without one.
        return null;
    }

  // Creates the binding for internal layout ids 101 to 150 after checking the root view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // These cases have no braces. Each ends in a return or a throw, and that is what keeps control
    // from running into the next case, so a new case here must end the same way.
    switch (internalId) {
      // (101 - 1) / 50 = 2 is the first number routed here. The health card info and picture
      // layouts, 100 and 101, are handled by two different methods.
      case 101:
        if ("layout/fragment_health_card_picture_0".equals(tag)) {
          return new FragmentHealthCardPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_card_picture is invalid. Received: " + tag);
      // Number 102: fragment_health_card_scanning_unavailable builds ScanningUnavailableBinding.
      case 102:
        if ("layout/fragment_health_card_scanning_unavailable_0".equals(tag)) {
          return new ScanningUnavailableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_card_scanning_unavailable is invalid. Received: " + tag);
      // Number 103: fragment_help_from_login builds HelpContentBinding.
      case 103:
        if ("layout/fragment_help_from_login_0".equals(tag)) {
          return new HelpContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_from_login is invalid. Received: " + tag);
      // Number 104: fragment_help_from_menu.
      case 104:
        if ("layout/fragment_help_from_menu_0".equals(tag)) {
          return new FragmentHelpFromMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_from_menu is invalid. Received: " + tag);
      // Number 105: fragment_home builds HomeScreenBinding.
      case 105:
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      // Number 106: fragment_invoice_confirm, the first of the invoice fragments from 106 to 111.
      case 106:
        if ("layout/fragment_invoice_confirm_0".equals(tag)) {
          return new FragmentInvoiceConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_confirm is invalid. Received: " + tag);
      // Cases 106 and 107 build two different classes, FragmentInvoiceConfirmBindingImpl and
      // FragmentInvoiceConfirmSuccessBindingImpl, whose names differ only in the trailing digit. Swapping them would
      // construct the wrong binding for the view without any tag error, since only the tag is
      // validated.
      case 107:
        if ("layout/fragment_invoice_confirm_success_0".equals(tag)) {
          return new FragmentInvoiceConfirmSuccessBindingImpl(component, view);
        }
        // A view tagged layout/fragment_invoice_confirm_0 but passed with id 107 ends here. The
        // comparison is exact, so the shared prefix does not pass.
        throw new IllegalArgumentException("The tag for fragment_invoice_confirm_success is invalid. Received: " + tag);
      // Numbers 108 and 109: fragment_invoice_context and fragment_invoice_context_receipt.
      case 108:
        if ("layout/fragment_invoice_context_0".equals(tag)) {
          return new FragmentInvoiceContextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_context is invalid. Received: " + tag);
      case 109:
        if ("layout/fragment_invoice_context_receipt_0".equals(tag)) {
          return new FragmentInvoiceContextReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_context_receipt is invalid. Received: " + tag);
      // Number 110: fragment_invoice_failure_receipt builds InvoiceReceiptBinding, while
      // view_invoice_failure_receipt at 334 builds ViewInvoiceFailureReceiptBindingImpl.
      case 110:
        if ("layout/fragment_invoice_failure_receipt_0".equals(tag)) {
          return new InvoiceReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_failure_receipt is invalid. Received: " + tag);
      // Number 111: fragment_invoice_success builds ReceiptsFragmentBinding;
      // view_invoice_success_receipt is at 336.
      case 111:
        if ("layout/fragment_invoice_success_0".equals(tag)) {
          return new ReceiptsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_success is invalid. Received: " + tag);
      // Number 112: fragment_limits_info.
      case 112:
        if ("layout/fragment_limits_info_0".equals(tag)) {
          return new FragmentLimitsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_limits_info is invalid. Received: " + tag);
      // Number 113: fragment_limits_raise_info builds RaiseLimitsBinding.
      case 113:
        if ("layout/fragment_limits_raise_info_0".equals(tag)) {
          return new RaiseLimitsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_limits_raise_info is invalid. Received: " + tag);
      // Number 114: fragment_living_abroad_info.
      case 114:
        if ("layout/fragment_living_abroad_info_0".equals(tag)) {
          return new FragmentLivingAbroadInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_living_abroad_info is invalid. Received: " + tag);
      // Number 115: fragment_login.
      case 115:
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      // Numbers 116 and 117: fragment_loyalty_membership_detail builds LoyaltyMemberIdBinding and
      // fragment_loyalty_memberships builds LoyaltyMembershipsBinding.
      case 116:
        if ("layout/fragment_loyalty_membership_detail_0".equals(tag)) {
          return new LoyaltyMemberIdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty_membership_detail is invalid. Received: " + tag);
      case 117:
        if ("layout/fragment_loyalty_memberships_0".equals(tag)) {
          return new LoyaltyMembershipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyalty_memberships is invalid. Received: " + tag);
      // Number 118: fragment_main builds MainTabsBinding.
      case 118:
        if ("layout/fragment_main_0".equals(tag)) {
          return new MainTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      // Number 119: fragment_marketplace_product_configuration builds
      // GiftProductConfigurationBinding.
      case 119:
        if ("layout/fragment_marketplace_product_configuration_0".equals(tag)) {
          return new GiftProductConfigurationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_marketplace_product_configuration is invalid. Received: " + tag);
      // Number 120: fragment_merchant_payment_confirmation.
      case 120:
        if ("layout/fragment_merchant_payment_confirmation_0".equals(tag)) {
          return new FragmentMerchantPaymentConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchant_payment_confirmation is invalid. Received: " + tag);
      // Number 121: fragment_missing_address_info.
      case 121:
        if ("layout/fragment_missing_address_info_0".equals(tag)) {
          return new FragmentMissingAddressInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_missing_address_info is invalid. Received: " + tag);
      // Number 122: fragment_money_gift_greeting builds GreetingBinding, while
      // fragment_receive_money_gift_greeting at 160 builds MoneyGiftBindingImpl.
      case 122:
        if ("layout/fragment_money_gift_greeting_0".equals(tag)) {
          return new GreetingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_money_gift_greeting is invalid. Received: " + tag);
      // Numbers 123 and 124: fragment_my_shop_confirm builds FragmentMyShopConfirmBindingImpl and
      // fragment_my_shop_receipt builds MyShopReceiptBinding.
      case 123:
        if ("layout/fragment_my_shop_confirm_0".equals(tag)) {
          return new FragmentMyShopConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_shop_confirm is invalid. Received: " + tag);
      case 124:
        if ("layout/fragment_my_shop_receipt_0".equals(tag)) {
          return new MyShopReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_shop_receipt is invalid. Received: " + tag);
      // Number 125: fragment_name_and_address.
      case 125:
        if ("layout/fragment_name_and_address_0".equals(tag)) {
          return new FragmentNameAndAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_name_and_address is invalid. Received: " + tag);
      // Numbers 126 to 137 are the onboarding fragments. 126, fragment_onboarding_account, builds
      // AccountSetupBinding.
      case 126:
        if ("layout/fragment_onboarding_account_0".equals(tag)) {
          return new AccountSetupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_account is invalid. Received: " + tag);
      case 127:
        if ("layout/fragment_onboarding_alias_0".equals(tag)) {
          return new FragmentOnboardingAliasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_alias is invalid. Received: " + tag);
      // Number 128: fragment_onboarding_card builds OnboardingBinding.
      case 128:
        if ("layout/fragment_onboarding_card_0".equals(tag)) {
          return new OnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_card is invalid. Received: " + tag);
      // Number 129: fragment_onboarding_email builds EmailOnboardingFragmentBinding.
      case 129:
        if ("layout/fragment_onboarding_email_0".equals(tag)) {
          return new EmailOnboardingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_email is invalid. Received: " + tag);
      case 130:
        if ("layout/fragment_onboarding_end_0".equals(tag)) {
          return new FragmentOnboardingEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_end is invalid. Received: " + tag);
      // Number 131: fragment_onboarding_ftn_info builds OnboardingFtnBinding.
      case 131:
        if ("layout/fragment_onboarding_ftn_info_0".equals(tag)) {
          return new OnboardingFtnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_ftn_info is invalid. Received: " + tag);
      // Number 132 builds OnboardingIdentityBinding.
      case 132:
        if ("layout/fragment_onboarding_identity_0".equals(tag)) {
          return new OnboardingIdentityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_identity is invalid. Received: " + tag);
      // Number 133: fragment_onboarding_otp. fragment_regain_access_otp at 164 has its own class.
      case 133:
        if ("layout/fragment_onboarding_otp_0".equals(tag)) {
          return new FragmentOnboardingOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_otp is invalid. Received: " + tag);
      // Number 134: fragment_onboarding_pin builds PinOnboardingBinding.
      case 134:
        if ("layout/fragment_onboarding_pin_0".equals(tag)) {
          return new PinOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_pin is invalid. Received: " + tag);
      // Number 135: fragment_onboarding_register_card_info.
      case 135:
        if ("layout/fragment_onboarding_register_card_info_0".equals(tag)) {
          return new FragmentOnboardingRegisterCardInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_register_card_info is invalid. Received: " + tag);
      case 136:
        if ("layout/fragment_onboarding_success_0".equals(tag)) {
          return new FragmentOnboardingSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_success is invalid. Received: " + tag);
      // Number 137, fragment_onboarding_terms, ends the run of onboarding fragments.
      case 137:
        if ("layout/fragment_onboarding_terms_0".equals(tag)) {
          return new FragmentOnboardingTermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_terms is invalid. Received: " + tag);
      // Cases 138 and 139 pair two different address layouts with FragmentOnlineAddressDeliverySelectionBindingImpl and
      // FragmentOnlineAddressInformationBindingImpl. As with the invoice pair, the tag check cannot catch a swapped
      // constructor.
      case 138:
        if ("layout/fragment_online_address_delivery_selection_0".equals(tag)) {
          return new FragmentOnlineAddressDeliverySelectionBindingImpl(component, view);
        }
        // Reached, for example, when the information layout's view is passed with id 138. The two
        // online address layouts share the prefix fragment_online_address_.
        throw new IllegalArgumentException("The tag for fragment_online_address_delivery_selection is invalid. Received: " + tag);
      case 139:
        if ("layout/fragment_online_address_information_0".equals(tag)) {
          return new FragmentOnlineAddressInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_address_information is invalid. Received: " + tag);
      // Numbers 140 to 144 are the online payment fragments. fragment_online_payment_confirm
      // builds ConfirmPaymentBinding.
      case 140:
        if ("layout/fragment_online_payment_confirm_0".equals(tag)) {
          return new ConfirmPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_payment_confirm is invalid. Received: " + tag);
      // Number 141: fragment_online_payment_receipt builds FragmentOnlinePaymentReceiptBinding,
      // without the Impl suffix.
      case 141:
        if ("layout/fragment_online_payment_receipt_0".equals(tag)) {
          return new FragmentOnlinePaymentReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_payment_receipt is invalid. Received: " + tag);
      case 142:
        if ("layout/fragment_online_payment_start_0".equals(tag)) {
          return new OnlinePaymentStartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_payment_start is invalid. Received: " + tag);
      // Number 143: fragment_online_receipt. The online receipt views are at 351 to 356.
      case 143:
        if ("layout/fragment_online_receipt_0".equals(tag)) {
          return new FragmentOnlineReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_receipt is invalid. Received: " + tag);
      // Number 144: fragment_online_three_d_secure builds OnlineThreeDSecureBinding.
      case 144:
        if ("layout/fragment_online_three_d_secure_0".equals(tag)) {
          return new OnlineThreeDSecureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_three_d_secure is invalid. Received: " + tag);
      // Numbers 145 to 147 are the p2p fragments. fragment_p2p_confirm builds
      // P2pConfirmReceiptBinding.
      case 145:
        if ("layout/fragment_p2p_confirm_0".equals(tag)) {
          return new P2pConfirmReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p2p_confirm is invalid. Received: " + tag);
      // Number 146: fragment_p2p_receipt. fragment_activity_list_p2p_receipt at 49 builds a
      // different class.
      case 146:
        if ("layout/fragment_p2p_receipt_0".equals(tag)) {
          return new FragmentP2pReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p2p_receipt is invalid. Received: " + tag);
      // Number 147: fragment_p2p_request_confirm builds RequestConfirmBinding, and
      // fragment_request_confirm at 175 builds FragmentRequestConfirmBindingImpl.
      case 147:
        if ("layout/fragment_p2p_request_confirm_0".equals(tag)) {
          return new RequestConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p2p_request_confirm is invalid. Received: " + tag);
      // Numbers 148 and 149: passport info and picture, laid out like health card info and picture
      // at 100 and 101.
      case 148:
        if ("layout/fragment_passport_info_0".equals(tag)) {
          return new FragmentPassportInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_passport_info is invalid. Received: " + tag);
      case 149:
        if ("layout/fragment_passport_picture_0".equals(tag)) {
          return new FragmentPassportPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_passport_picture is invalid. Received: " + tag);
      // Number 150 is the top of this block: (150 - 1) / 50 = 2, and 151 moves to
      // internalGetViewDataBinding3.
      case 150:
        if ("layout/fragment_permission_introduction_page_0".equals(tag)) {
          return new PermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_introduction_page is invalid. Received: " + tag);
    }
    // Reached only for a number without a case, and every number from 101 to 150 has one.
    return null;
  }

  // Creates the binding for layout ids 151 to 200 after checking the root view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Braced cases with literal labels from 151 to 200. Each label must match the put call for its
    // layout.
    switch (internalId) {
      // (151 - 1) / 50 = 3. fragment_photo_review builds PictureReviewBinding.
      case 151: {
        if ("layout/fragment_photo_review_0".equals(tag)) {
          return new PictureReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_review is invalid. Received: " + tag);
      }
      // Number 152: fragment_photo_review_detail builds ImagePreviewBinding.
      case 152: {
        if ("layout/fragment_photo_review_detail_0".equals(tag)) {
          return new ImagePreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_review_detail is invalid. Received: " + tag);
      }
      // Number 153: fragment_pos_confirm builds PosReceiptBinding.
      case 153: {
        if ("layout/fragment_pos_confirm_0".equals(tag)) {
          return new PosReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pos_confirm is invalid. Received: " + tag);
      }
      // Number 154: fragment_profile builds ProfileBindingImpl, while item_menu_profile at 229
      // builds ItemMenuProfileBindingImpl.
      case 154: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      // Number 155: fragment_purchase_overview builds FragmentPurchaseOverviewBindingImpl, and
      // view_purchase_summary_details at 379 builds PurchaseOverviewBinding.
      case 155: {
        if ("layout/fragment_purchase_overview_0".equals(tag)) {
          return new FragmentPurchaseOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_overview is invalid. Received: " + tag);
      }
      // Number 156: fragment_qr_reader builds CameraPreviewBindingImpl.
      case 156: {
        if ("layout/fragment_qr_reader_0".equals(tag)) {
          return new CameraPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_reader is invalid. Received: " + tag);
      }
      // Number 157: fragment_raise_id_level_success.
      case 157: {
        if ("layout/fragment_raise_id_level_success_0".equals(tag)) {
          return new FragmentRaiseIdLevelSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_raise_id_level_success is invalid. Received: " + tag);
      }
      // Numbers 158 to 161 are the receive-gift fragments. 158 builds GiftAnimationBinding.
      case 158: {
        if ("layout/fragment_receive_gift_0".equals(tag)) {
          return new GiftAnimationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receive_gift is invalid. Received: " + tag);
      }
      // Number 159: fragment_receive_gift_card_greeting builds GiftCardBinding.
      case 159: {
        if ("layout/fragment_receive_gift_card_greeting_0".equals(tag)) {
          return new GiftCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receive_gift_card_greeting is invalid. Received: " + tag);
      }
      // Number 160 builds MoneyGiftBindingImpl.
      case 160: {
        if ("layout/fragment_receive_money_gift_greeting_0".equals(tag)) {
          return new MoneyGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receive_money_gift_greeting is invalid. Received: " + tag);
      }
      // Number 161: fragment_receive_money_gift_select_receiver builds ReceiverSelectionBinding.
      case 161: {
        if ("layout/fragment_receive_money_gift_select_receiver_0".equals(tag)) {
          return new ReceiverSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receive_money_gift_select_receiver is invalid. Received: " + tag);
      }
      // Numbers 162 to 168 are the regain-access fragments. 162 builds AliasInputBinding.
      case 162: {
        if ("layout/fragment_regain_access_alias_0".equals(tag)) {
          return new AliasInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_regain_access_alias is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/fragment_regain_access_info_0".equals(tag)) {
          return new FragmentRegainAccessInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_regain_access_info is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/fragment_regain_access_otp_0".equals(tag)) {
          return new FragmentRegainAccessOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_regain_access_otp is invalid. Received: " + tag);
      }
      // Number 165: fragment_regain_access_pin builds PasscodeSetupBinding.
      case 165: {
        if ("layout/fragment_regain_access_pin_0".equals(tag)) {
          return new PasscodeSetupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_regain_access_pin is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/fragment_regain_access_success_0".equals(tag)) {
          return new FragmentRegainAccessSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_regain_access_success is invalid. Received: " + tag);
      }
      // Number 167: fragment_regain_access_with_card_enter_digits builds
      // FragmentRegainAccessWithCardEnterDigitsBinding, a class without Impl.
      case 167: {
        if ("layout/fragment_regain_access_with_card_enter_digits_0".equals(tag)) {
          return new FragmentRegainAccessWithCardEnterDigitsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_regain_access_with_card_enter_digits is invalid. Received: " + tag);
      }
      // Number 168 builds RegainAccessWithCardInfoBinding.
      case 168: {
        if ("layout/fragment_regain_access_with_card_info_0".equals(tag)) {
          return new RegainAccessWithCardInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_regain_access_with_card_info is invalid. Received: " + tag);
      }
      // Number 169: fragment_register_delivery_email builds RegisterDeliveryEmailBinding2Impl. The
      // 2 is part of the class name.
      case 169: {
        if ("layout/fragment_register_delivery_email_0".equals(tag)) {
          return new RegisterDeliveryEmailBinding2Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_delivery_email is invalid. Received: " + tag);
      }
      // Numbers 170 and 171 are the two mainframe layouts. They build
      // RegisterDeliveryEmailMainframeBinding and RegisterDeliveryHomeAddressMainframeBinding.
      case 170: {
        if ("layout/fragment_register_delivery_email_mainframe_0".equals(tag)) {
          return new RegisterDeliveryEmailMainframeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_delivery_email_mainframe is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/fragment_register_delivery_home_address_mainframe_0".equals(tag)) {
          return new RegisterDeliveryHomeAddressMainframeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_delivery_home_address_mainframe is invalid. Received: " + tag);
      }
      // Number 172: fragment_register_delivery_start.
      case 172: {
        if ("layout/fragment_register_delivery_start_0".equals(tag)) {
          return new FragmentRegisterDeliveryStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_delivery_start is invalid. Received: " + tag);
      }
      // Number 173: fragment_register_home_address.
      case 173: {
        if ("layout/fragment_register_home_address_0".equals(tag)) {
          return new FragmentRegisterHomeAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_home_address is invalid. Received: " + tag);
      }
      // Numbers 174 to 177 are the request fragments. fragment_request builds
      // RequestAmountBinding.
      case 174: {
        if ("layout/fragment_request_0".equals(tag)) {
          return new RequestAmountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/fragment_request_confirm_0".equals(tag)) {
          return new FragmentRequestConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_confirm is invalid. Received: " + tag);
      }
      // Number 176: fragment_request_payer_confirm builds RequestPayerBinding.
      case 176: {
        if ("layout/fragment_request_payer_confirm_0".equals(tag)) {
          return new RequestPayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_payer_confirm is invalid. Received: " + tag);
      }
      // Number 177: fragment_request_receipt.
      case 177: {
        if ("layout/fragment_request_receipt_0".equals(tag)) {
          return new FragmentRequestReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_receipt is invalid. Received: " + tag);
      }
      // Number 178: fragment_select_payment_source_button builds PaymentSourcePickerCardBinding.
      case 178: {
        if ("layout/fragment_select_payment_source_button_0".equals(tag)) {
          return new PaymentSourcePickerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_payment_source_button is invalid. Received: " + tag);
      }
      // Number 179: fragment_send builds SendBinding.
      case 179: {
        if ("layout/fragment_send_0".equals(tag)) {
          return new SendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send is invalid. Received: " + tag);
      }
      // Numbers 180 to 182 are the settings fragments. fragment_settings_addresses builds
      // FragmentSettingsAddressesBinding, without Impl.
      case 180: {
        if ("layout/fragment_settings_addresses_0".equals(tag)) {
          return new FragmentSettingsAddressesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_addresses is invalid. Received: " + tag);
      }
      // Number 181: fragment_settings_email builds SettingsEmailBinding.
      case 181: {
        if ("layout/fragment_settings_email_0".equals(tag)) {
          return new SettingsEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_email is invalid. Received: " + tag);
      }
      // Number 182: fragment_settings_passcode.
      case 182: {
        if ("layout/fragment_settings_passcode_0".equals(tag)) {
          return new FragmentSettingsPasscodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_passcode is invalid. Received: " + tag);
      }
      // Numbers 183 and 184: fragment_shop_and_ngo_fail_receipt builds
      // FragmentShopAndNgoFailReceiptBindingImpl, and the success receipt builds
      // ReconciledReceiptBinding.
      case 183: {
        if ("layout/fragment_shop_and_ngo_fail_receipt_0".equals(tag)) {
          return new FragmentShopAndNgoFailReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_and_ngo_fail_receipt is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/fragment_shop_and_ngo_success_receipt_0".equals(tag)) {
          return new ReconciledReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_and_ngo_success_receipt is invalid. Received: " + tag);
      }
      // Number 185: fragment_shops_nearby. Its item layouts are at 230, 231, 236 and 237.
      case 185: {
        if ("layout/fragment_shops_nearby_0".equals(tag)) {
          return new FragmentShopsNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shops_nearby is invalid. Received: " + tag);
      }
      // Number 186: fragment_sub_activity_list builds ActivityListItemBinding.
      case 186: {
        if ("layout/fragment_sub_activity_list_0".equals(tag)) {
          return new ActivityListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_activity_list is invalid. Received: " + tag);
      }
      // Numbers 187 to 202 are the subscriptions fragments. 187 is
      // fragment_subscriptions_agreement_details.
      case 187: {
        if ("layout/fragment_subscriptions_agreement_details_0".equals(tag)) {
          return new FragmentSubscriptionsAgreementDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_agreement_details is invalid. Received: " + tag);
      }
      // Numbers 188 and 189 are the two agreement tabs, built by InfoTabBinding and
      // AgreementOverviewBinding.
      case 188: {
        if ("layout/fragment_subscriptions_agreement_info_tab_0".equals(tag)) {
          return new InfoTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_agreement_info_tab is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/fragment_subscriptions_agreement_overview_tab_0".equals(tag)) {
          return new AgreementOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_agreement_overview_tab is invalid. Received: " + tag);
      }
      // Number 190: fragment_subscriptions_flow_start.
      case 190: {
        if ("layout/fragment_subscriptions_flow_start_0".equals(tag)) {
          return new FragmentSubscriptionsFlowStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_flow_start is invalid. Received: " + tag);
      }
      // Number 191: fragment_subscriptions_login builds LoginPasscodeBinding.
      case 191: {
        if ("layout/fragment_subscriptions_login_0".equals(tag)) {
          return new LoginPasscodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_login is invalid. Received: " + tag);
      }
      // Numbers 192 to 194 are the new-agreement fragments. The confirm layout builds
      // NewAgreementBinding.
      case 192: {
        if ("layout/fragment_subscriptions_new_agreement_confirm_0".equals(tag)) {
          return new NewAgreementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_new_agreement_confirm is invalid. Received: " + tag);
      }
      // Number 193 builds FragmentSubscriptionsNewAgreementOverviewBinding, without Impl.
      case 193: {
        if ("layout/fragment_subscriptions_new_agreement_overview_0".equals(tag)) {
          return new FragmentSubscriptionsNewAgreementOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_new_agreement_overview is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/fragment_subscriptions_new_agreement_success_0".equals(tag)) {
          return new FragmentSubscriptionsNewAgreementSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_new_agreement_success is invalid. Received: " + tag);
      }
      // Numbers 195 and 196: the one-off payment and its receipt.
      case 195: {
        if ("layout/fragment_subscriptions_one_off_payment_0".equals(tag)) {
          return new FragmentSubscriptionsOneOffPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_one_off_payment is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/fragment_subscriptions_one_off_receipt_0".equals(tag)) {
          return new FragmentSubscriptionsOneOffReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_one_off_receipt is invalid. Received: " + tag);
      }
      // Number 197: fragment_subscriptions_overview. Its grid views are at 414 to 417.
      case 197: {
        if ("layout/fragment_subscriptions_overview_0".equals(tag)) {
          return new FragmentSubscriptionsOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_overview is invalid. Received: " + tag);
      }
      // Number 198: fragment_subscriptions_payment_receipt builds ReceiptLoadingBinding.
      case 198: {
        if ("layout/fragment_subscriptions_payment_receipt_0".equals(tag)) {
          return new ReceiptLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_payment_receipt is invalid. Received: " + tag);
      }
      // Number 199 builds SubscriptionListBinding.
      case 199: {
        if ("layout/fragment_subscriptions_payments_list_0".equals(tag)) {
          return new SubscriptionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_payments_list is invalid. Received: " + tag);
      }
      // Number 200, the top of this block: (200 - 1) / 50 = 3, and the retry payment at 201 moves
      // to the next method.
      case 200: {
        if ("layout/fragment_subscriptions_recurring_payment_0".equals(tag)) {
          return new SubscriptionsRecurringPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_recurring_payment is invalid. Received: " + tag);
      }
    }
    // Every number from 151 to 200 has a case above.
    return null;
  }

  /*
   * Turns a layout id from 201 through 250 and its view's tag into the matching
   * view binding; a tag that does not fit the layout is rejected.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Literal labels from 201 to 250, each matched to its put call.
    switch(layoutId) {
      // (201 - 1) / 50 = 4. fragment_subscriptions_recurring_retry_payment builds
      // SubscriptionsRetryBinding, while 200 in the previous method builds
      // SubscriptionsRecurringPaymentBinding.
      case 201: {
        if ("layout/fragment_subscriptions_recurring_retry_payment_0".equals(tag)) {
          return new SubscriptionsRetryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_recurring_retry_payment is invalid. Received: " + tag);
      }
      // Number 202: fragment_subscriptions_refund_receipt. view_subscriptions_refund_receipt at
      // 419 builds SubscriptionReceiptBinding.
      case 202: {
        if ("layout/fragment_subscriptions_refund_receipt_0".equals(tag)) {
          return new FragmentSubscriptionsRefundReceiptBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_refund_receipt is invalid. Received: " + tag);
      }
      // Number 203: fragment_tip_a_friend.
      case 203: {
        if ("layout/fragment_tip_a_friend_0".equals(tag)) {
          return new FragmentTipAFriendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tip_a_friend is invalid. Received: " + tag);
      }
      // Number 204: fragment_view_invoice_pdf builds InvoiceOpenButtonBinding, and
      // view_invoice_receipt_content at 335 builds PdfViewBinding.
      case 204: {
        if ("layout/fragment_view_invoice_pdf_0".equals(tag)) {
          return new InvoiceOpenButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_invoice_pdf is invalid. Received: " + tag);
      }
      // Number 205: fragment_wallet builds WalletBinding. The wallet item layouts are at 249 to
      // 252.
      case 205: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new WalletBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/fragment_weshare_confirm_0".equals(tag)) {
          // This case (206, fragment_weshare_confirm) builds WeShareReceiptBinding, while 207
          // (fragment_weshare_receipt) builds FragmentWeshareReceiptBindingImpl. The names point the other way, so
          // a swap here would still compile but bind the wrong view fields.
          return new WeShareReceiptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weshare_confirm is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/fragment_weshare_receipt_0".equals(tag)) {
          return new FragmentWeshareReceiptBindingImpl(bindingComponent, view);
        }
        // Reached, for example, when the confirm layout's view is passed with id 207. Since the
        // class names cross over between 206 and 207, only the tag shows which layout a view came
        // from.
        throw new IllegalArgumentException("The tag for fragment_weshare_receipt is invalid. Received: " + tag);
      }
      // Number 208: fragment_weshare_transfer builds WeshareBinding. WeShareReceiptBinding at 206
      // differs from it in letter case as well as in name.
      case 208: {
        if ("layout/fragment_weshare_transfer_0".equals(tag)) {
          return new WeshareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weshare_transfer is invalid. Received: " + tag);
      }
      // Numbers 209 to 212 are the invoice list layouts. invoice_activity_info_item builds
      // InvoiceInfoBinding.
      case 209: {
        if ("layout/invoice_activity_info_item_0".equals(tag)) {
          return new InvoiceInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_activity_info_item is invalid. Received: " + tag);
      }
      // Number 210: invoice_activity_section_item.
      case 210: {
        if ("layout/invoice_activity_section_item_0".equals(tag)) {
          return new InvoiceActivitySectionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_activity_section_item is invalid. Received: " + tag);
      }
      // Number 211: invoice_article_list_item. subscriptions_invoice_article_list_item at 259 has
      // its own class.
      case 211: {
        if ("layout/invoice_article_list_item_0".equals(tag)) {
          return new InvoiceArticleListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_article_list_item is invalid. Received: " + tag);
      }
      // Number 212: invoice_vat_total_list_item. view_subscriptions_invoice_vat_total_list_item at
      // 413 builds VatTotalBinding.
      case 212: {
        if ("layout/invoice_vat_total_list_item_0".equals(tag)) {
          return new InvoiceVatTotalListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_vat_total_list_item is invalid. Received: " + tag);
      }
      // Number 213: item_account_transaction_details builds TransactionDetailsDisclaimerBinding.
      case 213: {
        if ("layout/item_account_transaction_details_0".equals(tag)) {
          return new TransactionDetailsDisclaimerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_account_transaction_details is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/item_activity_list_menu_option_0".equals(tag)) {
          // 214 and 215 map to OptionItemBinding and ItemActivityListRecentSearchesOptionsMenuItemBindingImpl, two distinct classes. The
          // trailing digit is part of the class name and must not be dropped when editing.
          return new OptionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_list_menu_option is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/item_activity_list_recent_searches_options_menu_item_0".equals(tag)) {
          return new ItemActivityListRecentSearchesOptionsMenuItemBindingImpl(bindingComponent, view);
        }
        // Reached when the plain menu option view, tagged layout/item_activity_list_menu_option_0,
        // is passed with id 215.
        throw new IllegalArgumentException("The tag for item_activity_list_recent_searches_options_menu_item is invalid. Received: " + tag);
      }
      // Numbers 216 and 217 are the card picker items: CardInfoBinding for payment cards and
      // PaymentSourceCardBinding for sending accounts.
      case 216: {
        if ("layout/item_card_picker_payment_card_0".equals(tag)) {
          return new CardInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_card_picker_payment_card is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/item_card_picker_sending_account_0".equals(tag)) {
          return new PaymentSourceCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_card_picker_sending_account is invalid. Received: " + tag);
      }
      // Number 218: item_connection builds ConnectionBinding.
      case 218: {
        if ("layout/item_connection_0".equals(tag)) {
          return new ConnectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_connection is invalid. Received: " + tag);
      }
      // Numbers 219 and 220: item_gifts_large_tile builds TileItemBinding and
      // item_gifts_small_tile builds TileBinding.
      case 219: {
        if ("layout/item_gifts_large_tile_0".equals(tag)) {
          return new TileItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gifts_large_tile is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/item_gifts_small_tile_0".equals(tag)) {
          return new TileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gifts_small_tile is invalid. Received: " + tag);
      }
      // Numbers 221 to 225 are the grid items. item_grid_box_contact builds BoxImageBinding.
      case 221: {
        if ("layout/item_grid_box_contact_0".equals(tag)) {
          return new BoxImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_box_contact is invalid. Received: " + tag);
      }
      // Number 222: item_grid_contact builds UserImageBinding, and view_rounded_user_image at 395
      // builds UserImageCardBinding.
      case 222: {
        if ("layout/item_grid_contact_0".equals(tag)) {
          return new UserImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_contact is invalid. Received: " + tag);
      }
      // Number 223 builds LoaderCardBinding.
      case 223: {
        if ("layout/item_grid_contact_loading_0".equals(tag)) {
          return new LoaderCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_contact_loading is invalid. Received: " + tag);
      }
      // Number 224: item_grid_contacts_error builds SimpleTextBinding.
      case 224: {
        if ("layout/item_grid_contacts_error_0".equals(tag)) {
          return new SimpleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_contacts_error is invalid. Received: " + tag);
      }
      // Number 225 builds InitSplitBinding.
      case 225: {
        if ("layout/item_grid_init_split_0".equals(tag)) {
          return new InitSplitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_init_split is invalid. Received: " + tag);
      }
      // Numbers 226 and 238 are the group and single request recipient items, built by
      // GroupRequestRecipientBinding and SingleRequestRecipientBinding.
      case 226: {
        if ("layout/item_group_request_recipient_0".equals(tag)) {
          return new GroupRequestRecipientBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_group_request_recipient is invalid. Received: " + tag);
      }
      // Number 227: item_licenses_list.
      case 227: {
        if ("layout/item_licenses_list_0".equals(tag)) {
          return new ItemLicensesListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_licenses_list is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/item_masked_number_0".equals(tag)) {
          // item_masked_number maps to ItemMaskedNumberBindingImpl. The pairing is fixed by this case
          // alone, not by any naming rule.
          return new ItemMaskedNumberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_masked_number is invalid. Received: " + tag);
      }
      // Number 229: item_menu_profile.
      case 229: {
        if ("layout/item_menu_profile_0".equals(tag)) {
          return new ItemMenuProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_menu_profile is invalid. Received: " + tag);
      }
      // Numbers 230 and 231: item_nearby_no_shops_found builds NoShopsFoundBinding and
      // item_nearby_shop builds NearbyShopBinding.
      case 230: {
        if ("layout/item_nearby_no_shops_found_0".equals(tag)) {
          return new NoShopsFoundBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_nearby_no_shops_found is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/item_nearby_shop_0".equals(tag)) {
          return new NearbyShopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_nearby_shop is invalid. Received: " + tag);
      }
      // Number 232: item_payment_card builds PaymentCardItemBinding, while view_chevron_button at
      // 293 builds PaymentCardBinding.
      case 232: {
        if ("layout/item_payment_card_0".equals(tag)) {
          return new PaymentCardItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_card is invalid. Received: " + tag);
      }
      // Number 233: item_receiver_bank_account builds ReceiverAccountBinding.
      case 233: {
        if ("layout/item_receiver_bank_account_0".equals(tag)) {
          return new ReceiverAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_receiver_bank_account is invalid. Received: " + tag);
      }
      // Number 234: item_recent_search builds RecentOptionBinding.
      case 234: {
        if ("layout/item_recent_search_0".equals(tag)) {
          return new RecentOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_search is invalid. Received: " + tag);
      }
      // Number 235 builds SendingAccountBinding.
      case 235: {
        if ("layout/item_sending_bank_account_0".equals(tag)) {
          return new SendingAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sending_bank_account is invalid. Received: " + tag);
      }
      // Numbers 236 and 237: item_shop_nearby and its loading item, built by ShopNearbyItemBinding
      // and ShopNearbyLoadingBinding.
      case 236: {
        if ("layout/item_shop_nearby_0".equals(tag)) {
          return new ShopNearbyItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_nearby is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/item_shop_nearby_loading_0".equals(tag)) {
          return new ShopNearbyLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_nearby_loading is invalid. Received: " + tag);
      }
      // Number 238: item_single_request_recipient.
      case 238: {
        if ("layout/item_single_request_recipient_0".equals(tag)) {
          return new SingleRequestRecipientBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_single_request_recipient is invalid. Received: " + tag);
      }
      // Numbers 239 to 247 are the subscriptions agreement items. The cancel button builds
      // ActionButtonBinding and the edit button at 241 builds SingleButtonBinding.
      case 239: {
        if ("layout/item_subscriptions_agreement_cancel_button_0".equals(tag)) {
          return new ActionButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_cancel_button is invalid. Received: " + tag);
      }
      // Number 240: item_subscriptions_agreement_contact builds ListItemViewBinding.
      case 240: {
        if ("layout/item_subscriptions_agreement_contact_0".equals(tag)) {
          return new ListItemViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_contact is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/item_subscriptions_agreement_edit_button_0".equals(tag)) {
          return new SingleButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_edit_button is invalid. Received: " + tag);
      }
      // Numbers 242 and 243: the information item and its header, each with its own Impl class.
      case 242: {
        if ("layout/item_subscriptions_agreement_information_0".equals(tag)) {
          return new ItemSubscriptionsAgreementInformationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_information is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/item_subscriptions_agreement_information_header_0".equals(tag)) {
          return new ItemSubscriptionsAgreementInformationHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_information_header is invalid. Received: " + tag);
      }
      // Number 244: item_subscriptions_agreement_no_payment_source.
      case 244: {
        if ("layout/item_subscriptions_agreement_no_payment_source_0".equals(tag)) {
          return new ItemSubscriptionsAgreementNoPaymentSourceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_no_payment_source is invalid. Received: " + tag);
      }
      // Number 245 builds SwitchListItemBinding. Its tag is compared letter for letter, so the
      // notication spelling in the literal must stay as it is.
      case 245: {
        if ("layout/item_subscriptions_agreement_notication_0".equals(tag)) {
          return new SwitchListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_notication is invalid. Received: " + tag);
      }
      // Number 246: item_subscriptions_agreement_payment_source_information.
      case 246: {
        if ("layout/item_subscriptions_agreement_payment_source_information_0".equals(tag)) {
          return new ItemSubscriptionsAgreementPaymentSourceInformationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_payment_source_information is invalid. Received: " + tag);
      }
      // Number 247: item_subscriptions_agreement_space.
      case 247: {
        if ("layout/item_subscriptions_agreement_space_0".equals(tag)) {
          return new ItemSubscriptionsAgreementSpaceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_space is invalid. Received: " + tag);
      }
      // Number 248: item_suggestions_option builds SuggestionOptionBinding, and
      // view_suggestions_options at 422 builds ViewSuggestionsOptionsBindingImpl.
      case 248: {
        if ("layout/item_suggestions_option_0".equals(tag)) {
          return new SuggestionOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_suggestions_option is invalid. Received: " + tag);
      }
      // Number 249: item_wallet_add_payment_source builds SendingMoneyBinding.
      case 249: {
        if ("layout/item_wallet_add_payment_source_0".equals(tag)) {
          return new SendingMoneyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_add_payment_source is invalid. Received: " + tag);
      }
      // Number 250, the top of this block: (250 - 1) / 50 = 4. item_wallet_empty_data builds
      // EmptyWalletDataBinding.
      case 250: {
        if ("layout/item_wallet_empty_data_0".equals(tag)) {
          return new EmptyWalletDataBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_empty_data is invalid. Received: " + tag);
      }
    }
    // Every number from 201 to 250 has a case above.
    return null;
  }

  
  /**
   * The constants for 251 to 300 are declared here, just before the method that uses them as
   * labels. Three of them, 279, 280 and 295, are also labels in getDataBinder(View[]).
   */
  private static final int LAYOUT_ITEMWALLETFAVOURITEPAYMENTSOURCEHEADER = 251;

  private static final int LAYOUT_ITEMWALLETOTHERPAYMENTSOURCESHEADER = 252;

  private static final int LAYOUT_LOADINGIMAGELAYOUT = 253;

  private static final int LAYOUT_PARTIALPAYMENTSEMPTY = 254;

  private static final int LAYOUT_POSFAILEDRECEIPTFRAGMENT = 255;

  /**
   * The fragement spelling here follows the layout names pos_full_reservation_receipt_fragement
   * and pos_partial_reservation_receipt_fragement, which the tag strings must match exactly.
   */
  private static final int LAYOUT_POSFULLRESERVATIONRECEIPTFRAGEMENT = 256;

  private static final int LAYOUT_POSPARTIALRESERVATIONRECEIPTFRAGEMENT = 257;

  private static final int LAYOUT_POSSUCCESSRECEIPTFRAGMENT = 258;

  private static final int LAYOUT_SUBSCRIPTIONSINVOICEARTICLELISTITEM = 259;

  private static final int LAYOUT_VIEWACCOUNTTEXTFIELD = 260;

  private static final int LAYOUT_VIEWACTIONCARDNOBUTTON = 261;

  private static final int LAYOUT_VIEWACTIONCARDONEBUTTON = 262;

  private static final int LAYOUT_VIEWACTIONCARDTWOBUTTON = 263;

  private static final int LAYOUT_VIEWACTIVITIESLOADERROR = 264;

  private static final int LAYOUT_VIEWACTIVITYHISTORYITEM = 265;

  private static final int LAYOUT_VIEWACTIVITYLISTSEARCHLOADING = 266;

  private static final int LAYOUT_VIEWADDPAYMENTSOURCE = 267;

  private static final int LAYOUT_VIEWADDRECIPIENTS = 268;

  private static final int LAYOUT_VIEWADDRESSABROADCOMPONENT = 269;

  private static final int LAYOUT_VIEWADDRESSDELIVERYSELECTIONITEMCOMPANY = 270;

  private static final int LAYOUT_VIEWADDRESSDELIVERYSELECTIONITEMHOME = 271;

  private static final int LAYOUT_VIEWADDRESSDELIVERYSELECTIONITEMOTHER = 272;

  private static final int LAYOUT_VIEWADDRESSPICKITEM = 273;

  private static final int LAYOUT_VIEWADDRESSPROTECTEDCOMPONENT = 274;

  private static final int LAYOUT_VIEWAPPSWITCHRECEIPTFAILED = 275;

  private static final int LAYOUT_VIEWAPPSWITCHRECEIPTPARTIALRESERVATION = 276;

  private static final int LAYOUT_VIEWAPPSWITCHRECEIPTRESERVATION = 277;

  private static final int LAYOUT_VIEWAPPSWITCHRECEIPTSUCCESS = 278;

  /**
   * 279 and the next constant, 280, are used by both getDataBinder overloads.
   */
  private static final int LAYOUT_VIEWAPPSWITCHRECEIPTTRANSACTIONDETAILS = 279;

  private static final int LAYOUT_VIEWAPPSWITCHSUCCESSRECEIPTTRANSACTIONDETAILS = 280;

  private static final int LAYOUT_VIEWBADGEINFO = 281;

  private static final int LAYOUT_VIEWBANKACCOUNTDETAILS = 282;

  private static final int LAYOUT_VIEWBASEACTIONCARD = 283;

  private static final int LAYOUT_VIEWBOXBOXDETAILS = 284;

  private static final int LAYOUT_VIEWBOXDETAILS = 285;

  private static final int LAYOUT_VIEWBOXMOBILEPAYUSERDETAILS = 286;

  private static final int LAYOUT_VIEWBOXOWNERDETAILS = 287;

  private static final int LAYOUT_VIEWBOXPAYINRECEIPT = 288;

  private static final int LAYOUT_VIEWBOXPAYOUTRECEIPTTOBANK = 289;

  private static final int LAYOUT_VIEWBOXPAYOUTRECEIPTTOMOBILEPAYUSER = 290;

  private static final int LAYOUT_VIEWBOXPAYOUTRECEIPTTOMYSHOP = 291;

  private static final int LAYOUT_VIEWBOXPAYOUTRECEIPTTRANSACTIONDETAILS = 292;

  private static final int LAYOUT_VIEWCHEVRONBUTTON = 293;

  private static final int LAYOUT_VIEWCOMMENT = 294;

  /**
   * 295 is the third constant in this group that is shared with getDataBinder(View[]).
   */
  private static final int LAYOUT_VIEWCONTACTCHIP = 295;

  private static final int LAYOUT_VIEWCONTACTPICKERSEARCHRESULTS = 296;

  private static final int LAYOUT_VIEWCOUNTRYSELECTIONITEM = 297;

  private static final int LAYOUT_VIEWDASHEDSEPARATOR = 298;

  private static final int LAYOUT_VIEWDATEPICKER = 299;

  /**
   * 300 is the last number that (n - 1) / 50 maps to 5.
   */
  private static final int LAYOUT_VIEWEDITCARDDETAILS = 300;
  
  /**
   * Creates the binding for layout ids 251 to 300 after checking the view's layout tag.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // The labels here are the constants declared above. If a constant's value differed from its
    // put call, that layout would find no case and the method would return null.
    switch (layoutId) {
      // (251 - 1) / 50 = 5. The favourite header builds FavouritePaymentSourceBinding, while the
      // other-sources header at 252 builds an Impl class.
      case  LAYOUT_ITEMWALLETFAVOURITEPAYMENTSOURCEHEADER: {
        if ("layout/item_wallet_favourite_payment_source_header_0".equals(tag)) {
          return new FavouritePaymentSourceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_favourite_payment_source_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWALLETOTHERPAYMENTSOURCESHEADER: {
        if ("layout/item_wallet_other_payment_sources_header_0".equals(tag)) {
          return new ItemWalletOtherPaymentSourcesHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_other_payment_sources_header is invalid. Received: " + tag);
      }
      // Number 253: loading_image_layout builds LoaderBinding.
      case  LAYOUT_LOADINGIMAGELAYOUT: {
        if ("layout/loading_image_layout_0".equals(tag)) {
          return new LoaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_image_layout is invalid. Received: " + tag);
      }
      // Number 254: partial_payments_empty builds PaymentsNoDataBinding.
      case  LAYOUT_PARTIALPAYMENTSEMPTY: {
        if ("layout/partial_payments_empty_0".equals(tag)) {
          return new PaymentsNoDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for partial_payments_empty is invalid. Received: " + tag);
      }
      // Numbers 255 to 258 are the four pos receipt fragments, each built by a class named after
      // its layout.
      case  LAYOUT_POSFAILEDRECEIPTFRAGMENT: {
        if ("layout/pos_failed_receipt_fragment_0".equals(tag)) {
          return new PosFailedReceiptFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pos_failed_receipt_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_POSFULLRESERVATIONRECEIPTFRAGEMENT: {
        if ("layout/pos_full_reservation_receipt_fragement_0".equals(tag)) {
          return new PosFullReservationReceiptFragementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pos_full_reservation_receipt_fragement is invalid. Received: " + tag);
      }
      case  LAYOUT_POSPARTIALRESERVATIONRECEIPTFRAGEMENT: {
        if ("layout/pos_partial_reservation_receipt_fragement_0".equals(tag)) {
          return new PosPartialReservationReceiptFragementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pos_partial_reservation_receipt_fragement is invalid. Received: " + tag);
      }
      case  LAYOUT_POSSUCCESSRECEIPTFRAGMENT: {
        if ("layout/pos_success_receipt_fragment_0".equals(tag)) {
          return new PosSuccessReceiptFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pos_success_receipt_fragment is invalid. Received: " + tag);
      }
      // Number 259: subscriptions_invoice_article_list_item.
      case  LAYOUT_SUBSCRIPTIONSINVOICEARTICLELISTITEM: {
        if ("layout/subscriptions_invoice_article_list_item_0".equals(tag)) {
          return new SubscriptionsInvoiceArticleListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subscriptions_invoice_article_list_item is invalid. Received: " + tag);
      }
      // Number 260: view_account_text_field builds PrefixNumberInputBinding.
      case  LAYOUT_VIEWACCOUNTTEXTFIELD: {
        if ("layout/view_account_text_field_0".equals(tag)) {
          return new PrefixNumberInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_text_field is invalid. Received: " + tag);
      }
      // Numbers 261 to 263 are the action card variants. The no-button one builds
      // PendingActionCardBinding, and view_base_action_card at 283 builds
      // ViewBaseActionCardBindingImpl.
      case  LAYOUT_VIEWACTIONCARDNOBUTTON: {
        if ("layout/view_action_card_no_button_0".equals(tag)) {
          return new PendingActionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_action_card_no_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACTIONCARDONEBUTTON: {
        if ("layout/view_action_card_one_button_0".equals(tag)) {
          return new ViewActionCardOneButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_action_card_one_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACTIONCARDTWOBUTTON: {
        if ("layout/view_action_card_two_button_0".equals(tag)) {
          return new ViewActionCardTwoButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_action_card_two_button is invalid. Received: " + tag);
      }
      // Number 264: view_activities_load_error builds LinearBinding, while
      // view_loyalty_memberships_load_error at 342 builds LinearLayoutBinding.
      case  LAYOUT_VIEWACTIVITIESLOADERROR: {
        if ("layout/view_activities_load_error_0".equals(tag)) {
          return new LinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_activities_load_error is invalid. Received: " + tag);
      }
      // Number 265: view_activity_history_item builds TransactionItemBinding, and
      // view_transaction_item_body at 426 builds ViewTransactionItemBodyBindingImpl.
      case  LAYOUT_VIEWACTIVITYHISTORYITEM: {
        if ("layout/view_activity_history_item_0".equals(tag)) {
          return new TransactionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_activity_history_item is invalid. Received: " + tag);
      }
      // Number 266 builds SearchLoadingBinding.
      case  LAYOUT_VIEWACTIVITYLISTSEARCHLOADING: {
        if ("layout/view_activity_list_search_loading_0".equals(tag)) {
          return new SearchLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_activity_list_search_loading is invalid. Received: " + tag);
      }
      // Number 267: view_add_payment_source builds ViewAddPaymentSourceBindingImpl, while
      // view_picker_add_payment_source at 368 builds AddPaymentSourceBinding.
      case  LAYOUT_VIEWADDPAYMENTSOURCE: {
        if ("layout/view_add_payment_source_0".equals(tag)) {
          return new ViewAddPaymentSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_add_payment_source is invalid. Received: " + tag);
      }
      // Number 268: view_add_recipients builds AddMoreRecipientsBinding.
      case  LAYOUT_VIEWADDRECIPIENTS: {
        if ("layout/view_add_recipients_0".equals(tag)) {
          return new AddMoreRecipientsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_add_recipients is invalid. Received: " + tag);
      }
      // Number 269: view_address_abroad_component builds AddressAbroadBinding, and
      // view_address_protected_component at 274 builds AddressProtectedBinding.
      case  LAYOUT_VIEWADDRESSABROADCOMPONENT: {
        if ("layout/view_address_abroad_component_0".equals(tag)) {
          return new AddressAbroadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_abroad_component is invalid. Received: " + tag);
      }
      // Numbers 270 to 272 are the delivery selection items. Company builds AddressBinding, home
      // builds AddressHomeItemBinding and other builds an Impl class.
      case  LAYOUT_VIEWADDRESSDELIVERYSELECTIONITEMCOMPANY: {
        if ("layout/view_address_delivery_selection_item_company_0".equals(tag)) {
          return new AddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_delivery_selection_item_company is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRESSDELIVERYSELECTIONITEMHOME: {
        if ("layout/view_address_delivery_selection_item_home_0".equals(tag)) {
          return new AddressHomeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_delivery_selection_item_home is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRESSDELIVERYSELECTIONITEMOTHER: {
        if ("layout/view_address_delivery_selection_item_other_0".equals(tag)) {
          return new ViewAddressDeliverySelectionItemOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_delivery_selection_item_other is invalid. Received: " + tag);
      }
      // Number 273: view_address_pick_item.
      case  LAYOUT_VIEWADDRESSPICKITEM: {
        if ("layout/view_address_pick_item_0".equals(tag)) {
          return new ViewAddressPickItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_pick_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRESSPROTECTEDCOMPONENT: {
        if ("layout/view_address_protected_component_0".equals(tag)) {
          return new AddressProtectedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_protected_component is invalid. Received: " + tag);
      }
      // Numbers 275 to 280 are the app-switch receipt views. The failed one builds
      // AppSwitchReceiptBinding.
      case  LAYOUT_VIEWAPPSWITCHRECEIPTFAILED: {
        if ("layout/view_app_switch_receipt_failed_0".equals(tag)) {
          return new AppSwitchReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_app_switch_receipt_failed is invalid. Received: " + tag);
      }
      // Numbers 276 and 277 build PartialReservationReceiptBinding and ReservationReceiptBinding.
      // view_pos_partial_reservation_receipt at 372 builds ReservationReceiptPartialBinding, a
      // third, similar name.
      case  LAYOUT_VIEWAPPSWITCHRECEIPTPARTIALRESERVATION: {
        if ("layout/view_app_switch_receipt_partial_reservation_0".equals(tag)) {
          return new PartialReservationReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_app_switch_receipt_partial_reservation is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAPPSWITCHRECEIPTRESERVATION: {
        if ("layout/view_app_switch_receipt_reservation_0".equals(tag)) {
          return new ReservationReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_app_switch_receipt_reservation is invalid. Received: " + tag);
      }
      // Number 278: view_app_switch_receipt_success.
      case  LAYOUT_VIEWAPPSWITCHRECEIPTSUCCESS: {
        if ("layout/view_app_switch_receipt_success_0".equals(tag)) {
          return new ViewAppSwitchReceiptSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_app_switch_receipt_success is invalid. Received: " + tag);
      }
      // Number 279 is one of the nine layouts whose binding takes an array of root views. Here the
      // single view is wrapped in a one-element array, while getDataBinder(View[]) passes the
      // caller's array to the same class.
      case  LAYOUT_VIEWAPPSWITCHRECEIPTTRANSACTIONDETAILS: {
        if ("layout/view_app_switch_receipt_transaction_details_0".equals(tag)) {
          return new ViewAppSwitchReceiptTransactionDetailsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_app_switch_receipt_transaction_details is invalid. Received: " + tag);
      }
      // Number 280, the second array-built layout in this block, wrapped in the same way as 279.
      case  LAYOUT_VIEWAPPSWITCHSUCCESSRECEIPTTRANSACTIONDETAILS: {
        if ("layout/view_app_switch_success_receipt_transaction_details_0".equals(tag)) {
          return new ViewAppSwitchSuccessReceiptTransactionDetailsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_app_switch_success_receipt_transaction_details is invalid. Received: " + tag);
      }
      // Number 281: view_badge_info builds TitleSubtitleIconBinding.
      case  LAYOUT_VIEWBADGEINFO: {
        if ("layout/view_badge_info_0".equals(tag)) {
          return new TitleSubtitleIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_badge_info is invalid. Received: " + tag);
      }
      // Number 282: view_bank_account_details builds BankAccountItemBinding.
      case  LAYOUT_VIEWBANKACCOUNTDETAILS: {
        if ("layout/view_bank_account_details_0".equals(tag)) {
          return new BankAccountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_bank_account_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASEACTIONCARD: {
        if ("layout/view_base_action_card_0".equals(tag)) {
          return new ViewBaseActionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_base_action_card is invalid. Received: " + tag);
      }
      // Numbers 284 to 292 are the box detail and receipt views. view_box_box_details builds
      // OccasionLogoItemBinding.
      case  LAYOUT_VIEWBOXBOXDETAILS: {
        if ("layout/view_box_box_details_0".equals(tag)) {
          return new OccasionLogoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_box_details is invalid. Received: " + tag);
      }
      // Number 285: view_box_details builds ImageBoxBinding.
      case  LAYOUT_VIEWBOXDETAILS: {
        if ("layout/view_box_details_0".equals(tag)) {
          return new ImageBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_details is invalid. Received: " + tag);
      }
      // Number 286 builds ImageTextDetailBinding.
      case  LAYOUT_VIEWBOXMOBILEPAYUSERDETAILS: {
        if ("layout/view_box_mobile_pay_user_details_0".equals(tag)) {
          return new ImageTextDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_mobile_pay_user_details is invalid. Received: " + tag);
      }
      // Number 287: view_box_owner_details builds OwnedByBinding.
      case  LAYOUT_VIEWBOXOWNERDETAILS: {
        if ("layout/view_box_owner_details_0".equals(tag)) {
          return new OwnedByBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_owner_details is invalid. Received: " + tag);
      }
      // Number 288: view_box_pay_in_receipt.
      case  LAYOUT_VIEWBOXPAYINRECEIPT: {
        if ("layout/view_box_pay_in_receipt_0".equals(tag)) {
          return new ViewBoxPayInReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_pay_in_receipt is invalid. Received: " + tag);
      }
      // Numbers 289 to 291 are the three box pay-out receipts. They build BoxPayOutReceiptBinding,
      // PayOutReceiptBinding and, for the shop case, an Impl class.
      case  LAYOUT_VIEWBOXPAYOUTRECEIPTTOBANK: {
        if ("layout/view_box_pay_out_receipt_to_bank_0".equals(tag)) {
          return new BoxPayOutReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_pay_out_receipt_to_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOXPAYOUTRECEIPTTOMOBILEPAYUSER: {
        if ("layout/view_box_pay_out_receipt_to_mobile_pay_user_0".equals(tag)) {
          return new PayOutReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_pay_out_receipt_to_mobile_pay_user is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOXPAYOUTRECEIPTTOMYSHOP: {
        if ("layout/view_box_pay_out_receipt_to_my_shop_0".equals(tag)) {
          return new ViewBoxPayOutReceiptToMyShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_pay_out_receipt_to_my_shop is invalid. Received: " + tag);
      }
      // Number 292: view_box_pay_out_receipt_transaction_details builds BoxDetailsBinding.
      case  LAYOUT_VIEWBOXPAYOUTRECEIPTTRANSACTIONDETAILS: {
        if ("layout/view_box_pay_out_receipt_transaction_details_0".equals(tag)) {
          return new BoxDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_pay_out_receipt_transaction_details is invalid. Received: " + tag);
      }
      // Number 293: view_chevron_button builds PaymentCardBinding.
      case  LAYOUT_VIEWCHEVRONBUTTON: {
        if ("layout/view_chevron_button_0".equals(tag)) {
          return new PaymentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chevron_button is invalid. Received: " + tag);
      }
      // Number 294: view_comment builds LoadingEditBinding.
      case  LAYOUT_VIEWCOMMENT: {
        if ("layout/view_comment_0".equals(tag)) {
          return new LoadingEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_comment is invalid. Received: " + tag);
      }
      // Number 295: view_contact_chip's binding also takes a root array. This path wraps the one
      // view, and the other overload passes the caller's array.
      case  LAYOUT_VIEWCONTACTCHIP: {
        if ("layout/view_contact_chip_0".equals(tag)) {
          return new RemainingContactsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_contact_chip is invalid. Received: " + tag);
      }
      // Number 296 builds ContactSearchBinding.
      case  LAYOUT_VIEWCONTACTPICKERSEARCHRESULTS: {
        if ("layout/view_contact_picker_search_results_0".equals(tag)) {
          return new ContactSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_picker_search_results is invalid. Received: " + tag);
      }
      // Number 297: view_country_selection_item.
      case  LAYOUT_VIEWCOUNTRYSELECTIONITEM: {
        if ("layout/view_country_selection_item_0".equals(tag)) {
          return new CountryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_country_selection_item is invalid. Received: " + tag);
      }
      // Number 298: view_dashed_separator builds DashedLineBinding.
      case  LAYOUT_VIEWDASHEDSEPARATOR: {
        if ("layout/view_dashed_separator_0".equals(tag)) {
          return new DashedLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dashed_separator is invalid. Received: " + tag);
      }
      // Number 299: view_date_picker.
      case  LAYOUT_VIEWDATEPICKER: {
        if ("layout/view_date_picker_0".equals(tag)) {
          return new ViewDatePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_date_picker is invalid. Received: " + tag);
      }
      // Number 300: view_edit_card_details builds ValidDateBinding. (300 - 1) / 50 = 5 makes it
      // the last case in this method.
      case  LAYOUT_VIEWEDITCARDDETAILS: {
        if ("layout/view_edit_card_details_0".equals(tag)) {
          return new ValidDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_edit_card_details is invalid. Received: " + tag);
      }
    }
    // Every constant from 251 to 300 appears as a label above.
    return null;
  }

  // Creates the binding for layout ids 301 to 350 after checking the root view's tag.
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view,
                                                           int viewId, Object tag) {
    // Switches on the numbers 301 to 350 as literals. The parameter is named viewId but carries
    // the internal layout number.
    switch(viewId) {
      // (301 - 1) / 50 = 6. view_empty_gifts_activity_list builds EmptyGiftsActivityBinding.
      case  301: {
        if ("layout/view_empty_gifts_activity_list_0".equals(tag)) {
          return new EmptyGiftsActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_gifts_activity_list is invalid. Received: " + tag);
      }
      // Number 302: view_empty_payment_source_picker_layout builds EmptyCardPickerBinding.
      case  302: {
        if ("layout/view_empty_payment_source_picker_layout_0".equals(tag)) {
          return new EmptyCardPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_payment_source_picker_layout is invalid. Received: " + tag);
      }
      // Number 303: view_explanation_item.
      case  303: {
        if ("layout/view_explanation_item_0".equals(tag)) {
          return new ViewExplanationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_explanation_item is invalid. Received: " + tag);
      }
      // Number 304: view_gift_card_help builds ProductHelpContactBinding.
      case  304: {
        if ("layout/view_gift_card_help_0".equals(tag)) {
          return new ProductHelpContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_card_help is invalid. Received: " + tag);
      }
      // Numbers 305 to 308 are the gift coupon views, built by CouponBinding, CouponsBinding,
      // CouponDetailBinding and CouponCardBinding in that order. The names are close, so this
      // order has to be kept.
      case  305: {
        if ("layout/view_gift_coupon_pending_completion_0".equals(tag)) {
          return new CouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_coupon_pending_completion is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/view_gift_coupon_strip_component_0".equals(tag)) {
          return new CouponsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_coupon_strip_component is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/view_gift_coupon_textual_0".equals(tag)) {
          return new CouponDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_coupon_textual is invalid. Received: " + tag);
      }
      case  308: {
        if ("layout/view_gift_coupon_visual_0".equals(tag)) {
          return new CouponCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_coupon_visual is invalid. Received: " + tag);
      }
      // Number 309: view_gift_historical_item builds ChevronListItemBinding, while
      // view_help_content_item at 330 builds ChevronRowBinding.
      case  309: {
        if ("layout/view_gift_historical_item_0".equals(tag)) {
          return new ChevronListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_historical_item is invalid. Received: " + tag);
      }
      // Numbers 310 and 311: the product details and info views, each with its own Impl class.
      case  310: {
        if ("layout/view_gift_product_details_0".equals(tag)) {
          return new ViewGiftProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_product_details is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/view_gift_product_info_0".equals(tag)) {
          return new ViewGiftProductInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_product_info is invalid. Received: " + tag);
      }
      // Number 312: view_gift_purchase_overview_order_line builds VatIncludedBinding.
      case  312: {
        if ("layout/view_gift_purchase_overview_order_line_0".equals(tag)) {
          return new VatIncludedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_purchase_overview_order_line is invalid. Received: " + tag);
      }
      // Number 313: view_gift_purchase_overview_seller_name builds SingleTextBinding, and 316
      // builds SingleTextAltBinding.
      case  313: {
        if ("layout/view_gift_purchase_overview_seller_name_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_purchase_overview_seller_name is invalid. Received: " + tag);
      }
      // Number 314 builds GiftsReceiptSellersBinding.
      case  314: {
        if ("layout/view_gift_receipt_sellers_0".equals(tag)) {
          return new GiftsReceiptSellersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_receipt_sellers is invalid. Received: " + tag);
      }
      // Numbers 315 to 317 are the gift vault items. The money gift item at 317 builds
      // GiftVaultCardBinding.
      case  315: {
        if ("layout/view_gift_vault_gift_card_item_0".equals(tag)) {
          return new ViewGiftVaultGiftCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_vault_gift_card_item is invalid. Received: " + tag);
      }
      // Number 316: view_gift_vault_history_header.
      case  316: {
        if ("layout/view_gift_vault_history_header_0".equals(tag)) {
          return new SingleTextAltBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_vault_history_header is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/view_gift_vault_money_gift_item_0".equals(tag)) {
          return new GiftVaultCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_vault_money_gift_item is invalid. Received: " + tag);
      }
      // Numbers 318 to 324 are the marketplace views. The action buttons build GiftButtonsBinding.
      case  318: {
        if ("layout/view_gifts_marketplace_action_buttons_0".equals(tag)) {
          return new GiftButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_marketplace_action_buttons is invalid. Received: " + tag);
      }
      // Numbers 319 and 322 build LargeProductsBinding and SmallProductsBinding, for the large and
      // the small items.
      case  319: {
        if ("layout/view_gifts_marketplace_large_items_0".equals(tag)) {
          return new LargeProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_marketplace_large_items is invalid. Received: " + tag);
      }
      // Number 320: view_gifts_marketplace_legal_info builds TextOnlyBindingImpl.
      case  320: {
        if ("layout/view_gifts_marketplace_legal_info_0".equals(tag)) {
          return new TextOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_marketplace_legal_info is invalid. Received: " + tag);
      }
      // Number 321 builds TextRowBinding.
      case  321: {
        if ("layout/view_gifts_marketplace_section_header_0".equals(tag)) {
          return new TextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_marketplace_section_header is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/view_gifts_marketplace_small_items_0".equals(tag)) {
          return new SmallProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_marketplace_small_items is invalid. Received: " + tag);
      }
      // Number 323: view_gifts_marketplace_sub_page_top builds SpaceBinding.
      case  323: {
        if ("layout/view_gifts_marketplace_sub_page_top_0".equals(tag)) {
          return new SpaceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_marketplace_sub_page_top is invalid. Received: " + tag);
      }
      // Number 324 builds SuperTileImageBinding.
      case  324: {
        if ("layout/view_gifts_marketplace_super_tile_item_0".equals(tag)) {
          return new SuperTileImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_marketplace_super_tile_item is invalid. Received: " + tag);
      }
      // Number 325: view_gifts_refund_receipt.
      case  325: {
        if ("layout/view_gifts_refund_receipt_0".equals(tag)) {
          return new ViewGiftsRefundReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_refund_receipt is invalid. Received: " + tag);
      }
      // Numbers 326 to 328 are the gift wrapping views. The intro builds FrameTextBinding.
      case  326: {
        if ("layout/view_gifts_wrapping_intro_0".equals(tag)) {
          return new FrameTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_wrapping_intro is invalid. Received: " + tag);
      }
      // Number 327: view_gifts_wrapping_section_header builds ReceiptTextBinding.
      case  327: {
        if ("layout/view_gifts_wrapping_section_header_0".equals(tag)) {
          return new ReceiptTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_wrapping_section_header is invalid. Received: " + tag);
      }
      // Number 328 builds GiftWrappingBinding, while fragment_gifts_wrapping at 99 builds
      // FragmentGiftsWrappingBindingImpl.
      case  328: {
        if ("layout/view_gifts_wrapping_tile_0".equals(tag)) {
          return new GiftWrappingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_wrapping_tile is invalid. Received: " + tag);
      }
      // Number 329: view_header_item. view_margin_xm_header_item at 343 builds FrameLayoutBinding.
      case  329: {
        if ("layout/view_header_item_0".equals(tag)) {
          return new ViewHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_header_item is invalid. Received: " + tag);
      }
      // Number 330 builds ChevronRowBinding.
      case  330: {
        if ("layout/view_help_content_item_0".equals(tag)) {
          return new ChevronRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_help_content_item is invalid. Received: " + tag);
      }
      // Numbers 331 and 332: view_info_box and view_information_outlined, each with its own Impl
      // class.
      case  331: {
        if ("layout/view_info_box_0".equals(tag)) {
          return new ViewInfoBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_info_box is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/view_information_outlined_0".equals(tag)) {
          return new ViewInformationOutlinedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_information_outlined is invalid. Received: " + tag);
      }
      // Number 333: view_invoice_contact_details builds TransactionBinding.
      case  333: {
        if ("layout/view_invoice_contact_details_0".equals(tag)) {
          return new TransactionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_invoice_contact_details is invalid. Received: " + tag);
      }
      // Numbers 334 to 336 are the invoice receipt views. Failure and success build Impl classes,
      // and the content view builds PdfViewBinding.
      case  334: {
        if ("layout/view_invoice_failure_receipt_0".equals(tag)) {
          return new ViewInvoiceFailureReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_invoice_failure_receipt is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/view_invoice_receipt_content_0".equals(tag)) {
          return new PdfViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_invoice_receipt_content is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/view_invoice_success_receipt_0".equals(tag)) {
          return new ViewInvoiceSuccessReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_invoice_success_receipt is invalid. Received: " + tag);
      }
      // Number 337: view_list_item_with_toggle builds ListItemSwitchBinding.
      case  337: {
        if ("layout/view_list_item_with_toggle_0".equals(tag)) {
          return new ListItemSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_item_with_toggle is invalid. Received: " + tag);
      }
      // Number 338: view_loader_with_checkmark is one of the nine array-built layouts, so
      // LoadingAnimationBinding gets a one-element array here.
      case  338: {
        if ("layout/view_loader_with_checkmark_0".equals(tag)) {
          return new LoadingAnimationBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_loader_with_checkmark is invalid. Received: " + tag);
      }
      // Number 339 builds ToggleButtonsBinding.
      case  339: {
        if ("layout/view_local_toggle_item_0".equals(tag)) {
          return new ToggleButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_local_toggle_item is invalid. Received: " + tag);
      }
      // Number 340: view_log_entry_item builds SingleLineBinding.
      case  340: {
        if ("layout/view_log_entry_item_0".equals(tag)) {
          return new SingleLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_log_entry_item is invalid. Received: " + tag);
      }
      // Numbers 341 and 342: the empty and load-error views for loyalty memberships, built by
      // SimpleLinearBinding and LinearLayoutBinding.
      case  341: {
        if ("layout/view_loyalty_memberships_empty_0".equals(tag)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_memberships_empty is invalid. Received: " + tag);
      }
      case  342: {
        if ("layout/view_loyalty_memberships_load_error_0".equals(tag)) {
          return new LinearLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loyalty_memberships_load_error is invalid. Received: " + tag);
      }
      // Number 343: view_margin_xm_header_item.
      case  343: {
        if ("layout/view_margin_xm_header_item_0".equals(tag)) {
          return new FrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_margin_xm_header_item is invalid. Received: " + tag);
      }
      // Numbers 344 and 345 are the money gift pay-out receipts. The myshop variant builds
      // ShopAndNgoReceiptBinding and the self variant builds PayoutReceiptBindingImpl.
      case  344: {
        if ("layout/view_money_gift_pay_out_myshop_receipt_0".equals(tag)) {
          return new ShopAndNgoReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_money_gift_pay_out_myshop_receipt is invalid. Received: " + tag);
      }
      case  345: {
        if ("layout/view_money_gift_payout_self_receipt_0".equals(tag)) {
          return new PayoutReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_money_gift_payout_self_receipt is invalid. Received: " + tag);
      }
      // Numbers 346 and 350: view_mp_user_item builds RecipientBinding and view_non_mp_user_item
      // builds RecipientItemBinding.
      case  346: {
        if ("layout/view_mp_user_item_0".equals(tag)) {
          return new RecipientBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mp_user_item is invalid. Received: " + tag);
      }
      // Number 347: view_myshop_receipt.
      case  347: {
        if ("layout/view_myshop_receipt_0".equals(tag)) {
          return new ViewMyshopReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_myshop_receipt is invalid. Received: " + tag);
      }
      // Number 348: view_nearby_shops_error.
      case  348: {
        if ("layout/view_nearby_shops_error_0".equals(tag)) {
          return new ViewNearbyShopsErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_nearby_shops_error is invalid. Received: " + tag);
      }
      // Number 349: view_new_payment_source_picker builds SourceListBinding, while
      // view_payment_source_picker at 365 builds PaymentSourcesBinding.
      case  349: {
        if ("layout/view_new_payment_source_picker_0".equals(tag)) {
          return new SourceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_new_payment_source_picker is invalid. Received: " + tag);
      }
      // Number 350, the last case in this method: (350 - 1) / 50 = 6.
      case  350: {
        if ("layout/view_non_mp_user_item_0".equals(tag)) {
          return new RecipientItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_non_mp_user_item is invalid. Received: " + tag);
      }
    }
    // Every number from 301 to 350 has a case above.
    return null;
  }

    // Creates the binding for layout ids 351-400 after checking the view's layout tag.
    private final ViewDataBinding internalGetViewDataBinding7(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // Id, tag and binding class must stay in step. The id picks the case, the tag confirms the
        // view really came from that layout, and the class decides which views get bound. Binding
        // class names don't follow layout names (view_online_receipt_failed builds
        // ViewOnlineReceiptFailedBindingImpl), so a case can't be checked against its layout by name alone.
        switch (layoutId) {
            // (351 - 1) / 50 = 7. These cases have no braces and each ends in a return or a throw,
            // so none runs into the next; the default at the end returns null.
            case 351:
                if ("layout/view_online_payment_failure_receipt_0".equals(tag)) {
                    return new ViewOnlinePaymentFailureReceiptBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_online_payment_failure_receipt is invalid. Received: " + tag);
            // Number 352: view_online_payment_success_receipt builds OnlineReceiptBinding.
            case 352:
                if ("layout/view_online_payment_success_receipt_0".equals(tag)) {
                    return new OnlineReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_online_payment_success_receipt is invalid. Received: " + tag);
            // Number 353: view_online_receipt_delivery_details builds PaymentDetailsBinding.
            case 353:
                if ("layout/view_online_receipt_delivery_details_0".equals(tag)) {
                    return new PaymentDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_online_receipt_delivery_details is invalid. Received: " + tag);
            case 354:
                if ("layout/view_online_receipt_failed_0".equals(tag)) {
                    return new ViewOnlineReceiptFailedBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_online_receipt_failed is invalid. Received: " + tag);
            // Number 355: view_online_receipt_success.
            case 355:
                if ("layout/view_online_receipt_success_0".equals(tag)) {
                    return new ViewOnlineReceiptSuccessBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_online_receipt_success is invalid. Received: " + tag);
            // Number 356 is an array-built layout. The single view is wrapped here, in line with
            // the array path in getDataBinder(View[]).
            case 356:
                if ("layout/view_online_receipt_transaction_details_0".equals(tag)) {
                    return new ViewOnlineReceiptTransactionDetailsBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_online_receipt_transaction_details is invalid. Received: " + tag);
            // Number 357: view_p2b_partial_reservation_receipt_header builds
            // P2bSuccessReceiptBinding.
            case 357:
                if ("layout/view_p2b_partial_reservation_receipt_header_0".equals(tag)) {
                    return new P2bSuccessReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_p2b_partial_reservation_receipt_header is invalid. Received: " + tag);
            // Number 358: view_p2b_receipt_header builds SuccessReceiptBindingImpl, while
            // view_shop_and_ngo_success_receipt at 408 builds SuccessReceiptBinding. The two names
            // differ only by the suffix.
            case 358:
                if ("layout/view_p2b_receipt_header_0".equals(tag)) {
                    return new SuccessReceiptBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_p2b_receipt_header is invalid. Received: " + tag);
            // Number 359 builds TextLabelBinding.
            case 359:
                if ("layout/view_p2b_receipt_message_0".equals(tag)) {
                    return new TextLabelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_p2b_receipt_message is invalid. Received: " + tag);
            // Number 360, another array-built layout, wrapped in the same way.
            case 360:
                if ("layout/view_p2b_receipt_transaction_details_0".equals(tag)) {
                    return new ViewP2bReceiptTransactionDetailsBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_p2b_receipt_transaction_details is invalid. Received: " + tag);
            // Number 361: view_p2b_reservation_receipt_header.
            case 361:
                if ("layout/view_p2b_reservation_receipt_header_0".equals(tag)) {
                    return new ViewP2bReservationReceiptHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_p2b_reservation_receipt_header is invalid. Received: " + tag);
            // Numbers 362 and 363: view_p2p_receipt builds ReceiptConfirmBinding and
            // view_p2p_request_confirm_receipt builds ReceiptBottomSheetBinding.
            case 362:
                if ("layout/view_p2p_receipt_0".equals(tag)) {
                    return new ReceiptConfirmBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_p2p_receipt is invalid. Received: " + tag);
            case 363:
                if ("layout/view_p2p_request_confirm_receipt_0".equals(tag)) {
                    return new ReceiptBottomSheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_p2p_request_confirm_receipt is invalid. Received: " + tag);
            // Number 364: view_payment_card builds MaskedCardBinding.
            case 364:
                if ("layout/view_payment_card_0".equals(tag)) {
                    return new MaskedCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_payment_card is invalid. Received: " + tag);
            // Numbers 365 and 366: the payment source picker and its header, built by
            // PaymentSourcesBinding and HeaderBinding.
            case 365:
                if ("layout/view_payment_source_picker_0".equals(tag)) {
                    return new PaymentSourcesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_payment_source_picker is invalid. Received: " + tag);
            case 366:
                if ("layout/view_payment_source_picker_header_0".equals(tag)) {
                    return new HeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_payment_source_picker_header is invalid. Received: " + tag);
            // Numbers 367 and 368: view_picker_add_card builds AddCardBinding and
            // view_picker_add_payment_source builds AddPaymentSourceBinding.
            case 367:
                if ("layout/view_picker_add_card_0".equals(tag)) {
                    return new AddCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_picker_add_card is invalid. Received: " + tag);
            case 368:
                if ("layout/view_picker_add_payment_source_0".equals(tag)) {
                    return new AddPaymentSourceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_picker_add_payment_source is invalid. Received: " + tag);
            // Numbers 369 to 377 are the pos receipt views. The failed receipt builds
            // P2bReceiptBinding.
            case 369:
                if ("layout/view_pos_failed_receipt_0".equals(tag)) {
                    return new P2bReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pos_failed_receipt is invalid. Received: " + tag);
            // Number 370 builds PosFullReservationReceiptBinding, and its header at 371 builds
            // ReceiptLogoBindingImpl.
            case 370:
                if ("layout/view_pos_full_reservation_receipt_0".equals(tag)) {
                    return new PosFullReservationReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pos_full_reservation_receipt is invalid. Received: " + tag);
            case 371:
                if ("layout/view_pos_full_reservation_receipt_header_0".equals(tag)) {
                    return new ReceiptLogoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pos_full_reservation_receipt_header is invalid. Received: " + tag);
            // Numbers 372 and 373: the partial reservation receipt and its header, built by
            // ReservationReceiptPartialBinding and ReceiptSuccessBinding.
            case 372:
                if ("layout/view_pos_partial_reservation_receipt_0".equals(tag)) {
                    return new ReservationReceiptPartialBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pos_partial_reservation_receipt is invalid. Received: " + tag);
            case 373:
                if ("layout/view_pos_partial_reservation_receipt_header_0".equals(tag)) {
                    return new ReceiptSuccessBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pos_partial_reservation_receipt_header is invalid. Received: " + tag);
            // Number 374: view_pos_receipt_transaction_details builds ClickableTextsBinding with a
            // one-element root array.
            case 374:
                if ("layout/view_pos_receipt_transaction_details_0".equals(tag)) {
                    return new ClickableTextsBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_pos_receipt_transaction_details is invalid. Received: " + tag);
            // Numbers 375 to 377: the success receipt, its header and its transaction details.
            // Only 377 takes a root array.
            case 375:
                if ("layout/view_pos_success_receipt_0".equals(tag)) {
                    return new ViewPosSuccessReceiptBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pos_success_receipt is invalid. Received: " + tag);
            case 376:
                if ("layout/view_pos_success_receipt_header_0".equals(tag)) {
                    return new ViewPosSuccessReceiptHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pos_success_receipt_header is invalid. Received: " + tag);
            case 377:
                if ("layout/view_pos_success_receipt_transaction_details_0".equals(tag)) {
                    return new ViewPosSuccessReceiptTransactionDetailsBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_pos_success_receipt_transaction_details is invalid. Received: " + tag);
            // Number 378: view_purchase_gift_success_receipt builds GiftReceiptPurchaseBinding.
            case 378:
                if ("layout/view_purchase_gift_success_receipt_0".equals(tag)) {
                    return new GiftReceiptPurchaseBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_purchase_gift_success_receipt is invalid. Received: " + tag);
            // Number 379 builds PurchaseOverviewBinding.
            case 379:
                if ("layout/view_purchase_summary_details_0".equals(tag)) {
                    return new PurchaseOverviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_purchase_summary_details is invalid. Received: " + tag);
            // Numbers 380 to 395 are receipt building blocks. view_receipt_amount builds
            // AmountBinding.
            case 380:
                if ("layout/view_receipt_amount_0".equals(tag)) {
                    return new AmountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_amount is invalid. Received: " + tag);
            // Number 381: view_receipt_attached_image builds FrameImageBinding.
            case 381:
                if ("layout/view_receipt_attached_image_0".equals(tag)) {
                    return new FrameImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_attached_image is invalid. Received: " + tag);
            case 382:
                if ("layout/view_receipt_attached_message_0".equals(tag)) {
                    // EmojiTextBinding belongs to the attached-message layout and
                    // ViewReceiptReceivedMessageBindingImpl to the received-message layout at 390. The two similar
                    // names are easy to swap, so each must stay with its own tag.
                    return new EmojiTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_attached_message is invalid. Received: " + tag);
            // Number 383: view_receipt_bottom_with_transaction_details builds
            // TransactionDetailsDashedBinding.
            case 383:
                if ("layout/view_receipt_bottom_with_transaction_details_0".equals(tag)) {
                    return new TransactionDetailsDashedBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_bottom_with_transaction_details is invalid. Received: " + tag);
            // Numbers 384 and 387 build DateTextBindingImpl and DateTextBinding. view_receipt_date
            // takes the Impl class and view_receipt_details_date the other.
            case 384:
                if ("layout/view_receipt_date_0".equals(tag)) {
                    return new DateTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_date is invalid. Received: " + tag);
            // Numbers 385 to 389 are the receipt detail views. The account-to-account one builds
            // AccountTransactionDetailsBinding.
            case 385:
                if ("layout/view_receipt_details_account_to_account_transaction_0".equals(tag)) {
                    return new AccountTransactionDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_details_account_to_account_transaction is invalid. Received: " + tag);
            // Number 386: view_receipt_details_card_transaction.
            case 386:
                if ("layout/view_receipt_details_card_transaction_0".equals(tag)) {
                    return new ViewReceiptDetailsCardTransactionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_details_card_transaction is invalid. Received: " + tag);
            // Number 387 takes DateTextBinding, not the Impl class used at 384.
            case 387:
                if ("layout/view_receipt_details_date_0".equals(tag)) {
                    return new DateTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_details_date is invalid. Received: " + tag);
            // Number 388: view_receipt_details_id builds PosSuccessPaymentIdBinding.
            case 388:
                if ("layout/view_receipt_details_id_0".equals(tag)) {
                    return new PosSuccessPaymentIdBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_details_id is invalid. Received: " + tag);
            // Number 389 builds ReceiptInfoBinding.
            case 389:
                if ("layout/view_receipt_details_sending_account_transaction_0".equals(tag)) {
                    return new ReceiptInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_details_sending_account_transaction is invalid. Received: " + tag);
            // Number 390, the received-message layout that pairs with the attached-message layout
            // at 382.
            case 390:
                if ("layout/view_receipt_received_message_0".equals(tag)) {
                    return new ViewReceiptReceivedMessageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_received_message is invalid. Received: " + tag);
            // Number 391: view_receipt_recipient builds P2bReceiptTransactionDetailsBinding.
            case 391:
                if ("layout/view_receipt_recipient_0".equals(tag)) {
                    return new P2bReceiptTransactionDetailsBinding(bindingComponent, view);
                }
                // Reached, for example, when the request recipient view, tagged
                // layout/view_receipt_request_recipient_0, is passed with id 391.
                throw new IllegalArgumentException("The tag for view_receipt_recipient is invalid. Received: " + tag);
            // Number 392: view_receipt_request_recipient builds RecipientDetailsBinding.
            case 392:
                if ("layout/view_receipt_request_recipient_0".equals(tag)) {
                    return new RecipientDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_request_recipient is invalid. Received: " + tag);
            // Number 393: view_receipt_title builds ReceiptLabelBinding.
            case 393:
                if ("layout/view_receipt_title_0".equals(tag)) {
                    return new ReceiptLabelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_title is invalid. Received: " + tag);
            // Number 394: view_request_transaction_details builds TransactionReceiptBinding.
            case 394:
                if ("layout/view_request_transaction_details_0".equals(tag)) {
                    return new TransactionReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_request_transaction_details is invalid. Received: " + tag);
            // Number 395: view_rounded_user_image.
            case 395:
                if ("layout/view_rounded_user_image_0".equals(tag)) {
                    return new UserImageCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_rounded_user_image is invalid. Received: " + tag);
            // Number 396: view_screen_cannot_be_loaded_error builds RefreshLabelsBinding.
            case 396:
                if ("layout/view_screen_cannot_be_loaded_error_0".equals(tag)) {
                    return new RefreshLabelsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_screen_cannot_be_loaded_error is invalid. Received: " + tag);
            // Number 397: view_search_result_item builds ContactPickerItemBindingImpl.
            case 397:
                if ("layout/view_search_result_item_0".equals(tag)) {
                    return new ContactPickerItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_search_result_item is invalid. Received: " + tag);
            // Numbers 398 and 399 are the two send-via components. The code variant builds
            // GiftDeliveryOptionsBinding.
            case 398:
                if ("layout/view_send_via_code_component_0".equals(tag)) {
                    return new GiftDeliveryOptionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_send_via_code_component is invalid. Received: " + tag);
            case 399:
                if ("layout/view_send_via_mobilepay_component_0".equals(tag)) {
                    return new SendViaMobilePayBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_send_via_mobilepay_component is invalid. Received: " + tag);
            // Number 400, the top of this block: (400 - 1) / 50 = 7, whereas 401 gives 8.
            case 400:
                if ("layout/view_set_card_favorite_setting_0".equals(tag)) {
                    return new EditCardSwitchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_set_card_favorite_setting is invalid. Received: " + tag);
            // Only a number without a case lands here, and every number from 351 to 400 has one.
            default:
                return null;
        }
    }

  /**
   * Five constants from the range 301–400, where the methods switch on literals, are declared here
   * because getDataBinder(View[]) uses them as labels. Each must match its put call, for example
   * 338 for view_loader_with_checkmark.
   */
  private static final int LAYOUT_VIEWLOADERWITHCHECKMARK = 338;

  private static final int LAYOUT_VIEWONLINERECEIPTTRANSACTIONDETAILS = 356;

  private static final int LAYOUT_VIEWP2BRECEIPTTRANSACTIONDETAILS = 360;

  private static final int LAYOUT_VIEWPOSRECEIPTTRANSACTIONDETAILS = 374;

  private static final int LAYOUT_VIEWPOSSUCCESSRECEIPTTRANSACTIONDETAILS = 377;

  /**
   * The numbers 401 to 428 are the labels in internalGetViewDataBinding8, and 418 is also a label
   * in getDataBinder(View[]).
   */
  private static final int LAYOUT_VIEWSETTINGSDELIVERYADDRESSITEM = 401;

  private static final int LAYOUT_VIEWSETTINGSDELIVERYADDRESSITEMCOMPANY = 402;

  private static final int LAYOUT_VIEWSETTINGSDELIVERYADDRESSITEMHOME = 403;

  private static final int LAYOUT_VIEWSETTINGSDELIVERYADDRESSITEMOTHER = 404;

  private static final int LAYOUT_VIEWSHOPANDNGOFAILRECEIPT = 405;

  private static final int LAYOUT_VIEWSHOPANDNGORECEIPTCONTENT = 406;

  private static final int LAYOUT_VIEWSHOPANDNGORECEIPTDATETIME = 407;

  private static final int LAYOUT_VIEWSHOPANDNGOSUCCESSRECEIPT = 408;

  private static final int LAYOUT_VIEWSIMPLETRANSACTIONDETAILS = 409;

  private static final int LAYOUT_VIEWSTOREBOXSETTINGCOMPONENT = 410;

  private static final int LAYOUT_VIEWSUBSCRIPTIONSFAILEDRECEIPT = 411;

  private static final int LAYOUT_VIEWSUBSCRIPTIONSINVOICE = 412;

  private static final int LAYOUT_VIEWSUBSCRIPTIONSINVOICEVATTOTALLISTITEM = 413;

  private static final int LAYOUT_VIEWSUBSCRIPTIONSOVERVIEWGRIDAGREEMENT = 414;

  private static final int LAYOUT_VIEWSUBSCRIPTIONSOVERVIEWGRIDHEADER = 415;

  private static final int LAYOUT_VIEWSUBSCRIPTIONSOVERVIEWNOACTIVEAGREEMENTS = 416;

  private static final int LAYOUT_VIEWSUBSCRIPTIONSOVERVIEWSEARCHRESULTS = 417;

  /**
   * 418, view_subscriptions_payment_data, is the only array-built layout in the last block.
   */
  private static final int LAYOUT_VIEWSUBSCRIPTIONSPAYMENTDATA = 418;

  private static final int LAYOUT_VIEWSUBSCRIPTIONSREFUNDRECEIPT = 419;

  private static final int LAYOUT_VIEWSUBSCRIPTIONSRESERVATIONRECEIPT = 420;

  private static final int LAYOUT_VIEWSUBSCRIPTIONSSUCCESSRECEIPT = 421;

  private static final int LAYOUT_VIEWSUGGESTIONSOPTIONS = 422;

  private static final int LAYOUT_VIEWTOGGLEITEM = 423;

  private static final int LAYOUT_VIEWTRANSACTIONDETAILS = 424;

  private static final int LAYOUT_VIEWTRANSACTIONDETAILSSENDERACCOUNT = 425;

  private static final int LAYOUT_VIEWTRANSACTIONITEMBODY = 426;

  private static final int LAYOUT_VIEWUSEMOBILEPAYADDRESSDATA = 427;

  /**
   * 428 is the highest number in the static block: (428 - 1) / 50 = 8.
   */
  private static final int LAYOUT_VIEWWESHARERECEIPT = 428;

  /**
   * Entry point for layouts whose binding is built from several root views. It looks up the number
   * in the same way as the single-view path, reads the tag of the first root only, and handles
   * just the nine array-built layouts: 279, 280, 295, 338, 356, 360, 374, 377 and 418.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // 0 means the layout has no entry in this mapper's table.
    int internalId = internalLayoutIdLookup.get(layoutId);
    if (internalId > 0) {
      // Only the first root's tag is checked. The other roots in the array reach the constructor
      // without any check.
      final Object tag = views[0].getTag();
      // A missing tag raises a RuntimeException, which is kept apart from the
      // IllegalArgumentException raised for a tag that names the wrong layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no grouping by 50 here; all nine cases sit in one switch. A known layout outside
      // them, such as fragment_home at 105, leaves the switch and gets null.
      switch(internalId) {
        case  LAYOUT_VIEWAPPSWITCHRECEIPTTRANSACTIONDETAILS: {
          if ("layout/view_app_switch_receipt_transaction_details_0".equals(tag)) {
            // The caller's array is passed as it is, where the single-view path builds a
            // one-element array.
            return new ViewAppSwitchReceiptTransactionDetailsBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_app_switch_receipt_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPSWITCHSUCCESSRECEIPTTRANSACTIONDETAILS: {
          if ("layout/view_app_switch_success_receipt_transaction_details_0".equals(tag)) {
            return new ViewAppSwitchSuccessReceiptTransactionDetailsBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_app_switch_success_receipt_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONTACTCHIP: {
          if ("layout/view_contact_chip_0".equals(tag)) {
            return new RemainingContactsBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_contact_chip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADERWITHCHECKMARK: {
          if ("layout/view_loader_with_checkmark_0".equals(tag)) {
            return new LoadingAnimationBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_loader_with_checkmark is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWONLINERECEIPTTRANSACTIONDETAILS: {
          if ("layout/view_online_receipt_transaction_details_0".equals(tag)) {
            return new ViewOnlineReceiptTransactionDetailsBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_online_receipt_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWP2BRECEIPTTRANSACTIONDETAILS: {
          if ("layout/view_p2b_receipt_transaction_details_0".equals(tag)) {
            return new ViewP2bReceiptTransactionDetailsBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_p2b_receipt_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOSRECEIPTTRANSACTIONDETAILS: {
          if ("layout/view_pos_receipt_transaction_details_0".equals(tag)) {
            return new ClickableTextsBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_pos_receipt_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOSSUCCESSRECEIPTTRANSACTIONDETAILS: {
          if ("layout/view_pos_success_receipt_transaction_details_0".equals(tag)) {
            return new ViewPosSuccessReceiptTransactionDetailsBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_pos_success_receipt_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSUBSCRIPTIONSPAYMENTDATA: {
          if ("layout/view_subscriptions_payment_data_0".equals(tag)) {
            return new ReceiptAgreementBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_subscriptions_payment_data is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a layout missing from the table or for a known layout that is not one of the
    // nine array-built layouts.
    return null;
  }

  /**
   * Handles the numbers 401 to 428. This last block is the shortest, 28 layouts, because 428 - 400
   * = 28.
   */
  private final ViewDataBinding internalGetViewDataBinding8(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // The labels are the constants declared after internalGetViewDataBinding7.
    switch(internalId) {
      // (401 - 1) / 50 = 8. The four settings delivery address items follow: the plain, home and
      // other variants build Impl classes, and the company variant at 402 builds
      // CompanyAddressItemBinding.
      case  LAYOUT_VIEWSETTINGSDELIVERYADDRESSITEM: {
        if ("layout/view_settings_delivery_address_item_0".equals(tag)) {
          return new ViewSettingsDeliveryAddressItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_delivery_address_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSETTINGSDELIVERYADDRESSITEMCOMPANY: {
        if ("layout/view_settings_delivery_address_item_company_0".equals(tag)) {
          return new CompanyAddressItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_delivery_address_item_company is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSETTINGSDELIVERYADDRESSITEMHOME: {
        if ("layout/view_settings_delivery_address_item_home_0".equals(tag)) {
          return new ViewSettingsDeliveryAddressItemHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_delivery_address_item_home is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSETTINGSDELIVERYADDRESSITEMOTHER: {
        if ("layout/view_settings_delivery_address_item_other_0".equals(tag)) {
          return new ViewSettingsDeliveryAddressItemOtherBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_delivery_address_item_other is invalid. Received: " + tag);
      }
      // Numbers 405 to 408 are the shop_and_ngo views. The fail receipt builds
      // PaymentReceiptBinding.
      case  LAYOUT_VIEWSHOPANDNGOFAILRECEIPT: {
        if ("layout/view_shop_and_ngo_fail_receipt_0".equals(tag)) {
          return new PaymentReceiptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_and_ngo_fail_receipt is invalid. Received: " + tag);
      }
      // Number 406 builds ReceiptDetailsBinding.
      case  LAYOUT_VIEWSHOPANDNGORECEIPTCONTENT: {
        if ("layout/view_shop_and_ngo_receipt_content_0".equals(tag)) {
          return new ReceiptDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_and_ngo_receipt_content is invalid. Received: " + tag);
      }
      // Number 407 builds ReceiptDateTimeBinding.
      case  LAYOUT_VIEWSHOPANDNGORECEIPTDATETIME: {
        if ("layout/view_shop_and_ngo_receipt_date_time_0".equals(tag)) {
          return new ReceiptDateTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_and_ngo_receipt_date_time is invalid. Received: " + tag);
      }
      // Number 408 builds SuccessReceiptBinding, not the Impl class used at 358.
      case  LAYOUT_VIEWSHOPANDNGOSUCCESSRECEIPT: {
        if ("layout/view_shop_and_ngo_success_receipt_0".equals(tag)) {
          return new SuccessReceiptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_and_ngo_success_receipt is invalid. Received: " + tag);
      }
      // Number 409: view_simple_transaction_details.
      case  LAYOUT_VIEWSIMPLETRANSACTIONDETAILS: {
        if ("layout/view_simple_transaction_details_0".equals(tag)) {
          return new ViewSimpleTransactionDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_simple_transaction_details is invalid. Received: " + tag);
      }
      // Number 410 builds ProductPaymentBinding.
      case  LAYOUT_VIEWSTOREBOXSETTINGCOMPONENT: {
        if ("layout/view_storebox_setting_component_0".equals(tag)) {
          return new ProductPaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_storebox_setting_component is invalid. Received: " + tag);
      }
      // Numbers 411 to 421 are the subscriptions views. The failed receipt builds
      // P2bReceiptDetailsBinding.
      case  LAYOUT_VIEWSUBSCRIPTIONSFAILEDRECEIPT: {
        if ("layout/view_subscriptions_failed_receipt_0".equals(tag)) {
          return new P2bReceiptDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_failed_receipt is invalid. Received: " + tag);
      }
      // Number 412: view_subscriptions_invoice.
      case  LAYOUT_VIEWSUBSCRIPTIONSINVOICE: {
        if ("layout/view_subscriptions_invoice_0".equals(tag)) {
          return new ViewSubscriptionsInvoiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_invoice is invalid. Received: " + tag);
      }
      // Number 413 builds VatTotalBinding.
      case  LAYOUT_VIEWSUBSCRIPTIONSINVOICEVATTOTALLISTITEM: {
        if ("layout/view_subscriptions_invoice_vat_total_list_item_0".equals(tag)) {
          return new VatTotalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_invoice_vat_total_list_item is invalid. Received: " + tag);
      }
      // Numbers 414 to 417 are the subscriptions overview views. They build
      // SubscriptionsOverviewGridItemBinding, SingleTextItemBinding, AgreementsBadgeBinding and
      // SearchResultsBinding, in that order.
      case  LAYOUT_VIEWSUBSCRIPTIONSOVERVIEWGRIDAGREEMENT: {
        if ("layout/view_subscriptions_overview_grid_agreement_0".equals(tag)) {
          return new SubscriptionsOverviewGridItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_overview_grid_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBSCRIPTIONSOVERVIEWGRIDHEADER: {
        if ("layout/view_subscriptions_overview_grid_header_0".equals(tag)) {
          return new SingleTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_overview_grid_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBSCRIPTIONSOVERVIEWNOACTIVEAGREEMENTS: {
        if ("layout/view_subscriptions_overview_no_active_agreements_0".equals(tag)) {
          return new AgreementsBadgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_overview_no_active_agreements is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBSCRIPTIONSOVERVIEWSEARCHRESULTS: {
        if ("layout/view_subscriptions_overview_search_results_0".equals(tag)) {
          return new SearchResultsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_overview_search_results is invalid. Received: " + tag);
      }
      // Number 418 takes a root array. The single view is wrapped here, while
      // getDataBinder(View[]) passes the caller's array to ReceiptAgreementBinding.
      case  LAYOUT_VIEWSUBSCRIPTIONSPAYMENTDATA: {
        if ("layout/view_subscriptions_payment_data_0".equals(tag)) {
          return new ReceiptAgreementBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_payment_data is invalid. Received: " + tag);
      }
      // Numbers 419 to 421 are the subscriptions receipts. Refund builds
      // SubscriptionReceiptBinding and reservation builds SubscriptionsReceiptBinding, names that
      // differ by one letter.
      case  LAYOUT_VIEWSUBSCRIPTIONSREFUNDRECEIPT: {
        if ("layout/view_subscriptions_refund_receipt_0".equals(tag)) {
          return new SubscriptionReceiptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_refund_receipt is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBSCRIPTIONSRESERVATIONRECEIPT: {
        if ("layout/view_subscriptions_reservation_receipt_0".equals(tag)) {
          return new SubscriptionsReceiptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_reservation_receipt is invalid. Received: " + tag);
      }
      // Number 421: view_subscriptions_success_receipt.
      case  LAYOUT_VIEWSUBSCRIPTIONSSUCCESSRECEIPT: {
        if ("layout/view_subscriptions_success_receipt_0".equals(tag)) {
          return new ViewSubscriptionsSuccessReceiptBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_success_receipt is invalid. Received: " + tag);
      }
      // Number 422: view_suggestions_options.
      case  LAYOUT_VIEWSUGGESTIONSOPTIONS: {
        if ("layout/view_suggestions_options_0".equals(tag)) {
          return new ViewSuggestionsOptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_suggestions_options is invalid. Received: " + tag);
      }
      // Number 423: view_toggle_item builds ToggleHeaderBinding.
      case  LAYOUT_VIEWTOGGLEITEM: {
        if ("layout/view_toggle_item_0".equals(tag)) {
          return new ToggleHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_toggle_item is invalid. Received: " + tag);
      }
      // Numbers 424 and 425: the transaction details view and its sender account part, each with
      // its own Impl class.
      case  LAYOUT_VIEWTRANSACTIONDETAILS: {
        if ("layout/view_transaction_details_0".equals(tag)) {
          return new ViewTransactionDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_transaction_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTRANSACTIONDETAILSSENDERACCOUNT: {
        if ("layout/view_transaction_details_sender_account_0".equals(tag)) {
          return new ViewTransactionDetailsSenderAccountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_transaction_details_sender_account is invalid. Received: " + tag);
      }
      // Number 426: view_transaction_item_body.
      case  LAYOUT_VIEWTRANSACTIONITEMBODY: {
        if ("layout/view_transaction_item_body_0".equals(tag)) {
          return new ViewTransactionItemBodyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_transaction_item_body is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWUSEMOBILEPAYADDRESSDATA: {
        if ("layout/view_use_mobilepay_address_data_0".equals(tag)) {
          return new UseMobilePayAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_use_mobilepay_address_data is invalid. Received: " + tag);
      }
      // Number 428, the last layout in the table.
      case  LAYOUT_VIEWWESHARERECEIPT: {
        if ("layout/view_weshare_receipt_0".equals(tag)) {
          return new ViewWeshareReceiptBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_weshare_receipt is invalid. Received: " + tag);
      }
    }
    // Every number from 401 to 428 has a case above.
    return null;
  }

  /**
   * Main entry for a layout inflated with one root view. It turns the resource id into an internal
   * number, requires a tag on the root, and hands the number to the method that owns its block of
   * 50, which checks the tag and builds the binding. For example, fragment_home maps to 105, and
   * (105 - 1) / 50 = 2, so internalGetViewDataBinding2 builds HomeScreenBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout with no entry in the table yields 0, which skips straight to the null at the end,
    // so this mapper builds nothing for it.
    int internalId = internalLayoutIdLookup.get(layoutId);
    if (internalId > 0) {
      // The root's tag is the value that every case compares with its layout's tag string.
      final Object tag = view.getTag();
      // The tag is checked once, here, before dispatch, so the group methods can compare tags
      // without a null test of their own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per method.
      switch((internalId - 1) / 50) {
        // Subtracting 1 first keeps 50 in block 0 and 51 in block 1. Without it, 50 / 50 = 1 would
        // send number 50 to internalGetViewDataBinding1, which has no case for it.
        case 0: {
          return internalGetViewDataBinding0(bindingComponent, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(bindingComponent, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(bindingComponent, view, internalId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(bindingComponent, view, internalId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(bindingComponent, view, internalId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(bindingComponent, view, internalId, tag);
        }
        case 6: {
          return internalGetViewDataBinding6(bindingComponent, view, internalId, tag);
        }
        case 7: {
          return internalGetViewDataBinding7(bindingComponent, view, internalId, tag);
        }
        // Block 8 holds 401 to 428, and (428 - 1) / 50 = 8 is the highest quotient the table can
        // produce.
        case 8: {
          return internalGetViewDataBinding8(bindingComponent, view, internalId, tag);
        }
      }
    }
    // Reached when the layout id is not in the table, since every quotient from 0 to 8 has a case
    // above.
    return null;
  }

  /**
   * Maps a root view tag such as layout/fragment_home_0 back to its layout resource id, the
   * reverse of the first step in getDataBinder. The lookup goes through LayoutIdHolder, so the map
   * is built on the first call with a non-null tag, not when this class loads.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching LayoutIdHolder, so it does not cause the map to be
    // built.
    if (tag == null) {
      return 0;
    }
    // Tags are matched as whole strings; a tag that no put call stored returns null from the map.
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    // The null test comes before the unboxing, so an unknown tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the mappers of three other modules this one depends on, so that layouts outside this
   * table have a mapper of their own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added. A fresh list and fresh mapper instances
    // are created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first entry is the data binding library's base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galbeto.app.architecture.DataBinderMapperImpl());
    result.add(new com.galbeto.design.DataBinderMapperImpl());
    return result;
  }

  // Maps layout tags to their layout resource ids.
  private static class LayoutIdHolder {
    /**
     * Tag-to-resource map used only by getLayoutId. As a nested class it is initialised on first
     * use, not with the outer class. HashMap(428) starts with a 512-slot table and a resize
     * threshold of 384, so the 428 puts cause one resize, to 1024 slots.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(428);

    static {
      // Each key is the exact tag string the cases compare with, and each value is the resource id
      // that the static block maps to the same number. For example, layout/activity_account_0
      // leads to activity_account, then to 1, then to the first case of
      // internalGetViewDataBinding0.
      LayoutIdHolder.layoutIds.put("layout/activity_account_0", dk.lorbelio.mobilepay.R.layout.activity_account);
      LayoutIdHolder.layoutIds.put("layout/activity_activation_code_delay_0", dk.lorbelio.mobilepay.R.layout.activity_activation_code_delay);
      LayoutIdHolder.layoutIds.put("layout/activity_add_new_payment_card_0", dk.lorbelio.mobilepay.R.layout.activity_add_new_payment_card);
      LayoutIdHolder.layoutIds.put("layout/activity_add_new_sending_account_0", dk.lorbelio.mobilepay.R.layout.activity_add_new_sending_account);
      LayoutIdHolder.layoutIds.put("layout/activity_change_alias_0", dk.lorbelio.mobilepay.R.layout.activity_change_alias);
      LayoutIdHolder.layoutIds.put("layout/activity_contact_picker_0", dk.lorbelio.mobilepay.R.layout.activity_contact_picker);
      LayoutIdHolder.layoutIds.put("layout/activity_country_selection_0", dk.lorbelio.mobilepay.R.layout.activity_country_selection);
      LayoutIdHolder.layoutIds.put("layout/activity_delivery_registration_0", dk.lorbelio.mobilepay.R.layout.activity_delivery_registration);
      LayoutIdHolder.layoutIds.put("layout/activity_edit_delivery_address_0", dk.lorbelio.mobilepay.R.layout.activity_edit_delivery_address);
      LayoutIdHolder.layoutIds.put("layout/activity_error_viewer_0", dk.lorbelio.mobilepay.R.layout.activity_error_viewer);
      LayoutIdHolder.layoutIds.put("layout/activity_full_id_0", dk.lorbelio.mobilepay.R.layout.activity_full_id);
      LayoutIdHolder.layoutIds.put("layout/activity_full_id_flow_0", dk.lorbelio.mobilepay.R.layout.activity_full_id_flow);
      LayoutIdHolder.layoutIds.put("layout/activity_gifts_0", dk.lorbelio.mobilepay.R.layout.activity_gifts);
      LayoutIdHolder.layoutIds.put("layout/activity_home_0", dk.lorbelio.mobilepay.R.layout.activity_home);
      LayoutIdHolder.layoutIds.put("layout/activity_identity_provider_identification_0", dk.lorbelio.mobilepay.R.layout.activity_identity_provider_identification);
      LayoutIdHolder.layoutIds.put("layout/activity_invoice_direct_consent_0", dk.lorbelio.mobilepay.R.layout.activity_invoice_direct_consent);
      LayoutIdHolder.layoutIds.put("layout/activity_invoice_main_0", dk.lorbelio.mobilepay.R.layout.activity_invoice_main);
      LayoutIdHolder.layoutIds.put("layout/activity_invoice_sign_up_0", dk.lorbelio.mobilepay.R.layout.activity_invoice_sign_up);
      LayoutIdHolder.layoutIds.put("layout/activity_limits_0", dk.lorbelio.mobilepay.R.layout.activity_limits);
      LayoutIdHolder.layoutIds.put("layout/activity_local_toggles_0", dk.lorbelio.mobilepay.R.layout.activity_local_toggles);
      LayoutIdHolder.layoutIds.put("layout/activity_loyalty_0", dk.lorbelio.mobilepay.R.layout.activity_loyalty);
      LayoutIdHolder.layoutIds.put("layout/activity_merchant_payment_0", dk.lorbelio.mobilepay.R.layout.activity_merchant_payment);
      LayoutIdHolder.layoutIds.put("layout/activity_missing_address_0", dk.lorbelio.mobilepay.R.layout.activity_missing_address);
      LayoutIdHolder.layoutIds.put("layout/activity_missing_address_flow_0", dk.lorbelio.mobilepay.R.layout.activity_missing_address_flow);
      LayoutIdHolder.layoutIds.put("layout/activity_money_gifts_0", dk.lorbelio.mobilepay.R.layout.activity_money_gifts);
      LayoutIdHolder.layoutIds.put("layout/activity_onboarding_0", dk.lorbelio.mobilepay.R.layout.activity_onboarding);
      LayoutIdHolder.layoutIds.put("layout/activity_online_payment_0", dk.lorbelio.mobilepay.R.layout.activity_online_payment);
      LayoutIdHolder.layoutIds.put("layout/activity_permission_introduction_0", dk.lorbelio.mobilepay.R.layout.activity_permission_introduction);
      LayoutIdHolder.layoutIds.put("layout/activity_photo_review_0", dk.lorbelio.mobilepay.R.layout.activity_photo_review);
      LayoutIdHolder.layoutIds.put("layout/activity_pos_confirm_0", dk.lorbelio.mobilepay.R.layout.activity_pos_confirm);
      LayoutIdHolder.layoutIds.put("layout/activity_qr_reader_0", dk.lorbelio.mobilepay.R.layout.activity_qr_reader);
      LayoutIdHolder.layoutIds.put("layout/activity_raise_id_level_0", dk.lorbelio.mobilepay.R.layout.activity_raise_id_level);
      LayoutIdHolder.layoutIds.put("layout/activity_reauthorization_0", dk.lorbelio.mobilepay.R.layout.activity_reauthorization);
      LayoutIdHolder.layoutIds.put("layout/activity_receive_gift_0", dk.lorbelio.mobilepay.R.layout.activity_receive_gift);
      LayoutIdHolder.layoutIds.put("layout/activity_regain_access_0", dk.lorbelio.mobilepay.R.layout.activity_regain_access);
      LayoutIdHolder.layoutIds.put("layout/activity_scan_0", dk.lorbelio.mobilepay.R.layout.activity_scan);
      LayoutIdHolder.layoutIds.put("layout/activity_sending_account_0", dk.lorbelio.mobilepay.R.layout.activity_sending_account);
      LayoutIdHolder.layoutIds.put("layout/activity_toggles_0", dk.lorbelio.mobilepay.R.layout.activity_toggles);
      LayoutIdHolder.layoutIds.put("layout/activity_validate_ssn_0", dk.lorbelio.mobilepay.R.layout.activity_validate_ssn);
      LayoutIdHolder.layoutIds.put("layout/bottom_sheet_view_activity_list_options_0", dk.lorbelio.mobilepay.R.layout.bottom_sheet_view_activity_list_options);
      LayoutIdHolder.layoutIds.put("layout/bottom_sheet_view_activity_list_recent_searches_options_0", dk.lorbelio.mobilepay.R.layout.bottom_sheet_view_activity_list_recent_searches_options);
      LayoutIdHolder.layoutIds.put("layout/card_label_0", dk.lorbelio.mobilepay.R.layout.card_label);
      LayoutIdHolder.layoutIds.put("layout/coupon_badge_0", dk.lorbelio.mobilepay.R.layout.coupon_badge);
      LayoutIdHolder.layoutIds.put("layout/dialog_request_comment_0", dk.lorbelio.mobilepay.R.layout.dialog_request_comment);
      LayoutIdHolder.layoutIds.put("layout/fragment_account_details_0", dk.lorbelio.mobilepay.R.layout.fragment_account_details);
      LayoutIdHolder.layoutIds.put("layout/fragment_account_validation_0", dk.lorbelio.mobilepay.R.layout.fragment_account_validation);
      LayoutIdHolder.layoutIds.put("layout/fragment_activity_list_0", dk.lorbelio.mobilepay.R.layout.fragment_activity_list);
      LayoutIdHolder.layoutIds.put("layout/fragment_activity_list_export_0", dk.lorbelio.mobilepay.R.layout.fragment_activity_list_export);
      // layout/fragment_activity_list_p2p_receipt_0 leads to number 49, in block 0.
      LayoutIdHolder.layoutIds.put("layout/fragment_activity_list_p2p_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_activity_list_p2p_receipt);
      // layout/fragment_activity_list_search_0 leads to 50, the last number of block 0.
      LayoutIdHolder.layoutIds.put("layout/fragment_activity_list_search_0", dk.lorbelio.mobilepay.R.layout.fragment_activity_list_search);
      // layout/fragment_address_approval_address_0 leads to 51, the first number of block 1.
      LayoutIdHolder.layoutIds.put("layout/fragment_address_approval_address_0", dk.lorbelio.mobilepay.R.layout.fragment_address_approval_address);
      LayoutIdHolder.layoutIds.put("layout/fragment_address_approval_confirmation_0", dk.lorbelio.mobilepay.R.layout.fragment_address_approval_confirmation);
      LayoutIdHolder.layoutIds.put("layout/fragment_address_approval_name_0", dk.lorbelio.mobilepay.R.layout.fragment_address_approval_name);
      LayoutIdHolder.layoutIds.put("layout/fragment_app_switch_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_app_switch_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_appswitch_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_appswitch_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_appswitch_login_0", dk.lorbelio.mobilepay.R.layout.fragment_appswitch_login);
      LayoutIdHolder.layoutIds.put("layout/fragment_base_enter_address_0", dk.lorbelio.mobilepay.R.layout.fragment_base_enter_address);
      LayoutIdHolder.layoutIds.put("layout/fragment_base_full_id_help_0", dk.lorbelio.mobilepay.R.layout.fragment_base_full_id_help);
      LayoutIdHolder.layoutIds.put("layout/fragment_base_provide_documentation_0", dk.lorbelio.mobilepay.R.layout.fragment_base_provide_documentation);
      LayoutIdHolder.layoutIds.put("layout/fragment_base_success_0", dk.lorbelio.mobilepay.R.layout.fragment_base_success);
      LayoutIdHolder.layoutIds.put("layout/fragment_box_0", dk.lorbelio.mobilepay.R.layout.fragment_box);
      LayoutIdHolder.layoutIds.put("layout/fragment_box_pay_in_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_box_pay_in_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_box_pay_in_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_box_pay_in_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_box_pay_out_account_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_box_pay_out_account_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_box_pay_out_mobile_pay_user_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_box_pay_out_mobile_pay_user_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_box_pay_out_mobile_pay_user_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_box_pay_out_mobile_pay_user_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_box_pay_out_my_shop_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_box_pay_out_my_shop_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_card_name_0", dk.lorbelio.mobilepay.R.layout.fragment_card_name);
      LayoutIdHolder.layoutIds.put("layout/fragment_card_number_0", dk.lorbelio.mobilepay.R.layout.fragment_card_number);
      LayoutIdHolder.layoutIds.put("layout/fragment_change_alias_0", dk.lorbelio.mobilepay.R.layout.fragment_change_alias);
      LayoutIdHolder.layoutIds.put("layout/fragment_change_alias_otp_0", dk.lorbelio.mobilepay.R.layout.fragment_change_alias_otp);
      LayoutIdHolder.layoutIds.put("layout/fragment_change_alias_success_0", dk.lorbelio.mobilepay.R.layout.fragment_change_alias_success);
      LayoutIdHolder.layoutIds.put("layout/fragment_contact_picker_0", dk.lorbelio.mobilepay.R.layout.fragment_contact_picker);
      LayoutIdHolder.layoutIds.put("layout/fragment_create_delivery_address_0", dk.lorbelio.mobilepay.R.layout.fragment_create_delivery_address);
      LayoutIdHolder.layoutIds.put("layout/fragment_delivery_options_0", dk.lorbelio.mobilepay.R.layout.fragment_delivery_options);
      LayoutIdHolder.layoutIds.put("layout/fragment_edit_company_delivery_address_0", dk.lorbelio.mobilepay.R.layout.fragment_edit_company_delivery_address);
      LayoutIdHolder.layoutIds.put("layout/fragment_edit_home_delivery_address_0", dk.lorbelio.mobilepay.R.layout.fragment_edit_home_delivery_address);
      LayoutIdHolder.layoutIds.put("layout/fragment_edit_other_delivery_address_0", dk.lorbelio.mobilepay.R.layout.fragment_edit_other_delivery_address);
      LayoutIdHolder.layoutIds.put("layout/fragment_edit_payment_card_0", dk.lorbelio.mobilepay.R.layout.fragment_edit_payment_card);
      LayoutIdHolder.layoutIds.put("layout/fragment_first_account_0", dk.lorbelio.mobilepay.R.layout.fragment_first_account);
      LayoutIdHolder.layoutIds.put("layout/fragment_future_payment_0", dk.lorbelio.mobilepay.R.layout.fragment_future_payment);
      LayoutIdHolder.layoutIds.put("layout/fragment_general_beginning_phone_number_0", dk.lorbelio.mobilepay.R.layout.fragment_general_beginning_phone_number);
      LayoutIdHolder.layoutIds.put("layout/fragment_general_beginning_ssn_0", dk.lorbelio.mobilepay.R.layout.fragment_general_beginning_ssn);
      LayoutIdHolder.layoutIds.put("layout/fragment_gift_card_details_0", dk.lorbelio.mobilepay.R.layout.fragment_gift_card_details);
      LayoutIdHolder.layoutIds.put("layout/fragment_gift_greeting_0", dk.lorbelio.mobilepay.R.layout.fragment_gift_greeting);
      LayoutIdHolder.layoutIds.put("layout/fragment_gift_greeting_card_0", dk.lorbelio.mobilepay.R.layout.fragment_gift_greeting_card);
      LayoutIdHolder.layoutIds.put("layout/fragment_gift_greeting_configuration_0", dk.lorbelio.mobilepay.R.layout.fragment_gift_greeting_configuration);
      LayoutIdHolder.layoutIds.put("layout/fragment_gift_pay_out_my_shop_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_gift_pay_out_my_shop_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_gift_pay_out_self_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_gift_pay_out_self_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_gift_pay_out_to_my_shop_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_gift_pay_out_to_my_shop_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_gift_pay_out_to_self_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_gift_pay_out_to_self_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_gift_vault_0", dk.lorbelio.mobilepay.R.layout.fragment_gift_vault);
      LayoutIdHolder.layoutIds.put("layout/fragment_gifts_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_gifts_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_gifts_marketplace_page_0", dk.lorbelio.mobilepay.R.layout.fragment_gifts_marketplace_page);
      LayoutIdHolder.layoutIds.put("layout/fragment_gifts_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_gifts_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_gifts_redeem_0", dk.lorbelio.mobilepay.R.layout.fragment_gifts_redeem);
      LayoutIdHolder.layoutIds.put("layout/fragment_gifts_refund_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_gifts_refund_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_gifts_voucher_0", dk.lorbelio.mobilepay.R.layout.fragment_gifts_voucher);
      LayoutIdHolder.layoutIds.put("layout/fragment_gifts_wrapping_0", dk.lorbelio.mobilepay.R.layout.fragment_gifts_wrapping);
      // layout/fragment_health_card_info_0 leads to 100, the last of block 1.
      LayoutIdHolder.layoutIds.put("layout/fragment_health_card_info_0", dk.lorbelio.mobilepay.R.layout.fragment_health_card_info);
      // layout/fragment_health_card_picture_0 leads to 101, the first of block 2.
      LayoutIdHolder.layoutIds.put("layout/fragment_health_card_picture_0", dk.lorbelio.mobilepay.R.layout.fragment_health_card_picture);
      LayoutIdHolder.layoutIds.put("layout/fragment_health_card_scanning_unavailable_0", dk.lorbelio.mobilepay.R.layout.fragment_health_card_scanning_unavailable);
      LayoutIdHolder.layoutIds.put("layout/fragment_help_from_login_0", dk.lorbelio.mobilepay.R.layout.fragment_help_from_login);
      LayoutIdHolder.layoutIds.put("layout/fragment_help_from_menu_0", dk.lorbelio.mobilepay.R.layout.fragment_help_from_menu);
      LayoutIdHolder.layoutIds.put("layout/fragment_home_0", dk.lorbelio.mobilepay.R.layout.fragment_home);
      LayoutIdHolder.layoutIds.put("layout/fragment_invoice_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_invoice_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_invoice_confirm_success_0", dk.lorbelio.mobilepay.R.layout.fragment_invoice_confirm_success);
      LayoutIdHolder.layoutIds.put("layout/fragment_invoice_context_0", dk.lorbelio.mobilepay.R.layout.fragment_invoice_context);
      LayoutIdHolder.layoutIds.put("layout/fragment_invoice_context_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_invoice_context_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_invoice_failure_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_invoice_failure_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_invoice_success_0", dk.lorbelio.mobilepay.R.layout.fragment_invoice_success);
      LayoutIdHolder.layoutIds.put("layout/fragment_limits_info_0", dk.lorbelio.mobilepay.R.layout.fragment_limits_info);
      LayoutIdHolder.layoutIds.put("layout/fragment_limits_raise_info_0", dk.lorbelio.mobilepay.R.layout.fragment_limits_raise_info);
      LayoutIdHolder.layoutIds.put("layout/fragment_living_abroad_info_0", dk.lorbelio.mobilepay.R.layout.fragment_living_abroad_info);
      LayoutIdHolder.layoutIds.put("layout/fragment_login_0", dk.lorbelio.mobilepay.R.layout.fragment_login);
      LayoutIdHolder.layoutIds.put("layout/fragment_loyalty_membership_detail_0", dk.lorbelio.mobilepay.R.layout.fragment_loyalty_membership_detail);
      LayoutIdHolder.layoutIds.put("layout/fragment_loyalty_memberships_0", dk.lorbelio.mobilepay.R.layout.fragment_loyalty_memberships);
      LayoutIdHolder.layoutIds.put("layout/fragment_main_0", dk.lorbelio.mobilepay.R.layout.fragment_main);
      LayoutIdHolder.layoutIds.put("layout/fragment_marketplace_product_configuration_0", dk.lorbelio.mobilepay.R.layout.fragment_marketplace_product_configuration);
      LayoutIdHolder.layoutIds.put("layout/fragment_merchant_payment_confirmation_0", dk.lorbelio.mobilepay.R.layout.fragment_merchant_payment_confirmation);
      LayoutIdHolder.layoutIds.put("layout/fragment_missing_address_info_0", dk.lorbelio.mobilepay.R.layout.fragment_missing_address_info);
      LayoutIdHolder.layoutIds.put("layout/fragment_money_gift_greeting_0", dk.lorbelio.mobilepay.R.layout.fragment_money_gift_greeting);
      LayoutIdHolder.layoutIds.put("layout/fragment_my_shop_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_my_shop_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_my_shop_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_my_shop_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_name_and_address_0", dk.lorbelio.mobilepay.R.layout.fragment_name_and_address);
      LayoutIdHolder.layoutIds.put("layout/fragment_onboarding_account_0", dk.lorbelio.mobilepay.R.layout.fragment_onboarding_account);
      LayoutIdHolder.layoutIds.put("layout/fragment_onboarding_alias_0", dk.lorbelio.mobilepay.R.layout.fragment_onboarding_alias);
      LayoutIdHolder.layoutIds.put("layout/fragment_onboarding_card_0", dk.lorbelio.mobilepay.R.layout.fragment_onboarding_card);
      LayoutIdHolder.layoutIds.put("layout/fragment_onboarding_email_0", dk.lorbelio.mobilepay.R.layout.fragment_onboarding_email);
      LayoutIdHolder.layoutIds.put("layout/fragment_onboarding_end_0", dk.lorbelio.mobilepay.R.layout.fragment_onboarding_end);
      LayoutIdHolder.layoutIds.put("layout/fragment_onboarding_ftn_info_0", dk.lorbelio.mobilepay.R.layout.fragment_onboarding_ftn_info);
      LayoutIdHolder.layoutIds.put("layout/fragment_onboarding_identity_0", dk.lorbelio.mobilepay.R.layout.fragment_onboarding_identity);
      LayoutIdHolder.layoutIds.put("layout/fragment_onboarding_otp_0", dk.lorbelio.mobilepay.R.layout.fragment_onboarding_otp);
      LayoutIdHolder.layoutIds.put("layout/fragment_onboarding_pin_0", dk.lorbelio.mobilepay.R.layout.fragment_onboarding_pin);
      LayoutIdHolder.layoutIds.put("layout/fragment_onboarding_register_card_info_0", dk.lorbelio.mobilepay.R.layout.fragment_onboarding_register_card_info);
      LayoutIdHolder.layoutIds.put("layout/fragment_onboarding_success_0", dk.lorbelio.mobilepay.R.layout.fragment_onboarding_success);
      LayoutIdHolder.layoutIds.put("layout/fragment_onboarding_terms_0", dk.lorbelio.mobilepay.R.layout.fragment_onboarding_terms);
      LayoutIdHolder.layoutIds.put("layout/fragment_online_address_delivery_selection_0", dk.lorbelio.mobilepay.R.layout.fragment_online_address_delivery_selection);
      LayoutIdHolder.layoutIds.put("layout/fragment_online_address_information_0", dk.lorbelio.mobilepay.R.layout.fragment_online_address_information);
      LayoutIdHolder.layoutIds.put("layout/fragment_online_payment_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_online_payment_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_online_payment_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_online_payment_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_online_payment_start_0", dk.lorbelio.mobilepay.R.layout.fragment_online_payment_start);
      LayoutIdHolder.layoutIds.put("layout/fragment_online_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_online_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_online_three_d_secure_0", dk.lorbelio.mobilepay.R.layout.fragment_online_three_d_secure);
      LayoutIdHolder.layoutIds.put("layout/fragment_p2p_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_p2p_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_p2p_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_p2p_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_p2p_request_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_p2p_request_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_passport_info_0", dk.lorbelio.mobilepay.R.layout.fragment_passport_info);
      LayoutIdHolder.layoutIds.put("layout/fragment_passport_picture_0", dk.lorbelio.mobilepay.R.layout.fragment_passport_picture);
      // layout/fragment_permission_introduction_page_0 leads to 150, the last of block 2.
      LayoutIdHolder.layoutIds.put("layout/fragment_permission_introduction_page_0", dk.lorbelio.mobilepay.R.layout.fragment_permission_introduction_page);
      // layout/fragment_photo_review_0 leads to 151, the first of block 3.
      LayoutIdHolder.layoutIds.put("layout/fragment_photo_review_0", dk.lorbelio.mobilepay.R.layout.fragment_photo_review);
      LayoutIdHolder.layoutIds.put("layout/fragment_photo_review_detail_0", dk.lorbelio.mobilepay.R.layout.fragment_photo_review_detail);
      LayoutIdHolder.layoutIds.put("layout/fragment_pos_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_pos_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_profile_0", dk.lorbelio.mobilepay.R.layout.fragment_profile);
      LayoutIdHolder.layoutIds.put("layout/fragment_purchase_overview_0", dk.lorbelio.mobilepay.R.layout.fragment_purchase_overview);
      LayoutIdHolder.layoutIds.put("layout/fragment_qr_reader_0", dk.lorbelio.mobilepay.R.layout.fragment_qr_reader);
      LayoutIdHolder.layoutIds.put("layout/fragment_raise_id_level_success_0", dk.lorbelio.mobilepay.R.layout.fragment_raise_id_level_success);
      LayoutIdHolder.layoutIds.put("layout/fragment_receive_gift_0", dk.lorbelio.mobilepay.R.layout.fragment_receive_gift);
      LayoutIdHolder.layoutIds.put("layout/fragment_receive_gift_card_greeting_0", dk.lorbelio.mobilepay.R.layout.fragment_receive_gift_card_greeting);
      LayoutIdHolder.layoutIds.put("layout/fragment_receive_money_gift_greeting_0", dk.lorbelio.mobilepay.R.layout.fragment_receive_money_gift_greeting);
      LayoutIdHolder.layoutIds.put("layout/fragment_receive_money_gift_select_receiver_0", dk.lorbelio.mobilepay.R.layout.fragment_receive_money_gift_select_receiver);
      LayoutIdHolder.layoutIds.put("layout/fragment_regain_access_alias_0", dk.lorbelio.mobilepay.R.layout.fragment_regain_access_alias);
      LayoutIdHolder.layoutIds.put("layout/fragment_regain_access_info_0", dk.lorbelio.mobilepay.R.layout.fragment_regain_access_info);
      LayoutIdHolder.layoutIds.put("layout/fragment_regain_access_otp_0", dk.lorbelio.mobilepay.R.layout.fragment_regain_access_otp);
      LayoutIdHolder.layoutIds.put("layout/fragment_regain_access_pin_0", dk.lorbelio.mobilepay.R.layout.fragment_regain_access_pin);
      LayoutIdHolder.layoutIds.put("layout/fragment_regain_access_success_0", dk.lorbelio.mobilepay.R.layout.fragment_regain_access_success);
      LayoutIdHolder.layoutIds.put("layout/fragment_regain_access_with_card_enter_digits_0", dk.lorbelio.mobilepay.R.layout.fragment_regain_access_with_card_enter_digits);
      LayoutIdHolder.layoutIds.put("layout/fragment_regain_access_with_card_info_0", dk.lorbelio.mobilepay.R.layout.fragment_regain_access_with_card_info);
      LayoutIdHolder.layoutIds.put("layout/fragment_register_delivery_email_0", dk.lorbelio.mobilepay.R.layout.fragment_register_delivery_email);
      LayoutIdHolder.layoutIds.put("layout/fragment_register_delivery_email_mainframe_0", dk.lorbelio.mobilepay.R.layout.fragment_register_delivery_email_mainframe);
      LayoutIdHolder.layoutIds.put("layout/fragment_register_delivery_home_address_mainframe_0", dk.lorbelio.mobilepay.R.layout.fragment_register_delivery_home_address_mainframe);
      LayoutIdHolder.layoutIds.put("layout/fragment_register_delivery_start_0", dk.lorbelio.mobilepay.R.layout.fragment_register_delivery_start);
      LayoutIdHolder.layoutIds.put("layout/fragment_register_home_address_0", dk.lorbelio.mobilepay.R.layout.fragment_register_home_address);
      LayoutIdHolder.layoutIds.put("layout/fragment_request_0", dk.lorbelio.mobilepay.R.layout.fragment_request);
      LayoutIdHolder.layoutIds.put("layout/fragment_request_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_request_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_request_payer_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_request_payer_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_request_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_request_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_select_payment_source_button_0", dk.lorbelio.mobilepay.R.layout.fragment_select_payment_source_button);
      LayoutIdHolder.layoutIds.put("layout/fragment_send_0", dk.lorbelio.mobilepay.R.layout.fragment_send);
      LayoutIdHolder.layoutIds.put("layout/fragment_settings_addresses_0", dk.lorbelio.mobilepay.R.layout.fragment_settings_addresses);
      LayoutIdHolder.layoutIds.put("layout/fragment_settings_email_0", dk.lorbelio.mobilepay.R.layout.fragment_settings_email);
      LayoutIdHolder.layoutIds.put("layout/fragment_settings_passcode_0", dk.lorbelio.mobilepay.R.layout.fragment_settings_passcode);
      LayoutIdHolder.layoutIds.put("layout/fragment_shop_and_ngo_fail_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_shop_and_ngo_fail_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_shop_and_ngo_success_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_shop_and_ngo_success_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_shops_nearby_0", dk.lorbelio.mobilepay.R.layout.fragment_shops_nearby);
      LayoutIdHolder.layoutIds.put("layout/fragment_sub_activity_list_0", dk.lorbelio.mobilepay.R.layout.fragment_sub_activity_list);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_agreement_details_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_agreement_details);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_agreement_info_tab_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_agreement_info_tab);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_agreement_overview_tab_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_agreement_overview_tab);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_flow_start_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_flow_start);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_login_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_login);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_new_agreement_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_new_agreement_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_new_agreement_overview_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_new_agreement_overview);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_new_agreement_success_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_new_agreement_success);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_one_off_payment_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_one_off_payment);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_one_off_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_one_off_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_overview_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_overview);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_payment_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_payment_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_payments_list_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_payments_list);
      // layout/fragment_subscriptions_recurring_payment_0 leads to 200, the last of block 3.
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_recurring_payment_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_recurring_payment);
      // layout/fragment_subscriptions_recurring_retry_payment_0 leads to 201, the first of block
      // 4.
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_recurring_retry_payment_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_recurring_retry_payment);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_refund_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_refund_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_tip_a_friend_0", dk.lorbelio.mobilepay.R.layout.fragment_tip_a_friend);
      LayoutIdHolder.layoutIds.put("layout/fragment_view_invoice_pdf_0", dk.lorbelio.mobilepay.R.layout.fragment_view_invoice_pdf);
      LayoutIdHolder.layoutIds.put("layout/fragment_wallet_0", dk.lorbelio.mobilepay.R.layout.fragment_wallet);
      LayoutIdHolder.layoutIds.put("layout/fragment_weshare_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_weshare_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_weshare_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_weshare_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_weshare_transfer_0", dk.lorbelio.mobilepay.R.layout.fragment_weshare_transfer);
      LayoutIdHolder.layoutIds.put("layout/invoice_activity_info_item_0", dk.lorbelio.mobilepay.R.layout.invoice_activity_info_item);
      LayoutIdHolder.layoutIds.put("layout/invoice_activity_section_item_0", dk.lorbelio.mobilepay.R.layout.invoice_activity_section_item);
      LayoutIdHolder.layoutIds.put("layout/invoice_article_list_item_0", dk.lorbelio.mobilepay.R.layout.invoice_article_list_item);
      LayoutIdHolder.layoutIds.put("layout/invoice_vat_total_list_item_0", dk.lorbelio.mobilepay.R.layout.invoice_vat_total_list_item);
      LayoutIdHolder.layoutIds.put("layout/item_account_transaction_details_0", dk.lorbelio.mobilepay.R.layout.item_account_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/item_activity_list_menu_option_0", dk.lorbelio.mobilepay.R.layout.item_activity_list_menu_option);
      LayoutIdHolder.layoutIds.put("layout/item_activity_list_recent_searches_options_menu_item_0", dk.lorbelio.mobilepay.R.layout.item_activity_list_recent_searches_options_menu_item);
      LayoutIdHolder.layoutIds.put("layout/item_card_picker_payment_card_0", dk.lorbelio.mobilepay.R.layout.item_card_picker_payment_card);
      LayoutIdHolder.layoutIds.put("layout/item_card_picker_sending_account_0", dk.lorbelio.mobilepay.R.layout.item_card_picker_sending_account);
      LayoutIdHolder.layoutIds.put("layout/item_connection_0", dk.lorbelio.mobilepay.R.layout.item_connection);
      LayoutIdHolder.layoutIds.put("layout/item_gifts_large_tile_0", dk.lorbelio.mobilepay.R.layout.item_gifts_large_tile);
      LayoutIdHolder.layoutIds.put("layout/item_gifts_small_tile_0", dk.lorbelio.mobilepay.R.layout.item_gifts_small_tile);
      LayoutIdHolder.layoutIds.put("layout/item_grid_box_contact_0", dk.lorbelio.mobilepay.R.layout.item_grid_box_contact);
      LayoutIdHolder.layoutIds.put("layout/item_grid_contact_0", dk.lorbelio.mobilepay.R.layout.item_grid_contact);
      LayoutIdHolder.layoutIds.put("layout/item_grid_contact_loading_0", dk.lorbelio.mobilepay.R.layout.item_grid_contact_loading);
      LayoutIdHolder.layoutIds.put("layout/item_grid_contacts_error_0", dk.lorbelio.mobilepay.R.layout.item_grid_contacts_error);
      LayoutIdHolder.layoutIds.put("layout/item_grid_init_split_0", dk.lorbelio.mobilepay.R.layout.item_grid_init_split);
      LayoutIdHolder.layoutIds.put("layout/item_group_request_recipient_0", dk.lorbelio.mobilepay.R.layout.item_group_request_recipient);
      LayoutIdHolder.layoutIds.put("layout/item_licenses_list_0", dk.lorbelio.mobilepay.R.layout.item_licenses_list);
      LayoutIdHolder.layoutIds.put("layout/item_masked_number_0", dk.lorbelio.mobilepay.R.layout.item_masked_number);
      LayoutIdHolder.layoutIds.put("layout/item_menu_profile_0", dk.lorbelio.mobilepay.R.layout.item_menu_profile);
      LayoutIdHolder.layoutIds.put("layout/item_nearby_no_shops_found_0", dk.lorbelio.mobilepay.R.layout.item_nearby_no_shops_found);
      LayoutIdHolder.layoutIds.put("layout/item_nearby_shop_0", dk.lorbelio.mobilepay.R.layout.item_nearby_shop);
      LayoutIdHolder.layoutIds.put("layout/item_payment_card_0", dk.lorbelio.mobilepay.R.layout.item_payment_card);
      LayoutIdHolder.layoutIds.put("layout/item_receiver_bank_account_0", dk.lorbelio.mobilepay.R.layout.item_receiver_bank_account);
      LayoutIdHolder.layoutIds.put("layout/item_recent_search_0", dk.lorbelio.mobilepay.R.layout.item_recent_search);
      LayoutIdHolder.layoutIds.put("layout/item_sending_bank_account_0", dk.lorbelio.mobilepay.R.layout.item_sending_bank_account);
      LayoutIdHolder.layoutIds.put("layout/item_shop_nearby_0", dk.lorbelio.mobilepay.R.layout.item_shop_nearby);
      LayoutIdHolder.layoutIds.put("layout/item_shop_nearby_loading_0", dk.lorbelio.mobilepay.R.layout.item_shop_nearby_loading);
      LayoutIdHolder.layoutIds.put("layout/item_single_request_recipient_0", dk.lorbelio.mobilepay.R.layout.item_single_request_recipient);
      LayoutIdHolder.layoutIds.put("layout/item_subscriptions_agreement_cancel_button_0", dk.lorbelio.mobilepay.R.layout.item_subscriptions_agreement_cancel_button);
      LayoutIdHolder.layoutIds.put("layout/item_subscriptions_agreement_contact_0", dk.lorbelio.mobilepay.R.layout.item_subscriptions_agreement_contact);
      LayoutIdHolder.layoutIds.put("layout/item_subscriptions_agreement_edit_button_0", dk.lorbelio.mobilepay.R.layout.item_subscriptions_agreement_edit_button);
      LayoutIdHolder.layoutIds.put("layout/item_subscriptions_agreement_information_0", dk.lorbelio.mobilepay.R.layout.item_subscriptions_agreement_information);
      LayoutIdHolder.layoutIds.put("layout/item_subscriptions_agreement_information_header_0", dk.lorbelio.mobilepay.R.layout.item_subscriptions_agreement_information_header);
      LayoutIdHolder.layoutIds.put("layout/item_subscriptions_agreement_no_payment_source_0", dk.lorbelio.mobilepay.R.layout.item_subscriptions_agreement_no_payment_source);
      // The key keeps the notication spelling of the layout, the same string that case 245
      // compares with.
      LayoutIdHolder.layoutIds.put("layout/item_subscriptions_agreement_notication_0", dk.lorbelio.mobilepay.R.layout.item_subscriptions_agreement_notication);
      LayoutIdHolder.layoutIds.put("layout/item_subscriptions_agreement_payment_source_information_0", dk.lorbelio.mobilepay.R.layout.item_subscriptions_agreement_payment_source_information);
      LayoutIdHolder.layoutIds.put("layout/item_subscriptions_agreement_space_0", dk.lorbelio.mobilepay.R.layout.item_subscriptions_agreement_space);
      LayoutIdHolder.layoutIds.put("layout/item_suggestions_option_0", dk.lorbelio.mobilepay.R.layout.item_suggestions_option);
      LayoutIdHolder.layoutIds.put("layout/item_wallet_add_payment_source_0", dk.lorbelio.mobilepay.R.layout.item_wallet_add_payment_source);
      // layout/item_wallet_empty_data_0 leads to 250, the last of block 4.
      LayoutIdHolder.layoutIds.put("layout/item_wallet_empty_data_0", dk.lorbelio.mobilepay.R.layout.item_wallet_empty_data);
      // layout/item_wallet_favourite_payment_source_header_0 leads to 251, the first of block 5.
      LayoutIdHolder.layoutIds.put("layout/item_wallet_favourite_payment_source_header_0", dk.lorbelio.mobilepay.R.layout.item_wallet_favourite_payment_source_header);
      LayoutIdHolder.layoutIds.put("layout/item_wallet_other_payment_sources_header_0", dk.lorbelio.mobilepay.R.layout.item_wallet_other_payment_sources_header);
      LayoutIdHolder.layoutIds.put("layout/loading_image_layout_0", dk.lorbelio.mobilepay.R.layout.loading_image_layout);
      LayoutIdHolder.layoutIds.put("layout/partial_payments_empty_0", dk.lorbelio.mobilepay.R.layout.partial_payments_empty);
      LayoutIdHolder.layoutIds.put("layout/pos_failed_receipt_fragment_0", dk.lorbelio.mobilepay.R.layout.pos_failed_receipt_fragment);
      // These two keys keep the fragement spelling that their tag literals and constants use.
      LayoutIdHolder.layoutIds.put("layout/pos_full_reservation_receipt_fragement_0", dk.lorbelio.mobilepay.R.layout.pos_full_reservation_receipt_fragement);
      LayoutIdHolder.layoutIds.put("layout/pos_partial_reservation_receipt_fragement_0", dk.lorbelio.mobilepay.R.layout.pos_partial_reservation_receipt_fragement);
      LayoutIdHolder.layoutIds.put("layout/pos_success_receipt_fragment_0", dk.lorbelio.mobilepay.R.layout.pos_success_receipt_fragment);
      LayoutIdHolder.layoutIds.put("layout/subscriptions_invoice_article_list_item_0", dk.lorbelio.mobilepay.R.layout.subscriptions_invoice_article_list_item);
      LayoutIdHolder.layoutIds.put("layout/view_account_text_field_0", dk.lorbelio.mobilepay.R.layout.view_account_text_field);
      LayoutIdHolder.layoutIds.put("layout/view_action_card_no_button_0", dk.lorbelio.mobilepay.R.layout.view_action_card_no_button);
      LayoutIdHolder.layoutIds.put("layout/view_action_card_one_button_0", dk.lorbelio.mobilepay.R.layout.view_action_card_one_button);
      LayoutIdHolder.layoutIds.put("layout/view_action_card_two_button_0", dk.lorbelio.mobilepay.R.layout.view_action_card_two_button);
      LayoutIdHolder.layoutIds.put("layout/view_activities_load_error_0", dk.lorbelio.mobilepay.R.layout.view_activities_load_error);
      LayoutIdHolder.layoutIds.put("layout/view_activity_history_item_0", dk.lorbelio.mobilepay.R.layout.view_activity_history_item);
      LayoutIdHolder.layoutIds.put("layout/view_activity_list_search_loading_0", dk.lorbelio.mobilepay.R.layout.view_activity_list_search_loading);
      LayoutIdHolder.layoutIds.put("layout/view_add_payment_source_0", dk.lorbelio.mobilepay.R.layout.view_add_payment_source);
      LayoutIdHolder.layoutIds.put("layout/view_add_recipients_0", dk.lorbelio.mobilepay.R.layout.view_add_recipients);
      LayoutIdHolder.layoutIds.put("layout/view_address_abroad_component_0", dk.lorbelio.mobilepay.R.layout.view_address_abroad_component);
      LayoutIdHolder.layoutIds.put("layout/view_address_delivery_selection_item_company_0", dk.lorbelio.mobilepay.R.layout.view_address_delivery_selection_item_company);
      LayoutIdHolder.layoutIds.put("layout/view_address_delivery_selection_item_home_0", dk.lorbelio.mobilepay.R.layout.view_address_delivery_selection_item_home);
      LayoutIdHolder.layoutIds.put("layout/view_address_delivery_selection_item_other_0", dk.lorbelio.mobilepay.R.layout.view_address_delivery_selection_item_other);
      LayoutIdHolder.layoutIds.put("layout/view_address_pick_item_0", dk.lorbelio.mobilepay.R.layout.view_address_pick_item);
      LayoutIdHolder.layoutIds.put("layout/view_address_protected_component_0", dk.lorbelio.mobilepay.R.layout.view_address_protected_component);
      LayoutIdHolder.layoutIds.put("layout/view_app_switch_receipt_failed_0", dk.lorbelio.mobilepay.R.layout.view_app_switch_receipt_failed);
      LayoutIdHolder.layoutIds.put("layout/view_app_switch_receipt_partial_reservation_0", dk.lorbelio.mobilepay.R.layout.view_app_switch_receipt_partial_reservation);
      LayoutIdHolder.layoutIds.put("layout/view_app_switch_receipt_reservation_0", dk.lorbelio.mobilepay.R.layout.view_app_switch_receipt_reservation);
      LayoutIdHolder.layoutIds.put("layout/view_app_switch_receipt_success_0", dk.lorbelio.mobilepay.R.layout.view_app_switch_receipt_success);
      // The keys for 279 and 280 lead to layouts that both getDataBinder overloads can build.
      LayoutIdHolder.layoutIds.put("layout/view_app_switch_receipt_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_app_switch_receipt_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/view_app_switch_success_receipt_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_app_switch_success_receipt_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/view_badge_info_0", dk.lorbelio.mobilepay.R.layout.view_badge_info);
      LayoutIdHolder.layoutIds.put("layout/view_bank_account_details_0", dk.lorbelio.mobilepay.R.layout.view_bank_account_details);
      LayoutIdHolder.layoutIds.put("layout/view_base_action_card_0", dk.lorbelio.mobilepay.R.layout.view_base_action_card);
      LayoutIdHolder.layoutIds.put("layout/view_box_box_details_0", dk.lorbelio.mobilepay.R.layout.view_box_box_details);
      LayoutIdHolder.layoutIds.put("layout/view_box_details_0", dk.lorbelio.mobilepay.R.layout.view_box_details);
      LayoutIdHolder.layoutIds.put("layout/view_box_mobile_pay_user_details_0", dk.lorbelio.mobilepay.R.layout.view_box_mobile_pay_user_details);
      LayoutIdHolder.layoutIds.put("layout/view_box_owner_details_0", dk.lorbelio.mobilepay.R.layout.view_box_owner_details);
      LayoutIdHolder.layoutIds.put("layout/view_box_pay_in_receipt_0", dk.lorbelio.mobilepay.R.layout.view_box_pay_in_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_box_pay_out_receipt_to_bank_0", dk.lorbelio.mobilepay.R.layout.view_box_pay_out_receipt_to_bank);
      LayoutIdHolder.layoutIds.put("layout/view_box_pay_out_receipt_to_mobile_pay_user_0", dk.lorbelio.mobilepay.R.layout.view_box_pay_out_receipt_to_mobile_pay_user);
      LayoutIdHolder.layoutIds.put("layout/view_box_pay_out_receipt_to_my_shop_0", dk.lorbelio.mobilepay.R.layout.view_box_pay_out_receipt_to_my_shop);
      LayoutIdHolder.layoutIds.put("layout/view_box_pay_out_receipt_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_box_pay_out_receipt_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/view_chevron_button_0", dk.lorbelio.mobilepay.R.layout.view_chevron_button);
      LayoutIdHolder.layoutIds.put("layout/view_comment_0", dk.lorbelio.mobilepay.R.layout.view_comment);
      // layout/view_contact_chip_0 leads to 295, an array-built layout.
      LayoutIdHolder.layoutIds.put("layout/view_contact_chip_0", dk.lorbelio.mobilepay.R.layout.view_contact_chip);
      LayoutIdHolder.layoutIds.put("layout/view_contact_picker_search_results_0", dk.lorbelio.mobilepay.R.layout.view_contact_picker_search_results);
      LayoutIdHolder.layoutIds.put("layout/view_country_selection_item_0", dk.lorbelio.mobilepay.R.layout.view_country_selection_item);
      LayoutIdHolder.layoutIds.put("layout/view_dashed_separator_0", dk.lorbelio.mobilepay.R.layout.view_dashed_separator);
      LayoutIdHolder.layoutIds.put("layout/view_date_picker_0", dk.lorbelio.mobilepay.R.layout.view_date_picker);
      // layout/view_edit_card_details_0 leads to 300, the last of block 5.
      LayoutIdHolder.layoutIds.put("layout/view_edit_card_details_0", dk.lorbelio.mobilepay.R.layout.view_edit_card_details);
      // layout/view_empty_gifts_activity_list_0 leads to 301, the first of block 6.
      LayoutIdHolder.layoutIds.put("layout/view_empty_gifts_activity_list_0", dk.lorbelio.mobilepay.R.layout.view_empty_gifts_activity_list);
      LayoutIdHolder.layoutIds.put("layout/view_empty_payment_source_picker_layout_0", dk.lorbelio.mobilepay.R.layout.view_empty_payment_source_picker_layout);
      LayoutIdHolder.layoutIds.put("layout/view_explanation_item_0", dk.lorbelio.mobilepay.R.layout.view_explanation_item);
      LayoutIdHolder.layoutIds.put("layout/view_gift_card_help_0", dk.lorbelio.mobilepay.R.layout.view_gift_card_help);
      LayoutIdHolder.layoutIds.put("layout/view_gift_coupon_pending_completion_0", dk.lorbelio.mobilepay.R.layout.view_gift_coupon_pending_completion);
      LayoutIdHolder.layoutIds.put("layout/view_gift_coupon_strip_component_0", dk.lorbelio.mobilepay.R.layout.view_gift_coupon_strip_component);
      LayoutIdHolder.layoutIds.put("layout/view_gift_coupon_textual_0", dk.lorbelio.mobilepay.R.layout.view_gift_coupon_textual);
      LayoutIdHolder.layoutIds.put("layout/view_gift_coupon_visual_0", dk.lorbelio.mobilepay.R.layout.view_gift_coupon_visual);
      LayoutIdHolder.layoutIds.put("layout/view_gift_historical_item_0", dk.lorbelio.mobilepay.R.layout.view_gift_historical_item);
      LayoutIdHolder.layoutIds.put("layout/view_gift_product_details_0", dk.lorbelio.mobilepay.R.layout.view_gift_product_details);
      LayoutIdHolder.layoutIds.put("layout/view_gift_product_info_0", dk.lorbelio.mobilepay.R.layout.view_gift_product_info);
      LayoutIdHolder.layoutIds.put("layout/view_gift_purchase_overview_order_line_0", dk.lorbelio.mobilepay.R.layout.view_gift_purchase_overview_order_line);
      LayoutIdHolder.layoutIds.put("layout/view_gift_purchase_overview_seller_name_0", dk.lorbelio.mobilepay.R.layout.view_gift_purchase_overview_seller_name);
      LayoutIdHolder.layoutIds.put("layout/view_gift_receipt_sellers_0", dk.lorbelio.mobilepay.R.layout.view_gift_receipt_sellers);
      LayoutIdHolder.layoutIds.put("layout/view_gift_vault_gift_card_item_0", dk.lorbelio.mobilepay.R.layout.view_gift_vault_gift_card_item);
      LayoutIdHolder.layoutIds.put("layout/view_gift_vault_history_header_0", dk.lorbelio.mobilepay.R.layout.view_gift_vault_history_header);
      LayoutIdHolder.layoutIds.put("layout/view_gift_vault_money_gift_item_0", dk.lorbelio.mobilepay.R.layout.view_gift_vault_money_gift_item);
      LayoutIdHolder.layoutIds.put("layout/view_gifts_marketplace_action_buttons_0", dk.lorbelio.mobilepay.R.layout.view_gifts_marketplace_action_buttons);
      LayoutIdHolder.layoutIds.put("layout/view_gifts_marketplace_large_items_0", dk.lorbelio.mobilepay.R.layout.view_gifts_marketplace_large_items);
      LayoutIdHolder.layoutIds.put("layout/view_gifts_marketplace_legal_info_0", dk.lorbelio.mobilepay.R.layout.view_gifts_marketplace_legal_info);
      LayoutIdHolder.layoutIds.put("layout/view_gifts_marketplace_section_header_0", dk.lorbelio.mobilepay.R.layout.view_gifts_marketplace_section_header);
      LayoutIdHolder.layoutIds.put("layout/view_gifts_marketplace_small_items_0", dk.lorbelio.mobilepay.R.layout.view_gifts_marketplace_small_items);
      LayoutIdHolder.layoutIds.put("layout/view_gifts_marketplace_sub_page_top_0", dk.lorbelio.mobilepay.R.layout.view_gifts_marketplace_sub_page_top);
      LayoutIdHolder.layoutIds.put("layout/view_gifts_marketplace_super_tile_item_0", dk.lorbelio.mobilepay.R.layout.view_gifts_marketplace_super_tile_item);
      LayoutIdHolder.layoutIds.put("layout/view_gifts_refund_receipt_0", dk.lorbelio.mobilepay.R.layout.view_gifts_refund_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_gifts_wrapping_intro_0", dk.lorbelio.mobilepay.R.layout.view_gifts_wrapping_intro);
      LayoutIdHolder.layoutIds.put("layout/view_gifts_wrapping_section_header_0", dk.lorbelio.mobilepay.R.layout.view_gifts_wrapping_section_header);
      LayoutIdHolder.layoutIds.put("layout/view_gifts_wrapping_tile_0", dk.lorbelio.mobilepay.R.layout.view_gifts_wrapping_tile);
      LayoutIdHolder.layoutIds.put("layout/view_header_item_0", dk.lorbelio.mobilepay.R.layout.view_header_item);
      LayoutIdHolder.layoutIds.put("layout/view_help_content_item_0", dk.lorbelio.mobilepay.R.layout.view_help_content_item);
      LayoutIdHolder.layoutIds.put("layout/view_info_box_0", dk.lorbelio.mobilepay.R.layout.view_info_box);
      LayoutIdHolder.layoutIds.put("layout/view_information_outlined_0", dk.lorbelio.mobilepay.R.layout.view_information_outlined);
      LayoutIdHolder.layoutIds.put("layout/view_invoice_contact_details_0", dk.lorbelio.mobilepay.R.layout.view_invoice_contact_details);
      LayoutIdHolder.layoutIds.put("layout/view_invoice_failure_receipt_0", dk.lorbelio.mobilepay.R.layout.view_invoice_failure_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_invoice_receipt_content_0", dk.lorbelio.mobilepay.R.layout.view_invoice_receipt_content);
      LayoutIdHolder.layoutIds.put("layout/view_invoice_success_receipt_0", dk.lorbelio.mobilepay.R.layout.view_invoice_success_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_list_item_with_toggle_0", dk.lorbelio.mobilepay.R.layout.view_list_item_with_toggle);
      // layout/view_loader_with_checkmark_0 leads to 338, an array-built layout.
      LayoutIdHolder.layoutIds.put("layout/view_loader_with_checkmark_0", dk.lorbelio.mobilepay.R.layout.view_loader_with_checkmark);
      LayoutIdHolder.layoutIds.put("layout/view_local_toggle_item_0", dk.lorbelio.mobilepay.R.layout.view_local_toggle_item);
      LayoutIdHolder.layoutIds.put("layout/view_log_entry_item_0", dk.lorbelio.mobilepay.R.layout.view_log_entry_item);
      LayoutIdHolder.layoutIds.put("layout/view_loyalty_memberships_empty_0", dk.lorbelio.mobilepay.R.layout.view_loyalty_memberships_empty);
      LayoutIdHolder.layoutIds.put("layout/view_loyalty_memberships_load_error_0", dk.lorbelio.mobilepay.R.layout.view_loyalty_memberships_load_error);
      LayoutIdHolder.layoutIds.put("layout/view_margin_xm_header_item_0", dk.lorbelio.mobilepay.R.layout.view_margin_xm_header_item);
      LayoutIdHolder.layoutIds.put("layout/view_money_gift_pay_out_myshop_receipt_0", dk.lorbelio.mobilepay.R.layout.view_money_gift_pay_out_myshop_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_money_gift_payout_self_receipt_0", dk.lorbelio.mobilepay.R.layout.view_money_gift_payout_self_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_mp_user_item_0", dk.lorbelio.mobilepay.R.layout.view_mp_user_item);
      LayoutIdHolder.layoutIds.put("layout/view_myshop_receipt_0", dk.lorbelio.mobilepay.R.layout.view_myshop_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_nearby_shops_error_0", dk.lorbelio.mobilepay.R.layout.view_nearby_shops_error);
      LayoutIdHolder.layoutIds.put("layout/view_new_payment_source_picker_0", dk.lorbelio.mobilepay.R.layout.view_new_payment_source_picker);
      // layout/view_non_mp_user_item_0 leads to 350, the last of block 6.
      LayoutIdHolder.layoutIds.put("layout/view_non_mp_user_item_0", dk.lorbelio.mobilepay.R.layout.view_non_mp_user_item);
      // layout/view_online_payment_failure_receipt_0 leads to 351, the first of block 7.
      LayoutIdHolder.layoutIds.put("layout/view_online_payment_failure_receipt_0", dk.lorbelio.mobilepay.R.layout.view_online_payment_failure_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_online_payment_success_receipt_0", dk.lorbelio.mobilepay.R.layout.view_online_payment_success_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_online_receipt_delivery_details_0", dk.lorbelio.mobilepay.R.layout.view_online_receipt_delivery_details);
      LayoutIdHolder.layoutIds.put("layout/view_online_receipt_failed_0", dk.lorbelio.mobilepay.R.layout.view_online_receipt_failed);
      LayoutIdHolder.layoutIds.put("layout/view_online_receipt_success_0", dk.lorbelio.mobilepay.R.layout.view_online_receipt_success);
      // layout/view_online_receipt_transaction_details_0 leads to 356, an array-built layout.
      LayoutIdHolder.layoutIds.put("layout/view_online_receipt_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_online_receipt_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/view_p2b_partial_reservation_receipt_header_0", dk.lorbelio.mobilepay.R.layout.view_p2b_partial_reservation_receipt_header);
      LayoutIdHolder.layoutIds.put("layout/view_p2b_receipt_header_0", dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_header);
      LayoutIdHolder.layoutIds.put("layout/view_p2b_receipt_message_0", dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_message);
      // layout/view_p2b_receipt_transaction_details_0 leads to 360, an array-built layout.
      LayoutIdHolder.layoutIds.put("layout/view_p2b_receipt_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/view_p2b_reservation_receipt_header_0", dk.lorbelio.mobilepay.R.layout.view_p2b_reservation_receipt_header);
      LayoutIdHolder.layoutIds.put("layout/view_p2p_receipt_0", dk.lorbelio.mobilepay.R.layout.view_p2p_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_p2p_request_confirm_receipt_0", dk.lorbelio.mobilepay.R.layout.view_p2p_request_confirm_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_payment_card_0", dk.lorbelio.mobilepay.R.layout.view_payment_card);
      LayoutIdHolder.layoutIds.put("layout/view_payment_source_picker_0", dk.lorbelio.mobilepay.R.layout.view_payment_source_picker);
      LayoutIdHolder.layoutIds.put("layout/view_payment_source_picker_header_0", dk.lorbelio.mobilepay.R.layout.view_payment_source_picker_header);
      LayoutIdHolder.layoutIds.put("layout/view_picker_add_card_0", dk.lorbelio.mobilepay.R.layout.view_picker_add_card);
      LayoutIdHolder.layoutIds.put("layout/view_picker_add_payment_source_0", dk.lorbelio.mobilepay.R.layout.view_picker_add_payment_source);
      LayoutIdHolder.layoutIds.put("layout/view_pos_failed_receipt_0", dk.lorbelio.mobilepay.R.layout.view_pos_failed_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_pos_full_reservation_receipt_0", dk.lorbelio.mobilepay.R.layout.view_pos_full_reservation_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_pos_full_reservation_receipt_header_0", dk.lorbelio.mobilepay.R.layout.view_pos_full_reservation_receipt_header);
      LayoutIdHolder.layoutIds.put("layout/view_pos_partial_reservation_receipt_0", dk.lorbelio.mobilepay.R.layout.view_pos_partial_reservation_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_pos_partial_reservation_receipt_header_0", dk.lorbelio.mobilepay.R.layout.view_pos_partial_reservation_receipt_header);
      // layout/view_pos_receipt_transaction_details_0 leads to 374, an array-built layout.
      LayoutIdHolder.layoutIds.put("layout/view_pos_receipt_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_pos_receipt_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/view_pos_success_receipt_0", dk.lorbelio.mobilepay.R.layout.view_pos_success_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_pos_success_receipt_header_0", dk.lorbelio.mobilepay.R.layout.view_pos_success_receipt_header);
      // layout/view_pos_success_receipt_transaction_details_0 leads to 377, an array-built layout.
      LayoutIdHolder.layoutIds.put("layout/view_pos_success_receipt_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_pos_success_receipt_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/view_purchase_gift_success_receipt_0", dk.lorbelio.mobilepay.R.layout.view_purchase_gift_success_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_purchase_summary_details_0", dk.lorbelio.mobilepay.R.layout.view_purchase_summary_details);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_amount_0", dk.lorbelio.mobilepay.R.layout.view_receipt_amount);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_attached_image_0", dk.lorbelio.mobilepay.R.layout.view_receipt_attached_image);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_attached_message_0", dk.lorbelio.mobilepay.R.layout.view_receipt_attached_message);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_bottom_with_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_receipt_bottom_with_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_date_0", dk.lorbelio.mobilepay.R.layout.view_receipt_date);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_details_account_to_account_transaction_0", dk.lorbelio.mobilepay.R.layout.view_receipt_details_account_to_account_transaction);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_details_card_transaction_0", dk.lorbelio.mobilepay.R.layout.view_receipt_details_card_transaction);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_details_date_0", dk.lorbelio.mobilepay.R.layout.view_receipt_details_date);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_details_id_0", dk.lorbelio.mobilepay.R.layout.view_receipt_details_id);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_details_sending_account_transaction_0", dk.lorbelio.mobilepay.R.layout.view_receipt_details_sending_account_transaction);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_received_message_0", dk.lorbelio.mobilepay.R.layout.view_receipt_received_message);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_recipient_0", dk.lorbelio.mobilepay.R.layout.view_receipt_recipient);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_request_recipient_0", dk.lorbelio.mobilepay.R.layout.view_receipt_request_recipient);
      LayoutIdHolder.layoutIds.put("layout/view_receipt_title_0", dk.lorbelio.mobilepay.R.layout.view_receipt_title);
      LayoutIdHolder.layoutIds.put("layout/view_request_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_request_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/view_rounded_user_image_0", dk.lorbelio.mobilepay.R.layout.view_rounded_user_image);
      LayoutIdHolder.layoutIds.put("layout/view_screen_cannot_be_loaded_error_0", dk.lorbelio.mobilepay.R.layout.view_screen_cannot_be_loaded_error);
      LayoutIdHolder.layoutIds.put("layout/view_search_result_item_0", dk.lorbelio.mobilepay.R.layout.view_search_result_item);
      LayoutIdHolder.layoutIds.put("layout/view_send_via_code_component_0", dk.lorbelio.mobilepay.R.layout.view_send_via_code_component);
      LayoutIdHolder.layoutIds.put("layout/view_send_via_mobilepay_component_0", dk.lorbelio.mobilepay.R.layout.view_send_via_mobilepay_component);
      // layout/view_set_card_favorite_setting_0 leads to 400, the last of block 7.
      LayoutIdHolder.layoutIds.put("layout/view_set_card_favorite_setting_0", dk.lorbelio.mobilepay.R.layout.view_set_card_favorite_setting);
      // layout/view_settings_delivery_address_item_0 leads to 401, the first of block 8.
      LayoutIdHolder.layoutIds.put("layout/view_settings_delivery_address_item_0", dk.lorbelio.mobilepay.R.layout.view_settings_delivery_address_item);
      LayoutIdHolder.layoutIds.put("layout/view_settings_delivery_address_item_company_0", dk.lorbelio.mobilepay.R.layout.view_settings_delivery_address_item_company);
      LayoutIdHolder.layoutIds.put("layout/view_settings_delivery_address_item_home_0", dk.lorbelio.mobilepay.R.layout.view_settings_delivery_address_item_home);
      LayoutIdHolder.layoutIds.put("layout/view_settings_delivery_address_item_other_0", dk.lorbelio.mobilepay.R.layout.view_settings_delivery_address_item_other);
      LayoutIdHolder.layoutIds.put("layout/view_shop_and_ngo_fail_receipt_0", dk.lorbelio.mobilepay.R.layout.view_shop_and_ngo_fail_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_shop_and_ngo_receipt_content_0", dk.lorbelio.mobilepay.R.layout.view_shop_and_ngo_receipt_content);
      LayoutIdHolder.layoutIds.put("layout/view_shop_and_ngo_receipt_date_time_0", dk.lorbelio.mobilepay.R.layout.view_shop_and_ngo_receipt_date_time);
      LayoutIdHolder.layoutIds.put("layout/view_shop_and_ngo_success_receipt_0", dk.lorbelio.mobilepay.R.layout.view_shop_and_ngo_success_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_simple_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_simple_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/view_storebox_setting_component_0", dk.lorbelio.mobilepay.R.layout.view_storebox_setting_component);
      LayoutIdHolder.layoutIds.put("layout/view_subscriptions_failed_receipt_0", dk.lorbelio.mobilepay.R.layout.view_subscriptions_failed_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_subscriptions_invoice_0", dk.lorbelio.mobilepay.R.layout.view_subscriptions_invoice);
      LayoutIdHolder.layoutIds.put("layout/view_subscriptions_invoice_vat_total_list_item_0", dk.lorbelio.mobilepay.R.layout.view_subscriptions_invoice_vat_total_list_item);
      LayoutIdHolder.layoutIds.put("layout/view_subscriptions_overview_grid_agreement_0", dk.lorbelio.mobilepay.R.layout.view_subscriptions_overview_grid_agreement);
      LayoutIdHolder.layoutIds.put("layout/view_subscriptions_overview_grid_header_0", dk.lorbelio.mobilepay.R.layout.view_subscriptions_overview_grid_header);
      LayoutIdHolder.layoutIds.put("layout/view_subscriptions_overview_no_active_agreements_0", dk.lorbelio.mobilepay.R.layout.view_subscriptions_overview_no_active_agreements);
      LayoutIdHolder.layoutIds.put("layout/view_subscriptions_overview_search_results_0", dk.lorbelio.mobilepay.R.layout.view_subscriptions_overview_search_results);
      // layout/view_subscriptions_payment_data_0 leads to 418, the last array-built layout.
      LayoutIdHolder.layoutIds.put("layout/view_subscriptions_payment_data_0", dk.lorbelio.mobilepay.R.layout.view_subscriptions_payment_data);
      LayoutIdHolder.layoutIds.put("layout/view_subscriptions_refund_receipt_0", dk.lorbelio.mobilepay.R.layout.view_subscriptions_refund_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_subscriptions_reservation_receipt_0", dk.lorbelio.mobilepay.R.layout.view_subscriptions_reservation_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_subscriptions_success_receipt_0", dk.lorbelio.mobilepay.R.layout.view_subscriptions_success_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_suggestions_options_0", dk.lorbelio.mobilepay.R.layout.view_suggestions_options);
      LayoutIdHolder.layoutIds.put("layout/view_toggle_item_0", dk.lorbelio.mobilepay.R.layout.view_toggle_item);
      LayoutIdHolder.layoutIds.put("layout/view_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/view_transaction_details_sender_account_0", dk.lorbelio.mobilepay.R.layout.view_transaction_details_sender_account);
      LayoutIdHolder.layoutIds.put("layout/view_transaction_item_body_0", dk.lorbelio.mobilepay.R.layout.view_transaction_item_body);
      LayoutIdHolder.layoutIds.put("layout/view_use_mobilepay_address_data_0", dk.lorbelio.mobilepay.R.layout.view_use_mobilepay_address_data);
      // The last of the 428 entries: layout/view_weshare_receipt_0 leads to 428, and (428 - 1) /
      // 50 = 8, so internalGetViewDataBinding8 builds ViewWeshareReceiptBindingImpl.
      LayoutIdHolder.layoutIds.put("layout/view_weshare_receipt_0", dk.lorbelio.mobilepay.R.layout.view_weshare_receipt);
    }
  }
}
