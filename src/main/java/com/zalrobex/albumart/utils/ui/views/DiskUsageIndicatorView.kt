/*
 * Shows free space on the external storage directory as a horizontal bar followed by a text label,
 * built once by whichever constructor runs. setupView reads total and free bytes, converts both to
 * MiB and passes them to createUsageBar and createText. Without READ_EXTERNAL_STORAGE it adds
 * nothing and the layout stays empty. The bar is a pale container whose single child takes a share
 * of its width equal to free divided by total, and that share also picks the child's colour.
 */
package com.zalrobex.albumart.utils.ui.views

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.zalrobex.albumart.R

class DiskUsageIndicatorView : LinearLayout {

    /**
     * Property initializers run after the super constructor and before each secondary constructor
     * body, so this is already set when setupView reaches createText.
     */
    private val textPadding = resources.getDimension(R.dimen.default_small_margin).toInt()

    constructor(context: Context?) : super(context) {
        setupView(context)
    }

    constructor(context: Context?, attr: AttributeSet?) : super(context, attr) {
        setupView(context)
    }

    constructor(context: Context?, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
        setupView(context)
    }

    private fun setupView(context: Context?) {
        context?.let {
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Dividing twice by 1024 gives whole MiB, e.g. 68,719,476,736 bytes becomes 65536.
                val totalInternalStorage = Environment.getExternalStorageDirectory().totalSpace / 1024 / 1024
                val freeInternalStorage = Environment.getExternalStorageDirectory().freeSpace / 1024 / 1024
                val freeUsageBar = createUsageBar(it, totalInternalStorage, freeInternalStorage)
                val textView = createText(it, totalInternalStorage.toInt(), freeInternalStorage.toInt())
                gravity = Gravity.CENTER_VERTICAL
                addView(freeUsageBar)
                addView(textView)
            }
        }
    }

    private fun createUsageBar(context: Context, total: Long, free: Long): LinearLayout {
        return LinearLayout(context).apply {
            // Width 0 with weight 1 makes the bar take whatever row space the wrap-content text
            // leaves.
            layoutParams = createParams(0, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL or Gravity.START, 1f)
            orientation = HORIZONTAL
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccentPale))
            // With weightSum 1 the child's weight is directly its share of the bar's width; the
            // remainder shows the pale background.
            weightSum = 1f
            addView(createFreeUsageBar(context, freeSpaceWeight(total, free)))
        }
    }

    private fun createFreeUsageBar(context: Context, weight: Float): View {
        return View(context).apply {
            layoutParams = createParams(0, LayoutParams.MATCH_PARENT, Gravity.START, weight)
            // Ranges are checked in order, so exactly 0.05 is red: 3072 free of 65536 MiB gives
            // about 0.047, red; 0.08 is orange; anything above 0.1 uses the accent colour.
            if (weight in 0.0f..0.05f)
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light))
            else if (weight in 0.05f..0.1f)
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_orange_light))
            else setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
    }

    private fun createText(context: Context, total: Int, free: Int): TextView {
        return TextView(context).apply {
            setPadding(textPadding, 0, 0, 0)
            gravity = Gravity.CENTER_VERTICAL
            TextViewCompat.setTextAppearance(this, R.style.normal_text_view_accent)
            layoutParams = createParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL, 0f)
            // The placeholder receives free first, then total, both in MiB.
            val diskText = String.format(context.getString(R.string.settings_disk_usage_placeholder), free, total)
            text = diskText
        }
    }

    private fun freeSpaceWeight(total: Long, free: Long) = free.toFloat() / total

    companion object {
        @JvmStatic
        private fun createParams(width: Int, height: Int, gravity: Int, weight: Float) =
            LayoutParams(width, height, weight).apply { this.gravity = gravity }
    }
}
