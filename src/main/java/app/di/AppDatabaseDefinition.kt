/*
 * Builds the Room database file app-database on the application context, registered as one shared
 * instance.
 */
package app.di

import androidx.room.Room
import id.quadanix.btsjungkookwallpaper.data.db.AppDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val AppDatabaseDefinition : Function2<Scope, DefinitionParameters, AppDatabase>
  get() = fun Scope.(it: DefinitionParameters): AppDatabase {
    return Room.databaseBuilder(androidApplication(), AppDatabase::class.java, "app-database")
        .fallbackToDestructiveMigration()
        .build()
  }
