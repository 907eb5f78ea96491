/*
 * Koin definition that returns a ConfigRepositoryImpl, which needs no injected dependencies,
 * registered as a single.
 */
package app.di

import app.config.ConfigRepository
import app.config.ConfigRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ConfigDefinition : Function2<Scope, DefinitionParameters, ConfigRepository>
  get() = fun Scope.(it: DefinitionParameters): ConfigRepository {
    return ConfigRepositoryImpl()
  }
