/*
 * Koin definition that creates the ads view model, with both constructor arguments resolved from
 * the scope by type.
 */
package app.di

import app.gallery.loader.AdsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val AdsViewModelDefinition : Function2<Scope, DefinitionParameters, AdsViewModel>
  get() = fun Scope.(it: DefinitionParameters): AdsViewModel {
    return AdsViewModel(get(), get())
  }
