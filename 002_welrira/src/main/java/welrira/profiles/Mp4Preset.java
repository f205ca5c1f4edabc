/*
 * Builds an MP4 preset from two CodecEntry objects. One is an MPEG-4 entry with a single
 * unrestricted option set. The other is an MPEG-4 AVC entry offering baseline and main profiles
 * across three level option sets: level13, level21 and level3. The overrides map codec, quality
 * and size keys to display names, level labels, frame dimensions, encoder argument strings and
 * bitrates. Several of them also switch answers on a numeric offset at thresholds 2, 2.8 and 3.3.
 * Keys are compared with String.equals on the argument, so a null key throws NullPointerException
 * when a comparison is reached.
 */
package welrira.profiles;

import welrira.media2.CodecCatalog;
import welrira.media2.CodecEntry;

public final class Mp4Preset extends CodecCatalog {

	private String containerFormat = CodecEntry.mpeg4Codec;
	/**
	 * The audio arrays from here to sampleRates are passed to both constructor calls, so the two
	 * entries share one audio menu.
	 */
	private String defaultMode = CodecEntry.aacLcFormat;
	private String[] rateControlModes = { CodecEntry.simpleProfile };
	private String[] rateModeNames = { "ABR", "Automated 2-Pass" };
	private String[] originalOption = { "Original" };
	private String[] abrOnly = { "ABR" };
	private String[] audioBitrates = { "32", "48", "64", "80", "96", "112", "128", "160" };
	private String[] channelModes = { "Original", "Mono", "Stereo" };
	private String[] sampleRates = { "Original", "24000", "44100", "48000" };

	/**
	 * These video arrays are registered on the MPEG-4 entry under the unrestricted-mode key, with
	 * 320x240 as the only size.
	 */
	private String videoCodecName = CodecEntry.unrestrictedMode;
	private String[] videoBitrates = { "384", "512", "768", "1024", "1536", "2048" };
	private String[] videoWidths = { "Auto", "Original", "160", "320", "368", "480" };
	private String[] videoHeights = { "Auto", "Original", "120", "180", "208", "240", "272" };
	private String[] frameRates = { "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000" };
	private String[] videoSizes = { "320x240" };

	/**
	 * The AVC entry offers two profiles, and the secondary* arrays form its level13 option set.
	 */
	private String secondaryCodecName = CodecEntry.mpeg4AvcCodec;
	private String[] secondaryFormats = { CodecEntry.baselineProfile, CodecEntry.mainProfile };
	private String secondaryProfileKey = CodecEntry.level13;
	private String[] secondaryBitrates = { "192", "256", "384", "512", "640", "768" };
	private String[] secondaryWidths = { "Auto", "Original", "160", "320", "368", "480" };
	private String[] secondaryHeights = { "Auto", "Original", "120", "180", "208", "240" };
	/**
	 * secondaryFrameRates is reused by all three addEntry calls on altEntry, so the level21 and
	 * level3 sets have no frame-rate array of their own.
	 */
	private String[] secondaryFrameRates = { "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000" };
	private String[] secondarySizes = { "320x240" };

	/**
	 * These arrays form the level21 option set, which adds 480x272 alongside 320x240.
	 */
	private String thirdCodecName = CodecEntry.level21;
	private String[] thirdBitrates = { "512", "768", "1024", "1536", "2048", "2560" };
	private String[] thirdWidths = { "Auto", "Original", "160", "320", "352", "480" };
	private String[] thirdHeights = { "Auto", "Original", "120", "180", "240", "272", "360", "306", "320", "480" };
	private String[] thirdSizes = { "320x240", "480x272" };

	/**
	 * thirdProfileKey holds the level3 key and is paired with the fourth* arrays, which reach
	 * 720x480 and the highest bitrates here.
	 */
	private String thirdProfileKey = CodecEntry.level3;
	private String[] fourthBitrates = { "768", "1024", "1536", "2048", "3072", "4196", "5120" };
	private String[] fourthWidths = { "Auto", "Original", "160", "320", "480", "640", "720" };
	private String[] fourthHeights = { "Auto", "Original", "120", "180", "240", "272", "320", "360", "480" };
	private String[] fourthSizes = { "720x480" };

	public Mp4Preset() {
		CodecEntry entry = new CodecEntry(containerFormat, defaultMode, rateControlModes, rateModeNames, originalOption,
				abrOnly, audioBitrates, channelModes, sampleRates);
		entry.addEntry(videoCodecName, videoBitrates, videoWidths, videoHeights, frameRates, videoSizes);
		entries.add(entry);

		CodecEntry altEntry = new CodecEntry(secondaryCodecName, defaultMode, secondaryFormats, rateModeNames,
				originalOption, abrOnly, audioBitrates, channelModes, sampleRates);
		// The three option sets are added to the same entry in level order: level13, then level21,
		// then level3.
		altEntry.addEntry(secondaryProfileKey, secondaryBitrates, secondaryWidths, secondaryHeights, secondaryFrameRates,
				secondarySizes);
		altEntry.addEntry(thirdCodecName, thirdBitrates, thirdWidths, thirdHeights, secondaryFrameRates, thirdSizes);
		altEntry.addEntry(thirdProfileKey, fourthBitrates, fourthWidths, fourthHeights, secondaryFrameRates, fourthSizes);
		entries.add(altEntry);
	}

	@Override
	public final String formatValue(String key, double offset) {
		// The offset test runs first, so any offset below 2 yields "MPEG-4" even for h264Key. For
		// example, offset 1.5 with h264Key returns "MPEG-4", while offset 2.0 returns "MPEG-4
		// AVC".
		if (offset < 2) {
			return "MPEG-4";
		} else if (key.equals(mpeg4Key)) {
			return "MPEG-4";
		} else if (key.equals(h264Key)) {
			return "MPEG-4 AVC";
		} else {
			return "MPEG-4 AVC";
		}
	}

	@Override
	public final String resolveValue(String key) {
		return "AAC-LC";
	}

	@Override
	public final String getLabel(String key) {
		// Every key except mpeg4Key gets "Main Profile", the second of the two profiles in
		// secondaryFormats.
		if (key.equals(mpeg4Key)) {
			return "Simple Profile";
		} else if (key.equals(h264Key)) {
			return "Main Profile";
		} else {
			return "Main Profile";
		}
	}

	@Override
	public final boolean isValid(String key) {
		// The result is true for every key except mpeg4Key.
		if (key.equals(mpeg4Key)) {
			return false;
		} else if (key.equals(h264Key)) {
			return true;
		} else {
			return true;
		}
	}

	@Override
	public final String resolveOption(String key, String size) {
		// Keys other than mpeg4Key always get "Level 2.1", whatever the size.
		if (key.equals(mpeg4Key)) {
			return "Unrestricted";
		} else if (key.equals(h264Key)) {
			return "Level 2.1";
		} else {
			return "Level 2.1";
		}
	}

	@Override
	public final String resolveOptionScaled(String key, String size, double offset) {
		// The 480 width requires all three of offset at least 3.3, h264Key and wideKey. Otherwise
		// qvgaKey gives 320, wideKey 368, and any other size "Auto". For example, offset 3.0 with
		// h264Key and wideKey returns "368".
		if (offset >= 3.3 && key.equals(h264Key) && size.equals(wideKey)) {
			return "480";
		} else if (size.equals(qvgaKey)) {
			return "320";
		} else if (size.equals(wideKey)) {
			return "368";
		} else {
			return "Auto";
		}
	}

	@Override
	public final String formatOption(String key, String size, double offset) {
		// These tests mirror resolveOptionScaled so that width and height stay paired: 480x272 in
		// the high-offset AVC wide case, 320x240 for qvgaKey and 368x208 for wideKey. A change to
		// a threshold in one method has to be repeated in the other.
		if (offset >= 3.3 && key.equals(h264Key) && size.equals(wideKey)) {
			return "272";
		} else if (size.equals(qvgaKey)) {
			return "240";
		} else if (size.equals(wideKey)) {
			return "208";
		} else {
			return "Auto";
		}
	}

	@Override
	public final String getOptionLabel(String key, String size) {
		return "320x240";
	}

	@Override
	public final boolean isSupported(String key) {
		return false;
	}

	@Override
	public final String buildArgs(String key, String codec, String quality) {
		// offKey is tested before the codec, so it always yields no extra arguments. onKey adds
		// one of two fixed option strings for mpeg4Key or h264Key, and every other combination
		// yields an empty string.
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
		// Below 2.8, MPEG-4 bitrates depend on the quality key only
		if (offset < 2.8 && mpeg4Key.equals(codec)) {
			// Below 2.8 the MPEG-4 rates are 384, 512, 640 and 768. A quality key that matches
			// none of them leaves this block and continues to the size-based tests below.
			if (key.equals(basicKey)) {
				return "384";
			} else if (key.equals(mediumKey)) {
				return "512";
			} else if (key.equals(highKey)) {
				return "640";
			} else if (key.equals(bestKey)) {
				return "768";
			}
		}

		// From here the bitrate depends on quality only: basic 512, medium 768, high 1024, best
		// 1536, the same for both codecs and both size keys. Any other combination gives 768. For
		// example, highKey, mpeg4Key and qvgaKey return "1024" at offset 3.0 but "640" at offset
		// 2.0, through the block above.
		if (key.equals(basicKey) && codec.equals(mpeg4Key) && size.equals(qvgaKey)) {
			return "512";
		} else if (key.equals(mediumKey) && codec.equals(mpeg4Key) && size.equals(qvgaKey)) {
			return "768";
		} else if (key.equals(highKey) && codec.equals(mpeg4Key) && size.equals(qvgaKey)) {
			return "1024";
		} else if (key.equals(bestKey) && codec.equals(mpeg4Key) && size.equals(qvgaKey)) {
			return "1536";
		} else if (key.equals(basicKey) && codec.equals(mpeg4Key) && size.equals(wideKey)) {
			return "512";
		} else if (key.equals(mediumKey) && codec.equals(mpeg4Key) && size.equals(wideKey)) {
			return "768";
		} else if (key.equals(highKey) && codec.equals(mpeg4Key) && size.equals(wideKey)) {
			return "1024";
		} else if (key.equals(bestKey) && codec.equals(mpeg4Key) && size.equals(wideKey)) {
			return "1536";
		} else if (key.equals(basicKey) && codec.equals(h264Key) && size.equals(qvgaKey)) {
			return "512";
		} else if (key.equals(mediumKey) && codec.equals(h264Key) && size.equals(qvgaKey)) {
			return "768";
		} else if (key.equals(highKey) && codec.equals(h264Key) && size.equals(qvgaKey)) {
			return "1024";
		} else if (key.equals(bestKey) && codec.equals(h264Key) && size.equals(qvgaKey)) {
			return "1536";
		} else if (key.equals(basicKey) && codec.equals(h264Key) && size.equals(wideKey)) {
			return "512";
		} else if (key.equals(mediumKey) && codec.equals(h264Key) && size.equals(wideKey)) {
			return "768";
		} else if (key.equals(highKey) && codec.equals(h264Key) && size.equals(wideKey)) {
			return "1024";
		} else if (key.equals(bestKey) && codec.equals(h264Key) && size.equals(wideKey)) {
			return "1536";
		} else {
			return "768";
		}
	}

	@Override
	public final String formatScaled(String key, double offset) {
		if (key.equals(basicKey)) {
			return "64";
		} else if (key.equals(mediumKey)) {
			return "96";
		} else if (key.equals(highKey)) {
			return "128";
		} else if (key.equals(bestKey) && offset < 2.8) {
			return "128";
		} else if (key.equals(bestKey)) {
			return "160";
		} else {
			return "128";
		}
	}

}
