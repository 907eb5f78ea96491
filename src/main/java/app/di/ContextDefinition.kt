/*
 * Provides the PreferencesManager and not a Context, built on the Android context that was
 * registered when Koin was started.
 */
package app.di

import app.prefs.PreferencesManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ContextDefinition : Function2<Scope, DefinitionParameters, PreferencesManager>
  get() = fun Scope.(it: DefinitionParameters): PreferencesManager {
    return PreferencesManager(androidContext())
  }
