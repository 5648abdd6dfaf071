// Stand-in for the ads SDK's media parser exception.
package adsinternal;

import java.io.IOException;

public final class ParserException extends IOException {
  private ParserException(String message, Throwable cause) {
    super(message, cause);
  }

  public static ParserException create(String message, Throwable cause) {
    return new ParserException(message, cause);
  }
}
