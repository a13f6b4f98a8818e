package barcode;

public abstract class FixedLengthBarcode extends LinearBarcode {

  @Override
  public final int getCodeLength() {
    // Final, so every subclass reports a code length of 9.
    return 9;
  }

}
