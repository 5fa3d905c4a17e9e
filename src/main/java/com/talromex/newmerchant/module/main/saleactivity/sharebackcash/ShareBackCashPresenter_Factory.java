/*
 * Creates a new ShareBackCashPresenter on each get call, taking a fresh repository and view from
 * the two stored providers at that moment; create is a static shortcut to the constructor.
 */
package com.talromex.newmerchant.module.main.saleactivity.sharebackcash;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareBackCashPresenter_Factory implements Factory<ShareBackCashPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<ShareBackCashContract.View> viewProvider;

  public ShareBackCashPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider, Provider<ShareBackCashContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ShareBackCashPresenter get() {
    // The providers are read only here, not when the factory is built, so each presenter gets
    // whatever they supply at the time get is called.
    return new ShareBackCashPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<ShareBackCashPresenter> create(
      Provider<DataRepository> dataRepositoryProvider, Provider<ShareBackCashContract.View> viewProvider) {
    return new ShareBackCashPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
