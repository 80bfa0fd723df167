/*
 * Subclassing TypeToken keeps the PartnerBank element type of the list for Gson, despite erasure.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import com.google.gson.reflect.TypeToken
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.PartnerBank

class PartnerBankListType : TypeToken<List<PartnerBank>>()
