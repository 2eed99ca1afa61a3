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
        s.route("GET", "/Android/images/*", FileHandlers::image);
    }

    /** Serves a params file: the Store's copy when a test has set one, else the data file in stubs/data/params;
     *  "{server}" in it (image addresses) becomes this server's address. */
    static Object param(BackendServer.Call c) throws IOException {
        return paramText(c, c.path.substring(c.path.lastIndexOf('/') + 1));
    }

    /** The params file of that name as the app gets it. */
    static String paramText(BackendServer.Call c, String name) throws IOException {
        String set = c.store().params.get(name);
        if (set != null) return set.replace("{server}", c.server.url());
        try (InputStream in = FileHandlers.class.getResourceAsStream("/params/" + name)) {
            if (in == null) throw new BackendServer.HttpError(404, Map.of("Message", "NoSuchKey " + name));
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", c.server.url());
        }
    }

    /** Serves an image of the params files (placeholder art in stubs/data/images). */
    static Object image(BackendServer.Call c) throws IOException {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        try (InputStream in = FileHandlers.class.getResourceAsStream("/images/" + name)) {
            if (in == null) throw new BackendServer.HttpError(404, Map.of("Message", "NoSuchKey " + name));
            return in.readAllBytes();
        }
    }
}
