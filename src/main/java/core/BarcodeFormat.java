package core;

/**
 * The barcode formats the encoders know.
 */
public enum BarcodeFormat {
  UPC_A,
  EAN_13
}
