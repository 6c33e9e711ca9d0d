package com.zalrobex.albumart.grabber.net

import com.zalrobex.albumart.grabber.net.matching.MatchingPolicy
import com.zalrobex.albumart.utils.media.SearchParams

import io.reactivex.Observable

/**
 * Results come as a stream rather than a list, so callers can handle each URL as soon as it is
 * found.
 */
interface Find {

        /**
         * Gets matching image URLs for search parameters
         * for the specified [MatchingPolicy]
         *
         * @param params to match
         * @param policy matching policy
         *
         * @return URLs of artwork
         */
        fun findAlbumArt(params: SearchParams, policy: MatchingPolicy): Observable<String>

}
