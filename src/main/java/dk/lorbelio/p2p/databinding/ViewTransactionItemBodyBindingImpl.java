package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.activity.activityList.helper.TransactionAmounts;
import dk.lorbelio.p2p.feature.activity.activityList.model.TransactionBodyItem;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.util.Date;

/**
 * Shows one TransactionBodyItem as an icon plus amount, date, description and name texts. A
 * transaction that did not succeed is drawn at half opacity.
 */
public class ViewTransactionItemBodyBindingImpl extends TransactionBodyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ViewTransactionItemBodyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views. Index 0 is the root ConstraintLayout and indices 1 to 5
        // are the icon and the four TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewTransactionItemBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the order of the superclass constructor's parameters. Reordering
        // them binds texts to the wrong views.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);

        iconView.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        amountView.setTag(null);
        dateView.setTag(null);
        subtitleView.setTag(null);
        titleView.setTag(null);

        setRootTag(root);
        // Schedules a first bind, so a row with no item is still drawn: texts empty, views dimmed.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = true;
        // Only id 164 is handled here. Other ids return false.
        if (164 == variableId) {
            this.setTransactionItem((TransactionBodyItem) variable);
        } else {
            isVariableSet = false;
        }

        return isVariableSet;
    }

    @Override
    public void setTransactionItem(@Nullable TransactionBodyItem transactionItem) {
        // The item is stored before the dirty bit is set, so the scheduled bind sees it.
        this.mTransactionItem = transactionItem;

        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(164);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {

            // Flags are read and cleared together under the lock. Changes made during the bind
            // trigger a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        int titleColor = 0;
        Date date = null;
        String amountText = null;
        String name = null;
        String formattedDate = null;
        String description = null;
        boolean isSucceeded = false;
        float iconAlpha = 0.0F;

        // A local copy keeps the same item for the whole pass.
        TransactionBodyItem transactionBodyItem = mTransactionItem;

        if ((dirtyFlags & 3L) != 0L) {
            // With a null item, isSucceeded stays false and every text source stays null.
            if (transactionBodyItem != null) {
                date = transactionBodyItem.getDate();
                description = transactionBodyItem.getDescription();
                isSucceeded = transactionBodyItem.getSucceeded();
                name = transactionBodyItem.getName();
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isSucceeded ? 8L : 4L;
            }

            int amountColor;
            // colorResId returns a color resource id, resolved below. Its parameter is not
            // nullable: a null item gets its neutral colour and no amount text.
            amountColor = transactionBodyItem != null
                    ? TransactionAmounts.colorResId(transactionBodyItem) : dk.lorbelio.mobilepay.R.color.dark_blue_60;

            amountText = transactionBodyItem != null ? TransactionAmounts.formatAmount(transactionBodyItem) : null;

            formattedDate = DateAmountFormatter.formatDateOnly(date);

            // 1.0 for a succeeded transaction and 0.5 otherwise. The same value is applied to all
            // five views.
            iconAlpha = isSucceeded ? 1.0F : 0.5F;

            // Resolves the resource id through the root view's context, so the color follows that
            // context's theme and configuration.
            titleColor = ContextCompat.getColor(getRoot().getContext(), amountColor);
        }

        if ((dirtyFlags & 3L) != 0L) {
            // View.setAlpha exists only from API 11. Below that the row is shown without dimming.
            if (getBuildSdkInt() >= 11) {
                iconView.setAlpha(iconAlpha);
                amountView.setAlpha(iconAlpha);
                dateView.setAlpha(iconAlpha);
                subtitleView.setAlpha(iconAlpha);
                titleView.setAlpha(iconAlpha);
            }

            TextViewBindingAdapter.setText(amountView, amountText);
            amountView.setTextColor(titleColor);

            TextViewBindingAdapter.setText(dateView, formattedDate);

            TextViewBindingAdapter.setText(subtitleView, description);

            TextViewBindingAdapter.setText(titleView, name);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
