/*
 * Animates view colours toward a palette taken from a loaded bitmap. As a Glide request listener,
 * onResourceReady runs only when the colour-matching preference is on, which it is by default. It
 * then generates a Palette and starts one ARGB animator per view still reachable. Each map entry
 * names the animated property, the swatch colour to use and a tint percent, which is checked
 * against 1..100 at construction. getTargetColor picks the swatch and getTargetTint scales its RGB
 * channels by that percent.
 */
package com.zalrobex.albumart.utils.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.palette.graphics.Palette
import androidx.preference.PreferenceManager
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalrobex.albumart.R
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * Views are held weakly, and entries whose view has been collected are skipped when animating.
 */
class ColorTransitions<T : View>(
   private val views: Map<WeakReference<T>, Triple<MethodName, SwatchType, Int>>,
   private val duration: Long,
   private val context: Context
) : RequestListener<String, Bitmap> {

   companion object {
      /**
       * Upper bound in milliseconds for every animation, whatever duration was passed in.
       */
      private const val MAX_LENGTH: Long = 4000
   }

   /**
    * method is the property name ObjectAnimator drives through its setter. EDIT_TEXT_COLOR shares
    * TEXT_COLOR's name, so the string comparison in startAnimation treats the two alike.
    */
   enum class MethodName(val method: String) {
      BACKGROUND_COLOR("backgroundColor"),
      TEXT_COLOR("textColor"),
      EDIT_TEXT_COLOR("textColor"),
      STATUS_BAR("statusBarColor")
   }

   enum class SwatchType {
      MUTED,
      MUTED_TEXT,
      VIBRANT,
      VIBRANT_TEXT,
      DOMINANT,
      DOMINANT_TEXT,
      DARK_MUTED,
      DARK_MUTED_TEXT,
      LIGHT_MUTED,
      LIGHT_MUTED_TEXT,
      DARK_VIBRANT,
      DARK_VIBRANT_TEXT,
      LIGHT_VIBRANT,
      LIGHT_VIBRANT_TEXT
   }

   private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

   init {
      // Make sure colour tint is within range of 1%..100%
      views.forEach {
         // Throws on the first tint outside range, for example 0 or 101.
         if (it.value.third > 100 || it.value.third < 1) throw IllegalArgumentException("Out of range : ${it.value.third}")
      }
   }

   private fun startAnimation(palette: Palette) {
      views.forEach { entry ->
         entry.key.get()?.let { view ->
            // int argb evaluator, first value represents the starting colour
            val background = view.background
            // The start colour is a solid background's colour unless text colour is animated,
            // otherwise the current text colour, otherwise -1, which as ARGB is opaque white.
            val colour = when {
               background is ColorDrawable && entry.value.first.method != MethodName.TEXT_COLOR.method -> background.color
               view is TextView -> view.currentTextColor
               view is EditText -> view.currentTextColor
               else -> -1 // Default colour when neither a colour background nor a text view.
            }
            with(
               ObjectAnimator.ofArgb(
                  view,
                  entry.value.first.method,
                  colour,
                  getTargetColor(palette, entry.value.second, entry.value.third)
               )
            ) {
               // A requested 6000 ms becomes 4000.
               this.duration = min(this@ColorTransitions.duration, MAX_LENGTH)
               this.start()
               this.setAutoCancel(true)
            }
         }
      }
   }

   /**
    * A missing swatch yields 0, which getTargetTint returns unchanged, so the view animates to
    * fully transparent black.
    */
   private fun getTargetColor(palette: Palette, type: SwatchType, tint: Int): Int {
      return when (type) {
         SwatchType.MUTED -> getTargetTint(palette.mutedSwatch?.rgb ?: 0, tint)
         SwatchType.MUTED_TEXT -> getTargetTint(palette.mutedSwatch?.bodyTextColor ?: 0, tint)
         SwatchType.VIBRANT -> getTargetTint(palette.vibrantSwatch?.rgb ?: 0, tint)
         SwatchType.VIBRANT_TEXT -> getTargetTint(palette.vibrantSwatch?.bodyTextColor ?: 0, tint)
         SwatchType.DOMINANT -> getTargetTint(palette.dominantSwatch?.rgb ?: 0, tint)
         SwatchType.DOMINANT_TEXT -> getTargetTint(palette.dominantSwatch?.bodyTextColor ?: 0, tint)
         SwatchType.DARK_MUTED -> getTargetTint(palette.darkMutedSwatch?.rgb ?: 0, tint)
         SwatchType.DARK_MUTED_TEXT -> getTargetTint(palette.darkMutedSwatch?.bodyTextColor ?: 0, tint)
         SwatchType.LIGHT_MUTED -> getTargetTint(palette.lightMutedSwatch?.rgb ?: 0, tint)
         SwatchType.LIGHT_MUTED_TEXT -> getTargetTint(palette.lightMutedSwatch?.bodyTextColor ?: 0, tint)
         SwatchType.DARK_VIBRANT -> getTargetTint(palette.darkVibrantSwatch?.rgb ?: 0, tint)
         SwatchType.DARK_VIBRANT_TEXT -> getTargetTint(palette.darkVibrantSwatch?.bodyTextColor ?: 0, tint)
         SwatchType.LIGHT_VIBRANT -> getTargetTint(palette.lightVibrantSwatch?.rgb ?: 0, tint)
         SwatchType.LIGHT_VIBRANT_TEXT -> getTargetTint(palette.lightVibrantSwatch?.bodyTextColor ?: 0, tint)
      }
   }

   private fun getTargetTint(color: Int, tint: Int): Int {
      // 0 passes straight through, and tint 100 keeps the colour, alpha included.
      return if (color == 0) 0
      else {
         when (tint) {
            100 -> color
            else -> {
               // red, green and blue channels of the colour
               val bytes = arrayOf((color ushr 16).toByte(), (color ushr 8).toByte(), color.toByte())
               // Alpha is forced to 255 and each channel is scaled by tint/100, then truncated.
               // For 0xFF8040C0 at tint 50, the channels 128, 64 and 192 become 64, 32 and 96.
               Color.argb(
                  255,
                  (((bytes[0].toInt() and 0xff) / 100.0) * tint).toInt(),
                  (((bytes[1].toInt() and 0xff) / 100.0) * tint).toInt(),
                  (((bytes[2].toInt() and 0xff) / 100.0) * tint).toInt()
               )
            }
         }
      }
   }

   override fun onResourceReady(
      resource: Bitmap,
      model: String?,
      target: Target<Bitmap>,
      isFromMemoryCache: Boolean,
      isFirstResource: Boolean
   ): Boolean {
      if (prefs.getBoolean(
            context.getString(R.string.preference_key_color_match_album_artwork),
            true
         )
      ) {
         Palette.from(resource)
            .generate()
            .also { palette -> startAnimation(palette) }
      }
      // Returning false lets Glide still place the bitmap into its target.
      return false
   }

   override fun onException(
      e: Exception?,
      model: String?,
      target: Target<Bitmap>?,
      isFirstResource: Boolean
   ) = true
}
