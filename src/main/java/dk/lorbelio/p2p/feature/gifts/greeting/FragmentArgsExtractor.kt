/*
 * Each function rebuilds the fragment's whole argument set with fromBundle and returns one field,
 * so every call re-reads the bundle. A call throws if a required key is missing or a non-null
 * value is null, and requireArguments throws IllegalStateException if the fragment has no
 * arguments.
 */
package dk.lorbelio.p2p.feature.gifts.greeting

import dk.lorbelio.p2p.feature.gifts.model.GiftType
import java.math.BigDecimal

// Reads single navigation arguments from the greeting configuration fragment.
abstract class FragmentArgsExtractor {
  companion object {
    fun getGiftType(fragment: GiftGreetingConfigurationFragment): GiftType =
      GiftGreetingConfigurationFragmentArgs.fromBundle(fragment.requireArguments()).giftType

    fun getOrderId(fragment: GiftGreetingConfigurationFragment): String? =
      GiftGreetingConfigurationFragmentArgs.fromBundle(fragment.requireArguments()).orderId

    fun getProductTitle(fragment: GiftGreetingConfigurationFragment): String? =
      GiftGreetingConfigurationFragmentArgs.fromBundle(fragment.requireArguments()).productTitle

    fun getWrappingPrice(fragment: GiftGreetingConfigurationFragment): BigDecimal =
      GiftGreetingConfigurationFragmentArgs.fromBundle(fragment.requireArguments()).wrappingPrice

    /**
     * Null both when the caller passed null and when the key was absent, since fromBundle treats
     * wrappingText as optional.
     */
    fun getWrappingText(fragment: GiftGreetingConfigurationFragment): String? =
      GiftGreetingConfigurationFragmentArgs.fromBundle(fragment.requireArguments()).wrappingText

    fun getWrappingThemeId(fragment: GiftGreetingConfigurationFragment): String =
      GiftGreetingConfigurationFragmentArgs.fromBundle(fragment.requireArguments()).wrappingThemeId
  }
}
