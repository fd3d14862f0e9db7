/*
 * Hosts the reader and the book detail page, and both load a book by the bookId extra through
 * OkApi. The reader shows the text and saves each loaded book to history. It toggles its menu on
 * taps, opens introduction, rating, share and reload dialogs, and reacts to novelShare and
 * novelFeedback events. The detail page fills its fields from the same call and starts the reader
 * for that id.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.vspxcilenijarpyczqqtfwrxk.kasfogprmznqgbwehvtwrplsu.nazjkpitmjwvegzekxbdnlrly

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.DSBsfdzgjgdfgSGfdxnbhfszghxfd.AppBookType
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding.*
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ihnqmbbapnwxjylkeaxofryoc.*
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.jfbwwaerncoghiomvmkxgstca.ConvertBook
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.OkApi
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.NovelBook
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lhgqgjlotrbfovztdxnxsfbpa.CompatUtil
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.ouzlrmdbfyjzqvgncjlkofbht.TBHistoryUtil
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.CoreBaseActivity
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.mctycexshqhsmtnzvbgilvfrk.wfeznoukqhukdllaxgmvjoirn.GlideImageLoader
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.jmxkvxeinsbropgfofazkhhwy.observeEvent

class ReadBookActivity : CoreBaseActivity<ActivityReadBookBinding>(), ReadShareCallback {
    override val binding: ActivityReadBookBinding by viewBinding()

    /**
     * The tap handler toggles the menu only while this is 0.
     */
    var bottomDialog = 0
    var book: NovelBook? = null

    override fun initView() {
        initLiveBusEvent()
        binding.tvContent.setOnClickListener {
            // Taps do nothing until a book has loaded.
            if (bottomDialog == 0 && book != null) binding.menu.isVisible = !binding.menu.isVisible
        }
        binding.btnIntroduce.setOnClickListener {
            binding.menu.isVisible = false
            // The menu stays hidden while the introduction dialog is up, and the passed lambda
            // makes it visible again.
            ReadIntroduceDialog(book!!) { binding.menu.isVisible = true }.show(supportFragmentManager, "ReadIntroduceDialog")
        }
        binding.btnStar.setOnClickListener {
            val book = book!!
            ReadStarDialog(ConvertBook(book.id, book.name, book.icon, AppBookType.NOVEL_BOOK)).show(supportFragmentManager, "ReadStarDialog")
        }
        observeEvent<Boolean>("novelShare") {
            ReadBookShareDialog().show(supportFragmentManager, "ReadBookShareDialog")
        }
        observeEvent<Boolean>("novelFeedback") {
            OkApi.book_feedback(book!!.id, this, { CompatUtil.showToast("反馈成功") }, { CompatUtil.showToast("反馈失败") })
        }
        // null marks the first attempt, so a failure here opens a new reload dialog.
        loadBook(null)
    }

    /**
     * The reload dialog's retry lambda passes its argument back in as reloadDialog. A further
     * failure then calls resetView on that dialog instead of stacking another one, and success
     * dismisses it. A missing extra loads id 0.
     */
    fun loadBook(reloadDialog: ReadReloadDialog?) {
        val id = intent.getIntExtra("bookId", 0)
        val fail = { _: Pair<Int, String> ->
            if (reloadDialog != null) reloadDialog.resetView()
            else ReadReloadDialog { loadBook(it) }.show(supportFragmentManager, "ReadReloadDialog")
        }
        OkApi.book_detail(id, this, { book ->
            reloadDialog?.dismiss()
            this.book = book
            binding.tvContent.text = book.text
            // Every successful load moves this book to the top of the history.
            TBHistoryUtil.save(book)
        }, fail)
    }

    override fun readBookClick() {
        binding.menu.isVisible = false
    }

    override fun shareClick(dialog: ReadBookShareDialog) {
        // Shares only the book name as plain text. Before a book loads, the extra is null.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, book?.name)
        startActivity(Intent.createChooser(send, "分享"))
        dialog.dismiss()
    }

    companion object {
        /**
         * Builds the explicit Intent with the bookId extra that loadBook reads.
         */
        fun start(context: Context, bookId: Int) =
            context.startActivity(Intent(context, ReadBookActivity::class.java).putExtra("bookId", bookId))
    }
}

@Route(path = "/activity/BookIntroduceActivity")
class BookIntroduceActivity : CoreBaseActivity<ActivityBookIntroduceBinding>() {
    override val binding: ActivityBookIntroduceBinding by viewBinding()

    override fun initView() {
        initLiveBusEvent()
        // The read button gets its listener only after the detail arrives. Earlier taps do
        // nothing, and it then opens the reader for the id that was fetched.
        val id = intent.getIntExtra("bookId", 0)
        OkApi.book_detail(id, this, { book ->
            GlideImageLoader.load(book.icon, binding.ivPic)
            binding.tvTitle.text = book.name
            binding.tvAuthor.text = book.author
            binding.tvTip.text = book.category
            binding.tvIntro.text = book.intro
            binding.btnRead.setOnClickListener { ReadBookActivity.start(this, id) }
        }, { CompatUtil.showToast(it.second) })
    }
}
