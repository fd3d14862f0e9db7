package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.jmxkvxeinsbropgfofazkhhwy

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R

fun <T : View> T.clickWithTrigger(time: Long = 800, block: (T) -> Unit) = setOnClickListener {
    val now = SystemClock.elapsedRealtime()
    val last = getTag(R.id.click_trigger_time) as Long?
    if (last == null || now - last >= time) {
        setTag(R.id.click_trigger_time, now)
        block(this)
    }
}

fun <T> LifecycleOwner.observeEvent(key: String, block: (T) -> Unit) =
    LiveEventBus.get<T>(key).observe(this) { block(it) }
