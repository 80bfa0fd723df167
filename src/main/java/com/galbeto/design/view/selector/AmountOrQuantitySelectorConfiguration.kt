package com.galbeto.design.view.selector

/**
 * A configuration for the view
 *
 * @property type of AmountOrQuantitySelectorView selector. Can either be Quantity or Amount depending on the use case
 * @property minimum The minimum value the user is allowed to select
 * @property maximum The maximum value the user is allowed to select
 * @property default The initial value shown to the user
 * @property stepSize The increment step size when incrementing/decrementing the value shown to the user
 * @property pricePerUnit The price of one unit of the type you are displaying, i.e. 1x(Pasta 30g) costs 10 DKK
 * @property buttonPrefixText The prefix text you want to show on the button, i.e. "buy" or "purchase" or "buy for"
 * @property valueAmountTextFormat A use case specific format string for formatting the value text
 * @property buttonAmountTextFormat A use case specific format string for formatting the button value text
 * @property onConfigured The callback for when the user presses the 'confirm' button with their value
 */
data class AmountOrQuantitySelectorConfiguration(
        val type: AmountOrQuantityType,
        val minimum: Int,
        val maximum: Int,
        val default: Int,
        val stepSize: Int,
        val pricePerUnit: Double,
        val buttonPrefixText: String,
        val valueAmountTextFormat: String,
        val buttonAmountTextFormat: String,
        val onConfigured: (amountOrQuantity: Int) -> Unit
)
