/*
 * Exposes the client from provideOkHttpClient as a Koin single, so ApiServiceDefinition and any
 * other get() caller share one instance.
 */
package app.di

import id.quadanix.btsjungkookwallpaper.data.remote.provideOkHttpClient
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val OkHttpClientDefinition : Function2<Scope, DefinitionParameters, OkHttpClient>
  get() = fun Scope.(it: DefinitionParameters): OkHttpClient {
    return provideOkHttpClient()
  }
