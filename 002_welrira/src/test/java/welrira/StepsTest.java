/*
 * Tests the conversion pipeline without launching any tool. Each test runs in a window started by
 * Session.start on a temporary directory. session() builds a PlaybackSession on an edited "Steps"
 * profile. The profile step classes are walked by steps(), which hands each step fake MediaInfo or
 * ffmpeg output. EncodeState is checked for the ffmpeg and thumbnail arguments it builds from
 * profile fields, and for how it turns ffmpeg lines into progress-tab values and an error count.
 * MediaInfoHandler is fed key=value lines and checked for the wizard page URL it loads.
 */
package welrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static welrira.Session.start;
import static welrira.Session.value;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import welrira.control.AppController;
import welrira.encode.EncodeState;
import welrira.encode.generic.GenericOnePassProfile;
import welrira.encode.generic.GenericTwoPassProfile;
import welrira.encode.ipod.IpodOnePassProfile;
import welrira.encode.ipod.IpodTwoPassProfile;
import welrira.format.psp.PspFormatsTwoPass;
import welrira.media.CodecSource;
import welrira.media2.ConvertJob;
import welrira.media2.PlaybackSession;
import welrira.psp.pass.OnePassPsp;
import welrira.psp.pass.TwoPassPsp;
import welrira.tool.ToolDescriptor;
import welrira.tool.ToolSession;
import welrira.tool.mediainfo.MediaInfoHandler;
import welrira.xml.elementtypes.Profile;

/** The rules a conversion rests on: each profile's steps, the ffmpeg command line, and reading the tools' output */
class StepsTest
{
    /**
     * Fresh per test, so files such as out/out.mp4 exist only in the test that writes them.
     */
    @TempDir
    Path dir;

    /** A job on a copy of the VideoWizard profile, changed by the edit; its encoder is none of the profile classes, so nothing runs by itself */
    static PlaybackSession session(MainWindow window, Path output, java.util.function.Consumer<Profile> edit)
    {
        // The queue controller holds both the device profiles and the settings that the steps
        // read.
        AppController app = window.getController().getQueue();
        // Starts from the profile the queue holds for iPod_5G under the name VideoWizard.
        Profile profile = Profile.getXMLProfile(app.findJob("iPod_5G", "VideoWizard"));
        // The new name is what ConvertJob asks for below, so the job uses this edited profile and
        // not the original one.
        profile.name = "Steps";
        profile.encoder = "none";
        edit.accept(profile);
        // Registering under iPod_5G matches the device that ConvertJob names.
        app.addProfile("iPod_5G", profile.getProfile());
        // The tests expect output at <output>/out.mp4, so "out" acts as the file's base name.
        return new PlaybackSession(window.getController(), app, new ConvertJob("/videos/in.avi", "iPod_5G", "Steps", "out", output.toString()));
    }

    /** The steps a profile class runs after MediaInfo, each step's output given by the function */
    static List<Integer> steps(CodecSource steps, Function<Integer, String> output)
    {
        // Step numbers in the order they ran; a trailing 0 closes the list.
        List<Integer> order = new ArrayList<Integer>();
        // Step 1 is MediaInfo, and "DONE" reports it as finished so the first getOptionCount(1)
        // can move on.
        steps.setOption(1, "/tools/mediainfo", "DONE");
        // getOptionCount(step) gives the next step after the given one finishes; any result of
        // zero or less ends the walk.
        for(int step = steps.getOptionCount(1);step > 0;step = steps.getOptionCount(step))
        {
            order.add(step);
            // Each step gets its ffmpeg output only after it is recorded, so the next
            // getOptionCount call sees that output.
            steps.setOption(step, "/tools/ffmpeg", output.apply(step));
        }
        // Appended whatever ended the loop, so a waiting -1 would also show as 0.
        order.add(0);
        return order;
    }

    @Test
    void eachProfileRunsItsStepsInOrder() throws Exception
    {
        Path output = dir.resolve("out");
        start(dir, window -> {
            PlaybackSession job = session(window, output, profile -> {});
            AppController app = window.getController().getQueue();
            try
            {
                // A 2000-byte out.mp4 lets the export steps that need an encoded file succeed.
                Files.createDirectories(output);
                Files.write(output.resolve("out.mp4"), new byte[2000]);
            }
            catch(Exception e)
            {
                throw new IllegalStateException(e);
            }
            // "frame=1" is read as a successful ffmpeg run for every step.
            Function<Integer, String> fine = step -> "frame=1";
            // One-pass generic runs a single encode step 2 and a step 3 before ending; two-pass
            // generic adds step 4.
            assertEquals(Arrays.asList(2, 3, 0), steps(new GenericOnePassProfile(job), fine));
            assertEquals(Arrays.asList(2, 3, 4, 0), steps(new GenericTwoPassProfile(job), fine));
            assertEquals(Arrays.asList(2, 3, 4, 0), steps(new OnePassPsp(job), fine));
            assertEquals(Arrays.asList(2, 3, 4, 5, 0), steps(new TwoPassPsp(job), fine));
            // With media output off, the iPod one-pass profile stops after step 3.
            assertEquals(Arrays.asList(2, 3, 0), steps(new IpodOnePassProfile(job), fine));
            app.getSettings().getMedia().getOutput().setEnabled(true);
            // Turning the output setting on adds a fourth step to the same profile.
            assertEquals(Arrays.asList(2, 3, 4, 0), steps(new IpodOnePassProfile(job), fine));
            assertEquals(Arrays.asList(2, 3, 4, 5, 0), steps(new IpodTwoPassProfile(job), fine));
            // an error in the first pass ends the job
            Function<Integer, String> failing = step -> step == 3 ? "Error while opening encoder for output stream #0:0" : "frame=1";
            // The failing text at step 3 stops the two-pass profile before its step 4.
            assertEquals(Arrays.asList(2, 3, 0), steps(new GenericTwoPassProfile(job), failing));
            assertEquals(Arrays.asList(2, 3, 0), steps(new OnePassPsp(job), failing));
            // MediaInfo still running: wait
            assertEquals(-1, new GenericOnePassProfile(job).getOptionCount(1));
        });
    }

    @Test
    void ipodExportNeedsTheEncodedFile() throws Exception
    {
        Path output = dir.resolve("out");
        start(dir, window -> {
            PlaybackSession job = session(window, output, profile -> {});
            window.getController().getQueue().getSettings().getMedia().getOutput().setEnabled(true);
            Function<Integer, String> fine = step -> "frame=1";
            // each failure is shown in a message box, and the steps go on once it is answered
            String[] box = Session.answerBox("(Error Code: 100000)");
            // No out.mp4 exists in this test's directory, so the one-pass profile ends after step
            // 3 and reports code 100000.
            assertEquals(Arrays.asList(2, 3, 0), steps(new IpodOnePassProfile(job), fine));
            assertEquals("Conversion Failed (Error Code: 100000)", box[0]);
            try
            {
                // A 999-byte file lets the two-pass profile reach step 4, but it still ends there
                // with code 100001 instead of going on to step 5 as it did with 2000 bytes.
                Files.write(output.resolve("out.mp4"), new byte[999]);
            }
            catch(Exception e)
            {
                throw new IllegalStateException(e);
            }
            box = Session.answerBox("(Error Code: 100001)");
            assertEquals(Arrays.asList(2, 3, 4, 0), steps(new IpodTwoPassProfile(job), fine));
            assertEquals("Conversion Failed (Error Code: 100001)", box[0]);
        });
    }

    @Test
    void encodeArgumentsFollowTheProfile() throws Exception
    {
        Path output = dir.resolve("out");
        start(dir, window -> {
            // EncodeState takes ffmpeg from Tools/FFmpeg under the directory the session was
            // started on.
            String ffmpeg = dir + "/Tools/FFmpeg/ffmpeg";
            // The double space in vcli comes out as a single separator in the arguments.
            EncodeState one = new EncodeState(session(window, output, profile -> profile.vcli = "-x264opts mixed-refs=1  -subq 6"));
            // the shipped profile carries the level that the iPod 5G's catalog gives H.264 QVGA
            String level = new PspFormatsTwoPass().resolveOption("h264", "qvga").substring(6);
            // Pass 0 builds a single-pass command with no -pass flag.
            assertEquals(ffmpeg + " -y -i /videos/in.avi -c:v libx264 -profile:v baseline -level " + level + " -b:v 768k -vf scale=320:240"
                    + " -x264opts mixed-refs=1 -subq 6 -c:a aac -b:a 128k -ac 2 " + output + "/out.mp4", String.join(" ", one.buildEncodeArgs(0)));
            EncodeState two = new EncodeState(session(window, output, profile -> {
                profile.vcodec = "MPEG-4";
                profile.position = 5;
                profile.duration = 30;
                // Even with width and height 0, the expected filter still scales to 320:240, with
                // force_original_aspect_ratio=decrease.
                profile.vwidth = 0;
                profile.vheight = 0;
                profile.varenabled = true;
                profile.vcroptop = 8;
                profile.vcropbottom = 8;
                profile.vpadleft = 4;
                profile.vpadright = 4;
                profile.vdeinterlace = true;
                profile.vcli1 = "-an";
                profile.vcli2 = "-trellis 1";
                profile.acodec = "MP3";
                profile.achannels = 1;
                profile.asamplerate = 44100;
                // avol 512 shows up as volume=2.0, twice the default gain.
                profile.avol = 512;
            }));
            // Traced from the edits: position 5 gives -ss 5 before -i and duration 30 gives -t 30
            // after it. Deinterlace puts yadif first. Crop 8+8 gives crop=iw-0:ih-16:0:8, and pad
            // 4+4 gives pad=iw+8:ih+0:4:0. vcli1 lands just before -pass 1.
            String first = String.join(" ", two.buildEncodeArgs(1));
            assertEquals(ffmpeg + " -y -ss 5 -i /videos/in.avi -t 30 -c:v mpeg4 -b:v 768k -vf yadif,crop=iw-0:ih-16:0:8,"
                    + "scale=320:240:force_original_aspect_ratio=decrease,scale=trunc(iw/2)*2:trunc(ih/2)*2,pad=iw+8:ih+0:4:0"
                    + " -an -pass 1 -c:a libmp3lame -b:a 128k -ac 1 -ar 44100 -af volume=2.0 " + output + "/out.mp4", first);
            // vcli2 is used only on pass 2, just ahead of its -pass flag.
            assertTrue(String.join(" ", two.buildEncodeArgs(2)).contains(" -trellis 1 -pass 2 "));
            // The thumbnail reads the encoded out.mp4 and writes one 160x120 frame next to it with
            // the given extension.
            assertEquals(ffmpeg + " -y -i " + output + "/out.mp4 -vframes 1 -s 160x120 -f image2 " + output + "/out.jpg",
                    String.join(" ", two.buildThumbnailArgs("jpg")));
        });
    }

    @Test
    void ffmpegOutputFillsTheProgressTab() throws Exception
    {
        start(dir, window -> {
            EncodeState state = new EncodeState(session(window, dir.resolve("out"), profile -> {}));
            // A duration of 10 s at 25 fps gives the 250 total frames checked below.
            state.readMediaInfoOutput("VideoDuration=00:00:10.000");
            state.readMediaInfoOutput("VideoFrameRate=25.000");
            // time=00:00:05 of a 10 s video gives 50%; the second argument is the pass number
            // shown on the tab.
            state.readEncodeOutput("frame=  125 fps= 50 q=28.0 size=     256kB time=00:00:05.00 bitrate= 419.4kbits/s speed=2x", 2);
            // Parsed values reach the progress tab's fields only after refresh.
            state.refresh();
            assertEquals("50%", value(window.shell, "Completed"));
            assertEquals("125", value(window.shell, "Frame"));
            assertEquals("250", value(window.shell, "Total Frames"));
            assertEquals("256kB", value(window.shell, "Filesize"));
            assertEquals("419.4kbits/s", value(window.shell, "Bitrate"));
            assertEquals("00:00:05", value(window.shell, "Processed"));
            assertEquals("00:00:10", value(window.shell, "Video Length"));
            assertEquals("2", value(window.shell, "Pass"));
            assertEquals(0, state.getErrorCount());
            // Each line that ffmpeg reports as a failure adds one to the error count.
            state.readEncodeOutput("Unknown encoder 'libfoo'", 0);
            state.readEncodeOutput("Conversion failed!", 0);
            assertEquals(2, state.getErrorCount());
        });
    }

    @Test
    void mediaInfoOutputReachesTheWizard() throws Exception
    {
        start(dir, window -> {
            // A tool session on an mp4 input with the "none" descriptor, used only so the handler
            // has a session to report to.
            ToolSession tool = new ToolSession(window.getController(), window.getController().getQueue(), new ToolDescriptor("none", "/videos/in.mp4"));
            MediaInfoHandler handler = new MediaInfoHandler(tool);
            for(String line : new String[] {"Container=MPEG-4", "VideoCodecID=avc1", "VideoDuration=00:01:02.500", "VideoWidth=640",
                "VideoHeight=360", "VideoDisplayAspectRatio=1.067", "VideoFrameRate=29.970", "AudioCodecID=mp4a-40-2", "DONE"})
            {
                // Step 1 with the MediaInfo path is the call MediaInfoHandler expects; "DONE" ends
                // the run.
                handler.handleOutput(1, "/tools/mediainfo", line);
            }
            // As the URL shows, 62.5 s becomes length=62.0, Container MPEG-4 becomes con=MPEG, and
            // mp4a-40-2 becomes aco=mp4a.
            assertTrue(window.convertBrowser.getUrl().endsWith(
                    "/normal/2.php?version=6.00&length=62.0&con=MPEG&vco=avc1&aco=mp4a&res=640x360&asp=1.067"), window.convertBrowser.getUrl());
            // Status 0 after "DONE" marks MediaInfo as finished.
            assertEquals(0, handler.getStatus(1));
        });
    }
}
