/*
 * Contract for loading limits data, returning a success or an error result.
 */
package dk.lorbelio.p2p.feature.limits.repository

interface LimitsRepository {
    suspend fun getLimitsData(): LimitsDataResult
}
