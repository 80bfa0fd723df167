package dk.lorbelio.p2p;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.lorbelio.p2p.databinding.GreetingBinding;
import dk.lorbelio.p2p.databinding.HomeScreenBinding;
import dk.lorbelio.p2p.databinding.OnboardingFtnBinding;
import dk.lorbelio.p2p.databinding.OnlineThreeDSecureBinding;
import dk.lorbelio.p2p.databinding.InvoiceConfirmBinding2;
import dk.lorbelio.p2p.databinding.GiftProductConfigurationBinding;
import dk.lorbelio.p2p.databinding.OnboardingIdentityBinding;
import dk.lorbelio.p2p.databinding.P2pConfirmReceiptBinding;
import dk.lorbelio.p2p.databinding.InvoiceConfirmBinding4;
import dk.lorbelio.p2p.databinding.MerchantPaymentBinding2;
import dk.lorbelio.p2p.databinding.OtpBinding2;
import dk.lorbelio.p2p.databinding.P2pReceiptBinding2;
import dk.lorbelio.p2p.databinding.InvoiceContextBinding2;
import dk.lorbelio.p2p.databinding.MissingAddressInfoBinding3;
import dk.lorbelio.p2p.databinding.PinOnboardingBinding;
import dk.lorbelio.p2p.databinding.RequestConfirmBinding;
import dk.lorbelio.p2p.databinding.InvoiceContextBinding3;
import dk.lorbelio.p2p.databinding.MyShopConfirmBinding2;
import dk.lorbelio.p2p.databinding.RegisterCardInfoBinding2;
import dk.lorbelio.p2p.databinding.PassportInfoBinding2;
import dk.lorbelio.p2p.databinding.InvoiceReceiptBinding;
import dk.lorbelio.p2p.databinding.MyShopReceiptBinding;
import dk.lorbelio.p2p.databinding.OnboardingSuccessBinding2;
import dk.lorbelio.p2p.databinding.PassportPictureBinding2;
import dk.lorbelio.p2p.databinding.ReceiptsFragmentBinding;
import dk.lorbelio.p2p.databinding.ReceiptLoadingBinding5;
import dk.lorbelio.p2p.databinding.TermsBinding2;
import dk.lorbelio.p2p.databinding.PermissionBinding;
import dk.lorbelio.p2p.databinding.LimitsInfoBinding2;
import dk.lorbelio.p2p.databinding.NameAndAddressBinding2;
import dk.lorbelio.p2p.databinding.PaymentInformationBinding2;
import dk.lorbelio.p2p.databinding.RaiseLimitsBinding;
import dk.lorbelio.p2p.databinding.AccountSetupBinding;
import dk.lorbelio.p2p.databinding.PaymentInformationBinding4;
import dk.lorbelio.p2p.databinding.LivingAbroadInfoBinding2;
import dk.lorbelio.p2p.databinding.OnboardingAliasBinding2;
import dk.lorbelio.p2p.databinding.ConfirmPaymentBinding;
import dk.lorbelio.p2p.databinding.ScanningUnavailableBinding;
import dk.lorbelio.p2p.databinding.LoginBinding2;
import dk.lorbelio.p2p.databinding.MainTabsBinding;
import dk.lorbelio.p2p.databinding.OnboardingBinding;
import dk.lorbelio.p2p.databinding.OnlinePaymentBinding2;
import dk.lorbelio.p2p.databinding.HelpContentBinding;
import dk.lorbelio.p2p.databinding.LoyaltyMemberIdBinding;
import dk.lorbelio.p2p.databinding.EmailOnboardingFragmentBinding;
import dk.lorbelio.p2p.databinding.OnlinePaymentStartBinding;
import dk.lorbelio.p2p.databinding.HelpMenuBinding2;
import dk.lorbelio.p2p.databinding.LoyaltyMembershipsBinding;
import dk.lorbelio.p2p.databinding.OnboardingEndBinding2;
import dk.lorbelio.p2p.databinding.HealthCardPictureBinding;

/**
 * Maps each internal layout id in 101 to 150 to exactly one layout tag and one binding class. Two
 * rules hold for every id: it is checked against a single tag, and it builds a single class.
 * Changing a layout name means changing its tag string, its error message and, if the class
 * changes, its constructor call, all in the same case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for internal layout ids 101 to 150 after checking the root view's layout tag.
  private final ViewDataBinding createBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids run from 101 to 150 without gaps, in alphabetical order of layout name. For example,
    // fragment_health_card_picture is 101, fragment_health_card_scanning_unavailable is 102 and
    // fragment_help_from_login is 103. Each id may appear only once, or the switch will not
    // compile. Because the range is dense, Java can dispatch through a jump table instead of a
    // chain of comparisons.
    switch (internalId) {
      // The id and the tag must agree. Id 105 with tag "layout/fragment_home_0" returns a
      // HomeScreenBinding. Id 106 with that same tag throws, because 106 accepts only
      // "layout/fragment_invoice_confirm_0".
      case 101:
        // The constant is on the left so that a null tag makes equals return false instead of
        // throwing NullPointerException. A null tag therefore reaches the IllegalArgumentException
        // below, and its message ends in "Received: null". Only the tag with the "_0" suffix is
        // accepted; any other suffix on the same layout name also throws.
        if ("layout/fragment_health_card_picture_0".equals(tag)) {
          return new HealthCardPictureBinding(component, view);
        }
        // The message names the layout without the "layout/" prefix and the "_0" suffix, then
        // appends the tag actually received. This lets a mismatch show both the expected layout
        // and the wrong one. Every case below follows this pattern, so keep it when adding ids.
        throw new IllegalArgumentException("The tag for fragment_health_card_picture is invalid. Received: " + tag);
      case 102:
        if ("layout/fragment_health_card_scanning_unavailable_0".equals(tag)) {
          return new ScanningUnavailableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_card_scanning_unavailable is invalid. Received: " + tag);
      case 103:
        if ("layout/fragment_help_from_login_0".equals(tag)) {
          return new HelpContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_from_login is invalid. Received: " + tag);
      // Binding class names do not follow layout names. Here fragment_help_from_login builds
      // HelpContentBinding, and case 111 pairs fragment_invoice_success with
      // ReceiptsFragmentBinding. Find the class from the id and tag in this switch, not from the
      // layout name.
      case 104:
        if ("layout/fragment_help_from_menu_0".equals(tag)) {
          return new HelpMenuBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_from_menu is invalid. Received: " + tag);
      case 105:
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      case 106:
        if ("layout/fragment_invoice_confirm_0".equals(tag)) {
          return new InvoiceConfirmBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_confirm is invalid. Received: " + tag);
      // Cases 106 and 107 build two different classes, InvoiceConfirmBinding2 and
      // InvoiceConfirmBinding4, whose names differ only in the trailing digit. Swapping them would
      // construct the wrong binding for the view without any tag error, since only the tag is
      // validated.
      case 107:
        if ("layout/fragment_invoice_confirm_success_0".equals(tag)) {
          return new InvoiceConfirmBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_confirm_success is invalid. Received: " + tag);
      case 108:
        if ("layout/fragment_invoice_context_0".equals(tag)) {
          return new InvoiceContextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_context is invalid. Received: " + tag);
      case 109:
        if ("layout/fragment_invoice_context_receipt_0".equals(tag)) {
          return new InvoiceContextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_context_receipt is invalid. Received: " + tag);
      case 110:
        if ("layout/fragment_invoice_failure_receipt_0".equals(tag)) {
          return new InvoiceReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_failure_receipt is invalid. Received: " + tag);
      case 111:
        if ("layout/fragment_invoice_success_0".equals(tag)) {
          return new ReceiptsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_success is invalid. Received: " + tag);
      case 112:
        if ("layout/fragment_limits_info_0".equals(tag)) {
          return new LimitsInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_limits_info is invalid. Received: " + tag);
      case 113:
        if ("layout/fragment_limits_raise_info_0".equals(tag)) {
          return new RaiseLimitsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_limits_raise_info is invalid. Received: " + tag);
      case 114:
        if ("layout/fragment_living_abroad_info_0".equals(tag)) {
          return new LivingAbroadInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_living_abroad_info is invalid. Received: " + tag);
      case 115:
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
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
      case 118:
        if ("layout/fragment_main_0".equals(tag)) {
          return new MainTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      case 119:
        if ("layout/fragment_marketplace_product_configuration_0".equals(tag)) {
          return new GiftProductConfigurationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_marketplace_product_configuration is invalid. Received: " + tag);
      case 120:
        if ("layout/fragment_merchant_payment_confirmation_0".equals(tag)) {
          return new MerchantPaymentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchant_payment_confirmation is invalid. Received: " + tag);
      case 121:
        if ("layout/fragment_missing_address_info_0".equals(tag)) {
          return new MissingAddressInfoBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_missing_address_info is invalid. Received: " + tag);
      case 122:
        if ("layout/fragment_money_gift_greeting_0".equals(tag)) {
          return new GreetingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_money_gift_greeting is invalid. Received: " + tag);
      case 123:
        if ("layout/fragment_my_shop_confirm_0".equals(tag)) {
          return new MyShopConfirmBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_shop_confirm is invalid. Received: " + tag);
      case 124:
        if ("layout/fragment_my_shop_receipt_0".equals(tag)) {
          return new MyShopReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_shop_receipt is invalid. Received: " + tag);
      case 125:
        if ("layout/fragment_name_and_address_0".equals(tag)) {
          return new NameAndAddressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_name_and_address is invalid. Received: " + tag);
      case 126:
        if ("layout/fragment_onboarding_account_0".equals(tag)) {
          return new AccountSetupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_account is invalid. Received: " + tag);
      case 127:
        if ("layout/fragment_onboarding_alias_0".equals(tag)) {
          return new OnboardingAliasBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_alias is invalid. Received: " + tag);
      case 128:
        if ("layout/fragment_onboarding_card_0".equals(tag)) {
          return new OnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_card is invalid. Received: " + tag);
      case 129:
        if ("layout/fragment_onboarding_email_0".equals(tag)) {
          return new EmailOnboardingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_email is invalid. Received: " + tag);
      case 130:
        if ("layout/fragment_onboarding_end_0".equals(tag)) {
          return new OnboardingEndBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_end is invalid. Received: " + tag);
      case 131:
        if ("layout/fragment_onboarding_ftn_info_0".equals(tag)) {
          return new OnboardingFtnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_ftn_info is invalid. Received: " + tag);
      case 132:
        if ("layout/fragment_onboarding_identity_0".equals(tag)) {
          return new OnboardingIdentityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_identity is invalid. Received: " + tag);
      case 133:
        if ("layout/fragment_onboarding_otp_0".equals(tag)) {
          return new OtpBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_otp is invalid. Received: " + tag);
      case 134:
        if ("layout/fragment_onboarding_pin_0".equals(tag)) {
          return new PinOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_pin is invalid. Received: " + tag);
      case 135:
        if ("layout/fragment_onboarding_register_card_info_0".equals(tag)) {
          return new RegisterCardInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_register_card_info is invalid. Received: " + tag);
      case 136:
        if ("layout/fragment_onboarding_success_0".equals(tag)) {
          return new OnboardingSuccessBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_success is invalid. Received: " + tag);
      case 137:
        if ("layout/fragment_onboarding_terms_0".equals(tag)) {
          return new TermsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_terms is invalid. Received: " + tag);
      // Cases 138 and 139 pair two different address layouts with PaymentInformationBinding2 and
      // PaymentInformationBinding4. As with the invoice pair, the tag check cannot catch a swapped
      // constructor.
      case 138:
        if ("layout/fragment_online_address_delivery_selection_0".equals(tag)) {
          return new PaymentInformationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_address_delivery_selection is invalid. Received: " + tag);
      case 139:
        if ("layout/fragment_online_address_information_0".equals(tag)) {
          return new PaymentInformationBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_address_information is invalid. Received: " + tag);
      case 140:
        if ("layout/fragment_online_payment_confirm_0".equals(tag)) {
          return new ConfirmPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_payment_confirm is invalid. Received: " + tag);
      case 141:
        if ("layout/fragment_online_payment_receipt_0".equals(tag)) {
          return new OnlinePaymentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_payment_receipt is invalid. Received: " + tag);
      case 142:
        if ("layout/fragment_online_payment_start_0".equals(tag)) {
          return new OnlinePaymentStartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_payment_start is invalid. Received: " + tag);
      case 143:
        if ("layout/fragment_online_receipt_0".equals(tag)) {
          return new ReceiptLoadingBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_receipt is invalid. Received: " + tag);
      case 144:
        if ("layout/fragment_online_three_d_secure_0".equals(tag)) {
          return new OnlineThreeDSecureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_three_d_secure is invalid. Received: " + tag);
      // Cases 145 and 146 both concern p2p layouts, but fragment_p2p_confirm builds
      // P2pConfirmReceiptBinding. That class name contains "Receipt" even though its layout is the
      // confirm screen.
      case 145:
        if ("layout/fragment_p2p_confirm_0".equals(tag)) {
          return new P2pConfirmReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p2p_confirm is invalid. Received: " + tag);
      case 146:
        if ("layout/fragment_p2p_receipt_0".equals(tag)) {
          return new P2pReceiptBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p2p_receipt is invalid. Received: " + tag);
      case 147:
        if ("layout/fragment_p2p_request_confirm_0".equals(tag)) {
          return new RequestConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p2p_request_confirm is invalid. Received: " + tag);
      case 148:
        if ("layout/fragment_passport_info_0".equals(tag)) {
          return new PassportInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_passport_info is invalid. Received: " + tag);
      case 149:
        if ("layout/fragment_passport_picture_0".equals(tag)) {
          return new PassportPictureBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_passport_picture is invalid. Received: " + tag);
      case 150:
        if ("layout/fragment_permission_introduction_page_0".equals(tag)) {
          return new PermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_introduction_page is invalid. Received: " + tag);
    }
    // Any id outside 101 to 150 skips the tag check entirely and returns null instead of throwing.
    // Code calling this method must handle null for ids it does not own. It cannot assume that
    // every id produces either a binding or an exception.
    return null;
  }
}
