package common;

/**
 * An encoded barcode: the full contents (check digit included) and its modules, true for a bar.
 */
public final class EncodedBarcode {

  public final String contents;
  public final boolean[] modules;

  public EncodedBarcode(String contents, boolean[] modules) {
    this.contents = contents;
    this.modules = modules;
  }

  /** The modules as '1' (bar) and '0' (space). */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(modules.length);
    for (boolean module : modules) {
      result.append(module ? '1' : '0');
    }
    return result.toString();
  }

}
