// Stand-in for com.google.android.gms.tagmanager.TagManager of Google Tag Manager (play-services-tagmanager, served
// by no registry here): loads a container from the class path resource <container id>.properties in this package
// (stubs/com/google/android/gms/tagmanager/) instead of from the Tag Manager servers. The pending result and status
// are those of the served play-services-base.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.io.InputStream;
import java.util.Properties;

public class TagManager {

    private static TagManager instance;

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    /** Nothing is logged here. */
    public void setVerboseLoggingEnabled(boolean enable) {
    }

    /** The holder's status is a failure when the container's file is not on the class path. */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        return PendingResults.immediatePendingResult((ContainerHolder) new Holder(containerId));
    }

    private static final class Holder implements ContainerHolder {
        private final String containerId;
        private Container container;
        private Status status;
        private ContainerAvailableListener listener;

        Holder(String containerId) {
            this.containerId = containerId;
            refresh();
        }

        @Override
        public synchronized Container getContainer() {
            return container;
        }

        @Override
        public synchronized Status getStatus() {
            return status;
        }

        /**
         * Reads the container's file again; a listener is told of the container read. A failed read keeps the
         * container read before (none at first).
         */
        @Override
        public void refresh() {
            Properties values = new Properties();
            Status loaded = Status.RESULT_SUCCESS;
            try (InputStream in = TagManager.class.getResourceAsStream(containerId + ".properties")) {
                if (in == null) {
                    loaded = new Status(Status.RESULT_INTERNAL_ERROR.getStatusCode(), "No container " + containerId);
                } else {
                    values.load(in);
                }
            } catch (Exception e) {
                loaded = new Status(Status.RESULT_INTERNAL_ERROR.getStatusCode(), e.toString());
            }
            ContainerAvailableListener current;
            synchronized (this) {
                status = loaded;
                if (loaded.isSuccess()) {
                    container = new Container(values);
                }
                current = listener;
            }
            if (current != null && loaded.isSuccess()) {
                // no container versions are kept here
                current.onContainerAvailable(this, "");
            }
        }

        @Override
        public synchronized void setContainerAvailableListener(ContainerAvailableListener listener) {
            this.listener = listener;
        }
    }
}
