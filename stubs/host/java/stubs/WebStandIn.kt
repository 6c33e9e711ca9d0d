/*
 * Answers each request by host with JSON built from the catalogue or with a drawn JPEG. Responses
 * carry only the fields built here, not the full payloads of the real services, and any host
 * listed in down answers 503 before any routing.
 */
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO

/**
 * Stand-in for the three web services the app calls by absolute URL (Last.fm album.getinfo and
 * album.search, MusicBrainz release search, Cover Art Archive release images) and for the image
 * files their answers point to. One local HTTP server over a small catalogue; the JVM's HTTP proxy
 * settings point the app's unchanged URLs at it.
 */
class WebStandIn(catalogueLines: List<String>) {

    class Entry(val artist: String, val album: String, val onLastfm: Boolean, val mbid: String?,
                val country: String, val hasCoverArt: Boolean, val colour: String)

    private val catalogue = catalogueLines.filter { it.isNotBlank() && !it.startsWith("#") }.map {
        val c = it.split("\t")
        Entry(c[0], c[1], c[2] == "yes", c[3].takeIf { id -> id != "-" }, c[4], c[5] == "yes", c[6])
    }
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /** Hosts that answer 503, as a service that is down would. */
    val down: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())
    /** How long each answer takes, as on a slow network. */
    @Volatile var latencyMillis = 0L
    /** Every URL the app asked for, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        server.start()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.address.port.toString())
    }

    fun stop() {
        server.stop(0)
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val host = uri.host ?: exchange.requestHeaders.getFirst("Host")
        requests.add("$host${uri.rawPath}?${uri.rawQuery ?: ""}")
        Thread.sleep(latencyMillis)
        val query = (uri.rawQuery ?: "").split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to decode(it.substringAfter("=")) }
        val path = uri.path
        when {
            host in down -> send(exchange, 503, "text/plain", "unavailable".toByteArray())
            host.endsWith("audioscrobbler.com") && query["method"] == "album.getinfo" -> json(exchange, albumInfo(query))
            host.endsWith("audioscrobbler.com") && query["method"] == "album.search" -> json(exchange, albumSearch(query))
            host.endsWith("musicbrainz.org") -> json(exchange, releases(query))
            // Images are served directly from this host at 500 px, whereas the Cover Art Archive
            // answers image requests with a redirect to archive.org.
            host.endsWith("coverartarchive.org") && path.endsWith(".jpg") -> imageFor(exchange, path.split("/")[2], 500)
            host.endsWith("coverartarchive.org") -> coverArt(exchange, path.removePrefix("/release/").trim('/'))
            host.endsWith("fastly.net") -> imageFor(exchange, path.substringAfterLast("/").removeSuffix(".jpg"),
                    SIZES[path.split("/")[3]] ?: 300)
            else -> send(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun albumInfo(query: Map<String, String>): Any {
        val entry = catalogue.firstOrNull {
            it.onLastfm && it.album.equals(query["album"], true) && it.artist.equals(query["artist"], true)
        } ?: return mapOf("error" to 6, "message" to "Album not found")
        return mapOf("album" to lastfmAlbum(entry))
    }

    private fun albumSearch(query: Map<String, String>): Any {
        val name = query["album"] ?: ""
        val matches = catalogue.filter { it.onLastfm && name.isNotBlank() && it.album.contains(name, true) }
        return mapOf("results" to mapOf("albummatches" to mapOf("album" to matches.map { lastfmAlbum(it) })))
    }

    private fun lastfmAlbum(entry: Entry) = mapOf("name" to entry.album, "artist" to entry.artist,
            "mbid" to (entry.mbid ?: ""), "image" to SIZES.keys.map { size ->
        mapOf("#text" to "http://lastfm.freetls.fastly.net/i/u/$size/${key(entry)}.jpg", "size" to size)
    })

    /** MusicBrainz search: "artist:<artist>+recording:<album>", scored by how close both names are. */
    private fun releases(query: Map<String, String>): Any {
        val search = query["query"] ?: ""
        val artist = search.substringAfter("artist:").substringBefore("+recording:")
        val album = search.substringAfter("+recording:", "")
        val limit = query["limit"]?.toIntOrNull() ?: 25
        // Each score is 50 times the artist similarity plus 50 times the album similarity, unlike
        // MusicBrainz, whose scores come from its search engine's relevance; limit is also not
        // capped here at MusicBrainz's maximum of 100.
        val found = catalogue.filter { it.mbid != null }
                .map { it to (50 * similarity(it.artist, artist) + 50 * similarity(it.album, album)).toInt() }
                .filter { it.second > 0 }.sortedByDescending { it.second }.take(limit)
        return mapOf("releases" to found.map { (entry, score) ->
            mapOf("id" to entry.mbid, "score" to score, "title" to entry.album, "status" to "Official",
                    "artist-credit" to listOf(mapOf("name" to entry.artist)), "country" to entry.country)
        })
    }

    private fun coverArt(exchange: HttpExchange, mbid: String) {
        if (catalogue.none { it.mbid == mbid && it.hasCoverArt })
            return send(exchange, 404, "text/plain", "No cover art found for release $mbid".toByteArray())
        // Each image entry has only front and image, where the Cover Art Archive also gives types,
        // thumbnails and other fields.
        json(exchange, mapOf("images" to listOf(mapOf("front" to true,
                "image" to "http://coverartarchive.org/release/$mbid/front.jpg"))))
    }

    private fun imageFor(exchange: HttpExchange, key: String, size: Int) {
        val entry = catalogue.firstOrNull { it.mbid == key || key(it) == key }
                ?: return send(exchange, 404, "text/plain", "no image".toByteArray())
        send(exchange, 200, "image/jpeg", image(entry.colour, size))
    }

    private fun json(exchange: HttpExchange, body: Any) =
            send(exchange, 200, "application/json", gson.toJson(body).toByteArray())

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    companion object {
        private val SIZES = linkedMapOf("small" to 34, "medium" to 64, "large" to 174, "extralarge" to 300, "mega" to 600)

        private fun key(entry: Entry) = "${entry.artist}-${entry.album}".lowercase().replace(Regex("[^a-z0-9]+"), "-")

        private fun decode(value: String): String = URLDecoder.decode(value.replace("+", "%2B"), "UTF-8")

        /** 1 for names equal but for case, falling with the edit distance between them; 0 below a half. */
        fun similarity(a: String, b: String): Double {
            val x = a.lowercase()
            val y = b.lowercase()
            if (x.isEmpty() || y.isEmpty()) return 0.0
            var previous = IntArray(y.length + 1) { it }
            for (i in 1..x.length) {
                val current = IntArray(y.length + 1).also { it[0] = i }
                for (j in 1..y.length) {
                    current[j] = minOf(previous[j] + 1, current[j - 1] + 1, previous[j - 1] + if (x[i - 1] == y[j - 1]) 0 else 1)
                }
                previous = current
            }
            val similarity = 1.0 - previous[y.length].toDouble() / maxOf(x.length, y.length)
            return if (similarity < 0.5) 0.0 else similarity
        }

        /** A square JPEG of the given colour, with a darker band across its lower third. */
        fun image(colour: String, size: Int): ByteArray {
            val base = Color.decode(colour)
            val picture = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
            with(picture.createGraphics()) {
                color = base
                fillRect(0, 0, size, size)
                color = base.darker().darker()
                fillRect(0, size * 2 / 3, size, size / 3)
                dispose()
            }
            return ByteArrayOutputStream().also { ImageIO.write(picture, "jpg", it) }.toByteArray()
        }
    }
}
