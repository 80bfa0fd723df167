package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.tipafriend.TipAFriendViewModel;

/**
 * Five views are referenced by id with no bound expressions. The view model is stored but read by
 * nothing in the layout.
 */
public class FragmentTipAFriendBindingImpl extends TipAFriendBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 must match the bindings[] casts; for example, lavTransfer at 2 is passed as
        // the LottieAnimationView.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvHeadline, 1);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.lavTransfer, 2);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvTipAFriendTitle, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvTipAFriendSubtitle, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bSend, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentTipAFriendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 plus the five id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTipAFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (com.airbnb.lottie.LottieAnimationView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the only bit used; executeBindings() merely clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId , Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((TipAFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TipAFriendViewModel ViewModel) {
        // The value is stored without marking the binding dirty, so setting it triggers no rebind.
        this.tipViewModel = ViewModel;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
