// Stand-in for the NetEase IM UI kit storage kinds (com.netease.nim.uikit.common.util.storage.StorageType).
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
    TYPE_LOG("log/");

    final String storageDirectoryName;

    StorageType(String storageDirectoryName) {
        this.storageDirectoryName = storageDirectoryName;
    }
}
