/**
 * Stand-in for the app's backend, which can't be had: an HTTP server on loopback that answers each
 * OkApi call from state kept in memory, first read from data.json beside this file. Requests are
 * form POSTs; answers are JSON, or HTTP 400 with a message.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

object Server {
    /** Books that a channel page holds per group. */
    const val PAGE_SIZE = 3
    private var http: HttpServer? = null
    lateinit var data: JsonObject
    val books get() = data.getAsJsonArray("books").map { it.asJsonObject }
    val cards get() = data.getAsJsonArray("cards")
    val ratings = JsonObject()
    val feedback = JsonArray()
    var password: String? = null

    /** Loads the state afresh from data.json. */
    fun reset() {
        data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
        ratings.entrySet().clear()
        feedback.asList().clear()
        password = null
    }

    /** Listens at the host and port of [baseUrl]; the state stays across stop and start. */
    fun start(baseUrl: String) {
        if (http != null) return
        if (!::data.isInitialized) reset()
        val uri = URI(baseUrl)
        http = HttpServer.create(InetSocketAddress(uri.host, uri.port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun handle(exchange: HttpExchange) {
        val form = String(exchange.requestBody.readBytes()).split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val (code, body) = try {
            synchronized(this) { 200 to answer(exchange.requestURI.path.removePrefix("/"), form).toString() }
        } catch (e: Exception) {
            400 to e.message.orEmpty()
        }
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun book(id: String?) = books.firstOrNull { it["id"].asString == id } ?: error("no book $id")

    private fun card(id: String?) = cards.firstOrNull { it.asJsonObject["id"].asString == id }?.asJsonObject ?: error("no card $id")

    private fun answer(path: String, form: Map<String, String>): JsonElement = when (path) {
        // Page 1: the tabs and each group's first books; page n: the last group's n-th books.
        "library/channel" -> {
            val channel = data.getAsJsonObject("channels").getAsJsonObject(form["channel"]) ?: error("no channel")
            val page = form.getValue("page").toInt()
            val groups = channel.getAsJsonArray("groups").map { it.asJsonObject }
            fun group(g: JsonObject, from: Int) = JsonObject().apply {
                add("name", g["name"])
                add("list", JsonArray().apply { g.getAsJsonArray("books").drop(from).take(PAGE_SIZE).forEach { add(book(it.asString)) } })
            }
            JsonObject().apply {
                add("top_tabs", if (page == 1) channel["top_tabs"] else JsonArray())
                add("rank_list", JsonArray().apply {
                    if (page == 1) groups.forEach { add(group(it, 0)) } else add(group(groups.last(), (page - 1) * PAGE_SIZE))
                })
            }
        }
        "book/detail" -> book(form["id"]).deepCopy().apply { remove("text") }
        "book/text" -> book(form["id"])["text"]
        "book/star" -> {
            book(form["id"])
            ratings.add(form["id"], JsonObject().apply { addProperty("star", form["star"]!!.toInt()); addProperty("type", form["type"]!!.toInt()) })
            JsonPrimitive(true)
        }
        "book/feedback" -> JsonPrimitive(true).also { feedback.add(book(form["id"])["id"]) }
        "user/resetPass" -> {
            password = form.getValue("pass")
            JsonPrimitive(true)
        }
        "gold/bankList" -> JsonObject().apply { add("list", JsonArray().apply { cards.take(form.getValue("pageSize").toInt()).forEach { add(it) } }) }
        "gold/bindBank" -> {
            require(!form["cardNo"].isNullOrBlank()) { "请输入银行卡号" }
            JsonObject().apply {
                addProperty("id", (cards.maxOfOrNull { it.asJsonObject["id"].asInt } ?: 0) + 1)
                addProperty("bankName", form["bankName"])
                addProperty("cardNo", form["cardNo"])
                addProperty("status", if (cards.isEmpty) 1 else 0)
                cards.add(this)
            }
        }
        "gold/setBankStatus" -> {
            val card = card(form["id"])
            cards.forEach { it.asJsonObject.addProperty("status", 0) }
            card.addProperty("status", 1)
            JsonPrimitive(true)
        }
        "gold/delBank" -> JsonPrimitive(cards.remove(card(form["id"])))
        else -> error("no such call: $path")
    }
}
