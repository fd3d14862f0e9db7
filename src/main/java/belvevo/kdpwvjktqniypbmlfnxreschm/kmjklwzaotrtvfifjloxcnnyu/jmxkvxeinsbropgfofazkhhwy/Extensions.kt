/*
 * Click throttling for views and lifecycle-bound LiveEventBus subscriptions.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.jmxkvxeinsbropgfofazkhhwy

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus

fun <T : View> T.clickWithTrigger(time: Long = 800, block: (T) -> Unit) {
    // Starting at minus time lets the first click through. With 800, taps 500 ms apart are
    // skipped.
    var last = -time
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= time) {
            last = now
            block(this)
        }
    }
}

fun <T> LifecycleOwner.observeEvent(key: String, block: (T) -> Unit) =
    LiveEventBus.get<T>(key).observe(this) { block(it) }
