package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.jmxkvxeinsbropgfofazkhhwy.iuhmqezdoblfcnxcqrnvjexyt

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding.BindingFactory

/** Binds the fragment's view with [bind] on first use, after onCreateView. */
fun <T : ViewBinding> Fragment.viewBindingFragment(bind: (View) -> T) = lazy { bind(requireView()) }

/** Binds the fragment's view to the binding class that the property declares. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : ViewBinding> Fragment.viewBinding() =
    viewBindingFragment((T::class.java.getField("Companion").get(null) as BindingFactory<T>)::bind)
