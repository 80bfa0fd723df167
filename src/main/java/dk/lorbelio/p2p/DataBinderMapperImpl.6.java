package dk.lorbelio.p2p;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.lorbelio.p2p.databinding.AddMoreRecipientsBinding;
import dk.lorbelio.p2p.databinding.AddPaymentSourceBinding2;
import dk.lorbelio.p2p.databinding.AddressAbroadBinding;
import dk.lorbelio.p2p.databinding.AddressBinding;
import dk.lorbelio.p2p.databinding.AddressDetailsBinding2;
import dk.lorbelio.p2p.databinding.AddressHomeItemBinding;
import dk.lorbelio.p2p.databinding.AddressOtherBinding2;
import dk.lorbelio.p2p.databinding.AddressProtectedBinding;
import dk.lorbelio.p2p.databinding.ActionCardBinding3;
import dk.lorbelio.p2p.databinding.ActionCardSingleButtonBinding2;
import dk.lorbelio.p2p.databinding.ActionCardTwoButtonsBinding2;
import dk.lorbelio.p2p.databinding.AppSwitchReceiptBinding;
import dk.lorbelio.p2p.databinding.AppSwitchReceiptBinding2;
import dk.lorbelio.p2p.databinding.BankAccountItemBinding;
import dk.lorbelio.p2p.databinding.BoxDetailsBinding;
import dk.lorbelio.p2p.databinding.BoxPayOutReceiptBinding;
import dk.lorbelio.p2p.databinding.BoxPayOutReceiptBinding2;
import dk.lorbelio.p2p.databinding.BoxReceiptBinding2;
import dk.lorbelio.p2p.databinding.ClickableTextBinding2;
import dk.lorbelio.p2p.databinding.ContactSearchBinding;
import dk.lorbelio.p2p.databinding.CountryListItemBinding;
import dk.lorbelio.p2p.databinding.DashedLineBinding;
import dk.lorbelio.p2p.databinding.DatePickerBinding3;
import dk.lorbelio.p2p.databinding.FavouritePaymentSourceBinding;
import dk.lorbelio.p2p.databinding.ImageBoxBinding;
import dk.lorbelio.p2p.databinding.ImageTextDetailBinding;
import dk.lorbelio.p2p.databinding.LinearBinding;
import dk.lorbelio.p2p.databinding.LoaderBinding;
import dk.lorbelio.p2p.databinding.LoadingEditBinding;
import dk.lorbelio.p2p.databinding.OccasionLogoItemBinding;
import dk.lorbelio.p2p.databinding.OwnedByBinding;
import dk.lorbelio.p2p.databinding.PaymentCardBinding;
import dk.lorbelio.p2p.databinding.PaymentsNoDataBinding;
import dk.lorbelio.p2p.databinding.PayOutReceiptBinding;
import dk.lorbelio.p2p.databinding.PendingActionCardBinding;
import dk.lorbelio.p2p.databinding.PartialReservationReceiptBinding;
import dk.lorbelio.p2p.databinding.PosFailedReceiptBinding2;
import dk.lorbelio.p2p.databinding.PrefixNumberInputBinding;
import dk.lorbelio.p2p.databinding.ReceiptBinding12;
import dk.lorbelio.p2p.databinding.ReceiptBinding9;
import dk.lorbelio.p2p.databinding.ReceiptDetailsBinding4;
import dk.lorbelio.p2p.databinding.ReceiptLoadingBinding4;
import dk.lorbelio.p2p.databinding.RemainingContactsBinding;
import dk.lorbelio.p2p.databinding.ReservationReceiptBinding;
import dk.lorbelio.p2p.databinding.SearchLoadingBinding;
import dk.lorbelio.p2p.databinding.SingleTextViewBinding2;
import dk.lorbelio.p2p.databinding.SubscriptionsInvoiceArticleBinding2;
import dk.lorbelio.p2p.databinding.TitleSubtitleIconBinding;
import dk.lorbelio.p2p.databinding.TransactionItemBinding;
import dk.lorbelio.p2p.databinding.ValidDateBinding;

/**
 * Maps layout ids 251 to 300 to their binding classes. For each id, the view must carry the
 * matching "layout/<name>_0" tag before a binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * The ids are private and used only as case labels below. Two constants with the same value
   * would be duplicate case labels and fail to compile, so each new id needs a value not already
   * used here.
   */
  private static final int LAYOUT_ITEMWALLETFAVOURITEPAYMENTSOURCEHEADER = 251;

  private static final int LAYOUT_ITEMWALLETOTHERPAYMENTSOURCESHEADER = 252;

  private static final int LAYOUT_LOADINGIMAGELAYOUT = 253;

  private static final int LAYOUT_PARTIALPAYMENTSEMPTY = 254;

  private static final int LAYOUT_POSFAILEDRECEIPTFRAGMENT = 255;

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

  private static final int LAYOUT_VIEWCONTACTCHIP = 295;

  private static final int LAYOUT_VIEWCONTACTPICKERSEARCHRESULTS = 296;

  private static final int LAYOUT_VIEWCOUNTRYSELECTIONITEM = 297;

  private static final int LAYOUT_VIEWDASHEDSEPARATOR = 298;

  private static final int LAYOUT_VIEWDATEPICKER = 299;

  /**
   * This is the top of the range handled by this class. An id above 300 or below 251 falls through
   * the switch and gets null back.
   */
  private static final int LAYOUT_VIEWEDITCARDDETAILS = 300;
  
  /**
   * Creates the binding for layout ids 251 to 300 after checking the view's layout tag.
   */
  private final ViewDataBinding bindLayout(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // The order is id first, then tag. The id picks the expected tag and binding class. The tag
    // check then rejects a view whose tag is not that layout's, rather than building the wrong
    // binding over it.
    switch (layoutId) {
      case  LAYOUT_ITEMWALLETFAVOURITEPAYMENTSOURCEHEADER: {
        // Calling equals on the literal means a null tag just fails the match instead of throwing
        // NullPointerException, so it ends in the IllegalArgumentException below. The match is
        // exact: "layout/item_wallet_favourite_payment_source_header_1" or a tag with a different
        // folder prefix is rejected too.
        if ("layout/item_wallet_favourite_payment_source_header_0".equals(tag)) {
          return new FavouritePaymentSourceBinding(component, view);
        }
        // Every case ends this way. A known id with a mismatched tag is an error, not a null
        // result, so the caller cannot confuse it with an id outside this range. The message
        // includes the received value, which prints as "null" when there is no tag.
        throw new IllegalArgumentException("The tag for item_wallet_favourite_payment_source_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWALLETOTHERPAYMENTSOURCESHEADER: {
        if ("layout/item_wallet_other_payment_sources_header_0".equals(tag)) {
          // The binding class name need not echo the layout name. Only the id and the tag decide
          // which class is built, so renaming a class does not touch the tag string.
          return new SingleTextViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_other_payment_sources_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGIMAGELAYOUT: {
        if ("layout/loading_image_layout_0".equals(tag)) {
          return new LoaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTIALPAYMENTSEMPTY: {
        if ("layout/partial_payments_empty_0".equals(tag)) {
          return new PaymentsNoDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for partial_payments_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_POSFAILEDRECEIPTFRAGMENT: {
        if ("layout/pos_failed_receipt_fragment_0".equals(tag)) {
          return new PosFailedReceiptBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for pos_failed_receipt_fragment is invalid. Received: " + tag);
      }
      // The constant, the tag literal and the message all spell this layout "fragement". The tag
      // is compared character for character, so the literal has to keep the exact spelling the
      // view's tag carries, or every view of this layout is rejected.
      case  LAYOUT_POSFULLRESERVATIONRECEIPTFRAGEMENT: {
        if ("layout/pos_full_reservation_receipt_fragement_0".equals(tag)) {
          return new ReceiptBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for pos_full_reservation_receipt_fragement is invalid. Received: " + tag);
      }
      // Same as the case above: the tag literal keeps the "fragement" spelling, and changing it in
      // one place only makes the equals check fail.
      case  LAYOUT_POSPARTIALRESERVATIONRECEIPTFRAGEMENT: {
        if ("layout/pos_partial_reservation_receipt_fragement_0".equals(tag)) {
          return new ReceiptBinding12(component, view);
        }
        throw new IllegalArgumentException("The tag for pos_partial_reservation_receipt_fragement is invalid. Received: " + tag);
      }
      case  LAYOUT_POSSUCCESSRECEIPTFRAGMENT: {
        if ("layout/pos_success_receipt_fragment_0".equals(tag)) {
          return new ReceiptLoadingBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for pos_success_receipt_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONSINVOICEARTICLELISTITEM: {
        if ("layout/subscriptions_invoice_article_list_item_0".equals(tag)) {
          return new SubscriptionsInvoiceArticleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for subscriptions_invoice_article_list_item is invalid. Received: " + tag);
      }
      // Adding a layout to this range takes four edits that must agree: the constant, its case
      // label, the tag literal with the "_0" suffix, and the binding class. If any of them is left
      // out, the id returns null or the tag check throws.
      case  LAYOUT_VIEWACCOUNTTEXTFIELD: {
        if ("layout/view_account_text_field_0".equals(tag)) {
          return new PrefixNumberInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_text_field is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACTIONCARDNOBUTTON: {
        if ("layout/view_action_card_no_button_0".equals(tag)) {
          return new PendingActionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_action_card_no_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACTIONCARDONEBUTTON: {
        if ("layout/view_action_card_one_button_0".equals(tag)) {
          return new ActionCardSingleButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_action_card_one_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACTIONCARDTWOBUTTON: {
        if ("layout/view_action_card_two_button_0".equals(tag)) {
          return new ActionCardTwoButtonsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_action_card_two_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACTIVITIESLOADERROR: {
        if ("layout/view_activities_load_error_0".equals(tag)) {
          return new LinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_activities_load_error is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACTIVITYHISTORYITEM: {
        if ("layout/view_activity_history_item_0".equals(tag)) {
          return new TransactionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_activity_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACTIVITYLISTSEARCHLOADING: {
        if ("layout/view_activity_list_search_loading_0".equals(tag)) {
          return new SearchLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_activity_list_search_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDPAYMENTSOURCE: {
        if ("layout/view_add_payment_source_0".equals(tag)) {
          return new AddPaymentSourceBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_add_payment_source is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRECIPIENTS: {
        if ("layout/view_add_recipients_0".equals(tag)) {
          return new AddMoreRecipientsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_add_recipients is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRESSABROADCOMPONENT: {
        if ("layout/view_address_abroad_component_0".equals(tag)) {
          return new AddressAbroadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_abroad_component is invalid. Received: " + tag);
      }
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
          return new AddressOtherBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_delivery_selection_item_other is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRESSPICKITEM: {
        if ("layout/view_address_pick_item_0".equals(tag)) {
          return new AddressDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_pick_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRESSPROTECTEDCOMPONENT: {
        if ("layout/view_address_protected_component_0".equals(tag)) {
          return new AddressProtectedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_protected_component is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAPPSWITCHRECEIPTFAILED: {
        if ("layout/view_app_switch_receipt_failed_0".equals(tag)) {
          return new AppSwitchReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_app_switch_receipt_failed is invalid. Received: " + tag);
      }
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
      case  LAYOUT_VIEWAPPSWITCHRECEIPTSUCCESS: {
        if ("layout/view_app_switch_receipt_success_0".equals(tag)) {
          return new AppSwitchReceiptBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_app_switch_receipt_success is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAPPSWITCHRECEIPTTRANSACTIONDETAILS: {
        if ("layout/view_app_switch_receipt_transaction_details_0".equals(tag)) {
          // This constructor takes an array of root views, so the single view is wrapped in a
          // one-element array. Passing the bare view would not match this call's signature.
          return new ClickableTextBinding2(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_app_switch_receipt_transaction_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAPPSWITCHSUCCESSRECEIPTTRANSACTIONDETAILS: {
        if ("layout/view_app_switch_success_receipt_transaction_details_0".equals(tag)) {
          // The single root view is wrapped in a one-element array for the array-taking
          // constructor, like the case above.
          return new ReceiptDetailsBinding4(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_app_switch_success_receipt_transaction_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBADGEINFO: {
        if ("layout/view_badge_info_0".equals(tag)) {
          return new TitleSubtitleIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_badge_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBANKACCOUNTDETAILS: {
        if ("layout/view_bank_account_details_0".equals(tag)) {
          return new BankAccountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_bank_account_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASEACTIONCARD: {
        if ("layout/view_base_action_card_0".equals(tag)) {
          return new ActionCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_base_action_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOXBOXDETAILS: {
        if ("layout/view_box_box_details_0".equals(tag)) {
          return new OccasionLogoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_box_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOXDETAILS: {
        if ("layout/view_box_details_0".equals(tag)) {
          return new ImageBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOXMOBILEPAYUSERDETAILS: {
        if ("layout/view_box_mobile_pay_user_details_0".equals(tag)) {
          return new ImageTextDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_mobile_pay_user_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOXOWNERDETAILS: {
        if ("layout/view_box_owner_details_0".equals(tag)) {
          return new OwnedByBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_owner_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOXPAYINRECEIPT: {
        if ("layout/view_box_pay_in_receipt_0".equals(tag)) {
          return new BoxReceiptBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_pay_in_receipt is invalid. Received: " + tag);
      }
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
          return new BoxPayOutReceiptBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_pay_out_receipt_to_my_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOXPAYOUTRECEIPTTRANSACTIONDETAILS: {
        if ("layout/view_box_pay_out_receipt_transaction_details_0".equals(tag)) {
          return new BoxDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_box_pay_out_receipt_transaction_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHEVRONBUTTON: {
        if ("layout/view_chevron_button_0".equals(tag)) {
          return new PaymentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chevron_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOMMENT: {
        if ("layout/view_comment_0".equals(tag)) {
          return new LoadingEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTACTCHIP: {
        if ("layout/view_contact_chip_0".equals(tag)) {
          // Here too the binding is built from a one-element View array, not from the view itself.
          return new RemainingContactsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_contact_chip is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTACTPICKERSEARCHRESULTS: {
        if ("layout/view_contact_picker_search_results_0".equals(tag)) {
          return new ContactSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_picker_search_results is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOUNTRYSELECTIONITEM: {
        if ("layout/view_country_selection_item_0".equals(tag)) {
          return new CountryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_country_selection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDASHEDSEPARATOR: {
        if ("layout/view_dashed_separator_0".equals(tag)) {
          return new DashedLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dashed_separator is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDATEPICKER: {
        if ("layout/view_date_picker_0".equals(tag)) {
          return new DatePickerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_date_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEDITCARDDETAILS: {
        if ("layout/view_edit_card_details_0".equals(tag)) {
          return new ValidDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_edit_card_details is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids with no case here, since every case above either returns or
    // throws. The null tells the caller this mapper does not handle the id. For example, a call
    // with id 250 or 301 returns null without reading the tag.
    return null;
  }
}
