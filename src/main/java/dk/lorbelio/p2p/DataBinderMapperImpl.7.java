package dk.lorbelio.p2p;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.lorbelio.p2p.databinding.ChevronListItemBinding;
import dk.lorbelio.p2p.databinding.ChevronRowBinding;
import dk.lorbelio.p2p.databinding.CouponBinding;
import dk.lorbelio.p2p.databinding.CouponCardBinding;
import dk.lorbelio.p2p.databinding.CouponDetailBinding;
import dk.lorbelio.p2p.databinding.CouponsBinding;
import dk.lorbelio.p2p.databinding.DrawableTextBinding4;
import dk.lorbelio.p2p.databinding.EmptyCardPickerBinding;
import dk.lorbelio.p2p.databinding.EmptyGiftsActivityBinding;
import dk.lorbelio.p2p.databinding.FrameLayoutBinding;
import dk.lorbelio.p2p.databinding.FrameTextBinding;
import dk.lorbelio.p2p.databinding.GiftButtonsBinding;
import dk.lorbelio.p2p.databinding.GiftCardBinding2;
import dk.lorbelio.p2p.databinding.GiftCardDetailsBinding2;
import dk.lorbelio.p2p.databinding.GiftRefundReceiptBinding2;
import dk.lorbelio.p2p.databinding.GiftVaultCardBinding;
import dk.lorbelio.p2p.databinding.GiftWrappingBinding;
import dk.lorbelio.p2p.databinding.GiftsReceiptSellersBinding;
import dk.lorbelio.p2p.databinding.HeaderBinding2;
import dk.lorbelio.p2p.databinding.IconLabelBinding2;
import dk.lorbelio.p2p.databinding.InformationItemBinding2;
import dk.lorbelio.p2p.databinding.InvoiceReceiptBinding3;
import dk.lorbelio.p2p.databinding.LinearLayoutBinding;
import dk.lorbelio.p2p.databinding.LargeProductsBinding;
import dk.lorbelio.p2p.databinding.ListItemSwitchBinding;
import dk.lorbelio.p2p.databinding.LoadingAnimationBinding;
import dk.lorbelio.p2p.databinding.MyShopReceiptBinding3;
import dk.lorbelio.p2p.databinding.PayoutReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.PdfViewBinding;
import dk.lorbelio.p2p.databinding.ProductHelpContactBinding;
import dk.lorbelio.p2p.databinding.ReceiptBinding10;
import dk.lorbelio.p2p.databinding.ReceiptTextBinding;
import dk.lorbelio.p2p.databinding.RecipientBinding;
import dk.lorbelio.p2p.databinding.RecipientItemBinding;
import dk.lorbelio.p2p.databinding.ShopAndNgoReceiptBinding;
import dk.lorbelio.p2p.databinding.SimpleLinearBinding;
import dk.lorbelio.p2p.databinding.SingleLineBinding;
import dk.lorbelio.p2p.databinding.SingleTextAltBinding;
import dk.lorbelio.p2p.databinding.SingleTextBinding;
import dk.lorbelio.p2p.databinding.SingleTextBinding5;
import dk.lorbelio.p2p.databinding.SingleTextBinding6;
import dk.lorbelio.p2p.databinding.SingleTextBinding8;
import dk.lorbelio.p2p.databinding.SmallProductsBinding;
import dk.lorbelio.p2p.databinding.SourceListBinding;
import dk.lorbelio.p2p.databinding.SpaceBinding;
import dk.lorbelio.p2p.databinding.SuperTileImageBinding;
import dk.lorbelio.p2p.databinding.TextRowBinding;
import dk.lorbelio.p2p.databinding.ToggleButtonsBinding;
import dk.lorbelio.p2p.databinding.TransactionBinding;
import dk.lorbelio.p2p.databinding.VatIncludedBinding;

/**
 * Maps a layout id and an inflated root view to the binding object for that layout. The id alone
 * selects the case, and the tag only confirms that the view really came from that layout. Each id
 * pairs with exactly one tag string and one binding type.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  // Creates the binding for layout ids 301 to 350 after checking the root view's tag.
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent component, View view,
                                                           int viewId, Object tag) {
    // Every integer from 301 to 350 has its own case, and each case ends in a return or a throw,
    // so control never falls from one case into the next. A new layout given an id in this range
    // needs its own case here, or it will reach the null return.
    switch(viewId) {
      case  301: {
        // The tag must equal the whole string, including the "layout/" prefix and the "_0" suffix.
        // A tag that differs only in its suffix, such as "_1", is rejected like any unrelated tag.
        // Because equals is called on the literal, a null tag or a tag that is not a String yields
        // false and leads to the throw, not a NullPointerException. For example, id 305 with tag
        // "layout/view_gift_coupon_pending_completion_0" returns a CouponBinding.
        if ("layout/view_empty_gifts_activity_list_0".equals(tag)) {
          // The component is handed to the binding constructor unchanged. This method never reads
          // it or checks it for null, so whatever the caller supplies, including null, reaches the
          // binding as is.
          return new EmptyGiftsActivityBinding(component, view);
        }
        // A tag mismatch fails loudly rather than being skipped. The caller gets an
        // IllegalArgumentException instead of a binding whose fields point into a different
        // layout. The message includes the received tag, so a null tag shows up as "Received:
        // null".
        throw new IllegalArgumentException("The tag for view_empty_gifts_activity_list is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/view_empty_payment_source_picker_layout_0".equals(tag)) {
          return new EmptyCardPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_payment_source_picker_layout is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/view_explanation_item_0".equals(tag)) {
          return new SingleTextBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for view_explanation_item is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/view_gift_card_help_0".equals(tag)) {
          return new ProductHelpContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_card_help is invalid. Received: " + tag);
      }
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
      case  309: {
        if ("layout/view_gift_historical_item_0".equals(tag)) {
          return new ChevronListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_historical_item is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/view_gift_product_details_0".equals(tag)) {
          return new GiftCardDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_product_details is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/view_gift_product_info_0".equals(tag)) {
          return new DrawableTextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_product_info is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/view_gift_purchase_overview_order_line_0".equals(tag)) {
          return new VatIncludedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_purchase_overview_order_line is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/view_gift_purchase_overview_seller_name_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_purchase_overview_seller_name is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/view_gift_receipt_sellers_0".equals(tag)) {
          return new GiftsReceiptSellersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_receipt_sellers is invalid. Received: " + tag);
      }
      case  315: {
        if ("layout/view_gift_vault_gift_card_item_0".equals(tag)) {
          return new GiftCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_vault_gift_card_item is invalid. Received: " + tag);
      }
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
      case  318: {
        if ("layout/view_gifts_marketplace_action_buttons_0".equals(tag)) {
          return new GiftButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_marketplace_action_buttons is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/view_gifts_marketplace_large_items_0".equals(tag)) {
          return new LargeProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_marketplace_large_items is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/view_gifts_marketplace_legal_info_0".equals(tag)) {
          return new SingleTextBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_marketplace_legal_info is invalid. Received: " + tag);
      }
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
      case  323: {
        if ("layout/view_gifts_marketplace_sub_page_top_0".equals(tag)) {
          return new SpaceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_marketplace_sub_page_top is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/view_gifts_marketplace_super_tile_item_0".equals(tag)) {
          return new SuperTileImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_marketplace_super_tile_item is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/view_gifts_refund_receipt_0".equals(tag)) {
          return new GiftRefundReceiptBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_refund_receipt is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/view_gifts_wrapping_intro_0".equals(tag)) {
          return new FrameTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_wrapping_intro is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/view_gifts_wrapping_section_header_0".equals(tag)) {
          return new ReceiptTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_wrapping_section_header is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/view_gifts_wrapping_tile_0".equals(tag)) {
          return new GiftWrappingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gifts_wrapping_tile is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/view_header_item_0".equals(tag)) {
          return new HeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_header_item is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/view_help_content_item_0".equals(tag)) {
          return new ChevronRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_help_content_item is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/view_info_box_0".equals(tag)) {
          return new IconLabelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_info_box is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/view_information_outlined_0".equals(tag)) {
          return new InformationItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_information_outlined is invalid. Received: " + tag);
      }
      // The binding class does not follow from the layout name, as here where
      // view_invoice_contact_details yields a TransactionBinding. When adding, moving or renaming
      // a layout, change the id, the tag string and the class together. A correct tag check will
      // not catch a case that constructs the wrong binding type.
      case  333: {
        if ("layout/view_invoice_contact_details_0".equals(tag)) {
          return new TransactionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_invoice_contact_details is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/view_invoice_failure_receipt_0".equals(tag)) {
          return new ReceiptBinding10(component, view);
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
          return new InvoiceReceiptBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_invoice_success_receipt is invalid. Received: " + tag);
      }
      case  337: {
        if ("layout/view_list_item_with_toggle_0".equals(tag)) {
          return new ListItemSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_item_with_toggle is invalid. Received: " + tag);
      }
      case  338: {
        // This is the only case in the range whose binding is built from an array of root views.
        // The single root view is wrapped in a one-element array, while every other case passes
        // the view itself.
        if ("layout/view_loader_with_checkmark_0".equals(tag)) {
          return new LoadingAnimationBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_loader_with_checkmark is invalid. Received: " + tag);
      }
      case  339: {
        if ("layout/view_local_toggle_item_0".equals(tag)) {
          return new ToggleButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_local_toggle_item is invalid. Received: " + tag);
      }
      case  340: {
        if ("layout/view_log_entry_item_0".equals(tag)) {
          return new SingleLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_log_entry_item is invalid. Received: " + tag);
      }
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
      case  343: {
        if ("layout/view_margin_xm_header_item_0".equals(tag)) {
          return new FrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_margin_xm_header_item is invalid. Received: " + tag);
      }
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
      case  346: {
        if ("layout/view_mp_user_item_0".equals(tag)) {
          return new RecipientBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mp_user_item is invalid. Received: " + tag);
      }
      case  347: {
        if ("layout/view_myshop_receipt_0".equals(tag)) {
          return new MyShopReceiptBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_myshop_receipt is invalid. Received: " + tag);
      }
      case  348: {
        if ("layout/view_nearby_shops_error_0".equals(tag)) {
          return new SingleTextBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for view_nearby_shops_error is invalid. Received: " + tag);
      }
      case  349: {
        if ("layout/view_new_payment_source_picker_0".equals(tag)) {
          return new SourceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_new_payment_source_picker is invalid. Received: " + tag);
      }
      case  350: {
        if ("layout/view_non_mp_user_item_0".equals(tag)) {
          return new RecipientItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_non_mp_user_item is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 301 to 350, because every case inside the range either returns
    // or throws. Null here therefore means the id has no layout in this range. That is a different
    // outcome from the exception thrown when the id matches but the tag does not.
    return null;
  }

}
