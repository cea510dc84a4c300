// Stand-in for NetEase NIM UIKit (model.contact.ContactChangedObserver): told when friends or the black list change.
package com.netease.nim.uikit.model.contact;

import java.util.List;

public interface ContactChangedObserver {
    void onAddedOrUpdatedFriends(List<String> accounts);

    void onDeletedFriends(List<String> accounts);

    void onAddUserToBlackList(List<String> accounts);

    void onRemoveUserFromBlackList(List<String> accounts);
}
