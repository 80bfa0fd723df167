package dk.lorbelio.p2p.service.backend.azure

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.service.backend.http.HttpClient

/**
 * Starts a JSON request to the REST backend. Request and response field names follow
 * fieldNamingPolicy; without one they are snake case, as for JsonRequest.builder3.
 */
fun <T> build(
    client: HttpClient,
    path: String,
    fieldNamingPolicy: FieldNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
): JsonRequest.JsonBuilder<T> = JsonRequest.builderWithGson(client, path, fieldNamingPolicy)
