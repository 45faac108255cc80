/*
 * Returns one of three fixed values chosen by kind: 0 gives the Integer -1, 1 gives the Long 2484,
 * and any other kind, including 2, gives the String "3.7.0". Every constructor branch stores value
 * the same way, and get() only null-checks it.
 */
package app.di;

import javax.inject.Provider;
import java.util.Objects;

// provides fixed values picked by kind
public final class ConstantFactory implements Provider {
  public final Placeholder value;
  public final int kind;

  public ConstantFactory(Placeholder value, int kind) {
    this.kind = kind;
    if (this.kind == 2) {
      this.value = value;
    } else if (this.kind == 1) {
      this.value = value;
    } else {
      this.value = value;
    }
  }

  @Override
  public Object get() {
    switch (kind) {
      case 0:
        Objects.requireNonNull(value);
        return -1;
      case 1:
        Objects.requireNonNull(value);
        return 2484L;
      default:
        Objects.requireNonNull(value);
        return "3.7.0";
    }
  }
}
