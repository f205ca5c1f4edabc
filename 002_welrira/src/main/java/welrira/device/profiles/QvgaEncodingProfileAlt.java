/*
 * Registers a single mpeg4Codec entry whose only listed resolution is 320x240 and answers lookups
 * with fixed strings. The constructor attaches one video option set and then adds the entry.
 * buildArgs, buildArgsScaled and formatScaled branch on a key, and every other override returns a
 * constant.
 */
package welrira.device.profiles;

import welrira.media2.CodecCatalog;
import welrira.media2.CodecEntry;

public final class QvgaEncodingProfileAlt extends CodecCatalog {
    /**
     * These fields are initialized before the constructor body runs, so the entry is built from
     * filled arrays.
     */
    private String primaryName = CodecEntry.mpeg4Codec;
    private String primaryFormat = CodecEntry.aacLcFormat;
    private String[] primaryExtras = {CodecEntry.simpleProfile};
    private String[] passModes = {"ABR", "Automated 2-Pass"};
    private String[] originalRateControl = {"Original"};
    private String[] rateControl = {"ABR"};
    private String[] audioBitrates = {"32", "48", "64", "80", "96", "112", "128", "160"};
    private String[] channelModes = {"Original", "Mono", "Stereo"};
    private String[] sampleRates = {"Original", "24000", "44100", "48000"};
    private String audioFormat = CodecEntry.unrestrictedMode;
    private String[] videoBitrates = {"128", "256", "384", "512", "576", "640", "768", "1024"};
    /**
     * The width and height lists hold the same values, up to 320.
     */
    private String[] widths = {"Auto", "Original", "120", "176", "208", "240", "272", "320"};
    private String[] heights = {"Auto", "Original", "120", "176", "208", "240", "272", "320"};
    private String[] frameRates = {"Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000"};
    /**
     * The same "320x240" that getOptionLabel returns whatever codec and option it receives.
     */
    private String[] resolutions = {"320x240"};

    public QvgaEncodingProfileAlt() {
        CodecEntry primaryEntry = new CodecEntry(primaryName, primaryFormat, primaryExtras, passModes, originalRateControl, rateControl, audioBitrates, channelModes, sampleRates);
        primaryEntry.addEntry(audioFormat, videoBitrates, widths, heights, frameRates, resolutions);
        entries.add(primaryEntry);
	}

	@Override
	public final String formatValue(String key, double value) {
		return "MPEG-4";
	}

	@Override
	public final String resolveValue(String key) {
		return "AAC-LC";
	}


	@Override
	public final String getLabel(String name) {
		return "Simple Profile";
	}


	/**
	 * Constant false without reading the name; isSupported below behaves the same way.
	 */
	@Override
	public final boolean isValid(String name) {
		return false;
	}

	@Override
	public final String resolveOption(String codec, String option) {
		return "Unrestricted";
	}

	@Override
	public final String resolveOptionScaled(String leader, String option, double scale) {
		return "Auto";
	}

	@Override
	public final String formatOption(String codec, String option, double scale) {
		return "Auto";
	}

	@Override
	public final String getOptionLabel(String codec, String option) {
		return "320x240";
	}

	@Override
	public final boolean isSupported(String codec) {
		return false;
	}

	/**
	 * Only option matters: onKey returns the encoder flag string, and offKey and unknown options
	 * return an empty string.
	 */
	@Override
	public final String buildArgs(String option, String codec, String resolution) {
		if (option.equals(offKey)) return "";
		else if (option.equals(onKey)) return "-flags +aic+mv4 -trellis 1 -mbd 2 -cmp 2 -subcmp 2";
		else return "";
	}

	/**
	 * Codec, resolution and scale are ignored. Basic gives 384, medium 512, high 768 and best
	 * 1024, and any other preset also gets 768. All four values appear in videoBitrates.
	 */
	@Override
	public final String buildArgsScaled(String option, String codec, String resolution, double scale) {
		if (option.equals(basicKey)) return "384";
		else if (option.equals(mediumKey)) return "512";
		else if (option.equals(highKey)) return "768";
		else if (option.equals(bestKey)) return "1024";
		else return "768";
	}

	/**
	 * The audio bitrate depends only on the preset: 64, 96, 128 or 160 from basic to best, with
	 * 128 for anything else.
	 */
	@Override
	public final String formatScaled(String leader, double scale) {
		if (leader.equals(basicKey)) return "64";
		else if (leader.equals(mediumKey)) return "96";
		else if (leader.equals(highKey)) return "128";
		else if (leader.equals(bestKey)) return "160";
		else return "128";
	}
}
