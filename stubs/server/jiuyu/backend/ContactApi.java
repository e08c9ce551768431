/*
 * Stand-in for the app's backend server: friends, requests, follows, groups, search, lists, system messages (J33-J43).
 */
package jiuyu.backend;

class ContactApi {

    ContactApi(BackendServer server) {
    }
}
