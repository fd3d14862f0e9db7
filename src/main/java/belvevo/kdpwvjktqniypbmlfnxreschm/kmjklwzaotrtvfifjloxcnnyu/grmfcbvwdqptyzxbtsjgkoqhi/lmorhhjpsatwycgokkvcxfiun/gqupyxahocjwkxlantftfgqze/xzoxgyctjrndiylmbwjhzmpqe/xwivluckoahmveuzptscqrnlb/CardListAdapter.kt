package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe.xwivluckoahmveuzptscqrnlb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.OkApi
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.BankCard
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lhgqgjlotrbfovztdxnxsfbpa.CompatUtil

/** A bank card's row: bank and number, whether it is the default, and delete. */
class CardListAdapter(list: MutableList<BankCard>) : BaseQuickAdapter<BankCard, BaseViewHolder>(R.layout.nv_item_bank_card, list) {
    override fun convert(helper: BaseViewHolder, item: BankCard) {
        helper.setText(R.id.tvCard, "${item.bankName} ${item.cardNo}")
            .setText(R.id.bank_setdefault, if (item.status == 1) "默认" else "设为默认")
            .addOnClickListener(R.id.bank_setdefault, R.id.bank_delete)
    }
}

/** 绑定银行卡: binds the card through the server, tells the cards page, and closes. */
class BindCardFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val bankName = EditText(context).apply { hint = "开户银行" }
            val cardNo = EditText(context).apply { hint = "银行卡号" }
            val bind = Button(context).apply { text = "绑定" }
            addView(bankName)
            addView(cardNo)
            addView(bind)
            bind.setOnClickListener {
                OkApi.gold_bindBank(bankName.text.toString(), cardNo.text.toString(), this@BindCardFragment, {
                    LiveEventBus.get<Boolean>("BIND_CARD_SUCCESSFUL").post(true)
                    activity?.finish()
                }, { CompatUtil.showToast(it.second) })
            }
        }
}
