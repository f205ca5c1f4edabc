/*
 * Checks start-up order when only the shipped data is present: the first-run window shows before
 * the main window. A timer poll is started before the blocking open and watches every shell. It
 * presses Finish on the setup window once, then records the main window's title and closes it,
 * which lets open return. The collected titles and the device entry saved by the first run are
 * then asserted.
 */
package welrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainWindowTest
{
    @TempDir
    Path dir;

    @Test
    void firstRunWindowComesFirstThenTheMainWindowOpens() throws Exception
    {
        Session.copyShippedData(dir);
        MainWindow window = new MainWindow();
        String[] seen = {"", ""};
        Runnable[] poll = new Runnable[1];
        poll[0] = () -> {
            for(Shell shell : Display.getDefault().getShells())
            {
                // The empty seen[0] check makes sure Finish is scheduled only once, even though
                // later polls still see the setup window.
                if(shell.getText().equals("Initial Setup") && shell.isVisible() && seen[0].equals(""))
                {
                    seen[0] = shell.getText();
                    // shell.open() spins the event loop until the window is mapped: press Finish once it is up
                    Display.getDefault().timerExec(500, () -> Session.button(shell, "Finish").notifyListeners(SWT.Selection, new Event()));
                }
            }
            if(window.shell != null && !window.shell.isDisposed() && window.shell.isVisible())
            {
                seen[1] = window.shell.getText();
                Display.getDefault().timerExec(500, () -> window.shell.close());
                return;
            }
            Display.getDefault().timerExec(200, poll[0]);
        };
        Display.getDefault().timerExec(200, poll[0]);
        window.open(new String[0]);
        assertEquals("Initial Setup", seen[0]);
        assertEquals("Welrira iPod Converter", seen[1]);
        String devices = Files.readString(dir.resolve("Settings/Device.xml"));
        // Finishing with no other choice saves this device entry with its profile.
        assertTrue(devices.contains("name=\"iPod_5G\" profile=\"H.264 QVGA 768kbps Stereo/128kbps\""), devices);
    }
}
