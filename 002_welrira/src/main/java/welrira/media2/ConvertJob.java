/*
 * One conversion request, holding the input file, a category, a profile name, a display name and
 * an output folder, all set by a constructor and only read afterwards.
 */
package welrira.media2;

import java.io.File;

public final class ConvertJob
{
  //
  // members
  //
  private String inputPath;
  private String category;
  private String profileName;
  /**
   * Without an explicit name, the file name minus its last extension: "/in/clip.final.mov" gives
   * "clip.final", "a." gives "a", ".hidden" gives an empty name, and a name with no dot stays
   * whole.
   */
  private String name;
  /**
   * Empty when the three-argument constructor is used.
   */
  private String outputFolder;

  //
  // methods
  //
  public ConvertJob(final String inputPath,
                    final String category,
                    final String profileName)
  {
    // a job made from a file alone is titled after the file
    this(inputPath, category, profileName, new File(inputPath).getName().replaceFirst("\\.[^.]*$", ""), "");
  }

  public ConvertJob(final String inputPath,
                    final String category,
                    final String profileName,
                    final String name,
                    final String outputFolder)
  {
    this.inputPath = inputPath;
    this.category = category;
    this.profileName = profileName;
    this.name = name;
    this.outputFolder = outputFolder;
  }

  public final String getInputPath()
  {
    return inputPath;
  }

  public final String getCategory()
  {
    return category;
  }

  public final String getProfileName()
  {
    return profileName;
  }

  public final String getName()
  {
    return name;
  }

  public final String getOutputFolder()
  {
    return outputFolder;
  }
}
