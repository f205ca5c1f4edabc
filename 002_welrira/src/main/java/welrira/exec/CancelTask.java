package welrira.exec;

final class CancelTask implements Runnable {
	private ProcessRunner runner;
	CancelTask(ProcessRunner runner) {
		this.runner = runner;
	}
	public final void run() {
		if (this.runner.converting) {
			this.runner.display.getMainView().getPanels().getConvertPanel().getConsole().onProcessCanceled();
		}
		else {
			this.runner.display.getMainView().getPanels().getToolPanel().getConsole().onProcessEnded();
		}
	}
}
