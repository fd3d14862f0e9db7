/*
 * Navigates to an ARouter path with an optional Bundle of extras.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.mpbuipdvyjmjyhlixhgfgkoka

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.DSBsfdzgjgdfgSGfdxnbhfszghxfd

object ARouterUtil {
    fun startActivity(path: String, bundle: Bundle? = null) {
        // The Application is the context, and ARouter adds FLAG_ACTIVITY_NEW_TASK for a
        // non-activity context.
        ARouter.getInstance().build(path).with(bundle).navigation(DSBsfdzgjgdfgSGfdxnbhfszghxfd.app)
    }
}
