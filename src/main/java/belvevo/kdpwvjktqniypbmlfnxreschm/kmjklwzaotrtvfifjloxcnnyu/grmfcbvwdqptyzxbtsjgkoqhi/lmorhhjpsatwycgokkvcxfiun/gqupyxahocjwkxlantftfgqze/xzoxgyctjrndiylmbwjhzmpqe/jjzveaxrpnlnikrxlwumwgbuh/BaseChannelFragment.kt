/*
 * Shared base for channel fragments that page through a channel feed. Subclasses load page 1
 * themselves and call loadPageMore from their load-more listener. loadPageMore requests the next
 * page through OkApi.library_channel, appends the result to the adapter's last group and ends the
 * footer's loading state. page is the counter that subclasses and this method share. It is raised
 * before the request and lowered again on failure, so a failed load-more asks for the same page
 * the next time.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe.jjzveaxrpnlnikrxlwumwgbuh

import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.OkApi
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn.RankListModel
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.rvcidwiojdnhqncpewxyrbalz.FeedsBookListAdapter
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.vmqoyclphazuejucwzmfrdqbk.BookCityType
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.CoreBaseFragment

/** 基础channel页面 */
abstract class BaseChannelFragment<VB : ViewBinding> : CoreBaseFragment<VB>() {

    /**
     * Number of the last page loaded. It starts at 1, each load-more asks for the next page,
     * and subclasses reset it to 1 on pull-to-refresh.
     */
    var page = 1

    /**
     * 分页
     */
    fun loadPageMore(
        channel: BookCityType,
        smartRefreshLayout: SmartRefreshLayout,
        adapter: FeedsBookListAdapter
    ) {
        try {
            // ++page advances the counter before sending. After page 1 the call asks for page 2,
            // and page stays 2 unless the failure callback lowers it back to 1.
            OkApi.library_channel(
                channel, ++page, owner = owner,
                { model ->
                    smartRefreshLayout.finishLoadMore()
                    // append the next page's items to the last group
                    (adapter.data.last().list as MutableList<RankListModel>).addAll(model.rank_list[0].list)
                    // The new items all went into the last group. For the comic channel only that
                    // last row is redrawn, while other channels redraw the whole list.
                    if (channel == BookCityType.CHANNEL_COMIC_BOOK) {
                        adapter.notifyItemChanged(adapter.data.size - 1)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                },
                { pair ->
                    page--
                    smartRefreshLayout.finishLoadMore()
                })
        } catch (e : Exception) {

        }
    }

}
