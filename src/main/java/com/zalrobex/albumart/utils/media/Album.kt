/*
 * Holds one album's id, names and art path, and makes it Parcelable by hand through a companion
 * CREATOR.
 */
package com.zalrobex.albumart.utils.media

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a unique album.
 */
@SuppressLint("ParcelCreator")
data class Album(val albumId: Long, val albumName: String?,
                 val artistName: String?, val albumArt: String?) : Parcelable {

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel must read them in that same
     * order, since a Parcel stores no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(albumId)
        parcel.writeString(albumName)
        parcel.writeString(artistName)
        parcel.writeString(albumArt)
    }

    companion object CREATOR : Parcelable.Creator<Album> {
        override fun createFromParcel(parcel: Parcel): Album {
            return Album(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Album?> {
            return arrayOfNulls(size)
        }
    }
}
