/*
 * Builds a catalog of two categories, one for mjpegCodec with the wavFormat options key and one
 * for flvFormat with the mp3Format key, and answers lookups with mostly fixed strings. The
 * constructor appends the two categories to the inherited entries list in that order, each with
 * one option set. Most overriding methods return one constant whatever their arguments. Only
 * buildArgsScaled and formatScaled branch, and both branch on the tier key alone, so the two
 * categories get the same answers.
 */
package welrira.presets.mjpeg;

import welrira.media2.CodecEntry;
import welrira.media2.CodecCatalog;

public final class MjpegPresets extends CodecCatalog {

    /**
     * In the first category, codecChoices and the key of its only option set are both
     * unrestrictedMode.
     */
    private String videoCodec = CodecEntry.mjpegCodec;
    private String optionsKey = CodecEntry.wavFormat;
    private String codecChoices[] = new String[] {CodecEntry.unrestrictedMode};
    private String rateModes[] = new String[] {"ABR"};
    private String passModes[] = new String[] {"Original"};
    private String rateControls[] = new String[] {"ABR"};
    private String bitrateChoices[] = new String[] {
            "128", "160", "192", "224", "256", "320", "384", "576"};
    private String channelChoices[] = new String[] {
            "Original", "Mono", "Stereo"};
    /**
     * Seven sample rates here, against three in secondarySampleRates, which has no Original entry.
     */
    private String sampleRateChoices[] = new String[] {
            "Original", "16000", "22050", "24000", "32000", "44100", "48000"};
    private String audioCodec = CodecEntry.unrestrictedMode;
    private String frameSizeChoices[] = new String[] {
            "1024", "2048", "3072", "4096", "5120", "6144", "7168", "8192"};
    private String bitrateChoices2[] = new String[] {
            "Auto", "Original", "160", "320", "480", "640", "720", "848"};
    private String bufferChoices[] = new String[] {
            "Auto", "Original", "120", "180", "240", "272", "360", "306", "320", "480"};
    private String frameRateChoices[] = new String[] {
            "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000"};
    /**
     * This single size is the one getOptionLabel always returns.
     */
    private String resolutionChoices[] = new String[] {"848x480"};

    private String secondaryVideoCodec = CodecEntry.flvFormat;
    private String secondaryOptionsKey = CodecEntry.mp3Format;
    private String secondaryCodecChoices[] = new String[] {CodecEntry.unrestrictedMode};
    /**
     * The second category gets its own audio arrays here, rather than reusing the first category's
     * as the other two catalogs do.
     */
    private String secondaryRateModes[] = new String[] {"ABR"};
    private String secondaryPassModes[] = new String[] {"Original"};
    private String secondaryRateControls[] = new String[] {"ABR"};
    private String secondaryBitrateChoices[] = new String[] {
            "32", "48", "64", "128", "160", "192"};
    private String secondaryChannelChoices[] = new String[] {
            "Original", "Mono", "Stereo"};
    private String secondarySampleRates[] = new String[] {
            "11025", "22050", "44100"};
    private String audioFormatKey = CodecEntry.unrestrictedMode;
    private String audioFrameSizes[] = new String[] {
            "128", "256", "384", "512", "768", "1024", "1536"};
    private String audioBitrateChoices[] = new String[] {
            "Auto", "Original", "160", "320", "480"};
    private String audioBufferChoices[] = new String[] {
            "Auto", "Original", "120", "180", "240", "272"};
    private String audioFrameRateChoices[] = new String[] {
            "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000"};
    private String audioResolutionChoices[] = new String[] {"320x240", "480x272"};

    public MjpegPresets() {
        // Each category gets exactly one addEntry call before it is appended.
        CodecEntry category = new CodecEntry(videoCodec, optionsKey, codecChoices,
                rateModes, passModes, rateControls, bitrateChoices,
                channelChoices, sampleRateChoices);
        category.addEntry(audioCodec, frameSizeChoices, bitrateChoices2,
                bufferChoices, frameRateChoices, resolutionChoices);
        entries.add(category);

        category = new CodecEntry(secondaryVideoCodec, secondaryOptionsKey, secondaryCodecChoices,
                secondaryRateModes, secondaryPassModes, secondaryRateControls,
                secondaryBitrateChoices, secondaryChannelChoices, secondarySampleRates);
        category.addEntry(audioFormatKey, audioFrameSizes, audioBitrateChoices,
                audioBufferChoices, audioFrameRateChoices, audioResolutionChoices);
        entries.add(category);
    }

    @Override
    public final String formatValue(String prefix, double freq) {
        // MJPEG for every prefix; prefix is never dereferenced, so null is accepted.
        return "MJPEG";
    }

    @Override
    public final String resolveValue(String prefix) {
        return "WAV";
    }

    @Override
    public final String getLabel(String prefix) {
        return "Unrestricted";
    }

    @Override
    public final boolean isValid(String prefix) {
        // Returns false for every input.
        return false;
    }

    @Override
    public final String resolveOption(String prefix, String mediaType) {
        // Unrestricted for every prefix and mediaType.
        return "Unrestricted";
    }

    @Override
    public final String resolveOptionScaled(String prefix, String quality, double freq) {
        return "Auto";
    }

    @Override
    public final String formatOption(String prefix, String quality, double freq) {
        return "Auto";
    }

    @Override
    public final String getOptionLabel(String role, String presetId) {
        // 848x480 for any role and presetId, including null ones.
        return "848x480";
    }

    @Override
    public final boolean isSupported(String prefix) {
        return false;
    }

    @Override
    public final String buildArgs(String mode, String prefix, String quality) {
        // No extra encoder flags in any mode; mode, prefix and quality are all ignored.
        return "";
    }

    @Override
    public final String buildArgsScaled(String prefix, String mediaType, String quality, double freq) {
        if (prefix.equals(basicKey)) {
            return "1024";
        }
        if (prefix.equals(mediumKey)) {
            return "1536";
        }
        if (prefix.equals(highKey)) {
            return "2048";
        }
        if (prefix.equals(bestKey)) {
            return "3072";
        }
        return "2048";
    }

    @Override
    public final String formatScaled(String prefix, double freq) {
        if (prefix.equals(basicKey)) {
            return "128";
        }
        if (prefix.equals(mediumKey)) {
            return "160";
        }
        if (prefix.equals(highKey)) {
            return "192";
        }
        if (prefix.equals(bestKey)) {
            return "224";
        }
        return "192";
    }
}
