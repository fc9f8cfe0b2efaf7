package com.pgyersdk.update;

/**
 * Stand-in for the Pgyer app-update SDK: the check always reports that no update is available.
 */
public class PgyUpdateManager {

    public static class Builder {

        UpdateManagerListener listener;

        /**
         * Ignored, as are the retry and delete flags.
         */
        public Builder setForced(boolean forced) {
            return this;
        }

        public Builder setUserCanRetry(boolean canRetry) {
            return this;
        }

        public Builder setDeleteHistroyApk(boolean delete) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        public void register() {
            if (listener != null) listener.onNoUpdateAvailable();
        }
    }
}
