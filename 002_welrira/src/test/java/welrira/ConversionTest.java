/*
 * Runs whole conversions through the main window with the real ffmpeg, then checks the output
 * files with mediainfo. Each test calls Session.start on its own temporary folder, which becomes
 * the program's working and home folder. The test does its work inside the action that runs once
 * the window is shown. Assertions on output files come after start returns and the window has
 * closed. One short clip is made once for the class and is copied or passed as the input.
 * Completion and cancellation are detected by polling for a status label's text while the SWT
 * event loop keeps running.
 */
package welrira;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static welrira.Session.click;
import static welrira.Session.mediainfo;
import static welrira.Session.shows;
import static welrira.Session.start;
import static welrira.Session.waitFor;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConversionTest
{
    /**
     * mediainfo template that prints the video track's format and frame size, so an H.264 output
     * at the clip's size reads back as "AVC 320x240".
     */
    static final String FORMAT = "Video;%Format% %Width%x%Height%";

    @TempDir
    static Path clips;
    static Path clip;

    @TempDir
    Path dir;

    @BeforeAll
    static void makeClip() throws Exception
    {
        // Three seconds at 320x240, made once and shared by every test; tests that need another
        // file name copy it rather than rename it.
        clip = Session.makeClip(clips, "clip.avi", 3);
    }

    static void waitForCompletion(MainWindow window)
    {
        // Passes once any label in the shell shows exactly that text; otherwise waitFor fails its
        // timeout assertion after 60 s.
        waitFor(() -> shows(window.shell, "Conversion Complete"), 60000);
    }

    @Test
    void oneClickConvertsOneFileWithTheDefaultProfile() throws Exception
    {
        start(dir, window -> {
            // With no profile chosen, the default profile is used and the output lands in the
            // default output folder below dir, named after the input with .mp4.
            window.getController().convertFile(clip.toString());
            waitForCompletion(window);
        });
        assertEquals("AVC 320x240", mediainfo(dir.resolve("Acme Media/Videos/clip.mp4"), FORMAT));
    }

    @Test
    void oneClickWithSeveralFilesConvertsThemInTurn() throws Exception
    {
        Path first = Files.copy(clip, dir.resolve("first.avi"));
        Path second = Files.copy(clip, dir.resolve("second.avi"));
        start(dir, window -> {
            // The first file starts at once and leaves the queue, so only the second is listed, by
            // its title without the extension.
            window.getController().convertFiles(new String[] {first.toString(), second.toString()});
            assertArrayEquals(new String[] {"second"}, window.queueList.getItems());
            // Waiting for both the empty list and the second output shows that the second job was
            // taken off and run, not merely dropped.
            waitFor(() -> window.queueList.getItemCount() == 0 && Files.exists(dir.resolve("Acme Media/Videos/second.mp4")), 60000);
            waitForCompletion(window);
        });
        assertEquals("AVC 320x240", mediainfo(dir.resolve("Acme Media/Videos/first.mp4"), FORMAT));
        assertEquals("AVC 320x240", mediainfo(dir.resolve("Acme Media/Videos/second.mp4"), FORMAT));
    }

    @Test
    void powerModeConvertsWithTheChosenProfileIntoTheChosenFolder() throws Exception
    {
        Path plain = Files.copy(clip, dir.resolve("powered"));
        start(dir, window -> {
            // Session.start writes a Device.xml naming one device, so the power page opens with it
            // selected.
            assertEquals(Session.DEVICE, window.powerDeviceCombo.getText());
            window.powerProfileCombo.select(window.powerProfileCombo.indexOf(Session.PROFILE));
            // chooseFile only schedules the answer; selectPowerFile opens the native chooser and
            // blocks in its loop until the scheduled poll sets the file and presses Open.
            Session.chooseFile(plain);
            window.selectPowerFile();
            assertEquals("powered", window.powerTitleText.getText());
            // The folder does not exist yet; the output appears in it, named by the title.
            window.powerOutputText.setText(dir.resolve("power").toString());
            click(window.powerFileText.getParent(), "Start Converting");
            waitForCompletion(window);
        });
        assertEquals("AVC 320x240", mediainfo(dir.resolve("power/powered.mp4"), FORMAT));
    }

    @Test
    void normalModeShowsTheMediaDetailsThenConverts() throws Exception
    {
        Path plain = Files.copy(clip, dir.resolve("plainclip"));
        start(dir, window -> {
            // Select File; a name without extension is the title as it is
            Session.chooseFile(plain);
            window.selectNormalFile();
            assertEquals(plain.toString(), window.normalFileText.getText());
            assertEquals("plainclip", window.normalTitleText.getText());
            window.normalOutputText.setText(dir.resolve("normal").toString());
            // Choosing the file sends the wizard browser to step 2 with the media details in the
            // query; PageServer answers as the browsers' proxy.
            waitFor(() -> window.convertBrowser.getUrl().contains("/videowizard/normal/2.php"), 20000);
            // For the 3 s 320x240 clip this is length 3.0 and resolution 320x240, with 4:3 given
            // as 1.333; the URL is the failure message.
            assertTrue(window.convertBrowser.getUrl().endsWith("normal/2.php?version=6.00&length=3.0&con=AVI&vco=FMP4&aco=FF&res=320x240&asp=1.333"),
                    window.convertBrowser.getUrl());
            click(window.normalFileText.getParent(), "Start Converting");
            waitForCompletion(window);
        });
        assertEquals("AVC 320x240", mediainfo(dir.resolve("normal/plainclip.mp4"), FORMAT));
    }

    @Test
    void queueRunsInTheOrderLeftByMoveUpMoveDownAndRemove() throws Exception
    {
        start(dir, window -> {
            for(String title : new String[] {"q1", "q2", "q3"})
            {
                // each Add to Queue resets the wizard's fields
                window.powerFileText.setText(clip.toString());
                window.powerOutputText.setText(dir.resolve("queue").toString());
                window.powerTitleText.setText(title);
                click(window.powerFileText.getParent(), "Add to Queue");
            }
            assertArrayEquals(new String[] {"q1", "q2", "q3"}, window.queueList.getItems());
            // Trace: q3 (index 2) is selected; Move Up gives q1,q3,q2 at index 1; Move Up again
            // gives q3,q1,q2 at index 0, where Move Up is off; Move Down then Move Up return to
            // q3,q1,q2.
            window.queueList.select(2);
            click(window.queueList.getParent(), "Move Up");
            // the moved row stays selected and the Move buttons follow its place
            assertEquals(1, window.queueList.getSelectionIndex());
            assertTrue(window.moveUpButton.getEnabled() && window.moveDownButton.getEnabled());
            click(window.queueList.getParent(), "Move Up");
            assertEquals(0, window.queueList.getSelectionIndex());
            assertTrue(!window.moveUpButton.getEnabled() && window.moveDownButton.getEnabled());
            click(window.queueList.getParent(), "Move Down");
            click(window.queueList.getParent(), "Move Up");
            assertArrayEquals(new String[] {"q3", "q1", "q2"}, window.queueList.getItems());
            // a move past either end keeps every job in the queue
            assertThrows(IndexOutOfBoundsException.class, () -> window.getController().getQueue().moveQueueItemUp(0));
            assertThrows(IndexOutOfBoundsException.class, () -> window.getController().getQueue().moveQueueItemDown(2));
            window.queueList.deselectAll();
            window.queueList.select(1);
            // List.select sends no Selection event in SWT, so one is sent by hand for the window
            // to take in the new selection before Remove.
            window.queueList.notifyListeners(SWT.Selection, new Event());
            click(window.queueList.getParent(), "Remove");
            assertArrayEquals(new String[] {"q3", "q2"}, window.queueList.getItems());
            // the Move buttons follow the row selected after each removal
            assertTrue(window.moveUpButton.getEnabled() && !window.moveDownButton.getEnabled());
            // With the file field empty, Start Converting runs the queue itself: q3 starts and
            // leaves the list, q2 waits, and with no row selected both Move buttons are off.
            window.powerFileText.setText("");
            click(window.powerFileText.getParent(), "Start Converting");
            assertArrayEquals(new String[] {"q2"}, window.queueList.getItems());
            assertFalse(window.moveUpButton.getEnabled() || window.moveDownButton.getEnabled());
            waitFor(() -> window.queueList.getItemCount() == 0 && Files.exists(dir.resolve("queue/q2.mp4")), 60000);
            assertTrue(Files.exists(dir.resolve("queue/q3.mp4")));
            waitForCompletion(window);
        });
        // q1 was removed before the run, so no output is ever made for it.
        assertFalse(Files.exists(dir.resolve("queue/q1.mp4")));
    }

    @Test
    void cancelStopsTheRunningConversion() throws Exception
    {
        // A 60 s clip, so the run is still going when the abort is sent.
        Path longClip = Session.makeClip(dir, "long.avi", 60);
        start(dir, window -> {
            window.getController().convertFile(longClip.toString());
            // A non-empty Frame value shows the run has begun reporting progress, so the abort
            // reaches a running conversion.
            waitFor(() -> !Session.value(window.shell, "Frame").equals(""), 60000);
            window.getController().abortConversion();
            waitFor(() -> shows(window.shell, "Conversion Canceled"), 10000);
            assertTrue(window.getController().getQueue().isIdle());
        });
    }

    @Test
    void aToolThatCannotBeStartedEndsTheRun() throws Exception
    {
        start(dir, window -> {
            // the tools' folder is gone: ffmpeg cannot be started in it
            assertTrue(dir.resolve("Tools").toFile().delete());
            window.getController().convertFile(clip.toString());
            waitFor(() -> shows(window.shell, "Conversion Canceled"), 20000);
            assertTrue(window.getController().getQueue().isIdle());
        });
        // A run whose tool fails to start leaves no output file.
        assertFalse(Files.exists(dir.resolve("Acme Media/Videos/clip.mp4")));
    }

    @Test
    void progressAndConsoleShowTheRun() throws Exception
    {
        start(dir, window -> {
            window.getController().convertFile(clip.toString());
            // The length label shows the clip's 3 s as hh:mm:ss once the input has been read.
            waitFor(() -> Session.value(window.shell, "Video Length").equals("00:00:03"), 60000);
            waitForCompletion(window);
            String console = window.consoleText.getText();
            // The console records only because Session.start ticks Enable Console; the command
            // begins with the ffmpeg path inside dir's Tools link, followed by the input.
            assertTrue(console.contains("EXEC: " + dir + "/Tools/FFmpeg/ffmpeg -y -i " + clip), console);
            assertTrue(console.contains("Conversion Stats\nPass 1\n"), console);
            assertTrue(console.contains("Total Frames 76") && console.contains("Processed 00:00:03"), console);
        });
    }
}
