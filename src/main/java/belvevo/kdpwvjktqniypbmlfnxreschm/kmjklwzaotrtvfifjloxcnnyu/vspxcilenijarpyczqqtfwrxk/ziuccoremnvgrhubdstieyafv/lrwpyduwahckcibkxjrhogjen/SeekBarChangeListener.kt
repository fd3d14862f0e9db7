package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.vspxcilenijarpyczqqtfwrxk.ziuccoremnvgrhubdstieyafv.lrwpyduwahckcibkxjrhogjen

import android.widget.SeekBar

/** An OnSeekBarChangeListener whose callbacks do nothing unless overridden. */
interface SeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
