/*
 * Builds AdvanceSellPresenter instances for dependency injection from two providers, one for the
 * data repository and one for the view. Each get() call asks both providers for a value and builds
 * a new presenter from them. The static create method is how callers obtain this factory.
 */
package com.talromex.newmerchant.module.main.saleactivity.advancesell;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvanceSellPresenter_Factory implements Factory<AdvanceSellPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<AdvanceSellContract.View> viewProvider;

  public AdvanceSellPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<AdvanceSellContract.View> viewProvider) {
    // Assertions run only when the JVM has them enabled, so a null provider may otherwise go
    // unnoticed until get() is called.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public AdvanceSellPresenter get() {
    // No instance is cached: each call builds a separate presenter from whatever the providers
    // return at that moment.
    return new AdvanceSellPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<AdvanceSellPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<AdvanceSellContract.View> viewProvider) {
    return new AdvanceSellPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
