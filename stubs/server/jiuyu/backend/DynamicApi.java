/*
 * Stand-in for the app's backend server: dynamics feed, likes, follows, comments, publishing, place search (J09-J14, J87).
 */
package jiuyu.backend;

class DynamicApi {

    DynamicApi(BackendServer server) {
    }
}
