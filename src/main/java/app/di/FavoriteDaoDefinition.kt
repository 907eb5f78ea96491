/*
 * Koin definition for FavoriteDao; the getter returns a fresh lambda on every read, and each run
 * resolves AppDatabase from the given scope.
 */
package app.di

import app.dao.FavoriteDao
import id.quadanix.btsjungkookwallpaper.data.db.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val FavoriteDaoDefinition : Function2<Scope, DefinitionParameters, FavoriteDao>
  get() = fun Scope.(it: DefinitionParameters): FavoriteDao {
    // Uses the same AppDatabase single as PhotoDao, so both DAOs share one database.
    return get<AppDatabase>().favoriteDao()
  }
