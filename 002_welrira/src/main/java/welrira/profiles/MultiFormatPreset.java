/*
 * Builds a multi-format preset of three CodecEntry objects appended in order. The first is an
 * MPEG-4 entry with AAC-LC audio, the second an Xvid entry with MP3 audio and the advanced simple
 * profile, and the third an MPEG-4 AVC entry with baseline, main and high profiles across five
 * level option sets from level3 to level42. Frame sizes run from 320x240 up to 1920x1080. The
 * overrides answer lookups keyed by codec (xvidKey, h264Key), quality and size (vgaKey,
 * hd1080Key), returning display names, audio format, level labels, size labels, encoder arguments
 * and bitrates. Keys are compared with String.equals on the argument, so a null key throws
 * NullPointerException where a comparison is reached.
 */
package welrira.profiles;

import welrira.media2.CodecCatalog;
import welrira.media2.CodecEntry;

public final class MultiFormatPreset extends CodecCatalog {

	private String containerFormat = CodecEntry.mpeg4Codec;
	private String defaultMode = CodecEntry.aacLcFormat;
	private String[] rateControlModes = { CodecEntry.simpleProfile };
	/**
	 * rateModeNames lists only ABR and is passed to all three entries together with the audio
	 * arrays that follow, so every entry shares this one audio menu.
	 */
	private String[] rateModeNames = { "ABR" };
	private String[] originalOption = { "Original" };
	private String[] abrOnly = { "ABR" };
	private String[] audioBitrates = { "32", "48", "64", "128", "160", "192", "224", "256", "320", "384", "576" };
	private String[] channelModes = { "Original", "Mono", "Stereo" };
	private String[] sampleRates = { "Original", "16000", "22050", "24000", "32000", "44100", "48000" };

	/**
	 * These video arrays are registered on the MPEG-4 entry under the unrestricted-mode key and
	 * offer 320x240 and 640x480.
	 */
	private String videoCodecName = CodecEntry.unrestrictedMode;
	private String[] videoBitrates = { "128", "256", "384", "512", "768", "1024", "1536", "2048", "2560", "3072", "4096" };
	private String[] videoWidths = { "Auto", "Original", "160", "320", "480", "640", "720" };
	private String[] videoHeights = { "Auto", "Original", "120", "180", "240", "272", "360", "306", "320", "480" };
	private String[] frameRates = { "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000" };
	private String[] videoSizes = { "320x240", "640x480" };

	/**
	 * The Xvid entry is the only one that gets its own audio format (mp3Format); the other two
	 * entries use defaultMode.
	 */
	private String secondaryCodecName = CodecEntry.xvidCodec;
	private String secondaryFormat = CodecEntry.mp3Format;
	private String[] secondaryProfiles = { CodecEntry.advancedSimpleProfile };
	private String secondaryCodecKey = CodecEntry.unrestrictedMode;
	private String[] secondaryBitrates = { "1024", "2048", "3072", "4096", "5120", "8192", "10240", "15360" };
	private String[] secondaryWidths = { "Auto", "Original", "160", "320", "480", "640", "720", "1280", "1920" };
	private String[] secondaryHeights = { "Auto", "Original", "120", "180", "240", "272", "360", "306", "320", "480", "720", "1080" };
	private String[] secondaryFrameRates = { "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000" };
	private String[] secondarySizes = { "320x240", "640x480", "720x480", "1280x720", "1920x1080" };

	/**
	 * The AVC entry pairs each level with one array group: level3 with the third* arrays
	 * (720x480), level31 with the fourth* arrays (1280x720) and level4 with the fifth* arrays
	 * (1920x1080).
	 */
	private String thirdCodecName = CodecEntry.mpeg4AvcCodec;
	private String[] thirdFormats = { CodecEntry.baselineProfile, CodecEntry.mainProfile, CodecEntry.highProfile };
	private String thirdCodecKey = CodecEntry.level3;
	private String[] thirdBitrates = { "768", "1024", "2048", "3072", "4096", "8192" };
	private String[] thirdWidths = { "Auto", "Original", "160", "320", "480", "640", "720" };
	private String[] thirdHeights = { "Auto", "Original", "120", "180", "240", "272", "360", "306", "320", "480" };
	private String[] thirdFrameRates = { "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000" };
	private String[] thirdSizes = { "720x480" };

	private String fourthCodecName = CodecEntry.level31;
	private String[] fourthBitrates = { "1024", "2048", "3072", "4096", "5120", "8192", "10240" };
	private String[] fourthWidths = { "Auto", "Original", "160", "320", "480", "640", "720", "1280" };
	private String[] fourthHeights = { "Auto", "Original", "120", "180", "240", "272", "360", "306", "320", "480", "720" };
	private String[] fourthSizes = { "1280x720" };

	private String fifthCodecName = CodecEntry.level4;
	private String[] fifthBitrates = { "1024", "2048", "3072", "4096", "5120", "8192", "10240", "15360" };
	/**
	 * The fifth width and height arrays have no "Auto" choice, so the option sets built from them
	 * start at "Original".
	 */
	private String[] fifthWidths = { "Original", "160", "320", "480", "640", "720", "1280", "1920" };
	private String[] fifthHeights = { "Original", "120", "180", "240", "272", "360", "306", "320", "480", "720", "1080" };
	private String[] fifthSizes = { "1920x1080" };

	/**
	 * The level41 and level42 keys have no arrays of their own. The constructor registers both
	 * with the fifth* arrays, so they offer the same bitrates, dimensions and sizes as level4.
	 */
	private String sixthCodecName = CodecEntry.level41;
	private String seventhCodecName = CodecEntry.level42;

	public MultiFormatPreset() {
		CodecEntry entry = new CodecEntry(containerFormat, defaultMode, rateControlModes, rateModeNames, originalOption,
				abrOnly, audioBitrates, channelModes, sampleRates);
		entry.addEntry(videoCodecName, videoBitrates, videoWidths, videoHeights, frameRates, videoSizes);
		entries.add(entry);

		CodecEntry altEntry = new CodecEntry(secondaryCodecName, secondaryFormat, secondaryProfiles, rateModeNames,
				originalOption, abrOnly, audioBitrates, channelModes, sampleRates);
		altEntry.addEntry(secondaryCodecKey, secondaryBitrates, secondaryWidths, secondaryHeights, secondaryFrameRates,
				secondarySizes);
		entries.add(altEntry);

		// thirdFrameRates is passed to all five addEntry calls on this entry, so every AVC level
		// shares one frame-rate list.
		CodecEntry thirdEntry = new CodecEntry(thirdCodecName, defaultMode, thirdFormats, rateModeNames, originalOption,
				abrOnly, audioBitrates, channelModes, sampleRates);
		thirdEntry.addEntry(thirdCodecKey, thirdBitrates, thirdWidths, thirdHeights, thirdFrameRates, thirdSizes);
		thirdEntry.addEntry(fourthCodecName, fourthBitrates, fourthWidths, fourthHeights, thirdFrameRates, fourthSizes);
		thirdEntry.addEntry(fifthCodecName, fifthBitrates, fifthWidths, fifthHeights, thirdFrameRates, fifthSizes);
		thirdEntry.addEntry(sixthCodecName, fifthBitrates, fifthWidths, fifthHeights, thirdFrameRates, fifthSizes);
		thirdEntry.addEntry(seventhCodecName, fifthBitrates, fifthWidths, fifthHeights, thirdFrameRates, fifthSizes);
		entries.add(thirdEntry);
	}

	@Override
	public final String formatValue(String key, double offset) {
		// Only xvidKey maps to "Xvid"; h264Key and any other key, including an MPEG-4 key, yield
		// "MPEG-4 AVC".
		if (key.equals(xvidKey)) {
			return "Xvid";
		} else if (key.equals(h264Key)) {
			return "MPEG-4 AVC";
		} else {
			return "MPEG-4 AVC";
		}
	}

	@Override
	public final String resolveValue(String key) {
		// The audio name follows the entries: MP3 for xvidKey, matching mp3Format, and AAC-LC for
		// every other key.
		if (key.equals(xvidKey)) {
			return "MP3";
		} else if (key.equals(h264Key)) {
			return "AAC-LC";
		} else {
			return "AAC-LC";
		}
	}

	@Override
	public final String getLabel(String key) {
		if (key.equals(xvidKey)) {
			return "Advanced Simple Profile";
		} else if (key.equals(h264Key)) {
			return "Main Profile";
		} else {
			return "Main Profile";
		}
	}

	@Override
	public final boolean isValid(String key) {
		// The result is false only for xvidKey and true for all other keys.
		if (key.equals(xvidKey)) {
			return false;
		} else if (key.equals(h264Key)) {
			return true;
		} else {
			return true;
		}
	}

	@Override
	public final String resolveOption(String key, String size) {
		// xvidKey is always "Unrestricted", whatever the size. Only h264Key with hd1080Key gives
		// "Level 4.1"; every other case, including vgaKey, gives "Level 3". For example, a
		// non-h264 key with hd1080Key returns "Level 3".
		if (key.equals(xvidKey)) {
			return "Unrestricted";
		} else if (key.equals(h264Key) && size.equals(vgaKey)) {
			return "Level 3";
		} else if (key.equals(h264Key) && size.equals(hd1080Key)) {
			return "Level 4.1";
		} else {
			return "Level 3";
		}
	}

	@Override
	public final String resolveOptionScaled(String key, String size, double offset) {
		// Both dimension lookups return "Auto", which appears in the first four width and height
		// array groups but not in the fifth.
		return "Auto";
	}

	@Override
	public final String formatOption(String key, String size, double offset) {
		return "Auto";
	}

	@Override
	public final String getOptionLabel(String key, String size) {
		// Only vgaKey and hd1080Key have their own labels; any other size falls back to "320x240",
		// the first entry of videoSizes.
		if (size.equals(vgaKey)) {
			return "640x480";
		} else if (size.equals(hd1080Key)) {
			return "1920x1080";
		} else {
			return "320x240";
		}
	}

	@Override
	public final boolean isSupported(String key) {
		return false;
	}

	@Override
	public final String buildArgs(String key, String codec, String quality) {
		// offKey is tested first and gives no arguments. With onKey, xvidKey matches neither
		// tested codec and also receives an empty string.
		if (key.equals(offKey)) {
			return "";
		} else if (key.equals(onKey) && codec.equals(mpeg4Key)) {
			return "-flags +aic+mv4 -trellis 1 -mbd 2 -cmp 2 -subcmp 2";
		} else if (key.equals(onKey) && codec.equals(h264Key)) {
			return "-flags +loop -cmp +chroma -partitions +parti4x4+partp8x8+partb8x8 -x264opts mixed-refs=1 -me_method umh -subq 6 -trellis 1 -refs 3 -me_range 16 -keyint_min 25 -sc_threshold 40 -i_qfactor 0.71 -qmin 10 -qmax 51 -qdiff 4";
		} else {
			return "";
		}
	}

	@Override
	public final String buildArgsScaled(String key, String codec, String size, double offset) {
		// For vgaKey both codecs use 768, 1024, 1536 and 2048. For hd1080Key, Xvid uses 1536 to
		// 4096 and h264Key uses 2048 to 5120. Any other size, codec or quality key falls back to
		// 1536. For example, highKey, h264Key and hd1080Key fail fourteen tests and match the
		// fifteenth, returning "4096".
		if (key.equals(basicKey) && codec.equals(xvidKey) && size.equals(vgaKey)) {
			return "768";
		} else if (key.equals(mediumKey) && codec.equals(xvidKey) && size.equals(vgaKey)) {
			return "1024";
		} else if (key.equals(highKey) && codec.equals(xvidKey) && size.equals(vgaKey)) {
			return "1536";
		} else if (key.equals(bestKey) && codec.equals(xvidKey) && size.equals(vgaKey)) {
			return "2048";
		} else if (key.equals(basicKey) && codec.equals(xvidKey) && size.equals(hd1080Key)) {
			return "1536";
		} else if (key.equals(mediumKey) && codec.equals(xvidKey) && size.equals(hd1080Key)) {
			return "2048";
		} else if (key.equals(highKey) && codec.equals(xvidKey) && size.equals(hd1080Key)) {
			return "3072";
		} else if (key.equals(bestKey) && codec.equals(xvidKey) && size.equals(hd1080Key)) {
			return "4096";
		} else if (key.equals(basicKey) && codec.equals(h264Key) && size.equals(vgaKey)) {
			return "768";
		} else if (key.equals(mediumKey) && codec.equals(h264Key) && size.equals(vgaKey)) {
			return "1024";
		} else if (key.equals(highKey) && codec.equals(h264Key) && size.equals(vgaKey)) {
			return "1536";
		} else if (key.equals(bestKey) && codec.equals(h264Key) && size.equals(vgaKey)) {
			return "2048";
		} else if (key.equals(basicKey) && codec.equals(h264Key) && size.equals(hd1080Key)) {
			return "2048";
		} else if (key.equals(mediumKey) && codec.equals(h264Key) && size.equals(hd1080Key)) {
			return "3072";
		} else if (key.equals(highKey) && codec.equals(h264Key) && size.equals(hd1080Key)) {
			return "4096";
		} else if (key.equals(bestKey) && codec.equals(h264Key) && size.equals(hd1080Key)) {
			return "5120";
		} else {
			return "1536";
		}
	}

	@Override
	public final String formatScaled(String key, double offset) {
		// Audio rises 96, 128, 160, 192 across the four quality keys, all of them values in
		// audioBitrates, and an unmatched key gets 128.
		if (key.equals(basicKey)) {
			return "96";
		} else if (key.equals(mediumKey)) {
			return "128";
		} else if (key.equals(highKey)) {
			return "160";
		} else if (key.equals(bestKey)) {
			return "192";
		} else {
			return "128";
		}
	}

}
