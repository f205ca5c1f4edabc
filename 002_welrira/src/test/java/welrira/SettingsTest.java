/*
 * Checks the profile dialogs, the device combos, the settings pages and the files they write, all
 * through the running window, plus catalog lookups with no window. Dialog tests call
 * Session.onShell before clicking the button that opens the dialog. That click blocks in the
 * dialog's own event loop until the scheduled action presses Save or Cancel. Files are read after
 * start returns, once the window has closed. A second start on the same folder reads back what the
 * first one saved.
 */
package welrira;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static welrira.Session.click;
import static welrira.Session.next;
import static welrira.Session.onShell;
import static welrira.Session.pressLater;
import static welrira.Session.start;
import static welrira.Session.waitFor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import welrira.control.DeviceCatalog;
import welrira.media2.CodecCatalog;
import welrira.settings.Config;
import welrira.xml.roottypes.ProfileList;
import welrira.xml.roottypes.Settings;

class SettingsTest
{
    /**
     * A profile present in the shipped profile files; the program refuses to remove it.
     */
    static final String WIZARD = "VideoWizard";

    @TempDir
    Path dir;

    String profiles() throws Exception
    {
        // The profile file of the device that Session.start writes into Device.xml.
        return Files.readString(dir.resolve("Profiles/iPod_5G.xml"));
    }

    @Test
    void newProfileFillsItsListsFromTheCatalogAndIsSaved() throws Exception
    {
        start(dir, window -> {
            String[][] lists = new String[4][];
            // Scheduled before the click so it runs inside the dialog's loop; it reads the lists,
            // fills Name and saves.
            onShell("Add Profile", dialog -> {
                lists[0] = ((Combo)next(dialog, "Encoder")).getItems();
                lists[1] = ((Combo)next(dialog, "Video Codec")).getItems();
                lists[2] = ((Combo)next(dialog, "Level")).getItems();
                ((Text)next(dialog, "Name")).setText("Travel");
                click(dialog, "Save");
            });
            click(window.profileCombo.getParent(), "New Profile");
            // Waits until the profile list shows the new name, then checks that the power and
            // default lists got it too.
            waitFor(() -> window.profileCombo.indexOf("Travel") != -1, 10000);
            assertTrue(window.powerProfileCombo.indexOf("Travel") != -1 && window.defaultProfileCombo.indexOf("Travel") != -1);
            // Values from the catalog: six encoders, and exactly these two video codecs in this
            // order.
            assertEquals(6, lists[0].length);
            assertArrayEquals(new String[] {"MPEG-4", "H.264"}, lists[1]);
            assertTrue(Arrays.asList(lists[2]).contains("Level 1.3"), Arrays.toString(lists[2]));
            // closing the dialog frees it for the next one
            onShell("Edit Profile", dialog -> click(dialog, "Cancel"));
            click(window.profileCombo.getParent(), "Edit Profile");
        });
        assertTrue(profiles().contains("name=\"Travel\""));
    }

    @Test
    void editProfileShowsTheStoredValuesAndSavesTheChange() throws Exception
    {
        start(dir, window -> {
            String[] shown = new String[4];
            window.profileCombo.select(window.profileCombo.indexOf(WIZARD));
            onShell("Edit Profile", dialog -> {
                shown[0] = ((Combo)next(dialog, "Video Codec")).getText();
                shown[1] = ((Combo)next(dialog, "Level")).getText();
                shown[2] = ((Combo)next(dialog, "Mode")).getText();
                shown[3] = ((Text)next(dialog, "Name")).getText();
                Combo bitrate = (Combo)next(dialog, "Bitrate (kbps)");
                bitrate.setText("512");
                click(dialog, "Save");
            });
            click(window.profileCombo.getParent(), "Edit Profile");
            // Only the main shell is left once the dialog has closed, so shown[] is filled by
            // then.
            waitFor(() -> Display.getDefault().getShells().length == 1, 10000);
            assertArrayEquals(new String[] {"H.264", "Level 1.3", "ABR", WIZARD}, shown);
        });
        // The regex ties vbitrate to the same element as the name, because [^>]* cannot cross the
        // end of a tag.
        assertTrue(profiles().matches("(?s).*name=\"VideoWizard\"[^>]*vbitrate=\"512\".*"), profiles());
    }

    @Test
    void removeProfileKeepsItsGuardsAndAsksFirst() throws Exception
    {
        start(dir, window -> {
            // VideoWizard is refused; answering No keeps the profile (Return on each message box)
            for(String name : new String[] {WIZARD, Session.PROFILE})
            {
                window.profileCombo.select(window.profileCombo.indexOf(name));
                // Scheduled before the click because the message box blocks the click until it is
                // answered.
                pressLater(800, SWT.CR);
                click(window.profileCombo.getParent(), "Remove Profile");
                assertTrue(window.profileCombo.indexOf(name) != -1, name);
            }
            // the call that Yes makes removes it from the device's file
            window.getController().deleteProfile(DeviceCatalog.iPod5gName, Session.PROFILE);
        });
        // Only the named profile leaves the file; VideoWizard stays.
        assertFalse(profiles().contains(Session.PROFILE));
        assertTrue(profiles().contains(WIZARD));
    }

    @Test
    void deviceCombosListThatDevicesProfiles() throws Exception
    {
        start(dir, window -> {
            for(Combo devices : new Combo[] {window.profileDeviceCombo, window.powerDeviceCombo, window.defaultDeviceCombo})
            {
                // Combo.select fires no Selection event, so the listener that refills the profile
                // combos is notified by hand.
                devices.select(devices.indexOf(DeviceCatalog.pspName));
                devices.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
            }
            for(Combo profiles : new Combo[] {window.profileCombo, window.powerProfileCombo, window.defaultProfileCombo})
            {
                String[] items = profiles.getItems();
                Arrays.sort(items);
                // Each profile combo then lists the two profiles of the newly chosen device; they
                // are sorted here because their order is not checked.
                assertArrayEquals(new String[] {"MPEG-4 AVC 320x240 768kbps Stereo/128kbps", WIZARD}, items);
            }
        });
    }

    @Test
    void saveSettingsWritesProgramAndDeviceFiles() throws Exception
    {
        start(dir, window -> {
            window.defaultOutputText.setText(dir.resolve("videos").toString());
            window.deviceDirText.setText("/media/ipod");
            window.itunesButton.setSelection(true);
            window.firmwareCombo.setText("5.50");
            window.videoNumberText.setText("7");
            window.defaultProfileCombo.select(window.defaultProfileCombo.indexOf(WIZARD));
            // button() searches depth-first from the shell and presses the first "Save Settings"
            // it finds; the second page's button is reached through normalStepsCombo's
            // grandparent.
            click(window.shell, "Save Settings");
            window.normalStepsCombo.setText("Skip Step 2");
            window.conversionModeCombo.setText("Power");
            click(window.normalStepsCombo.getParent().getParent(), "Save Settings");
        });
        // The assertions show where Config stores each field: output folder under getVideoCodec,
        // device folder under getAudioCodec, the checkbox under getEnabled, firmware as the
        // limit's label, video number as its count, and steps and mode as the root's output and
        // temp dirs.
        Config saved = Settings.loadSettings(dir.toString(), "Settings/Program.xml").getSettings();
        assertEquals(dir.resolve("videos").toString(), saved.getMedia().getOutput().getVideoCodec());
        assertEquals("/media/ipod", saved.getMedia().getOutput().getAudioCodec());
        assertTrue(saved.getMedia().getOutput().getEnabled());
        assertEquals("5.50", saved.getMedia().getLimit().getLabel());
        assertEquals(7, saved.getMedia().getLimit().getCount());
        assertEquals("Skip Step 2", saved.getRoot().getAudio().getPaths().getOutputDir());
        assertEquals("Power", saved.getRoot().getAudio().getPaths().getTempDir());
        // Choosing the default profile also writes it into the device's entry.
        assertTrue(Files.readString(dir.resolve("Settings/Device.xml")).contains("profile=\"VideoWizard\""));
        // the next start shows them
        start(dir, window -> {
            // These come back because Session.start finds Settings and reuses the folder instead
            // of copying fresh data.
            assertEquals("5.50", window.firmwareCombo.getText());
            assertEquals("Power", window.conversionModeCombo.getText());
            assertEquals(WIZARD, window.defaultProfileCombo.getText());
        });
    }

    @Test
    void windowPositionAndSizeAreSavedAndRestored() throws Exception
    {
        // Bounds set in the first run are saved on close and applied by the second start on the
        // same folder.
        start(dir, window -> window.shell.setBounds(70, 40, 900, 640));
        start(dir, window -> assertEquals(new org.eclipse.swt.graphics.Rectangle(70, 40, 900, 640), window.shell.getBounds()));
    }

    @Test
    void profileListRoundTripsThroughItsFile() throws Exception
    {
        Session.copyShippedData(dir);
        // Raw Hashtable, as loadProfileList returns it.
        java.util.Hashtable loaded = ProfileList.loadProfileList(dir.toString(), "Profiles/PSP.xml");
        ProfileList.saveProfileList(loaded, dir.toString(), "Profiles/copy.xml");
        // An identical copy shows that saving writes the entries and attributes in the file's own
        // order and layout.
        assertEquals(Files.readString(dir.resolve("Profiles/PSP.xml")), Files.readString(dir.resolve("Profiles/copy.xml")));
    }

    @Test
    void deviceCatalogLooksUpNamesIdsAndKeys()
    {
        assertEquals("iPod_5G", DeviceCatalog.idForName(DeviceCatalog.iPod5gName));
        assertEquals(DeviceCatalog.pspName, DeviceCatalog.nameForId("PSP"));
        assertEquals("psp", DeviceCatalog.lookupKeyForName(DeviceCatalog.pspName));
        // A name not in the catalog falls back to the default lookup key.
        assertEquals("ipod_5g", DeviceCatalog.lookupKeyForName("no such device"));
        assertEquals(DeviceCatalog.htcTouchHdName, DeviceCatalog.nameForLookupKey("htc-touchhd"));
        assertEquals("H.264 QVGA 768kbps Stereo/128kbps", DeviceCatalog.formatForName(DeviceCatalog.iPod5gName));
        // Fifty ids; each must map to a name and back to the same id.
        assertEquals(50, DeviceCatalog.getDeviceIds().length);
        for(String id : DeviceCatalog.getDeviceIds())
        {
            assertEquals(id, DeviceCatalog.idForName(DeviceCatalog.nameForId(id)));
            // the profile dialog offers the standard audio sample rates only
            CodecCatalog catalog = DeviceCatalog.createConverter(id);
            // Every codec's extra options must come from this list of rates; an empty list of
            // options also passes.
            for(String codec : catalog.getEntryNames())
            {
                assertTrue(Arrays.asList("Original", "11025", "16000", "22050", "24000", "32000", "44100", "48000").containsAll(Arrays.asList(catalog.getExtraOptions(codec))), id + " " + codec);
            }
        }
    }
}
