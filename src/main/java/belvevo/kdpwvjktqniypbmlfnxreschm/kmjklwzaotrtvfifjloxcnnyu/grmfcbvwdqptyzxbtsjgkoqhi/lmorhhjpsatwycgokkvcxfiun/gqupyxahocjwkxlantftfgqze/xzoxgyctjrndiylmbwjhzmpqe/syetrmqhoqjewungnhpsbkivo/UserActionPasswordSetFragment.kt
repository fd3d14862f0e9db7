/*
 * Lets the user set a new password. The confirm button checks the two text fields in order
 * (neither empty, both at least six characters, identical) and only then shows a wait dialog and
 * calls the reset request. Success closes the hosting activity, while failure only removes the
 * dialog so the user can retry.
 */
package belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.xzoxgyctjrndiylmbwjhzmpqe.syetrmqhoqjewungnhpsbkivo

import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.databinding.NvFragmentUseractionPasssetBinding
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.gqupyxahocjwkxlantftfgqze.ihnqmbbapnwxjylkeaxofryoc.WaitDialog
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.soiyxwdrnbumwjmxaekloqubl.CoreBaseFragment
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lehqnikgsujogyrwkatdvpmbm.OkApi
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.grmfcbvwdqptyzxbtsjgkoqhi.lmorhhjpsatwycgokkvcxfiun.lhgqgjlotrbfovztdxnxsfbpa.CompatUtil
import belvevo.kdpwvjktqniypbmlfnxreschm.kmjklwzaotrtvfifjloxcnnyu.jmxkvxeinsbropgfofazkhhwy.clickWithTrigger

class UserActionPasswordSetFragment :CoreBaseFragment<NvFragmentUseractionPasssetBinding>(){
    /**
     * Inflates with the fragment's own layoutInflater and no parent container.
     */
    override fun initBinding(): NvFragmentUseractionPasssetBinding {
        return NvFragmentUseractionPasssetBinding.inflate(layoutInflater)
    }
    override fun initView() {
        // When binding is null, no click handler is attached.
        binding?.run {
            btnConfirm.clickWithTrigger {
                if (editPass.text.toString().length == 0) {
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                }
                if (editPassAgain.text.toString().length == 0) {
                    CompatUtil.showToast("密码不能为空")
                    return@clickWithTrigger
                }
                // Length is checked before equality. For example, "abc" in both fields fails here
                // and shows the minimum-length toast, while "abcdef" and "abcdeg" pass this check
                // and reach the mismatch toast.
                if (editPass.text.toString().length >= 6 && editPassAgain.text.toString().length >= 6) {
                    if(editPass.text.toString().equals(editPassAgain.text.toString())){
                        val waitDialog = WaitDialog()
                        waitDialog.show(childFragmentManager, "waitDialog")
                        // Both fields already match at this point, so the first field's text fills
                        // both password arguments, and owner is passed along with the two
                        // callbacks.
                        OkApi.user_resetPass(editPass.text.toString(),editPass.text.toString(),owner,{
                            waitDialog.dismiss()
                            CompatUtil.showToast("设置成功")
                            finishActivity()
                        },{
                            // On failure only the dialog is closed, so the fragment stays open
                            // with the typed input intact.
                            waitDialog.dismiss()
                        })
                    }else{
                        CompatUtil.showToast("两次密码不一致")
                    }
                }else{
                    CompatUtil.showToast("请输入最不小于6位数密码")
                }
            }
        }
    }
}
