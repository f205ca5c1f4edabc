/*
 * Runs a tool session's steps as non-converting processes, one at a time. The session supplies
 * each step's arguments and working directory; the exec line goes to setOutputFile. Every output
 * line goes to setInputFile, and then to handleOutput with the step and program name. onStep asks
 * the session for the next step from the given status: 0 ends the job, -1 returns without starting
 * anything.
 */
package welrira.exec;

import welrira.tool.ToolSession;

public final class ProcessJob {
	// current step; the session answers 0 when all steps are done and -1 to stop
	private int state = 1;

	private ToolSession session = null;
	private ProcessRunner process = null;

	public ProcessJob(ToolSession session) {
		this.session = session;
		startProcess();
	}
	private void startProcess() {
		String[] command = session.getArguments(this.state);

		String execLog = "EXEC:";
		for (int i=0; i<command.length; i++) {
			execLog += ' ' + command[i];
		}
		execLog += "\r\n";
		this.session.setOutputFile(execLog);
		this.process = new ProcessRunner(this.session.getConverter().getView());
		this.process.command = command;
		this.process.workingDir = this.session.getExecutable(this.state);
		// False makes this runner's reader tasks send output to the tracker instead of the
		// converter's monitor.
		this.process.converting = false;
		this.process.start();
	}
	public final void onStep(int status) {
		this.state = this.session.getStatus(status);
		if (this.state == -1) {
			return;
		}
		else if (this.state == 0) {
			this.stop();
			return;
		}
		else {
			startProcess();
		}
	}
	public final void onInput(String output) {
		this.session.setInputFile(output);
		this.session.handleOutput(this.state, this.process.command[0], output);
	}
	public final void stop() {
		this.state = 0;
	}
}
