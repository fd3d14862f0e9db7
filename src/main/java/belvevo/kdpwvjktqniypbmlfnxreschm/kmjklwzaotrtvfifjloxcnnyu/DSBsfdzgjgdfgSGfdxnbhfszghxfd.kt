package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.OkApi

/** The app: points OkApi at the server that R.string.base_url names and opens the routes. */
class DSBsfdzgjgdfgSGfdxnbhfszghxfd : Application() {

    enum class AppBookType { NOVEL_BOOK, COMIC_BOOK }

    override fun onCreate() {
        super.onCreate()
        app = this
        OkApi.baseUrl = getString(R.string.base_url)
        // What the arouter-register plugin injects in a Gradle build: the generated route roots,
        // registered before init so that no dex scan is needed.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        listOf("arouterapi", "app").forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$it") }
        ARouter.init(this)
    }

    companion object {
        lateinit var app: DSBsfdzgjgdfgSGfdxnbhfszghxfd
    }
}
