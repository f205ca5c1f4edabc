/*
 * Holds the state of one job across its steps. The build methods turn the job's MediaInfo values
 * into tool argument arrays, and the read methods parse each output line into duration, frame rate
 * and progress fields. refresh then turns those fields into the Progress tab values. The
 * constructor calls reset, and reset also sets the start time, so a caller reusing an instance
 * must call reset before each new run. Error lines from every step add to a single shared counter.
 */
package welrira.encode;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welrira.media2.ConvertJob;
import welrira.media2.MediaInfo;
import welrira.media2.PlaybackSession;

/**
 * The steps of one conversion: reads the source with MediaInfo, builds the
 * ffmpeg command lines from the job's encoding profile and reads the output
 * of every step into the progress values the window shows.
 */
public final class EncodeState
{
  //
  // members
  //
  private static final Pattern clock = Pattern.compile("(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
  /**
   * Matches the first integer or decimal in a text; value() uses it, so "29.97 fps" gives 29.97.
   */
  private static final Pattern number = Pattern.compile("(\\d+(?:\\.\\d+)?)");

  private PlaybackSession job;
  /**
   * Set when MediaInfo prints DONE. mediaInfoPending is set by the caller when the step ended
   * before that line was read.
   */
  private boolean mediaInfoDone;
  private boolean mediaInfoPending;
  private int errorCount;
  /**
   * In seconds. The MediaInfo value wins, and the ffmpeg prepare output is used only while this is
   * still zero or less.
   */
  private double sourceDuration;
  private double frameRate;
  /**
   * Position in seconds from the latest time= progress line; frame, size and bitrate hold raw
   * tokens from that same line.
   */
  private double encoded;
  private int pass;
  private String frame;
  private String size;
  private String bitrate;
  /**
   * Milliseconds at reset, the base for the elapsed time in refresh.
   */
  private long started;

  //
  // methods
  //
  public EncodeState(final PlaybackSession job)
  {
    this.job = job;
    // Sets the start time and makes the text fields "" rather than null before any output is read.
    reset();
  }

  // step 1: MediaInfo on the source, as MediaInfoHandler runs it
  public final String[] buildMediaInfoArgs()
  {
    return new String[] {job.getProgramFolder() + "/Tools/MediaInfo/mediainfo",
                         "--Inform=file://template.txt",
                         job.getSpec().getInputPath()};
  }

  // step 2: ffmpeg reads the source and prints its duration and streams
  public final String[] buildPrepareArgs()
  {
    // No output file is given, so ffmpeg only reports on the input; readPrepareOutput parses what
    // it prints.
    return new String[] {getFFmpeg(), "-hide_banner", "-i", job.getSpec().getInputPath()};
  }

  // pass 0 encodes in one pass, passes 1 and 2 are the two passes of a 2-pass encode
  public final String[] buildEncodeArgs(final int pass)
  {
    final MediaInfo profile = job.getInfo();
    final ArrayList<String> args = new ArrayList<String>();
    final ArrayList<String> filters = new ArrayList<String>();
    final String videoCodec = videoEncoder(profile.getVideoCodec());

    // Kept so refresh can show the pass before the first progress line arrives.
    this.pass = pass;
    add(args, getFFmpeg(), "-y");
    // Placed before -i, so a positive getWidth() seeks the input to that start offset.
    if(profile.getWidth() > 0)
    { add(args, "-ss", Integer.toString(profile.getWidth())); }
    add(args, "-i", job.getSpec().getInputPath());
    // After -i, a positive getHeight() limits the encoded duration; refresh caps the length by the
    // same value.
    if(profile.getHeight() > 0)
    { add(args, "-t", Integer.toString(profile.getHeight())); }

    // video
    add(args, "-c:v", videoCodec);
    // For example, "Main Profile" becomes "-profile:v main".
    if(videoCodec.equals("libx264") && profile.getAudioCodec().endsWith(" Profile"))
    { add(args, "-profile:v", profile.getAudioCodec().replace(" Profile", "").toLowerCase()); }
    // substring(6) drops "Level ", so "Level 3.1" becomes "-level 3.1".
    if(videoCodec.equals("libx264") && profile.getVideoProfile().startsWith("Level "))
    { add(args, "-level", profile.getVideoProfile().substring(6)); }
    add(args, "-b:v", profile.getBitrate() + "k");
    // addIfSet skips zero and negative values, leaving ffmpeg's defaults.
    addIfSet(args, "-bufsize", profile.getAudioTracks(), "k");
    addIfSet(args, "-minrate", profile.getSubtitleTracks(), "k");
    addIfSet(args, "-maxrate", profile.getChapters(), "k");
    addIfSet(args, "-g", profile.getBframes(), "");
    addIfSet(args, "-threads", profile.getLevel(), "");
    if(profile.getFileSize() > 0)
    { add(args, "-r", Double.toString(profile.getFileSize())); }
    // Both "Original" and "" leave the aspect ratio unchanged.
    if(!profile.getContainer().equals("Original") && !profile.getContainer().equals(""))
    { add(args, "-aspect", profile.getContainer()); }
    if(profile.getHasAudioStream())
    { filters.add("yadif"); }
    // For example, cropTop 8, cropBottom 8, videoLevel 4 and videoRefFrames 4 give
    // crop=iw-16:ih-8:8:4.
    if(profile.getVideoLevel() + profile.getVideoRefFrames() + profile.getCropTop() + profile.getCropBottom() > 0)
    { filters.add("crop=iw-" + (profile.getCropTop() + profile.getCropBottom()) + ":ih-" + (profile.getVideoLevel() + profile.getVideoRefFrames())
                  + ":" + profile.getCropTop() + ":" + profile.getVideoLevel()); }
    // Two explicit sizes take precedence. Otherwise "640x480" fits the video within 640:480 and
    // then rounds each side down to an even number.
    if(profile.getSampleRate() > 0 && profile.getDuration() > 0)
    { filters.add("scale=" + profile.getSampleRate() + ":" + profile.getDuration()); }
    else if(profile.getHasVideo() && profile.getLanguage().contains("x"))
    { filters.add("scale=" + profile.getLanguage().replace('x', ':') + ":force_original_aspect_ratio=decrease,scale=trunc(iw/2)*2:trunc(ih/2)*2"); }
    // For example, sarWidth 10, sarHeight 10, cropLeft 5 and cropRight 5 give
    // pad=iw+20:ih+10:10:5.
    if(profile.getCropLeft() + profile.getCropRight() + profile.getSarWidth() + profile.getSarHeight() > 0)
    { filters.add("pad=iw+" + (profile.getSarWidth() + profile.getSarHeight()) + ":ih+" + (profile.getCropLeft() + profile.getCropRight())
                  + ":" + profile.getSarWidth() + ":" + profile.getCropLeft()); }
    // One chain, in the order yadif, crop, scale, pad.
    if(!filters.isEmpty())
    { add(args, "-vf", String.join(",", filters)); }
    split(args, profile.getAudioFormat());
    // Pass 0 adds no extra options, because split of "" adds nothing.
    split(args, pass == 1 ? profile.getAudioChannels() : pass == 2 ? profile.getSubtitleFormat() : "");
    if(pass > 0)
    { add(args, "-pass", Integer.toString(pass)); }

    // audio
    add(args, "-c:a", audioEncoder(profile.getEncoder()), "-b:a", profile.getBufferSize() + "k");
    addIfSet(args, "-ac", profile.getGopSize(), "");
    addIfSet(args, "-ar", profile.getThreads(), "");
    // 256 means unity: 512 gives volume=2.0, 128 gives volume=0.5, and 0 or 256 adds no filter.
    if(profile.getTimebase() > 0 && profile.getTimebase() != 256)
    { add(args, "-af", "volume=" + profile.getTimebase() / 256.0); }
    split(args, profile.getMetadata());

    // ffmpeg takes the last argument as the output, so it must follow every option.
    args.add(getInputPath());
    return args.toArray(new String[0]);
  }

  // iPod: hands the encoded file to AddToItunes
  public final String[] getExportOptions()
  {
    return new String[] {job.getProgramFolder() + "/Tools/AddToItunes/addtoitunes", "-add", getInputPath()};
  }

  // PSP: one frame of the encoded file, 160x120, beside it
  public final String[] buildThumbnailArgs(final String extension)
  {
    return new String[] {getFFmpeg(), "-y", "-i", getInputPath(), "-vframes", "1", "-s", "160x120", "-f", "image2",
                         getToolDirectory() + "/" + job.getSpec().getName() + "." + extension};
  }

  // the folder the encode steps run in and write to: the job's, else the default output folder
  public final String getToolDirectory()
  {
    final ConvertJob spec = job.getSpec();
    final String folder = spec.getOutputFolder().equals("") ? job.getDownloadFolder() : spec.getOutputFolder();
    // Runs on every call; mkdirs makes missing parents and ignores a folder that already exists.
    new File(folder).mkdirs();
    return folder;
  }

  // the encoded file
  public final String getInputPath()
  {
    // Xvid and MJPEG give avi, FLV gives flv, and any other codec gives mp4.
    return getToolDirectory() + "/" + job.getSpec().getName() + "." + extension(job.getInfo().getVideoCodec());
  }

  public final boolean hasMediaInfo()
  {
    return mediaInfoDone;
  }

  public final void setMediaInfoPending(final boolean pending)
  {
    mediaInfoPending = pending;
  }

  public final int getErrorCount()
  {
    return errorCount;
  }

  public final void reportError(final int code)
  {
    errorCount++;
    job.appendConsole("MSG - Converter - Error Code: " + code);
    // Code 100000 selects the missing-file text, and every other code selects the too-small text.
    job.showMessage("Conversion Failed (Error Code: " + code + ")", code == 100000 ? "The converted video file is missing."
        : "The converted video file is too small.", "OK", "Exclamation");
  }

  public final void readMediaInfoOutput(final String line)
  {
    // seconds() takes the first H:MM:SS in the line and value() the first number; a line with no
    // match yields 0.
    if(line.startsWith("VideoDuration="))
    { sourceDuration = seconds(line); }
    if(line.startsWith("VideoFrameRate="))
    { frameRate = value(line); }
    if(line.startsWith("DONE"))
    {
      mediaInfoDone = true;
      // the step ended before this line was read: go on now
      if(mediaInfoPending)
      {
        mediaInfoPending = false;
        job.startMonitoring(1);
      }
    }
  }

  public final void readPrepareOutput(final String line)
  {
    // For example, "  Duration: 00:01:30.50, start" gives 90.5.
    if(line.trim().startsWith("Duration:") && sourceDuration <= 0)
    { sourceDuration = seconds(line); }
    // Takes the number after the last comma before " fps", so ", 29.97 fps" gives 29.97. With no
    // comma, the first number in the line is used.
    if(frameRate <= 0 && line.contains(" fps"))
    { frameRate = value(line.substring(line.lastIndexOf(',', line.indexOf(" fps")) + 1)); }
  }

  public final void readEncodeOutput(final String line, final int pass)
  {
    this.pass = pass;
    // Runs for every line, not only for progress lines.
    countErrors(line);
    if(line.contains("time="))
    {
      // Cutting at time= keeps the clock match off any earlier timestamp. For example, "frame= 250
      // size= 1024kB time=00:00:10.00 bitrate= 838.9kbits/s" gives 10 seconds, "250", "1024kB" and
      // "838.9kbits/s".
      encoded = seconds(line.substring(line.indexOf("time=")));
      frame = field(line, "frame=");
      size = field(line, "size=");
      bitrate = field(line, "bitrate=");
    }
  }

  public final void setAddToItunesPath(final String line)
  {
    // Only counts errors; the line is not stored.
    countErrors(line);
  }

  public final void readThumbnailOutput(final String line)
  {
    countErrors(line);
  }

  // shows the state in the Progress tab
  public final void refresh()
  {
    final MediaInfo profile = job.getInfo();
    // For example, a 600 second source with start offset 60 and limit 120 gives 540 first, then
    // 120.
    double length = sourceDuration - Math.max(0, profile.getWidth());
    if(profile.getHeight() > 0 && profile.getHeight() < length)
    { length = profile.getHeight(); }
    // With no known length, the tab keeps its previous values.
    if(length <= 0)
    { return; }
    final double done = Math.min(1.0, encoded / length);
    final double elapsed = (System.currentTimeMillis() - started) / 1000.0;
    job.setProgress((int) (done * 100));
    job.setTimeElapsed(clockText(elapsed));
    // For example, 30 seconds elapsed at 25 percent done gives 120 minus 30, so 90 seconds remain.
    job.setTimeRemaining(done > 0 ? clockText(elapsed / done - elapsed) : "");
    job.setProcessed(clockText(encoded));
    job.setVideoLength(clockText(length));
    job.setFrame(frame);
    // Length times frame rate, truncated: 10 seconds at 29.97 gives "299".
    job.setTotalFrames(frameRate > 0 ? Integer.toString((int) (length * frameRate)) : "");
    job.setFilesize(size);
    job.setBitrate(bitrate);
    // A single-pass encode (pass 0) is shown as pass "1".
    job.setPass(pass == 0 ? "1" : Integer.toString(pass));
  }

  public final void reset()
  {
    mediaInfoDone = false;
    mediaInfoPending = false;
    errorCount = 0;
    sourceDuration = 0;
    frameRate = 0;
    encoded = 0;
    pass = 0;
    frame = "";
    size = "";
    bitrate = "";
    started = System.currentTimeMillis();
  }

  private String getFFmpeg()
  {
    return job.getProgramFolder() + "/Tools/FFmpeg/ffmpeg";
  }

  private void countErrors(final String line)
  {
    // Error and Invalid match anywhere in the line; the other phrases match only at its start.
    if(line.contains("Error") || line.contains("Invalid") || line.startsWith("Unrecognized") || line.startsWith("Unknown encoder") || line.contains("No such file")
       || line.startsWith("Conversion failed"))
    { errorCount++; }
  }

  private static String videoEncoder(final String codec)
  {
    if(codec.equals("H.264") || codec.equals("MPEG-4 AVC"))
    { return "libx264"; }
    if(codec.equals("Xvid"))
    { return "libxvid"; }
    if(codec.equals("MJPEG"))
    { return "mjpeg"; }
    if(codec.equals("FLV"))
    { return "flv"; }
    // Any codec not listed, including an empty one, falls back to mpeg4.
    return "mpeg4";
  }

  private static String audioEncoder(final String codec)
  {
    if(codec.equals("MP3"))
    { return "libmp3lame"; }
    if(codec.equals("WAV"))
    { return "pcm_s16le"; }
    // Any codec other than MP3 or WAV gives aac.
    return "aac";
  }

  private static String extension(final String codec)
  {
    if(codec.equals("Xvid") || codec.equals("MJPEG"))
    { return "avi"; }
    if(codec.equals("FLV"))
    { return "flv"; }
    return "mp4";
  }

  private static void add(final ArrayList<String> args, final String... values)
  {
    for(String value : values)
    { args.add(value); }
  }

  private static void addIfSet(final ArrayList<String> args, final String option, final int value, final String unit)
  {
    if(value > 0)
    { add(args, option, value + unit); }
  }

  // a profile's extra command line options, one argument each
  private static void split(final ArrayList<String> args, final String options)
  {
    // trim and split on runs of whitespace; "" splits to one empty item, and that item is skipped.
    for(String option : options.trim().split("\\s+"))
    {
      if(!option.equals(""))
      { args.add(option); }
    }
  }

  private static double seconds(final String text)
  {
    final Matcher matcher = clock.matcher(text);
    if(matcher.find())
    { return Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60 + Double.parseDouble(matcher.group(3)); }
    return 0;
  }

  private static double value(final String text)
  {
    final Matcher matcher = number.matcher(text);
    return matcher.find() ? Double.parseDouble(matcher.group(1)) : 0;
  }

  private static String field(final String line, final String name)
  {
    final int start = line.indexOf(name);
    if(start == -1)
    { return ""; }
    final String rest = line.substring(start + name.length()).trim();
    // The first whitespace-separated token after the name; if nothing follows, the split yields
    // "".
    return rest.split("\\s+")[0];
  }

  private static String clockText(final double seconds)
  {
    // Fractions are dropped, so 3723.5 gives "01:02:03"; 100 hours or more widens the hour field
    // past two digits.
    final int total = (int) seconds;
    return String.format("%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60);
  }
}
