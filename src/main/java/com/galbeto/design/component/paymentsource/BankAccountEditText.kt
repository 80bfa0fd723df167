/*
 * A compound view around an EditText that checks a bank account number as it is typed and
 * recognises its bank. setup must be called once to store the configuration and attach the
 * listeners. Each text change has its spaces removed first, then onAccountChanged either strips a
 * typed prefix, trims or restores input that is too long, or looks up a bank from the bank-code
 * digits. Completion callbacks are posted 50 ms later and read the field's state when they run.
 * The recognised bank's identifier is pushed into the data binding as the payment source.
 */
package com.galbeto.design.component.paymentsource

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.galbeto.design.ColorIds
import com.galbeto.design.LayoutIds
import com.galbeto.design.ViewIds
import com.galbeto.design.databinding.EditTextBinding
import com.galbeto.design.util.extensions.setOnDoneListener
import com.galbeto.design.util.extensions.setOnPasteListener
import com.galbeto.design.util.extensions.subSequenceOrNull
import timber.log.Timber

class BankAccountEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set once by setup and read by almost every method, so text must not be processed before
     * setup runs.
     */
    private lateinit var config: AccountConfiguration

    /**
     * Read from the live EditText on each access, so it always reflects the current text.
     */
    private val bankAccountNumber: String
        get() = findViewById<EditText>(ViewIds.etNumber).text.toString()

    // Last input that had exactly the maximum length; restored when the input grows too long.
    private var lastFullNumber: String = ""

    var partnerBankList: List<Bank> = emptyList()
        set(value) {
            field = value
            // Re-runs recognition when no bank is matched yet and text exists, so a list that
            // arrives after typing can still identify the bank.
            if (identifiedPartnerBank == null && bankAccountNumber.isNotEmpty()) {
                onAccountChanged(bankAccountNumber)
            }
        }

    var callback: BankAccountCallback? = null

    var identifiedPartnerBank: Bank? = null
        private set(value) {
            field = value
            // A null bank clears the payment source to an empty identifier.
            binding.setPaymentSource(value?.identifier ?: "")
        }

    val bankAccountNumberWithPrefix: String
        get() = "${config.prefix ?: ""}$bankAccountNumber"

    private lateinit var binding: EditTextBinding
    init {
        // In edit mode the layout is inflated without data binding, so binding stays uninitialised
        // there and code that uses it must not run.
        if (!isInEditMode) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.viewBankAccountInput, this, true)
        } else {
            LayoutInflater.from(context).inflate(LayoutIds.viewBankAccountInput, this, true)
        }
    }

    private fun onAccountChanged(sequence: CharSequence?) {
        Timber.d("Account value changed: ${sequence?.length}")
        // Records every value of exactly maxLength before branching, so it can serve as the
        // fallback for input that is slightly too long.
        if (sequence?.length == config.maxLength) {
            lastFullNumber = sequence.toString()
        }
        when {
            // With maxLength 10 and a two-letter prefix, a 12-character value starting with the
            // prefix in any case is cut to its 10 digits; the new text comes back through the
            // watcher and is then recognised.
            isCompleteWithPrefix(sequence) -> {
                stripPrefix(sequence)
            }

            isOverMaxLength(sequence) -> {
                // With maxLength 10, an 11- or 12-character value reverts to lastFullNumber (empty
                // if no full value was seen), while 13 or more is cut to the first 10 characters;
                // the +2 is fixed and does not depend on the prefix length.
                when {
                    exceedsPrefixedMaxLength(sequence) -> trimToMaxLength(sequence)
                    else -> setBankAccountNumber(lastFullNumber)
                }
                // The length error is raised only for the trimmed case, and not while an error
                // message is already visible.
                if (canShowLengthError(sequence)) {
                    callback?.onLengthError()
                }
            }

            // Empty or null text also lands here, so clearing the field identifies no bank and
            // clears the previous one.
            isDigitsOnly(sequence) || sequence.isNullOrEmpty() -> {
                // When no bank code can be taken from the range, the empty code clears the bank
                // without reporting an unknown bank.
                identifyBank(normalizeInput(sequence))
                if (isCompleteNumber()) {
                    // The delayed callbacks read the bank and text at run time, not the values
                    // seen here.
                    postDelayed(
                        {
                            callback?.onNumberComplete(identifiedPartnerBank, bankAccountNumber)
                        },
                        50,
                    )
                }
                // Support already requires a complete number, so a complete supported number
                // triggers both callbacks.
                if (isIdentifiedBankSupported()) {
                    postDelayed(
                        {
                            callback?.onSupportedComplete(identifiedPartnerBank, bankAccountNumber)
                        },
                        50,
                    )
                }
            }

            else -> callback?.onInvalidInput()
        }
    }

    private fun normalizeInput(sequence: CharSequence?): String {
        return sequence.subSequenceOrNull(config.bankCodeRange) ?: ""
    }

    /**
     * The elvis binds tighter than the comparison, so a null sequence counts as length 0 and is
     * never over the limit.
     */
    private fun isOverMaxLength(sequence: CharSequence?) = sequence?.length ?: 0 > config.maxLength

    /**
     * The pattern needs at least one digit, so empty text is not counted as digits only.
     */
    private fun isDigitsOnly(sequence: CharSequence?) = sequence != null && sequence.matches(Regex("[0-9]+"))

    private fun isCompleteWithPrefix(sequence: CharSequence?) = !config.prefix.isNullOrEmpty() && sequence?.isNotEmpty() == true && sequence.startsWith(config.prefix ?: "", ignoreCase = true) && sequence.length == config.maxLength + (config.prefix?.length ?: 0)

    /**
     * Only reached after isOverMaxLength, which is false for null, so the sequence is non-null
     * here.
     */
    private fun exceedsPrefixedMaxLength(sequence: CharSequence?) = sequence!!.length > config.maxLength + 2

    private fun canShowLengthError(sequence: CharSequence?) = findViewById<TextView>(ViewIds.tvError).visibility != View.VISIBLE && exceedsPrefixedMaxLength(sequence)

    private fun stripPrefix(sequence: CharSequence?) {
        if (sequence?.isNotEmpty() == true && config.prefix?.isNotEmpty() == true) {
            // The prefix was matched ignoring case, so its length alone is removed from the front.
            setBankAccountNumber(sequence.removeRange(0, config.prefix?.length ?: 0).toString())
        }
    }

    private fun trimToMaxLength(sequence: CharSequence?) {
        if (sequence?.isNotEmpty() == true) {
            // Keeps only the first maxLength characters.
            setBankAccountNumber(sequence.removeRange(config.maxLength, sequence.length).toString())
        }
    }

    /**
     * Runs once from setup, after config is stored, because the title and hint come from it.
     */
    private fun initializeViews() {
        binding.setTitle(config.prefix)
        binding.setHint(config.hint)
        val field = findViewById<EditText>(ViewIds.etNumber)
        field.setShowSoftInputOnFocus(false)
        field.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) callback?.onFocusGained()
        }
        field.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Spaces are removed; the resulting text change comes back here.
                    if (s != null && s.contains(" ")) {
                        // Only the plain space is removed; tabs or other characters reach
                        // onAccountChanged and are reported as invalid input.
                        binding.setText(Regex.fromLiteral(" ").replace(s, ""))
                    } else {
                        onAccountChanged(s)
                    }
                }

                override fun afterTextChanged(s: Editable?) = Unit
            },
        )

        findViewById<EditText>(ViewIds.etNumber).setOnPasteListener {
            callback?.onFieldClicked()
        }
        findViewById<EditText>(ViewIds.etNumber).setOnDoneListener {
            // Submits the number with its prefix, unlike the completion callbacks, which get the
            // bare number.
            callback?.onSubmit(identifiedPartnerBank, bankAccountNumberWithPrefix)
            true
        }
    }

    private fun identifyBank(bankCode: String) {
        // Any error shown by showError is cleared on every digit-only or empty change.
        resetErrorState()
        // The first bank in list order whose codes contain the code wins when several match.
        val identified = partnerBankList.firstOrNull { it.codes.contains(bankCode) }
        when {
            bankCode.isEmpty() -> identifiedPartnerBank = null

            identified == null -> {
                identifiedPartnerBank = null
                callback?.onUnknownBank(bankCode)
            }

            else -> onBankIdentified(identified)
        }
    }

    private fun resetErrorState() {
        // Restores the normal tint that showError replaced.
        findViewById<LinearLayout>(ViewIds.wAccountInput).backgroundTintList =
            ColorStateList.valueOf(ResourcesCompat.getColor(resources, ColorIds.inputTint, null))
        findViewById<TextView>(ViewIds.tvError).visibility = GONE
    }

    private fun onBankIdentified(bank: Bank) {
        Timber.d("Bank identified: $bank")
        identifiedPartnerBank = bank
        // Fired for unsupported banks too; onUnsupportedBank follows as an extra event.
        callback?.onBankIdentified(bank)
        if (!bank.isSupported) {
            Timber.d("Bank not supported: ${bank.name}")
            callback?.onUnsupportedBank(bank.identifier)
        }
    }

    /**
     * True only for exactly maxLength digits, with no prefix counted.
     */
    fun isCompleteNumber() = bankAccountNumber.length == config.maxLength && isDigitsOnly(bankAccountNumber)

    fun isIdentifiedBankSupported() = identifiedPartnerBank != null && identifiedPartnerBank?.isSupported == true && isCompleteNumber()

    fun setBankAccountNumber(number: String) {
        // Setting the text goes through the watcher again, so onAccountChanged re-runs on the new
        // value.
        binding.setText(number)
        findViewById<EditText>(ViewIds.etNumber).let { field ->
            field.postDelayed(FocusAndSelectRunnable(field), 50)
        }
    }

    fun setup(configuration: AccountConfiguration) {
        // A second call throws IllegalStateException, because the listeners must be attached only
        // once.
        check(!::config.isInitialized) { "AccountConfiguration is already initialized" }
        config = configuration
        initializeViews()
    }

    /**
     * The message stays until the next recognition pass calls resetErrorState, and while visible
     * it suppresses onLengthError.
     */
    fun showError(error: String) {
        findViewById<TextView>(ViewIds.tvError).let { errorView ->
            errorView.text = error
            findViewById<LinearLayout>(ViewIds.wAccountInput).backgroundTintList =
                ColorStateList.valueOf(ResourcesCompat.getColor(resources, ColorIds.inputErrorTint, null))
            errorView.visibility = VISIBLE
        }
    }
}
