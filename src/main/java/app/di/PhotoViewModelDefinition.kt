/*
 * Creates the photo view model, resolving both constructor arguments from the scope by their
 * declared types.
 */
package app.di

import app.gallery.loader.PhotoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val PhotoViewModelDefinition : Function2<Scope, DefinitionParameters, PhotoViewModel>
  get() = fun Scope.(it: DefinitionParameters): PhotoViewModel {
    return PhotoViewModel(get(), get())
  }
