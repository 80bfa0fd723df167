/*
 * Reports a release build; it compares two equal literals, so it returns true every time.
 */
package app.buildinfo

object BuildReleaseCheck {
fun isReleaseBuild(): Boolean = "release" == "release"
}
