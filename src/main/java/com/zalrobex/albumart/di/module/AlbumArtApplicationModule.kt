/*
 * Supplies the app-wide singletons: the application context and what is derived from it, a clock,
 * shared Rx state streams, bitmap helpers, a store map, a permission list and an album list. Every
 * binding here is ApplicationScope, so each injection site receives the same instance. That is how
 * activities, fragments and the service share state through these streams and collections.
 */
package com.zalrobex.albumart.di.module

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import androidx.preference.PreferenceManager

import com.zalrobex.albumart.AlbumArtApplication
import com.zalrobex.albumart.di.qualifier.SubjectQualifier
import com.zalrobex.albumart.di.scope.ApplicationScope
import com.zalrobex.albumart.grabber.DownloadState
import com.zalrobex.albumart.grabber.FabState
import com.zalrobex.albumart.grabber.LoadState
import com.zalrobex.albumart.grabber.SaveState
import com.zalrobex.albumart.grabber.SearchItem
import com.zalrobex.albumart.utils.io.LoadBitmap
import com.zalrobex.albumart.utils.io.PersistBitmap
import com.zalrobex.albumart.utils.media.Album
import com.zalrobex.albumart.utils.misc.Time

import dagger.Module
import dagger.Provides

import io.reactivex.processors.BehaviorProcessor
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Named

@Module
class AlbumArtApplicationModule {

    companion object {
        /**
         * NetModule also uses this qualifier name to request the same context.
         */
        const val APP_CONTEXT = "app_context"
    }

    @ApplicationScope
    @Provides
    @Named(APP_CONTEXT)
    fun provideAppContext(app: AlbumArtApplication): Context = app.applicationContext

    @ApplicationScope
    @Provides
    fun providePreferences(@Named(APP_CONTEXT) context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

    @ApplicationScope
    @Provides
    fun provideContentResolver(@Named(APP_CONTEXT) context: Context): ContentResolver =
            context.contentResolver

    @ApplicationScope
    @Provides
    fun provideTime(): Time =
            object: Time {
                override fun getTimeAsMillis(): Long = System.currentTimeMillis()
            }

    /**
     * A BehaviorSubject replays its latest value to each new subscriber. The FAB, download and
     * save subjects start empty, so their subscribers get nothing until the first onNext. The load
     * subject below instead starts with a WAITING state and delivers it at once.
     */
    @ApplicationScope
    @Provides
    @SubjectQualifier(SubjectQualifier.Type.FAB)
    fun provideFabSubject(): BehaviorSubject<FabState> = BehaviorSubject.create()

    @ApplicationScope
    @Provides
    @SubjectQualifier(SubjectQualifier.Type.DOWNLOAD)
    fun provideDownloadSubject(): BehaviorSubject<DownloadState> = BehaviorSubject.create()

    @ApplicationScope
    @Provides
    @SubjectQualifier(SubjectQualifier.Type.SAVE)
    fun provideSaveUpdateSubject(): BehaviorSubject<SaveState> = BehaviorSubject.create()

    @ApplicationScope
    @Provides
    @SubjectQualifier(SubjectQualifier.Type.LOAD)
    fun provideLoadUpdateSubject(): BehaviorSubject<LoadState> =
            BehaviorSubject.createDefault(LoadState(null, LoadState.Type.WAITING))

    @ApplicationScope
    @Provides
    fun provideArtistFilterProcessor(): BehaviorProcessor<SearchItem> =
            BehaviorProcessor.createDefault(SearchItem.of(false, null))

    @ApplicationScope
    @Provides
    fun provideImageSave(): PersistBitmap = PersistBitmap()

    @ApplicationScope
    @Provides
    fun provideBitmapLoader(): LoadBitmap = LoadBitmap()

    /**
     * ConcurrentHashMap rejects null keys and null values with a NullPointerException.
     */
    @ApplicationScope
    @Provides
    fun provideStoreMap(): ConcurrentHashMap<String, Bundle> = ConcurrentHashMap()

    @ApplicationScope
    @Provides
    fun providePermissionsList(): Array<String> = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    @ApplicationScope
    @Provides
    fun provideAllDataSet(): MutableList<Album> = ArrayList()
}
