// Stand-in for the RongCloud IMKit SDK (not served here): how ConversationListFragment's
// getConversationList hands back what to show.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {

    void onResult(T data);

    void onError();
}
