/*
 * Turns a profile name into a new CodecSource bound to one PlaybackSession, and publishes the
 * names it accepts. createProfile tests the name against each of the six static names and builds
 * the matching one-pass or two-pass profile class. getProfileNames hands back the static array
 * those names come from, so its entries are the only strings createProfile recognises.
 */
package welrira.encode;

import welrira.media.CodecSource;
import welrira.media2.PlaybackSession;
import welrira.encode.generic.GenericOnePassProfile;
import welrira.encode.generic.GenericTwoPassProfile;
import welrira.encode.ipod.IpodOnePassProfile;
import welrira.encode.ipod.IpodTwoPassProfile;
import welrira.psp.pass.OnePassPsp;
import welrira.psp.pass.TwoPassPsp;

public final class ProfileFactory
{
  //
  // members
  //

  private static String ipodOnePassName = "iPod 1-Pass - FFmpeg VINB";
  private static String ipodTwoPassName = "iPod 2-Pass - FFmpeg VINB";

  private static String genericOnePassName = "Generic 1-Pass - FFmpeg VI";
  private static String genericTwoPassName = "Generic 2-Pass - FFmpeg VI";
  private static String pspOnePassName = "PSP 1-Pass - FFmpeg VI";
  private static String pspTwoPassName = "PSP 2-Pass - FFmpeg VI";

  /**
   * This order is the order callers of getProfileNames see. The array itself is returned, not a
   * copy, so writing into it changes the list for every later caller, but createProfile still
   * matches against the separate fields.
   */
  private static String[] profileNames = {ipodOnePassName,
                                          ipodTwoPassName,
                                          genericOnePassName,
                                          genericTwoPassName,
                                          pspOnePassName,
                                          pspTwoPassName};

  //
  // methods
  //
  public static CodecSource createProfile(final String profileName,
                                                       final PlaybackSession job)
  {
    // This stays null when no name matches, so an unknown name yields null. A null profileName
    // throws NullPointerException at the first equals.
    CodecSource newProfile = null;

    // iPod
    if(profileName.equals(ipodOnePassName))
    { newProfile = new IpodOnePassProfile(job); }
    if(profileName.equals(ipodTwoPassName))
    { newProfile = new IpodTwoPassProfile(job); }

    // Generic
    if(profileName.equals(genericOnePassName))
    { newProfile = new GenericOnePassProfile(job); }
    if(profileName.equals(genericTwoPassName))
    { newProfile = new GenericTwoPassProfile(job); }

    // PSP
    if(profileName.equals(pspOnePassName))
    { newProfile = new OnePassPsp(job); }
    if(profileName.equals(pspTwoPassName))
    { newProfile = new TwoPassPsp(job); }

    return newProfile;
  }

  public static String[] getProfileNames()
  {
    return profileNames;
  }
}
