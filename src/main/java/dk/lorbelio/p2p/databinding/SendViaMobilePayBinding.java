/*
 * Concrete binding for a delivery option row that fills the DeliveryOptionBinding views from the
 * layout and wires two click listeners to one shared callback. Each listener carries a position
 * number, and onPositionClick routes position 1 to showRecipientRequiredError and position 2 to
 * resetPicker on the current delivery option view model. The model is read only at click time, so
 * setting it just marks bit 0x1 and needs no view update. executeBindings attaches the listeners
 * only on the refresh bit 0x2, which invalidateAll sets from the private constructor.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SendViaMobilePayBinding extends DeliveryOptionBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ids of views found by id, each given its slot in the bindings array passed to the
     * parent constructor; slots 0, 1 and 2 are the root and the two views whose tags are cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivMobilePay, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rbSendViaMobilePay, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvSendViaMobilePay, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvSendViaMobilePayDescription, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvSelectReceiverViaMobilePay, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvDeliveryDate, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.gSendViaMobilePayContent, 9);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Position 1 listener, attached to dateView in executeBindings.
     */
    private final android.view.View.OnClickListener selectReceiverListener;
    /**
     * Position 2 listener, attached to titleView.
     */
    private final android.view.View.OnClickListener sendListener;
    /**
     * Starts with all bits set, so a binding is pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public SendViaMobilePayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is accepted; the cast throws ClassCastException if an object of another
        // type is passed.
        if (176 == variableId) {
            setDeliveryOption((dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeliveryOption(dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsViewModel DeliveryOption) {
        this.deliveryOption = DeliveryOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public final void onPositionClick(int position, android.view.View callbackArg_0) {
        dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsViewModel deliveryOption = this.deliveryOption;
        boolean deliveryOptionJavaLangObjectNull = false;

        // The flag is true when a model is present; with no model set, a click on either view does
        // nothing.
        deliveryOptionJavaLangObjectNull = (deliveryOption) != (null);
        // Positions other than 1 and 2 fall through without any action.
        switch(position) {
            case 1: {
                if (deliveryOptionJavaLangObjectNull) {
                    deliveryOption.showRecipientRequiredError();
                }
                break;
            }
            case 2: {
                if (deliveryOptionJavaLangObjectNull) {
                    deliveryOption.resetPicker();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached once per full refresh; a change from setDeliveryOption sets only
        // bit 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleView.setOnClickListener(sendListener);
            this.dateView.setOnClickListener(selectReceiverListener);
        }
    }

    private SendViaMobilePayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        // Both listeners are created before invalidateAll schedules the first pass that attaches
        // them.
        selectReceiverListener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        sendListener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
