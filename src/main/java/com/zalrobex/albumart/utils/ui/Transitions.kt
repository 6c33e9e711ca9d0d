/*
 * Holds framework transitions for one activity scope, built from the application context. Each
 * transition is inflated only on first access and then reused. Exit, reenter and enter each wrap a
 * slide in a TransitionSet lasting 200 ms, with different start delays.
 */
package com.zalrobex.albumart.utils.ui

import android.content.Context
import android.transition.Transition
import android.transition.TransitionInflater
import android.transition.TransitionSet
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule
import com.zalrobex.albumart.di.scope.ActivityScope
import javax.inject.Inject
import javax.inject.Named

@ActivityScope
class Transitions @Inject constructor(@Named(AlbumArtApplicationModule.APP_CONTEXT) context: Context) {

    val moveElementTransition: Transition by lazy {
        TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }

    /**
     * Wraps the framework's no-op transition in a set.
     */
    val noElementTransition: Transition by lazy {
        TransitionSet().addTransition(TransitionInflater.from(context)
            .inflateTransition(android.R.transition.no_transition))
    }

    val exitTransition: Transition by lazy {
        TransitionSet().addTransition(TransitionInflater.from(context)
            .inflateTransition(android.R.transition.slide_left)).setDuration(200L).setStartDelay(0L)
    }

    /**
     * Uses the same left slide as exit, but starts only after a 450 ms delay.
     */
    val reenterTransition: Transition by lazy {
        TransitionSet().addTransition(TransitionInflater.from(context)
            .inflateTransition(android.R.transition.slide_left)).setDuration(200L).setStartDelay(450L)
    }


    /**
     * Slides in from the bottom after a 400 ms delay.
     */
    val enterTransition: Transition by lazy {
        TransitionSet().addTransition(TransitionInflater.from(context)
            .inflateTransition(android.R.transition.slide_bottom)).setDuration(200L).setStartDelay(400L)
    }
}
