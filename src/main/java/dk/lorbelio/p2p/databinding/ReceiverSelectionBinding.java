/*
 * Binds a receiver-selection layout (a ConstraintLayout root and three TextViews) to a
 * ReceiveMoneyGiftSelectReceiverViewModel. The constructor maps the views, builds two click
 * listeners numbered 1 and 2, and marks everything dirty so that executeBindings attaches those
 * listeners to textView and secondTextView. A click returns through onPositionClick, which reads
 * the view model current at that moment and clears its confirm or receiver event. The setters and
 * executeBindings share a bit mask in mDirtyFlags, guarded by synchronizing on the binding.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.gifts.money.receive.selectreceiver.ReceiveMoneyGiftSelectReceiverViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;

public class ReceiverSelectionBinding extends SelectReceiverBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSelectReceiverViaMobilePay, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final android.view.View.OnClickListener mClickCallback1;
    private final android.view.View.OnClickListener mClickCallback2;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ReceiverSelectionBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root
    ) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReceiverSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 of the mapped array is the root, and slots 1, 2 and 3 become textView,
        // secondTextView and the view registered at index 3 in sViewsWithIds.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        this.textView.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 are the ids onPositionClick switches on: 1 for textView's listener
        // and 2 for secondTextView's.
        mClickCallback2 = new PositionClickListener(this, 2);
        mClickCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((ReceiveMoneyGiftSelectReceiverViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Raises only bit 0x1, which executeBindings never tests, so no view changes here; the
     * listeners read this.viewModel when clicked, so a new view model takes effect without
     * rebinding.
     */
    public void setViewModel(ReceiveMoneyGiftSelectReceiverViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public final void onPositionClick(int id0, android.view.View callbackArg_0) {
        // A click while no view model is set does nothing.
        switch (id0) {
            case 1: {
                // localize variables for thread safety
                ReceiveMoneyGiftSelectReceiverViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearConfirmEvent();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ReceiveMoneyGiftSelectReceiverViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearReceiverEvent();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a flag raised after this point is kept
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are attached only on a full invalidation (0x2), which the constructor triggers
        // and any later invalidateAll repeats.
        if ((dirtyFlags & 0x2l) != 0) {
            this.textView.setOnClickListener(this.mClickCallback1);
            this.secondTextView.setOnClickListener(this.mClickCallback2);
        }
    }
}
