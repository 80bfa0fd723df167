package dk.lorbelio.p2p;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.lorbelio.p2p.databinding.InvoiceInfoBinding;
import dk.lorbelio.p2p.databinding.UserImageBinding;
import dk.lorbelio.p2p.databinding.SendingAccountBinding;
import dk.lorbelio.p2p.databinding.SuggestionOptionBinding;
import dk.lorbelio.p2p.databinding.SingleTextBinding3;
import dk.lorbelio.p2p.databinding.LoaderCardBinding;
import dk.lorbelio.p2p.databinding.ShopNearbyItemBinding;
import dk.lorbelio.p2p.databinding.SendingMoneyBinding;
import dk.lorbelio.p2p.databinding.InvoiceArticleBinding2;
import dk.lorbelio.p2p.databinding.SimpleTextBinding;
import dk.lorbelio.p2p.databinding.ShopNearbyLoadingBinding;
import dk.lorbelio.p2p.databinding.EmptyWalletDataBinding;
import dk.lorbelio.p2p.databinding.InvoiceVatTotalBinding2;
import dk.lorbelio.p2p.databinding.InitSplitBinding;
import dk.lorbelio.p2p.databinding.SingleRequestRecipientBinding;
import dk.lorbelio.p2p.databinding.TransactionDetailsDisclaimerBinding;
import dk.lorbelio.p2p.databinding.GroupRequestRecipientBinding;
import dk.lorbelio.p2p.databinding.ActionButtonBinding;
import dk.lorbelio.p2p.databinding.SubscriptionsRetryBinding;
import dk.lorbelio.p2p.databinding.OptionItemBinding;
import dk.lorbelio.p2p.databinding.TitleSubtitleBinding2;
import dk.lorbelio.p2p.databinding.ListItemViewBinding;
import dk.lorbelio.p2p.databinding.RefundReceiptBinding2;
import dk.lorbelio.p2p.databinding.OptionItemBinding2;
import dk.lorbelio.p2p.databinding.ReceiptDetailBinding2;
import dk.lorbelio.p2p.databinding.SingleButtonBinding;
import dk.lorbelio.p2p.databinding.TipAFriendBinding2;
import dk.lorbelio.p2p.databinding.CardInfoBinding;
import dk.lorbelio.p2p.databinding.ProfileMenuItemBinding2;
import dk.lorbelio.p2p.databinding.ListItemViewBinding3;
import dk.lorbelio.p2p.databinding.InvoiceOpenButtonBinding;
import dk.lorbelio.p2p.databinding.PaymentSourceCardBinding;
import dk.lorbelio.p2p.databinding.NoShopsFoundBinding;
import dk.lorbelio.p2p.databinding.TextOnlyBinding2;
import dk.lorbelio.p2p.databinding.WalletBinding;
import dk.lorbelio.p2p.databinding.ConnectionBinding;
import dk.lorbelio.p2p.databinding.NearbyShopBinding;
import dk.lorbelio.p2p.databinding.ListItemBinding2;
import dk.lorbelio.p2p.databinding.WeShareReceiptBinding;
import dk.lorbelio.p2p.databinding.TileItemBinding;
import dk.lorbelio.p2p.databinding.PaymentCardItemBinding;
import dk.lorbelio.p2p.databinding.SwitchListItemBinding;
import dk.lorbelio.p2p.databinding.ReceiptBinding14;
import dk.lorbelio.p2p.databinding.TileBinding;
import dk.lorbelio.p2p.databinding.ReceiverAccountBinding;
import dk.lorbelio.p2p.databinding.PaymentSourceItemBinding3;
import dk.lorbelio.p2p.databinding.WeshareBinding;
import dk.lorbelio.p2p.databinding.BoxImageBinding;
import dk.lorbelio.p2p.databinding.RecentOptionBinding;
import dk.lorbelio.p2p.databinding.SpaceBinding2;

/**
 * Maps layout ids 201 through 250 to their binding classes. Every other id falls through to a null
 * result rather than an error, so callers must treat null as "not handled here". The binding class
 * names often differ from the layout names, so each pairing has to be checked on its own and not
 * inferred from the names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /*
   * Turns a layout id from 201 through 250 and its view's tag into the matching
   * view binding; a tag that does not fit the layout is rejected.
   */
  private final ViewDataBinding createBindingByLayoutId(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Each case either returns or throws, so no case can fall into the next one. Each id accepts
    // exactly one tag string. The literal is the receiver of equals, so a null tag does not throw
    // a NullPointerException here; it fails the match and reaches the IllegalArgumentException
    // instead.
    switch(layoutId) {
      case 201: {
        // The match is exact and includes the "layout/" prefix and the "_0" suffix. A view tagged
        // with any other suffix, or without the prefix, is rejected even when the layout name
        // itself is right.
        if ("layout/fragment_subscriptions_recurring_retry_payment_0".equals(tag)) {
          return new SubscriptionsRetryBinding(bindingComponent, view);
        }
        // The received tag is concatenated into the message, so a null tag reads as "Received:
        // null". The message names the layout without the prefix and suffix that the check
        // requires.
        throw new IllegalArgumentException("The tag for fragment_subscriptions_recurring_retry_payment is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/fragment_subscriptions_refund_receipt_0".equals(tag)) {
          return new RefundReceiptBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions_refund_receipt is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/fragment_tip_a_friend_0".equals(tag)) {
          return new TipAFriendBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tip_a_friend is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/fragment_view_invoice_pdf_0".equals(tag)) {
          // fragment_view_invoice_pdf maps to InvoiceOpenButtonBinding. Renaming either side alone
          // makes this case throw for every view inflated from that layout.
          return new InvoiceOpenButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_invoice_pdf is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new WalletBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/fragment_weshare_confirm_0".equals(tag)) {
          // This case (206, fragment_weshare_confirm) builds WeShareReceiptBinding, while 207
          // (fragment_weshare_receipt) builds ReceiptBinding14. The names point the other way, so
          // a swap here would still compile but bind the wrong view fields.
          return new WeShareReceiptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weshare_confirm is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/fragment_weshare_receipt_0".equals(tag)) {
          return new ReceiptBinding14(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weshare_receipt is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/fragment_weshare_transfer_0".equals(tag)) {
          return new WeshareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weshare_transfer is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/invoice_activity_info_item_0".equals(tag)) {
          return new InvoiceInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_activity_info_item is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/invoice_activity_section_item_0".equals(tag)) {
          return new SingleTextBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_activity_section_item is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/invoice_article_list_item_0".equals(tag)) {
          return new InvoiceArticleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_article_list_item is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/invoice_vat_total_list_item_0".equals(tag)) {
          return new InvoiceVatTotalBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invoice_vat_total_list_item is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/item_account_transaction_details_0".equals(tag)) {
          return new TransactionDetailsDisclaimerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_account_transaction_details is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/item_activity_list_menu_option_0".equals(tag)) {
          // 214 and 215 map to OptionItemBinding and OptionItemBinding2, two distinct classes. The
          // trailing digit is part of the class name and must not be dropped when editing.
          return new OptionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_list_menu_option is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/item_activity_list_recent_searches_options_menu_item_0".equals(tag)) {
          return new OptionItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_list_recent_searches_options_menu_item is invalid. Received: " + tag);
      }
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
      case 218: {
        if ("layout/item_connection_0".equals(tag)) {
          return new ConnectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_connection is invalid. Received: " + tag);
      }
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
      case 221: {
        if ("layout/item_grid_box_contact_0".equals(tag)) {
          return new BoxImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_box_contact is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/item_grid_contact_0".equals(tag)) {
          // item_grid_contact (222) and item_grid_contact_loading (223) share a prefix. The
          // full-string equals keeps one from matching the other, which a prefix check would not
          // do.
          return new UserImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_contact is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/item_grid_contact_loading_0".equals(tag)) {
          return new LoaderCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_contact_loading is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/item_grid_contacts_error_0".equals(tag)) {
          // item_grid_contacts_error uses the plural "contacts", unlike 222 and 223. The tag must
          // match this spelling exactly.
          return new SimpleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_contacts_error is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/item_grid_init_split_0".equals(tag)) {
          return new InitSplitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_init_split is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/item_group_request_recipient_0".equals(tag)) {
          return new GroupRequestRecipientBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_group_request_recipient is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/item_licenses_list_0".equals(tag)) {
          return new TitleSubtitleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_licenses_list is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/item_masked_number_0".equals(tag)) {
          // item_masked_number maps to ReceiptDetailBinding2. The pairing is fixed by this case
          // alone, not by any naming rule.
          return new ReceiptDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_masked_number is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/item_menu_profile_0".equals(tag)) {
          return new ProfileMenuItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_menu_profile is invalid. Received: " + tag);
      }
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
      case 232: {
        if ("layout/item_payment_card_0".equals(tag)) {
          return new PaymentCardItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_card is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/item_receiver_bank_account_0".equals(tag)) {
          return new ReceiverAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_receiver_bank_account is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/item_recent_search_0".equals(tag)) {
          return new RecentOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_search is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/item_sending_bank_account_0".equals(tag)) {
          return new SendingAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sending_bank_account is invalid. Received: " + tag);
      }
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
      case 238: {
        if ("layout/item_single_request_recipient_0".equals(tag)) {
          return new SingleRequestRecipientBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_single_request_recipient is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/item_subscriptions_agreement_cancel_button_0".equals(tag)) {
          return new ActionButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_cancel_button is invalid. Received: " + tag);
      }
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
      case 242: {
        if ("layout/item_subscriptions_agreement_information_0".equals(tag)) {
          return new ListItemViewBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_information is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/item_subscriptions_agreement_information_header_0".equals(tag)) {
          return new TextOnlyBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_information_header is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/item_subscriptions_agreement_no_payment_source_0".equals(tag)) {
          return new ListItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_no_payment_source is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/item_subscriptions_agreement_notication_0".equals(tag)) {
          // The tag and message use the spelling "notication" exactly as written. Renaming the
          // layout on only one side would make every inflation of it throw.
          return new SwitchListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_notication is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/item_subscriptions_agreement_payment_source_information_0".equals(tag)) {
          return new PaymentSourceItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_payment_source_information is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/item_subscriptions_agreement_space_0".equals(tag)) {
          // This id, 247, is the last of the "item_subscriptions_agreement_" group that starts at
          // 239. The entries are ordered by layout name, and the ids follow that order.
          return new SpaceBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subscriptions_agreement_space is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/item_suggestions_option_0".equals(tag)) {
          return new SuggestionOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_suggestions_option is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/item_wallet_add_payment_source_0".equals(tag)) {
          return new SendingMoneyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_add_payment_source is invalid. Received: " + tag);
      }
      case 250: {
        if ("layout/item_wallet_empty_data_0".equals(tag)) {
          // 250 is the top of the range this method covers. An id above it returns null below, as
          // does any id under 201.
          return new EmptyWalletDataBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_empty_data is invalid. Received: " + tag);
      }
    }
    // This is reached only when layoutId is outside 201 through 250. A matched id never gets here,
    // because it either returns a binding or throws.
    return null;
  }

}
