// Stand-in for com.firebase.jobdispatcher.Job of Firebase JobDispatcher (com.firebase:firebase-jobdispatcher,
// served by no registry here): a job's service and extras; its tag, recurrence and window
// are for the host's clock (see FirebaseJobDispatcher).
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job {

    final Class<? extends JobService> service;
    final Bundle extras;

    private Job(Builder builder) {
        service = builder.service;
        extras = builder.extras;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private Bundle extras = new Bundle();

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
