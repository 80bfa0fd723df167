/*
 * Callbacks a date picker reports to: an int value change, a confirmation, and a non-null selected
 * Date.
 */
package dk.lorbelio.p2p.feature.component.datepicker;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public interface DatePickerListener {

    void onPickerValueChanged(int newVal);

    void onPickerConfirmed();

    void onDateSelected(@NotNull Date selectedDate);
}
