// The Function that Present.flatMap applies: turns the held value into an Optional of its own.
package transforms;

import optional.Function;
import optional.Optional;

public interface FlatMapFunction<T, V> extends Function<T, Optional<V>> {
  /**
   * Narrows the inherited apply to return an Optional of V.
   */
  Optional<V> apply(T t);
}
