// Stand-in backend: the files the app reads from its S3 bucket (Android/params/*.json and documents).
package com.belvetra.maas.host;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class FileHandlers {
    private FileHandlers() {}

    static void register(BackendServer s) {
        s.route("GET", "/Android/params/*", FileHandlers::param);
    }

    /** Serves a params file: the Store's copy when a test has set one, else the data file in stubs/host/params. */
    static Object param(BackendServer.Call c) throws IOException {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        String set = c.store().params.get(name);
        if (set != null) return set;
        try (InputStream in = FileHandlers.class.getResourceAsStream("/params/" + name)) {
            if (in == null) throw new BackendServer.HttpError(404, Map.of("Message", "NoSuchKey " + name));
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
