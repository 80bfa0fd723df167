package app.service.di

/**
 * The token that stands for the social security number the eID log-in confirmed.
 */
data class SsnTokenResponse(val ssnToken: String)
