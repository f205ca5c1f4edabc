/*
 * Drives the real MainWindow end to end on the SWT display thread against the local PageServer,
 * checking settings that persist, first-run pages, navigation, stream selection per site,
 * downloads, cancel and remove, and table states. `start` copies the settings into the per-test
 * directory, points user.dir and user.home there, builds the window, and uses display timers to
 * run the test body once the shell is visible, closing the shell afterwards. The helpers keep
 * pumping the display while they poll, so page loads and download updates can reach the widgets.
 * Many assertions read PageServer's request log, which is reset before each test.
 */
package downloader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainWindowTest
{
    /**
     * Base URL of the downloader's own pages; PageServer picks its answer by path suffix
     * (start/index.php, setdevice.php, redirect.php), and expected request URLs in the tests are
     * built from this prefix.
     */
    static final String SITE = "http://www.downloader.example/software/downloader2/youtube/";

    /**
     * A fresh directory per test, so every test starts from the shipped settings; two `start`
     * calls within one test share it.
     */
    @TempDir
    Path dir;

    @BeforeEach
    void startPageServer() throws Exception
    {
        // The server is created only once, but each call clears the request log and resets
        // keepvidLinks to "flv,mp4", so a test that changes the offered links cannot leak into the
        // next one.
        PageServer.start();
    }

    /** Starts the downloader on a copy of the shipped settings, runs the action once the window is up, then closes it. */
    static MainWindow start(Path dir, Consumer<MainWindow> action) throws Exception
    {
        Files.createDirectories(dir.resolve("Settings"));
        // The copy is skipped when the file already exists, so a second `start` in the same test
        // sees what the first window saved; firstRunShowsPickDevicePageOnlyOnce depends on this.
        if(!Files.exists(dir.resolve("Settings/Program.xml")))
        {
            Files.copy(Paths.get("Settings/Program.xml"), dir.resolve("Settings/Program.xml"));
        }
        // Both properties point into the temp directory, so the saved settings and the default
        // download folder (dir + "/ExampleVendor/Downloads", as asserted below) land there.
        System.setProperty("user.dir", dir.toString());
        System.setProperty("user.home", dir.toString());
        MainWindow window = new MainWindow();
        // The shell is closed in a finally block, so a failed assertion in the action still closes
        // the window.
        Runnable act = () -> {
            try
            {
                action.accept(window);
            }
            finally
            {
                window.shell.close();
            }
        };
        // shell.open() spins the event loop until the window is mapped: act only once it is shown
        Runnable[] wait = new Runnable[1];
        // Checks the shell each time it fires: while the shell is not yet made or not visible it
        // re-arms itself 100 ms later, otherwise it schedules the action 300 ms later; the
        // one-element array lets the lambda refer to itself.
        wait[0] = () -> Display.getDefault().timerExec(window.shell != null && window.shell.isVisible() ? 300 : 100,
                window.shell != null && window.shell.isVisible() ? act : wait[0]);
        // The first check is queued before window.run so that the timers, dispatched by the
        // display while the window is up, are what start the action.
        Display.getDefault().timerExec(100, wait[0]);
        window.run(new String[0]);
        // the closed window's browser may still post events: let them go before the next window
        long end = System.currentTimeMillis() + 500;
        // For 500 ms events are dispatched without sleeping; only a "Widget is disposed"
        // SWTException is tolerated, and any other one fails the test through the assertion.
        while(System.currentTimeMillis() < end)
        {
            try
            {
                Display.getDefault().readAndDispatch();
            }
            catch(SWTException e)
            {
                assertTrue(e.getMessage().contains("Widget is disposed"), e.getMessage());
            }
        }
        // The closed window is returned, but the tests here do not use it.
        return window;
    }

    /** Runs the event loop until the condition holds */
    static void waitFor(BooleanSupplier done)
    {
        // The 15-second limit applies per call; on timeout the failure message lists every request
        // PageServer logged, which shows which page was or was not fetched.
        long end = System.currentTimeMillis() + 15000;
        while(!done.getAsBoolean())
        {
            assertTrue(System.currentTimeMillis() < end, "timed out; requests: " + PageServer.requests);
            // readAndDispatch returns false when no event is pending, so the loop sleeps 10 ms
            // instead of spinning; an interrupt is rethrown unchecked because the method declares
            // no exceptions and is called from lambdas.
            if(!Display.getDefault().readAndDispatch())
            {
                try
                {
                    Thread.sleep(10);
                }
                catch(InterruptedException e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Waits by dispatching events rather than sleeping, so the browser and timers keep running;
     * since it goes through waitFor, a pause of 15 seconds or more fails as a timeout.
     */
    static void pause(long millis)
    {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Depth-first search in getChildren order for the first Button whose text equals the label
     * exactly; returns null when none matches, so `click` on an unknown label throws
     * NullPointerException.
     */
    static Button button(Composite parent, String text)
    {
        for(Control child : parent.getChildren())
        {
            if(child instanceof Button && ((Button)child).getText().equals(text))
            {
                return (Button)child;
            }
            if(child instanceof Composite && button((Composite)child, text) != null)
            {
                return button((Composite)child, text);
            }
        }
        return null;
    }

    /** Presses the button with that text as a user would */
    static void click(MainWindow window, String text)
    {
        // notifyListeners calls the Selection listeners directly, without the button's visibility
        // or enabled state getting in the way.
        button(window.shell, text).notifyListeners(SWT.Selection, new Event());
    }

    /**
     * Both conditions must hold: the browser reports the URL and PageServer has logged a request
     * containing it; the extra 300 ms lets the page's title and location events be handled.
     */
    static void browse(MainWindow window, String url)
    {
        window.browser.setUrl(url);
        waitFor(() -> window.browser.getUrl().equals(url) && PageServer.requested(url) != null);
        pause(300);
    }

    /** Opens the video page, presses Select Stream and waits for keepvid's page in the hidden browser */
    static void selectStream(MainWindow window, String videoUrl)
    {
        browse(window, videoUrl);
        click(window, "Select Stream");
        // PageServer titles the hidden browser's page with its query minus the first four
        // characters, so a title equal to the stream URL field shows that page was loaded for this
        // very stream.
        waitFor(() -> window.keepvidBrowser.getText().contains("<title>" + window.streamUrlText.getText() + "</title>"));
    }

    /** Selects the format and presses Download; the row is the last one of the table */
    static void download(MainWindow window, boolean mp4)
    {
        // Both radio buttons are set explicitly because setSelection on one radio does not clear
        // the other in the group.
        window.flvButton.setSelection(!mp4);
        window.mp4Button.setSelection(mp4);
        click(window, "Download");
    }

    /**
     * An IOException is rethrown unchecked so this can be called inside the Consumer lambdas given
     * to `start`.
     */
    static String readSettings(Path dir)
    {
        try
        {
            return Files.readString(dir.resolve("Settings/Program.xml"));
        }
        catch(java.io.IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Columns as the tests use them: 0 file name, 1 size, 3 status, 4 percent done.
     */
    static String row(MainWindow window, int index, int column)
    {
        return window.table.getItem(index).getText(column);
    }

    @Test
    void startRestoresSettingsAndCloseSavesGeometry() throws Exception
    {
        // An array lets the lambda hand values out, since captured locals must be effectively
        // final.
        String[] seen = new String[3];
        start(dir, window -> {
            seen[0] = window.shell.getText();
            seen[1] = window.folderText.getText();
            // Known bounds, so after the window closes the saved file must hold Left 120, Top 80,
            // Width 900 and Height 600.
            window.shell.setBounds(120, 80, 900, 600);
            // the auto-convert flag given is the one saved
            window.getManager().saveSettings(-32000, 0, 0, 0, seen[1], false, true);
            // Read inside the action, before closing, so it shows what saveSettings itself wrote
            // rather than what closing saves later.
            seen[2] = readSettings(dir);
        });
        assertTrue(seen[2].contains("<AutoConvert>true</AutoConvert>"), seen[2]);
        assertEquals("YouTube Downloader App", seen[0]);
        assertEquals(dir + "/ExampleVendor/Downloads", seen[1]);
        // The default download folder must exist after start, not only be named in the folder
        // field.
        assertTrue(Files.isDirectory(dir.resolve("ExampleVendor/Downloads")));
        String saved = Files.readString(dir.resolve("Settings/Program.xml"));
        assertTrue(saved.contains("<Top>80</Top>") && saved.contains("<Left>120</Left>"), saved);
        assertTrue(saved.contains("<Width>900</Width>") && saved.contains("<Height>600</Height>"), saved);
    }

    @Test
    void firstRunShowsPickDevicePageOnlyOnce() throws Exception
    {
        boolean[] homeShown = new boolean[1];
        start(dir, window -> {
            // The first start, with FirstRun set in the shipped settings, must fetch the
            // pickdevice page with version and device, and the Home button is hidden there.
            waitFor(() -> PageServer.requested("/firstrun/pickdevice.php?version=3.00&device=ipod_5g") != null);
            homeShown[0] = window.homeButton.getVisible();
        });
        assertFalse(homeShown[0]);
        assertTrue(Files.readString(dir.resolve("Settings/Program.xml")).contains("<FirstRun>false</FirstRun>"));
        // The second start reuses the file saved by the first (the copy is skipped), which now
        // says FirstRun false, so the start page must be requested instead.
        start(dir, window -> waitFor(() -> PageServer.requested(SITE + "start/index.php?version=3.00&device=ipod_5g") != null));
    }

    @Test
    void firstRunOnWindowsKeepsTheSettingsInTheDownloadersFolder() throws Exception
    {
        // SWT has read the system's name once the display is made
        Display.getDefault();
        String os = System.getProperty("os.name");
        // Changed only after the display exists, so SWT keeps its real platform while the
        // downloader's own checks read "Windows XP"; the finally block restores the value for
        // later tests.
        System.setProperty("os.name", "Windows XP");
        try
        {
            start(dir, window -> {});
        }
        finally
        {
            System.setProperty("os.name", os);
        }
        // With user.home set to the temp directory, the Windows branch must create its video
        // folder and store its settings under "Application Data" instead of Settings/Program.xml
        // in the working directory.
        assertTrue(Files.isDirectory(dir.resolve("My Documents/Sample Studio/Videos")));
        String saved = Files.readString(dir.resolve("Application Data/ExampleVendor/DownloaderApp/Settings/Program.xml"));
        assertTrue(saved.contains("<FirstRun>false</FirstRun>") && saved.contains("My Documents/ExampleVendor/Downloads"), saved);
    }

    @Test
    void setDevicePageStoresTheDevice() throws Exception
    {
        boolean[] homeShown = new boolean[1];
        start(dir, window -> {
            // Loading setdevice.php with a device query must show the Home button and save the
            // device with a leading '-', as "<Device>-ipod_nano</Device>".
            browse(window, SITE + "firstrun/setdevice.php?device=ipod_nano");
            homeShown[0] = window.homeButton.getVisible();
        });
        assertTrue(homeShown[0]);
        assertTrue(Files.readString(dir.resolve("Settings/Program.xml")).contains("<Device>-ipod_nano</Device>"));
    }

    @Test
    void downloaderAppTitleRemovesTheAboutGroup() throws Exception
    {
        start(dir, window -> {
            // PageServer titles the start page "Downloader App", and that title must make the
            // window dispose the about group.
            browse(window, SITE + "start/index.php?version=3.00");
            waitFor(() -> window.aboutGroup.isDisposed());
        });
    }

    @Test
    void redirectTitlesAreFollowed() throws Exception
    {
        start(dir, window -> {
            // redirect.php is titled with its decoded query, so the title is "Redirect:" or
            // "RedirectEx:" followed by a URL, and both forms must send the browser there.
            browse(window, SITE + "redirect.php?Redirect:http://www.youtube.com/watch?v=one");
            waitFor(() -> window.browser.getUrl().equals("http://www.youtube.com/watch?v=one"));
            browse(window, SITE + "redirect.php?RedirectEx:http://www.youtube.com/watch?v=two");
            waitFor(() -> window.browser.getUrl().equals("http://www.youtube.com/watch?v=two"));
        });
    }

    @Test
    void browsedVideoPageFillsStreamUrlGreenWhenSupported() throws Exception
    {
        // With the shipped application name, the first site's page fills the stream URL field and
        // turns it green, while the second site's page leaves it white.
        start(dir, window -> {
            browse(window, "http://www.youtube.com/watch?v=abc");
            waitFor(() -> window.pageTitleLabel.getText().equals("YouTube - Clip abc"));
            assertEquals("http://www.youtube.com/watch?v=abc", window.streamUrlText.getText());
            assertEquals(window.display.getSystemColor(SWT.COLOR_GREEN), window.streamUrlText.getBackground());
            browse(window, "http://www.veoh.com/videos/v12");
            waitFor(() -> window.pageTitleLabel.getText().equals("Clip two | Veoh"));
            assertEquals(window.display.getSystemColor(SWT.COLOR_WHITE), window.streamUrlText.getBackground());
        });
    }

    @Test
    void backAndForwardMoveThroughHistory() throws Exception
    {
        start(dir, window -> {
            browse(window, "http://www.youtube.com/watch?v=first");
            browse(window, "http://www.youtube.com/watch?v=second");
            // The pauses give the browser time to record history before Back and Forward, which
            // would otherwise have nothing to go to.
            pause(500);
            click(window, "Back");
            pause(1000);
            waitFor(() -> window.browser.getUrl().endsWith("first"));
            click(window, "Forward");
            pause(1000);
            waitFor(() -> window.browser.getUrl().endsWith("second"));
        });
    }

    @Test
    void reloadAsksForThePageAgain() throws Exception
    {
        start(dir, window -> {
            browse(window, "http://www.youtube.com/watch?v=again");
            // Clearing the log first means `requested` can only match the request made by Reload,
            // not the earlier browse.
            PageServer.requests.clear();
            click(window, "Reload");
            waitFor(() -> PageServer.requested("watch?v=again") != null);
        });
    }

    @Test
    void homeLoadsTheStartPage() throws Exception
    {
        start(dir, window -> {
            browse(window, "http://www.youtube.com/watch?v=away");
            click(window, "Home");
            // Home must load the start page with the version and the device from the saved
            // settings.
            waitFor(() -> window.browser.getUrl().equals(SITE + "start/index.php?version=3.00&device=ipod_5g"));
        });
    }

    @Test
    void enterInStreamUrlOpensThePage() throws Exception
    {
        start(dir, window -> {
            window.streamUrlText.setText("http://www.youtube.com/watch?v=typed");
            // DefaultSelection is the event SWT sends a Text when Enter is pressed.
            window.streamUrlText.notifyListeners(SWT.DefaultSelection, new Event());
            waitFor(() -> window.browser.getUrl().equals("http://www.youtube.com/watch?v=typed"));
        });
    }

    @Test
    void selectStreamOnEachSiteFillsTitleFormatsAndKeepvid() throws Exception
    {
        // Each row holds the site name used in the application name, a video URL, the title
        // expected after cleaning, and "mp4" where the MP4 button must be shown and selected.
        String[][] sites = {
            {"YouTube", "http://www.youtube.com/watch?v=y1", "Clip y1", "mp4"},
            {"MySpace", "http://vids.myspace.com/index.cfm?fuseaction=vids.individual&videoid=7", "Clip one", "flv"},
            {"Veoh", "http://www.veoh.com/videos/v12", "Clip two", "flv"},
            {"Dailymotion", "http://www.dailymotion.com/video/d3", "Clip three", "mp4"},
            {"Metacafe", "http://www.metacafe.com/watch/m4/clip/", "Clip four", "flv"}};
        start(dir, window -> {
            for(String[] site : sites)
            {
                // Changing the application name on the live settings switches which site is
                // enabled, as siteFlagsAndEnabledSiteFollowTheApplicationName checks.
                window.manager.getController().getSettings().getGeneral().setApplication(site[0] + " Downloader App");
                selectStream(window, site[1]);
                assertEquals(site[2], window.titleText.getText(), site[0]);
                assertEquals(site[3].equals("mp4"), window.mp4Button.getVisible(), site[0]);
                assertEquals(site[3].equals("mp4"), window.mp4Button.getSelection(), site[0]);
                assertTrue(window.flvButton.getVisible() && window.titleText.getVisible(), site[0]);
                // After each selection the browser must end on check.php with the site name in
                // lower case and the saved device.
                String check = "/stream/check.php?site=" + site[0].toLowerCase() + "&device=ipod_5g";
                waitFor(() -> window.browser.getUrl().endsWith(check));
            }
            // After the name is set back, the second site is no longer enabled, so Select Stream
            // must lead to urlerror.php.
            window.manager.getController().getSettings().getGeneral().setApplication("YouTube Downloader App");
            browse(window, "http://www.veoh.com/videos/v12");
            click(window, "Select Stream");
            waitFor(() -> window.browser.getUrl().equals(SITE + "stream/urlerror.php?device=ipod_5g"));
        });
    }

    @Test
    void downloadFetchesFlvAndMp4IntoTheFolderShown() throws Exception
    {
        Path folder = Files.createDirectories(dir.resolve("chosen"));
        start(dir, window -> {
            // Downloads must go to the folder typed in the field, not to the default folder.
            window.folderText.setText(folder.toString());
            for(boolean mp4 : new boolean[] {false, true})
            {
                selectStream(window, "http://www.youtube.com/watch?v=clip" + mp4);
                download(window, mp4);
                // The new row is the last one, so for the second format the index is 1 while row 0
                // still holds the first download.
                int index = window.table.getItemCount() - 1;
                waitFor(() -> row(window, index, 3).equals("Download Complete"));
                assertEquals("100%", row(window, index, 4));
                assertEquals("Clip clip" + mp4 + (mp4 ? ".mp4" : ".flv"), row(window, index, 0));
                // Each finished download must also report to download.php with sites=1 and the
                // device.
                waitFor(() -> PageServer.requested(SITE + "stream/download.php?sites=1&device=ipod_5g") != null);
            }
        });
        // 300 * 1024 bytes is the whole file PageServer sends (30 chunks of 10 KB), so the files
        // are complete.
        assertEquals(300 * 1024, Files.size(folder.resolve("Clip clipfalse.flv")));
        assertEquals(300 * 1024, Files.size(folder.resolve("Clip cliptrue.mp4")));
    }

    @Test
    void downloadErrorPages() throws Exception
    {
        start(dir, window -> {
            // No stream has been selected here, so Download must lead to linksiteerror.php.
            browse(window, "http://www.youtube.com/watch?v=nolinks");
            click(window, "Download");
            waitFor(() -> PageServer.requested(SITE + "stream/linksiteerror.php?device=ipod_5g") != null);
            // Each case gives the links the keepvid page offers, the format asked for, and the
            // expected error number, which is also the video id's suffix.
            String[][] cases = {{"mp4", "flv", "2"}, {"flv", "mp4", "3"}, {"flv,mp4\"></a><a href=\"x", "flv", "1"}};
            for(String[] c : cases)
            {
                PageServer.keepvidLinks = c[0];
                selectStream(window, "http://www.youtube.com/watch?v=err" + c[2]);
                download(window, c[1].equals("mp4"));
                waitFor(() -> PageServer.requested(SITE + "stream/downloaderror.php?errornum=" + c[2] + "&device=ipod_5g") != null);
            }
            // None of the failed requests may add a row to the table.
            assertEquals(0, window.table.getItemCount());
        });
    }

    @Test
    void cancelStopsTheDownloadAndDeletesTheFile() throws Exception
    {
        start(dir, window -> {
            // A file name containing "slow" is sent at 100 KB a second, so the download is still
            // running when Cancel is pressed.
            selectStream(window, "http://www.youtube.com/watch?v=slow");
            download(window, true);
            waitFor(() -> row(window, 0, 3).equals("Downloading..."));
            window.table.setSelection(0);
            click(window, "Cancel");
            // The pause lets the download react to the cancel and its updates reach the table
            // before the row is checked.
            pause(1500);
            assertEquals("Cancelled", row(window, 0, 3));
            assertEquals("", row(window, 0, 4));
        });
        // Checked after the window has closed, in the default folder, since the folder field was
        // not changed.
        assertFalse(new File(dir.toFile(), "ExampleVendor/Downloads/Clip slow.mp4").exists());
    }

    @Test
    void failedDownloadsAreShownFailedAndLeaveNoFile() throws Exception
    {
        start(dir, window -> {
            // "missing" gets a 404 and "broken" breaks off after 100 KB; both must end as
            // "Download Failed" with a blank percent and no file.
            for(String name : new String[] {"missing", "broken"})
            {
                selectStream(window, "http://www.youtube.com/watch?v=" + name);
                download(window, true);
                int index = window.table.getItemCount() - 1;
                waitFor(() -> row(window, index, 3).equals("Download Failed"));
                assertEquals("", row(window, index, 4));
            }
            // a size past 2 GB is read as it is
            selectStream(window, "http://www.youtube.com/watch?v=slowhuge");
            download(window, true);
            // The third row, after the two failed ones: "huge" announces 3 << 30 = 3,221,225,472
            // bytes, which divided by 1000 shows as 3,221,225.5 KB without int overflow; the
            // download is then cancelled so the slow transfer stops.
            waitFor(() -> row(window, 2, 1).equals("3,221,225.5 KB"));
            window.table.setSelection(2);
            click(window, "Cancel");
            pause(1200);
        });
        assertFalse(new File(dir.toFile(), "ExampleVendor/Downloads/Clip missing.mp4").exists());
        assertFalse(new File(dir.toFile(), "ExampleVendor/Downloads/Clip broken.mp4").exists());
    }

    @Test
    void openFileAndOpenFolderHandTheDownloadToTheDesktopsOpener() throws Exception
    {
        Path folder = dir.resolve("ExampleVendor/Downloads");
        start(dir, window -> {
            selectStream(window, "http://www.youtube.com/watch?v=opened");
            download(window, true);
            waitFor(() -> row(window, 0, 3).equals("Download Complete"));
            window.table.setSelection(0);
            click(window, "Open File");
            click(window, "Open Folder");
            // Waits until opened.txt in the download folder holds exactly the file name line and
            // the folder line; comparing lengths leaves the order open, and the lines are checked
            // after the window closes.
            waitFor(() -> folder.resolve("opened.txt").toFile().length() == ("Clip opened.mp4\n" + folder + "\n").length());
        });
        List<String> opened = Files.readAllLines(folder.resolve("opened.txt"));
        assertTrue(opened.contains("Clip opened.mp4") && opened.contains(folder.toString()), opened.toString());
    }

    @Test
    void removeTakesARowStillConnectingWithoutEndingTheProgram() throws Exception
    {
        start(dir, window -> {
            selectStream(window, "http://www.youtube.com/watch?v=slowgone");
            download(window, true);
            window.table.setSelection(0);
            // The row must disappear at once even though its slow download has only just started;
            // the 2-second pause keeps the loop running while that transfer goes on, and the
            // program must keep running through it.
            click(window, "Remove");
            assertEquals(0, window.table.getItemCount());
            pause(2000);
        });
    }

    @Test
    void removeAllKeepsRunningDownloads() throws Exception
    {
        start(dir, window -> {
            selectStream(window, "http://www.youtube.com/watch?v=fast");
            download(window, true);
            waitFor(() -> row(window, 0, 3).equals("Download Complete"));
            selectStream(window, "http://www.youtube.com/watch?v=slowkept");
            download(window, true);
            waitFor(() -> row(window, 1, 3).equals("Downloading..."));
            click(window, "Remove All");
            // Remove All drops only the completed row, so the running download moves to index 0;
            // it is then cancelled so it stops before the window closes.
            assertEquals(1, window.table.getItemCount());
            assertEquals("Clip slowkept.mp4", row(window, 0, 0));
            window.table.setSelection(0);
            click(window, "Cancel");
            pause(1200);
        });
    }

    @Test
    void clearConsoleEmptiesIt() throws Exception
    {
        start(dir, window -> {
            window.consoleText.setText("lines");
            click(window, "Clear Console");
            assertEquals("", window.consoleText.getText());
        });
    }

    @Test
    void cleanTitleRemovesCharactersNotMeantForFileNames() throws Exception
    {
        start(dir, window -> {
            // cleanTitle must remove =, \, ;, ., :, , , + and *, so "a=b\c;d.e:f,g+h*i..j" becomes
            // "abcdefghij".
            window.titleText.setText("a=b\\c;d.e:f,g+h*i..j");
            window.cleanTitle();
            assertEquals("abcdefghij", window.titleText.getText());
        });
    }

    @Test
    void siteFlagsAndEnabledSiteFollowTheApplicationName() throws Exception
    {
        String[] names = {"YouTube", "MySpace", "Veoh", "Dailymotion", "Metacafe"};
        start(dir, window -> {
            for(int i = 0;i < names.length;i++)
            {
                window.manager.getController().getSettings().getGeneral().setApplication(names[i] + " Downloader App");
                // Names in this order give flags 1, 2, 4, 8 and 16, and only the site named in the
                // application name, in lower case, is enabled.
                assertEquals(1 << i, window.manager.getSiteFlag());
                for(String other : names)
                {
                    assertEquals(other.equals(names[i]), window.manager.isSiteEnabled(other.toLowerCase()));
                }
            }
            window.manager.getController().getSettings().getGeneral().setApplication("Other Downloader App");
            // An unknown application name falls back to flag 1 but leaves every site disabled.
            assertEquals(1, window.manager.getSiteFlag());
            assertFalse(window.manager.isSiteEnabled("youtube"));
        });
    }
}
