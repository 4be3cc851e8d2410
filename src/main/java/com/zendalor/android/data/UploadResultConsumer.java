/*
 * Adapts one RxJava Consumer to three upload callbacks, choosing the Repository$upload$1 handler
 * from kind and passing it both the callback and the emitted value.
 */
package com.zendalor.android.data;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class UploadResultConsumer implements Consumer {
  // Selects which upload handler receives the value.
  public final int kind;
  public final Function1 callback;

  public UploadResultConsumer(int kind, Function1 callback) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void accept(Object value) {
    int kind = this.kind;
    Function1 callback = this.callback;
    switch (kind) {
      case 0:
        Repository$upload$1.handleResponse(callback, value);
        return;
      case 1:
        Repository$upload$1.handleError(callback, value);
        return;
      // Any kind other than 0 or 1, negatives included, goes to handleResult.
      default:
        Repository$upload$1.handleResult(callback, value);
        return;
    }
  }
}
