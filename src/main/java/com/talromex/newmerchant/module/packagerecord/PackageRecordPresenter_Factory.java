/*
 * Dagger factory that builds a new PackageRecordPresenter on each get(), using the current values
 * of the repository and view providers. Because the presenter's constructor calls setPresenter,
 * each created presenter also registers itself with the view it receives. The asserts reject null
 * providers only when assertions are enabled.
 */
package com.talromex.newmerchant.module.packagerecord;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageRecordPresenter_Factory implements Factory<PackageRecordPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<PackageRecordContract.View> viewProvider;

  public PackageRecordPresenter_Factory(
        Provider<DataRepository> dataRepositoryProvider, 
        Provider<PackageRecordContract.View> viewProvider) {
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public PackageRecordPresenter get() {
    // Nothing is cached: every call creates and registers another presenter.
    return new PackageRecordPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<PackageRecordPresenter> create(
      Provider<DataRepository> dataRepositoryProvider, 
      Provider<PackageRecordContract.View> viewProvider) {
    return new PackageRecordPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
