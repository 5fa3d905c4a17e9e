/*
 * Creates CashierRecordPresenter instances for Dagger from two providers, one for the data
 * repository and one for the view.
 */
package com.talromex.newmerchant.module.cashierrecord;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashierRecordPresenter_Factory implements Factory<CashierRecordPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<CashierRecordContract.View> viewProvider;

  public CashierRecordPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CashierRecordContract.View> viewProvider) {
    // These null checks are Java asserts and run only when assertions are enabled.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CashierRecordPresenter get() {
    // Each get() asks both providers again and returns a new presenter, which registers itself
    // with the view it receives.
    return new CashierRecordPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<CashierRecordPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CashierRecordContract.View> viewProvider) {
    return new CashierRecordPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
