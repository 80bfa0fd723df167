package dk.lorbelio.p2p;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.lorbelio.p2p.databinding.AddressApprovalBinding;
import dk.lorbelio.p2p.databinding.AddressApprovalBinding2;
import dk.lorbelio.p2p.databinding.AddressApprovalBinding4;
import dk.lorbelio.p2p.databinding.ReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.AppSwitchConfirmBinding;
import dk.lorbelio.p2p.databinding.LoginFragmentBinding;
import dk.lorbelio.p2p.databinding.MissingAddressBinding2;
import dk.lorbelio.p2p.databinding.HelpBindingImpl;
import dk.lorbelio.p2p.databinding.MissingAddressBinding4;
import dk.lorbelio.p2p.databinding.SuccessScreenBinding2;
import dk.lorbelio.p2p.databinding.BoxWebViewBinding2;
import dk.lorbelio.p2p.databinding.ConfirmPayInBinding;
import dk.lorbelio.p2p.databinding.ReceiptBinding13;
import dk.lorbelio.p2p.databinding.PayOutBankAccountConfirmBinding;
import dk.lorbelio.p2p.databinding.PayOutMobilePayUserBinding;
import dk.lorbelio.p2p.databinding.ReceiptViewBinding;
import dk.lorbelio.p2p.databinding.PayOutMyShopBindingImpl;
import dk.lorbelio.p2p.databinding.CardSettingsBinding;
import dk.lorbelio.p2p.databinding.PspKeyboardBinding;
import dk.lorbelio.p2p.databinding.AliasFragmentBinding;
import dk.lorbelio.p2p.databinding.AliasOtpBinding;
import dk.lorbelio.p2p.databinding.ChangeAliasSuccessBinding2;
import dk.lorbelio.p2p.databinding.ContactPickerBinding4;
import dk.lorbelio.p2p.databinding.CreateDeliveryAddressBinding2;
import dk.lorbelio.p2p.databinding.DeliveryOptionsBinding2;
import dk.lorbelio.p2p.databinding.EditCompanyDeliveryAddressBinding;
import dk.lorbelio.p2p.databinding.HomeDeliveryAddressBinding;
import dk.lorbelio.p2p.databinding.EditOtherDeliveryAddressBindingImpl;
import dk.lorbelio.p2p.databinding.EditPaymentCardBinding2;
import dk.lorbelio.p2p.databinding.ConfirmDetailsBindingImpl;
import dk.lorbelio.p2p.databinding.InvoiceBinding;
import dk.lorbelio.p2p.databinding.PhoneNumberBinding2;
import dk.lorbelio.p2p.databinding.SsnFragmentBinding;
import dk.lorbelio.p2p.databinding.GiftCardDetailsBinding;
import dk.lorbelio.p2p.databinding.GiftGreetingBindingImpl;
import dk.lorbelio.p2p.databinding.GiftGreetingBinding3;
import dk.lorbelio.p2p.databinding.GreetingBinding3;
import dk.lorbelio.p2p.databinding.ReceiptBinding11;
import dk.lorbelio.p2p.databinding.PayoutSelfReceiptBinding;
import dk.lorbelio.p2p.databinding.GiftsReceiveConfirmMyshopBinding;
import dk.lorbelio.p2p.databinding.GiftReceiveConfirmBinding;
import dk.lorbelio.p2p.databinding.GiftsVaultBinding2;
import dk.lorbelio.p2p.databinding.GiftsConfirmBindingImpl;
import dk.lorbelio.p2p.databinding.GiftsMarketplaceBinding;
import dk.lorbelio.p2p.databinding.ReceiptBinding5;
import dk.lorbelio.p2p.databinding.RedeemCodeFragmentBinding;
import dk.lorbelio.p2p.databinding.GiftsRefundReceiptBinding;
import dk.lorbelio.p2p.databinding.GiftVoucherBindingImpl;
import dk.lorbelio.p2p.databinding.GiftWrappingBinding2;
import dk.lorbelio.p2p.databinding.HealthCardInfoBinding2;

/**
 * Resolves a layout id and its root view to the binding class for that layout. It checks the
 * view's tag before building anything.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /*
     * Creates the generated binding for layout ids 51 to 100 after checking the view's tag;
     * any other id gives null.
     */
    private final ViewDataBinding createLayoutBinding(DataBindingComponent root0, View view0,
        int layoutId, Object tag) {
        // The ids in this range follow the alphabetical order of the layout names. For example, 54
        // is fragment_app_switch_receipt and 55 is fragment_appswitch_confirm because "_" sorts
        // before "s". Likewise, 92 fragment_gift_vault comes before 93 fragment_gifts_confirm.
        // Each id must stay paired with its own tag and class when cases are edited.
        switch(layoutId) {
        // fragment_card_number builds PspKeyboardBinding, not a class named after the layout.
        // Renaming either the layout or the class needs this case updated by hand.
        case 51: {
            // The tag must match exactly, including the "layout/" prefix and the "_0" suffix. A
            // view tagged with another folder prefix or another suffix is rejected, not matched
            // loosely. Calling equals on the literal keeps a null tag from raising a
            // NullPointerException, so a null tag reaches the exception below with "Received:
            // null".
            if ("layout/fragment_address_approval_address_0".equals(tag)) {
                // root0 and view0 are passed to the constructor unchanged, and this method does
                // not check either of them.
                return new AddressApprovalBinding2(root0, view0);
            }
            // A known id with a wrong tag throws instead of returning null. A layout inflated
            // without its expected tag therefore fails here at once, and only an id with no case
            // yields null. The layout name in this message has to be changed together with the tag
            // literal above it.
            throw new IllegalArgumentException("The tag for fragment_address_approval_address is invalid. Received: " + tag);
        }
        case 52: {
            if ("layout/fragment_address_approval_confirmation_0".equals(tag)) {
                return new AddressApprovalBinding4(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_address_approval_confirmation is invalid. Received: " + tag);
        }
        // fragment_future_payment builds InvoiceBinding. A view carrying the InvoiceBinding
        // layout's tag under another id would still be rejected here.
        case 53: {
            if ("layout/fragment_address_approval_name_0".equals(tag)) {
                return new AddressApprovalBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_address_approval_name is invalid. Received: " + tag);
        }
        case 54: {
            if ("layout/fragment_app_switch_receipt_0".equals(tag)) {
                return new ReceiptBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_app_switch_receipt is invalid. Received: " + tag);
        }
        case 55: {
            if ("layout/fragment_appswitch_confirm_0".equals(tag)) {
                return new AppSwitchConfirmBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_appswitch_confirm is invalid. Received: " + tag);
        }
        case 56: {
            if ("layout/fragment_appswitch_login_0".equals(tag)) {
                return new LoginFragmentBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_appswitch_login is invalid. Received: " + tag);
        }
        case 57: {
            if ("layout/fragment_base_enter_address_0".equals(tag)) {
                return new MissingAddressBinding2(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_base_enter_address is invalid. Received: " + tag);
        }
        case 58: {
            if ("layout/fragment_base_full_id_help_0".equals(tag)) {
                return new HelpBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_base_full_id_help is invalid. Received: " + tag);
        }
        case 59: {
            if ("layout/fragment_base_provide_documentation_0".equals(tag)) {
                return new MissingAddressBinding4(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_base_provide_documentation is invalid. Received: " + tag);
        }
        case 60: {
            if ("layout/fragment_base_success_0".equals(tag)) {
                return new SuccessScreenBinding2(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_base_success is invalid. Received: " + tag);
        }
        case 61: {
            if ("layout/fragment_box_0".equals(tag)) {
                return new BoxWebViewBinding2(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_box is invalid. Received: " + tag);
        }
        case 62: {
            if ("layout/fragment_box_pay_in_confirm_0".equals(tag)) {
                return new ConfirmPayInBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_box_pay_in_confirm is invalid. Received: " + tag);
        }
        case 63: {
            if ("layout/fragment_box_pay_in_receipt_0".equals(tag)) {
                return new ReceiptBinding13(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_box_pay_in_receipt is invalid. Received: " + tag);
        }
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
        case 66: {
            if ("layout/fragment_box_pay_out_mobile_pay_user_receipt_0".equals(tag)) {
                return new ReceiptViewBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_box_pay_out_mobile_pay_user_receipt is invalid. Received: " + tag);
        }
        case 67: {
            if ("layout/fragment_box_pay_out_my_shop_confirm_0".equals(tag)) {
                return new PayOutMyShopBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_box_pay_out_my_shop_confirm is invalid. Received: " + tag);
        }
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
        case 70: {
            if ("layout/fragment_change_alias_0".equals(tag)) {
                return new AliasFragmentBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_change_alias is invalid. Received: " + tag);
        }
        case 71: {
            if ("layout/fragment_change_alias_otp_0".equals(tag)) {
                return new AliasOtpBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_change_alias_otp is invalid. Received: " + tag);
        }
        case 72: {
            if ("layout/fragment_change_alias_success_0".equals(tag)) {
                return new ChangeAliasSuccessBinding2(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_change_alias_success is invalid. Received: " + tag);
        }
        case 73: {
            if ("layout/fragment_contact_picker_0".equals(tag)) {
                return new ContactPickerBinding4(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_contact_picker is invalid. Received: " + tag);
        }
        case 74: {
            if ("layout/fragment_create_delivery_address_0".equals(tag)) {
                return new CreateDeliveryAddressBinding2(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_create_delivery_address is invalid. Received: " + tag);
        }
        case 75: {
            if ("layout/fragment_delivery_options_0".equals(tag)) {
                return new DeliveryOptionsBinding2(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_delivery_options is invalid. Received: " + tag);
        }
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
            throw new IllegalArgumentException("The tag for fragment_edit_home_delivery_address is invalid. Received: " + tag);
        }
        case 78: {
            if ("layout/fragment_edit_other_delivery_address_0".equals(tag)) {
                return new EditOtherDeliveryAddressBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_other_delivery_address is invalid. Received: " + tag);
        }
        case 79: {
            if ("layout/fragment_edit_payment_card_0".equals(tag)) {
                return new EditPaymentCardBinding2(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_payment_card is invalid. Received: " + tag);
        }
        case 80: {
            if ("layout/fragment_first_account_0".equals(tag)) {
                return new ConfirmDetailsBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_first_account is invalid. Received: " + tag);
        }
        case 81: {
            if ("layout/fragment_future_payment_0".equals(tag)) {
                return new InvoiceBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_future_payment is invalid. Received: " + tag);
        }
        case 82: {
            if ("layout/fragment_general_beginning_phone_number_0".equals(tag)) {
                return new PhoneNumberBinding2(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_general_beginning_phone_number is invalid. Received: " + tag);
        }
        case 83: {
            if ("layout/fragment_general_beginning_ssn_0".equals(tag)) {
                return new SsnFragmentBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_general_beginning_ssn is invalid. Received: " + tag);
        }
        case 84: {
            if ("layout/fragment_gift_card_details_0".equals(tag)) {
                return new GiftCardDetailsBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_card_details is invalid. Received: " + tag);
        }
        case 85: {
            if ("layout/fragment_gift_greeting_0".equals(tag)) {
                return new GiftGreetingBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_greeting is invalid. Received: " + tag);
        }
        case 86: {
            if ("layout/fragment_gift_greeting_card_0".equals(tag)) {
                return new GiftGreetingBinding3(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_greeting_card is invalid. Received: " + tag);
        }
        case 87: {
            if ("layout/fragment_gift_greeting_configuration_0".equals(tag)) {
                return new GreetingBinding3(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_greeting_configuration is invalid. Received: " + tag);
        }
        case 88: {
            if ("layout/fragment_gift_pay_out_my_shop_receipt_0".equals(tag)) {
                return new ReceiptBinding11(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_pay_out_my_shop_receipt is invalid. Received: " + tag);
        }
        case 89: {
            if ("layout/fragment_gift_pay_out_self_receipt_0".equals(tag)) {
                return new PayoutSelfReceiptBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_pay_out_self_receipt is invalid. Received: " + tag);
        }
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
        case 92: {
            if ("layout/fragment_gift_vault_0".equals(tag)) {
                return new GiftsVaultBinding2(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gift_vault is invalid. Received: " + tag);
        }
        case 93: {
            if ("layout/fragment_gifts_confirm_0".equals(tag)) {
                return new GiftsConfirmBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_confirm is invalid. Received: " + tag);
        }
        case 94: {
            if ("layout/fragment_gifts_marketplace_page_0".equals(tag)) {
                return new GiftsMarketplaceBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_marketplace_page is invalid. Received: " + tag);
        }
        case 95: {
            if ("layout/fragment_gifts_receipt_0".equals(tag)) {
                return new ReceiptBinding5(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_receipt is invalid. Received: " + tag);
        }
        case 96: {
            if ("layout/fragment_gifts_redeem_0".equals(tag)) {
                return new RedeemCodeFragmentBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_redeem is invalid. Received: " + tag);
        }
        case 97: {
            if ("layout/fragment_gifts_refund_receipt_0".equals(tag)) {
                return new GiftsRefundReceiptBinding(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_refund_receipt is invalid. Received: " + tag);
        }
        case 98: {
            if ("layout/fragment_gifts_voucher_0".equals(tag)) {
                return new GiftVoucherBindingImpl(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_voucher is invalid. Received: " + tag);
        }
        case 99: {
            if ("layout/fragment_gifts_wrapping_0".equals(tag)) {
                return new GiftWrappingBinding2(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_gifts_wrapping is invalid. Received: " + tag);
        }
        // 100 is the last id handled here. An id above it returns null unless a case is added for
        // it.
        case 100: {
            if ("layout/fragment_health_card_info_0".equals(tag)) {
                return new HealthCardInfoBinding2(root0, view0);
            }
            throw new IllegalArgumentException("The tag for fragment_health_card_info is invalid. Received: " + tag);
        }
        }
        // Ids below 51 or above 100 reach this line without any tag check. A caller must therefore
        // treat null as "not handled by this method", not as a bad tag.
        return null;
    }

}
