/*
 * Drives the setup windows that come before the main window: the first-run browser wizard and the
 * device selection dialog. Each test prepares the program folder and schedules an action on the
 * expected shell with Session.onShell. It then opens the main window through openMainWindow, whose
 * blocking open runs the event loop that carries out the scheduled work. PageServer answers the
 * browser, so the test steers the wizard by loading URLs whose page titles the window reacts to.
 * Results are checked in the returned window title and the saved Device.xml.
 */
package welrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static welrira.Session.click;
import static welrira.Session.onShell;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import welrira.control.DeviceCatalog;

/** The windows that choose the device before the main window opens */
class FirstRunTest
{
    @TempDir
    Path dir;

    @BeforeEach
    void servePages() throws Exception
    {
        // Starts the proxy once per JVM and clears earlier requests, so requested() sees only this
        // test's pages.
        PageServer.start();
    }

    /** Opens the converter and returns the main window's title once it is up */
    static String openMainWindow()
    {
        MainWindow window = new MainWindow();
        // One-element arrays let the lambdas store results and let the poll reschedule itself.
        String[] title = {""};
        Runnable[] poll = new Runnable[1];
        // Polls every 200 ms until the main shell is shown, records its title and closes it 500 ms
        // later; open blocks in the event loop until that close, so title is set when it returns.
        poll[0] = () -> {
            if(window.shell != null && !window.shell.isDisposed() && window.shell.isVisible())
            {
                title[0] = window.shell.getText();
                Display.getDefault().timerExec(500, () -> window.shell.close());
                return;
            }
            Display.getDefault().timerExec(200, poll[0]);
        };
        Display.getDefault().timerExec(200, poll[0]);
        window.open(new String[0]);
        return title[0];
    }

    static Control find(Shell shell, Class<?> type)
    {
        // Breadth-first: the list grows as composites are met, so the loop also visits their
        // children; returns null when no control of that type exists.
        java.util.List<Control> controls = new java.util.ArrayList<Control>(java.util.Arrays.asList(shell.getChildren()));
        for(int i = 0;i < controls.size();i++)
        {
            if(type.isInstance(controls.get(i)))
            {
                return controls.get(i);
            }
            if(controls.get(i) instanceof org.eclipse.swt.widgets.Composite)
            {
                controls.addAll(java.util.Arrays.asList(((org.eclipse.swt.widgets.Composite)controls.get(i)).getChildren()));
            }
        }
        return null;
    }

    @Test
    void firstRunPageTitlesChooseTheDevice() throws Exception
    {
        Session.copyShippedData(dir);
        boolean[] grown = new boolean[1];
        onShell("Initial Setup", frw -> {
            Browser browser = (Browser)find(frw, Browser.class);
            // The wizard's own first page must have been requested before the test replaces it.
            Session.waitFor(() -> PageServer.requested("/ipod_5g/firstrun/index.php"), 10000);
            // The /t/ part sets the page title that PageServer returns, and the window reacts to
            // that title.
            browser.setUrl("http://www.converter-vendor.example/software/videoconverter5/ipod_5g/firstrun/t/"
                    + "Welrira%20Converter%20-%20First%20Run/index.php");
            // That title must widen the window to at least 800 pixels and remove the tab folder.
            Session.waitFor(() -> frw.getSize().x >= 800 && find(frw, org.eclipse.swt.widgets.TabFolder.class) == null, 10000);
            grown[0] = true;
            // The model key in the query picks the device that the first run saves.
            browser.setUrl("http://www.converter-vendor.example/software/videoconverter5/ipod_5g/firstrun/t/"
                    + "First%20Run%20-%201/device.php?model=ipodnano_5g");
        });
        assertEquals("Welrira iPod Converter", openMainWindow());
        assertTrue(grown[0]);
        // The saved entry must carry the catalog's id and format for the device behind that key.
        String nano = DeviceCatalog.nameForLookupKey("ipodnano_5g");
        String devices = Files.readString(dir.resolve("Settings/Device.xml"));
        assertTrue(devices.contains("name=\"" + DeviceCatalog.idForName(nano) + "\" profile=\"" + DeviceCatalog.formatForName(nano) + "\""), devices);
    }

    @Test
    void selectDeviceDialogChoosesTheDeviceWhenTheProductHasNone() throws Exception
    {
        Session.copyShippedData(dir);
        Files.writeString(dir.resolve("Settings/Device.xml"), "<DeviceList>"
                + "<device arg=\"PSP\" name=\"PSP\" profile=\"MPEG-4 AVC 320x240 768kbps Stereo/128kbps\"/>"
                + "<device arg=\"\" name=\"iPod_5G\" profile=\"" + Session.PROFILE + "\"/></DeviceList>");
        String[] listed = new String[1];
        onShell("Select Device", dialog -> {
            Combo devices = (Combo)find(dialog, Combo.class);
            listed[0] = String.join(",", devices.getItems());
            devices.setText(DeviceCatalog.pspName);
            click(dialog, "Select");
        });
        assertEquals(DeviceCatalog.converterTitleForId("PSP"), openMainWindow());
        assertTrue(listed[0].contains(DeviceCatalog.iPod5gName) && listed[0].contains(DeviceCatalog.pspName), listed[0]);
    }
}
