/*
 * Clear is the only event here and carries no data, so a when over this type needs just one
 * branch.
 */
package app.action

import app.mvi.Event

sealed class SimpleAction : Event {
    object Clear : SimpleAction()
}
