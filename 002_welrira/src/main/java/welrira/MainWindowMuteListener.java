package welrira;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class MainWindowMuteListener extends SelectionAdapter {

	private MainWindow window;

	MainWindowMuteListener(final MainWindow window) {
		super();
		this.window = window;
	}

	public final void widgetSelected(final SelectionEvent event) {
		window.startNormalConversion();
	}
}
