/*
 * Builds a new CategoryPresenter on each get() from a repository provider and a view provider, so
 * it never caches an instance.
 */
package com.talromex.newmerchant.module.category;

import com.talromex.newmerchant.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryPresenter_Factory implements Factory<CategoryPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<CategoryContract.View> viewProvider;

  public CategoryPresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<CategoryContract.View> viewProvider) {
    // These asserts only run when JVM assertions are enabled.
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CategoryPresenter get() {
    // Each call asks both providers again and constructs a fresh presenter, which registers itself
    // with that view.
    return new CategoryPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<CategoryPresenter> create(Provider<DataRepository> dataRepositoryProvider,
      Provider<CategoryContract.View> viewProvider) {
    return new CategoryPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
