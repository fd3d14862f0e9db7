package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ugiwjyntqaqfndcezzxoatskf.ActionBarView

/** The layouts' view bindings, written in the form that view binding generates. */
abstract class Binding(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView
    fun <T : View> v(id: Int): T = rootView.findViewById(id)
}

/** The static part of a binding (bind, inflate), held by each binding's companion object. */
open class BindingFactory<T : ViewBinding>(private val layout: Int, private val make: (View) -> T) {
    fun bind(view: View) = make(view)
    fun inflate(inflater: LayoutInflater) = make(inflater.inflate(layout, null, false))
}

class ActivityPostDetailBinding(root: View) : Binding(root) {
    companion object : BindingFactory<ActivityPostDetailBinding>(R.layout.activity_post_detail, ::ActivityPostDetailBinding)
}

class ActivityContainerBinding(root: View) : Binding(root) {
    companion object : BindingFactory<ActivityContainerBinding>(R.layout.activity_container, ::ActivityContainerBinding)
}

class ActivityMainBinding(root: View) : Binding(root) {
    val btnCity: Button = v(R.id.btnCity)
    val btnHistory: Button = v(R.id.btnHistory)
    val btnCards: Button = v(R.id.btnCards)
    val btnPassword: Button = v(R.id.btnPassword)
    val btnMask: Button = v(R.id.btnMask)
    companion object : BindingFactory<ActivityMainBinding>(R.layout.activity_main, ::ActivityMainBinding)
}

class ActivityBookIntroduceBinding(root: View) : Binding(root) {
    val ivPic: ImageView = v(R.id.ivPic)
    val tvTitle: TextView = v(R.id.tvTitle)
    val tvAuthor: TextView = v(R.id.tvAuthor)
    val tvTip: TextView = v(R.id.tvTip)
    val tvIntro: TextView = v(R.id.tvIntro)
    val btnRead: Button = v(R.id.btnRead)
    companion object : BindingFactory<ActivityBookIntroduceBinding>(R.layout.activity_book_introduce, ::ActivityBookIntroduceBinding)
}

class ActivityReadBookBinding(root: View) : Binding(root) {
    val tvTitle: TextView = v(R.id.tvTitle)
    val tvContent: TextView = v(R.id.tvContent)
    val menu: LinearLayout = v(R.id.menu)
    val btnIntroduce: Button = v(R.id.btnIntroduce)
    val btnStar: Button = v(R.id.btnStar)
    companion object : BindingFactory<ActivityReadBookBinding>(R.layout.activity_read_book, ::ActivityReadBookBinding)
}

class DialogReadReloadBinding(root: View) : Binding(root) {
    val btnReload: Button = v(R.id.btnReload)
    val tvReloading: TextView = v(R.id.tvReloading)
    companion object : BindingFactory<DialogReadReloadBinding>(R.layout.dialog_read_reload, ::DialogReadReloadBinding)
}

class DialogReadStarNovelBinding(root: View) : Binding(root) {
    val image: ImageView = v(R.id.image)
    val title: TextView = v(R.id.title)
    val score: TextView = v(R.id.score)
    val rating: RatingBar = v(R.id.rating)
    val ok: Button = v(R.id.ok)
    companion object : BindingFactory<DialogReadStarNovelBinding>(R.layout.dialog_read_star_novel, ::DialogReadStarNovelBinding)
}

class NovelBookHistoryListFragmentBinding(root: View) : Binding(root) {
    val recyclerview: RecyclerView = v(R.id.recyclerview)
    companion object : BindingFactory<NovelBookHistoryListFragmentBinding>(R.layout.novel_book_history_list_fragment, ::NovelBookHistoryListFragmentBinding)
}

class NvActivityScreenMaskSettingBinding(root: View) : Binding(root) {
    val actionBarView: ActionBarView = v(R.id.actionBarView)
    val sbNightMode: SwitchButton = v(R.id.sbNightMode)
    val sbEyeProtectionMode: SwitchButton = v(R.id.sbEyeProtectionMode)
    val tvEyeProtectionValue: TextView = v(R.id.tvEyeProtectionValue)
    val seekEyeProtection: SeekBar = v(R.id.seekEyeProtection)
    val btnEyeProtectionDefault: Button = v(R.id.btnEyeProtectionDefault)
    companion object : BindingFactory<NvActivityScreenMaskSettingBinding>(R.layout.nv_activity_screen_mask_setting, ::NvActivityScreenMaskSettingBinding)
}

class NvDialogReadIntroduceBinding(root: View) : Binding(root) {
    val ivPic: ImageView = v(R.id.ivPic)
    val tvTitle: TextView = v(R.id.tvTitle)
    val tvAuthor: TextView = v(R.id.tvAuthor)
    val tvTip: TextView = v(R.id.tvTip)
    val novelBottommenuSetting: TextView = v(R.id.novelBottommenuSetting)
    val llShare: TextView = v(R.id.llShare)
    val llFeedback: TextView = v(R.id.llFeedback)
    val tvCancel: TextView = v(R.id.tvCancel)
    companion object : BindingFactory<NvDialogReadIntroduceBinding>(R.layout.nv_dialog_read_introduce, ::NvDialogReadIntroduceBinding)
}

class NvFragmentBankactionMycardsBinding(root: View) : Binding(root) {
    val progressBar: ProgressBar = v(R.id.progressBar)
    val recyclerview: RecyclerView = v(R.id.recyclerview)
    val textview: TextView = v(R.id.textview)
    companion object : BindingFactory<NvFragmentBankactionMycardsBinding>(R.layout.nv_fragment_bankaction_mycards, ::NvFragmentBankactionMycardsBinding)
}

class NvFragmentSmartRefreshBinding(root: View) : Binding(root) {
    val smartRefreshLayout: SmartRefreshLayout = v(R.id.smartRefreshLayout)
    val recyclerview: RecyclerView = v(R.id.recyclerview)
    companion object : BindingFactory<NvFragmentSmartRefreshBinding>(R.layout.nv_fragment_smart_refresh, ::NvFragmentSmartRefreshBinding)
}

class NvFragmentUseractionPasssetBinding(root: View) : Binding(root) {
    val editPass: EditText = v(R.id.editPass)
    val editPassAgain: EditText = v(R.id.editPassAgain)
    val btnConfirm: Button = v(R.id.btnConfirm)
    companion object : BindingFactory<NvFragmentUseractionPasssetBinding>(R.layout.nv_fragment_useraction_passset, ::NvFragmentUseractionPasssetBinding)
}
