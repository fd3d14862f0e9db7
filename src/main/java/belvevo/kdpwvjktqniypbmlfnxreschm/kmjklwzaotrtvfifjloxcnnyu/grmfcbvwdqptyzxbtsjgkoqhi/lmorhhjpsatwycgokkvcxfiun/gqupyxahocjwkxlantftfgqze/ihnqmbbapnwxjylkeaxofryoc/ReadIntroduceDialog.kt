/*
 * Shows a bottom panel on the reading screen about the current book: its cover, title, author and
 * category. Its buttons open the full book page, post share or feedback requests over
 * LiveEventBus, or just close the panel. The book arrives through the fragment arguments and is
 * read back by currentBook. The host ReadBookActivity's bottomDialog count goes up when the view
 * is created and down on dismiss, which also runs dismissAction.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ihnqmbbapnwxjylkeaxofryoc

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.jeremyliao.liveeventbus.LiveEventBus
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding.NvDialogReadIntroduceBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.NovelBook
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.mctycexshqhsmtnzvbgilvfrk.wfeznoukqhukdllaxgmvjoirn.GlideImageLoader
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.mpbuipdvyjmjyhlixhgfgkoka.ARouterUtil
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.twqelkfimdckjprnqxfyurvdw.IAction
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.jmxkvxeinsbropgfofazkhhwy.iuhmqezdoblfcnxcqrnvjexyt.viewBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.mkefiqerkydcjnyhdlfozvsvw.BaseDialogFragment
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.vspxcilenijarpyczqqtfwrxk.kasfogprmznqgbwehvtwrplsu.nazjkpitmjwvegzekxbdnlrly.ReadBookActivity

/**
 * 阅读-简介页面
 */
class ReadIntroduceDialog() : BaseDialogFragment() {
    /**
     * The book travels in the arguments bundle, but dismissAction is only a field, so an instance
     * made through the no-argument constructor keeps the empty default action.
     */
    constructor(book: NovelBook, dismissAction: IAction) : this() {
        arguments = Bundle().apply { putSerializable("book", book) }
        this.dismissAction = dismissAction
    }
    /**
     * Read from the arguments on every access; requireArguments throws when no arguments were set,
     * and the cast fails if the "book" entry is absent.
     */
    val currentBook get() = requireArguments()["book"] as NovelBook
    var dismissAction = IAction {}
    val binding: NvDialogReadIntroduceBinding by viewBinding()

    /**
     * Null unless the host activity is a ReadBookActivity, since the safe cast yields null instead
     * of throwing.
     */
    val callBack get() = (activity as? ReadBookActivity)

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then: full width, content height,
        // pinned to the bottom, with no dimming and no padding.
        dialog?.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setBackgroundDrawableResource(R.color.background)
            it.decorView.setPadding(0, 0, 0, 0)
            val attributes = it.attributes
            attributes.dimAmount = 0.0f
            attributes.gravity = Gravity.BOTTOM
            it.attributes = attributes
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

    /**
     * The hard cast assumes a ReadBookActivity host; the count raised here is lowered again in
     * onDismiss.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as ReadBookActivity).bottomDialog++
        return inflater.inflate(R.layout.nv_dialog_read_introduce, container)
    }

    /**
     * Overridden with an empty body, so nothing is applied to the view here; the window background
     * comes from onStart.
     */
    override fun setBackgroundColor(view: View) {

    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's action runs after the base dismissal and before the host count is lowered.
        dismissAction.run()
        (activity as ReadBookActivity).bottomDialog--
    }

    fun initView() {
        // Closes this panel first, then opens the book detail route with the book id.
        binding.novelBottommenuSetting.setOnClickListener {
            dismiss()
            val bundle = Bundle()
            bundle.putInt("bookId", currentBook.id)
            ARouterUtil.startActivity("/activity/BookIntroduceActivity", bundle)
        }

        binding.tvTitle.text = currentBook.name
        binding.tvAuthor.text = currentBook.author
        binding.tvTip.text = currentBook.category

        GlideImageLoader.load(currentBook.icon, binding.ivPic)

        //分享
        binding.llShare.setOnClickListener {
            dismiss()
            // Only posts true on the "novelShare" key; an observer of that key does the sharing.
            LiveEventBus.get<Boolean>("novelShare").post(true)
        }
        //反馈
        binding.llFeedback.setOnClickListener {
            dismiss()
            LiveEventBus.get<Boolean>("novelFeedback").post(true)
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

    }
}
