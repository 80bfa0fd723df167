package dk.lorbelio.p2p.ui.receipts;

import android.widget.ImageView;

/**
 * Callbacks from the receipts list. Every position refers to the list's own ordering.
 */
public interface ReceiptsAdapterListener {

    /**
     * The user tapped the delete button of an item.
     * @param position position.
     */
    void onDeleteReceiptClicked(int position);

    /**
     * The user tapped the download (PDF) button of an item.
     * @param position The position in the list.
     */
    void onDownloadReceiptClicked(int position);

    /**
     * An item was deselected in selection mode.
     * @param position The position in the list.
     */
    void onReceiptDeselected(int position);

    /**
     * An item was selected in selection mode.
     * @param position The position in the list.
     */
    void onReceiptSelected(int position);

    /**
     * The user tapped the share button of an item.
     * @param position position.
     */
    void onShareReceiptClicked(int position);

    /**
     * A long press asks for selection mode.
     */
    void onSelectionModeRequested();

    /**
     * The user tapped an item; its logo view is passed on for the shared-element transition.
     * @param position position in list
     * @param imageView the item's logo view
     */
    void onReceiptClicked(int position, ImageView imageView);

}
