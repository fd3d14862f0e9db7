/*
 * Stores the screen-mask settings in one private preferences file, shows short toasts and resolves
 * the primary color, reaching context through the Application's app field.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lhgqgjlotrbfovztdxnxsfbpa

import android.content.Context
import android.widget.Toast
import androidx.core.content.ContextCompat
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.DSBsfdzgjgdfgSGfdxnbhfszghxfd
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R

object SPUtil {
    /**
     * Because this is a getter, the preferences are looked up on every call, and apply writes
     * asynchronously.
     */
    private val sp get() = DSBsfdzgjgdfgSGfdxnbhfszghxfd.app.getSharedPreferences("sp_config", Context.MODE_PRIVATE)

    fun get_sp_config_mode_night() = sp.getBoolean("mode_night", false)
    fun put_sp_config_mode_night(value: Boolean) = sp.edit().putBoolean("mode_night", value).apply()
    fun get_sp_config_mode_eye_protection() = sp.getBoolean("mode_eye_protection", false)
    fun put_sp_config_mode_eye_protection(value: Boolean) = sp.edit().putBoolean("mode_eye_protection", value).apply()
    /**
     * Defaults to 40 when unset. CoreBaseActivity doubles the value into an alpha, so 40 gives 80
     * of 255.
     */
    fun get_sp_config_mode_eye_protection_value() = sp.getInt("mode_eye_protection_value", 40)
    fun put_sp_config_mode_eye_protection_value(value: Int) = sp.edit().putInt("mode_eye_protection_value", value).apply()
}

object CompatUtil {
    fun showToast(text: String) = Toast.makeText(DSBsfdzgjgdfgSGfdxnbhfszghxfd.app, text, Toast.LENGTH_SHORT).show()
}

fun getPeelingPrimaryColor(context: Context) = ContextCompat.getColor(context, R.color.colorPrimary)
