/*
 * Shows a translucent dialog with a reload button. A tap disables the button, shows the reloading
 * text and hands this dialog to onClickReload, and resetView undoes both so another try is
 * possible.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ihnqmbbapnwxjylkeaxofryoc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding.DialogReadReloadBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xyinajagwcvdknfruvmoxfhzw.setDialogFragmentTranslucent
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.jmxkvxeinsbropgfofazkhhwy.iuhmqezdoblfcnxcqrnvjexyt.viewBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.mkefiqerkydcjnyhdlfozvsvw.BaseDialogFragment

/**
 * 阅读-重新加载弹窗
 */
class ReadReloadDialog(val onClickReload: (ReadReloadDialog) -> Unit) : BaseDialogFragment() {

    val binding: DialogReadReloadBinding by viewBinding()

    override fun onStart() {
        super.onStart()
        dialog.setDialogFragmentTranslucent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_read_reload, container)
    }

    override fun setBackgroundColor(view: View) {

    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    fun initView() {
        binding.btnReload.setOnClickListener {
            // Disabled at once so that further taps do nothing while a reload is under way.
            it.isEnabled = false
            binding.tvReloading.isVisible = true
            // Passing this lets the callback reach resetView or dismiss without holding its own
            // reference.
            onClickReload(this)
        }
    }

    /**
     * Restores the state from before the tap: reloading text hidden, button enabled.
     */
    fun resetView() {
        binding.tvReloading.isVisible = false
        binding.btnReload.isEnabled = true
    }

}
