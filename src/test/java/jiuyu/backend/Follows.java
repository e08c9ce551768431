/*
 * Adds followedId to followerId's follow set while holding the server's lock, creating an
 * insertion-ordered set on the first follow; a repeated follow leaves the set unchanged.
 */
package jiuyu.backend;

/** Test support: a follow made elsewhere (app/dynamic/follow writes the same state). */
public final class Follows {

    private Follows() {
    }

    public static void follow(BackendServer server, String followerId, String followedId) {
        synchronized (server) {
            server.follows.computeIfAbsent(followerId, k -> new java.util.LinkedHashSet<>()).add(followedId);
        }
    }
}
