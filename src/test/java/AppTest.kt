/*
 * Drives the app's screens under Robolectric against the local Server, whose state is reloaded and
 * started before each test. Activities come from open(), which also queues their teardown. later()
 * and waitFor() move the paused main looper forward, and waitFor also sleeps in real time so
 * server replies can arrive. Assertions mostly compare texts(), the visible text of a view tree in
 * order, or read what the server stored from Server.data.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ihnqmbbapnwxjylkeaxofryoc.*
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.syanjpkivxubwmpmwsjvlerxt.*
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.syanjpkivxubwmpmwsjvlerxt.gthwtafzmxfnjpoidepbwsbxi.PostDetailBindingFactory
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.ConfigVersionModel
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.vspxcilenijarpyczqqtfwrxk.kasfogprmznqgbwehvtwrplsu.nazjkpitmjwvegzekxbdnlrly.ReadBookActivity
import server.Server
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * These getters are read anew on every access, so each gives the latest toast, dialog or
     * started intent at that moment. dialog throws if the latest dialog is not an AppCompat
     * AlertDialog.
     */
    val app get() = RuntimeEnvironment.getApplication()
    val toast get() = ShadowToast.getTextOfLatestToast()
    val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Each read takes the next intent off Robolectric's record of started activities, so a second
     * read does not return the same intent again.
     */
    val started: Intent get() = shadowOf(app).nextStartedActivity
    private val opened = ArrayList<() -> Unit>()

    @Before
    fun startServer() {
        // Reloading before starting makes every test, and every restart inside one, begin from the
        // same stored state. start() does nothing while a server is already running.
        Server.reset()
        Server.start(app.getString(R.string.base_url))
    }

    @After
    fun closeActivities() = opened.forEach { it() }

    /**
     * Builds the activity named by an explicit intent, taken from started by default, and setup()
     * brings it to a resumed, visible state. The intent's component must be set. Its pause, stop
     * and destroy calls are queued before setup runs.
     */
    fun <T : Activity> open(intent: Intent = started): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).also { opened.add { it.pause().stop().destroy() } }.setup().get()

    fun launch(): MainActivity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    fun read(id: Int): ReadBookActivity = open(Intent(app, ReadBookActivity::class.java).putExtra("bookId", id))

    /**
     * With no tag this returns the first fragment in the manager's list. With a tag it may return
     * null, which only a nullable T accepts.
     */
    fun <T> Activity.fragment(tag: String? = null) = (this as AppCompatActivity).supportFragmentManager.run {
        if (tag == null) fragments[0] else findFragmentByTag(tag)
    } as T

    /**
     * Clicks, then runs one second of queued main-thread work, so fragment commits and posted
     * callbacks have happened before the next step.
     */
    fun View.tap() = performClick().also { later() }

    fun Activity.tap(id: Int) = findViewById<View>(id).tap()

    fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Polls up to 500 times. Each round advances the paused main looper by 50 ms, checks done,
     * then sleeps 20 ms of real time so the server thread can answer. This caps the wait at about
     * 25 s of looper time before the test fails with "timed out".
     */
    fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * Collects the text of each shown TextView, buttons and edit fields included, depth first in
     * child order. A hidden view drops its whole subtree, so positional checks such as subList(5,
     * 10) depend on this order.
     */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}

class BookCityTest : AppTest() {
    /** Also the README's start: prints what the first screen shows. */
    @Test
    fun launcherShowsBoyChannelThatPagesAndOpensBooks() {
        val main = launch()
        val boy = main.boyFragment
        // Gives the size of each group's book list. It reads [1, 1] after page 1, since the server
        // hands each group PAGE_SIZE = 1 book per page.
        val sizes = { boy.listAdapter.data.map { it.list.size } }
        waitFor { sizes().isNotEmpty() }
        println("First screen: ${texts(main)}")
        assertEquals(listOf("排行", "完本", "分类", "主编推荐", "星河剑主"), texts(main).subList(5, 10))
        val layout = boy.binding!!.smartRefreshLayout
        // With the server down, a load-more must fail without using up a page, because the loop
        // below expects [1, 2] from the first load that succeeds.
        Server.stop()
        layout.autoLoadMore()
        repeat(5) { later(); Thread.sleep(100) }
        startServer()
        // Page n answers with only the last group's n-th book, so each load-more grows the last
        // list by one: [1, 1], then [1, 2], then [1, 3].
        for (expected in listOf(listOf(1, 2), listOf(1, 3))) {
            layout.autoLoadMore()
            waitFor { sizes() == expected }
        }
        // A refresh asks for page 1 again, which must bring both lists back to one book each.
        layout.autoRefresh()
        waitFor { sizes() == listOf(1, 1) }
        main.findViewById<ViewGroup>(R.id.books).getChildAt(0).performClick()
        val introduce = open<Activity>()
        waitFor { texts(introduce).take(4) == listOf("星河剑主", "青山", "玄幻", "少年执剑。") }
    }
}

class HistoryTest : AppTest() {
    @Test
    fun listsBooksReadAndReopensThem() {
        val main = launch()
        main.tap(R.id.btnHistory)
        assertEquals(5, texts(main).size)
        for (id in listOf(1, 2, 1)) read(id).let { waitFor { it.book != null } }
        main.tap(R.id.btnHistory)
        // After reading books 1, 2 and 1, book 1 is listed once and first, ahead of book 2, with
        // two texts per row.
        assertEquals(listOf("星河剑主", "青山", "都市神医", "白鹿"), texts(main).drop(5))
        // Row index 1 is book 2, so clicking it must start a reader for bookId 2.
        main.historyFragment.binding!!.recyclerview.getChildAt(1).performClick()
        assertEquals(2, started.getIntExtra("bookId", 0))
    }
}

class ReaderTest : AppTest() {
    lateinit var reader: ReadBookActivity

    @Before
    fun readBook() {
        reader = read(1)
        waitFor { reader.book != null }
    }

    /**
     * tap() idles the looper, so the sheet's fragment transaction has committed before it is
     * looked up by its tag.
     */
    fun introduce(): ReadIntroduceDialog = reader.tap(R.id.btnIntroduce).let { reader.fragment("ReadIntroduceDialog") }

    @Test
    fun introductionSheetShowsBookAndActs() {
        assertEquals("山风吹过石阶。", reader.binding.tvContent.text)
        reader.tap(R.id.tvContent)
        val sheet = introduce()
        assertEquals(listOf("星河剑主", "青山", "玄幻"), texts(sheet.requireView()).take(3))
        reader.tap(R.id.tvContent)
        // While the sheet is up, tapping the content keeps bottomDialog at 1 and the menu hidden.
        // The sheet's settings entry then sets it to 0, shows the menu and starts a page for book
        // 1.
        assertEquals(1 to false, reader.bottomDialog to reader.binding.menu.isShown)
        sheet.binding.novelBottommenuSetting.tap()
        assertEquals(0 to true, reader.bottomDialog to reader.binding.menu.isShown)
        assertEquals(1, started.getIntExtra("bookId", 0))
        introduce().binding.llFeedback.tap()
        // This waits for both the toast and the server's feedback list, to which book/feedback
        // appends the posted id.
        waitFor { toast == "反馈成功" && Server.data["feedback"].toString() == "[\"1\"]" }
        introduce()
        reader.tap(R.id.btnStar)
        reader.recreate()
        later()
        assertEquals("星河剑主", texts(ShadowDialog.getLatestDialog().window!!.decorView)[0])
    }

    @Test
    fun shareReadsOnOrShares() {
        for (choice in listOf(0, 1)) {
            reader.tap(R.id.tvContent)
            introduce().binding.llShare.tap()
            val share = dialog
            share.listView.performItemClick(null, choice, 0)
            later()
            assertEquals(false to (choice == 1), share.isShowing to reader.binding.menu.isShown)
        }
        assertEquals("星河剑主", started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun ratingFollowsBarAndIsSent() {
        reader.tap(R.id.btnStar)
        val star: ReadStarDialog = reader.fragment("ReadStarDialog")
        star.binding.rating.rating = 8f
        assertEquals("您的评分: 8分", star.binding.score.text)
        star.binding.ok.performClick()
        // book/star stores the posted form as is under the book id, so this exact string also
        // fixes which fields are sent and in what order.
        waitFor { Server.data["ratings"].toString() == """{"1":{"id":"1","star":"8","type":"1"}}""" }
    }

    @Test
    fun failedLoadOffersReload() {
        Server.stop()
        val reader = read(2)
        // A nullable type is asked for so that a dialog not yet added gives null instead of a
        // failed cast.
        waitFor { reader.fragment<ReadReloadDialog?>("ReadReloadDialog") != null }
        val reload: ReadReloadDialog = reader.fragment("ReadReloadDialog")
        val button = reload.binding.btnReload
        button.performClick()
        // This is checked with no looper step after the click, so disabling the button and showing
        // the label must happen synchronously.
        assertTrue(!button.isEnabled && reload.binding.tvReloading.isShown)
        waitFor { button.isEnabled && !reload.binding.tvReloading.isShown }
        startServer()
        button.performClick()
        waitFor { reader.book != null && !reload.isAdded }
    }
}

class ScreenMaskTest : AppTest() {
    fun settings(): ScreenMaskSettingActivity = open(Intent(app, ScreenMaskSettingActivity::class.java))

    /**
     * Reads the decor view's foreground colour as unsigned ARGB hex, so 0x50ff9600 becomes
     * "50ff9600".
     */
    fun mask(activity: Activity) = (activity.window.decorView.foreground as ColorDrawable).color.toUInt().toString(16)

    @Test
    fun switchesAndBarSaveAndMaskFollows() {
        val main = launch()
        main.tap(R.id.btnMask)
        val settings: ScreenMaskSettingActivity = open()
        settings.tap(R.id.sbEyeProtectionMode)
        assertEquals("50ff9600", mask(main))
        val bar = settings.binding.seekEyeProtection
        // The listener is called directly with fromUser true, as a drag would. A progress set from
        // code, as on the reopened page below, passes fromUser false.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 70, true)
        later()
        assertEquals("70%" to "8cff9600", settings.binding.tvEyeProtectionValue.text.toString() to mask(main))
        settings.tap(R.id.btnEyeProtectionDefault)
        settings.tap(R.id.sbNightMode)
        assertEquals("96000000", mask(main))
        var posts = 0
        for (key in listOf("SETTING_MODE_NIGHT_SWITCH", "SETTING_MODE_EYE_PROTECTION_CHANGED")) LiveEventBus.get<Boolean>(key).observeForever { posts++ }
        val again = settings()
        again.binding.seekEyeProtection.progress = 20
        later()
        assertTrue(again.binding.sbNightMode.isChecked && again.binding.sbEyeProtectionMode.isChecked)
        assertEquals(0, posts)
        // A third page still shows 40%, so the progress of 20 set from code was not saved.
        assertEquals("40%", settings().binding.tvEyeProtectionValue.text)
    }

    @Test
    fun updateDialogShowsModel() {
        settings().showUpdateDialog(ConfigVersionModel("2.0", "修复了已知问题", "http://localhost/app.apk"))
        later()
        assertEquals("修复了已知问题", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).tap()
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
    @Test
    fun checksFieldsThenSetsPasswordAndCloses() {
        launch().tap(R.id.btnPassword)
        val page: Activity = open()
        // Each case fills both fields, clicks confirm twice and waits for its toast. Empty fields,
        // a five-digit password and a mismatch are refused before the matching pair succeeds.
        for ((pass, again, message) in listOf(Triple("", "123456", "密码不能为空"), Triple("123456", "", "密码不能为空"),
                Triple("12345", "12345", "请输入最不小于6位数密码"), Triple("123456", "654321", "两次密码不一致"), Triple("123456", "123456", "设置成功"))) {
            later()
            page.findViewById<TextView>(R.id.editPass).setText(pass)
            page.findViewById<TextView>(R.id.editPassAgain).setText(again)
            repeat(2) { page.findViewById<View>(R.id.btnConfirm).performClick() }
            waitFor { toast == message }
        }
        waitFor { page.isFinishing }
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals("123456", Server.data["password"].asString)
    }
}

class BankCardsTest : AppTest() {
    @Test
    fun listsSetsDefaultDeletesAfterConfirmAndBinds() {
        launch().tap(R.id.btnCards)
        val page: Activity = open()
        val list = page.findViewById<ViewGroup>(R.id.recyclerview)
        val stored = { Server.data["cards"].asJsonArray.map { it.asJsonObject["id"].asInt to it.asJsonObject["status"].asInt } }
        // Seven texts means three per card row for the two stored cards, plus one more on the page
        // outside the list.
        waitFor { texts(page).size == 7 }
        assertEquals(listOf("工商银行 6222 **** 1234", "默认", "删除"), texts(list).take(3))
        var changed = false
        LiveEventBus.get<Any>("bankCard_Change").observeForever { changed = true }
        // Making card 2 the default has the server zero every status and set that card's to 1. The
        // app must also post bankCard_Change and swap the rows' labels.
        list.getChildAt(1).findViewById<View>(R.id.bank_setdefault).performClick()
        waitFor { changed && texts(list)[1] == "设为默认" && texts(list)[4] == "默认" }
        assertEquals(listOf(1 to 0, 2 to 1), stored())
        // The first delete is cancelled with the negative button, and the second, confirmed,
        // removes card 1.
        for (button in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)) {
            list.getChildAt(0).findViewById<View>(R.id.bank_delete).tap()
            dialog.getButton(button).tap()
        }
        waitFor { texts(list).size == 3 && stored() == listOf(2 to 1) }
        page.tap(R.id.textview)
        val bind: Activity = open()
        (bind.fragment<androidx.fragment.app.Fragment>().requireView() as ViewGroup).run {
            (getChildAt(1) as TextView).setText("6225 **** 0000")
            getChildAt(2).performClick()
        }
        waitFor { texts(list).size == 6 && bind.isFinishing }
    }
}
