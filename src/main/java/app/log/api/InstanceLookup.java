/*
 * Looks up a named logging instance in InstanceRegistry, returning null without a lookup when
 * Checks.isEmpty reports the name empty.
 */
package app.log.api;

import annotation.Nullable;

import core.Checks;
import core.InstanceRegistry;

public final class InstanceLookup {

    @Nullable
    public static AppLogApi getInstance(String instanceName) {
        return Checks.isEmpty(instanceName) ? null : InstanceRegistry.find(instanceName);
    }
}
