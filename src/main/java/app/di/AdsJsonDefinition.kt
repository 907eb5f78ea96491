/*
 * Koin definition that builds the ads JSON repository, resolving its one constructor argument from
 * the scope by inferred type.
 */
package app.di

import app.ads.AdsJsonRepositoryImpl
import id.quadanix.btsjungkookwallpaper.domain.repository.AdsJsonRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val AdsJsonDefinition : Function2<Scope, DefinitionParameters, AdsJsonRepository>
  get() = fun Scope.(it: DefinitionParameters): AdsJsonRepository {
    return AdsJsonRepositoryImpl(get())
  }
