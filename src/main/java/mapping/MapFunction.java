// The Function that Present.map applies: turns the held value into the new one.
package mapping;

import optional.Function;

public interface MapFunction<T, R> extends Function<T, R> {
  /**
   * The single abstract method, so a lambda can implement this interface.
   */
  R apply(T t);
}
