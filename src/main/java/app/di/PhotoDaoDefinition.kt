/*
 * Obtains the photo DAO from the AppDatabase single, so DAO queries run against the one shared
 * Room database.
 */
package app.di

import app.dao.PhotoDao
import id.quadanix.btsjungkookwallpaper.data.db.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val PhotoDaoDefinition : Function2<Scope, DefinitionParameters, PhotoDao>
  get() = fun Scope.(it: DefinitionParameters): PhotoDao {
    return get<AppDatabase>().photoDao()
  }
