/*
 * Starts Koin when the process starts, so every later injection resolves from AppModules.MODULES
 * with this application as context.
 */
package id.quadanix.btsjungkookwallpaper

import android.app.Application
import app.di.AppModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(AppModules.MODULES)
        }
    }
}
