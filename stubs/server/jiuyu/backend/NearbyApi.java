/*
 * Stand-in for the app's backend server: people nearby, appointments and videos (J15-J21).
 */
package jiuyu.backend;

class NearbyApi {

    NearbyApi(BackendServer server) {
    }
}
