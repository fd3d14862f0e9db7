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
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.vspxcilenijarpyczqqtfwrxk.kasfogprmznqgbwehvtwrplsu.nazjkpitmjwvegzekxbdnlrly.*
import server.Server
import java.time.Duration

/** Drives the app under Robolectric against the server stand-in, as a user does. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()
    val url get() = app.getString(R.string.base_url)
    val toast: String? get() = ShadowToast.getTextOfLatestToast()
    val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog
    val started: Intent get() = shadowOf(app).nextStartedActivity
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

    /** Opens [intent], by default the one that the app started last. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent = started): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).also { opened.add(it) }.setup().get()

    /** Opens the app from its launcher intent. */
    fun launch(): MainActivity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    fun reader(id: Int): ReadBookActivity = open(Intent(app, ReadBookActivity::class.java).putExtra("bookId", id))

    @Suppress("UNCHECKED_CAST")
    fun <T> fragment(host: Activity, tag: String? = null) = (host as AppCompatActivity).supportFragmentManager.run {
        if (tag == null) fragments[0] else findFragmentByTag(tag)
    } as T

    /** Runs the main thread's work that is due a second on. */
    fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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
    fun launcherShowsBoyChannelThatPagesAndOpensBooks() {
        val main = launch()
        val boy = main.boyFragment
        val sizes = { boy.listAdapter2.data.map { it.list.size } }
        waitFor { sizes().isNotEmpty() }
        println("First screen: ${texts(main.window.decorView)}")
        assertEquals(listOf("排行", "完本", "分类", "主编推荐", "星河剑主"), texts(main.window.decorView).subList(5, 10))
        for (expected in listOf(listOf(2, 4), listOf(2, 5))) {
            boy.binding!!.smartRefreshLayout.autoLoadMore()
            waitFor { sizes() == expected }
        }
        boy.binding!!.smartRefreshLayout.autoRefresh()
        waitFor { sizes() == listOf(2, 2) }
        main.findViewById<ViewGroup>(R.id.books).getChildAt(1).performClick()
        val introduce: BookIntroduceActivity = open()
        waitFor { texts(introduce.binding.root).take(4) == listOf("都市神医", "白鹿", "都市", "医者归来。") }
    }

    @Test
    fun failedLoadMoreKeepsList() {
        val boy = launch().boyFragment
        waitFor { boy.listAdapter2.data.isNotEmpty() }
        Server.stop()
        boy.binding!!.smartRefreshLayout.autoLoadMore()
        waitFor { !boy.binding!!.smartRefreshLayout.isLoading }
        assertEquals(listOf(2, 2), boy.listAdapter2.data.map { it.list.size })
    }
}

class ReaderTest : AppTest() {
    fun loaded() = reader(1).also { reader -> waitFor { reader.book != null } }

    fun ReadBookActivity.introduce(): ReadIntroduceDialog {
        binding.btnIntroduce.performClick()
        later()
        return fragment(this, "ReadIntroduceDialog")
    }

    @Test
    fun introductionSheetShowsBookAndActs() {
        val reader = loaded()
        assertEquals("山风吹过石阶。", reader.binding.tvContent.text)
        reader.binding.tvContent.performClick()
        val sheet = reader.introduce()
        assertEquals(listOf("星河剑主", "青山", "玄幻"), texts(sheet.binding.root).take(3))
        reader.binding.tvContent.performClick()
        assertEquals(1 to false, reader.bottomDialog to reader.binding.menu.isShown)
        sheet.binding.novelBottommenuSetting.performClick()
        later()
        assertEquals(0 to true, reader.bottomDialog to reader.binding.menu.isShown)
        assertEquals(1, started.getIntExtra("bookId", 0))
        reader.introduce().binding.llFeedback.performClick()
        waitFor { toast == "反馈成功" && Server.data["feedback"].toString() == "[\"1\"]" }
    }

    @Test
    fun shareReadsOnOrShares() {
        val reader = loaded()
        for (choice in listOf(0, 1)) {
            reader.binding.tvContent.performClick()
            reader.introduce().binding.llShare.performClick()
            later()
            val share = dialog
            share.listView.performItemClick(null, choice, 0)
            later()
            assertEquals(false to (choice == 1), share.isShowing to reader.binding.menu.isShown)
        }
        assertEquals("星河剑主", started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun ratingFollowsBarAndIsSent() {
        val reader = loaded()
        reader.binding.btnStar.performClick()
        later()
        val star: ReadStarDialog = fragment(reader, "ReadStarDialog")
        star.binding.rating.rating = 8f
        assertEquals("您的评分: 8分", star.binding.score.text)
        star.binding.ok.performClick()
        waitFor { Server.data["ratings"].toString() == """{"1":{"id":"1","star":"8","type":"1"}}""" }
    }

    @Test
    fun failedLoadOffersReload() {
        Server.stop()
        val reader = reader(1)
        waitFor { fragment<ReadReloadDialog?>(reader, "ReadReloadDialog") != null }
        val reload: ReadReloadDialog = fragment(reader, "ReadReloadDialog")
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
        assertEquals(2, started.getIntExtra("bookId", 0))
    }
}

class ScreenMaskTest : AppTest() {
    fun settings(): ScreenMaskSettingActivity = open(Intent(app, ScreenMaskSettingActivity::class.java))

    fun mask(activity: Activity) = (activity.window.decorView.foreground as ColorDrawable).color.toUInt().toString(16)

    @Test
    fun switchesAndBarSaveAndMaskFollows() {
        val main = launch()
        main.binding.btnMask.performClick()
        val settings: ScreenMaskSettingActivity = open()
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
        val again = settings()
        assertTrue(again.binding.sbNightMode.isChecked && again.binding.sbEyeProtectionMode.isChecked)
        assertEquals("40%", again.binding.tvEyeProtectionValue.text)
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
        assertEquals("http://localhost/app.apk", started.dataString)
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
    lateinit var page: Activity
    val waiting get() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Before
    fun openPage() {
        launch().binding.btnPassword.performClick()
        page = open()
    }

    fun submit(pass: String, again: String) {
        later()
        page.findViewById<EditText>(R.id.editPass).setText(pass)
        page.findViewById<EditText>(R.id.editPassAgain).setText(again)
        page.findViewById<View>(R.id.btnConfirm).performClick()
        fragment<androidx.fragment.app.Fragment>(page).childFragmentManager.executePendingTransactions()
    }

    @Test
    fun checksFieldsThenSetsPasswordAndCloses() {
        for ((pass, again, message) in listOf(Triple("", "123456", "密码不能为空"), Triple("123456", "", "密码不能为空"),
                Triple("12345", "12345", "请输入最不小于6位数密码"), Triple("123456", "654321", "两次密码不一致"))) {
            submit(pass, again)
            assertEquals(message, toast)
        }
        submit("123456", "123456")
        assertTrue(waiting)
        page.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { page.isFinishing }
        assertEquals("设置成功" to "123456", toast to Server.data["password"].asString)
    }

    @Test
    fun failureKeepsPageOpen() {
        Server.stop()
        submit("123456", "123456")
        waitFor { !waiting }
        assertFalse(page.isFinishing)
    }
}

class BankCardsTest : AppTest() {
    @Test
    fun listsSetsDefaultDeletesAfterConfirmAndBinds() {
        launch().binding.btnCards.performClick()
        val page: BankMycardsFragment = fragment(open())
        val shown = { page.listAdapter.data.map { it.id to it.status } }
        val stored = { Server.data["cards"].asJsonArray.map { it.asJsonObject["id"].asInt to it.asJsonObject["status"].asInt } }
        val list = page.binding!!.recyclerview
        waitFor { shown().isNotEmpty() && !page.binding!!.progressBar.isShown }
        assertEquals(listOf("工商银行 6222 **** 1234", "默认", "删除"), texts(list).take(3))
        var changed: BankCard? = null
        LiveEventBus.get<BankCard>("bankCard_Change").observeForever { changed = it }
        list.getChildAt(1).findViewById<View>(R.id.bank_setdefault).performClick()
        waitFor { changed?.id == 2 }
        assertEquals(listOf(1 to 0, 2 to 1), shown())
        assertEquals(shown(), stored())
        for (button in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)) {
            list.getChildAt(0).findViewById<View>(R.id.bank_delete).performClick()
            later()
            assertEquals("确定删除?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(button).performClick()
            later()
        }
        waitFor { shown() == listOf(2 to 1) && stored() == shown() }
        page.binding!!.textview.performClick()
        val bind: BankActionActivity = open()
        val form = fragment<androidx.fragment.app.Fragment>(bind).requireView() as ViewGroup
        (form.getChildAt(1) as EditText).setText("6225 **** 0000")
        form.getChildAt(2).performClick()
        waitFor { shown().size == 2 && bind.isFinishing }
    }
}
