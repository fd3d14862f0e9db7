package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ugiwjyntqaqfndcezzxoatskf

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lhgqgjlotrbfovztdxnxsfbpa.getPeelingPrimaryColor

/** The boy channel's list header: a row of the channel's top tabs, in the channel's colour. */
class BoyFragmentHeaderView(context: Context) : LinearLayout(context) {
    private var sexChannel = 1

    /** 1 boy, otherwise girl. */
    fun setSexChannel(channel: Int) {
        sexChannel = channel
    }

    fun bindData(tabs: List<String>) {
        removeAllViews()
        tabs.forEach {
            addView(TextView(context).apply {
                text = it
                setPadding(24, 24, 24, 24)
                setTextColor(if (sexChannel == 1) Color.parseColor("#1E6FD9") else Color.parseColor("#D81B60"))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}

/** A screen's title bar: back and title. */
class ActionBarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val backView = TextView(context).apply { text = "返回"; setPadding(24, 24, 24, 24) }
    val titleView = TextView(context).apply { setPadding(24, 24, 24, 24) }

    init {
        addView(backView)
        addView(titleView)
        backView.setOnClickListener { (context as? Activity)?.finish() }
    }

    /** The primary colour with white text. */
    fun setStyle1() {
        setBackgroundColor(getPeelingPrimaryColor(context))
        backView.setTextColor(Color.WHITE)
        titleView.setTextColor(Color.WHITE)
    }
}
