package stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import org.robolectric.Robolectric

/**
 * Stand-in for Android's media provider (authority "media"), backed by an in-memory SQLite
 * database. It serves the albums table (_id, album, artist, album_art) and the album-art table
 * (album_id, _data) that the app reads and writes; an album's album_art is the _data of its
 * album-art row, and art for an album that the store does not hold is refused. Every change notifies
 * observers of content://media/external/audio/albumart.
 */
class MediaStoreStandIn : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onConfigure(db: SQLiteDatabase) = db.setForeignKeyConstraintsEnabled(true)

            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT, artist TEXT)")
                db.execSQL("CREATE TABLE albumart (album_id INTEGER PRIMARY KEY REFERENCES albums(_id), _data TEXT)")
                db.execSQL("CREATE VIEW album_info AS SELECT albums._id AS _id, album, artist, _data AS album_art " +
                        "FROM albums LEFT JOIN albumart ON albumart.album_id = albums._id")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
        return true
    }

    /** Adds an album to the albums table, as the device's media scanner would, and returns its id. */
    fun addAlbum(album: String, artist: String): Long =
            db.insert("albums", null, ContentValues().apply { put("album", album); put("artist", artist) })

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                       sortOrder: String?): Cursor? = when {
        uri.path == ALBUMS.path -> db.query("album_info", projection, selection, selectionArgs, null, null, sortOrder)
        else -> null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (uri != ALBUM_ART || values == null) return null
        val id = db.replace("albumart", null, values)
        if (id == -1L) return null
        notifyArtChange()
        return ContentUris.withAppendedId(ALBUM_ART, id)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        if (uri.pathSegments.dropLast(1) != ALBUM_ART.pathSegments) return 0
        val count = db.delete("albumart", "album_id = ?", arrayOf(uri.lastPathSegment))
        if (count > 0) notifyArtChange()
        return count
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null

    override fun shutdown() = db.close()

    private fun notifyArtChange() = context!!.contentResolver.notifyChange(ALBUM_ART, null)

    companion object {
        val ALBUMS: Uri = Uri.parse("content://media/external/audio/albums")
        val ALBUM_ART: Uri = Uri.parse("content://media/external/audio/albumart")

        /** Installs the stand-in as the provider of the "media" authority. */
        fun install(): MediaStoreStandIn = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")

        /**
         * Seeds the albums of a data file (album, artist and the colour of its art, or nothing, per
         * tab-separated line); art is written as a JPEG under [artDir] and inserted as the device
         * would have it. Returns the album ids in file order.
         */
        fun MediaStoreStandIn.seed(context: Context, lines: List<String>, artDir: java.io.File): List<Long> =
                lines.filter { it.isNotBlank() && !it.startsWith("#") }.map { line ->
                    val cells = line.split("\t")
                    val id = addAlbum(cells[0], cells[1])
                    cells.getOrNull(2)?.takeIf { it.isNotBlank() }?.let { colour ->
                        val file = java.io.File(artDir.apply { mkdirs() }, "seed_$id.jpg")
                        file.writeBytes(WebStandIn.image(colour, 300))
                        context.contentResolver.insert(ALBUM_ART, ContentValues().apply {
                            put("album_id", id); put("_data", file.absolutePath)
                        })
                    }
                    id
                }
    }
}
