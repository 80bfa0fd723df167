/*
 * Lists receipts in swipeable rows with a selection mode for choosing several at once. The
 * receipts list is owned by the adapter and changed through add, remove and setReceipts, while
 * each Receipt carries its own selected flag. Outside selection mode a long press asks the
 * listener to enter it, and swiping reveals the row actions. Inside it, swiping is disabled, taps
 * toggle the checkbox, and unselected rows are dimmed to half opacity. Entering or leaving the
 * mode rebinds every row, and leaving it clears all selections.
 */
package dk.lorbelio.p2p.ui.receipts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.google.common.collect.Lists;
import com.malinskiy.superrecyclerview.swipe.BaseSwipeAdapter;
import com.malinskiy.superrecyclerview.swipe.SwipeLayout;
import com.nineoldandroids.animation.ObjectAnimator;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.extensions.ImageViewExtensionsKt;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.service.model.Receipt;
import dk.lorbelio.p2p.service.model.ReceiptContact;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.util.List;

public class ReceiptsAdapter extends BaseSwipeAdapter<ReceiptViewHolder> {
    private List<Receipt> receipts;
    private ReceiptsAdapterListener listener;
    /**
     * Read on every bind and in row click handlers, so changing it needs a notifyDataSetChanged to
     * take effect on visible rows.
     */
    private boolean selectionMode;

    public ReceiptsAdapter(ReceiptsAdapterListener listener) {
        this.listener = listener;
        this.receipts = Lists.newArrayList();
    }

    /**
     * Appends to the current list rather than replacing it.
     */
    public void addReceipts(List<Receipt> receipts) {
        this.receipts.addAll(receipts);

        notifyDataSetChanged();
    }

    public void removeReceipt(int position) {
        receipts.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Clears the selected flags before the rebind so no row stays selected once checkboxes are
     * hidden.
     */
    public void exitSelectionMode() {
        selectionMode = false;
        clearSelection();
        notifyDataSetChanged();
    }

    public void enterSelectionMode() {
        selectionMode = true;
        notifyDataSetChanged();
    }

    /**
     * Looks each receipt up by indexOf before clearing its selected flag.
     */
    private void clearSelection() {
        for (Receipt rec : receipts) {
            int index = receipts.indexOf(rec);
            this.receipts.get(index).setSelected(false);
        }
    }

    public Receipt getReceipt(int position) {
        return this.receipts.get(position);
    }

    @Override
    public ReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipts, parent, false);
        ReceiptViewHolder holder = new ReceiptViewHolder(view, listener);

        SwipeLayout swipeLayout = holder.swipeLayout;
        // Row actions are dragged out from the right edge.
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        return holder;
    }

    public void loadMerchantLogo (ImageView logoView, String merchantLogo) {
        // Requests a larger logo by rewriting its width parameter, e.g. "...?width=150" becomes
        // "...?width=600"; URLs without that text are used unchanged, and the placeholder is used
        // both while loading and on failure.
        String source = merchantLogo.replace("width=150", "width=600");
        ImageViewExtensionsKt.loadImageWithFallback (logoView, source, R.drawable.ic_merchant_logo_placeholder, R.drawable.ic_merchant_logo_placeholder);
    }

    @Override
    public void onBindViewHolder(ReceiptViewHolder holder, int position) {
        final Receipt receipt = receipts.get(position);

        holder.amountView.setText(DateAmountFormatter.formatAmount(receipt.getTotal()));
        holder.dateView.setText(DateAmountFormatter.formatDottedDate(receipt.getDate()));
        holder.titleView.setText(receipt.getStoreName());

        // Each row's logo gets a unique transition name, e.g. position 3 gets
        // "image_transition_3", stored also as its tag.
        String imageUrl = "image_transition_" + position;
        ViewCompat.setTransitionName(holder.logoView, imageUrl);
        holder.logoView.setTag(imageUrl);

        loadMerchantLogo (holder.logoView, receipt.getMerchantLogo());

        ReceiptContact contact = receipt.getSharedByContact();

        // A receipt shared by a contact shows that contact's initials avatar; own receipts hide
        // it.
        if (contact != null) {
            ImageLoader.getSharedInstance().showInitialsAvatar(holder.itemView.getContext(),
                    contact.getName(), contact.getProfileId(), holder.sharedByImage);
            holder.sharedByImage.setVisibility(View.VISIBLE);
        } else {
            holder.sharedByImage.setVisibility(View.GONE);
        }

        // In selection mode swiping and the long-press trigger are turned off, and unselected rows
        // are dimmed.
        if (selectionMode) {
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            holder.swipeLayout.setSwipeEnabled(false);
            holder.swipeLayout.setOnLongClickListener(null);

            if (!receipt.isSelected()) {
                ObjectAnimator.ofFloat(holder.swipeLayout, "alpha", 0.5f).start();
            } else {
                ObjectAnimator.ofFloat(holder.swipeLayout, "alpha", 1.0f).start();
            }

        } else {
            // Binding outside selection mode also resets the receipt's selected flag.
            receipt.setSelected(false);
            holder.selectCheckBox.setVisibility(View.GONE);
            holder.swipeLayout.setSwipeEnabled(true);
            holder.swipeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onSelectionModeRequested();
                    return true;
                }
            });
            ObjectAnimator.ofFloat(holder.swipeLayout, "alpha", 1.0f).start();
        }

        // The old listener is removed before setChecked so that rebinding a recycled row does not
        // report a selection change for the receipt now bound to it.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(receipt.isSelected());
        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The receipt captured at bind time is updated, and the position is read when the
                // change happens, so it reflects any moves since binding.
                receipt.setSelected(checked);

                if (checked) {
                    listener.onReceiptSelected(holder.getAdapterPosition());
                    ObjectAnimator.ofFloat(holder.swipeLayout, "alpha", 1.0f).start();
                } else {
                    listener.onReceiptDeselected(holder.getAdapterPosition());
                    ObjectAnimator.ofFloat(holder.swipeLayout, "alpha", 0.5f).start();
                }
            }
        });

        // In selection mode a tap flips the checkbox, which runs the change listener above.
        holder.swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectionMode) {
                    holder.selectCheckBox.setChecked(!holder.selectCheckBox.isChecked());
                } else {
                    // Otherwise it opens the receipt, as the holder's own listener (replaced by
                    // this one on the row) does.
                    holder.onClick(view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.receipts.size();
    }

    /**
     * Replaces the list reference without notifying, so later add and remove calls change the
     * caller's list and the rows refresh only on the next notify.
     */
    public void setReceipts(List<Receipt> receipts) {
        this.receipts = receipts;
    }
}
