/*
 * Loads a cover with Glide behind a placeholder, center-cropping comics and fitting other covers
 * inside the view.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.mctycexshqhsmtnzvbgilvfrk.wfeznoukqhukdllaxgmvjoirn

import android.widget.ImageView
import com.bumptech.glide.Glide
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R

object GlideImageLoader {
    fun load(url: String?, imageView: ImageView, isComic: Boolean = false) {
        val request = Glide.with(imageView).load(url).placeholder(R.drawable.placeholder)
        (if (isComic) request.centerCrop() else request.fitCenter()).into(imageView)
    }
}
