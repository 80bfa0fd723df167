/*
 * Labels a ContactItemType under "Contact Type" as P2P, MyShop or Box.
 */
package app.analytics.properties

import app.action.ContactItemType
import app.core.base.Property

class ContactItemTypeProperty(private val suggestionType: ContactItemType) : Property<String>(name = "Contact Type") {
  override val value: String
    get() = when (suggestionType) {
      ContactItemType.P2pContactItem -> "P2P"
      ContactItemType.MyShopContactItem -> "MyShop"
      ContactItemType.BoxContactItem -> "Box"
    }
}
