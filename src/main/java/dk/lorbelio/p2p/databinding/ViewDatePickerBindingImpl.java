package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.component.datepicker.DatePicker;

import java.util.Date;

/**
 * Dirty bits: 0x1 selected date changed inside the observed field, 0x2 picker replaced, 0x4 full
 * rebind.
 */
public class ViewDatePickerBindingImpl extends ViewDatePickerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_select_date_label, 2);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.iv_datepicker, 3);
    }
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ViewDatePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewDatePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields. The picker's selectedDate is watched as local
        // field 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setDatePicker((DatePicker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDatePicker(DatePicker DatePicker) {
        this.datePicker = DatePicker;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // This cast is unchecked. Local field 0 is only ever registered with the picker's
                // selectedDate in executeBindings.
                return onChangeSelectedDate((androidx.databinding.ObservableField<Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedDate(androidx.databinding.ObservableField<Date> SelectedDate, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String datePickerFormatDueDateDatePickerSelectedDateGet = null;
        androidx.databinding.ObservableField<Date> datePickerSelectedDate = null;
        Date datePickerSelectedDateGet = null;
        DatePicker datePicker = this.datePicker;

        if ((dirtyFlags & 0x7L) != 0) {


                if (datePicker != null) {
                    // read datePicker.selectedDate
                    datePickerSelectedDate = datePicker.getSelectedDate();
                }
            // Registration must happen before the value is read, so a later set() on the field
            // reaches onChangeSelectedDate. Switching pickers moves the observation to the new
            // field, and a null argument leaves nothing observed.
            updateRegistration(0, datePickerSelectedDate);


                if (datePickerSelectedDate != null) {
                    // read datePicker.selectedDate.get()
                    datePickerSelectedDateGet = datePickerSelectedDate.get();
                }


                if (datePicker != null) {
                    // read datePicker.formatDueDate(datePicker.selectedDate.get())
                    datePickerFormatDueDateDatePickerSelectedDateGet = datePicker.formatDueDate(datePickerSelectedDateGet);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no picker the text is set to null.
            TextViewBindingAdapter.setText(this.valueText, datePickerFormatDueDateDatePickerSelectedDateGet);
        }
    }
}
