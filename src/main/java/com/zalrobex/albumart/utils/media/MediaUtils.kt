package com.zalrobex.albumart.utils.media

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.zalrobex.albumart.utils.io.hasWritePermission
import java.io.File

val MEDIASTORE_ALBUM_ART_URL: Uri = Uri.parse("content://media/external/audio/albumart")
val MEDIASTORE_ALBUM_ART_UPDATE_URL: Uri = Uri.parse("album_art")

/**
 * Retrieves all albums sorted by album name, ignoring case.
 */
fun getAlbumArtList(context: Context, missingOnly: Boolean): List<Album> =
    getAlbumArtList(context, missingOnly, null, null, "album COLLATE NOCASE")

/**
 * Utility method to retrieve a list of albums matching [where] and [whereArgs], ordered by [sort]. If
 * [missingOnly] = true only albums whose album art file doesn't exist are added. If [missingOnly] = false
 * all matching albums are added, including those albums with existing album art.
 */
fun getAlbumArtList(
    context: Context,
    missingOnly: Boolean,
    where: String?,
    whereArgs: Array<String>?,
    sort: String
): List<Album> {
    val albumArtList = mutableListOf<Album>()

    // Without write permission an empty list is returned and no query is made.
    if (hasWritePermission(context)) {
        context.contentResolver.query(
            MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM,
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums.ALBUM_ART
            ),
            where, whereArgs, sort
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    when {
                        missingOnly -> {
                            // A null art column becomes "" through getString, and File("") never
                            // exists, so albums with no art path are counted as missing.
                            if (!File(getString(cursor, MediaStore.Audio.Albums.ALBUM_ART)).exists()) {
                                albumArtList.add(
                                    Album(
                                        getLong(cursor, MediaStore.Audio.Albums._ID),
                                        getString(cursor, MediaStore.Audio.Albums.ALBUM),
                                        getString(cursor, MediaStore.Audio.Albums.ARTIST),
                                        getString(cursor, MediaStore.Audio.Albums.ALBUM_ART)
                                    )
                                )
                            }
                        }
                        else -> {
                            albumArtList.add(
                                Album(
                                    getLong(cursor, MediaStore.Audio.Albums._ID),
                                    getString(cursor, MediaStore.Audio.Albums.ALBUM),
                                    getString(cursor, MediaStore.Audio.Albums.ARTIST),
                                    getString(cursor, MediaStore.Audio.Albums.ALBUM_ART)
                                )
                            )
                        }
                    }
                } while (cursor.moveToNext())
            }
        }
    }
    return albumArtList
}

/**
 * Returns an album art url for the supplied album id
 */
fun getAlbumArt(albumId: Long, context: Context): String? {
    if (hasWritePermission(context)) {
        context.contentResolver.query(
            MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Albums.ALBUM_ART),
            "_id=?", arrayOf(albumId.toString()), null
        )?.let { cursor ->
            return cursor.use {
                if (it.moveToFirst()) {
                    // A row with null art yields "", while no matching row yields null.
                    return@use getString(it, MediaStore.Audio.Albums.ALBUM_ART)
                }
                return@use null
            }
        }
    }
    return null
}

/**
 * Utility method to update MediaStore content resolver entry for the supplied [albumId] and [imageFile]. Any
 * existing album art for the supplied [albumId] is removed first, then the new image path is added to the
 * MediaStore album art table. If the [ContentResolver] insert is unsuccessful, [imageFile] is deleted.
 *
 * @return [Boolean] indicating success
 */
fun updateMediaStoreAlbumArt(albumId: Long, imageFile: File, context: Context): Boolean {
    var success = false
    if (hasWritePermission(context) && imageFile.exists()) {
        // The old art is removed before the insert and is not restored if the insert fails.
        removeMediaStoreAlbumArt(context, albumId)

        val newAlbumArtCV = ContentValues().apply {
            put(MediaStore.Audio.Media.ALBUM_ID, albumId)
            put(MediaStore.MediaColumns.DATA, imageFile.absolutePath)
        }
        // A null Uri from insert counts as failure.
        success =
            context.contentResolver.insert(MEDIASTORE_ALBUM_ART_URL, newAlbumArtCV) != null

        if (!success) {
            // Deletes the saved image so that a failed insert leaves no unreferenced file.
            imageFile.delete()
        }
    }
    return success
}

/**
 * Utility method to remove any existing media store album art for the supplied [albumId]. If the existing
 * album art file is writable and used by a single album only, the local file is deleted. The MediaStore
 * entry is then removed
 *
 * @return [Boolean] indicating success
 */
fun removeMediaStoreAlbumArt(context: Context, albumId: Long): Boolean {
    // Nothing happens and false is returned when the album has no row or its art path is null.
    existingAlbumArt(context, albumId)?.let { existingArtPath ->
        File(existingArtPath)
            .takeIf { file ->
                file.exists() && file.canWrite()
                        && singleUsage(file.absolutePath, context)
            }
            ?.let { file ->
                file.delete()
            }
        val deletedRows = context.contentResolver.delete(
            ContentUris.withAppendedId(
                MEDIASTORE_ALBUM_ART_URL, albumId
            ), null, null
        )
        // True only when exactly one row was deleted.
        return 1 == deletedRows
    }
    return false
}

/**
 * Utility method to determine if there is a single entry using the supplied [absolutePath] in the MediaStore
 *
 * @return [Boolean] that is true if there is only one instance.
 */
fun singleUsage(absolutePath: String?, context: Context): Boolean =
    context.contentResolver.query(
        MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Audio.Albums._ID), "album_art=?", arrayOf(absolutePath), null
    )?.let {
        // Zero or several albums sharing the path both give false, as does a null cursor.
        return@let it.use { cursor ->
            return@use cursor.count == 1
        }
    } ?: false

/**
 * Utility method to retrieve a path representing existing album art for the supplied [albumId].
 *
 * @return [String] repesenting the imagePath.
 */
private fun existingAlbumArt(context: Context, albumId: Long): String? {
    // -1 is treated as "no album" and skips the query.
    if (albumId != -1L) {
        context.contentResolver.query(
            MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Albums.ALBUM_ART),
            "_id=?", arrayOf(albumId.toString()), null
        )?.let { cursor ->
            return cursor.use {
                if (it.moveToFirst()) {
                    // Unlike the getString helper, a null column stays null here. A missing column
                    // throws IllegalArgumentException.
                    val path = it.getString(
                        it.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM_ART)
                    )
                    return@use path
                }
                return@use null
            }
        }
    }
    return null
}
