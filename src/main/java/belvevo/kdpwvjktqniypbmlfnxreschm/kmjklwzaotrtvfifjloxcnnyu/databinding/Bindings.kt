package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ugiwjyntqaqfndcezzxoatskf.ActionBarView

/** The layouts' view bindings, in the form that view binding generates. */
abstract class Binding(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView

    /** The view whose id is the property's name. */
    operator fun <T : View> getValue(binding: Binding, property: KProperty<*>): T =
        rootView.findViewById(rootView.resources.getIdentifier(property.name, "id", rootView.context.packageName))
}

/** A binding's static part, held by its companion: the layout is the class's name in snake case. */
open class BindingFactory<T : ViewBinding> {
    private val type = javaClass.enclosingClass

    @Suppress("UNCHECKED_CAST")
    fun bind(view: View) = type.getConstructor(View::class.java).newInstance(view) as T

    fun inflate(inflater: LayoutInflater): T {
        val layout = type.simpleName.removeSuffix("Binding").replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
        return bind(inflater.inflate(inflater.context.resources.getIdentifier(layout, "layout", inflater.context.packageName), null, false))
    }
}

class ActivityPostDetailBinding(root: View) : Binding(root) {
    companion object : BindingFactory<ActivityPostDetailBinding>()
}

class ActivityContainerBinding(root: View) : Binding(root) {
    companion object : BindingFactory<ActivityContainerBinding>()
}

class ActivityMainBinding(root: View) : Binding(root) {
    val btnCity: Button by this
    val btnHistory: Button by this
    val btnCards: Button by this
    val btnPassword: Button by this
    val btnMask: Button by this
    companion object : BindingFactory<ActivityMainBinding>()
}

class ActivityBookIntroduceBinding(root: View) : Binding(root) {
    val ivPic: ImageView by this
    val tvTitle: TextView by this
    val tvAuthor: TextView by this
    val tvTip: TextView by this
    val tvIntro: TextView by this
    val btnRead: Button by this
    companion object : BindingFactory<ActivityBookIntroduceBinding>()
}

class ActivityReadBookBinding(root: View) : Binding(root) {
    val tvTitle: TextView by this
    val tvContent: TextView by this
    val menu: LinearLayout by this
    val btnIntroduce: Button by this
    val btnStar: Button by this
    companion object : BindingFactory<ActivityReadBookBinding>()
}

class DialogReadReloadBinding(root: View) : Binding(root) {
    val btnReload: Button by this
    val tvReloading: TextView by this
    companion object : BindingFactory<DialogReadReloadBinding>()
}

class DialogReadStarNovelBinding(root: View) : Binding(root) {
    val image: ImageView by this
    val title: TextView by this
    val score: TextView by this
    val rating: RatingBar by this
    val ok: Button by this
    companion object : BindingFactory<DialogReadStarNovelBinding>()
}

class NovelBookHistoryListFragmentBinding(root: View) : Binding(root) {
    val recyclerview: RecyclerView by this
    companion object : BindingFactory<NovelBookHistoryListFragmentBinding>()
}

class NvActivityScreenMaskSettingBinding(root: View) : Binding(root) {
    val actionBarView: ActionBarView by this
    val sbNightMode: SwitchButton by this
    val sbEyeProtectionMode: SwitchButton by this
    val tvEyeProtectionValue: TextView by this
    val seekEyeProtection: SeekBar by this
    val btnEyeProtectionDefault: Button by this
    companion object : BindingFactory<NvActivityScreenMaskSettingBinding>()
}

class NvDialogReadIntroduceBinding(root: View) : Binding(root) {
    val ivPic: ImageView by this
    val tvTitle: TextView by this
    val tvAuthor: TextView by this
    val tvTip: TextView by this
    val novelBottommenuSetting: TextView by this
    val llShare: TextView by this
    val llFeedback: TextView by this
    val tvCancel: TextView by this
    companion object : BindingFactory<NvDialogReadIntroduceBinding>()
}

class NvFragmentBankactionMycardsBinding(root: View) : Binding(root) {
    val progressBar: ProgressBar by this
    val recyclerview: RecyclerView by this
    val textview: TextView by this
    companion object : BindingFactory<NvFragmentBankactionMycardsBinding>()
}

class NvFragmentSmartRefreshBinding(root: View) : Binding(root) {
    val smartRefreshLayout: SmartRefreshLayout by this
    val recyclerview: RecyclerView by this
    companion object : BindingFactory<NvFragmentSmartRefreshBinding>()
}

class NvFragmentUseractionPasssetBinding(root: View) : Binding(root) {
    val editPass: EditText by this
    val editPassAgain: EditText by this
    val btnConfirm: Button by this
    companion object : BindingFactory<NvFragmentUseractionPasssetBinding>()
}
