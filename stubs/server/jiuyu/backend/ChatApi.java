/*
 * Stand-in for the app's backend server: private chat and the chat cards: gifts, red packets, orders (J26, J44-J47).
 */
package jiuyu.backend;

class ChatApi {

    ChatApi(BackendServer server) {
    }
}
