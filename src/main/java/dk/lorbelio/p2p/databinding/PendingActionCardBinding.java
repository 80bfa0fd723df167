/*
 * Wraps an included base action card layout inside a card and pushes an ActionCard into it.
 * setCard stores the card, marks bit 2 and requests a rebind. executeBindings hands the card to
 * the included binding's setActionCard when bit 2 or the invalidateAll bit 4 is set, then always
 * runs the included binding's pending work. The included binding is registered as local field 0,
 * so its change notifications come back through onFieldChange and set bit 1. Pending state,
 * invalidation and the lifecycle owner all span both bindings.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionCard;

public class PendingActionCardBinding extends ActionCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRootLayout;

    static {
        // Four slots: 0 is the FrameLayout root, 1 the inner ConstraintLayout hosting the include,
        // 2 the included binding, and 3 the card view.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        // Declares that the view in slot 1 contains one include of view_base_action_card, whose
        // binding is stored in slot 2.
        includedLayouts.setIncludes(1, new String[]{"view_base_action_card"}, new int[]{2}, new int[]{R.layout.view_base_action_card});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cvPendingActionCard, 3);
    }

    public PendingActionCardBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Reacts only to field id 0 of the included binding. Bit 1 is recorded but never tested by
     * executeBindings, so it only keeps hasPendingBindings true until the next pass.
     */
    private boolean onIncludedCardChanged(ViewBaseActionCardBinding cardContentView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no local bits set, the answer comes from the included binding, so a pending change
        // there still counts as pending here.
        return this.cardContent.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // The included binding is invalidated too, so a full rebind refreshes its views as well as
        // this layout.
        this.cardContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other field reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        return onIncludedCardChanged((ViewBaseActionCardBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes lifecycle-aware data with the same owner.
        this.cardContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 routes to setCard, which also notifies property id 2. Any other id returns false.
        if (2 == variableId) {
            setCard((ActionCard) variable);
            return true;
        }
        return false;
    }

    public void setCard(@Nullable ActionCard actionCard) {
        this.mActionCard = actionCard;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ActionCard actionCard = PendingActionCardBinding.this.mActionCard;
        // Mask 6 covers bit 2 from setCard and bit 4 from invalidateAll, so bit 1 alone does not
        // resend the card.
        if ((dirtyFlags & 6) != 0) {
            this.cardContent.setActionCard(actionCard);
        }
        // Runs even when no bit was set, so updates queued inside the included binding are applied
        // in the same pass.
        ViewDataBinding.executeBindingsOn(this.cardContent);
    }

    private PendingActionCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes 1 as the local field count because the included binding is observed, and the
        // FrameLayout in slot 0 becomes container.
        super(dataBindingComponent, view, 1, (ViewBaseActionCardBinding) bindings[2], (CardView) bindings[3], (FrameLayout) bindings[0]);
        // Links the included binding to this one as its container before the first invalidateAll
        // reaches it.
        setContainedBinding(this.cardContent);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.mRootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
