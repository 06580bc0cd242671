// Stand-in for the host web runtime's page: it runs the script that the runtime hands it.
package io.dcloud.common.DHInterface;

public interface IWebview {
    void evalJS(String script);
}
