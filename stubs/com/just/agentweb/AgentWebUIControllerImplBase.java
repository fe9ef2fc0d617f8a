// Stand-in for AgentWeb's AgentWebUIControllerImplBase (com.just.agentweb): told when a page is shown.
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
    /** called when a page has loaded without a main-frame error */
    public void onShowMainFrame() {
    }
}
