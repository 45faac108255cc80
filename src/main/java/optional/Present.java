/*
 * Holds the value for the non-empty Optional case. map casts its Function to MapFunction, applies
 * it to the value, rejects a null result, and wraps the result in a new Present. flatMap casts to
 * FlatMapFunction and returns whatever Optional the function yields, without wrapping or checking
 * it. peek passes the value to the consumer first, then null-checks the value and returns a new
 * Present around the same value. equals and hashCode defer to the stored value, so two Presents
 * holding equal values compare equal and hash alike.
 */
package optional;

import com.google.common.base.Preconditions;
import mapping.MapFunction;
import transforms.FlatMapFunction;

public final class Present<T> extends Optional<T> {
  public final T value;

  public Present(T value) {
    this.value = value;
  }

  @Override
  public boolean isPresent() {
    return true;
  }

  @Override
  public T get() {
    return value;
  }

  @Override
  public <V> Optional<V> map(Function<? super T, V> function) {
    T nonNullValue = value;
    // Throws ClassCastException unless the passed function is actually a MapFunction. A null
    // result throws NullPointerException.
    V newValue = (V) ((MapFunction) function).apply(nonNullValue);
    Preconditions.checkNotNull(newValue, "the Function passed to Optional.map() must not return null.");
    return new Present<>(newValue);
  }

  @Override
  public Optional<T> peek(Consumer<T> consumer) {
    T value = this.value;
    consumer.accept(value);
    Preconditions.checkNotNull(value, "the Function passed to Optional.map() must not return null.");
    return new Present<>(value);
  }

  @Override
  public <V> Optional<V> flatMap(Function<? super T, Optional<V>> flatMapFunction) {
    T nonNullValue = value;
    Optional<V> newValue = (Optional) ((FlatMapFunction) flatMapFunction).apply(nonNullValue);
    return newValue;
  }

  @Override
  public T orNull() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof Present) {
      Present<?> that = (Present<?>) other;
      return this.value.equals(that.value);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return 1502476572 + value.hashCode();
  }

  @Override
  public String toString() {
    return "Optional.of(" + value + ")";
  }
}
