/*
 * Groups every Koin definition into two modules that are loaded at startup. DataModule registers
 * the network, preferences, database and config singletons. DomainModule registers the DAOs, the
 * repositories and both view models.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
  /**
   * Each object runs as a module's declaration lambda against the new Module.
   */
  val MODULES : List<Module> = listOf(module(moduleDeclaration = DataModule), module(moduleDeclaration = DomainModule))

  private object DataModule : Function1<Module, Unit> {
    override operator fun invoke(module: Module) {
      module.single(definition = OkHttpClientDefinition)
      module.single(definition = ApiServiceDefinition)
      module.single(definition = ContextDefinition)
      module.single(definition = AppDatabaseDefinition)
      module.single(definition = ConfigDefinition)
    }
  }

  private object DomainModule : Function1<Module, Unit> {
    override operator fun invoke(module: Module) {
      // Singles are created lazily on first request, so the DAOs can depend on AppDatabase from
      // the other module regardless of list order.
      module.single(definition = PhotoDaoDefinition)
      module.single(definition = FavoriteDaoDefinition)
      module.single(definition = PhotoRepositoryDefinition)
      module.single(definition = AdsJsonDefinition)
      // viewModel entries go through the Android ViewModel machinery and are scoped to their
      // owner, not kept app-wide.
      module.viewModel(definition = PhotoViewModelDefinition)
      module.viewModel(definition = AdsViewModelDefinition)
    }
  }
}
