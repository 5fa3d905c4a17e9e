/*
 * Builds an OrderManagePresenter each time get is called, taking a DataRepository and an
 * OrderManageContract.View from the two providers stored at construction. The static create method
 * is a shortcut to the constructor.
 */
package com.talromex.newmerchant.module.main.ordermanage;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderManagePresenter_Factory implements Factory<OrderManagePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<OrderManageContract.View> viewProvider;

  public OrderManagePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<OrderManageContract.View> viewProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null provider is not
    // rejected here.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public OrderManagePresenter get() {
    // Both providers are asked again on every call, so this factory holds no presenter of its own.
    return new OrderManagePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<OrderManagePresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<OrderManageContract.View> viewProvider) {
    return new OrderManagePresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
