/*
 * Holds an alias and message content, and toString prints both values.
 */
package dk.lorbelio.p2p.feature.activity.activityList

data class SmsEditorData(val alias: String, val content: String) {
    override fun toString(): String {
        return "SmsEditorData(alias=$alias, content=$content)"
    }
}
