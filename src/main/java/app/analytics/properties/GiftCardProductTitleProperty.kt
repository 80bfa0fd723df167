/*
 * Wraps a gift card product title as a Property<String> labeled "Gift Card Product Title".
 */
package app.analytics.properties

import app.core.base.Property

class GiftCardProductTitleProperty(override val value: String) : Property<String>("Gift Card Product Title")
