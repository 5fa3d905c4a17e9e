/*
 * Dagger factory that builds a new PatrolQualityPresenter on each get() from the repository and
 * view providers. Each instance registers itself with the provided view in its constructor.
 */
package com.talromex.newmerchant.module.main.patrolquality;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PatrolQualityPresenter_Factory implements Factory<PatrolQualityPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<PatrolQualityContract.View> viewProvider;

  public PatrolQualityPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<PatrolQualityContract.View> viewProvider) {
    // These null checks run only when Java assertions are enabled.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public PatrolQualityPresenter get() {
    // Both providers are queried on every call, so each call constructs a separate presenter.
    return new PatrolQualityPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<PatrolQualityPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<PatrolQualityContract.View> viewProvider) {
    return new PatrolQualityPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
