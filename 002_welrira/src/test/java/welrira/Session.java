package welrira;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.internal.Converter;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/** Test helper: runs the converter on a copy of the shipped data and drives its widgets */
final class Session
{
    /**
     * The device and profile of the Device.xml that start writes.
     */
    static final String DEVICE = "iPod (5th Generation)";
    static final String PROFILE = "H.264 QVGA 768kbps Stereo/128kbps";

    /** A copy of the shipped Settings and Profiles, and the Tools, as the working directory of the program */
    static void copyShippedData(Path dir) throws IOException
    {
        // Files.copy here replaces nothing and createSymbolicLink below fails if Tools exists, so
        // call this once per fresh dir.
        for(String folder : new String[] {"Settings", "Profiles"})
        {
            Files.createDirectories(dir.resolve(folder));
            try(Stream<Path> files = Files.list(Paths.get(folder)))
            {
                for(Path file : (Iterable<Path>)files::iterator)
                {
                    Files.copy(file, dir.resolve(folder).resolve(file.getFileName()));
                }
            }
        }
        // Linked, not copied, so every test runs the same tools.
        Files.createSymbolicLink(dir.resolve("Tools"), Paths.get("Tools").toAbsolutePath());
        // Later windows in this JVM see dir as both the working and the home folder.
        System.setProperty("user.dir", dir.toString());
        System.setProperty("user.home", dir.toString());
    }

    /** Starts the converter with the iPod 5G chosen, runs the action once the window is up, then closes it */
    static MainWindow start(Path dir, Consumer<MainWindow> action) throws IOException
    {
        // A dir already holding Settings, even one prepared only by copyShippedData, keeps its
        // Device.xml unwritten.
        if(Files.exists(dir.resolve("Settings")))
        {
            // a second start in the same folder goes on with what the first one saved
            System.setProperty("user.dir", dir.toString());
            System.setProperty("user.home", dir.toString());
        }
        else
        {
            copyShippedData(dir);
            // A single iPod 5G entry with arg, name and PROFILE set.
            Files.writeString(dir.resolve("Settings/Device.xml"), "<DeviceList><device arg=\"iPod_5G\" name=\"iPod_5G\" profile=\""
                    + PROFILE + "\"/></DeviceList>");
        }
        MainWindow window = new MainWindow();
        Runnable act = () -> {
            try
            {
                // Console on before the action, so console tests can read it and a failure prints
                // it.
                button(window.consoleText.getParent(), "Enable Console").setSelection(true);
                action.accept(window);
            }
            catch(Throwable failure)
            {
                System.err.println("console:\n" + window.consoleText.getText());
                // Rethrown so the test fails once the error leaves the event loop.
                throw failure;
            }
            finally
            {
                // a conversion still running would report to the closed window
                if(window.getController().getQueue().getConverter() != null)
                {
                    window.getController().abortConversion();
                    waitFor(() -> window.getController().getQueue().getConverter() == null, 10000);
                }
                window.shell.close();
            }
        };
        // shell.open() spins the event loop until the window is mapped: act only once it is shown
        Runnable[] wait = new Runnable[1];
        // Polls every 100 ms until the shell is visible, then runs act 500 ms later.
        wait[0] = () -> Display.getDefault().timerExec(window.shell != null && window.shell.isVisible() ? 500 : 100,
                window.shell != null && window.shell.isVisible() ? act : wait[0]);
        Display.getDefault().timerExec(100, wait[0]);
        // Blocks, running the event loop, until act closes the shell.
        window.open(new String[0]);
        // the closed window's browsers may still post events: let them go before the next window
        long end = System.currentTimeMillis() + 500;
        while(System.currentTimeMillis() < end)
        {
            try
            {
                Display.getDefault().readAndDispatch();
            }
            catch(SWTException e)
            {
                // Only disposed-widget errors are tolerated while draining. Any other error fails
                // the test.
                assertTrue(e.getMessage().contains("Widget is disposed"), e.getMessage());
            }
        }
        return window;
    }

    /** Runs the event loop until the condition holds */
    static void waitFor(BooleanSupplier done, long millis)
    {
        // Must run on the UI thread. It fails with "timed out" rather than returning false, and
        // sleeps 10 ms when no event is waiting instead of spinning.
        long end = System.currentTimeMillis() + millis;
        while(!done.getAsBoolean())
        {
            assertTrue(System.currentTimeMillis() < end, "timed out");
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
     * Depth-first, the first button with exactly that text, or null.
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
    static void click(Composite parent, String text)
    {
        // Throws NullPointerException when no button has that text.
        button(parent, text).notifyListeners(SWT.Selection, new Event());
    }

    /** The control that follows the label with that text, as the windows lay them out */
    static Control next(Composite parent, String label)
    {
        // Only the next child in the same parent counts; a label that is its parent's last child
        // matches nothing.
        Control[] children = parent.getChildren();
        for(int i = 0;i < children.length;i++)
        {
            if(children[i] instanceof Label && ((Label)children[i]).getText().equals(label) && i + 1 < children.length)
            {
                return children[i + 1];
            }
            if(children[i] instanceof Composite && next((Composite)children[i], label) != null)
            {
                return next((Composite)children[i], label);
            }
        }
        return null;
    }

    /** The text of the label that follows the label with that text, as the Progress tab lays them out */
    static String value(Composite parent, String label)
    {
        Control value = next(parent, label);
        // The follower is assumed to be a Label; anything else throws ClassCastException.
        return value == null ? null : ((Label)value).getText();
    }

    /** Types the keys into whatever window has the focus then, such as a message box */
    static void pressLater(int millis, int... keys)
    {
        // Posted to the OS queue, so the keys go to the focused window when the timer fires, each
        // as a down then an up.
        Display.getDefault().timerExec(millis, () -> {
            for(int key : keys)
            {
                for(int type : new int[] {SWT.KeyDown, SWT.KeyUp})
                {
                    Event event = new Event();
                    event.type = type;
                    event.keyCode = key;
                    event.character = (char)key;
                    Display.getDefault().post(event);
                }
            }
        });
    }

    /** Presses Return on the native message box whose heading holds the text once it is up (for 5 s); its heading, or null */
    static String[] answerBox(String text)
    {
        // Filled in later by the poll, so the caller reads found[0] after the box has been
        // answered.
        String[] found = new String[1];
        int[] tries = {0};
        Runnable[] poll = new Runnable[1];
        poll[0] = () -> {
            long list = GTK.gtk_window_list_toplevels();
            for(int index = 0;index < OS.g_list_length(list);index++)
            {
                long window = OS.g_list_nth_data(list, index);
                if(GTK.gtk_widget_get_visible(window) && Converter.cCharPtrToJavaString(OS.G_OBJECT_TYPE_NAME(window), false).equals("GtkMessageDialog"))
                {
                    long[] heading = new long[1];
                    // The trailing 0 ends g_object_get's NULL-terminated property list.
                    OS.g_object_get(window, Converter.javaStringToCString("text"), heading, 0);
                    String name = Converter.cCharPtrToJavaString(heading[0], true);
                    // Of several matching boxes, the last one listed wins.
                    found[0] = name.contains(text) ? name : found[0];
                }
            }
            OS.g_list_free(list);
            if(found[0] != null)
            {
                pressLater(300, SWT.CR);
            }
            else if(++tries[0] < 50)
            {
                Display.getDefault().timerExec(100, poll[0]);
            }
        };
        Display.getDefault().timerExec(100, poll[0]);
        return found;
    }

    /** Chooses the file in the native file chooser once it is up, then presses its Open */
    static void chooseFile(Path file)
    {
        Runnable[] poll = new Runnable[1];
        poll[0] = () -> {
            long list = GTK.gtk_window_list_toplevels();
            long chooser = 0;
            for(int index = 0;index < OS.g_list_length(list);index++)
            {
                long window = OS.g_list_nth_data(list, index);
                if(GTK.gtk_widget_get_visible(window) && Converter.cCharPtrToJavaString(OS.G_OBJECT_TYPE_NAME(window), false).equals("GtkFileChooserDialog"))
                {
                    chooser = window;
                }
            }
            OS.g_list_free(list);
            // No limit: it polls until a chooser shows. If several are visible, the last one
            // listed is used.
            if(chooser == 0)
            {
                Display.getDefault().timerExec(100, poll[0]);
                return;
            }
            GTK3.gtk_file_chooser_set_uri(chooser, Converter.javaStringToCString(file.toUri().toString()));
            long dialog = chooser;
            // Open is pressed 500 ms after the file is set.
            Display.getDefault().timerExec(500, () -> GTK3.gtk_window_activate_default(dialog));
        };
        Display.getDefault().timerExec(100, poll[0]);
    }

    /** Runs the action on the shell with that title once it is up, inside its own event loop */
    static void onShell(String title, Consumer<Shell> action)
    {
        Runnable[] poll = new Runnable[1];
        poll[0] = () -> {
            for(Shell shell : Display.getDefault().getShells())
            {
                if(shell.getText().equals(title) && shell.isVisible())
                {
                    // Run from a timer so it runs inside the shell's own event loop, 500 ms after
                    // the shell shows.
                    Display.getDefault().timerExec(500, () -> action.accept(shell));
                    return;
                }
            }
            Display.getDefault().timerExec(100, poll[0]);
        };
        Display.getDefault().timerExec(100, poll[0]);
    }

    /** Any label showing that text */
    static boolean shows(Composite parent, String text)
    {
        for(Control child : parent.getChildren())
        {
            // && binds tighter than ||: a matching Label, or any Composite holding one.
            if(child instanceof Label && ((Label)child).getText().equals(text)
                    || child instanceof Composite && shows((Composite)child, text))
            {
                return true;
            }
        }
        return false;
    }

    /** A short test video made with ffmpeg */
    static Path makeClip(Path dir, String name, int seconds) throws Exception
    {
        Path clip = dir.resolve(name);
        // Uses ffmpeg from the PATH, not Tools: a 320x240 test pattern at 25 fps with a sine tone,
        // cut to the shorter stream.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=" + seconds
                + ":size=320x240:rate=25", "-f", "lavfi", "-i", "sine=duration=" + seconds, "-c:v", "mpeg4", "-c:a", "aac", "-shortest",
                clip.toString()).inheritIO().start();
        assertTrue(ffmpeg.waitFor() == 0);
        return clip;
    }

    /** What mediainfo reads back from a file */
    static String mediainfo(Path file, String inform) throws Exception
    {
        Process process = new ProcessBuilder("mediainfo", "--Inform=" + inform, file.toString()).start();
        // Output is read to the end before waiting, then trimmed of its newline.
        String out = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return out;
    }
}
