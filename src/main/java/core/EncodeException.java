package core;

/**
 * Thrown when contents can't be encoded.
 */
public final class EncodeException extends Exception {

  public EncodeException(String message) {
    super(message);
  }

}
