// Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb): only named by the code (it passes null).
package com.just.agentweb;

public interface PermissionInterceptor {
}
