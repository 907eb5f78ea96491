/*
 * An OkHttp client with the library's defaults: no interceptors and no custom timeouts.
 */
package id.quadanix.btsjungkookwallpaper.data.remote

import okhttp3.OkHttpClient

fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()
