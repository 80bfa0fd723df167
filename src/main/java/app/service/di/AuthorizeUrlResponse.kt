package app.service.di

/**
 * Where the national eID log-in starts; it returns to the callback path given with the request.
 */
data class AuthorizeUrlResponse(val authorizeUrl: String)
