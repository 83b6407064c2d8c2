/*
 * On click, reads the coupon code typed into the EditText and hands it to the fragment's viewModel
 * through dispatch, with no trimming and no empty check.
 */
package ralrenia

import android.view.View
import android.widget.EditText
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment

class CouponSubmitClickListener(
    private val editText: EditText,
    private val fragment: RalreNiaFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 把輸入的優惠碼交給 ViewModel 兌換。
        val code = editText.text.toString()
        fragment.viewModel.dispatch(code)
    }
}
