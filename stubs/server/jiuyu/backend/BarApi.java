/*
 * Stand-in for the app's backend server: notes, bars, bookings, drinks orders, merchant and staff roles (J48-J68).
 */
package jiuyu.backend;

class BarApi {

    BarApi(BackendServer server) {
    }
}
