package com.calrevia.sdk.net;

/**
 * A second name of OnError, used where an anonymous handler is written.
 */
public interface ErrorHandler extends OnError {
}
