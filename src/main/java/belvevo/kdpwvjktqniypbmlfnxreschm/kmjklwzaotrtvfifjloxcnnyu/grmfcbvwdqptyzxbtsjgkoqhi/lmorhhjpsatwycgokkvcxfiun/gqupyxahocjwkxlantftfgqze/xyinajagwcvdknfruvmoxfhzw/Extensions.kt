/*
 * View helpers: a transparent, full-width dialog window and vertical list dividers.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xyinajagwcvdknfruvmoxfhzw

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

fun Dialog?.setDialogFragmentTranslucent() {
    // Does nothing if the dialog or its window is null; wrap-content keeps the height fitted to
    // the content.
    this?.window?.run {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

fun RecyclerView.setRecyclerviewDecorations() {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}
