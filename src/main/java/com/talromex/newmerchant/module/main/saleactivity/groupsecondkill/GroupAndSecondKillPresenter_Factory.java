/*
 * Creates GroupAndSecondKillPresenter instances for Dagger. Each get() call pulls a DataRepository
 * and a View from their providers and passes them to the presenter's package-private injected
 * constructor, so every call yields a new presenter.
 */
package com.talromex.newmerchant.module.main.saleactivity.groupsecondkill;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupAndSecondKillPresenter_Factory implements Factory<GroupAndSecondKillPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<GroupAndSecondKillContract.View> viewProvider;

  public GroupAndSecondKillPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<GroupAndSecondKillContract.View> viewProvider) {
    // These asserts run only when assertions are enabled; otherwise null providers are accepted
    // and fail later in get().
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public GroupAndSecondKillPresenter get() {
    return new GroupAndSecondKillPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the two providers.
   */
  public static Factory<GroupAndSecondKillPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<GroupAndSecondKillContract.View> viewProvider) {
    return new GroupAndSecondKillPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
