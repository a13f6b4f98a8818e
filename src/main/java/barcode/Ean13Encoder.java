package barcode;

import common.EncodedBarcode;
import core.BarcodeEncoder;
import core.BarcodeFormat;
import core.EncodeException;
import core.InvalidFormatException;

import java.util.Map;

/**
 * This object renders an EAN-13 code as a {@link EncodedBarcode}: start guard, six left digits in
 * L or G patterns (the first digit picks which), middle guard, six right digits, end guard.
 */
public final class Ean13Encoder extends LinearBarcode implements BarcodeEncoder {

  /** Parity of the six left digits for each first digit; a set bit (first digit in bit 5) is G. */
  private static final int[] FIRST_DIGIT_PARITIES = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

  @Override
  public int getCodeLength() {
    // 3 + 6 * 7 + 5 + 6 * 7 + 3
    return 95;
  }

  @Override
  public EncodedBarcode encode(String contents, BarcodeFormat format, Map hints) throws EncodeException {
    if (format != BarcodeFormat.EAN_13) {
      throw new IllegalArgumentException("Can only encode EAN-13, but got " + format);
    }
    try {
      if (contents.length() == 12) {
        contents += EanUtil.computeChecksum(contents);
      } else if (contents.length() != 13) {
        throw new EncodeException("Requested contents should be 12 or 13 digits long, but got " + contents.length());
      } else if (!EanUtil.checkChecksum(contents)) {
        throw new EncodeException("Contents do not pass checksum");
      }
    } catch (InvalidFormatException e) {
      throw new EncodeException("Contents should only contain digits");
    }
    boolean[] modules = new boolean[getCodeLength()];
    int parities = FIRST_DIGIT_PARITIES[contents.charAt(0) - '0'];
    int pos = appendPattern(modules, 0, EanUtil.START_END_PATTERN, true);
    for (int i = 1; i <= 6; i++) {
      int digit = contents.charAt(i) - '0';
      if (((parities >> (6 - i)) & 1) == 1) {
        digit += 10;
      }
      pos += appendPattern(modules, pos, EanUtil.L_AND_G_PATTERNS[digit], false);
    }
    pos += appendPattern(modules, pos, EanUtil.MIDDLE_PATTERN, false);
    for (int i = 7; i <= 12; i++) {
      // R patterns have the L widths with bar and space swapped
      pos += appendPattern(modules, pos, EanUtil.L_PATTERNS[contents.charAt(i) - '0'], true);
    }
    appendPattern(modules, pos, EanUtil.START_END_PATTERN, true);
    return new EncodedBarcode(contents, modules);
  }

  /** Writes the widths as runs that alternate from startColor; returns the modules written. */
  private static int appendPattern(boolean[] target, int pos, int[] pattern, boolean startColor) {
    boolean color = startColor;
    int numAdded = 0;
    for (int len : pattern) {
      for (int j = 0; j < len; j++) {
        target[pos++] = color;
      }
      numAdded += len;
      color = !color;
    }
    return numAdded;
  }

}
