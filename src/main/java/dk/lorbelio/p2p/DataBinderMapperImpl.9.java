package dk.lorbelio.p2p;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.lorbelio.p2p.databinding.AddressItemBinding2;
import dk.lorbelio.p2p.databinding.SearchResultsBinding;
import dk.lorbelio.p2p.databinding.PaymentReceiptBinding;
import dk.lorbelio.p2p.databinding.ReceiptAgreementBinding;
import dk.lorbelio.p2p.databinding.ReceiptDetailsBinding;
import dk.lorbelio.p2p.databinding.SubscriptionReceiptBinding;
import dk.lorbelio.p2p.databinding.ReceiptDateTimeBinding;
import dk.lorbelio.p2p.databinding.SubscriptionsReceiptBinding;
import dk.lorbelio.p2p.databinding.ReceiptDetailsBinding2;
import dk.lorbelio.p2p.databinding.SuccessReceiptBinding;
import dk.lorbelio.p2p.databinding.P2bReceiptBinding2;
import dk.lorbelio.p2p.databinding.ClickableTextBinding2;
import dk.lorbelio.p2p.databinding.ReceiptDetailsBinding3;
import dk.lorbelio.p2p.databinding.SuggestionsOptionsBinding2;
import dk.lorbelio.p2p.databinding.ReceiptDetailsBinding4;
import dk.lorbelio.p2p.databinding.ProductPaymentBinding;
import dk.lorbelio.p2p.databinding.ToggleHeaderBinding;
import dk.lorbelio.p2p.databinding.P2bReceiptDetailsBinding;
import dk.lorbelio.p2p.databinding.TransactionDetailsBinding2;
import dk.lorbelio.p2p.databinding.RemainingContactsBinding;
import dk.lorbelio.p2p.databinding.TransactionDetailsBinding4;
import dk.lorbelio.p2p.databinding.SubscriptionInvoiceBinding2;
import dk.lorbelio.p2p.databinding.SenderAccountBinding2;
import dk.lorbelio.p2p.databinding.ClickableTextsBinding;
import dk.lorbelio.p2p.databinding.VatTotalBinding;
import dk.lorbelio.p2p.databinding.TransactionItemBinding2;
import dk.lorbelio.p2p.databinding.AddressItemBinding4;
import dk.lorbelio.p2p.databinding.SubscriptionsOverviewGridItemBinding;
import dk.lorbelio.p2p.databinding.UseMobilePayAddressBinding;
import dk.lorbelio.p2p.databinding.CompanyAddressItemBinding;
import dk.lorbelio.p2p.databinding.SingleTextItemBinding;
import dk.lorbelio.p2p.databinding.P2bReceiptBinding3;
import dk.lorbelio.p2p.databinding.LoadingAnimationBinding;
import dk.lorbelio.p2p.databinding.ReceiptDetailsBinding5;
import dk.lorbelio.p2p.databinding.AddressItemBinding5;
import dk.lorbelio.p2p.databinding.AgreementsBadgeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves a layout's binding class by checking the root view's tag against the tag string
 * expected for that layout. It returns null when the layout id is not one this mapper knows, so
 * the caller can try the mappers returned by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids must stay positive and unique. Zero is reserved for "unknown", because the lookup
   * tables below answer 0 for absent keys. The id also selects the dispatch group in
   * getDataBinder(View): id 279 gives (279 - 1) / 50 = 5.
   */
  private static final int LAYOUT_VIEWAPPSWITCHRECEIPTTRANSACTIONDETAILS = 279;

  private static final int LAYOUT_VIEWAPPSWITCHSUCCESSRECEIPTTRANSACTIONDETAILS = 280;

  private static final int LAYOUT_VIEWCONTACTCHIP = 295;

  private static final int LAYOUT_VIEWLOADERWITHCHECKMARK = 338;

  private static final int LAYOUT_VIEWONLINERECEIPTTRANSACTIONDETAILS = 356;

  private static final int LAYOUT_VIEWP2BRECEIPTTRANSACTIONDETAILS = 360;

  private static final int LAYOUT_VIEWPOSRECEIPTTRANSACTIONDETAILS = 374;

  private static final int LAYOUT_VIEWPOSSUCCESSRECEIPTTRANSACTIONDETAILS = 377;

  /**
   * Ids 401 to 428 all fall in group 8, (401 - 1) / 50 = 8 and (428 - 1) / 50 = 8, so each must
   * have a case in internalGetViewDataBinding8.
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

  private static final int LAYOUT_VIEWWESHARERECEIPT = 428;

  /**
   * Maps platform layout resource ids to the internal ids above. SparseIntArray.get returns 0 for
   * a missing key, which is why callers test for internalId > 0. The initial capacity equals the
   * highest internal id, 428.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(428);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // This check runs before views[0] is read, so an empty array cannot throw an index error. An
    // empty or null array is treated as "no binding" rather than as an error.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout id is not registered here. The method then returns null
    // instead of throwing, leaving the layout to another mapper.
    if (internalId > 0) {
      // For a multi-root layout, only the first root's tag identifies the layout. The other roots
      // are passed to the binding unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only layouts with more than one root have a case here. Any other registered id falls
      // through to the final return null.
      switch(internalId) {
        case  LAYOUT_VIEWAPPSWITCHRECEIPTTRANSACTIONDETAILS: {
          // The literal is on the left of equals, so a non-String tag simply fails the match. A
          // tag that is present but different is an error, not a miss.
          if ("layout/view_app_switch_receipt_transaction_details_0".equals(tag)) {
            return new ClickableTextBinding2(bindingComponent, views);
          }
          // The message includes the received tag, so a mismatch between layout id and inflated
          // view can be traced.
          throw new IllegalArgumentException("The tag for view_app_switch_receipt_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPSWITCHSUCCESSRECEIPTTRANSACTIONDETAILS: {
          if ("layout/view_app_switch_success_receipt_transaction_details_0".equals(tag)) {
            return new ReceiptDetailsBinding4(bindingComponent, views);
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
            return new ReceiptDetailsBinding2(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_online_receipt_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWP2BRECEIPTTRANSACTIONDETAILS: {
          if ("layout/view_p2b_receipt_transaction_details_0".equals(tag)) {
            return new TransactionDetailsBinding4(bindingComponent, views);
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
            return new ReceiptDetailsBinding5(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_pos_success_receipt_transaction_details is invalid. Received: " + tag);
        }
        // This layout also appears in internalGetViewDataBinding8 for the single-view path. Both
        // cases must build the same binding class and expect the same tag.
        case  LAYOUT_VIEWSUBSCRIPTIONSPAYMENTDATA: {
          if ("layout/view_subscriptions_payment_data_0".equals(tag)) {
            return new ReceiptAgreementBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_subscriptions_payment_data is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Handles internal ids 401 to 450, the group (id - 1) / 50 == 8. An id in that range with no
   * case here returns null. A known id whose tag does not match throws IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding8(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_VIEWSETTINGSDELIVERYADDRESSITEM: {
        if ("layout/view_settings_delivery_address_item_0".equals(tag)) {
          return new AddressItemBinding4(bindingComponent, view);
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
          return new AddressItemBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_delivery_address_item_home is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSETTINGSDELIVERYADDRESSITEMOTHER: {
        if ("layout/view_settings_delivery_address_item_other_0".equals(tag)) {
          return new AddressItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_delivery_address_item_other is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPANDNGOFAILRECEIPT: {
        if ("layout/view_shop_and_ngo_fail_receipt_0".equals(tag)) {
          return new PaymentReceiptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_and_ngo_fail_receipt is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPANDNGORECEIPTCONTENT: {
        if ("layout/view_shop_and_ngo_receipt_content_0".equals(tag)) {
          return new ReceiptDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_and_ngo_receipt_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPANDNGORECEIPTDATETIME: {
        if ("layout/view_shop_and_ngo_receipt_date_time_0".equals(tag)) {
          return new ReceiptDateTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_and_ngo_receipt_date_time is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPANDNGOSUCCESSRECEIPT: {
        if ("layout/view_shop_and_ngo_success_receipt_0".equals(tag)) {
          return new SuccessReceiptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_shop_and_ngo_success_receipt is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSIMPLETRANSACTIONDETAILS: {
        if ("layout/view_simple_transaction_details_0".equals(tag)) {
          return new ReceiptDetailsBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_simple_transaction_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTOREBOXSETTINGCOMPONENT: {
        if ("layout/view_storebox_setting_component_0".equals(tag)) {
          return new ProductPaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_storebox_setting_component is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBSCRIPTIONSFAILEDRECEIPT: {
        if ("layout/view_subscriptions_failed_receipt_0".equals(tag)) {
          return new P2bReceiptDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_failed_receipt is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBSCRIPTIONSINVOICE: {
        if ("layout/view_subscriptions_invoice_0".equals(tag)) {
          return new SubscriptionInvoiceBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBSCRIPTIONSINVOICEVATTOTALLISTITEM: {
        if ("layout/view_subscriptions_invoice_vat_total_list_item_0".equals(tag)) {
          return new VatTotalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_invoice_vat_total_list_item is invalid. Received: " + tag);
      }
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
      case  LAYOUT_VIEWSUBSCRIPTIONSPAYMENTDATA: {
        if ("layout/view_subscriptions_payment_data_0".equals(tag)) {
          // This binding's constructor takes an array of roots. The single view is wrapped in a
          // one-element array to match the multi-root path in getDataBinder(View[]).
          return new ReceiptAgreementBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_payment_data is invalid. Received: " + tag);
      }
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
      case  LAYOUT_VIEWSUBSCRIPTIONSSUCCESSRECEIPT: {
        if ("layout/view_subscriptions_success_receipt_0".equals(tag)) {
          return new P2bReceiptBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscriptions_success_receipt is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUGGESTIONSOPTIONS: {
        if ("layout/view_suggestions_options_0".equals(tag)) {
          return new SuggestionsOptionsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_suggestions_options is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOGGLEITEM: {
        if ("layout/view_toggle_item_0".equals(tag)) {
          return new ToggleHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_toggle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTRANSACTIONDETAILS: {
        if ("layout/view_transaction_details_0".equals(tag)) {
          return new TransactionDetailsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_transaction_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTRANSACTIONDETAILSSENDERACCOUNT: {
        if ("layout/view_transaction_details_sender_account_0".equals(tag)) {
          return new SenderAccountBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_transaction_details_sender_account is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTRANSACTIONITEMBODY: {
        if ("layout/view_transaction_item_body_0".equals(tag)) {
          return new TransactionItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_transaction_item_body is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWUSEMOBILEPAYADDRESSDATA: {
        if ("layout/view_use_mobilepay_address_data_0".equals(tag)) {
          return new UseMobilePayAddressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_use_mobilepay_address_data is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWESHARERECEIPT: {
        if ("layout/view_weshare_receipt_0".equals(tag)) {
          return new P2bReceiptBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_weshare_receipt is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in this group that has no case. The caller gets null, the same as for
    // an unregistered layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Same lookup as the multi-root overload. Unknown layout ids skip the tag check entirely, so a
    // view without a tag is only an error for layouts this mapper owns.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag cannot be matched to a binding. This is
        // treated as a hard failure rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per method.
      switch((internalId - 1) / 50) {
        // Each group covers 50 consecutive ids. Ids 1 to 50 give group 0, ids 51 to 100 give group
        // 1, and ids 401 to 450 give group 8. Adding an id above 450 needs a new group case, or it
        // falls through to null.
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
        case 8: {
          return internalGetViewDataBinding8(bindingComponent, view, internalId, tag);
        }
      }
    }
    // Reached for unregistered layout ids and for ids whose group has no case above.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag, so callers get 0 for "not found" in
    // both cases.
    if (tag == null) {
      return 0;
    }
    // The map is reached through a nested holder class. Java initializes that class only on first
    // access, so the map is not built until getLayoutId is first called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check. An absent key yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the number of dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galbeto.app.architecture.DataBinderMapperImpl());
    result.add(new com.galbeto.design.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keyed by layout tag string, with the internal id as the value. The initial capacity matches
   * the size of INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(428);
  }
}
