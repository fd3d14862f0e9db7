/*
 * Small dialog fragments built from AlertDialog or a bare ProgressBar. The share dialog hands its
 * choice back to the hosting activity through ReadShareCallback. The version dialog opens the
 * model's download link, the wait dialog cannot be closed by the user, and the confirm dialog runs
 * one of two caller-supplied lambdas.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ihnqmbbapnwxjylkeaxofryoc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.ConfigVersionModel

class ReadBookShareDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setItems(arrayOf("继续阅读", "分享")) { _, which ->
            val callback = activity as ReadShareCallback
            // The host activity must implement ReadShareCallback or this cast throws. Item 0 maps
            // to readBookClick and item 1 to shareClick, which receives this dialog so the host
            // can dismiss it.
            if (which == 0) callback.readBookClick() else callback.shareClick(this)
        }.create()
}

class NewVersionDialogFragment(val model: ConfigVersionModel) : DialogFragment() {
    /**
     * The positive button hands the download URL to whichever app handles ACTION_VIEW for it, and
     * the negative button only closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setTitle("发现新版本 ${model.version}")
        .setMessage(model.description)
        .setPositiveButton("立即更新") { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.downloadUrl))) }
        .setNegativeButton("以后再说", null)
        .create()

    companion object {
        fun newInstance(model: ConfigVersionModel) = NewVersionDialogFragment(model)
    }
}

class WaitDialog : DialogFragment() {
    /**
     * Setting this in init means Back and outside taps never close the dialog, so the caller must
     * dismiss it.
     */
    init { isCancelable = false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ProgressBar(requireContext())
}

class ConfirmDialog(val title: String, val content: String, val leftAction: () -> Unit, val rightAction: () -> Unit) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(content)
        .setNegativeButton("取消") { _, _ -> leftAction() }
        .setPositiveButton("确定") { _, _ -> rightAction() }
        .create()
}
