package app.model;

public interface StringsCallback {

    /**
     * Varargs, so an implementation may receive zero strings.
     */
    void onStrings(String... fieldStrings);

}
