/*
 * Holds a flat list of codec entries and answers queries about them by entry name, with a second
 * level of lookups for the child entries each one carries. Every name-based getter runs the same
 * linear search, findEntry, and returns the matched entry's array, or null when no entry has that
 * name. getCodecs instead walks the whole list to collect labels without repeats. No method here
 * adds entries, so the protected list is filled from outside this class. Implementers supply the
 * abstract key-based formatting and argument-building methods, and the public key strings are
 * plain mutable fields.
 */
package welrira.media2;

import java.util.ArrayList;

public abstract class CodecCatalog {

	public String mpeg4Key = "mpeg4sp";
	public String xvidKey = "xvid";
	public String h264Key = "h264";
	public String qvgaKey = "qvga";
	public String wideKey = "wide";
	public String vgaKey = "vga";
	public String hd720Key = "720p";
	public String hd1080Key = "1080p";
	public String onKey = "on";
	public String offKey = "off";
	public String basicKey = "basic";
	public String mediumKey = "medium";
	public String highKey = "high";
	public String bestKey = "best";
	/**
	 * A raw list whose elements are cast to CodecEntry on every read, so any other element type
	 * makes the getters throw ClassCastException. Insertion order sets both the order of
	 * getEntryNames and the search order of findEntry.
	 */
	protected ArrayList entries = new ArrayList();

	/**
	 * Names come back in list order with duplicates kept, so the array length always equals the
	 * entry count.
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
	 * Returns the entry's own stored array, not a copy, so edits by the caller change what later
	 * calls see; the same holds for every getter below that forwards to an entry.
	 */
	public final String[] getProfileNames(String name) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getProfileNames();
		}
		return null;
	}

	public final String[] getLevelNames(String name) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getLevelNames();
		}
		return null;
	}

	public final String[] getBitrateOptions(String name) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getBitrateOptions();
		}
		return null;
	}

	public final String[] getChildNames(String name) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getEntryNames();
		}
		return null;
	}

	public final String[] getResolutions(String name) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getResolutionOptions();
		}
		return null;
	}

	public final String[] getFrameRates(String name) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getFrameRateOptions();
		}
		return null;
	}

	public final String[] getAudioOptions(String name) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getAudioOptions();
		}
		return null;
	}

	public final String[] getExtraOptions(String name) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getExtraOptions();
		}
		return null;
	}

	/**
	 * Collects distinct labels in first-seen order, compared with equals; for entries labelled A,
	 * B, A the result is [A, B].
	 */
	public final String[] getCodecs() {
		ArrayList tmp = new ArrayList();
		for (int i = 0; i < this.entries.size(); i++) {
			CodecEntry entry = (CodecEntry) this.entries.get(i);
			String label = entry.getLabel();
			if (!tmp.contains(label)) {
				tmp.add(label);
			}
		}
		String[] result = new String[tmp.size()];
		tmp.toArray(result);
		return result;
	}

	/**
	 * A two-level lookup that finds the entry by name and then asks it for its child named
	 * entryName; null comes back if either name is unknown.
	 */
	public final String[] getProfilesOf(String name,
			String entryName) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getEntryProfiles(entryName);
		}
		return null;
	}

	public final String[] getLevelsOf(String name,
			String entryName) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getEntryLevels(entryName);
		}
		return null;
	}

	public final String[] getBitratesOf(String name,
			String entryName) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getEntryBitrates(entryName);
		}
		return null;
	}

	public final String[] getResolutionsOf(String name,
			String entryName) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getEntryResolutions(entryName);
		}
		return null;
	}

	public final String[] getFrameRatesOf(String name,
			String entryName) {
		CodecEntry entry = findEntry(name);
		if (entry != null) {
			return entry.getEntryFrameRates(entryName);
		}
		return null;
	}

	public abstract String formatValue(String key,
			double value);

	public abstract String resolveValue(String key);

	public abstract boolean isValid(String key);

	public abstract String formatScaled(String key,
			double value);

	public abstract String resolveOption(String key,
			String option);

	public abstract String resolveOptionScaled(String key,
			String option, double value);

	public abstract String formatOption(String key,
			String option, double value);

	public abstract String getOptionLabel(String key,
			String option);

	public abstract boolean isSupported(String key);

	public abstract String buildArgs(String key,
			String option, String extra);

	public abstract String buildArgsScaled(String key,
			String option, String extra,
			double value);

	public abstract String getLabel(String key);

	/**
	 * A linear scan in list order that stops at the first name match, so a later entry with a
	 * duplicate name is never found here. A null name equals nothing and yields null.
	 */
	private CodecEntry findEntry(String name) {
		CodecEntry tmpEntry = null;
		for (int i = 0; i < this.entries.size(); i++) {
			CodecEntry entry = (CodecEntry) this.entries.get(i);
			if (entry.getName().equals(name)) {
				tmpEntry = (CodecEntry) this.entries.get(i);
				break;
			}
		}
		if (tmpEntry != null) {
			return tmpEntry;
		}
		return null;
	}
}
