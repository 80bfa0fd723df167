/*
 * Holds the views of one swipeable receipt row and forwards its taps to a ReceiptsAdapterListener
 * along with the row's adapter position. Taps on the row, the delete, send and PDF buttons each go
 * to a separate listener method. The adapter reads the protected view fields directly when
 * binding, and it replaces the click handling of the swipe layout.
 */
package dk.lorbelio.p2p.ui.receipts;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.swipe.BaseSwipeAdapter;
import com.malinskiy.superrecyclerview.swipe.SwipeLayout;

import dk.lorbelio.mobilepay.R;

/**
 * The view fields are protected so that ReceiptsAdapter can bind them without getters.
 */
public class ReceiptViewHolder extends BaseSwipeAdapter.BaseSwipeableViewHolder implements View.OnClickListener {

    protected ImageView logoView;
    protected TextView titleView;
    protected TextView amountView;
    protected TextView dateView;
    protected SwipeLayout swipeLayout;
    protected View deleteButton;
    protected View sendButton;
    protected Button pdfButton;
    protected ImageView sharedByImage;
    protected CheckBox selectCheckBox;


    private ReceiptsAdapterListener listener;

    public ReceiptViewHolder(View itemView, ReceiptsAdapterListener listener) {
        super(itemView);

        this.listener = listener;

        // Row taps report the logo view as well, which the adapter gives a per-position transition
        // name.
        itemView.setOnClickListener(this);
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.recyclerview_swipe);

        titleView = (TextView) itemView.findViewById(R.id.row_receipts_title);
        amountView = (TextView) itemView.findViewById(R.id.row_receipts_amount);
        dateView = (TextView) itemView.findViewById(R.id.row_receipts_date);
        logoView = (ImageView) itemView.findViewById(R.id.row_receipts_image);
        deleteButton = itemView.findViewById(R.id.row_receipts_btn_delete);
        sendButton = itemView.findViewById(R.id.row_receipts_btn_send);
        pdfButton = (Button) itemView.findViewById(R.id.row_receipts_btn_pdf);
        sharedByImage = (ImageView) itemView.findViewById(R.id.row_receipts_shared_by_image);
        selectCheckBox = (CheckBox) itemView.findViewById(R.id.row_receipts_btn_selected);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is
                // changing, and it is passed to the listener unchanged.
                listener.onDeleteReceiptClicked(getAdapterPosition());
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareReceiptClicked(getAdapterPosition());
            }
        });

        pdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDownloadReceiptClicked(getAdapterPosition());
            }
        });
    }

    @Override
    public void onClick(View v) {
        listener.onReceiptClicked(getAdapterPosition(), (logoView));
    }
}
