/*
 * Single-method callback receiving one value; Present.peek hands its stored value to it.
 */
package optional;

public interface Consumer<T> {
  void accept(T t);
}
