package dk.lorbelio.p2p;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import dk.lorbelio.p2p.databinding.AccountTransactionDetailsBinding;
import dk.lorbelio.p2p.databinding.AddCardBinding;
import dk.lorbelio.p2p.databinding.AddPaymentSourceBinding;
import dk.lorbelio.p2p.databinding.AmountBinding;
import dk.lorbelio.p2p.databinding.ClickableTextsBinding;
import dk.lorbelio.p2p.databinding.ContactPickerItemBindingImpl;
import dk.lorbelio.p2p.databinding.DateTextBinding;
import dk.lorbelio.p2p.databinding.DateTextBindingImpl;
import dk.lorbelio.p2p.databinding.EditCardSwitchBinding;
import dk.lorbelio.p2p.databinding.EmojiTextBinding;
import dk.lorbelio.p2p.databinding.EmojiTextBinding2;
import dk.lorbelio.p2p.databinding.FrameImageBinding;
import dk.lorbelio.p2p.databinding.GiftDeliveryOptionsBinding;
import dk.lorbelio.p2p.databinding.GiftReceiptPurchaseBinding;
import dk.lorbelio.p2p.databinding.HeaderBinding;
import dk.lorbelio.p2p.databinding.MaskedCardBinding;
import dk.lorbelio.p2p.databinding.OnlinePaymentReceiptBinding2;
import dk.lorbelio.p2p.databinding.OnlineReceiptBinding;
import dk.lorbelio.p2p.databinding.OnlineReceiptBinding2;
import dk.lorbelio.p2p.databinding.P2bReceiptBinding;
import dk.lorbelio.p2p.databinding.P2bReceiptTransactionDetailsBinding;
import dk.lorbelio.p2p.databinding.P2bSuccessReceiptBinding;
import dk.lorbelio.p2p.databinding.P2bSuccessReceiptBinding2;
import dk.lorbelio.p2p.databinding.P2pReceiptBinding3;
import dk.lorbelio.p2p.databinding.PaymentDetailsBinding;
import dk.lorbelio.p2p.databinding.PaymentSourcesBinding;
import dk.lorbelio.p2p.databinding.PosFullReservationReceiptBinding;
import dk.lorbelio.p2p.databinding.PosPartialReservationReceiptBinding;
import dk.lorbelio.p2p.databinding.PosSuccessPaymentIdBinding;
import dk.lorbelio.p2p.databinding.PosSuccessReceiptBinding2;
import dk.lorbelio.p2p.databinding.PurchaseOverviewBinding;
import dk.lorbelio.p2p.databinding.ReceiptBinding4;
import dk.lorbelio.p2p.databinding.ReceiptBottomSheetBinding;
import dk.lorbelio.p2p.databinding.ReceiptDetailsBinding2;
import dk.lorbelio.p2p.databinding.ReceiptDetailsBinding5;
import dk.lorbelio.p2p.databinding.ReceiptInfoBinding;
import dk.lorbelio.p2p.databinding.ReceiptLabelBinding;
import dk.lorbelio.p2p.databinding.ReceiptLogoBindingImpl;
import dk.lorbelio.p2p.databinding.ReceiptSuccessBinding;
import dk.lorbelio.p2p.databinding.ReceiptSuccessBinding2;
import dk.lorbelio.p2p.databinding.RecipientDetailsBinding;
import dk.lorbelio.p2p.databinding.RefreshLabelsBinding;
import dk.lorbelio.p2p.databinding.SendViaMobilePayBinding;
import dk.lorbelio.p2p.databinding.SuccessReceiptBindingImpl;
import dk.lorbelio.p2p.databinding.TextLabelBinding;
import dk.lorbelio.p2p.databinding.TransactionDetailsBinding4;
import dk.lorbelio.p2p.databinding.TransactionDetailsBinding5;
import dk.lorbelio.p2p.databinding.TransactionDetailsDashedBinding;
import dk.lorbelio.p2p.databinding.TransactionReceiptBinding;
import dk.lorbelio.p2p.databinding.UserImageCardBinding;

/**
 * Maps layout ids to the binding class for each layout. Ids 351 to 400 each accept exactly one
 * layout tag and build exactly one binding type.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Creates the binding for layout ids 351-400 after checking the view's layout tag.
    private final ViewDataBinding createBindingForLayoutTag(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // Id, tag and binding class must stay in step. The id picks the case, the tag confirms the
        // view really came from that layout, and the class decides which views get bound. Binding
        // class names don't follow layout names (view_online_receipt_failed builds
        // ReceiptBinding4), so a case can't be checked against its layout by name alone.
        switch (layoutId) {
            // Every case has the same shape. A matching tag returns a new binding, and nothing is
            // cached, so each call builds a fresh object. Any other tag throws
            // IllegalArgumentException naming the layout without its "layout/" prefix and "_0"
            // suffix. A view from the wrong layout fails here at creation rather than being bound
            // as the wrong type.
            case 351:
                if ("layout/view_online_payment_failure_receipt_0".equals(tag)) {
                    return new OnlinePaymentReceiptBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_online_payment_failure_receipt is invalid. Received: " + tag);
            case 352:
                if ("layout/view_online_payment_success_receipt_0".equals(tag)) {
                    return new OnlineReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_online_payment_success_receipt is invalid. Received: " + tag);
            case 353:
                if ("layout/view_online_receipt_delivery_details_0".equals(tag)) {
                    return new PaymentDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_online_receipt_delivery_details is invalid. Received: " + tag);
            case 354:
                if ("layout/view_online_receipt_failed_0".equals(tag)) {
                    return new ReceiptBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_online_receipt_failed is invalid. Received: " + tag);
            case 355:
                if ("layout/view_online_receipt_success_0".equals(tag)) {
                    return new OnlineReceiptBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_online_receipt_success is invalid. Received: " + tag);
            case 356:
                if ("layout/view_online_receipt_transaction_details_0".equals(tag)) {
                    // This binding's constructor takes an array of root views, so the single view
                    // is wrapped in a one-element array. Cases 360, 374 and 377 do the same; the
                    // other cases pass the view directly.
                    return new ReceiptDetailsBinding2(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_online_receipt_transaction_details is invalid. Received: " + tag);
            case 357:
                if ("layout/view_p2b_partial_reservation_receipt_header_0".equals(tag)) {
                    return new P2bSuccessReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_p2b_partial_reservation_receipt_header is invalid. Received: " + tag);
            case 358:
                if ("layout/view_p2b_receipt_header_0".equals(tag)) {
                    return new SuccessReceiptBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_p2b_receipt_header is invalid. Received: " + tag);
            case 359:
                if ("layout/view_p2b_receipt_message_0".equals(tag)) {
                    return new TextLabelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_p2b_receipt_message is invalid. Received: " + tag);
            case 360:
                if ("layout/view_p2b_receipt_transaction_details_0".equals(tag)) {
                    // One-element root array, as in case 356.
                    return new TransactionDetailsBinding4(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_p2b_receipt_transaction_details is invalid. Received: " + tag);
            case 361:
                if ("layout/view_p2b_reservation_receipt_header_0".equals(tag)) {
                    return new ReceiptSuccessBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_p2b_reservation_receipt_header is invalid. Received: " + tag);
            case 362:
                if ("layout/view_p2p_receipt_0".equals(tag)) {
                    return new P2pReceiptBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_p2p_receipt is invalid. Received: " + tag);
            case 363:
                if ("layout/view_p2p_request_confirm_receipt_0".equals(tag)) {
                    return new ReceiptBottomSheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_p2p_request_confirm_receipt is invalid. Received: " + tag);
            case 364:
                if ("layout/view_payment_card_0".equals(tag)) {
                    return new MaskedCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_payment_card is invalid. Received: " + tag);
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
            case 369:
                if ("layout/view_pos_failed_receipt_0".equals(tag)) {
                    return new P2bReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pos_failed_receipt is invalid. Received: " + tag);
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
            case 372:
                if ("layout/view_pos_partial_reservation_receipt_0".equals(tag)) {
                    return new PosPartialReservationReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pos_partial_reservation_receipt is invalid. Received: " + tag);
            case 373:
                if ("layout/view_pos_partial_reservation_receipt_header_0".equals(tag)) {
                    return new ReceiptSuccessBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pos_partial_reservation_receipt_header is invalid. Received: " + tag);
            case 374:
                if ("layout/view_pos_receipt_transaction_details_0".equals(tag)) {
                    // One-element root array, as in case 356.
                    return new ClickableTextsBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_pos_receipt_transaction_details is invalid. Received: " + tag);
            case 375:
                if ("layout/view_pos_success_receipt_0".equals(tag)) {
                    return new PosSuccessReceiptBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pos_success_receipt is invalid. Received: " + tag);
            case 376:
                if ("layout/view_pos_success_receipt_header_0".equals(tag)) {
                    return new P2bSuccessReceiptBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pos_success_receipt_header is invalid. Received: " + tag);
            case 377:
                if ("layout/view_pos_success_receipt_transaction_details_0".equals(tag)) {
                    // One-element root array, as in case 356.
                    return new ReceiptDetailsBinding5(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_pos_success_receipt_transaction_details is invalid. Received: " + tag);
            case 378:
                if ("layout/view_purchase_gift_success_receipt_0".equals(tag)) {
                    return new GiftReceiptPurchaseBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_purchase_gift_success_receipt is invalid. Received: " + tag);
            case 379:
                if ("layout/view_purchase_summary_details_0".equals(tag)) {
                    return new PurchaseOverviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_purchase_summary_details is invalid. Received: " + tag);
            case 380:
                if ("layout/view_receipt_amount_0".equals(tag)) {
                    return new AmountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_amount is invalid. Received: " + tag);
            case 381:
                if ("layout/view_receipt_attached_image_0".equals(tag)) {
                    return new FrameImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_attached_image is invalid. Received: " + tag);
            case 382:
                if ("layout/view_receipt_attached_message_0".equals(tag)) {
                    // EmojiTextBinding belongs to the attached-message layout and
                    // EmojiTextBinding2 to the received-message layout at 390. The two similar
                    // names are easy to swap, so each must stay with its own tag.
                    return new EmojiTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_attached_message is invalid. Received: " + tag);
            case 383:
                if ("layout/view_receipt_bottom_with_transaction_details_0".equals(tag)) {
                    return new TransactionDetailsDashedBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_bottom_with_transaction_details is invalid. Received: " + tag);
            case 384:
                if ("layout/view_receipt_date_0".equals(tag)) {
                    // DateTextBindingImpl is built for view_receipt_date, while DateTextBinding at
                    // 387 is built for view_receipt_details_date. They are different types for
                    // different layouts and must not be exchanged.
                    return new DateTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_date is invalid. Received: " + tag);
            case 385:
                if ("layout/view_receipt_details_account_to_account_transaction_0".equals(tag)) {
                    return new AccountTransactionDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_details_account_to_account_transaction is invalid. Received: " + tag);
            case 386:
                if ("layout/view_receipt_details_card_transaction_0".equals(tag)) {
                    return new TransactionDetailsBinding5(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_details_card_transaction is invalid. Received: " + tag);
            case 387:
                if ("layout/view_receipt_details_date_0".equals(tag)) {
                    // Plain DateTextBinding here, not the Impl type used for id 384.
                    return new DateTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_details_date is invalid. Received: " + tag);
            case 388:
                if ("layout/view_receipt_details_id_0".equals(tag)) {
                    return new PosSuccessPaymentIdBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_details_id is invalid. Received: " + tag);
            case 389:
                if ("layout/view_receipt_details_sending_account_transaction_0".equals(tag)) {
                    return new ReceiptInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_details_sending_account_transaction is invalid. Received: " + tag);
            case 390:
                if ("layout/view_receipt_received_message_0".equals(tag)) {
                    return new EmojiTextBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_received_message is invalid. Received: " + tag);
            case 391:
                if ("layout/view_receipt_recipient_0".equals(tag)) {
                    return new P2bReceiptTransactionDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_recipient is invalid. Received: " + tag);
            case 392:
                if ("layout/view_receipt_request_recipient_0".equals(tag)) {
                    return new RecipientDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_request_recipient is invalid. Received: " + tag);
            case 393:
                if ("layout/view_receipt_title_0".equals(tag)) {
                    return new ReceiptLabelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_receipt_title is invalid. Received: " + tag);
            case 394:
                if ("layout/view_request_transaction_details_0".equals(tag)) {
                    return new TransactionReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_request_transaction_details is invalid. Received: " + tag);
            case 395:
                if ("layout/view_rounded_user_image_0".equals(tag)) {
                    return new UserImageCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_rounded_user_image is invalid. Received: " + tag);
            case 396:
                if ("layout/view_screen_cannot_be_loaded_error_0".equals(tag)) {
                    return new RefreshLabelsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_screen_cannot_be_loaded_error is invalid. Received: " + tag);
            case 397:
                if ("layout/view_search_result_item_0".equals(tag)) {
                    return new ContactPickerItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_search_result_item is invalid. Received: " + tag);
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
            // 400 is the highest id handled in this switch; anything above it goes to default.
            case 400:
                if ("layout/view_set_card_favorite_setting_0".equals(tag)) {
                    return new EditCardSwitchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_set_card_favorite_setting is invalid. Received: " + tag);
            // Ids outside 351 to 400 return null instead of throwing. This keeps "id not handled
            // here" apart from "known id with the wrong tag", which always throws. Callers must
            // check for null rather than rely on an exception.
            default:
                return null;
        }
    }
}
