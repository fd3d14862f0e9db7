/*
 * A serializable book summary with its type, small enough to pass in a Bundle or Intent.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.jfbwwaerncoghiomvmkxgstca

import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.DSBsfdzgjgdfgSGfdxnbhfszghxfd.AppBookType

class ConvertBook(val id: Int, val name: String, val icon: String?, val bookType: AppBookType) : java.io.Serializable
