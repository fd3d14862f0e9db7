/*
 * Shows a rating dialog for one book, with its cover, name and a rating bar, and sends the chosen
 * rating to the server. The book travels in the fragment's arguments, so the no-argument
 * constructor can rebuild the dialog from them. Moving the bar rewrites the score label. Pressing
 * OK calls OkApi.bookAttrStar and closes the dialog, and tapping the root also closes it.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ihnqmbbapnwxjylkeaxofryoc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.DSBsfdzgjgdfgSGfdxnbhfszghxfd.AppBookType
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding.DialogReadStarNovelBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xyinajagwcvdknfruvmoxfhzw.setDialogFragmentTranslucent
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.jfbwwaerncoghiomvmkxgstca.ConvertBook
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.OkApi
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.mctycexshqhsmtnzvbgilvfrk.wfeznoukqhukdllaxgmvjoirn.GlideImageLoader
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.jmxkvxeinsbropgfofazkhhwy.iuhmqezdoblfcnxcqrnvjexyt.viewBindingFragment
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.mkefiqerkydcjnyhdlfozvsvw.BaseDialogFragment
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.vspxcilenijarpyczqqtfwrxk.kasfogprmznqgbwehvtwrplsu.nazjkpitmjwvegzekxbdnlrly.ReadBookActivity

class ReadStarDialog() : BaseDialogFragment() {
    /**
     * Keeps the book in the arguments bundle rather than a field, so it is still there when the
     * fragment is recreated.
     */
    constructor(book: ConvertBook) : this() {
        arguments = Bundle().apply { putSerializable("book", book) }
    }
    /**
     * Reads the book from the arguments on every access, so it throws if the arguments or the
     * "book" entry are missing.
     */
    val book get() = requireArguments()["book"] as ConvertBook
    val binding by viewBindingFragment(DialogReadStarNovelBinding::bind)
    /**
     * Null when the host activity is not a ReadBookActivity.
     */
    val callBack get() = activity as? ReadBookActivity

    override fun onStart() {
        super.onStart()
        dialog.setDialogFragmentTranslucent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_read_star_novel, container)
    }

    /**
     * Left empty, so this dialog sets no background color here.
     */
    override fun setBackgroundColor(view: View) {

    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    fun initView() {
        binding.apply {
            root.setOnClickListener {
                dismiss()
            }
            GlideImageLoader.load(
                book.icon,
                image,
                book.bookType == AppBookType.COMIC_BOOK
            )
            title.text = book.name
            // The starting label text is fixed and is not read from the rating bar.
            score.text = "您的评分: 6分"
            rating.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                score.text = "您的评分: ${rating.toInt()}分"
            }
            ok.setOnClickListener {
                // novels are sent as type 1, everything else as type 2
                val typ = if (book.bookType == AppBookType.NOVEL_BOOK) 1 else 2
                // Sends the bar's progress value, not its rating value.
                OkApi.bookAttrStar(book.id, rating.progress, typ, owner)
                dismiss()
            }
        }
    }
}
