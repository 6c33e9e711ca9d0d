/*
 * Declares a Retrofit endpoint that fetches Cover Art Archive images for one release, emitted once
 * as a parsed CoverArchiveResponse.
 */
package com.zalrobex.albumart.grabber.net.coverarchive.api

import com.zalrobex.albumart.grabber.net.coverarchive.model.CoverArchiveResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Api used for cover art archive interface
 */
interface CoverArchiveApi {

    /**
     * The absolute URL overrides any Retrofit base URL set for this interface.
     */
    @Headers("Accept: application/json")
    @GET("http://coverartarchive.org/release/{image_path}")
    fun getImagesForMID(@Path("image_path") image: String): Single<CoverArchiveResponse>
}
