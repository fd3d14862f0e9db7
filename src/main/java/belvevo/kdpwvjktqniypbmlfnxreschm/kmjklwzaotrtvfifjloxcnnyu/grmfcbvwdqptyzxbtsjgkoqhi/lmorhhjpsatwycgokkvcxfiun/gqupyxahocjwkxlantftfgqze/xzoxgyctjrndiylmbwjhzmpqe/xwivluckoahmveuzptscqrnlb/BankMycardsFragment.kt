/*
 * Shows the user's bank cards in a list, lets them mark one as default or delete one, and opens
 * the bind-card page. initView wires the list adapter and click handlers before the first load.
 * The list is fetched again whenever a "BIND_CARD_SUCCESSFUL" event arrives, so a card bound
 * elsewhere appears here. Default and delete changes go to the server first, and only then are
 * they applied to the adapter's in-memory list, which is redrawn in full.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe.xwivluckoahmveuzptscqrnlb

import android.os.Bundle
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.R
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding.NvFragmentBankactionMycardsBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ihnqmbbapnwxjylkeaxofryoc.ConfirmDialog
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ihnqmbbapnwxjylkeaxofryoc.WaitDialog
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.syanjpkivxubwmpmwsjvlerxt.BankActionActivity
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.OkApi
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.BankCard
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.CoreBaseFragment
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.mpbuipdvyjmjyhlixhgfgkoka.ARouterUtil
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.jmxkvxeinsbropgfofazkhhwy.observeEvent

class BankMycardsFragment : CoreBaseFragment<NvFragmentBankactionMycardsBinding>() {
    override fun initBinding(): NvFragmentBankactionMycardsBinding = NvFragmentBankactionMycardsBinding.inflate(layoutInflater)
    /**
     * Starts empty; loadCards replaces its contents, and the click handlers edit the same list in
     * place.
     */
    var listAdapter = CardListAdapter(arrayListOf())
    override fun initView() {
        bindView()
        // Registered before the first load, so a bind that succeeds while this fragment exists
        // triggers a fresh fetch.
        observeEvent<Boolean>("BIND_CARD_SUCCESSFUL") { loadCards() }
        loadCards()
    }

    fun bindView() = binding?.run {
        listAdapter.bindToRecyclerView(recyclerview)
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bankCard = adapter.data[position] as BankCard
            when (view.id) {
                R.id.bank_setdefault -> {
                    val waitDialog = WaitDialog()
                    waitDialog.show(childFragmentManager, "waitDialog")
                    // The wait dialog is dismissed in both the success and the failure callback,
                    // so it does not stay up after the request ends.
                    OkApi.gold_setBankStatus(bankCard.id.toString(), owner, {
                        waitDialog.dismiss()
                        // If the tapped card already had status 1, the list is left as is and no
                        // change event is posted.
                        if (bankCard.status == 1)
                            return@gold_setBankStatus
                        // only one card can be the default one
                        adapter.data.forEach { (it as BankCard).status = 0 }
                        bankCard.status = 1
                        adapter.notifyDataSetChanged()
                        // Posted only after the local list shows the new default: tapping the
                        // third of three cards leaves statuses 0, 0, 1 and then sends that card.
                        LiveEventBus.get<BankCard>("bankCard_Change").post(bankCard)
                    }, {
                        waitDialog.dismiss()
                    })
                }
                R.id.bank_delete -> {
                    // Deletion asks for confirmation first; the left action does nothing, and only
                    // the right action calls the server.
                    ConfirmDialog(
                        title = "提示",
                        content = "确定删除?",
                        leftAction = {},
                        rightAction = {
                            OkApi.gold_delBank(bankCard.id.toString(), owner, {
                                bankCard.status = 0
                                // Removed from the local list only in the success callback, so a
                                // failed delete leaves the card shown.
                                adapter.data.remove(bankCard)
                                adapter.notifyDataSetChanged()
                            })
                        }
                    ).show(childFragmentManager, "ConfirmDialog")
                }
            }
        }
        textview.setOnClickListener {
            // The target page is chosen by the serializable "pageName" extra, here BindCard.
            ARouterUtil.startActivity("/activity/BankActionActivity", Bundle().apply {
                putSerializable("pageName", BankActionActivity.BankPageName.BindCard)
            })
        }
    }

    fun loadCards() {
        OkApi.gold_bankList(99, this) {
            // The progress bar is hidden and the list shown only once a response arrives; binding
            // is null-checked because it may be null when the callback runs.
            binding?.apply { progressBar.visibility = View.GONE;recyclerview.visibility = View.VISIBLE }
            binding?.apply {
                listAdapter.replaceData(it.list)
            }
        }
    }
}
