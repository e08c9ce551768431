/*
 * Stand-in for the app's backend server: wallet, real name, bank card, withdrawal, payments, VIP, coins, gift records, referrals, invoices (J69-J85).
 */
package jiuyu.backend;

class WalletApi {

    WalletApi(BackendServer server) {
    }
}
