package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class ResumeSelectionListener extends SelectionAdapter {

	private MainWindow window;

	ResumeSelectionListener(final MainWindow window) {
		super();
		this.window = window;
	}

	public final void widgetSelected(final SelectionEvent event) {
		window.showHelp();
	}
}
