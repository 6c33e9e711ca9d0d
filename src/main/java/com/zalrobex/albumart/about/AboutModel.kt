/*
 * Turns two string-array resources into the rows of the About screen's expandable list. Each
 * heading is paired with the content at the same index and a fixed icon.
 */
package com.zalrobex.albumart.about

import android.content.Context
import com.zalrobex.albumart.R
import com.zalrobex.albumart.base.BaseModel
import com.zalrobex.albumart.di.module.AlbumArtApplicationModule
import com.zalrobex.albumart.di.scope.ApplicationScope
import com.zalrobex.albumart.utils.ui.expandableadapter.AdapterItem
import com.zalrobex.albumart.utils.ui.expandableadapter.AdapterItem.GroupType
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Named

@ApplicationScope
class AboutModel @Inject constructor(@param:Named(AlbumArtApplicationModule.APP_CONTEXT) private val context: Context) : BaseModel() {

  fun getAdapterItems(): LinkedList<AdapterItem> {
    var adapterItems = LinkedList<AdapterItem>()
    val headingsArray = context.resources.getStringArray(R.array.about_headings_array)
    val contentsArray = context.resources.getStringArray(R.array.about_headings_content_array)

    // If the two arrays differ in length, the list comes back empty rather than pairing mismatched
    // entries.
    if (headingsArray.size == contentsArray.size) {
      // Icons are matched by index, so headingsArray must have at most four entries or iconIds[i]
      // throws.
      val iconIds = intArrayOf(R.drawable.ic_help, R.drawable.ic_privacy_policy, R.drawable.ic_terms_conditions,
          R.drawable.ic_changelog)
      // Each heading becomes a PARENT item that holds exactly one CHILD item with the matching
      // content and no icon.
      headingsArray.forEachIndexed { i, headingText ->
        adapterItems.add(AdapterItem(GroupType.PARENT, headingText, iconIds[i],
            AdapterItem(GroupType.CHILD, contentsArray[i], null, null)))
      }
    }
    return adapterItems
  }

  override fun unbind(isChangingConfigurations: Boolean) {
  }
}
