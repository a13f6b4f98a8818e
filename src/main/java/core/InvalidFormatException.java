package core;

/**
 * Thrown when digits are expected and something else is found. One shared instance, no stack trace.
 */
public final class InvalidFormatException extends Exception {

  private static final InvalidFormatException INSTANCE = new InvalidFormatException();

  private InvalidFormatException() {
    super(null, null, false, false);
  }

  public static InvalidFormatException getInstance() {
    return INSTANCE;
  }

}
