package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.jfbwwaerncoghiomvmkxgstca

import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.DSBsfdzgjgdfgSGfdxnbhfszghxfd.AppBookType

/** A book as the reader's dialogs take it, novel or comic. */
class ConvertBook(val id: Int, val name: String, val icon: String?, val bookType: AppBookType)
