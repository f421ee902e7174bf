/*
 * Declares a final class with no fields or methods, so it carries no state.
 */
package com.calrevia.crderd.app.utils;

public final class EmptyStub {
}
