package com.galbeto.design.view.selector

/**
 * What the selector counts: an amount of money, shown with the value format, or a plain quantity.
 */
enum class AmountOrQuantityType {
    Amount,
    Quantity,
}
