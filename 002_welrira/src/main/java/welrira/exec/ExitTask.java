/*
 * Posted after a process ends without a stop request: converting runs move the converter's monitor
 * on, others step the tracker with 1.
 */
package welrira.exec;

final class ExitTask implements Runnable {
	private ProcessRunner runner;
	ExitTask(ProcessRunner runner) {
		this.runner = runner;
	}
	public final void run() {
		if (this.runner.converting) {
			this.runner.display.getController().getQueue().getConverter().getMonitor().onNext();
		}
		else {
			this.runner.display.getController().getQueue().getMediaInfoReader().getTracker().onStep(1);
		}
	}
}
