/*
 * Concrete prompt screen that inflates activity_prompt and fills its icon, title and content from
 * args before wiring the buttons; subclasses still choose useDarkButtons.
 */
package dk.lorbelio.p2p.feature.component.prompt

import android.os.Bundle
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import dk.lorbelio.mobilepay.R
import kotlinx.android.synthetic.main.activity_prompt.*

/**
 * A themeable activity which displays a prompt according to [args]
 */
abstract class PromptActivity : BasePromptActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first because the base onCreate parses args, which bindContent reads.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prompt)
        bindContent()
    }

    private fun bindContent() {
        iconView.setImageResource(args.iconRes)
        tvDialogTitle.visibility = if(args.title.isBlank()) View.GONE else View.VISIBLE
        tvDialogTitle.text = args.title
        contentView.text = args.content
        if (args.shouldLinkify) {
            // Turns phone numbers in the content into tel: links.
            Linkify.addLinks(
                contentView,
                Patterns.PHONE,
                "tel:",
                Linkify.sPhoneNumberMatchFilter,
                Linkify.sPhoneNumberTransformFilter
            )
        }
        setupButtons()
    }
}
