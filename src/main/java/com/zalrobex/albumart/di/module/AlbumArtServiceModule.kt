/*
 * Dagger module that supplies the system NotificationManager, looked up from the application
 * context, as one instance per ServiceScope.
 */
package com.zalrobex.albumart.di.module

import android.app.NotificationManager
import android.content.Context

import com.zalrobex.albumart.di.scope.ServiceScope

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class AlbumArtServiceModule {

    @ServiceScope
    @Provides
    fun provideNotificationManager(@Named(AlbumArtApplicationModule.APP_CONTEXT) context: Context): NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
