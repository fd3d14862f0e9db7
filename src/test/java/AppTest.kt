package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ihnqmbbapnwxjylkeaxofryoc.*
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.syanjpkivxubwmpmwsjvlerxt.*
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.syanjpkivxubwmpmwsjvlerxt.gthwtafzmxfnjpoidepbwsbxi.PostDetailBindingFactory
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe.xwivluckoahmveuzptscqrnlb.BankMycardsFragment
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.*
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lhgqgjlotrbfovztdxnxsfbpa.SPUtil
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.vspxcilenijarpyczqqtfwrxk.kasfogprmznqgbwehvtwrplsu.nazjkpitmjwvegzekxbdnlrly.ReadBookActivity
import server.Server
import java.time.Duration

/** Drives the app under Robolectric against the server stand-in, as a user does. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()
    val url get() = app.getString(R.string.base_url)
    val toast: String? get() = ShadowToast.getTextOfLatestToast()
    val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun startServer() {
        Server.reset()
        Server.start(url)
        // ARouter keeps the context of its first init, the first test's application.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
    }

    @After
    fun closeActivities() = opened.forEach { it.pause().stop().destroy() }

    /** Opens the app from its launcher intent. */
    fun launch(): MainActivity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).also { opened.add(it) }.setup().get()

    /** Opens the activity that the app started last. */
    fun <T : Activity> next(): T = open(shadowOf(app).nextStartedActivity)

    fun reader(id: Int): ReadBookActivity = open(Intent(app, ReadBookActivity::class.java).putExtra("bookId", id))

    /** The page that a fragment-host activity shows. */
    @Suppress("UNCHECKED_CAST")
    fun <T> page(host: Activity) = (host as AppCompatActivity).supportFragmentManager.fragments[0] as T

    @Suppress("UNCHECKED_CAST")
    fun <T> dialog(host: Activity, tag: String) = (host as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag) as T

    /** Runs the main thread's work that is due [ms] on. */
    fun later(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun waitFor(done: () -> Boolean) {
        repeat(200) {
            later(50)
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /** The texts that [view] shows. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

class BookCityTest : AppTest() {
    /** Also the README's start: prints what the first screen shows. */
    @Test
    fun launcherShowsBoyChannelAndABookOpensItsIntroduction() {
        val main = launch()
        waitFor { main.boyFragment.listAdapter2.data.isNotEmpty() }
        val screen = texts(main.window.decorView)
        println("First screen: $screen")
        assertEquals(listOf("排行", "完本", "分类", "主编推荐", "星河剑主", "青山"), screen.subList(5, 11))
        main.findViewById<ViewGroup>(R.id.books).getChildAt(1).performClick()
        val introduce: BookIntroduceActivity = next()
        waitFor { texts(introduce.binding.root) == listOf("都市神医", "白鹿", "都市", "一手医术，行走都市。", "开始阅读") }
        introduce.binding.btnRead.performClick()
        assertEquals(2, shadowOf(app).nextStartedActivity.getIntExtra("bookId", 0))
    }

    @Test
    fun loadMoreAppendsToLastGroupRefreshGoesBackAndFailureKeepsList() {
        val boy = launch().boyFragment
        val sizes = { boy.listAdapter2.data.map { it.list.size } }
        val layout = boy.binding!!.smartRefreshLayout
        for (expected in listOf(listOf(2, 4), listOf(2, 5))) {
            waitFor { sizes().isNotEmpty() }
            layout.autoLoadMore()
            waitFor { sizes() == expected }
        }
        layout.autoRefresh()
        waitFor { sizes() == listOf(2, 2) }
        Server.stop()
        layout.autoLoadMore()
        waitFor { !layout.isLoading }
        assertEquals(listOf(2, 2), sizes())
    }
}

class ReaderTest : AppTest() {
    fun loaded(id: Int) = reader(id).also { reader -> waitFor { reader.book != null } }

    fun ReadBookActivity.introduce(): ReadIntroduceDialog {
        binding.btnIntroduce.performClick()
        later()
        return dialog(this, "ReadIntroduceDialog")
    }

    @Test
    fun introductionSheetShowsBookAndActs() {
        val reader = loaded(1)
        assertEquals("山风吹过石阶，少年握紧了剑。", reader.binding.tvContent.text)
        reader.binding.tvContent.performClick()
        val sheet = reader.introduce()
        assertEquals(listOf("星河剑主", "青山", "玄幻"), texts(sheet.binding.root).take(3))
        reader.binding.tvContent.performClick()
        assertEquals(1 to false, reader.bottomDialog to reader.binding.menu.isShown)
        sheet.binding.novelBottommenuSetting.performClick()
        later()
        assertEquals(0 to true, reader.bottomDialog to reader.binding.menu.isShown)
        assertEquals(1, shadowOf(app).nextStartedActivity.getIntExtra("bookId", 0))
        reader.introduce().binding.llFeedback.performClick()
        waitFor { toast == "反馈成功" && Server.data["feedback"].toString() == "[\"1\"]" }
    }

    @Test
    fun shareReadsOnOrShares() {
        val reader = loaded(1)
        for (choice in listOf(0, 1)) {
            reader.binding.tvContent.performClick()
            reader.introduce().binding.llShare.performClick()
            later()
            val share = dialog
            share.listView.performItemClick(null, choice, 0)
            later()
            assertEquals(false to (choice == 1), share.isShowing to reader.binding.menu.isShown)
        }
        val sent = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("星河剑主", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun ratingFollowsBarAndIsSent() {
        val reader = loaded(1)
        reader.binding.btnStar.performClick()
        later()
        val star: ReadStarDialog = dialog(reader, "ReadStarDialog")
        star.binding.rating.rating = 8f
        assertEquals("您的评分: 8分", star.binding.score.text)
        star.binding.ok.performClick()
        waitFor { Server.data["ratings"].toString() == """{"1":{"id":"1","star":"8","type":"1"}}""" }
    }

    @Test
    fun failedLoadOffersReload() {
        Server.stop()
        val reader = reader(1)
        waitFor { dialog<ReadReloadDialog?>(reader, "ReadReloadDialog") != null }
        val reload: ReadReloadDialog = dialog(reader, "ReadReloadDialog")
        val button = reload.binding.btnReload
        button.performClick()
        assertTrue(!button.isEnabled && reload.binding.tvReloading.isShown)
        waitFor { button.isEnabled && !reload.binding.tvReloading.isShown }
        Server.start(url)
        button.performClick()
        waitFor { reader.book != null && !reload.isAdded }
    }
}

class HistoryTest : AppTest() {
    /** Newest first, one entry per book. */
    @Test
    fun listsBooksReadAndReopensThem() {
        val main = launch()
        main.binding.btnHistory.performClick()
        val history = main.historyFragment.listAdapter.data
        assertEquals(0, history.size)
        for (id in listOf(1, 2, 1)) reader(id).let { waitFor { it.book != null } }
        main.binding.btnHistory.performClick()
        later()
        assertEquals(listOf(1, 2), history.map { it.id })
        main.historyFragment.binding!!.recyclerview.getChildAt(1).performClick()
        assertEquals(2, shadowOf(app).nextStartedActivity.getIntExtra("bookId", 0))
    }
}

class ScreenMaskTest : AppTest() {
    fun settings(): ScreenMaskSettingActivity = open(Intent(app, ScreenMaskSettingActivity::class.java))

    fun mask(activity: Activity) = (activity.window.decorView.foreground as ColorDrawable).color.toUInt().toString(16)

    @Test
    fun switchesAndBarSaveAndMaskFollows() {
        val main = launch()
        main.binding.btnMask.performClick()
        val settings: ScreenMaskSettingActivity = next()
        settings.binding.sbEyeProtectionMode.performClick()
        later()
        assertEquals("50ff9600", mask(main))
        val bar = settings.binding.seekEyeProtection
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 70, true)
        later()
        assertEquals("70%" to "8cff9600", settings.binding.tvEyeProtectionValue.text.toString() to mask(main))
        settings.binding.btnEyeProtectionDefault.performClick()
        settings.binding.sbNightMode.performClick()
        later()
        assertEquals("96000000", mask(main))
        assertEquals(listOf("夜间模式", "40%"), texts(settings().window.decorView).let { listOf(it[1], it[6]) })
        assertTrue(SPUtil.get_sp_config_mode_night() && SPUtil.get_sp_config_mode_eye_protection())
    }

    @Test
    fun restoringStateAndCodeProgressSaveAndPostNothing() {
        SPUtil.put_sp_config_mode_night(true)
        SPUtil.put_sp_config_mode_eye_protection_value(70)
        var posts = 0
        for (key in listOf("SETTING_MODE_NIGHT_SWITCH", "SETTING_MODE_EYE_PROTECTION_CHANGED")) LiveEventBus.get<Boolean>(key).observeForever { posts++ }
        val settings = settings()
        settings.binding.seekEyeProtection.progress = 20
        later()
        assertTrue(settings.binding.sbNightMode.isChecked)
        assertEquals(listOf(0, 70), listOf(posts, SPUtil.get_sp_config_mode_eye_protection_value()))
    }

    @Test
    fun updateDialogShowsModel() {
        settings().showUpdateDialog(ConfigVersionModel("2.0", "修复了已知问题", "http://localhost/app.apk"))
        later()
        assertEquals("修复了已知问题", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        later()
        assertEquals("http://localhost/app.apk", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun postDetailBindingIsContentOnlyWhenAsked() {
        val main = launch()
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        PostDetailBindingFactory(main, false)()
        assertSame(main.binding.root, content.getChildAt(0))
        assertSame(PostDetailBindingFactory(main, true)().root, content.getChildAt(0))
    }
}

class PasswordTest : AppTest() {
    lateinit var host: Activity
    val waiting get() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Before
    fun openPage() {
        launch().binding.btnPassword.performClick()
        host = next<UserActionActivity>()
    }

    fun submit(pass: String, again: String) {
        later()
        host.findViewById<EditText>(R.id.editPass).setText(pass)
        host.findViewById<EditText>(R.id.editPassAgain).setText(again)
        host.findViewById<View>(R.id.btnConfirm).performClick()
        page<androidx.fragment.app.Fragment>(host).childFragmentManager.executePendingTransactions()
    }

    @Test
    fun setsPasswordAndCloses() {
        submit("123456", "123456")
        assertTrue(waiting)
        waitFor { host.isFinishing }
        assertEquals("设置成功" to "123456", toast to Server.data["password"].asString)
    }

    @Test
    fun checksFieldsAndIgnoresQuickSecondTap() {
        for ((pass, again, message) in listOf(Triple("", "123456", "密码不能为空"), Triple("123456", "", "密码不能为空"),
                Triple("12345", "12345", "请输入最不小于6位数密码"), Triple("123456", "654321", "两次密码不一致"))) {
            submit(pass, again)
            assertEquals(message, toast)
        }
        host.findViewById<EditText>(R.id.editPassAgain).setText("123456")
        host.findViewById<View>(R.id.btnConfirm).performClick()
        later()
        assertFalse(waiting)
    }

    @Test
    fun failureKeepsPageOpen() {
        Server.stop()
        submit("123456", "123456")
        waitFor { !waiting }
        assertFalse(host.isFinishing)
    }
}

class BankCardsTest : AppTest() {
    lateinit var page: BankMycardsFragment
    val shown get() = page.listAdapter.data.map { it.id to it.status }
    val stored get() = Server.data["cards"].asJsonArray.map { it.asJsonObject["id"].asInt to it.asJsonObject["status"].asInt }

    @Before
    fun openPage() {
        launch().binding.btnCards.performClick()
        page = page(next())
        waitFor { shown.isNotEmpty() && !page.binding!!.progressBar.isShown }
    }

    fun tap(position: Int, id: Int) {
        page.binding!!.recyclerview.getChildAt(position).findViewById<View>(id).performClick()
        later()
    }

    @Test
    fun listsCardsAndABoundCardAfterReload() {
        assertEquals(listOf("工商银行 6222 **** 1234", "默认", "删除"), texts(page.binding!!.recyclerview).take(3))
        page.binding!!.textview.performClick()
        val bind: BankActionActivity = next()
        val form = page<androidx.fragment.app.Fragment>(bind).requireView() as ViewGroup
        (form.getChildAt(1) as EditText).setText("6225 **** 0000")
        form.getChildAt(2).performClick()
        waitFor { shown.size == 3 && bind.isFinishing }
    }

    @Test
    fun setDefaultLeavesOneDefault() {
        var changed: BankCard? = null
        LiveEventBus.get<BankCard>("bankCard_Change").observeForever { changed = it }
        tap(1, R.id.bank_setdefault)
        waitFor { changed != null }
        assertEquals(listOf(1 to 0, 2 to 1), shown)
        assertEquals(shown, stored)
    }

    @Test
    fun deleteAsksFirst() {
        for (button in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)) {
            tap(0, R.id.bank_delete)
            assertEquals("确定删除?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(button).performClick()
            later()
        }
        waitFor { shown.size == 1 }
        assertEquals(listOf(2 to 0), stored)
    }
}
