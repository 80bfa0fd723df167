/*
 * Tracks a single checked CompoundButton among buttons nested at any depth and reports changes
 * through OnCheckedItemChangeListener. A hierarchy listener wires added buttons, and buttons
 * already inside an added ViewGroup, to one shared check listener. addView records a button that
 * arrives already checked. The ignoringChanges flag marks unchecks done by the group, which are
 * reported with fromUser false instead of starting a new selection.
 */
package dk.lorbelio.p2p.feature.component.recursiveradiogroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton

internal class RecursiveRadioGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var checkedButton: CompoundButton? = null
    /**
     * This is true only while the group itself unchecks a button, and the check listener then just
     * reports that button.
     */
    private var ignoringChanges = false
    private var checkedChangeListener: OnCheckedItemChangeListener? = null
    private lateinit var childOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener
    private lateinit var passThroughListener: PassThroughHierarchyListener

    init {
        initListeners()
    }

    private inner class PassThroughHierarchyListener : ViewGroup.OnHierarchyChangeListener {

        private var delegate: ViewGroup.OnHierarchyChangeListener? = null

        fun setDelegate(listener: ViewGroup.OnHierarchyChangeListener?) {
            delegate = listener
        }

        override fun onChildViewAdded(parent: View, child: View) {
            if (child is CompoundButton) {
                if (child.id == View.NO_ID) {
                    // A generated id gives the button a value other than NO_ID, which stands for
                    // no selection.
                    child.id = View.generateViewId()
                }

                child.setOnCheckedChangeListener(childOnCheckedChangeListener)
                delegate?.onChildViewAdded(parent, child)

            } else if (child is ViewGroup) {
                for (i in 0 until child.childCount) {
                    // Only the children present at this moment are wired, and each is reported
                    // with its own group as parent.
                    onChildViewAdded(child, child.getChildAt(i))
                }
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (child is CompoundButton) {
                child.setOnCheckedChangeListener(null)
            }

            // Unlike onChildViewAdded, the delegate hears about every removed child, not only
            // buttons.
            delegate?.onChildViewRemoved(parent, child)
        }
    }

    private inner class ButtonCheckListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (ignoringChanges) {
                checkedChangeListener?.onCheckedItemChanged(this@RecursiveRadioGroup, buttonView.id, false)
                return
            }

            // For example, with A checked, the user checking B unchecks A, which is reported with
            // fromUser false. B is then recorded and reported with fromUser true.
            ignoringChanges = true

            if (getCheckedItem() != null) {
                applyChecked(getCheckedItem() as View, isChecked = false)
            }

            ignoringChanges = false
            setCheckedView(buttonView)
        }
    }

    private fun initListeners() {
        childOnCheckedChangeListener = ButtonCheckListener()
        passThroughListener = PassThroughHierarchyListener()
        // The call goes to super because this class's override only sets the delegate.
        super.setOnHierarchyChangeListener(passThroughListener)
    }

    private fun handleChildView(view: View) {
        when (view) {
            is CompoundButton -> {
                if (view.isChecked) {
                    // This handles buttons checked before they are added, such as in XML. The
                    // latest one wins, and the earlier one is unchecked and, if already wired,
                    // reported with fromUser false.
                    ignoringChanges = true

                    checkedButton?.let {
                        applyChecked(it, isChecked = false)
                    }

                    ignoringChanges = false
                    setCheckedView(view)
                }
            }

            is ViewGroup -> handleChildren(view)
        }
    }

    private fun handleChildren(parent: ViewGroup) {
        for (i in 0 until parent.childCount) {
            handleChildView(parent.getChildAt(i))
        }
    }

    private fun applyChecked(view: View, isChecked: Boolean) {
        if (view is CompoundButton) {
            view.isChecked = isChecked
        }
    }

    private fun setCheckedView(view: CompoundButton?) {
        checkedButton = view
        // A null view clears the selection and is reported as View.NO_ID.
        checkedChangeListener?.onCheckedItemChanged(this, view?.id ?: View.NO_ID, true)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // This runs before the child is attached, and every ViewGroup addView overload ends in
        // this one.
        handleChildView(child)
        super.addView(child, index, params)
    }

    fun getCheckedItem(): CompoundButton? {
        return checkedButton
    }

    fun setCheckedItem(view: CompoundButton?) {
        // When already checked, just invoke listener
        if (view == getCheckedItem()) {
            setCheckedView(view)
            return
        }

        checkedButton?.let {
            ignoringChanges = true
            applyChecked(it, isChecked = false)
            ignoringChanges = false
        }

        view?.let {
            applyChecked(it, true)
        }

        // Recording here also covers an unwired button, for which checking it raises no group
        // callback.
        setCheckedView(view)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This re-asserts the button found checked during inflation and reports it once the
        // hierarchy is complete.
        checkedButton?.let {
            ignoringChanges = true
            applyChecked(it, isChecked = true)
            ignoringChanges = false
            setCheckedView(checkedButton)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedItemChangeListener) {
        checkedChangeListener = listener
    }

    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener) {
        // The pass-through listener stays installed so buttons keep being wired. The caller's
        // listener only receives forwarded events.
        passThroughListener.setDelegate(listener)
    }

    interface OnCheckedItemChangeListener {
        fun onCheckedItemChanged(root: RecursiveRadioGroup, id: Int, fromUser: Boolean?)
    }
}
