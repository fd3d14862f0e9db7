/*
 * Lets the user switch two display modes on or off and set an eye-protection strength as a
 * percentage. Each change is saved through SPUtil and then posted on LiveEventBus so other screens
 * can react. On start, initView sets white status-bar text and calls bindView. bindView loads the
 * saved values into the switches and seek bar before it attaches any listener. Each switch's track
 * is the theme primary colour when on and a fixed grey when off.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.syanjpkivxubwmpmwsjvlerxt

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.SeekBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding.NvActivityScreenMaskSettingBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ihnqmbbapnwxjylkeaxofryoc.NewVersionDialogFragment
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.ConfigVersionModel
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lhgqgjlotrbfovztdxnxsfbpa.getPeelingPrimaryColor
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lhgqgjlotrbfovztdxnxsfbpa.SPUtil
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.CoreBaseActivity
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.vspxcilenijarpyczqqtfwrxk.ziuccoremnvgrhubdstieyafv.lrwpyduwahckcibkxjrhogjen.SeekBarChangeListener

/**
 * Registers this screen with ARouter under this path, so other code can open it by path rather
 * than by class.
 */
@Route(path = "/activity/ScreenMaskSettingActivity")
class ScreenMaskSettingActivity : CoreBaseActivity<NvActivityScreenMaskSettingBinding>() {

    override val binding: NvActivityScreenMaskSettingBinding by viewBinding()

    override fun initView() {
        setStatusBarTextColorWhite()
        bindView()
        initLiveBusEvent()
    }
    fun bindView() {
        binding.actionBarView.titleView.text = "夜间模式"
        binding.actionBarView.setStyle1()

        // The same saved flag sets both the checked state and the track colour, so the two match
        // when the screen opens.
        val modeNight = SPUtil.get_sp_config_mode_night()
        binding.sbNightMode.isChecked = modeNight
        binding.sbNightMode.setBackColor(
            ColorStateList.valueOf(
                if (modeNight)
                    getPeelingPrimaryColor(this)
                else
                    Color.parseColor("#D9DCDF")
            )
        )
        // The listener is attached only after the saved state is applied above, so restoring the
        // switch neither writes the preference back nor posts an event.
        binding.sbNightMode.setOnCheckedChangeListener { _, isChecked ->
            SPUtil.put_sp_config_mode_night(isChecked)
            // The track is recoloured on every change, so the colour always follows the switch
            // whether the user or code flipped it.
            binding.sbNightMode.setBackColor(
                ColorStateList.valueOf(
                    if (isChecked)
                        getPeelingPrimaryColor(this)
                    else
                        Color.parseColor("#D9DCDF")
                )
            )
            // Subscribers to this key get the new on or off state as the posted Boolean.
            LiveEventBus.get<Boolean>("SETTING_MODE_NIGHT_SWITCH").post(isChecked)
        }

        val modeEyeProtection = SPUtil.get_sp_config_mode_eye_protection()
        binding.sbEyeProtectionMode.isChecked = modeEyeProtection
        binding.sbEyeProtectionMode.setBackColor(
            ColorStateList.valueOf(
                if (modeEyeProtection)
                    getPeelingPrimaryColor(this)
                else
                    Color.parseColor("#D9DCDF")
            )
        )
        binding.sbEyeProtectionMode.setOnCheckedChangeListener { _, isChecked ->
            SPUtil.put_sp_config_mode_eye_protection(isChecked)
            binding.sbEyeProtectionMode.setBackColor(
                ColorStateList.valueOf(
                    if (isChecked)
                        getPeelingPrimaryColor(this)
                    else
                        Color.parseColor("#D9DCDF")
                )
            )
            // The switch, the seek bar and the reset button all post on this same key. Only here
            // does the payload reflect a real on or off state.
            LiveEventBus.get<Boolean>("SETTING_MODE_EYE_PROTECTION_CHANGED").post(isChecked)
        }

        val modeEyeProtectionValue = SPUtil.get_sp_config_mode_eye_protection_value()
        // The stored value is shown as a percent, so a saved 40 displays as "40%".
        binding.tvEyeProtectionValue.text = modeEyeProtectionValue.toString() + "%"
        binding.seekEyeProtection.setProgress(modeEyeProtectionValue)
        binding.seekEyeProtection.setOnSeekBarChangeListener(object : SeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                super.onProgressChanged(seekBar, progress, fromUser)
                // Calls to setProgress from code arrive here with fromUser false, so the restore
                // above and the reset below do not re-save the value or post a second event.
                if (fromUser) {
                    // The label, the saved value and the event change only for drags by the user,
                    // which keeps all three in step with the thumb.
                    binding.tvEyeProtectionValue.text = progress.toString() + "%"
                    SPUtil.put_sp_config_mode_eye_protection_value(progress)
                    // This always posts true rather than the progress. The strength itself travels
                    // only through the saved preference.
                    LiveEventBus.get<Boolean>("SETTING_MODE_EYE_PROTECTION_CHANGED").post(true)
                }
            }
        })
        binding.btnEyeProtectionDefault.setOnClickListener {
            // A code-driven setProgress does not update the label or save the value through the
            // listener. So the next three lines do those steps themselves, using the same 40 as
            // the thumb.
            binding.seekEyeProtection.setProgress(40)
            binding.tvEyeProtectionValue.text = "40%"
            SPUtil.put_sp_config_mode_eye_protection_value(40)
            // The reset posts the same event as a user drag, so subscribers cannot tell the two
            // apart.
            LiveEventBus.get<Boolean>("SETTING_MODE_EYE_PROTECTION_CHANGED").post(true)
        }
    }

    /**
     * Shows the version dialog for the given model, using the fragment's class name as its manager
     * tag.
     */
    fun showUpdateDialog(model: ConfigVersionModel) {
        NewVersionDialogFragment.newInstance(
            model
        ).show(supportFragmentManager, "NewVersionDialogFragment")
    }
}
