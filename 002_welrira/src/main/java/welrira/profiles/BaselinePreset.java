/*
 * Builds a preset for small 176x144 frames. The field arrays list the audio and video choices, and
 * the constructor bundles them into two CodecEntry objects, one under the MPEG-4 codec constant
 * and one under the H.264 constant, then appends them in that order to the inherited entries list.
 * The overrides map codec and quality keys to fixed display names, level labels, dimensions and
 * bitrates. Keys are compared with String.equals on the argument, so a null key throws
 * NullPointerException wherever a comparison is reached.
 */
package welrira.profiles;

import welrira.media2.CodecCatalog;
import welrira.media2.CodecEntry;

public final class BaselinePreset extends CodecCatalog {

	private String containerFormat = CodecEntry.mpeg4Codec;
	/**
	 * Both constructor calls receive defaultMode and the rate, channel, sample-rate and
	 * audio-bitrate arrays below, so editing any of them changes the audio options of both
	 * entries.
	 */
	private String defaultMode = CodecEntry.aacLcFormat;
	private String[] rateControlModes = { CodecEntry.simpleProfile };
	private String[] rateModeNames = { "ABR", "Automated 2-Pass" };
	private String[] originalOption = { "Original" };
	private String[] abrOnly = { "ABR" };
	private String[] audioBitrates = { "32", "48", "64", "80", "96", "112", "128" };
	private String[] channelModes = { "Original", "Mono", "Stereo" };
	private String[] sampleRates = { "Original", "24000", "44100", "48000" };

	/**
	 * These video arrays are registered on the first entry under the level0b key, and videoSizes
	 * offers a single frame size.
	 */
	private String videoCodecName = CodecEntry.level0b;
	private String[] videoBitrates = { "64", "80", "96", "128" };
	private String[] videoWidths = { "160", "176" };
	private String[] videoHeights = { "120", "132", "144" };
	private String[] frameRates = { "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000" };
	private String[] videoSizes = { "176x144" };

	/**
	 * The secondary arrays pair the H.264 constant with the baseline profile and the level1b key;
	 * their frame rates stop at 15.000 instead of 30.000.
	 */
	private String secondaryCodecName = CodecEntry.h264Codec;
	private String[] secondaryFormats = { CodecEntry.baselineProfile };
	private String secondaryProfileKey = CodecEntry.level1b;
	private String[] secondaryBitrates = { "64", "80", "96", "128" };
	private String[] secondaryWidths = { "160", "176" };
	private String[] secondaryHeights = { "120", "132", "144" };
	private String[] secondaryFrameRates = { "Auto", "Original", "14.985", "15.000" };
	private String[] secondarySizes = { "176x144" };

	public BaselinePreset() {
		// The constructor and addEntry take their arrays by position, so two String[] arguments
		// swapped by mistake still compile but attach the wrong lists.
		CodecEntry entry = new CodecEntry(containerFormat, defaultMode, rateControlModes, rateModeNames, originalOption,
				abrOnly, audioBitrates, channelModes, sampleRates);
		entry.addEntry(videoCodecName, videoBitrates, videoWidths, videoHeights, frameRates, videoSizes);
		entries.add(entry);

		CodecEntry altEntry = new CodecEntry(secondaryCodecName, defaultMode, secondaryFormats, rateModeNames,
				originalOption, abrOnly, audioBitrates, channelModes, sampleRates);
		altEntry.addEntry(secondaryProfileKey, secondaryBitrates, secondaryWidths, secondaryHeights, secondaryFrameRates,
				secondarySizes);
		entries.add(altEntry);
	}

	@Override
	public final String formatValue(String key, double offset) {
		// Only mpeg4Key yields "MPEG-4"; h264Key and any unknown key both fall through to "H.264".
		if (key.equals(mpeg4Key)) {
			return "MPEG-4";
		} else if (key.equals(h264Key)) {
			return "H.264";
		} else {
			return "H.264";
		}
	}

	@Override
	public final String resolveValue(String key) {
		return "AAC-LC";
	}

	@Override
	public final String getLabel(String key) {
		if (key.equals(mpeg4Key)) {
			return "Simple Profile";
		} else if (key.equals(h264Key)) {
			return "Baseline Profile";
		} else {
			return "Baseline Profile";
		}
	}

	@Override
	public final boolean isValid(String key) {
		return false;
	}

	@Override
	public final String resolveOption(String key, String size) {
		// These level labels correspond to the keys given to addEntry: level0b for the MPEG-4
		// entry and level1b for the H.264 entry.
		if (key.equals(mpeg4Key)) {
			return "Level 0b";
		} else if (key.equals(h264Key)) {
			return "Level 1b";
		} else {
			return "Level 1b";
		}
	}

	@Override
	public final String resolveOptionScaled(String key, String size, double offset) {
		// The width here and the height from formatOption are fixed answers taken from videoWidths
		// and videoHeights.
		return "176";
	}

	@Override
	public final String formatOption(String key, String size, double offset) {
		return "132";
	}

	@Override
	public final String getOptionLabel(String key, String size) {
		return "176x144";
	}

	@Override
	public final boolean isSupported(String key) {
		return false;
	}

	@Override
	public final String buildArgs(String key, String codec, String quality) {
		return "";
	}

	@Override
	public final String buildArgsScaled(String key, String codec, String size, double offset) {
		// The video bitrate depends only on quality and is the same for both codecs: basic 64,
		// medium 80, high 96, best 128, the four values in videoBitrates. Any other pair gives
		// 128. For example, mediumKey with h264Key fails five tests and matches the sixth,
		// returning "80".
		if (key.equals(basicKey) && codec.equals(mpeg4Key)) {
			return "64";
		} else if (key.equals(mediumKey) && codec.equals(mpeg4Key)) {
			return "80";
		} else if (key.equals(highKey) && codec.equals(mpeg4Key)) {
			return "96";
		} else if (key.equals(bestKey) && codec.equals(mpeg4Key)) {
			return "128";
		} else if (key.equals(basicKey) && codec.equals(h264Key)) {
			return "64";
		} else if (key.equals(mediumKey) && codec.equals(h264Key)) {
			return "80";
		} else if (key.equals(highKey) && codec.equals(h264Key)) {
			return "96";
		} else if (key.equals(bestKey) && codec.equals(h264Key)) {
			return "128";
		} else {
			return "128";
		}
	}

	@Override
	public final String formatScaled(String key, double offset) {
		// The audio bitrates 64 to 128 all appear in audioBitrates, and an unmatched key falls
		// back to 128.
		if (key.equals(basicKey)) {
			return "64";
		} else if (key.equals(mediumKey)) {
			return "80";
		} else if (key.equals(highKey)) {
			return "96";
		} else if (key.equals(bestKey)) {
			return "128";
		} else {
			return "128";
		}
	}

}
