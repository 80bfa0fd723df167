/*
 * A stepper view that holds an integer between a configured minimum and maximum. Subtract and add
 * buttons move it by a fixed step. Each change re-renders the value text and a confirm button
 * label showing price times value. It also greys out whichever button can no longer move. setUp
 * must run before any other use, because every value and listener comes from the configuration it
 * stores. The confirm button hands the current value to the configuration's callback.
 */
package com.galbeto.design.view.selector

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import com.galbeto.design.ColorIds
import com.galbeto.design.LayoutIds
import com.galbeto.design.ViewIds
import com.galbeto.design.databinding.ButtonTextBinding
import app.util.Preconditions

class AmountOrQuantitySelectorView : FrameLayout {

    private lateinit var configuration: AmountOrQuantitySelectorConfiguration

    /**
     * Each lazy delegate reads configuration once, on first access. Reading it before setUp
     * throws. After that the value stays fixed even if setUp is called again.
     */
    private val type: AmountOrQuantityType by lazy { configuration.type }
    private val minimum: Int by lazy { configuration.minimum }
    private val maximum: Int by lazy { configuration.maximum }
    private val default: Int by lazy { configuration.default }
    private val stepSize: Int by lazy { configuration.stepSize }
    private var currentValue: Int = 0

    private var binding: ButtonTextBinding? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Outside the layout preview, the layout is inflated through data binding. In the preview,
        // binding stays null, so the binding?. calls in updateDisplay do nothing there.
        if (!isInEditMode) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.viewAmountOrQuantitySelector, this, true)
        } else {
            LayoutInflater.from(context).inflate(LayoutIds.viewAmountOrQuantitySelector, this, true)

            // Used for Android Studio's preview render
            setUp(AmountOrQuantitySelectorConfiguration(
                    type = AmountOrQuantityType.Amount,
                    minimum = 1,
                    maximum = 100,
                    default = 50,
                    stepSize = 2,
                    pricePerUnit = 10.0,
                    buttonPrefixText = "Buy",
                    valueAmountTextFormat = "%d kr.",
                    buttonAmountTextFormat = "%.2f kr.",
                    onConfigured = {}
            ))
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun canDecrement(): Boolean {
        // With minimum 1 and step 2, value 3 can decrement (3-2=1 ≥ 1). Value 2 cannot (0 < 1).
        return currentValue - stepSize >= minimum
    }

    private fun canIncrement(): Boolean {
        return currentValue + stepSize <= maximum
    }

    private fun decrement() {
        if (!canDecrement()) {
            // At a limit, the value stays put and only haptic feedback signals the refusal.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        } else {
            updateDisplay(currentValue - stepSize)
        }
    }

    private fun increment() {
        if (!canIncrement()) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        } else {
            updateDisplay(currentValue + stepSize)
        }
    }

    private fun updateButtonTint(button: ImageView, isEnabled: Boolean) {
        // When enabled, the drawable's tint is cleared. When disabled, the view's image tint is
        // set to the disabled colour.
        if (isEnabled) {
            button.drawable.setTintList(null)
        } else {
            ImageViewCompat.setImageTintList(
                button,
                ColorStateList.valueOf(ContextCompat.getColor(button.context, ColorIds.disabledTint))
            )
        }
    }

    private fun updateDisplay(value: Int) {
        val amountOrQuantityText = when (type) {
            // Only Amount uses the format string. With "%d kr." and 50, the text is "50 kr.".
            // Quantity shows the bare number.
            AmountOrQuantityType.Amount -> String.format(configuration.valueAmountTextFormat, value)
            AmountOrQuantityType.Quantity -> value.toString()
        }

        val valueText = Preconditions.requireNonNull(amountOrQuantityText)
        binding?.setText(valueText)
        // With price 10.0 and value 50, buttonAmount is 500.0. "%.2f kr." then produces the label
        // "Buy | 500.00 kr.".
        val buttonAmount = configuration.pricePerUnit * value
        val buttonAmountText = String.format(configuration.buttonAmountTextFormat, buttonAmount)
        binding?.setButtonText("${configuration.buttonPrefixText} | $buttonAmountText")
        // currentValue is stored before the tints are computed, so canDecrement and canIncrement
        // judge the new value.
        currentValue = value

        updateButtonTint(findViewById(ViewIds.ivSubtract), canDecrement())
        updateButtonTint(findViewById(ViewIds.ivAdd), canIncrement())
    }

    /**
     * Sets the configuration to be used by the selector
     */
    fun setUp(configuration: AmountOrQuantitySelectorConfiguration) {
        // The configuration is assigned before default is read, because the lazy delegate reads
        // from it.
        this.configuration = configuration
        currentValue = default

        findViewById<ImageView>(ViewIds.ivSubtract).setOnClickListener { decrement() }
        findViewById<ImageView>(ViewIds.ivAdd).setOnClickListener { increment() }
        // The callback receives currentValue as it is at click time, not the value at setUp.
        findViewById<Button>(ViewIds.confirmButton).setOnClickListener { configuration.onConfigured(currentValue) }

        // The initial render sets both texts and both button tints for the default value.
        updateDisplay(currentValue)
    }
}
