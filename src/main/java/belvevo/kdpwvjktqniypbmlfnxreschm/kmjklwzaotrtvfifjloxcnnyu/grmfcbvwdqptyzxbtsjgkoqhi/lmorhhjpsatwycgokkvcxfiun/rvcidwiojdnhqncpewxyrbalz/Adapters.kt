/*
 * Two list adapters for book screens. FeedsBookListAdapter renders each group as a title plus a
 * row of books it inflates by hand, and a tapped book opens its introduction page by route.
 * BKStyle3Adapter shows one book per row and opens the reader directly.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.rvcidwiojdnhqncpewxyrbalz

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.DSBsfdzgjgdfgSGfdxnbhfszghxfd.AppBookType
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.*
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.mctycexshqhsmtnzvbgilvfrk.wfeznoukqhukdllaxgmvjoirn.GlideImageLoader
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.mpbuipdvyjmjyhlixhgfgkoka.ARouterUtil
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.vspxcilenijarpyczqqtfwrxk.kasfogprmznqgbwehvtwrplsu.nazjkpitmjwvegzekxbdnlrly.ReadBookActivity

class FeedsBookListAdapter(data: MutableList<GroupList>, val appBookType: AppBookType) :
    BaseQuickAdapter<GroupList, BaseViewHolder>(R.layout.item_group, data) {

    override fun convert(helper: BaseViewHolder, item: GroupList) {
        helper.setText(R.id.tvTitle, item.name)
        val books = helper.getView<LinearLayout>(R.id.books)
        // Rows are recycled, so the previous group's book views must be cleared here, or they
        // would pile up.
        books.removeAllViews()
        // Each book view is inflated with attachToRoot false, because addView attaches it below.
        // BaseViewHolder wraps it only for its setText and getView helpers.
        item.list.forEach { book ->
            val row = BaseViewHolder(LayoutInflater.from(books.context).inflate(R.layout.item_book, books, false))
            row.setText(R.id.tvTitle, book.name).setText(R.id.tvAuthor, book.author)
            // Comic covers are center-cropped, while other covers are scaled to fit inside the
            // view.
            GlideImageLoader.load(book.icon, row.getView(R.id.ivPic), appBookType == AppBookType.COMIC_BOOK)
            row.itemView.setOnClickListener {
                ARouterUtil.startActivity("/activity/BookIntroduceActivity", Bundle().apply { putInt("bookId", book.id) })
            }
            books.addView(row.itemView)
        }
    }
}

class BKStyle3Adapter(list: MutableList<NovelBook>) : BaseQuickAdapter<NovelBook, BaseViewHolder>(R.layout.item_book, list) {
    init {
        // Reads data at the clicked position, so the id comes from the adapter's current list.
        setOnItemClickListener { _, view, position ->
            ReadBookActivity.start(view.context, data[position].id)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NovelBook) {
        helper.setText(R.id.tvTitle, item.name).setText(R.id.tvAuthor, item.author)
        GlideImageLoader.load(item.icon, helper.getView(R.id.ivPic))
    }
}
