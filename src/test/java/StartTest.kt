package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.syanjpkivxubwmpmwsjvlerxt.*

class StartTest : AppTest() {
    @Test
    fun launcherShowsBoyChannel() {
        val main: MainActivity = launch()
        waitFor { main.boyFragment.listAdapter2.data.isNotEmpty() }
        println(main.boyFragment.listAdapter2.data.map { it.name + it.list.map { it.name } })
        val rv = main.findViewById<RecyclerView>(R.id.recyclerview)
        println(rv.childCount)
        main.binding.btnMask.performClick()
        val mask: ScreenMaskSettingActivity = next()
        println(mask.binding.tvEyeProtectionValue.text)
    }
}
