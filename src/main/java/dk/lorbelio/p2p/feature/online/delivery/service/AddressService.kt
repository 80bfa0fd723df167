package dk.lorbelio.p2p.feature.online.delivery.service

import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.BackendTaskManager
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.FragmentCallback
import dk.lorbelio.p2p.service.backend.JsonRequest
import dk.lorbelio.p2p.service.backend.rx.EmitterCallback
import dk.lorbelio.p2p.service.model.Address
import dk.lorbelio.p2p.service.model.AddressIdResponse
import dk.lorbelio.p2p.service.model.Addresses
import dk.lorbelio.p2p.service.model.ResultStatus
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Singleton front for the Address backend calls. Each kind of call keeps its last request in a
 * field and cancels it before starting a new one. Request bodies are wrapped as {"Input":
 * {"ModuleInput": {...}}}, with the keys Address.fromJSON reads, and flags sent as "Y"/"N".
 */
class AddressService private constructor() : BackendTaskManager() {

    private var addressesRequest: JsonRequest<Addresses>? = null
    private var cprAddressRequest: JsonRequest<Address>? = null
    private var createRequest: JsonRequest<AddressIdResponse>? = null
    private var updateRequest: JsonRequest<ResultStatus>? = null
    private var deleteRequest: JsonRequest<ResultStatus>? = null

    private fun post(endpoint: String, moduleInput: JSONObject): JsonResponse {
        val json = JSONObject().put("Input", JSONObject().put("ModuleInput", moduleInput))
        return BaseApplication.getInstance().getBackendClient().postJson(endpoint, null, json)
    }

    private fun flag(value: Boolean) = if (value) "Y" else "N"

    private fun addressInput(
        title: String?, firstName: String?, lastName: String?, company: String?, att: String?,
        street: String?, houseNo: String?, storey: String?, door: String?, zipCode: String?,
        city: String?, email: String?, phone: String?, isDawa: Boolean, matchesCpr: Boolean
    ): JSONObject = JSONObject()
        .put("AddressNickName", title ?: "")
        .put("FirstName", firstName ?: "")
        .put("SurName", lastName ?: "")
        .put("Company", company ?: "")
        .put("Attention", att ?: "")
        .put("Street", street ?: "")
        .put("HouseNo", houseNo ?: "")
        .put("Storey", storey ?: "")
        .put("Door", door ?: "")
        .put("PostalCode", zipCode ?: "")
        .put("City", city ?: "")
        .put("Email", email ?: "")
        .put("Phone", phone ?: "")
        .put("IsDaWa", if (isDawa) "1" else "0")
        .put("IsCPR", flag(matchesCpr))

    private fun addresses(callback: FragmentCallback<Addresses>, endpoint: String, shopId: String, orderId: String) {
        cancelTask(addressesRequest)
        addressesRequest = object : JsonRequest<Addresses>(callback) {
            override fun buildRequest(url: String): JsonResponse =
                post(url, JSONObject().put("ShopId", shopId).put("OrderId", orderId))

            override fun parseJson(json: JSONObject): Addresses = Addresses.fromJSON(json)
        }
        addressesRequest!!.executeTasks(endpoint)
    }

    fun getAddresses(callback: FragmentCallback<Addresses>, shopId: String, orderId: String) =
        addresses(callback, "Address/GetAddresses", shopId, orderId)

    /** Same call as getAddresses; the legacy address list asks for it when its cache is empty. */
    fun fetchAddresses(callback: FragmentCallback<Addresses>, shopId: String, orderId: String) =
        addresses(callback, "Address/GetAddresses", shopId, orderId)

    fun getAddressesObservable(): Observable<ServiceResult2<Addresses>> =
        Observable.create { emitter -> getAddresses(EmitterCallback(emitter), "", "") }

    fun getCprAddress(callback: FragmentCallback<Address>) {
        cancelTask(cprAddressRequest)
        cprAddressRequest = object : JsonRequest<Address>(callback) {
            override fun buildRequest(url: String): JsonResponse = post(url, JSONObject())

            override fun parseJson(json: JSONObject): Address = Address.fromJSON(json)
        }
        cprAddressRequest!!.executeTasks("Address/GetCprAddress")
    }

    fun getCprAddressObservable(): Observable<ServiceResult2<Address>> =
        Observable.create { emitter -> getCprAddress(EmitterCallback(emitter)) }

    private fun create(callback: FragmentCallback<AddressIdResponse>, endpoint: String, moduleInput: JSONObject) {
        cancelTask(createRequest)
        createRequest = object : JsonRequest<AddressIdResponse>(callback) {
            override fun buildRequest(url: String): JsonResponse = post(url, moduleInput)

            override fun parseJson(json: JSONObject): AddressIdResponse = AddressIdResponse.fromJSON(json)
        }
        createRequest!!.executeTasks(endpoint)
    }

    private fun update(callback: FragmentCallback<ResultStatus>, endpoint: String, moduleInput: JSONObject) {
        cancelTask(updateRequest)
        updateRequest = object : JsonRequest<ResultStatus>(callback) {
            override fun buildRequest(url: String): JsonResponse = post(url, moduleInput)

            override fun parseJson(json: JSONObject): ResultStatus = ResultStatus.fromJSON(json)
        }
        updateRequest!!.executeTasks(endpoint)
    }

    /** The primary (home) address: it has no title. */
    fun createHomeAddress(
        callback: FragmentCallback<AddressIdResponse>, firstName: String?, lastName: String?, company: String?,
        att: String?, street: String?, houseNo: String?, storey: String?, door: String?, zipCode: String?,
        city: String?, email: String?, phone: String?, isDawa: Boolean, matchesCpr: Boolean
    ) = create(callback, "Address/CreateHomeAddress",
        addressInput("", firstName, lastName, company, att, street, houseNo, storey, door, zipCode, city, email, phone, isDawa, matchesCpr))

    fun createAddress(
        callback: FragmentCallback<AddressIdResponse>, title: String?, firstName: String?, lastName: String?,
        company: String?, att: String?, street: String?, houseNo: String?, storey: String?, door: String?,
        zipCode: String?, city: String?, email: String?, phone: String?, isDawa: Boolean, matchesCpr: Boolean,
        isDelivery: Boolean, isPerson: Boolean
    ) = create(callback, "Address/CreateAddress",
        addressInput(title, firstName, lastName, company, att, street, houseNo, storey, door, zipCode, city, email, phone, isDawa, matchesCpr)
            .put("IsPreferredDelivery", flag(isDelivery))
            .put("IsPerson", flag(isPerson)))

    /** The home address as the delivery registration creates it, with the names split as the registry holds them. */
    fun createAddressRx(
        firstName: String?, secondName: String?, middleName: String?, maidenName: String?, street: String?,
        houseNumber: String?, floor: String?, side: String?, postCode: String?, city: String?, email: String?,
        phoneNumber: String?, preferDanishRoute: Boolean, preferElectronic: Boolean
    ): Observable<ServiceResult2<AddressIdResponse>> = Observable.create { emitter ->
        create(EmitterCallback(emitter), "Address/CreateHomeAddress",
            addressInput("", firstName, secondName, "", "", street, houseNumber, floor, side, postCode, city, email, phoneNumber, preferDanishRoute, false)
                .put("MiddleName", middleName ?: "")
                .put("MaidenName", maidenName ?: "")
                .put("PreferElectronic", flag(preferElectronic)))
    }

    fun updateHomeAddress(
        callback: FragmentCallback<ResultStatus>, title: String?, firstName: String?, lastName: String?,
        company: String?, att: String?, street: String?, houseNo: String?, storey: String?, door: String?,
        zipCode: String?, city: String?, email: String?, phone: String?, isDawa: Boolean, matchesCpr: Boolean,
        addressId: String?
    ) = update(callback, "Address/UpdateHomeAddress",
        addressInput(title, firstName, lastName, company, att, street, houseNo, storey, door, zipCode, city, email, phone, isDawa, matchesCpr)
            .put("AddressId", addressId ?: ""))

    fun updateAddressDetails(
        callback: FragmentCallback<ResultStatus>, title: String?, firstName: String?, lastName: String?,
        company: String?, att: String?, street: String?, houseNo: String?, storey: String?, door: String?,
        zipCode: String?, city: String?, email: String?, phone: String?, isDawa: Boolean, matchesCpr: Boolean,
        addressId: String?, isPerson: Boolean
    ) = update(callback, "Address/UpdateAddress",
        addressInput(title, firstName, lastName, company, att, street, houseNo, storey, door, zipCode, city, email, phone, isDawa, matchesCpr)
            .put("AddressId", addressId ?: "")
            .put("IsPerson", flag(isPerson)))

    /** Sends the stored address back as it is, e.g. after its email or phone was changed. */
    fun updateAddressFromModel(callback: FragmentCallback<ResultStatus>, address: Address) = with(address) {
        update(callback, if (isHomeAddress) "Address/UpdateHomeAddress" else "Address/UpdateAddress",
            addressInput(title, firstName, surname, company, att, street, houseNo, storey, door,
                zipCode?.toPlainString(), city, email, phone, isDawa, isCPR)
                .put("AddressId", addressId ?: "")
                .put("IsPreferredDelivery", flag(isDelivery)))
    }

    fun updateDelivery(callback: FragmentCallback<ResultStatus>, addressId: String?, isDelivery: Boolean) =
        update(callback, "Address/UpdateDelivery",
            JSONObject().put("AddressId", addressId ?: "").put("IsPreferredDelivery", flag(isDelivery)))

    fun deleteAddress(callback: FragmentCallback<ResultStatus>, addressId: String?) {
        cancelTask(deleteRequest)
        deleteRequest = object : JsonRequest<ResultStatus>(callback) {
            override fun buildRequest(url: String): JsonResponse = post(url, JSONObject().put("AddressId", addressId ?: ""))

            override fun parseJson(json: JSONObject): ResultStatus = ResultStatus.fromJSON(json)
        }
        deleteRequest!!.executeTasks("Address/DeleteAddress")
    }

    companion object {
        private var instance: AddressService? = null

        /** Created on the first call and reused afterwards. */
        @JvmStatic
        fun getInstance(): AddressService = instance ?: AddressService().also { instance = it }
    }
}
