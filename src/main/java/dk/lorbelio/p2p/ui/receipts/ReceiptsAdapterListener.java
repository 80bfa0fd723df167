package dk.lorbelio.p2p.ui.receipts;

import android.widget.ImageView;

/**
 * Callbacks from the receipts list. Every position refers to the list's own ordering, and loadLogo
 * lets the listener fill the row's ImageView rather than the adapter doing so.
 */
public interface ReceiptsAdapterListener {

    /**
     * The user has selected an item in the list.
     * @param position position.
     */
    void onItemSelected(int position);

    /**
     * Handle delete item event in list.
     * @param position The position in the list.
     */
    void onItemDeleted(int position);

    /**
     * Share event in list.
     * @param position The position in the list.
     */
    void onShareClicked(int position);

    /**
     * Item shared event in list.
     * @param position The position in the list.
     */
    void onItemShared(int position);

    /**
     * The user has selected details.
     * @param position position.
     */
    void onItemDetails(int position);

    /**
     * Force a refresh.
     */
    void onRefresh();

    /**
     * Load the logo image.
     * @param position position in list
     * @param imageView imageview to store logo
     */
    void loadLogo(int position, ImageView imageView);

}
