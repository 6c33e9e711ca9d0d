/*
 * A temp-image load stage; the model sets tempImage only with LOADED.
 */
package com.zalrobex.albumart.grabber

import java.io.File

class LoadState(val tempImage: File?, val type: Type) {

    enum class Type {
        WAITING, LOADING, LOADED, LOAD_ERROR
    }
}
