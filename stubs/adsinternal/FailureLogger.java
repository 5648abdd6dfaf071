// Stand-in for the ads SDK's task callback that logs a failure under the given message.
package adsinternal;

import futures.CallbackRunnable;

import logging.AdLog;

public final class FailureLogger implements CallbackRunnable.Callback<Object> {
  public final String message;

  public final int kind;

  public FailureLogger(String message, int kind) {
    this.message = message;
    this.kind = kind;
  }

  @Override
  public void onSuccess(Object value) {
  }

  @Override
  public void onFailure(Throwable failure) {
    AdLog.error(message, failure);
  }
}
