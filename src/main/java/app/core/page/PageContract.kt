package app.core.page

/** Marks the classes that are pages of a screen. */
interface PageContract {
    /** A page (a screen's fragment). */
    interface Page
}
