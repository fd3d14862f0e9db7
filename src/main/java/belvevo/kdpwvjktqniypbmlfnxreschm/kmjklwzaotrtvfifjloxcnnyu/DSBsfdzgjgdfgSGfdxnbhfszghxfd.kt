/*
 * Sets up process-wide state before any screen runs. It publishes itself in app, points OkApi at
 * the base URL string, registers route roots with ARouter and then initializes it, and installs a
 * default refresh header. SPUtil, TBHistoryUtil, CompatUtil and ARouterUtil all read app, so none
 * of them work before onCreate.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.OkApi

class DSBsfdzgjgdfgSGfdxnbhfszghxfd : Application() {

    enum class AppBookType { NOVEL_BOOK, COMIC_BOOK }

    override fun onCreate() {
        super.onCreate()
        app = this
        OkApi.baseUrl = getString(R.string.base_url)
        // The generated route roots, registered as the arouter-register plugin does.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        // The registrations run before ARouter.init. The invoke target is null because register is
        // static, and each class name is the shared prefix followed by arouterapi or app.
        listOf("arouterapi", "app").forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$it") }
        ARouter.init(this)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
    }

    companion object {
        lateinit var app: DSBsfdzgjgdfgSGfdxnbhfszghxfd
    }
}
