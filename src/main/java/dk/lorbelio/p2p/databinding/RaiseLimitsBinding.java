/*
 * Binds a raise-limits layout to a LimitsRaiseViewModel. Three LiveData strings from the view
 * model fill three text views, and a button click is forwarded to the view model. Each LiveData is
 * observed under its own local id, and a change sets one dirty bit, so executeBindings re-reads
 * and re-sets only that text. A new view model or a full invalidation refreshes all three. The
 * button listener is built once in the constructor and attached only on full invalidation, and it
 * looks up the view model at click time.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.limits.raise.LimitsRaiseViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;

public class RaiseLimitsBinding extends RaiseLimitBinding implements PositionClickListener.PositionClickCallback {

    /**
     * There are no included layouts, so mapBindings only resolves tagged views into slots 0 to 4
     * and the ids below into slots 5 to 12 of the 13-slot array.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_MAP;

    static {
        VIEW_MAP = new SparseIntArray();
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.wScrollView, 5);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.tvRaiseLimitsHeader, 6);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.wNewLimitsInfo, 7);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.tvYearlyLimitSummary, 8);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.vDivider, 9);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.tvDailyLimitForBusinessDescription, 10);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.vDividerLimitTypes, 11);
        VIEW_MAP.put(dk.lorbelio.mobilepay.R.id.tvDailyLimitDescription, 12);
    }

    /**
     * Built once with this binding as callback and position 1. It stays the same across view model
     * changes, so it needs attaching only once.
     */
    @Nullable
    private final View.OnClickListener clickListener1;

    /**
     * Bits 0x1, 0x2 and 0x4 mark changes of the LiveData registered under local ids 0, 1 and 2.
     * Bit 0x8 marks a new view model and 0x10 a full invalidation. The value -1 holds until the
     * constructor's invalidateAll sets 16.
     */
    private long dirtyFlags = -1L;

    /**
     * Binds to an already inflated layout.
     *
     * @param bindingComponent the component from which to retrieve other binding components
     * @param root             the view to perform the binding on
     */
    public RaiseLimitsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_MAP));
    }

    private RaiseLimitsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
                               @NonNull Object[] bindings) {
        // The 3 is the count of observed local fields, matching the three cases of onFieldChange.
        super(bindingComponent, root, 3
                , (Button) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (View) bindings[9]
                , (View) bindings[11]
                , (CardView) bindings[7]
                , (ScrollView) bindings[5]
        );
        // Clearing the tags removes the binding markers from the five tagged views once they are
        // mapped.
        this.button.setTag(null);
        this.rootLayout.setTag(null);
        this.amountText.setTag(null);
        this.referenceText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which passes every mask in executeBindings, so replacing the flags
            // rather than OR-ing loses no pending update.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags matter here, since the layout has no included bindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id but 176 returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // 176: generated id of the layout variable
        if (176 == variableId) {
            setRaiseLimits((LimitsRaiseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRaiseLimits(@Nullable LimitsRaiseViewModel RaiseLimits) {
        this.viewModel = RaiseLimits;
        synchronized (this) {
            // 0x8 passes the 0x19, 0x1a and 0x1c masks, so a new view model re-registers and
            // refreshes all three texts. It does not re-attach the click listener, which needs
            // 0x10.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateLiveDataRegistration calls in executeBindings. Id 0 is the
        // business limit text, 1 the accepted limit text and 2 the yearly limit text.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((NonNullLiveData<String>) object, fieldId);
            case 1:
                return onSubtitleChanged((NonNullLiveData<String>) object, fieldId);
            case 2:
                return onFooterChanged((NonNullLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(NonNullLiveData<String> Title, int fieldId) {
        // Only fieldId 0, any change of the observed value, sets a bit. Other ids return false and
        // cause no rebind.
        switch (fieldId) {
            // 0: any property of the observed value changed
            case 0:
                {
                    synchronized (this) {
                        // 0x1 passes only the 0x19 and 0x1f masks, so just statusText is re-read
                        // and re-set.
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onSubtitleChanged(NonNullLiveData<String> Subtitle, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        // 0x2 selects the 0x1a mask, which refreshes referenceText alone.
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onFooterChanged(NonNullLiveData<String> Footer, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        // 0x4 selects the 0x1c mask. For example, a new yearly text leaves the
                        // flags at 0x4, and only amountText changes.
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock keeps, for the next pass, any bits that other
        // threads set during binding.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // raiseLimits
        final LimitsRaiseViewModel RaiseLimits = this.viewModel;
        // raiseLimits.businessLimitText.getValue()
        String RaiseLimitsBusinessLimitTextBusinessLimitTextValue = null;
        // raiseLimits.acceptedLimitText.getValue()
        String RaiseLimitsAcceptedLimitTextAcceptedLimitTextValue = null;
        // raiseLimits.yearLimitText.getValue()
        String RaiseLimitsYearLimitTextYearLimitTextValue = null;

        // 0x1f covers every bit. Each inner mask then combines one LiveData bit with 0x8 and 0x10,
        // so a value is read only when it changed or the view model did.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                NonNullLiveData<String> RaiseLimitsBusinessLimitText = null;
                if (RaiseLimits != null) {
                    RaiseLimitsBusinessLimitText = RaiseLimits.getBusinessLimitText();
                }
                // Re-registering under id 0 moves observation to the current view model's
                // LiveData. With a null view model it receives null, and the text set below
                // becomes null.
                updateLiveDataRegistration(0, RaiseLimitsBusinessLimitText);
                if (RaiseLimitsBusinessLimitText != null) {
                    RaiseLimitsBusinessLimitTextBusinessLimitTextValue = RaiseLimitsBusinessLimitText.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                NonNullLiveData<String> RaiseLimitsAcceptedLimitText = null;
                if (RaiseLimits != null) {
                    RaiseLimitsAcceptedLimitText = RaiseLimits.getAcceptedLimitText();
                }
                updateLiveDataRegistration(1, RaiseLimitsAcceptedLimitText);
                if (RaiseLimitsAcceptedLimitText != null) {
                    RaiseLimitsAcceptedLimitTextAcceptedLimitTextValue = RaiseLimitsAcceptedLimitText.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                NonNullLiveData<String> RaiseLimitsYearLimitText = null;
                if (RaiseLimits != null) {
                    RaiseLimitsYearLimitText = RaiseLimits.getYearLimitText();
                }
                updateLiveDataRegistration(2, RaiseLimitsYearLimitText);
                if (RaiseLimitsYearLimitText != null) {
                    RaiseLimitsYearLimitTextYearLimitTextValue = RaiseLimitsYearLimitText.getValue();
                }
            }
        }
        // Each text view is set under the same mask as the read above it, so a view is never set
        // from a value that was skipped and left null.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.amountText, RaiseLimitsYearLimitTextYearLimitTextValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.referenceText, RaiseLimitsAcceptedLimitTextAcceptedLimitTextValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, RaiseLimitsBusinessLimitTextBusinessLimitTextValue);
        }
        // The listener never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.button.setOnClickListener(clickListener1);
        }
    }

    /**
     * Ignores the position and the view and reads viewModel at click time. The current view model
     * therefore receives the click, and a null one makes the click do nothing.
     */
    @Override
    public final void onPositionClick(int position, View T) {
        // raiseLimits
        LimitsRaiseViewModel RaiseLimits = viewModel;
        // raiseLimits != null
        boolean RaiseLimitsJavaLangObjectNull = false;



        RaiseLimitsJavaLangObjectNull = (RaiseLimits) != (null);
        if (RaiseLimitsJavaLangObjectNull) {




            RaiseLimits.onContinueClicked();
        }
    }
}
