package com.zalrobex.albumart.grabber.service

/**
 * Result of an album artwork download, with its success flag and the total count
 *
 */
data class DownloadResult(val albumName: String = "", val success: Boolean, val totalCount: Int)
