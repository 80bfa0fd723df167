/*
 * Builds a multi-line text describing a failed ServiceResult2 between fixed start and end banner
 * lines. A BackendException adds its status code, reason and localized message, plus its cause
 * when one is set. Any other throwable adds only its toString.
 */
package dk.lorbelio.p2p.service.backend.util;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.service.ServiceResult2;

public class FailureLogFormatter {

    public static String describeFailure(ServiceResult2 result) {

        StringBuilder builder = new StringBuilder();
        // The result itself must not be null, since getException is called on it at once.
        Throwable e = result.getException();

        builder.append("############ onFailure Start ############");
        builder.append("\n");
        // With no exception the text holds only the two banners.
        if (e != null) {

            if (e instanceof BackendException) {
                BackendException backendException = (BackendException) e;


                builder.append("StatusCode: ");
                builder.append(backendException.getStatusCode());
                builder.append("\n");
                builder.append("Reason: ");
                builder.append(backendException.getReason());
                builder.append("\n");
                builder.append("LocalizedMessage: ");
                builder.append(backendException.getLocalizedMessage());
                builder.append("\n");

                Throwable cause = backendException.getCause();
                if (cause != null) {
                    builder.append("Cause: ");
                    builder.append(cause.toString());
                    builder.append("\n");
                }


            } else {
                builder.append("Cause: ");
                builder.append(e.toString());
                builder.append("\n");

            }
        }

        builder.append("############ onFailure End ############");

        // There is no newline after the end banner.
        return builder.toString();


    }
}
