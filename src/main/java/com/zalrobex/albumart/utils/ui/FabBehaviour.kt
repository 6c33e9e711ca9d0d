/*
 * A CoordinatorLayout behaviour that slides its view down out of sight when nested vertical
 * content scrolls forward, and back up when it scrolls back. onLayoutChild records the view's
 * measured height, which sets how far slideDown moves it. onNestedScroll picks a direction from
 * the consumed vertical scroll, and currentState stops a slide from repeating while the view is
 * already in that state. Each slide cancels the running animator before starting a new
 * translationY animation, whose listener clears currentAnimator when it ends.
 */
package com.zalrobex.albumart.utils.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.animation.AnimationUtils

open class FabBehaviour : CoordinatorLayout.Behavior<View> {

   companion object {
      private var STATE_SCROLLED_DOWN: Int = 1
      private var STATE_SCROLLED_UP: Int = 2
      private var ENTER_ANIMATION_DURATION = 225L
      private var EXIT_ANIMATION_DURATION = 175L
   }

   private var currentAnimator: ViewPropertyAnimator? = null
   private var height = 0
   private var currentState = STATE_SCROLLED_UP

   constructor() : super()
   /**
    * This constructor lets the behaviour be declared in layout XML.
    */
   constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

   override fun onLayoutChild(
      parent: CoordinatorLayout,
      child: View,
      layoutDirection: Int
   ): Boolean {
      height = child.measuredHeight
      return super.onLayoutChild(parent, child, layoutDirection)
   }

   override fun onStartNestedScroll(
      coordinatorLayout: CoordinatorLayout,
      child: View,
      directTargetChild: View,
      target: View,
      nestedScrollAxes: Int
   ): Boolean {
      // Only purely vertical nested scrolls are followed. A mask holding both axes fails the
      // equality test.
      return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
   }

   override fun onNestedScroll(
      coordinatorLayout: CoordinatorLayout,
      child: View,
      target: View,
      dxConsumed: Int,
      dyConsumed: Int,
      dxUnconsumed: Int,
      dyUnconsumed: Int
   ) {
      when {
         // A positive dyConsumed means the content moved toward its end. Zero consumed scroll
         // changes nothing.
         currentState != STATE_SCROLLED_DOWN && dyConsumed > 0 -> slideDown(child)
         currentState != STATE_SCROLLED_UP && dyConsumed < 0 -> slideUp(child)
      }
   }

   /**
    * Lets callers reveal the view without any scroll. Does nothing when it is already up.
    */
   fun showIfHidden(v: View) {
      if (currentState != STATE_SCROLLED_UP) slideUp(v)
   }

   private fun slideUp(child: View) {
      currentAnimator?.let {
         it.cancel()
         child.clearAnimation()
      }
      currentState = STATE_SCROLLED_UP
      // Translation 0 returns the view to its laid-out position.
      animateChildTo(child, 0, ENTER_ANIMATION_DURATION, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR)
   }

   private fun slideDown(child: View) {
      currentAnimator?.let {
         it.cancel()
         child.clearAnimation()
      }
      currentState = STATE_SCROLLED_DOWN
      // Moves the view its height plus 64 pixels below its laid-out position. A 168 px tall view
      // goes to translationY 232.
      animateChildTo(child, height + 64, EXIT_ANIMATION_DURATION, AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR)
   }

   private fun animateChildTo(
      child: View,
      targetY: Int,
      duration: Long,
      interpolator: TimeInterpolator
   ) {
      // ViewPropertyAnimator starts on its own on the next frame, so no start() call is needed.
      currentAnimator = child.animate()
         .translationY(targetY.toFloat())
         .setInterpolator(interpolator)
         .setDuration(duration)
         .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
               // This also runs after cancel, so a cancelled slide leaves currentAnimator null
               // too.
               currentAnimator = null
            }
         })
   }
}
