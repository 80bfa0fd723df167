// Stands in for @Preview of Compose ui-tooling-preview (not served by the registry): marks a
// composable for the IDE's preview pane, which this build has none of, so it does nothing.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class Preview(
    val name: String = "",
    val showSystemUi: Boolean = false
)
