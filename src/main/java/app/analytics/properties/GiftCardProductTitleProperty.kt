package app.analytics.properties

import app.core.base.Property

/**
 * Reports the title unchanged under the key "Gift Card Product Title".
 */
class GiftCardProductTitleProperty(private val value: String) : Property<String>("Gift Card Product Title") {
    override fun getValue(): String {
        return value
    }
}
