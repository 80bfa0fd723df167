/*
 * Two-value holder with public, reassignable fields; toString joins both with one space, e.g. "a
 * 1".
 */
package app.model;

public class MutablePair<F, S> {
    public F first;
    public S second;

    public MutablePair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return first + " " + second;
    }
}
