/*
 * Gives the presenter the view it shows when the list is empty.
 */
package com.zalrobex.albumart.grabber.fragment.all

import android.view.View

interface AlbumArtAllView {
  val backgroundView: View
}
