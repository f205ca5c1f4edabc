/*
 * Hands one output line over on the display thread; echoing readers pass it to the converter's
 * monitor, others to the info reader's tracker.
 */
package welrira.exec;

final class OutputLineTask implements Runnable {
	private StreamReaderThread reader;
	private final String line;

	OutputLineTask(StreamReaderThread reader, String s) {
		this.reader = reader;
		this.line = s;
	}

	public final void run() {
		if (reader.echo) {
			reader.display.getController().getQueue().getConverter().getMonitor().onInput(line);
		} else {
			reader.display.getController().getQueue().getMediaInfoReader().getTracker().onInput(line);
		}
	}
}
