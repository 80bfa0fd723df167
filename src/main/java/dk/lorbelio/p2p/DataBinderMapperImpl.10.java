package dk.lorbelio.p2p;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Resolves data-binding layout tags to layout resource ids. All state is static and shared by
 * every instance: the lookup array below and the map in LayoutIdHolder. Both are sized to 428,
 * which is exactly the number of put calls in the holder's static block.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The 428 is only an initial capacity that matches the entry count of the map below.
   * SparseIntArray keeps int keys and values without boxing and grows past this size by itself, so
   * it is a sizing hint, not a limit.
   */
  private static final SparseIntArray internalLayoutIdLookup = new SparseIntArray(428);

  // Maps layout tags to their layout resource ids.
  private static class LayoutIdHolder {
    /**
     * Because this is a static field of a nested class, the map is built the first time
     * LayoutIdHolder is touched, not when DataBinderMapperImpl is loaded. The JVM runs the static
     * block once, and its writes are visible to every thread that reads layoutIds afterwards. A
     * put made later from elsewhere would get no such guarantee, since HashMap is not
     * synchronized. Worked numbers: HashMap(428) rounds the table up to 512 buckets. With the
     * default load factor of 0.75, the resize threshold is 384, so the 385th put in the block
     * below doubles the table to 1024 once. A lookup for a tag that is not a key returns null from
     * get, not an id.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(428);

    static {
      // Every key is "layout/", then the layout file name, then "_0". A lookup only hits on an
      // exact string match, so a new entry must keep this shape and the exact spelling of its
      // R.layout field. The values come from the R class of a different package than this one. If
      // a layout is renamed or removed, its field disappears and that line stops compiling. A put
      // with a key that already exists replaces the earlier value without error, so a duplicated
      // key leaves only the later id. Entries are kept in alphabetical order of layout name.
      // Lookup does not depend on that order, but keeping it puts any duplicate right next to its
      // twin.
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
      // The two bottom_sheet_ entries sort between the activity_ group above (39 entries) and the
      // single card_, coupon_ and dialog_ entries that follow.
      LayoutIdHolder.layoutIds.put("layout/bottom_sheet_view_activity_list_options_0", dk.lorbelio.mobilepay.R.layout.bottom_sheet_view_activity_list_options);
      LayoutIdHolder.layoutIds.put("layout/bottom_sheet_view_activity_list_recent_searches_options_0", dk.lorbelio.mobilepay.R.layout.bottom_sheet_view_activity_list_recent_searches_options);
      LayoutIdHolder.layoutIds.put("layout/card_label_0", dk.lorbelio.mobilepay.R.layout.card_label);
      LayoutIdHolder.layoutIds.put("layout/coupon_badge_0", dk.lorbelio.mobilepay.R.layout.coupon_badge);
      LayoutIdHolder.layoutIds.put("layout/dialog_request_comment_0", dk.lorbelio.mobilepay.R.layout.dialog_request_comment);
      // The fragment_ group starts here and runs for 164 entries. A new fragment_ layout goes in
      // at its alphabetical position inside this run.
      LayoutIdHolder.layoutIds.put("layout/fragment_account_details_0", dk.lorbelio.mobilepay.R.layout.fragment_account_details);
      LayoutIdHolder.layoutIds.put("layout/fragment_account_validation_0", dk.lorbelio.mobilepay.R.layout.fragment_account_validation);
      LayoutIdHolder.layoutIds.put("layout/fragment_activity_list_0", dk.lorbelio.mobilepay.R.layout.fragment_activity_list);
      LayoutIdHolder.layoutIds.put("layout/fragment_activity_list_export_0", dk.lorbelio.mobilepay.R.layout.fragment_activity_list_export);
      LayoutIdHolder.layoutIds.put("layout/fragment_activity_list_p2p_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_activity_list_p2p_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_activity_list_search_0", dk.lorbelio.mobilepay.R.layout.fragment_activity_list_search);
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
      LayoutIdHolder.layoutIds.put("layout/fragment_health_card_info_0", dk.lorbelio.mobilepay.R.layout.fragment_health_card_info);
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
      LayoutIdHolder.layoutIds.put("layout/fragment_permission_introduction_page_0", dk.lorbelio.mobilepay.R.layout.fragment_permission_introduction_page);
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
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_recurring_payment_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_recurring_payment);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_recurring_retry_payment_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_recurring_retry_payment);
      LayoutIdHolder.layoutIds.put("layout/fragment_subscriptions_refund_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_subscriptions_refund_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_tip_a_friend_0", dk.lorbelio.mobilepay.R.layout.fragment_tip_a_friend);
      LayoutIdHolder.layoutIds.put("layout/fragment_view_invoice_pdf_0", dk.lorbelio.mobilepay.R.layout.fragment_view_invoice_pdf);
      LayoutIdHolder.layoutIds.put("layout/fragment_wallet_0", dk.lorbelio.mobilepay.R.layout.fragment_wallet);
      LayoutIdHolder.layoutIds.put("layout/fragment_weshare_confirm_0", dk.lorbelio.mobilepay.R.layout.fragment_weshare_confirm);
      LayoutIdHolder.layoutIds.put("layout/fragment_weshare_receipt_0", dk.lorbelio.mobilepay.R.layout.fragment_weshare_receipt);
      LayoutIdHolder.layoutIds.put("layout/fragment_weshare_transfer_0", dk.lorbelio.mobilepay.R.layout.fragment_weshare_transfer);
      // The four invoice_ entries sit between the fragment_ and item_ groups, following the same
      // alphabetical order as the rest of the block.
      LayoutIdHolder.layoutIds.put("layout/invoice_activity_info_item_0", dk.lorbelio.mobilepay.R.layout.invoice_activity_info_item);
      LayoutIdHolder.layoutIds.put("layout/invoice_activity_section_item_0", dk.lorbelio.mobilepay.R.layout.invoice_activity_section_item);
      LayoutIdHolder.layoutIds.put("layout/invoice_article_list_item_0", dk.lorbelio.mobilepay.R.layout.invoice_article_list_item);
      LayoutIdHolder.layoutIds.put("layout/invoice_vat_total_list_item_0", dk.lorbelio.mobilepay.R.layout.invoice_vat_total_list_item);
      // The item_ group starts here and has 40 entries. Underscore sorts before letters, so for
      // example "item_grid_contact_0" precedes "item_grid_contact_loading_0" and
      // "item_grid_contacts_error_0".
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
      LayoutIdHolder.layoutIds.put("layout/item_subscriptions_agreement_notication_0", dk.lorbelio.mobilepay.R.layout.item_subscriptions_agreement_notication);
      LayoutIdHolder.layoutIds.put("layout/item_subscriptions_agreement_payment_source_information_0", dk.lorbelio.mobilepay.R.layout.item_subscriptions_agreement_payment_source_information);
      LayoutIdHolder.layoutIds.put("layout/item_subscriptions_agreement_space_0", dk.lorbelio.mobilepay.R.layout.item_subscriptions_agreement_space);
      LayoutIdHolder.layoutIds.put("layout/item_suggestions_option_0", dk.lorbelio.mobilepay.R.layout.item_suggestions_option);
      LayoutIdHolder.layoutIds.put("layout/item_wallet_add_payment_source_0", dk.lorbelio.mobilepay.R.layout.item_wallet_add_payment_source);
      LayoutIdHolder.layoutIds.put("layout/item_wallet_empty_data_0", dk.lorbelio.mobilepay.R.layout.item_wallet_empty_data);
      LayoutIdHolder.layoutIds.put("layout/item_wallet_favourite_payment_source_header_0", dk.lorbelio.mobilepay.R.layout.item_wallet_favourite_payment_source_header);
      LayoutIdHolder.layoutIds.put("layout/item_wallet_other_payment_sources_header_0", dk.lorbelio.mobilepay.R.layout.item_wallet_other_payment_sources_header);
      // These seven entries (loading_, partial_, pos_, subscriptions_) fall alphabetically between
      // item_ and view_ and form no larger group.
      LayoutIdHolder.layoutIds.put("layout/loading_image_layout_0", dk.lorbelio.mobilepay.R.layout.loading_image_layout);
      LayoutIdHolder.layoutIds.put("layout/partial_payments_empty_0", dk.lorbelio.mobilepay.R.layout.partial_payments_empty);
      LayoutIdHolder.layoutIds.put("layout/pos_failed_receipt_fragment_0", dk.lorbelio.mobilepay.R.layout.pos_failed_receipt_fragment);
      LayoutIdHolder.layoutIds.put("layout/pos_full_reservation_receipt_fragement_0", dk.lorbelio.mobilepay.R.layout.pos_full_reservation_receipt_fragement);
      LayoutIdHolder.layoutIds.put("layout/pos_partial_reservation_receipt_fragement_0", dk.lorbelio.mobilepay.R.layout.pos_partial_reservation_receipt_fragement);
      LayoutIdHolder.layoutIds.put("layout/pos_success_receipt_fragment_0", dk.lorbelio.mobilepay.R.layout.pos_success_receipt_fragment);
      LayoutIdHolder.layoutIds.put("layout/subscriptions_invoice_article_list_item_0", dk.lorbelio.mobilepay.R.layout.subscriptions_invoice_article_list_item);
      // The view_ group starts here and is the largest one, with 169 entries. Together with the
      // groups above, that makes the 428 entries the capacities were sized for.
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
      LayoutIdHolder.layoutIds.put("layout/view_contact_chip_0", dk.lorbelio.mobilepay.R.layout.view_contact_chip);
      LayoutIdHolder.layoutIds.put("layout/view_contact_picker_search_results_0", dk.lorbelio.mobilepay.R.layout.view_contact_picker_search_results);
      LayoutIdHolder.layoutIds.put("layout/view_country_selection_item_0", dk.lorbelio.mobilepay.R.layout.view_country_selection_item);
      LayoutIdHolder.layoutIds.put("layout/view_dashed_separator_0", dk.lorbelio.mobilepay.R.layout.view_dashed_separator);
      LayoutIdHolder.layoutIds.put("layout/view_date_picker_0", dk.lorbelio.mobilepay.R.layout.view_date_picker);
      LayoutIdHolder.layoutIds.put("layout/view_edit_card_details_0", dk.lorbelio.mobilepay.R.layout.view_edit_card_details);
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
      LayoutIdHolder.layoutIds.put("layout/view_non_mp_user_item_0", dk.lorbelio.mobilepay.R.layout.view_non_mp_user_item);
      LayoutIdHolder.layoutIds.put("layout/view_online_payment_failure_receipt_0", dk.lorbelio.mobilepay.R.layout.view_online_payment_failure_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_online_payment_success_receipt_0", dk.lorbelio.mobilepay.R.layout.view_online_payment_success_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_online_receipt_delivery_details_0", dk.lorbelio.mobilepay.R.layout.view_online_receipt_delivery_details);
      LayoutIdHolder.layoutIds.put("layout/view_online_receipt_failed_0", dk.lorbelio.mobilepay.R.layout.view_online_receipt_failed);
      LayoutIdHolder.layoutIds.put("layout/view_online_receipt_success_0", dk.lorbelio.mobilepay.R.layout.view_online_receipt_success);
      LayoutIdHolder.layoutIds.put("layout/view_online_receipt_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_online_receipt_transaction_details);
      // Digits sort before letters, so the p2b entries come before the p2p ones, and both come
      // before "payment". New entries starting with a digit after "p" go here, not after
      // "view_payment_".
      LayoutIdHolder.layoutIds.put("layout/view_p2b_partial_reservation_receipt_header_0", dk.lorbelio.mobilepay.R.layout.view_p2b_partial_reservation_receipt_header);
      LayoutIdHolder.layoutIds.put("layout/view_p2b_receipt_header_0", dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_header);
      LayoutIdHolder.layoutIds.put("layout/view_p2b_receipt_message_0", dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_message);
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
      LayoutIdHolder.layoutIds.put("layout/view_pos_receipt_transaction_details_0", dk.lorbelio.mobilepay.R.layout.view_pos_receipt_transaction_details);
      LayoutIdHolder.layoutIds.put("layout/view_pos_success_receipt_0", dk.lorbelio.mobilepay.R.layout.view_pos_success_receipt);
      LayoutIdHolder.layoutIds.put("layout/view_pos_success_receipt_header_0", dk.lorbelio.mobilepay.R.layout.view_pos_success_receipt_header);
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
      LayoutIdHolder.layoutIds.put("layout/view_set_card_favorite_setting_0", dk.lorbelio.mobilepay.R.layout.view_set_card_favorite_setting);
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
      // This is the last entry. After it, and with no duplicate keys, the map holds 428 entries,
      // which is above the 384 threshold worked out for the field, so the single resize has
      // already happened. Adding a layout means adding its put here in order. The two 428
      // capacities will then no longer match the count; they are hints, so nothing fails either
      // way.
      LayoutIdHolder.layoutIds.put("layout/view_weshare_receipt_0", dk.lorbelio.mobilepay.R.layout.view_weshare_receipt);
    }
  }
}
