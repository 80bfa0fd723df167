/*
 * Shows a 24-hour time picker dialog starting at the given calendar's hour and minute, and passes
 * the chosen hour and minute to a callback.
 */
package ui.pickers

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import java.util.Calendar

class TimePickerFragment(private val initialTime: Calendar, private val onTimeSelected: (Int, Int) -> Unit) :
    androidx.fragment.app.DialogFragment(),
    TimePickerDialog.OnTimeSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // HOUR_OF_DAY gives 0 to 23, matching the 24-hour dialog, so 3 PM opens as 15.
        val hour = initialTime.get(Calendar.HOUR_OF_DAY)
        val minute = initialTime.get(Calendar.MINUTE)

        // Create a new instance of TimePickerDialog and return it
        return TimePickerDialog(activity, this, hour, minute, true)
    }

    override
    fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        onTimeSelected(hourOfDay, minute)
    }
}
