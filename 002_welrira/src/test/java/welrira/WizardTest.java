/*
 * Tests the window's embedded browsers against pages from PageServer, which is started before each
 * test. Pages whose titles are commands, reached through command(), switch tabs or redirect the
 * home browser. Wizard pages show or hide the matching input fields. browse() waits for each URL
 * to load and then pauses, so Back and Forward find a history. The last normal-wizard page is
 * checked for the VideoWizard profile it saves for each kind of device catalog.
 */
package welrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static welrira.Session.click;
import static welrira.Session.start;
import static welrira.Session.waitFor;

import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import welrira.control.DeviceCatalog;
import welrira.media2.CodecCatalog;
import welrira.media2.MediaInfo;

/** The home and wizard pages drive the converter through their titles */
class WizardTest
{
    /**
     * Every page the tests load or await is under this base.
     */
    static final String HOME = "http://www.vendor.example/software/videoconverter5/ipod_5g/";

    @TempDir
    Path dir;

    @BeforeEach
    void servePages() throws Exception
    {
        // Runs before each test, so every window finds the pages it loads at start.
        PageServer.start();
    }

    /**
     * Loads a URL and waits up to 10 s for the browser to report exactly that URL.
     */
    static void browse(Browser browser, String url)
    {
        browser.setUrl(url);
        waitFor(() -> browser.getUrl().equals(url), 10000);
        pause();
    }

    /** WebKit takes a moment before a page it has shown counts in its history */
    static void pause()
    {
        long end = System.currentTimeMillis() + 1000;
        // Waits one second; the 3 s limit only guards the wait itself.
        waitFor(() -> System.currentTimeMillis() > end, 3000);
    }

    static String command(String title)
    {
        // URLEncoder turns spaces into '+', which is replaced with %20 so the title stays a path
        // segment; "Interstitial - CN" becomes Interstitial%20-%20CN.
        return HOME + "t/" + java.net.URLEncoder.encode(title, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20") + "/page.php";
    }

    @Test
    void homeButtonsAndTheStartPage() throws Exception
    {
        start(dir, window -> {
            // The start page is requested with the version query when the window opens.
            waitFor(() -> PageServer.requested("/ipod_5g/start/index.php?version=6.00"), 10000);
            waitFor(() -> window.aboutGroup.isDisposed(), 10000);
            click(window.homeBrowser.getParent(), "Help");
            waitFor(() -> window.homeBrowser.getUrl().equals(HOME + "help/index.php?version=6.00"), 10000);
            pause();
            // The pause before Back gives the help page time to count in the history.
            click(window.homeBrowser.getParent(), "Back");
            waitFor(() -> window.homeBrowser.getUrl().endsWith("/start/index.php?version=6.00"), 10000);
            pause();
            click(window.homeBrowser.getParent(), "Forward");
            waitFor(() -> window.homeBrowser.getUrl().endsWith("/help/index.php?version=6.00"), 10000);
            pause();
            // Clearing the log means only a new request for the help page can satisfy the Reload
            // check.
            PageServer.requests.clear();
            click(window.homeBrowser.getParent(), "Reload");
            waitFor(() -> PageServer.requested("/help/index.php"), 10000);
            click(window.homeBrowser.getParent(), "Home");
            waitFor(() -> window.homeBrowser.getUrl().equals(HOME + "start/index.php?version=6.00"), 10000);
        });
    }

    @Test
    void homePageTitlesSwitchTabsAndRedirect() throws Exception
    {
        start(dir, window -> {
            // A "Go:" title selects the convert tab.
            browse(window.homeBrowser, command("Go:ConvertVideoFile"));
            assertEquals(window.convertTab, window.tabFolder.getSelection()[0]);
            // the tab's wizard page loads as when the tab is opened by hand
            waitFor(() -> window.convertBrowser.getUrl().equals(HOME + "videowizard/index.php?version=6.00"), 10000);
            // "Interstitial - CN" and "Banners - Home" both bring the home tab back.
            browse(window.homeBrowser, command("Interstitial - CN"));
            assertEquals(window.homeTab, window.tabFolder.getSelection()[0]);
            browse(window.homeBrowser, command("Close:ConvertProgress"));
            assertEquals(window.progressTab, window.tabFolder.getSelection()[0]);
            browse(window.homeBrowser, command("Banners - Home"));
            assertEquals(window.homeTab, window.tabFolder.getSelection()[0]);
            browse(window.homeBrowser, command("Close:ConvertVideoFile"));
            assertEquals(window.convertTab, window.tabFolder.getSelection()[0]);
            // Redirect and RedirectEx both send the home browser to the URL after the colon.
            browse(window.homeBrowser, command("Redirect:" + HOME + "help/index.php"));
            waitFor(() -> window.homeBrowser.getUrl().equals(HOME + "help/index.php"), 10000);
            browse(window.homeBrowser, command("RedirectEx:" + HOME + "start/index.php"));
            waitFor(() -> window.homeBrowser.getUrl().equals(HOME + "start/index.php"), 10000);
        });
    }

    @Test
    void convertTabLoadsTheWizardOfTheModeAndItsTitlesShowTheSteps() throws Exception
    {
        start(dir, window -> {
            window.tabFolder.setSelection(window.convertTab);
            // setSelection sends no selection event in SWT, so the event is raised by hand to load
            // the wizard.
            window.tabFolder.notifyListeners(SWT.Selection, new Event());
            waitFor(() -> window.convertBrowser.getUrl().equals(HOME + "videowizard/index.php?version=6.00"), 10000);
            // normal/1 shows only the file field, normal/3 the title field, and power/1 the
            // power-mode file field.
            browse(window.convertBrowser, HOME + "videowizard/normal/1.php");
            assertTrue(window.normalFileText.getVisible() && !window.normalOutputText.getVisible());
            browse(window.convertBrowser, HOME + "videowizard/normal/3.php");
            assertTrue(window.normalTitleText.getVisible());
            browse(window.convertBrowser, HOME + "videowizard/power/1.php");
            assertTrue(window.powerFileText.getVisible());
            window.conversionModeCombo.setText("Normal");
            // In Normal mode, "Convert New File" returns to normal/1.
            click(window.convertBrowser.getParent(), "Convert New File");
            waitFor(() -> window.convertBrowser.getUrl().endsWith("/videowizard/normal/1.php?version=6.00"), 10000);
            pause();
            // This command title hides the output field.
            browse(window.convertBrowser, command("VideoWizard - Normal - 1R"));
            assertFalse(window.normalOutputText.getVisible());
            pause();
            click(window.convertBrowser.getParent(), "Back");
            waitFor(() -> window.convertBrowser.getUrl().endsWith("/videowizard/normal/1.php?version=6.00"), 10000);
            pause();
            click(window.convertBrowser.getParent(), "Forward");
            // Forward returns to the command page, which lies under /t/.
            waitFor(() -> window.convertBrowser.getUrl().contains("/t/"), 10000);
        });
    }

    @Test
    void normalStepsFollowTheSetting() throws Exception
    {
        start(dir, window -> {
            // Each setting and the page and query it should lead to: with all steps shown, page 2
            // gets the media details; skip=O goes to page 3 and skip=OT to page 4.
            String[][] cases = {{"Show All Steps", "normal/2.php?version=6.00&length=3.0&con=AVI&vco=FMP4&aco=FF&res=320x240&asp=1.333"},
                {"Skip Step 2", "normal/3.php?version=6.00&length=3.0&skip=O"}, {"Skip Steps 2 and 3", "normal/4.php?version=6.00&length=3.0&skip=OT"}};
            for(String[] c : cases)
            {
                window.normalStepsCombo.setText(c[0]);
                // Arguments are container, video codec, audio codec, length, width and height, and
                // aspect; width and height come out as res=320x240.
                window.getController().showNormalStep("AVI", "FMP4", "FF", "3.0", "320", "240", "1.333");
                assertTrue(window.convertBrowser.getUrl().endsWith(c[1]), window.convertBrowser.getUrl());
            }
            assertTrue(window.normalTitleText.getVisible());
        });
    }

    /** The wizard's last page saves the device's VideoWizard profile from the catalog's answers for the choices */
    @Test
    void normalFiveSavesTheWizardProfileForEachKindOfCatalog() throws Exception
    {
        start(dir, window -> {
            // Each case is device name, device id, video format, video size, video quality, the ve
            // choice and audio quality, passed to page 5 in that order.
            String[][] cases = {{DeviceCatalog.iPod5gName, "iPod_5G", "h264", "vga", "best", "on", "basic"},
                {DeviceCatalog.pspName, "PSP", "mpeg4sp", "qvga", "medium", "off", "high"},
                {DeviceCatalog.nameForId("NOK-N73"), "NOK-N73", "mpeg4sp", "qvga", "basic", "on", "best"},
                {DeviceCatalog.nameForId("MOTO-RazrV3i"), "MOTO-RazrV3i", "mpeg4sp", "qvga", "high", "off", "best"},
                {"BlackBerry Curve 8300", "RIM-Curve8300", "mpeg4sp", "qvga", "high", "off", "medium"}};
            for(String[] c : cases)
            {
                // Selected by index so the combo text must equal the catalog's device name.
                window.defaultDeviceCombo.select(window.defaultDeviceCombo.indexOf(c[0]));
                assertEquals(c[0], window.defaultDeviceCombo.getText());
                // Firmware 2.50 is the 2.5 that the catalog calls below are given.
                window.firmwareCombo.setText("2.50");
                browse(window.convertBrowser, HOME + "videowizard/normal/5.php?vf=" + c[2] + "&vs=" + c[3] + "&vq=" + c[4] + "&ve=" + c[5] + "&aq=" + c[6]);
                // A fresh catalog for the same device gives the values the saved profile must
                // match.
                CodecCatalog catalog = DeviceCatalog.createConverter(c[1]);
                // Read back after page 5 loads, under the same VideoWizard name that the steps
                // tests build on.
                MediaInfo saved = window.getController().getQueue().findJob(c[1], "VideoWizard");
                assertEquals(catalog.formatValue(c[2], 2.5), saved.getVideoCodec(), c[1]);
                assertEquals(catalog.getLabel(c[2]), saved.getAudioCodec(), c[1]);
                assertEquals(catalog.resolveOption(c[2], c[3]), saved.getVideoProfile(), c[1]);
                assertEquals(catalog.buildArgsScaled(c[4], c[2], c[3], 2.5), Integer.toString(saved.getBitrate()), c[1]);
                assertEquals(catalog.getOptionLabel(c[2], c[3]), saved.getLanguage(), c[1]);
                assertEquals(catalog.buildArgs(c[5], c[2], c[3]), saved.getAudioFormat(), c[1]);
                assertEquals(catalog.isSupported(c[3]), saved.getLossless(), c[1]);
                assertEquals(catalog.resolveValue(c[2]), saved.getEncoder(), c[1]);
                assertEquals(catalog.formatScaled(c[6], 2.5), Integer.toString(saved.getBufferSize()), c[1]);
                // the better the audio quality, the higher its bitrate
                assertTrue(Integer.parseInt(catalog.formatScaled("basic", 2.5)) < Integer.parseInt(catalog.formatScaled("best", 2.5)), c[1]);
                // and each step up in video quality raises the video bitrate
                String[] video = {"basic", "medium", "high", "best"};
                for(int i = 1;i < video.length;i++)
                {
                    // Compares each quality with the one before it, so basic < medium < high <
                    // best.
                    assertTrue(Integer.parseInt(catalog.buildArgsScaled(video[i - 1], c[2], c[3], 2.5)) < Integer.parseInt(catalog.buildArgsScaled(video[i], c[2], c[3], 2.5)), c[1]);
                }
                // Page 5 leaves the Start Converting button visible.
                assertTrue(Session.button(window.normalFileText.getParent(), "Start Converting").getVisible(), c[1]);
            }
        });
    }
}
