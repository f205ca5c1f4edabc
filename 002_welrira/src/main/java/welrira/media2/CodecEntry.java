/*
 * Describes one codec choice: an internal name, a display label and arrays of allowed profiles,
 * levels, bitrates, resolutions, frame rates, audio options and extra options. Each entry can also
 * hold child entries of the same type, added through addEntry and looked up by name with the
 * getEntry* methods, which return the matching child's array or null. Arrays are stored and
 * returned as given, never copied. The public static strings hold display names for codecs,
 * formats, profiles and levels, and no method here reads them.
 */
package welrira.media2;

import java.util.ArrayList;

public final class CodecEntry {

	public static String mpeg4Codec = "MPEG-4";
	public static String mpeg4AvcCodec = "MPEG-4 AVC";
	public static String h264Codec = "H.264";
	public static String xvidCodec = "Xvid";
	public static String mjpegCodec = "MJPEG";
	public static String flvFormat = "FLV";
	public static String wavFormat = "WAV";
	public static String mp3Format = "MP3";
	public static String aacLcFormat = "AAC-LC";
	public static String unrestrictedMode = "Unrestricted";
	public static String simpleProfile = "Simple Profile";
	public static String baselineProfile = "Baseline Profile";
	public static String mainProfile = "Main Profile";
	public static String highProfile = "High Profile";
	public static String advancedSimpleProfile = "Advanced Simple Profile";
	public static String level0b = "Level 0b";
	public static String level1b = "Level 1b";
	public static String level13 = "Level 1.3";
	public static String level21 = "Level 2.1";
	public static String level22 = "Level 2.2";
	public static String level3 = "Level 3";
	public static String level31 = "Level 3.1";
	public static String level4 = "Level 4";
	public static String level41 = "Level 4.1";
	public static String level42 = "Level 4.2";
	/**
	 * Child entries in insertion order; never null, because the constructor always creates an
	 * empty list.
	 */
	private ArrayList entries;
	private String name;
	private String label;
	private String[] profileNames;
	private String[] levelNames;
	private String[] bitrateOptions;
	private String[] resolutionOptions;
	private String[] frameRateOptions;
	private String[] audioOptions;
	private String[] extraOptions;

	/**
	 * Stores every argument as given, nulls included; only the child list is created here, so a
	 * new entry starts with no children.
	 */
	public CodecEntry(String name, String label,
			String[] profileNames, String[] levelNames,
			String[] bitrateOptions, String[] resolutionOptions,
			String[] frameRateOptions, String[] audioOptions,
			String[] extraOptions) {
		this.name = name;
		this.label = label;
		this.profileNames = profileNames;
		this.levelNames = levelNames;
		this.bitrateOptions = bitrateOptions;
		this.resolutionOptions = resolutionOptions;
		this.frameRateOptions = frameRateOptions;
		this.audioOptions = audioOptions;
		this.extraOptions = extraOptions;
		this.entries = new ArrayList();
	}

	public final String getName() {
		return this.name;
	}

	public final String getLabel() {
		return this.label;
	}

	public final String[] getProfileNames() {
		return this.profileNames;
	}

	public final String[] getLevelNames() {
		return this.levelNames;
	}

	public final String[] getBitrateOptions() {
		return this.bitrateOptions;
	}

	public final String[] getResolutionOptions() {
		return this.resolutionOptions;
	}

	public final String[] getFrameRateOptions() {
		return this.frameRateOptions;
	}

	public final String[] getAudioOptions() {
		return this.audioOptions;
	}

	public final String[] getExtraOptions() {
		return this.extraOptions;
	}

	/**
	 * Child names in insertion order with duplicates kept; returns an empty array when no children
	 * were added.
	 */
	public final String[] getEntryNames() {
		String[] result = new String[this.entries.size()];
		int i = 0;
		for (i = 0; i < this.entries.size(); i++) {
			CodecEntry entry = (CodecEntry) this.entries.get(i);
			result[i] = entry.getName();
		}
		return result;
	}

	/**
	 * Returns the profile array of the first child named entryName, or null when no child matches;
	 * the other getEntry* methods follow the same pattern for their own array.
	 */
	public final String[] getEntryProfiles(String entryName) {
		CodecEntry entry = findEntry(entryName);
		if (entry != null) {
			return entry.getProfileNames();
		}
		return null;
	}

	public final String[] getEntryLevels(String entryName) {
		CodecEntry entry = findEntry(entryName);
		if (entry != null) {
			return entry.getLevelNames();
		}
		return null;
	}

	public final String[] getEntryBitrates(String entryName) {
		CodecEntry entry = findEntry(entryName);
		if (entry != null) {
			return entry.getBitrateOptions();
		}
		return null;
	}

	public final String[] getEntryResolutions(String entryName) {
		CodecEntry entry = findEntry(entryName);
		if (entry != null) {
			return entry.getResolutionOptions();
		}
		return null;
	}

	public final String[] getEntryFrameRates(String entryName) {
		CodecEntry entry = findEntry(entryName);
		if (entry != null) {
			return entry.getFrameRateOptions();
		}
		return null;
	}

	/**
	 * Children get a null label and null audio and extra arrays, so getLabel, getAudioOptions and
	 * getExtraOptions return null on them. A child whose name repeats an earlier one is still
	 * added, but findEntry always stops at the earlier one.
	 */
	public final void addEntry(String entryName,
			String[] profiles, String[] levels,
			String[] bitrates, String[] resolutions,
			String[] frameRates) {
		CodecEntry entry = new CodecEntry(entryName, null,
				profiles, levels,
				bitrates, resolutions,
				frameRates, null, null);
		this.entries.add(entry);
	}

	/**
	 * The first match in insertion order wins; a null entryName matches nothing.
	 */
	private CodecEntry findEntry(String entryName) {
		CodecEntry result = null;
		for (int i = 0; i < this.entries.size(); i++) {
			CodecEntry entry = (CodecEntry) this.entries.get(i);
			if (entry.getName().equals(entryName)) {
				result = (CodecEntry) this.entries.get(i);
				break;
			}
		}
		if (result != null) {
			return result;
		}
		return null;
	}
}
