/*
 * Builds an SWT profile editor window and then blocks in its own event loop until that window is
 * disposed. The window has General, Video and Audio tabs, and the Video tab holds its own General
 * and Advanced sub-tabs. The caller passes a ConversionController that supplies option lists and
 * stored values through loadProfileValues and the refresh methods, and that receives the result
 * through addProfile or updateProfile in saveProfile. Dependent lists are rebuilt in a chain: the
 * video codec drives profile and level, the level drives the bitrate and resolution lists, and the
 * audio codec together with the video codec drives the audio lists. Whether saving adds or updates
 * is decided from the shell title, which open sets from the addMode flag.
 */
package welrira;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

import welrira.control.ConversionController;

/**
 * Every widget is kept in a field and none exists before open runs, so any other method called
 * first would meet null widgets. Input widgets are package-private, so other classes in welrira,
 * such as the listeners created in open, can read them. Labels, groups and containers stay
 * private.
 */
public final class ProfileDialog
{

    // Main window
    protected Shell shell;

    // General Tab
    private TabFolder tabFolder;
    private TabItem generalTab;
    private Composite generalComposite;
    private Group generalPropertiesGroup;
    private Label nameLabel;
    /**
     * Holds the profile name. It is cleared in add mode and made read-only when nameLocked is set,
     * and saveProfile compares it with originalName to detect a rename or a clash.
     */
    Text nameText;
    private Label encoderLabel;
    /**
     * Read-only drop-down. SWT's setText on such a combo only selects an existing entry, so the
     * encoder list must be loaded before a stored value is applied.
     */
    Combo encoderCombo;
    private Group encodeTimeGroup;
    private Label startPositionLabel;
    /**
     * Free text that saveProfile passes on as typed, without any numeric check, like every other
     * Text field in the dialog.
     */
    Text startPositionText;
    private Label encodingDurationLabel;
    Text encodingDurationText;

    // Video Tab
    private TabItem videoTab;
    private Composite videoComposite;
    private TabFolder videoTabFolder;

    // General Video Tab
    private TabItem videoGeneralTab;
    private Composite videoGeneralComposite;
    private Composite codecComposite;
    private Group codecGroup;
    private Label videoCodecLabel;
    /**
     * Its current text is the key for every dependent list: the profiles and levels, the video
     * options and, together with the audio codec, the audio options.
     */
    Combo videoCodecCombo;
    private Label profileLabel;
    Combo profileCombo;
    private Label levelLabel;
    /**
     * Its text is passed to loadVideoOptions, so the level decides what the Bitrate, Resolution
     * and AutoResize groups offer.
     */
    Combo levelCombo;
    private Group bitrateGroup;
    private Label modeLabel;
    Combo modeCombo;
    private Label bitrateLabel;
    /**
     * Editable combo. When nothing is selected it falls back to the typed default "768" rather
     * than to a list entry.
     */
    Combo bitrateCombo;
    private Composite resolutionComposite;
    private Group resolutionGroup;
    private Label widthLabel;
    /**
     * Editable. saveProfile requires width and height to agree on "Auto" and on "Original": either
     * both hold that value or neither does.
     */
    Combo widthCombo;
    private Label heightLabel;
    Combo heightCombo;
    private Label aspectRatioLabel;
    Combo aspectRatioCombo;
    private Label framerateLabel;
    Combo framerateCombo;
    private Group autoResizeGroup;
    private Label maxResolutionLabel;
    Combo maxResolutionCombo;
    Button mod16SizeButton;
    /**
     * Checkbox; its selection state is saved as a boolean next to mod16SizeButton.
     */
    Button totalPixelsButton;

    // Advanced Video Tab
    private TabItem advancedTab;
    private Composite advancedComposite;
    private Group miscGroup;
    private Label bufferSizeLabel;
    /**
     * One of the Misc fields whose text is stored verbatim; crop and padding fields below behave
     * the same way.
     */
    Text bufferSizeText;
    private Label minimumBitrateLabel;
    Text minimumBitrateText;
    private Label maximumBitrateLabel;
    Text maximumBitrateText;
    private Label keyframeIntervalLabel;
    Text keyframeIntervalText;
    private Label threadsLabel;
    Text threadsText;
    Button cabacButton;
    Button deinterlaceButton;
    private Group cropGroup;
    private Label cropTopLabel;
    Text cropTopText;
    private Label cropBottomLabel;
    Text cropBottomText;
    private Label cropLeftLabel;
    Text cropLeftText;
    private Label cropRightLabel;
    Text cropRightText;
    private Group paddingGroup;
    private Label paddingTopLabel;
    Text paddingTopText;
    private Label paddingBottomLabel;
    Text paddingBottomText;
    private Label paddingLeftLabel;
    Text paddingLeftText;
    private Label paddingRightLabel;
    Text paddingRightText;
    private Group additionalCliGroup;
    /**
     * Multi-line field whose whole text, including line breaks, is saved as one string.
     */
    Text additionalCliText;
    private Group firstPassGroup;
    Text firstPassText;
    private Group secondPassGroup;
    Text secondPassText;

    // Audio Tab
    private TabItem audioTab;
    private Composite audioComposite;
    private Group audioPropertiesGroup;
    private Label audioCodecLabel;
    Combo audioCodecCombo;
    private Label audioModeLabel;
    Combo audioModeCombo;
    private Label audioBitrateLabel;
    Combo audioBitrateCombo;
    private Label channelsLabel;
    Combo channelsCombo;
    private Label sampleRateLabel;
    Combo sampleRateCombo;
    private Label volumeLabel;
    /**
     * Volume percentage as typed; nothing checks its range before saving.
     */
    Text volumeText;
    private Group audioAdditionalCliGroup;
    Text audioAdditionalCliText;

    // Buttons
    private Button cancelButton;
    private Button saveButton;
    
    /**
     * Source of option lists and stored values, and target of saves. When it is null,
     * loadProfileValues and the refresh methods return at once and the combos stay empty, but
     * handleClose and saveProfile need it to be non-null.
     */
    ConversionController profileStore;
    /**
     * Passed as the first key to every store call, so all lookups, existence checks and saves
     * happen within this one category.
     */
    String profileCategory;
    /**
     * Name of the profile whose stored values are loaded. In edit mode it identifies the profile
     * to update and lets saveProfile detect a rename; in add mode it still supplies the starting
     * values and is passed to addProfile.
     */
    String originalName;
    /**
     * Consulted only in open, to choose the title and whether the name is cleared; afterwards the
     * shell title carries the mode.
     */
    private boolean addMode;
    /**
     * When true, the name field is made read-only once the stored values are loaded.
     */
    private boolean nameLocked;
    
    /**
     * Stores the arguments first because loadProfileValues, which runs near the end, reads them
     * from the fields. It then builds the widget tree top-down, pre-fills it, shows the shell and
     * pumps events on the calling thread. The call returns only once the shell is disposed, for
     * example by saveProfile after a successful save.
     */
    public final void open (final ConversionController profileStore, final String profileCategory, final String originalName, final boolean addMode, final boolean nameLocked)
    {
    	this.profileStore = profileStore;
    	this.profileCategory = profileCategory;
    	this.originalName = originalName;
    	this.addMode = addMode;
    	this.nameLocked = nameLocked;
    	
        // Display.getDefault returns the existing display or creates one bound to the calling
        // thread, so open has to run on the SWT user-interface thread.
        Display display = Display.getDefault ();
        
        // Both dialog here and self further down alias this, so every dialog. and self. access is
        // the same instance.
        ProfileDialog dialog = this;
        
        // Created without a parent, so it is a top-level window. The two size calls give it an 800
        // by 488 starting size and the same value as a floor.
        dialog.shell = new Shell ();
        // Registered before any child exists and handed this dialog. SWT fires it whenever the
        // shell is destroyed, whether by code or by the user closing the window.
        dialog.shell.addListener (SWT.Dispose, new ProfileDialogDisposeListener (dialog));
        // Two columns: the tab folder spans both, and the Cancel and Save buttons created last
        // take one column each on the bottom row.
        dialog.shell.setLayout (new GridLayout (2, false));
        dialog.shell.setMinimumSize (new Point (800, 488));
        dialog.shell.setSize (800, 488);
        // Placeholder title that is overwritten after loading with "Add Profile" or "Edit
        // Profile"; saveProfile later reads that value.
        dialog.shell.setText ("Add Profile");
        
        dialog.tabFolder = new TabFolder (dialog.shell, SWT.NONE);
        // Grabs all extra space in both directions, so resizing the window grows the tabs while
        // the button row keeps its natural height.
        dialog.tabFolder.setLayoutData (new GridData (SWT.FILL, SWT.FILL, true, true, 2, 1));
        
        // General Tab
        dialog.generalTab = new TabItem (dialog.tabFolder, SWT.NONE);
        dialog.generalTab.setText ("General");
        
        dialog.generalComposite = new Composite (dialog.tabFolder, SWT.NONE);
        // One column, so the General Properties and Encode Time groups stack vertically.
        dialog.generalComposite.setLayout (new GridLayout (1, false));
        dialog.generalTab.setControl (dialog.generalComposite);
        
        dialog.generalPropertiesGroup = new Group (dialog.generalComposite, SWT.NONE);
        GridLayout generalGroupLayout = new GridLayout (2, false);
        dialog.generalPropertiesGroup.setLayout (generalGroupLayout);
        // Grabs extra width only. The Encode Time group below fills its cell without grabbing, so
        // it matches the column width set by this group.
        dialog.generalPropertiesGroup.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        dialog.generalPropertiesGroup.setText ("General Properties");
        
        dialog.nameLabel = new Label (dialog.generalPropertiesGroup, SWT.NONE);
        dialog.nameLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.nameLabel.setText ("Name");
        
        dialog.nameText = new Text (dialog.generalPropertiesGroup, SWT.BORDER);
        dialog.nameText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.encoderLabel = new Label (dialog.generalPropertiesGroup, SWT.NONE);
        dialog.encoderLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.encoderLabel.setText ("Encoder");
        
        dialog.encoderCombo = new Combo (dialog.generalPropertiesGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        dialog.encoderCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        // Second group in the General tab, holding the start position and duration fields.
        dialog.encodeTimeGroup = new Group (dialog.generalComposite, SWT.NONE);
        GridLayout encodeTimeLayout = new GridLayout (2, false);
        dialog.encodeTimeGroup.setLayout (encodeTimeLayout);
        dialog.encodeTimeGroup.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, false, false, 1, 1));
        dialog.encodeTimeGroup.setText ("Encode Time");
        
        dialog.startPositionLabel = new Label (dialog.encodeTimeGroup, SWT.NONE);
        dialog.startPositionLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.startPositionLabel.setText ("Starting Position (s)");
        
        dialog.startPositionText = new Text (dialog.encodeTimeGroup, SWT.BORDER);
        // LEFT alignment with horizontal grab: the cell widens, but the text box keeps its
        // preferred width.
        dialog.startPositionText.setLayoutData (new GridData (SWT.LEFT, SWT.CENTER, true, false, 1, 1));
        
        dialog.encodingDurationLabel = new Label (dialog.encodeTimeGroup, SWT.NONE);
        dialog.encodingDurationLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.encodingDurationLabel.setText ("Encoding Duration (s)");
        
        dialog.encodingDurationText = new Text (dialog.encodeTimeGroup, SWT.BORDER);
        dialog.encodingDurationText.setLayoutData (new GridData (SWT.LEFT, SWT.CENTER, true, false, 1, 1));
        
        // Video Tab
        dialog.videoTab = new TabItem (dialog.tabFolder, SWT.NONE);
        dialog.videoTab.setText ("Video");
        
        dialog.videoComposite = new Composite (dialog.tabFolder, SWT.NONE);
        // A horizontal FillLayout with a single child just makes the nested tab folder fill the
        // whole Video tab.
        dialog.videoComposite.setLayout (new FillLayout (SWT.HORIZONTAL));
        dialog.videoTab.setControl (dialog.videoComposite);
        
        // Nested folder that gives the Video tab its own General and Advanced sub-tabs.
        dialog.videoTabFolder = new TabFolder (dialog.videoComposite, SWT.NONE);
        
        // General Video Tab
        dialog.videoGeneralTab = new TabItem (dialog.videoTabFolder, SWT.NONE);
        dialog.videoGeneralTab.setText ("General");
        
        dialog.videoGeneralComposite = new Composite (dialog.videoTabFolder, SWT.NONE);
        // Splits the sub-tab into two equal-width columns: codec and bitrate on the left,
        // resolution and AutoResize on the right.
        dialog.videoGeneralComposite.setLayout (new FillLayout (SWT.HORIZONTAL));
        dialog.videoGeneralTab.setControl (dialog.videoGeneralComposite);
        
        dialog.codecComposite = new Composite (dialog.videoGeneralComposite, SWT.NONE);
        // Vertical FillLayout gives the Codec and Bitrate groups equal heights, with 5-pixel gaps
        // and margins.
        FillLayout codecCompositeLayout = new FillLayout (SWT.VERTICAL);
        codecCompositeLayout.spacing = 5;
        codecCompositeLayout.marginWidth = 5;
        codecCompositeLayout.marginHeight = 5;
        dialog.codecComposite.setLayout (codecCompositeLayout);
        
        dialog.codecGroup = new Group (dialog.codecComposite, SWT.NONE);
        GridLayout codecGroupLayout = new GridLayout (2, false);
        dialog.codecGroup.setLayout (codecGroupLayout);
        dialog.codecGroup.setText ("Codec");
        
        dialog.videoCodecLabel = new Label (dialog.codecGroup, SWT.NONE);
        dialog.videoCodecLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.videoCodecLabel.setText ("Video Codec");
        
        dialog.videoCodecCombo = new Combo (dialog.codecGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        // Selection changes on the video codec go to a listener that is given this dialog;
        // refreshProfileAndLevel is the shown routine that rebuilds the codec-dependent lists.
        dialog.videoCodecCombo.addSelectionListener (new RefreshProfileAndLevelListener (dialog));
        dialog.videoCodecCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.profileLabel = new Label (dialog.codecGroup, SWT.NONE);
        dialog.profileLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.profileLabel.setText ("Profile");
        
        // Read-only, so a stored profile not offered for the current codec cannot be shown.
        dialog.profileCombo = new Combo (dialog.codecGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        dialog.profileCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.levelLabel = new Label (dialog.codecGroup, SWT.NONE);
        dialog.levelLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.levelLabel.setText ("Level");
        
        dialog.levelCombo = new Combo (dialog.codecGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        // Level changes likewise go to a listener given this dialog; refreshResolutionCombos is
        // the shown routine for the level-dependent lists.
        dialog.levelCombo.addSelectionListener (new RefreshResolutionCombosListener (dialog));
        dialog.levelCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.bitrateGroup = new Group (dialog.codecComposite, SWT.NONE);
        GridLayout bitrateGroupLayout = new GridLayout (2, false);
        dialog.bitrateGroup.setLayout (bitrateGroupLayout);
        dialog.bitrateGroup.setText ("Bitrate");
        
        dialog.modeLabel = new Label (dialog.bitrateGroup, SWT.NONE);
        dialog.modeLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.modeLabel.setText ("Mode");
        
        dialog.modeCombo = new Combo (dialog.bitrateGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        dialog.modeCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.bitrateLabel = new Label (dialog.bitrateGroup, SWT.NONE);
        dialog.bitrateLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.bitrateLabel.setText ("Bitrate (kbps)");
        
        // Created with SWT.NONE, so, unlike the read-only combos, the user can type a bitrate that
        // is not in the list.
        dialog.bitrateCombo = new Combo (dialog.bitrateGroup, SWT.NONE);
        dialog.bitrateCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.resolutionComposite = new Composite (dialog.videoGeneralComposite, SWT.NONE);
        FillLayout resolutionCompositeLayout = new FillLayout (SWT.VERTICAL);
        resolutionCompositeLayout.spacing = 5;
        resolutionCompositeLayout.marginWidth = 5;
        resolutionCompositeLayout.marginHeight = 5;
        dialog.resolutionComposite.setLayout (resolutionCompositeLayout);
        
        dialog.resolutionGroup = new Group (dialog.resolutionComposite, SWT.NONE);
        GridLayout resolutionGroupLayout = new GridLayout (2, false);
        dialog.resolutionGroup.setLayout (resolutionGroupLayout);
        dialog.resolutionGroup.setText ("Resolution");
        
        dialog.widthLabel = new Label (dialog.resolutionGroup, SWT.NONE);
        dialog.widthLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.widthLabel.setText ("Width");
        
        dialog.widthCombo = new Combo (dialog.resolutionGroup, SWT.NONE);
        dialog.widthCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.heightLabel = new Label (dialog.resolutionGroup, SWT.NONE);
        dialog.heightLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.heightLabel.setText ("Height");
        
        dialog.heightCombo = new Combo (dialog.resolutionGroup, SWT.NONE);
        dialog.heightCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.aspectRatioLabel = new Label (dialog.resolutionGroup, SWT.NONE);
        dialog.aspectRatioLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.aspectRatioLabel.setText ("Aspect Ratio");
        
        // Read-only, unlike the width, height and framerate combos around it, which accept typed
        // values.
        dialog.aspectRatioCombo = new Combo (dialog.resolutionGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        dialog.aspectRatioCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.framerateLabel = new Label (dialog.resolutionGroup, SWT.NONE);
        dialog.framerateLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.framerateLabel.setText ("Framerate");
        
        dialog.framerateCombo = new Combo (dialog.resolutionGroup, SWT.NONE);
        dialog.framerateCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.autoResizeGroup = new Group (dialog.resolutionComposite, SWT.NONE);
        GridLayout autoResizeLayout = new GridLayout (2, false);
        dialog.autoResizeGroup.setLayout (autoResizeLayout);
        dialog.autoResizeGroup.setText ("AutoResize");
        
        dialog.maxResolutionLabel = new Label (dialog.autoResizeGroup, SWT.NONE);
        dialog.maxResolutionLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.maxResolutionLabel.setText ("Max Resolution");
        
        dialog.maxResolutionCombo = new Combo (dialog.autoResizeGroup, SWT.NONE);
        dialog.maxResolutionCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        // An empty label fills the left column so the checkbox below lines up under the combo in
        // the right column. The same spacer precedes each checkbox here and in the Misc group.
        new Label (dialog.autoResizeGroup, SWT.NONE);
        
        dialog.mod16SizeButton = new Button (dialog.autoResizeGroup, SWT.CHECK);
        dialog.mod16SizeButton.setText ("Mod16 Size");
        new Label (dialog.autoResizeGroup, SWT.NONE);
        
        dialog.totalPixelsButton = new Button (dialog.autoResizeGroup, SWT.CHECK);
        dialog.totalPixelsButton.setText ("Total Pixels");
        
        // Advanced Video Tab
        dialog.advancedTab = new TabItem (dialog.videoTabFolder, SWT.NONE);
        dialog.advancedTab.setText ("Advanced");
        
        dialog.advancedComposite = new Composite (dialog.videoTabFolder, SWT.NONE);
        // Four columns. Misc takes column one over two rows; Crop, Padding and Additional CLI fill
        // columns two to four of the first row. On the second row, First Pass spans columns two
        // and three and Second Pass takes column four.
        dialog.advancedComposite.setLayout (new GridLayout (4, false));
        dialog.advancedTab.setControl (dialog.advancedComposite);
        
        dialog.miscGroup = new Group (dialog.advancedComposite, SWT.NONE);
        GridLayout miscGroupLayout = new GridLayout (2, false);
        dialog.miscGroup.setLayout (miscGroupLayout);
        // A vertical span of 2 with vertical grab lets Misc run the full height beside both rows.
        dialog.miscGroup.setLayoutData (new GridData (SWT.LEFT, SWT.FILL, false, true, 1, 2));
        dialog.miscGroup.setText ("Misc");
        
        dialog.bufferSizeLabel = new Label (dialog.miscGroup, SWT.NONE);
        dialog.bufferSizeLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.bufferSizeLabel.setText ("Buffer Size");
        
        dialog.bufferSizeText = new Text (dialog.miscGroup, SWT.BORDER);
        dialog.bufferSizeText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.minimumBitrateLabel = new Label (dialog.miscGroup, SWT.NONE);
        dialog.minimumBitrateLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.minimumBitrateLabel.setText ("Minimum Bitrate");
        
        dialog.minimumBitrateText = new Text (dialog.miscGroup, SWT.BORDER);
        dialog.minimumBitrateText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.maximumBitrateLabel = new Label (dialog.miscGroup, SWT.NONE);
        dialog.maximumBitrateLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.maximumBitrateLabel.setText ("Maximum Bitrate");
        
        dialog.maximumBitrateText = new Text (dialog.miscGroup, SWT.BORDER);
        dialog.maximumBitrateText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.keyframeIntervalLabel = new Label (dialog.miscGroup, SWT.NONE);
        dialog.keyframeIntervalLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.keyframeIntervalLabel.setText ("Keyframe Interval");
        
        dialog.keyframeIntervalText = new Text (dialog.miscGroup, SWT.BORDER);
        dialog.keyframeIntervalText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.threadsLabel = new Label (dialog.miscGroup, SWT.NONE);
        dialog.threadsLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.threadsLabel.setText ("Number of Threads");
        
        dialog.threadsText = new Text (dialog.miscGroup, SWT.BORDER);
        dialog.threadsText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        // Spacer that pushes the CABAC checkbox into the right-hand column.
        new Label (dialog.miscGroup, SWT.NONE);
        
        dialog.cabacButton = new Button (dialog.miscGroup, SWT.CHECK);
        dialog.cabacButton.setText ("CABAC");
        new Label (dialog.miscGroup, SWT.NONE);
        
        dialog.deinterlaceButton = new Button (dialog.miscGroup, SWT.CHECK);
        dialog.deinterlaceButton.setText ("Deinterlace");
        
        dialog.cropGroup = new Group (dialog.advancedComposite, SWT.NONE);
        GridLayout cropGroupLayout = new GridLayout (2, false);
        dialog.cropGroup.setLayout (cropGroupLayout);
        dialog.cropGroup.setText ("Crop");
        
        dialog.cropTopLabel = new Label (dialog.cropGroup, SWT.NONE);
        dialog.cropTopLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.cropTopLabel.setText ("Top");
        
        dialog.cropTopText = new Text (dialog.cropGroup, SWT.BORDER);
        dialog.cropTopText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.cropBottomLabel = new Label (dialog.cropGroup, SWT.NONE);
        dialog.cropBottomLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.cropBottomLabel.setText ("Bottom");
        
        dialog.cropBottomText = new Text (dialog.cropGroup, SWT.BORDER);
        dialog.cropBottomText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.cropLeftLabel = new Label (dialog.cropGroup, SWT.NONE);
        dialog.cropLeftLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.cropLeftLabel.setText ("Left");
        
        dialog.cropLeftText = new Text (dialog.cropGroup, SWT.BORDER);
        dialog.cropLeftText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.cropRightLabel = new Label (dialog.cropGroup, SWT.NONE);
        dialog.cropRightLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.cropRightLabel.setText ("Right");
        
        dialog.cropRightText = new Text (dialog.cropGroup, SWT.BORDER);
        dialog.cropRightText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.paddingGroup = new Group (dialog.advancedComposite, SWT.NONE);
        GridLayout paddingGroupLayout = new GridLayout (2, false);
        dialog.paddingGroup.setLayout (paddingGroupLayout);
        dialog.paddingGroup.setText ("Padding");
        
        dialog.paddingTopLabel = new Label (dialog.paddingGroup, SWT.NONE);
        dialog.paddingTopLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.paddingTopLabel.setText ("Top");
        
        dialog.paddingTopText = new Text (dialog.paddingGroup, SWT.BORDER);
        dialog.paddingTopText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.paddingBottomLabel = new Label (dialog.paddingGroup, SWT.NONE);
        dialog.paddingBottomLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.paddingBottomLabel.setText ("Bottom");
        
        dialog.paddingBottomText = new Text (dialog.paddingGroup, SWT.BORDER);
        dialog.paddingBottomText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.paddingLeftLabel = new Label (dialog.paddingGroup, SWT.NONE);
        dialog.paddingLeftLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.paddingLeftLabel.setText ("Left");
        
        dialog.paddingLeftText = new Text (dialog.paddingGroup, SWT.BORDER);
        dialog.paddingLeftText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.paddingRightLabel = new Label (dialog.paddingGroup, SWT.NONE);
        dialog.paddingRightLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.paddingRightLabel.setText ("Right");
        
        dialog.paddingRightText = new Text (dialog.paddingGroup, SWT.BORDER);
        dialog.paddingRightText.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.additionalCliGroup = new Group (dialog.advancedComposite, SWT.NONE);
        FillLayout additionalCliLayout = new FillLayout (SWT.HORIZONTAL);
        additionalCliLayout.marginWidth = 5;
        additionalCliLayout.marginHeight = 5;
        dialog.additionalCliGroup.setLayout (additionalCliLayout);
        dialog.additionalCliGroup.setLayoutData (new GridData (SWT.FILL, SWT.FILL, true, false, 1, 1));
        dialog.additionalCliGroup.setText ("Additional CLI Parameters");
        
        // Multi-line wrapping field with a vertical scroll bar. The group's FillLayout makes it
        // fill the group minus the 5-pixel margins.
        dialog.additionalCliText = new Text (dialog.additionalCliGroup, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.MULTI);
        
        dialog.firstPassGroup = new Group (dialog.advancedComposite, SWT.NONE);
        FillLayout firstPassLayout = new FillLayout (SWT.HORIZONTAL);
        firstPassLayout.marginWidth = 5;
        firstPassLayout.marginHeight = 5;
        dialog.firstPassGroup.setLayout (firstPassLayout);
        // A horizontal span of 2 places this group under Crop and Padding, leaving column four for
        // Second Pass.
        dialog.firstPassGroup.setLayoutData (new GridData (SWT.FILL, SWT.FILL, false, false, 2, 1));
        dialog.firstPassGroup.setText ("First Pass CLI Parameters");
        
        dialog.firstPassText = new Text (dialog.firstPassGroup, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.MULTI);
        
        dialog.secondPassGroup = new Group (dialog.advancedComposite, SWT.NONE);
        FillLayout secondPassLayout = new FillLayout (SWT.HORIZONTAL);
        secondPassLayout.marginWidth = 5;
        secondPassLayout.marginHeight = 5;
        dialog.secondPassGroup.setLayout (secondPassLayout);
        dialog.secondPassGroup.setLayoutData (new GridData (SWT.FILL, SWT.FILL, false, false, 1, 1));
        dialog.secondPassGroup.setText ("Second Pass CLI Parameters");
        
        dialog.secondPassText = new Text (dialog.secondPassGroup, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.MULTI);
        
        // Audio Tab
        dialog.audioTab = new TabItem (dialog.tabFolder, SWT.NONE);
        dialog.audioTab.setText ("Audio");
        
        dialog.audioComposite = new Composite (dialog.tabFolder, SWT.NONE);
        // Splits the Audio tab into two equal columns: properties on the left, extra CLI
        // parameters on the right.
        FillLayout audioCompositeLayout = new FillLayout (SWT.HORIZONTAL);
        audioCompositeLayout.spacing = 5;
        audioCompositeLayout.marginHeight = 5;
        audioCompositeLayout.marginWidth = 5;
        dialog.audioComposite.setLayout (audioCompositeLayout);
        dialog.audioTab.setControl (dialog.audioComposite);
        
        dialog.audioPropertiesGroup = new Group (dialog.audioComposite, SWT.NONE);
        dialog.audioPropertiesGroup.setLayout (new GridLayout (2, false));
        dialog.audioPropertiesGroup.setText ("Audio Properties");
        
        dialog.audioCodecLabel = new Label (dialog.audioPropertiesGroup, SWT.NONE);
        dialog.audioCodecLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.audioCodecLabel.setText ("Codec");
        
        dialog.audioCodecCombo = new Combo (dialog.audioPropertiesGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        // Audio codec selection goes to a listener given this dialog; refreshAudioCombos is the
        // matching shown routine.
        dialog.audioCodecCombo.addSelectionListener (new RefreshAudioCombosListener (dialog));
        dialog.audioCodecCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.audioModeLabel = new Label (dialog.audioPropertiesGroup, SWT.NONE);
        dialog.audioModeLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.audioModeLabel.setText ("Mode");
        
        dialog.audioModeCombo = new Combo (dialog.audioPropertiesGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        dialog.audioModeCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.audioBitrateLabel = new Label (dialog.audioPropertiesGroup, SWT.NONE);
        dialog.audioBitrateLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.audioBitrateLabel.setText ("Bitrate (kbps)");
        
        dialog.audioBitrateCombo = new Combo (dialog.audioPropertiesGroup, SWT.NONE);
        dialog.audioBitrateCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.channelsLabel = new Label (dialog.audioPropertiesGroup, SWT.NONE);
        dialog.channelsLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.channelsLabel.setText ("Channels");
        
        // Read-only. refreshAudioCombos defaults it to its second entry rather than the first.
        dialog.channelsCombo = new Combo (dialog.audioPropertiesGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        dialog.channelsCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.sampleRateLabel = new Label (dialog.audioPropertiesGroup, SWT.NONE);
        dialog.sampleRateLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.sampleRateLabel.setText ("Sample Rate (Hz)");
        
        dialog.sampleRateCombo = new Combo (dialog.audioPropertiesGroup, SWT.NONE);
        dialog.sampleRateCombo.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        dialog.volumeLabel = new Label (dialog.audioPropertiesGroup, SWT.NONE);
        dialog.volumeLabel.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.volumeLabel.setText ("Volume (%)");
        
        dialog.volumeText = new Text (dialog.audioPropertiesGroup, SWT.BORDER);
        dialog.volumeText.setLayoutData (new GridData (SWT.LEFT, SWT.CENTER, true, false, 1, 1));
        
        dialog.audioAdditionalCliGroup = new Group (dialog.audioComposite, SWT.NONE);
        FillLayout audioAdditionalCliLayout = new FillLayout (SWT.HORIZONTAL);
        audioAdditionalCliLayout.marginWidth = 5;
        audioAdditionalCliLayout.marginHeight = 5;
        dialog.audioAdditionalCliGroup.setLayout (audioAdditionalCliLayout);
        dialog.audioAdditionalCliGroup.setText ("Additional CLI Parameters");
        
        // Multi-line field for audio parameters, saved as the last argument of addProfile and
        // updateProfile.
        dialog.audioAdditionalCliText = new Text (dialog.audioAdditionalCliGroup, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.MULTI);
        
        // Buttons
        dialog.cancelButton = new Button (dialog.shell, SWT.NONE);
        // Has no layout data, so it sits in the bottom-left cell with GridLayout's default
        // alignment.
        dialog.cancelButton.addSelectionListener (new ProfileCancelListener (dialog));
        dialog.cancelButton.setText ("Cancel");
        
        dialog.saveButton = new Button (dialog.shell, SWT.NONE);
        dialog.saveButton.addSelectionListener (new ProfileSaveListener (dialog));
        // RIGHT alignment in the second column puts Save at the lower right corner.
        dialog.saveButton.setLayoutData (new GridData (SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        dialog.saveButton.setText ("Save");
        
        ProfileDialog self = this;
        
        // Pre-populate the UI
	    if (this.addMode) {
	    	// Both branches load stored values first. In add mode the values of originalName
	    	// become the starting point and only the name is cleared, so a new profile starts as a
	    	// copy apart from its name.
	    	self.loadProfileValues ();
        	// The title written here is the only record of the mode that saveProfile consults.
        	self.shell.setText ("Add Profile");
        	self.nameText.setText ("");
        } else {
        	self.loadProfileValues ();
        	self.shell.setText ("Edit Profile");
        }
	    
	    if (self.nameLocked) {
	    	// setEditable(false) keeps the text visible and selectable but blocks typing, so the
	    	// name reaching saveProfile is the one set above.
	    	self.nameText.setEditable (false);
	    }
        
        // Open first, then lay out, so children are positioned against the opened size.
        shell.open ();
        shell.layout ();
        // The usual SWT loop: readAndDispatch handles one pending event and returns false when the
        // queue is empty, and sleep then waits for the next one. The loop ends only when the shell
        // is disposed.
        while (! shell.isDisposed ())
        {
            if (! display.readAndDispatch ())
                display.sleep ();
        }
    }
    
    /**
     * Clears profile and level, asks the store to reload them for the current category and video
     * codec text, and picks the first entry where none is selected. It then rebuilds the
     * level-dependent lists, since the level has just been reset. It does nothing when
     * profileStore is null.
     */
    final void refreshProfileAndLevel () {
    	if (this.profileStore == null) return;
    	
    	// Clearing first means that after the load call the lists hold only what the store
    	// supplied for this codec, with nothing left over from the previous one.
    	this.profileCombo.removeAll ();
    	this.levelCombo.removeAll ();
    	
    	this.profileStore.loadProfilesAndLevels (this.profileCategory, this.videoCodecCombo.getText ());
    	
    	// After removeAll the selection index is -1, so this branch is skipped only when the load
    	// call itself made a selection. SWT ignores select(0) on an empty list, which leaves the
    	// combo blank.
    	if (this.profileCombo.getSelectionIndex () == -1) {
    		this.profileCombo.select (0);
    	}
    	
    	if (this.levelCombo.getSelectionIndex () == -1) {
    		this.levelCombo.select (0);
    	}
    	
    	// Must come last, because loadVideoOptions keys on levelCombo's text, which was just reset
    	// to the first level or to whatever the load chose.
    	this.refreshResolutionCombos ();
    }
    
    /**
     * Rebuilds the bitrate mode, bitrate, width, height, aspect ratio, framerate and
     * max-resolution lists for the current codec and level, then fills defaults where the store
     * left no selection. SWT's removeAll also clears an editable combo's text, so values typed
     * there are lost.
     */
    final void refreshResolutionCombos () {
    	if (this.profileStore == null) return;
    	
    	this.modeCombo.removeAll ();
        this.bitrateCombo.removeAll ();
        this.widthCombo.removeAll ();
        this.heightCombo.removeAll ();
        this.aspectRatioCombo.removeAll ();
        this.framerateCombo.removeAll ();
        this.maxResolutionCombo.removeAll ();
    	
    	this.profileStore.loadVideoOptions (this.profileCategory, this.videoCodecCombo.getText (), this.levelCombo.getText ());
    	
    	if (this.modeCombo.getSelectionIndex () == -1) {
    		this.modeCombo.select (0);
    	}
    	
    	// SWT's setText on an editable combo sets its text whether or not the list contains that
    	// value. The bitrate therefore shows "768" even when the store offers no such entry.
    	if (this.bitrateCombo.getSelectionIndex () == -1) {
    		this.bitrateCombo.setText ("768");
    	}
    	
    	if (this.widthCombo.getSelectionIndex () == -1) {
    		this.widthCombo.select (0);
    	}
    	
    	if (this.heightCombo.getSelectionIndex () == -1) {
    		this.heightCombo.select (0);
    	}
    	
    	if (this.aspectRatioCombo.getSelectionIndex () == -1) {
    		this.aspectRatioCombo.select (0);
    	}
    	
    	if (this.framerateCombo.getSelectionIndex () == -1) {
    		// The editable framerate combo likewise defaults to the typed text "Original" instead
    		// of a list index.
    		this.framerateCombo.setText ("Original");
    	}
    	
    	// Max resolution, unlike bitrate and framerate, defaults to its first list entry.
    	if (this.maxResolutionCombo.getSelectionIndex () == -1) {
    		this.maxResolutionCombo.select (0);
    	}
    }
    
    /**
     * Same clear, load and default pattern for the audio mode, bitrate, channels and sample-rate
     * lists. The load is keyed on the category, the video codec text and the audio codec text, so
     * the options depend on both codecs at the moment of the call.
     */
    final void refreshAudioCombos () {
    	if (this.profileStore == null) return;
    	
    	this.audioModeCombo.removeAll ();
        this.audioBitrateCombo.removeAll ();
        this.channelsCombo.removeAll ();
        this.sampleRateCombo.removeAll ();
    	
    	this.profileStore.loadAudioOptions (this.profileCategory, this.videoCodecCombo.getText (), this.audioCodecCombo.getText ());
    	
    	if (this.audioModeCombo.getSelectionIndex () == -1) {
    		this.audioModeCombo.select (0);
    	}
    	
    	if (this.audioBitrateCombo.getSelectionIndex () == -1) {
    		// Audio bitrate defaults to the typed text "128", in the same way video bitrate
    		// defaults to "768".
    		this.audioBitrateCombo.setText ("128");
    	}
    	
    	if (this.channelsCombo.getSelectionIndex () == -1) {
    		// Index 1, the second entry, is the default channel choice. With fewer than two
    		// entries SWT ignores the call and the combo stays blank.
    		this.channelsCombo.select (1);
    	}
    	
    	if (this.sampleRateCombo.getSelectionIndex () == -1) {
    		this.sampleRateCombo.setText ("Original");
    	}
    }
    
    /**
     * Loads the encoder and codec lists, then copies the stored values of originalName within
     * profileCategory into every widget, each from its own store getter. A list must be loaded
     * before a read-only combo's text is set, and each refresh must run after the key it reads and
     * before the values that belong to it. It does nothing when profileStore is null.
     */
    private void loadProfileValues () {
    	if (this.profileStore == null) return;
    	
		// Unlike the two codec loads, the encoder load takes no category.
		this.profileStore.loadEncoders ();
		this.profileStore.loadVideoCodecs (this.profileCategory);
		this.profileStore.loadAudioCodecs (this.profileCategory);
		
		// Shows originalName in the name field; in add mode open clears it again right after this
		// method returns.
		this.nameText.setText (this.originalName);
        this.encoderCombo.setText (this.profileStore.getJobName (this.profileCategory, this.originalName));
        this.startPositionText.setText (this.profileStore.getJobWidth (this.profileCategory, this.originalName));
        this.encodingDurationText.setText (this.profileStore.getJobHeight (this.profileCategory, this.originalName));
		// Set before refreshProfileAndLevel, so the profile and level lists are built for this
		// profile's codec.
		this.videoCodecCombo.setText (this.profileStore.getJobCodec (this.profileCategory, this.originalName));
		// This also runs refreshResolutionCombos once with the first level; the defaults it picks
		// are overwritten below.
		this.refreshProfileAndLevel ();
        this.profileCombo.setText (this.profileStore.getJobFormat (this.profileCategory, this.originalName));
        // With the stored level in place, the level-dependent lists are rebuilt a second time, now
        // for the right level, before the stored bitrate and resolution values are applied.
        this.levelCombo.setText (this.profileStore.getJobPath (this.profileCategory, this.originalName));
        this.refreshResolutionCombos ();
        // Each following setText replaces a default chosen by refreshResolutionCombos. On a
        // read-only combo, a stored value missing from the new list is ignored and the default
        // stays.
        this.modeCombo.setText (this.profileStore.getJobTitle (this.profileCategory, this.originalName));
        this.bitrateCombo.setText (this.profileStore.getJobBitrate (this.profileCategory, this.originalName));
        this.widthCombo.setText (this.profileStore.getJobCrop (this.profileCategory, this.originalName));
        this.heightCombo.setText (this.profileStore.getJobPadding (this.profileCategory, this.originalName));
        this.aspectRatioCombo.setText (this.profileStore.getJobSubtitle (this.profileCategory, this.originalName));
        this.framerateCombo.setText (this.profileStore.getJobScale (this.profileCategory, this.originalName));
        this.maxResolutionCombo.setText (this.profileStore.getJobLanguage (this.profileCategory, this.originalName));
        // Checkbox states come from boolean getters; all other widgets take strings.
        this.mod16SizeButton.setSelection (this.profileStore.isJobEnabled (this.profileCategory, this.originalName));
        this.totalPixelsButton.setSelection (this.profileStore.isJobChecked (this.profileCategory, this.originalName));
        this.cropTopText.setText (this.profileStore.getJobDelay (this.profileCategory, this.originalName));
        this.cropBottomText.setText (this.profileStore.getJobStart (this.profileCategory, this.originalName));
        this.cropLeftText.setText (this.profileStore.getJobEnd (this.profileCategory, this.originalName));
        this.cropRightText.setText (this.profileStore.getJobCount (this.profileCategory, this.originalName));
        this.paddingTopText.setText (this.profileStore.getJobIndex (this.profileCategory, this.originalName));
        this.paddingBottomText.setText (this.profileStore.getJobDuration (this.profileCategory, this.originalName));
        this.paddingLeftText.setText (this.profileStore.getJobOffset (this.profileCategory, this.originalName));
        this.paddingRightText.setText (this.profileStore.getJobLimitValue (this.profileCategory, this.originalName));
        this.additionalCliText.setText (this.profileStore.getJobTag (this.profileCategory, this.originalName));
        this.firstPassText.setText (this.profileStore.getJobComment (this.profileCategory, this.originalName));
        this.secondPassText.setText (this.profileStore.getJobNote (this.profileCategory, this.originalName));
        this.bufferSizeText.setText (this.profileStore.getJobSample (this.profileCategory, this.originalName));
        this.minimumBitrateText.setText (this.profileStore.getJobDepth (this.profileCategory, this.originalName));
        this.maximumBitrateText.setText (this.profileStore.getJobFps (this.profileCategory, this.originalName));
        this.keyframeIntervalText.setText (this.profileStore.getJobKeyframeInterval (this.profileCategory, this.originalName));
        deinterlaceButton.setSelection (this.profileStore.isJobReady (this.profileCategory, this.originalName));
        this.threadsText.setText (this.profileStore.getJobAudioTracks (this.profileCategory, this.originalName));
        cabacButton.setSelection (this.profileStore.isJobMuted (this.profileCategory, this.originalName));
        // Set before refreshAudioCombos so the audio lists match it. The video codec was already
        // set above, and loadAudioOptions reads it as well.
        this.audioCodecCombo.setText (this.profileStore.getJobSourcePath (this.profileCategory, this.originalName));
        this.refreshAudioCombos ();
        // Stored audio values now overwrite the defaults picked by refreshAudioCombos.
        this.audioModeCombo.setText (this.profileStore.getJobOutputPath (this.profileCategory, this.originalName));
        this.audioBitrateCombo.setText (this.profileStore.getJobSize (this.profileCategory, this.originalName));
        this.channelsCombo.setText (this.profileStore.getJobChannelMode (this.profileCategory, this.originalName));
        this.sampleRateCombo.setText (this.profileStore.getJobSampleRate (this.profileCategory, this.originalName));
        this.volumeText.setText (this.profileStore.getJobPriority (this.profileCategory, this.originalName));
        this.audioAdditionalCliText.setText (this.profileStore.getJobStatus (this.profileCategory, this.originalName));
    }
    
    /**
     * Appends one entry at the end of the encoder list. Combo.add keeps duplicates, so adding the
     * same string twice lists it twice.
     */
    public final void addEncoder (final String encoder) {
    	encoderCombo.add (encoder);
    }
    
    /**
     * The add* methods are the only shown code that puts items into the combos, so their entries
     * are what the refresh methods' select(0) and select(1) choose from.
     */
    public final void addVideoCodec (final String videoCodec) {
    	videoCodecCombo.add (videoCodec);
    }
    
    /**
     * Appends a profile; refreshProfileAndLevel clears this list before each reload.
     */
    public final void addProfile (final String profile) {
    	profileCombo.add (profile);
    }
    
    public final void addLevel (final String level) {
    	levelCombo.add (level);
    }
    
    public final void addBitrateMode (final String bitrateMode) {
    	modeCombo.add (bitrateMode);
    }
    
    /**
     * Appends to the editable bitrate list; typed text in that combo is independent of these
     * entries.
     */
    public final void addBitrate (final String bitrate) {
    	bitrateCombo.add (bitrate);
    }
    
    public final void addWidth (final String width) {
    	widthCombo.add (width);
    }
    
    public final void addHeight (final String height) {
    	heightCombo.add (height);
    }
    
    public final void addAspectRatio (final String aspectRatio) {
    	aspectRatioCombo.add (aspectRatio);
    }
    
    public final void addFramerate (final String framerate) {
    	framerateCombo.add (framerate);
    }
    
    public final void addMaxResolution (final String maxResolution) {
    	maxResolutionCombo.add (maxResolution);
    }
    
    /**
     * Audio codecs are appended alongside the video codecs that loadProfileValues asks for.
     */
    public final void addAudioCodec (final String audioCodec) {
    	audioCodecCombo.add (audioCodec);
    }
    
    public final void addAudioMode (final String audioMode) {
    	audioModeCombo.add (audioMode);
    }
    
    public final void addAudioBitrate (final String audioBitrate) {
    	audioBitrateCombo.add (audioBitrate);
    }
    
    /**
     * Entries added here decide what index 1 in refreshAudioCombos refers to.
     */
    public final void addChannels (final String channels) {
    	channelsCombo.add (channels);
    }
    
    public final void addSampleRate (final String sampleRate) {
    	sampleRateCombo.add (sampleRate);
    }
    
    /**
     * Tells the store the dialog is closing; profileStore must be non-null here.
     */
    final void handleClose () {
    	this.profileStore.profileDialogClosed ();
    }
    
    // Validates the entered values and stores the profile, closing the dialog on success
    final void saveProfile () {
    	// Every branch below assigns valid, so it is always set before the check that decides
    	// whether to save and close.
    	boolean valid;
    	
    	// Because && binds tighter than ||, the name passes if this is an edit that keeps the
    	// original name, or if no profile of that name exists in the category. Example: editing
    	// "HQ" and keeping "HQ" passes despite the clash; renaming it to an existing "LQ" fails;
    	// adding "HQ" when "HQ" exists fails because the title is "Add Profile".
    	if (! this.shell.getText ().equals ("Add Profile") && this.originalName.equals (this.nameText.getText ())
    			|| ! this.profileStore.profileExists (this.profileCategory, this.nameText.getText ())) {
    		// Rejects exactly one of width and height being "Auto". Width "Auto" with height "720"
    		// fails, while both "Auto" or neither passes this test.
    		if (this.widthCombo.getText ().equals ("Auto") && ! this.heightCombo.getText ().equals ("Auto")
    				|| ! this.widthCombo.getText ().equals ("Auto") && this.heightCombo.getText ().equals ("Auto")) {
    			MessageBox box = new MessageBox (this.shell, SWT.ICON_WARNING | SWT.OK);
    			box.setText ("Cannot Add/Edit Profile");
    			box.setMessage ("To use AutoResize, the Resolution Width and Height must both be set to Auto.\nTo turn off AutoResize, the Resolution Width and Height must both be set to something other than Auto.");
    			box.open ();
    			valid = false;
    		} else if (this.widthCombo.getText ().equals ("Original") && ! this.heightCombo.getText ().equals ("Original")
    				|| ! this.widthCombo.getText ().equals ("Original") && this.heightCombo.getText ().equals ("Original")) {
    			// Reached only after the Auto test passes. Width "Original" with height "Auto" has
    			// already failed above, so this catches pairs such as "Original" with "720".
    			MessageBox box = new MessageBox (this.shell, SWT.ICON_WARNING | SWT.OK);
    			box.setText ("Cannot Add/Edit Profile");
    			box.setMessage ("To use the input video resolution, the Resolution Width and Height must both be set to Original.\nTo use a custom resolution, the Resolution Width and Height must both be set to something other than Original.");
    			box.open ();
    			valid = false;
    		} else {
    			// No other field is checked: crop, padding, bitrate, volume and the other texts go
    			// to the store as typed.
    			valid = true;
    		}
    	} else {
    		// Reached when the name belongs to another profile in this category, in either mode.
    		MessageBox box = new MessageBox (this.shell, SWT.ICON_WARNING | SWT.OK);
    		box.setText ("Cannot Add/Edit Profile");
    		box.setMessage ("A Profile with that name already exists. Please choose another name.");
    		box.open ();
    		valid = false;
    	}
    	
    	// An invalid entry only shows a warning and leaves the dialog open with every value
    	// intact, so the user can correct it and press Save again.
    	if (valid) {
    		// The mode is read back from the title set in open, not from the addMode field.
    		if (this.shell.getText ().equals ("Add Profile")) {
    			// The arguments follow a fixed positional order shared with updateProfile. Several
    			// positions receive literal "0" or false instead of widget values, so those fields
    			// get these constants on every save. originalName is passed even when adding.
    			this.profileStore.addProfile (this.profileCategory, this.originalName, this.nameText.getText (), this.encoderCombo.getText (),
    					this.startPositionText.getText (), this.encodingDurationText.getText (), this.videoCodecCombo.getText (),
    					this.profileCombo.getText (), this.levelCombo.getText (), this.modeCombo.getText (), this.bitrateCombo.getText (),
    					"0", "0", this.widthCombo.getText (), this.heightCombo.getText (), this.aspectRatioCombo.getText (),
    					this.framerateCombo.getText (), this.maxResolutionCombo.getText (), this.mod16SizeButton.getSelection (),
    					this.totalPixelsButton.getSelection (), this.cropTopText.getText (), this.cropBottomText.getText (),
    					this.cropLeftText.getText (), this.cropRightText.getText (), this.paddingTopText.getText (),
    					this.paddingBottomText.getText (), this.paddingLeftText.getText (), this.paddingRightText.getText (),
    					this.additionalCliText.getText (), this.firstPassText.getText (), this.secondPassText.getText (),
    					false, false, "0", false, "0", false, this.bufferSizeText.getText (), this.minimumBitrateText.getText (),
    					this.maximumBitrateText.getText (), this.keyframeIntervalText.getText (), this.deinterlaceButton.getSelection (),
    					this.threadsText.getText (), this.cabacButton.getSelection (), false, this.audioCodecCombo.getText (),
    					this.audioModeCombo.getText (), this.audioBitrateCombo.getText (), this.channelsCombo.getText (),
    					this.sampleRateCombo.getText (), this.volumeText.getText (), this.audioAdditionalCliText.getText ());
    			// The store is told the new profile's name once the add call has returned.
    			this.profileStore.profileAdded (this.nameText.getText ());
    		} else {
    			// Takes the same arguments as addProfile, with originalName identifying which
    			// stored profile is replaced.
    			this.profileStore.updateProfile (this.profileCategory, this.originalName, this.nameText.getText (), this.encoderCombo.getText (),
    					this.startPositionText.getText (), this.encodingDurationText.getText (), this.videoCodecCombo.getText (),
    					this.profileCombo.getText (), this.levelCombo.getText (), this.modeCombo.getText (), this.bitrateCombo.getText (),
    					"0", "0", this.widthCombo.getText (), this.heightCombo.getText (), this.aspectRatioCombo.getText (),
    					this.framerateCombo.getText (), this.maxResolutionCombo.getText (), this.mod16SizeButton.getSelection (),
    					this.totalPixelsButton.getSelection (), this.cropTopText.getText (), this.cropBottomText.getText (),
    					this.cropLeftText.getText (), this.cropRightText.getText (), this.paddingTopText.getText (),
    					this.paddingBottomText.getText (), this.paddingLeftText.getText (), this.paddingRightText.getText (),
    					this.additionalCliText.getText (), this.firstPassText.getText (), this.secondPassText.getText (),
    					false, false, "0", false, "0", false, this.bufferSizeText.getText (), this.minimumBitrateText.getText (),
    					this.maximumBitrateText.getText (), this.keyframeIntervalText.getText (), this.deinterlaceButton.getSelection (),
    					this.threadsText.getText (), this.cabacButton.getSelection (), false, this.audioCodecCombo.getText (),
    					this.audioModeCombo.getText (), this.audioBitrateCombo.getText (), this.channelsCombo.getText (),
    					this.sampleRateCombo.getText (), this.volumeText.getText (), this.audioAdditionalCliText.getText ());
    			// A rename is reported only when the name changed, so an edit that keeps the name
    			// sends no notification.
    			if (! this.originalName.equals (this.nameText.getText ())) {
    				this.profileStore.profileRenamed (this.nameText.getText ());
    			}
    		}
    		// Disposing the shell fires the dispose listener and ends the event loop in open,
    		// which then returns to its caller.
    		this.shell.dispose ();
    	}
    }
}
