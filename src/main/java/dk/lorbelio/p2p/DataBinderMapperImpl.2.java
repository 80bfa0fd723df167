package dk.lorbelio.p2p;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.lorbelio.p2p.databinding.ActivationCodeDelayBinding2;
import dk.lorbelio.p2p.databinding.ActivityListBinding3;
import dk.lorbelio.p2p.databinding.ActivityListExportBinding;
import dk.lorbelio.p2p.databinding.ActivityListSearchBinding;
import dk.lorbelio.p2p.databinding.AccountDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.AddNewSendingAccountBinding;
import dk.lorbelio.p2p.databinding.AliasBinding;
import dk.lorbelio.p2p.databinding.BottomSheetListOptionsBinding;
import dk.lorbelio.p2p.databinding.CardAddNewBinding2;
import dk.lorbelio.p2p.databinding.CardValidationBinding;
import dk.lorbelio.p2p.databinding.ComposeSwitchToolbarBinding;
import dk.lorbelio.p2p.databinding.ContactPickerBinding2;
import dk.lorbelio.p2p.databinding.ContentFrameBinding;
import dk.lorbelio.p2p.databinding.ContentFrameBindingImpl;
import dk.lorbelio.p2p.databinding.CountriesBinding;
import dk.lorbelio.p2p.databinding.CoordinatorToolbarBinding;
import dk.lorbelio.p2p.databinding.DeliveryRegistrationBinding2;
import dk.lorbelio.p2p.databinding.DevTogglesBinding;
import dk.lorbelio.p2p.databinding.EditDeliveryAddressBinding2;
import dk.lorbelio.p2p.databinding.GiftReceiveBinding2;
import dk.lorbelio.p2p.databinding.GiftsMoneyToolbarBinding;
import dk.lorbelio.p2p.databinding.IdentificationFlowBinding;
import dk.lorbelio.p2p.databinding.InvoiceDirectConsentBindingImpl;
import dk.lorbelio.p2p.databinding.LimitsBindingImpl;
import dk.lorbelio.p2p.databinding.LogEntriesBinding;
import dk.lorbelio.p2p.databinding.MerchantPaymentToolbarBinding;
import dk.lorbelio.p2p.databinding.MissingAddressBinding5;
import dk.lorbelio.p2p.databinding.MissingAddressFlowBinding;
import dk.lorbelio.p2p.databinding.OnboardingBinding3;
import dk.lorbelio.p2p.databinding.OnlinePaymentBinding;
import dk.lorbelio.p2p.databinding.OptionsBindingImpl;
import dk.lorbelio.p2p.databinding.PaymentIconBinding;
import dk.lorbelio.p2p.databinding.PermissionIntroductionBindingImpl;
import dk.lorbelio.p2p.databinding.PosConfirmBindingImpl;
import dk.lorbelio.p2p.databinding.QrFramesBinding;
import dk.lorbelio.p2p.databinding.RaiseIdBindingImpl;
import dk.lorbelio.p2p.databinding.ReceiptLoadingBinding3;
import dk.lorbelio.p2p.databinding.RegainAccessBinding;
import dk.lorbelio.p2p.databinding.RequestCommentDialogBinding;
import dk.lorbelio.p2p.databinding.SenderAccountBinding3;
import dk.lorbelio.p2p.databinding.SettingsBankAccountBinding;
import dk.lorbelio.p2p.databinding.SimpleTextBinding2;
import dk.lorbelio.p2p.databinding.SubscriptionStatus;
import dk.lorbelio.p2p.databinding.ToggleListBinding;
import dk.lorbelio.p2p.databinding.ToolbarBinding;
import dk.lorbelio.p2p.databinding.ToolbarBinding2;
import dk.lorbelio.p2p.databinding.ToolbarBindingImpl;
import dk.lorbelio.p2p.databinding.ToolbarLoadingBinding;
import dk.lorbelio.p2p.databinding.ValidateSsnBinding2;
import dk.lorbelio.p2p.databinding.WebViewLoadingBinding;

/**
 * Maps a small local layout index plus the root view's tag to the binding class for that layout.
 * Each index has exactly one accepted tag string and one binding constructor. An index with no
 * case here yields null rather than an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * These are local layout indices, not Android resource ids. They run from 1 to 50 without gaps,
   * in alphabetical order of the layout file names. They are used as switch labels, so each value
   * must stay unique, and a duplicate would fail to compile.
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
   * This is the highest index. A new index added after it needs its own case below, or the method
   * returns null for it.
   */
  private static final int LAYOUT_FRAGMENTACTIVITYLISTSEARCH = 50;

  /**
   * Builds the binding for one layout. localizedLayoutId selects the case, and tag must equal that
   * layout's root tag exactly, including the "_0" suffix. Null is returned only when the id
   * matches no case. A known id with any other tag, including null, throws
   * IllegalArgumentException.
   */
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // There is no default branch. Every listed case either returns or throws, so only an unlisted
    // id reaches the return at the end.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYACCOUNT: {
        // The string literal is the receiver of equals. A null tag therefore compares false and
        // reaches the throw below instead of raising a NullPointerException. The same holds for
        // every case.
        if ("layout/activity_account_0".equals(tag)) {
          // Layout and binding class names often differ, as here, where activity_account builds
          // SettingsBankAccountBinding. Another example is activity_reauthorization building
          // SubscriptionStatus. The pairing is recorded only in this switch, so renaming either
          // side means editing the matching case. component and view are passed on unchanged.
          return new SettingsBankAccountBinding(component, view);
        }
        // The message names the layout and appends the received tag. String concatenation prints a
        // null tag as "null", so a missing tag and a different tag give distinguishable messages.
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACTIVATIONCODEDELAY: {
        if ("layout/activity_activation_code_delay_0".equals(tag)) {
          return new ActivationCodeDelayBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_activation_code_delay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDNEWPAYMENTCARD: {
        if ("layout/activity_add_new_payment_card_0".equals(tag)) {
          return new CardAddNewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_payment_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDNEWSENDINGACCOUNT: {
        if ("layout/activity_add_new_sending_account_0".equals(tag)) {
          return new AddNewSendingAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_sending_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEALIAS: {
        if ("layout/activity_change_alias_0".equals(tag)) {
          return new AliasBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_alias is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTPICKER: {
        if ("layout/activity_contact_picker_0".equals(tag)) {
          return new ContactPickerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTRYSELECTION: {
        if ("layout/activity_country_selection_0".equals(tag)) {
          return new CountriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDELIVERYREGISTRATION: {
        if ("layout/activity_delivery_registration_0".equals(tag)) {
          return new DeliveryRegistrationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delivery_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITDELIVERYADDRESS: {
        if ("layout/activity_edit_delivery_address_0".equals(tag)) {
          return new EditDeliveryAddressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_delivery_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYERRORVIEWER: {
        if ("layout/activity_error_viewer_0".equals(tag)) {
          return new LogEntriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_error_viewer is invalid. Received: " + tag);
      }
      // activity_full_id, activity_gifts and activity_photo_review build three separate classes:
      // ToolbarBinding, ToolbarBinding2 and ToolbarBindingImpl. Their names are close, so keep
      // each pairing exactly as listed when editing.
      case  LAYOUT_ACTIVITYFULLID: {
        if ("layout/activity_full_id_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_id is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULLIDFLOW: {
        if ("layout/activity_full_id_flow_0".equals(tag)) {
          return new IdentificationFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_id_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTS: {
        if ("layout/activity_gifts_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gifts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ToolbarLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDENTITYPROVIDERIDENTIFICATION: {
        if ("layout/activity_identity_provider_identification_0".equals(tag)) {
          return new WebViewLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_identity_provider_identification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEDIRECTCONSENT: {
        if ("layout/activity_invoice_direct_consent_0".equals(tag)) {
          return new InvoiceDirectConsentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_direct_consent is invalid. Received: " + tag);
      }
      // activity_invoice_main builds ContentFrameBindingImpl, while activity_invoice_sign_up below
      // builds ContentFrameBinding. These are different classes despite the similar names. Each
      // case constructs only its own class.
      case  LAYOUT_ACTIVITYINVOICEMAIN: {
        if ("layout/activity_invoice_main_0".equals(tag)) {
          return new ContentFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICESIGNUP: {
        if ("layout/activity_invoice_sign_up_0".equals(tag)) {
          return new ContentFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_sign_up is invalid. Received: " + tag);
      }
      // activity_limits builds LimitsBindingImpl. Several other cases also construct a class
      // ending in Impl, such as InvoiceDirectConsentBindingImpl and PosConfirmBindingImpl. The
      // choice between a plain name and an Impl name is taken as-is from this switch, not derived
      // from the layout name.
      case  LAYOUT_ACTIVITYLIMITS: {
        if ("layout/activity_limits_0".equals(tag)) {
          return new LimitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_limits is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCALTOGGLES: {
        if ("layout/activity_local_toggles_0".equals(tag)) {
          return new ToggleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_local_toggles is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOYALTY: {
        if ("layout/activity_loyalty_0".equals(tag)) {
          return new CoordinatorToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loyalty is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMERCHANTPAYMENT: {
        if ("layout/activity_merchant_payment_0".equals(tag)) {
          return new MerchantPaymentToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merchant_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMISSINGADDRESS: {
        if ("layout/activity_missing_address_0".equals(tag)) {
          return new MissingAddressBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_missing_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMISSINGADDRESSFLOW: {
        if ("layout/activity_missing_address_flow_0".equals(tag)) {
          return new MissingAddressFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_missing_address_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMONEYGIFTS: {
        if ("layout/activity_money_gifts_0".equals(tag)) {
          return new GiftsMoneyToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_money_gifts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new OnboardingBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONLINEPAYMENT: {
        if ("layout/activity_online_payment_0".equals(tag)) {
          return new OnlinePaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_online_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONINTRODUCTION: {
        if ("layout/activity_permission_introduction_0".equals(tag)) {
          return new PermissionIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOREVIEW: {
        if ("layout/activity_photo_review_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSCONFIRM: {
        if ("layout/activity_pos_confirm_0".equals(tag)) {
          return new PosConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pos_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRREADER: {
        if ("layout/activity_qr_reader_0".equals(tag)) {
          return new QrFramesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_reader is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRAISEIDLEVEL: {
        if ("layout/activity_raise_id_level_0".equals(tag)) {
          return new RaiseIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_raise_id_level is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREAUTHORIZATION: {
        if ("layout/activity_reauthorization_0".equals(tag)) {
          return new SubscriptionStatus(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reauthorization is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECEIVEGIFT: {
        if ("layout/activity_receive_gift_0".equals(tag)) {
          return new GiftReceiveBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_receive_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGAINACCESS: {
        if ("layout/activity_regain_access_0".equals(tag)) {
          return new RegainAccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regain_access is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCAN: {
        if ("layout/activity_scan_0".equals(tag)) {
          return new ComposeSwitchToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDINGACCOUNT: {
        if ("layout/activity_sending_account_0".equals(tag)) {
          return new SenderAccountBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sending_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOGGLES: {
        if ("layout/activity_toggles_0".equals(tag)) {
          return new DevTogglesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_toggles is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVALIDATESSN: {
        if ("layout/activity_validate_ssn_0".equals(tag)) {
          return new ValidateSsnBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_validate_ssn is invalid. Received: " + tag);
      }
      // The bottom sheet, label, badge, dialog and fragment layouts follow the activity layouts
      // only because of alphabetical order. Nothing in this method treats them differently: the
      // same exact-tag check applies to each.
      case  LAYOUT_BOTTOMSHEETVIEWACTIVITYLISTOPTIONS: {
        if ("layout/bottom_sheet_view_activity_list_options_0".equals(tag)) {
          return new BottomSheetListOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_view_activity_list_options is invalid. Received: " + tag);
      }
      // This tag is the longest in the table. It is still compared as a whole string, so a tag
      // that differs only in a prefix or suffix is rejected like any other mismatch.
      case  LAYOUT_BOTTOMSHEETVIEWACTIVITYLISTRECENTSEARCHESOPTIONS: {
        if ("layout/bottom_sheet_view_activity_list_recent_searches_options_0".equals(tag)) {
          return new OptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_view_activity_list_recent_searches_options is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDLABEL: {
        if ("layout/card_label_0".equals(tag)) {
          return new PaymentIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_label is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONBADGE: {
        if ("layout/coupon_badge_0".equals(tag)) {
          return new SimpleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUESTCOMMENT: {
        if ("layout/dialog_request_comment_0".equals(tag)) {
          return new RequestCommentDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_request_comment is invalid. Received: " + tag);
      }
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
      case  LAYOUT_FRAGMENTACTIVITYLIST: {
        if ("layout/fragment_activity_list_0".equals(tag)) {
          return new ActivityListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVITYLISTEXPORT: {
        if ("layout/fragment_activity_list_export_0".equals(tag)) {
          return new ActivityListExportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_list_export is invalid. Received: " + tag);
      }
      // fragment_activity_list_p2p_receipt sits between the list export and list search layouts
      // because of alphabetical order. Its index, 49, lies between theirs, and it builds
      // ReceiptLoadingBinding3.
      case  LAYOUT_FRAGMENTACTIVITYLISTP2PRECEIPT: {
        if ("layout/fragment_activity_list_p2p_receipt_0".equals(tag)) {
          return new ReceiptLoadingBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_list_p2p_receipt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVITYLISTSEARCH: {
        if ("layout/fragment_activity_list_search_0".equals(tag)) {
          return new ActivityListSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_list_search is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 1 to 50. This includes zero and negative values, since no
    // constant has those values. Callers must handle null here separately from the exception
    // thrown for a known id with a wrong tag.
    return null;
  }
}
