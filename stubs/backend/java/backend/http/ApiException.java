/*
 * Part of the local backend replacement (stubs/backend): a refused call. Each gateway writes it in
 * the error shape its clients parse (REST: {"code","message",...}; Module/Operation: the
 * FixedOutput status; token service: {"error","error_description"}).
 */
package backend.http;

public final class ApiException extends RuntimeException {

    public final int status;
    public final String code;
    /** The REST error's origin (the service that refused: "GFT" for gifts, ...); null for the gateway's own. */
    public final String origin;

    public ApiException(int status, String code, String message) {
        this(status, code, message, null);
    }

    public ApiException(int status, String code, String message, String origin) {
        super(message);
        this.status = status;
        this.code = code;
        this.origin = origin;
    }

    public static ApiException badRequest(String code, String message) {
        return new ApiException(400, code, message);
    }

    public static ApiException notFound(String what) {
        return new ApiException(404, "404", what + " not found");
    }

    public static ApiException unauthorized(String message) {
        return new ApiException(401, "401", message);
    }

    public static ApiException conflict(String code, String message) {
        return new ApiException(409, code, message);
    }
}
