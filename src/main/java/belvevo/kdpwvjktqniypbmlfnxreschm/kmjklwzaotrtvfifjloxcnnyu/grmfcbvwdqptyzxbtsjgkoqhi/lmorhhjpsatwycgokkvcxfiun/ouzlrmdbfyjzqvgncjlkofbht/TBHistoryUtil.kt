/*
 * Keeps reading history as one JSON list of NovelBook in private preferences, newest first.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.ouzlrmdbfyjzqvgncjlkofbht

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.DSBsfdzgjgdfgSGfdxnbhfszghxfd
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.NovelBook

object TBHistoryUtil {
    private val sp get() = DSBsfdzgjgdfgSGfdxnbhfszghxfd.app.getSharedPreferences("tb_history", Context.MODE_PRIVATE)

    /**
     * A missing key gives Gson null, which parses to null, so the result falls back to an empty
     * list.
     */
    fun findAllWithMap(): MutableList<NovelBook> =
        Gson().fromJson(sp.getString("books", null), object : TypeToken<MutableList<NovelBook>>() {}.type) ?: ArrayList()

    fun save(book: NovelBook) {
        val books = findAllWithMap()
        // Dropping the same id before inserting at 0 keeps one entry per book: saving 7 into [3,
        // 7, 5] gives [7, 3, 5].
        books.removeAll { it.id == book.id }
        books.add(0, book)
        sp.edit().putString("books", Gson().toJson(books)).apply()
    }
}
