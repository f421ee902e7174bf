/*
 * Exposes two string identifiers, a primary one and a secondary one.
 */
package app.log.api;

public interface ProviderIds {

    String getPrimaryId();

    String getSecondaryId();
}
