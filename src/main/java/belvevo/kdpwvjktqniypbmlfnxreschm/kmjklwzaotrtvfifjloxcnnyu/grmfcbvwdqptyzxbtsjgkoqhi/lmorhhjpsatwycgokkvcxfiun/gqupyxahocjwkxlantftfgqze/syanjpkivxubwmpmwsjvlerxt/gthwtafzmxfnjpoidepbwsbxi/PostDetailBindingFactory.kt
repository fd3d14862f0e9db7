/*
 * Supplies a no-argument function that inflates the post detail layout with the activity's layout
 * inflater and, when the constructor flag is set, installs the binding's root as the activity's
 * content view before returning the binding.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.syanjpkivxubwmpmwsjvlerxt.gthwtafzmxfnjpoidepbwsbxi

import androidx.core.app.ComponentActivity
import androidx.viewbinding.ViewBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding.ActivityPostDetailBinding

class PostDetailBindingFactory(
    private val activity: ComponentActivity,
    private val shouldSetContentView: Boolean
) : () -> ViewBinding {

    /**
     * Each call inflates a new view hierarchy, so calling twice with the flag set replaces the
     * activity's content.
     */
    override fun invoke(): ViewBinding {
        val binding = ActivityPostDetailBinding.inflate(activity.layoutInflater)
        // With the flag false, the caller must attach binding.root itself.
        if (shouldSetContentView) {
            activity.setContentView(binding.root)
        }
        return binding
    }
}
