// Stand-in for the films API, which can't be reached here: an HTTP server on this machine that
// answers KinoApi's search with the films of stubs/catalog.json whose title holds the query, any
// case, and serves their posters from stubs/posters.
package su.calritra.kinolentatv

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicInteger

class FilmsApiStub {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://127.0.0.1:${server.address.port}/"
    val searches = AtomicInteger()

    init {
        val type = object : TypeToken<List<Film>>() {}.type
        val catalog: List<Film> = Gson().fromJson(File("stubs/catalog.json").readText(), type)
        server.createContext("/search") { exchange ->
            searches.incrementAndGet()
            val query = URLDecoder.decode(exchange.requestURI.rawQuery.substringAfter("query="), "UTF-8")
            val films = catalog.filter { it.title.contains(query, ignoreCase = true) }
                .map { it.copy(poster = url + it.poster) }
            reply(exchange, "application/json", Gson().toJson(films).toByteArray())
        }
        server.createContext("/posters/") { exchange ->
            reply(exchange, "image/png", File("stubs" + exchange.requestURI.path).readBytes())
        }
        server.start()
    }

    private fun reply(exchange: HttpExchange, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    fun stop() = server.stop(0)
}
