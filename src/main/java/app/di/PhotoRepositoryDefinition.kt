/*
 * Builds the photo repository from three dependencies resolved by constructor parameter type. Each
 * must be registered in AppModules, or resolution fails.
 */
package app.di

import app.ads.PhotoRepositoryImpl
import id.quadanix.btsjungkookwallpaper.domain.repository.PhotoRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val PhotoRepositoryDefinition : Function2<Scope, DefinitionParameters, PhotoRepository>
  get() = fun Scope.(it: DefinitionParameters): PhotoRepository {
    return PhotoRepositoryImpl(get(), get(), get())
  }
