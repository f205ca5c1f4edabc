/*
 * Builds and runs a blocking first-run setup window in which the user confirms a device, either by
 * picking a model on a per-brand tab or by following pages in an embedded browser. show reads the
 * stored device id from the controller, keeps only the tab of that device's brand, fills its combo
 * and preselects the device, then runs the SWT event loop until the shell is disposed.
 * handleTitleChange reacts to page titles: one title enlarges the browser to take the window, and
 * others name the final device. submitDevice turns that name into an id and format, hands them to
 * the controller, and closes the window through closeWindow, the same path show uses for an
 * unknown device.
 */
package welrira;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

import welrira.control.ConversionController;
import welrira.control.DeviceCatalog;

/**
 * Keeps every widget as a field so that show, disposeOtherTabs, populateCombos and
 * handleTitleChange can reach them after they are built. The combos, browser, shell, display and
 * tab folder are package-private, while each tab's item, composite, label and button are private.
 */
public final class FirstRunWindow {
    /**
     * Used both for the event loop in show and for reading the screen's client area when
     * handleTitleChange resizes the window.
     */
    Display display;
    Shell shell;
    /**
     * Parent of all brand tabs; handleTitleChange disposes it as a whole, after which the browser
     * is the only child laid out in the shell.
     */
    TabFolder tabFolder;
    private TabItem appleTabItem;
    private Composite appleComposite;
    private Label appleLabel;
    /**
     * Each brand has a read-only combo like this one, and only the combo of the stored device's
     * brand ever receives items, from populateCombos.
     */
    Combo appleCombo;
    private Button appleButton;
    private TabItem HTCTabItem;
    private Composite htcComposite;
    private Label htcLabel;
    Combo htcCombo;
    private Button htcButton;
    private TabItem lgTabItem;
    private Composite lgComposite;
    private Label lgLabel;
    Combo lgCombo;
    private Button lgButton;
    private TabItem microsoftTabItem;
    private Composite microsoftComposite;
    private Label microsoftLabel;
    Combo microsoftCombo;
    private Button microsoftButton;
    private TabItem motorolaTabItem;
    private Composite motorolaComposite;
    private Label motorolaLabel;
    Combo motorolaCombo;
    private Button motorolaButton;
    private TabItem nintendoTabItem;
    private Composite nintendoComposite;
    private Label nintendoLabel;
    Combo nintendoCombo;
    private Button nintendoButton;
    private TabItem nokiaTabItem;
    private Composite nokiaComposite;
    private Label nokiaLabel;
    Combo nokiaCombo;
    private Button nokiaButton;
    private TabItem palmTabItem;
    private Composite palmComposite;
    private Label palmLabel;
    Combo palmCombo;
    private Button palmButton;
    private TabItem rimTabItem;
    private Composite rimComposite;
    private Label label_1;
    Combo rimCombo;
    private Button rimButton;
    private TabItem samsungTabItem;
    private Composite samsungComposite;
    private Label samsungLabel;
    Combo samsungCombo;
    private Button samsungButton;
    private TabItem sonyTabItem;
    private Composite sonyComposite;
    private Label label;
    Combo sonyCombo;
    private Button sonyButton;
    /**
     * Attached with a FirstRunTitleListener built on this window; its current URL is read by
     * handleTitleChange and passed to extractModel.
     */
    Browser browser;

    // receives the chosen device
    private ConversionController controller;
    // id of the current device
    private String currentDevice;
    
    /**
     * open window
     */
    public final void show(final ConversionController controller) {
        // Stored before any widget is built because closeWindow and submitDevice both call it,
        // including on the early exit for an unknown device.
        this.controller = controller;
        // Starting value only; it is replaced by the controller's device name before anything
        // reads it.
        currentDevice = DeviceCatalog.iPod5gId;
        // set up the display and shell
        display = Display.getDefault();
        // A shell with no parent is a top-level window.
        shell = new Shell();
        // One column, so the tab folder and the browser stack vertically in creation order.
        shell.setLayout(new GridLayout(1, false));
        // The minimum equals the starting size, so the user cannot shrink the window below it;
        // handleTitleChange may still enlarge it.
        shell.setMinimumSize(new Point(800, 536));
        shell.setSize(800, 536);
        shell.setText("Initial Setup");
        
        tabFolder = new TabFolder(shell, SWT.NONE);
        // The folder fills the width but does not grab vertical space, so it keeps its natural
        // height and the browser below takes the rest.
        tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        // Every brand repeats this pattern: a tab item, a three-column composite set as its
        // control, a right-aligned label, a combo that grabs the spare width, and a Finish button.
        appleTabItem = new TabItem(tabFolder, SWT.NONE);
        appleTabItem.setText("Apple");
        
        appleComposite = new Composite(tabFolder, SWT.NONE);
        appleComposite.setLayout(new GridLayout(3, false));
        appleTabItem.setControl(appleComposite);
        
        appleLabel = new Label(appleComposite, SWT.NONE);
        appleLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        appleLabel.setText("Pick Your Apple Device");
        
        // READ_ONLY limits the combo to its list items, which are only added later by
        // populateCombos.
        appleCombo = new Combo(appleComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        appleCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        appleButton = new Button(appleComposite, SWT.NONE);
        // Each brand's Finish button gets its own listener class constructed with this window.
        appleButton.addSelectionListener(new AppleDeviceListener(this));
        appleButton.setText("Finish");
        
        HTCTabItem = new TabItem(tabFolder, SWT.NONE);
        HTCTabItem.setText("HTC");
        
        htcComposite = new Composite(tabFolder, SWT.NONE);
        htcComposite.setLayout(new GridLayout(3, false));
        HTCTabItem.setControl(htcComposite);
        
        htcLabel = new Label(htcComposite, SWT.NONE);
        htcLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        htcLabel.setText("Pick Your HTC Device");
        
        htcCombo = new Combo(htcComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        htcCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        htcButton = new Button(htcComposite, SWT.NONE);
        htcButton.addSelectionListener(new HtcDeviceListener(this));
        htcButton.setText("Finish");
        
        lgTabItem = new TabItem(tabFolder, SWT.NONE);
        lgTabItem.setText("LG");
        
        lgComposite = new Composite(tabFolder, SWT.NONE);
        lgComposite.setLayout(new GridLayout(3, false));
        lgTabItem.setControl(lgComposite);
        
        lgLabel = new Label(lgComposite, SWT.NONE);
        lgLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        lgLabel.setText("Pick Your LG Device");
        
        lgCombo = new Combo(lgComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        lgCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        lgButton = new Button(lgComposite, SWT.NONE);
        lgButton.addSelectionListener(new LgDeviceListener(this));
        lgButton.setText("Finish");
        
        microsoftTabItem = new TabItem(tabFolder, SWT.NONE);
        microsoftTabItem.setText("Microsoft");
        
        microsoftComposite = new Composite(tabFolder, SWT.NONE);
        microsoftComposite.setLayout(new GridLayout(3, false));
        microsoftTabItem.setControl(microsoftComposite);
        
        microsoftLabel = new Label(microsoftComposite, SWT.NONE);
        microsoftLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        microsoftLabel.setText("Pick Your Microsoft Device");
        
        microsoftCombo = new Combo(microsoftComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        microsoftCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        microsoftButton = new Button(microsoftComposite, SWT.NONE);
        microsoftButton.addSelectionListener(new MicrosoftDeviceListener(this));
        microsoftButton.setText("Finish");
        
        motorolaTabItem = new TabItem(tabFolder, SWT.NONE);
        motorolaTabItem.setText("Motorola");
        
        motorolaComposite = new Composite(tabFolder, SWT.NONE);
        motorolaComposite.setLayout(new GridLayout(3, false));
        motorolaTabItem.setControl(motorolaComposite);
        
        motorolaLabel = new Label(motorolaComposite, SWT.NONE);
        motorolaLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        motorolaLabel.setText("Pick Your Motorola Device");
        
        motorolaCombo = new Combo(motorolaComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        motorolaCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        motorolaButton = new Button(motorolaComposite, SWT.NONE);
        motorolaButton.addSelectionListener(new MotorolaDeviceListener(this));
        motorolaButton.setText("Finish");
        
        nintendoTabItem = new TabItem(tabFolder, SWT.NONE);
        nintendoTabItem.setText("Nintendo");
        
        nintendoComposite = new Composite(tabFolder, SWT.NONE);
        nintendoComposite.setLayout(new GridLayout(3, false));
        nintendoTabItem.setControl(nintendoComposite);
        
        nintendoLabel = new Label(nintendoComposite, SWT.NONE);
        nintendoLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        nintendoLabel.setText("Pick Your Nintendo Device");
        
        nintendoCombo = new Combo(nintendoComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        nintendoCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        nintendoButton = new Button(nintendoComposite, SWT.NONE);
        nintendoButton.addSelectionListener(new NintendoDeviceListener(this));
        nintendoButton.setText("Finish");
        
        nokiaTabItem = new TabItem(tabFolder, SWT.NONE);
        nokiaTabItem.setText("Nokia");
        
        nokiaComposite = new Composite(tabFolder, SWT.NONE);
        nokiaComposite.setLayout(new GridLayout(3, false));
        nokiaTabItem.setControl(nokiaComposite);
        
        nokiaLabel = new Label(nokiaComposite, SWT.NONE);
        nokiaLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        nokiaLabel.setText("Pick Your Nokia Device");
        
        nokiaCombo = new Combo(nokiaComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        nokiaCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        nokiaButton = new Button(nokiaComposite, SWT.NONE);
        nokiaButton.addSelectionListener(new NokiaDeviceListener(this));
        nokiaButton.setText("Finish");
        
        palmTabItem = new TabItem(tabFolder, SWT.NONE);
        palmTabItem.setText("Palm");
        
        palmComposite = new Composite(tabFolder, SWT.NONE);
        palmComposite.setLayout(new GridLayout(3, false));
        palmTabItem.setControl(palmComposite);
        
        palmLabel = new Label(palmComposite, SWT.NONE);
        palmLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        palmLabel.setText("Pick Your Palm Device");
        
        palmCombo = new Combo(palmComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        palmCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        palmButton = new Button(palmComposite, SWT.NONE);
        palmButton.addSelectionListener(new PalmDeviceListener(this));
        palmButton.setText("Finish");
        
        rimTabItem = new TabItem(tabFolder, SWT.NONE);
        rimTabItem.setText("RIM");
        
        rimComposite = new Composite(tabFolder, SWT.NONE);
        rimComposite.setLayout(new GridLayout(3, false));
        rimTabItem.setControl(rimComposite);
        
        label_1 = new Label(rimComposite, SWT.NONE);
        label_1.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        label_1.setText("Pick Your RIM Device");
        
        rimCombo = new Combo(rimComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        rimCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        rimButton = new Button(rimComposite, SWT.NONE);
        rimButton.addSelectionListener(new RimDeviceListener(this));
        rimButton.setText("Finish");
        
        samsungTabItem = new TabItem(tabFolder, SWT.NONE);
        samsungTabItem.setText("Samsung");
        
        samsungComposite = new Composite(tabFolder, SWT.NONE);
        samsungComposite.setLayout(new GridLayout(3, false));
        samsungTabItem.setControl(samsungComposite);
        
        samsungLabel = new Label(samsungComposite, SWT.NONE);
        samsungLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        samsungLabel.setText("Pick Your Samsung Device");
        
        samsungCombo = new Combo(samsungComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        samsungCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        samsungButton = new Button(samsungComposite, SWT.NONE);
        samsungButton.addSelectionListener(new SamsungDeviceListener(this));
        samsungButton.setText("Finish");
        
        sonyTabItem = new TabItem(tabFolder, SWT.NONE);
        sonyTabItem.setText("Sony");
        
        sonyComposite = new Composite(tabFolder, SWT.NONE);
        sonyComposite.setLayout(new GridLayout(3, false));
        sonyTabItem.setControl(sonyComposite);
        
        label = new Label(sonyComposite, SWT.NONE);
        label.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
        label.setText("Pick Your Sony Device");
        
        sonyCombo = new Combo(sonyComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        sonyCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        
        sonyButton = new Button(sonyComposite, SWT.NONE);
        sonyButton.addSelectionListener(new SonyDeviceListener(this));
        sonyButton.setText("Finish");
        
        // Created after the tab folder, so it takes the second grid row; FILL with grab in both
        // directions gives it all space the tabs leave.
        browser = new Browser(shell, SWT.NONE);
        // The title listener is attached before any URL is set, so the titles of the first page
        // are reported too.
        browser.addTitleListener(new FirstRunTitleListener(this));
        browser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
        
        // take the current device from the settings
        currentDevice = controller.getDeviceName();
        // Only a catalog device gets a page and a preselected tab; an unknown id goes to the else
        // branch, which closes the window before it is ever shown.
        if (DeviceCatalog.isKnownDevice(currentDevice)) {
            // load the first run page for the device's lookup key
            browser.setUrl("http://www.converter-vendor.example/software/videoconverter5/" + DeviceCatalog.lookupKeyForId(currentDevice) + "/firstrun/index.php");
            
            // insert selected brand
            if (DeviceCatalog.isModelOfBrand(currentDevice, DeviceCatalog.appleBrand)) {
                // The order matters: the combo is filled first, the other tabs are disposed next,
                // and setText comes last because a read-only combo can only show text that is
                // already one of its items.
                populateCombos(DeviceCatalog.appleBrand);
                disposeOtherTabs(DeviceCatalog.appleBrand);
                appleCombo.setText(DeviceCatalog.nameForId(currentDevice));
            }
            
            // insert selected brand
            if (DeviceCatalog.isModelOfBrand(currentDevice, DeviceCatalog.htcBrand)) {
                // Same three steps as the block above. The brand checks are independent ifs rather
                // than else-ifs, so every check is tested even after one matches.
                populateCombos(DeviceCatalog.htcBrand);
                disposeOtherTabs(DeviceCatalog.htcBrand);
                htcCombo.setText(DeviceCatalog.nameForId(currentDevice));
            }
            
            // insert selected brand
            if (DeviceCatalog.isModelOfBrand(currentDevice, DeviceCatalog.lgBrand)) {
                populateCombos(DeviceCatalog.lgBrand);
                disposeOtherTabs(DeviceCatalog.lgBrand);
                lgCombo.setText(DeviceCatalog.nameForId(currentDevice));
            }
            
            // insert selected brand
            if (DeviceCatalog.isModelOfBrand(currentDevice, DeviceCatalog.microsoftBrand)) {
                populateCombos(DeviceCatalog.microsoftBrand);
                disposeOtherTabs(DeviceCatalog.microsoftBrand);
                microsoftCombo.setText(DeviceCatalog.nameForId(currentDevice));
            }
            
            // insert selected brand
            if (DeviceCatalog.isModelOfBrand(currentDevice, DeviceCatalog.motorolaBrand)) {
                populateCombos(DeviceCatalog.motorolaBrand);
                disposeOtherTabs(DeviceCatalog.motorolaBrand);
                motorolaCombo.setText(DeviceCatalog.nameForId(currentDevice));
            }
            
            // insert selected brand
            if (DeviceCatalog.isModelOfBrand(currentDevice, DeviceCatalog.nintendoBrand)) {
                populateCombos(DeviceCatalog.nintendoBrand);
                disposeOtherTabs(DeviceCatalog.nintendoBrand);
                nintendoCombo.setText(DeviceCatalog.nameForId(currentDevice));
            }
            
            // insert selected brand
            if (DeviceCatalog.isModelOfBrand(currentDevice, DeviceCatalog.nokiaBrand)) {
                populateCombos(DeviceCatalog.nokiaBrand);
                disposeOtherTabs(DeviceCatalog.nokiaBrand);
                nokiaCombo.setText(DeviceCatalog.nameForId(currentDevice));
            }
            
            // insert selected brand
            if (DeviceCatalog.isModelOfBrand(currentDevice, DeviceCatalog.palmBrand)) {
                populateCombos(DeviceCatalog.palmBrand);
                disposeOtherTabs(DeviceCatalog.palmBrand);
                palmCombo.setText(DeviceCatalog.nameForId(currentDevice));
            }
            
            // insert selected brand
            if (DeviceCatalog.isModelOfBrand(currentDevice, DeviceCatalog.rimBrand)) {
                populateCombos(DeviceCatalog.rimBrand);
                disposeOtherTabs(DeviceCatalog.rimBrand);
                rimCombo.setText(DeviceCatalog.nameForId(currentDevice));
            }
            
            // insert selected brand
            if (DeviceCatalog.isModelOfBrand(currentDevice, DeviceCatalog.samsungBrand)) {
                populateCombos(DeviceCatalog.samsungBrand);
                disposeOtherTabs(DeviceCatalog.samsungBrand);
                samsungCombo.setText(DeviceCatalog.nameForId(currentDevice));
            }
            
            // insert selected brand
            if (DeviceCatalog.isModelOfBrand(currentDevice, DeviceCatalog.sonyBrand)) {
                populateCombos(DeviceCatalog.sonyBrand);
                disposeOtherTabs(DeviceCatalog.sonyBrand);
                sonyCombo.setText(DeviceCatalog.nameForId(currentDevice));
            }
        }
        else {
            // Disposes a shell that was never opened and re-enables the controller's view; the
            // return keeps show from opening the disposed shell and entering the loop.
            closeWindow();
            return;
        }
        // open shell
        shell.open();
        shell.layout();

        // run the shell until it is closed
        while (!shell.isDisposed()) {
            // readAndDispatch handles one pending event and returns false when the queue is empty,
            // after which sleep waits for the next one. show therefore does not return until the
            // shell is disposed, either through closeWindow or by the user closing the window.
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
    }
    
    /**
     * dispose the tabs of all brands but the given one
     * @param id brand whose tab stays
     */
    private void disposeOtherTabs(final String id) {
        // Compares the argument with each of the eleven brand constants and disposes every tab
        // whose brand differs, so one tab remains for a matching brand. The argument must not be
        // null, since equals is called on it.
        if (!id.equals(DeviceCatalog.appleBrand)) {
            appleTabItem.dispose();
        }
        if (!id.equals(DeviceCatalog.htcBrand)) {
            HTCTabItem.dispose();
        }
        if (!id.equals(DeviceCatalog.lgBrand)) {
            lgTabItem.dispose();
        }
        if (!id.equals(DeviceCatalog.microsoftBrand)) {
            microsoftTabItem.dispose();
        }
        if (!id.equals(DeviceCatalog.motorolaBrand)) {
            motorolaTabItem.dispose();
        }
        if (!id.equals(DeviceCatalog.nintendoBrand)) {
            nintendoTabItem.dispose();
        }
        if (!id.equals(DeviceCatalog.nokiaBrand)) {
            nokiaTabItem.dispose();
        }
        if (!id.equals(DeviceCatalog.palmBrand)) {
            palmTabItem.dispose();
        }
        if (!id.equals(DeviceCatalog.rimBrand)) {
            rimTabItem.dispose();
        }
        if (!id.equals(DeviceCatalog.samsungBrand)) {
            samsungTabItem.dispose();
        }
        if (!id.equals(DeviceCatalog.sonyBrand)) {
            sonyTabItem.dispose();
        }
        // Lays the folder out again because its set of items has changed.
        tabFolder.layout();
    }
    
    /**
     * load tabs with appropriate models to chose from
     * @param brand what set of models to load
     */
    private void populateCombos(final String brand) {
        
        // get device names
        String[] devices = DeviceCatalog.getDeviceNamesForBrand(brand);
        
        // for each device, create a combo item
        for (int i = 0; i < devices.length; i++) {
            // For each name, all eleven brand checks run, but only the combo whose constant equals
            // the brand receives it, so the names land in one combo in catalog order. A brand that
            // matches no constant adds nothing, and an empty array leaves every combo untouched.
            if (brand.equals(DeviceCatalog.appleBrand)) {
                appleCombo.add(devices[i]);
            }
            if (brand.equals(DeviceCatalog.htcBrand)) {
                htcCombo.add(devices[i]);
            }
            if (brand.equals(DeviceCatalog.lgBrand)) {
                lgCombo.add(devices[i]);
            }
            if (brand.equals(DeviceCatalog.microsoftBrand)) {
                microsoftCombo.add(devices[i]);
            }
            if (brand.equals(DeviceCatalog.motorolaBrand)) {
                motorolaCombo.add(devices[i]);
            }
            if (brand.equals(DeviceCatalog.nintendoBrand)) {
                nintendoCombo.add(devices[i]);
            }
            if (brand.equals(DeviceCatalog.nokiaBrand)) {
                nokiaCombo.add(devices[i]);
            }
            if (brand.equals(DeviceCatalog.palmBrand)) {
                palmCombo.add(devices[i]);
            }
            if (brand.equals(DeviceCatalog.rimBrand)) {
                rimCombo.add(devices[i]);
            }
            if (brand.equals(DeviceCatalog.samsungBrand)) {
                samsungCombo.add(devices[i]);
            }
            if (brand.equals(DeviceCatalog.sonyBrand)) {
                sonyCombo.add(devices[i]);
            }
                            
        }
    }
    
    /**
     * Returns model unchanged unless the URL's query key is model, in which case the catalog name
     * for the query value replaces it. For a URL ending in "index.php?model=k", the query is
     * "model=k", splitting it gives ["model", "k"], and the result is nameForLookupKey("k"); with
     * "size=k" the fallback model is returned. The URL must contain a '?', and a model key must
     * carry a value after '='.
     */
    static String extractModel(final String model, final String url) {
        String myModel = model;
        // turn the url's "model" query parameter into a model name
        String[] urlSplit = url.split("\\?");
        // The pattern above escapes '?' because split takes a regex. Index 1 is the text after the
        // first '?', deviceSplit[0] is the key before its first '=', and deviceSplit[1] is the
        // text up to any next '='.
        String[] deviceSplit = urlSplit[1].split("=");
            
        if (deviceSplit[0].equals("model")) {
            myModel = DeviceCatalog.nameForLookupKey(deviceSplit[1]);
        }
        return myModel;
    }

    /**
     * submit selected device and close the window
     * 
     * @param device name of the selected device
     */
    final void submitDevice(final String device) {
        // The name is looked up twice in the catalog, once for its id and once for its format.
        // saveDevice receives the id that show read as well as the new id and format, and
        // closeWindow runs only after the save.
        String id = DeviceCatalog.idForName(device);
        String format = DeviceCatalog.formatForName(device);
        controller.saveDevice(currentDevice, id, format);
        closeWindow();
    }

    /**
     * close current window
     */
    private void closeWindow() {
        // Re-enables the controller's view and then disposes the shell; disposing it ends the
        // event loop, so this is how show returns when the window closes from code.
        controller.setViewEnabled(true);
        shell.dispose();
    }

    /**
     * react to the title of the page shown in the browser
     * 
     * @param title new page title
     */
    final void handleTitleChange(final String title) {
        // the first run page takes the whole window
        if (title.equals("Welrira Converter - First Run")) {
            // Once the tab folder is gone, the browser is the shell's only child and fills it
            // after layout.
            tabFolder.dispose();
            // Width starts at 800, takes the client width when that is wider, and becomes 1024
            // once the client is at least 1024 wide: a 700-wide client gives 800, 900 gives 900,
            // and 1280 gives 1024. Height starts at 536, takes the client height above 600, and
            // becomes 686 from 768 up: 580 gives 536, 700 gives 700, and 900 gives 686.
            int width = 800;
            int height = 536;
            if (display.getClientArea().width > 800) {
                width = display.getClientArea().width;
            }
            if (display.getClientArea().width >= 1024) {
                width = 1024;
            }
            if (display.getClientArea().height > 600) {
                height = display.getClientArea().height;
            }
            if (display.getClientArea().height >= 768) {
                height = 686;
            }
            // The Point from getSize is reused to carry the new size; setSize changes only the
            // size, not the window's position.
            Point size = shell.getSize();
            size.x = width;
            size.y = height;
            shell.setSize(size);
            shell.layout();
        }
        // the title of the final page picks the device
        if (title.equals("First Run - 1")) {
            // Titles are compared exactly and are all distinct, so at most one submitDevice runs
            // per call. Where one page title serves several models, extractModel reads the model
            // from the URL query and falls back to the named device.
            submitDevice(extractModel(DeviceCatalog.iPod5gName, browser.getUrl()));
        }
        // After a submit has disposed the shell, the later checks only compare strings, so none of
        // them touches a disposed widget.
        if (title.equals("First Run PSP - 2")) {
            // Titles handled without extractModel always submit one fixed device, whatever the URL
            // holds.
            submitDevice(DeviceCatalog.pspName);
        }
        if (title.equals("First Run PSPgo - 2")) {
            submitDevice(DeviceCatalog.pspGoName);
        }
        // Either of two titles leads to the same call; the query of the current URL decides the
        // model, with the named device as the default.
        if (title.equals("First Run Zune - 1") || title.equals("First Run Zune HD - 1")) {
            submitDevice(extractModel(DeviceCatalog.zune2gName, browser.getUrl()));
        }
        if (title.equals("First Run Pearl - 1") || title.equals("First Run Curve - 1")) {
            submitDevice(extractModel(DeviceCatalog.blackBerryCurve8900Name, browser.getUrl()));
        }
        if (title.equals("First Run N73 - 1")) {
            submitDevice(extractModel(DeviceCatalog.n95Name, browser.getUrl()));
        }
        if (title.equals("First Run Touch HD - 1") || title.equals("First Run Dream - 1")) {
            submitDevice(extractModel(DeviceCatalog.htcTouchHdName, browser.getUrl()));
        }
        if (title.equals("First Run iPad - 1")) {
            submitDevice(DeviceCatalog.iPad1gName);
        }
        if (title.equals("First Run AppleTV - 1")) {
            submitDevice(DeviceCatalog.appleTvName);
        }
        if (title.equals("First Run PS3 - 1")) {
            submitDevice(DeviceCatalog.ps3Name);
        }
        if (title.equals("First Run Wii - 1")) {
            submitDevice(DeviceCatalog.wiiName);
        }
        if (title.equals("First Run Xbox360 - 1")) {
            submitDevice(DeviceCatalog.xbox360Name);
        }
        if (title.equals("First Run Bold 9000 - 1")) {
            submitDevice(DeviceCatalog.blackBerryBold9000Name);
        }
        if (title.equals("First Run Storm 9500 - 1")) {
            submitDevice(DeviceCatalog.blackBerryStorm9500Name);
        }
        if (title.equals("First Run Tour - 1")) {
            submitDevice(DeviceCatalog.blackBerryTour9630Name);
        }
        if (title.equals("First Run N95 - 1")) {
            submitDevice(DeviceCatalog.n95Name);
        }
        if (title.equals("First Run N96 - 1")) {
            submitDevice(DeviceCatalog.n96Name);
        }
        if (title.equals("First Run N97 - 1")) {
            submitDevice(DeviceCatalog.n97Name);
        }
        if (title.equals("First Run 5800XM - 1")) {
            submitDevice(DeviceCatalog.nokia5800Name);
        }
        if (title.equals("First Run Touch Diamond - 1")) {
            submitDevice(DeviceCatalog.htcTouchDiamondName);
        }
        if (title.equals("First Run Touch Diamond2 - 1")) {
            submitDevice(DeviceCatalog.htcTouchDiamond2Name);
        }
        if (title.equals("First Run Touch Pro - 1")) {
            submitDevice(DeviceCatalog.htcTouchProName);
        }
        if (title.equals("First Run Touch Pro2 - 1")) {
            submitDevice(DeviceCatalog.htcTouchPro2Name);
        }
        if (title.equals("First Run Fuze - 1")) {
            submitDevice(DeviceCatalog.htcFuzeName);
        }
        if (title.equals("First Run G1 - 1")) {
            submitDevice(DeviceCatalog.tMobileG1Name);
        }
        if (title.equals("First Run Magic - 1")) {
            submitDevice(DeviceCatalog.htcMagicName);
        }
        if (title.equals("First Run Pre - 1")) {
            submitDevice(DeviceCatalog.palmPreName);
        }
        if (title.equals("First Run Razr V3i - 1")) {
            submitDevice(DeviceCatalog.motorolaRazrName);
        }
        if (title.equals("First Run Dare - 1")) {
            submitDevice(DeviceCatalog.lgDareName);
        }
        if (title.equals("First Run enV Touch - 1")) {
            submitDevice(DeviceCatalog.lgEnvTouchName);
        }
        if (title.equals("First Run Instinct - 1")) {
            submitDevice(DeviceCatalog.samsungInstinctName);
        }
        if (title.equals("First Run W580i - 1")) {
            // The last mapping; a title that matches none of these strings leaves the window open
            // and the stored device unchanged.
            submitDevice(DeviceCatalog.sonyEricssonW580iName);
        }
    }
}
