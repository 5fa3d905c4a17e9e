/*
 * Dagger factory that builds a new SaleActivityPresenter on every get() call. It reads the current
 * repository and view from their providers each time, and caches no instance. The constructor
 * asserts only run when Java assertions are enabled.
 */
package com.talromex.newmerchant.module.main.saleactivity;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaleActivityPresenter_Factory implements Factory<SaleActivityPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<SaleActivityContract.View> viewProvider;

  public SaleActivityPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<SaleActivityContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SaleActivityPresenter get() {
    // Building the presenter also calls setPresenter on the provided view.
    return new SaleActivityPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<SaleActivityPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<SaleActivityContract.View> viewProvider) {
    return new SaleActivityPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
