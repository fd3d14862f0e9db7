/*
 * Callbacks for the reading share dialog: a read-book click, and a share click that receives the
 * dialog.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ihnqmbbapnwxjylkeaxofryoc

interface ReadShareCallback {
    fun readBookClick()
    fun shareClick(dialog: ReadBookShareDialog)
}
