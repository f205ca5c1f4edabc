package welrira.exec;

final class ExitTask implements Runnable {
	private ProcessRunner runner;
	ExitTask(ProcessRunner runner) {
		this.runner = runner;
	}
	public final void run() {
		if (this.runner.converting) {
			this.runner.display.getMainView().getPanels().getConvertPanel().getConsole().onProcessExit();
		}
		else {
			this.runner.display.getMainView().getPanels().getToolPanel().getConsole().onProcessEnded();
		}
	}
}
