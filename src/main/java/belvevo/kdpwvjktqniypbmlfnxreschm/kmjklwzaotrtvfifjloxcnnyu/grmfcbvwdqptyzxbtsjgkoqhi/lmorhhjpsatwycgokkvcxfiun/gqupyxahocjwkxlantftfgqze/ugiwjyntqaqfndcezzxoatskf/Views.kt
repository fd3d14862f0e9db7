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
    val backView = TextView(context).apply { text = "< " }
    val titleView = TextView(context)

    init {
        addView(backView)
        addView(titleView)
        backView.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setStyle1() {
        setBackgroundColor(getPeelingPrimaryColor(context))
        backView.setTextColor(Color.WHITE)
        titleView.setTextColor(Color.WHITE)
    }
}
