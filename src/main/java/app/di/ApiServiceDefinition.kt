/*
 * Builds the Retrofit API service on the shared OkHttp client, with Gson parsing response bodies
 * and RxJava 2 adapters so service methods can return Rx types.
 */
package app.di

import com.google.gson.Gson
import id.quadanix.btsjungkookwallpaper.data.remote.service.ApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val ApiServiceDefinition : Function2<Scope, DefinitionParameters, ApiService>
  get() = fun Scope.(it: DefinitionParameters): ApiService {
    return Retrofit.Builder().run {
      // Retrofit requires this base URL to end in a slash, and relative paths in ApiService
      // resolve against it.
      baseUrl("https://api.pinterest.com/v3/")
      // The client is the OkHttpClient single, so all calls share its settings.
      client(get())
      addConverterFactory(GsonConverterFactory.create(Gson()))
      addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      build()
    }.create(ApiService::class.java)
  }
