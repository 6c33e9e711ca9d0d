/*
 * Saves a Bitmap as a JPEG in a Pictures subfolder named by DIR_NAME. save first needs write
 * permission, mounted media and more than 5 MB of free space. It then picks the folder by SDK
 * level, creates the folder if missing and compresses into the named file. Failures are caught and
 * printed rather than thrown, so callers get a File with an empty path instead of an exception.
 */
package com.zalrobex.albumart.utils.io

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * [Bitmap] [Persist] instance. Performs file creation and jpg compression on save
 */

class PersistBitmap : Persist<Bitmap> {

    companion object {
        /**
         * App directory name
         */
        const val DIR_NAME = "GrabIt"
    }

    override fun save(context: Context, persistImage: Bitmap, fileName: String, quality: Int): File {
        // Stays empty unless compression succeeds, and the returned File is built from it, so an
        // empty path signals failure.
        var filePath = ""

        if (hasWritePermission(context) && mediaMounted() && hasFreeMemory()) {
            try {
                val directory =
                    if (Build.VERSION.SDK_INT < 29) {
                        @Suppress("DEPRECATION")
                        File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            ),
                            DIR_NAME
                        )
                    } else {
                        File(
                            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            DIR_NAME
                        )
                    }

                // An existing directory is used as is, a new one must be writable once created
                val success = when {
                    !directory.exists() -> directory.mkdirs() && directory.canWrite()
                    else -> true
                }
                if (success) {
                    // Create a file for subsequent bitmap write...
                    val imageFile = File(directory, fileName)
                    // use closes the stream even if compress throws, and an existing file with the
                    // same name is overwritten.
                    FileOutputStream(imageFile).use { fileOutputStream ->
                        filePath = when (persistImage.compress(
                            Bitmap.CompressFormat.JPEG,
                            quality,
                            fileOutputStream
                        )) {
                            true -> imageFile.absolutePath
                            false -> ""
                        }
                        fileOutputStream.flush()
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
        return File(filePath)
    }

    /**
     * Is there sufficient free memory
     */
    private fun hasFreeMemory(): Boolean {
        @Suppress("DEPRECATION")
        val path = Environment.getExternalStorageDirectory()

        // Integer division turns bytes into whole megabytes, so 5.9 MB free becomes 5 and fails
        // the check below.
        val availableSpace = path.freeSpace / 1024 / 1024

        //Check there is enough free space for jpg compression
        return availableSpace > 5
    }
}
