package exceptions

/**
 * Thrown for a value of a type the code that reads it does not support.
 */
class UnsupportedTypeException(message: String) : RuntimeException(message)
