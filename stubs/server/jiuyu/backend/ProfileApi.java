/*
 * Stand-in for the app's backend server: profiles, tags, album, burn-after-reading (J22-J25, J27-J32).
 */
package jiuyu.backend;

class ProfileApi {

    ProfileApi(BackendServer server) {
    }
}
