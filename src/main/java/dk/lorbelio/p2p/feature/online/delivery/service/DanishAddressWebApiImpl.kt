/*
 * Looks up Danish addresses, street names and postal codes over HTTP GET against the DAWA API and
 * returns the results as RxJava Observables. Validation-style methods build a query and pass it to
 * callDawaUrl, which only reports whether the JSON array it gets back is non-empty. Autocomplete
 * methods go through getAutoCompleteResults and supply a lambda that pulls one string out of each
 * result element. Both helpers make the blocking request on the io scheduler and deliver results
 * on the Android main thread. They turn URL, I/O and JSON errors into false or an empty or partial
 * list rather than an error. The base URL is resolved again on every subscription.
 */
package dk.lorbelio.p2p.feature.online.delivery.service

import android.net.Uri
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.service.backend.ServerUrlProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class DanishAddressWebApiImpl : AddressLookupService {

    /**
     * Emits true when at least one address matches all five fields. Each field is sent as its own
     * query parameter, and empty strings are sent too.
     */
    override fun isAddressValid(streetName: String,
                                houseNo: String,
                                floor: String,
                                door: String,
                                postalCode: String)
            : Observable<Boolean> {

        return callDawaUrl {
            appendPath(OBJECT_TYPE_ADDRESSES)

            appendQueryParameter("per_side", "1")
            appendQueryParameter("vejnavn", streetName)
            appendQueryParameter("husnr", houseNo)
            appendQueryParameter("etage", floor)
            appendQueryParameter("dør", door)
            appendQueryParameter("postnr", postalCode)
        }
    }

    /**
     * Emits true when a free-text q search, built by toSearchString, returns at least one address.
     */
    override fun saveAddressLookup(address: Address) : Observable<Boolean> {
        return callDawaUrl {
            appendPath(OBJECT_TYPE_ADDRESSES)

            appendQueryParameter("per_side", "1")
            appendQueryParameter("q", toSearchString(address))
        }
    }

    /**
     * Each street name gets a trailing space, so "Vesterbrogade" is returned as "Vesterbrogade ".
     */
    override fun getStreetNames(streetNameBase: String): Observable<List<String>> {
        return getAutoCompleteResults(OBJECT_TYPE_ROADNAMES, streetNameBase)
        { jsonResults : JSONArray, index : Int ->
            jsonResults.getJSONObject(index).getString("tekst") + " "
        }
    }

    /**
     * Queries the same postnumre autocomplete as getZipCodes but keeps the city name. Several
     * postal codes sharing a name collapse into one entry through the helper's de-duplication.
     */
    override fun getCityNames(cityBase: String): Observable<List<String>> {
        return getAutoCompleteResults(OBJECT_TYPE_ZIPCODES, cityBase)
        { jsonResults : JSONArray, index : Int ->
            val zipCodeObject = jsonResults.getJSONObject(index).getJSONObject("postnummer")
            zipCodeObject.getString("navn")
        }
    }

    override fun getZipCodes(zipCodeBase: String): Observable<List<String>> {
        return getAutoCompleteResults(OBJECT_TYPE_ZIPCODES, zipCodeBase)
        { jsonResults : JSONArray, index : Int ->
            val zipCodeObject = jsonResults.getJSONObject(index).getJSONObject("postnummer")
            zipCodeObject.getString("nr")
        }
    }

    /**
     * Each result is formatted by mapToStreetWithNumber, for example "Nørregade 10, 1. tv.".
     */
    override fun getStreetNamesWithNumber(streetNameWithNumber: String): Observable<List<String>> {
        return getAutoCompleteResults(OBJECT_TYPE_ADDRESSES, streetNameWithNumber)
        { jsonResults : JSONArray, index : Int ->
            val addressObject = jsonResults.getJSONObject(index).getJSONObject("adresse")
            mapToStreetWithNumber(addressObject)
        }
    }

    //HTTP GET request for the DAWA API
    private fun callDawaUrl(appendUrlParameters: Uri.Builder.() -> Uri.Builder)
            : Observable<Boolean> {

        // fromCallable defers the request until subscription, and each new subscriber triggers a
        // new HTTP call.
        return Observable.fromCallable {
            var connection: HttpURLConnection? = null
            try {
                // The lambda runs with the Uri.Builder as its receiver, so its paths and
                // parameters are appended after the base URL's own path.
                val urlAddress = Uri.parse(apiUrl()).buildUpon()
                        .appendUrlParameters()
                        .build()
                        .toString()

                Timber.v("DanishAddressWebApi request url: $urlAddress")

                connection = URL(urlAddress)
                        .openConnection() as HttpURLConnection

                val jsonString = connection.inputStream
                        .bufferedReader()
                        .use { it.readText() }

                Timber.v("DanishAddressWebApi result json: $jsonString")

                // Any element in the array means a match. A body that is not a JSON array throws
                // JSONException and ends as false.
                JSONArray(jsonString).length() > 0
            } catch (e: MalformedURLException) {
                Timber.e(e)
                false
            } catch (e: IOException) {
                Timber.e(e)
                false
            } catch (e: JSONException) {
                Timber.e(e)
                false
            } finally {
                // Runs on both the success and the failure path, so the connection is released
                // either way.
                connection?.disconnect()
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }

    //HTTP GET request for the DAWA API
    private fun getAutoCompleteResults(path: String,
                                       queryParameter: String,
                                       extractResult: (JSONArray,Int) -> String)
            : Observable<List<String>> {

        return Observable.fromCallable {
            // Blank input such as "  " returns an empty list without touching the network.
            if (queryParameter.isBlank()) {
                listOf<String>()
            } else {
                val resultList = ArrayList<String>()
                var urlConnection: HttpURLConnection? = null
                try {
                    // Produces base/<path>/autocomplete?q=<trimmed input>.
                    val apiUrl = Uri.parse(apiUrl()).buildUpon()
                            .appendPath(path)
                            .appendPath(OBJECT_TYPE_AUTOCOMPLETE)
                            .appendQueryParameter("q", queryParameter.trim())
                            .build()
                            .toString()

                    Timber.v("DanishAddressWebApi request url: $apiUrl")

                    urlConnection = URL(apiUrl)
                            .openConnection() as HttpURLConnection

                    val jsonResults = urlConnection.inputStream
                            .bufferedReader()
                            .use { it.readText() }

                    Timber.v("DanishAddressWebApi result json: $jsonResults")

                    val resultArray = JSONArray(jsonResults)

                    val resultLength = resultArray.length()
                    // Duplicates are dropped while keeping first-seen order. For example,
                    // extracted values "A", "B", "A" yield ["A", "B"].
                    if (resultLength > 0) {
                        for (i in 0 until resultLength) {
                            val resultItem = extractResult(resultArray, i)
                            if (!resultList.contains(resultItem)) {
                                resultList.add(resultItem)
                            }
                        }
                    }
                } catch (e: MalformedURLException) {
                    // Errors are logged only. Whatever was collected before a failure, for
                    // instance before a JSONException on a later element, is still returned.
                    Timber.e(Exception("Error processing Places API URL", e))
                } catch (e: IOException) {
                    Timber.e(Exception("Error connecting to Places API", e))
                } catch (e: JSONException) {
                    Timber.e(e, "Cannot process JSON results")
                } finally {
                    urlConnection?.disconnect()
                }

                resultList.toList()
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * When a floor exists, the door is just followed by a dot, for example "th" becomes "th.".
     * Without a floor, th, tv or mf (case-insensitive, optionally dotted) become ", th.", and any
     * other door such as "3" becomes ", -3.".
     */
    private fun formatDoorSuffix(floor: String, door: String): String {
        return if (floor != "null") {
            "$door."
        } else {
            val isShortString = door.lowercase(Locale.getDefault()).matches("^(th|tv|mf|th\\.|tv\\.|mf\\.)$".toRegex())
            if (isShortString) {
                ", $door."
            } else {
                ", -$door."
            }
        }
    }

    /**
     * Missing fields are detected by comparing with the text "null", which is what org.json's
     * getString returns for a JSON null value.
     */
    private fun mapToStreetWithNumber(addressObject: JSONObject): String {
        return StringBuilder().apply {
            // streetname
            append("${addressObject.getString("vejnavn")} ")

            // house number
            append(addressObject.getString("husnr"))

            // The floor value is passed on to formatDoorSuffix, so the door format depends on
            // whether a floor was present.
            val floor = addressObject.getString("etage")
            if (floor != "null") {
                append(", $floor. ")
            }

            val door = addressObject.getString("dør")
            if (door != "null") {
                append(formatDoorSuffix(floor, door))
            }
        }.toString()
    }

    /**
     * For example "Vej 1 ", "2100" and " København" give "Vej 1, 2100 København".
     */
    private fun toSearchString(address: Address): String {
        return "${address.addressLine1.trim()}, ${address.postalCode.trim()} ${address.city.trim()}"
    }

    private companion object {
        /**
         * Recomputed on each call, so a change of backend environment applies to the next request.
         */
        fun apiUrl() = ServerUrlProvider.ProviderFactory.createProvider().addressUrlFor(BaseApplication.getInstance().backend.environment)
        /**
         * Path segments appended after the base URL to select the resource type.
         */
        const val OBJECT_TYPE_AUTOCOMPLETE = "autocomplete"
        const val OBJECT_TYPE_ZIPCODES = "postnumre"
        const val OBJECT_TYPE_ROADNAMES = "vejnavne"
        const val OBJECT_TYPE_ADDRESSES = "adresser"
    }
}
