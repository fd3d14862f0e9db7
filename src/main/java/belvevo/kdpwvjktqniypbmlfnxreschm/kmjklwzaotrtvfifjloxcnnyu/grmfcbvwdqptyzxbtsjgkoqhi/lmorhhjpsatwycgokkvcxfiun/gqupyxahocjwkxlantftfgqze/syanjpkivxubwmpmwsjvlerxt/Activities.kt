/*
 * Holds the main screen and thin host activities. MainActivity keeps two fragments in one
 * container and toggles which one is visible, and it refreshes history whenever that tab is shown
 * or the activity restarts. Other buttons navigate by ARouter path. FragmentHostActivity puts a
 * fragment chosen from the launching Intent into the content root. BankActionActivity uses the
 * pageName extra to choose between the binding form and the card list, and the form reports
 * success on the event bus before finishing.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.syanjpkivxubwmpmwsjvlerxt

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding.*
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe.NovelBookHistoryListFragment
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe.jjzveaxrpnlnikrxlwumwgbuh.BoyFragment
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe.syetrmqhoqjewungnhpsbkivo.UserActionPasswordSetFragment
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe.xwivluckoahmveuzptscqrnlb.BankMycardsFragment
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.OkApi
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lhgqgjlotrbfovztdxnxsfbpa.CompatUtil
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.CoreBaseActivity
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.mpbuipdvyjmjyhlixhgfgkoka.ARouterUtil

class MainActivity : CoreBaseActivity<ActivityMainBinding>() {
    /**
     * Inflated lazily by CoreBaseActivity's viewBinding helper the first time onCreate reads it.
     */
    override val binding: ActivityMainBinding by viewBinding()
    val boyFragment = BoyFragment()
    val historyFragment = NovelBookHistoryListFragment()

    override fun initView() {
        initLiveBusEvent()
        // Both fragments are added once and afterwards only shown or hidden, so each keeps its
        // views and state across tab switches. History starts hidden, so the boy fragment appears
        // first.
        supportFragmentManager.beginTransaction().add(R.id.container, boyFragment)
            .add(R.id.container, historyFragment).hide(historyFragment).commit()
        binding.btnCity.setOnClickListener { show(boyFragment, historyFragment) }
        binding.btnHistory.setOnClickListener {
            show(historyFragment, boyFragment)
            // Refreshes on every switch to the history tab, not only the first one.
            historyFragment.refreshPageData()
        }
        binding.btnCards.setOnClickListener {
            ARouterUtil.startActivity("/activity/BankActionActivity", Bundle().apply {
                // BankActionActivity compares this extra with BindCard, so MyCards, like any other
                // value, gets the card list.
                putSerializable("pageName", BankActionActivity.BankPageName.MyCards)
            })
        }
        binding.btnPassword.setOnClickListener { ARouterUtil.startActivity("/activity/UserActionActivity") }
        binding.btnMask.setOnClickListener { ARouterUtil.startActivity("/activity/ScreenMaskSettingActivity") }
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back from another activity calls onRestart, so the history list is reloaded then
        // as well.
        historyFragment.refreshPageData()
    }

    private fun show(shown: Fragment, hidden: Fragment) = supportFragmentManager.beginTransaction().show(shown).hide(hidden).commit()
}

abstract class FragmentHostActivity(private val page: (Intent) -> Fragment) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // android.R.id.content is the activity's own content root, so no layout file is needed.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, page(intent)).commit()
    }
}

@Route(path = "/activity/BankActionActivity")
class BankActionActivity : FragmentHostActivity({
    /**
     * Only an explicit BindCard extra selects the form. A missing extra reads as null and falls
     * through to the card list.
     */
    if (it.getSerializableExtra("pageName") == BankPageName.BindCard) BindCardFragment() else BankMycardsFragment()
}) {
    enum class BankPageName { MyCards, BindCard }
}

class BindCardFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val bankName = EditText(context).apply { hint = "开户银行" }
            val cardNo = EditText(context).apply { hint = "银行卡号" }
            addView(bankName)
            addView(cardNo)
            addView(Button(context).apply {
                text = "绑定"
                setOnClickListener {
                    // The fragment is the lifecycle owner, so neither callback runs once it is
                    // destroyed. On failure the toast shows the pair's text, which is either the
                    // exception text or the response body.
                    OkApi.gold_bindBank(bankName.text.toString(), cardNo.text.toString(), this@BindCardFragment, {
                        // Posts true under BIND_CARD_SUCCESSFUL before finishing, so observers of
                        // that key hear about the new card.
                        LiveEventBus.get<Boolean>("BIND_CARD_SUCCESSFUL").post(true)
                        activity?.finish()
                    }, { CompatUtil.showToast(it.second) })
                }
            })
        }
}

/**
 * Has no page choice and always hosts the password form.
 */
@Route(path = "/activity/UserActionActivity")
class UserActionActivity : FragmentHostActivity({ UserActionPasswordSetFragment() })
