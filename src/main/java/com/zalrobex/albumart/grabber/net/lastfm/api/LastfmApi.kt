/*
 * Declares Retrofit calls to Last FM's 2.0 web service, each fixing JSON format, autocorrect and
 * the KEY constant in the URL and emitting one parsed response through a Single.
 */
package com.zalrobex.albumart.grabber.net.lastfm.api

import com.zalrobex.albumart.grabber.net.lastfm.model.LastfmAlbumArtResponse
import com.zalrobex.albumart.grabber.net.lastfm.model.LastfmAlbumOnlyResponse
import com.zalrobex.albumart.grabber.net.lastfm.model.LastfmTopAlbumsResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * API Interface for Last FM action methods.
 */
interface LastfmApi {

    /**
     * Looks up one album by album and artist name; the response's album is nullable.
     */
    @Headers("Accept: application/json")
    @GET("http://ws.audioscrobbler.com/2.0/?method=album.getinfo&autocorrect=1&format=json&api_key=$KEY")
    fun getImagesForAlbum(@Query("album") album: String, @Query("artist") artist: String)
            : Single<LastfmAlbumArtResponse>

    /**
     * Lists an artist's top albums, wrapped in a nullable topAlbums.
     */
    @Headers("Accept: application/json")
    @GET("http://ws.audioscrobbler.com/2.0/?method=artist.gettopalbums&autocorrect=1&format=json&api_key=$KEY")
    fun getTopAlbumsForArtist(@Query("artist") artist: String)
            : Single<LastfmTopAlbumsResponse>

    /**
     * Searches by album name alone; Retrofit omits the album parameter when it is null.
     */
    @Headers("Accept: application/json")
    @GET("http://ws.audioscrobbler.com/2.0/?method=album.search&autocorrect=1&format=json&api_key=$KEY")
    fun getImagesForAlbumName(@Query("album") album: String?)
            : Single<LastfmAlbumOnlyResponse>
}
