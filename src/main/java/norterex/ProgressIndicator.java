/*
 * Shows progress on a JProgressBar that runs from 0 to 100. setScale stores the value under the
 * instance lock and triggers a ProgressBarUpdater created with 500 and false, which leaves the bar
 * update to that delayed action. setOffset must run on the event dispatch thread.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JProgressBar;

final class ProgressIndicator implements ScaleControl {
    private final JProgressBar bar = new JProgressBar();
    private final DelayedAction progressTimer;
    double progress;

    public ProgressIndicator() {
        bar.setMinimum(0);
        bar.setMaximum(100);
        UiUtils.fixPreferredSize(bar);
        progressTimer = new ProgressBarUpdater(this, 500, false);
    }

    @Override
    public JComponent getComponent() {
        return bar;
    }

    @Override
    public void setScale(double progress) {
        synchronized (this) {
            this.progress = progress;
        }

        progressTimer.trigger();
    }

    public void setOffset(double offset) {
        EdtUtil.assertEdt();
        // NaN switches the bar to indeterminate mode and leaves its value untouched.
        if (Double.isNaN(offset)) {
            bar.setIndeterminate(true);
            return;
        }
        bar.setIndeterminate(false);
        // Clamps to 0..1, scales to percent and truncates: 0.456 gives 45, 1.7 gives 100 and -0.2
        // gives 0.
        int progressValue = (int) (MathUtil2.clampDouble(0d, offset, 1d) * 100);
        bar.setValue(progressValue);
    }
}
