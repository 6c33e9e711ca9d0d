/*
 * Holds album and artist search terms and cleans them before they are used.
 */
package com.zalrobex.albumart.utils.media

class SearchParams(val album: String, val artist: String) {

    fun parseAndGetArtist(): String = parseSearchParam(artist)

    fun parseAndGetAlbum(): String = parseSearchParam(album)

    private fun parseSearchParam(input: String): String {
        return if (input.isNotBlank()) {
            // Strips each character that is neither a word character nor whitespace, so "AC/DC!"
            // becomes "ACDC".
            input.replace("[^\\w\\d\\s]".toRegex(), "")
        } else ""
    }

    fun isValidSearch(): Boolean = parseSearchParam(album).isNotBlank() && parseSearchParam(artist).isNotBlank()
}
