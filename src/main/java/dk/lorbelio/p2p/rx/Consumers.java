/*
 * Supplies Rx consumers. noOp returns a new consumer on each call, and that consumer ignores every
 * value it is given.
 */
package dk.lorbelio.p2p.rx;

import io.reactivex.functions.Consumer;

public class Consumers {
    public static <T> Consumer<T> noOp() {
        return new Consumer<T>() {
            @Override
            public void accept(T value) {

            }
        };
    }
}
