package com.zalrobex.albumart.grabber.net.lastfm.model

/**
 * Image sizes as Last.fm writes them in the "size" field of an image.
 */
enum class ImageSizes(private val size: String) {
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large"),
    EXTRA_LARGE("extralarge"),
    MEGA("mega");

    override fun toString() = size
}
