// Stand-in for the host web runtime's plug-in base: the runtime calls a feature's public methods by name.
package io.dcloud.common.DHInterface;

public class StandardFeature {
}
