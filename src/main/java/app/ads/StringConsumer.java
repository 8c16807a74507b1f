/*
 * Callback that receives a single String value and returns nothing.
 */
package app.ads;

public interface StringConsumer {
    void accept(String value);
}
