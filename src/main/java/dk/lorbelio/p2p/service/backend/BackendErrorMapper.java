/*
 * Turns a failed backend response into a DbBackendException that carries the HTTP status, the raw
 * JSON, a status code string, a reason number and a user-facing text, and classifies status/code
 * pairs as session errors. createBackendException first parses the body as JSON and pulls a status
 * code from one of two response layouts. It then lets the HTTP status and that code pick the text
 * and the silent or retryable flags. The other helpers give a message for any Throwable and a
 * plain fallback exception.
 */
package dk.lorbelio.p2p.service.backend;

import static com.obnefen.tmf.core.utilities.JsonUtils.getIntegerOrDefault;
import static com.obnefen.tmf.core.utilities.JsonUtils.getJsonObject;
import static com.obnefen.tmf.core.utilities.JsonUtils.getStringOrDefault;

import android.content.res.Resources;
import android.text.TextUtils;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;
import com.obnefen.tmf.core.network.http.responsewrappers.StringResponse;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public final class BackendErrorMapper {
    /**
     * Maps an error response to a {@link DbBackendException}.
     *
     * @param responseWrapper Error response
     * @return DbBackendException
     */
    static DbBackendException createBackendException(final ResponseWrapper responseWrapper, String errorMessage) {
        // Every text chosen below comes from the application's localized resources, not from a
        // Context passed in by the caller.
        final Resources resources =
                BaseApplication.getInstance().getLocalizedResources();

        // Starts as the generic error text; a non-empty ReturnText or a matching status/code case
        // further down replaces it.
        String errorText = resources.getString(R.string.error_generic_error);
        String parsedErrorMessage = null;
        // Stays null when the JSON has neither a ServiceStatus nor an Output object, which skips
        // the 401 code switch and later stores a null reason.
        String serviceStatusCode = null;
        int statusCode = responseWrapper.getStatusCode();
        int reasonCode = 0;

        // Stays null for empty bodies, other wrapper types or text that is not valid JSON; the
        // exception then carries "ERROR!" as its body.
        JSONObject json = null;
        // A parse failure is only logged at debug level; any fields read before the failure are
        // kept, and mapping goes on with the defaults.
        try {
            if (responseWrapper instanceof StringResponse) {
                String responseAsString = ((StringResponse) responseWrapper).getContent();
                // An empty or null string body is left unparsed; malformed text makes the
                // JSONObject constructor throw, and control jumps to the catch.
                if (responseAsString != null && !responseAsString.isEmpty()) {
                    json = new JSONObject(responseAsString);
                }
            } else if (responseWrapper instanceof JsonResponse) {
                final JsonResponse jsonResponse = (JsonResponse) responseWrapper;
                // The raw body length is checked before asking for the parsed content, so an empty
                // JSON response leaves json null.
                if (jsonResponse.getBody() != null && jsonResponse.getBody().length > 0) {
                    json = jsonResponse.getContent();
                }
            }

            // The status code is found either under "ServiceStatus" or under "Output"
            if (json != null && !json.isNull("ServiceStatus")) {
                serviceStatusCode =
                        getStringOrDefault(getJsonObject(json, "ServiceStatus"), "StatusCode", "");
            } else if (json != null && !json.isNull("Output")) {
                // In this layout the status object is Output.StaticOutput.FixedOutput when
                // StaticOutput exists, otherwise Output.ModuleOutput; only this layout supplies
                // ReturnText and ReasonCode.
                final JSONObject outputJson = getJsonObject(json, "Output");
                JSONObject staticOutputJson = getJsonObject(outputJson, "StaticOutput");
                JSONObject statusJson;
                if (staticOutputJson != null) {
                    statusJson = getJsonObject(staticOutputJson, "FixedOutput");
                } else {
                    statusJson = getJsonObject(outputJson, "ModuleOutput");
                }
                // The default here is "0", against "" in the ServiceStatus layout; neither default
                // matches any case in the switch below.
                serviceStatusCode = getStringOrDefault(statusJson, "StatusCode", "0");

                parsedErrorMessage = getStringOrDefault(statusJson, "ReturnText", "");
                reasonCode = getIntegerOrDefault(statusJson, "ReasonCode", 0);
            }
        } catch (final Exception e) {
            Timber.d(new IllegalStateException("Failed to parse Mainframe response", e));
        }

        // Server-supplied ReturnText wins over the generic text, but the status switch below can
        // still overwrite it.
        if (!TextUtils.isEmpty(parsedErrorMessage)) {
            errorText = parsedErrorMessage;
        }

        // The exception is built before the switch so the cases can set its silent and retryable
        // flags directly.
        final DbBackendException dbBackendException =
                new DbBackendException(
                        statusCode,
                        json == null ? "ERROR!" : json.toString(),
                        errorMessage
                );
        switch (statusCode) {
            case 500:
                // Status 500 and 504 only mark the exception silent and leave the text as it was.
                dbBackendException.setSilent(true);
                break;
            case 401:
                // Example: a 401 with body {"ServiceStatus":{"StatusCode":"K30"}} gets the
                // wrong-credentials text and is marked not retryable; K25 and K98 only reset to
                // the generic text, and unlisted codes keep the text chosen earlier.
                if (serviceStatusCode != null) {
                    switch (serviceStatusCode) {
                        case "K21":
                            errorText = resources.getString(R.string.error_timed_out);
                            dbBackendException.setRetryable(false);
                            break;
                        case "K25":
                            errorText = resources.getString(R.string.error_generic_error);
                            break;
                        case "K31":
                            errorText = resources.getString(R.string.log_in_failure_user_blocked);
                            dbBackendException.setRetryable(false);
                            break;
                        case "K30":
                            errorText = resources.getString(R.string.error_login_user_pass_wrong);
                            dbBackendException.setRetryable(false);
                            break;
                        case "K77":
                            errorText = resources.getString(R.string.error_deny_client_version_text);
                            break;
                        case "K98":
                            errorText = resources.getString(R.string.error_generic_error);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 404:
                // The match ignores case, so "912" is the only value that applies here.
                if ("912".equalsIgnoreCase(serviceStatusCode)) {
                    errorText = resources.getString(R.string.error_timed_out);
                }
                break;
            case 200:
                // Example: HTTP 200 whose status object holds StatusCode "HRA400" and ReasonCode
                // 400 gets the generic text, even when it also had a ReturnText.
                if ("HRA400".equals(serviceStatusCode) && 400 == reasonCode) {
                    errorText = resources.getString(R.string.error_generic_error);
                }
                break;
            case 504:
                dbBackendException.setSilent(true);
                break;
            default:
                break;
        }
        // The reason is null when no status code was found, and the code defaults to 0 when
        // ReasonCode is missing.
        dbBackendException.setJson(json);
        dbBackendException.setReason(serviceStatusCode);
        dbBackendException.setCode(reasonCode);
        dbBackendException.setText(errorText);
        return dbBackendException;
    }

    /**
     * @param error The error that occurred.
     * @return The localized message of a {@link BackendException}, or the generic error text otherwise.
     */
    public static String getErrorMessage(Throwable error) {
        // Both conditions must hold; a BackendException with an empty message still falls back to
        // the generic text.
        if (error instanceof BackendException
                && !TextUtils.isEmpty(error.getLocalizedMessage())) {
            return error.getLocalizedMessage();
        } else {
            return BaseApplication.getInstance()
                    .getString(R.string.error_generic_error);
        }
    }

    /**
     * True for 401 with K21, K25, K31, K77 or K98 (K30 is not included) or for 404 with exactly
     * "912"; a null code always gives false.
     */
    static boolean isSessionError(int statusCode, String serviceStatusCode) {
        if (serviceStatusCode != null) {
            switch (statusCode) {
                case 401:
                    switch (serviceStatusCode) {
                        case "K21":
                        case "K25":
                        case "K31":
                        case "K77":
                        case "K98":
                            return true;
                    }
                    break;
                case 404:
                    if ("912".equals(serviceStatusCode)) {
                        return true;
                    }
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * A plain Exception with no message; getErrorMessage maps it to the generic text, because it
     * is not a BackendException.
     */
    public static Throwable createGenericException() {
        return new Exception();
    }
}
