/*
 * Declares no methods; Present casts it to MapFunction or FlatMapFunction before applying it.
 */
package optional;

public interface Function<T, R> {
}
