/*
 * Static helpers that take path strings and wrap java.io.File and java.nio.file.Files for
 * existence, size, copying and folder listing.
 */
package welrira.media2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class FileUtils
{
  //
  // methods
  //
  public static boolean exists(final String path)
  {
    return new File(path).exists();
  }

  public static long fileSize(final String path)
  {
    // File.length gives 0 for a missing file, so zero alone does not show the file exists.
    return new File(path).length();
  }

  public static void copy(final String source, final String target) throws IOException
  {
    // With no copy options, Files.copy throws FileAlreadyExistsException when the target already
    // exists.
    Files.copy(Paths.get(source), Paths.get(target));
  }

  /** the full paths of the files in the folder, none if it is missing */
  public static String[] listFiles(final String folder)
  {
    final File[] files = new File(folder).listFiles();
    final String[] paths = new String[files == null ? 0 : files.length];
    for(int i = 0; i < paths.length; i++)
    { paths[i] = files[i].getPath().replace('\\', '/'); }
    return paths;
  }
}
