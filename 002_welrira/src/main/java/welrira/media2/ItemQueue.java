/*
 * Keeps ConvertJob entries in an ordered list. addJob builds a job, appends it and returns it,
 * getItem and removeItem work by index, and moveUp and moveDown swap neighbours.
 */
package welrira.media2;

import java.util.ArrayList;

public final class ItemQueue
{
  //
  // members
  //
  private ArrayList items;

  //
  // methods
  //
  public ItemQueue()
  {
    items = new ArrayList();
  }

  public final boolean isEmpty()
  {
    if(items.size() > 0)
    { return false; }
    else
    { return true; }
  }

  public final ConvertJob getItem(final int index)
  {
    return ((ConvertJob) items.get(index));
  }

  public final ConvertJob addJob(final String inputPath,
                                  final String outputPath,
                                  final String profile)
  {
    final ConvertJob item = new ConvertJob(inputPath, outputPath, profile);
    items.add(item);
    return item;
  }

  public final ConvertJob addJob(final String inputPath,
                                  final String inputSpec,
                                  final String outputPath,
                                  final String outputSpec,
                                  final String profile)
  {
    final ConvertJob item = new ConvertJob(inputPath, inputSpec,
                                           outputPath, outputSpec,
                                           profile);
    items.add(item);
    return item;
  }

  public final void removeItem(final int index)
  {
    items.remove(index);
  }

  /**
   * This swaps index with index - 1 by lifting out the earlier item and reinserting it after. For
   * example, [A,B,C] with moveUp(2) gives [A,C,B]. Index 0 throws IndexOutOfBoundsException.
   */
  public final void moveUp(final int index)
  {
    final ConvertJob item = (ConvertJob) items.get(index - 1);
    items.remove(index - 1);
    items.add(index, item);
  }

  /**
   * This swaps index with index + 1. For example, [A,B,C] with moveDown(0) gives [B,A,C]. The last
   * index throws IndexOutOfBoundsException.
   */
  public final void moveDown(final int index)
  {
    final ConvertJob item = (ConvertJob) items.get(index + 1);
    items.remove(index + 1);
    items.add(index, item);
  }
}
