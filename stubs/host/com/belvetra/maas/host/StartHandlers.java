// Stand-in backend: the endpoints of the app's start chain (filled in by the start part).
package com.belvetra.maas.host;

final class StartHandlers {
    private StartHandlers() {}

    static void register(BackendServer s) {
    }
}
