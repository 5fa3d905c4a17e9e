/*
 * Dagger factory that builds a new ShareInComePresenter on each get call, taking the repository
 * and the view from their providers at that moment.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareInComePresenter_Factory implements Factory<ShareInComePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ShareInComeContract.View> viewProvider;

  public ShareInComePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ShareInComeContract.View> viewProvider) {
    // These checks run only when Java assertions are enabled.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ShareInComePresenter get() {
    return new ShareInComePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<ShareInComePresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ShareInComeContract.View> viewProvider) {
    return new ShareInComePresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
