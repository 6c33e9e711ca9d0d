package com.zalrobex.albumart.utils.io

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat
import java.io.File

/**
 * Is write permission available
 */
fun hasWritePermission(context: Context): Boolean {
    // Checks only the runtime grant state, so it is false until the user has granted the
    // permission.
    return (ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED)
}

fun hasReadPermission(context: Context): Boolean {
    return (ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED)
}

/**
 * is external media mounted
 */
@Suppress("DEPRECATION")
fun mediaMounted(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

/**
 * Is external storage available to create new file
 */
fun canCreateNewFile() = try {
    //Create and delete a temporary file in the app directory
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    // Same folder name as PersistBitmap.DIR_NAME, so the probe tests the folder that images are
    // saved into.
    val file = File(dir, "GrabIt")
    if (!file.exists()) {
        file.mkdirs()
    }

    val fileName = File(file, "test.tmp")
    fileName.createNewFile()
    // The result is whether the probe file could be deleted. Any exception yields false.
    fileName.delete()
} catch (e: Exception) {
    e.printStackTrace()
    false
}
