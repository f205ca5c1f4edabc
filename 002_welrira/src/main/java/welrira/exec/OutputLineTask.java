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
			reader.display.getMainView().getPanels().getConvertPanel().getConsole().appendLine(line);
		} else {
			reader.display.getMainView().getPanels().getToolPanel().getConsole().appendLine(line);
		}
	}
}
