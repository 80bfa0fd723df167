/*
 * Queries a remote address service to autocomplete and validate address parts. searchAddresses
 * picks an autocomplete endpoint by AddressField, sends the trimmed text as the q parameter and
 * reads the whole body. It then maps each element of the JSON array to one suggestion string,
 * using formatAddress for full addresses. validateAddress builds a filtered adresser query from
 * all the parts and reports through ValidityCallback whether any match came back. Both methods
 * take their base URL from ServerUrlProvider for the backend's current environment and wrap the
 * connection with Firebase performance instrumentation.
 */
package dk.lorbelio.p2p.ui.settings.address;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.backend.ServerUrlProvider;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AddressLookup {

    /**
     * Tag used for the debug log line in validateAddress.
     */
    public static final String TAG = "dk.lorbelio.p2p.ui.settings.address.b";

    /**
     * Blocks on the network on the calling thread, so it must not be called from the Android main
     * thread. Returns null when the URL cannot be built or the connection fails. It also returns
     * null when the body is not a JSON array, because the list is only created after the array
     * parses.
     */
    public static ArrayList<String> searchAddresses(String value, AddressField field) {

        URL url;
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {

            // The endpoint path is added by plain string concatenation, so the base address URL
            // must already end with a path separator.
            String requestURL = ServerUrlProvider.ProviderFactory.createProvider().addressUrlFor(BaseApplication.getInstance().getBackend().getEnvironment());
            if (field == AddressField.STREET_NAME) {
                requestURL += "vejnavne/autocomplete";
            } else if (field == AddressField.STREET_NUMBER) {
                requestURL += "adresser/autocomplete";
            } else if (field == AddressField.ZIP_CODE) {
                // ZIP_CODE and CITY share the postnumre endpoint; they differ only in which field
                // of each result is kept further down.
                requestURL += "postnumre/autocomplete";
            } else if (field == AddressField.CITY) {
                requestURL += "postnumre/autocomplete";
            } else {
                // Reached only for a null field; this NullPointerException is not caught here and
                // propagates to the caller.
                throw new NullPointerException();
            }

            // value must be non-null, and trimming drops outer spaces, so " Vej " is sent as
            // q=Vej; URLEncoder turns inner spaces into "+".
            requestURL += "?q=" + URLEncoder.encode(value.trim(), "utf8");

            url = new URL(requestURL);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            // Reads up to 1024 chars per call until end of stream, so the whole body is buffered
            // before parsing starts.
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            Timber.d(new Exception("Error processing Places API URL", e));
            return null;
        } catch (IOException e) {
            Timber.d(new Exception("Error connecting to Places API", e));
            return null;
        } finally {
            // Runs on success and on both early returns; conn is still null if the URL failed to
            // parse.
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Entries parsed before a JSON error are still returned
        ArrayList<String> resultList = null;
        try {
            Timber.i(jsonResults.toString());
            // Create a JSON object hierarchy from the results
            JSONArray jSON = new JSONArray(jsonResults.toString());

            // Extract the suggestions from the results
            resultList = new ArrayList<>(jSON.length());
            for (int i = 0; i < jSON.length(); i++) {
                if (field == AddressField.STREET_NAME) {
                    // A trailing space follows each street name, so a tekst of "Vej" becomes the
                    // suggestion "Vej ".
                    resultList.add(jSON.getJSONObject(i).getString("tekst") + " ");
                } else if (field == AddressField.STREET_NUMBER) {
                    String addr = formatAddress(jSON.getJSONObject(i).getJSONObject("adresse"));
                    // Only full-address suggestions are deduplicated, since several results can
                    // format to the same string; zip and city lists may repeat entries.
                    if (!resultList.contains(addr)) {
                        resultList.add(addr);
                    }
                } else if (field == AddressField.ZIP_CODE) {
                    resultList.add(jSON.getJSONObject(i).getJSONObject("postnummer").getString("nr"));
                } else if (field == AddressField.CITY) {
                    resultList.add(jSON.getJSONObject(i).getJSONObject("postnummer").getString("navn"));
                }

            }
            return resultList;
        } catch (JSONException e) {
            Timber.e(e, "Cannot process JSON results");
        }

        return resultList;
    }

    /**
     * Builds "street number[, floor. ][door.]" from an address object and treats the text "null"
     * as an absent floor or door. For example, vejnavn Vej, husnr 12, etage 1 and dør tv give "Vej
     * 12, 1. tv.". With no floor, dør tv gives "Vej 12, tv." and dør 3 gives "Vej 12, -3.". If a
     * key is missing, building stops and the text appended so far is returned.
     */
    private static String formatAddress(JSONObject json) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(json.getString("vejnavn") + " ");
            sb.append(json.getString("husnr"));
            if (!json.getString("etage").equals("null")) {
                sb.append(", " + json.getString("etage") + ". ");
            }

            String dør = json.getString("dør");
            if (!dør.equals("null")) {
                if (json.getString("etage").equals("null")) {
                    // Side codes th, tv and mf, in any case and with or without a dot, are shown
                    // as given; any other door value gets a leading dash.
                    if (dør.toLowerCase().matches("^(th|tv|mf|th\\.|tv\\.|mf\\.)$")) {
                        sb.append(", " + dør + ".");
                    } else {
                        sb.append(", -" + dør + ".");
                    }
                } else {
                    // The floor text already ends with ". ", so the door follows it directly with
                    // no separator.
                    sb.append(dør + ".");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Runs the lookup on a new thread, so the callback fires on that worker thread, not the main
     * thread. A response that is not a JSON array is reported as invalid.
     */
    public static void validateAddress(final ValidityCallback callback, final String vejnavn, final String husnr, final String etage, final String dor, final String postnr) {
        // Start a thread to perform web-server request
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                HttpURLConnection conn = null;
                StringBuilder jsonResults = new StringBuilder();
                try {
                    Uri.Builder dataUrlBuilder = Uri.parse(ServerUrlProvider.ProviderFactory.createProvider().addressUrlFor(BaseApplication.getInstance().getBackend().getEnvironment())).buildUpon();
                    // appendPath inserts the path separator itself, and appendQueryParameter
                    // percent-encodes each name and value, including the non-ASCII dør name.
                    dataUrlBuilder.appendPath("adresser")
                            .appendQueryParameter("per_side", "1")//We are only interested in 0 or 1 result
                            .appendQueryParameter("vejnavn", vejnavn)
                            .appendQueryParameter("husnr", husnr)
                            .appendQueryParameter("etage", etage)
                            .appendQueryParameter("dør", dor)
                            .appendQueryParameter("postnr", postnr);
                    Uri dataUrl = dataUrlBuilder.build();
                    // Checking if address is valid
                    Timber.tag(TAG).d("Checking Data url: %s", dataUrl.toString());
                    // Converted to java.net.URL so the same instrumented HttpURLConnection route
                    // as searchAddresses can be used.
                    url = new URL(dataUrl.toString());
                    conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                    InputStreamReader in = new InputStreamReader(conn.getInputStream());
                    int read;
                    char[] buff = new char[1024];
                    while ((read = in.read(buff)) != -1) {
                        jsonResults.append(buff, 0, read);
                    }

                    JSONArray jSON = new JSONArray(jsonResults.toString());
                    // 0 results -> invalid, 1 result -> valid; per_side limits the response to one result.
                    callback.onResult(jSON.length() > 0);

                } catch (MalformedURLException e) {
                    // Report invalid when the address lookup fails.
                    callback.onResult(false);
                } catch (IOException e) {
                    // Report invalid when the address lookup fails.
                    callback.onResult(false);
                } catch (JSONException e) {
                    // Report invalid when the response cannot be parsed.
                    e.printStackTrace();
                    callback.onResult(false);
                } finally {
                    // By this point every caught path has already invoked the callback.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Receives the validateAddress result on its worker thread; false covers both "no match" and
     * every caught failure.
     */
    public interface ValidityCallback {
        void onResult(boolean isValid);
    }

    /**
     * Chooses both the autocomplete endpoint and which JSON field becomes a suggestion in
     * searchAddresses.
     */
    public enum AddressField {
        STREET_NAME,
        STREET_NUMBER,
        ZIP_CODE,
        CITY
    }
}
