/*
 * Runnable that calls one of two static actions on a download progress button; kind 0 selects the
 * first and any other value the second, so one class can be posted for either step.
 */
package app.views.listeners;

import com.branelor.core_ui.customviews.DownloadButtonProgress;

public final class DownloadRunnable implements Runnable {

        public final DownloadButtonProgress progressButton;

        public final int kind;

        public DownloadRunnable(DownloadButtonProgress downloadButtonProgress, int kind) {
            this.kind = kind;
            this.progressButton = downloadButtonProgress;
        }

        @Override
        public final void run() {
            switch (this.kind) {
                case 0:
                    DownloadButtonProgress.runFirstPostedAction(this.progressButton);
                    return;
                default:
                    DownloadButtonProgress.runSecondPostedAction(this.progressButton);
                    return;
            }
        }
    }
