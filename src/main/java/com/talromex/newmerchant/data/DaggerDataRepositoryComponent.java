/*
 * Wires the DataRepository object graph by hand. The Builder has to receive an ApplicationModule
 * before build() succeeds. initialize() then chains factories that call the module's provide
 * methods, and getDataRepository() reads the end of that chain. Nothing is created during build.
 * The first getDataRepository() call runs the repository factory, which pulls the local source
 * (built from the module's Context) and the remote source through their providers. From then on,
 * the cached instances are reused.
 */
package com.talromex.newmerchant.data;

import android.content.Context;

import com.talromex.newmerchant.data.local.LocalDataSource;
import com.talromex.newmerchant.data.remote.RemoteDataSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of DataRepositoryComponent in the form Dagger generates. The two data sources
 * and the repository are each scoped with DoubleCheck, so a component hands out one of each.
 */
public final class DaggerDataRepositoryComponent implements DataRepositoryComponent {
  /**
   * Unscoped, so each get() calls module.provideContext() again; that always returns the one
   * Context the module was constructed with.
   */
  private Provider<Context> provideContextProvider;

  private Provider<LocalDataSource> provideLocalDataSourceProvider;

  private Provider<RemoteDataSource> provideRemoteDataSourceProvider;

  private Provider<DataRepository> dataRepositoryProvider;

  private DaggerDataRepositoryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory stores the provider it is given at creation time. If a
   * provider were created before the provider it depends on, the factory would hold null and fail
   * the first time get() runs.
   */
  private void initialize(final Builder builder) {

    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

    this.provideLocalDataSourceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLocalDataSourceFactory.create(
                builder.applicationModule, provideContextProvider));

    this.provideRemoteDataSourceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRemoteDataSourceFactory.create(builder.applicationModule));

    // Wrapping in DoubleCheck means DataRepository's constructor runs only on the first
    // getDataRepository() call, not while the component is built.
    this.dataRepositoryProvider =
        DoubleCheck.provider(
            DataRepository_Factory.create(
                provideLocalDataSourceProvider, provideRemoteDataSourceProvider));
  }

  @Override
  public DataRepository getDataRepository() {
    // The first call triggers the whole chain: repository factory, then local source (which needs
    // the context), then remote source.
    return dataRepositoryProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException, naming the module class, if applicationModule(...)
     * was never called.
     */
    public DataRepositoryComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDataRepositoryComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects a null module right away. So the null check in build() only catches
      // the case where this setter was never called.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  private static final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
    private final ApplicationModule module;

    private ApplicationModule_ProvideContextFactory(ApplicationModule module) {
      assert module != null;
      this.module = module;
    }

    @Override
    public Context get() {
      // A null from provideContext() becomes a NullPointerException carrying this message, rather
      // than a null handed on to the local source.
      return Preconditions.checkNotNull(
          module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    static Factory<Context> create(ApplicationModule module) {
      return new ApplicationModule_ProvideContextFactory(module);
    }
  }

  private static final class ApplicationModule_ProvideLocalDataSourceFactory
      implements Factory<LocalDataSource> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;

    private ApplicationModule_ProvideLocalDataSourceFactory(
        ApplicationModule module, Provider<Context> contextProvider) {
      assert module != null;
      this.module = module;
      assert contextProvider != null;
      this.contextProvider = contextProvider;
    }

    @Override
    public LocalDataSource get() {
      // contextProvider.get() runs on every get() here, but the DoubleCheck wrapper in
      // initialize() limits that to one call.
      return Preconditions.checkNotNull(
          module.provideLocalDataSource(contextProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    static Factory<LocalDataSource> create(
        ApplicationModule module, Provider<Context> contextProvider) {
      return new ApplicationModule_ProvideLocalDataSourceFactory(module, contextProvider);
    }
  }

  private static final class ApplicationModule_ProvideRemoteDataSourceFactory
      implements Factory<RemoteDataSource> {
    private final ApplicationModule module;

    private ApplicationModule_ProvideRemoteDataSourceFactory(ApplicationModule module) {
      assert module != null;
      this.module = module;
    }

    @Override
    public RemoteDataSource get() {
      return Preconditions.checkNotNull(
          module.provideRemoteDataSource(),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    static Factory<RemoteDataSource> create(ApplicationModule module) {
      return new ApplicationModule_ProvideRemoteDataSourceFactory(module);
    }
  }

  private static final class DataRepository_Factory implements Factory<DataRepository> {
    private final Provider<LocalDataSource> localDataSourceProvider;

    private final Provider<RemoteDataSource> remoteDataSourceProvider;

    private DataRepository_Factory(
        Provider<LocalDataSource> localDataSourceProvider,
        Provider<RemoteDataSource> remoteDataSourceProvider) {
      assert localDataSourceProvider != null;
      this.localDataSourceProvider = localDataSourceProvider;
      assert remoteDataSourceProvider != null;
      this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    @Override
    public DataRepository get() {
      // No null check is needed, unlike the module factories, because a constructor call cannot
      // return null.
      return new DataRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
    }

    static Factory<DataRepository> create(
        Provider<LocalDataSource> localDataSourceProvider,
        Provider<RemoteDataSource> remoteDataSourceProvider) {
      return new DataRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
    }
  }
}
