/*
 * Displays the BookCityType.CHANNEL_BY feed with a header view above the list. initView builds the
 * header and attaches it and the adapter to the recycler view. It sets pull-to-refresh to reset
 * page to 1 and reload, sets load-more to call the inherited loadPageMore, and then makes the
 * first loadPageData call. loadPageData fills the header with top_tabs and replaces the list with
 * rank_list. loadPageMore later extends that list by appending to its last group.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe.jjzveaxrpnlnikrxlwumwgbuh

import com.scwang.smart.refresh.footer.ClassicsFooter
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.DSBsfdzgjgdfgSGfdxnbhfszghxfd
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding.NvFragmentSmartRefreshBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ugiwjyntqaqfndcezzxoatskf.BoyFragmentHeaderView
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.OkApi
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.rvcidwiojdnhqncpewxyrbalz.FeedsBookListAdapter
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.vmqoyclphazuejucwzmfrdqbk.BookCityType

class BoyFragment : BaseChannelFragment<NvFragmentSmartRefreshBinding>() {

    /**
     * Null until initView creates it. The safe call in loadPageData skips the header while it is
     * still null.
     */
    var headerView : BoyFragmentHeaderView? =null
    var listAdapter = FeedsBookListAdapter(data = ArrayList(), appBookType = DSBsfdzgjgdfgSGfdxnbhfszghxfd.AppBookType.NOVEL_BOOK)

    override fun initBinding(): NvFragmentSmartRefreshBinding {
        return NvFragmentSmartRefreshBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding?.run {
            headerView = BoyFragmentHeaderView(requireActivity()).also {
                it.setSexChannel(1)
            }
            // The header is added before bindToRecyclerView, so it is already part of the adapter
            // when the list is first attached.
            listAdapter.addHeaderView(headerView)
            listAdapter.bindToRecyclerView(recyclerview)
            smartRefreshLayout.setOnRefreshListener {
                // Reset so that, after the list is replaced, the next load-more asks for page 2
                // again.
                page = 1
                loadPageData()
            }
            // A finish duration of 0 makes the footer's finished state end at once when
            // finishLoadMore is called.
            smartRefreshLayout.setRefreshFooter(ClassicsFooter(activity).setFinishDuration(0))
            smartRefreshLayout.setOnLoadMoreListener {
                loadPageMore(BookCityType.CHANNEL_BY, smartRefreshLayout, listAdapter)
            }
        }
        loadPageData()
    }

    fun loadPageData() {
        // Both callbacks end the refresh, so the spinner stops whether the request succeeds or
        // fails. The binding is read through safe calls because it is nullable.
        OkApi.library_channel(BookCityType.CHANNEL_BY,page, owner = owner,
            { model ->
                binding?.smartRefreshLayout?.finishRefresh()
                headerView?.bindData(model.top_tabs)
                // replaceData swaps in the whole rank_list and discards any items that earlier
                // load-more calls added to the last group.
                listAdapter.replaceData(model.rank_list)
            },
            { pair ->
                binding?.smartRefreshLayout?.finishRefresh()
            })
    }

}
