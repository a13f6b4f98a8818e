package barcode;

import core.InvalidFormatException;

/**
 * <p>Encapsulates functionality and implementation that is common to UPC and EAN families
 * of one-dimensional barcodes.</p>
 *
 */
public abstract class EanUtil {

  public static final int[] START_END_PATTERN = {1, 1, 1};

  public static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
  
  /** "Odd", or "L" patterns used to encode UPC/EAN digits. */
  public static final int[][] L_PATTERNS = {
      {3, 2, 1, 1}, // 0
      {2, 2, 2, 1}, // 1
      {2, 1, 2, 2}, // 2
      {1, 4, 1, 1}, // 3
      {1, 1, 3, 2}, // 4
      {1, 2, 3, 1}, // 5
      {1, 1, 1, 4}, // 6
      {1, 3, 1, 2}, // 7
      {1, 2, 1, 3}, // 8
      {3, 1, 1, 2}  // 9
  };

  public static final int[] END_PATTERN = {1, 1, 1, 1, 1, 1};

  /**
   * The L patterns followed by each of them in reverse order.
   */
  public static final int[][] L_AND_G_PATTERNS;
  static {
    int length = L_PATTERNS.length;
    // Twice the L table size: slots 0-9 keep the L patterns, slots 10-19 get the reversed copies.
    int size = length+L_PATTERNS.length;
    L_AND_G_PATTERNS = new int[size][];
    // L_PATTERNS[] is a reference:
    System.arraycopy(L_PATTERNS, 0, L_AND_G_PATTERNS, 0, L_PATTERNS.length);
    for (int i = length; i < size; i++) {
      int widthLength = L_PATTERNS[i-length].length;
      int[] widths = new int[widthLength];
      for (int j = 0; j < widthLength; j++) {
        // Read from the last width down, so slots 10-19 hold the L patterns reversed; e.g.
        // digit 0's {3,2,1,1} becomes {1,1,2,3}.
        widths[j] = L_PATTERNS[i - length][widthLength - j - 1];
      }
      L_AND_G_PATTERNS[i] = widths;
    }
  }


  public static boolean checkChecksum(CharSequence s) throws InvalidFormatException {

    int length = s.length();
    // Empty input has no check digit, so it fails instead of throwing.
    if (length == 0) {
      return false;
    }
    // A non-digit check character gives -1, which never equals a checksum, so this returns false.
    int checkDigit = Character.digit(s.charAt(length - 1), 10);
    return computeChecksum(s.subSequence(0, length - 1)) == checkDigit;

  }

  public static int computeChecksum(CharSequence s) throws InvalidFormatException {
    int sum = 0;
    int length = s.length();
    // The last digit and every second one before it are weighted 3; the rest are weighted 1.
    for (int position = length - 1; position >= 0; position -= 2) {
      // Characters outside '0'-'9' fall outside 0-9 here and throw.
      int digit = s.charAt(position) - '0';
      if (digit < 0 || digit > 9) {
        throw InvalidFormatException.getInstance();
      }
      sum += digit;
    }
    sum *= 3;
    for (int position = length - 2; position >= 0; position -= 2) {
      int digit = s.charAt(position) - '0';
      if (digit < 0 || digit > 9) {
        throw InvalidFormatException.getInstance();
      }
      sum += digit;
    }
    // Adding to 1000 keeps the result in 0-9 while sum is at most 1000; e.g. "12" gives 2*3 + 1 =
    // 7, so 3.
    return (1000 - sum) % 10;
  }


}
