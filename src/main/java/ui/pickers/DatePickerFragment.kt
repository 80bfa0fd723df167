/*
 * Shows a date picker dialog preset to a given date, or to today when none is given, limited to
 * dates from now through 30 days ahead. The picked year, month and day go to a callback.
 */
package ui.pickers

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class DatePickerFragment(
    private val selectedDate: Date?,
    private val onDateSelected: (Int, Int, Int) -> Unit
) : DialogFragment(), DatePickerDialog.OnDateSetListener {

    companion object {
        const val REQUEST_CODE = 8
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        if (selectedDate != null) c.time = selectedDate
        val year = c.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        val datePicker = DatePickerDialog(requireContext(), this, year, month, day)
        // Only today up to 30 days ahead can be picked
        datePicker.datePicker.also {
            val min = Calendar.getInstance()
            it.minDate = min.timeInMillis
            val max = Calendar.getInstance()
            // Calendar.add rolls over month ends, so from the 15th of a 31-day month the latest
            // pickable day is the 14th of the next month.
            max.add(Calendar.DAY_OF_MONTH, 30)
            it.maxDate = max.timeInMillis
        }
        return datePicker
    }

    /**
     * The month passed on is zero-based, so January arrives as 0.
     */
    override
    fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        onDateSelected(year, month, dayOfMonth)
    }

}
