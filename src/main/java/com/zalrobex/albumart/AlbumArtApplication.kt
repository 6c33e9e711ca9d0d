/*
 * Builds the Dagger application component in onCreate and injects the two dispatching injectors,
 * which Dagger's Android support then reads through activityInjector() and serviceInjector() to
 * inject activities and services. It also replaces RxJava's global error handler with a no-op and
 * clears Glide's memory cache when the system runs low.
 */
package com.zalrobex.albumart

import android.app.Activity
import android.app.Application
import android.app.Service
import com.bumptech.glide.Glide
import com.zalrobex.albumart.di.component.DaggerAlbumArtApplicationComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject

class AlbumArtApplication : Application(), HasActivityInjector, HasServiceInjector {

  @Inject
  lateinit var activityInjector: DispatchingAndroidInjector<Activity>

  @Inject
  lateinit var serviceInjector: DispatchingAndroidInjector<Service>

  override fun onCreate() {
    super.onCreate()
    // This must run before any activity or service asks for its injector, because both lateinit
    // fields are set only here.
    DaggerAlbumArtApplicationComponent.builder()
      .addApp(this)
      .build()
      .inject(this)

    // ignore errors delivered to the global RxJava error handler so they don't crash the app
    RxJavaPlugins.setErrorHandler {}
  }

  override fun onLowMemory() {
    super.onLowMemory()
    Glide.get(this).clearMemory()
  }

  // overrides the function from HasActivityInjector
  override fun activityInjector(): AndroidInjector<Activity> {
    return activityInjector
  }

  // overrides the function from HasServiceInjector
  override fun serviceInjector(): AndroidInjector<Service> {
    return serviceInjector
  }
}
