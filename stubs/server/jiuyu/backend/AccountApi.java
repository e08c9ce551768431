/*
 * Stand-in for the app's backend server: settings, feedback, logout and the update file (J02-J08, J86, J88).
 */
package jiuyu.backend;

class AccountApi {

    AccountApi(BackendServer server) {
    }
}
