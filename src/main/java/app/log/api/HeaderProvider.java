/*
 * Builds a string map of headers from the given InitParams; installed through setHeaderProvider.
 */
package app.log.api;

import java.util.HashMap;

public interface HeaderProvider {
    HashMap<String, String> provideHeaders(InitParams params);
}
