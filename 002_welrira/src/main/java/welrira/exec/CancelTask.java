/*
 * Posted by a runner whose process failed to start or was stopped: converting runs cancel the
 * converter's monitor, others step the tracker with 1.
 */
package welrira.exec;

final class CancelTask implements Runnable {
	private ProcessRunner runner;
	CancelTask(ProcessRunner runner) {
		this.runner = runner;
	}
	public final void run() {
		if (this.runner.converting) {
			this.runner.display.getController().getQueue().getConverter().getMonitor().cancel();
		}
		else {
			this.runner.display.getController().getQueue().getMediaInfoReader().getTracker().onStep(1);
		}
	}
}
