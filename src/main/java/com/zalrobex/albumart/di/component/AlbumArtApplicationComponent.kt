/*
 * Defines the application-wide Dagger graph, which combines Android injection support with the
 * app, network, API, activity and service modules. The generated builder receives the application
 * instance before build(). Because the component carries ApplicationScope, each binding marked
 * with that scope is created once per built component and then shared by every consumer.
 */
package com.zalrobex.albumart.di.component

import com.zalrobex.albumart.AlbumArtApplication
import com.zalrobex.albumart.di.module.ActivityBuilderModule
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule
import com.zalrobex.albumart.di.module.ArtworkApiModule
import com.zalrobex.albumart.di.module.NetModule
import com.zalrobex.albumart.di.module.ServiceBuilderModule
import com.zalrobex.albumart.di.scope.ApplicationScope

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

@ApplicationScope
@Component(
        modules = [
            AndroidSupportInjectionModule::class,
            AlbumArtApplicationModule::class,
            NetModule::class,
            ArtworkApiModule::class,
            ActivityBuilderModule::class,
            ServiceBuilderModule::class])
interface AlbumArtApplicationComponent {

    fun inject(app: AlbumArtApplication)

    @Component.Builder
    interface Builder {

        fun build(): AlbumArtApplicationComponent

        // This must be called before build(), since Dagger's generated builder throws
        // IllegalStateException when a bound instance is missing. provideAppContext depends on
        // this instance.
        @BindsInstance
        fun addApp(app: AlbumArtApplication): Builder
    }
}
