package com.zalrobex.albumart.grabber.service

/**
 * Status of the download
 */
enum class DownloadState {
    /**
     * IDLE accepts a new download request; DOWNLOADING makes further requests be ignored.
     */
    IDLE, DOWNLOADING
}
