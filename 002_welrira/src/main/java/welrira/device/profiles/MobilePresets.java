/*
 * Builds a catalog of two codec categories for small frame sizes and answers fixed string lookups
 * about them. The constructor wraps the field arrays into CodecEntry objects and appends them to
 * the inherited entries list, the MPEG-4 category first and the H.264 category second. The
 * overriding methods map inherited codec, resolution and tier keys to display names, level
 * strings, encoder flags and rate values through ordered equals tests that end in a fallback
 * return. None of these methods reads the entries list or the freq argument, and none changes a
 * field after construction.
 */
package welrira.device.profiles;

import welrira.media2.CodecCatalog;
import welrira.media2.CodecEntry;

public final class MobilePresets extends CodecCatalog {

    /**
     * Field initializers run before the constructor body, so every array below is already filled
     * when the constructor hands it on.
     */
    private String videoCodec = CodecEntry.mpeg4Codec;
    private String optionsKey = CodecEntry.aacLcFormat;
    private String codecChoices[] = new String[] {CodecEntry.simpleProfile};
    /**
     * rateModes, passModes, rateControls, bitrateChoices, channelChoices and sampleRateChoices go
     * to both categories as the same array objects.
     */
    private String rateModes[] = new String[] {"ABR", "Automated 2-Pass"};
    private String passModes[] = new String[] {"Original"};
    private String rateControls[] = new String[] {"ABR"};
    /**
     * Every value formatScaled returns (64, 96, 128, 160) appears in this list.
     */
    private String bitrateChoices[] = new String[] {
            "32", "48", "64", "80", "96", "112", "128", "160"};
    private String channelChoices[] = new String[] {
            "Original", "Mono", "Stereo"};
    private String sampleRateChoices[] = new String[] {
            "Original", "24000", "44100", "48000"};
    private String audioCodec = CodecEntry.unrestrictedMode;
    /**
     * Option set for the MPEG-4 category; its span of 128 to 2048 covers every MPEG-4 result of
     * buildArgsScaled (512 through 2048).
     */
    private String frameSizeChoices[] = new String[] {
            "128", "256", "384", "512", "576", "640", "768", "1024", "1536", "2048"};
    private String secondaryBitrateChoices[] = new String[] {"Auto", "Original", "160", "320", "480"};
    private String bufferChoices[] = new String[] {
            "Auto", "Original", "120", "176", "208", "240", "272", "320", "360"};
    private String frameRateChoices[] = new String[] {
            "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000"};
    /**
     * These two sizes are the two strings getOptionLabel can return.
     */
    private String resolutionChoices[] = new String[] {"320x240", "480x360"};

    private String secondaryVideoCodec = CodecEntry.h264Codec;
    private String secondaryCodecChoices[] = new String[] {
            CodecEntry.baselineProfile};

    /**
     * Option set for the level13 key, which lists only 320x240, the size that getOptionLabel gives
     * for qvgaKey and that resolveOption pairs with Level 1.3.
     */
    private String audioFormatKey = CodecEntry.level13;
    private String audioFrameSizeChoices[] = new String[] {
            "192", "256", "384", "512", "640", "768"};
    private String audioBitrateSettings[] = new String[] {
            "Auto", "Original", "160", "320", "368", "416"};
    private String audioRateSettings[] = new String[] {
            "Auto", "Original", "120", "176", "208", "240"};
    private String secondaryFrameRateChoices[] = new String[] {
            "Auto", "Original", "14.985", "23.976", "25.000", "29.97", "30.000"};
    private String secondaryResolutionChoices[] = new String[] {"320x240"};

    /**
     * Option set for the level22 key, listing both sizes; resolveOption falls back to Level 2.2
     * for any H.264 request that is not qvgaKey.
     */
    private String audioProfileKey = CodecEntry.level22;
    private String audioFrameSizeOptions[] = new String[] {
            "512", "768", "1024", "1536", "2048"};
    private String secondaryBitrateSettings[] = new String[] {
            "Auto", "Original", "160", "320", "480"};
    private String secondaryBufferSettings[] = new String[] {
            "Auto", "Original", "120", "180", "240", "272", "320", "360"};
    private String tertiaryResolutionChoices[] = new String[] {"320x240", "480x360"};

    public MobilePresets() {
        // Arguments go in the order codec key, options key, codecChoices, then the six shared
        // arrays; each addEntry call attaches one option set headed by its first argument.
        CodecEntry category = new CodecEntry(videoCodec, optionsKey, codecChoices,
                rateModes, passModes, rateControls, bitrateChoices,
                channelChoices, sampleRateChoices);
        category.addEntry(audioCodec, frameSizeChoices, secondaryBitrateChoices,
                bufferChoices, frameRateChoices, resolutionChoices);
        // entries keeps the reference, so reassigning category below leaves the object already
        // added untouched.
        entries.add(category);

        // The H.264 entry carries one option set per level
        category = new CodecEntry(secondaryVideoCodec, optionsKey, secondaryCodecChoices,
                rateModes, passModes, rateControls, bitrateChoices,
                channelChoices, sampleRateChoices);
        // Both level sets are given the same secondaryFrameRateChoices array.
        category.addEntry(audioFormatKey, audioFrameSizeChoices, audioBitrateSettings,
                audioRateSettings, secondaryFrameRateChoices, secondaryResolutionChoices);
        category.addEntry(audioProfileKey, audioFrameSizeOptions, secondaryBitrateSettings,
                secondaryBufferSettings, secondaryFrameRateChoices, tertiaryResolutionChoices);
        entries.add(category);
    }

    @Override
    public final String formatValue(String prefix, double freq) {
        if (prefix.equals(mpeg4Key)) {
            return "MPEG-4";
        }
        if (prefix.equals(h264Key)) {
            return "H.264";
        }
        return "H.264";
    }

    @Override
    public final String resolveValue(String prefix) {
        // One audio name for every prefix; prefix is never dereferenced, so null is accepted.
        return "AAC-LC";
    }

    @Override
    public final String getLabel(String prefix) {
        if (prefix.equals(mpeg4Key)) {
            return "Simple Profile";
        }
        if (prefix.equals(h264Key)) {
            return "Baseline Profile";
        }
        return "Baseline Profile";
    }

    @Override
    public final boolean isValid(String prefix) {
        // Returns false for every input.
        return false;
    }

    @Override
    public final String resolveOption(String prefix, String mediaType) {
        if (prefix.equals(mpeg4Key)) {
            return "Unrestricted";
        }
        if (prefix.equals(h264Key) && mediaType.equals(qvgaKey)) {
            return "Level 1.3";
        }
        if (prefix.equals(h264Key) && mediaType.equals(vgaKey)) {
            return "Level 2.2";
        }
        return "Level 2.2";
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
        if (presetId.equals(qvgaKey)) {
            return "320x240";
        }
        if (presetId.equals(vgaKey)) {
            return "480x360";
        }
        return "480x360";
    }

    @Override
    public final boolean isSupported(String prefix) {
        return false;
    }

    // Extra encoder flags per codec when the option is switched on
    @Override
    public final String buildArgs(String mode, String prefix, String quality) {
        // offKey is tested first, so it yields an empty string whatever the prefix. With onKey
        // only mpeg4Key and h264Key get a flag string; any other mode or prefix also falls through
        // to an empty string, and quality is never read.
        if (mode.equals(offKey)) {
            return "";
        }
        if (mode.equals(onKey) && prefix.equals(mpeg4Key)) {
            return "-flags +aic+mv4 -trellis 1 -mbd 2 -cmp 2 -subcmp 2";
        }
        if (mode.equals(onKey) && prefix.equals(h264Key)) {
            return "-flags +loop -cmp +chroma -partitions +parti4x4+partp8x8+partb8x8 -x264opts mixed-refs=1 -me_method umh -subq 6 -trellis 1 -refs 3 -me_range 16 -keyint_min 25 -sc_threshold 40 -i_qfactor 0.71 -qmin 10 -qmax 51 -qdiff 4";
        }
        return "";
    }

    @Override
    public final String buildArgsScaled(String prefix, String mediaType, String quality, double freq) {
        if (prefix.equals(basicKey) && mediaType.equals(mpeg4Key) && quality.equals(qvgaKey)) {
            return "512";
        }
        if (prefix.equals(mediumKey) && mediaType.equals(mpeg4Key) && quality.equals(qvgaKey)) {
            return "768";
        }
        if (prefix.equals(highKey) && mediaType.equals(mpeg4Key) && quality.equals(qvgaKey)) {
            return "1024";
        }
        if (prefix.equals(bestKey) && mediaType.equals(mpeg4Key) && quality.equals(qvgaKey)) {
            return "1536";
        }
        if (prefix.equals(basicKey) && mediaType.equals(mpeg4Key) && quality.equals(vgaKey)) {
            return "768";
        }
        if (prefix.equals(mediumKey) && mediaType.equals(mpeg4Key) && quality.equals(vgaKey)) {
            return "1024";
        }
        if (prefix.equals(highKey) && mediaType.equals(mpeg4Key) && quality.equals(vgaKey)) {
            return "1536";
        }
        if (prefix.equals(bestKey) && mediaType.equals(mpeg4Key) && quality.equals(vgaKey)) {
            return "2048";
        }
        if (prefix.equals(basicKey) && mediaType.equals(h264Key) && quality.equals(qvgaKey)) {
            return "512";
        }
        if (prefix.equals(mediumKey) && mediaType.equals(h264Key) && quality.equals(qvgaKey)) {
            return "768";
        }
        if (prefix.equals(highKey) && mediaType.equals(h264Key) && quality.equals(qvgaKey)) {
            return "1024";
        }
        if (prefix.equals(bestKey) && mediaType.equals(h264Key) && quality.equals(qvgaKey)) {
            return "1536";
        }
        if (prefix.equals(basicKey) && mediaType.equals(h264Key) && quality.equals(vgaKey)) {
            return "768";
        }
        if (prefix.equals(mediumKey) && mediaType.equals(h264Key) && quality.equals(vgaKey)) {
            return "1024";
        }
        if (prefix.equals(highKey) && mediaType.equals(h264Key) && quality.equals(vgaKey)) {
            return "1536";
        }
        if (prefix.equals(bestKey) && mediaType.equals(h264Key) && quality.equals(vgaKey)) {
            return "2048";
        }
        // Fallback for any triple outside the table; it equals the basicKey value at vgaKey.
        return "768";
    }

    @Override
    public final String formatScaled(String prefix, double freq) {
        if (prefix.equals(basicKey)) {
            return "64";
        }
        if (prefix.equals(mediumKey)) {
            return "96";
        }
        if (prefix.equals(highKey)) {
            return "128";
        }
        if (prefix.equals(bestKey)) {
            return "160";
        }
        return "128";
    }
}
