/*
 * Contract for storing one string id with setId and reading it back with getId.
 */
package app.log.api;

public interface IdStore {

    void setId(String id);

    String getId();
}
