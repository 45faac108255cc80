/*
 * Represents the empty Optional as a shared singleton, INSTANCE. get() throws
 * IllegalStateException and orNull() returns null. map, peek and flatMap ignore their argument and
 * return INSTANCE recast to the needed type, so the passed functions never run. Equality is by
 * identity, so an Absent equals only itself.
 */
package optional;

public final class Absent<T> extends Optional<T> {
  public static final Absent<Object> INSTANCE = new Absent<>();

  @Override
  public boolean isPresent() {
    return false;
  }

  @Override
  public T get() {
    throw new IllegalStateException("Optional.get() cannot be called on an absent value");
  }

  @Override
  public <V> Optional<V> map(Function<? super T, V> function) {
    return (Optional<V>) INSTANCE;
  }

  @Override
  public Optional<T> peek(Consumer<T> consumer) {
    return (Optional<T>) INSTANCE;
  }

  @Override
  public <V> Optional<V> flatMap(Function<? super T, Optional<V>> flatMapFunction) {
    return (Optional<V>) INSTANCE;
  }

  @Override
  public T orNull() {
    return null;
  }

  @Override
  public boolean equals(Object object) {
    return object == this;
  }

  @Override
  public int hashCode() {
    return 2040732332;
  }

  @Override
  public String toString() {
    return "Optional.absent()";
  }
}
