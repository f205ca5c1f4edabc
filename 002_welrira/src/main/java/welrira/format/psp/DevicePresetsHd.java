/*
 * Builds a CodecCatalog that holds two CodecEntry objects assembled from the arrays below. The
 * first is keyed by CodecEntry.mpeg4Codec. The second is keyed by CodecEntry.h264Codec and has two
 * addEntry groups, keyed by level3 and level31. All building happens in the constructor, which
 * reads field arrays that Java has already initialized before the constructor body runs. The
 * overridden methods take keys inherited from CodecCatalog and return fixed strings: names,
 * levels, resolution labels, encoder option strings and numeric presets. Every number that
 * formatScaled and buildArgsScaled return also appears in the array the matching entry received,
 * so a change on one side needs the same change on the other.
 */
package welrira.format.psp;

import welrira.media2.CodecCatalog;
import welrira.media2.CodecEntry;

public final class DevicePresetsHd extends CodecCatalog {
	/**
	 * Both entries get container as their second constructor argument; only the leading key
	 * differs between them.
	 */
	private String videoCodec = CodecEntry.mpeg4Codec;
	private String container = CodecEntry.aacLcFormat;
	private String[] videoKeys = new String[] { CodecEntry.simpleProfile };
	/**
	 * Holds only ABR here, whereas the other preset classes in this document also list Automated
	 * 2-Pass.
	 */
	private String[] rateControls = new String[] { "ABR" };
	private String[] passModes = new String[] { "Original" };
	private String[] rateControlOptions = new String[] { "ABR" };
	/**
	 * Passed to both entries; formatScaled returns 64, 96, 128 or 160, and each of these is in
	 * this list.
	 */
	private String[] videoBitrates =
		new String[] {
			"32",
			"48",
			"64",
			"80",
			"96",
			"112",
			"128",
			"160" };
	private String[] audioChannels = new String[] { "Original", "Mono", "Stereo" };
	private String[] audioSampleRates =
		new String[] { "Original", "24000", "44100", "48000" };

	/**
	 * Key of the MPEG-4 entry's only addEntry group; resolveOption returns Unrestricted whenever
	 * the format equals mpeg4Key.
	 */
	private String audioCodec = CodecEntry.unrestrictedMode;
	/**
	 * Contains every value buildArgsScaled returns for mpeg4Key, from 768 for basicKey up to 2048
	 * for bestKey, plus its 1536 fallback.
	 */
	private String[] audioBitrates = new String[] { "768", "1024", "1536", "2048", "2560", "2816" };
	private String[] widthOptions =
		new String[] { "Auto", "Original", "160", "320", "480", "640", "720" };
	private String[] heightOptions =
		new String[] { "Auto", "Original", "120", "180", "240", "272", "360", "306", "320", "432", "480" };
	private String[] frameRateOptions =
		new String[] { "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000" };
	private String[] resolutions = new String[] { "640x480" };

	private String profileKey = CodecEntry.h264Codec;
	/**
	 * Two profiles are listed, yet getLabel returns Baseline Profile for h264Key.
	 */
	private String[] profileKeys = new String[] { CodecEntry.baselineProfile, CodecEntry.mainProfile };
	/**
	 * The level3 group's bitrates2 covers the 768 to 2048 values that buildArgsScaled gives for
	 * h264Key with vgaKey, and resolutions2 holds the 640x480 that getOptionLabel returns for
	 * vgaKey.
	 */
	private String secondaryKey = CodecEntry.level3;
	private String[] bitrates2 = new String[] { "768", "1024", "1536", "2048", "3072", "4096", "4864" };
	private String[] widthOptions2 =
		new String[] { "Auto", "Original", "160", "320", "480", "640", "720" };
	private String[] heightOptions2 =
		new String[] { "Auto", "Original", "120", "180", "240", "272", "360", "306", "320", "480" };
	private String[] frameRateOptions2 =
		new String[] { "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000" };
	private String[] resolutions2 = new String[] { "640x480" };

	/**
	 * The level31 group widens widths to 1280 and heights to 720 for its single 1280x720
	 * resolution, and the hd720Key values from buildArgsScaled, 1024 to 4096, all lie in
	 * bitrates3.
	 */
	private String secondaryKey2 = CodecEntry.level31;
	private String[] bitrates3 = new String[] { "768", "1024", "1536", "2048", "3072", "4096", "4864" };
	private String[] widthOptions3 =
		new String[] { "Auto", "Original", "160", "320", "480", "640", "720", "1280" };
	private String[] heightOptions3 =
		new String[] { "Auto", "Original", "120", "180", "240", "272", "360", "306", "320", "480", "720" };
	private String[] resolutions3 = new String[] { "1280x720" };

	public DevicePresetsHd() {
		// The MPEG-4 entry receives its one addEntry group before it is added to the inherited
		// entries collection.
		CodecEntry entry =
			new CodecEntry(
				this.videoCodec,
				this.container,
				this.videoKeys,
				this.rateControls,
				this.passModes,
				this.rateControlOptions,
				this.videoBitrates,
				this.audioChannels,
				this.audioSampleRates);
		entry.addEntry(
			this.audioCodec,
			this.audioBitrates,
			this.widthOptions,
			this.heightOptions,
			this.frameRateOptions,
			this.resolutions);
		this.entries.add(entry);

		// Reuses every shared array of the first entry and changes only the key and the profile
		// list, so an edit to a shared field affects both codecs.
		CodecEntry entry2 =
			new CodecEntry(
				this.profileKey,
				this.container,
				this.profileKeys,
				this.rateControls,
				this.passModes,
				this.rateControlOptions,
				this.videoBitrates,
				this.audioChannels,
				this.audioSampleRates);
		entry2.addEntry(
			this.secondaryKey,
			this.bitrates2,
			this.widthOptions2,
			this.heightOptions2,
			this.frameRateOptions2,
			this.resolutions2);
		// No third frame-rate list exists, so the level31 group reuses frameRateOptions2.
		entry2.addEntry(
			this.secondaryKey2,
			this.bitrates3,
			this.widthOptions3,
			this.heightOptions3,
			this.frameRateOptions2,
			this.resolutions3);
		this.entries.add(entry2);
	}

	@Override
	public final String formatValue(String format, double scale) {
		if (format.equals(this.mpeg4Key)) {
			return "MPEG-4";
		} else if (format.equals(this.h264Key)) {
			return "H.264";
		}
		return "H.264";
	}
	@Override
	public final String resolveValue(String format) {
		return "AAC-LC";
	}
	@Override
	public final String getLabel(String format) {
		if (format.equals(this.mpeg4Key))
			return "Simple Profile";
		else if (format.equals(this.h264Key))
			return "Baseline Profile";
		return "Baseline Profile";
	}
	@Override
	public final boolean isValid(String format) {
		return false;
	}

	@Override
	public final String resolveOption(String format, String options) {
		if (format.equals(this.mpeg4Key)) {
			return "Unrestricted";
		} else if (format.equals(this.h264Key) && options.equals(this.vgaKey)) {
			return "Level 3";
		} else if (format.equals(this.h264Key) && options.equals(this.hd720Key)) {
			return "Level 3.1";
		}
		return "Level 3";
	}
	@Override
	public final String resolveOptionScaled(String format, String options, double scale) {
		return "Auto";
	}

	@Override
	public final String formatOption(String format, String options, double scale) {
		return "Auto";
	}
	@Override
	public final String getOptionLabel(String format, String options) {
		if (options.equals(this.vgaKey)) {
			return "640x480";
		} else if (options.equals(this.hd720Key)) {
			return "1280x720";
		} else if (format.equals(this.mpeg4Key) && options.equals(this.hd720Key)) {
			return "640x480";
		}
		return "640x480";
	}
	@Override
	public final boolean isSupported(String name) {
		return false;
	}

	@Override
	public final String buildArgs(String format, String options, String profile) {
		if (format.equals(this.offKey))
			return "";
		else if (format.equals(this.onKey) && options.equals(this.mpeg4Key))
			return "-flags +aic+mv4 -trellis 1 -mbd 2 -cmp 2 -subcmp 2";
		else if (format.equals(this.onKey) && options.equals(this.h264Key))
			return "-flags +loop -cmp +chroma -partitions +parti4x4+partp8x8+partb8x8 -x264opts mixed-refs=1 -me_method umh -subq 6 -trellis 1 -refs 3 -me_range 16 -keyint_min 25 -sc_threshold 40 -i_qfactor 0.71 -qmin 10 -qmax 51 -qdiff 4";
		return "";
	}

	@Override
	public final String buildArgsScaled(String format, String options, String profile, double scale) {
		if (format.equals(this.basicKey) && options.equals(this.mpeg4Key))
			return "768";
		else if (format.equals(this.mediumKey) && options.equals(this.mpeg4Key))
			return "1024";
		else if (format.equals(this.highKey) && options.equals(this.mpeg4Key))
			return "1536";
		else if (format.equals(this.bestKey) && options.equals(this.mpeg4Key))
			return "2048";
		else if (format.equals(this.basicKey) && options.equals(this.h264Key) && profile.equals(this.vgaKey))
			return "768";
		else if (format.equals(this.mediumKey) && options.equals(this.h264Key) && profile.equals(this.vgaKey))
			return "1024";
		else if (format.equals(this.highKey) && options.equals(this.h264Key) && profile.equals(this.vgaKey))
			return "1536";
		else if (format.equals(this.bestKey) && options.equals(this.h264Key) && profile.equals(this.vgaKey))
			return "2048";
		else if (format.equals(this.basicKey) && options.equals(this.h264Key) && profile.equals(this.hd720Key))
			return "1024";
		else if (format.equals(this.mediumKey) && options.equals(this.h264Key) && profile.equals(this.hd720Key))
			return "2048";
		else if (format.equals(this.highKey) && options.equals(this.h264Key) && profile.equals(this.hd720Key))
			return "3072";
		else if (format.equals(this.bestKey) && options.equals(this.h264Key) && profile.equals(this.hd720Key))
			return "4096";

		// Any triple not matched above, such as an unknown quality key, falls back to 1536.
		return "1536";
	}

	@Override
	public final String formatScaled(String name, double scale) {
		if (name.equals(this.basicKey))
			return "64";
		else if (name.equals(this.mediumKey))
			return "96";
		else if (name.equals(this.highKey))
			return "128";
		else if (name.equals(this.bestKey))
			return "160";
		return "128";
	}
}
