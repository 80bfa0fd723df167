/*
 * Holds the card name screen's navigation arguments and rebuilds them from a Bundle.
 */
package dk.lorbelio.p2p.feature.card.addnew.cardname

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CardNameFragmentArgs(
  public val cardType: String?,
  public val shouldPreselectAsFavorite: Boolean
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CardNameFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.classLoader = CardNameFragmentArgs::class.java.classLoader
      val __cardType : String?
      if (bundle.containsKey("cardType")) {
        __cardType = bundle.getString("cardType")
      } else {
        // A missing cardType becomes an empty string, while a stored null stays null.
        __cardType = ""
      }
      val __shouldPreselectAsFavorite : Boolean
      if (bundle.containsKey("shouldPreselectAsFavorite")) {
        __shouldPreselectAsFavorite = bundle.getBoolean("shouldPreselectAsFavorite")
      } else {
        // shouldPreselectAsFavorite has no default, so a bundle without it makes parsing fail
        // here.
        throw IllegalArgumentException("Required argument \"shouldPreselectAsFavorite\" is missing and does not have an android:defaultValue")
      }
      return CardNameFragmentArgs(__cardType, __shouldPreselectAsFavorite)
    }
  }
}
