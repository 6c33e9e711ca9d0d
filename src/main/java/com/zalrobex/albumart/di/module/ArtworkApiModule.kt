/*
 * Builds the three artwork API clients from the one shared Retrofit instance and provides a
 * single-thread RxJava scheduler. As a result, all three clients share the same OkHttp cache,
 * timeouts, Gson conversion and Rx call adapter.
 */
package com.zalrobex.albumart.di.module

import com.zalrobex.albumart.di.scope.ApplicationScope
import com.zalrobex.albumart.grabber.net.coverarchive.api.CoverArchiveApi
import com.zalrobex.albumart.grabber.net.lastfm.api.LastfmApi
import com.zalrobex.albumart.grabber.net.musicbrainz.api.MusicBrainzApi

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

import retrofit2.Retrofit

@Module
class ArtworkApiModule {

    @ApplicationScope
    @Provides
    fun provideLastFmApi(retrofit: Retrofit): LastfmApi =
            retrofit.create(LastfmApi::class.java)

    @ApplicationScope
    @Provides
    fun provideMusicBrainzApi(retrofit: Retrofit): MusicBrainzApi =
            retrofit.create(MusicBrainzApi::class.java)

    @ApplicationScope
    @Provides
    fun provideCoverArchiveApi(retrofit: Retrofit): CoverArchiveApi =
            retrofit.create(CoverArchiveApi::class.java)

    @ApplicationScope
    @Provides
    fun provideMusicBrainzScheduler(): Scheduler = Schedulers.from(Executors.newFixedThreadPool(1))
}
