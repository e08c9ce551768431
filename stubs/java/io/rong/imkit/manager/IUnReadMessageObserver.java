// Stand-in for RongCloud IM (no registry serves it): told the current user's unread count over
// the conversation types it was registered for, on registration and after every change.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
