/*
 * Runs a playback session's conversion as a chain of processes, one per step. Each step's command
 * and working directory come from the session; the command is logged in bold to the console and
 * run on a new ProcessRunner marked as converting. Output lines arrive through onInput and are
 * stored by the session under the current step and program name. When a run ends, onNext asks the
 * session for the following step: 0 finishes the job and -1 returns without starting anything. The
 * constructor starts the first step.
 */
package welrira.exec;

import welrira.media2.PlaybackSession;

public final class ConversionJob {
	// current step; the session answers 0 when all steps are done and -1 to stop
	private int state = 1;

	private PlaybackSession session = null;
	private ProcessRunner process = null;

	public ConversionJob(PlaybackSession session) {
		this.session = session;
		session.setStatusText("Starting Conversion");
		startProcess();
	}
	private void startProcess() {
		String[] command = session.getOptionValues(this.state);

		String execLog = "EXEC:";
		for (int i=0; i<command.length; i++) {
			execLog += ' ' + command[i];
		}
		execLog += "\r\n";
		this.session.appendConsoleBold(execLog);
		this.process = new ProcessRunner(this.session.getEngine().getView());
		this.process.command = command;
		this.process.workingDir = this.session.getOptionLabel(this.state);
		this.process.converting = true;
		this.process.start();
	}
	public final void stop() {
		if (this.process != null) this.process.terminate();
	}
	public final void onStep(int status) {
		// Unlike onNext, the session is asked about the caller's status rather than the current
		// step.
		this.state = this.session.getOptionCount(status);
		if (this.state == -1) {
			return;
		}
		else if (this.state == 0) {
			finish();
			return;
		}
		else {
			startProcess();
		}
	}
	public final void onInput(String output) {
		this.session.appendConsole(output);
		this.session.setOption(this.state, this.process.command[0], output);
	}
	public final void onNext() {
		this.state = this.session.getOptionCount(this.state);
		if (this.state == -1) {
			return;
		}
		else if (this.state == 0) {
			finish();
			return;
		}
		else {
			startProcess();
		}
	}
	public final void cancel() {
		this.state = 0;
		this.session.resetView();
		this.session.setStatusText("Conversion Canceled");
		this.session.startNextConversion();
	}
	private void finish() {
		this.state = 0;
		this.session.reloadCodecs();
		this.session.logStats();
		this.session.resetView();
		this.session.setStatusText("Conversion Complete");
		this.session.startNextConversion();
		this.session.isReady();
	}
}
