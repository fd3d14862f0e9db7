/*
 * Base classes for view-binding screens. The activity sets its binding root as content and then
 * calls initView. It can also apply a colored mask that follows the night and eye-protection
 * settings and updates when either change event is posted. The fragment inflates its binding,
 * calls initView and clears the binding when its view is destroyed.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lhgqgjlotrbfovztdxnxsfbpa.SPUtil
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.jmxkvxeinsbropgfofazkhhwy.observeEvent

abstract class CoreBaseActivity<VB : ViewBinding> : AppCompatActivity() {
    abstract val binding: VB

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    inline fun <reified T : ViewBinding> viewBinding() = lazy {
        // Calls the generated static inflate(LayoutInflater) by reflection. Because lazy runs on
        // first read, the binding.root access in onCreate creates it.
        T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
    }

    fun setStatusBarTextColorWhite() {
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = false
    }

    fun initLiveBusEvent() {
        applyScreenMask()
        observeEvent<Boolean>("SETTING_MODE_NIGHT_SWITCH") { applyScreenMask() }
        observeEvent<Boolean>("SETTING_MODE_EYE_PROTECTION_CHANGED") { applyScreenMask() }
    }

    private fun applyScreenMask() {
        // Night mode takes precedence. With night off, eye protection on and value 40, the mask is
        // orange at alpha 80.
        window.decorView.foreground = ColorDrawable(when {
            SPUtil.get_sp_config_mode_night() -> Color.argb(150, 0, 0, 0)
            SPUtil.get_sp_config_mode_eye_protection() -> Color.argb(SPUtil.get_sp_config_mode_eye_protection_value() * 2, 255, 150, 0)
            else -> Color.TRANSPARENT
        })
    }
}

abstract class CoreBaseFragment<VB : ViewBinding> : Fragment() {
    var binding: VB? = null
    val owner: LifecycleOwner get() = this

    abstract fun initBinding(): VB

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        initBinding().also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = initView()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference here leaves binding null until the next onCreateView.
        binding = null
    }

    fun finishActivity() = activity?.finish()
}
