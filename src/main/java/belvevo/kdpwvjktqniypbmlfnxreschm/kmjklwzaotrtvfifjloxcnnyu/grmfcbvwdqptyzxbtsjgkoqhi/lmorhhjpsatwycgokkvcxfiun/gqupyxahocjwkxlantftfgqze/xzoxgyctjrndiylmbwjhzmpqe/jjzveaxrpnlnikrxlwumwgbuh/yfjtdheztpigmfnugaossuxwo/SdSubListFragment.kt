/*
 * Declares one public top-level string constant that code in any package can import.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe.jjzveaxrpnlnikrxlwumwgbuh.yfjtdheztpigmfnugaossuxwo

/**
 * Referring to this constant, not a retyped literal, keeps every use of the key spelled alike.
 */
const val ARG_CHANNEL_KEY = "ChannelKey"
