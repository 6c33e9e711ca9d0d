/*
 * Builds the HTTP stack in layers. A disk cache in the app's cache directory feeds the OkHttp
 * client, and that client backs the single Retrofit instance used by the API clients. Each layer
 * is ApplicationScope, so one cache and one client connection pool serve all requests.
 */
package com.zalrobex.albumart.di.module

import android.content.Context

import com.zalrobex.albumart.di.scope.ApplicationScope

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetModule {

    @ApplicationScope
    @Provides
    fun provideCache(@Named(AlbumArtApplicationModule.APP_CONTEXT) context: Context): Cache =
            Cache(context.cacheDir, 10 * 1024 * 1024.toLong())

    @ApplicationScope
    @Provides
    fun provideClient(cache: Cache): OkHttpClient =
            OkHttpClient.Builder()
                    .cache(cache)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS).build()

    @ApplicationScope
    @Provides
    fun provideRetrofit(client: OkHttpClient): Retrofit =
            Retrofit.Builder()
                    .client(client)
                    .baseUrl("http://127.0.0.1") // placeholder base url
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
}
