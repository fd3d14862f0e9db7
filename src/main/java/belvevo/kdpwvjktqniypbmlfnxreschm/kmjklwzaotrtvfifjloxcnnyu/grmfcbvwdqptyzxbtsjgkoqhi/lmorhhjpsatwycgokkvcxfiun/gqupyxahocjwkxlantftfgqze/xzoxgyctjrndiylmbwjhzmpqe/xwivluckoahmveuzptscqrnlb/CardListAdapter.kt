/*
 * Binds each BankCard into one row and registers its set-default and delete buttons as child
 * clicks, which the owning screen handles.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe.xwivluckoahmveuzptscqrnlb

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.BankCard

class CardListAdapter(list: MutableList<BankCard>) : BaseQuickAdapter<BankCard, BaseViewHolder>(R.layout.nv_item_bank_card, list) {
    override fun convert(helper: BaseViewHolder, item: BankCard) {
        // The row shows name and number, and status 1 labels the card as default while any other
        // value shows the set-default prompt.
        helper.setText(R.id.tvCard, "${item.bankName} ${item.cardNo}")
            .setText(R.id.bank_setdefault, if (item.status == 1) "默认" else "设为默认")
            .addOnClickListener(R.id.bank_setdefault, R.id.bank_delete)
    }
}
