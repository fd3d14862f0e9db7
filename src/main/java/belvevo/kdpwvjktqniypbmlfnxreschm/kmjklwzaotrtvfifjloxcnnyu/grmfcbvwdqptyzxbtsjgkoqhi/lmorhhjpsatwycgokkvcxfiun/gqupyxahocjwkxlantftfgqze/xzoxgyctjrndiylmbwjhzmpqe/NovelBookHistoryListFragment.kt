/*
 * Shows the history list: initView attaches one adapter to the recycler view and fills it from
 * TBHistoryUtil.findAllWithMap(). refreshPageData reloads from the same source and replaces
 * everything the adapter holds. The list's contents therefore always come from a fresh
 * findAllWithMap() call, never from partial updates. refreshPageData works on the adapter field
 * directly, so it does not read the binding.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe

import androidx.recyclerview.widget.RecyclerView
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding.NovelBookHistoryListFragmentBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xyinajagwcvdknfruvmoxfhzw.setRecyclerviewDecorations
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.ouzlrmdbfyjzqvgncjlkofbht.TBHistoryUtil
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.rvcidwiojdnhqncpewxyrbalz.BKStyle3Adapter
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.CoreBaseFragment

/** 历史记录 */
class NovelBookHistoryListFragment : CoreBaseFragment<NovelBookHistoryListFragmentBinding>() {

    /**
     * Starts with an empty list and gets rows only when initView or refreshPageData replaces its
     * data.
     */
    var listAdapter = BKStyle3Adapter(ArrayList())

    override fun initBinding(): NovelBookHistoryListFragmentBinding {
        return NovelBookHistoryListFragmentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding?.run {
            recyclerview.setRecyclerviewDecorations()
            listAdapter.bindToRecyclerView(recyclerview)
            // Loads the records as soon as the adapter is bound, so the list is filled without
            // waiting for a refreshPageData call.
            listAdapter.replaceData(TBHistoryUtil.findAllWithMap())
        }
    }

    /**
     * Each call swaps in the full result of findAllWithMap() rather than merging it with the rows
     * already shown.
     */
    fun refreshPageData() {
        listAdapter.replaceData(TBHistoryUtil.findAllWithMap())
    }

}
