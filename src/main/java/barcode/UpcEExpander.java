package barcode;

/// Expands a UPC-E value back into its full, equivalent UPC-A code value.
public final class UpcEExpander extends EanUtil  {

  /**
   * <p>Expands a UPC-E value back into its full, equivalent UPC-A code value.</p>
   *
   * @param upceString UPC-E code as string of digits
   * @return equivalent UPC-A code as string of digits
   */
  public static String expandUpcE(String upceString) {
    char[] suffix = new char[6];
    // Needs at least 7 characters: the leading digit, then six data digits copied into suffix;
    // shorter input throws StringIndexOutOfBoundsException.
    upceString.getChars(1, 7, suffix, 0);

    StringBuilder upcaBuilder = new StringBuilder(12);
    upcaBuilder.append(upceString.charAt(0));

    char lastChar = suffix[5];
    // The sixth data digit picks where zeros are inserted; every case yields 11 digits, e.g.
    // "0123452" gives "01220000345".
    switch (lastChar) {
      case '0':
      case '1':
      case '2':
        upcaBuilder.append(suffix, 0, 2);
        upcaBuilder.append(lastChar);
        upcaBuilder.append("0000");
        upcaBuilder.append(suffix, 2, 3);
        break;
      case '3':
        upcaBuilder.append(suffix, 0, 3);
        upcaBuilder.append("00000");
        upcaBuilder.append(suffix, 3, 2);
        break;
      case '4':
        upcaBuilder.append(suffix, 0, 4);
        upcaBuilder.append("00000");
        upcaBuilder.append(suffix[4]);
        break;
      default:
        upcaBuilder.append(suffix, 0, 5);
        upcaBuilder.append("0000");
        upcaBuilder.append(lastChar);
        break;
    }
    // Only append check digit in conversion if supplied
    if (upceString.length() >= 8) {
      // An eighth character is copied unchanged as the twelfth digit.
      upcaBuilder.append(upceString.charAt(7));
    }
    return upcaBuilder.toString();
  }

  public static final int[][] UPCE_PARITY_TABLE = {
    { 0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25 },
    { 0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A }
  };

}
