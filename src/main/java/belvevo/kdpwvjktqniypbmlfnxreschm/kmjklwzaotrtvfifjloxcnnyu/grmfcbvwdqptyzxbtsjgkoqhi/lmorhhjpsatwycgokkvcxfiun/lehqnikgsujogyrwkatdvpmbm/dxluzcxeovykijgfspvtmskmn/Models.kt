/*
 * Plain response shapes that Gson fills from JSON by matching field names to keys. NovelBook is
 * serializable as well.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.dxluzcxeovykijgfspvtmskmn

class NovelBook(val id: Int, val name: String, val author: String, val category: String, val icon: String?, val intro: String, val text: String) : java.io.Serializable

class RankListModel(val id: Int, val name: String, val author: String, val icon: String?)

class GroupList(val name: String, val list: List<RankListModel>)

class ChannelModel(val top_tabs: List<String>, val rank_list: List<GroupList>)

/**
 * status is mutable, and CardListAdapter treats 1 as the default card.
 */
class BankCard(val id: Int, val bankName: String, val cardNo: String, var status: Int)

class ListModel<T>(val list: List<T>)

class ConfigVersionModel(val version: String, val description: String, val downloadUrl: String)
