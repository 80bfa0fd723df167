/*
 * Subclassing TypeToken keeps the List<ShopNearby> element type at runtime, despite erasure.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service

import com.google.gson.reflect.TypeToken
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.ShopNearby

class ShopNearbyListTypeToken : TypeToken<List<ShopNearby>>()
