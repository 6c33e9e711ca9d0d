/*
 * Defines a saver that writes a T to a named file and returns that file.
 */
package com.zalrobex.albumart.utils.io

import android.content.Context
import java.io.File

interface Persist<in T> {

    fun save(context: Context, persistImage: T, fileName: String, quality: Int): File
}
