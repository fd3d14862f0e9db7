/*
 * Lazy fragment binding made from the root view on first read, through a given or reflected bind.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.jmxkvxeinsbropgfofazkhhwy.iuhmqezdoblfcnxcqrnvjexyt

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * requireView throws if this is read before the view exists.
 */
fun <T : ViewBinding> Fragment.viewBindingFragment(bind: (View) -> T) = lazy { bind(requireView()) }

inline fun <reified T : ViewBinding> Fragment.viewBinding() =
    viewBindingFragment { T::class.java.getMethod("bind", View::class.java).invoke(null, it) as T }
