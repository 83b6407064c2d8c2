/*
 * Shows a promotion's name, period, description and rules, all read from the launching intent's
 * extras, so the screen loads no data of its own. start is the way in: it copies the
 * PromotionEngineDetailData fields and the rule lines into extras under the companion's keys, and
 * onCreate reads them back under the same keys. Changing a key in one place without the other
 * leaves that field blank.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.time.TimeSpanBuilder
import com.torlanix.R
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import coupon2.ActionClickListener

/**
 * A promotion's rules and details (the promotion page's "Rules and details"): its name, its period,
 * its description and rules, handed in its extras; the toolbar's back arrow closes it.
 */
class PromotionDetailInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promote_v3_info_activity)
        findViewById<Toolbar>(R.id.promote_info_toolbar).apply {
            title = getString(R.string.promotion_v2_info_more)
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener(ActionClickListener(this@PromotionDetailInfoActivity, 1))
        }
        findViewById<TextView>(R.id.promote_info_name).text = intent.getStringExtra(EXTRA_NAME)
        // A missing start or end extra reads as 0 and is passed to TimeSpanBuilder as it is.
        findViewById<TextView>(R.id.promote_info_period).text =
            TimeSpanBuilder(intent.getLongExtra(EXTRA_START, 0), intent.getLongExtra(EXTRA_END, 0)).toString()
        // The description comes first when present, and each rule follows on its own line; with
        // neither, the text is empty.
        findViewById<TextView>(R.id.promote_info_description).text =
            (listOfNotNull(intent.getStringExtra(EXTRA_DESCRIPTION)) + intent.getStringArrayListExtra(EXTRA_RULES).orEmpty()).joinToString("\n")
    }

    companion object {
        const val EXTRA_NAME = "name"
        const val EXTRA_DESCRIPTION = "description"
        const val EXTRA_START = "startDateTime"
        const val EXTRA_END = "endDateTime"
        const val EXTRA_RULES = "rules"

        /** Opens the info of [data], its [rules] as the promotion page words them. */
        fun start(context: Context, data: PromotionEngineDetailData, rules: List<String>) {
            // The rules are copied into an ArrayList because putStringArrayListExtra takes only
            // that type.
            context.startActivity(
                Intent(context, PromotionDetailInfoActivity::class.java)
                    .putExtra(EXTRA_NAME, data.name).putExtra(EXTRA_DESCRIPTION, data.description)
                    .putExtra(EXTRA_START, data.startDateTime).putExtra(EXTRA_END, data.endDateTime)
                    .putStringArrayListExtra(EXTRA_RULES, ArrayList(rules)),
            )
        }
    }
}
