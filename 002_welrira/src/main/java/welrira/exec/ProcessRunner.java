package welrira.exec;

import java.io.File;
import java.io.InputStream;

import welrira.MainWindow;

/**
 * The ProcessRunner class is a thread that runs a system process
 * and passes its output lines to the main window.
 */
public final class ProcessRunner extends Thread {
	public String[] command;
	public String workingDir = "";
	public boolean converting = true;
	MainWindow display = null;
	
	// private properties
	private volatile Process process = null;
	private StreamReaderThread stdoutReader = null;
	private StreamReaderThread stderrReader = null;
	
	/**
	 * Set from another thread through terminate and read by this runner, hence volatile.
	 */
	private volatile boolean stopRequested = false;
	
	public ProcessRunner(MainWindow display) {
		this.display = display;
	}
	public final void run() {
		try {
			this.execute();
		} catch (Exception ex) {
		}
	}
	/**
	 * May be called before the process exists; execute checks the flag once the process is made.
	 */
	public final void terminate() {
		this.stopRequested = true;
		if (this.process != null) this.process.destroy();
	}
	private int execute() {
		try {
			// An empty directory runs the command in the current directory; a null environment
			// inherits this one.
			if (this.workingDir.equals("")) {
				this.process = Runtime.getRuntime().exec(this.command, null);
			}
			else {
				this.process = Runtime.getRuntime().exec(this.command, null, new File(this.workingDir));
			}
		} catch (Throwable ext) {
			ext.printStackTrace();
			// a process that cannot be started ends the run
			this.display.getDisplay().asyncExec(new CancelTask(this));
			return -1;
		}
		// a stop asked for before the process was made ends it now
		if (this.stopRequested) this.process.destroy();
		InputStream fromProcess = this.process.getInputStream();
		InputStream fromProcessError = this.process.getErrorStream();

		// Both pipes are drained at the same time, so a child that fills one pipe cannot block.
		this.stdoutReader = new StreamReaderThread(fromProcess, this.display, this.converting);
		this.stdoutReader.start();
		this.stderrReader = new StreamReaderThread(fromProcessError, this.display, this.converting);
		this.stderrReader.start();

		// Stays -1 when waiting fails.
		int result = -1;
		try {
			result = this.process.waitFor();
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			this.closeStreams();
			// A stopped run is reported as cancelled, even if the process exited normally.
			if (this.stopRequested) {
				this.display.getDisplay().asyncExec(new CancelTask(this));
			}
			else {
				this.display.getDisplay().asyncExec(new ExitTask(this));
			}
		}
		return result;
	}
	private void closeStreams() {
		// read what the pipes still hold before the exit is reported; a child process
		// of the browser that inherited them may keep them open, so wait a while only
		try {
			this.stdoutReader.join(1000);
			this.stderrReader.join(1000);
		} catch (InterruptedException ex) { }
		this.stdoutReader.requestStop();
		this.stderrReader.requestStop();
	}
}
