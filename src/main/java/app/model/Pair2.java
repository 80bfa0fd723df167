package app.model;

public class Pair2<F, S> {
    public F first;
    public S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        // Joins with one space: first "a" and second 1 give "a 1"; a null prints as "null".
        return first + " " + second;
    }
}
