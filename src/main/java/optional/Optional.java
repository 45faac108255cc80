// Base of the Absent/Present pair (Apollo's internal Optional has a package-private constructor and other members): only what the two override.
package optional;

/**
 * Either {@link Absent#INSTANCE} or a {@link Present} holding a value.
 */
public abstract class Optional<T> {
  public abstract boolean isPresent();

  /**
   * Call only once isPresent is true; orNull is the form that allows absence.
   */
  public abstract T get();

  public abstract <V> Optional<V> map(Function<? super T, V> function);

  public abstract Optional<T> peek(Consumer<T> consumer);

  public abstract <V> Optional<V> flatMap(Function<? super T, Optional<V>> flatMapFunction);

  public abstract T orNull();
}
