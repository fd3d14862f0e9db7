/*
 * Colors the root view with the background color, then calls onFragmentCreated, and exposes itself
 * as owner.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.mkefiqerkydcjnyhdlfozvsvw

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R

abstract class BaseDialogFragment : DialogFragment() {
    val owner: LifecycleOwner get() = this

    open fun setBackgroundColor(view: View) = view.setBackgroundResource(R.color.background)

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Coloring runs before the subclass hook, so a background set in onFragmentCreated wins.
        setBackgroundColor(view)
        onFragmentCreated(view, savedInstanceState)
    }
}
