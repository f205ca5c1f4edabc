/*
 * Describes a PSP two-pass job as steps 1 to 5: MediaInfo probe, prepare, first pass, second pass
 * and a jpg thumbnail. One EncodeState built on the PlaybackSession builds each step's arguments
 * and parses its output. getOptionValues, getOptionLabel and setOption are keyed by step number,
 * and getOptionCount names the next step. Moving from the first pass to the second also updates
 * the host's status text and pass value. reload resets the shared EncodeState.
 */
package welrira.psp.pass;

import welrira.media.CodecSource;
import welrira.media2.PlaybackSession;
import welrira.encode.EncodeState;

public final class TwoPassPsp extends CodecSource {

    private String label = "PSP 2-Pass - FFmpeg MI";
    private PlaybackSession host;
    private EncodeState helper;

    public TwoPassPsp(final PlaybackSession player) {

        this.host = player;
        this.helper = new EncodeState(this.host);
    }

    @Override
    public final String[] getOptionValues(int option) {

        String[] val;

        switch (option) {

            case 1: // MediaInfo

                val = this.helper.buildMediaInfoArgs();
                break;
            case 2:

                val = this.helper.buildPrepareArgs();
                break;
            case 3: // first encoding pass

                // Pass indexes 1 and 2 here match the ones setOption passes to readEncodeOutput
                // for steps 3 and 4.
                val = this.helper.buildEncodeArgs(1);
                break;
            case 4: // second encoding pass

                val = this.helper.buildEncodeArgs(2);
                break;
            case 5:

                val = this.helper.buildThumbnailArgs("jpg");
                break;
            default:

                // Unknown steps get a single empty-string argument.
                val = new String[] { "" };
        }

        return val;
    }

    @Override
    public final String getOptionLabel(int option) {

        String str;

        // Step 1 uses the MediaInfo folder under the program folder. Steps 2 to 5 use the
        // EncodeState tool directory, and other steps get an empty string.
        switch (option) {

            case 1: // MediaInfo

                str = this.host.getProgramFolder() + "/Tools/MediaInfo";
                break;
            case 2:

            case 3:

            case 4:

            case 5:

                str = this.helper.getToolDirectory();
                break;
            default:
                str = "";
        }

        return str;
    }

    // Returns the step that follows the given one.
    @Override
    public final int getOptionCount(int option) {

        int retVal;

        switch (option) {
            case 1: // MediaInfo

                // Missing MediaInfo data sets the pending flag and returns -1 instead of advancing
                // to step 2.
                if (!this.helper.hasMediaInfo()) {

                    this.helper.setMediaInfoPending(true);
                    retVal = -1;

                } else {

                    retVal = 2;
                }

                break;
            case 2:

                retVal = 3;
                break;
            case 3:

                // On a first-pass error this returns 0, so neither the second pass nor the
                // thumbnail is reached and the host is not told about pass 2.
                if (this.helper.getErrorCount() > 0) {

                    retVal = 0;

                } else {

                    // first pass done, announce the second one
                    this.host.setStatusText("Converting (Pass 2) " + this.host.getSpec().getName());
                    // The host is updated only on success, before 4 is returned.
                    this.host.setPass("2");

                    retVal = 4;
                }

                break;
            case 4:

                retVal = 5;
                break;
            case 5:

                retVal = 0;
                break;
            default:
                // Unknown step numbers are returned as they are.
                retVal = option;
        }

        return retVal;
    }

    @Override
    public final void setOption(int option, final String OptionName, final String OptionValue) {

        // MediaInfo output is always handled as step 1
        if (OptionName.endsWith("mediainfo")) {
            // OptionName must not be null, because endsWith is called on it.
            option = 1;
        }

        switch (option) {

            case 1:
                this.helper.readMediaInfoOutput(OptionValue);
                break;
            case 2:
                this.helper.readPrepareOutput(OptionValue);
                break;
            case 3:
                this.helper.readEncodeOutput(OptionValue, 1);
                break;
            case 4:
                this.helper.readEncodeOutput(OptionValue, 2);
                break;
            case 5:
                this.helper.readThumbnailOutput(OptionValue);
        }

        // Runs after every output, including output for step numbers outside 1 to 5.
        this.helper.refresh();
    }

    /**
     * Resets the EncodeState, which holds every step's results.
     */
    @Override
    public final void reload() {

        this.helper.reset();
    }
}
