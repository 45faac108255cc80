/*
 * Exposes a single-entry array of resource ids as a public static constant for lookup by index.
 */
package resources;

public final class ResourceIds {

  public static final int[] resourceIds = new int[] {
      0x7f0403af
  };
}
