/*
 * Reads one process stream line by line on its own thread. Each line is appended with the platform
 * line separator to a buffer and posted as an OutputLineTask through the display. The runner
 * starts one reader per stream and calls requestStop after waiting for it.
 */
package welrira.exec;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import welrira.MainWindow;

final class StreamReaderThread extends Thread {
	MainWindow display = null;
	boolean echo = true;
	
	// private properties
	private StringBuffer output = null;
	private InputStream stream = null;
	private boolean stopped = false;
	private String lineSeparator = null;

	public StreamReaderThread(InputStream stream, MainWindow display, boolean echo) {
		this.stream = stream;
		this.display = display;
		this.echo = echo;
		this.output = new StringBuffer();
		this.lineSeparator = System.getProperty("line.separator");
	}
	public final void run() {
		try {
			StreamReaderThread reader = this;
			BufferedReader readerInput = new BufferedReader(new InputStreamReader(reader.stream));
			String line = "";
			// The stop flag is checked only between lines, so a blocked readLine still waits for
			// data or the end of the stream.
			while (!reader.stopped && ((line = readerInput.readLine()) != null)) {
				reader.output.append(line + reader.lineSeparator);

				reader.display.getDisplay().asyncExec(new OutputLineTask(reader, line));
			}
			readerInput.close();
		} catch (Exception ex) { }
	}
	public final void requestStop() {
		this.stopped = true;
	}
}
