/*
 * Request verbs for HttpClient.send, plus a GET_CACHED variant.
 */
package dk.lorbelio.p2p.service.backend.http;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH,
    GET_CACHED
}
