/*
 * Retrofit service that searches MusicBrainz releases, at most 15 per call, and emits the parsed
 * JSON response once through an RxJava Single.
 */
package com.zalrobex.albumart.grabber.net.musicbrainz.api

import com.zalrobex.albumart.grabber.net.musicbrainz.model.MusicBrainzResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface MusicBrainzApi {

    /**
     * With encoded = true, Retrofit sends the query unescaped, so callers must URL-encode it
     * themselves.
     */
    @GET("http://musicbrainz.org/ws/2/release/?fmt=json&limit=15")
    @Headers("Accept: application/json")
    fun getMIDList(@Query(value = "query",
            encoded = true)
                   query: String): Single<MusicBrainzResponse>

}
