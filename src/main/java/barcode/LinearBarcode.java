package barcode;

/**
 * A one-dimensional barcode of a fixed number of modules.
 */
public abstract class LinearBarcode {

  public abstract int getCodeLength();

}
