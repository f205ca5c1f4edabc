package downloader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainWindowTest
{
    @TempDir
    Path dir;

    /** Starts the downloader in a copy of the shipped settings, runs the action once the window is up, then closes it. */
    static MainWindow start(Path dir, Consumer<MainWindow> action) throws Exception
    {
        Files.createDirectories(dir.resolve("Settings"));
        Files.copy(Paths.get("Settings/Program.xml"), dir.resolve("Settings/Program.xml"));
        System.setProperty("user.dir", dir.toString());
        System.setProperty("user.home", dir.toString());
        MainWindow window = new MainWindow();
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
        wait[0] = () -> Display.getDefault().timerExec(window.shell != null && window.shell.isVisible() ? 300 : 100,
                window.shell != null && window.shell.isVisible() ? act : wait[0]);
        Display.getDefault().timerExec(100, wait[0]);
        window.run(new String[0]);
        return window;
    }

    @Test
    void startRestoresSettingsAndCloseSavesGeometry() throws Exception
    {
        String[] seen = new String[2];
        start(dir, window -> {
            seen[0] = window.shell.getText();
            seen[1] = window.folderText.getText();
            window.shell.setBounds(120, 80, 900, 600);
        });
        assertEquals("YouTube Downloader App", seen[0]);
        assertEquals(dir + "/ExampleVendor/Downloads", seen[1]);
        assertTrue(Files.isDirectory(dir.resolve("ExampleVendor/Downloads")));
        String saved = Files.readString(dir.resolve("Settings/Program.xml"));
        assertTrue(saved.contains("<FirstRun>false</FirstRun>"), saved);
        assertTrue(saved.contains("<Top>80</Top>") && saved.contains("<Left>120</Left>"), saved);
        assertTrue(saved.contains("<Width>900</Width>") && saved.contains("<Height>600</Height>"), saved);
    }
}
