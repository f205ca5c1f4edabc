/*
 * Builds the single SWT window of a video downloader and runs its event loop. The window has a
 * home tab with an embedded browser and a stepwise input form, a downloads table, and a console
 * tab that holds a hidden second browser. run creates the widgets and then the DownloadFacade that
 * holds settings and downloads, picks the start page, and loops until the shell is disposed. The
 * static methods take the window and act on its package-private fields for the listener objects
 * wired in createContents. A stream flows from onTitleChanged into the stream field, through
 * selectStream, which loads a link-resolving page in the hidden browser, to download, which
 * scrapes that page for file links and hands one to the manager.
 */
package downloader;

import downloader.controller.DownloadFacade;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public final class MainWindow
{
    /**
     * Shown in the About group, and sent to the web pages as the version query parameter by
     * getVersionParam.
     */
    private static final String VERSION = "3.00";
    /**
     * Base of every page the home browser loads from the app's own host; the site name from
     * getSiteName and a page path are appended, then the version and device parameters.
     */
    private static final String BROWSER_URL = "http://www.downloader.example/software/downloader2/";
    private static final String FIRST_RUN_DEVICE_URL = "/firstrun/pickdevice.php";
    private static final String FIRST_RUN_URL = "/firstrun/index.php";
    private static final String START_URL = "/start/index.php";

    Display display;

    protected Shell shell;
    private TabFolder tabFolder;
    private TabItem homeTab;

    Composite homeComposite;
    private TabItem downloadsTab;

    private Composite downloadsComposite;

    private TabItem consoleTab;

    private Composite consoleComposite;
    private Button enableConsoleButton;
    private Button clearConsoleButton;
    Browser keepvidBrowser;
    StyledText consoleText;

    private Button openFileButton;

    private Button openFolderButton;

    private Button removeButton;

    private Button removeAllButton;

    private Button cancelButton;

    /**
     * Column order fixes the indices other methods read by number: 0 is the name, 3 the progress
     * text and 4 the Done value.
     */
    Table table;

    private TableColumn nameColumn;
    private TableColumn sizeColumn;
    private TableColumn downloadedColumn;
    private TableColumn progressColumn;
    private TableColumn doneColumn;
    private TableColumn speedColumn;
    private TableColumn etaColumn;

    Browser browser;

    Group aboutGroup;
    private Label versionLabel;
    private Label copyrightLabel;
    private Label trademarkLabel;
    private Label thanksLabel;
    private Label donationLabel;

    private Button backButton;

    private Button forwardButton;

    private Button reloadButton;

    Label pageTitleLabel;
    Button homeButton;

    private Composite inputComposite;
    private Label step1Label;
    private Label step2Label;
    private Label step3Label;
    private Label finalStepLabel;

    private Label streamUrlLabel;
    private Label downloadFolderLabel;
    private Label titleInputLabel;
    private Label formatLabel;

    Text streamUrlText;
    private Button selectStreamButton;
    Text folderText;
    Text titleText;
    private Button browseButton;
    private Button downloadButton;

    private Composite formatComposite;
    Button flvButton;
    Button mp4Button;
    Button iTunesButton;
    /**
     * Stays null until run builds it, so getSiteName, getDeviceParam and the static handlers can
     * only work after that point.
     */
    DownloadFacade manager;

    public final void run(String[] args)
    {
        display = Display.getDefault();

        createContents();

        /* Create all classes and set up the program */
        manager = new DownloadFacade(this);
        manager.start();

        setShellTitle("Downloader App");
        versionLabel.setText("Version: " + VERSION);

        // The form is hidden except its Step 1 row, and selectStream shows the rest once a stream
        // is accepted.
        setInputVisible(false);
        keepvidBrowser.setVisible(false);
        aboutGroup.layout();
        setShellTitle("Downloader App");
        // Each known application name replaces the generic title set above; an unknown name keeps
        // the generic title, and the names are distinct, so at most one branch fires.
        if(manager.getApplication().equals("YouTube Downloader App"))
        {
            setShellTitle("YouTube Downloader App");
        }
        if(manager.getApplication().equals("MySpace Downloader App"))
        {
            setShellTitle("MySpace Downloader App");
        }
        if(manager.getApplication().equals("Veoh Downloader App"))
        {
            setShellTitle("Veoh Downloader App");
        }
        if(manager.getApplication().equals("Dailymotion Downloader App"))
        {
            setShellTitle("Dailymotion Downloader App");
        }
        if(manager.getApplication().equals("Metacafe Downloader App"))
        {
            setShellTitle("Metacafe Downloader App");
        }

        // On a first run, device ipod_5g gets the device-picking page with Home hidden until
        // onTitleChanged sees the Set Device title; other devices get the first-run page. The flag
        // is cleared in both cases, so the next start opens START_URL.
        if(manager.isFirstRun())
        {
            if(manager.getDevice().equals("ipod_5g"))
            {
                browser.setUrl(BROWSER_URL + getSiteName() + FIRST_RUN_DEVICE_URL + getVersionParam() + getDeviceParam());
                homeButton.setVisible(false);
            }
            else
            {
                browser.setUrl(BROWSER_URL + getSiteName() + FIRST_RUN_URL + getVersionParam() + getDeviceParam());
            }
            manager.setFirstRun(false);
        }
        else
        {
            browser.setUrl(BROWSER_URL + getSiteName() + START_URL + getVersionParam() + getDeviceParam());
        }

        // SWT loop: dispatch pending events and sleep when there are none; it returns once the
        // shell is disposed.
        shell.open();
        shell.layout();
        while(!shell.isDisposed())
        {
            if(!display.readAndDispatch())
            {
                display.sleep();
            }
        }
    }

    private void createContents()
    {
        shell = new Shell();
        shell.addListener(SWT.Dispose, new ShellDisposeListener(this));
        // Minimum and initial size are the same, 800 by 536 pixels.
        shell.setMinimumSize(new Point(800, 536));
        shell.setLayout(new FillLayout(SWT.HORIZONTAL));
        shell.setSize(800, 536);
        shell.setText("Downloader App");

        tabFolder = new TabFolder(shell, SWT.NONE);

        //Home
        homeTab = new TabItem(tabFolder, SWT.NONE);
        homeTab.setText("Home");

        homeComposite = new Composite(tabFolder, SWT.NONE);
        // Five columns: the browser, the About group and the input form each span all five, and
        // Back, Forward, Reload, the title label and Home fill one row of five cells in that
        // order.
        homeComposite.setLayout(new GridLayout(5, false));
        homeTab.setControl(homeComposite);

        browser = new Browser(homeComposite, SWT.NONE);
        browser.addTitleListener(new BrowserTitleListener(this));
        GridData gd_browser = new GridData(SWT.FILL, SWT.FILL, true, true, 5, 1);
        browser.setLayoutData(gd_browser);

        aboutGroup = new Group(homeComposite, SWT.NONE);
        aboutGroup.setLayout(new GridLayout(1, false));
        aboutGroup.setText("About");
        GridData gd_aboutGroup = new GridData(SWT.FILL, SWT.CENTER, false, false, 5, 1);
        aboutGroup.setLayoutData(gd_aboutGroup);

        versionLabel = new Label(aboutGroup, SWT.NONE);
        versionLabel.setText("Version: ");

        copyrightLabel = new Label(aboutGroup, SWT.NONE);
        copyrightLabel.setText("(C) 2011 Example Corp. All Rights Reserved.");

        trademarkLabel = new Label(aboutGroup, SWT.NONE);
        trademarkLabel.setText("All trademarks and copyrights are owned by their respective owners");

        thanksLabel = new Label(aboutGroup, SWT.NONE);
        thanksLabel.setText("Thanks to everyone who has sent in donations");

        donationLabel = new Label(aboutGroup, SWT.NONE);
        donationLabel.setText("If you enjoy using this software and would like to help support its development, please consider making a donation on our website.");

        backButton = new Button(homeComposite, SWT.NONE);
        backButton.addSelectionListener(new BackListener(this));
        backButton.setText("Back");

        forwardButton = new Button(homeComposite, SWT.NONE);
        forwardButton.addSelectionListener(new ForwardListener(this));
        forwardButton.setText("Forward");

        reloadButton = new Button(homeComposite, SWT.NONE);
        reloadButton.addSelectionListener(new ReloadListener(this));
        reloadButton.setText("Reload");

        pageTitleLabel = new Label(homeComposite, SWT.NONE);
        pageTitleLabel.setText("Title");

        homeButton = new Button(homeComposite, SWT.NONE);
        homeButton.addSelectionListener(new HomeListener(this));
        GridData gdHomeButton = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
        homeButton.setLayoutData(gdHomeButton);
        homeButton.setText("Home");

        inputComposite = new Composite(homeComposite, SWT.NONE);
        // Four cells per row: step label, field label, field and button.
        inputComposite.setLayout(new GridLayout(4, false));
        GridData gd_inputComposite = new GridData(SWT.FILL, SWT.CENTER, false, false, 5, 1);
        inputComposite.setLayoutData(gd_inputComposite);

        step1Label = new Label(inputComposite, SWT.NONE);
        step1Label.setText("Step 1");

        streamUrlLabel = new Label(inputComposite, SWT.NONE);
        GridData gd_streamUrlLabel = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
        streamUrlLabel.setLayoutData(gd_streamUrlLabel);
        streamUrlLabel.setText("Stream URL");

        streamUrlText = new Text(inputComposite, SWT.BORDER);
        streamUrlText.addSelectionListener(new StreamUrlListener(this));
        GridData gd_streamUrlText = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        streamUrlText.setLayoutData(gd_streamUrlText);

        selectStreamButton = new Button(inputComposite, SWT.NONE);
        selectStreamButton.addSelectionListener(new SelectStreamListener(this));
        GridData gd_selectStreamButton = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        selectStreamButton.setLayoutData(gd_selectStreamButton);
        selectStreamButton.setText("Select Stream");

        step2Label = new Label(inputComposite, SWT.NONE);
        step2Label.setText("Step 2");

        downloadFolderLabel = new Label(inputComposite, SWT.NONE);
        GridData gd_downloadFolderLabel = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
        downloadFolderLabel.setLayoutData(gd_downloadFolderLabel);
        downloadFolderLabel.setText("Download Folder");

        folderText = new Text(inputComposite, SWT.BORDER);
        folderText.setEditable(false);
        GridData gd_folderText = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        // Read-only, so the folder changes only through the Browse dialog or through calls to
        // setFolder.
        folderText.setLayoutData(gd_folderText);

        browseButton = new Button(inputComposite, SWT.NONE);
        browseButton.addSelectionListener(new BrowseListener(this));
        browseButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        browseButton.setText("Browse");

        step3Label = new Label(inputComposite, SWT.NONE);
        step3Label.setText("Step 3");

        titleInputLabel = new Label(inputComposite, SWT.NONE);
        GridData gd_titleInputLabel = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
        titleInputLabel.setLayoutData(gd_titleInputLabel);
        titleInputLabel.setText("Title");

        titleText = new Text(inputComposite, SWT.BORDER);
        GridData gd_titleText = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
        titleText.setLayoutData(gd_titleText);

        // The Title row has no button, so this empty label fills its fourth cell and Final Step
        // starts a new row.
        new Label(inputComposite, SWT.NONE);

        finalStepLabel = new Label(inputComposite, SWT.NONE);
        finalStepLabel.setText("Final Step");

        formatLabel = new Label(inputComposite, SWT.NONE);
        GridData gd_formatLabel = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
        formatLabel.setLayoutData(gd_formatLabel);
        formatLabel.setText("Format");

        // Three columns put both radio buttons and the checkbox on one line; the radios share this
        // parent, so SWT keeps only one of them selected.
        formatComposite = new Composite(inputComposite, SWT.NONE);
        formatComposite.setLayout(new GridLayout(3, false));
        formatComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));

        flvButton = new Button(formatComposite, SWT.RADIO);
        // FLV stays the default until selectStream sets the selection per site.
        flvButton.setSelection(true);
        flvButton.setText("FLV (Low Quality)");

        mp4Button = new Button(formatComposite, SWT.RADIO);
        mp4Button.setText("MP4 (High Quality, iPod Ready)");

        iTunesButton = new Button(formatComposite, SWT.CHECK);
        iTunesButton.setText("Add MP4 to iTunes");

        downloadButton = new Button(inputComposite, SWT.NONE);
        downloadButton.addSelectionListener(new DownloadListener(this));
        GridData gd_downloadButton = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
        downloadButton.setLayoutData(gd_downloadButton);
        downloadButton.setText("Download");

        downloadsTab = new TabItem(tabFolder, SWT.NONE);
        downloadsTab.setText("Downloads");

        downloadsComposite = new Composite(tabFolder, SWT.NONE);
        downloadsComposite.setLayout(new GridLayout(5, false));
        downloadsTab.setControl(downloadsComposite);

        openFileButton = new Button(downloadsComposite, SWT.NONE);
        openFileButton.addSelectionListener(new OpenFileListener(this));
        openFileButton.setText("Open File");

        openFolderButton = new Button(downloadsComposite, SWT.NONE);
        openFolderButton.addSelectionListener(new OpenFolderListener(this));
        openFolderButton.setText("Open Folder");

        removeButton = new Button(downloadsComposite, SWT.NONE);
        removeButton.addSelectionListener(new RemoveListener(this));
        removeButton.setText("Remove");

        removeAllButton = new Button(downloadsComposite, SWT.NONE);
        removeAllButton.addSelectionListener(new RemoveAllListener(this));
        removeAllButton.setText("Remove All");

        cancelButton = new Button(downloadsComposite, SWT.NONE);
        cancelButton.addSelectionListener(new CancelListener(this));
        GridData gd_cancelButton = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
        cancelButton.setLayoutData(gd_cancelButton);
        cancelButton.setText("Cancel");

        table = new Table(downloadsComposite, SWT.BORDER | SWT.FULL_SELECTION);

        GridData gd_table = new GridData(SWT.FILL, SWT.FILL, true, true, 5, 1);
        table.setLayoutData(gd_table);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        nameColumn = new TableColumn(table, SWT.NONE);
        nameColumn.setWidth(300);
        nameColumn.setText("Name");

        sizeColumn = new TableColumn(table, SWT.NONE);
        sizeColumn.setWidth(70);
        sizeColumn.setText("Size");

        downloadedColumn = new TableColumn(table, SWT.NONE);
        downloadedColumn.setWidth(80);
        downloadedColumn.setText("Downloaded");

        progressColumn = new TableColumn(table, SWT.NONE);
        progressColumn.setWidth(100);
        progressColumn.setText("Progress");

        doneColumn = new TableColumn(table, SWT.NONE);
        doneColumn.setWidth(50);
        doneColumn.setText("Done");

        speedColumn = new TableColumn(table, SWT.NONE);
        speedColumn.setWidth(70);
        speedColumn.setText("Speed");

        etaColumn = new TableColumn(table, SWT.NONE);
        etaColumn.setWidth(70);
        etaColumn.setText("ETA");

        consoleTab = new TabItem(tabFolder, SWT.NONE);
        consoleTab.setText("Console");

        consoleComposite = new Composite(tabFolder, SWT.NONE);
        // Three columns: the checkbox, an empty spacer label and Clear Console; the hidden browser
        // and the console text each span all three.
        consoleComposite.setLayout(new GridLayout(3, false));
        consoleTab.setControl(consoleComposite);

        enableConsoleButton = new Button(consoleComposite, SWT.CHECK);
        enableConsoleButton.setText("Enable Console");

        new Label(consoleComposite, SWT.NONE);

        clearConsoleButton = new Button(consoleComposite, SWT.NONE);
        clearConsoleButton.addSelectionListener(new ClearConsoleListener(this));
        GridData gd_clearConsoleButton = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
        clearConsoleButton.setLayoutData(gd_clearConsoleButton);
        clearConsoleButton.setText("Clear Console");

        // Hidden in run; download reads the HTML of the page loaded here.
        keepvidBrowser = new Browser(consoleComposite, SWT.NONE);
        keepvidBrowser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 3, 1));

        consoleText = new StyledText(consoleComposite, SWT.BORDER);
        consoleText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
    }

    final void showMessage(String title, String message, String buttons, String icons)
    {
        // Builds the SWT style bits: "OK" gives SWT.OK and "Exclamation" adds the warning icon, so
        // ("OK", "Exclamation") yields OK|ICON_WARNING. Any other pair leaves 0, which falls back
        // to OK with the information icon.
        int type = 0;
        if(buttons.equals("OK"))
        {
            type = SWT.OK;
        }
        if(icons.equals("Exclamation"))
        {
            type = type | SWT.ICON_WARNING;
        }
        if(type == 0)
        {
            type = SWT.OK | SWT.ICON_INFORMATION;
        }
        MessageBox msg = new MessageBox(shell, type);
        msg.setText(title);
        msg.setMessage(message);
        msg.open();
    }

    final void cleanTitle()
    {
        System.out.println("txtTitle.getText(): " + titleText.getText());

        // Removed wherever they occur, before download uses the title as a file name with an
        // extension appended.
        char[] trim =
        {'=', '\\', ';', '.', ':', ',', '+', '*'};

        // Each character in trim gets its own pass over the string; "a.b:c" loses the dot on the
        // '.' pass and the colon on the ':' pass, giving "abc".
        String title = titleText.getText();
        for(int i = 0;i < trim.length;i++)
        {
            for(int j = 0;j < title.length();j++)
            {
                if(title.charAt(j) == trim[i])
                {
                    System.out.println("title.charAt(j): " + title.charAt(j));
                    System.out.println("trim[i]: " + trim[i]);
                    String tmp1 = title.substring(0, j);
                    String tmp2 = title.substring(j + 1);
                    title = tmp1 + tmp2;
                    // the next character has moved to index j
                    j--;
                }
            }
        }
        // Written back to the field, because download reads the title from there.
        titleText.setText(title);

        System.out.println("txtTitle.getText(): " + titleText.getText());
    }

    private void setInputVisible(boolean b)
    {
        // The Step 1 row (stream field and Select Stream) is not touched here, so it stays visible
        // in both states.
        step2Label.setVisible(b);
        downloadFolderLabel.setVisible(b);
        folderText.setVisible(b);
        browseButton.setVisible(b);
        step3Label.setVisible(b);
        titleInputLabel.setVisible(b);
        titleText.setVisible(b);
        finalStepLabel.setVisible(b);
        formatLabel.setVisible(b);
        // the format buttons are shown per site by selectStream
        if(!b)
        {
            flvButton.setVisible(b);
            mp4Button.setVisible(b);
            iTunesButton.setVisible(b);
        }
        downloadButton.setVisible(b);
    }

    public final void addTableRow(String name, String size, String downloaded,
            String progress, String done, String speed, String eta)
    {
        // Appends at the end, so the new row's index equals the row count before the call.
        TableItem item = new TableItem(table, SWT.NONE);
        item.setText(new String[]
        {name, size, downloaded, progress, done, speed, eta});
    }

    public final void updateTableRow(int id, String name, String size, String downloaded,
            String progress, String done, String speed, String eta)
    {
        // id is a zero-based index into the current rows.
        TableItem item = table.getItem(id);
        item.setText(new String[]
        {name, size, downloaded, progress, done, speed, eta});
    }

    public final void addToItunes(String fileName)
    {
        // The folder field is also the working directory of the command, so a relative fileName
        // resolves against it.
        String folder = folderText.getText();
        String[] command =
        {"exit"};

        // Mac and Windows each get a launcher command; on other systems the array keeps its
        // one-element initial value.
        if(System.getProperty("os.name").startsWith("Mac"))
        {
            command = new String[4];
            command[0] = "open";
            command[1] = "-a";
            command[2] = "iTunes";
            command[3] = fileName;
        }
        else if(System.getProperty("os.name").startsWith("Windows"))
        {
            command = new String[3];
            // The Windows helper is looked up under Tools/AddToItunes in the process's working
            // directory.
            command[0] = System.getProperty("user.dir") + "/Tools/AddToItunes/" + "addtoitunes";
            command[1] = "-add";
            command[2] = fileName;
        }

        try
        {
            // Any failure to start the command, including a folder that does not exist, ends in
            // the warning dialog below instead of propagating.
            Runtime.getRuntime().exec(command, null, new File(folder));
        }
        catch(Exception e)
        {
            showMessage("Cannot Open File", "The selected file is still being downloaded.", "OK", "Exclamation");
        }
    }

    public final void setShellY(int shellY)
    {
        // Only y changes and x keeps its current value; setShellX, setShellWidth and
        // setShellHeight follow the same pattern for their own coordinate.
        Point p = shell.getLocation();
        p.y = shellY;
        shell.setLocation(p);
    }

    public final void setShellX(int shellX)
    {
        Point p = shell.getLocation();
        p.x = shellX;
        shell.setLocation(p);
    }

    public final void setShellWidth(int shellWidth)
    {
        Point p = shell.getSize();
        p.x = shellWidth;
        shell.setSize(p);
    }

    public final void setShellHeight(int shellHeight)
    {
        Point p = shell.getSize();
        p.y = shellHeight;
        shell.setSize(p);
    }

    public final void setFolder(String folder)
    {
        folderText.setText(folder);
    }

    public final void setITunesSelected(boolean selected)
    {
        iTunesButton.setSelection(selected);
    }

    final String getSiteName()
    {
        // Defaults to youtube when the application name matches none of the five known names;
        // because the names are distinct, at most one branch overrides it.
        String siteName = "youtube";
        if(manager.getApplication().equals("YouTube Downloader App"))
        {
            siteName = "youtube";
        }
        if(manager.getApplication().equals("MySpace Downloader App"))
        {
            siteName = "myspace";
        }
        if(manager.getApplication().equals("Veoh Downloader App"))
        {
            siteName = "veoh";
        }
        if(manager.getApplication().equals("Dailymotion Downloader App"))
        {
            siteName = "dailymotion";
        }
        if(manager.getApplication().equals("Metacafe Downloader App"))
        {
            siteName = "metacafe";
        }
        return siteName;
    }

    final String getVersionParam()
    {
        // Opens the query string with "?", so it must come before getDeviceParam, which appends
        // with "&".
        return "?version=" + VERSION;
    }

    final String getDeviceParam()
    {
        // For example, device ipod_5g gives "&device=ipod_5g".
        return "&device=" + manager.getDevice();
    }

    private void setShellTitle(String title)
    {
        shell.setText(title);
    }

    public final Display getDisplay()
    {
        return display;
    }

    public final DownloadFacade getManager()
    {
        return manager;
    }

    static void onShellDispose(MainWindow window)
    {
        try
        {
            // Arguments go in the order y, x, width, height, then the folder text, the checkbox
            // state and false.
            window.manager.saveSettings(window.shell.getLocation().y, window.shell.getLocation().x, window.shell.getSize().x, window.shell.getSize().y,
                    window.folderText.getText(), window.iTunesButton.getSelection(), false);
        }
        catch(Exception e)
        {
            // Any failure while saving is reported in a warning dialog, with the exception message
            // appended.
            window.showMessage("Cannot Close Downloader App Properly (Error Code: 000300)",
                    "An error occured while trying to close Downloader App.\nYour settings were not saved properly.\n\n\nFull Error Details:\n"
                    + e.getMessage(), "OK", "Exclamation");
        }
    }

    static void onTitleChanged(MainWindow window, String title)
    {
        // Pages from the app's own host and about:blank leave the stream field and title label
        // unchanged; any other page becomes the candidate stream, and its title is shown.
        if(!window.browser.getUrl().startsWith("http://www.downloader.example") && !window.browser.getUrl().equals("about:blank"))
        {
            window.streamUrlText.setText(window.browser.getUrl());
            window.pageTitleLabel.setText(title);
            // Width is ten pixels per character, so a 30-character title gets a 300-pixel label;
            // the height is kept.
            window.pageTitleLabel.setSize(window.pageTitleLabel.getText().length() * 10, window.pageTitleLabel.getSize().y);
        }

        // Highlight the stream URL when it points to a supported video page
        String url = window.streamUrlText.getText();
        // Reset to white on every title change; it turns green only when the current text matches
        // the video page pattern of an enabled site.
        window.streamUrlText.setBackground(window.display.getSystemColor(SWT.COLOR_WHITE));
        if(window.manager.isSiteEnabled("youtube") && url.startsWith("http://www.youtube.com/watch?v="))
        {
            window.streamUrlText.setBackground(window.display.getSystemColor(SWT.COLOR_GREEN));
        }
        if(window.manager.isSiteEnabled("myspace") && url.startsWith("http://vids.myspace.com/index.cfm?fuseaction=vids.individual"))
        {
            window.streamUrlText.setBackground(window.display.getSystemColor(SWT.COLOR_GREEN));
        }
        if(window.manager.isSiteEnabled("veoh") && url.startsWith("http://www.veoh.com/videos/"))
        {
            window.streamUrlText.setBackground(window.display.getSystemColor(SWT.COLOR_GREEN));
        }
        if(window.manager.isSiteEnabled("dailymotion") && url.startsWith("http://www.dailymotion.com"))
        {
            // Splitting on "/" makes each path segment an entry, so the segment after "video" is
            // the clip id; a path ending in /video/abc/more rewrites the field to the video URL
            // ending in abc.
            String[] parts = url.split("/");
            for(int i = 0;i < parts.length;i++)
            {
                if(parts[i] != null && parts[i].equals("video") && i + 1 < parts.length)
                {
                    window.streamUrlText.setText("http://www.dailymotion.com/video/" + parts[i + 1]);
                    break;
                }
            }
            // Checks the field rather than url because the loop above may have just rewritten it;
            // a page without a video segment stays white.
            if(window.streamUrlText.getText().startsWith("http://www.dailymotion.com/video/"))
            {
                window.streamUrlText.setBackground(window.display.getSystemColor(SWT.COLOR_GREEN));
            }
        }
        if(window.manager.isSiteEnabled("metacafe") && url.startsWith("http://www.metacafe.com/watch/"))
        {
            window.streamUrlText.setBackground(window.display.getSystemColor(SWT.COLOR_GREEN));
        }

        // When the app's own page has this title, the About group is removed for the rest of the
        // session and the home tab is laid out again so the browser takes its space.
        if(title.equals("Downloader App"))
        {
            window.aboutGroup.dispose();
            window.homeComposite.layout();
        }
        if(title.equals("Set Device"))
        {
            // Reads the first query parameter: for "?device=abc" the parts are "device" and "abc",
            // and the device is stored as "-abc".
            String[] query = window.browser.getUrl().split("\\?")[1].split("=");
            if(query[0].equals("device"))
            {
                window.manager.setDevice("-" + query[1]);
            }
            window.homeButton.setVisible(true);
        }
        if(title.startsWith("Redirect:"))
        {
            // Skips the 9-character "Redirect:" prefix and loads the rest. A "RedirectEx:" title
            // does not pass this test because its ninth character differs, so only the next branch
            // handles it.
            String target = title.substring(9);
            window.browser.setUrl(target);
        }
        if(title.startsWith("RedirectEx:"))
        {
            // Skips the 11-character "RedirectEx:" prefix.
            String target = title.substring(11);
            window.browser.setUrl(target);
        }
    }

    static void goBack(MainWindow window)
    {
        window.browser.back();
    }

    static void goForward(MainWindow window)
    {
        window.browser.forward();
    }

    static void reload(MainWindow window)
    {
        window.browser.refresh();
    }

    static void goHome(MainWindow window)
    {
        // Loads the same start page that run opens on a start that is not the first.
        window.browser.setUrl(BROWSER_URL + window.getSiteName() + START_URL + window.getVersionParam() + window.getDeviceParam());
    }

    static void openStreamUrl(MainWindow window)
    {
        if(window.streamUrlText.getText().startsWith("http://"))
        {
            window.browser.setUrl(window.streamUrlText.getText());
        }
    }

    static void selectStream(MainWindow window)
    {
        // Stays empty unless an enabled site matches the browser's current address, not the text
        // field; when more than one block matches, the later one wins.
        String site = "";
        if(window.manager.isSiteEnabled("youtube") && window.browser.getUrl().startsWith("http://www.youtube.com/watch?v="))
        {
            site = "youtube";
            window.titleText.setText(window.pageTitleLabel.getText().substring(10));
            window.flvButton.setVisible(true);
            window.mp4Button.setVisible(true);
            window.iTunesButton.setVisible(true);
            // Sites with both formats default to MP4 and show the third checkbox; FLV-only sites
            // hide MP4 and the checkbox.
            window.flvButton.setSelection(false);
            window.mp4Button.setSelection(true);
        }
        if(window.manager.isSiteEnabled("myspace")
                && window.browser.getUrl().startsWith("http://vids.myspace.com/index.cfm?fuseaction=vids.individual"))
        {
            site = "myspace";
            String[] titleParts = window.pageTitleLabel.getText().split("-");
            // Keeps the text before the first hyphen and drops its last character, so "Clip Name -
            // Artist" gives "Clip Name".
            window.titleText.setText(titleParts[0].substring(0, titleParts[0].length() - 1));
            window.flvButton.setVisible(true);
            window.mp4Button.setVisible(false);
            window.iTunesButton.setVisible(false);
            window.flvButton.setSelection(true);
            window.mp4Button.setSelection(false);
        }
        if(window.manager.isSiteEnabled("veoh") && window.browser.getUrl().startsWith("http://www.veoh.com"))
        {
            String url = window.browser.getUrl();
            String[] parts = url.split("/");
            for(int i = 0;i < parts.length;i++)
            {
                // A watch/<id> path is rewritten to the videos/<id> form, and the query is then
                // cut at the first "?". The site counts only if the result is a videos URL.
                if(parts[i] != null && parts[i].equals("watch") && i + 1 < parts.length)
                {
                    url = "http://www.veoh.com/videos/" + parts[i + 1];
                    break;
                }
            }
            String[] urlParts = url.split("\\?");
            window.streamUrlText.setText(urlParts[0]);
            if(window.streamUrlText.getText().startsWith("http://www.veoh.com/videos/"))
            {
                site = "veoh";
                String[] titleParts = window.pageTitleLabel.getText().split("\\|");
                // The title is the text before the first "|" minus its last character, so "Clip |
                // Site" gives "Clip".
                window.titleText.setText(titleParts[0].substring(0, titleParts[0].length() - 1));
                window.flvButton.setVisible(true);
                window.mp4Button.setVisible(false);
                window.iTunesButton.setVisible(false);
                window.flvButton.setSelection(true);
                window.mp4Button.setSelection(false);
            }
        }
        if(window.manager.isSiteEnabled("dailymotion") && window.browser.getUrl().startsWith("http://www.dailymotion.com"))
        {
            String[] parts = window.browser.getUrl().split("/");
            for(int i = 0;i < parts.length;i++)
            {
                if(parts[i] != null && parts[i].equals("video") && i + 1 < parts.length)
                {
                    window.streamUrlText.setText("http://www.dailymotion.com/video/" + parts[i + 1]);
                    break;
                }
            }
            if(window.streamUrlText.getText().startsWith("http://www.dailymotion.com/video/"))
            {
                site = "dailymotion";
                // Takes the second hyphen-separated part, cuts it at the first comma, then drops
                // one character from each end, so "Site - My Clip , more" gives "My Clip".
                String[] titleParts = window.pageTitleLabel.getText().split("-")[1].split(",");
                window.titleText.setText(titleParts[0].substring(1, titleParts[0].length() - 1));
                window.flvButton.setVisible(true);
                window.mp4Button.setVisible(true);
                window.iTunesButton.setVisible(true);
                window.flvButton.setSelection(false);
                window.mp4Button.setSelection(true);
            }
        }
        if(window.manager.isSiteEnabled("metacafe") && window.browser.getUrl().startsWith("http://www.metacafe.com/watch/"))
        {
            site = "metacafe";
            String[] titleParts = window.pageTitleLabel.getText().split("-");
            window.titleText.setText(titleParts[0].substring(0, titleParts[0].length() - 1));
            window.flvButton.setVisible(true);
            window.mp4Button.setVisible(false);
            window.iTunesButton.setVisible(false);
            window.flvButton.setSelection(true);
            window.mp4Button.setSelection(false);
        }

        if(!site.equals(""))
        {
            // Cleaned here, before download uses the title as a file name.
            window.cleanTitle();

            // Let keepvid resolve the download links in the hidden browser
            if(window.streamUrlText.getText().startsWith("http://www.youtube.com"))
            {
                // For sites whose block above did not rewrite the stream field, the address sent
                // is whatever onTitleChanged or the user left in it.
                window.keepvidBrowser.setUrl("http://keepvid.com/?url=" + window.streamUrlText.getText());
            }
            if(window.streamUrlText.getText().startsWith("http://vids.myspace.com"))
            {
                // Only this site's address is percent-encoded, by hand and only for the characters
                // : / ? & =; the other sites send theirs unencoded.
                String encoded = window.streamUrlText.getText().replace(":", "%3A").replace("/", "%2F").replace("?", "%3F")
                        .replace("&", "%26").replace("=", "%3D");
                window.keepvidBrowser.setUrl("http://keepvid.com/?url=" + encoded);
            }
            if(window.streamUrlText.getText().startsWith("http://www.veoh.com"))
            {
                window.keepvidBrowser.setUrl("http://keepvid.com/?url=" + window.streamUrlText.getText());
            }
            if(window.streamUrlText.getText().startsWith("http://www.dailymotion.com"))
            {
                window.keepvidBrowser.setUrl("http://keepvid.com/?url=" + window.streamUrlText.getText());
            }
            if(window.streamUrlText.getText().startsWith("http://www.metacafe.com"))
            {
                window.keepvidBrowser.setUrl("http://keepvid.com/?url=" + window.streamUrlText.getText());
            }
            // The home browser moves to the check page with the site and device, and the rest of
            // the form is shown so the user can finish steps 2, 3 and the final step.
            window.browser.setUrl(BROWSER_URL + window.getSiteName()
                    + "/stream/check.php" + "?site=" + site + window.getDeviceParam());
            window.setInputVisible(true);
            return;
        }
        // No enabled site matched, so the form stays as it was and the URL error page is shown.
        window.browser.setUrl(BROWSER_URL + window.getSiteName()
                + "/stream/urlerror.php" + "?device=" + window.manager.getDevice());
    }

    static void browseFolder(MainWindow window)
    {
        String current = window.folderText.getText();
        DirectoryDialog dialog = new DirectoryDialog(window.shell);
        dialog.setFilterPath(current);
        dialog.setText("Select a Folder");
        dialog.setMessage("Select a Folder");
        // A cancelled dialog returns null, which keeps the previous folder.
        String selected = dialog.open();
        window.folderText.setText(selected != null ? selected : current);
    }

    static void download(MainWindow window)
    {
        // The hidden browser holds a resolver page only after selectStream has run. After a
        // successful download it is reset to about:blank, so pressing Download again without
        // selecting a stream reaches the link-site error page at the end.
        if(window.keepvidBrowser.getUrl().startsWith("http://keepvid"))
        {
            int error = 0;
            String flvUrl = "";
            String mp4Url = "";
            // Lower-cased so that the tag and text searches ignore case; the links taken from it
            // are lower-cased too.
            String page = window.keepvidBrowser.getText().toLowerCase();
            int searchFrom = 0;
            int anchorStart = 0;
            int closeFrom = 0;
            try
            {
                // Scan every link on the keepvid page for the flv and mp4 download links
                while(anchorStart != -1)
                {
                    // searchFrom and closeFrom each move one past their own match, so each pass
                    // pairs the next opening tag with the next closing tag. The loop ends when no
                    // further "<a href" is found.
                    if((anchorStart = page.indexOf("<a href", searchFrom)) != -1)
                    {
                        searchFrom = anchorStart + 1;
                        int anchorEnd;
                        if((anchorEnd = page.indexOf("</a>", closeFrom)) != -1)
                        {
                            closeFrom = anchorEnd + 1;
                            String anchor = "";
                            for(int i = anchorStart;i < anchorEnd;i++)
                            {
                                anchor = anchor + page.charAt(i);
                            }
                            // Splitting on ">" leaves the opening tag in part 0 and the link text
                            // in part 1; splitting the tag on quotes puts the first quoted
                            // attribute value, the href, in part 1.
                            String[] anchorParts = anchor.split(">");
                            String[] attributes = anchorParts[0].split("\"");
                            // Only links whose text contains "download &" count, and a later
                            // matching link overwrites an earlier one of the same type.
                            if(anchorParts[1].contains("download &"))
                            {
                                if(attributes[1].contains("flv"))
                                {
                                    flvUrl = attributes[1];
                                }
                                if(attributes[1].contains("mp4"))
                                {
                                    mp4Url = attributes[1];
                                }
                                // Relative links get the resolver's host prepended; once prefixed
                                // they no longer start with "/", so later passes leave them
                                // unchanged.
                                if(flvUrl.startsWith("/"))
                                {
                                    flvUrl = "http://keepvid.com" + flvUrl;
                                }
                                if(mp4Url.startsWith("/"))
                                {
                                    mp4Url = "http://keepvid.com" + mp4Url;
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                // Any exception, such as an anchor without a quoted attribute, ends the scan;
                // links found so far are kept.
                error = 1;
            }
            // Each later check overwrites the code: 1 for a scan failure, 2 for no FLV link with
            // FLV chosen, 3 for no MP4 link with MP4 chosen. A scan failure with FLV chosen and no
            // FLV link therefore reports 2.
            if(window.flvButton.getSelection() && flvUrl.equals(""))
            {
                error = 2;
            }
            if(window.mp4Button.getSelection() && mp4Url.equals(""))
            {
                error = 3;
            }
            if(error == 0)
            {
                // download into the folder shown, also when it was changed with Browse
                window.manager.getController().getSettings().getDownload().setFolder(window.folderText.getText());
                if(window.flvButton.getSelection())
                {
                    // The cleaned title plus the chosen format's extension becomes the file name.
                    window.manager.addDownload(flvUrl, window.titleText.getText() + ".flv");
                }
                else if(window.mp4Button.getSelection())
                {
                    window.manager.addDownload(mp4Url, window.titleText.getText() + ".mp4");
                }
                window.keepvidBrowser.setUrl("about:blank");
                // The success page receives the manager's site flag and the device.
                window.browser.setUrl(BROWSER_URL + window.getSiteName()
                        + "/stream/download.php?sites=" + window.manager.getSiteFlag() + window.getDeviceParam());
            }
            else
            {
                window.browser.setUrl(BROWSER_URL + window.getSiteName()
                        + "/stream/downloaderror.php?errornum=" + error + window.getDeviceParam());
            }
            // Both outcomes return the form to its Step 1 state for the next stream.
            window.streamUrlText.setBackground(window.display.getSystemColor(SWT.COLOR_WHITE));
            window.streamUrlText.setText("");
            window.titleText.setText("");
            window.setInputVisible(false);
            return;
        }
        // Reached when the hidden browser holds no resolver page.
        window.browser.setUrl(BROWSER_URL + window.getSiteName()
                + "/stream/linksiteerror.php" + "?device=" + window.manager.getDevice());
    }

    static void openFile(MainWindow window)
    {
        // Needs exactly one selected row; with none or several selected, nothing happens.
        if(window.table.getItemCount() != 0 && window.table.getSelectionCount() == 1)
        {
            // The Done column must read exactly "100%"; any other value shows the
            // still-downloading warning.
            if(window.table.getSelection()[0].getText(4).equals("100%"))
            {
                String folder = window.folderText.getText();
                String[] command =
                {"exit"};
                if(System.getProperty("os.name").startsWith("Mac"))
                {
                    command = new String[2];
                    command[0] = "open";
                    // Column 0 holds the file name, which resolves against the folder passed below
                    // as the working directory.
                    command[1] = window.table.getSelection()[0].getText(0);
                }
                else
                {
                    command = new String[2];
                    // Windows uses explorer, and other systems that are not Mac use xdg-open.
                    command[0] = System.getProperty("os.name").startsWith("Windows") ? "explorer" : "xdg-open";
                    command[1] = window.table.getSelection()[0].getText(0);
                }
                try
                {
                    Runtime.getRuntime().exec(command, null, new File(folder));
                }
                catch(Exception e)
                {
                    // the file cannot be opened; nothing else to do
                }
                return;
            }
            window.showMessage("Cannot Open File", "The selected file is still being downloaded.", "OK", "Exclamation");
        }
    }

    static void openFolder(MainWindow window)
    {
        // The folder comes from the folder field, not from the selected row.
        String folder = window.folderText.getText();
        String[] command =
        {"exit"};
        if(System.getProperty("os.name").startsWith("Mac"))
        {
            command = new String[4];
            command[0] = "open";
            command[1] = "-a";
            command[2] = "Finder";
            command[3] = folder;
        }
        else
        {
            command = new String[2];
            command[0] = System.getProperty("os.name").startsWith("Windows") ? "explorer" : "xdg-open";
            command[1] = folder;
        }
        try
        {
            Runtime.getRuntime().exec(command, null, new File(folder));
        }
        catch(Exception e)
        {
            // the folder cannot be opened; nothing else to do
        }
    }

    static void removeDownload(MainWindow window)
    {
        if(window.table.getItemCount() != 0 && window.table.getSelectionCount() == 1)
        {
            // A row may be removed when Done is "100%", when the progress column holds anything
            // other than "Downloading..." (such as "Cancelled"), or when Done is empty.
            if(window.table.getSelection()[0].getText(4).equals("100%")
                    || !window.table.getSelection()[0].getText(3).equals("Downloading...")
                    || window.table.getSelection()[0].getText(4).equals(""))
            {
                try
                {
                    // The same index goes to the table and to the manager, so table row positions
                    // must match the manager's download indices.
                    int selectionIndex = window.table.getSelectionIndex();
                    window.table.remove(selectionIndex);
                    window.manager.removeDownload(selectionIndex);
                }
                catch(Exception e)
                {
                    // If either removal throws, the user is asked to select the row again and
                    // retry.
                    window.showMessage("Cannot Remove File",
                            "The file could not be removed from the list. Please try re-selecting it and performing the operation again.",
                            "OK", "Exclamation");
                }
                return;
            }
            // Reached only for a row that shows "Downloading..." with a Done value that is neither
            // empty nor "100%".
            window.showMessage("Cannot Remove File", "Download must be complete before removing a file from the list.", "OK",
                    "Exclamation");
        }
    }

    static void removeAllDownloads(MainWindow window)
    {
        int itemCount = window.table.getItemCount();
        if(itemCount != 0)
        {
            // walk backwards so removing a row does not shift the rows still to be checked
            for(int i = itemCount - 1;i >= 0;i--)
            {
                // Uses the same rule as removeDownload; rows still downloading are skipped without
                // a message.
                if(window.table.getItem(i).getText(4).equals("100%")
                        || !window.table.getItem(i).getText(3).equals("Downloading...")
                        || window.table.getItem(i).getText(4).equals(""))
                {
                    window.table.remove(i);
                    window.manager.removeDownload(i);
                }
            }
        }
    }

    static void cancelDownload(MainWindow window)
    {
        if(window.table.getItemCount() != 0 && window.table.getSelectionCount() == 1)
        {
            // Rows at "100%" are refused; rows in any other state, including ones already marked
            // cancelled, are passed on.
            if(window.table.getSelection()[0].getText(4).equals("100%"))
            {
                window.showMessage("Downloader App", "File has already completed downloading.", "OK", "Exclamation");
                return;
            }
            int selectionIndex = window.table.getSelectionIndex();
            // Setting the progress column to "Cancelled" first also makes the row removable under
            // removeDownload's rule.
            window.table.getSelection()[0].setText(3, "Cancelled");
            window.manager.cancelDownload(selectionIndex);
        }
    }

    static void clearConsole(MainWindow window)
    {
        // Empties the console text whatever the Enable Console checkbox shows.
        window.consoleText.setText("");
    }
}
