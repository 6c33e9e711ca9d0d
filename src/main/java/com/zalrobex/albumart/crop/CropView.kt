/*
 * Callbacks the crop presenter calls: save state, load state, and the temp image file once it is
 * ready.
 */
package com.zalrobex.albumart.crop

import com.zalrobex.albumart.grabber.LoadState
import com.zalrobex.albumart.grabber.SaveState
import java.io.File

interface CropView {

    fun onSaveStateUpdate(state: SaveState)
    fun onLoadStateUpdate(type: LoadState.Type)
    fun onTempImageAvailable(tempImage: File)
}
