/*
 * Two custom layouts built in code. BoyFragmentHeaderView draws a row of tab labels colored by the
 * last channel set. ActionBarView holds a back label that finishes its activity, plus a title
 * view.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ugiwjyntqaqfndcezzxoatskf

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lhgqgjlotrbfovztdxnxsfbpa.getPeelingPrimaryColor

class BoyFragmentHeaderView(context: Context) : LinearLayout(context) {
    private var sexChannel = 1

    fun setSexChannel(channel: Int) {
        sexChannel = channel
    }

    /**
     * Old labels are cleared first, so a repeat call replaces the row. Colors are fixed when each
     * label is made, so setSexChannel must come first: 1 gives blue, any other value magenta.
     */
    fun bindData(tabs: List<String>) {
        removeAllViews()
        tabs.forEach {
            addView(TextView(context).apply {
                text = it
                setPadding(0, 0, 40, 0)
                setTextColor(if (sexChannel == 1) Color.BLUE else Color.MAGENTA)
            })
        }
    }
}

class ActionBarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val titleView = TextView(context)

    init {
        addView(TextView(context).apply { text = "< "; setOnClickListener { (context as Activity).finish() } })
        addView(titleView)
    }

    fun setStyle1() {
        setBackgroundColor(getPeelingPrimaryColor(context))
        for (i in 0 until childCount) (getChildAt(i) as TextView).setTextColor(Color.WHITE)
    }
}
