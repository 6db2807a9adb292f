/*
 * Builds two lazily created, shared Ktor clients on one base configuration; the second adds a
 * bearer token from secure storage and calls AuthRepository to refresh it when rejected.
 */
package pw.prirovik.core.network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer

import pw.prirovik.auth.data.AuthRepository
import pw.prirovik.core.secureStorage.getSecureStorage
import pw.prirovik.core.utils.DevLogger

object HttpClientProvider {

    /**
     * Lacks the Auth plugin, so its requests carry no bearer token and never trigger a refresh.
     */
    val authClient: HttpClient by lazy {
        httpClient().config { commonConfig() }
    }

    val instance: HttpClient by lazy {
        httpClient().config {
            commonConfig()
            install(Auth) {
                bearer {
                    // With caching off, loadTokens runs per request, so a newly stored token is
                    // used at once.
                    cacheTokens = false
                    loadTokens { getSecureStorage().get("cmpat")?.takeIf { it.isNotBlank() }?.let { BearerTokens(it, "") } }
                    refreshTokens {
                        // Returning null leaves the failed response unchanged; only AuthFail logs
                        // out.
                        when (AuthRepository.refreshToken()) {
                            AuthRepository.RefreshResult.Success -> getSecureStorage().get("cmpat")?.takeIf { it.isNotBlank() }?.let { BearerTokens(it, "") }
                            AuthRepository.RefreshResult.AuthFail -> { DevLogger.log("REST AUTH", "Refresh failed permanently, logging out."); AuthRepository.logout(); null }
                            else -> { DevLogger.log("REST AUTH", "Refresh network fail, preserving session."); null }
                        }
                    }
                    // Attach the token to every request without waiting for a 401 challenge
                    sendWithoutRequest { true }
                }
            }
        }
    }

}
