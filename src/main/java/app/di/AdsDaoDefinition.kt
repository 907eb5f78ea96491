package app.di

import app.dao.AdsDao
import id.quadanix.btsjungkookwallpaper.data.db.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val AdsDaoDefinition : Function2<Scope, DefinitionParameters, AdsDao>
  get() = fun Scope.(it: DefinitionParameters): AdsDao {
    // Uses the same AppDatabase single as PhotoDao, so both DAOs share one database.
    return get<AppDatabase>().adsDao()
  }
