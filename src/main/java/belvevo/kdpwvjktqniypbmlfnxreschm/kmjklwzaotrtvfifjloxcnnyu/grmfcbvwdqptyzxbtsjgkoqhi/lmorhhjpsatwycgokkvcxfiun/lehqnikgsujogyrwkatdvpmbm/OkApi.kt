/*
 * Wraps OkHttp for the app's form-encoded POST endpoints. Each public method passes a path, form
 * fields and callbacks to one generic post. That method sends the request asynchronously, parses a
 * successful body with Gson into the callback's type, and delivers the result on the main thread
 * only while the owner is not destroyed. baseUrl must be set before the first call.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.*
import java.io.IOException
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.*
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.vmqoyclphazuejucwzmfrdqbk.BookCityType

/**
 * Failures get a code and text: -1 with the exception text for network errors, or the HTTP status
 * with the raw body.
 */
typealias Fail = (Pair<Int, String>) -> Unit

object OkApi {
    lateinit var baseUrl: String
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    /**
     * reified T lets TypeToken capture the full generic type, so ListModel<BankCard> parses with
     * BankCard elements rather than raw maps.
     */
    private inline fun <reified T> post(path: String, owner: LifecycleOwner, noinline success: (T) -> Unit, noinline fail: Fail, vararg form: Pair<String, Any>) {
        val type = object : TypeToken<T>() {}.type
        // Every value goes through toString, so enums send their constant name and page 2 is sent
        // as "2".
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second.toString()) } }.build()
        // OkHttp calls back on a worker thread, so results are posted to the main looper. The
        // lifecycle check runs at that moment, and a result for a destroyed owner is dropped
        // silently.
        val answer = { run: () -> Unit -> main.post { if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) run() }; Unit }
        client.newCall(Request.Builder().url(baseUrl + path).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = answer { fail(-1 to e.toString()) }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response after the whole body has been read as text.
                val text = response.use { it.body!!.string() }
                answer { if (response.isSuccessful) success(Gson().fromJson<T>(text, type)) else fail(response.code to text) }
            }
        })
    }

    fun library_channel(channel: BookCityType, page: Int, owner: LifecycleOwner, success: (ChannelModel) -> Unit, fail: Fail) = post("library/channel", owner, success, fail, "channel" to channel, "page" to page)

    fun book_detail(id: Int, owner: LifecycleOwner, success: (NovelBook) -> Unit, fail: Fail) = post("book/detail", owner, success, fail, "id" to id)

    fun book_feedback(id: Int, owner: LifecycleOwner, success: (Boolean) -> Unit, fail: Fail) = post("book/feedback", owner, success, fail, "id" to id)

    fun bookAttrStar(id: Int, star: Int, type: Int, owner: LifecycleOwner) = post<Boolean>("book/star", owner, {}, {}, "id" to id, "star" to star, "type" to type)

    fun user_resetPass(pass: String, passAgain: String, owner: LifecycleOwner, success: (Boolean) -> Unit, fail: Fail) = post("user/resetPass", owner, success, fail, "pass" to pass, "passAgain" to passAgain)

    fun gold_bankList(pageSize: Int, owner: LifecycleOwner, success: (ListModel<BankCard>) -> Unit) = post("gold/bankList", owner, success, {}, "pageSize" to pageSize)

    fun gold_bindBank(bankName: String, cardNo: String, owner: LifecycleOwner, success: (BankCard) -> Unit, fail: Fail) = post("gold/bindBank", owner, success, fail, "bankName" to bankName, "cardNo" to cardNo)

    fun gold_setBankStatus(id: String, owner: LifecycleOwner, success: (Boolean) -> Unit, fail: Fail) = post("gold/setBankStatus", owner, success, fail, "id" to id)

    fun gold_delBank(id: String, owner: LifecycleOwner, success: (Boolean) -> Unit, fail: Fail = {}) = post("gold/delBank", owner, success, fail, "id" to id)
}
