/*
 * Supplies a string-to-string parameter map, set and read through setParamsProvider and
 * getParamsProvider.
 */
package app.log.api;

import java.util.Map;

public interface ParamsProvider {
    Map<String, String> getParams();
}
