package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.jmxkvxeinsbropgfofazkhhwy.iuhmqezdoblfcnxcqrnvjexyt

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Binds the fragment's view with [bind] on first use, after onCreateView. */
fun <T : ViewBinding> Fragment.viewBindingFragment(bind: (View) -> T) = lazy { bind(requireView()) }

/** Binds the fragment's view to the binding class that the property declares. */
inline fun <reified T : ViewBinding> Fragment.viewBinding() =
    viewBindingFragment { T::class.java.getMethod("bind", View::class.java).invoke(null, it) as T }
