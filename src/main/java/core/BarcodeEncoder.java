package core;

import common.EncodedBarcode;

import java.util.Map;

/**
 * Encodes text as a barcode of the given format.
 */
public interface BarcodeEncoder {

  EncodedBarcode encode(String contents, BarcodeFormat format, Map hints) throws EncodeException;

}
