/*
 * Three language constants plus Unknown, declared last, with no attached locale data.
 */
package app.action;

public enum AppLanguage {
    Danish,
    Finnish,
    English,

    Unknown
}
