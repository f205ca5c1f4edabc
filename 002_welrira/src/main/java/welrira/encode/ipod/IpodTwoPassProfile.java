/*
 * Runs a two-pass encode followed by an optional export step over one shared EncodeState:
 * media-info, prepare, encode pass 1, encode pass 2, then the Tools/AddToItunes location as step
 * 5. Step ids select tool locations and arguments, setOption feeds each step's output back and
 * refreshes the state, and getOptionCount chooses the next id. The chain ends early after either
 * pass when errors were counted. After pass 2 it also ends unless the file at the state's input
 * path exists, is at least 1000 bytes, and the session's isAddToItunes is true.
 */
package welrira.encode.ipod;

import welrira.media.CodecSource;
import welrira.media2.FileUtils;
import welrira.media2.PlaybackSession;
import welrira.encode.EncodeState;

public final class IpodTwoPassProfile extends CodecSource
{
  //
  // members
  //
  private String profileName;
  private PlaybackSession job;
  private EncodeState encodeState;

  //
  // methods
  //
  public IpodTwoPassProfile(final PlaybackSession job)
  {
    profileName = "iPod 2-Pass - FFmpeg MI";
    this.job = job;
    encodeState = new EncodeState(job);
  }

  @Override
  public final String[] getOptionValues(final int id)
  {
    int optionId = id;
    String[] options = {""};

    switch(optionId)
    {
      case 1:
        options = encodeState.buildMediaInfoArgs();
        break;

      case 2:
        options = encodeState.buildPrepareArgs();
        break;

      case 3:
        options = encodeState.buildEncodeArgs(1);
        break;

      case 4:
        options = encodeState.buildEncodeArgs(2);
        break;

      case 5:
        options = encodeState.getExportOptions();
        break;

      default:
        break;
    }

    return options;
  }

  @Override
  public final String getOptionLabel(final int id)
  {
    int optionId = id;
    String label = "";

    switch(optionId)
    {
      case 1:
        label = job.getProgramFolder() + "/Tools/MediaInfo";
        break;

      case 2:
      case 3:
      case 4:
        label = encodeState.getToolDirectory();
        break;

      case 5:
        label = job.getProgramFolder() + "/Tools/AddToItunes";
        break;

      default:
        break;
    }

    return label;
  }

  @Override
  public final int getOptionCount(final int id)
  {
    int optionId = id;
    int nextId = 0;
    switch(optionId)
    {
      case 1:
        // Missing media info pauses the chain: the state is flagged pending and -1 is returned in
        // place of 2.
        if(encodeState.hasMediaInfo() == false)
        {
          encodeState.setMediaInfoPending(true);
          nextId = -1;
        }
        else
        { nextId = 2; }
        break;

      case 2:
        nextId = 3;
        break;

      // Moving to pass 2 also sets the session's status text and pass field as a side effect of
      // this query. When errors follow pass 1, nothing is announced and 0 ends the chain.
      case 3:
        // on failure
        if(encodeState.getErrorCount() > 0)
        { nextId = 0; }
        else
        { nextId = 4;

          // announce the second pass
          job.setStatusText("Converting (Pass 2) " + job.getSpec().getName());
          job.setPass("2");
        }

        break;

      case 4:
        // on failure
        if(encodeState.getErrorCount() > 0)
        {
          nextId = 0;
          break;
        }

        // The size check runs only for a file that exists. For example, a 500-byte output reports
        // 100001 and ends with 0, while a missing one reports 100000.
        final String inputPath = encodeState.getInputPath();
        // file missing
        if(FileUtils.exists(inputPath) == false)
        {
          encodeState.reportError(100000);
          nextId = 0;
        }
        // file too small
        else if(FileUtils.fileSize(inputPath) < 1000)
        {
          encodeState.reportError(100001);
          nextId = 0;
        }
        else if(job.isAddToItunes() == true)
        { nextId = 5; }
        else
        { nextId = 0; }

        break;

      case 5:
        nextId = 0;
        break;

      default:
        nextId = optionId;
    }

    return nextId;
  }

  @Override
  public final void setOption(final int id, final String option, final String value)
  {
    int optionId = id;
    String optionValue = value;
    String optionKey = option;

    // A key ending in mediainfo forces step 1, whatever id was passed.
    if(optionKey.endsWith("mediainfo"))
    { optionId = 1; }

    // set the option appropriately
    switch(optionId)
    {
      case 1:
        encodeState.readMediaInfoOutput(optionValue);
        break;

      case 2:
        encodeState.readPrepareOutput(optionValue);
        break;

      case 3:
        encodeState.readEncodeOutput(optionValue, 1);
        break;

      case 4:
        encodeState.readEncodeOutput(optionValue, 2);
        break;

      case 5:
        encodeState.setAddToItunesPath(optionValue);
        break;

      default:
        break;
    }

    // commit the change
    encodeState.refresh();
  }

  @Override
  public final void reload()
  {
    encodeState.reset();
  }
}
