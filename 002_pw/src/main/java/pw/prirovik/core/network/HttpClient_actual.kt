/*
 * Supplies the platform client, backed by the OkHttp engine.
 */
package pw.prirovik.core.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

fun httpClient(): HttpClient = HttpClient(OkHttp)
