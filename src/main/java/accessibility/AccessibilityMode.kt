package accessibility

/**
 * The accessibility mode the user runs the app in; its name is what gets reported.
 */
enum class AccessibilityMode {
    None,
    TalkBack
}
