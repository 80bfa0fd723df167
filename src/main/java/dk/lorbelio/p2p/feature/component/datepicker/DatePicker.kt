/*
 * A card view that lets the user pick a date between today and a due date through a
 * DatePickerDialog, and keeps the choice in the observable selectedDate. A tap first forwards
 * onPickerConfirmed to datePickerCallback. It then opens the dialog, or reports an error string
 * when the due date is null or fails the today check. The dueDate setter and setEnabled both
 * recolor the icon. datePickerCallback must be assigned before the first tap or the first
 * forwarded event.
 */
package dk.lorbelio.p2p.feature.component.datepicker

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ViewDatePickerBinding
import dk.lorbelio.p2p.feature.util.extensions.isSameDay
import dk.lorbelio.p2p.feature.util.extensions.isSameDayOrAfter
import dk.lorbelio.p2p.utils.DateAmountFormatter
import java.util.Calendar
import java.util.Date

/**
 * View for the date picker. Contains an ObservableField of type Date which is refreshed on
 * every time a new date has been chosen. The [formatDueDate] fun returns the date in
 * formatted mode typically shown to the user
 */
class DatePicker(context: Context, attrs: AttributeSet) :
    CardView(context, attrs),
    DatePickerListener {

    /**
     * Assigned only outside edit mode; the dueDate setter, setEnabled and setSelectedDateText all
     * read it.
     */
    lateinit var dataBinding: ViewDatePickerBinding
    lateinit var datePickerCallback: DatePickerListener
    /**
     * Captured once at construction, so a view kept past midnight still compares against the
     * earlier day.
     */
    private val today = Date()
    var selectedDate: ObservableField<Date> = ObservableField(Date())

    /**
     * The icon is blue only while the view is enabled and the due date passes isDateNotToday. A
     * null due date always gives the dimmed color.
     */
    var dueDate: Date? = null
        set(value) {
            field = value
            dataBinding.iconImage.setColorFilter(
                ContextCompat.getColor(
                    context,
                    if (isDateNotToday(value) && this.isEnabled) R.color.mp_blue else R.color.dark_blue_40
                )
            )
        }

    init {
        // In the layout editor only the layout is inflated; there is no binding, click handling or
        // card styling.
        if (!this.isInEditMode) {
            val layoutInflater = LayoutInflater.from(context)
            dataBinding = ViewDatePickerBinding.inflate(layoutInflater, this, true)
            dataBinding.setDatePicker(this)
            setOnClickListener { showDatePicker() }
            setElevation(0f)
            setRadius(resources.getDimension(R.dimen.card_picker_radius))
        } else {
            val layoutInflater = LayoutInflater.from(context)
            layoutInflater.inflate(R.layout.view_date_picker, this, true)
        }
    }

    private fun isDateNotToday(date: Date?) =
        date != null && !today.isSameDayOrAfter(date)

    private fun showDatePicker() {
        // Fires before the due date is checked, so the callback hears a confirmation even when the
        // error path follows.
        onPickerConfirmed()
        if (isDateNotToday(dueDate)) {
            val paymentDateCalendar = Calendar.getInstance().apply { time = selectedDate.get()!! }
            val dueDateCalendar = Calendar.getInstance().apply { time = dueDate!! }
            // The dialog's month is zero-based like Calendar's, so it passes straight through.
            // Calendar.getInstance keeps the current time of day on the chosen date.
            val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                val selectedDateCalendar = Calendar.getInstance().apply {
                    set(year, month, dayOfMonth)
                }
                selectedDate.set(selectedDateCalendar.time)
                onDateSelected(selectedDateCalendar.time)
            }
            showPickerDialog(listener, paymentDateCalendar, dueDateCalendar)
        } else {
            onPickerValueChanged(R.string.invoice_due_date_before_today)
        }
    }

    private fun showPickerDialog(
        listener: DatePickerDialog.OnDateSetListener,
        paymentDate: Calendar,
        dueDate: Calendar
    ) {
        // Today at 00:00:00.000, so today itself stays selectable while earlier days are blocked.
        val minDateCalendar: Calendar = Calendar.getInstance().apply {
            set(
                Calendar.HOUR_OF_DAY,
                getMinimum(Calendar.HOUR_OF_DAY)
            )
            set(
                Calendar.MINUTE,
                getMinimum(Calendar.MINUTE)
            )
            set(
                Calendar.SECOND,
                getMinimum(Calendar.SECOND)
            )
            set(
                Calendar.MILLISECOND,
                getMinimum(Calendar.MILLISECOND)
            )
        }
        DatePickerDialog(
            context,
            listener,
            paymentDate.get(Calendar.YEAR),
            paymentDate.get(Calendar.MONTH),
            paymentDate.get(Calendar.DAY_OF_MONTH)
        ).run {
            datePicker.minDate = minDateCalendar.timeInMillis
            // The due date's exact time caps the range, so the due day itself is the last
            // selectable day.
            datePicker.maxDate = dueDate.timeInMillis
            show()
        }
    }

    /**
     * Uses the "today" string when the date falls on the construction-time day, and the long date
     * format otherwise.
     */
    fun formatDueDate(date: Date): String {
        return if (today.isSameDay(date)) {
            resources.getString(R.string.invoice_due_date_today)
        } else DateAmountFormatter.formatLongDate(date)
    }

    fun isSelectedToday(): Boolean = today.isSameDay(selectedDate.get()!!)

    /**
     * The listener methods forward to datePickerCallback, so the dialog result and the error both
     * reach the host through it.
     */
    override fun onPickerValueChanged(resId: Int) =
        datePickerCallback.onPickerValueChanged(resId)

    override fun onPickerConfirmed() =
        datePickerCallback.onPickerConfirmed()

    override fun onDateSelected(date: Date) =
        datePickerCallback.onDateSelected(date)

    /**
     * Changes only the title text; selectedDate stays as it is.
     */
    fun setSelectedDateText(text: String) {
        dataBinding.titleText.text = text
    }

    fun setSelectedDate(date: Date) {
        selectedDate.set(date)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Clickability follows the enabled state, so a disabled view ignores taps and never opens
        // the dialog.
        setClickable(enabled)
        // The tint here depends only on enabled, so calling this after setting dueDate replaces
        // the color the dueDate setter chose.
        dataBinding.iconImage.setColorFilter(
            ContextCompat.getColor(
                context,
                if (enabled) R.color.mp_blue else R.color.dark_blue_40
            )
        )
    }

}
