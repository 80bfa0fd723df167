package icons

/**
 * The design system's own vector icons; each icon is an extension property on this object.
 */
object IconPack
