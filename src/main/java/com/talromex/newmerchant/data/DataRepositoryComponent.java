package com.talromex.newmerchant.data;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide component. NewMerchantApplication builds it once, so every caller of
 * getDataRepository() shares the same DataRepository.
 */
@Singleton
@Component(modules = {ApplicationModule.class})
public interface DataRepositoryComponent {

    // This returns the scoped instance, so repeated calls on one component give the same
    // repository.
    DataRepository getDataRepository();
}
