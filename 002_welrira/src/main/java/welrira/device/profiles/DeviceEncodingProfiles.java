/*
 * Fills the inherited entries list with three codec entries and answers lookups with fixed strings
 * chosen by comparing codec, option and resolution keys. The constructor builds each CodecEntry
 * from shared audio and rate-control arrays and attaches one or two video option sets with
 * addEntry. It then adds the entries in the order mpeg4Codec, xvidCodec, h264Codec. The lookup
 * overrides keep no state and ignore their double arguments. Unmatched keys get a fixed default,
 * and a null key throws NullPointerException wherever equals is called on it.
 */
package welrira.device.profiles;

import welrira.media2.CodecCatalog;
import welrira.media2.CodecEntry;

public final class DeviceEncodingProfiles extends CodecCatalog {
    /**
     * Field initializers run after the CodecCatalog constructor and before this constructor's
     * body, so these arrays are filled by the time entries are built.
     */
    private String primaryName = CodecEntry.mpeg4Codec;
    private String primaryFormat = CodecEntry.aacLcFormat;
    private String[] primaryExtras = {CodecEntry.simpleProfile};
    private String[] passModes = {"ABR", "Automated 2-Pass"};
    private String[] originalRateControl = {"Original"};
    private String[] rateControl = {"ABR"};
    /**
     * The results of formatScaled (64, 96, 128 and 160) all appear in this list.
     */
    private String[] audioBitrates = {"32", "48", "64", "80", "96", "112", "128", "160"};
    private String[] channelModes = {"Original", "Mono", "Stereo"};
    private String[] sampleRates = {"Original", "24000", "44100", "48000"};
    private String audioFormat = CodecEntry.unrestrictedMode;
    /**
     * This video option set is shared by the mpeg4Codec and xvidCodec entries; the h264Codec entry
     * uses the tertiary and quaternary arrays instead.
     */
    private String[] videoBitrates = {"128", "256", "384", "512", "576", "640", "768", "1024", "1536"};
    private String[] widths = {"Auto", "Original", "160", "320", "480"};
    private String[] heights = {"Auto", "Original", "120", "176", "208", "240", "272", "320", "360"};
    private String[] frameRates = {"Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000"};
    /**
     * These strings match what getOptionLabel returns for qvgaKey and vgaKey.
     */
    private String[] resolutions = {"320x240", "480x360"};
    private String secondaryName = CodecEntry.xvidCodec;
    private String secondaryFormat = CodecEntry.mp3Format;
    private String[] secondaryExtras = {CodecEntry.advancedSimpleProfile};
    /**
     * The first h264Codec option set is paired with CodecEntry.level13 and lists only 320x240, the
     * same pairing resolveOption gives for h264Key with qvgaKey.
     */
    private String tertiaryName = CodecEntry.h264Codec;
    private String[] tertiaryExtras = {CodecEntry.baselineProfile};
    private String tertiaryFormat = CodecEntry.level13;
    private String[] tertiaryBitrates = {"192", "256", "384", "512", "640", "768"};
    private String[] tertiaryWidths = {"Auto", "Original", "160", "320", "368", "416"};
    private String[] tertiaryHeights = {"Auto", "Original", "120", "176", "208", "240"};
    private String[] tertiaryFrameRates = {"Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000"};
    private String[] tertiaryResolutions = {"320x240"};
    /**
     * Passed as the first addEntry argument of the h264Codec entry's second option set, the slot
     * tertiaryFormat fills for the first; that set borrows tertiaryFrameRates for its frame rates.
     */
    private String quaternaryName = CodecEntry.level22;
    private String[] quaternaryBitrates = {"512", "768", "1024", "1536"};
    private String[] quaternaryWidths = {"Auto", "Original", "160", "320", "480"};
    private String[] quaternaryHeights = {"Auto", "Original", "120", "180", "240", "272", "320", "360"};
    private String[] quaternaryResolutions = {"320x240", "480x360"};

    public DeviceEncodingProfiles() {
        CodecEntry primaryEntry = new CodecEntry(primaryName, primaryFormat, primaryExtras, passModes, originalRateControl, rateControl, audioBitrates, channelModes, sampleRates);
        primaryEntry.addEntry(audioFormat, videoBitrates, widths, heights, frameRates, resolutions);
        entries.add(primaryEntry);
        
        CodecEntry secondaryEntry = new CodecEntry(secondaryName, secondaryFormat, secondaryExtras, passModes, originalRateControl, rateControl, audioBitrates, channelModes, sampleRates);
        secondaryEntry.addEntry(audioFormat, videoBitrates, widths, heights, frameRates, resolutions);
        entries.add(secondaryEntry);
        
        // The h264Codec entry reuses primaryFormat for audio and receives two option sets, one per
        // addEntry call, in the order given.
        CodecEntry tertiaryEntry = new CodecEntry(tertiaryName, primaryFormat, tertiaryExtras, passModes, originalRateControl, rateControl, audioBitrates, channelModes, sampleRates);
        tertiaryEntry.addEntry(tertiaryFormat, tertiaryBitrates, tertiaryWidths, tertiaryHeights, tertiaryFrameRates, tertiaryResolutions);
        tertiaryEntry.addEntry(quaternaryName, quaternaryBitrates, quaternaryWidths, quaternaryHeights, tertiaryFrameRates, quaternaryResolutions);
        entries.add(tertiaryEntry);
	}

	/**
	 * The value argument is not read; only mpeg4Key yields "MPEG-4", and h264Key and every other
	 * key yield "H.264".
	 */
	@Override
	public final String formatValue(String key, double value) {
		if (key.equals(mpeg4Key)) return "MPEG-4";
		else if (key.equals(h264Key)) return "H.264";
		else return "H.264"; 
	}

	@Override
	public final String resolveValue(String key) {
		return "AAC-LC";
	}


	@Override
	public final String getLabel(String name) {
		if (name.equals(mpeg4Key)) return "Simple Profile";
		else if (name.equals(h264Key)) return "Baseline Profile";
		else return "Baseline Profile";
	}


	/**
	 * Returns false for every name without reading it, and isSupported below does the same.
	 */
	@Override
	public final boolean isValid(String name) {
		return false;
	}

	/**
	 * The codec is tested first, so mpeg4Key returns "Unrestricted" for any option. For h264Key,
	 * qvgaKey gives "Level 1.3" and vgaKey gives "Level 2.2". An unknown codec or option also
	 * falls through to "Level 2.2".
	 */
	@Override
	public final String resolveOption(String codec, String option) {
		if (codec.equals(mpeg4Key)) return "Unrestricted";
		else if (codec.equals(h264Key) && option.equals(qvgaKey)) return "Level 1.3";
		else if (codec.equals(h264Key) && option.equals(vgaKey)) return "Level 2.2";
		else return "Level 2.2";
	}

	/**
	 * Returns "Auto" without reading any argument, as formatOption does.
	 */
	@Override
	public final String resolveOptionScaled(String leader, String option, double scale) {
		return "Auto";
	}

	@Override
	public final String formatOption(String codec, String option, double scale) {
		return "Auto";
	}

	/**
	 * The codec is ignored; only qvgaKey yields "320x240", while vgaKey and any unmatched option
	 * give "480x360".
	 */
	@Override
	public final String getOptionLabel(String codec, String option) {
		if (option.equals(qvgaKey)) return "320x240";
		else if (option.equals(vgaKey)) return "480x360";
		else return "480x360";
	}

	@Override
	public final boolean isSupported(String codec) {
		return false;
	}

	/**
	 * The resolution is not read. offKey and unmatched options give an empty string. onKey selects
	 * an extra encoder flag string by codec, and codecs other than mpeg4Key and h264Key get an
	 * empty string.
	 */
	@Override
	public final String buildArgs(String option, String codec, String resolution) {
		if (option.equals(offKey)) return "";
		else if (option.equals(onKey)) {
			if (codec.equals(mpeg4Key)) return "-flags +aic+mv4 -trellis 1 -mbd 2 -cmp 2 -subcmp 2";
			else if (codec.equals(h264Key)) return "-flags +loop -cmp +chroma -partitions +parti4x4+partp8x8+partb8x8 -x264opts mixed-refs=1 -me_method umh -subq 6 -trellis 1 -refs 3 -me_range 16 -keyint_min 25 -sc_threshold 40 -i_qfactor 0.71 -qmin 10 -qmax 51 -qdiff 4";
			else return "";
		}
		else return "";
	}

	/**
	 * Looks up a bitrate by preset, codec and resolution, ignoring scale. MPEG-4 and H.264 get the
	 * same numbers, and vgaKey moves each preset one step up. Basic, medium, high and best give
	 * 512, 768, 1024 and 1536 at qvgaKey, and 768, 1024, 1536 and 2048 at vgaKey. For example,
	 * (highKey, h264Key, vgaKey) returns "1536", and any unmatched combination returns "768".
	 */
	@Override
	public final String buildArgsScaled(String option, String codec, String resolution, double scale) {
		if (option.equals(basicKey) && codec.equals(mpeg4Key) && resolution.equals(qvgaKey)) return "512";
		else if (option.equals(mediumKey) && codec.equals(mpeg4Key) && resolution.equals(qvgaKey)) return "768";
		else if (option.equals(highKey) && codec.equals(mpeg4Key) && resolution.equals(qvgaKey)) return "1024";
		else if (option.equals(bestKey) && codec.equals(mpeg4Key) && resolution.equals(qvgaKey)) return "1536";
		else if (option.equals(basicKey) && codec.equals(mpeg4Key) && resolution.equals(vgaKey)) return "768";
		else if (option.equals(mediumKey) && codec.equals(mpeg4Key) && resolution.equals(vgaKey)) return "1024";
		else if (option.equals(highKey) && codec.equals(mpeg4Key) && resolution.equals(vgaKey)) return "1536";
		else if (option.equals(bestKey) && codec.equals(mpeg4Key) && resolution.equals(vgaKey)) return "2048";
		else if (option.equals(basicKey) && codec.equals(h264Key) && resolution.equals(qvgaKey)) return "512";
		else if (option.equals(mediumKey) && codec.equals(h264Key) && resolution.equals(qvgaKey)) return "768";
		else if (option.equals(highKey) && codec.equals(h264Key) && resolution.equals(qvgaKey)) return "1024";
		else if (option.equals(bestKey) && codec.equals(h264Key) && resolution.equals(qvgaKey)) return "1536";
		else if (option.equals(basicKey) && codec.equals(h264Key) && resolution.equals(vgaKey)) return "768";
		else if (option.equals(mediumKey) && codec.equals(h264Key) && resolution.equals(vgaKey)) return "1024";
		else if (option.equals(highKey) && codec.equals(h264Key) && resolution.equals(vgaKey)) return "1536";
		else if (option.equals(bestKey) && codec.equals(h264Key) && resolution.equals(vgaKey)) return "2048";
		else return "768";
	}

	/**
	 * Picks the audio bitrate from the preset alone, ignoring scale: basic 64, medium 96, high
	 * 128, best 160, and 128 for any other leader.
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
