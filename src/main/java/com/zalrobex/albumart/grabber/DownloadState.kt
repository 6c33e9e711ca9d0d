/*
 * Stages of a single album art download, published on the download subject.
 */
package com.zalrobex.albumart.grabber

enum class DownloadState {
    IDLE,
    START,
    OBSERVING,
    STOPPED,
    ERROR
}
