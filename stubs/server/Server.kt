/** Stand-in for the app's backend, which can't be had: answers OkApi from state in memory, read from data.json. */
package server

import com.google.gson.*
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

object Server {
    private const val PAGE_SIZE = 1
    private var http: HttpServer? = null
    lateinit var data: JsonObject
    private val cards get() = data.getAsJsonArray("cards")

    fun reset() {
        data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
    }

    fun start(baseUrl: String) {
        if (http != null) return
        val uri = URI(baseUrl)
        http = HttpServer.create(InetSocketAddress(uri.host, uri.port), 0).apply {
            createContext("/") { exchange ->
                val form = String(exchange.requestBody.readBytes()).split("&").filter { "=" in it }
                    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                val (code, body) = try {
                    200 to synchronized(Server) { answer(exchange.requestURI.path.drop(1), form) }.toString()
                } catch (e: Exception) {
                    400 to e.toString()
                }
                exchange.sendResponseHeaders(code, 0)
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        }
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun find(array: String, id: String?) = data.getAsJsonArray(array).map { it.asJsonObject }.first { it["id"].asString == id }

    private fun answer(path: String, form: Map<String, String>): JsonElement = when (path) {
        // Page 1: the tabs and each group's first books; page n: the last group's n-th books.
        "library/channel" -> {
            val channel = data.getAsJsonObject("channels").getAsJsonObject(form["channel"])
            val page = form.getValue("page").toInt()
            val groups = channel.getAsJsonArray("groups").map { it.asJsonObject }
            Gson().toJsonTree(mapOf("top_tabs" to if (page == 1) channel["top_tabs"] else JsonArray(),
                "rank_list" to (if (page == 1) groups else groups.takeLast(1)).map { group ->
                    mapOf("name" to group["name"], "list" to group.getAsJsonArray("books").drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { find("books", it.asString) })
                }))
        }
        "book/detail" -> find("books", form["id"])
        "book/star" -> JsonPrimitive(true).also { data.getAsJsonObject("ratings").add(form["id"], Gson().toJsonTree(form)) }
        "book/feedback" -> JsonPrimitive(true).also { data.getAsJsonArray("feedback").add(form["id"]) }
        "user/resetPass" -> JsonPrimitive(true).also { data.addProperty("password", form["pass"]) }
        "gold/bankList" -> Gson().toJsonTree(mapOf("list" to cards.take(form.getValue("pageSize").toInt())))
        "gold/bindBank" -> Gson().toJsonTree(mapOf("id" to (cards.maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1,
            "bankName" to form["bankName"], "cardNo" to form["cardNo"], "status" to 0)).also { cards.add(it) }
        "gold/setBankStatus" -> {
            val card = find("cards", form["id"])
            cards.forEach { it.asJsonObject.addProperty("status", 0) }
            card.addProperty("status", 1)
            JsonPrimitive(true)
        }
        "gold/delBank" -> JsonPrimitive(cards.remove(find("cards", form["id"])))
        else -> error("no such call: $path")
    }
}
