/*
 * Holds the Last FM key spliced into each LastfmApi request URL.
 */
package com.zalrobex.albumart.grabber.net.lastfm.api

const val KEY = "YOUR_LASTFM_API_KEY"
