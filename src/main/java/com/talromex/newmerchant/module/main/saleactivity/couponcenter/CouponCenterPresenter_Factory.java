/*
 * Builds CouponCenterPresenter for dependency injection: it keeps providers for the repository and
 * the view, and each get() call asks both providers for a value and constructs a new presenter,
 * which then registers itself with that view.
 */
package com.talromex.newmerchant.module.main.saleactivity.couponcenter;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponCenterPresenter_Factory implements Factory<CouponCenterPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<CouponCenterContract.View> viewProvider;

  public CouponCenterPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CouponCenterContract.View> viewProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CouponCenterPresenter get() {
    return new CouponCenterPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static Factory<CouponCenterPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CouponCenterContract.View> viewProvider) {
    return new CouponCenterPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
