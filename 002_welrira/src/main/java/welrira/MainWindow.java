/*
 * Builds and runs the converter's main SWT window. It holds a top-level tab folder with four
 * pages: Home, an embedded browser with an About box; Convert, a browser-driven wizard above
 * Normal, Power and Troubleshoot forms; Progress, conversion statistics and a job queue list; and
 * Settings, with profiles, defaults, interface options and a console. open() creates every widget,
 * fills the fixed combos, creates a ConversionController that is handed this window, and then runs
 * the event loop until the shell is disposed. Public setters such as addDevice, setProgress and
 * addQueueItem push data into widgets that are kept as fields, so the state is shared through
 * them. Pages loaded in the two browsers steer the interface through their titles. The Settings,
 * Power and Defaults profile combos are kept in step by addProfileEntry, renameProfile and
 * removeProfile.
 */
package welrira;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

import welrira.control.ConversionController;
import welrira.control.DeviceCatalog;

public final class MainWindow {

    /**
     * Sent as the version query parameter with every page either browser loads, and shown in the
     * About box, so changing it changes what the remote pages receive.
     */
    private static final String VERSION = "6.00";
    /**
     * Shell title until checkStartup swaps in a device-specific title. onHomeTitleChanged compares
     * against its own copy of this literal, so editing this constant does not change that check.
     */
    private static final String DEFAULT_TITLE = "Welrira Converter";
    /**
     * Base address for every page loaded into convertBrowser. Each URL is built as this base, then
     * the deviceKey() segment, then a page path and a query.
     */
    private static final String WIZARD_URL = "http://www.vendor.example/software/videoconverter5/";
    /**
     * Base address for pages in homeBrowser. It currently holds the same value as WIZARD_URL but
     * is kept separate, so the two sets of pages can point elsewhere independently.
     */
    private static final String HOME_URL = "http://www.vendor.example/software/videoconverter5/";
    /**
     * Used only to assemble the About text; the multi-line Text widget gets CRLF breaks, and
     * LONG_BREAK leaves one blank line between paragraphs.
     */
    private static final String SHORT_BREAK = "\r\n";
    private static final String LONG_BREAK = "\r\n\r\n";

    /**
     * Set in open() and returned by getDisplay(); it stays null until open() runs.
     */
    private Display display;
    protected Shell shell;
    /**
     * Top-level folder. Code decides which page is showing by comparing getSelection()[0] with
     * homeTab, convertTab or progressTab.
     */
    TabFolder tabFolder;
    TabItem homeTab;
    Composite homeComposite;
    TabItem convertTab;
    private Composite convertComposite;
    TabItem progressTab;
    private Composite progressComposite;
    private TabItem settingsTab;
    private TabFolder settingsTabFolder;
    private TabItem converterTab;
    private Composite converterComposite;
    private TabItem uiTab;
    private Composite uiComposite;
    private TabItem consoleTab;
    private Composite consoleComposite;
    private Button homeBackButton;
    private Button homeForwardButton;
    private Button homeReloadButton;
    private Button homeHelpButton;
    private Button homeHomeButton;
    /**
     * Disposed for good when the home page reports the title "Welrira Converter"; aboutRemoved
     * records that this has happened.
     */
    Group aboutGroup;
    private Label versionLabel;
    private Label mustConnectLabel;
    private Label internetLabel;
    private Label helpFeatureLabel;
    private Text aboutText;
    /**
     * Home page browser. Its title listener feeds onHomeTitleChanged, which treats certain titles
     * as commands.
     */
    Browser homeBrowser;
    /**
     * Wizard browser on the Convert tab. Its titles drive onConvertTitleChanged, and its current
     * URL supplies the wizard choices at the final Normal step.
     */
    Browser convertBrowser;
    private Button convertBackButton;
    private Button convertForwardButton;
    private Button convertReloadButton;
    private Button convertNewFileButton;
    /**
     * Holds the Normal, Power and Troubleshoot tabs. Several methods act only when a particular
     * one of these tabs is selected.
     */
    TabFolder convertModeFolder;
    TabItem normalTab;
    private Composite normalComposite;
    TabItem powerTab;
    private Composite powerComposite;
    private TabItem troubleshootTab;
    private Composite troubleshootComposite;
    private Label syncLabel;
    private Label testVideoLabel;
    /**
     * Troubleshoot options read by saveWizardProfile: the sync choice changes the extra options
     * and the frame rate, and the test-video choice sets the encoded length.
     */
    Combo syncCombo;
    Combo testVideoCombo;
    private Label powerFileLabel;
    private Label powerOutputLabel;
    private Label powerTitleLabel;
    private Label powerDeviceLabel;
    private Label powerProfileLabel;
    Text powerFileText;
    private Button powerSelectFileButton;
    private Button oneClickButton;
    Text powerOutputText;
    Text powerTitleText;
    Combo powerDeviceCombo;
    Combo powerProfileCombo;
    private Button powerBrowseButton;
    private Button addToQueueButton;
    private Button powerStartButton;
    private Label normalStep1Label;
    private Label normalStep2Label;
    private Label normalStep3Label;
    private Label normalFileLabel;
    private Label normalOutputLabel;
    Text normalFileText;
    private Button normalSelectFileButton;
    Text normalOutputText;
    private Button normalBrowseButton;
    private Label normalTitleLabel;
    Text normalTitleText;
    private Label finalStepLabel;
    private Button startConvertingButton;
    private Group progressGroup;
    private Group queueGroup;
    private Label statusLabel;
    private ProgressBar progressBar;
    private Label completedLabel;
    private Label percentLabel;
    private Label timeRemainingLabel;
    private Label timeRemainingValue;
    private Button cancelButton;
    private Label passLabel;
    private Label passValue;
    private Label timeElapsedLabel;
    private Label timeElapsedValue;
    private Label filesizeLabel;
    private Label filesizeValue;
    private Label bitrateLabel;
    private Label bitrateValue;
    private Label frameLabel;
    private Label frameValue;
    private Label totalFramesLabel;
    private Label totalFramesValue;
    private Label processedLabel;
    private Label processedValue;
    private Label videoLengthLabel;
    private Label videoLengthValue;
    /**
     * Rows mirror the controller's job queue index for index. Move and remove operations change a
     * row and pass the same index to the controller, so both orders stay aligned.
     */
    List queueList;
    Button moveUpButton;
    Button moveDownButton;
    Button removeButton;
    private Button enableConsoleButton;
    private Button clearConsoleButton;
    /**
     * Console output area, written only through appendConsole and appendConsoleBold and only while
     * the Enable Console checkbox is ticked.
     */
    StyledText consoleText;
    private Group profilesGroup;
    private Label profileDeviceLabel;
    /**
     * One of three device combos, with powerDeviceCombo and defaultDeviceCombo, that addDevice
     * fills with the same names in the same order.
     */
    Combo profileDeviceCombo;
    private Button newProfileButton;
    private Label profileLabel;
    Combo profileCombo;
    private Button removeProfileButton;
    private Button editProfileButton;
    private Label defaultOutputLabel;
    private Label defaultDeviceLabel;
    private Label defaultProfileLabel;
    private Label deviceDirLabel;
    Text defaultOutputText;
    private Button defaultOutputBrowse;
    /**
     * The default device chosen here also supplies deviceKey(), so it decides which device's pages
     * load in both browsers.
     */
    Combo defaultDeviceCombo;
    Combo defaultProfileCombo;
    Text deviceDirText;
    private Button deviceDirBrowse;
    /**
     * Checkbox whose state is passed as the sixth argument of every saveSettings call.
     */
    Button itunesButton;
    private Group pspGroup;
    private Label firmwareLabel;
    private Label videoNumberLabel;
    /**
     * Read-only list of version strings from initCombos. saveWizardProfile parses the selected
     * text as a double.
     */
    Combo firmwareCombo;
    Text videoNumberText;
    private Group convertUiGroup;
    private Label normalStepsLabel;
    private Label conversionModeLabel;
    Combo normalStepsCombo;
    Combo conversionModeCombo;
    private Button converterSaveButton;
    private Button uiSaveButton;
    /**
     * Created in open() only after every widget exists, because it is given this window. The
     * refresh methods check for null so they do nothing before then.
     */
    ConversionController controller;
    /**
     * True while a ProfileDialog opened by newProfile or editProfile is showing.
     * clearProfileDialog resets it, which allows another dialog to open.
     */
    boolean profileDialogOpen;
    /**
     * Set once the About box is disposed. Afterwards the power start actions no longer switch to
     * the Progress tab.
     */
    boolean aboutRemoved;

    /**
     * Builds the whole widget tree in tab order, initialises combos, the controller and the About
     * text, then checks startup and blocks in the event loop. It returns only once the shell is
     * disposed, and the args parameter is not read.
     */
    public final void open(String[] args) {
        display = Display.getDefault();

        shell = new Shell();
        // The dispose listener is given this window so it can reach window state while the shell
        // closes.
        shell.addListener(SWT.Dispose, new SaveWindowStateListener(this));

        // The minimum size equals the starting size of 800 by 536, so the window can grow but
        // never shrink below the size it opens at.
        shell.setMinimumSize(new Point(800, 536));
        shell.setLayout(new FillLayout(SWT.HORIZONTAL));
        shell.setSize(800, 536);
        shell.setText(DEFAULT_TITLE);

        // The tab folder is the shell's only child, so the FillLayout stretches it over the whole
        // client area.
        tabFolder = new TabFolder(shell, SWT.NONE);
        tabFolder.addSelectionListener(new MainTabListener(this));

        homeTab = new TabItem(tabFolder, SWT.NONE);
        homeTab.setText("Home");

        homeComposite = new Composite(tabFolder, SWT.NONE);
        // Five columns: the first row holds the five navigation buttons, and the About group and
        // the browser below each span all five columns.
        GridLayout homeLayout = new GridLayout(5, false);
        homeLayout.marginWidth = 0;
        homeLayout.marginTop = 5;
        homeLayout.marginHeight = 0;
        homeLayout.verticalSpacing = 0;
        homeComposite.setLayout(homeLayout);
        homeTab.setControl(homeComposite);

        homeBackButton = new Button(homeComposite, SWT.NONE);
        homeBackButton.addSelectionListener(new HomeBackListener(this));
        homeBackButton.setText("Back");

        homeForwardButton = new Button(homeComposite, SWT.NONE);
        homeForwardButton.addSelectionListener(new HomeForwardListener(this));
        homeForwardButton.setText("Forward");

        homeReloadButton = new Button(homeComposite, SWT.NONE);
        homeReloadButton.addSelectionListener(new HomeReloadListener(this));
        homeReloadButton.setText("Reload");

        homeHelpButton = new Button(homeComposite, SWT.NONE);
        homeHelpButton.addSelectionListener(new ShowHelpListener(this));
        homeHelpButton.setText("Help");

        homeHomeButton = new Button(homeComposite, SWT.NONE);
        homeHomeButton.addSelectionListener(new ShowHomeListener(this));
        // Right-aligns the Home button in the last column, apart from the Back, Forward, Reload
        // and Help buttons.
        homeHomeButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        homeHomeButton.setText("Home");

        aboutGroup = new Group(homeComposite, SWT.NONE);
        aboutGroup.setLayout(new GridLayout(2, false));
        aboutGroup.setText("About");
        aboutGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 5, 1));

        versionLabel = new Label(aboutGroup, SWT.NONE);
        versionLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        versionLabel.setText("Version: ");

        // In the About group's two-column grid this read-only text sits in column 2 and spans four
        // rows. The version label and the three connection-notice labels stack in column 1 beside
        // it.
        aboutText = new Text(aboutGroup, SWT.BORDER | SWT.READ_ONLY | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
        aboutText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 4));

        mustConnectLabel = new Label(aboutGroup, SWT.NONE);
        mustConnectLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        mustConnectLabel.setText("You must be connected");

        internetLabel = new Label(aboutGroup, SWT.NONE);
        internetLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        internetLabel.setText("to the internet to use");

        helpFeatureLabel = new Label(aboutGroup, SWT.NONE);
        helpFeatureLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
        helpFeatureLabel.setText("the Help feature.");

        // Grabs both directions, so the page takes all space below the buttons and the About box;
        // once the About group is disposed and the composite re-laid out, it takes that space too.
        homeBrowser = new Browser(homeComposite, SWT.NONE);
        homeBrowser.addTitleListener(new HomeTitleListener(this));
        homeBrowser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 5, 1));

        convertTab = new TabItem(tabFolder, SWT.NONE);
        convertTab.setText("Convert");

        convertComposite = new Composite(tabFolder, SWT.NONE);
        // Four columns: the wizard browser spans the first row, the four navigation buttons fill
        // the second, and the mode folder spans the third.
        GridLayout convertLayout = new GridLayout(4, false);
        convertLayout.verticalSpacing = 0;
        convertLayout.marginHeight = 0;
        convertLayout.marginWidth = 0;
        convertComposite.setLayout(convertLayout);
        convertTab.setControl(convertComposite);

        convertBrowser = new Browser(convertComposite, SWT.NONE);
        convertBrowser.addTitleListener(new ConvertTitleListener(this));
        // Only this control grabs vertical space on the Convert page, so the browser takes the
        // height and the mode folder keeps its preferred height.
        convertBrowser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 4, 1));

        convertBackButton = new Button(convertComposite, SWT.NONE);
        convertBackButton.addSelectionListener(new ConvertBackListener(this));
        convertBackButton.setText("Back");

        convertForwardButton = new Button(convertComposite, SWT.NONE);
        convertForwardButton.addSelectionListener(new ConvertForwardListener(this));
        convertForwardButton.setText("Forward");

        convertReloadButton = new Button(convertComposite, SWT.NONE);
        convertReloadButton.addSelectionListener(new ConvertReloadListener(this));
        convertReloadButton.setText("Reload");

        convertNewFileButton = new Button(convertComposite, SWT.NONE);
        convertNewFileButton.addSelectionListener(new ConvertNewFileListener(this));
        convertNewFileButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        convertNewFileButton.setText("Convert New File");

        convertModeFolder = new TabFolder(convertComposite, SWT.NONE);
        convertModeFolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1));

        normalTab = new TabItem(convertModeFolder, SWT.NONE);
        normalTab.setText("Normal");

        normalComposite = new Composite(convertModeFolder, SWT.NONE);
        // Four columns per row: step label, field label, field, button. Rows that have no button
        // need an empty Label to fill the fourth cell.
        normalComposite.setLayout(new GridLayout(4, false));
        normalTab.setControl(normalComposite);

        normalStep1Label = new Label(normalComposite, SWT.NONE);
        normalStep1Label.setText("Step 1");

        normalFileLabel = new Label(normalComposite, SWT.NONE);
        normalFileLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        normalFileLabel.setText("File");

        normalFileText = new Text(normalComposite, SWT.BORDER | SWT.READ_ONLY);
        normalFileText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        normalSelectFileButton = new Button(normalComposite, SWT.NONE);
        normalSelectFileButton.addSelectionListener(new SelectNormalFileListener(this));
        normalSelectFileButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        normalSelectFileButton.setText("Select File");

        normalStep2Label = new Label(normalComposite, SWT.NONE);
        normalStep2Label.setText("Step 2");

        normalOutputLabel = new Label(normalComposite, SWT.NONE);
        normalOutputLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        normalOutputLabel.setText("Output Directory");

        normalOutputText = new Text(normalComposite, SWT.BORDER | SWT.READ_ONLY);
        normalOutputText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        normalBrowseButton = new Button(normalComposite, SWT.NONE);
        normalBrowseButton.addSelectionListener(new BrowseNormalOutputListener(this));
        normalBrowseButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        normalBrowseButton.setText("Browse");

        normalStep3Label = new Label(normalComposite, SWT.NONE);
        normalStep3Label.setText("Step 3");

        normalTitleLabel = new Label(normalComposite, SWT.NONE);
        normalTitleLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        normalTitleLabel.setText("Title");

        normalTitleText = new Text(normalComposite, SWT.BORDER);
        normalTitleText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        // Fills the fourth cell of the Step 3 row, since the title row has no button.
        new Label(normalComposite, SWT.NONE);

        finalStepLabel = new Label(normalComposite, SWT.NONE);
        finalStepLabel.setText("Final Step");

        // With the next empty label, this pushes Start Converting into column 4, under the Select
        // File and Browse buttons.
        new Label(normalComposite, SWT.NONE);

        new Label(normalComposite, SWT.NONE);

        startConvertingButton = new Button(normalComposite, SWT.NONE);
        startConvertingButton.addSelectionListener(new StartNormalConversionListener(this));
        startConvertingButton.setText("Start Converting");

        powerTab = new TabItem(convertModeFolder, SWT.NONE);
        powerTab.setText("Power");

        powerComposite = new Composite(convertModeFolder, SWT.NONE);
        // Four columns in five rows: File (Select, One Click), Output (Browse, filler), Title
        // (filler, Add to Queue), Device (two fillers) and Profile (filler, Start). Adding or
        // removing a cell shifts every later control.
        GridLayout powerLayout = new GridLayout(4, false);
        powerLayout.verticalSpacing = 0;
        powerComposite.setLayout(powerLayout);
        powerTab.setControl(powerComposite);

        powerFileLabel = new Label(powerComposite, SWT.NONE);
        powerFileLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        powerFileLabel.setText("File");

        powerFileText = new Text(powerComposite, SWT.BORDER | SWT.READ_ONLY);
        powerFileText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        powerSelectFileButton = new Button(powerComposite, SWT.NONE);
        powerSelectFileButton.addSelectionListener(new SelectPowerFileListener(this));
        powerSelectFileButton.setText("Select File");

        oneClickButton = new Button(powerComposite, SWT.NONE);
        oneClickButton.addSelectionListener(new OneClickConvertListener(this));
        oneClickButton.setText("One Click Convert");

        powerOutputLabel = new Label(powerComposite, SWT.NONE);
        powerOutputLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        powerOutputLabel.setText("Output Directory");

        powerOutputText = new Text(powerComposite, SWT.BORDER | SWT.READ_ONLY);
        powerOutputText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        powerBrowseButton = new Button(powerComposite, SWT.NONE);
        powerBrowseButton.addSelectionListener(new BrowsePowerOutputListener(this));
        powerBrowseButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        powerBrowseButton.setText("Browse");

        new Label(powerComposite, SWT.NONE);

        powerTitleLabel = new Label(powerComposite, SWT.NONE);
        powerTitleLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        powerTitleLabel.setText("Title");

        powerTitleText = new Text(powerComposite, SWT.BORDER);
        powerTitleText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        new Label(powerComposite, SWT.NONE);

        addToQueueButton = new Button(powerComposite, SWT.NONE);
        addToQueueButton.addSelectionListener(new AddPowerToQueueListener(this));
        addToQueueButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        addToQueueButton.setText("Add to Queue");

        powerDeviceLabel = new Label(powerComposite, SWT.NONE);
        powerDeviceLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        powerDeviceLabel.setText("Device");

        powerDeviceCombo = new Combo(powerComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        // Changing the device reloads the profile list for that device through
        // refreshPowerProfiles, which empties the profile combo first.
        powerDeviceCombo.addSelectionListener(new RefreshPowerProfilesListener(this));
        powerDeviceCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        new Label(powerComposite, SWT.NONE);

        new Label(powerComposite, SWT.NONE);

        powerProfileLabel = new Label(powerComposite, SWT.NONE);
        powerProfileLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        powerProfileLabel.setText("Profile");

        powerProfileCombo = new Combo(powerComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        powerProfileCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        new Label(powerComposite, SWT.NONE);

        powerStartButton = new Button(powerComposite, SWT.NONE);
        powerStartButton.addSelectionListener(new StartPowerConversionListener(this));
        powerStartButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        powerStartButton.setText("Start Converting");

        troubleshootTab = new TabItem(convertModeFolder, SWT.NONE);
        troubleshootTab.setText("Troubleshoot");

        troubleshootComposite = new Composite(convertModeFolder, SWT.NONE);
        troubleshootComposite.setLayout(new GridLayout(2, false));
        troubleshootTab.setControl(troubleshootComposite);

        syncLabel = new Label(troubleshootComposite, SWT.NONE);
        syncLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        syncLabel.setText("Audio/Video Sync");

        syncCombo = new Combo(troubleshootComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        syncCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        testVideoLabel = new Label(troubleshootComposite, SWT.NONE);
        testVideoLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        testVideoLabel.setText("Create Test Video");

        testVideoCombo = new Combo(troubleshootComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        testVideoCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        progressTab = new TabItem(tabFolder, SWT.NONE);
        progressTab.setText("Progress");

        progressComposite = new Composite(tabFolder, SWT.NONE);
        progressComposite.setLayout(new GridLayout(1, false));
        progressTab.setControl(progressComposite);

        progressGroup = new Group(progressComposite, SWT.NONE);
        // Nine columns. The status label and the bar span all nine. The next row is percent, time
        // remaining, two fillers and Cancel spanning three; the two stat rows are four label and
        // value pairs plus a filler each.
        GridLayout progressLayout = new GridLayout(9, false);
        progressLayout.horizontalSpacing = 15;
        progressGroup.setLayout(progressLayout);
        progressGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        progressGroup.setText("Conversion Progress");

        statusLabel = new Label(progressGroup, SWT.NONE);
        statusLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 9, 1));
        statusLabel.setText("No Active Conversion");

        progressBar = new ProgressBar(progressGroup, SWT.NONE);
        progressBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 9, 1));

        completedLabel = new Label(progressGroup, SWT.NONE);
        completedLabel.setText("Completed");

        percentLabel = new Label(progressGroup, SWT.NONE);
        // The placeholder values stay visible until the matching setter replaces them. The layout
        // sizes each label from its text, so these long sample strings also reserve width.
        percentLabel.setText("100%");

        timeRemainingLabel = new Label(progressGroup, SWT.NONE);
        timeRemainingLabel.setText("Time Remaining");

        timeRemainingValue = new Label(progressGroup, SWT.NONE);
        timeRemainingValue.setText("88h 88m 88s");

        // These two empty labels fill columns 5 and 6, so Cancel's three-column span ends exactly
        // at column 9.
        new Label(progressGroup, SWT.NONE);

        new Label(progressGroup, SWT.NONE);

        cancelButton = new Button(progressGroup, SWT.NONE);
        cancelButton.addSelectionListener(new CancelConversionListener(this));
        cancelButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 3, 1));
        cancelButton.setText("Cancel");

        passLabel = new Label(progressGroup, SWT.NONE);
        passLabel.setText("Pass");

        passValue = new Label(progressGroup, SWT.NONE);
        passValue.setToolTipText("");
        passValue.setText("1");

        timeElapsedLabel = new Label(progressGroup, SWT.NONE);
        timeElapsedLabel.setText("Time Elapsed");

        timeElapsedValue = new Label(progressGroup, SWT.NONE);
        timeElapsedValue.setText("88h 88m 88s");

        frameLabel = new Label(progressGroup, SWT.NONE);
        frameLabel.setText("Frame");

        frameValue = new Label(progressGroup, SWT.NONE);
        frameValue.setText("888888");

        processedLabel = new Label(progressGroup, SWT.NONE);
        processedLabel.setText("Processed");

        processedValue = new Label(progressGroup, SWT.NONE);
        processedValue.setText("88h 88m 88s");

        // Fills column 9 so the next row starts again at column 1 with Filesize.
        new Label(progressGroup, SWT.NONE);

        filesizeLabel = new Label(progressGroup, SWT.NONE);
        filesizeLabel.setText("Filesize");

        filesizeValue = new Label(progressGroup, SWT.NONE);
        filesizeValue.setText("888 MB");

        bitrateLabel = new Label(progressGroup, SWT.NONE);
        bitrateLabel.setText("Bitrate");

        bitrateValue = new Label(progressGroup, SWT.NONE);
        bitrateValue.setText("888.8 kbps");

        totalFramesLabel = new Label(progressGroup, SWT.NONE);
        totalFramesLabel.setText("Total Frames");

        totalFramesValue = new Label(progressGroup, SWT.NONE);
        totalFramesValue.setText("88888888");

        videoLengthLabel = new Label(progressGroup, SWT.NONE);
        videoLengthLabel.setText("Video Length");

        videoLengthValue = new Label(progressGroup, SWT.NONE);
        videoLengthValue.setText("88h 88m 88s");

        new Label(progressGroup, SWT.NONE);

        queueGroup = new Group(progressComposite, SWT.NONE);
        // Two columns: the list spans three rows on the left and the three buttons stack on the
        // right.
        queueGroup.setLayout(new GridLayout(2, false));
        queueGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));
        queueGroup.setText("Conversion Queue");

        queueList = new List(queueGroup, SWT.BORDER);
        // Selection changes recompute which queue buttons are enabled, through
        // onQueueSelectionChanged.
        queueList.addSelectionListener(new QueueSelectionListener(this));
        queueList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 3));

        moveUpButton = new Button(queueGroup, SWT.NONE);
        moveUpButton.addSelectionListener(new MoveQueueItemUpListener(this));
        moveUpButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        moveUpButton.setText("Move Up");

        moveDownButton = new Button(queueGroup, SWT.NONE);
        moveDownButton.addSelectionListener(new MoveQueueItemDownListener(this));
        moveDownButton.setText("Move Down");

        removeButton = new Button(queueGroup, SWT.NONE);
        removeButton.addSelectionListener(new RemoveQueueItemsListener(this));
        removeButton.setLayoutData(new GridData(SWT.FILL, SWT.BOTTOM, false, false, 1, 1));
        removeButton.setText("Remove");

        settingsTab = new TabItem(tabFolder, SWT.NONE);
        settingsTab.setText("Settings");

        // The Settings page's control is a nested folder with Converter, User Interface and
        // Console pages.
        settingsTabFolder = new TabFolder(tabFolder, SWT.NONE);
        settingsTab.setControl(settingsTabFolder);

        converterTab = new TabItem(settingsTabFolder, SWT.NONE);
        converterTab.setText("Converter");

        converterComposite = new Composite(settingsTabFolder, SWT.NONE);
        converterComposite.setLayout(new GridLayout(1, false));
        converterTab.setControl(converterComposite);

        profilesGroup = new Group(converterComposite, SWT.NONE);
        // Four columns in two rows: Device label, combo, filler, New Profile; then Profile label,
        // combo, Remove Profile, Edit Profile.
        profilesGroup.setLayout(new GridLayout(4, false));
        profilesGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        profilesGroup.setText("Encoding Profiles");

        profileDeviceLabel = new Label(profilesGroup, SWT.NONE);
        profileDeviceLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        profileDeviceLabel.setText("Device");

        profileDeviceCombo = new Combo(profilesGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        profileDeviceCombo.addSelectionListener(new RefreshProfilesListener(this));
        profileDeviceCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        new Label(profilesGroup, SWT.NONE);

        newProfileButton = new Button(profilesGroup, SWT.NONE);
        newProfileButton.addSelectionListener(new NewProfileListener(this));
        newProfileButton.setText("New Profile");

        profileLabel = new Label(profilesGroup, SWT.NONE);
        profileLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        profileLabel.setText("Profile");

        profileCombo = new Combo(profilesGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        profileCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        removeProfileButton = new Button(profilesGroup, SWT.NONE);
        removeProfileButton.addSelectionListener(new RemoveProfileListener(this));
        removeProfileButton.setText("Remove Profile");

        editProfileButton = new Button(profilesGroup, SWT.NONE);
        editProfileButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        editProfileButton.addSelectionListener(new EditProfileListener(this));
        editProfileButton.setText("Edit Profile");

        Group videoConversionDefaultsGroup = new Group(converterComposite, SWT.NONE);
        // Three columns: label, field, button. Rows without a button take an empty label, and the
        // checkbox row has empty labels on both sides so the box lines up under the fields.
        videoConversionDefaultsGroup.setLayout(new GridLayout(3, false));
        videoConversionDefaultsGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        videoConversionDefaultsGroup.setText("Video Conversion Defaults");

        defaultOutputLabel = new Label(videoConversionDefaultsGroup, SWT.NONE);
        defaultOutputLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        defaultOutputLabel.setText("Output Directory");

        defaultOutputText = new Text(videoConversionDefaultsGroup, SWT.BORDER | SWT.READ_ONLY);
        defaultOutputText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        defaultOutputBrowse = new Button(videoConversionDefaultsGroup, SWT.NONE);
        defaultOutputBrowse.addSelectionListener(new BrowseDefaultOutputListener(this));
        defaultOutputBrowse.setText("Browse");

        defaultDeviceLabel = new Label(videoConversionDefaultsGroup, SWT.NONE);
        defaultDeviceLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        defaultDeviceLabel.setText("Device");

        defaultDeviceCombo = new Combo(videoConversionDefaultsGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        // Changing the default device refills the default profile list, and it also changes
        // deviceKey() for all later page loads.
        defaultDeviceCombo.addSelectionListener(new RefreshDefaultProfilesListener(this));
        defaultDeviceCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        new Label(videoConversionDefaultsGroup, SWT.NONE);

        defaultProfileLabel = new Label(videoConversionDefaultsGroup, SWT.NONE);
        defaultProfileLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        defaultProfileLabel.setText("Profile");

        defaultProfileCombo = new Combo(videoConversionDefaultsGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        defaultProfileCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        new Label(videoConversionDefaultsGroup, SWT.NONE);

        deviceDirLabel = new Label(videoConversionDefaultsGroup, SWT.NONE);
        deviceDirLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        deviceDirLabel.setText("Device Directory");

        deviceDirText = new Text(videoConversionDefaultsGroup, SWT.BORDER | SWT.READ_ONLY);
        deviceDirText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        deviceDirBrowse = new Button(videoConversionDefaultsGroup, SWT.NONE);
        deviceDirBrowse.addSelectionListener(new BrowseDeviceDirectoryListener(this));
        deviceDirBrowse.setText("Browse");

        new Label(videoConversionDefaultsGroup, SWT.NONE);

        itunesButton = new Button(videoConversionDefaultsGroup, SWT.CHECK);
        itunesButton.setText("Add Converted Videos to iTunes Library");

        new Label(videoConversionDefaultsGroup, SWT.NONE);

        pspGroup = new Group(converterComposite, SWT.NONE);
        pspGroup.setLayout(new GridLayout(2, false));
        pspGroup.setText("PSP Settings");
        pspGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

        firmwareLabel = new Label(pspGroup, SWT.NONE);
        firmwareLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        firmwareLabel.setText("Firmware Version");

        firmwareCombo = new Combo(pspGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        firmwareCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        videoNumberLabel = new Label(pspGroup, SWT.NONE);
        videoNumberLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        videoNumberLabel.setText("Video Number");

        videoNumberText = new Text(pspGroup, SWT.BORDER);
        videoNumberText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        converterSaveButton = new Button(converterComposite, SWT.NONE);
        converterSaveButton.addSelectionListener(new SaveConverterSettingsListener(this));
        // Grabs vertical space and aligns bottom-right, so the button sits at the foot of the
        // Converter page. The UI page's button below does the same.
        converterSaveButton.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, false, true, 1, 1));
        converterSaveButton.setText("Save Settings");

        uiTab = new TabItem(settingsTabFolder, SWT.NONE);
        uiTab.setText("User Interface");

        uiComposite = new Composite(settingsTabFolder, SWT.NONE);
        uiComposite.setLayout(new GridLayout(1, false));
        uiTab.setControl(uiComposite);

        convertUiGroup = new Group(uiComposite, SWT.NONE);
        convertUiGroup.setLayout(new GridLayout(2, false));
        convertUiGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        convertUiGroup.setText("Convert");

        normalStepsLabel = new Label(convertUiGroup, SWT.NONE);
        normalStepsLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        normalStepsLabel.setText("Normal Mode Steps");

        normalStepsCombo = new Combo(convertUiGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        normalStepsCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        conversionModeLabel = new Label(convertUiGroup, SWT.NONE);
        conversionModeLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        conversionModeLabel.setText("Conversion Mode");

        conversionModeCombo = new Combo(convertUiGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        conversionModeCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        uiSaveButton = new Button(uiComposite, SWT.NONE);
        uiSaveButton.addSelectionListener(new SaveInterfaceSettingsListener(this));
        uiSaveButton.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, false, true, 1, 1));
        uiSaveButton.setText("Save Settings");

        consoleTab = new TabItem(settingsTabFolder, SWT.NONE);
        consoleTab.setText("Console");

        consoleComposite = new Composite(settingsTabFolder, SWT.NONE);
        // Three columns: checkbox, filler, Clear button; the styled text below spans all three.
        consoleComposite.setLayout(new GridLayout(3, false));
        consoleTab.setControl(consoleComposite);

        enableConsoleButton = new Button(consoleComposite, SWT.CHECK);
        enableConsoleButton.setText("Enable Console");

        new Label(consoleComposite, SWT.NONE);

        clearConsoleButton = new Button(consoleComposite, SWT.NONE);
        clearConsoleButton.addSelectionListener(new ClearConsoleListener(this));
        clearConsoleButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        clearConsoleButton.setText("Clear Console");

        consoleText = new StyledText(consoleComposite, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
        consoleText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));

        // The fixed combos are filled and every Normal-mode row is hidden before the controller
        // exists. Wizard page titles later reveal the rows step by step through setStepsVisible.
        initCombos();
        setStepsVisible(4, false);
        // The controller is built only after every widget field is assigned, because it receives
        // this window, and its queue is reset before the first page loads.
        controller = new ConversionController(this);
        controller.resetQueue();
        profileDialogOpen = false;
        aboutRemoved = false;

        // Sets the default title again; checkStartup below may replace it with a device-specific
        // title.
        setTitle(DEFAULT_TITLE);
        versionLabel.setText("Version: " + VERSION);

        String text = "The programs found in the Tools directory are ";
        text += "copyrighted and licensed both seperately and individually.";
        text += LONG_BREAK;

        text += "FFmpeg is licensed under GPL" + SHORT_BREAK;
        text += "License: http://www.gnu.org/licenses/gpl-3.0.html" + SHORT_BREAK;
        text += "Source Code: http://www.vendor.example/sources/" + LONG_BREAK;

        text += "MediaInfo is licensed under GPL" + SHORT_BREAK;
        text += "License: http://www.gnu.org/licenses/gpl-3.0.html" + SHORT_BREAK;
        text += "Source Code: http://www.vendor.example/sources/" + LONG_BREAK;

        text += "We'd like to thank everyone who has sent in donations and the ";
        text += "development teams for FFmpeg, FAAC, x264, XviD, MediaInfo.";
        text += LONG_BREAK;

        text += "The text below applies only to Welrira Converter and not to any of ";
        text += "the programs above.";
        text += LONG_BREAK;

        text += "© 2011 EXAMPLE SOFTWARE" + SHORT_BREAK;
        text += "All Rights Reserved." + SHORT_BREAK;
        text += "All trademarks are the property of their respective owners." + SHORT_BREAK;
        aboutText.setText(text);

        // Re-lays out the About group now that the version label text is longer than its initial
        // text.
        aboutGroup.layout();

        // Runs before the shell is shown. It either opens the device selection dialog or titles
        // the window and loads the start page.
        checkStartup();

        shell.open();
        shell.layout();
        // Standard SWT loop: readAndDispatch returns false when no event is waiting, and sleep
        // then blocks until one arrives. The loop ends when the shell is disposed.
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        return;
    }

    /**
     * Returns without touching the combo while controller is null. Otherwise it empties the Power
     * profile combo and asks the controller about the device name shown, so the combo stays empty
     * unless entries are added back through addPowerProfile.
     */
    final void refreshPowerProfiles() {
        if (controller == null) {
            return;
        }
        powerProfileCombo.removeAll();
        controller.refreshPowerProfiles(powerDeviceCombo.getText());
    }

    /**
     * Same pattern for the Defaults profile combo, keyed by the default device text; entries
     * return through addDefaultProfile.
     */
    final void refreshDefaultProfiles() {
        if (controller == null) {
            return;
        }
        defaultProfileCombo.removeAll();
        controller.refreshDefaultProfiles(defaultDeviceCombo.getText());
    }

    /**
     * Same pattern for the Settings profile combo, keyed by the Settings device text; entries
     * return through addProfile.
     */
    final void refreshProfiles() {
        if (controller == null) {
            return;
        }
        profileCombo.removeAll();
        controller.refreshProfiles(profileDeviceCombo.getText());
    }

    /**
     * Opens a FirstRunWindow and gives it the controller.
     */
    public final void showFirstRun() {
        FirstRunWindow firstRun = new FirstRunWindow();
        firstRun.show(controller);
    }

    /**
     * Enabling or disabling the shell enables or disables input to every widget in the window at
     * once.
     */
    public final void setEnabled(final boolean value) {
        shell.setEnabled(value);
    }

    /**
     * Appends the same name to all three device combos, so their item order matches. There is no
     * duplicate check, and a repeated name would appear twice in each.
     */
    public final void addDevice(final String _device) {
        powerDeviceCombo.add(_device);
        profileDeviceCombo.add(_device);
        defaultDeviceCombo.add(_device);
    }

    /**
     * Builds the MessageBox flags from two strings; only "OK" and "Exclamation" are recognised,
     * and neither argument may be null. ("OK", "Exclamation") gives OK with a warning icon, ("OK",
     * "Info") gives OK with no icon, and two unrecognised strings fall back to an information icon
     * with OK.
     */
    public final void showMessage(final String title, final String message, final String style, final String icon) {
        int flags = 0;
        if (style.equals("OK")) {
            flags |= SWT.OK;
        }
        if (icon.equals("Exclamation")) {
            flags |= SWT.ICON_WARNING;
        }
        if (flags == 0) {
            flags = SWT.ICON_INFORMATION | SWT.OK;
        }
        MessageBox messageBox = new MessageBox(shell, flags);
        messageBox.setText(title);
        messageBox.setMessage(message);
        messageBox.open();
    }

    /**
     * Fills the fixed option lists. Sync and test video start at index 0. Firmware gets no
     * selection here, so its text stays empty until setFirmwareVersion runs.
     */
    private void initCombos() {
        String[] items = {"Default Sync", "A/V Sync Fix #1"};
        for (int index = 0; index < items.length; index++) {
            syncCombo.add(items[index]);
        }
        syncCombo.select(0);

        items = new String[]{"Off", "15 Seconds Long", "30 Seconds Long", "45 Seconds Long",
            "60 Seconds Long", "2 Minutes Long", "4 Minutes Long"};
        for (int index = 0; index < items.length; index++) {
            testVideoCombo.add(items[index]);
        }
        testVideoCombo.select(0);

        // Newest first. Every entry must parse as a double, because saveWizardProfile calls
        // Double.parseDouble on the selected text.
        items = new String[]{"6.31", "6.30", "6.20", "6.10", "6.00", "5.70", 
            "5.55", "5.51", "5.50", "5.05", "5.03", "5.02", "5.01", "5.00", 
            "4.20", "4.05", "4.01", "4.00", "3.96", "3.95", "3.93", "3.90", 
            "3.80", "3.73", "3.72", "3.71", "3.70", "3.60", "3.52", "3.51", 
            "3.50", "3.40", "3.30", "3.11", "3.10", "3.03", "3.02", "3.01", 
            "3.00", "2.82", "2.81", "2.80", "2.71", "2.70", "2.60", "2.50", 
            "2.01", "2.00", "1.52", "1.51", "1.50", "1.00"};
        for (int index = 0; index < items.length; index++) {
            firmwareCombo.add(items[index]);
        }

        // One loop fills both combos, which is correct only while steps and modes have the same
        // length; a longer modes array would lose its extra entries.
        String[] steps = {"Show All Steps", "Skip Step 2", "Skip Steps 2 and 3"};
        String[] modes = {"Prompt", "Normal", "Power"};
        for (int index = 0; index < steps.length; index++) {
            normalStepsCombo.add(steps[index]);
            conversionModeCombo.add(modes[index]);
        }
    }

    /**
     * Replaces the one-line status shown above the progress bar.
     */
    public final void setStatusText(final String status) {
        statusLabel.setText(status);
    }

    /**
     * Reads the value back from the bar rather than from the argument, and shows an empty label
     * instead of "0%" at zero. A progress of 42 shows "42%".
     */
    public final void setProgress(final int progress) {
        progressBar.setSelection(progress);
        if (progressBar.getSelection() == 0) {
            percentLabel.setText("");
        } else {
            percentLabel.setText(progressBar.getSelection() + "%");
        }
    }

    /**
     * Forces the progress group to re-lay out, because the new text can be wider than the old;
     * setFrame does the same, and the other stat setters do not.
     */
    public final void setTimeRemaining(final String remaining) {
        timeRemainingValue.setText(remaining);
        progressGroup.layout();
    }

    public final void setPass(final String pass) {
        passValue.setText(pass);
    }

    public final void setFilesize(final String value) {
        filesizeValue.setText(value);
    }

    public final void setBitrate(final String value) {
        bitrateValue.setText(value);
    }

    public final void setTimeElapsed(final String elapsed) {
        timeElapsedValue.setText(elapsed);
    }

    public final void setFrame(final String value) {
        frameValue.setText(value);
        progressGroup.layout();
    }

    public final void setTotalFrames(final String value) {
        totalFramesValue.setText(value);
    }

    public final void setProcessed(final String processed) {
        processedValue.setText(processed);
    }

    public final void setVideoLength(final String value) {
        videoLengthValue.setText(value);
    }

    /**
     * Copies each statistic to the console as "label value", for example "Pass 2". appendConsole
     * drops every line while the console is disabled.
     */
    public final void logStats() {
        appendConsole("Conversion Stats");
        appendConsole(passLabel.getText() + " " + passValue.getText());
        appendConsole(filesizeLabel.getText() + " " + filesizeValue.getText());
        appendConsole(bitrateLabel.getText() + " " + bitrateValue.getText());
        appendConsole(timeElapsedLabel.getText() + " " + timeElapsedValue.getText());
        appendConsole(frameLabel.getText() + " " + frameValue.getText());
        appendConsole(totalFramesLabel.getText() + " " + totalFramesValue.getText());
        appendConsole(processedLabel.getText() + " " + processedValue.getText());
        appendConsole(videoLengthLabel.getText() + " " + videoLengthValue.getText());
    }

    /**
     * Appends at the end, matching the order in which jobs join the queue.
     */
    public final void addQueueItem(final String name) {
        queueList.add(name);
    }

    /**
     * Removes row 0, so the list must not be empty. It then recomputes the move and remove buttons
     * for the rows that remain.
     */
    public final void removeFirstQueueItem() {
        queueList.remove(0);
        onQueueSelectionChanged();
    }

    /**
     * Acts only while the Normal tab is selected, and picks the wizard page from the steps
     * setting. With "Skip Step 2" and length 120 it loads normal/3.php with
     * ?version=6.00&length=120&skip=O and shows the rows through Step 2. With "Show All Steps" the
     * page title reveals the rows instead.
     */
    public final void showNormalStep(
            final String container,
            final String vcodec,
            final String acodec,
            final String length,
            final String width,
            final String height,
            final String aspect) {
        String params = "?version=" + VERSION + "&length=" + length;
        if ((convertModeFolder.getSelection() != null)
                && (convertModeFolder.getSelection()[0] == normalTab)) {
            if (normalStepsCombo.getText().equals("Show All Steps")) {
                // Only the full path sends the media details, because page 2 is the only one of
                // the three that is given container, codec, resolution and aspect values.
                params += "&con=" + container + "&vco=" + vcodec + "&aco=" + acodec
                        + "&res=" + width + "x" + height + "&asp=" + aspect;
                String url = WIZARD_URL + deviceKey() + "/videowizard/normal/2.php" + params;
                convertBrowser.setUrl(url);
            } else if (normalStepsCombo.getText().equals("Skip Step 2")) {
                params += "&skip=O";
                String url = WIZARD_URL + deviceKey() + "/videowizard/normal/3.php" + params;
                convertBrowser.setUrl(url);
                setStepsVisible(2, true);
            } else if (normalStepsCombo.getText().equals("Skip Steps 2 and 3")) {
                params += "&skip=OT";
                String url = WIZARD_URL + deviceKey() + "/videowizard/normal/4.php" + params;
                convertBrowser.setUrl(url);
                setStepsVisible(3, true);
            }
        }
    }

    /**
     * Cumulative: level n sets rows 1 through n and leaves later rows alone. (2, true) shows the
     * Step 1 and Step 2 rows, and (4, false) hides every row including Start Converting.
     */
    final void setStepsVisible(final int step, final boolean visible) {
        if (step >= 1) {
            normalStep1Label.setVisible(visible);
            normalFileLabel.setVisible(visible);
            normalFileText.setVisible(visible);
            normalSelectFileButton.setVisible(visible);
        }
        if (step >= 2) {
            normalStep2Label.setVisible(visible);
            normalOutputLabel.setVisible(visible);
            normalOutputText.setVisible(visible);
            normalBrowseButton.setVisible(visible);
        }
        if (step >= 3) {
            normalStep3Label.setVisible(visible);
            normalTitleLabel.setVisible(visible);
            normalTitleText.setVisible(visible);
        }
        if (step >= 4) {
            finalStepLabel.setVisible(visible);
            startConvertingButton.setVisible(visible);
        }
    }

    /**
     * Shows or hides the fifteen Power controls together. The empty filler labels keep their cells
     * either way, so the grid does not collapse.
     */
    private void setPowerControlsVisible(final boolean visible) {
        powerFileLabel.setVisible(visible);
        powerFileText.setVisible(visible);
        powerSelectFileButton.setVisible(visible);
        oneClickButton.setVisible(visible);
        powerOutputLabel.setVisible(visible);
        powerOutputText.setVisible(visible);
        powerBrowseButton.setVisible(visible);
        powerTitleLabel.setVisible(visible);
        powerTitleText.setVisible(visible);
        addToQueueButton.setVisible(visible);
        powerDeviceLabel.setVisible(visible);
        powerDeviceCombo.setVisible(visible);
        powerProfileLabel.setVisible(visible);
        powerProfileCombo.setVisible(visible);
        powerStartButton.setVisible(visible);
    }

    /**
     * "normal" clears the three text fields, hides every step row and selects the Normal tab.
     * "power" clears its fields and selects the Power tab but keeps the device and profile combos.
     * Any other string does nothing.
     */
    final void resetWizard(final String wizard) {
        if (wizard.equals("normal")) {
            normalFileText.setText("");
            normalOutputText.setText("");
            normalTitleText.setText("");
            setStepsVisible(4, false);
            convertModeFolder.setSelection(normalTab);
        }
        if (wizard.equals("power")) {
            powerFileText.setText("");
            powerOutputText.setText("");
            powerTitleText.setText("");
            convertModeFolder.setSelection(powerTab);
        }
    }

    /**
     * The argument only chooses which form is reset; the page loaded depends on the Conversion
     * Mode setting. Pressing Convert New File on the Power tab with mode "Normal" clears the Power
     * fields but loads normal/1.php.
     */
    final void showWizardPage(final String wizard) {
        resetWizard(wizard);
        if (conversionModeCombo.getText().equals("Prompt")) {
            convertBrowser.setUrl(WIZARD_URL + deviceKey() + "/videowizard" + "/index.php" + versionQuery());
        }
        if (conversionModeCombo.getText().equals("Normal")) {
            convertBrowser.setUrl(WIZARD_URL + deviceKey() + "/videowizard" + "/normal/1.php" + versionQuery());
        }
        if (conversionModeCombo.getText().equals("Power")) {
            convertBrowser.setUrl(WIZARD_URL + deviceKey() + "/videowizard" + "/power/1.php" + versionQuery());
        }
    }

    /**
     * Reselects index 0 after every append, so after a refill the first profile the controller
     * sent is selected.
     */
    public final void addPowerProfile(final String name) {
        powerProfileCombo.add(name);
        powerProfileCombo.select(0);
    }

    /**
     * indexOf gives -1 for an unknown name, and Combo.select ignores indices out of range. The
     * refresh then empties the profile combo, so a profile can only be chosen after this call.
     */
    public final void selectPowerDevice(final String name) {
        powerDeviceCombo.select(powerDeviceCombo.indexOf(name));
        refreshPowerProfiles();
    }

    /**
     * Selects by name; an unknown name leaves the selection as it was.
     */
    public final void selectPowerProfile(final String name) {
        powerProfileCombo.select(powerProfileCombo.indexOf(name));
    }

    /**
     * Lines sent while the console is disabled are dropped, not kept for later.
     */
    public final void appendConsole(final String text) {
        if (enableConsoleButton.getSelection()) {
            consoleText.append(text + "\n");
        }
    }

    /**
     * Records the character count before appending, so the bold range starts at the new line. With
     * "ab\n" already present and text "Done", the range is start 3, length 4, and the newline
     * stays unbolded.
     */
    public final void appendConsoleBold(final String text) {
        if (enableConsoleButton.getSelection()) {
            int start = consoleText.getText().length();
            consoleText.append(text + "\n");
            StyleRange style = new StyleRange();
            style.start = start;
            style.length = text.length();
            style.fontStyle = SWT.BOLD;
            consoleText.setStyleRange(style);
        }
    }

    /**
     * Returns the chosen folder, or filterPath when the dialog is cancelled. Callers write the
     * result straight back into their field, so cancelling leaves that field unchanged.
     */
    final String chooseDirectory(final String filterPath) {
        DirectoryDialog directoryDialog = new DirectoryDialog(shell);
        directoryDialog.setFilterPath(filterPath);
        directoryDialog.setText("Select a Folder");
        directoryDialog.setMessage("Select a Folder");
        String path = directoryDialog.open();
        if (path != null) {
            return path;
        }
        return filterPath;
    }

    /**
     * Each of the four geometry setters reads the current location or size, changes one coordinate
     * and writes the Point back, so the other coordinate stays as it is.
     */
    public final void setLocationY(final int value) {
        Point location = shell.getLocation();
        location.y = value;
        shell.setLocation(location);
    }

    public final void setLocationX(final int value) {
        Point location = shell.getLocation();
        location.x = value;
        shell.setLocation(location);
    }

    public final void setWidth(final int value) {
        Point size = shell.getSize();
        size.x = value;
        shell.setSize(size);
    }

    public final void setHeight(final int value) {
        Point size = shell.getSize();
        size.y = value;
        shell.setSize(size);
    }

    /**
     * Same as selectPowerDevice, for the Defaults combos. The default profile must be selected
     * after this call, because the refresh empties that combo.
     */
    public final void selectDefaultDevice(final String name) {
        defaultDeviceCombo.select(defaultDeviceCombo.indexOf(name));
        refreshDefaultProfiles();
    }

    public final void selectDefaultProfile(final String name) {
        defaultProfileCombo.select(defaultProfileCombo.indexOf(name));
    }

    public final void setDefaultOutput(final String dir) {
        defaultOutputText.setText(dir);
    }

    public final void setDeviceDirectory(final String dir) {
        deviceDirText.setText(dir);
    }

    public final void setItunesSelected(final boolean selected) {
        itunesButton.setSelection(selected);
    }

    /**
     * On a read-only combo, setText selects the matching list item; a version not in the
     * initCombos list leaves the selection unchanged.
     */
    public final void setFirmwareVersion(final String version) {
        firmwareCombo.setText(version);
    }

    public final void setVideoNumber(final String num) {
        videoNumberText.setText(num);
    }

    /**
     * Appends and reselects index 0, as addPowerProfile does.
     */
    public final void addProfile(final String name) {
        profileCombo.add(name);
        profileCombo.select(0);
    }

    /**
     * Selects the Settings device, then refreshes its profile list, which is empty until
     * addProfile refills it.
     */
    public final void selectProfileDevice(final String name) {
        profileDeviceCombo.select(profileDeviceCombo.indexOf(name));
        refreshProfiles();
    }

    public final void selectProfile(final String name) {
        profileCombo.select(profileCombo.indexOf(name));
    }

    public final void addDefaultProfile(final String name) {
        defaultProfileCombo.add(name);
        defaultProfileCombo.select(0);
    }

    /**
     * Appends a newly created profile to the Settings combo and selects it. It mirrors the profile
     * into the Power and Defaults combos only when they show the same device, without changing
     * their selection.
     */
    public final void addProfileEntry(final String name) {
        profileCombo.add(name);
        profileCombo.select(profileCombo.indexOf(name));
        if (profileDeviceCombo.getText().equals(powerDeviceCombo.getText())) {
            powerProfileCombo.add(name);
        }
        if (profileDeviceCombo.getText().equals(defaultDeviceCombo.getText())) {
            defaultProfileCombo.add(name);
        }
    }

    /**
     * Renames the profile selected in Settings. Combo.add appends, so the new name moves to the
     * end: [A, B, C] with B selected becomes [A, C, D] with D selected. Combos that show the same
     * device are updated the same way and keep the renamed entry selected if it was selected
     * before.
     */
    public final void renameProfile(final String name) {
        String oldName = profileCombo.getText();
        // A profile must be selected, and oldName must exist in any mirrored combo. Otherwise
        // getSelectionIndex or indexOf returns -1 and the remove call receives it.
        profileCombo.remove(profileCombo.getSelectionIndex());
        profileCombo.add(name);
        int index = profileCombo.indexOf(name);
        profileCombo.select(index);
        if (profileDeviceCombo.getText().equals(powerDeviceCombo.getText())) {
            String selected = powerProfileCombo.getText();
            index = powerProfileCombo.indexOf(oldName);
            powerProfileCombo.remove(index);
            powerProfileCombo.add(name);
            index = powerProfileCombo.indexOf(name);
            if (oldName.equals(selected)) {
                powerProfileCombo.select(index);
            }
        }
        if (profileDeviceCombo.getText().equals(defaultDeviceCombo.getText())) {
            String profile = defaultProfileCombo.getText();
            index = defaultProfileCombo.indexOf(oldName);
            defaultProfileCombo.remove(index);
            defaultProfileCombo.add(name);
            index = defaultProfileCombo.indexOf(name);
            // Saves the settings again only when the renamed profile was the default, so the
            // stored default profile name follows the rename. The argument list matches
            // saveConverterSettings.
            if (oldName.equals(profile)) {
                defaultProfileCombo.select(index);
                controller.saveSettings(
                        defaultOutputText.getText(),
                        defaultDeviceCombo.getText(),
                        defaultProfileCombo.getText(),
                        deviceDirText.getText(),
                        "",
                        itunesButton.getSelection(),
                        "",
                        false,
                        firmwareCombo.getText(),
                        videoNumberText.getText(),
                        false,
                        "",
                        "",
                        false,
                        normalStepsCombo.getText(),
                        conversionModeCombo.getText(),
                        false);
            }
        }
    }

    /**
     * Called when a profile dialog finishes, so newProfile and editProfile can open a dialog
     * again.
     */
    public final void clearProfileDialog() {
        profileDialogOpen = false;
    }

    /**
     * These two select by name, for restoring saved interface settings; an unknown name leaves the
     * combo as it was.
     */
    public final void selectNormalSteps(final String include) {
        normalStepsCombo.select(normalStepsCombo.indexOf(include));
    }

    public final void selectConversionMode(final String wizard) {
        conversionModeCombo.select(conversionModeCombo.indexOf(wizard));
    }

    /**
     * Loads the interstitial page in the home browser with a short feature code as source, such as
     * "CN" after a Normal start or "CPC" after a Power start. A title starting with "Interstitial"
     * then brings the Home tab forward.
     */
    final void showInterstitial(final String feature) {
        homeBrowser.setUrl(HOME_URL + deviceKey() + "/interstitial/index.php"
                + "?source=" + feature);
    }

    /**
     * An empty device name from the controller opens the device selection dialog instead of
     * loading a page. Otherwise the catalog supplies the window title and the start page loads,
     * keyed by the default device combo rather than by this name.
     */
    public final void checkStartup() {
        String message = controller.getDeviceName();
        if (message.equals("")) {
            DeviceSelectDialog dialog = new DeviceSelectDialog();
            dialog.open(controller);
        } else {
            setTitle(DeviceCatalog.converterTitleForId(message));
            loadStartPage();
        }
    }

    /**
     * Loads the same page as showHome.
     */
    public final void loadStartPage() {
        homeBrowser.setUrl(HOME_URL + deviceKey() + "/start/index.php" + versionQuery());
    }

    /**
     * Every page URL uses this key, and it comes from the default device combo, so changing the
     * default device changes which pages load in both browsers.
     */
    final String deviceKey() {
        return DeviceCatalog.lookupKeyForName(defaultDeviceCombo.getText());
    }

    final String versionQuery() {
        return "?version=" + VERSION;
    }

    private void setTitle(final String title) {
        shell.setText(title);
    }

    public final Display getDisplay() {
        return display;
    }

    public final ConversionController getController() {
        return controller;
    }

    /**
     * Code 0 reports a load failure, and its number comes from the end of the exception message:
     * "...Device.xml'." gives 000102, and a device file matching the third id in the catalog gives
     * 000202. Code 1 reports a close failure. Codes 2222 and 2223 are input checks. Only codes 0
     * and 1 read the exception, and any other code shows an empty warning box.
     */
    final void showError(final int code, final String details, final Exception exception) {
        String message = "";
        String title = "";
        if (code == 0) {
            String errorCode = "000100";
            String explanation = "Possible Problem: There is a problem with your configuration.\n";
            explanation += "Try re-installing this converter.";
            if (details.equals("FileNotFoundException")) {
                if (exception.getMessage().endsWith("Program.xml'.")) {
                    errorCode = "000101";
                    explanation = "Problem: Your settings file (Program.xml) is missing.\n";
                    explanation += "Solution: Re-install this converter.";
                } else if (exception.getMessage().endsWith("Device.xml'.")) {
                    errorCode = "000102";
                    explanation = "Problem: Your settings file (Device.xml) is missing.\n";
                    explanation += "Solution: Re-install this converter.";
                } else {
                    // Device codes count up from 200 in catalog order. The loop does not break, so
                    // if several ids match, the last one wins; past 799 ids the code would run to
                    // seven digits.
                    String[] devices = DeviceCatalog.getDeviceIds();
                    int count = 200;
                    for (int index = 0; index < devices.length; index++) {
                        if (exception.getMessage().endsWith(devices[index] + ".xml'.")) {
                            errorCode = "000" + count;
                            explanation = "Problem: Required profiles file (" + devices[index] + ".xml) is missing.\n";
                            explanation += "Solution: Re-install this converter.";
                        }
                        count++;
                    }
                }
            }
            title = "Could Not Start Welrira (Error Code:" + errorCode + ")";
            String text = "An error occured while trying to load the converter.\n";
            text += "You will not be able to use the converter until you fix the cause of this problem.\n";
            text += "To copy the text of this message press CTRL+C";
            message = text + "\n\n" + explanation + "\n\n"
                    + "Full Error Details:\n" + exception.getMessage();
        }
        if (code == 1) {
            title = "Cannot Close Welrira Properly (Error Code: 000300)";
            String text = "An error occured while trying to close Welrira.\n";
            text += "Your settings were not saved properly.";
            message = text + "\n\n\n"
                    + "Full Error Details:\n" + exception.getMessage();
        }
        if (code == 2222) {
            title = "Add to Queue Failed (Error Code: 002222)";
            String text = "You must select a video file before adding it to the queue.";
            message = text + "\n";
        }
        if (code == 2223) {
            title = "Cannot Start Conversion (Error Code: 002223)";
            String text = "You must select a video file before starting the conversion.";
            message = text + "\n";
        }
        MessageBox messageBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK);
        messageBox.setText(title);
        messageBox.setMessage(message);
        messageBox.open();
    }

    /**
     * Passes y, x, width, height and 0, in that order. Any failure is shown as error code 1 and
     * not rethrown, so the close can still go ahead.
     */
    final void saveWindowState() {
        try {
            controller.saveWindowSettings(shell.getLocation().y, shell.getLocation().x, shell.getSize().x,
                    shell.getSize().y, 0);
        } catch (Exception e) {
            showError(1, "Exception", e);
        }
    }

    /**
     * Acts only when the Convert tab is showing. A page loads only if the browser is blank, so
     * switching tabs keeps the wizard where it was. In Normal or Power mode, the matching form tab
     * is also selected.
     */
    final void onMainTabSelected() {
        if (tabFolder.getSelection() != null && tabFolder.getSelection()[0] == convertTab) {
            if (!conversionModeCombo.getText().equals("Normal") && !conversionModeCombo.getText().equals("Power")) {
                if (convertBrowser.getUrl().equals("") || convertBrowser.getUrl().equals("about:blank")) {
                    convertBrowser.setUrl(WIZARD_URL + deviceKey() + "/videowizard/index.php" + versionQuery());
                }
            } else {
                if (convertBrowser.getUrl().equals("") || convertBrowser.getUrl().equals("about:blank")) {
                    // The lower-cased mode text is the path segment, so "Power" loads
                    // videowizard/power/1.php with the version query.
                    convertBrowser.setUrl(WIZARD_URL + deviceKey() + "/videowizard/"
                            + conversionModeCombo.getText().toLowerCase() + "/1.php" + versionQuery());
                }
                if (conversionModeCombo.getText().equals("Normal")) {
                    convertModeFolder.setSelection(normalTab);
                }
                if (conversionModeCombo.getText().equals("Power")) {
                    convertModeFolder.setSelection(powerTab);
                }
            }
        }
    }

    /**
     * Back, forward and reload act on the home browser's own history and affect nothing in the
     * Convert tab.
     */
    final void homeBack() {
        homeBrowser.back();
    }

    final void homeForward() {
        homeBrowser.forward();
    }

    final void homeReload() {
        homeBrowser.refresh();
    }

    /**
     * Help and home pages are keyed by the current default device, like every other page.
     */
    final void showHelp() {
        homeBrowser.setUrl(HOME_URL + deviceKey() + "/help/index.php" + versionQuery());
    }

    final void showHome() {
        homeBrowser.setUrl(HOME_URL + deviceKey() + "/start/index.php" + versionQuery());
    }

    // The home page sends commands to the application through its title
    final void onHomeTitleChanged(final String title) {
        // The checks below run in order, and only some of them return, so one title can trigger
        // more than one. This title removes the About box for good and hides the Power controls.
        if (title.equals("Welrira Converter")) {
            aboutRemoved = true;
            aboutGroup.dispose();
            homeComposite.layout();
            setPowerControlsVisible(false);
        }
        // Switches to Convert and then runs the tab logic directly, because setting the selection
        // in code does not go through the folder's selection listener.
        if (title.equals("Go:ConvertVideoFile")) {
            tabFolder.setSelection(convertTab);
            onMainTabSelected();
        }
        // Loads everything after the 9-character prefix "Redirect:", so "Redirect:page.php" loads
        // "page.php"; the "RedirectEx:" case below strips 11 characters the same way.
        if (title.startsWith("Redirect:")) {
            homeBrowser.setUrl(title.substring(9));
        }
        if (title.startsWith("RedirectEx:")) {
            homeBrowser.setUrl(title.substring(11));
        }
        // Banner and interstitial titles bring the Home tab forward and hide the Power controls,
        // then stop so no later check runs.
        if (title.startsWith("Banners")) {
            if (tabFolder.getSelection() != null && tabFolder.getSelection()[0] != homeTab) {
                tabFolder.setSelection(homeTab);
            }
            setPowerControlsVisible(false);
            return;
        }
        if (title.startsWith("Interstitial")) {
            if (tabFolder.getSelection() != null && tabFolder.getSelection()[0] != homeTab) {
                tabFolder.setSelection(homeTab);
            }
            setPowerControlsVisible(false);
            return;
        }
        if (title.startsWith("Redirect:")) {
            homeBrowser.setUrl(title.substring(9));
            return;
        }
        // Only the two exact titles act: one shows Progress, the other opens Convert with the same
        // tab logic used at startup.
        if (title.startsWith("Close:Convert")) {
            if (title.equals("Close:ConvertProgress")) {
                tabFolder.setSelection(progressTab);
            }
            if (title.equals("Close:ConvertVideoFile")) {
                tabFolder.setSelection(convertTab);
                onMainTabSelected();
            }
        }
    }

    // The wizard pages report their current step through their title
    final void onConvertTitleChanged(final String title) {
        // Each wizard page title reveals the Normal rows up to its step. Page 1 also resets both
        // troubleshoot combos to their first entry, and the "1R" titles clear the form first.
        if (title.equals("VideoWizard - Index")) {
            convertModeFolder.setSelection(normalTab);
            setPowerControlsVisible(false);
        }
        if (title.equals("VideoWizard - Normal - 1")) {
            setStepsVisible(1, true);
            syncCombo.select(0);
            testVideoCombo.select(0);
            convertModeFolder.setSelection(normalTab);
        }
        if (title.equals("VideoWizard - Normal - 1R")) {
            resetWizard("normal");
            setStepsVisible(1, true);
        }
        if (title.equals("VideoWizard - Normal - 2")) {
            setStepsVisible(2, true);
        }
        if (title.equals("VideoWizard - Normal - 3")) {
            setStepsVisible(3, true);
        }
        if (title.equals("VideoWizard - Normal - 5")) {
            setStepsVisible(4, true);
            // The wizard's choices are passed in the query string of the page URL
            String url = convertBrowser.getUrl();
            // Takes the text between the first "?" and any second one, split on "&", so a URL with
            // no query throws. For ?vf=mpeg4&vq=low the result is format mpeg4, size qvga, video
            // quality low, extra off and audio high.
            String[] params = url.split("\\?")[1].split("&");
            String format = "h264";
            String size = "qvga";
            String videoQuality = "high";
            String videoExtra = "off";
            String audioQuality = "high";
            for (int index = 0; index < params.length; index++) {
                // A pair with no "=" has no pair[1]; it fails only if its key is one of the five
                // names checked.
                String[] pair = params[index].split("=");
                if (pair[0].equals("vf")) {
                    format = pair[1];
                }
                if (pair[0].equals("vs")) {
                    size = pair[1];
                }
                if (pair[0].equals("vq")) {
                    videoQuality = pair[1];
                }
                if (pair[0].equals("ve")) {
                    videoExtra = pair[1];
                }
                if (pair[0].equals("aq")) {
                    audioQuality = pair[1];
                }
            }
            // Writes the choices into the device's VideoWizard profile, which
            // startNormalConversion later uses.
            saveWizardProfile(format, size, videoQuality, videoExtra, audioQuality);
        }
        if (title.equals("VideoWizard - Power - 1")) {
            convertModeFolder.setSelection(powerTab);
            setPowerControlsVisible(true);
        }
        if (title.equals("VideoWizard - Power - 1R")) {
            resetWizard("power");
        }
    }

    /**
     * Reads the stored fields of the default device's VideoWizard profile through the controller's
     * getters. It computes codec, size, aspect, bitrate and audio values from the wizard choices
     * and the firmware, then writes the whole profile back under the same name. Stored and
     * computed values are mixed together in the single updateProfile call.
     */
    private void saveWizardProfile(final String format, final String size, final String videoQuality,
            final String videoExtra, final String audioQuality) {
        String device = defaultDeviceCombo.getText();
        String profile = "VideoWizard";
        String outputFormat = controller.getJobName(device, profile);
        String fileExtension = controller.getJobWidth(device, profile);
        controller.getJobHeight(device, profile);
        controller.getJobCodec(device, profile);
        controller.getJobFormat(device, profile);
        controller.getJobPath(device, profile);
        String videoCodecOptions = controller.getJobTitle(device, profile);
        controller.getJobBitrate(device, profile);
        String videoMinRate = controller.getJobVolume(device, profile);
        String videoMaxRate = controller.getJobChannels(device, profile);
        controller.getJobCrop(device, profile);
        controller.getJobPadding(device, profile);
        String videoBufferSize = controller.getJobSubtitle(device, profile);
        controller.getJobScale(device, profile);
        controller.getJobLanguage(device, profile);
        boolean twoPass = controller.isJobEnabled(device, profile);
        boolean deinterlace = controller.isJobChecked(device, profile);
        String audioCodec = controller.getJobDelay(device, profile);
        String audioBitrate = controller.getJobStart(device, profile);
        String audioSampleRate = controller.getJobEnd(device, profile);
        String audioChannels = controller.getJobCount(device, profile);
        String audioVolume = controller.getJobIndex(device, profile);
        String audioCodecOptions = controller.getJobDuration(device, profile);
        String threadCount = controller.getJobOffset(device, profile);
        String metadataTitle = controller.getJobLimitValue(device, profile);
        controller.getJobTag(device, profile);
        String postProcessor = controller.getJobComment(device, profile);
        String postProcessorOptions = controller.getJobNote(device, profile);
        controller.isJobLocked(device, profile);
        controller.isJobHidden(device, profile);
        String deviceFolder = controller.getJobRatio(device, profile);
        controller.isJobDefault(device, profile);
        controller.getJobGain(device, profile);
        boolean crop = controller.isJobSelected(device, profile);
        String cropTop = controller.getJobSample(device, profile);
        String cropBottom = controller.getJobDepth(device, profile);
        String cropLeft = controller.getJobFps(device, profile);
        String cropRight = controller.getJobKeyframeInterval(device, profile);
        boolean scale = controller.isJobReady(device, profile);
        String scaleMode = controller.getJobAudioTracks(device, profile);
        controller.isJobMuted(device, profile);
        controller.isJobLooped(device, profile);
        controller.getJobSourcePath(device, profile);
        String videoProfile = controller.getJobOutputPath(device, profile);
        controller.getJobSize(device, profile);
        String muxer = controller.getJobChannelMode(device, profile);
        String muxerOptions = controller.getJobSampleRate(device, profile);
        String thumbnailOptions = controller.getJobPriority(device, profile);
        String notes = controller.getJobStatus(device, profile);
        // A firmware entry must be selected. Empty text, before setFirmwareVersion has run, makes
        // parseDouble throw NumberFormatException.
        double firmware = Double.parseDouble(firmwareCombo.getText());
        String wizardVideoCodec = controller.wizardVideoCodec(device, format, firmware);
        String wizardVideoTag = controller.wizardVideoTag(device, format);
        String wizardResolution = controller.wizardResolution(device, format, size);
        boolean wizardLetterbox = controller.wizardLetterbox(device, format);
        String wizardAspectRatio = controller.wizardAspectRatio(device, format, size);
        String wizardWidth = controller.wizardWidth(device, format, size, firmware);
        String wizardHeight = controller.wizardHeight(device, format, size, firmware);
        String wizardPadding = controller.wizardPadding(device, format, size);
        boolean wizardAutoAspect = controller.wizardAutoAspect(device, size);
        String extraOptions = controller.wizardExtraOptions(device, videoExtra, format, size);
        String videoBitrate = controller.wizardVideoBitrate(device, videoQuality, format, size, firmware);
        String wizardAudioQuality = controller.wizardAudioQuality(device, audioQuality, firmware);
        String startOffset = "0";

        // The first sync fix appends " -async 1" to the extra options the wizard computed.
        if (syncCombo.getText().equals("A/V Sync Fix #1")) {
            extraOptions = extraOptions + " -async 1";
        }

        String syncMode = syncCombo.getText();
        // The frame rate becomes "29.97" only for the text "A/V Sync Fix #2"; for both entries
        // initCombos adds, the result is "Auto".
        String frameRate = !syncMode.equals("Default Sync") && !syncMode.equals("A/V Sync Fix #1")
                && syncMode.equals("A/V Sync Fix #2") ? "29.97" : "Auto";

        String testMode = testVideoCombo.getText();
        String testLength;
        // Maps the test-video choice to a length in seconds: "2 Minutes Long" gives "120", and
        // "Off" or any other text gives "0".
        if (!testMode.equals("Off")) {
            if (testMode.equals("15 Seconds Long")) {
                testLength = "15";
            } else if (testMode.equals("30 Seconds Long")) {
                testLength = "30";
            } else if (testMode.equals("45 Seconds Long")) {
                testLength = "45";
            } else if (testMode.equals("60 Seconds Long")) {
                testLength = "60";
            } else if (testMode.equals("2 Minutes Long")) {
                testLength = "120";
            } else if (testMode.equals("4 Minutes Long")) {
                testLength = "240";
            } else {
                testLength = "0";
            }
        } else {
            testLength = "0";
        }

        // The profile name is passed twice, as both the profile to update and its name, so the
        // profile keeps its name. The long positional list must match the controller's parameter
        // order exactly.
        controller.updateProfile(device, profile, profile, outputFormat, fileExtension, testLength, wizardVideoCodec,
                wizardResolution, wizardAspectRatio, videoCodecOptions, videoBitrate, videoMinRate, videoMaxRate,
                wizardWidth, wizardHeight, videoBufferSize, frameRate, wizardPadding, twoPass, deinterlace,
                audioCodec, audioBitrate, audioSampleRate, audioChannels, audioVolume, audioCodecOptions,
                threadCount, metadataTitle, extraOptions, postProcessor, postProcessorOptions, false, false,
                deviceFolder, false, startOffset, crop, cropTop, cropBottom, cropLeft, cropRight, scale, scaleMode,
                wizardLetterbox, wizardAutoAspect, wizardVideoTag, videoProfile, wizardAudioQuality, muxer,
                muxerOptions, thumbnailOptions, notes);
    }

    /**
     * Back, forward and reload act on the wizard browser's own history.
     */
    final void convertBack() {
        convertBrowser.back();
    }

    final void convertForward() {
        convertBrowser.forward();
    }

    final void convertReload() {
        convertBrowser.refresh();
    }

    /**
     * Resets whichever form tab is showing and reloads the wizard start page for the current mode.
     * With the Troubleshoot tab selected, nothing happens.
     */
    final void convertNewFile() {
        if (convertModeFolder.getSelection() != null && convertModeFolder.getSelection()[0] == normalTab) {
            showWizardPage("normal");
        }
        if (convertModeFolder.getSelection() != null && convertModeFolder.getSelection()[0] == powerTab) {
            showWizardPage("power");
        }
    }

    /**
     * On a chosen file, fills the path, copies the default output folder and derives a title by
     * dropping the last extension: "clip.final.avi" gives "clip.final". It then asks the
     * controller to inspect the file. Cancelling leaves all fields unchanged.
     */
    final void selectNormalFile() {
        FileDialog dialog = new FileDialog(shell, SWT.OPEN);
        dialog.setText("Select Video to Convert");
        String[] filterNames = {"All Files (*.*)", "AVI Files (*.avi)", "MPEG Files (*.mpg)", "WMV Files (*.wmv)",
                "QuickTime Files (*.vob)", "QuickTime Files (*.mov)", "MKV Files (*.mkv)", "FLV Files (*.flv)",
                "TivoToGo Files (*.tivo)"};
        // Parallel to filterNames: both arrays must keep the same length and order, because the
        // dialog pairs them by position.
        String[] filterExtensions = {"*.*", "*.avi", "*.mpg", "*.wmv", "*.vob", "*.mov", "*.mkv", "*.flv", "*.tivo"};
        dialog.setFilterNames(filterNames);
        dialog.setFilterExtensions(filterExtensions);
        String path = dialog.open();
        if (path != null) {
            normalFileText.setText(path);
            normalOutputText.setText(defaultOutputText.getText());
            normalTitleText.setText(dialog.getFileName()
                    .substring(dialog.getFileName().lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", ""));
            controller.inspectFile(path);
        }
    }

    final void browseNormalOutput() {
        normalOutputText.setText(chooseDirectory(normalOutputText.getText()));
    }

    /**
     * Always uses the default device and the VideoWizard profile that saveWizardProfile filled.
     * Unlike the Power start, it does not check for an empty file field. Afterwards the Normal
     * form is reset.
     */
    final void startNormalConversion() {
        controller.startConversion(normalFileText.getText(), defaultDeviceCombo.getText(), "VideoWizard",
                normalTitleText.getText(), normalOutputText.getText());
        showInterstitial("CN");
        showWizardPage("normal");
    }

    /**
     * Fills the Power fields the same way as selectNormalFile. Instead of inspecting the file, it
     * advances the wizard browser to power/2.php.
     */
    final void selectPowerFile() {
        FileDialog dialog = new FileDialog(shell, SWT.OPEN);
        dialog.setText("Select Video to Convert");
        String[] filterNames = {"All Files (*.*)", "AVI Files (*.avi)", "MPEG Files (*.mpg)", "WMV Files (*.wmv)",
                "QuickTime Files (*.vob)", "QuickTime Files (*.mov)", "MKV Files (*.mkv)", "FLV Files (*.flv)",
                "TivoToGo Files (*.tivo)"};
        String[] filterExtensions = {"*.*", "*.avi", "*.mpg", "*.wmv", "*.vob", "*.mov", "*.mkv", "*.flv", "*.tivo"};
        dialog.setFilterNames(filterNames);
        dialog.setFilterExtensions(filterExtensions);
        String path = dialog.open();
        if (path != null) {
            powerFileText.setText(path);
            powerOutputText.setText(defaultOutputText.getText());
            powerTitleText.setText(dialog.getFileName()
                    .substring(dialog.getFileName().lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", ""));
            convertBrowser.setUrl(WIZARD_URL + deviceKey() + "/videowizard/power/2.php" + versionQuery());
        }
    }

    /**
     * With SWT.MULTI, open() returns only the first path and getFileNames() gives names relative
     * to the filter path. Picking a.avi and b.avi in /v becomes "/v" + separator + "a.avi", and so
     * on, in the same array passed to convertFiles. A single pick goes to convertFile.
     */
    final void oneClickConvert() {
        FileDialog dialog = new FileDialog(shell, SWT.MULTI);
        dialog.setText("Select Video to Convert");
        String[] filterNames = {"All Files (*.*)", "AVI Files (*.avi)", "MPEG Files (*.mpg)", "WMV Files (*.wmv)",
                "QuickTime Files (*.vob)", "QuickTime Files (*.mov)", "MKV Files (*.mkv)", "FLV Files (*.flv)",
                "TivoToGo Files (*.tivo)"};
        String[] filterExtensions = {"*.*", "*.avi", "*.mpg", "*.wmv", "*.vob", "*.mov", "*.mkv", "*.flv", "*.tivo"};
        dialog.setFilterNames(filterNames);
        dialog.setFilterExtensions(filterExtensions);
        String path = dialog.open();
        if (path != null) {
            String[] fileNames = dialog.getFileNames();
            if (fileNames.length != 1) {
                for (int index = 0; index < dialog.getFileNames().length; index++) {
                    fileNames[index] = dialog.getFilterPath() + File.separator + dialog.getFileNames()[index];
                }
                controller.convertFiles(fileNames);
            } else {
                controller.convertFile(path);
            }
            showInterstitial("CPOC");
            showWizardPage("power");
            // Switches to Progress only while the About box is still present; after the home page
            // removes it, the current tab stays.
            if (!aboutRemoved) {
                tabFolder.setSelection(progressTab);
            }
        }
    }

    final void browsePowerOutput() {
        powerOutputText.setText(chooseDirectory(powerOutputText.getText()));
    }

    /**
     * Refuses an empty file field with error 2222; showError does not read the exception for that
     * code, so null is accepted. The job uses the Power device and profile combos, not the
     * defaults.
     */
    final void addPowerToQueue() {
        if (powerFileText.getText().equals("")) {
            showError(2222, "", null);
            return;
        }
        controller.addToQueue(powerFileText.getText(), powerDeviceCombo.getText(), powerProfileCombo.getText(),
                powerTitleText.getText(), powerOutputText.getText());
        showInterstitial("CPQ");
        showWizardPage("power");
    }

    /**
     * With no file chosen, this starts the existing queue, or shows error 2223 if the queue is
     * empty. With a file chosen, it converts only that file and leaves the queue alone.
     */
    final void startPowerConversion() {
        if (powerFileText.getText().equals("")) {
            if (queueList.getItemCount() == 0) {
                showError(2223, "", null);
                return;
            }
            controller.startQueue();
            showInterstitial("CPCQ");
            showWizardPage("power");
            if (!aboutRemoved) {
                tabFolder.setSelection(progressTab);
            }
            return;
        }
        controller.startConversion(powerFileText.getText(), powerDeviceCombo.getText(), powerProfileCombo.getText(),
                powerTitleText.getText(), powerOutputText.getText());
        showInterstitial("CPC");
        showWizardPage("power");
        if (!aboutRemoved) {
            tabFolder.setSelection(progressTab);
        }
    }

    /**
     * Only an explicit Yes aborts; No or closing the box leaves the conversion running.
     */
    final void cancelConversion() {
        MessageBox messageBox = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
        messageBox.setText("Abort Conversion");
        messageBox.setMessage("Are you sure?");
        if (messageBox.open() == SWT.YES) {
            controller.abortConversion();
        }
    }

    /**
     * With nothing selected, no button state changes. Otherwise Remove is enabled and Move is set
     * by position: in three rows, index 0 gives only Down, index 2 only Up, and index 1 both. A
     * single row disables both.
     */
    final void onQueueSelectionChanged() {
        if (queueList.getSelectionCount() != 0) {
            removeButton.setEnabled(true);
            if (queueList.getItemCount() < 2 || queueList.getSelectionIndices().length > 1) {
                moveUpButton.setEnabled(false);
                moveDownButton.setEnabled(false);
                return;
            }
            if (queueList.getSelectionIndices()[0] == 0) {
                moveUpButton.setEnabled(false);
                moveDownButton.setEnabled(true);
                return;
            }
            if (queueList.getSelectionIndices()[0] == queueList.getItemCount() - 1) {
                moveUpButton.setEnabled(true);
                moveDownButton.setEnabled(false);
                return;
            }
            moveUpButton.setEnabled(true);
            moveDownButton.setEnabled(true);
        }
    }

    /**
     * Relies on Move Up being disabled for row 0, since index - 1 would be -1. The controller is
     * given the original index after the row has moved.
     */
    final void moveQueueItemUp() {
        if (queueList.getSelectionCount() != 0) {
            int index = queueList.getSelectionIndices()[0];
            String item = queueList.getItem(index);
            queueList.remove(index);
            queueList.add(item, index - 1);
            queueList.setSelection(index - 1);
            onQueueSelectionChanged();
            controller.moveJobUp(index);
        }
    }

    /**
     * Relies on Move Down being disabled for the last row. The controller gets the original index,
     * as in moveQueueItemUp.
     */
    final void moveQueueItemDown() {
        if (queueList.getSelectionCount() != 0) {
            int index = queueList.getSelectionIndices()[0];
            String item = queueList.getItem(index);
            queueList.remove(index);
            queueList.add(item, index + 1);
            queueList.setSelection(index + 1);
            onQueueSelectionChanged();
            controller.moveJobDown(index);
        }
    }

    final void removeQueueItems() {
        // GTK selects the next row when the selected one is removed: remove the rows selected now
        int[] selection = queueList.getSelectionIndices();
        // Walks the selection from the highest index down, so removing a row never shifts a lower
        // index still waiting. Selection [1, 3] removes 3 and then 1. Each job is removed from the
        // controller before its row.
        for (int index = selection.length - 1; index >= 0; index--) {
            controller.removeJob(selection[index]);
            queueList.remove(selection[index]);
        }
        onQueueSelectionChanged();
        // onQueueSelectionChanged changes nothing when no row is selected, so Remove is disabled
        // here instead.
        if (queueList.getSelectionCount() == 0) {
            removeButton.setEnabled(false);
        }
    }

    /**
     * Only one profile dialog may be open. The flag is set before open() and cleared through
     * clearProfileDialog. The editor is registered with the controller first, and true marks it as
     * a new profile.
     */
    final void newProfile() {
        if (!profileDialogOpen) {
            ProfileDialog editor = new ProfileDialog();
            controller.setProfileEditor(editor);
            profileDialogOpen = true;
            editor.open(controller, profileDeviceCombo.getText(), profileCombo.getText(), true, false);
            return;
        }
        showMessage("Cannot Add Profile", "You may only add one profile at a time.", "OK", "Exclamation");
    }

    /**
     * Refuses to delete the only profile or the VideoWizard profile, which the Normal wizard
     * writes to and converts with. Any answer other than No deletes. The profile is removed from
     * the controller and from every combo showing the same device, and a neighbour is selected.
     */
    final void removeProfile() {
        if (profileCombo.getItemCount() == 1) {
            showMessage("Cannot Delete Profile", "There must be at least 1 profile present.", "OK", "Exclamation");
            return;
        }
        if (profileCombo.getText().equals("VideoWizard")) {
            showMessage("Cannot Delete Profile", "The VideoWizard profile is required. You may not delete it", "OK",
                    "Exclamation");
            return;
        }
        MessageBox messageBox = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
        messageBox.setText("Delete Profile");
        messageBox.setMessage("Are you sure you want to delete the profile: " + profileCombo.getText());
        if (messageBox.open() != SWT.NO) {
            controller.deleteProfile(profileDeviceCombo.getText(), profileCombo.getText());
            if (profileDeviceCombo.getText().equals(powerDeviceCombo.getText())) {
                String selected = powerProfileCombo.getText();
                int index = powerProfileCombo.indexOf(profileCombo.getText());
                powerProfileCombo.remove(index);
                // Choosing the neighbour: deleting C from [A, B, C] leaves index 2 equal to the
                // count, so B is chosen. Deleting B keeps index 1, which is now C.
                if (powerProfileCombo.getItemCount() == index) {
                    index--;
                }
                // A mirrored combo moves its selection only if the deleted profile was the one it
                // had selected.
                if (profileCombo.getText().equals(selected)) {
                    powerProfileCombo.select(index);
                }
            }
            if (profileDeviceCombo.getText().equals(defaultDeviceCombo.getText())) {
                String selected = defaultProfileCombo.getText();
                int index = defaultProfileCombo.indexOf(profileCombo.getText());
                defaultProfileCombo.remove(index);
                if (defaultProfileCombo.getItemCount() == index) {
                    index--;
                }
                // If the default profile was deleted, the settings are saved at once, so the
                // stored default follows the new selection.
                if (profileCombo.getText().equals(selected)) {
                    defaultProfileCombo.select(index);
                    controller.saveSettings(defaultOutputText.getText(), defaultDeviceCombo.getText(),
                            defaultProfileCombo.getText(), deviceDirText.getText(), "", itunesButton.getSelection(),
                            "", false, firmwareCombo.getText(), videoNumberText.getText(), false, "", "", false,
                            normalStepsCombo.getText(), conversionModeCombo.getText(), false);
                }
            }
            // Finds the selected row by its own text, which assumes profile names are unique
            // within the combo.
            int index = profileCombo.indexOf(profileCombo.getText());
            profileCombo.remove(index);
            if (profileCombo.getItemCount() == index) {
                index--;
            }
            profileCombo.select(index);
        }
    }

    /**
     * Same guard as newProfile; false opens the dialog on the selected existing profile.
     */
    final void editProfile() {
        if (!profileDialogOpen) {
            ProfileDialog editor = new ProfileDialog();
            controller.setProfileEditor(editor);
            profileDialogOpen = true;
            editor.open(controller, profileDeviceCombo.getText(), profileCombo.getText(), false, false);
            return;
        }
        showMessage("Cannot Edit Profile", "You may only edit one profile at a time.", "OK", "Exclamation");
    }

    /**
     * Both browse handlers keep the old folder when the dialog is cancelled, through
     * chooseDirectory.
     */
    final void browseDefaultOutput() {
        defaultOutputText.setText(chooseDirectory(defaultOutputText.getText()));
    }

    final void browseDeviceDirectory() {
        deviceDirText.setText(chooseDirectory(deviceDirText.getText()));
    }

    /**
     * Saves every setting on both Settings pages, not only this page, so unsaved interface choices
     * are stored too.
     */
    final void saveConverterSettings() {
        controller.saveSettings(defaultOutputText.getText(), defaultDeviceCombo.getText(),
                defaultProfileCombo.getText(), deviceDirText.getText(), "", itunesButton.getSelection(), "", false,
                firmwareCombo.getText(), videoNumberText.getText(), false, "", "", false,
                normalStepsCombo.getText(), conversionModeCombo.getText(), false);
    }

    /**
     * Identical to saveConverterSettings, so either Save button stores the whole set.
     */
    final void saveInterfaceSettings() {
        controller.saveSettings(defaultOutputText.getText(), defaultDeviceCombo.getText(),
                defaultProfileCombo.getText(), deviceDirText.getText(), "", itunesButton.getSelection(), "", false,
                firmwareCombo.getText(), videoNumberText.getText(), false, "", "", false,
                normalStepsCombo.getText(), conversionModeCombo.getText(), false);
    }

    /**
     * Empties the console; text sent before now cannot be shown again.
     */
    final void clearConsole() {
        consoleText.setText("");
    }
}
