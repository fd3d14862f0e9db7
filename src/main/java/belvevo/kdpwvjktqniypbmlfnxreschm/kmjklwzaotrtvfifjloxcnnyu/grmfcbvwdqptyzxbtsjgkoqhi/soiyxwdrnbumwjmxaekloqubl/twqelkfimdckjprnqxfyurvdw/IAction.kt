/*
 * A lambda-friendly action that takes and returns nothing.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.twqelkfimdckjprnqxfyurvdw

fun interface IAction {
    fun run()
}
