// Stand-in for com.google.android.gms.tagmanager.ContainerHolder of Google Tag Manager (play-services-tagmanager,
// served by no registry here): holds the newest container loaded by TagManager.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;

public interface ContainerHolder extends Result {

    interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }

    Container getContainer();

    void refresh();

    void setContainerAvailableListener(ContainerAvailableListener listener);
}
