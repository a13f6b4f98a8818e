package barcode;

import common.EncodedBarcode;
import core.BarcodeEncoder;
import core.BarcodeFormat;
import core.EncodeException;

import java.util.Map;

/**
 * This object renders a UPC-A code as a {@link EncodedBarcode}.
 *
 */
public final class UpcAWriter implements BarcodeEncoder {

  /**
   * Encoding is delegated to the EAN-13 encoder.
   */
  public final Ean13Encoder subWriter = new Ean13Encoder();

  @Override
  public final EncodedBarcode encode(String contents,
                                BarcodeFormat format,
                                Map hints)
      throws EncodeException {
    // Only UPC-A is accepted; any other format fails with IllegalArgumentException rather than
    // EncodeException.
    if (format != BarcodeFormat.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }
    // UPC-A is written as EAN-13 with a leading zero
    return subWriter.encode('0' + contents, BarcodeFormat.EAN_13, hints);
  }

}
