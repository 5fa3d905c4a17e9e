/*
 * Dagger factory that builds a new presenter on every get() call, using the repository and view
 * taken from their providers at that moment. The non-null asserts on the providers only run when
 * assertions are enabled. create is a static shortcut for the constructor.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome2;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareInComePresenter2_Factory implements Factory<ShareInComePresenter2> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ShareInComeContract2.View> viewProvider;

  public ShareInComePresenter2_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ShareInComeContract2.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ShareInComePresenter2 get() {
    // Both providers are queried on each call, so no presenter or argument is cached here.
    return new ShareInComePresenter2(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<ShareInComePresenter2> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ShareInComeContract2.View> viewProvider) {
    return new ShareInComePresenter2_Factory(dataRepositoryProvider, viewProvider);
  }
}
