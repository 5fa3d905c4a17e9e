/*
 * Builds StorePatrolPresenter instances for Dagger from a repository provider and a view provider.
 * It calls both providers on every get, so each call returns a new presenter.
 */
package com.talromex.newmerchant.module.main.storepatrol;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorePatrolPresenter_Factory implements Factory<StorePatrolPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<StorePatrolContract.View> viewProvider;

  public StorePatrolPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<StorePatrolContract.View> viewProvider) {
    // These null checks run only when Java assertions are enabled.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public StorePatrolPresenter get() {
    return new StorePatrolPresenter(
        dataRepositoryProvider.get(), viewProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<StorePatrolPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<StorePatrolContract.View> viewProvider) {
    return new StorePatrolPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
