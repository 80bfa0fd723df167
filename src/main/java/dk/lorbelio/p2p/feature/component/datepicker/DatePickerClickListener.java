/*
 * Click listener that opens the date picker it was built with; every click calls DatePicker.show
 * on that stored picker.
 */
package dk.lorbelio.p2p.feature.component.datepicker;

import android.view.View;

final class DatePickerClickListener implements View.OnClickListener {

    final DatePicker picker;

    @Override
    final public void onClick(View v) {
        DatePicker.show(this.picker);
    }

    DatePickerClickListener(DatePicker picker) {
        super();
        this.picker = picker;
    }
}
