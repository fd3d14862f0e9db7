/** Stand-in for the part of BaseRecyclerViewAdapterHelper 2.x that the app calls, which no registry serves. */
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Has no load-more, empty or footer views, which the library's adapter provides.
 */
abstract class BaseQuickAdapter<T, K : BaseViewHolder>(private val layoutResId: Int, val data: MutableList<T>) : RecyclerView.Adapter<K>() {
    fun interface OnItemClickListener { fun onItemClick(adapter: BaseQuickAdapter<Any?, *>, view: View, position: Int) }

    fun interface OnItemChildClickListener { fun onItemChildClick(adapter: BaseQuickAdapter<Any?, *>, view: View, position: Int) }

    private var header: View? = null
    private var onItemClickListener: OnItemClickListener? = null
    internal var onItemChildClickListener: OnItemChildClickListener? = null
    internal val headerCount get() = if (header == null) 0 else 1

    protected abstract fun convert(helper: K, item: T)

    fun replaceData(items: Collection<T>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Keeps a single header that a later call replaces, whereas the library's adapter stacks every
     * added header view in its own header layout.
     */
    fun addHeaderView(view: View?) { header = view }

    fun bindToRecyclerView(recyclerView: RecyclerView) { recyclerView.adapter = this }

    fun setOnItemClickListener(listener: OnItemClickListener) { onItemClickListener = listener }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) { onItemChildClickListener = listener }

    override fun getItemCount() = headerCount + data.size

    override fun getItemViewType(position: Int) = if (position < headerCount) 1 else 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        val view = if (viewType == 1) header!! else LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        val holder = BaseViewHolder(view, this as BaseQuickAdapter<Any?, *>) as K
        if (viewType == 0) view.setOnClickListener { onItemClickListener?.onItemClick(this, it, holder.position()) }
        return holder
    }

    override fun onBindViewHolder(holder: K, position: Int) { if (position >= headerCount) convert(holder, data[position - headerCount]) }
}

open class BaseViewHolder internal constructor(view: View, private val adapter: BaseQuickAdapter<Any?, *>?) : RecyclerView.ViewHolder(view) {
    constructor(view: View) : this(view, null)

    internal fun position() = bindingAdapterPosition - adapter!!.headerCount

    fun <T : View> getView(viewId: Int): T = itemView.findViewById(viewId)

    fun setText(viewId: Int, text: CharSequence) = apply { getView<TextView>(viewId).text = text }

    fun addOnClickListener(vararg viewIds: Int) = apply {
        for (id in viewIds) getView<View>(id).setOnClickListener { adapter!!.onItemChildClickListener?.onItemChildClick(adapter, it, position()) }
    }
}
