package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
  /**
   * Both modules load together because DomainModule's definitions resolve DataModule singles such
   * as AppDatabase.
   */
  val MODULES : List<Module> = listOf(module(moduleDeclaration = DataModule), module(moduleDeclaration = DomainModule))

  private object DataModule : Function1<Module, Unit> {
    override operator fun invoke(p1: Module) {
      // Declaration order here doesn't matter; get() runs only when an instance is first
      // requested.
      p1.single(definition = OkHttpClientDefinition)
      p1.single(definition = ApiServiceDefinition)
      p1.single(definition = ContextDefinition)
      p1.single(definition = AppDatabaseDefinition)
      p1.single(definition = ConfigDefinition)
    }
  }

  private object DomainModule : Function1<Module, Unit> {
    override operator fun invoke(p1: Module) {
      p1.single(definition = PhotoDaoDefinition)
      p1.single(definition = AdsDaoDefinition)
      p1.single(definition = PhotoRepositoryDefinition)
      p1.single(definition = AdsJsonDefinition)
      // viewModel definitions give each owner its own instance, unlike the singles above.
      p1.viewModel(definition = PhotoViewModelDefinition)
      p1.viewModel(definition = AdsViewModelDefinition)
    }
  }
}
