package com.talromex.newmerchant.data;

import android.content.Context;

import com.talromex.newmerchant.data.local.LocalDataRepository;
import com.talromex.newmerchant.data.local.LocalDataSource;
import com.talromex.newmerchant.data.remote.RemoteDataRepository;
import com.talromex.newmerchant.data.remote.RemoteDataSource;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application context and the two data sources that DataRepository joins: the
 * SharedPreferences-backed local source and the Retrofit-backed remote source.
 */
@Module
public final class ApplicationModule {

    /**
     * Returned as is by provideContext and handed to the local data source; nothing here swaps it
     * for the application context.
     */
    private final Context mContext;

    public ApplicationModule(Context context) {
        mContext = context;
    }

    @Provides
    Context provideContext() {
        return mContext;
    }

    /**
     * There is one local source per component, because the generated component caches it.
     */
    @Singleton
    @Provides
    @Local
    LocalDataSource provideLocalDataSource(Context context) {
        return new LocalDataRepository(context);
    }

    @Singleton
    @Provides
    @Remote
    RemoteDataSource provideRemoteDataSource() {
        return new RemoteDataRepository();
    }
}
